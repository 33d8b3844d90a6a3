package unnamed

class UndeliveredElementSend<E>(
    element: E,
    cont: z01<ru0>,
    @JvmField val onUndeliveredElement: ex0<E, ru0>
) : p41<E>(element, cont) {
    /**
     * Runs the undelivered-element handler with C() in the continuation's context.
     */
    override fun F() {
        c91.b(onUndeliveredElement, C(), f.context)
    }

    // Hands the element to the undelivered-element handler once the base call succeeded
    override fun x(): Boolean =
        if (!super.x()) {
            // A failed base call skips the handler and reports false.
            false
        } else {
            F()
            true
        }
}
