package unnamed

/**
 * collect always throws NullPointerException; nothing reaches the collector.
 */
internal class StubFlowA : RequestHandler {
    override suspend fun collect(collector: RequestContext) {
        throw NullPointerException()
    }
}
