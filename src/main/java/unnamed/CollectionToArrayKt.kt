/*
 * Copies a collection into an array for toArray-style calls. Both functions size the array from
 * collection.size but follow the iterator, so a size that changes during the copy still yields
 * every element iterated. Short results are trimmed, and long ones grow.
 */
package unnamed

import java.util.Arrays

@JvmField
internal val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

internal fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // The array grows by about 1.5 times, so i = 10 gives 31 ushr 1 = 15. If i * 3 + 1
            // overflows, the result is not above i, so the size jumps to Int.MAX_VALUE - 2, or it
            // fails if i is already that large.
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else {
            // The iterator gave fewer elements than size reported, so only the i copied are kept.
            if (!iterator.hasNext()) return Arrays.copyOf(result, i)
        }
    }
}

internal fun collectionToArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // As with Java's toArray(T[]), the slot after the last element is set to null, and for an
        // empty collection that slot is index 0.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // An array that is too small is replaced by a new one with the same component type, so a
    // String[] argument still yields a String[].
    var result: Array<Any?> = if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else {
            if (!iterator.hasNext()) {
                if (result === array) {
                    array[i] = null // null-terminate
                    return array
                } else {
                    return Arrays.copyOf(result, i)
                }
            }
        }
    }
}
