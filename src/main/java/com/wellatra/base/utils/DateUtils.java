/*
 * Parses a date string with a caller-supplied pattern and reports failure as a null result rather
 * than an exception. It also declares a nested holder for an interval that is split into days,
 * hours, minutes and seconds, together with its formatted text.
 */
package com.wellatra.base.utils;

import com.wellatra.base.vo.BaseVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    static {
        new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * A fresh SimpleDateFormat is created on each call, because that class keeps mutable state and
     * is not thread-safe. A string that fails to parse prints its stack trace and returns null, so
     * callers must check for null.
     */
    public static Date parseDate(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

    }

    public static class IntervalDateFormatVO extends BaseVO {
        public String formatTime;
        public int second;
        public int hour;
        public int minute;
        public int day;
    }
}
