package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

private val UNDEFINED = Symbol("UNDEFINED")

@JvmField
val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")

val undefined: Symbol
    get() = UNDEFINED

@InternalCoroutinesApi
fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    // Only DispatchedContinuation gets dispatch or event-loop handling; any other continuation resumes directly.
    when (this) {
        is DispatchedContinuation -> {
            val state = toState(result, onCancellation)
            // State and resumeMode are set before dispatch is called, so the dispatched task sees them.
            if (dispatcher.isDispatchNeeded(context)) {
                _state = state
                resumeMode = 1
                dispatcher.dispatch(context, this)
            } else {
                CoroutineDebug.assertionsEnabled()
                val eventLoop = ThreadLocalEventLoop.eventLoop
                // When the unconfined loop is active, the task is queued on the event loop instead of run in place.
                if (eventLoop.isUnconfinedLoopActive) {
                    _state = state
                    resumeMode = 1
                    eventLoop.dispatchUnconfined(this)
                } else {
                    // incrementUseCount(true) here and decrementUseCount(true) in finally stay paired, even when the resume
                    // throws.
                    eventLoop.incrementUseCount(true)
                    try {
                        // A cancelled job resumes the continuation with its cancellation exception
                        val job = context.get(Job)
                        val cancelled = if (job != null && !job.isActive) {
                            val cause = job.getCancellationException()
                            cancelCompletedResult(state, cause)
                            resumeWith(Result.failure(cause))
                            true
                        } else {
                            false
                        }
                        if (!cancelled) {
                            val continuationContext = context
                            val oldValue = ThreadContextUtil.updateThreadContext(continuationContext, countOrElement)
                            try {
                                continuation.resumeWith(result)
                            } finally {
                                ThreadContextUtil.restoreThreadContext(continuationContext, oldValue)
                            }
                        }
                        // Drains tasks queued by nested resumes before leaving the loop.
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (e: Throwable) {
                        // Any throwable from the resume or the drain goes to handleFatalException instead of the
                        // caller.
                        handleFatalException(e, null)
                    } finally {
                        eventLoop.decrementUseCount(true)
                    }
                }
            }
        }
        else -> resumeWith(result)
    }
}

fun yieldUndispatched(cont: DispatchedContinuation<Unit>): Boolean {
    CoroutineDebug.assertionsEnabled()
    val eventLoop = ThreadLocalEventLoop.eventLoop
    var result = false
    // If the unconfined queue is empty, nothing runs and false is returned.
    if (!eventLoop.isUnconfinedQueueEmpty) {
        if (eventLoop.isUnconfinedLoopActive) {
            cont._state = Unit
            cont.resumeMode = 1
            eventLoop.dispatchUnconfined(cont)
            result = true
        } else {
            eventLoop.incrementUseCount(true)
            try {
                cont.run()
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (e: Throwable) {
                cont.handleFatalException(e, null)
            } finally {
                eventLoop.decrementUseCount(true)
            }
        }
    }
    // True only when the task was queued rather than run in place.
    return result
}
