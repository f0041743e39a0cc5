package com.taltalia.eye.publico.util;

import java.util.Calendar;

/**
 * Calendar sums.
 */
public class CalendarUtils {

    /** The number of days of a month, month counted from 1 (1 = January). */
    public static int getMonthDaysCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
