/*
 * Writes debug lines under one tag, only while LogUtils reports logging on.
 */
package unnamed;

import android.util.Log;

public class AppLog {

    private static final String TAG = "AppLog";

    public static boolean isEnabled() {
        return LogUtils.isEnabled();
    }

    public static void debug(String message, Object value) {
        if (isEnabled()) {
            // Joined with no separator, so callers end the message with a space.
            Log.d(TAG, message + value);
        }
    }
}
