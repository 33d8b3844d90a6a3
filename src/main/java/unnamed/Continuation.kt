/*
 * Minimal continuation contract: a coroutine context plus a callback receiving a success or
 * failure Result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal interface Continuation<in T> {
    val context: CoroutineContext
    fun resumeWith(result: Result<T>)
}
