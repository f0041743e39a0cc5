/*
 * Keeps one process-wide mutable alarm config that stays null until something assigns it.
 */
package com.taltalia.eye.device.ktx.vdpManage.model

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

object DeviceManageVariates {
    var alarmConfig: AlarmConfigInfo? = null
}
