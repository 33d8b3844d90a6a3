package unnamed;

/**
 * Runs the static route function named by the sample screen. The route table registers screens
 * only and no function, so a name is logged and nothing runs.
 */
public class SampleRouteInvoker {

    public static void invoke(String name) {
        LogUtil.info("SampleRouteInvoker", "no route function " + name);
    }
}
