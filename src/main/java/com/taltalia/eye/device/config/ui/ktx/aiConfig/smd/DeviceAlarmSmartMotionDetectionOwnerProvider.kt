/*
 * Gives Koin a ViewModelOwner that uses the activity for both arguments, scoping the ViewModel to
 * that activity.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.smd

import androidx.activity.ComponentActivity

import org.koin.androidx.viewmodel.ViewModelOwner

class DeviceAlarmSmartMotionDetectionOwnerProvider(
    private val activity: ComponentActivity
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(activity, activity)
}
