package com.taltalia.eye.publico.widget.pickerview.data

import android.content.Context
import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean

/**
 * The items of the app's option pickers: the time zones, by their offset from UTC, from
 * GMT-12:00 to GMT+14:00.
 */
object CustomPickerViewData {

    private val OFFSETS = arrayOf(
        "-12:00", "-11:00", "-10:00", "-09:30", "-09:00", "-08:00", "-07:00", "-06:00", "-05:00",
        "-04:00", "-03:30", "-03:00", "-02:00", "-01:00", "+00:00", "+01:00", "+02:00", "+03:00",
        "+03:30", "+04:00", "+04:30", "+05:00", "+05:30", "+05:45", "+06:00", "+06:30", "+07:00",
        "+08:00", "+08:45", "+09:00", "+09:30", "+10:00", "+10:30", "+11:00", "+12:00", "+12:45",
        "+13:00", "+14:00"
    )

    fun getTimeZoneItems(context: Context): List<TimeZoneBean> =
        OFFSETS.mapIndexed { index, offset -> TimeZoneBean(index, "GMT$offset", "GMT$offset") }

    /** The zone at this position of the list; GMT+00:00 for a position out of it. */
    fun getTimeZoneItem(context: Context, index: Int): TimeZoneBean {
        val items = getTimeZoneItems(context)
        return items.getOrNull(index) ?: items[OFFSETS.indexOf("+00:00")]
    }

    /** The zone of this key ("GMT+08:00"); GMT+00:00 for an unknown key. */
    fun getTimeZoneItem(context: Context, key: String?): TimeZoneBean {
        val items = getTimeZoneItems(context)
        return items.firstOrNull { it.key.equals(key, ignoreCase = true) }
            ?: items[OFFSETS.indexOf("+00:00")]
    }
}
