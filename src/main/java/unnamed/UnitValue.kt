/*
 * A singleton whose only member returns "kotlin.Unit" from toString.
 */
package unnamed

object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
