/*
 * Creates the manual alarm voice view model for NVR devices, injecting the DeviceConfigVRepository
 * that the given Koin scope resolves.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr.DeviceManualAlarmVoiceNvrViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceManualAlarmVoiceNvrViewModelFactory {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceManualAlarmVoiceNvrViewModel {
        // Each call builds a fresh view model around whatever repository instance the scope's
        // definition supplies.
        return DeviceManualAlarmVoiceNvrViewModel(
            scope.get<DeviceConfigVRepository>()
        )
    }
}
