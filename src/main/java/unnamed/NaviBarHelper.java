package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.wellatra.base.R;

/**
 * Drives the title bar of a base screen: its title, colours and left-button clicks.
 */
public class NaviBarHelper {

    public interface OnNaviListener {
        void onNaviLeftClick();
    }

    private final Activity activity;

    public NaviBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        ((TextView) activity.findViewById(R.id.navi_title)).setText(title);
    }

    /**
     * Colours the bar and its title; darkStatusBar asks for dark status-bar icons.
     */
    public void setColors(int backgroundColor, int titleColor, boolean darkStatusBar) {
        activity.findViewById(R.id.navi_bar).setBackgroundColor(backgroundColor);
        ((TextView) activity.findViewById(R.id.navi_title)).setTextColor(titleColor);
        ((TextView) activity.findViewById(R.id.navi_left)).setTextColor(titleColor);
        if (darkStatusBar) {
            StatusBarHelper.setDarkMode(activity);
        }
    }

    public void setListener(OnNaviListener listener) {
        activity.findViewById(R.id.navi_left).setOnClickListener(v -> listener.onNaviLeftClick());
    }
}
