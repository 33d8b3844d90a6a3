package unnamed

import java.util.ArrayList

/**
 * Returns [value] as is.
 */
internal fun identity(value: Any? = null): Any? = value

/**
 * Accumulates [value] into [list]: a single value is kept as is, several values are held in an `ArrayList`.
 */
internal fun accumulate(list: Any?, value: Any?): Any? {
    // A value must not be a list itself
    if (CoroutineDebug.assertionsEnabled() && value is List<*>) throw AssertionError()
    // A null accumulator yields the value itself, so a single entry never allocates a list.
    return when {
        list == null -> identity(value)
        // An existing ArrayList is appended to in place and returned, so callers must keep using
        // the result.
        list is ArrayList<*> -> identity((list as ArrayList<Any?>).apply { this += value })
        else -> identity(ArrayList<Any?>(4).apply {
            this += list
            this += value
        })
    }
}
