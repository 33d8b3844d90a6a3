package unnamed

class ThrowingRequestHandler : RequestProcessor {
    override suspend fun handle(requestContext: RequestContext): RequestResult {
        // Always throws NullPointerException. It never returns a result.
        throw NullPointerException()
    }
}
