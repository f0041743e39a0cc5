/*
 * Converts between a QvDeviceSummerTime, whose fields are strings, and the Calendar, Date and
 * WeekTimeBean values that pickers work with, and also builds display text. Date-type getters
 * build a Calendar through calendarOf, and the setters write the Calendar fields back as plain
 * numbers, so seconds are lost on the way through. Week-type getters parse the five week fields
 * straight into a WeekTimeBean, and formatWeekTime turns one into text with the locale's month
 * name and a string-resource weekday.
 */
package com.taltalia.eye.device.config.util

import android.content.Context
import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Reads and writes the start and end of a device's summer time (DST). The device keeps every
 * field as a string: by date (year, month 1..12, day, hour, minute) or by week (month 1..12, nth
 * week 1..5, weekday 0..6 from Sunday, hour, minute). Unreadable fields count as their defaults.
 */
object QvDeviceSummerTimeUtil {
    private const val DATE_FORMAT = "MM-dd HH:mm"
    private const val DEVICE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * Text is trimmed and then parsed, e.g. " 7 " gives 7, while null, "7a" or blank text gives
     * the default.
     */
    private fun String?.toIntOr(default: Int): Int = this?.trim()?.toIntOrNull() ?: default

    /** A missing year is this year. */
    private fun calendarOf(year: String?, month: String?, day: String?, hour: String?, minute: String?): Calendar {
        // Taken from a separate instance, because clear() below wipes the fields of the one being
        // built.
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        return Calendar.getInstance().apply {
            // clear() zeroes the milliseconds that set() leaves alone, so equal fields give equal
            // times. Stored months run 1..12 but Calendar counts from 0, so "3" becomes index 2.
            // Calendar is lenient by default, so day 31 of month 4 rolls over to the first of
            // month 5.
            clear()
            set(
                year.toIntOr(thisYear),
                month.toIntOr(1) - 1,
                day.toIntOr(1),
                hour.toIntOr(0),
                minute.toIntOr(0),
                0
            )
        }
    }

    /**
     * The start as a Calendar with seconds and milliseconds at zero.
     */
    fun getStartCalendarWhenDateType(dst: QvDeviceSummerTime): Calendar =
        calendarOf(dst.startYear, dst.startMonth, dst.startDay, dst.startHour, dst.startMinute)

    fun getEndCalendarWhenDateType(dst: QvDeviceSummerTime): Calendar =
        calendarOf(dst.endYear, dst.endMonth, dst.endDay, dst.endHour, dst.endMinute)

    /**
     * Never null in practice, since Calendar.time always gives a Date.
     */
    fun getStartTimeByDateType(dst: QvDeviceSummerTime): Date? = getStartCalendarWhenDateType(dst).time

    fun getEndTimeByDateType(dst: QvDeviceSummerTime): Date? = getEndCalendarWhenDateType(dst).time

    /**
     * Writes numbers without zero padding and adds 1 back to the month, e.g. month index 2, day 9
     * at 02:05 is stored as "3", "9", "2", "5"; seconds are dropped.
     */
    fun setStartTimeByDateType(dst: QvDeviceSummerTime, time: Date) {
        val calendar = Calendar.getInstance().apply { this.time = time }
        dst.startYear = calendar.get(Calendar.YEAR).toString()
        dst.startMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        dst.startDay = calendar.get(Calendar.DAY_OF_MONTH).toString()
        dst.startHour = calendar.get(Calendar.HOUR_OF_DAY).toString()
        dst.startMinute = calendar.get(Calendar.MINUTE).toString()
    }

    /**
     * Same conversion as the start setter, applied to the end fields.
     */
    fun setEndTimeByDateType(dst: QvDeviceSummerTime, time: Date) {
        val calendar = Calendar.getInstance().apply { this.time = time }
        dst.endYear = calendar.get(Calendar.YEAR).toString()
        dst.endMonth = (calendar.get(Calendar.MONTH) + 1).toString()
        dst.endDay = calendar.get(Calendar.DAY_OF_MONTH).toString()
        dst.endHour = calendar.get(Calendar.HOUR_OF_DAY).toString()
        dst.endMinute = calendar.get(Calendar.MINUTE).toString()
    }

    /** e.g. "03-29 02:00" */
    fun getStartTimeStrByDateFormat(dst: QvDeviceSummerTime): String =
        SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(getStartCalendarWhenDateType(dst).time)

