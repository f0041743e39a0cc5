/*
 * Koin definition function that builds DeviceLinkViewModel, passing it the DeviceConfigVRepository
 * resolved from the scope given to invoke.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.linkedManagement.DeviceLinkViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceLinkViewModelDefinition : (Scope, ParametersHolder) -> DeviceLinkViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceLinkViewModel {
        // Lookup is by type alone, and a missing binding makes scope.get throw before
        // construction.
        return DeviceLinkViewModel(scope.get<DeviceConfigVRepository>(),)
    }

}
