/*
 * Lets the user finish a password reset by entering the verification code sent to their account,
 * together with a new password typed twice. processLogic reads the UserCard extra and closes the
 * screen if it is missing. It then shows a hint naming the account and starts the resend
 * countdown. Clicks on the resend and reset buttons are debounced and passed to the presenter. On
 * success the account and new password go back to the caller as the activity result.
 */
package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityResetPwdVerifyBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.ResetPwdVerifyContract
import com.taltalia.eye.account.ui.model.ResetPwdVerifyModel
import com.taltalia.eye.account.ui.presenter.ResetPwdVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.qvlib.util.QvCountDownUtil
import com.taltalia.qvlib.util.QvTextUtil

class ResetPwdVerifyActivity: TitlebarBaseActivity<AccountActivityResetPwdVerifyBinding, ResetPwdVerifyPresenter>(), ResetPwdVerifyContract.View {

    private var mUserCard: UserCard? = null

    private val countDownUtil: QvCountDownUtil by lazy { QvCountDownUtil() }

    override fun createPresenter(): ResetPwdVerifyPresenter = ResetPwdVerifyPresenter(ResetPwdVerifyModel(), this)

    override fun getViewBinding(): AccountActivityResetPwdVerifyBinding = AccountActivityResetPwdVerifyBinding.inflate(layoutInflater)

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.account_reset_password))
        // The count this timer reports is shown on the resend button with an "s" suffix.
        countDownUtil.setTimeOut(61)
    }

    override fun onDestroy() {
        // Releases the timer before super.onDestroy so its listener stops updating views that are
        // being torn down.
        countDownUtil.release()
        super.onDestroy()
    }

    override fun processLogic() {
        mUserCard = intent.getParcelableExtra("UserCard")
        if (mUserCard == null) {
            finish()
            return
        }
        val stringId = if (mUserCard!!.account.contains("@")) {
            R.string.account_reset_pwd_verify_code_email
        } else {
            R.string.account_reset_pwd_verify_code_phone
        }
        val content = String.format(getString(stringId), mUserCard?.account)
        // Styles the account text inside the hint with the public_link colour.
        QvTextUtil.setClickText(binding.accountTvResetPwdVerifyCodeHint, content, QvTextUtil.ClickBlock(mUserCard!!.account, false, R.color.public_link, null))
        // Entering the screen counts as a code already sent, so the resend button starts disabled
        // and the countdown is already running.
        showSendVerifyCodeSucceedView()
    }

    override fun setListener() {
        binding.let {
            InputCheckHelper.setDefaultInputFilter(it.accountEtResetPwdVerifyCode, true)
            InputCheckHelper.setRegisterPasswordInputFilter(it.accountEtResetPwd)
            InputCheckHelper.setRegisterPasswordInputFilter(it.accountEtResetPwdConfirm)
            countDownUtil.setListener(object: QvCountDownUtil.Listener{
                override fun onCount(count: Int) {
                    // Ticks can still arrive while the activity is closing, so view updates are
                    // skipped then.
                    if (isFinishing) return
                    it.accountBtRetrySendVerifyCode.text = "${count}s"
                }

                override fun onComplete() {
                    if (isFinishing) return
                    // Re-enables the button that showSendVerifyCodeSucceedView disabled, so the
                    // user can request a new code.
                    it.accountBtRetrySendVerifyCode.isEnabled = true
                    it.accountBtRetrySendVerifyCode.setText(R.string.taltalia_key_resend)
                }

            })
            it.accountBtRetrySendVerifyCode.onDebouncedClick(800L) {
                val account = mUserCard?.account ?: return@onDebouncedClick
                p.sendVerifyCode(account)
            }
            it.accountBtResetPwd.onDebouncedClick(800L) {
                val card = mUserCard ?: return@onDebouncedClick
                // Passes the three fields as typed; this method does no checks of its own.
                p.resetPassword(
                    card,
                    it.accountEtResetPwdVerifyCode.text.toString(),
                    it.accountEtResetPwd.text.toString(),
                    it.accountEtResetPwdConfirm.text.toString()
                )
            }
        }
    }

    // Ignores clicks that arrive within [interval] ms of the previously handled one.
    private fun View.onDebouncedClick(interval: Long, action: () -> Unit) {
        // Each view's closure keeps its own timestamp, starting at 0. For example, with an 800 ms
        // interval, clicks at 1000 and 1500 run only the first. A click at 1900 then runs, because
        // 900 >= 800.
        var lastClickTime = 0L
        setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= interval) {
                lastClickTime = now
                action()
            }
        }
    }

    override fun showSendVerifyCodeSucceedView() {
        binding.accountBtRetrySendVerifyCode.isEnabled = false
        countDownUtil.start()
    }

    override fun showResetPasswordSucceedView(account: String, pwd: String) {
        showMessage(R.string.account_reset_pwd_succeed)
        val intent = Intent().apply {
            putExtra("account", account)
            putExtra("userPassword", pwd)
        }
        // The caller receives the account under "account" and the new password under
        // "userPassword" in the RESULT_OK intent.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
