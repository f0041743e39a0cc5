/*
 * Creates the network setting view model and gives it the DeviceConfigVRepository resolved from
 * the caller's Koin scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.networksetting.DeviceNetworkSettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceNetworkSettingViewModelFactory {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceNetworkSettingViewModel {
        // A new instance is created on every call, and Koin's get throws if the repository cannot
        // be resolved.
        return DeviceNetworkSettingViewModel(
            scope.get<DeviceConfigVRepository>()
        )
    }
}
