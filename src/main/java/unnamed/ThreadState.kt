/*
 * Stores n values behind a cursor: append, then start, then take returns them in append order.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ThreadState(private val context: CoroutineContext, n: Int) {
    private val values = arrayOfNulls<Any>(n)
    private var i = 0

    fun context(): CoroutineContext = context

    fun append(value: Any?) {
        values[i++] = value
    }

    fun take(): Any? = values[i++]

    fun start() {
        i = 0
    }
}
