/*
 * Koin definition function that builds DeviceAlarmAreaSettingLinecrossingViewModel from a
 * DeviceConfigRepository resolved in the given scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing.DeviceAlarmAreaSettingLinecrossingViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAlarmAreaSettingLinecrossingViewModelDefinition : (Scope, ParametersHolder) -> DeviceAlarmAreaSettingLinecrossingViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceAlarmAreaSettingLinecrossingViewModel {
        // Unlike DeviceAlarmAreaLineCrossingViewModel, this view model depends on
        // DeviceConfigRepository from the model.repository package rather than
        // DeviceConfigVRepository, so that type must be resolvable here.
        return DeviceAlarmAreaSettingLinecrossingViewModel(scope.get<DeviceConfigRepository>(),)
    }

}
