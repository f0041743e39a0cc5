/*
 * Runs the screen where the user enters a verification code sent to an email address received from
 * the previous screen. initView reads that address and the login details from the intent,
 * processLogic starts a resend countdown, and setListener wires the resend and next buttons to the
 * presenter. When the presenter reports a valid code with a key, the activity opens
 * GoogleVerifyKeyActivity with every extra it received plus that key. Result codes 100, 102 and
 * 103 from that screen are handed back to this screen's caller.
 */
package com.taltalia.eye.account.ui.view.mfa

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.result.contract.ActivityResultContracts

import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityGoogleVerifyCodeBinding
import com.taltalia.eye.account.ui.contract.GoogleVerifyContract
import com.taltalia.eye.account.ui.model.GoogleVerifyModel
import com.taltalia.eye.account.ui.presenter.GoogleVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.qvlib.util.QvCountDownUtil
import com.taltalia.qvlib.util.QvNetUtil

class GoogleVerifyCodeActivity : TitlebarBaseActivity<AccountActivityGoogleVerifyCodeBinding, GoogleVerifyPresenter>(),
    GoogleVerifyContract.View {

    /**
     * userName, pwd, authType and mfaModel are only copied from the launching intent into the
     * intent for the next screen; nothing here reads them otherwise.
     */
    var userName: String? = null
    var pwd: String? = null
    private var email: String? = null
    var authType: Int? = null
    var mfaModel: Int? = null
    /**
     * Created on first use; onDestroy releases it.
     */
    private val countDownUtil: QvCountDownUtil by lazy { QvCountDownUtil() }

    // Passes the result of the follow-up screen back to the caller and closes this one
    private val myActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if(result.resultCode == 103){
            // Only 100, 102 and 103 are forwarded; any other result code, including backing out,
            // leaves this screen open.
            setResult(103)
            finish()
        } else if(result.resultCode == 100){
            setResult(100)
            finish()
        } else if(result.resultCode == 102){
            setResult(102)
            finish()
        }
    }

    override fun createPresenter(): GoogleVerifyPresenter {
        return GoogleVerifyPresenter(GoogleVerifyModel(), this)
    }

    override fun getViewBinding(): AccountActivityGoogleVerifyCodeBinding {
        return AccountActivityGoogleVerifyCodeBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9463_MFA_Forget))
        mTitlebar.centerTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
        mTitlebar.centerTextView.textSize = 14F
        // The timeout is 61, while processLogic sets the first label to "60s" by hand.
        countDownUtil.setTimeOut(61)
        // Missing extras give null strings, authType 0 and mfaModel -1, and those values are
        // passed on unchanged.
        email = intent.getStringExtra("intent_google_mfa_email")
        userName = intent.getStringExtra("intent_google_mfa_username")
        pwd = intent.getStringExtra("intent_google_mfa_pwd")
        authType = intent.getIntExtra("intent_google_mfa_authType", 0)
        mfaModel = intent.getIntExtra("intent_google_mfa_model", -1)
    }

    override fun onDestroy() {
        // The listener's isFinishing checks also guard against a late tick.
        countDownUtil.release()
        super.onDestroy()
    }

    override fun processLogic() {
        countDownUtil.start()
        // The label is set directly because the countdown's first onCount callback has not run
        // yet.
        binding.btRetrySendVerifyCode.text = "60s"
    }

    override fun setListener() {
        binding.apply {
            val string = getString(R.string.K9466_MFA_CodeTip)
            // The tip is formatted with the email read in initView; a null email is printed as the
            // text "null".
            tvVerifyCodeUser.text = String.format(string, email)
            setClickEvent(btRetrySendVerifyCode, btNext) {
                when (it) {
                    btRetrySendVerifyCode -> {
                        // The button is only disabled and the countdown restarted once
                        // showGetGoogleRetryVerifyCodeView is called.
                        p.getGoogleRetryVerifyCode(email)
                    }
                    btNext -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        val code = etVerifyCode.text.toString()
                        // Checks run in order (network, empty, length), and the first failure
                        // shows its message and stops the request.
                        if (TextUtils.isEmpty(code)) {
                            showMessage(getString(R.string.taltalia_key_verify_code_empty))
                            return@setClickEvent
                        } else if (code.length < 6) {
                            showMessage(getString(R.string.K9472_MFA_CodeInvalidity))
                            return@setClickEvent
                        }
                        // When verification succeeds, the key comes back through
                        // showGoogleRetryVerifySuccessView.
                        p.setGoogleRetryVerifyCode(email, code)
                    }
                }
            }
            countDownUtil.setListener(object : QvCountDownUtil.Listener {
                override fun onCount(millions: Int) {
                    // Skips UI updates once the activity is closing, because ticks can still
                    // arrive.
                    if (isFinishing) return
                    btRetrySendVerifyCode.text = "${millions}s"
                }

                override fun onComplete() {
                    if (isFinishing) return
                    // This is the point where a resend disabled by
                    // showGetGoogleRetryVerifyCodeView becomes possible again.
                    btRetrySendVerifyCode.isEnabled = true
                    btRetrySendVerifyCode.setText(R.string.taltalia_key_resend)
                }
            })
        }
    }
    override fun showGetGoogleRetryVerifyCodeView() {
        binding.btRetrySendVerifyCode.isEnabled = false
        countDownUtil.start()
    }

    override fun showGoogleRetryVerifySuccessView(key: String) {
        // The result of the key screen comes back through myActivityLauncher, which may close this
        // screen as well.
        val intent = Intent(this, GoogleVerifyKeyActivity::class.java)
        intent.putExtra("intent_google_mfa_email", email)
        intent.putExtra("intent_google_mfa_key", key)
        intent.putExtra("intent_google_mfa_username", userName)
        intent.putExtra("intent_google_mfa_pwd", pwd)
        intent.putExtra("intent_google_mfa_authType", authType)
        intent.putExtra("intent_google_mfa_model", mfaModel)
        myActivityLauncher.launch(intent)
    }
}
