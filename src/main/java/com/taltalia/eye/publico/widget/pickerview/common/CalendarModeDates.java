package com.taltalia.eye.publico.widget.pickerview.common;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Dates of a picker in its calendar mode: year, month (1-12) and day, to and from Gregorian ones,
 * and the length of a month.
 */
public final class CalendarModeDates {

    private CalendarModeDates() {
    }

    public static int[] fromGregorian(CalendarMode mode, int year, int month, int day) {
        if (mode == CalendarMode.PERSIAN) {
            return JalaliDateConverter.toJalali(year, month, day);
        }
        return new int[]{year, month, day};
    }

    public static int[] toGregorian(CalendarMode mode, int year, int month, int day) {
        if (mode == CalendarMode.PERSIAN) {
            int length = JalaliDateConverter.monthLength(year, month);
            return JalaliDateConverter.toGregorian(year, month, Math.min(day, length));
        }
        return new int[]{year, month, Math.min(day, monthLength(mode, year, month))};
    }

    /** The Julian day number of a Persian date. */
    public static long persianToJdn(int year, int month, int day) {
        return JalaliDateConverter.toJdn(year, month, day);
    }

    /** The Persian year, month (1-12) and day of a Julian day number. */
    public static int[] jdnToPersian(long jdn) {
        return JalaliDateConverter.fromJdn(jdn);
    }

    public static int monthLength(CalendarMode mode, int year, int month) {
        if (mode == CalendarMode.PERSIAN) {
            return JalaliDateConverter.monthLength(year, month);
        }
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
