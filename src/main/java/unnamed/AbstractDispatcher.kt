/*
 * Declares an internal abstract class with no members or supertype.
 */
package unnamed

internal abstract class AbstractDispatcher
