package unnamed

import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Each instance owns its own CoroutineScheduler, created when it is constructed.
 */
@InternalCoroutinesApi
internal open class SchedulerDispatcher(
        private val corePoolSize: Int,
        private val maxPoolSize: Int,
        private val idleWorkerKeepAliveNs: Long,
        private val schedulerName: String
) : ExecutorDispatcherBase() {

    /**
     * Takes the keep-alive time from SchedulerDefaults; only the pool sizes and name can be
     * overridden.
     */
    constructor(
            corePoolSize: Int = SchedulerDefaults.corePoolSize,
            maxPoolSize: Int = SchedulerDefaults.maxPoolSize,
            schedulerName: String = "DefaultDispatcher"
    ) : this(corePoolSize, maxPoolSize, SchedulerDefaults.idleWorkerKeepAliveNs, schedulerName)

    private var scheduler = createScheduler()


    /**
     * A rejected task goes to FallbackExecutor instead of propagating RejectedExecutionException
     * to the caller.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            scheduler.dispatch(block)
        } catch (e: RejectedExecutionException) {
            // The scheduler rejected the task, fall back to the default executor
            FallbackExecutor.dispatch(context, block)
        }
    }

    /**
     * Same as dispatch, except that tailDispatch = true is passed to the scheduler and the fallback
     * also yields.
     */
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        try {
            scheduler.dispatch(block, tailDispatch = true)
        } catch (e: RejectedExecutionException) {
            // The scheduler rejected the task, fall back to the default executor
            FallbackExecutor.dispatchYield(context, block)
        }
    }

    private fun createScheduler() =
            CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    /**
     * A rejected task is handed to FallbackExecutor together with its taskContext, so the
     * exception never reaches the caller.
     */
    fun dispatchTask(block: Runnable, taskContext: TaskContext, fair: Boolean) {
        try {
            scheduler.dispatch(block, taskContext, fair)
        } catch (e: RejectedExecutionException) {
            // The scheduler rejected the task, hand it to the default executor
            FallbackExecutor.enqueue(scheduler.createTask(block, taskContext))
        }
    }
}
