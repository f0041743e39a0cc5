package com.taltalia.eye.device.config.iot.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceConfigIotService
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity
import com.taltalia.eye.publico.ktx.VmHelper

/**
 * Opens the settings of an IoT device (everything that isn't an IP device) from the device list.
 * ARouter finds this service by its path.
 */
@Route(path = "/deviceConfigIot/deviceConfigIotService")
class DeviceConfigIotServiceImpl : DeviceConfigIotService {
    override fun init(context: Context?) {
        // ARouter creates the service once, before the device list first opens a settings screen.
        VmHelper.addModule(deviceConfigIotModule)
    }

    override fun config(activity: Activity, uid: String) {
        activity.startActivity(
            Intent(activity, DeviceConfigActivity::class.java)
                .putExtra("intent_device_uid", uid)
        )
    }
}
