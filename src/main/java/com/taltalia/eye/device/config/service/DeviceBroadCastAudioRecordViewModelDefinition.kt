/*
 * Koin definition function that creates a DeviceBroadCastAudioRecordViewModel through its
 * no-argument constructor, resolving nothing from the scope.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastAudioRecordViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceBroadCastAudioRecordViewModelDefinition : (Scope, ParametersHolder) -> DeviceBroadCastAudioRecordViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceBroadCastAudioRecordViewModel {
        // Each call returns a separate instance with no injected repository.
        return DeviceBroadCastAudioRecordViewModel()
    }

}
