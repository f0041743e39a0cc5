/*
 * Replaces the stored protection password after checking the old one and a matching new entry.
 * updateProtectPwd runs its checks in a fixed order and stops at the first failure with a toast;
 * only when all pass does it write the new number to SpUtil, show a success toast and close.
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
import com.taltalia.eye.setting.databinding.SettingActivityPwdProtectModifyBinding

class PwdProtectModifyActivity : TitlebarBaseActivity<SettingActivityPwdProtectModifyBinding, IPresenter>() {

    override fun getViewBinding(): SettingActivityPwdProtectModifyBinding {
        return SettingActivityPwdProtectModifyBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_modifypassword))
    }

    override fun setListener() {
        binding.run {
            InputCheckHelper.setNewPwdProtectInputFilter(etConfigProtectPwdNew)
            InputCheckHelper.setNewPwdProtectInputFilter(etConfigProtectPwdConfirm)
            configBtConfirm.setOnClickListener(object : OnSingleClickListener(){
                override fun onSingleClick(v: View) {
                    updateProtectPwd()
                }

            })
        }
    }

    fun updateProtectPwd() {
        val oldPwd = binding.etConfigProtectPwdOld.text.toString()
        val newPwd = binding.etConfigProtectPwdNew.text.toString()
        val confirmPwd = binding.etConfigProtectPwdConfirm.text.toString()
        // Length is checked before the old password, so new input "12345" (five characters)
        // reports the length limit even when the old password is wrong.
        if (newPwd.length<6 || confirmPwd.length<6){
            ToastUtils.showS(R.string.please_input_limit)
            return
        }
        // The old password must match the stored number exactly before anything else about the new
        // one is judged.
        if (TextUtils.isEmpty(oldPwd) || oldPwd != SpUtil.getInstance().passwordProtectNumber) {
            ToastUtils.showS(R.string.taltalia_key_sdk_password_error)
            return
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showS(R.string.key_password_cannot_empty)
            return
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.showS(R.string.taltalia_key_confirmpwdempty)
            return
        }
        // New "123456" with confirm "123457" passes the length checks but stops here.
        if (newPwd != confirmPwd) {
            ToastUtils.showS(R.string.taltalia_key_notmatchpassword)
            return
        }
        // Rejects a new password equal to the current one, so a save always changes the stored
        // value.
        if (newPwd == SpUtil.getInstance().passwordProtectNumber) {
            ToastUtils.showS(R.string.key_pwd_protect)
            return
        }
        // passwordProtect is set again together with the new number, keeping both fields
        // consistent.
        SpUtil.getInstance().passwordProtect = true
        SpUtil.getInstance().passwordProtectNumber = newPwd
        ToastUtils.showS(R.string.modify_pass_success)
        finish()
    }
}
