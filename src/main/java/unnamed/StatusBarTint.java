package unnamed;

import android.app.Activity;

/**
 * Tints the status bar of a screen whose status bar is translucent.
 */
public class StatusBarTint {

    private final Activity activity;

    public StatusBarTint(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
    }

    public void setDarkMode(boolean dark) {
        if (dark) {
            StatusBarHelper.setDarkMode(activity);
        } else {
            StatusBarHelper.setLightMode(activity);
        }
    }

    public void setStatusBarColor(int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
