package com.taltalia.eye.publico.widget.persiancalendar.utils

import android.content.Context
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.common.CalendarModeDates

/** The application context, kept by [initUtils] for the calendar views. */
var appContext: Context? = null
    private set

/** Keeps the application context; called once before the calendar views are shown. */
fun initUtils(context: Context) {
    appContext = context.applicationContext
}

/** The number of days of a month (1-12) of a year of the calendar. */
fun getMonthLength(calendar: CalendarType, year: Int, month: Int): Int = when (calendar) {
    CalendarType.SHAMSI -> CalendarModeDates.monthLength(CalendarMode.PERSIAN, year, month)
    CalendarType.GREGORIAN -> CalendarModeDates.monthLength(CalendarMode.GREGORIAN, year, month)
    // The tabular lunar calendar: 30 and 29 days in turn, the last month 30 days in the 11 leap
    // years of each 30.
    CalendarType.ISLAMIC -> when {
        month % 2 == 1 -> 30
        month < 12 -> 29
        (11 * year + 14) % 30 < 11 -> 30
        else -> 29
    }
}
