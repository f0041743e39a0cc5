/*
 * Declares the contract for the area line-crossing settings screen. It has an empty View marker
 * and a ViewModel interface that queries and saves one channel's alarm schedule, loads its smart
 * plan, and reads and writes its line-crossing configuration.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing

import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmAreaLineCrossContract {
    interface View{

    }
    interface ViewModel{

        fun queryAlarmSchedule(deviceUid: String, channelId: Int)

        fun saveAlarmSchedule(videoSchedule: List<QvDeviceVSUAlarmProgramInfo>, channelId: Int)

        fun getDeviceSmartPlan(deviceId: Int, channelId: Int)
        // 获取区域异常警戒配置信息
        fun getDeviceSmartAreaLineCrossing(deviceId: Int, channelId: Int)
        // 设置区域异常警戒配置信息
        fun setDeviceSmartAreaLineCrossing(channelId: Int, info: AlarmSmartAreaLineCrossingContent)
    }
}
