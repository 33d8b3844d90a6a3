package unnamed

/** Returns an empty read-only set.  */
public fun <T> emptySet(): Set<T> = kotlin.collections.emptySet()

/** Replaces a set with no or one element by the shared empty set or a singleton set. */
internal fun <T> Set<T>.optimizeReadOnlySet() : Set<T> = when (size) {
    0 -> emptySet()
    // The single element is copied into a separate singleton set.
    1 -> setOf(this.iterator().next())
    else -> this
}
