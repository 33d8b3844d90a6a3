/*
 * Reads and writes start and end margins of layout params. From API 17 it uses the platform's
 * layout-direction-aware methods.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public final class MarginCompat {
    public static void setMarginStart(ViewGroup.MarginLayoutParams lp, int marginStart) {
        if (Build.VERSION.SDK_INT >= 17) {
            lp.setMarginStart(marginStart);
        } else {
            lp.leftMargin = marginStart;
        }

    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams lp, int marginEnd) {
        if (Build.VERSION.SDK_INT >= 17) {
            lp.setMarginEnd(marginEnd);
        } else {
            lp.rightMargin = marginEnd;
        }

    }

    /**
     * Below API 17 there is no right-to-left layout support, so start always means left and end
     * always means right.
     */
    public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
        return Build.VERSION.SDK_INT >= 17 ? lp.getMarginStart() : lp.leftMargin;
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
        return Build.VERSION.SDK_INT >= 17 ? lp.getMarginEnd() : lp.rightMargin;
    }


}
