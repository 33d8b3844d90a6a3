package unnamed

/**
 * An [Iterator] over an [Array].
 */
internal fun <T> iterator(array: Array<T>): Iterator<T> = ArrayIterator(array)
