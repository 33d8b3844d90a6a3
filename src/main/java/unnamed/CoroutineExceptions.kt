package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
internal fun handleUncaught(context: CoroutineContext, exception: Throwable) {

    // A handler found in the context fully takes over and returns. If that handler itself throws,
    // both exceptions go to the global handler together.
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        GlobalExceptionHandler.handleUncaught(context, combineExceptions(exception, t))
        return
    }
    // Only reached when the context has no CoroutineExceptionHandler.
    GlobalExceptionHandler.handleUncaught(context, exception)
}


/**
 * Merges exception [e] that was thrown from [CoroutineExceptionHandler] and
 * exception [originalException] that was passed to [CoroutineExceptionHandler] as an argument
 */
internal fun combineExceptions(originalException: Throwable, e: Throwable): Throwable {
    // The same instance is returned as is, so it never appears as both the cause and a suppressed
    // exception.
    if (originalException === e) return originalException
    // [originalException] is attached to the result as a suppressed exception.
    return RuntimeException("Exception while trying to handle coroutine exception", e).apply {
        addSuppressed(originalException)
    }
}
