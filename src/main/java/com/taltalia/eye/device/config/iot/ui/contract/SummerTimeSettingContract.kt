package com.taltalia.eye.device.config.iot.ui.contract

import android.content.Context

import com.taltalia.eye.device.manage.common.IDeviceModel
import com.taltalia.eye.device.manage.common.IDevicePresenter
import com.taltalia.eye.device.manage.common.IDeviceView
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime

import java.util.Date

/**
 * Ties together the view, model and presenter of the summer time settings screen.
 */
interface SummerTimeSettingContract {
    interface View : IDeviceView {
        fun getDevice(): Device?
        fun showDaylightTimeSetting(info: QvDeviceGeneralSettingInfo?)
        fun showView()
        fun hideView()
        fun showSelectDstTimeDialog(time: QvDeviceSummerTime)
        fun finishActivity()
    }

    interface Model : IDeviceModel {
        /**
         * Loads a device's general settings by id and reports the result through listener.
         */
        fun getDeviceGeneralSettingInfo(
            deviceId: String?,
            listener: LoadListener<QvDeviceGeneralSettingInfo>
        )

        /**
         * Writes the whole settings object back for the device. Success or failure arrives via
         * listener.
         */
        fun saveDeviceGeneralSettingInfo(
            deviceId: String?,
            settingInfo: QvDeviceGeneralSettingInfo,
            listener: SimpleLoadListener
        )
    }

    interface Presenter : IDevicePresenter {
        fun queryDeviceTimeConfigInfo()
        /**
         * Gives the settings state the presenter currently holds.
         */
        fun getDeviceGeneralInfoState(): QvDeviceGeneralSettingInfo?
        fun setDstTimeByWeekType(context: Context, clickType: Int, result: WeekTimeBean?)
        fun setDstTimeByDateType(clickType: Int, date: Date?)
        fun saveDeviceGeneralSettingInfo()
    }
}
