/*
 * Declares what the alarm output screen expects of its ViewModel: one query call plus separate
 * save calls for Channel and LocalChannel entries.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmOut

import com.taltalia.qvweb.device.entity.NewAlarmOutInfo

class DeviceAlarmOutVContract {

    interface ViewModel {
        fun queryDeviceAlarmOut()
        fun setDeviceAlarmOut(alarmOutChannel: NewAlarmOutInfo.Channel)
        fun setNvrDeviceAlarmOut(alarmOutChannel: NewAlarmOutInfo.LocalChannel)
    }

    interface View
}
