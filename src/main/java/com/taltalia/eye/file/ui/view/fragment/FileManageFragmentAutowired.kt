package com.taltalia.eye.file.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import com.alibaba.android.arouter.launcher.ARouter

// Fills the @Autowired fields of FileManageFragment; the router finds this class by its name.
class `FileManageFragment$$ARouter$$Autowired` : ISyringe {
    /**
     * Looked up on every inject call. It is not read by this injector.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // Throws ClassCastException if target is not a FileManageFragment. mainService may come
        // back null, which is why the fragment calls it with ?.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as FileManageFragment).mainService = ARouter.getInstance().navigation(MainService::class.java)
    }
}
