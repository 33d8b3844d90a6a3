/*
 * A FlowCollector whose emit throws NullPointerException for every value, null included.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class EmptyFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
