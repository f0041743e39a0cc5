/*
 * Creates the storage detail view model and gives it a DeviceConfigVRepository resolved from the
 * given Koin scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceStorageDetailViewModelFactory {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceStorageDetailViewModel {
        // A fresh instance is built on every call, and the lookup throws if the scope cannot
        // supply the repository.
        return DeviceStorageDetailViewModel(
            scope.get<DeviceConfigVRepository>(),
        )
    }
}
