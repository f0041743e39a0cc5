/*
 * Koin definition function that creates DeviceAlarmAreaRegionExitViewModel objects, each backed by
 * the DeviceConfigVRepository resolved from the caller's scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionExiting.DeviceAlarmAreaRegionExitViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAlarmAreaRegionExitViewModelDefinition : (Scope, ParametersHolder) -> DeviceAlarmAreaRegionExitViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceAlarmAreaRegionExitViewModel {
        // The entrance and line-crossing definitions use the same dependency, so all three receive
        // what the scope resolves for DeviceConfigVRepository.
        return DeviceAlarmAreaRegionExitViewModel(scope.get<DeviceConfigVRepository>(),)
    }

}
