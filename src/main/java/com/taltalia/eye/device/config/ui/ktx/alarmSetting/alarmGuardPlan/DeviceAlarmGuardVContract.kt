package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan

import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

/**
 * Holds the view and view-model contracts of the alarm guard (arming) plan screen.
 */
class DeviceAlarmGuardVContract {
    interface View

    interface ViewModel {
        fun queryAlarmMotionDetectionSchedule(channelId: String, alarmNumType: Int)

        fun requestCopyChannel()

        fun requestThirdPushInfo(uId: String)

        fun requestUpdateThreePushMessage(uId: String, qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo)

        /**
         * block runs after a successful save.
         */
        fun saveAlarmMotionDetectionSchedule(
            list: List<QvDeviceVSUAlarmProgramInfo>,
            alarmNumType: Int,
            block: () -> Unit,
        )
    }
}
