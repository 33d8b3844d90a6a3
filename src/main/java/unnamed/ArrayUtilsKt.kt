/*
 * Helpers that give a typed array as an Array<Any?> and wrap one element in a one-item list.
 */
package unnamed

import java.util.Arrays
import java.util.Collections

internal fun <T> Array<T>.copyToArrayOfAny(isVarargs: Boolean): Array<Any?> =
    if (isVarargs && javaClass == Array<Any?>::class.java)
        /**
         * A varargs array whose runtime class is already Object[] is reused as is; any other array
         * is copied.
         */
        this as Array<Any?>
    else
        Arrays.copyOf(this, size, Array<Any?>::class.java)

internal fun <T> singletonList(element: T): List<T> =
    Collections.singletonList(element)
