package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.common.MfaModel
import com.taltalia.eye.account.databinding.AccountActivityLoginBinding
import com.taltalia.eye.account.ui.contract.LoginContract
import com.taltalia.eye.account.ui.model.LoginModel
import com.taltalia.eye.account.ui.presenter.LoginPresenter
import com.taltalia.eye.account.ui.view.mfa.GoogleVerificationActivity
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.InputCheckHelper

/**
 * Account and password login, visitor login, and sign-in through Google or Facebook pages. Opened
 * by AccountService.requestLogin: with a request code the result goes back to the caller,
 * otherwise a successful login goes on to the main screen.
 */
@Route(path = "/account/login")
class LoginActivity : TitlebarBaseActivity<AccountActivityLoginBinding, LoginPresenter>(), LoginContract.View {

    /**
     * True while the password field shows the mask for the stored password.
     */
    private var pwdMasked = false

    override fun createPresenter() = LoginPresenter(LoginModel(), this)

    override fun getViewBinding() = AccountActivityLoginBinding.inflate(layoutInflater)

    override fun initView(bundle: Bundle?) {
        setTransparentTitleBar(intent.getIntExtra(EXTRA_REQUEST_CODE, -1) != -1)
        binding.accountTvAppName.setText(R.string.app_name)
    }

    override fun processLogic() {
        p.init()
    }

    override fun setListener() {
        binding.apply {
            InputCheckHelper.setAccountInputFilter(etAccount.etInput)
            InputCheckHelper.setLoginPasswordInputFilter(etPassword.etInput)
            btNext.singleClick { confirmLogin() }
            btVisitor.singleClick { p.noLogin() }
            btRegister.singleClick {
                startActivityForResult(Intent(this@LoginActivity, RegisterActivity::class.java), REQUEST_CODE_REGISTER)
            }
            btLossPassword.singleClick {
                val intent = Intent(this@LoginActivity, ResetPasswordActivity::class.java)
                intent.putExtra("email", etAccount.inputText.trim())
                startActivityForResult(intent, REQUEST_CODE_RESET_PWD)
            }
            ivGoogleLogin.singleClick { startThreeLogin("Google", GOOGLE_LOGIN_URL) }
            ivFacebookLogin.singleClick { startThreeLogin("Facebook", FACEBOOK_LOGIN_URL) }
        }
    }

    /**
     * Empty account or password stop here with a message; the presenter checks the network.
     */
    private fun confirmLogin() {
        val account = binding.etAccount.inputText.trim()
        val password = binding.etPassword.inputText
        if (TextUtils.isEmpty(account)) {
            showMessage(R.string.taltalia_key_usernameempty)
            return
        }
        if (TextUtils.isEmpty(password)) {
            showMessage(R.string.key_password_cannot_empty)
            return
        }
        p.requestLogin(account, password, null)
    }

    private fun startThreeLogin(title: String, url: String) {
        val intent = Intent(this, ThreeLoginActivity::class.java)
        intent.putExtra("intent_title", title)
        intent.putExtra("intent_target_url", url)
        startActivityForResult(intent, REQUEST_CODE_THREE_LOGIN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Google verification screen answers 102 once it has logged in with the code.
        if (requestCode == REQUEST_CODE_GOOGLE_VERIFY) {
            if (resultCode == 102) showLoginSuc()
            return
        }
        if (resultCode != RESULT_OK || data == null) return
        // Register returns the account under "email", the reset and sign-in pages under
        // "account". The new credentials are filled in and logged in at once.
        val account = when (requestCode) {
            REQUEST_CODE_REGISTER -> data.getStringExtra("email")
            REQUEST_CODE_RESET_PWD, REQUEST_CODE_THREE_LOGIN -> data.getStringExtra("account")
            else -> return
        }
        val password = data.getStringExtra("userPassword")
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) return
        showUserName(account!!)
        pwdMasked = false
        binding.etPassword.setEditText(password)
        p.requestLogin(account, password!!, null)
    }

    override fun showUserName(userName: String) {
        binding.etAccount.setEditText(userName)
    }

    override fun showPassword(password: String) {
        // The stored password is never shown; a mask stands for it until the field is edited.
        binding.etPassword.setEditText(PASSWORD_MASK)
    }

    override fun watchPwdEditChanged() {
        pwdMasked = true
        binding.etPassword.setOnInputChangeListener { inputText ->
            // The first edit of the mask clears it so a new password is typed from scratch.
            if (pwdMasked && inputText != PASSWORD_MASK) {
                pwdMasked = false
                binding.etPassword.setEditText("")
            }
        }
    }

    override fun showLoginSuc() {
        if (intent.getIntExtra(EXTRA_REQUEST_CODE, -1) != -1) {
            setResult(RESULT_OK)
        } else {
            backToMain()
        }
        finish()
    }

    override fun jumpToGoogleVerification(account: String, password: String, googleCode: Int?) {
        val intent = Intent(this, GoogleVerificationActivity::class.java)
        intent.putExtra("intent_google_mfa_username", account)
        intent.putExtra("intent_google_mfa_pwd", password)
        intent.putExtra("intent_google_mfa_authType", 0)
        intent.putExtra("intent_google_mfa_model", MfaModel.MODEL_LOGIN)
        startActivityForResult(intent, REQUEST_CODE_GOOGLE_VERIFY)
        hideLoading()
    }

    companion object {
        /**
         * Extra with the caller's request code; absent (-1) when the login is the app's start.
         */
        const val EXTRA_REQUEST_CODE = "login_request_code"

        private const val REQUEST_CODE_REGISTER = 1
        private const val REQUEST_CODE_RESET_PWD = 2
        private const val REQUEST_CODE_THREE_LOGIN = 3
        private const val REQUEST_CODE_GOOGLE_VERIFY = 4

        /**
         * The presenter compares the password with this same mask to use the stored one.
         */
        private const val PASSWORD_MASK = "\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf"

        private const val SSO_URL = "https://develop-sso.example"
        private const val GOOGLE_LOGIN_URL = "$SSO_URL/google/usrpwd/authorize?oem=A0002&client_id=YOUR_CLIENT_ID&rgn=3"
        private const val FACEBOOK_LOGIN_URL = "$SSO_URL/facebook/usrpwd/authorize?oem=A0002&client_id=YOUR_CLIENT_ID&rgn=3"
    }
}
