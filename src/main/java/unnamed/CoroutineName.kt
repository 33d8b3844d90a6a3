/*
 * A coroutine context element that holds an optional name and is found through the companion Key.
 * Equality and hashCode depend only on name, so instances with equal names, or with both names
 * null, are equal and hash alike, with null hashing to 0.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Name of a coroutine.
 */
public class CoroutineName protected constructor() : AbstractCoroutineContextElement(Key) {
    /**
     * Coroutine name.
     */
    @JvmField
    public var name: String? = null

    public fun getName(): String? = name

    override fun toString(): String = "CoroutineName($name)"

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is CoroutineName) {
                if (name == other.name) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val name = this.name
        return name?.hashCode() ?: 0
    }

    /**
     * Key for [CoroutineName] instance in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<CoroutineName>
}
