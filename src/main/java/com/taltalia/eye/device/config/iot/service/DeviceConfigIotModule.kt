package com.taltalia.eye.device.config.iot.service

import com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail.DeviceAlarmDetailViewModel
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config.DeviceAlarmScheduleConfigViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * View models of the IoT alarm screens. Both take the device config repository that the device
 * config module holds as a single.
 */
val deviceConfigIotModule = module {
    viewModel { DeviceAlarmDetailViewModel(get()) }
    viewModel { DeviceAlarmScheduleConfigViewModel(get()) }
}
