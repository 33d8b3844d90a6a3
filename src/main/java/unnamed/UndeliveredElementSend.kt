package unnamed

import kotlinx.coroutines.CancellableContinuation

class UndeliveredElementSend<E>(
    element: E,
    cont: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: (E) -> Unit
) : SendElement<E>(element, cont) {
    /**
     * Runs the undelivered-element handler with pollResult in the continuation's context.
     */
    override fun undeliveredElement() {
        callUndeliveredElement(onUndeliveredElement, pollResult, cont.context)
    }

    // Hands the element to the undelivered-element handler once the base call succeeded
    override fun remove(): Boolean =
        if (!super.remove()) {
            // A failed base call skips the handler and reports false.
            false
        } else {
            undeliveredElement()
            true
        }
}
