package unnamed

/*
 * emit() always throws NullPointerException.
 */

class ThrowingFlowCollectorAlt : v41 {
    /**
     * Neither argument is read, and every call ends with the same exception.
     */
    override fun emit(value: Any?, continuation: aw0<*>): Any? {
        throw NullPointerException()
    }
}
