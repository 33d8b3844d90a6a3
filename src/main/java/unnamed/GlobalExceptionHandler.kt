/*
 * Sends an uncaught coroutine exception to every loaded handler. If a handler throws, the thread's
 * handler receives the combined exception at once, and the loop continues with the next handler.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passes an exception to every [CoroutineExceptionHandler] found, then always to the current thread's
 * [uncaughtExceptionHandler][Thread.uncaughtExceptionHandler].
 */
internal object GlobalExceptionHandler {

    /**
     * Loaded once, when the object is first used; the list is fixed after that.
     */
    val handlers: List<CoroutineExceptionHandler> = ExceptionHandlerLoader.load().asSequence().toList()

    fun handleUncaught(context: CoroutineContext, exception: Throwable) {
        handlers.forEach {
            try {
                it.handleException(context, exception)
            } catch (t: Throwable) {
                val currentThread = Thread.currentThread()
                currentThread.uncaughtExceptionHandler.uncaughtException(
                    currentThread,
                    combineExceptions(exception, t)
                )
            }
        }

        // Runs after the loop even when the list is empty, so the thread's handler may be called
        // several times for one exception.
        val currentThread = Thread.currentThread()
        currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
    }
}
