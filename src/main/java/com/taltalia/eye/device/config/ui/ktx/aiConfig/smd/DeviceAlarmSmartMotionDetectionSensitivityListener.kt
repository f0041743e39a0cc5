/*
 * Mirrors the sensitivity seek bar into its label and into the activity's
 * areaIntrusionInfoContent, choosing which field to write from the loaded content and device.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.smd

import android.widget.SeekBar

import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmSmartMotionDetailBinding

class DeviceAlarmSmartMotionDetectionSensitivityListener(
    private val binding: DeviceActivityAlarmSmartMotionDetailBinding,
    private val activity: DeviceAlarmSmartMotionDetectionDetailActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
        binding.tvSensitivityNum.text = i.toString()
        // The objsens field gets the value only when it is non-null and device.smdex is 1.
        // Otherwise sensitivity gets it. That includes a null device or smdex, because the inner
        // let then yields null and the elvis branch runs.
        activity.areaIntrusionInfoContent?.objsens?.let {
            activity.device?.smdex?.let { smdex ->
                if (smdex == 1) {
                    activity.areaIntrusionInfoContent?.objsens = i
                } else {
                    activity.areaIntrusionInfoContent?.sensitivity = i
                }
            }
        } ?: kotlin.run {
            activity.areaIntrusionInfoContent?.sensitivity = i
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
