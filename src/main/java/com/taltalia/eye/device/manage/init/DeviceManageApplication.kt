/*
 * Startup hook, picked up through @AppLifecycle, that publishes the three fragments' simple class
 * names as tags in AppVariate and registers this feature's Koin module when the application is
 * created; the other lifecycle callbacks do nothing.
 */
package com.taltalia.eye.device.manage.init

import android.content.Context

import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceFavoriteFragment
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceShareManageFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.ktx.VmHelper

@AppLifecycle
class DeviceManageApplication: IApplicationLifecycleCallbacks {
    override fun onCreate(context: Context) {
        AppVariate.fragmentTagDeviceList = DeviceManageFragment::class.java.simpleName
        AppVariate.fragmentTagShareList = DeviceShareManageFragment::class.java.simpleName
        AppVariate.fragmentTagDeviceFavorite = DeviceFavoriteFragment::class.java.simpleName
        // Registers manageModule so its view models and the share repository can be resolved
        // later.
        VmHelper.addModule(manageModule)
    }

    override fun onTerminate() {
    }

    override fun getPriority(): Int = 5

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }
}
