/*
 * Declares the contract for the smart motion detection screen. Its ViewModel queries and saves a
 * channel's alarm schedule, loads the smart plan, and reads and writes the motion-detection
 * settings as QvAlarmMotionDetectionVInfo.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.smd

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmSmartMotionDetectionContract {

    interface View

    interface ViewModel{

        fun queryAlarmSchedule(deviceUid: String, channelId: Int)

        fun saveAlarmSchedule(videoSchedule: List<QvDeviceVSUAlarmProgramInfo>, channelId: Int)

        fun getDeviceSmartPlan(deviceId: Int, channelId: Int)

        fun getDeviceSmartMotionDetection(deviceId: Int, channelId: Int)

        fun setDeviceSmartMotionDetection(channelId: Int, info: QvAlarmMotionDetectionVInfo)
    }
}
