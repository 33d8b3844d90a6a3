/*
 * Debug helpers giving the identity hash in hex and the runtime class's simple name.
 */
package unnamed

internal val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))

internal val Any.classSimpleName: String get() = this::class.java.simpleName
