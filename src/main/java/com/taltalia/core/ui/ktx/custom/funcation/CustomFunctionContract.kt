/*
 * Defines the two sides of the custom-function debug screen. Each switch method in ViewModel
 * matches a show method in View, which redraws that flag once it changes. getIpAddModeList
 * supplies the picker behind showSelectIpAddVsuModeDialog, and showIpAddVsuMode then displays the
 * chosen mode.
 */
package com.taltalia.core.ui.ktx.custom.funcation

import com.taltalia.eye.publico.entity.TypeBaseItem

class CustomFunctionContract {
    interface ViewModel {
        fun switchUsePersianCalendar()

        fun switchSupportSubShare()

        fun switchSupportVdp()

        fun switchSupportThreeLoginModel()

        fun switchRecordUseEx()

        fun switchSupportAlarmPic()

        fun switchSupportDeviceAuth()

        fun switchSupportPrintLargeLog()

        fun switchSupportNotice()

        /**
         * Each item's type is the value stored as the selected mode and compared against the
         * current mode to mark the selected row.
         */
        fun getIpAddModeList(): List<TypeBaseItem>

        fun switchSupportTelegram()

    }

    interface View {
        fun showUsePersianCalendarState(isUse: Boolean)

        fun showSupportSubShare(isSupport: Boolean)

        fun showRecordUseEx(isUse: Boolean)

        /**
         * Takes the raw mode value; the activity shows labels only for 0, 1 and 2.
         */
        fun showIpAddVsuMode(ipAddVsuMode: Int)

        fun showSelectIpAddVsuModeDialog()

        fun showSupportAlarmPic(isSupport: Boolean)

        fun showSupportDeviceAuth(isSupport: Boolean)

        fun showSupportPrintLargeLog(isSupport: Boolean)

        fun showSupportTelegram(isSupport: Boolean)

        fun showSupportVdp(isSupport: Boolean)

        fun showSupportThreeLoginModel(isSupport: Boolean)

        fun showSupportNotice(isSupport: Boolean)
    }
}
