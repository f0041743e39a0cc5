/*
 * Resolves a DeviceVideoViewModel from the activity's Koin container each time it is invoked,
 * passing on the optional qualifier, saved-state bundle supplier, owner supplier and parameter
 * supplier unchanged.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.os.Bundle
import androidx.activity.ComponentActivity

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
): Function0<DeviceVideoViewModel> {
    /**
     * The owner supplier decides which ViewModelStore holds the result, so repeated calls with the
     * same owner return the stored instance.
     */
    override fun invoke(): DeviceVideoViewModel {
        return activity.getKoin().getViewModel(
            qualifier = qualifier,
            state = state,
            owner = owner,
            clazz = DeviceVideoViewModel::class,
            parameters = parameters
        )
    }
}
