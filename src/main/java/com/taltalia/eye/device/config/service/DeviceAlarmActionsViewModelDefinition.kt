/*
 * Koin definition function that builds a DeviceAlarmActionsViewModel, pulling its
 * DeviceConfigVRepository from the resolving scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.aiConfig.actions.DeviceAlarmActionsViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAlarmActionsViewModelDefinition : (Scope, ParametersHolder) -> DeviceAlarmActionsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceAlarmActionsViewModel {
        // Each call constructs a new view model, and scope.get throws if the scope cannot resolve
        // a DeviceConfigVRepository.
        return DeviceAlarmActionsViewModel(scope.get<DeviceConfigVRepository>(),)
    }

}
