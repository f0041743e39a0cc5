/*
 * Supplies a DeviceAudioRepository to Koin; each invoke constructs a new instance and uses neither
 * the scope nor the parameters.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceAudioRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAudioRepositoryFactory : (Scope, ParametersHolder) -> DeviceAudioRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceAudioRepository {
        return DeviceAudioRepository()
    }
}
