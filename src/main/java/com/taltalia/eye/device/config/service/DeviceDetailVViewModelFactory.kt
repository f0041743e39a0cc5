/*
 * Creates a DeviceDetailVViewModel for Koin around the DeviceConfigVRepository held by the
 * resolving scope, without reading any parameters.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceDetailVViewModelFactory : (Scope, ParametersHolder) -> DeviceDetailVViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceDetailVViewModel {
        // Fails with an exception when the repository cannot be resolved.
        return DeviceDetailVViewModel(scope.get(DeviceConfigVRepository::class))
    }
}
