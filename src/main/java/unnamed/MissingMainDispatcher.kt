package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The object that is used as a `Dispatchers.Main` in case the platform [MainDispatcherFactory]
 * did not provide a way to create a Main dispatcher.
 * Throws [IllegalStateException] in case any of its state-aware methods are called.
 */
internal class MissingMainDispatcher(
    private val cause: Throwable?,
    private val hintMessage: String?
) : MainCoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = failDispatch(context, block)
    /**
     * Returns itself, so the immediate variant fails the same way.
     */
    override val immediate: MainCoroutineDispatcher get() = this
    /**
     * Even the dispatch check throws, so any coroutine started on Main fails at once.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = throwInitFailure()
    /**
     * With no cause this reads "Dispatchers.Main[missing]".
     */
    override fun toString(): String = "Dispatchers.Main[missing${if (cause != null) ", cause=$cause" else ""}]"

    fun failDispatch(context: CoroutineContext, block: Runnable): Nothing = throwInitFailure()
    fun throwInitFailure(): Nothing {
        // A null cause means no factory was found. Otherwise cause is wrapped and the hint is
        // appended after ". ".
        if (cause == null) {
            throwMissingMainDispatcher()
        }

        throw IllegalStateException(
            "Module with the Main dispatcher had failed to initialize" +
                    (hintMessage?.let { ". $it" } ?: ""), cause
        )
    }
}
