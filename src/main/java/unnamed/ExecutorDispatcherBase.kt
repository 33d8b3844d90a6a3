/*
 * Coroutine dispatcher base whose close does nothing unless overridden.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

internal abstract class ExecutorDispatcherBase : CoroutineDispatcher() {
    open fun close() {
    }
}
