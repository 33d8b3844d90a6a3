/*
 * Resumes the wrapped continuation on the current thread without redispatching. It installs the
 * context's thread-local elements around the resume and restores them afterwards, even if the
 * resume throws.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class UndispatchedCoroutine<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ScopeCoroutine<T>(context, uCont) {
    override fun afterResume(state: Any?) {
        // resume undispatched -- update context but stay on the same dispatcher
        val result = recoverResult(state, uCont)
        val context = uCont.context
        val oldValue = ThreadContextUtil.updateThreadContext(context, null)
        try {
            uCont.resumeWith(result)
        } finally {
            ThreadContextUtil.restoreThreadContext(context, oldValue)
        }
    }
}
