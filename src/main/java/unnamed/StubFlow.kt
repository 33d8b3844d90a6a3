package unnamed

internal class StubFlow : RequestHandler {

    /**
     * Collecting always throws NullPointerException, and the collector is never called.
     */
    override suspend fun collect(collector: RequestContext) {
        throw NullPointerException()
    }
}
