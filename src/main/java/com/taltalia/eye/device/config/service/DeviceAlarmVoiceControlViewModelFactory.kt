/*
 * Creates the alarm voice control view model and gives it a DeviceConfigVRepository looked up in
 * the caller's Koin scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceAlarmVoiceControlViewModelFactory {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceAlarmVoiceControlViewModel {
        // Each call returns a fresh view model that shares the repository instance the scope hands
        // out.
        return DeviceAlarmVoiceControlViewModel(
            scope.get<DeviceConfigVRepository>()
        )
    }
}
