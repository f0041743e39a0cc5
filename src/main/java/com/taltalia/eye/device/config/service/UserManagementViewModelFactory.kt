/*
 * Creates the user management view model and gives it the DeviceConfigVRepository that the
 * caller's Koin scope resolves.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.userManager.UserManagementViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserManagementViewModelFactory {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): UserManagementViewModel {
        // A new instance is built on every call, and Koin's get throws if the scope cannot resolve
        // the repository.
        return UserManagementViewModel(
            scope.get<DeviceConfigVRepository>()
        )
    }
}
