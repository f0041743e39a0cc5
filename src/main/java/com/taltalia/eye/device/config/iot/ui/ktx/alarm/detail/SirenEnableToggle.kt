/*
 * Flips the siren linkage flag of the passed config in place; a null flag becomes true.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

// 切换联动蜂鸣器的使能
internal object SirenEnableToggle: (AlarmConfigInfo) -> Unit {
    override fun invoke(it: AlarmConfigInfo) {
        it.linkage.siren = !(it.linkage.siren ?: false)
    }

}
