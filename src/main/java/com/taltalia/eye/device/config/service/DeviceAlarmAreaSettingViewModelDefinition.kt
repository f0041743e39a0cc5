/*
 * Koin definition function that creates a DeviceAlarmAreaSettingViewModel, injecting the
 * DeviceConfigRepository found in the resolving scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.areaSetting.DeviceAlarmAreaSettingViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAlarmAreaSettingViewModelDefinition : (Scope, ParametersHolder) -> DeviceAlarmAreaSettingViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceAlarmAreaSettingViewModel {
        // Resolution is by type only, with no qualifier, so it picks the scope's default
        // DeviceConfigRepository binding.
        return DeviceAlarmAreaSettingViewModel(scope.get<DeviceConfigRepository>(),)
    }

}
