/*
 * Runs coroutine blocks on an Android Handler's thread by posting them to it. Each non-immediate
 * dispatcher eagerly builds one immediate twin over the same handler and name. The twin skips
 * dispatch when the caller is already on that handler's looper thread. Equality and hashing use
 * only the handler's identity, so both compare equal.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches execution onto the thread of the given [Handler]
 */
private class HandlerDispatcher private constructor(
        private val handler: Handler,
        private val name: String?,
        private val isImmediate: Boolean
) : HandlerDispatcherBase(null) {

    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    @Volatile
    private var _immediate: HandlerDispatcher? = if (isImmediate) this else null

    private val immediateInstance: HandlerDispatcher = if (isImmediate) {
        this
    } else {
        // Initializers run in declaration order, so _immediate is still null here for a
        // non-immediate instance and a twin is always created; the twin passes true and takes the
        // first branch, so it does not recurse.
        _immediate ?: HandlerDispatcher(handler, name, true).also { _immediate = it }
    }


    override val immediate: HandlerDispatcher
        get() = immediateInstance


    override fun equals(other: Any?): Boolean = other is HandlerDispatcher && other.handler === handler

    override fun hashCode(): Int = System.identityHashCode(handler)


    /**
     * A non-immediate dispatcher always dispatches; an immediate one dispatches only when the
     * current thread's looper differs from the handler's.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return !isImmediate || Looper.myLooper() != handler.looper
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun toString(): String = toStringInternal() ?: (name ?: handler.toString()).let { if (isImmediate) "$it.immediate" else it }
}
