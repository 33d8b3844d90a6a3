/*
 * useCount packs two counters: each unconfined user adds 1 shl 32 and each other user adds 1.
 * isUnconfinedLoopActive is therefore true once at least one unconfined user is counted.
 * Unconfined tasks go into a queue made on first use, and each processUnconfinedEvent call runs
 * one of them, first in, first out.
 */
package unnamed

/**
 * Counts its users and runs the unconfined tasks queued on it in order.
 */
abstract class EventLoop {
    private var useCount = 0L
    private var unconfinedQueue: ArrayDeque<Runnable>? = null

    private fun delta(unconfined: Boolean) = if (unconfined) (1L shl 32) else 1L

    fun processUnconfinedEvent(): Boolean {
        val task = unconfinedQueue?.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    fun dispatchUnconfined(task: Runnable) {
        (unconfinedQueue ?: ArrayDeque<Runnable>().also { unconfinedQueue = it }).addLast(task)
    }

    val isUnconfinedLoopActive: Boolean
        get() = useCount >= delta(unconfined = true)

    val isUnconfinedQueueEmpty: Boolean
        get() = unconfinedQueue?.isEmpty() ?: true

    fun incrementUseCount(unconfined: Boolean = false) {
        useCount += delta(unconfined)
    }

    fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= delta(unconfined)
    }
}

/**
 * Event loop tagged with the thread given to it.
 */
class ThreadEventLoop(@JvmField val thread: Thread) : EventLoop()
