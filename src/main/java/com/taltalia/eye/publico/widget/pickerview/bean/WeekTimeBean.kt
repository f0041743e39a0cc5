package com.taltalia.eye.publico.widget.pickerview.bean

/**
 * A time given by week: the month (1-12), the week of the month (1-4, or -1 for the last one),
 * the weekday (0 Sunday to 6 Saturday), the hour and the minute. Daylight saving rules use it.
 */
data class WeekTimeBean(
    val month: Int,
    val week: Int,
    val weekday: Int,
    val hour: Int,
    val minute: Int
) {
    /** Whether this time comes before the other within a year. */
    fun before(other: WeekTimeBean): Boolean = sortKey() < other.sortKey()

    private fun sortKey(): Long {
        // The last week sorts after the fourth, Sunday after Saturday.
        val w = if (week == -1) 5 else week
        val d = if (weekday == 0) 7 else weekday
        return ((((month * 10L + w) * 10L + d) * 100L + hour) * 100L) + minute
    }
}
