package unnamed;

public class WechatConstants {
    /**
     * The app's id at WeChat, assigned at start.
     */
    public static String APP_ID;
}
