/*
 * Declares a read-only, covariant holder exposing a single value property.
 */
package unnamed

public interface ValueHolder<out T> {
    public val value: T
}
