package unnamed

import kotlinx.coroutines.flow.FlowCollector

/*
 * emit() always throws NullPointerException.
 */

class ThrowingFlowCollectorAlt : FlowCollector<Any?> {
    /**
     * The value is not read, and every call ends with the same exception.
     */
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
