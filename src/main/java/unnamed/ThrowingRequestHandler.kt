package unnamed

class ThrowingRequestHandler : RequestHandler {
    override suspend fun handle(requestContext: RequestContext): RequestResult {
        // Always throws NullPointerException. It never returns a result.
        throw NullPointerException()
    }
}
