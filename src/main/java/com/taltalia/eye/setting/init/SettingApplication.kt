/*
 * Registers the setting module with the app lifecycle callbacks. On app create it stores the
 * simple class names of the config and device-transfer fragments in AppVariate as fragment tags,
 * and hands the view-model module to VmHelper. The memory and terminate callbacks do nothing.
 */
package com.taltalia.eye.setting.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.eye.setting.service.configSettingModule
import com.taltalia.eye.setting.ui.view.ConfigFragment
import com.taltalia.eye.setting.ui.view.deviceTransfer.fragment.DeviceTransferManageFragment

@AppLifecycle
class SettingApplication : IApplicationLifecycleCallbacks {
    override fun onCreate(context: Context) {
        AppVariate.fragmentTagConfig = ConfigFragment::class.java.simpleName
        AppVariate.fragmentTagDeviceTransfer = DeviceTransferManageFragment::class.java.simpleName
        // Makes the four setting view models in configSettingModule resolvable through Koin.
        VmHelper.addModule(configSettingModule)
    }

    override fun onLowMemory() = Unit

    override fun onTerminate() = Unit

    override fun onTrimMemory(level: Int) = Unit

    /**
     * Returns 5; the lifecycle library decides how this value orders the callbacks.
     */
    override fun getPriority() = 0x05
}
