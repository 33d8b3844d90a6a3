/*
 * A horizontally scrolling tab strip driven by a ViewPager. initScrollTab builds a LinearLayout of
 * TextView cells from a title array and measures each title's text bounds into mTextViewRectList.
 * setViewPager then attaches a page listener and an adapter built from the FragmentManager and
 * fragment array that initScrollTab stored. While pages scroll, the listener moves and resizes an
 * indicator between neighbouring titles' text widths, and dispatchDraw paints it above a bottom
 * divider. Call initScrollTab before setViewPager, because the listener and the adapter read the
 * widths, rects and fragments it sets.
 */
package com.wellatra.ke.widget;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.wellatra.common.R;
import com.wellatra.common.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimensionUtils;
import unnamed.TabFragmentAdapter;
import unnamed.EmptyUtils;

/**
 * 切换 tab效果，
 * 如果有图片icon,需要重新 init图片，可以调用 {@link #setTabIcon(List, Drawable)}
 */
public class ScrollViewChangeTextTab extends HorizontalScrollView {
    private int mTabItemTextColor;
    private int mTabItemTextSize;
    private int mSelectTabItemTextColor;
    private Paint mPaint;
    private int mLineHeight;
    /**
     * Every constructor runs init, which replaces this with the divider-height attribute (default
     * 1 pixel).
     */
    private int mDownLineHeight = 5;//下面的线的高度
    private int mDownLineColor;
    private int mLineColor;
    /**
     * Width in pixels of each tab cell; it is also the step between tabs when placing the
     * indicator and scrolling the strip.
     */
    private int mTabWidth;
    private Context mContext;
    private CustomViewPager mViewPager;
    private String[] mTabArray;
    private LinearLayout mTabsContainer;
    private int mCurrentTab;
    private TabPageChangeListener mOnTabPageChangeListener;
    /**
     * Screen width taken in init, not the view's own width; used to spread the tabs and as the
     * divider's length.
     */
    private int mTabContainerWidth;
    /**
     * A third of the 75dp base width, computed before tabs are spread, added to every scroll
     * target.
     */
    private int mTabScrollWidth;
    /**
     * The indicator's bounds; mLineRight holds a width, not an edge, since dispatchDraw adds
     * mLineLeft to it.
     */
    private int mLineBottom;
    private int mLineTop;
    private int mLineLeft;
    private int mLineRight;

    /**
     * 没移动动态顶部的tab 距离 左边的距离
     */
    private int currentPoistionLeft;
    private FragmentManager mFragmentManager;
    //选项卡下线的宽度
    private int mDownLineWidth = 0;
    private Fragment[] mFragmentArray;
    private int mTabContainerColor;
    /**
     * 固定的tabWidth 不随文字宽度改变
     */
    private int mTabFixedScrollWidth;
    /**
     * Mutable static defaults read by init, so changing them only affects views constructed
     * afterwards.
     */
    public static class TabColorRes{
        public static int tabItemTextColor = R.color.color_666666;
        public static int selectTabItemTextColor = R.color.color_2589ff;
        public static int lineColor = R.color.color_tab_line;
    }


    public ScrollViewChangeTextTab(Context context) {
        super(context);
        this.mContext = context;
        init(null);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScrollViewChangeTextTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        init(attrs);
    }

