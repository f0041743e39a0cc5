/*
 * Creates the light setting view model and gives it a DeviceConfigVRepository resolved from the
 * supplied Koin scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceLightSettingViewModelFactory {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceLightSettingViewModel {
        // A new instance is built on every call; the lookup throws if the scope cannot resolve the
        // repository.
        return DeviceLightSettingViewModel(
            scope.get<DeviceConfigVRepository>()
        )
    }
}
