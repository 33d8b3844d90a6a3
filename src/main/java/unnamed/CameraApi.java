/*
 * Handles the camera API call from the page. It asks for the camera permission, starts the
 * image-capture intent, and writes the returned bitmap to a timestamped JPEG in the activity's
 * cache folder. The page gets reportSuccess with the file path, or reportFailure with "permission
 * denied", "cancelled" or the IOException message, so each call is answered once.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.wellatra.hybrid.activity.WMiniAppActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * "camera": takes a photo with the camera app and answers {"path":..} of the JPEG kept in the
 * cache folder (the camera's preview-size picture). The camera permission is asked first.
 */
public class CameraApi implements SdkApi {

    @Override
    public String getApiName() {
        return "camera";
    }

    @Override
    public void handle(WebView webView, String callbackId, String params, WMiniAppActivity activity) {
        PermissionHelper.request(activity, new PermissionCallback() {
            @Override
            public void requestSuccess(PermissionRequest request) {
                takePhoto(webView, callbackId, activity);
            }

            @Override
            public void requestFailed(PermissionRequest request) {
                CallbackReporter.reportFailure(webView, callbackId, "permission denied");
            }
        }, Manifest.permission.CAMERA);
    }

    private void takePhoto(WebView webView, String callbackId, WMiniAppActivity activity) {
        // No output URI is given, so the result holds only the small bitmap in the "data" extra. A
        // missing intent or bitmap is reported as cancelled, the same as a result code other than
        // OK.
        activity.startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), (resultCode, data) -> {
            Bitmap photo = data == null ? null : data.getParcelableExtra("data");
            if (resultCode != Activity.RESULT_OK || photo == null) {
                CallbackReporter.reportFailure(webView, callbackId, "cancelled");
                return;
            }
            // The millisecond timestamp keeps the names of separate shots apart.
            File file = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 90 on the 0 to 100 JPEG scale.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                // If the exception has no message, the failure JSON carries message as null.
                CallbackReporter.reportFailure(webView, callbackId, e.getMessage());
                return;
            }
            CallbackReporter.reportSuccess(webView, callbackId,
                    Collections.singletonMap("path", file.getAbsolutePath()));
        });
    }
}
