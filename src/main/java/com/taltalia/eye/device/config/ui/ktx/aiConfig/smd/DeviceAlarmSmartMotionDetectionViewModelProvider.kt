/*
 * Resolves DeviceAlarmSmartMotionDetectionViewModel through the activity's Koin container when
 * invoked. It passes the qualifier, the optional saved-state bundle, the owner supplier and
 * optional parameters. Because Koin keeps ViewModels in the owner's ViewModelStore, repeated calls
 * with the same owner return that stored instance.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.smd

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DeviceAlarmSmartMotionDetectionViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel =
        activity.getKoin().getViewModel(
            qualifier,
            state,
            owner,
            DeviceAlarmSmartMotionDetectionViewModel::class,
            parameters
        )
}
