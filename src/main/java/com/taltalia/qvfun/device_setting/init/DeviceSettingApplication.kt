/*
 * Adds deviceConfigVdpModule to VmHelper when the application is created; the other lifecycle
 * hooks are empty, and the priority is 5.
 */
package com.taltalia.qvfun.device_setting.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.qvfun.device_setting.ktx.manage.ui.koin.deviceConfigVdpModule

@AppLifecycle
class DeviceSettingApplication: IApplicationLifecycleCallbacks {

    /**
     * Same priority value as the alarm list lifecycle callback.
     */
    override fun getPriority(): Int = 5

    override fun onCreate(context: Context?) {
        VmHelper.addModule(deviceConfigVdpModule)
    }

    override fun onTerminate() {

    }

    override fun onLowMemory() {

    }

    override fun onTrimMemory(level: Int) {

    }
}
