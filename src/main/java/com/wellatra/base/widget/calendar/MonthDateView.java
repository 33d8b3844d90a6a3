/*
 * Draws one month as a grid of square cells with seven columns, Sunday first, and turns taps into
 * day selections. targetDate sets the month. calculateLines runs in both onMeasure and onDraw to
 * derive the first weekday, the day count and the row count, so the measured height and the drawn
 * grid agree. The DateItem given to setData supplies the start day, the end day and their selected
 * flags, which decide each cell's background and label. A tap that moves less than 20 px writes
 * the picked date into that item and hands the item to the listener.
 */
package com.wellatra.base.widget.calendar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.wellatra.common.R;

import java.util.Calendar;
import java.util.Date;

import unnamed.DateItem;

/**
 * 支持可滑动日历组件的单月view
 */

public class MonthDateView extends View implements View.OnTouchListener {

    private static final String TAG = "MonthDateView";
    /**
     * 选中日期改变监听器
     */
    private OnDateSelectChangedListener onDateSelectChangedListener;
    /**
     * 当前月份的每日字体
     */
    private int fontSize = 48;
    private Paint dayNormalFontPaint;
    private Paint dayCheckFontPaint;
    private Paint blackSmallFontPaint;
    private Paint whiteSmallFontPaint;
    private Paint todayBgPaint;
    private Paint linePaint;
    /**
     * Fills the start and end cells.
     */
    private Paint vertexBgPaint;
    /**
     * Fills the cells that lie between the start day and the end day.
     */
    private Paint scopeDaysBgPaint;
    private Date targetDate;
    private Calendar targetCalendar = Calendar.getInstance();
    private Calendar todayCalendar = Calendar.getInstance();
    /**
     * Scratch calendar moved to day 1 of the target month by calculateLines.
     */
    private Calendar cdrFirstDay = Calendar.getInstance();
    private Calendar selectedDay = Calendar.getInstance();
    /**
     * Holds the target month at midnight. onDraw changes only its day, so that it can be compared
     * with today.
     */
    private Calendar tmpCalendar = Calendar.getInstance();
    private RectF dateBgRect = new RectF();

    /**
     * target月份中第一天是星期几
     */
    private int dayOfWeek;

    /**
     * target月份中一共多少天
     */
    private int daysOfMonth;

    /**
     * Number of grid rows that the month needs, derived in calculateLines.
     */
    private int lines;

    /**
     * Where the last ACTION_DOWN landed, used to tell a tap from a swipe.
     */
    private float preX;
    private float preY;
    /**
     * Must be set through setData before the first draw, because onDraw reads it with no null
     * check.
     */
    private DateItem data;
    /**
     * 可触摸的最大高度 Y
     */
    private float lastY;

    public MonthDateView(Context context) {
        super(context);
        init();
    }

    public MonthDateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MonthDateView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MonthDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Rows are the blank cells before day 1 plus the days, divided by 7 and rounded up.
     * Calendar.SUNDAY is 1, so a month starting on a Sunday has no blanks. For example, 31 days
     * starting on a Saturday (7) gives 31 + 6 = 37 cells, which is 6 rows, while 28 days starting
     * on a Sunday gives 4 rows.
     */
    private void calculateLines() {
        cdrFirstDay.setTime(targetDate);
        cdrFirstDay.set(Calendar.DAY_OF_MONTH, 1);

        dayOfWeek = cdrFirstDay.get(Calendar.DAY_OF_WEEK);

        daysOfMonth = cdrFirstDay.getActualMaximum(Calendar.DAY_OF_MONTH);
        lines = daysOfMonth / 7 + (daysOfMonth % 7 > 0 ? 1 : 0);

        if (dayOfWeek > Calendar.SUNDAY) {
            lines = (daysOfMonth + dayOfWeek - 1) / 7 + ((daysOfMonth + dayOfWeek - 1) % 7 > 0 ? 1 : 0);
        }
    }

    private void init() {

        // Today is cut to midnight, so that the equality check in onDraw matches a midnight
        // tmpCalendar.
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);

        // targetDate has no initializer, so inside a constructor this branch always runs and the
        // target becomes the current moment.
        if (targetDate == null) {
            targetDate = new Date();
            targetCalendar.setTime(targetDate);
        }

        resetTmpCalendar();

        dayNormalFontPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        dayNormalFontPaint.setColor(Color.BLACK);
        dayNormalFontPaint.setTextSize(fontSize);
        dayNormalFontPaint.setTextAlign(Paint.Align.CENTER);

        dayCheckFontPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        dayCheckFontPaint.setColor(Color.WHITE);
        dayCheckFontPaint.setTextSize(fontSize);
        dayCheckFontPaint.setTextAlign(Paint.Align.CENTER);

        blackSmallFontPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        blackSmallFontPaint.setColor(Color.BLACK);
        // The integer arithmetic gives 48 / 3 * 2 = 32 for the smaller label text.
        blackSmallFontPaint.setTextSize(fontSize / 3 * 2);
        blackSmallFontPaint.setTextAlign(Paint.Align.CENTER);

        whiteSmallFontPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        whiteSmallFontPaint.setColor(Color.WHITE);
        whiteSmallFontPaint.setTextSize(fontSize / 3 * 2);
        whiteSmallFontPaint.setTextAlign(Paint.Align.CENTER);

        todayBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        todayBgPaint.setColor(Color.parseColor("#F8F8F8"));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(1);

        vertexBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        vertexBgPaint.setColor(getResources().getColor(R.color.color_2589ff));

        scopeDaysBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        scopeDaysBgPaint.setColor(Color.parseColor("#1A2589FF"));

        // The view handles its own taps in onTouch.
        setOnTouchListener(this);
    }

    /**
     * tmpCalendar is the target at midnight. selectedDay keeps the target's time of day, which
     * then carries into the picked date.
     */
    private void resetTmpCalendar() {
        tmpCalendar.setTime(targetCalendar.getTime());
        tmpCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tmpCalendar.set(Calendar.MINUTE, 0);
        tmpCalendar.set(Calendar.SECOND, 0);
        tmpCalendar.set(Calendar.MILLISECOND, 0);

        selectedDay.setTime(targetCalendar.getTime());
    }

    public OnDateSelectChangedListener getOnDateSelectChangedListener() {
        return onDateSelectChangedListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Cells use integer division, so with a 1080 px width each cell is 154 px and the 2 px on
        // the right stay empty. lastY stores the grid height that onTouch uses to limit taps.
        calculateLines();

        // 循环绘制全部方块
        final float width = getWidth() / 7;
        lastY = width * lines;
        final float hw = width / 2.0F;

        float txtX; //文字X坐标
        float txtY; //文字Y坐标

        for (int i = 0; i < lines; i++) {
            // The day in row i and column j is 7i - (dayOfWeek - 1) + j + 1, and the loop stops a
            // row once that passes the month's last day. For example, if day 1 is a Wednesday (4),
            // the first-row cells j = 0 to 2 are skipped and j = 3 shows day 1.
            for (int j = 0; j < 7 && (7 * i - (dayOfWeek - 1) + (j + 1)) <= daysOfMonth; j++) {
                // 第一行中跳过第一天之前的方块
                if (i != 0 || dayOfWeek <= Calendar.SUNDAY || j >= (dayOfWeek - 1)) {

                    //第几天
                    if (j == 0) {
                        txtX = hw;
                    } else {
                        txtX = (j + 1) * width - hw;
                    }
                    // Each position is the cell centre. drawText treats y as the baseline, so the
                    // number sits just above the centre, and the labels go lower, at five sixths
                    // of the cell.
                    txtY = (i + 1) * width - hw;

                    int tmpDayOfMonth = (7 * i - (dayOfWeek - 1) + (j + 1));
                    // tmpCalendar takes a day only when that day's number matches today's. The
                    // full equals check below then also requires the same year and month, so "今天"
                    // appears only in today's own month.
                    if (tmpDayOfMonth == todayCalendar.get(Calendar.DAY_OF_MONTH)) {
                        tmpCalendar.set(Calendar.DAY_OF_MONTH, tmpDayOfMonth);
                    }

                    //如果是选中日期，画选中日期
                    if ((data.isStartSelected() && tmpDayOfMonth == data.getStartDay()) ||
                            (data.isEndSelected() && tmpDayOfMonth == data.getEndDay())) {
                        dateBgRect.set(j * width, i * width, (j + 1) * width, (i + 1) * width);
                        canvas.drawRect(dateBgRect, vertexBgPaint);
                        canvas.drawText((data.isEndSelected() && tmpDayOfMonth == data.getEndDay()) ? "结束" : "起始", txtX,
                                (i + 1) * width - width / 6.0F, whiteSmallFontPaint);
                    } else if (tmpDayOfMonth == todayCalendar.get(Calendar.DAY_OF_MONTH) && tmpCalendar.equals(todayCalendar)) {
                        dateBgRect.set(j * width, i * width, (j + 1) * width, (i + 1) * width);
                        canvas.drawRect(dateBgRect, todayBgPaint);
                        canvas.drawText("今天", txtX, (i + 1) * width - width / 6.0F, blackSmallFontPaint);
                    } else if (data.getStartDay() > 0 && data.getEndDay() > 0 &&
                            tmpDayOfMonth >= data.getStartDay() && tmpDayOfMonth <= data.getEndDay()) {
                        dateBgRect.set(j * width, i * width, (j + 1) * width, (i + 1) * width);
                        canvas.drawRect(dateBgRect, scopeDaysBgPaint);
                    }

                    // Selected start and end days use the white paint so they show on the filled
                    // cell; every other day uses black.
                    canvas.drawText(String.valueOf(7 * i - (dayOfWeek - 1) + (j + 1)), txtX, txtY
                            , ((7 * i - (dayOfWeek - 1) + (j + 1)) == data.getStartDay() && data.isStartSelected()
                                    || (7 * i - (dayOfWeek - 1) + (j + 1)) == data.getEndDay() && data.isEndSelected()
                            ) ? dayCheckFontPaint : dayNormalFontPaint);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "onMeasure(" + widthMeasureSpec + ", " + heightMeasureSpec + ")");
        // The height is the integer cell width times the row count, which keeps the cells square.
        // For example, a width of 1080 with 6 rows gives 154 * 6 = 924 px. This raw pixel value is
        // passed straight to setMeasuredDimension.
        calculateLines();
        // 根据指定月中天数的总行数调整高度
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec) / 7;
        heightMeasureSpec = width * lines;

        Log.d(TAG, "getMeasureWidth() ==> " + getMeasuredWidth());
        Log.d(TAG, "onMeasure() ==> targetDate = " + targetDate);
        Log.d(TAG, "onMeasure() ==> heightMeasureSpec = " + heightMeasureSpec + ", lines = " + lines);

        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), heightMeasureSpec);
    }

    /**
     * Returning true for every event keeps the gesture stream coming, which ACTION_UP needs in
     * order to arrive after ACTION_DOWN.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                preX = event.getX();
                preY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 移动距离过大视为滑动，不处理点击
                if (Math.abs(event.getX() - preX) > 20 ||
                        Math.abs(event.getY() - preY) > 20) {
                    return true;
                }

                float x = event.getX();
                float y = event.getY();

                //如果x,y在selectable区域内，代表可处理
                // The pixels right of the seventh column, left by the integer cell width, pick nothing.
                if (x > 0 && x < getWidth() / 7 * 7 && y > 0 && y < lastY) {

                    // 计算点击位置所在的行和列
                    float xIndex = x / (getWidth() / 7);
                    float yIndex = y / (getWidth() / 7);
                    // Rounding and then bumping up gives the ceiling, the 1-based row and column. For
                    // example, 1.3 becomes 2 and 1.7 becomes 2.
                    int row = Math.round(yIndex);
                    if (row < yIndex) {
                        row++;
                    }

                    int column = Math.round(xIndex);
                    if (column < xIndex) {
                        column++;
                    }

                    // Example: if day 1 is a Wednesday (dayOfWeek 4), a tap in row 1, column 4
                    // gives 7 - 3 - 3 = 1, and a tap in row 2, column 1 gives 14 - 6 - 3 = 5.
                    int tmpDay = (7 * row)// 所在行最后一个方块的序号
                            - (7 - column) // 减去该行点击位置之后的方块数
                            - (dayOfWeek - 1); //减去第一天之前的空白方块
                    // Taps on the blank cells before day 1 or after the last day are consumed but
                    // select nothing.
                    if (tmpDay < 1 || tmpDay > daysOfMonth) {
                        return true;
                    }

                    // With no listener set, a tap changes nothing, not even the item's selected
                    // date.
                    if (onDateSelectChangedListener != null) {
                        // selectedDay keeps the target's year, month and time of day, and only its
                        // day changes. The item is updated before the callback, so the listener
                        // reads the pick from it.
                        selectedDay.set(Calendar.DAY_OF_MONTH, tmpDay);
                        data.setSelectedDate(selectedDay.getTime());
                        onDateSelectChangedListener.onDateSelectChanged(data);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * This only stores the reference and requests no redraw, so a change shows up on the next
     * draw.
     */
    public void setData(DateItem data) {
        this.data = data;
    }

    public void setOnDateSelectChangedListener(OnDateSelectChangedListener onDateSelectChangedListener) {
        this.onDateSelectChangedListener = onDateSelectChangedListener;
    }

    /**
     * targetDate must not be null, because Calendar.setTime reads it. Resetting updates
     * tmpCalendar and selectedDay to the new month.
     */
    public void setTargetDate(Date targetDate) {
        this.targetDate = targetDate;
        targetCalendar.setTime(targetDate);
        resetTmpCalendar();
        // The new month may need another row count, and so another height.
        requestLayout();
        invalidate();
    }

    /**
     * Receives the same DateItem that was given to setData, with its selected date just set to the
     * tapped day.
     */
    public interface OnDateSelectChangedListener {
        void onDateSelectChanged(DateItem data);
    }
}
