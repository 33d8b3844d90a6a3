/*
 * getValue never returns a string; every call throws NullPointerException.
 */
package unnamed

class ValueProvider {
    fun getValue(): String {
        throw NullPointerException()
    }
}
