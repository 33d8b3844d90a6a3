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

        default void onNaviRightClick() {
        }

        default void onNaviRightSecondClick() {
        }

        default void onNaviCenterClick() {
        }

        default void onNaviExtra() {
        }
    }

    /** The title bar's views: left button, title, right text and right icon. */
    public static class NaviBar {
        private final View bar;

        NaviBar(View bar) {
            this.bar = bar;
        }

        public View getRlLeft() {
            return bar.findViewById(R.id.navi_left);
        }

        public View getRlCenter() {
            return bar.findViewById(R.id.navi_title);
        }

        public View getmTvRight() {
            return bar.findViewById(R.id.navi_right);
        }

        public View getmIvRight() {
            return bar.findViewById(R.id.navi_right_icon);
        }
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

    /** The screen's title bar, or null when it has none. */
    public NaviBar getNaviBar() {
        View bar = activity.findViewById(R.id.navi_bar);
        return bar == null ? null : new NaviBar(bar);
    }

    /** Tells the listener of clicks on the bar's views that the screen has. */
    public void setListener(OnNaviListener listener) {
        onClick(R.id.navi_left, v -> listener.onNaviLeftClick());
        onClick(R.id.navi_right, v -> listener.onNaviRightClick());
        onClick(R.id.navi_right_icon, v -> listener.onNaviRightSecondClick());
        onClick(R.id.navi_title, v -> listener.onNaviCenterClick());
    }

    private void onClick(int id, View.OnClickListener listener) {
        View view = activity.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
