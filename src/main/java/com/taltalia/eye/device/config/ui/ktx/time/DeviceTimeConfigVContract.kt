/*
 * Declares the two sides of the device time settings screen: the view shows the current settings
 * and dialogs for time zone and daylight saving times, while the view model loads and saves the
 * settings and switches NTP, daylight saving and its type.
 */
package com.taltalia.eye.device.config.ui.ktx.time

import android.content.Context

import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime

import java.util.Date

class DeviceTimeConfigVContract {
    interface View {
        fun showDeviceTimeConfigView(info: QvDeviceGeneralSettingInfo?)
        fun showSelectTimeZoneDialog(timeZone: String?)
        fun showDaylightTimeSetting(info: QvDeviceGeneralSettingInfo?, enable: Boolean)
        fun showSelectDstTimeDialog(dstTime: QvDeviceSummerTime)
    }

    interface ViewModel {
        fun queryDeviceTimeConfigInfo()
        fun modifyDeviceTimeConfig(type: String)
        fun setTimeZone(context: Context, timeZoneIndex: Int)
        fun switchNtpEnable()
        fun switchDstEnable()
        fun switchDstType(type: String)
        /**
         * Daylight saving times can be set either by a calendar date or by a week-based time, each
         * with an isStart flag.
         */
        fun setDstTimeByDateType(isStart: Boolean, date: Date?)
        fun setDstTimeByWeekType(context: Context ,isStart: Boolean, weekTime: WeekTimeBean?)
        val deviceGeneralInfo: QvDeviceGeneralSettingInfo?
        fun getDeviceNtpInfo(): DeviceNetworkNtpResp.Ntp?
    }
}
