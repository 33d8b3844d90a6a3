/*
 * Backs a list of month views that together pick a date interval. Taps from each MonthDateView
 * reach onDayPicked, which updates startTime and endTime. markItems then rewrites the start and
 * end days of every DateItem and redraws the whole list. updateSelectDate sets both ends from
 * outside, and getSelectedPosition finds the list position of the start's month.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatra.base.R;
import com.wellatra.base.widget.calendar.DateIntervalPickerView;
import com.wellatra.base.widget.calendar.MonthDateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The months of DateIntervalPickerView. The first tap picks the start; a later day picks the end
 * unless the interval is longer than the maximum days (inclusive) or months (0: no maximum); an
 * earlier day, or a tap after a whole interval, starts again.
 */
public class DateIntervalAdapter extends RecyclerView.Adapter<DateIntervalAdapter.MonthHolder> {

    private final List<DateItem> items = new ArrayList<>();
    private DateIntervalPickerView.OnDateIntervalPickedListener onDateIntervalPickedListener;
    private DateIntervalPickerView.OnMaxDayIntervalExceededListener onMaxDayIntervalExceededListener;
    /**
     * 0 or less means no day limit. Days are counted inclusively, so a start and end on the same
     * day count as 1.
     */
    private int maxDayInterval;
    /**
     * 0 or less means no month limit; the value is compared with the difference of the month
     * indexes.
     */
    private int maxMonthInterval;
    private Date startTime;
    private Date endTime;

    public DateIntervalPickerView.OnDateIntervalPickedListener getOnDateIntervalPickedListener() {
        return onDateIntervalPickedListener;
    }

    public void setOnDateIntervalPickedListener(DateIntervalPickerView.OnDateIntervalPickedListener listener) {
        this.onDateIntervalPickedListener = listener;
    }

    public void setOnMaxDayIntervalExceededListener(DateIntervalPickerView.OnMaxDayIntervalExceededListener listener) {
        this.onMaxDayIntervalExceededListener = listener;
    }

    public void setMaxDayInterval(int maxDayInterval) {
        this.maxDayInterval = maxDayInterval;
    }

    public void setMaxMonthInterval(int maxMonthInterval) {
        this.maxMonthInterval = maxMonthInterval;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * Either date may be null. No listener is called.
     */
    public void updateSelectDate(Date startTime, Date endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        markItems();
    }

    /** The month holding the start, or -1. */
    public int getSelectedPosition() {
        // The null check on startTime sits in the loop condition, so a null start returns -1
        // without looking at any month.
        for (int i = 0; startTime != null && i < items.size(); i++) {
            if (monthIndex(items.get(i).getDate()) == monthIndex(startTime)) {
                return i;
            }
        }
        return -1;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the list rather than replacing it; call clearItems first to start over.
     */
    public void setItems(List<DateItem> items) {
        this.items.addAll(items);
        markItems();
    }

    /** A day tapped in one of the months. */
    void onDayPicked(Date day) {
        // A new interval starts on the first tap, on any tap once an end exists, or on a day
        // before the start. A tap on the start itself falls through and makes a one-day interval.
        if (startTime == null || endTime != null || day.before(startTime)) {
            startTime = day;
            endTime = null;
        } else {
            // half a day over the difference of the midnights absorbs a daylight-saving hour
            long days = TimeUnit.MILLISECONDS.toDays(dayStart(day) - dayStart(startTime) + TimeUnit.HOURS.toMillis(12)) + 1;
            // An interval that is too long keeps the start and the end as they were and skips
            // markItems; only the listener hears of it, with the limit.
            if (maxDayInterval > 0 && days > maxDayInterval) {
                if (onMaxDayIntervalExceededListener != null) {
                    onMaxDayIntervalExceededListener.onMaxDayIntervalExceeded(maxDayInterval);
                }
                return;
            }
            // With a limit of 3 and a January start, any day in April or later (a difference of 3)
            // is refused without telling anyone.
            if (maxMonthInterval > 0 && monthIndex(day) - monthIndex(startTime) >= maxMonthInterval) {
                return;
            }
            endTime = day;
            if (onDateIntervalPickedListener != null) {
                onDateIntervalPickedListener.onDateIntervalPicked(startTime, endTime);
            }
        }
        markItems();
    }

    /**
     * With no start, start is Integer.MAX_VALUE, so no month matches it or lies inside the
     * interval. With no end, end equals start, so only the start month is inside. Start the 20th
     * of January, end the 5th of March: January gets 20 to 31, February 1 to its last day, March 1
     * to 5.
     */
    private void markItems() {
        for (DateItem item : items) {
            int month = monthIndex(item.getDate());
            int start = startTime == null ? Integer.MAX_VALUE : monthIndex(startTime);
            int end = endTime == null ? start : monthIndex(endTime);
            // This calendar only supplies the item month's last day for months that lie wholly
            // inside the interval.
            Calendar c = Calendar.getInstance();
            c.setTime(item.getDate());
            item.setStartSelected(month == start);
            item.setEndSelected(endTime != null && month == end);
            boolean inside = month >= start && month <= end;
            item.setStartDay(!inside ? -1 : month == start ? day(startTime) : 1);
            // A month that has a start but no end gets endDay -1, so only the start day shows.
            item.setEndDay(!inside || endTime == null ? -1 : month == end ? day(endTime) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        notifyDataSetChanged();
    }

    /**
     * Year times 12 plus month gives indexes whose difference counts months: December of one year
     * and January of the next differ by 1.
     */
    private static int monthIndex(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
    }

    private static int day(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Midnight of the date in the default time zone, so the hour of a tap does not change the day
     * count.
     */
    private static long dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_date_interval_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        DateItem item = items.get(position);
        holder.month.setText(item.getDateText());
        holder.days.setTargetDate(item.getDate());
        holder.days.setData(item);
        // The listener is set again on each bind, so a recycled holder reports the newly bound
        // month's taps to onDayPicked.
        holder.days.setOnDateSelectChangedListener(data -> onDayPicked(data.getSelectedDate()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView month;
        final MonthDateView days;

        MonthHolder(View view) {
            super(view);
            month = view.findViewById(R.id.tv_month);
            days = view.findViewById(R.id.month_date_view);
        }
    }
}
