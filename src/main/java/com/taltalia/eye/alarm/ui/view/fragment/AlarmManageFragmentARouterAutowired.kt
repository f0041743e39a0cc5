package com.taltalia.eye.alarm.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService

import com.alibaba.android.arouter.launcher.ARouter

class `AlarmManageFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Fetches MainService from ARouter and assigns it; object must be an
     * AlarmManageFragment, otherwise cast or !! throws.
     */
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        AlarmManageFragment::class.java.cast(`object`)!!.mainService = ARouter.getInstance().navigation(MainService::class.java)
    }
}
