/*
 * Keeps nodes in array order by their compareTo, with the smallest at slot 0. Each node records
 * its heap and slot, so any node can be removed directly. The public synchronized methods take the
 * lock. The internal ones do not, so callers must hold the heap's monitor.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Binary min-heap; its synchronized methods lock on the heap itself.
 */
@InternalCoroutinesApi
open class ThreadSafeHeap<T>  where T : HeapNode, T : Comparable<T> {
    /**
     * Stays null until the first add. Slots below size hold nodes, and the rest are null.
     */
    @JvmField
    var items: Array<T?>? = null

    /**
     * Volatile, so size and isEmpty can be read without taking the lock.
     */
    @JvmField
    @Volatile
    var _size = 0

    var size: Int
        get() = _size
        set(value) {
            _size = value
        }

    val isEmpty: Boolean
        get() = size == 0

    fun peekSynchronized(): T? = synchronized(this) { peekNode() }

    /**
     * Returns the root, or null when the heap is empty or was never allocated.
     */
    @PublishedApi
    internal fun peekNode(): T? = items?.get(0)

    @PublishedApi
    internal fun addNode(node: T) {
        // A node may belong to only one heap at a time.
        if (CoroutineDebug.assertionsEnabled() && !(node.heap == null)) throw AssertionError()
        // place at the end of array (bottom of the heap)
        node.heap = this
        val array = grow()
        val i = size
        size = i + 1
        array[i] = node
        // sift up
        node.index = i
        // For example, adding 1 to [2, 5] puts it at slot 2. Its parent is slot (2-1)/2 = 0, and
        // since 2 > 1 they swap, giving [1, 5, 2].
        siftUp(i)
    }

    @PublishedApi
    internal fun removeAtIndex(index: Int): T {
        if (CoroutineDebug.assertionsEnabled() && !(size > 0)) throw AssertionError()
        val items = this.items!!
        size--
        if (index < size) {
            swap(index, size)
            val j = (index - 1) / 2
            if (index > 0) {
                if ((items[index] as T).compareTo(items[j]!!) < 0) {
                    swap(index, j)
                    siftUp(j)
                } else {
                    siftDown(index)
                }
            } else {
                siftDown(index)
            }
        }
        // After the swap, the removed node sits at the old last slot.
        val result = items[size]!!
        if (CoroutineDebug.assertionsEnabled() && !(result.heap === this)) throw AssertionError()
        result.heap = null
        result.index = -1
        items[size] = null // erase reference to free it
        return result
    }

    fun removeSynchronized(node: T): Boolean {
        synchronized(this) {
            // A node that is in no heap returns false, so removing it twice is harmless.
            if (node.heap == null) return false
            val index = node.index
            if (CoroutineDebug.assertionsEnabled() && !(index >= 0)) throw AssertionError()
            removeAtIndex(index)
            return true
        }
    }

    fun removeFirstOrNull(): T? = synchronized(this) {
        if (size > 0) removeAtIndex(0) else null
    }

    fun grow(): Array<T?> {
        var items = this.items
        if (items == null) {
            // Capacity starts at 4 and doubles when full, so 4 becomes 8.
            items = arrayOfNulls<HeapNode>(4) as Array<T?>
            this.items = items
        } else if (size >= items.size) {
            val newItems = items.copyOf(size * 2)
            this.items = newItems
            items = newItems
        }
        return items
    }

    // 0 <= index < size
    fun siftUp(index: Int) {
        var i = index
        var j: Int
        var node1: T
        var node2: T
        while (i > 0) {
            j = (i - 1) / 2
            node1 = items!![j]!!
            node2 = items!![i]!!
            // Equal keys are not swapped.
            if (node1.compareTo(node2) <= 0) return // Done
            swap(i, j)
            i = j
        }
    }

    // 0 <= index < size
    fun siftDown(index: Int) {
        var i = index
        var j: Int
        var node1: T
        var node2: T
        while (true) {
            j = 2 * i + 1
            if (j >= size) return
            val items = this.items!!
            // Picks the smaller of the two children. For slot 0, these are slots 1 and 2.
            if (j + 1 < size && (items[j + 1] as T).compareTo(items[j]!!) < 0) j++
            node1 = items[i]!!
            node2 = items[j]!!
            if (node1.compareTo(node2) <= 0) return // Done
            swap(i, j)
            i = j
        }
    }

    fun swap(i: Int, j: Int) {
        val items = this.items!!
        val node = items[j]
        items[j] = items[i]
        items[i] = node
        // Updating both index fields keeps removeSynchronized able to find each node.
        items[j]!!.index = j
        items[i]!!.index = i
    }
}
