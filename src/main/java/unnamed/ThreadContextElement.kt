/*
 * Declares a context element whose updateThreadContext returns state that restoreThreadContext
 * later receives back.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public interface ThreadContextElement<S> : CoroutineContext.Element {
    public fun updateThreadContext(context: CoroutineContext) : S
    public fun restoreThreadContext(context: CoroutineContext, oldState: S)
}
