/*
 * Koin definition function that builds a DeviceAlarmAreaLineCrossingViewModel, resolving its only
 * constructor argument, a DeviceConfigVRepository, from the Koin scope passed to invoke.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing.DeviceAlarmAreaLineCrossingViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAlarmAreaLineCrossingViewModelDefinition : (Scope, ParametersHolder) -> DeviceAlarmAreaLineCrossingViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceAlarmAreaLineCrossingViewModel {
        // Resolution fails with a Koin exception when no DeviceConfigVRepository is available in
        // this scope.
        return DeviceAlarmAreaLineCrossingViewModel(scope.get<DeviceConfigVRepository>(),)
    }

}
