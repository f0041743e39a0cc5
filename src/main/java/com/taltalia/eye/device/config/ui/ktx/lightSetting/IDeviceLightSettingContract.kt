/*
 * Declares the view-model actions for fill light: checking channel support, reading the current
 * mode and writing a new mode.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest

interface IDeviceLightSettingContract {
    interface ViewModel {
        fun queryDeviceLightingSupport(channelNo: Int, channelCount: Int)
        fun getDeviceFillLightModeState(channelNo: Int)
        fun setDeviceFillLightModeState(request: DeviceFillLightModeRequest)

    }
}
