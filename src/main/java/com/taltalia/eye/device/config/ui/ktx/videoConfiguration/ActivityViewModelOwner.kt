/*
 * Supplies, on each call, a Koin ViewModelOwner whose store owner and saved-state registry owner
 * are both the given activity.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import androidx.activity.ComponentActivity

import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwner(
    private val activity: ComponentActivity
): Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(activity, activity)
    }
}
