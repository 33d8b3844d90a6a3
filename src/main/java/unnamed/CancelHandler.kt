/*
 * Abstract hook that is told of a cancellation, with its cause or null.
 */
package unnamed

internal abstract class CancelHandler {
    abstract fun onCancel(cause: Throwable?)
}
