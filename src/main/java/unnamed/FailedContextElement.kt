/*
 * Coroutine context element that carries an exception. Its companion object is the key, so
 * context[FailedContextElement] finds it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class FailedContextElement(@JvmField val exception: Throwable) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> = FailedContextElement
    companion object Key : CoroutineContext.Key<FailedContextElement>
}
