/*
 * Creates the alarm disarm view model and gives it a DeviceConfigVRepository taken from the
 * supplied Koin scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceAlarmDisarmVViewModelFactory {
    /**
     * Because this is an operator, an instance can be called directly as factory(scope, params).
     */
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceAlarmDisarmVViewModel {
        return DeviceAlarmDisarmVViewModel(
            scope.get<DeviceConfigVRepository>()
        )
    }
}
