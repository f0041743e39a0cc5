/*
 * Parses and formats with SimpleDateFormat in the device's default time zone and English locale.
 * Each conversion without a caller-supplied format builds a new formatter. Parse failures are
 * logged and become 0 or null, and a null Date formats to "".
 */
package com.taltalia.qvlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between local time strings, Date and milliseconds. The default pattern is
 * "yyyy-MM-dd HH:mm:ss". A string that does not parse gives 0 (or a null Date).
 */
public class QvTimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static SimpleDateFormat getSimpleDateFormat(String pattern) {
        // A new formatter per call, since SimpleDateFormat is not safe to share across threads.
        // The English locale keeps month and day names independent of the device language.
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    public static long string2Milliseconds(String time) {
        return string2Milliseconds(time, getSimpleDateFormat(DEFAULT_PATTERN));
    }

    /**
     * The caller owns this formatter; sharing one across threads is up to them.
     */
    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        if (time == null) return 0;
        try {
            // A failed parse gives 0, which cannot be told apart from a real epoch instant.
            return format.parse(time).getTime();
        } catch (ParseException e) {
            LogUtil.printStackTrace(e);
            return 0;
        }
    }

    public static Date string2Date(String time) {
        return string2Date(time, DEFAULT_PATTERN);
    }

    public static Date string2Date(String time, String pattern) {
        if (time == null) return null;
        try {
            return getSimpleDateFormat(pattern).parse(time);
        } catch (ParseException e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    public static String date2String(Date date) {
        return date2String(date, DEFAULT_PATTERN);
    }

    public static String date2String(Date date, String pattern) {
        if (date == null) return "";
        return getSimpleDateFormat(pattern).format(date);
    }

    public static String milliseconds2String(long milliseconds) {
        // Formats in the default pattern and the device's time zone; e.g. 0 becomes the local time
        // of the epoch.
        return date2String(new Date(milliseconds));
    }

    public static Date milliseconds2Date(long milliseconds) {
        return new Date(milliseconds);
    }

    public static Calendar getCalendarByDate(Date date) {
        // A null date leaves the calendar at the current time.
        Calendar calendar = Calendar.getInstance();
        if (date != null) calendar.setTime(date);
        return calendar;
    }
}