    public ScrollViewChangeTextTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }

    public ScrollViewChangeTextTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(attrs);
    }


    /**
     * Each styled attribute falls back to a default colour or size when absent; the TypedArray is
     * recycled before the paint is created.
     */
    private void init(AttributeSet attributeSet) {
        final TypedArray typedArray = mContext.obtainStyledAttributes(attributeSet, R.styleable.ScrollViewTabStyle);
        mTabItemTextColor = typedArray.getColor(R.styleable.ScrollViewTabStyle_svtTabTextColor,
                mContext.getResources().getColor(TabColorRes.tabItemTextColor));
        mTabItemTextSize = typedArray.getDimensionPixelSize(R.styleable.ScrollViewTabStyle_svtTabTextSize,
                DimensionUtils.dp(mContext, 16));
        mSelectTabItemTextColor = typedArray.getColor(R.styleable.ScrollViewTabStyle_svtSelectTextColor,
                mContext.getResources().getColor(TabColorRes.selectTabItemTextColor));
        mLineHeight = typedArray.getDimensionPixelSize(R.styleable.ScrollViewTabStyle_svtUnderlineHeight,
                DimensionUtils.dp(mContext, 3));
        mLineColor = typedArray.getColor(R.styleable.ScrollViewTabStyle_svtUnderlineColor, mContext.getResources().getColor(TabColorRes.lineColor));
        mTabContainerColor = typedArray.getColor(R.styleable.ScrollViewTabStyle_svtTabBackground, Color.WHITE);
        mDownLineHeight = typedArray.getDimensionPixelSize(R.styleable.ScrollViewTabStyle_svtTabDividerHeight, 1);
        mDownLineColor = typedArray.getColor(R.styleable.ScrollViewTabStyle_svtTabDividerColor, mContext.getResources().getColor(R.color.color_e1e0e6));
        typedArray.recycle();
        mTabContainerWidth = DimensionUtils.getScreenWidth(mContext);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    /**
     * Example at density 3: base width 225px; with a 1080px screen and 3 tabs, 675 < 1080, so each
     * tab becomes 360px; with 5 tabs, 1125 > 1080, widths stay 225 and the strip scrolls.
     */
    private void initTabContainer() {
        //每一个 button的宽度
        mTabWidth = DimensionUtils.dp(mContext, 75);
        mTabScrollWidth = mTabWidth / 3;
        mTabsContainer = new LinearLayout(mContext);
        mTabsContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setBackgroundColor(mTabContainerColor);
        //所有Item的总宽度小于容器宽度时，平分容器宽度
        if (mTabContainerWidth > mTabWidth * mTabArray.length && mTabArray.length != 0) {
            mTabWidth = mTabContainerWidth / mTabArray.length;
        }
    }

    /**
     * 页面滚动监听
     */
    public void setViewPager(CustomViewPager viewPager) {
        // Each callback below returns early while the pager's isCanScroll is false, so the
        // indicator, selection and listener calls all stop.
        this.mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if (!mViewPager.isCanScroll()) {
                    return;
                }
                // Example: tabs 360px, text widths 120 and 200, position 0, offset 0.5: gap 120,
                // move offset (120+120+80)*0.5=160, left 280, width 120+80*0.5=160; at offset 1
                // left is 440, the centred start of tab 1.
                currentPoistionLeft = (mTabWidth - getPositionTabWidth(position)) / 2;
                mLineLeft = position * mTabWidth + currentPoistionLeft + getPositonTabMoveOffset(position, positionOffset);
                mLineRight = getMoveTabChangeWidth(position, positionOffset);
                invalidate();
                if (mOnTabPageChangeListener != null) {
                    mOnTabPageChangeListener.onTabScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (!mViewPager.isCanScroll()) {
                    return;
                }
                tabSelect(position);
                tabTextScrollX(position);
                if (mOnTabPageChangeListener != null) {
                    mOnTabPageChangeListener.onTabSelected(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (!mViewPager.isCanScroll()) {
                    return;
                }
                if (mOnTabPageChangeListener != null) {
                    mOnTabPageChangeListener.onTabScrollStateChanged(state);
                }
            }
        });
        // The adapter uses the manager and fragments stored by initScrollTab.
        final TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(mFragmentManager, mFragmentArray);
        mViewPager.setAdapter(tabFragmentAdapter);

    }

    /**
     * Interpolates the indicator width linearly from this tab's width to the next tab's width as
     * the offset goes from 0 to 1.
     */
    private int getMoveTabChangeWidth(int position, float positionOffset) {
        //xp 差的宽度随着偏移量动
        int xpMoveWidth = (int) ((getPositionTabWidth(position + 1) - getPositionTabWidth(position)) * positionOffset);
        return getPositionTabWidth(position) + xpMoveWidth;
    }

    /**
     * 跟着移动变化
     *
     * @param position
     * @return
     */
    private int getPositionTabWidth(int position) {
        //如果 运行中的改变了DownLineWidth,后续不再变化
        if (mDownLineWidth != 0) {
            // Checked before the rect lookup, so this override applies even when the rect list is
            // empty.
            return mDownLineWidth;
        }
        // position + 1 on the last page is clamped to the last rect, so interpolation toward a
        // missing tab keeps the last width.
        Rect textViewRect = mTextViewRectList.get(position >= mTabArray.length ? mTabArray.length - 1 : position);
        if (textViewRect == null) {
            return 0;
        }
        //如果设置了固定lineWidth,后续不再变化
        if (mTabFixedScrollWidth != 0) {
            return mTabFixedScrollWidth;
        }
        return textViewRect.width();
    }

    /**
     * Distance the indicator has travelled: the path from its current centred start to the next
     * tab's centred start, scaled by the offset; the half-gap uses integer division before
     * scaling.
     */
    private int getPositonTabMoveOffset(int position, float positionOffset) {
        //( currentPoistionLeft + linewidth + (移动组件宽度 -linewidth)/2）* positionOffset
        float moveOffset = (currentPoistionLeft + getPositionTabWidth(position) + (mTabWidth - getPositionTabWidth(position + 1)) / 2) * positionOffset;
        return (int) moveOffset;
    }

    /**
     * Requires setViewPager to have run first.
     */
    public void setCanScroll(boolean canScroll) {
        mViewPager.setCanScroll(canScroll);
    }

    /**
     * One text-bounds Rect per tab, in the same order as the container's children.
     */
    private List<Rect> mTextViewRectList = new ArrayList<>();

    /**
     * The Integer is unboxed into mTabFixedScrollWidth; 0 means use each title's measured width.
     */
    private void addAllTab(Integer fixedScrollWidth) {
        mTabFixedScrollWidth = fixedScrollWidth;
        for (int i = 0; i < mTabArray.length; i++) {
            TextView textView = new TextView(mContext);
            textView.setTextColor(mTabItemTextColor);
            // Each cell is mTabWidth wide and 50dp tall, so every tab has the same width
            // regardless of its text.
            textView.setLayoutParams(new ViewGroup.LayoutParams(mTabWidth, DimensionUtils.dp(mContext, 50)));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setPadding(DimensionUtils.dp(mContext, 10), 0, DimensionUtils.dp(mContext, 10), 0);
            textView.setText(mTabArray[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabItemTextSize);
            // Measures only the text; the 10dp side padding is not included in the indicator
            // width.
            calculationTextViewRect(mTabArray[i], mTabItemTextSize);
            if (textView.getParent() != null) {
                ((ViewGroup) textView.getParent()).removeAllViews();
            }
            // Each listener keeps its own index, which must match the child's position.
            textView.setOnClickListener(new TabClickListener(i));
            mTabsContainer.addView(textView);
        }
    }

    /**
     * 添加到mTextViewRectList,最后一个位置
     */
    private void calculationTextViewRect(String title, int tabItemTextSize) {
        calculationTextViewRect(title, tabItemTextSize, -1);
    }

    /**
     * changePosition -1 appends; any other value replaces the rect at that index, which must
     * already exist.
     */
    private void calculationTextViewRect(String title, int tabItemTextSize, int changePosition) {
        Rect bounds = new Rect();
        mPaint.setTextSize(tabItemTextSize);
        mPaint.getTextBounds(title, 0, title.length(), bounds);
        if (changePosition == -1) {
            mTextViewRectList.add(bounds);
        } else {
            mTextViewRectList.remove(changePosition);
            mTextViewRectList.add(changePosition, bounds);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawing after the children keeps the divider and indicator on top of the tab cells.
        super.dispatchDraw(canvas);
        mPaint.setColor(mDownLineColor);
        canvas.drawRect(new Rect(0, getMeasuredHeight() - mDownLineHeight, mTabContainerWidth, getMeasuredHeight()), mPaint);
        mPaint.setColor(mLineColor);
        // The indicator is inset 6dp on each side of its computed span.
        canvas.drawRect(new Rect(mLineLeft + DimensionUtils.dp(getContext(), 6), mLineTop, mLineRight + mLineLeft - DimensionUtils.dp(getContext(), 6), mLineBottom), mPaint);
    }

    public void setCurrentItem(int currentItem) {
        // Jumps without animation; the pager listener then recolours and scrolls the strip when
        // the page changes.
        mViewPager.setCurrentItem(currentItem, false);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    private int mSelecTabIndex = 0;

    /**
     * Each child's colour is set by index first, then replaced according to its text: titles equal
     * to "请选择" get the normal colour and all others the selected colour.
     */
    public void tabSelect(int index) {
        mSelecTabIndex = index;
        for (int u = 0; u < mTabsContainer.getChildCount(); u++) {
            TextView tv_tab_title = (TextView) mTabsContainer.getChildAt(u);
            tv_tab_title.setTextColor(u == mSelecTabIndex ? mSelectTabItemTextColor : mTabItemTextColor);
            if ("请选择".equals(tv_tab_title.getText())) {
                tv_tab_title.setTextColor(mTabItemTextColor);
            } else {
                tv_tab_title.setTextColor(mSelectTabItemTextColor);
            }
        }
    }

    /**
     * 改变 title 地方颜色
     */
    public void setThemeColor(int sellectColor, int textColor) {
        // The indicator and the selected title share one colour; invalidate redraws the indicator
        // with it.
        mLineColor = sellectColor;
        mSelectTabItemTextColor = sellectColor;
        mTabItemTextColor = textColor;
        tabSelect(mSelecTabIndex);
        invalidate();
    }

    /**
     * Rewrites every child's text from mTabArray and re-measures its rect in place, so indicator
     * widths follow the new titles; any icon span set earlier is lost.
     */
    public void refreshTabTitle(int index, String str) {
        setTabItemValuePosition(index, str);
        if (mTabsContainer != null) {
            for (int c = 0; c < mTabsContainer.getChildCount(); c++) {
                TextView tv_tab_title = (TextView) mTabsContainer.getChildAt(c);
                tv_tab_title.setText(mTabArray[c]);
                calculationTextViewRect(mTabArray[c], mTabItemTextSize, c);
                if ("请选择".equals(tv_tab_title.getText())) {
                    tv_tab_title.setTextColor(mTabItemTextColor);
                } else {
                    tv_tab_title.setTextColor(mSelectTabItemTextColor);
                }
            }
        }
    }

    /**
     * Moving forward scrolls only from index 2; moving back only while index < length - 2. Example
     * with 225px tabs: forward to index 4 scrolls to 2*225+75=525.
     */
    private void tabTextScrollX(int index) {
        if (index > mCurrentTab) {
            if (index >= 2) {
                scrollText(index);
            }
        } else {
            if (index < mTabArray.length - 2) {
                scrollText(index);
            }
        }
        mCurrentTab = index;
    }

    private void scrollText(int index) {
        // For index 0 or 1 the target is negative, and smoothScrollTo clamps it to the start.
        smoothScrollTo((index - 2) * mTabWidth + mTabScrollWidth, 0);
    }

    public void initScrollTab(FragmentManager fragmentManager, String[] tab, Fragment[] fragmentArray) {
        // Passing 0 keeps indicator widths tied to the measured text.
        initScrollTab(fragmentManager, tab, fragmentArray, 0);
    }

    /**
     * 添加所有的view 到controller
     */
    public void initScrollTab(FragmentManager fragmentManager, String[] tab, Fragment[] fragmentArray, Integer fixedScrollWidth) {
        // Call once: HorizontalScrollView allows only one direct child, and addView below adds the
        // container.
        this.mFragmentManager = fragmentManager;
        this.mTabArray = tab;
        this.mFragmentArray = fragmentArray;
        // Fill-viewport stretches the container to the view's width when the tabs are narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Must precede addAllTab, which sizes each cell with the tab width computed here.
        initTabContainer();
        addAllTab(fixedScrollWidth);
        addView(mTabsContainer);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each bound is set only while zero, so the first non-zero measurement fixes the
        // indicator's vertical position above the divider.
        if (mLineTop == 0) {
            mLineTop = getMeasuredHeight() - mLineHeight - mDownLineHeight;
        }
        // Before any paging, the indicator is placed centred under the first tab using its text
        // width.
        if ((mLineRight == 0 || mLineLeft == 0) && mTextViewRectList.size() > 0) {
            Rect firstTabRect = mTextViewRectList.get(0);
            if (firstTabRect != null) {
                mLineRight = firstTabRect.width();
            }
            mLineLeft = (mTabWidth - (firstTabRect != null ? firstTabRect.width() : 0)) / 2;
        }
        if (mLineBottom == 0) {
            mLineBottom = getMeasuredHeight() - mDownLineHeight;
        }
    }

    /**
     * A click selects the tab visually and then moves the pager to it without animation.
     */
    public class TabClickListener implements OnClickListener {
        public int tabIndex;

        public TabClickListener(int index) {
            this.tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            tabSelect(tabIndex);
            setCurrentItem(tabIndex);
        }
    }

    /**
     * Indices at or past the array length are ignored; only the array changes, not the views.
     */
    public void setTabItemValuePosition(int index, String str) {
        if (mTabArray != null && mTabArray.length > index) {
            mTabArray[index] = str;
        }
    }

    public void setTabTextStyle(boolean cleanLinecolor) {
        // Defaults to multi-line titles.
        setTabTextStyle(cleanLinecolor, false);
    }

    /**
     * cleanLinecolor 为 true 时去掉选中指示线
     */
    public void setTabTextStyle(boolean cleanLinecolor, boolean isSigleLine) {
        // A zero line height only changes the indicator if this runs before the first measure,
        // because onMeasure computes mLineTop once.
        if (cleanLinecolor) {
            mLineHeight = 0;
        }
        if (mTabsContainer != null && mContext != null) {
            for (int c = 0; c < mTabsContainer.getChildCount(); c++) {
                TextView tv_tab_title = (TextView) mTabsContainer.getChildAt(c);
                // Forces 14dp text on every tab; rects are not re-measured, so indicator widths
                // still follow the size used in addAllTab.
                tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dp(mContext, 14));
                tv_tab_title.setSingleLine(isSigleLine);
                if (isSigleLine) {
                    tv_tab_title.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    tv_tab_title.setPadding(DimensionUtils.dp(mContext, 10), DimensionUtils.dp(mContext, 8), DimensionUtils.dp(mContext, 10), DimensionUtils.dp(mContext, 10));
                } else {
                    tv_tab_title.setPadding(0, DimensionUtils.dp(mContext, 8), 0, DimensionUtils.dp(mContext, 10));
                }
            }
        }
    }

    public void setTabArrayData(String[] tab) {
        // Replaces the title array without touching the views or the rects; refreshTabTitle later
        // reads this array.
        mTabArray = tab;
        for (int u = 0; u < mTabsContainer.getChildCount(); u++) {
            TextView tv_tab_title = (TextView) mTabsContainer.getChildAt(u);
        }
    }

    /**
     * 添加图片，前提是图片已经实例化
     *
     * @param iconDrawable
     */
    public void setTabIcon(List<Integer> posiList, Drawable iconDrawable) {
        // Empty lists or a null drawable change nothing; positions beyond the child count are
        // skipped.
        if (EmptyUtils.isEmpty(posiList) || iconDrawable == null) {
            return;
        }
        int count = mTabsContainer.getChildCount();
        for (int i = 0; i < posiList.size(); i++) {
            int position = posiList.get(i);
            if (position >= count) {
                continue;
            }
            View view = mTabsContainer.getChildAt(position);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // A one-character placeholder is appended and covered by the image span, so the
                // icon sits after the title.
                String iconStr = textView.getText().toString() + "t";
                SpannableString ss = new SpannableString(iconStr);
                // The same drawable and bounds are shared by every listed tab.
                iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(),
                        iconDrawable.getIntrinsicHeight());
                ImageSpan imgSpan = new ImageSpan(iconDrawable, ImageSpan.ALIGN_BOTTOM);
                ss.setSpan(imgSpan, iconStr.length() - 1, iconStr.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(ss);


            }
        }
    }

    public void setDownLineWidth(int downLineWidth) {
        // Takes effect at the next scroll callback, since only getPositionTabWidth reads it.
        mDownLineWidth = downLineWidth;
    }

    public Fragment findFragmentByIndex(int index) {
        // Reads the array passed to initScrollTab, not the pager's adapter.
        return mFragmentArray[index];
    }


    public void setmOnTabPageChangeListener(TabPageChangeListener mOnTabPageChangeListener) {
        this.mOnTabPageChangeListener = mOnTabPageChangeListener;
    }

    /**
     * Callbacks are forwarded from the pager listener only while paging is enabled.
     */
    public interface TabPageChangeListener {
        void onTabSelected(int position);

        void onTabScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onTabScrollStateChanged(int state);

    }

}
