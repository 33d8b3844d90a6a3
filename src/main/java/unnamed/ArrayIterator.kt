/*
 * Walks an array front to back with a mutable index.
 */
package unnamed

internal class ArrayIterator<T>(val array: Array<T>) : Iterator<T> {
    var index = 0
    override fun hasNext() = index < array.size
    override fun next() = try {
        array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        // The index is stepped back so it stays at the size after an overrun.
        index -= 1; throw NoSuchElementException(e.message)
    }
}
