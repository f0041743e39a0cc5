/*
 * Creates the alarm region view model, whose constructor takes a DeviceConfigRepository rather
 * than the DeviceConfigVRepository used by most neighbouring factories.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting.DeviceAlarmRegionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceAlarmRegionViewModelFactory {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceAlarmRegionViewModel {
        // Koin's get throws if the scope has no DeviceConfigRepository definition.
        return DeviceAlarmRegionViewModel(
            scope.get<DeviceConfigRepository>()
        )
    }
}
