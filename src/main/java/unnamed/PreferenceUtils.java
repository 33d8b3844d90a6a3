package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Flags kept in the app's default preferences.
 */
public class PreferenceUtils {

    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
