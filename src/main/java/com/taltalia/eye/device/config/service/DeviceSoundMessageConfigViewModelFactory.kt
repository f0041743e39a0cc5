/*
 * Creates the sound message config view model, whose constructor takes no arguments.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceSoundMessageConfigViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceSoundMessageConfigViewModelFactory {
    /**
     * The factory ignores the scope and parameters and returns a new instance on each call.
     */
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceSoundMessageConfigViewModel {
        return DeviceSoundMessageConfigViewModel()
    }
}
