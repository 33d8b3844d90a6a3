package unnamed;

public class LogConfig {

    /**
     * Logs in debug builds only.
     */
    public static final LogConfig DEFAULT = new LogConfig();

    public boolean isEnabled() {
        return BuildUtils.isDebugBuild();
    }
}
