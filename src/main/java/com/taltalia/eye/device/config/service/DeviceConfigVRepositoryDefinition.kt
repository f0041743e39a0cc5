/*
 * Koin definition function that creates the DeviceConfigVRepository, which most view model
 * definitions here resolve through scope.get.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceConfigVRepositoryDefinition : (Scope, ParametersHolder) -> DeviceConfigVRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceConfigVRepository {
        // Built without arguments, needing nothing from the scope.
        return DeviceConfigVRepository()
    }

}
