/*
 * Static start, stop and error hooks, each taking an int size.
 */
package unnamed;

public class StatusLogger {
    public static void logStart(int size) {
    }

    public static void logStop(int size) {
    }

    public static void logError(int size) {
    }
}
