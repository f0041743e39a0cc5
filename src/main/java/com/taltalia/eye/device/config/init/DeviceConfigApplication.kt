package com.taltalia.eye.device.config.init

import android.content.Context

import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.device.config.service.deviceConfigModule
import com.taltalia.eye.publico.ktx.VmHelper

/**
 * Registers the device settings screens' Koin definitions (view models and repositories) when the
 * app starts, before any of those screens asks for its view model.
 */
@AppLifecycle
class DeviceConfigApplication : IApplicationLifecycleCallbacks {
    override fun onCreate(context: Context) {
        VmHelper.addModule(deviceConfigModule)
    }

    override fun onTerminate() {
    }

    override fun getPriority(): Int = 5

    override fun onLowMemory() {
    }

    override fun onTrimMemory(p0: Int) {
    }
}
