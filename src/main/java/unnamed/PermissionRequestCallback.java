/*
 * Finishes a SaveImageRunnable once storage permission is granted by passing its activity, file,
 * file name and message to saveImage. On denial nothing happens, so the image stays only in the
 * cache directory.
 */
package unnamed;

public class PermissionRequestCallback extends PermissionCallback{

    public PermissionRequestCallback(SaveImageRunnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public void requestSuccess(PermissionRequest request) {
        ImageShareUtils.saveImage(runnable.activity, runnable.file, runnable.fileName, runnable.message);
    }

    @Override
    public boolean requestResult(PermissionRequest request) {
        return true;
    }

    @Override
    public void requestFailed(PermissionRequest request) {

    }

    public final SaveImageRunnable runnable;
}
