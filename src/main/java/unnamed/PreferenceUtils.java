/*
 * Reads and writes the default SharedPreferences. A missing key gives false, null or 0 depending
 * on the getter. Writes use apply, so the value is visible to readers at once and saved to disk in
 * the background.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Values kept in the app's default preferences.
 */
public class PreferenceUtils {

    /**
     * Returns false when the key is absent. As with SharedPreferences, a value stored under the
     * same key with another type fails the read.
     */
    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns no success flag, and the disk write happens after this method returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static long getLong(Context context, String key) {
        // Returns 0 when the key is absent, which cannot be told apart from a stored 0.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
