package com.taltalia.eye.alarm.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import service.ServiceLocator

class `AlarmMsgRingInfoFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ServiceLocator.getInstance().getService(SerializationService::class.java)
        val target = `object` as AlarmMsgRingInfoFragment
        // mainService comes from ServiceLocator, not from the fragment's arguments.
        target.mainService = ServiceLocator.getInstance().getService(MainService::class.java)
    }
}
