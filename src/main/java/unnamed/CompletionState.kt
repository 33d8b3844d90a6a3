/*
 * Converts a Result to a stored state and back. A success with a cancellation handler is wrapped
 * in CompletedWithCancellation, a failure in CompletedExceptionally, and any other success stays
 * the bare value. recoverResult unwraps either wrapper into a Result again.
 */
package unnamed

import kotlin.coroutines.Continuation

class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)

fun <T> toState(result: Result<T>, onCancellation: ((cause: Throwable) -> Unit)?): Any? = result.fold(
    onSuccess = { if (onCancellation != null) CompletedWithCancellation(it, onCancellation) else it },
    onFailure = { CompletedExceptionally(it) }
)

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun <T> recoverResult(state: Any?, uCont: Continuation<T>): Result<T> = when (state) {
    is CompletedExceptionally -> Result.failure(state.cause)
    is CompletedWithCancellation -> Result.success(state.result as T)
    else -> Result.success(state as T)
}
