/*
 * A request step that handles a request through a FlowCollector and returns a memberless
 * RequestResult.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

interface RequestProcessor {
    suspend fun handle(requestContext: FlowCollector<Any?>): RequestResult
}

interface RequestResult
