/*
 * Adds a weekday lookup to AlarmConfigInfo and formats second counts as readable intervals.
 */
@file:JvmName("AlarmConfigInfoKt")

package com.taltalia.eye.device.config.model.entity

import android.content.Context
import com.taltalia.core.R

/**
 * Returns the first day whose week matches, or null if dayList is null or nothing matches.
 */
fun AlarmConfigInfo.getDay(week: Int): AlarmConfigInfo.Day? {
    return dayList?.find { it.week == week }
}

/**
 * For example, 45 gives "45s", 120 gives "2" plus the minute string, and 135 gives "2 <minute>
 * 15s".
 */
fun getIntervalInfo(timeInSeconds: Int, mContext: Context): String {
    return if (timeInSeconds < 60) {
        "${timeInSeconds}s"
    } else {
        val seconds = timeInSeconds % 60
        if (seconds == 0) {
            "${timeInSeconds / 60}${mContext.getString(R.string.key_minute)}"
        } else {
            val minutes = timeInSeconds / 60
            "$minutes ${mContext.getString(R.string.key_minute)} ${seconds}s"
        }
    }
}
