package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeviceConfigRepositoryDefinition : Function2<Scope, DefinitionParameters, DeviceConfigRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceConfigRepository {
        // No dependencies; needed by the area setting and line-crossing setting view model
        // definitions.
        return DeviceConfigRepository()
    }

}
