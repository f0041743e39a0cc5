/*
 * Declares the contract for the region-exit settings screen. It has an empty View marker and a
 * ViewModel interface that queries and saves one channel's alarm schedule, loads its smart plan,
 * and reads and writes its region-exit configuration.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionExiting

import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmAreaRegionExitContract {

    interface View{

    }
    interface ViewModel{

        fun queryAlarmSchedule(deviceUid: String, channelId: Int)

        fun saveAlarmSchedule(videoSchedule: List<QvDeviceVSUAlarmProgramInfo>, channelId: Int)

        fun getDeviceSmartPlan(deviceId: Int, channelId: Int)
        // 获取区域离开配置信息
        fun getDeviceSmartAreaRegionExiting(deviceId: Int, channelId: Int)
        // 设置区域离开配置信息
        fun setDeviceSmartAreaRegionExiting(channelId: Int, info: AlarmSmartAreaRegionExitInfoContent)
    }
}
