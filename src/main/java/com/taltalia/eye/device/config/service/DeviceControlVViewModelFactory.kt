/*
 * Builds a DeviceControlVViewModel for Koin, injecting the DeviceConfigVRepository resolved from
 * the current scope; the parameters holder is unused.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceControlVViewModelFactory : (Scope, ParametersHolder) -> DeviceControlVViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceControlVViewModel {
        // Throws if the scope has no DeviceConfigVRepository to give.
        return DeviceControlVViewModel(scope.get(DeviceConfigVRepository::class))
    }
}
