package unnamed

/**
 * emit always throws NullPointerException; no value is ever accepted.
 */
internal class EmptyFlowCollector : RequestContext {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
