/*
 * Copies the GOP text as typed into the end label of the GOP row, with no parsing or range check.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding

class GopInputListener(
    private val binding: DcActivityDeviceVideoConfigurationBinding,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        binding.ovVideoGop.setNameEnd(it)
    }
}
