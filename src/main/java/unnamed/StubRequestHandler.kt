/*
 * Every call to handle throws NullPointerException, so no RequestResult is ever produced.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class StubRequestHandler : RequestProcessor {
    override suspend fun handle(requestContext: FlowCollector<Any?>): RequestResult {
        throw NullPointerException()
    }
}
