/*
 * Shows the time-threshold seek bar value as whole seconds with an S suffix; for example, progress
 * 5 shows "5S". It changes only the label, not any settings model.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.smd

import android.widget.SeekBar

import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmSmartMotionDetailBinding

class DeviceAlarmSmartMotionDetectionTimeThresholdListener(
    private val binding: DeviceActivityAlarmSmartMotionDetailBinding
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
        binding.tvTimeThresholdNum.text = "${i}S"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
