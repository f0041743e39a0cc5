/*
 * Koin view model definition that ignores its parameters and builds SelectShareChannelViewModel
 * around the DeviceShareRepository taken from the scope.
 */
package com.taltalia.eye.device.manage.init

import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelViewModel
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectShareChannelDefinition: Function2<Scope, ParametersHolder, SelectShareChannelViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = SelectShareChannelViewModel(
        scope.get(DeviceShareRepository::class, null, null)
    )
}
