/*
 * Runs a device unlock request delivered by a shortcut intent, waiting for login first when stored
 * credentials exist. initData may start a login timeout in the view model, then hands the intent's
 * unlock info to it; view-model LiveData then show a message, open a password dialog or report the
 * timeout. finish is overridden so that, while credentials exist and login has not succeeded, it
 * shows a blocking wait dialog instead of closing. The timeout, the timeout check in checkIsLogin
 * or a MessageLoginState event later closes the screen through super.finish, opening the login
 * screen when login did not succeed.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.databinding.PublicoCustomProgressBinding
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.entity.MessageLoginState
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.widget.MyUnlockDialog
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityCustomProgressDlgBinding
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceUnlockActivity : BaseVMActivity<ActivityCustomProgressDlgBinding>() {

    val viewModel: DeviceUnlockViewModel by viewModel()

    // Waiting for auto login only makes sense when stored credentials exist
    private val canWaitLogin = (!TextUtils.isEmpty(AppInfo.getInstance().account)
            && !TextUtils.isEmpty(AppInfo.getInstance().password))

    /**
     * Built once by showWaitLogin and then reused, so a non-null value does not mean the dialog is
     * showing.
     */
    private var waitLoginDialog: AlertDialog? = null

    override fun getViewBinding(): ActivityCustomProgressDlgBinding {
        return ActivityCustomProgressDlgBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        // The timeout starts only while login is still pending and credentials exist;
        // shortcutUnlock runs in every case.
        if (!AppVariate.isLoginSuccess() && canWaitLogin) {
            viewModel.setTimeout()
        }
        shortcutUnlock(intent)
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.apply {
            messageLiveData.observe(this@DeviceUnlockActivity) {
                viewModel.showMessage(it)
                // Goes through the overridden finish, so the screen may stay open behind the wait
                // dialog instead of closing.
                finish()
            }
            enterPwdLiveData.observe(this@DeviceUnlockActivity) {
                showEnterUnlockPassword(it.first, it.second, it.third)
            }
            loginTimeOutLiveData.observe(this@DeviceUnlockActivity) {
                LogUtil.i("wait login timeout ${viewModel.isUnlocking}")
                // While an unlock is in progress the timeout is ignored, so the password flow is
                // not cut off.
                if (viewModel.isUnlocking) return@observe
                showWaitLogin(false)
                RouterCenter.navigationActivity(this@DeviceUnlockActivity, "/account/LoginActivity")
                // Calls super.finish directly to skip the overridden finish, which would run the
                // login wait check again.
                super.finish()
            }
        }
        return viewModel
    }

    /**
     * Returns true only when login has succeeded. Otherwise it returns false either after routing
     * to login and closing (timeout reached) or after showing the wait dialog, and finish then
     * does not close.
     */
    private fun checkIsLogin(): Boolean {
        if (AppVariate.isLoginSuccess()) {
            dismissWaitLoginDialog()
            return true
        } else {
            if (viewModel.getLoginTimeOut()) {
                dismissWaitLoginDialog()
                RouterCenter.navigationActivity(this@DeviceUnlockActivity, "/account/LoginActivity")
                super.finish()
            } else {
                showWaitLogin(true)
            }
        }
        return false
    }

    private fun dismissWaitLoginDialog() {
        waitLoginDialog?.let {
            if (it.isShowing) {
                showWaitLogin(false)
            }
        }
    }

    private fun shortcutUnlock(intent: Intent) {
        val unlockShortcutInfo = intent.getStringExtra("intent_unlock_shortcut_info")
        // A missing or empty extra ends the screen at once, still through the login wait check in
        // finish.
        if (TextUtils.isEmpty(unlockShortcutInfo)) {
            finish()
            return
        }
        LogUtil.i("unlock shortcut info:$unlockShortcutInfo")
        viewModel.checkUnlock(unlockShortcutInfo!!)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private fun showEnterUnlockPassword(deviceId: String, channelNum: Int, lockNum: Int) {
        LogUtil.i("showEnterUnlockPassword: $deviceId  channelNum= $channelNum lockNum= $lockNum")
        val dialog = MyUnlockDialog(mContext)
        dialog.setOnUnlockListener {
            // The entered password arrives as it and is passed on with the device id, channel and
            // lock numbers.
            viewModel.startUnlocking(deviceId, channelNum, lockNum, it)
        }
        dialog.setOnCancelListener {
            LogUtil.i("cancel showEnterUnlockPassword")
            finish()
        }
        dialog.show()
    }

    private fun showWaitLogin(show: Boolean) {
        // The dialog cannot be cancelled by back or outside touch, so only a login event, the
        // timeout or checkIsLogin dismisses it.
        if (waitLoginDialog == null) {
            val bindingProgress = PublicoCustomProgressBinding.inflate(layoutInflater, binding.root, false)
            bindingProgress.tvInfo.setText(R.string.key_wait_login)
            bindingProgress.tvInfo.visibility = View.VISIBLE
            waitLoginDialog = AlertDialog.Builder(this, R.style.CustomDialog)
                    .setView(bindingProgress.root)
                    .create()
                    .apply {
                        setCanceledOnTouchOutside(false)
                        setCancelable(false)
                    }
        }
        when (show) {
            true -> {
                // Skips show when the dialog is already visible.
                if (waitLoginDialog?.isShowing == false) {
                    waitLoginDialog?.show()
                }
            }
            false -> {
                waitLoginDialog?.dismiss()
            }
        }
    }

    override fun showResult(result: Int) {
        super.showResult(result)
        // Any result closes the screen, subject to the login wait check in finish.
        finish()
    }

    override fun onStart() {
        super.onStart()
        LogUtil.i("----------------- on start")
    }

    override fun onStop() {
        super.onStop()
        LogUtil.i("----------------- on stop")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i("----------------- on resume")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.i("----------------- on pause")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i("----------------- on create")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.i("----------------- on destroy")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.i(" orientation is portrait ${newConfig.orientation == Configuration.ORIENTATION_PORTRAIT}")
    }

    override fun finish() {
        // Clearing the flag lets a later timeout close the screen while it waits for login.
        viewModel.isUnlocking = false
        LogUtil.i("----------------- on finish")
        // Example: credentials stored, not logged in, timeout not reached; checkIsLogin shows the
        // wait dialog and returns false, so the screen stays. Without stored credentials it closes
        // at once.
        if (canWaitLogin && !checkIsLogin()) return
        super.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceive(messageLoginState: MessageLoginState) {
        LogUtil.i("messageLoginState :" + messageLoginState.isLogin)
        // The event is acted on only while the wait dialog is showing; a failed login also opens
        // the login screen, and both cases then close.
        if (waitLoginDialog?.isShowing == true) {
            showWaitLogin(false)
            if (!messageLoginState.isLogin) {
                RouterCenter.navigationActivity(
                    this,
                    "/account/LoginActivity"
                )
            }
            super.finish()
        }
    }

}
