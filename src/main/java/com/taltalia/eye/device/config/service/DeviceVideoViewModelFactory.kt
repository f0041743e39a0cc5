/*
 * Creates the video configuration view model, injecting a DeviceVideoRepository taken from the
 * supplied Koin scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceVideoViewModelFactory {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceVideoViewModel {
        // Each call returns a new view model around the repository instance that the scope's
        // definition hands out.
        return DeviceVideoViewModel(
            scope.get<DeviceVideoRepository>(),
        )
    }
}
