/*
 * Turns password protection off once the user types the current protection password. On a match
 * commitCancelProtectPwd clears passwordProtect, biologicalPasswordProtect and the stored number
 * in SpUtil and closes, so PwdProtectActivity shows protection off on return; an empty or wrong
 * entry only shows an error toast and keeps the screen open.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityPwdProtectCancelBinding

class PwdProtectCancelActivity : TitlebarBaseActivity<SettingActivityPwdProtectCancelBinding, IPresenter>() {
    override fun getViewBinding(): SettingActivityPwdProtectCancelBinding {
        return SettingActivityPwdProtectCancelBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_passwordprotection))
    }

    override fun setListener() {
        binding.run {
            InputCheckHelper.setNewPwdProtectInputFilter(etConfigProtectPwd)
            configBtConfirm.setOnClickListener(object : OnSingleClickListener(){
                override fun onSingleClick(v: View) {
                    commitCancelProtectPwd()
                }

            })
        }
    }

    fun commitCancelProtectPwd() {
        val oldPwd = binding.etConfigProtectPwd.text.toString()
        // The typed text must equal the stored protection number exactly; any mismatch stops
        // before a flag changes.
        if (TextUtils.isEmpty(oldPwd) || oldPwd != SpUtil.getInstance().passwordProtectNumber) {
            ToastUtils.showS(R.string.taltalia_key_sdk_password_error)
            return
        }
        SpUtil.getInstance().passwordProtect = false
        // The biometric flag is cleared as well, since PwdProtectActivity offers that switch only
        // while protection is on.
        SpUtil.getInstance().biologicalPasswordProtect = false
        SpUtil.getInstance().passwordProtectNumber = null
        finish()
    }
}
