/*
 * Open class with no members; subclasses inherit only its type.
 */
package unnamed

public open class ExceptionBaseParent
