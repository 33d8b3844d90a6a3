package unnamed

internal class StubFlowCollector : RequestContext {

    /**
     * Emitting always throws NullPointerException, whatever value is passed.
     */
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
