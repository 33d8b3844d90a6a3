package unnamed;

import androidx.annotation.NonNull;
import androidx.savedstate.SavedStateRegistry;

public interface SavedStateOwner extends LifecycleHost {
    /**
     * Never null by contract; owners are also lifecycle hosts.
     */
    @NonNull
    SavedStateRegistry getSavedStateRegistry();
}
