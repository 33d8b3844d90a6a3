/*
 * Wraps a cancellation handler for a ParentJob so it runs at most once, even when onCancellation
 * or invoke is called repeatedly or from several threads.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

private class InvokeOnceHandler(
        parent: ParentJob,
        /**
         * Handler for an invocation.
         */
        private val handler: Function1<Throwable?, Unit>
) : ParentJobNode<ParentJob>(parent) {
    @Volatile
    private var _invoked = 0

    override fun onCancellation(cause: Throwable?) {
        // The handler runs at most once.
        if (InvokeOnceHandler.invokedUpdater.compareAndSet(this, 0, 1)) {
            handler.invoke(cause)
        }
    }

    override fun invoke(cause: Throwable?) = onCancellation(cause)

    companion object {
        // The updater requires a volatile Int field; taking the name from the property reference
        // keeps it in step with renames.
        private val invokedUpdater =
                AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler::class.java, InvokeOnceHandler::_invoked.name)
    }
}
