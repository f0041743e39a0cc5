package com.taltalia.eye.sdk.qv.util;

import android.text.TextUtils;

import com.taltalia.qvplayer.publico.entity.QvDateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time strings of the SDK ("yyyy-MM-dd HH:mm:ss", or shorter down to the hour) between
 * time zones.
 */
public class QvDateTimeUtil {

    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH", "yyyy-MM-dd"
    };

    /**
     * The time (taken as UTC) as Date.toString gives it in this phone's zone, e.g.
     * "Tue Dec 15 18:00:00 GMT+08:00 2026"; "" when it can't be read.
     */
    public static String stringToDate(String time) {
        Date date = parse(time, TimeZone.getTimeZone("UTC"));
        return date == null ? "" : date.toString();
    }

    /** The time (taken as UTC) in the zone of the given offset ("+08:00"), in the same form. */
    public static String convertTimeZone(String time, String gmtOffset) {
        return convertTimeZone(time, "+00:00", gmtOffset);
    }

    /**
     * The time, read in the zone of fromOffset, in the zone of toOffset ("+08:00", "-05:30"), in
     * the same form as given. A time that can't be read is returned as it is.
     */
    public static String convertTimeZone(String time, String fromOffset, String toOffset) {
        String pattern = patternOf(time);
        if (pattern == null) return time;
        Date date = parse(time, toZone(fromOffset));
        if (date == null) return time;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(toZone(toOffset));
        return format.format(date);
    }

    /** The media time as a calendar of this phone's zone. */
    public static Calendar convertCalendar(QvDateTime dateTime) {
        return dateTime == null ? Calendar.getInstance() : dateTime.toCalendar();
    }

    private static TimeZone toZone(String offset) {
        if (TextUtils.isEmpty(offset)) return TimeZone.getTimeZone("UTC");
        String id = offset.startsWith("GMT") || offset.startsWith("UTC") ? offset : "GMT" + offset;
        return TimeZone.getTimeZone(id.replace("UTC", "GMT"));
    }

    private static String patternOf(String time) {
        if (TextUtils.isEmpty(time)) return null;
        for (String pattern : PATTERNS) {
            if (time.trim().length() == pattern.length()) return pattern;
        }
        return null;
    }

    private static Date parse(String time, TimeZone zone) {
        String pattern = patternOf(time);
        if (pattern == null) return null;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(zone);
        try {
            return format.parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
