package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string values kept across starts, in the preferences file "cache".
 */
public class CacheUtil {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
