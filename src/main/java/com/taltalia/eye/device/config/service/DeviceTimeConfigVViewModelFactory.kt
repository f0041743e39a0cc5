/*
 * Creates a DeviceTimeConfigVViewModel for Koin, passing in the DeviceConfigVRepository that the
 * scope resolves; parameters are not read.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceTimeConfigVViewModelFactory : (Scope, ParametersHolder) -> DeviceTimeConfigVViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceTimeConfigVViewModel {
        // scope.get throws when no such repository is available.
        return DeviceTimeConfigVViewModel(scope.get(DeviceConfigVRepository::class))
    }
}
