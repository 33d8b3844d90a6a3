package unnamed;

import android.app.Application;

/**
 * Runs when the application is attached: makes it known to AppContext.
 */
public class AppAttachHelper {

    public static void install(Application application) {
        AppContext.getInstance().application = application;
    }
}
