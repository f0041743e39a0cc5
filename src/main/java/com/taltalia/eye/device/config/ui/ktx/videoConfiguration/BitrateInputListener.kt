/*
 * Turns text typed for the bitrate into a value clamped to the activity's minValue..maxValue
 * range, saves it in bitrateValue and shows it at the end of the bitrate row.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

class BitrateInputListener(
    private val activity: DeviceVideoConfigurationActivity
): Function1<String, Unit> {
    override fun invoke(it: String) {
        // Inputs with more than 9 digits may not fit into an Int
        if (it.isEmpty()) {
            // Empty text keeps the previous value and label.
            return
        }
        if (it.length > 9) {
            activity.bitrateValue = activity.maxValue
            activity.binding.ovVideoBitrate.setNameEnd(activity.bitrateValue.toString())
            return
        }
        // Example: with a range of 100..8000, "9000" stores 8000 and "50" stores 100.
        activity.bitrateValue =
            if (it.toInt() > activity.maxValue) {
                activity.maxValue
            } else if (it.toInt() < activity.minValue) {
                activity.minValue
            } else {
                it.toInt()
            }
        activity.binding.ovVideoBitrate.setNameEnd(activity.bitrateValue.toString())
    }
}
