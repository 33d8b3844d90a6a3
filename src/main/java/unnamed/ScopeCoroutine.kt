/*
 * Holds a coroutine context and a continuation; afterResume converts a state with recoverResult
 * and resumes that continuation with it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

open class ScopeCoroutine<in T>(
    @JvmField val context: CoroutineContext,
    @JvmField val uCont: Continuation<T>
) {
    open fun afterResume(state: Any?) {
        uCont.resumeWith(recoverResult(state, uCont))
    }
}
