/*
 * Router callback that, given the device-setting service, opens the device room screen from the
 * fragment's host activity, passing the device cid as intent_device_uid.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.content.Intent
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.core.export.service.DeviceSettingService
import com.taltalia.eye.publico.entity.Device

internal class AttachmentClickCallback constructor(private val device: Device, private val deviceManageFragment: DeviceManageFragment) :
        RouterServiceVdp.Callback<DeviceSettingService> {
    override fun onCall(deviceSettingService: DeviceSettingService) {
        // requireActivity throws IllegalStateException if the fragment is detached by the time the
        // service arrives.
        deviceSettingService.startDeviceRoomActivity(deviceManageFragment.requireActivity(), Intent().apply {
            putExtra("intent_device_uid", device.cid)
        })
    }
}
