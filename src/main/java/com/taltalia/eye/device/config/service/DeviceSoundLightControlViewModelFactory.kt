/*
 * Creates the sound and light control view model, injecting the DeviceConfigVRepository that the
 * supplied Koin scope resolves.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundLightControlViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceSoundLightControlViewModelFactory {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceSoundLightControlViewModel {
        // Each invocation returns a new view model that uses the repository instance the scope's
        // definition provides.
        return DeviceSoundLightControlViewModel(
            scope.get<DeviceConfigVRepository>(),
        )
    }
}
