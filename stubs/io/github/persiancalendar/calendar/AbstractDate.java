// Stand-in for the persiancalendar library (io.github.persiancalendar:calendar, not served by Maven Central): a date of one calendar, convertible through its Julian day number.
package io.github.persiancalendar.calendar;

public abstract class AbstractDate {

    protected final int year;
    protected final int month;
    protected final int dayOfMonth;

    protected AbstractDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() {
        return year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public abstract long toJdn();
}
