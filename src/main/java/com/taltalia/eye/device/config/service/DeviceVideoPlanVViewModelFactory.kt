/*
 * Produces a DeviceVideoPlanVViewModel for Koin, wired to the DeviceConfigVRepository obtained
 * from the resolving scope; the parameters holder goes unused.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceVideoPlanVViewModelFactory : (Scope, ParametersHolder) -> DeviceVideoPlanVViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceVideoPlanVViewModel {
        // Resolution throws if the scope cannot provide that repository.
        return DeviceVideoPlanVViewModel(scope.get(DeviceConfigVRepository::class))
    }
}
