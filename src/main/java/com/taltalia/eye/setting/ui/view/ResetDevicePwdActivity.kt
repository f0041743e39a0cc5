/*
 * Screen registered with ARouter under /qrcode/passwordRetrieval that shows the code passed in the
 * param_device_pwd_retrieve extra. The field is filled by
 * ResetDevicePwdActivity$$ARouter$$Autowired.inject, and initView copies it into the text view
 * once.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingDeviceResetPasswordViewBinding

@Route(path = "/qrcode/passwordRetrieval")
class ResetDevicePwdActivity : TitlebarBaseActivity<SettingDeviceResetPasswordViewBinding, IPresenter>() {

    @JvmField
    @Autowired(name = "param_device_pwd_retrieve")
    var paramQvcode = ""

    override fun getViewBinding(): SettingDeviceResetPasswordViewBinding {
        return SettingDeviceResetPasswordViewBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_password_retrieve))
        // Read once here, so the value must be injected before initView runs; later changes to the
        // field do not update the view.
        binding.tvVertifyCode.text = paramQvcode
    }

    override fun processLogic() {

    }

    override fun setListener() {

    }
}
