package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import com.taltalia.eye.alarm.entity.AlarmEvent

/**
 * Holds the view and view-model contracts of the alarm settings screen (the list of alarm events
 * the device supports).
 */
class DeviceAlarmConfigVContract {

    interface View {
        /**
         * Null when the device reported no event list.
         */
        fun showAlarmEventListView(eventList: List<AlarmEvent>?)
    }

    interface ViewModel {
        fun queryDeviceSupportAlarmEventList()
    }
}
