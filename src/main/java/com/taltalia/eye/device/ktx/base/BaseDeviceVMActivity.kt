/*
 * Resolves which device and channel a device screen works on, then links the screen to its view
 * model's load results. onPreStart reads the uid, channel number and connect mode from the
 * launching intent, or takes the LAN device in local mode. It picks a Device and a Channel and
 * passes them to the subclass's view model through init. If no device or channel is found,
 * onPreStart clears initialized and onCreate skips its setup. Otherwise initVM wires the
 * network-failure panel and retry button to loadSuccessState. initIntent writes the same three
 * extras under the keys onPreStart reads.
 */
package com.taltalia.eye.device.ktx.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.taltalia.common.base.logI
import com.taltalia.common.language.MultiLanguages
import com.taltalia.core.R
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvNetUtil

abstract class BaseDeviceVMActivity<T : ViewBinding> : BaseVMActivity<T>() {

    /**
     * Device cid, taken from the LAN device or the intent extra; stays empty when neither supplies
     * one.
     */
    var uid: String = ""
    /**
     * Channel number that getChannelOne matches on multi-channel devices; set to 1 in local mode.
     */
    private var channelNo: Int = 1
    private var jumpOnPreStart = false
    private var connectMode = 1
    /**
     * Starts true; onPreStart clears it when the device or channel cannot be resolved and returns
     * it, and onCreate stops early while it is false.
     */
    private var initialized = true

    /**
     * Must return the same instance on each call, because init and the observers in initVM are
     * attached through separate calls.
     */
    abstract fun getBaseViewModel(): BaseDeviceViewModel

    override fun initIntent(intent: Intent) {
        super.initIntent(intent)
        intent.putExtra("intent_device_uid", uid)
        intent.putExtra("intent_device_channel_num", channelNo)
        intent.putExtra("intent_device_connect_mode", connectMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!initialized) return
        // The default right button is added only when the title bar has no icon there yet, so an
        // existing icon is kept.
        if (mTitleBar.rightImageButton.drawable == null)
            setRightBackBtn()
        initVM(getBaseViewModel())
    }

    override fun onPreStart(): Boolean {
        // With the jump flag set, all lookup is skipped: fields keep their current values, init is
        // not called, and the current initialized value is returned.
        jumpOnPreStart = intent.getBooleanExtra("intent_jumponprestart_type", false)
        if (jumpOnPreStart) return initialized
        // A missing extra gives 0, which the default isLocalMode treats as remote lookup by uid;
        // only 1 selects the LAN device.
        this.connectMode = intent.getIntExtra("intent_device_connect_mode", 0)
        var device: Device? = null

        if (isLocalMode()) {
            this.channelNo = 1
            device = AppVariate.lanDevice
            if (device != null) {
                uid = device.cid
            }
        } else {
            uid = intent.getStringExtra("intent_device_uid") ?: ""
            this.channelNo = intent.getIntExtra("intent_device_channel_num", 1)
            logI("uid: $uid ,channel: $channelNo")
            device = DeviceManager.getDevice(uid)
        }

        // An unknown device shows a message and returns false without calling init.
        if (device == null) {
            initialized = false
            logI("device is null!")
            showMessage(R.string.key_sdk_device_no_exist)
            return initialized
        }
        var isPermitted = false
        // Shared devices need the "15" permission checks to pass; owned fisheye devices use the
        // first fisheye-enabled channel, multi-channel devices the one matching channelNo, and
        // others their only channel.
        val finalChannel =
            if (device.isShareDevice) {
                // True only when the type check passes and the channel check fails, e.g. type true
                // and channel false gives true; any other pair gives a null channel.
                isPermitted = SharePermissionUtil.checkPermissionType(device, "15") && !SharePermissionUtil.checkHavePermissionChannel(device, "15")
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    if (isPermitted) device.onlyChannel else null
                } else {
                    if (isPermitted)
                        SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    else
                        null
                }
            } else {
                if (device.isFishDevice) {
                    device.channelList.firstOrNull { it.isFishEyeEnable }
                }else if (device.isHaveMultiChannel) {
                    getChannelOne(device.channelList)
                } else {
                    device.onlyChannel
                }
            }

        // For shared devices the message separates three cases: no type permission, type plus
        // channel permission, and type without channel permission.
        if (finalChannel == null) {
            initialized = false
            logI("channel is null!")
            if (device.isShareDevice) {
                val hasPermissionType = SharePermissionUtil.checkPermissionType(device, "15")
                val hasPermissionChannel = SharePermissionUtil.checkHavePermissionChannel(device, "15")
                if (hasPermissionType) {
                    if (hasPermissionChannel) {
                        showMessage(R.string.sdk_err_share_no_period)
                    } else {
                        showMessage(R.string.sdk_err_channel)
                    }
                } else {
                    showMessage(R.string.key_download_nopermission)
                }
            }else
                showMessage(R.string.sdk_err_channel)
        } else {
            logI("uid: $uid ,channel: $channelNo ,channel name: ${finalChannel.chanName}")
            // This is the only path on which the view model receives device, channel and mode.
            getBaseViewModel().init(device, finalChannel, connectMode)
        }

        return initialized
    }

    protected open fun isLocalMode(): Boolean {
        return connectMode == 1
    }

    /**
     * Falls back to the first entry when nothing matches, e.g. channelNo 3 on a two-channel list
     * returns list[0]; an empty list throws IndexOutOfBoundsException.
     */
    private fun getChannelOne(list: List<Channel>): Channel {
        return list.firstOrNull { it.channelNo == channelNo } ?: list[0]
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initVM(model: BaseDeviceViewModel) {
        // 防触摸穿透
        val cl = binding.root.findViewById<ConstraintLayout>(R.id.cl_network_unavailable)
        // These views may be missing from a subclass layout, in which case the safe calls below do
        // nothing.
        val retryBtn = binding.root.findViewById<Button>(R.id.bt_retry1)
        val tvTip = binding.root.findViewById<TextView>(R.id.tv_fail_tip)
        cl?.setOnTouchListener { _, _ -> true }
        retryBtn?.setOnClickListener {
            // Retry reaches the view model only when a network is connected; otherwise only a
            // message is shown.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                val message = getString(R.string.key_general_network_unavailable)
                showMessage(message)
            } else {
                model.retry()
            }
        }
        // State 0 hides the panel. The three listed codes show it with the SDK text as its tip.
        // Any other code hides it and posts finishActivityState through the view model. Both error
        // branches also show the text when isShowMessage is true.
        model.loadSuccessState.observe(this) { state ->
            if (state == 0) {
                cl?.visibility = View.GONE
            } else if (state == -10007 || state == -10008 || state == -997) {
                // 网络相关错误，显示重试界面
                cl?.visibility = View.VISIBLE
                val message = QvSdkErrorUtil.getSdkResult(state)
                if (model.isShowMessage.value == true)
                    showMessage(message)
                tvTip?.text = message
            } else {
                cl?.visibility = View.GONE
                val message = QvSdkErrorUtil.getSdkResult(state)
                if (model.isShowMessage.value == true)
                    showMessage(message)
                model.setFinishActivity()
            }
        }
    }

    /**
     * Every context this activity uses is the one returned by MultiLanguages.attach.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

}
