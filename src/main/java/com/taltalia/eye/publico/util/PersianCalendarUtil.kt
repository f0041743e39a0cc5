/*
 * Converts dates between the Gregorian and Persian calendars by way of a Julian day number: a date
 * is turned into a number with toJdn() and rebuilt as the other calendar from that number. The
 * public string converters split an optional time part off at a space, convert only the yyyy-MM-dd
 * part and put the time back unchanged. Parsing failures are logged and become an empty string, or
 * -1 in the internal day-number parser, instead of being thrown. All output is zero-padded through
 * one fixed English locale.
 */
package com.taltalia.eye.publico.util

import com.taltalia.common.base.logException
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.widget.persiancalendar.utils.CalendarType
import com.taltalia.eye.publico.widget.persiancalendar.utils.getMonthLength
import com.taltalia.qvlib.util.QvTimeUtils
import io.github.persiancalendar.calendar.AbstractDate
import io.github.persiancalendar.calendar.CivilDate
import io.github.persiancalendar.calendar.PersianDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Description：波斯（伊朗）日历工具类。
 *
 * 提供公历与波斯日历的相互转换、日期范围生成及格式化等能力。
 */
object PersianCalendarUtil {
    /**
     * Every String.format call here uses this locale, so the digits stay ASCII whatever the device
     * locale is, and the dash-splitting parsers below can read them back.
     */
    private val DEFAULT_LOCALE = Locale.ENGLISH

    /**
     * 将公历日期字符串按当前应用的日历体系转换，启用波斯日历时转换为波斯日历日期字符串。
     *
     * @param dateStr 公历日期字符串
     * @return 转换后的日期字符串，为 null 或转换失败时返回空串
     */
    fun toMatchDateStr(dateStr: String?): String = if (dateStr == null) "" else if (AppConfig.IS_USE_PERSIAN_CALENDAR)
        /**
         * When the Persian flag is off, the input comes back as it is, without being parsed. When
         * it is on, a malformed input gives an empty string through toPersiaDateStr.
         */
        toPersiaDateStr(dateStr) else dateStr

    /**
     * 将日期对象按当前应用的日历体系转换为日期字符串。
     *
     * @param date 日期对象
     * @return 转换后的日期字符串
     */
    fun toMatchDateStr(date: Date?): String = toMatchDateStr(QvTimeUtils.date2String(date))

    /**
     * 将日期对象按当前应用的日历体系和指定格式转换为日期字符串。
     *
     * @param date 日期对象
     * @param formatStr 日期格式
     * @return 转换后的日期字符串
     */
    fun toMatchDateStr(date: Date?, formatStr: String): String = toMatchDateStr(QvTimeUtils.date2String(date, formatStr))

    /**
     * 获取指定儒略日对应的公历年月标准格式字符串。
     *
     * @param time 儒略日数
     * @return 年月标准格式字符串
     */
    fun toYearMonthStr(time: Long) = CivilDate(time).toStandardFormatYearMonth()

    /**
     * 获取指定波斯月份所跨越的公历年月列表。
     *
     * @param persianYear 波斯年份
     * @param persianMonth 波斯月份
     * @return 公历年月字符串列表
     */
    fun toGregorianMonthRange(persianYear: Int, persianMonth: Int): List<String> {
        // Builds the list in order: the start month, then an optional following month, then the
        // end month. For example, Persian 1403-01 runs from 2024-03-20 to 2024-04-19, which gives
        // ["2024-03", "2024-04"].
        val gregorianYearMonthList = mutableListOf<String>()
        // 1.查询该月第一天所在公历起始年月，并保存
        val persianDayFirst = PersianDate(persianYear, persianMonth, 1).toJdn()

        val gregorianStartDate = CivilDate(persianDayFirst)
        val gregorianYearMonthStart =
            toYearMonthStandFormat(gregorianStartDate.year, gregorianStartDate.month)
        gregorianYearMonthList.add(gregorianYearMonthStart)
        // 2.查询该月最后一天所在公历结束年月
        val day = getMonthLength(CalendarType.SHAMSI, persianYear, persianMonth)
        // The last day comes from getMonthLength for the given Persian year and month, so the end
        // date is the month's real final day and not a fixed length.
        val persianDayLast = PersianDate(persianYear, persianMonth, day).toJdn()
        val gregorianEndDate = CivilDate(persianDayLast)
        val gregorianYearMonthEnd =
            toYearMonthStandFormat(gregorianEndDate.year, gregorianEndDate.month)
        // 3.如果公历开始和结束年月相同，直接返回，不相同则保存中间的所有年月
        if (gregorianYearMonthStart == gregorianYearMonthEnd) {
            return gregorianYearMonthList
        }
        // December wraps to January of the next year, so a start of 2024-12 gives a following
        // month of 2025-01.
        val gregorianYearMiddle =
            if (gregorianStartDate.month == 12) gregorianStartDate.year + 1 else gregorianStartDate.year
        val gregorianMonthMiddle = if (gregorianStartDate.month == 12) 1 else gregorianStartDate.month + 1
        val gregorianYearMonthMiddle =
            toYearMonthStandFormat(gregorianYearMiddle, gregorianMonthMiddle)
        // The following month is added only when it differs from the end month, so no month
        // appears twice. In the 1403-01 example it equals 2024-04 and is skipped.
        if (gregorianYearMonthMiddle != gregorianYearMonthEnd) {
            gregorianYearMonthList.add(gregorianYearMonthMiddle)
        }
        // 4.保存结束年月
        gregorianYearMonthList.add(gregorianYearMonthEnd)
        return gregorianYearMonthList
    }

