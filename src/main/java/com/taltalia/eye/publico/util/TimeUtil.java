package com.taltalia.eye.publico.util;

/**
 * End times of day schedules: the app shows the end of a day as 24:00, devices keep it as 23:59.
 */
public class TimeUtil {

    /** "24:00" / "24:00:00" become "23:59" / "23:59:59"; any other time is returned as it is. */
    public static String convert24to23(String time) {
        if ("24:00".equals(time)) return "23:59";
        if ("24:00:00".equals(time)) return "23:59:59";
        return time;
    }

    /** "23:59" / "23:59:59" become "24:00" / "24:00:00"; any other time is returned as it is. */
    public static String convert23to24(String time) {
        if ("23:59".equals(time)) return "24:00";
        if ("23:59:59".equals(time)) return "24:00:00";
        return time;
    }
}
