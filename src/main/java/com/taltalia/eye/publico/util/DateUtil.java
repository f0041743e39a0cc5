/*
 * Static helpers that build zero-padded date strings from numeric fields, render Dates through a
 * pattern via QvTimeUtils, step a date by one day, and compare Calendars by calendar day or by
 * gaps between them. They also test whether a time of day falls inside a window, including the
 * do-not-disturb window read from SpUtil. The methods share no state: each creates its own
 * Calendar, formatter or LocalTime values.
 */
package com.taltalia.eye.publico.util;

import com.taltalia.core.R;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DateUtil {

    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";

    public static String toStandFormat(int year, int month, int day) {
        return toStandFormat(year, month, day, 0, 0, DATE_FORMAT_YYYY_MM_DD);
    }

    public static String toStandFormat(int year, int month, int day, int hour, int minute) {
        return toStandFormat(year, month, day, hour, minute, "yyyy-MM-dd HH:mm");
    }

    /**
     * Pads each field below 10 with one leading zero, so month 3 and hour 9 become "03" and "09".
     * Only the two known patterns are handled, and any other format string returns null.
     */
    public static String toStandFormat(int year, int month, int day, int hour, int minute, String format) {
        String yearString = year + "";
        String monthString = (month < 10 ? "0" : "") + month;
        String dayString = (day < 10 ? "0" : "") + day;
        String hourString = (hour < 10 ? "0" : "") + hour;
        String minuteString = (minute < 10 ? "0" : "") + minute;

        switch (format) {
            case DATE_FORMAT_YYYY_MM_DD:
                return yearString + "-" + monthString + "-" + dayString;
            case "yyyy-MM-dd HH:mm":
                return yearString + "-" + monthString + "-" + dayString + " " + hourString + ":" + minuteString;
        }
        return null;
    }

    public static String converToYearMonthAndDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months are zero-based, hence the +1. Fields are not padded and are joined with
        // " - ".
        return calendar.get(Calendar.YEAR) + " - " + (calendar.get(Calendar.MONTH) + 1) + " - " + calendar.get(Calendar.DATE);
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds, then picks one message. More than
     * one day uses the plural day string, exactly one day uses the single-day string, and
     * otherwise hours are shown. A leftover under an hour rounds up to 1 hour: 120 gives m=2, so
     * the hour string gets 1. Zero seconds gives 0 hours, and 90000 gives d=1, so the single-day
     * string is used.
     */
    public static String convertSecondToDay(int seconds) {
        int d = seconds / 86400;
        int h = seconds % 86400 / 3600;
        int m = seconds % 86400 % 3600 / 60;
        int s = seconds % 86400 % 3600 % 60;
        if (d > 1) {
            return String.format(QvBaseApp.getInstance().getString(R.string.K9469_MFA_CodeTime), d);
        }
        if (d > 0) {
            return String.format(QvBaseApp.getInstance().getString(R.string.K9470_MFA_CodeTimeDay), d);
        }
        if (h > 0) {
            return String.format(QvBaseApp.getInstance().getString(R.string.K9471_MFA_CodeTimeHour), h);
        }
        if (m > 0 || s > 0) {
            return String.format(QvBaseApp.getInstance().getString(R.string.K9471_MFA_CodeTimeHour), 1);
        }
        return String.format(QvBaseApp.getInstance().getString(R.string.K9471_MFA_CodeTimeHour), 0);
    }

    public static String convertToXmlEndTime(Date parse) {
        String time = parseDateToStr(parse, DATE_FORMAT_YYYY_MM_DD);
        // Keeps only the date part and appends a fixed late-evening suffix to cover the whole day.
        return time + "t23:59:55z";
    }

    public static String convertToXmlStartTime(Date parse) {
        String date = parseDateToStr(parse, DATE_FORMAT_YYYY_MM_DD);
        // Keeps only the date part and appends a fixed early-morning suffix.
        return date + "t00:00:05z";
    }

    public static String convertToXmlTime(Date time) {
        return parseDateToStr(time, "yyyy-MM-dd't'HH:mm:ss'z'");
    }

    public static Calendar getCalendarByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Returns the short standard-time name of the device's default zone, because daylight is
        // passed as false.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    public static int getCurrentWeek() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the result is 0 for Sunday
        // through 6 for Saturday.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * A null, empty or one-element list counts as one day. Every later entry is compared with the
     * first, and isSameDay treats null entries as matching.
     */
    public static Boolean getIsSameDay(List<Calendar> calendarList) {
        if (null == calendarList || calendarList.size() <= 1) return true;
        Calendar tempCalendar = calendarList.get(0);
        for (int i = 1; i < calendarList.size(); i++) {
            Calendar calendar = calendarList.get(i);
            if (!isSameDay(tempCalendar, calendar)) {
                return false;
            }
        }
        return true;
    }

    public static Calendar getLatestCalendarWithInterval(List<Calendar> calendarList) {
        if (null == calendarList || calendarList.size() <= 1) return null;
        // Sorts the caller's list in place, newest first, so the caller sees the new order.
        calendarList.sort(((o1, o2) -> o2.compareTo(o1)));

        Calendar tempCalendar = calendarList.get(0);
        // Walks adjacent pairs and returns the newer one of the first pair more than 3000 ms
        // apart. For times 10000, 9000 and 5000 ms, the first gap is 1000, so the walk moves on;
        // the next gap is 4000, so the 9000 entry is returned. It returns null when no such gap
        // exists.
        for (int i = 1; i < calendarList.size(); i++) {
            Calendar currCalendar = calendarList.get(i);
            if (tempCalendar.getTimeInMillis() - currCalendar.getTimeInMillis() > 3000) {
                return tempCalendar;
            } else {
                tempCalendar = calendarList.get(i);
            }
        }
        return null;
    }

    public static Date getSpecifiedDayAfter(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // Calendar is lenient by default, so day+1 past the month's end rolls into the next month.
        c.set(Calendar.DATE, day + 1);
        return c.getTime();
    }

    public static Date getSpecifiedDayBefore(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // The same leniency rolls day 0 back to the last day of the previous month.
        c.set(Calendar.DATE, day - 1);
        return c.getTime();
    }

    /**
     * All three strings are parsed with the same HH:mm:ss formatter, so they share one base day.
     * Both bounds count as inside. A window that crosses midnight (start after end) never matches
     * except at its bounds. Unparsable input throws ParseException.
     */
    public static boolean isEffectiveDate(String nowTime, String startTime, String deadTime) throws ParseException {

        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

        Date now = format.parse(nowTime);
        Date date1 = format.parse(startTime);
        Date date2 = format.parse(deadTime);
        if (now.getTime() == date1.getTime() || now.getTime() == date2.getTime()) {
            return true;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(now);

        Calendar begin = Calendar.getInstance();
        begin.setTime(date1);

        Calendar end = Calendar.getInstance();
        end.setTime(date2);

        return date.after(begin) && date.before(end);

    }

    public static boolean isSameDay(Calendar date1, Calendar date2) {
        if (null == date1 || null == date2) {
            return true;
        }
        return date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) &&
                date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH) &&
                date1.get(Calendar.DATE) == date2.get(Calendar.DATE);
    }

    /**
     * Expects the stored value as "HH:mm-HH:mm". A value missing '-' or ':' throws an index or
     * number exception.
     */
    public static boolean noDisturbIsEffectiveDate() {//NOSONAR
        String setDisturbTime = SpUtil.getInstance().getNoDisturbTime();
        String startTime = setDisturbTime.split("-")[0];
        String endTime = setDisturbTime.split("-")[1];

        int startHour = Integer.parseInt(startTime.split(":")[0]);
        int startMinute = Integer.parseInt(startTime.split(":")[1]);

        int endHour = Integer.parseInt(endTime.split(":")[0]);
        int endMinute = Integer.parseInt(endTime.split(":")[1]);

        LocalTime nowTime = LocalTime.now();
        // Drops seconds so the comparison works at minute precision.
        LocalTime nowTimeMinute = LocalTime.of(nowTime.getHour(), nowTime.getMinute());
        LocalTime startTimeMinute = LocalTime.of(startHour, startMinute);
        LocalTime endTimeMinute = LocalTime.of(endHour, endMinute);
        // Both ends are inclusive. If start is after end, the window crosses midnight: with start
        // 22:00 and end 07:00, a time of 23:30 matches the second clause. Equal start and end
        // means the window is always active.
        return (nowTimeMinute.isAfter(startTimeMinute) && nowTimeMinute.isBefore(endTimeMinute)) ||
                (startTimeMinute.isAfter(endTimeMinute) && (nowTimeMinute.isAfter(startTimeMinute) || nowTimeMinute.isBefore(endTimeMinute))) ||
                nowTimeMinute.equals(startTimeMinute) || nowTimeMinute.equals(endTimeMinute) || startTimeMinute.equals(endTimeMinute);
    }

    /**
     * Delegates the formatting to QvTimeUtils.date2String with the given pattern.
     */
    public static String parseDateToStr(Date date, String dateFormat) {//NOSONAR
        return QvTimeUtils.date2String(date, dateFormat);
    }
}
