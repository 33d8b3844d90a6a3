/*
 * Forwards the cancellation cause, which may be null, to the wrapped function; toString shows that
 * function's class name and the address.
 */
package unnamed

internal class InvokeOnCancel(
    @JvmField val handler: Function1<Throwable?, Unit>
) : CancelHandler() {
    override fun onCancel(cause: Throwable?) {
        handler.invoke(cause)
    }

    override fun toString() = "InvokeOnCancel[${handler.classSimpleName}@$hexAddress]"
}
