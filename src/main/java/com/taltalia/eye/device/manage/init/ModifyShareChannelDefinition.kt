/*
 * Koin view model definition that ignores its parameters and builds ModifyShareChannelViewModel
 * around the DeviceShareRepository taken from the scope.
 */
package com.taltalia.eye.device.manage.init

import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelViewModel
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ModifyShareChannelDefinition : Function2<Scope, ParametersHolder, ModifyShareChannelViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = ModifyShareChannelViewModel(
        scope.get(DeviceShareRepository::class, null, null)
    )
}
