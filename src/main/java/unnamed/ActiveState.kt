/*
 * Declares an activity flag with an optional parent handle, plus an Active marker object.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle

interface ActiveState {
    public val isActive: Boolean

    public val parentHandle: DisposableHandle?
}

internal object Active : NotCompleted {
    override fun toString(): String = "Active"
}
