/*
 * Koin definition function that builds DeviceBroadcastSettingViewModel on top of the
 * DeviceConfigVRepository resolved from the given scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadcastSettingViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceBroadcastSettingViewModelDefinition : (Scope, ParametersHolder) -> DeviceBroadcastSettingViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceBroadcastSettingViewModel {
        // The audio-record view model in the same broadcast package takes no repository, whereas
        // this one needs DeviceConfigVRepository to be resolvable.
        return DeviceBroadcastSettingViewModel(scope.get<DeviceConfigVRepository>(),)
    }

}
