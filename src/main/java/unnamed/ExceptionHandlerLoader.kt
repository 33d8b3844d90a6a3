/*
 * Finds CoroutineExceptionHandler implementations registered for ServiceLoader, through that
 * interface's own class loader; the iterator loads them lazily.
 */
package unnamed

import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineExceptionHandler

internal object ExceptionHandlerLoader {
    fun load(): Iterator<CoroutineExceptionHandler> = ServiceLoader.load(
        CoroutineExceptionHandler::class.java,
        CoroutineExceptionHandler::class.java.classLoader
    ).iterator()
}
