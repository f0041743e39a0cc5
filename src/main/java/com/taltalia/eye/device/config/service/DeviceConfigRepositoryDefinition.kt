/*
 * Koin definition function that constructs DeviceConfigRepository with no dependencies. The
 * area-setting view model definitions resolve this type.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceConfigRepositoryDefinition : (Scope, ParametersHolder) -> DeviceConfigRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceConfigRepository {
        // Each call builds a new repository.
        return DeviceConfigRepository()
    }

}
