package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

import kotlin.jvm.JvmField

/**
 * A throwable together with a flag telling whether it has been handled.
 *
 * @param cause the exceptional completion cause.
 * @param handled whether the cause starts out marked as handled.
 */
public open class CompletedExceptionally(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    /**
     * This is an Int, not a Boolean, because AtomicIntegerFieldUpdater needs a volatile int field.
     * Renaming "_handled" breaks the updater at runtime.
     */
    @Volatile
    private var _handled = if (handled) 1 else 0
    val handled: Boolean get() = _handled != 0 // Atomic read
    companion object {
        val HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }

    /**
     * Atomic operation that marks this state as handled and
     * returns `true` only if it was not previously marked as handled.
     */
    public fun makeHandled(): Boolean = HANDLED_UPDATER.compareAndSet(this, 0, 1)

    /**
     * Prints the simple class name followed by the cause in brackets.
     */
    override fun toString(): String = "$classSimpleName[$cause]"
}
