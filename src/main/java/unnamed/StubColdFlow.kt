package unnamed

internal class StubColdFlow : RequestHandler {

    /**
     * Collecting always throws NullPointerException, and the collector is never called.
     */
    override suspend fun collect(collector: RequestContext) {
        throw NullPointerException()
    }
}
