/*
 * Gives each thread its own EventLoop, created on first access and kept in a ThreadLocal.
 */
package unnamed

object ThreadLocalEventLoop {
    private val ref = ThreadLocal<EventLoop?>()

    val eventLoop: EventLoop
        get() = ref.get() ?: ThreadEventLoops.createEventLoop().also { ref.set(it) }
}
