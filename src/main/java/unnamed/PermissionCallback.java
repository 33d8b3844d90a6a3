package unnamed;

/**
 * Told whether the permissions of a request were granted.
 */
public abstract class PermissionCallback {

    public abstract void requestSuccess(PermissionRequest request);

    public abstract void requestFailed(PermissionRequest request);

    public boolean requestResult(PermissionRequest request) {
        return true;
    }
}
