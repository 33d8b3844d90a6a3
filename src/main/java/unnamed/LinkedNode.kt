/*
 * A marker interface holding a nested marker, Canceller; neither declares any members.
 */
package unnamed

interface LinkedNode {
    interface Canceller
}
