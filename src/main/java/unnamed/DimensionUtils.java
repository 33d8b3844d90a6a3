/*
 * Converts dp to pixels by the display density, rounding for the int form: 10 dp at density 2.75
 * is 27.5, which rounds to 28.
 */
package unnamed;

import android.content.Context;

/**
 * Screen size and dp-to-pixel conversion.
 */
public class DimensionUtils {

    public static int dp(Context context, int dp) {
        return Math.round(dpF(context, dp));
    }

    public static float dpF(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
