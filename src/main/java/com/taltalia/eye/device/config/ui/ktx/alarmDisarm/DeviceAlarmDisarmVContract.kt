/*
 * Declares the view-model operations for alarm disarming: reading and setting disarm info,
 * querying channels and querying device state.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest

class DeviceAlarmDisarmVContract {
    /**
     * Empty marker interface with no view methods.
     */
    interface View

    interface ViewModel {

        fun  getDeviceAlarmDisarmInfo()

        fun  setDeviceAlarmDisarmInfo(request: SetAlarmDisarmRequest)

        fun queryDeviceAlarmDisarmChannel()

        fun queryDeviceState()

    }
}
