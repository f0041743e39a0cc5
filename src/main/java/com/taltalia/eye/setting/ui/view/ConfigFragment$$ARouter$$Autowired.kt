package com.taltalia.eye.setting.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.core.export.service.MainService

// Fills the @Autowired fields of ConfigFragment; the router finds this class by its name.
class `ConfigFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is any other type.
        (target as ConfigFragment).mainService = ARouter.getInstance().navigation(MainService::class.java)
    }
}
