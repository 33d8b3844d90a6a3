/*
 * Shows a vertical list of 24 month items, from twelve months before a given date to eleven months
 * after it, and passes range-picking settings and results to and from a DateIntervalAdapter. Every
 * constructor calls init, which builds the list and the adapter, so the delegating getters and
 * setters work right after construction. setCurrentDate fills in the months and updateSelectDate
 * hands a range to the adapter. Both then scroll to the adapter's selected position, or to index
 * 12, the current month, when the adapter reports -1.
 */
package com.wellatra.base.widget.calendar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.base.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ColorDividerItemDecoration;
import unnamed.DateIntervalAdapter;
import unnamed.DateItem;

public class DateIntervalPickerView extends LinearLayout {

    /**
     * A single static formatter, shared by all instances, turns each month date into
     * year-and-month text using the default locale.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
    private RecyclerView rvDate;
    private DateIntervalAdapter adapter;
    private Date currentDate;

    public DateIntervalPickerView(Context context) {
        super(context);
        init();
    }

    public DateIntervalPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateIntervalPickerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DateIntervalPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The inflated layout is added as a child of this LinearLayout. It must contain rv_date,
        // because the next line looks it up and the later calls use it.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.common_date_interval_picker_view, null));
        rvDate = findViewById(R.id.rv_date);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvDate.setLayoutManager(linearLayoutManager);
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_15);
        ColorDividerItemDecoration dividerItemDecoration = new ColorDividerItemDecoration(getResources().getColor(R.color.color_e1e0e6),
                1,
                margin, margin, 0);
        rvDate.addItemDecoration(dividerItemDecoration);
        adapter = new DateIntervalAdapter();
        rvDate.setAdapter(adapter);
    }

    public OnDateIntervalPickedListener getOnDateIntervalPickedListener() {
        return adapter.getOnDateIntervalPickedListener();
    }

    public void setOnDateIntervalPickedListener(OnDateIntervalPickedListener onDateIntervalPickedListener) {
        adapter.setOnDateIntervalPickedListener(onDateIntervalPickedListener);
    }

    public void setMaxDayInterval(int maxDayInterval) {
        adapter.setMaxDayInterval(maxDayInterval);
    }

    public void setMaxMonthInterval(int maxMonthInterval) {
        adapter.setMaxMonthInterval(maxMonthInterval);
    }

    public void setOnCheckMaxDayIntervalListener(OnMaxDayIntervalExceededListener onCheckMaxDayIntervalListener) {
        adapter.setOnMaxDayIntervalExceededListener(onCheckMaxDayIntervalListener);
    }

    public Date getStartTime() {
        return adapter.getStartTime();
    }

    public Date getEndTime() {
        return adapter.getEndTime();
    }

    /**
     * The range goes to the adapter first, so that getSelectedPosition already reflects it when
     * the scroll position is chosen.
     */
    public void updateSelectDate(Date startTime, Date endTime) {
        adapter.updateSelectDate(startTime, endTime);

        rvDate.scrollToPosition(adapter.getSelectedPosition() == -1 ? 12 : adapter.getSelectedPosition());

    }

    /**
     * currentDate must not be null, because Calendar.setTime reads it.
     */
    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        // 构造前后各一年的月份数据
        calendar.add(Calendar.YEAR, -1);
        // Stepping back a year and one more month lets the loop add a month before each item. For
        // a current month M, item 0 is M-12, item 12 is M and item 23 is M+11.
        calendar.add(Calendar.MONTH, -1);

        List<DateItem> datas = new ArrayList<>();
        for (int i = 0; i < 24; ++i) {
            DateItem item = new DateItem();
            // Calendar.add keeps the day of the month where it fits and clamps it otherwise, so a
            // 31st becomes the last day of a shorter month and stays lower after that. Each item
            // carries this full date, while its text shows only the year and month.
            calendar.add(Calendar.MONTH, 1);
            item.setDate(calendar.getTime());
            item.setDateText(sdf.format(item.getDate()));
            // Start and end days of -1 and a null selection mark an item with no chosen range.
            // MonthDateView shades a range only when both days are above 0.
            item.setStartDay(-1);
            item.setEndDay(-1);
            item.setStartSelected(false);
            item.setEndSelected(false);
            item.setSelectedDate(null);
            datas.add(item);
        }
        adapter.clearItems();
        adapter.setItems(datas);

        // A freshly built list usually has no selection, so this normally lands on index 12, the
        // current month.
        rvDate.scrollToPosition(adapter.getSelectedPosition() == -1 ? 12 : adapter.getSelectedPosition());

    }

    /**
     * Receives the picked start and end dates. It is registered on the adapter through
     * setOnDateIntervalPickedListener.
     */
    public interface OnDateIntervalPickedListener {
        void onDateIntervalPicked(Date startTime, Date endTime);
    }

    /**
     * Receives the configured maximum day interval. It is registered on the adapter through
     * setOnCheckMaxDayIntervalListener.
     */
    public interface OnMaxDayIntervalExceededListener {
        void onMaxDayIntervalExceeded(int maxDayInterval);
    }
}
