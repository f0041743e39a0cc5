/*
 * Injects MainActivity's dependencies for ARouter: inject casts the target to MainActivity and
 * sets its deviceManageService to the DeviceManageService that ARouter finds by type.
 */
package com.taltalia.eye.main.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.DeviceManageService

import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a MainActivity throws ClassCastException here.
        target as MainActivity
        target.deviceManageService =
            ARouter.getInstance().navigation(DeviceManageService::class.java)
    }
}
