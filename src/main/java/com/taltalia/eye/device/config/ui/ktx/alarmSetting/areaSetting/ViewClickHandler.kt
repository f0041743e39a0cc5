/*
 * Routes clicks on the alarm area setting screen by comparing the clicked view with binding views,
 * either calling play(true) on the activity's view model or setting the orientation listener to
 * portrait (back) or not (edit).
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.areaSetting

import android.view.View
import com.taltalia.eye.device.config.databinding.ActivityDeviceAlarmAreaSettingBinding

class ViewClickHandler(private val binding: ActivityDeviceAlarmAreaSettingBinding, private val activity: DeviceAlarmAreaSettingActivity): (View) -> Unit {
    override fun invoke(it: View) {
        // Any other view matches no branch and is ignored.
        when(it) {
            binding.ivPlay -> {
                activity.viewModel.play(true)
            }
            binding.ivBack -> {
                // Nothing happens while the activity's listener is null.
                activity.orientationEventListener?.setPortrait(true)
            }
            binding.ivEditH -> {
                activity.orientationEventListener?.setPortrait(false)
            }
        }
    }
}