    /**
     * Same MM-dd HH:mm pattern as the start text; the year is part of the Calendar but is not
     * shown.
     */
    fun getEndTimeStrByDateFormat(dst: QvDeviceSummerTime): String =
        SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(getEndCalendarWhenDateType(dst).time)

    /**
     * The device clock text ("yyyy-MM-dd HH:mm:ss") as a Calendar; now when it can't be read.
     */
    fun getcalendarWhenDateType(time: String): Calendar = Calendar.getInstance().apply {
        // parse reads from the start of the text and ignores anything after the seconds; text it
        // can't read throws, and the calendar keeps the current time.
        try {
            SimpleDateFormat(DEVICE_TIME_FORMAT, Locale.getDefault()).parse(time)?.let { this.time = it }
        } catch (e: Exception) {
            // Keeps the current time.
        }
    }

    /**
     * Missing or unreadable fields fall back to month 1, week 1, weekday 0 and 00:00.
     */
    fun getStartWeekTimeWhenWeekType(context: Context, dst: QvDeviceSummerTime): WeekTimeBean =
        WeekTimeBean(
            dst.startMonth.toIntOr(1), dst.startWeek.toIntOr(1), dst.startWeekday.toIntOr(0),
            dst.startHour.toIntOr(0), dst.startMinute.toIntOr(0)
        )

    fun getEndWeekTimeWhenWeekType(context: Context, dst: QvDeviceSummerTime): WeekTimeBean =
        WeekTimeBean(
            dst.endMonth.toIntOr(1), dst.endWeek.toIntOr(1), dst.endWeekday.toIntOr(0),
            dst.endHour.toIntOr(0), dst.endMinute.toIntOr(0)
        )

    /**
     * Delegates to the week getter with the parameters in the other order; the result is never
     * null.
     */
    fun getStartTimeByWeekType(dst: QvDeviceSummerTime, context: Context): WeekTimeBean? =
        getStartWeekTimeWhenWeekType(context, dst)

    fun getEndTimeByWeekType(dst: QvDeviceSummerTime, context: Context): WeekTimeBean? =
        getEndWeekTimeWhenWeekType(context, dst)

    /**
     * The month passes through with no shift, unlike in the date setters, because WeekTimeBean
     * months start at 1, as formatWeekTime reads them.
     */
    fun setStartTimeByWeekType(dst: QvDeviceSummerTime, time: WeekTimeBean) {
        dst.startMonth = time.month.toString()
        dst.startWeek = time.week.toString()
        dst.startWeekday = time.weekday.toString()
        dst.startHour = time.hour.toString()
        dst.startMinute = time.minute.toString()
    }

    fun setEndTimeByWeekType(dst: QvDeviceSummerTime, time: WeekTimeBean) {
        dst.endMonth = time.month.toString()
        dst.endWeek = time.week.toString()
        dst.endWeekday = time.weekday.toString()
        dst.endHour = time.hour.toString()
        dst.endMinute = time.minute.toString()
    }

    /** e.g. "March Week 2 Sunday 02:00" */
    fun getStartTimeStrByWeekFormat(context: Context, dst: QvDeviceSummerTime): String =
        formatWeekTime(context, getStartWeekTimeWhenWeekType(context, dst))

    fun getEndTimeStrByWeekFormat(context: Context, dst: QvDeviceSummerTime): String =
        formatWeekTime(context, getEndWeekTimeWhenWeekType(context, dst))

    private fun formatWeekTime(context: Context, time: WeekTimeBean): String {
        // Month names come from the default locale; month 3 reads index 2, and a month below 1
        // falls back to its number.
        val months = DateFormatSymbols.getInstance().months
        val month = months.getOrNull(time.month - 1) ?: time.month.toString()
        // Indexed by weekday from Sunday at 0, e.g. weekday 0 picks key_sunday; a value outside
        // 0..6 falls back to the number.
        val weekdays = intArrayOf(
            R.string.key_sunday, R.string.key_monday, R.string.key_tuesday, R.string.key_wednesday,
            R.string.key_thursday, R.string.key_friday, R.string.key_saturday
        )
        val weekday = weekdays.getOrNull(time.weekday)?.let { context.getString(it) } ?: time.weekday.toString()
        // Month 3, week 2, weekday 0 at 2:00 formats as the month name, the key_week text, 2, the
        // Sunday text and "02:00", because %02d pads the hour and the minute.
        return String.format(
            Locale.getDefault(), "%s %s %d %s %02d:%02d",
            month, context.getString(R.string.key_week), time.week, weekday, time.hour, time.minute
        )
    }
}
