/*
 * Koin definition function that builds DeviceAlarmSmartMotionDetectionViewModel, obtaining its
 * DeviceConfigVRepository dependency from the scope passed to invoke.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.ui.ktx.aiConfig.smd.DeviceAlarmSmartMotionDetectionViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceAlarmSmartMotionDetectionViewModelDefinition : (Scope, ParametersHolder) -> DeviceAlarmSmartMotionDetectionViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceAlarmSmartMotionDetectionViewModel {
        // Each invocation returns a new view model, and a failed repository lookup propagates as a
        // Koin exception.
        return DeviceAlarmSmartMotionDetectionViewModel(scope.get<DeviceConfigVRepository>(),)
    }

}
