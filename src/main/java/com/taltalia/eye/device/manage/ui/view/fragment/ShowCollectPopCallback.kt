/*
 * Ignores the result string and, when a device was given, opens the fragment's collect popup for
 * it; with a null device it does nothing.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.listener.CallBackListener

internal class ShowCollectPopCallback constructor(
        private val device: Device?,
        private val deviceManageFragment: DeviceManageFragment,
) : CallBackListener<String> {
    override fun onResult(t: String) {
        if (device != null) {
            deviceManageFragment.showCollectPopWindow(device)
        }
    }
}
