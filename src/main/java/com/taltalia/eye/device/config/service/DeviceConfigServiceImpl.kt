/*
 * Implements the exported DeviceConfigService by opening this module's screens. config builds a
 * fresh Intent carrying the device uid, model, type and channel count. modifyIp and update instead
 * retarget the caller's own Intent, so whatever extras the caller put there reach the new screen.
 * init does nothing, so no setup is needed before the other calls.
 */
package com.taltalia.eye.device.config.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceConfigService
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity

@Route(path = "/deviceConfig/deviceConfigService")
class DeviceConfigServiceImpl : DeviceConfigService {
    override fun init(context: Context?) {
    }

    override fun config(activity: Activity, uid: String, deviceType: String, type: Int, deviceChannelList: Int) {
        activity.startActivity(
            Intent(activity, DeviceConfigVActivity::class.java)
                .putExtra("intent_device_uid", uid)
                .putExtra("deviceModel", deviceType)
                .putExtra("device_type", type)
                .putExtra("device_channel_list", deviceChannelList)
        )
    }

    override fun modifyIp(activity: Activity, intent: Intent) {
        // setClass replaces any component already set on the intent, while its extras stay in
        // place.
        intent.setClass(activity, DeviceSetStaticIpActivity::class.java)
        activity.startActivity(intent)
    }

    override fun update(activity: Activity, intent: Intent) {
        intent.setClass(activity, DeviceUpgradeActivity::class.java)
        activity.startActivity(intent)
    }
}
