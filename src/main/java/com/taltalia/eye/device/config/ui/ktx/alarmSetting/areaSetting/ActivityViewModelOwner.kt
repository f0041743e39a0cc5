/*
 * Gives Koin a ViewModelOwner factory in which the same activity serves as both the store owner
 * and the saved-state owner.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.areaSetting

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwner(private val activity: ComponentActivity) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(activity, activity)
    }
}
