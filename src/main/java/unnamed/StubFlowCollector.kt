/*
 * Collector that rejects every emitted value by throwing NullPointerException.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class StubFlowCollector : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
