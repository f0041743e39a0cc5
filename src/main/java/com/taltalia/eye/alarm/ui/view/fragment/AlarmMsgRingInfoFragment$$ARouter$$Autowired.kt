/*
 * Injects the fragment's autowired field: when ARouter calls inject, it fetches the
 * SerializationService into a private field, casts the given object to AlarmMsgRingInfoFragment
 * and assigns it the MainService that ARouter's navigation returns.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import com.alibaba.android.arouter.launcher.ARouter

class `AlarmMsgRingInfoFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as AlarmMsgRingInfoFragment
        // mainService comes from ARouter, not from the fragment's arguments.
        target.mainService = ARouter.getInstance().navigation(MainService::class.java)
    }
}
