/*
 * Service exposed at an ARouter path that lets other modules open the share-accept and
 * share-management screens and ask the device list to refresh. The navigation methods reuse the
 * caller's intent, so its extras reach the target activity.
 */
package com.taltalia.eye.device.manage.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceManageService
import com.taltalia.eye.device.manage.common.DeviceManageVariate
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity
import com.taltalia.eye.device.manage.ui.view.ShareAcceptActivity

@Route(path = "/deviceManage/deviceManage")
class DeviceManageServiceImpl : DeviceManageService {

    override fun init(context: Context) {

    }

    override fun acceptDeviceShare(activity: Activity, intent: Intent) {
        // setClass replaces any component already set on the intent.
        intent.setClass(activity, ShareAcceptActivity::class.java)
        activity.startActivity(intent)
    }

    override fun deviceShareManager(activity: Activity, intent: Intent) {
        intent.setClass(activity, DeviceShareManageActivity::class.java)
        activity.startActivity(intent)
    }

    override fun refresh() {
        // Does nothing if no fragment was stored or it has been garbage collected.
        DeviceManageVariate.deviceManageFragment?.get()?.refresh()
    }
}
