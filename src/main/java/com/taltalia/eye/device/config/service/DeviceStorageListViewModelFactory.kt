/*
 * Creates the storage list view model, injecting a DeviceConfigRepository rather than the
 * DeviceConfigVRepository used by the storage detail factory.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceStorageListViewModelFactory {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceStorageListViewModel {
        // Koin's get throws if the scope has no DeviceConfigRepository definition.
        return DeviceStorageListViewModel(
            scope.get<DeviceConfigRepository>(),
        )
    }
}
