/*
 * A node whose heap and index are both mutable and are set by whoever holds the node.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
interface HeapNode {
    var heap: ThreadSafeHeap<*>?
    var index: Int
}
