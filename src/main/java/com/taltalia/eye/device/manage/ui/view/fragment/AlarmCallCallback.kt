/*
 * Router callback that, once the alarm service is delivered, passes a block to the presenter's
 * bind-status check for the device. That block opens the push-call screen with the device cid
 * under the extra key intent_device_uid.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.content.Intent
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.core.export.service.AlarmService
import com.taltalia.eye.device.manage.ui.presenter.DeviceManagePresenter
import com.taltalia.eye.publico.entity.Device

internal class AlarmCallCallback constructor(
        private val deviceManageFragment: DeviceManageFragment,
        private val device: Device?,
) : RouterServiceVdp.Callback<AlarmService> {

    /**
     * The cast assumes the fragment's presenter is a DeviceManagePresenter; any other presenter
     * type throws ClassCastException.
     */
    override fun onCall(alarmService: AlarmService) {
        (deviceManageFragment.p as DeviceManagePresenter).checkBindStatus(device) {
            alarmService.startPushCallActivity(deviceManageFragment.requireActivity(), Intent().apply {
                // device is nullable, so a null device puts a null value under intent_device_uid
                // instead of failing here.
                putExtra("intent_device_uid", device?.cid)
            })
        }

    }
}
