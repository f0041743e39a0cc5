/*
 * Runs a shortcut unlock: checkUnlock parses a JSON payload and checks the network, the login, the
 * device, its no-password unlock switch, its binding and whether the channel and lock are enabled.
 * It then calls startUnlock, which checks the device's unlock ability and permission before
 * directUnlocking calls repository.shortcutUnlock with the stored password. Outcomes reach the UI
 * as string resource ids on messageLiveData. A -10028 result emits uid, channel and lock on
 * enterPwdLiveData so the UI can ask for a password and call startUnlocking. setTimeout runs a
 * separate 10 s timer that marks the login as timed out.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.vdpManage.model.entity.UnlockShortcutBean
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.DeviceList
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceUnlockViewModel(
    private val repository: DeviceConfigRepository
): BaseViewModel() {

    /**
     * Holds string resource ids for the UI. These methods write it through value, which LiveData
     * only allows on the main thread.
     */
    val messageLiveData = MutableLiveData<Int>()
    /**
     * Holds the uid, channel and lock number of a request that returned -10028, so the UI can
     * retry it with a typed password through startUnlocking.
     */
    val enterPwdLiveData = MutableLiveData<Triple<String, Int, Int>>()
    val loginTimeOutLiveData = MutableLiveData<Boolean>()
    /**
     * Changes only through setLoginTimeOut, including from the setTimeout timer, and is read
     * through getLoginTimeOut.
     */
    private var loginTimeOut = false
    var isUnlocking = true

    /**
     * 直接开锁流程
     */
    private fun directUnlocking(uid: String, channel: Int, lockNumber: Int, device: Device) {
        launch {
            // This is the password that startUnlocking stores after a successful manual entry.
            val unlockPwd = device.unlockPassword
            var result = repository.shortcutUnlock(uid, channel, lockNumber, unlockPwd)
            // Example: 0 shows the success message, -10029 shows the busy hint, -10028 asks for a
            // password, and any other code goes to showResult.
            when (result) {
                0 -> {
                    messageLiveData.value = R.string.key_unlock_success
                }
                -10029 -> {
                    messageLiveData.value = R.string.key_device_busy_hint
                }
                -10028 -> {
                    enterPwdLiveData.value = Triple(uid, channel, lockNumber)
                }
                else -> showResult(result)
            }
        }
    }

    /**
     * 执行开锁流程
     */
    private fun startUnlock(deviceId: String, channel: Int, lockNumber: Int) {
        val device = DeviceList.getDevice(deviceId)
        // Unlocking needs both the device ability and the user's permission. If either is missing,
        // the not-supported message is shown.
        if (!device.deviceAbility.isSupportUnlock || !device.devicePermissionInfo.allowUnlock()) {
            messageLiveData.value = R.string.key_device_feature_not_support
            return
        }
        directUnlocking(deviceId, channel, lockNumber, device)
    }

    /**
     * 解析快捷开锁方案
     * 解析状态正常的话，判断该设备是否 快捷开锁已配置
     * 若已设置，执行开锁 [startUnlock](startUnlock)
     */
    fun checkUnlock(unlockShortInfo: String) {
        val context = App.instances
        if (!QvNetUtil.isNetworkConnected(context)) {
            messageLiveData.value = R.string.key_general_network_unavailable
            return
        }
        val account = AppInfo.getInstance().account
        val password = AppInfo.getInstance().password
        val isNotLogin = AppVariate.isNoLoginMode()
        // No-login mode skips this check. Otherwise an empty account or an empty password stops
        // the flow.
        if (!isNotLogin && (TextUtils.isEmpty(account) || TextUtils.isEmpty(password))) {
            messageLiveData.value = R.string.key_not_login_int
            return
        }

        val unlockShortcutBean = QvGsonUtil.getInstance().fromJson(unlockShortInfo, UnlockShortcutBean::class.java)
        // A null bean or an empty u field ends the flow without any message.
        if (unlockShortcutBean == null || TextUtils.isEmpty(unlockShortcutBean.u)) {
            return
        }
        val device = DeviceManager.getDevice(unlockShortcutBean.u)
        if (device == null) {
            messageLiveData.value = R.string.key_shortcut_device_was_deleted
            return
        }
        // The device's no-password unlock switch must be on before any further checks run.
        if (!device.isDeviceSwitchStateNoPasswordUnlock) {
            messageLiveData.value = R.string.key_open_quickly_unlock
            return
        } else {
            if (!device.isBindDevice) {
                // An unbound shared device gets the share-cancelled message. Any other unbound
                // device gets the password-error message.
                val messageRes = if (device.isShareDevice) {
                    R.string.key_share_cancel
                } else {
                    R.string.taltalia_key_sdk_password_error
                }
                messageLiveData.value = messageRes
                return
            }
            val attachmentInfo = device.deviceAttachmentInfoServerFirst
            try {
                // A non-numeric c or i throws NumberFormatException. The catch below only logs it,
                // so the UI gets no message.
                val channel = unlockShortcutBean.c.toInt()
                val lockNumber = unlockShortcutBean.i.toInt()
                // The channel and lock checks run only when the attachment info contains this
                // channel. If the info or the channel is missing, the flow goes straight to
                // startUnlock.
                if (attachmentInfo?.getChannel(channel) != null) {
                    if (!attachmentInfo.isChannelEnable(channel)) {
                        messageLiveData.value = R.string.key_channel_disable
                        return
                    }
                    if (!attachmentInfo.getChannel(channel).isLockEnable(lockNumber)) {
                        messageLiveData.value = R.string.key_lock_disable
                        return
                    }
                }
                startUnlock(unlockShortcutBean.u, channel, lockNumber)
            } catch (e: Exception) {
                LogUtil.printStackTrace(e)
            }
        }
    }

    fun setLoginTimeOut(timeOut: Boolean) {
        loginTimeOut = timeOut
    }

    fun getLoginTimeOut(): Boolean {
        return loginTimeOut
    }

    /**
     * 设置登录超时限制，10s 后标记为超时
     */
    fun setTimeout() {
        // The coroutine runs on IO, so it must use postValue. It is tied to viewModelScope, so
        // clearing the ViewModel cancels it. Each call starts its own timer.
        viewModelScope.launch(Dispatchers.IO) {
            delay(10000L)
            setLoginTimeOut(true)
            loginTimeOutLiveData.postValue(true)
        }
    }

    /**
     * 使用输入的密码执行开锁流程，成功后保存密码
     */
    fun startUnlocking(uid: String, channelNum: Int, lockNum: Int, password: String) {
        launch {
            // Uses the same result mapping as directUnlocking, except where noted below.
            val result = repository.shortcutUnlock(uid, channelNum, lockNum, password)
            when (result) {
                0 -> {
                    messageLiveData.value = R.string.key_unlock_success
                    // On success the typed password is saved on the device, so later shortcut
                    // unlocks use it directly.
                    val unlockDevice = DeviceList.getDevice(uid)
                    unlockDevice?.unlockPassword = password
                    unlockDevice?.save()
                }
                -10029 -> {
                    messageLiveData.value = R.string.key_device_busy_hint
                }
                -10028 -> {
                    enterPwdLiveData.value = Triple(uid, channelNum, lockNum)
                }
                else -> showResult(result)
            }
        }
    }
}
