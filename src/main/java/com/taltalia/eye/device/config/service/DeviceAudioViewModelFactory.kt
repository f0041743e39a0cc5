/*
 * Creates the audio configuration view model, injecting a DeviceAudioRepository instead of the
 * general device config repository.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration.DeviceAudioViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceAudioRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceAudioViewModelFactory {
	/**
	 * Called as factory(scope, params), this resolves the repository from the scope each time.
	 */
	operator fun invoke(
		scope: Scope,
		params: ParametersHolder
	): DeviceAudioViewModel {
		return DeviceAudioViewModel(
			scope.get<DeviceAudioRepository>()
		)
	}
}
