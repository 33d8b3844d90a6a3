/*
 * Creates an event loop bound to whichever thread calls createEventLoop.
 */
package unnamed

object ThreadEventLoops {
    @JvmStatic
    fun createEventLoop(): EventLoop = ThreadEventLoop(Thread.currentThread())
}
