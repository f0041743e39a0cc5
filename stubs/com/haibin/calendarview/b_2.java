// Stand-in for com.haibin.calendarview's (obfuscated) Calendar: a day of the calendar view, year/month/day.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;

/**
 * Holds only year, month and day, while the library's Calendar also carries scheme and lunar
 * fields.
 */
public class b_2 implements Serializable {
    private int year;
    private int month;
    private int day;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && ((b_2) o).year == year && ((b_2) o).month == month && ((b_2) o).day == day;
    }

    @Override
    public int hashCode() { return (year * 100 + month) * 100 + day; }

    @Override
    public String toString() {
        return year + String.format(Locale.ENGLISH, "%02d%02d", month, day);
    }
}
