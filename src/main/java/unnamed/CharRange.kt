/*
 * Declares an empty interface that only extends CharRangeBase.
 */
package unnamed

public interface CharRange : CharRangeBase {
    // empty
}
