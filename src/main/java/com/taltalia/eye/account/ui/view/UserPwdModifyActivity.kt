/*
 * Changes the signed-in user's password. The old password is checked against the locally stored
 * one, and the new password against the confirm field, a length range and a format rule. Only then
 * is the SDK asked to make the change. The screen has no presenter logic, and all work runs in
 * commitUpdatePwd from the debounced confirm button. When the SDK reports success, both local
 * copies of the password are updated, so later checks compare against the new value.
 */
package com.taltalia.eye.account.ui.view

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.base.App
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityUserPwdModifyBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.util.InputCheckUtil
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvlib.util.LogUtil

class UserPwdModifyActivity: TitlebarBaseActivity<AccountActivityUserPwdModifyBinding, IPresenter>() {


    override fun getViewBinding(): AccountActivityUserPwdModifyBinding = AccountActivityUserPwdModifyBinding.inflate(layoutInflater)

    /**
     * Returns the shared SimpleIPresenter because all logic lives in this activity.
     */
    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_modifypassword))
    }

    override fun processLogic() {
    }

    override fun setListener() {
        binding.let {
            // The old-password field uses the login filter, and the new and confirm fields use the
            // registration filter.
            InputCheckHelper.setLoginPasswordInputFilter(it.etConfigProtectPwdOld.etInput)
            InputCheckHelper.setRegisterPasswordInputFilter(it.etConfigProtectPwdNew.etInput)
            InputCheckHelper.setRegisterPasswordInputFilter(it.etConfigProtectPwdConfirm.etInput)
            it.configBtConfirm.onDebouncedClick(800L) { commitUpdatePwd() }
        }
    }

    // Ignores clicks that arrive within [interval] ms of the previously handled one.
    private fun View.onDebouncedClick(interval: Long, action: () -> Unit) {
        // Each view's closure keeps its own timestamp, starting at 0, so two clicks less than
        // interval ms apart run the action only once.
        var lastClickTime = 0L
        setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= interval) {
                lastClickTime = now
                action()
            }
        }
    }

    /**
     * The checks run in order, and the first one that fails shows its message and stops. No
     * network call is made until every local check passes.
     */
    fun commitUpdatePwd() {
        val oldPwd = binding.etConfigProtectPwdOld.getInputText()
        val newPwd = binding.etConfigProtectPwdNew.getInputText()
        val confirmPwd = binding.etConfigProtectPwdConfirm.getInputText()
        // An empty old password and a wrong one both show the same error, and the check is made
        // against the cached password rather than the server.
        if (TextUtils.isEmpty(oldPwd) || oldPwd != AppInfo.getInstance().password) {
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

        if (newPwd != confirmPwd) {
            ToastUtils.showS(R.string.taltalia_key_notmatchpassword)
            return
        }

        // Since confirmPwd already equals newPwd here, this rejects reusing the old password as
        // the new one.
        if (oldPwd == confirmPwd) {
            ToastUtils.showS(R.string.key_pwd_protect)
            return
        }

        // Accepts lengths 6 to 16 inclusive: five characters are rejected, while six or sixteen
        // pass.
        if(newPwd.length < 6 || newPwd.length > 16){
            showMessage(R.string.taltalia_key_account_register_password_4_16_character)
            return
        }

        if(!InputCheckUtil.checkPassword(newPwd)){
            showMessage(R.string.taltalia_key_account_register_password_format_error)
            return
        }

        // Checked before showLoading, so an offline device never shows the spinner.
        if (!NetworkUtils.isNetworkAvailable(App.instances)) {
            showMessage(R.string.key_network_unavailable)
            return
        }
        showLoading()
        QvOpenSDK.getInstance().accountModifyPassword(oldPwd, newPwd) {
            LogUtil.d("accountModifyPassword ret = $it")
            // The loading view is hidden on both success and failure.
            hideLoading()
            if (it == 0) {
                // Updates both stored copies so the next change compares against the new password.
                AppVariate.getUser().pwd = newPwd
                AppInfo.getInstance().updatePassword(newPwd)
                ToastUtils.showS(R.string.modify_pass_success)
                finish()
            } else {
                // On failure the screen stays open with the SDK result appended in parentheses, so
                // the user can try again.
                showMessage(getString(R.string.taltalia_key_modifyfailed) + " (${QvSdkErrorUtil.getSdkResult(it)})")
            }
        }
    }
    
}
