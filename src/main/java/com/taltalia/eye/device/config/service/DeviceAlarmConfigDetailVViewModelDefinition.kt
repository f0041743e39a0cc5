/*
 * Koin definition function producing DeviceAlarmConfigDetailVViewModel instances wired to the
 * DeviceConfigVRepository resolved from the scope handed to invoke.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAlarmConfigDetailVViewModelDefinition : (Scope, ParametersHolder) -> DeviceAlarmConfigDetailVViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceAlarmConfigDetailVViewModel {
        // If the scope has no DeviceConfigVRepository, scope.get throws and no view model is
        // built.
        return DeviceAlarmConfigDetailVViewModel(scope.get<DeviceConfigVRepository>(),)
    }

}
