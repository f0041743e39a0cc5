/*
 * Koin definition function that constructs a DeviceVideoRepository with its no-argument
 * constructor, drawing nothing from the scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceVideoRepositoryDefinition : (Scope, ParametersHolder) -> DeviceVideoRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceVideoRepository {
        // Each invocation yields a new, separate repository instance.
        return DeviceVideoRepository()
    }

}
