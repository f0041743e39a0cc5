/*
 * Builds a DeviceAlarmConfigVViewModel for Koin, taking its DeviceConfigVRepository from the
 * resolving scope and ignoring the parameters holder.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAlarmConfigVViewModelFactory : (Scope, ParametersHolder) -> DeviceAlarmConfigVViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceAlarmConfigVViewModel {
        // scope.get throws if the scope cannot supply the repository.
        return DeviceAlarmConfigVViewModel(scope.get(DeviceConfigVRepository::class))
    }
}
