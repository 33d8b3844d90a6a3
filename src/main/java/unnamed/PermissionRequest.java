package unnamed;

/**
 * The permissions one PermissionHelper.request asked for.
 */
public class PermissionRequest {

    public final String[] permissions;

    public PermissionRequest(String[] permissions) {
        this.permissions = permissions;
    }
}
