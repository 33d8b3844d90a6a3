/*
 * A named marker whose toString wraps the name, so Symbol("abc") prints <abc>.
 */
package unnamed

class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
