/*
 * Holds one calendar event: a title, a description, begin and end times, a reminder lead in
 * minutes, and read and write permission flags. The constructor is private, so instances come only
 * from newInstance and are filled by chaining the add methods, each of which returns the same
 * object. Call order matters: addBeginAndEndTime overwrites both endTime and remindMinutes, so any
 * addEndTime or setRemindMinutes meant to win must come after it.
 */
package com.wellatra.base.common.systemcalendar;

import com.wellatra.base.vo.BaseVO;

/**
 * 日历事件
 * 包括权限、日历标题、日历内容、比较时间这些
 * 仅为日历服务
 */

public class SystemCalendarVO extends BaseVO {
    /**
     * 新建SystemCalendarVO
     */
    public static SystemCalendarVO newInstance() {
        return new SystemCalendarVO();
    }

    /**
     *判断是否有读日历控件权限
     */
    private boolean readCalendarPermission;
    /**
     *判断是否有写日历控件权限
     */
    private boolean writeCalendarPermission;

    /**
     * Private, so newInstance is the only way to create one.
     */
    private SystemCalendarVO() {
    }

    private String title;  //标题
    private String description; //描述信息
    private long beginTime; // 开始时间
    private long endTime;  // 结束时间
    private long remindMinutes; // 开始多少分钟之前提醒

    /**
     * 添加开始时间,结束时间默认是开始时间+2秒，提醒时间为开始前三分钟
     */
    public SystemCalendarVO addBeginAndEndTime(long beginTime) {
        this.beginTime = beginTime;
        // The default end is two seconds after the begin time, so times are in milliseconds; for
        // example, a begin of 1000000 gives an end of 1002000.
        this.endTime = beginTime + 2000;
        // The reminder is set to 3 minutes here, and setRemindMinutes can replace it later.
        this.remindMinutes = 3;
        return this;
    }

    /**
     * 添加开始时间，结束时间以及提醒时间需要另外赋值
     */
    public SystemCalendarVO addBeginTime(long beginTime) {
        // Leaves endTime and remindMinutes untouched, so on a fresh instance they stay 0 until
        // they are set separately.
        this.beginTime = beginTime;
        return this;
    }

    /**
     * 添加事件简介
     */
    public SystemCalendarVO addDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * 添加结束时间，即日历事件过期时间
     */
    public SystemCalendarVO addEndTime(long endTime) {
        // Replaces any end time derived by addBeginAndEndTime.
        this.endTime = endTime;
        return this;
    }

    /**
     * 添加事件标题
     */
    public SystemCalendarVO addTitle(String title) {
        this.title = title;
        return this;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getRemindMinutes() {
        return remindMinutes;
    }

    public String getTitle() {
        return title;
    }

    public boolean isReadCalendarPermission() {
        return readCalendarPermission;
    }

    public boolean isWriteCalendarPermission() {
        return writeCalendarPermission;
    }

    public void setReadCalendarPermission(boolean readCalendarPermission) {
        this.readCalendarPermission = readCalendarPermission;
    }

    public void setRemindMinutes(long remindMinutes) {
        this.remindMinutes = remindMinutes;
    }

    public void setWriteCalendarPermission(boolean writeCalendarPermission) {
        this.writeCalendarPermission = writeCalendarPermission;
    }
}
