package com.taltalia.qvplayer.publico.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A local date and time to the second, as the player SDK and the device records carry it. Text
 * forms: "yyyy-MM-dd HH:mm:ss" (toString) and "yyyy-MM-ddTHH:mm:ss" (parseXml, the device CGI
 * form); both are read by the String constructor.
 */
public class QvDateTime implements Serializable {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public QvDateTime() {
        this(Calendar.getInstance());
    }

    public QvDateTime(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public QvDateTime(Calendar calendar) {
        set(calendar);
    }

    public QvDateTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        set(calendar);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-ddTHH:mm:ss", the XML time "yyyy-MM-ddtHH:mm:ssz" or
     * "yyyy-MM-dd"; a missing time part is 00:00:00. Text that is not a date gives the current time.
     */
    public QvDateTime(String time) {
        try {
            String[] parts = time.trim().split("[-: Tt/]+");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
            hour = parts.length > 3 ? Integer.parseInt(parts[3]) : 0;
            minute = parts.length > 4 ? Integer.parseInt(parts[4]) : 0;
            second = parts.length > 5 ? Integer.parseInt(parts[5].replaceAll("\\D.*", "")) : 0;
        } catch (Exception e) {
            set(Calendar.getInstance());
        }
    }

    private void set(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar;
    }

    /**
     * Milliseconds since the epoch (local time zone).
     */
    public long parseTime() {
        return toCalendar().getTimeInMillis();
    }

    public String parseXml() {
        return String.format(java.util.Locale.ENGLISH, "%04d-%02d-%02dT%02d:%02d:%02d", year, month, day, hour, minute, second);
    }

    /**
     * Below 0 when this time is before other, 0 when equal, above 0 when after.
     */
    public int compare(QvDateTime other) {
        return Long.compare(parseTime(), other.parseTime());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QvDateTime)) return false;
        return parseTime() == ((QvDateTime) o).parseTime();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(parseTime());
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }
}
