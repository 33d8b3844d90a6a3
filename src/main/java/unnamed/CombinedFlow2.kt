/*
 * A Flow whose collect throws NullPointerException at once, without touching its lateinit flows or
 * transform.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CombinedFlow2 : Flow<Any?> {
    lateinit var flows: Array<Flow<Any?>>
    lateinit var transform: FlowTransform

    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw NullPointerException()
    }
}
