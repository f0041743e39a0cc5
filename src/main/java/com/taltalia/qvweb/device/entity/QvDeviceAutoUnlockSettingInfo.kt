/*
 * Auto-unlock settings for one channel and lock: schedule entries plus optional further channel
 * and lock pairs in apply.
 */
package com.taltalia.qvweb.device.entity

data class QvDeviceAutoUnlockSettingInfo(
    var channel: Int,
    var lock: Int,
    var apply: List<Apply>?,
    var schedule: List<QvDeviceAutoUnlockScheduleBean>
) {
    data class Apply(
        var channel: Int,
        var lock: Int
    )
}
