/*
 * Sets scroll limits and source view on an accessibility record only on Android versions that
 * provide each setter. On older versions every call does nothing.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityRecord;

import androidx.annotation.NonNull;

public class AccessibilityRecordCompat {
    public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
        if (Build.VERSION.SDK_INT >= 15) {
            record.setMaxScrollX(maxScrollX);
        }

    }

    public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
        if (Build.VERSION.SDK_INT >= 15) {
            record.setMaxScrollY(maxScrollY);
        }

    }

    /**
     * Ties the record to a virtual child of the view, identified by id. This needs API 16; below
     * that the source stays unset.
     */
    public static void setSource(@NonNull AccessibilityRecord record, View view, int virtualDescendantId) {
        if (Build.VERSION.SDK_INT >= 16) {
            record.setSource(view, virtualDescendantId);
        }
    }
}
