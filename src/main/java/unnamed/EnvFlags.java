package unnamed;

/**
 * Whether the media host in use is a test environment (set by ApiConfig.setEnvironment).
 */
public class EnvFlags {

    public static boolean testEnvironment;

    public static void setTestEnvironment(boolean testEnvironment) {
        EnvFlags.testEnvironment = testEnvironment;
    }
}
