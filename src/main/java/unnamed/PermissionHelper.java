/*
 * Ties a runtime permission request to one callback call. If every permission is already held,
 * requestSuccess runs at once. Otherwise a headless fragment carrying the callback and request is
 * attached synchronously and asks the system. When the answer arrives, it removes itself and
 * rechecks the permissions.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

/**
 * Asks for runtime permissions and tells the callback. Permissions already granted answer at
 * once; others are asked through a headless fragment that receives the system's answer.
 */
public class PermissionHelper {

    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        PermissionRequest request = new PermissionRequest(permissions);
        if (granted(activity, permissions)) {
            callback.requestSuccess(request);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.request = request;
        // commitNow attaches the fragment synchronously. requestPermissions on the next line
        // throws if the fragment is not yet attached to the activity.
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitNow();
        // The request code is fixed at 1, and onRequestPermissionsResult does not read it.
        fragment.requestPermissions(permissions, 1);
    }

    /**
     * An empty list counts as granted, so requestSuccess is called at once.
     */
    private static boolean granted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        PermissionCallback callback;
        PermissionRequest request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself before the callback runs. The removal allows state loss
            // because the result can arrive after the activity saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            // The outcome comes from rechecking each permission rather than from grantResults. If
            // any one is denied, requestFailed is called.
            if (granted(getActivity(), request.permissions)) {
                callback.requestSuccess(request);
            } else {
                callback.requestFailed(request);
            }
        }
    }
}
