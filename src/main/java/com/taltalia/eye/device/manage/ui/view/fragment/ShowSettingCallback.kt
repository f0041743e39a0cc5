/*
 * Router callback that opens the advanced-config screen from the fragment's host activity, passing
 * the given uID as intent_device_uid. The fragment must still be attached, because requireActivity
 * throws otherwise.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.content.Intent
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.core.export.service.DeviceSettingService

internal class ShowSettingCallback constructor(
        private val uID: String,
        private val deviceManageFragment: DeviceManageFragment,
) : RouterServiceVdp.Callback<DeviceSettingService> {
    override fun onCall(deviceSettingService: DeviceSettingService) {
        deviceSettingService.startAdvanceConfigActivity(deviceManageFragment.requireActivity(), Intent().apply {
            putExtra("intent_device_uid", uID)
        })
    }
}
