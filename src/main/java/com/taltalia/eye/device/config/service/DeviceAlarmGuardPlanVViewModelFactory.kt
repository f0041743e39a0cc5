/*
 * Builds a DeviceAlarmGuardPlanVViewModel for Koin from the DeviceAlarmGuardConfigVRepository
 * found in the resolving scope; any passed parameters are ignored.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.ala.DeviceAlarmGuardPlanVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAlarmGuardPlanVViewModelFactory : (Scope, ParametersHolder) -> DeviceAlarmGuardPlanVViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceAlarmGuardPlanVViewModel {
        // Resolution fails with an exception when no matching repository definition is reachable.
        return DeviceAlarmGuardPlanVViewModel(scope.get(DeviceAlarmGuardConfigVRepository::class))
    }
}
