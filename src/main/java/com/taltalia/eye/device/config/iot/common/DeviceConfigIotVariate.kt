/*
 * Companion object holds one shared, mutable alarm config, null until something assigns it.
 */
package com.taltalia.eye.device.config.iot.common

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

class DeviceConfigIotVariate {

    companion object {
        var alarmConfigInfo : AlarmConfigInfo? = null
    }
}
