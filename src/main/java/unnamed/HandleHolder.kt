/*
 * A mutable holder for a single nullable Handle, initially null.
 */
package unnamed

class HandleHolder : HandleOwner {
    @JvmField
    var handle: Handle? = null
}
