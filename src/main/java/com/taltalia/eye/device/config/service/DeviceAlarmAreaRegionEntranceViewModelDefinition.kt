/*
 * Koin definition function for DeviceAlarmAreaRegionEntranceViewModel: invoke fetches a
 * DeviceConfigVRepository from the given scope and hands it to the view model constructor.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionEntrance.DeviceAlarmAreaRegionEntranceViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAlarmAreaRegionEntranceViewModelDefinition : (Scope, ParametersHolder) -> DeviceAlarmAreaRegionEntranceViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceAlarmAreaRegionEntranceViewModel {
        // A fresh view model comes back on each call, while the repository instance is whatever
        // the scope returns for that type.
        return DeviceAlarmAreaRegionEntranceViewModel(scope.get<DeviceConfigVRepository>(),)
    }

}
