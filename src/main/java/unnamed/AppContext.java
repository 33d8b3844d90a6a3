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
    /** Key the token refresh's answers are encrypted with. */
    public String appKey;
    public String dynamicKey;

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

    /**
     * Logged in while UserHelper holds a token.
     */
    public boolean isLoggedIn() {
        return StringUtil.isNotEmpty(UserHelper.getInstance().getToken());
    }

    public String getAppKey() {
        return appKey;
    }

    public void setDynamicKey(String dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public String getUserId() {
        return UserHelper.getInstance().getUserId();
    }
}
