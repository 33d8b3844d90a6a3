/*
 * Declares a contravariant sink taking elements through tryOffer with optional canceller or send.
 */
package unnamed

interface Sendable<in E> {
    val offerState: Any
    fun tryOffer(element: E, canceller: LinkedNode.Canceller?): Symbol?
    fun send(element: E)
}
