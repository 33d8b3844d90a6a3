/*
 * Wrappers around Logcat that check LogUtils.isEnabled on every call, so a config set later
 * through init applies at once.
 */
package unnamed;

import android.util.Log;

/**
 * Logcat output that follows the app's log switch (LogUtils).
 */
public class LogUtil {

    public static void error(String tag, String message) {
        if (LogUtils.isEnabled()) Log.e(tag, message);
    }

    public static void info(String tag, String message) {
        if (LogUtils.isEnabled()) Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        if (LogUtils.isEnabled()) Log.d(tag, message);
    }
}
