/*
 * A process-wide singleton with two weak-network flags, both false at first, and an optional alarm
 * config.
 */
package com.taltalia.eye.device.config.model

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

object DeviceManageVariates {
    var weakNetworkStatus: Boolean = false
    var showWeakPop: Boolean = false
    var alarmConfig: AlarmConfigInfo? = null
}
