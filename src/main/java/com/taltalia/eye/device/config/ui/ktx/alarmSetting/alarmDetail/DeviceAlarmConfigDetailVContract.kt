/*
 * Declares the pairing between a screen and its view model for one device's per-channel alarm
 * detail settings. The View side only shows pop windows and detail panels. The ViewModel side
 * queries and saves motion detection, video lost, video shelter, alarm input and alarm schedule
 * data. Every query and save method returns Unit, so results must reach the View by some route
 * other than a return value.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmConfigDetailVContract {

    interface View {
        fun showDeviceTypePopWindow()

        fun showSelectChannelPopWindow(channels: List<Channel>)

        /**
         * Accepts null, so the motion detection panel has to cope with a missing info object.
         */
        fun showMotionDetectionView(info: QvAlarmMotionDetectionVInfo?)

        fun showAlarmInputView(info: QvAlarmInputInfo)

        fun showChannelNameView(name: String)
    }

    interface ViewModel {
        fun setAlarmInputChannelList(channels: List<QvAlarmInputInfo>)

        /**
         * The setter takes alarm input entries but the getter hands back Channel objects, and it
         * may return null, unlike getChannelList.
         */
        fun getAlarmInputChannelList(): List<Channel>?

        fun getDeviceSmartPlan(channel: Int)

        fun setMotionDetectionSensitivity(channel: Int, listener: SensitivitySeekBarListener)

        fun queryAlarmSchedule(deviceId: String, channel: Int)

        fun saveAlarmSchedule(programs: List<QvDeviceVSUAlarmProgramInfo>, channel: Int)

        fun queryMotionDetectionInfo(channel: Int)

        fun saveMotionDetectionInfo(info: QvAlarmMotionDetectionVInfo)

        fun saveAlarmMotionDetectionContentSupportMutex(info: QvAlarmMotionDetectionVInfo)

        fun queryVideoLostInfo(deviceType: Int, channel: Int)

        fun saveVideoLostInfo(channel: Int, info: QvAlarmVideoLostInfo)

        fun queryVideoShelterInfo(wideVideoType: Int, channel: Int)

        fun queryAlarmInputInfo(channel: Int)

        fun saveAlarmInputInfo(info: QvAlarmInputInfo)

        fun getChannelList(): List<Channel>

        fun switchMotionDetectionEnable(
            enable: Boolean,
            defense: Int,
            channel: Int,
            deviceId: String,
            channelName: String
        )
    }
}
