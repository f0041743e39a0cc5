/*
 * Creates the area intrusion view model, giving it the DeviceConfigVRepository that the Koin scope
 * passed in resolves.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaIntrusion.DeviceAlarmAreaIntrusionViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceAlarmAreaIntrusionViewModelFactory {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceAlarmAreaIntrusionViewModel {
        // Each call builds a new instance; Koin's get throws if the scope cannot resolve a
        // DeviceConfigVRepository.
        return DeviceAlarmAreaIntrusionViewModel(
            scope.get<DeviceConfigVRepository>()
        )
    }
}
