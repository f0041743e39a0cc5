/*
 * Koin definition function that creates DeviceModifyChannelNameViewModel backed by a
 * DeviceAlarmGuardConfigVRepository from the resolving scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.DeviceModifyChannelNameViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceModifyChannelNameViewModelDefinition : (Scope, ParametersHolder) -> DeviceModifyChannelNameViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceModifyChannelNameViewModel {
        // This is the only view model definition here that depends on
        // DeviceAlarmGuardConfigVRepository, the type that
        // DeviceAlarmGuardConfigVRepositoryDefinition constructs.
        return DeviceModifyChannelNameViewModel(scope.get<DeviceAlarmGuardConfigVRepository>(),)
    }

}
