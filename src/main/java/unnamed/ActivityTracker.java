package unnamed;

/**
 * Notes screens whose objects the garbage collector reclaimed (a leak check aid in the log).
 */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void onFinalize(String className) {
        AppLog.debug("finalized ", className);
    }
}
