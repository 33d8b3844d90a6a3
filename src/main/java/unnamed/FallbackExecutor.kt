/*
 * One daemon thread, named after kotlinx's default executor, runs every block in the order it was
 * submitted. dispatch and dispatchYield ignore the context and both just enqueue.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

internal object FallbackExecutor {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor {
        Thread(it, "kotlinx.coroutines.DefaultExecutor").apply { isDaemon = true }
    }

    fun dispatch(@Suppress("UNUSED_PARAMETER") context: CoroutineContext, block: Runnable) = enqueue(block)

    fun dispatchYield(@Suppress("UNUSED_PARAMETER") context: CoroutineContext, block: Runnable) = enqueue(block)

    fun enqueue(task: Runnable) = executor.execute(task)
}
