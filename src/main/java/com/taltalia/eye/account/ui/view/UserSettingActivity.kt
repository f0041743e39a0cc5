/*
 * Shows the account security screen: account name, nickname and the MFA validity period, all read
 * from the shared user held by AppVariate. Taps lead to nickname editing, password change, account
 * deletion, MFA setup or verification, and logout. The views are drawn in processLogic and drawn
 * again in onResume, so values changed on other screens show up when the user comes back. MFA
 * screens are started through myActivityLauncher, whose callback redraws the MFA views from the
 * result code. Visitor mode hides the account-only rows, and the logout button shows only when a
 * login succeeded and the route passed param_logout_btn as true.
 */
package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityUserSettingBinding
import com.taltalia.eye.account.ui.view.mfa.GoogleVerificationActivity
import com.taltalia.eye.account.ui.view.mfa.UserMfaSetupActivity
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.DateUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.common.SimpleLoadListener
import org.greenrobot.eventbus.EventBus

/**
 * 功能描述：用户信息界面
 */
@Route(path = "/account/userSetting")
class UserSettingActivity : TitlebarBaseActivity<AccountActivityUserSettingBinding, IPresenter>() {

    /**
     * Filled by the ARouter injector from the intent extra of the same name. It stays false when
     * the extra is absent, which keeps the logout button hidden.
     */
    @Autowired(name = "param_logout_btn")
    @JvmField
    var paramLogoutBtn = false

