/*
 * Pairs an element waiting to be sent with its sender's continuation. remove returns true only for
 * the first caller, through an atomic compare-and-set. callUndeliveredElement runs the
 * undelivered-element handler and wraps any exception it throws in a RuntimeException, which it
 * passes to handleUncaught with the given context.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * An element waiting to be sent, with the continuation of its sender; it can be removed once.
 */
open class SendElement<E>(
    @JvmField val element: E,
    @JvmField val cont: CancellableContinuation<Unit>
) {
    private val removed = AtomicBoolean(false)

    val pollResult: E get() = element

    open fun undeliveredElement() {
    }

    open fun remove(): Boolean = removed.compareAndSet(false, true)
}

@OptIn(InternalCoroutinesApi::class)
fun <E> callUndeliveredElement(onUndeliveredElement: (E) -> Unit, element: E, context: CoroutineContext) {
    try {
        onUndeliveredElement(element)
    } catch (ex: Throwable) {
        handleUncaught(context, RuntimeException("Exception in undelivered element handler for $element", ex))
    }
}
