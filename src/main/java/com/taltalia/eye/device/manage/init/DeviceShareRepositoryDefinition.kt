/*
 * Koin definition that builds a new DeviceShareRepository and ignores the scope and parameters;
 * registered as a single, so it runs once per container.
 */
package com.taltalia.eye.device.manage.init

import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceShareRepositoryDefinition: Function2<Scope, ParametersHolder, DeviceShareRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = DeviceShareRepository()
}
