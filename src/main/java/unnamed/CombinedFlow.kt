/*
 * Holds an array of flows and a transform, but collect throws NullPointerException on every call.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedFlow : Flow<Any?> {
    @JvmField var flows: Array<Flow<*>>? = null
    @JvmField var transform: FlowTransform? = null

    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw NullPointerException()
    }
}
