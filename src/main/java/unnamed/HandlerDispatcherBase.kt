/*
 * A base for main-thread coroutine dispatchers whose constructor argument is ignored.
 * toStringInternal forwards to toStringInternalImpl.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

internal abstract class HandlerDispatcherBase(@Suppress("UNUSED_PARAMETER") marker: Any?) : MainCoroutineDispatcher() {
    @OptIn(InternalCoroutinesApi::class)
    protected fun toStringInternal(): String? = toStringInternalImpl()
}
