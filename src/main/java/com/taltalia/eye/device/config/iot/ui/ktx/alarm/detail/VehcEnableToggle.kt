/*
 * Flips the vehc smart-filter flag in place; a null flag becomes true.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

// 切换车辆过滤的使能
internal object VehcEnableToggle:(AlarmConfigInfo) -> Unit {
    override fun invoke(it: AlarmConfigInfo) {
        // Does nothing when smartFilter is null.
        it.smartFilter?.apply {
            vehc = !(it.smartFilter?.vehc ?: false)
        }
    }
}
