/*
 * Stores HTTP log entries as one JSON list under the key "logs". Each add reads the whole list,
 * inserts the new entry at the front and writes the list back. Every method is synchronized on the
 * class, so within one process two adds cannot overwrite each other's entry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.comm.log.vo.HttpLogVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorded HTTP exchanges, newest first, kept as JSON in the preferences file "http_log".
 */
public class HttpLogStorage {

    private static final String KEY = "logs";
    private static final Gson GSON = new Gson();

    public static synchronized void add(Context context, HttpLogVO log) {
        List<HttpLogVO> logs = queryAll(context);
        // Index 0 keeps the newest entry first.
        logs.add(0, log);
        // commit writes synchronously, so the caller blocks until the write finishes.
        prefs(context).edit().putString(KEY, GSON.toJson(logs)).commit();
    }

    public static synchronized List<HttpLogVO> queryAll(Context context) {
        // A missing key parses "[]" into an empty list. The result is copied into an ArrayList so
        // that add can insert into it.
        List<HttpLogVO> logs = GSON.fromJson(prefs(context).getString(KEY, "[]"), new TypeToken<List<HttpLogVO>>() {
        }.getType());
        return new ArrayList<>(logs);
    }

    public static synchronized void clearAll(Context context) {
        prefs(context).edit().remove(KEY).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("http_log", Context.MODE_PRIVATE);
    }
}
