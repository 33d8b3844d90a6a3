/*
 * An open subclass of BaseProgression that declares no members of its own.
 */
package unnamed

internal open class DefaultProgression : BaseProgression()
