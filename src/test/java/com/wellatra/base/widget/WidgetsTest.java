/*
 * Exercises three widgets inside plain Robolectric activities. The tab strip test builds a strip
 * above a pager, taps its tab views directly, and checks the pager position, the tab colors and
 * when the listener fires. The month tests derive expected heights and touch points from a
 * Sunday-first, seven-column grid whose square cells are the view width divided by seven. The tap
 * helper draws the month first and then sends a down and an up touch at a cell centre.
 */
package com.wellatra.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.base.R;
import com.wellatra.base.widget.calendar.DateIntervalPickerView;
import com.wellatra.base.widget.calendar.MonthDateView;
import com.wellatra.common.widget.CustomViewPager;
import com.wellatra.ke.widget.ScrollViewChangeTextTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.DateItem;

/** The tab strip over its pager, a month's height, the date interval picker. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * A page whose view is a bare TextView, which is enough for the strip to host three fragments.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(inflater.getContext());
        }
    }

    @Test
    public void tabStripSwitchesThePagerAndTellsItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        ScrollViewChangeTextTab tabs = new ScrollViewChangeTextTab(activity, Robolectric.buildAttributeSet().build());
        CustomViewPager pager = new CustomViewPager(activity);
        // Fragments shown in a pager need a container id, so the pager is given a generated one.
        pager.setId(View.generateViewId());
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        tabs.initScrollTab(activity.getFragmentManager(), new String[]{"广东", "深圳", "请选择"},
                new Fragment[]{new Page(), new Page(), new Page()});
        tabs.setViewPager(pager);
        List<Integer> selected = new ArrayList<>();
        tabs.setmOnTabPageChangeListener(new ScrollViewChangeTextTab.TabPageChangeListener() {
            public void onTabSelected(int position) { selected.add(position); }
            public void onTabScrolled(int position, float offset, int pixels) { }
            public void onTabScrollStateChanged(int state) { }
        });
        // The strip's first child holds one TextView per title, in title order.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // After the third tab is tapped, it reads 0xFF666666 and the first tab reads 0xFF2589FF.
        assertEquals(0xFF666666, ((TextView) strip.getChildAt(2)).getCurrentTextColor());
        assertEquals(0xFF2589FF, ((TextView) strip.getChildAt(0)).getCurrentTextColor());

        // With scrolling turned off a tap still moves the pager, but the listener is not told, so
        // the list keeps only the earlier 2.
        tabs.setCanScroll(false);
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(List.of(2), selected);

        // Built without an attribute set, the strip colors its single tab with the same
        // 0xFF666666.
        ScrollViewChangeTextTab inCode = new ScrollViewChangeTextTab(activity);
        inCode.initScrollTab(activity.getFragmentManager(), new String[]{"城市"}, new Fragment[]{new Page()});
        assertEquals(0xFF666666, ((TextView) ((ViewGroup) inCode.getChildAt(0)).getChildAt(0)).getCurrentTextColor());
    }

    private static Date day(int dayOfMonth) {
        return new GregorianCalendar(2024, Calendar.MARCH, dayOfMonth, 9, 0).getTime();
    }

    /** Taps the day in a March 2024 grid (1 March is a Friday: sixth column). */
    private static void tap(MonthDateView month, int dayOfMonth) {
        // createBitmap rejects a zero height, so the extra pixel keeps the bitmap valid even
        // before the view has a height.
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight() + 1, Bitmap.Config.ARGB_8888)));
        // Worked example: day 5 gives index 9, which is column 2, row 1, so the touch lands at 2.5
        // cells across and 1.5 cells down.
        int cell = month.getWidth() / 7, index = dayOfMonth - 1 + 5;
        float x = (index % 7 + 0.5f) * cell, y = (index / 7 + 0.5f) * cell;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void monthViewTakesTheHeightOfItsNewTargetMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MonthDateView month = new MonthDateView(activity);
        month.setData(new DateItem());
        month.setTargetDate(new GregorianCalendar(2024, Calendar.FEBRUARY, 1).getTime());
        activity.setContentView(month);
        shadowOf(Looper.getMainLooper()).idle();
        // February 2024 starts on a Thursday (index 4) and has 29 days: 33 cells fill five rows of
        // width / 7.
        assertEquals(month.getWidth() / 7 * 5, month.getHeight());
        month.setTargetDate(day(1));
        shadowOf(Looper.getMainLooper()).idle();
        // March 2024 has 5 leading cells plus 31 days, 36 cells in all, which fill six rows.
        assertEquals(month.getWidth() / 7 * 6, month.getHeight());
    }

    @Test
    public void intervalPickerPicksStartAndEndAndRefusesOneOverTheMaximum() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateIntervalPickerView picker = new DateIntervalPickerView(activity);
        activity.setContentView(picker);
        picker.setCurrentDate(day(10));
        picker.setMaxDayInterval(7);
        List<String> told = new ArrayList<>();
        picker.setOnCheckMaxDayIntervalListener(max -> told.add("max " + max));
        picker.setOnDateIntervalPickedListener((start, end) -> told.add("picked"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView months = picker.findViewById(R.id.rv_date);
        // Adapter position 12 of the month list is taken as March 2024; the view holder exists
        // only because the looper was idled and the list laid out.
        MonthDateView march = months.findViewHolderForAdapterPosition(12).itemView.findViewById(R.id.month_date_view);

        tap(march, 5);
        assertEquals(day(5), picker.getStartTime());
        // Day 12 after a start of day 5 spans eight days counting both ends, one over the maximum
        // of 7, so it is refused and the max listener is told.
        tap(march, 12);
        assertNull(picker.getEndTime());
        // Day 11 spans exactly seven days, so it is accepted as the end and the picked listener
        // fires.
        tap(march, 11);
        assertEquals(day(11), picker.getEndTime());
        // Exactly one refusal and one pick are reported, in that order.
        assertEquals(List.of("max 7", "picked"), told);
    }
}
