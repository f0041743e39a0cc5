/*
 * Copies the param_device_pwd_retrieve extra into ResetDevicePwdActivity.paramQvcode when ARouter
 * calls inject; the target is cast directly, so any other type throws ClassCastException.
 */
package com.taltalia.eye.setting.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter

// Fills the @Autowired extra of ResetDevicePwdActivity from its launching intent
class `ResetDevicePwdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ResetDevicePwdActivity

        // With no extras, or no such key, the current field value, empty by default, stays in
        // place.
        substitute.paramQvcode = if (substitute.intent.extras == null) substitute.paramQvcode else substitute.intent.extras!!.getString("param_device_pwd_retrieve", substitute.paramQvcode)
    }
}
