package unnamed

internal object ActiveState : NotCompleted {
    /**
     * A single shared state; this text shows in debug output.
     */
    override fun toString(): String = "Active"
}
