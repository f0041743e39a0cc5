package com.taltalia.publico.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date conversions between the servers' and devices' text form ("yyyy-MM-dd HH:mm:ss", in UTC
 * where the name says so) and local times. Text that can't be parsed gives 0.
 */
public class QvDateUtil {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern, boolean utc) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        if (utc) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format;
    }

    private static long parse(String text, boolean utc) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        String value = text.trim().replace('T', ' ');
        // Full date-times, dates alone and times of day (on 1970-01-01) are accepted.
        String pattern = value.length() <= 8 ? "HH:mm:ss" : value.length() <= 10 ? "yyyy-MM-dd" : DEFAULT_FORMAT;
        try {
            Date date = format(pattern, utc).parse(value);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Local "yyyy-MM-dd HH:mm:ss" to milliseconds.
     */
    public static long getStringToDate(String text) {
        return parse(text, false);
    }

    /**
     * UTC "yyyy-MM-dd HH:mm:ss" to milliseconds.
     */
    public static long getStringToUtcDate(String text) {
        return parse(text, true);
    }

    /**
     * Milliseconds to local "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateToString(long time) {
        return format(DEFAULT_FORMAT, false).format(new Date(time));
    }

    public static String getUtcDateToString(long time, String pattern) {
        return format(pattern, true).format(new Date(time));
    }

    public static String dateToStr(long time, String pattern) {
        return format(pattern, false).format(new Date(time));
    }

    public static String dateToStr(Date date, String pattern) {
        return format(pattern, false).format(date);
    }

    public static String date2Str(Date date) {
        return date2Str(date, DEFAULT_FORMAT);
    }

    public static String date2Str(Date date, String pattern) {
        return format(pattern, false).format(date);
    }

    /**
     * The current time as UTC "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentUtcDate() {
        return format(DEFAULT_FORMAT, true).format(new Date());
    }

    public static String converToYearMonthAndDay(Date date) {
        return format("yyyy-MM-dd", false).format(date);
    }

    /**
     * The first second of the given day, in the devices' search form.
     */
    public static String converToXmlStartTime(Date date) {
        return format("yyyy-MM-dd", false).format(date) + " 00:00:00";
    }

    /**
     * The last second of the given day, in the devices' search form.
     */
    public static String converToXmlEndTime(Date date) {
        return format("yyyy-MM-dd", false).format(date) + " 23:59:59";
    }

    public static Calendar getCalendarByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Date getSpecifiedDayBefore(Date date) {
        return addDays(date, -1);
    }

    public static Date getSpecifiedDayAfter(Date date) {
        return addDays(date, 1);
    }

    private static Date addDays(Date date, int days) {
        Calendar calendar = getCalendarByDate(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
