/*
 * Drives the verification step of registration. processLogic reads the UserCard and registration
 * type passed in by the caller, and closes the screen at once if no card came. It then shows a
 * hint naming the card's email and starts the resend countdown as though a code had just been
 * sent. While the countdown runs, the resend button stays disabled and shows the seconds left. The
 * resend and register buttons pass the email, the card and the typed code to the presenter, which
 * answers through the contract's view callbacks; on success the email and password go back to the
 * caller as the activity result.
 */
package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.os.Bundle
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityRegisterVerifyBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.RegisterVerifyContract
import com.taltalia.eye.account.ui.model.RegisterVerifyModel
import com.taltalia.eye.account.ui.presenter.RegisterVerifyPresenter
import com.taltalia.eye.account.ui.view.mfa.UserMfaSetupActivity
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.qvlib.util.QvCountDownUtil
import com.taltalia.qvlib.util.QvTextUtil

class RegisterVerifyActivity : TitlebarBaseActivity<AccountActivityRegisterVerifyBinding, RegisterVerifyPresenter>(),
    RegisterVerifyContract.View {

    /**
     * Shared by the countdown listener, showSendVerifyCodeSucceedView and onDestroy.
     */
    private val countDownUtil: QvCountDownUtil by lazy { QvCountDownUtil() }

    var mUserCard: UserCard? = null
    private var isMobilePhone = false

    override fun createPresenter() = RegisterVerifyPresenter(RegisterVerifyModel(), this)

    override fun getViewBinding() = AccountActivityRegisterVerifyBinding.inflate(layoutInflater)

    private fun jumpToGoogleMfaSetUp(username: String, pwd: String, authType: Int) {
        val intent = Intent(this, UserMfaSetupActivity::class.java)
        intent.putExtra("intent_google_mfa_username", username)
        intent.putExtra("intent_google_mfa_pwd", pwd)
        intent.putExtra("intent_google_mfa_authType", authType)
        intent.putExtra("intent_google_mfa_register_code", binding.accountEtRegisterVerifyCode.text.toString())
        intent.putExtra("intent_google_mfa_model", 1)
        startActivity(intent)
    }

    /**
     * Reports the flag read from the "registerType" extra, which is false when the extra is
     * absent.
     */
    override fun getRegisterType(): Boolean {
        return isMobilePhone
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_register))

        countDownUtil.setTimeOut(61)
    }

    override fun onDestroy() {
        countDownUtil.release()
        super.onDestroy()
    }

    override fun processLogic() {
        mUserCard = intent.getParcelableExtra("UserCard")
        isMobilePhone = intent.getBooleanExtra("registerType", false)
        // Without a card there is no email to verify or register, so the screen closes before any
        // view is filled.
        if (mUserCard == null) {
            finish()
            return
        }
        // Both branches format the card's email into the tip; only the string resource differs
        // between phone and email registration.
        val showStr = if (isMobilePhone) {
            String.format(getString(R.string.taltalia_key_verify_code_tips_phone), mUserCard?.email)
        } else {
            String.format(getString(R.string.taltalia_key_verify_code_tips), mUserCard?.email)
        }
        QvTextUtil.setClickText(
            binding.accountTvRegisterVerifyCodeHint,
            showStr,
            QvTextUtil.ClickBlock(mUserCard?.email, false, R.color.grey, null)
        )
        showSendVerifyCodeSucceedView()
    }

    override fun setListener() {
        val binding = binding
        countDownUtil.setListener(object : QvCountDownUtil.Listener {
            override fun onComplete() {
                // The countdown can fire after finish(), and returning here leaves the closing
                // screen's views untouched.
                if (isFinishing) {
                    return
                }
                binding.accountBtRetrySendVerifyCode.isEnabled = true
                binding.accountBtRetrySendVerifyCode.setText(R.string.taltalia_key_resend)
            }

            override fun onCount(count: Int) {
                if (isFinishing) {
                    return
                }
                binding.accountBtRetrySendVerifyCode.text = "${count}s"
            }
        })
        binding.accountBtRetrySendVerifyCode.singleClick(800L) {
            // With no card, an empty string is sent to the presenter.
            p.sendVerifyCode(mUserCard?.email ?: "")
        }
        binding.accountBtRegister.singleClick(800L) {
            // If the card is null, the click returns without calling the presenter.
            p.requestRegister(
                mUserCard ?: return@singleClick,
                binding.accountEtRegisterVerifyCode.text.toString()
            )
        }
    }

    /**
     * Also called once from processLogic, so opening the screen starts the countdown with the
     * button disabled; only onComplete enables it again.
     */
    override fun showSendVerifyCodeSucceedView() {
        binding.accountBtRetrySendVerifyCode.isEnabled = false
        countDownUtil.start()
        binding.accountBtRetrySendVerifyCode.text = "60s"
    }

    /**
     * The caller receives the credentials under "email" and "userPassword"; setResult runs before
     * finish so the result is delivered.
     */
    override fun showRegisterSucceed(account: String, pwd: String) {
        showMessage(R.string.account_register_succeed)
        Intent().apply {
            putExtra("email", account)
            putExtra("userPassword", pwd)
            setResult(RESULT_OK, this)
            finish()
        }
    }
}
