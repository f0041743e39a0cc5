/*
 * Turns date strings into epoch milliseconds and back, in UTC for server times or the device zone
 * for local ones. Each call builds its own English-locale formatter, so no formatter is shared
 * between threads. Parsing tries several patterns in turn and returns the first match; failure is
 * logged and reported as 0, which is also the epoch itself. The remaining helpers format day
 * bounds for record searches and step a date by one calendar day.
 */
package com.taltalia.qvlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers for server (UTC) and device (local) times. Strings are "yyyy-MM-dd HH:mm:ss"
 * unless a pattern is given; a string that does not parse gives 0.
 */
public class QvDateUtil {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final String[] PARSE_PATTERNS = {PATTERN, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "HH:mm:ss"};

    private static SimpleDateFormat format(String pattern, boolean utc) {
        // Locale.ENGLISH keeps digits and separators the same whatever the device language is.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        if (utc) format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static long parse(String time, boolean utc) {
        if (time == null || time.isEmpty()) return 0;
        // Order matters, the fullest pattern first: a date-only string fails the first three
        // patterns and parses as that day's midnight, while a bare time parses on the epoch day,
        // so in UTC it equals the milliseconds since midnight.
        for (String pattern : PARSE_PATTERNS) {
            try {
                SimpleDateFormat format = format(pattern, utc);
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them into the next year; text after a matching prefix is still ignored.
                format.setLenient(false);
                return format.parse(time).getTime();
            } catch (ParseException ignored) {
            }
        }
        LogUtil.e("unparsable time: " + time);
        return 0;
    }

    /**
     * A UTC time string as milliseconds.
     */
    public static long getStringToUtcDate(String time) {
        return parse(time, true);
    }

    /**
     * A local time string as milliseconds.
     */
    public static long getStringToDate(String time) {
        return parse(time, false);
    }

    /**
     * Milliseconds as a local time string.
     */
    public static String getDateToString(long time) {
        return format(PATTERN, false).format(new Date(time));
    }

    public static String getUtcDateToString(long time, String pattern) {
        return format(pattern, true).format(new Date(time));
    }

    public static String getCurrentUtcDate() {
        return format(PATTERN, true).format(new Date());
    }

    public static String dateToStr(long time, String pattern) {
        return format(pattern, false).format(new Date(time));
    }

    public static String dateToStr(Date date, String pattern) {
        // Unlike the long overload, a null Date gives an empty string rather than a formatted
        // time.
        return date == null ? "" : format(pattern, false).format(date);
    }

    public static String date2Str(Date date) {
        return dateToStr(date, PATTERN);
    }

    public static String date2Str(Date date, String pattern) {
        return dateToStr(date, pattern);
    }

    /**
     * The start of the date's day, in the form the device's record search takes.
     */
    public static String converToXmlStartTime(Date date) {
        // The day is taken in the device zone; paired with the 23:59:59 end, the start and end
        // strings span the whole day to the second.
        return format("yyyy-MM-dd", false).format(date) + " 00:00:00";
    }

    public static String converToXmlEndTime(Date date) {
        return format("yyyy-MM-dd", false).format(date) + " 23:59:59";
    }

    public static String converToYearMonthAndDay(Date date) {
        return format("yyyy-MM-dd", false).format(date);
    }

    public static Date getSpecifiedDayBefore(Date date) {
        Calendar calendar = getCalendarByDate(date);
        // Calendar.add rolls across months and years, so the first of a month steps back to the
        // last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    public static Date getSpecifiedDayAfter(Date date) {
        Calendar calendar = getCalendarByDate(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Calendar getCalendarByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current time.
        if (date != null) calendar.setTime(date);
        return calendar;
    }
}
