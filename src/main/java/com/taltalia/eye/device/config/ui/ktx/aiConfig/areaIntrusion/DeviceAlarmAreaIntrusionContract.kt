/*
 * Declares the contract for the area-intrusion settings screen. It pairs an empty View marker with
 * a ViewModel interface covering one device channel: the function switch, the alarm schedule, the
 * smart plan, and reading and writing the intrusion configuration.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaIntrusion

import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmAreaIntrusionContract {

    interface View{

    }
    interface ViewModel{
        // 获取区域闯入功能开关
        fun getDeviceSmartDetection(deviceId: Int, channelId: Int)
        // 设置区域闯入功能开关
        fun setAlarmSmdOrPpEnable(channelId: Int, isEnable: Boolean, msgType: Int)

        /**
         * The schedule is looked up by the device's string uid, while the get methods take an
         * integer device id.
         */
        fun queryAlarmSchedule(deviceUid: String, channelId: Int)

        fun saveAlarmSchedule(videoSchedule: List<QvDeviceVSUAlarmProgramInfo>, channelId: Int)

        fun getDeviceSmartPlan(deviceId: Int, channelId: Int)
        // 获取区域闯入配置信息
        fun getDeviceSmartAreaIntrusion(deviceId: Int, channelId: Int)
        // 设置区域闯入配置信息
        fun setDeviceSmartAreaIntrusion(channelId: Int, info: AlarmSmartAreaIntrusionInfoContent)
    }
}
