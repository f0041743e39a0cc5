package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionExiting.DeviceAlarmAreaRegionExitViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeviceAlarmAreaRegionExitViewModelDefinition : Function2<Scope, DefinitionParameters, DeviceAlarmAreaRegionExitViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceAlarmAreaRegionExitViewModel {
        // Same dependency as the entrance view model; Koin throws at creation time if
        // DeviceConfigVRepository cannot be found in scope.
        return DeviceAlarmAreaRegionExitViewModel(scope.get<DeviceConfigVRepository>(),)
    }

}
