/*
 * Abstract internal subclass of AbstractDispatcher that adds no members of its own.
 */
package unnamed

internal abstract class DispatcherBase : AbstractDispatcher()
