/*
 * Holds the current LogConfig, which is LogConfig.DEFAULT until init replaces it.
 */
package unnamed;

public class LogUtils {

    private static LogConfig config = LogConfig.DEFAULT;

    public static void init(LogConfig logConfig) {
        config = logConfig;
    }

    public static boolean isEnabled() {
        return config.isEnabled();
    }
}
