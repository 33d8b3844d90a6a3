package unnamed

/**
 * flows and transform are never read here; collect always throws NullPointerException.
 */
internal class CombinedFlow2 : RequestHandler {
    lateinit var flows: Array<RequestHandler>
    lateinit var transform: FlowTransform

    override suspend fun collect(collector: RequestContext) {
        throw NullPointerException()
    }
}
