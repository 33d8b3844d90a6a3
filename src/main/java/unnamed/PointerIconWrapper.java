/*
 * Holds a pointer icon as a plain Object so that code can pass it around on any API level.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

import androidx.annotation.RestrictTo;

public final class PointerIconWrapper {
    public Object pointerIcon;

    public PointerIconWrapper(Object pointerIcon) {
        this.pointerIcon = pointerIcon;
    }

    public static PointerIconWrapper wrapSystemIcon(Context context, int iconType) {
        // PointerIcon.getSystemIcon is only called from API 24; below that, the wrapper holds
        // null.
        return Build.VERSION.SDK_INT >= 24 ?
                new PointerIconWrapper(PointerIcon.getSystemIcon(context, iconType)) :
                new PointerIconWrapper(null);
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public Object getPointerIcon() {
        return pointerIcon;
    }
}
