/*
 * Implements ARouter's ISyringe so that ARouter can set UserSettingActivity.paramLogoutBtn from
 * the intent that launched it.
 */
package com.taltalia.eye.account.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name "<target>$$ARouter$$Autowired"
class `UserSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast followed by !! throws when target is null. When param_logout_btn is absent, the
        // field keeps its current value, false.
        val substitute = target as UserSettingActivity?
        substitute!!.paramLogoutBtn = substitute.intent.getBooleanExtra("param_logout_btn", substitute.paramLogoutBtn)
    }
}
