/*
 * Coroutine dispatcher that hands each block to the JVM's shared ForkJoinPool. close always throws
 * IllegalStateException, because that pool is shared by the whole process and is not this object's
 * to shut down.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ForkJoinPool
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher

internal object CommonPool : ExecutorCoroutineDispatcher() {
    override val executor: Executor
        get() = ForkJoinPool.commonPool()

    override fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)

    override fun close() {
        throw IllegalStateException("Close cannot be invoked on CommonPool")
    }

    override fun toString(): String = "CommonPool"
}
