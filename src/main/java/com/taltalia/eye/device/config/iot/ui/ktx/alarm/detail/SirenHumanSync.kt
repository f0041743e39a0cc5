/*
 * Sets the siren flag on the given config and on the device's human-detection alarm config, then
 * has the view model refresh.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

// 设置联动蜂鸣器，并同步到人形侦测告警配置
internal class SirenHumanSync(
    private val info: AlarmConfigInfo,
    private val newValue: Boolean,
    private val model: DeviceAlarmDetailViewModel
) : () -> Unit {
    override fun invoke() {
        info.linkage.siren = newValue
        // Skipped when the device has no human-detection config.
        model.device.humanDetectionAlarmConfig?.siren = newValue
        model.refreshInfo()
    }
}
