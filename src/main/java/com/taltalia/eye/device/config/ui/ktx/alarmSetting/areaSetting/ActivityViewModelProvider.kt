/*
 * Resolves DeviceAlarmAreaSettingViewModel from the activity's Koin container on each invocation,
 * forwarding the stored qualifier, state, owner and parameters lambdas unchanged.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.areaSetting

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ActivityViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
): () -> ViewModel{
    override fun invoke(): ViewModel {
        return activity.getKoin().getViewModel(
            qualifier = qualifier,
            state = state,
            owner = owner,
            clazz = DeviceAlarmAreaSettingViewModel::class,
            parameters = parameters
        )
    }
}
