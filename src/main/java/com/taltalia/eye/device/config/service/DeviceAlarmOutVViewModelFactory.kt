/*
 * Creates the alarm output view model, injecting the DeviceConfigVRepository that the given Koin
 * scope resolves.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmOut.DeviceAlarmOutVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceAlarmOutVViewModelFactory {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceAlarmOutVViewModel {
        // A new view model is built on every call, and the repository is whatever instance the
        // scope's definition provides.
        return DeviceAlarmOutVViewModel(
            scope.get<DeviceConfigVRepository>()
        )
    }
}
