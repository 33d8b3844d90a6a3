/*
 * Wraps a ThreadPoolExecutor with an unbounded LinkedBlockingQueue. Its threads are daemons named
 * after schedulerName, so they never keep the JVM alive.
 */
package unnamed

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs tasks on a pool of daemon worker threads; a task with a [TaskContext] runs as a [RunnableTask].
 */
internal class CoroutineScheduler(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    schedulerName: String
) {
    private val executor = ThreadPoolExecutor(
        corePoolSize, maxPoolSize.coerceAtLeast(corePoolSize), idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS,
        LinkedBlockingQueue()
    ) { Thread(it, "$schedulerName-worker").apply { isDaemon = true } }

    fun dispatch(block: Runnable, taskContext: TaskContext? = null, @Suppress("UNUSED_PARAMETER") tailDispatch: Boolean = false) {
        // With a task context, the block is wrapped in a RunnableTask stamped with the submit time
        // from nanoTime.
        executor.execute(if (taskContext == null) block else createTask(block, taskContext))
    }

    fun createTask(block: Runnable, taskContext: TaskContext): Task = RunnableTask(block, System.nanoTime(), taskContext)
}