    /**
     * 将公历年份转换为该年 1 月 1 日所在的波斯年份。
     *
     * @param gregorianYear 公历年份
     * @return 对应的波斯年份
     */
    fun gregorianToPersianYear(gregorianYear: Int): Int {
        // January 1 falls in the Persian year that began the previous spring. So 2024 maps to
        // 1402, not 1403.
        val gregorianDate = CivilDate(gregorianYear, 1, 1).toJdn()
        return PersianDate(gregorianDate).year
    }

    /**
     * Pads to two digits, so 3 becomes "03" and 12 stays "12".
     */
    private fun format(value: Int): String = format("%02d", value)

    private fun format(pattern: String, vararg args: Any?) =
        pattern.format(DEFAULT_LOCALE, *args)

    private fun AbstractDate.toStandardFormat() =
        "${format("%04d", year)}-${format(month)}-${format(dayOfMonth)}"

    private fun AbstractDate.toStandardFormatYearMonth() =
        "${format("%04d", year)}-${format(month)}"

    /**
     * @param year 年份
     * @param month 月份
     * @return 返回类似 2024-11 的字符串
     */
    private fun toYearMonthStandFormat(year: Int, month: Int) =
        "${format("%04d", year)}-${format(month)}"

    /**
     * 将时间戳转换为日期格式
     * @param timeStamp 时间戳
     * @return 日期格式
     */
    @Throws(Exception::class)
    fun stampToTime(timeStamp: Long): String {
        // Unlike the other formatters here, this one uses the default locale and time zone, so the
        // hour and minute follow the device settings.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val date = Date(timeStamp)
        return simpleDateFormat.format(date)
    }

    /**
     * Reads the receiver as a Persian yyyy-MM-dd date and renders it as a Gregorian yyyy-MM-dd
     * date. A thrown exception is logged and yields an empty string.
     */
    private fun String.toGregorianDateStr(): String =
        runCatching { CivilDate(this.persianDateStrToJdn()).toStandardFormat() }.onFailure {
            logException(it)
        }.getOrNull() ?: ""

    /**
     * 波斯日期 yyyy-MM-dd 转儒略日数，失败时返回 -1
     */
    private fun String.persianDateStrToJdn(): Long {
        // The return inside the lambda returns from the whole function on success. Too few parts,
        // a non-numeric part or a date that PersianDate rejects ends in the -1 fallback. Extra
        // dash parts are ignored, so "1403-01-15-x" still parses.
        return runCatching {
            val persianDateStrs = split("-")
            val persianYear = persianDateStrs[0].toInt()
            val persianMonth = persianDateStrs[1].toInt()
            val persianDayOfMonth = persianDateStrs[2].toInt()
            return PersianDate(persianYear, persianMonth, persianDayOfMonth).toJdn()
        }.onFailure {
            logException(it)
        }.getOrNull() ?: -1
    }

    /**
     * 波斯日期转公历日期
     * yyyy-MM-dd
     * yyyy-MM-dd HH:mm
     */
    fun toGregorianDateStr1(persianDateStr: String): String =
        runCatching {
            // For "1403-01-15 10:30" the parts are the date and "10:30", and the time is copied as
            // it is without checks. With more than one space the size is not 2, so only the date
            // is returned.
            val persianDateStrs = persianDateStr.trim().split(" ")
            val jdn = persianDateStrs[0].persianDateStrToJdn()
            // -1 is the parser's failure value. The labelled return leaves only the lambda, and
            // the empty string becomes the result.
            if (jdn == -1L) return@runCatching ""
            val result = CivilDate(jdn).toStandardFormat()

            if (persianDateStrs.size == 2) {
                "$result ${persianDateStrs[1]}"
            } else {
                result
            }
        }.onFailure {
            logException(it)
        }.getOrNull() ?: ""

    /**
     * 儒略日数转公历日期 yyyy-MM-dd
     */
    fun Long.toGregorianDateStr(): String = CivilDate(this).toStandardFormat()

    /**
     * 公历日期转波斯日期
     * yyyy-MM-dd
     * yyyy-MM-dd HH:mm
     */
    fun toPersiaDateStr(gregorianDateStr: String): String =
        runCatching {
            val persianDateStrs = gregorianDateStr.trim().split(" ")
            val jdList = persianDateStrs[0].split("-")
            // For example, "2024-03-20" goes through its day number to the Persian date
            // 1403-01-01, formatted as "1403-01-01". A non-numeric part or a missing part throws
            // and ends in the empty-string fallback.
            val jd = PersianDate(CivilDate(jdList[0].toInt(), jdList[1].toInt(), jdList[2].toInt()).toJdn()).toStandardFormat()

            if (persianDateStrs.size == 2) {
                "$jd ${persianDateStrs[1]}"
            } else
                jd
        }.onFailure {
            logException(it)
        }.getOrNull() ?: ""
}
