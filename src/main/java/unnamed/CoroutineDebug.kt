/*
 * Reads the kotlinx.coroutines.debug property once. "auto" or an unset value follows the assertion
 * status of this class, "on" or an empty value turns debug on, and any other value turns it off.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong

object CoroutineDebug {
    private val ASSERTIONS_ENABLED = CoroutineDebug::class.java.desiredAssertionStatus()

    @JvmField
    val DEBUG: Boolean = when (systemProp("kotlinx.coroutines.debug")) {
        "auto", null -> ASSERTIONS_ENABLED
        "on", "" -> true
        else -> false
    }

    @JvmField
    val COROUTINE_ID = AtomicLong(0)

    fun assertionsEnabled(): Boolean = ASSERTIONS_ENABLED
}
