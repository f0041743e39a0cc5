/*
 * Sets the track linkage flag to a fixed value, then has the view model refresh; unlike the siren
 * classes, it touches no device-level config.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

// 设置移动跟踪并刷新界面信息
internal class TrackRefresh(
    private val info: AlarmConfigInfo,
    private val newValue: Boolean,
    private val model: DeviceAlarmDetailViewModel
) : () -> Unit {
    override fun invoke() {
        info.linkage.track = newValue
        model.refreshInfo()
    }
}
