/*
 * Koin definition function that constructs a DeviceAlarmGuardConfigVRepository with no
 * dependencies, needing nothing from the scope or parameters.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAlarmGuardConfigVRepositoryDefinition : (Scope, ParametersHolder) -> DeviceAlarmGuardConfigVRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceAlarmGuardConfigVRepository {
        // DeviceModifyChannelNameViewModelDefinition resolves this type through scope.get, so it
        // can draw on instances created here.
        return DeviceAlarmGuardConfigVRepository()
    }

}
