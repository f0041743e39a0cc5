/*
 * Lets the user choose email or phone and request a verification code for the MFA flow. initView
 * stores the login details from the intent, and setListener fills the email field with the
 * username and handles the mode toggles and the send button. The send button asks the presenter
 * for a code by email or by phone. showGetGoogleRetryVerifyCodeView then opens
 * GoogleVerifyCodeActivity with the entered email and the stored extras. Result codes 100, 102 and
 * 103 from that chain are passed back to this screen's caller.
 */
package com.taltalia.eye.account.ui.view.mfa

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.result.contract.ActivityResultContracts

import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityGoogleVerifyEmailBinding
import com.taltalia.eye.account.ui.contract.GoogleVerifyContract
import com.taltalia.eye.account.ui.model.GoogleVerifyModel
import com.taltalia.eye.account.ui.presenter.GoogleVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.Utils
import com.taltalia.qvlib.util.QvNetUtil

class GoogleVerifyEmailActivity : TitlebarBaseActivity<AccountActivityGoogleVerifyEmailBinding, GoogleVerifyPresenter>(),
    GoogleVerifyContract.View {

    var userName: String? = null
    var pwd: String? = null
    var authType: Int? = null
    var mfaModel: Int? = null
    /**
     * currentMode is compared against these two values, and it starts in email mode.
     */
    var TYPE_EMAIL = 0
        private set
    val TYPE_PHONE = 1
    private var currentMode = TYPE_EMAIL

    // Passes the result of the follow-up screen back to the caller and closes this one
    private val myActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if(result.resultCode == 103){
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

    override fun getViewBinding(): AccountActivityGoogleVerifyEmailBinding {
        return AccountActivityGoogleVerifyEmailBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9463_MFA_Forget))
        mTitlebar.centerTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
        mTitlebar.centerTextView.textSize = 14F
        // Missing extras give null strings, authType 0 and mfaModel -1, which are forwarded
        // unchanged.
        userName = intent.getStringExtra("intent_google_mfa_username")
        pwd = intent.getStringExtra("intent_google_mfa_pwd")
        authType = intent.getIntExtra("intent_google_mfa_authType", 0)
        mfaModel = intent.getIntExtra("intent_google_mfa_model", -1)
    }

    override fun processLogic() {

    }

    override fun setListener() {
        binding.apply {
            // The email field starts with the username, so a username that is an email address can
            // be sent without editing.
            etInputEmail.setText(userName)
            setClickEvent(llEmail, llPhone, btSend) {
                when (it){
                    llEmail -> {
                        // The two toggles only swap the checkbox images and set which input field
                        // btSend reads.
                        currentMode = TYPE_EMAIL
                        ivEmail.setImageResource(R.drawable.btn_checkbox_pre)
                        ivPhone.setImageResource(R.drawable.btn_checkbox_n)
                    }
                    llPhone -> {
                        currentMode = TYPE_PHONE
                        ivPhone.setImageResource(R.drawable.btn_checkbox_pre)
                        ivEmail.setImageResource(R.drawable.btn_checkbox_n)
                    }
                    btSend -> {
                        if (currentMode == TYPE_EMAIL) {
                            // The network, empty and format checks run only in email mode, and the
                            // first failure stops the request.
                            if (!QvNetUtil.isNetworkConnected(mContext)) {
                                showMessage(R.string.key_network_unavailable)
                                return@setClickEvent
                            }
                            val email = etInputEmail.text.trim().toString()
                            if (TextUtils.isEmpty(email)) {
                                showMessage(R.string.input_email)
                                return@setClickEvent
                            } else if (!Utils.isEmail(email)) {
                                showMessage(R.string.taltalia_key_availablemailbox)
                                return@setClickEvent
                            }
                            p.getGoogleRetryVerifyCode(email)
                        } else {
                            val email = etInputPhone.text.trim().toString()
                            // In phone mode the trimmed phone text goes to the presenter without
                            // the checks used in the email branch.
                            p.getGoogleRetryVerifyCodePhone(email)
                        }
                    }
                }
            }
        }
    }
    override fun showGetGoogleRetryVerifyCodeView() {
        // The email extra is read again from the input field at this moment in either mode, so it
        // becomes the address the code screen shows and resends to.
        val intent = Intent(this, GoogleVerifyCodeActivity::class.java)
        intent.putExtra("intent_google_mfa_email", binding.etInputEmail.text.trim().toString())
        intent.putExtra("intent_google_mfa_username", userName)
        intent.putExtra("intent_google_mfa_pwd", pwd)
        intent.putExtra("intent_google_mfa_authType", authType)
        intent.putExtra("intent_google_mfa_model", mfaModel)
        // The code screen's result comes back through myActivityLauncher and may close this screen
        // too.
        myActivityLauncher.launch(intent)
    }

}
