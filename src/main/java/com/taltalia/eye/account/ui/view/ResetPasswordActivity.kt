/*
 * Lets the user request a password reset for an account given either as an email or as a phone
 * number, chosen by two toggles that set currentMode. An email passed in the intent goes to the
 * presenter, which fills the field back through showEmail. The send button first checks the
 * network, then either logs out through the presenter in no-login mode or asks the presenter for
 * an email or phone reset. An email reset ends in showSendEmailSucceed, while a phone request ends
 * in showSendVerifyCodeSucceedView, which opens ResetPwdVerifyActivity; that screen's successful
 * result is passed on to this screen's caller.
 */
package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityResetPasswordBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.ResetPasswordContract
import com.taltalia.eye.account.ui.model.ResetPasswordModel
import com.taltalia.eye.account.ui.presenter.ResetPasswordPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.NetworkUtils

class ResetPasswordActivity : TitlebarBaseActivity<AccountActivityResetPasswordBinding, ResetPasswordPresenter>(),
    ResetPasswordContract.View {

    companion object {
        /**
         * Matches the request code checked in onActivityResult.
         */
        private const val REQUEST_CODE_VERIFY_CODE = 1
    }

    val TYPE_EMAIL: Int = 0
    val TYPE_PHONE: Int = 1
    /**
     * Starts at email and changes only through the llEmail and llPhone clicks; the send button
     * reads it to pick both the input field and the request.
     */
    var currentMode: Int = TYPE_EMAIL

    override fun createPresenter() = ResetPasswordPresenter(ResetPasswordModel(), this)

    override fun getViewBinding() = AccountActivityResetPasswordBinding.inflate(layoutInflater)

    /**
     * Only under the reset-by-phone config does the email field show the username icon and account
     * hint. The other three compound drawables are kept, and setBounds is needed because
     * setCompoundDrawables uses the drawables' existing bounds.
     */
    private fun initWidgetColor() {
        if (AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE) {
            val compoundDrawables = binding.accountEtEmail.compoundDrawables
            val drawableLeft = getDrawable(R.drawable.login_icon_username)
            drawableLeft?.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
            binding.accountEtEmail.setCompoundDrawables(
                drawableLeft,
                compoundDrawables[1],
                compoundDrawables[2],
                compoundDrawables[3]
            )
            binding.accountEtEmail.setHint(R.string.key_account_hint)
        }
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_login_forget_password))
        initWidgetColor()

        // The email extra may be absent, in which case null goes to the presenter.
        intent?.let {
            val email = it.getStringExtra("email")
            p.initEmail(email)
        }
    }

    override fun processLogic() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_VERIFY_CODE -> {
                // A cancelled or data-less result leaves this screen open so the user can try
                // again.
                if (resultCode == RESULT_OK && data != null) {
                    setResult(resultCode, data)
                    finish()
                }
            }
        }
    }

    override fun setListener() {
        val binding = binding
        InputCheckHelper.setAccountInputFilter(binding.accountEtEmail)
        binding.btResetPwdSendEmail.singleClick(800L) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showMessage(R.string.key_network_unavailable)
                return@singleClick
            }
            // In no-login mode the entered account and mode go to the presenter's logout instead
            // of a reset request, and nothing more runs.
            if (AppVariate.isNoLoginMode()) {
                if (currentMode == TYPE_EMAIL) {
                    p.logout(binding.accountEtEmail.text.toString(), currentMode)
                } else {
                    p.logout(binding.etInputPhone.text.toString(), currentMode)
                }
                return@singleClick
            }
            if (currentMode == TYPE_EMAIL) {
                // 开启游客登录，这里需要先退出游客登录
                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                    // The reset request sits in the logout callback, so it is sent only after
                    // logout reports back.
                    UserHelper.getInstance().logout(null) {
                        p.requestResetPassword(binding.accountEtEmail.text.toString())
                    }
                } else {
                    p.requestResetPassword(binding.accountEtEmail.text.toString())
                }
            } else {
                // Phone mode skips the visitor logout branch.
                p.requestResetPasswordPhone(binding.etInputPhone.text.toString())
            }
        }

        // Both rows' icons are swapped so that only the chosen mode appears checked.
        binding.llEmail.singleClick(800L) {
            currentMode = TYPE_EMAIL
            binding.ivEmail.setImageResource(R.drawable.btn_checkbox_pre)
            binding.ivPhone.setImageResource(R.drawable.btn_checkbox_n)

        }

        binding.llPhone.singleClick(800L) {
            currentMode = TYPE_PHONE
            binding.ivPhone.setImageResource(R.drawable.btn_checkbox_pre)
            binding.ivEmail.setImageResource(R.drawable.btn_checkbox_n)
        }
    }

    override fun showEmail(email: String) {
        binding.accountEtEmail.setText(email)
    }

    override fun showSendEmailSucceed(msg: String) {
        // The result message shows on the send button for 3000 ms, and then the send prompt comes
        // back. isFinishing avoids touching a closing screen.
        binding.btResetPwdSendEmail.setText(msg)
        binding.btResetPwdSendEmail.setClickable(false)
        Handler().postDelayed({
            if (!isFinishing) {
                binding.btResetPwdSendEmail.setText(R.string.send_password_to_email)
                binding.btResetPwdSendEmail.setClickable(true)
            }
        }, 3000)
    }

    /**
     * The account travels wrapped in a UserCard under the "UserCard" key, and the result comes
     * back in onActivityResult.
     */
    override fun showSendVerifyCodeSucceedView(account: String) {
        val intent = Intent(this, ResetPwdVerifyActivity::class.java)
        intent.putExtra("UserCard", UserCard(account))
        startActivityForResult(intent, REQUEST_CODE_VERIFY_CODE)
    }

}
