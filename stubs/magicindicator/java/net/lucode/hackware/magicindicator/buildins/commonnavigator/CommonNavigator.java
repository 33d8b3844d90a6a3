package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractDataAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;

/**
 * Stand-in for MagicIndicator's CommonNavigator (not served): a row of the adapter's titles,
 * weighted, with its indicator drawn over them.
 */
public class CommonNavigator extends FrameLayout {

    private final LinearLayout titles;
    private AbstractDataAdapter adapter;
    private IPagerIndicator indicator;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        titles = new LinearLayout(context);
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(AbstractDataAdapter adapter) {
        this.adapter = adapter;
        titles.removeAllViews();
        // Each title gets width 0 and its adapter weight, so the row fills the navigator and never
        // scrolls; the library weights titles only in adjust mode.
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView((View) adapter.createItemView(getContext(), i),
                    new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, adapter.getItemWeight(getContext(), i)));
        }
        if (indicator != null) {
            removeView((View) indicator);
        }
        indicator = adapter.createHeaderView(getContext());
        addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(selected);
    }

    public AbstractDataAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        List<int[]> edges = new ArrayList<>();
        for (int i = 0; i < titles.getChildCount(); i++) {
            View title = titles.getChildAt(i);
            edges.add(new int[]{title.getLeft(), title.getRight()});
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(edges);
        }
    }

    /**
     * Only the indicator follows the scroll; the library also tells the titles as they are entered
     * or left.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.onSelected(i, titles.getChildCount());
            } else {
                title.onDeselected(i, titles.getChildCount());
            }
        }
        onPageScrolled(position, 0f, 0);
    }
}
