package unnamed

/**
 * Reports whether the holder is active and its parent handle, which may be null.
 */
interface ActiveState {
    public val isActive: Boolean

    public val parentHandle: f31?
}
