/*
 * Creates the network service view model, injecting a DeviceConfigVRepository from the Koin scope
 * it is given.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.networkservice.DeviceNetworkServiceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceNetworkServiceViewModelFactory {
	/**
	 * Because this is an operator, an instance can be called as factory(scope, params).
	 */
	operator fun invoke(
		scope: Scope,
		params: ParametersHolder
	): DeviceNetworkServiceViewModel {
		return DeviceNetworkServiceViewModel(
			scope.get<DeviceConfigVRepository>()
		)
	}
}
