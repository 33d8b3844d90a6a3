package unnamed

interface RequestProcessor {
    suspend fun handle(requestContext: RequestContext): RequestResult
}

interface RequestResult
