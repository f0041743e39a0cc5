/*
 * Sets a new protection password and switches protection on. savePwdProtect checks the two inputs
 * in order (neither empty, each at least six characters, both equal) and stops with a toast at the
 * first failure; on success it writes passwordProtect and the number to SpUtil and closes, which
 * PwdProtectActivity picks up in onResume.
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
import com.taltalia.eye.setting.databinding.SettingActivityPwdProtectSettingBinding

class PwdProtectSettingActivity : TitlebarBaseActivity<SettingActivityPwdProtectSettingBinding, IPresenter>() {

    override fun getViewBinding(): SettingActivityPwdProtectSettingBinding {
        return SettingActivityPwdProtectSettingBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_passwordprotection))
    }

    override fun setListener() {
        binding.run {
            InputCheckHelper.setNewPwdProtectInputFilter(etConfigPwd)
            InputCheckHelper.setNewPwdProtectInputFilter(etConfigPwdConfirm)
            configBtConfirm.setOnClickListener(object : OnSingleClickListener(){
                override fun onSingleClick(v: View) {
                    savePwdProtect()
                }

            })
        }
    }

    fun savePwdProtect() {
        val pwd = binding.etConfigPwd.text.toString()
        val confirmPwd = binding.etConfigPwdConfirm.text.toString()
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showS(R.string.key_password_cannot_empty)
            return
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.showS(R.string.taltalia_key_confirmpwdempty)
            return
        }
        // Lengths are checked only after both fields are non-empty, so an empty field reports the
        // empty message rather than the length limit.
        if (pwd.length<6){
            ToastUtils.showS(R.string.please_input_limit)
            return
        }
        if (confirmPwd.length<6){
            ToastUtils.showS(R.string.please_input_limit)
            return
        }
        // "123456" against "123457" passes every earlier check and stops here.
        if (pwd != confirmPwd) {
            ToastUtils.showS(R.string.taltalia_key_notmatchpassword)
            return
        }
        // No old password is asked for; any stored number is overwritten.
        SpUtil.getInstance().passwordProtect = true
        SpUtil.getInstance().passwordProtectNumber = pwd
        finish()
    }
}
