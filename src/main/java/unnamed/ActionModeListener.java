/*
 * Hooks for a support action mode: one may supply the mode for a callback or return null, and two
 * report its start and finish.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ActionModeListener {
    @Nullable
    ContextActionMode onWindowStartingSupportActionMode(ContextActionMode.ActionModeCallback callback);

    void onSupportActionModeStarted(ContextActionMode mode);

    void onSupportActionModeFinished(ContextActionMode mode);

}
