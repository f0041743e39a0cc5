/*
 * Screen for the password-protection switch, the modify entry and the biometric switch, all driven
 * by SpUtil's passwordProtect and biologicalPasswordProtect flags. onResume rereads both flags
 * every time the screen shows, so changes made in PwdProtectSettingActivity,
 * PwdProtectCancelActivity or PwdProtectModifyActivity appear on return. The main switch only
 * opens one of those screens and never writes the flag itself. The biometric switch turns off
 * directly, but turning it on needs a passed check through QvBiometricUtil; each callback then
 * puts the checkbox back in line with the stored flag, and when no biometric is enrolled a dialog
 * offers the system settings instead.
 */
package com.taltalia.eye.setting.ui.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity

import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.core.R
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.QvBiometricUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.databinding.SettingActivityPwdProtectSwitchBinding

class PwdProtectActivity : TitlebarBaseActivity<SettingActivityPwdProtectSwitchBinding, IPresenter>() {

    /**
     * Built in createPresenter so it already exists when showBiological runs.
     */
    private lateinit var biometricUtil: QvBiometricUtil
    /**
     * Reassigned with a new dialog each time showNoBiometricDialog runs.
     */
    private lateinit var biometricDialog: MyDialog2
    override fun getViewBinding(): SettingActivityPwdProtectSwitchBinding {
        return SettingActivityPwdProtectSwitchBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): IPresenter {
        biometricUtil = QvBiometricUtil(activity as FragmentActivity)
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(com.taltalia.eye.setting.R.string.taltalia_key_passwordprotection))
    }

    override fun onResume() {
        super.onResume()
        // The modify row and the biometric switch are shown only while protection is on.
        binding.llConfigPwdProtectModify.visibility =
            if (SpUtil.getInstance().passwordProtect) View.VISIBLE else View.GONE
        binding.cbConfigPwdProtectBiological.visibility =
            if (SpUtil.getInstance().passwordProtect) View.VISIBLE else View.GONE
        binding.cbConfigPwdProtect.isChecked = SpUtil.getInstance().passwordProtect
        binding.cbConfigPwdProtectBiological.isChecked = SpUtil.getInstance().biologicalPasswordProtect
    }

    override fun setListener() {
        super.setListener()
        binding.run {
            cbConfigPwdProtect.setOnClickListener {
                // isChecked is already the state after the tap; the flag changes only if the
                // opened screen completes, and otherwise onResume sets the switch back to the
                // stored value.
                if (cbConfigPwdProtect.isChecked) {
                    startActivity(PwdProtectSettingActivity::class.java)
                } else {
                    startActivity(PwdProtectCancelActivity::class.java)
                }
            }
            tvConfigModifyPwdProtect.setOnClickListener {
                // Guards against opening the modify screen when no protection password is stored.
                if (SpUtil.getInstance().passwordProtect) {
                    startActivity(PwdProtectModifyActivity::class.java)
                }
            }
            cbConfigPwdProtectBiological.setOnClickListener {
                // Branches on the stored flag, not on the checkbox, so the checkbox is always
                // corrected afterwards from SpUtil.
                if (SpUtil.getInstance().biologicalPasswordProtect) {
                    SpUtil.getInstance().biologicalPasswordProtect = false
                    showBiometricStatus()
                } else {
                    showBiological()
                }
            }
        }
    }

    fun showBiological() {
        SystemUtil.requestBiologicalStartActivityVerify(
            biometricUtil,
            false,
            object : SystemUtil.BiometricVerifyStartActivityCallBack {
                override fun onSuccess() {
                    // The flag is written only on success; every other outcome leaves it false and
                    // resyncs the checkbox to unchecked.
                    SpUtil.getInstance().biologicalPasswordProtect = true
                    showBiometricStatus()
                }

                // Carries the same API level requirement as showNoBiometricDialog so the call
                // inside is allowed.
                @RequiresApi(Build.VERSION_CODES.R)
                override fun onNoBiometric() {
                    showNoBiometricDialog()
                }

                override fun onLockout(errorCode: Int) {
                    showBiometricStatus()
                    showMessage(errorCode)
                }

                override fun onFail(errorInfo: String) {
                    showMessage(errorInfo)
                    showBiometricStatus()
                }

                override fun onTextClick() {
                    showBiometricStatus()
                }

            })
    }

    /**
     * The single place that maps the stored biometric flag onto the checkbox.
     */
    private fun showBiometricStatus() {
        binding.cbConfigPwdProtectBiological.isChecked = SpUtil.getInstance().biologicalPasswordProtect
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun showNoBiometricDialog() {
        biometricDialog = MyDialog2(context).apply {
            setMessage(getString(R.string.key_biological_verify_none_enrolled))
        }
        biometricDialog.setPositiveClickListener(com.taltalia.eye.setting.R.string.key_setting) {
            // The checkbox is not reset here; onResume rereads the flag when the user comes back
            // from settings.
            startActivity(Intent(Settings.ACTION_SETTINGS))
            biometricDialog.dismiss()
        }
        biometricDialog.setNegativeClickListener(com.taltalia.eye.setting.R.string.key_cancel) {
            showBiometricStatus()
            biometricDialog.dismiss()
        }
        // Without back or outside-tap dismissal the user must press one of the two buttons, so the
        // cancel path always resyncs the checkbox.
        biometricDialog.setCancelable(false)
        biometricDialog.setCanceledOnTouchOutside(false)
        biometricDialog.show()
    }
}
