/*
 * A centred TextView that the tab strip restyles through onSelected and onDeselected. Each
 * callback applies one colour and size pair, both set beforehand through the setters.
 */
package com.wellatra.ke.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import unnamed.IPagerTitleView;

/**
 * A tab title of the login strip: its colour and text size (sp) tell the selected tab.
 */
public class PagerTitleView extends TextView implements IPagerTitleView {

    private int normalColor;
    private int selectedColor;
    /**
     * Sizes are whole sp values. Unset sizes and colours stay 0, so set all four before the strip
     * selects a tab. For example, 18 selected and 14 normal make the chosen tab larger.
     */
    private int normalTextSize;
    private int selectedTextSize;

    public PagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setNormalTextSize(int size) {
        normalTextSize = size;
    }

    public void setSelectedTextSize(int size) {
        selectedTextSize = size;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
    }
}
