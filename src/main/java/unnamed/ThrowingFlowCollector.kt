package unnamed

/*
 * emit() always throws NullPointerException.
 */

class ThrowingFlowCollector : v41 {
    /**
     * The value and continuation are ignored, so no emission ever completes normally.
     */
    override fun emit(value: Any?, continuation: aw0<*>): Any? {
        throw NullPointerException()
    }
}
