/*
 * Carries a saved file's details to the UI thread and starts its gallery insert. On Android 6 and
 * later it first requests write-storage permission and lets PermissionRequestCallback finish the
 * insert. Earlier versions, which grant permissions at install time, call saveImage directly.
 */
package unnamed;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

public final class SaveImageRunnable implements Runnable {
    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionHelper.request(activity, new PermissionRequestCallback(this), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            ImageShareUtils.saveImage(activity, file, fileName, message);
        }

    }

    public SaveImageRunnable(FragmentActivity activity, File file, String fileName, String message) {
        this.activity = activity;
        this.file = file;
        this.fileName = fileName;
        this.message = message;
    }


    public final FragmentActivity activity;
    public final File file;
    public final String fileName;
    public final String message;
}
