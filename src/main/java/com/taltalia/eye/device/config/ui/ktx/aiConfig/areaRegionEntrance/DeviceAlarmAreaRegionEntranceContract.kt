/*
 * Declares the contract for the region-entrance settings screen. It has an empty View marker and a
 * ViewModel interface that queries and saves one channel's alarm schedule, loads its smart plan,
 * and reads and writes its region-entrance configuration.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionEntrance

import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmAreaRegionEntranceContract {

    interface View{

    }
    interface ViewModel{

        fun queryAlarmSchedule(deviceUid: String, channelId: Int)

        fun saveAlarmSchedule(videoSchedule: List<QvDeviceVSUAlarmProgramInfo>, channelId: Int)

        fun getDeviceSmartPlan(deviceId: Int, channelId: Int)
        // 获取区域进入配置信息
        fun getDeviceSmartAreaRegionEntrance(deviceId: Int, channelId: Int)
        // 设置区域进入配置信息
        fun setDeviceSmartAreaRegionEntrance(channelId: Int, info: AlarmSmartAreaRegionEntranceInfoContent)
    }
}
