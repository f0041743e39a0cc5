/*
 * Flips the track linkage flag of the passed config in place; a null flag becomes true.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

// 切换移动跟踪的使能
internal object TrackEnableToggle : (AlarmConfigInfo) -> Unit {
    override fun invoke(it: AlarmConfigInfo) {
        it.linkage.track = !(it.linkage.track ?: false)
    }
}
