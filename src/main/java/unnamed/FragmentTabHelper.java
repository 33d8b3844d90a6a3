/*
 * Builds, inside the given container, a vertical layout with a row of text tabs above a frame, and
 * puts the selected tab's fragment into that frame. The fragments and tabs arrays run in parallel:
 * tab i shows the label tabs[i] and opens fragments[i], which is added with tabs[i] as its tag.
 * The constructor only builds the views. Nothing is selected until selectTab is called, either by
 * code or by a tab click.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.base.R;

/**
 * A row of tabs over a frame showing the selected tab's fragment (tagged with the tab's name).
 */
public class FragmentTabHelper {
    private final Activity activity;
    private final Fragment[] fragments;
    private final String[] tabs;
    private final LinearLayout tabRow;
    private final FrameLayout frame;

    private FragmentTabHelper(Activity activity, ViewGroup container, Fragment[] fragments, String[] tabs) {
        this.activity = activity;
        this.fragments = fragments;
        this.tabs = tabs;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        tabRow = new LinearLayout(activity);
        frame = new FrameLayout(activity);
        // The frame needs an id so that the fragment transaction in selectTab can target it. A
        // generated id avoids clashing with ids from the layouts.
        frame.setId(View.generateViewId());
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = new TextView(activity);
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, DimensionUtils.dp(activity, 12), 0, DimensionUtils.dp(activity, 12));
            // A copy of i that the click lambda can capture, since the loop variable itself cannot
            // be captured.
            int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            // A width of 0 with weight 1 splits the row evenly among the tabs.
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(tabRow);
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(root);
    }

    public static FragmentTabHelper create(Activity activity, ViewGroup container, Fragment[] fragments, String[] tabs) {
        return new FragmentTabHelper(activity, container, fragments, tabs);
    }

    public FragmentTabHelper selectTab(int index) {
        // Colors every tab: the one at index turns blue and all the others black.
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            ((TextView) tabRow.getChildAt(i)).setTextColor(activity.getResources().getColor(
                    i == index ? R.color.font_blue : R.color.font_black));
        }
        // replace removes whatever fragment the frame holds and adds the chosen one.
        // commitNowAllowingStateLoss runs the change at once, even after the activity's state has
        // been saved. An index outside the arrays throws here, after the tabs have already been
        // recolored.
        activity.getFragmentManager().beginTransaction()
                .replace(frame.getId(), fragments[index], tabs[index]).commitNowAllowingStateLoss();
        return this;
    }
}
