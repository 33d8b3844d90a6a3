package unnamed

class StubRequestHandler : RequestHandler {
    override suspend fun handle(requestContext: RequestContext): RequestResult {
        // Always throws NullPointerException. It never returns a result.
        throw NullPointerException()
    }
}
