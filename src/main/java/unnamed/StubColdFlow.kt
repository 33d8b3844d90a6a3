/*
 * Placeholder Flow whose collect always throws NullPointerException, so it never emits a value.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StubColdFlow : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw NullPointerException()
    }
}
