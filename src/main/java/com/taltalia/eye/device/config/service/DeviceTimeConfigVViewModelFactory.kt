package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores parameters; the repository is resolved from the scope, so it must
 * be declared there.
 */
internal object DeviceTimeConfigVViewModelFactory : (Scope, DefinitionParameters) -> DeviceTimeConfigVViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): DeviceTimeConfigVViewModel {
        return DeviceTimeConfigVViewModel(scope.get(DeviceConfigVRepository::class))
    }
}
