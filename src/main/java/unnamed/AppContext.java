package unnamed;

import android.app.Application;

/**
 * Process-wide request settings: the application and the signing key and salt (signing is on
 * only when a key is set).
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    public Application application;
    public String signKey;
    public String signSalt;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public boolean isSignEnabled() {
        return signKey != null;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getSignSalt() {
        return signSalt;
    }

    public String getUserId() {
        return UserHelper.getInstance().getUserId();
    }
}
