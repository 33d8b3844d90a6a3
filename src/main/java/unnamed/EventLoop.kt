package unnamed

abstract class EventLoop

class ThreadEventLoop(@JvmField val thread: Thread) : EventLoop()
