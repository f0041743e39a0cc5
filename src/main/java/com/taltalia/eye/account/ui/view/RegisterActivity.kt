/*
 * Runs a registration screen where the user enters an email address or a phone number and a
 * password twice. The screen checks these inputs locally and then hands them to a presenter, which
 * reports back through the view callbacks overridden here. setListener wires every widget: the
 * agreement checkboxes decide whether the register button is enabled, the register button picks
 * one of two validation paths from currentMode, and the eye icons switch password masking. If the
 * presenter reports a sent verification code, a verification screen is opened for a result, and
 * this screen forwards that result and closes when it comes back. A direct completion instead
 * returns the email and password to the caller.
 */
package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityRegisterBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.RegisterContract
import com.taltalia.eye.account.ui.model.RegisterModel
import com.taltalia.eye.account.ui.presenter.RegisterPresenter
import com.taltalia.eye.account.widget.ProtocolCheckDialog
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.helper.WebHelper
import com.taltalia.eye.publico.util.InputCheckUtil
import com.taltalia.eye.publico.util.LanguageUtil
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * ARouter can open this activity by this path string, without referring to the class.
 */
@Route(path = "/account/register")
class RegisterActivity : TitlebarBaseActivity<AccountActivityRegisterBinding, RegisterPresenter>(), RegisterContract.View {

    val TYPE_EMAIL = 0
    val TYPE_PHONE = 1

    /**
     * Starts in email mode and changes only when llEmail or llPhone is clicked. The register
     * button reads it at click time to choose between confirmRegister and confirmRegisterPhone.
     */
    internal var currentMode = TYPE_EMAIL
    /**
     * Both flags start false, which matches fields that begin masked; each eye icon flips its own
     * flag.
     */
    internal var isShowConfirmPassword = false
    internal var isShowPassword = false
    /**
     * The presenter receives this activity as its contract view, so its results arrive through
     * showRegisterCompleted, showSendVerifyCodeSucceedView and showMessage.
     */
    override fun createPresenter(): RegisterPresenter {
        return RegisterPresenter(RegisterModel(), this)
    }

    override fun getViewBinding(): AccountActivityRegisterBinding {
        return AccountActivityRegisterBinding.inflate(layoutInflater)
    }

    //判断页面输入内容状态
    internal fun confirmRegister() {
        // Checks run in order, and the first failure shows its message and returns, so each tap
        // shows at most one message. The username is trimmed, but the passwords are taken exactly
        // as typed, so spaces count toward the length and the match. For example, "abc12" is
        // rejected at the length step for having 5 characters, before its format is checked.
        val username = binding.etRegisterEmail.text.toString().trim()
        val password = binding.etRegisterPwd.text.toString()
        val confirmPassword = binding.etRegisterConfirmPwd.text.toString()

        // The network check comes before any field check, so an offline user sees this message
        // even when every field is empty.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showMessage(R.string.key_network_unavailable)
            return
        }

        // When this flag is off, a username without "@" is rejected here. When it is on, the same
        // username still has to pass the Utils.isEmail check below.
        if (!AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE) {
            if (!username.contains("@")) {
                showMessage(R.string.taltalia_key_availablemailbox)
                return
            }
        }

        if (!Utils.isEmail(username)) {
            showMessage(R.string.taltalia_key_availablemailbox)
            return
        }

        if (TextUtils.isEmpty(password)) {
            showMessage(R.string.key_password_cannot_empty)
            return
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            showMessage(R.string.taltalia_key_confirmpwdempty)
            return
        }

        // A raw string comparison, so any difference in case or whitespace counts as a mismatch.
        if (password != confirmPassword) {
            showMessage(R.string.taltalia_key_notmatchpassword)
            return
        }
        // The accepted length is 6 to 16 inclusive: 6 and 16 pass, while 5 and 17 fail.
        if (password.length < 6 || password.length > 16) {
            showMessage(R.string.taltalia_key_account_register_password_4_16_character)
            return
        }

