/*
 * Limits how many tasks run at once on the scheduler dispatcher, queuing the rest. A finished
 * task's afterTask call hands its slot to the next queued task.
 */
package unnamed

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Runs at most [parallelism] tasks of [dispatcher] at once; the others wait in a queue.
 */
@OptIn(InternalCoroutinesApi::class)
internal class LimitingDispatcher(
    private val dispatcher: SchedulerDispatcher,
    private val parallelism: Int,
    private val name: String?,
    @Suppress("UNUSED_PARAMETER") taskMode: Int
) : CoroutineDispatcher(), TaskContext {
    /**
     * Tasks waiting for a free slot.
     */
    private val queue = ConcurrentLinkedQueue<Runnable>()
    /**
     * Counts the slots in use. It can briefly exceed parallelism while a dispatch attempt checks
     * for room.
     */
    private val inFlightTasks = AtomicInteger(0)

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatch(block, false)

    private fun dispatch(block: Runnable, tailDispatch: Boolean) {
        var taskToSchedule = block
        while (true) {
            // Reserves a slot first, then schedules the task only if the count stays within the
            // limit.
            if (inFlightTasks.incrementAndGet() <= parallelism) {
                dispatcher.dispatchTask(taskToSchedule, this, tailDispatch)
                return
            }
            // Over the limit, the task is queued and the reserved slot released. If all slots are
            // still taken, a running task will pick it up in afterTask. Otherwise a slot freed
            // meanwhile, so the loop retries with the head of the queue. With parallelism 2 and 2
            // running, the count goes 3, then back to 2, which is at least 2, so it returns.
            queue.add(taskToSchedule)
            if (inFlightTasks.decrementAndGet() >= parallelism) return
            taskToSchedule = queue.poll() ?: return
        }
    }

    /**
     * Hands the finished task's slot straight to a queued task. If there is none, it releases the
     * slot and polls again, to catch a task queued between the two steps.
     */
    override fun afterTask() {
        var next = queue.poll()
        if (next != null) {
            dispatcher.dispatchTask(next, this, true)
            return
        }
        inFlightTasks.decrementAndGet()
        next = queue.poll() ?: return
        dispatch(next, true)
    }

    override fun toString(): String = name ?: "${super.toString()}[dispatcher = $dispatcher]"
}