    /**
     * Handles results from GoogleVerificationActivity and UserMfaSetupActivity. Result codes other
     * than 100 and 102 leave the views unchanged.
     */
    val myActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == 100) {
            // getIntExtra falls back to 0 when the extra is missing, so this is null only when the
            // result carries no intent at all.
            val mfaStatus = result.data?.getIntExtra("intent_google_mfa_status", 0)
            // A null or non-zero status takes this branch. If the code has also expired (state 1,
            // ttl 0), the account text becomes the red invalidity warning and both MFA detail
            // views are hidden. The remaining time is rewritten in either case.
            if (mfaStatus == null || mfaStatus != 0) {
                if (AppVariate.getUser().mfaTtlState == 1 && AppVariate.getUser().mfaTtl == 0) {
                    binding.configTvAccount.text = resources.getString(R.string.K9472_MFA_CodeInvalidity)
                    binding.configTvAccount.setTextColor(resources.getColor(R.color.alarm_bg_message))
                    binding.tvMfaState.visibility = View.GONE
                    binding.llMfaDate.visibility = View.GONE
                }
                binding.tvMfaTime.text = DateUtil.convertSecondToDay(AppVariate.getUser().mfaTtl)
            } else {
                // Status 0 resets ttl and state on the shared user, so every other reader of
                // AppVariate sees the same reset values.
                AppVariate.getUser().mfaTtl = 0
                AppVariate.getUser().mfaTtlState = 0
                binding.tvMfaState.visibility = View.VISIBLE
                binding.llMfaDate.visibility = View.VISIBLE
            }
        } else if (result.resultCode == 102) {
            // Code 102 puts back the plain account name and normal colour, hides the status label
            // and shows the date row.
            binding.configTvAccount.text = AppVariate.getUser().account
            binding.tvMfaTime.text = DateUtil.convertSecondToDay(AppVariate.getUser().mfaTtl)
            binding.configTvAccount.setTextColor(resources.getColor(R.color.public_text_light))
            binding.tvMfaState.visibility = View.GONE
            binding.llMfaDate.visibility = View.VISIBLE
        }
    }

    override fun getViewBinding(): AccountActivityUserSettingBinding {
        return AccountActivityUserSettingBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.config_account_security))
    }

    /**
     * Redraws the MFA views each time the screen returns to the front. For example, state 1 with
     * ttl 0 shows the red invalidity text and hides the date row. State 0 with ttl 0 shows the
     * status label in place of the date row.
     */
    override fun onResume() {
        super.onResume()
        if (AppVariate.getUser().mfaTtlState == 1) {
            if (AppVariate.getUser().mfaTtl == 0) {
                binding.configTvAccount.text = resources.getString(R.string.K9472_MFA_CodeInvalidity)
                binding.configTvAccount.setTextColor(resources.getColor(R.color.alarm_bg_message))
                binding.llMfaDate.visibility = View.GONE
            } else {
                binding.llMfaDate.visibility = View.VISIBLE
                binding.configTvAccount.text = AppVariate.getUser().account
                binding.configTvNickName.text = AppVariate.getUser().nickName
                binding.configTvAccount.setTextColor(resources.getColor(R.color.public_text_light))
            }
            binding.tvMfaTime.text = DateUtil.convertSecondToDay(AppVariate.getUser().mfaTtl)
        } else {
            if (AppVariate.getUser().mfaTtl == 0) {
                binding.tvMfaState.visibility = View.VISIBLE
                binding.llMfaDate.visibility = View.GONE
            } else {
                binding.llMfaDate.visibility = View.VISIBLE
                binding.tvMfaState.visibility = View.GONE
            }
            binding.tvMfaTime.text = DateUtil.convertSecondToDay(AppVariate.getUser().mfaTtl)
        }
    }

    /**
     * Visitor mode hides the password, deletion and MFA rows. For a logged-in user the time text
     * shows the disabled string only when ttl and state are both 0. With ttl 0 and state 1, the
     * text still comes from convertSecondToDay.
     */
    override fun processLogic() {
        if (AppVariate.isNoLoginMode()) {  //游客模式
            binding.configTvAccount.setText(R.string.key_visitor)
            binding.tvAccountModifyUserPwd.visibility = View.GONE
            binding.tvAccountDelete.visibility = View.GONE
            binding.vCutLine.visibility = View.GONE
            binding.rlMfa.visibility = View.GONE
        } else {
            if (AppVariate.getUser().mfaTtl == 0 && AppVariate.getUser().mfaTtlState == 1) {
                binding.configTvAccount.text = resources.getString(R.string.K9472_MFA_CodeInvalidity)
                binding.configTvAccount.setTextColor(resources.getColor(R.color.alarm_bg_message))
            } else {
                binding.configTvAccount.text = AppVariate.getUser().account
                binding.configTvNickName.text = AppVariate.getUser().nickName
                binding.configTvAccount.setTextColor(resources.getColor(R.color.public_text_light))
            }

            if (AppVariate.getUser().mfaTtl == 0 && AppVariate.getUser().mfaTtlState == 0) {
                binding.tvMfaTime.text = getString(R.string.K9454_MFA_Disable)
            } else {
                binding.tvMfaTime.text = DateUtil.convertSecondToDay(AppVariate.getUser().mfaTtl)
            }
        }
        // Both conditions must hold: the user is logged in and the caller asked for the button.
        binding.btConfigLogout.visibility =
            if (AppVariate.isLoginSuccess() && paramLogoutBtn) View.VISIBLE else View.GONE
    }

    override fun setListener() {
        binding.rlMfa.visibility = View.GONE
        binding.accountLlNickName.singleClick { //昵称
            showModifyNickNameDialog()
        }

        binding.tvAccountModifyUserPwd.singleClick { //修改密码
            startActivity(UserPwdModifyActivity::class.java)
        }

        binding.tvAccountDelete.singleClick { //注销用户
            startActivity(PermanentDeleteAccountActivity::class.java)
        }

        binding.rlMfa.singleClick { //服务器安全认证 (服务器)
            // Expired MFA (ttl 0, state 1) opens verification, and every other combination opens
            // setup. Both screens get the same extras, including authType 2 when visitor upgrade
            // is supported and 0 otherwise.
            if (AppVariate.getUser().mfaTtl == 0 && AppVariate.getUser().mfaTtlState == 1) {
                //跳转
                val intent = Intent(this@UserSettingActivity, GoogleVerificationActivity::class.java)
                intent.putExtra("intent_google_mfa_username", AppInfo.getInstance().account)
                intent.putExtra("intent_google_mfa_pwd", AppInfo.getInstance().password)
                intent.putExtra("intent_google_mfa_authType", if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT) 2 else 0)
                intent.putExtra("intent_google_mfa_model", 3)
                intent.putExtra("intent_google_mfa_status", AppVariate.getUser().mfaTtlState)
                myActivityLauncher.launch(intent)
            } else {
                val intent = Intent(this@UserSettingActivity, UserMfaSetupActivity::class.java).apply {
                    putExtra("intent_google_mfa_username", AppInfo.getInstance().account)
                    putExtra("intent_google_mfa_pwd", AppInfo.getInstance().password)
                    putExtra("intent_google_mfa_authType", if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT) 2 else 0)
                    putExtra("intent_google_mfa_model", 3)
                    putExtra("intent_google_mfa_status", AppVariate.getUser().mfaTtlState)
                }
                myActivityLauncher.launch(intent)
            }
        }

        binding.btConfigLogout.singleClick { //退出登录
            showLoading()
            // The flag is set before logout is called, so it already holds while logout runs.
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) { //游客模式和登录用户的设备合并
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = true
            }
            UserHelper.getInstance().logout(object : SimpleLoadListener {
                override fun onResult(errorCode: Int) {
                    hideLoading()
                    hideLoading()
                    // In merge mode a successful logout starts a new no-login session. The screen
                    // closes only if that call also returns 0; if it fails, the screen stays open
                    // with no message.
                    if (errorCode != 0) {
                        showResult(errorCode)
                    } else if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                        UserHelper.getInstance().noLoginInit(false, object : SimpleLoadListener {
                            override fun onResult(errorCode: Int) {
                                if (errorCode == 0) {
                                    finish()
                                }
                            }
                        })
                    } else {
                        finish()
                    }
                }
            })
        }

        // Tapping the account text acts only while it shows the expired warning, and then opens
        // verification the same way the MFA row does.
        binding.configTvAccount.singleClick {
            if (AppVariate.getUser().mfaTtlState == 1 && AppVariate.getUser().mfaTtl == 0) {
                //跳转
                val intent = Intent(this@UserSettingActivity, GoogleVerificationActivity::class.java)
                intent.putExtra("intent_google_mfa_username", AppInfo.getInstance().account)
                intent.putExtra("intent_google_mfa_pwd", AppInfo.getInstance().password)
                intent.putExtra("intent_google_mfa_authType",
                    if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT) 2 else 0)
                intent.putExtra("intent_google_mfa_model", 3)
                intent.putExtra("intent_google_mfa_status", AppVariate.getUser().mfaTtlState)
                myActivityLauncher.launch(intent)
            }
        }
    }

    /**
     * 修改用户昵称
     */
    private fun showModifyNickNameDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_remark_name)
        dialog.setEditHintText(R.string.account_nick_name)
        val text = binding.configTvNickName.text.toString()
        // Trims every character up to and including the space, control characters among them. The
        // trimmed value is compared later with the new input to detect an unchanged name.
        val nickName = text.trim { it <= ' ' }
        dialog.setEtMessage(nickName)
        dialog.setLimitEmoji(true)
        dialog.setEtInputMaxBytes(NICK_NAME_INPUT_MAX_LENGTH)
        dialog.setEtInputFilterRegex(INPUT_FILTER_REGEX)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            val newNickName = dialog.editText.trim { it <= ' ' }.toString()
            // Returning here skips dismiss, so an empty name keeps the dialog open for another
            // try.
            if (TextUtils.isEmpty(newNickName)) {
                showMessage(R.string.account_input_nick_name)
                return@setPositiveClickListener
            }
            // An unchanged name reports success without a network call.
            if (newNickName == nickName) {  //没有修改
                showMessage(R.string.account_modify_nick_name_success)
            } else {
                showLoading()
                // The dialog is dismissed right after this request starts. On success the callback
                // updates the shared user and the view, then posts MessageLoginChangeEvent so
                // subscribers can refresh the name.
                QvOpenSDK.getInstance().accountModifyNickName(newNickName) { errorCode ->
                    hideLoading()
                    if (errorCode == 0) {
                        AppVariate.getUser().nickName = newNickName
                        binding.configTvNickName.text = newNickName
                        EventBus.getDefault().post(MessageLoginChangeEvent())
                        showMessage(R.string.account_modify_nick_name_success)
                    } else {
                        showMessage(R.string.account_modify_nick_name_fail)
                    }
                }
            }
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.show()
    }

    companion object {
        /**
         * Byte limit handed to setEtInputMaxBytes.
         */
        private const val NICK_NAME_INPUT_MAX_LENGTH = 60
        /**
         * A character class that matches '<' or '>', handed to the dialog's input filter.
         */
        private const val INPUT_FILTER_REGEX = "[<>]"
    }
}
