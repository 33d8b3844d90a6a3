/*
 * Declares a marker job type and a node that holds one such job, is invoked with an optional
 * Throwable and has a cancellation hook.
 */
package unnamed

internal interface ParentJob

internal abstract class ParentJobNode<out J : ParentJob>(@JvmField val job: J) : (Throwable?) -> Unit {
    abstract fun onCancellation(cause: Throwable?)
}
