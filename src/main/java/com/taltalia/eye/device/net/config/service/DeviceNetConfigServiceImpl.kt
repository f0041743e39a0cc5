/*
 * Opens device network-configuration screens on request: each method points the caller's intent at
 * a concrete activity and starts it from the given context, so extras the caller already put on
 * the intent reach that screen. init does nothing, and configure and reconfigure both open the
 * same reset screen.
 */
package com.taltalia.eye.device.net.config.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceNetConfigService
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity
import com.taltalia.eye.device.net.config.ui.view.DeviceAddRouterInfoActivity

@Route(path = "/deviceNetConfig/service")
class DeviceNetConfigServiceImpl : DeviceNetConfigService {

    override fun init(context: Context) {

    }

    override fun addRouterInfoActivity(mContext: Context, intent: Intent) {
        // setClass replaces only the intent's target component; the action and extras set by the
        // caller stay on it.
        intent.setClass(mContext, DeviceAddRouterInfoActivity::class.java)
        mContext.startActivity(intent)
    }

    override fun configure(activity: Activity, intent: Intent) {
        intent.setClass(activity, DeviceAddResetActivity::class.java)
        activity.startActivity(intent)
    }

    override fun reconfigure(activity: Activity, intent: Intent) {
        intent.setClass(activity, DeviceAddResetActivity::class.java)
        activity.startActivity(intent)
    }

}