        // Format rules beyond length live in InputCheckUtil.checkPassword, which runs only after
        // the length check passes.
        if (!InputCheckUtil.checkPassword(password)) {
            showMessage(R.string.taltalia_key_account_register_password_format_error)
            return
        }

        // Both branches pass the same values in the same order: password, confirmation, username.
        // Only AppVariate.isNoLoginMode decides which presenter call runs.
        if (AppVariate.isNoLoginMode()) {
            p.logout(password, confirmPassword, username)
        } else {
            p.requestRegister(password, confirmPassword, username)
        }
    }

    internal fun confirmRegisterPhone() {
        // The phone path shares the password rules with the email path. It has no network check
        // and no format check on the number; the trimmed number only has to be non-empty.
        val username = binding.etRegisterPhone.text.toString().trim()
        val password = binding.etRegisterPwd.text.toString()
        val confirmPassword = binding.etRegisterConfirmPwd.text.toString()

        if (TextUtils.isEmpty(username)) {
            showMessage(R.string.taltalia_key_usernameempty)
            return
        }

        if (TextUtils.isEmpty(password)) {
            showMessage(R.string.key_password_cannot_empty)
            return
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            showMessage(R.string.taltalia_key_confirmpwdempty)
            return
        }

        if (password != confirmPassword) {
            showMessage(R.string.taltalia_key_notmatchpassword)
            return
        }
        if (password.length < 6 || password.length > 16) {
            showMessage(R.string.taltalia_key_account_register_password_4_16_character)
            return
        }

        if (!InputCheckUtil.checkPassword(password)) {
            showMessage(R.string.taltalia_key_account_register_password_format_error)
            return
        }
        p.requestRegisterPhone(password, confirmPassword, username)
    }

    /**
     * Strings from the presenter are shown as a toast through ToastUtils.showL.
     */
    override fun showMessage(msg: String) {
        ToastUtils.showL(msg)
    }


    /**
     * Builds the path text/<language>/<fileName>.html, using the language code from LanguageUtil,
     * and returns the decoded contents for the agreement dialogs. It returns an empty string when
     * activity is null and null on an IOException, and callers pass either one straight to the
     * dialog.
     */
    private fun getAssetsContent(fileName: String): String? {
        if (activity == null) return ""
        val language = LanguageUtil.getAssetsProtocolSupportLanguage()
        return try {
            // The whole stream is read into one buffer sized by available(). use closes the stream
            // even if the read throws.
            val buffer = getActivity().assets.open("text/$language${File.separator}$fileName.html").use { `is` ->
                val size = `is`.available()
                val bytes = ByteArray(size)
                `is`.read(bytes)
                bytes
            }
            // Assets for the language code "ar" are decoded with the charset named "unicode";
            // every other language is decoded as UTF-8.
            if ("ar" == language) String(buffer, Charset.forName("unicode")) else String(
                buffer,
                StandardCharsets.UTF_8
            )
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    private fun initWidgetColor() {
    }

    /**
     * Both initView and the checkbox listeners call this one place to change the register button's
     * state.
     */
    private fun setRegisterBtnEnable(enable: Boolean) {
        binding.btRegisterRegister.isEnabled = enable
    }

    /**
     * Shows the privacy text in a dialog that cannot be cancelled. Its buttons write the choice
     * into the privacy checkbox, and that change fires the checkbox listener set in setListener,
     * which re-evaluates the register button. The asset name depends on
     * IS_CUSTOM_LOCAL_PRIVACY_POLICY.
     */
    internal fun showPrivacyPolicyDialog() {
        if (activity == null) {
            return
        }
        val dialog = ProtocolCheckDialog(activity)
        dialog.setTitle(R.string.taltalia_key_Privacy_Policy)
        dialog.setMessage(getAssetsContent(if (AppConfig.IS_CUSTOM_LOCAL_PRIVACY_POLICY) "PrivacyPolicy" else "PrivacyPolicy_neutral"))
        dialog.setNegativeClickListener {
            // CompoundButton fires its change listener only when the checked state actually
            // changes. Declining an already unchecked box therefore leaves the button state alone.
            binding.accountCbPrivacyPolicy.isChecked = false
            dialog.dismiss()
        }
        dialog.setPositiveClickListener {
            binding.accountCbPrivacyPolicy.isChecked = true
            dialog.dismiss()
        }
        // The dialog starts with the checkbox's current state, so reopening it reflects the
        // earlier choice.
        dialog.setConfirmCheck(binding.accountCbPrivacyPolicy.isChecked)
        // Touching outside the dialog and pressing back are both disabled, so the user has to
        // press one of the two buttons before returning to the form.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Follows the same flow as the privacy dialog, but for the service agreement checkbox, and it
     * always loads the "ServiceAgreement" asset.
     */
    internal fun showServiceAgreementDialog() {
        if (activity == null) {
            return
        }
        val dialog = ProtocolCheckDialog(activity)
        dialog.setTitle(R.string.account_service_agreement)
        dialog.setMessage(getAssetsContent("ServiceAgreement"))
        dialog.setNegativeClickListener {
            dialog.dismiss()
            binding.accountCbServiceAgreement.isChecked = false
        }
        dialog.setPositiveClickListener {
            dialog.dismiss()
            binding.accountCbServiceAgreement.isChecked = true
        }
        dialog.setConfirmCheck(binding.accountCbServiceAgreement.isChecked)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * The AppConfig flags are read once, here. The button starts enabled only when neither
     * agreement is required. For example, if only IS_NEED_PRIVACY_POLICY is true, the button stays
     * disabled until the privacy box is checked.
     */
    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.taltalia_key_register))
        initWidgetColor()

        binding.apply {
            if (AppConfig.IS_REGISTER_SHOW_POLICY) {
                // Assigning flags replaces every existing paint flag with the underline flag
                // alone, so anti-aliasing is switched back on in the next line.
                accountTvPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                accountTvPolicy.paint.isAntiAlias = true
                accountTvPolicy.visibility = View.VISIBLE
            } else {
                accountTvPolicy.visibility = View.GONE
            }

            accountLlServiceAgreement.visibility =
                if (AppConfig.IS_NEED_SERVICE_AGREEMENT) View.VISIBLE else View.GONE
            accountLlPrivacyPolicy.visibility =
                if (AppConfig.IS_NEED_PRIVACY_POLICY) View.VISIBLE else View.GONE
            setRegisterBtnEnable(!(AppConfig.IS_NEED_SERVICE_AGREEMENT || AppConfig.IS_NEED_PRIVACY_POLICY))
        }
    }

    /**
     * Only the verification screen's result is forwarded. With a matching request code and
     * non-null data, that screen's result code and intent become this activity's result and it
     * finishes. If data is null, this screen stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_VERIFY_CODE && data != null) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun processLogic() {
    }

    override fun setListener() {
        binding.apply {
            // Input filters go on the email field and both password fields; the phone field gets
            // none here.
            InputCheckHelper.setAccountInputFilter(etRegisterEmail)
            InputCheckHelper.setRegisterPasswordInputFilter(etRegisterPwd)
            InputCheckHelper.setRegisterPasswordInputFilter(etRegisterConfirmPwd)
            //服务协议，隐私协议复选框点击事件监听
            accountCbServiceAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // The button is enabled only when every required box is checked. Checking this
                    // box enables it if privacy is not required or is already checked, and
                    // unchecking this box always disables it.
                    if (AppConfig.IS_NEED_PRIVACY_POLICY) {
                        setRegisterBtnEnable(accountCbPrivacyPolicy.isChecked)
                    } else {
                        setRegisterBtnEnable(true)
                    }
                } else {
                    setRegisterBtnEnable(false)
                }
            }
            // This mirrors the service listener. With both agreements required, the button turns
            // on only after the second box is checked, and unchecking either box turns it off.
            accountCbPrivacyPolicy.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    if (AppConfig.IS_NEED_SERVICE_AGREEMENT) {
                        setRegisterBtnEnable(accountCbServiceAgreement.isChecked)
                    } else {
                        setRegisterBtnEnable(true)
                    }
                } else {
                    setRegisterBtnEnable(false)
                }
            }

            /**
             * 注册按钮点击
             */
            btRegisterRegister.singleClick {
                // Only the fields of the current mode are validated; whatever is typed into the
                // other mode's field is ignored.
                if (currentMode == TYPE_EMAIL) {
                    confirmRegister()
                } else {
                    confirmRegisterPhone()
                }
            }
            accountTvPolicy.singleClick {
                // This link opens the policy through WebHelper, which is separate from the
                // asset-based dialog behind accountTvPrivacyPolicy.
                WebHelper.showPrivacyPolicy(mContext)
            }
            accountTvServiceAgreement.singleClick {
                showServiceAgreementDialog()
            }
            accountTvPrivacyPolicy.singleClick {
                showPrivacyPolicyDialog()
            }
            ivClearEmail.singleClick {
                etRegisterEmail.setText("")
            }
            etRegisterEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear icon shows only while the email field has text. Clearing it
                    // through ivClearEmail empties the field, which hides the icon again through
                    // this watcher.
                    ivClearEmail.visibility =
                        if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
            ivEyePwd.singleClick {
                // Changing inputType switches between the visible and masked password variations.
                // Because that can move the cursor, the selection is then set back to the end of
                // the text.
                isShowPassword = !isShowPassword
                if (isShowPassword) {
                    etRegisterPwd.inputType =
                        (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                } else {
                    etRegisterPwd.inputType =
                        (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                }
                // let is called on a nullable Int without a safe call, so the lambda also runs
                // when text is null; the null check inside handles that case.
                etRegisterPwd.text?.length.let { length ->
                    if (length != null) {
                        etRegisterPwd.setSelection(length)
                    }
                }
            }
            etRegisterPwd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The eye icon shows only while the password field has text and hides again
                    // once the field is empty.
                    ivEyePwd.visibility =
                        if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            ivEyeConfirmPwd.singleClick {
                isShowConfirmPassword = !isShowConfirmPassword
                if (isShowConfirmPassword) {
                    etRegisterConfirmPwd.inputType =
                        (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                } else {
                    etRegisterConfirmPwd.inputType =
                        (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                }
                etRegisterConfirmPwd.text?.length.let { length ->
                    if (length != null) {
                        etRegisterConfirmPwd.setSelection(length)
                    }
                }
            }
            etRegisterConfirmPwd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    ivEyeConfirmPwd.visibility =
                        if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // Switching modes only changes currentMode and swaps the two checkbox images; no field
            // text is cleared.
            llEmail.singleClick {
                currentMode = TYPE_EMAIL
                ivEmail.setImageResource(R.drawable.btn_checkbox_pre)
                ivPhone.setImageResource(R.drawable.btn_checkbox_n)
            }
            llPhone.singleClick {
                currentMode = TYPE_PHONE
                ivPhone.setImageResource(R.drawable.btn_checkbox_pre)
                ivEmail.setImageResource(R.drawable.btn_checkbox_n)
            }
            ivClearPhone.singleClick {
                etRegisterPhone.setText("")
            }
            etRegisterPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    ivClearPhone.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
        }


    }

    /**
     * Called when registration finishes without a verification step. The email and password go
     * back to the caller under the keys "email" and "userPassword", together with RESULT_OK.
     */
    override fun showRegisterCompleted(email: String, pwd: String) {
        val intent = Intent()
        intent.putExtra("email", email)
        intent.putExtra("userPassword", pwd)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Opens the verification screen with the card and a flag saying whether the flow came from
     * email. That screen's result comes back through onActivityResult.
     */
    override fun showSendVerifyCodeSucceedView(card: UserCard?, fromEmail: Boolean) {
        val intent = Intent(this, RegisterVerifyActivity::class.java)
        intent.putExtra("UserCard", card as Parcelable)
        intent.putExtra("registerType", fromEmail)
        startActivityForResult(intent, REQUEST_CODE_VERIFY_CODE)
    }

    companion object {
        /**
         * Ties startActivityForResult in showSendVerifyCodeSucceedView to the request-code check
         * in onActivityResult.
         */
        private const val REQUEST_CODE_VERIFY_CODE = 100
    }

}
