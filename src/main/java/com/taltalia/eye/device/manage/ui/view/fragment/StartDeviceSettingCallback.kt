/*
 * Router callback that opens the device-config screen for a non-null device, putting its cid under
 * intent_device_uid, the same extra key the room and advanced-config callbacks use.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.content.Intent
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.core.export.service.DeviceSettingService
import com.taltalia.eye.publico.entity.Device

internal class StartDeviceSettingCallback constructor(
        private val device: Device,
        private val deviceManageFragment: DeviceManageFragment
) : RouterServiceVdp.Callback<DeviceSettingService> {
    override fun onCall(deviceSettingService: DeviceSettingService) {
        // requireActivity throws IllegalStateException if the fragment has been detached before
        // the service is delivered.
        deviceSettingService
            .startDeviceConfigActivity(deviceManageFragment.requireActivity(), Intent().apply {
                putExtra("intent_device_uid", device.cid)
            })
    }
}
