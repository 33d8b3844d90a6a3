/*
 * Declares an open exception class adding nothing to ExceptionBaseParent.
 */
package unnamed

public open class ExceptionBase : ExceptionBaseParent()
