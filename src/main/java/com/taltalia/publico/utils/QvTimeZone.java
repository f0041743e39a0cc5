package com.taltalia.publico.utils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The phone's time zone in the servers' form, for example "gmt+08:00" or "gmt-03:30".
 */
public class QvTimeZone {

    public static String getCurrentTimeZone() {
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.ENGLISH, "gmt%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }
}
