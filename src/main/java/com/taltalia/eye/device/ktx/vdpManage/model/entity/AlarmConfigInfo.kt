/*
 * Finds an alarm config's day entry by week value and turns a second count into a short label.
 */
package com.taltalia.eye.device.ktx.vdpManage.model.entity

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

fun AlarmConfigInfo.getDay(week: Int): AlarmConfigInfo.Day? {
    return this.dayList?.find { it.week == week }
}

/**
 * Below 60 the label stays in seconds; otherwise it is whole minutes plus any remainder, so 45
 * gives "45s", 120 gives "2min" and 125 gives "2min 5s".
 */
fun getIntervalInfo(seconds: Int): String {
    if (seconds < 60) {
        return "${seconds}s"
    } else if (seconds % 60 == 0) {
        return "${seconds / 60}min"
    } else {
        return "${seconds / 60}min ${seconds % 60}s"
    }
}
