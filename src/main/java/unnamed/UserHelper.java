/*
 * Process-wide singleton over a private preferences file. init must be called with a Context
 * before any getter or setUser, because prefs is null until then.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's token and id, kept in the preferences file "user".
 */
public class UserHelper {

    private static final UserHelper INSTANCE = new UserHelper();
    private SharedPreferences prefs;

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    public String getUserId() {
        return prefs.getString("userId", null);
    }

    public void setUser(String token, String userId) {
        // Both keys go into one edit, and apply persists them in the background.
        prefs.edit().putString("token", token).putString("userId", userId).apply();
    }
}
