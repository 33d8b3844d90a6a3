/*
 * Tells debuggable builds apart by the application's manifest flag.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import com.wellatra.base.BaseApplication;

public class BuildUtils {

    /**
     * True when the app is built debuggable.
     */
    public static boolean isDebugBuild() {
        BaseApplication app = BaseApplication.getInstance();
        // False before BaseApplication exists, so early callers see a release build.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
