/*
 * Defines the contract for the alarm-actions screens: an empty View marker and a ViewModel that
 * reads and writes a channel's alarm event handler, alarm schedules and smart plan by alarm type.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.actions

import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmActionsContract {

    interface View

    interface ViewModel {
        fun getAlarmEventHandler(channelNo: Int, type: Int)

        fun setAlarmEventHandler(channelNo: Int, type: Int, alarmEventhandlerContent: AlarmEventhandlerContent)

        fun queryAlarmSchedule(uId: String, type: Int)

        fun saveAlarmSchedule(programInfoList: List<QvDeviceVSUAlarmProgramInfo>, type: Int)

        fun getDeviceSmartPlan(channelNo: Int, type: Int)
    }

}
