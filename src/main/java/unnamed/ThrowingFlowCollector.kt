package unnamed

import kotlinx.coroutines.flow.FlowCollector

/*
 * emit() always throws NullPointerException.
 */

class ThrowingFlowCollector : FlowCollector<Any?> {
    /**
     * The value is ignored, so no emission ever completes normally.
     */
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
