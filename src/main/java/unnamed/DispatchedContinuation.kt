/*
 * Holds a pending resume for a continuation and runs it as a Runnable on a dispatcher.
 * dispatchYield stores the value, sets resumeMode to 1 and hands itself to the dispatcher. run
 * later takes the state, installs the thread context described by countOrElement, and resumes the
 * continuation; if the job is no longer active, it fails the continuation with the job's
 * cancellation instead. Anything thrown while resuming goes to handleUncaught.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * A continuation resumed through [dispatcher]; as a task it resumes [continuation] with the state it holds.
 */
@OptIn(InternalCoroutinesApi::class)
class DispatchedContinuation<in T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val continuation: Continuation<T>
) : Continuation<T> by continuation, Runnable {
    @JvmField
    var _state: Any? = undefined

    @JvmField
    var resumeMode = 0

    @JvmField
    val countOrElement: Any? = ThreadContextUtil.countThreads(continuation.context)

    fun cancelCompletedResult(takenState: Any?, cause: Throwable) {
        if (takenState is CompletedWithCancellation) takenState.onCancellation(cause)
    }

    fun handleFatalException(exception: Throwable, finallyException: Throwable?) {
        if (finallyException != null) exception.addSuppressed(finallyException)
        handleUncaught(context, exception)
    }

    fun dispatchYield(context: CoroutineContext, value: T) {
        _state = value
        resumeMode = 1
        dispatcher.dispatchYield(context, this)
    }

    override fun run() {
        val state = _state
        _state = undefined
        val oldValue = ThreadContextUtil.updateThreadContext(context, countOrElement)
        try {
            // Only mode 1 checks the job; other modes resume without looking at cancellation.
            val job = if (resumeMode == 1) context[Job] else null
            if (job != null && !job.isActive) {
                val cause = job.getCancellationException()
                // A CompletedWithCancellation state still runs its onCancellation handler with the
                // cause, even though the value is never delivered.
                cancelCompletedResult(state, cause)
                continuation.resumeWith(Result.failure(cause))
            } else {
                continuation.resumeWith(recoverResult(state, continuation))
            }
        } catch (e: Throwable) {
            handleFatalException(e, null)
        } finally {
            // Restores the previous thread context even when resuming throws.
            ThreadContextUtil.restoreThreadContext(context, oldValue)
        }
    }
}
