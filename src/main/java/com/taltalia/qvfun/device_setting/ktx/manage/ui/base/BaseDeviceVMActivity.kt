/*
 * Finds the device and channel that a settings screen works on from the launching intent, hands
 * them to the screen's view model, and shows a connection-failure panel based on the view model's
 * load result. onPreStart does the lookup and calls init on the view model. onCreate then leaves
 * early if the screen is finishing, and otherwise wires the retry button and the loadSuccessState
 * observer. getBaseViewModel is called in both steps, so it has to return the same instance each
 * time.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.taltalia.common.base.logI
import com.taltalia.common.base.retSuccess
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvfun.device_setting.R

abstract class BaseDeviceVMActivity<T : ViewBinding> : BaseVMActivity<T>() {

    abstract fun getBaseViewModel(): BaseDeviceViewModel

    /**
     * uid, channelNo and connectMode keep these defaults until onPreStart overwrites them from the
     * intent or from AppVariate.lanDevice.
     */
    private var uid = ""
    private var channelNo = 1
    private var connectMode = 1

    /**
     * Writes the activity's current uid, channel and connect mode into the given intent, under the
     * same keys that onPreStart reads.
     */
    override fun initIntent(intent: Intent) {
        super.initIntent(intent)
        intent.putExtra("intent_device_uid", uid)
        intent.putExtra("intent_device_channel_num", channelNo)
        intent.putExtra("intent_device_connect_mode", connectMode)
    }

    protected open fun isLocalMode() = connectMode == 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onPreStart found no device or channel: the screen is finishing and has no view.
        if (isFinishing) return
        // Adds the right back button only when the title bar's right image button has no drawable
        // yet, so an icon already set there is kept.
        if (mTitleBar.rightImageButton.drawable == null) {
            setRightBackBtn()
        }

        initVM(getBaseViewModel())
    }

    override fun onPreStart(): Boolean {
        // A missing extra gives 0, which isLocalMode treats as not local, so the device is then
        // looked up by uid in DeviceManager.
        connectMode = intent.getIntExtra("intent_device_connect_mode", 0)
        val device = if (isLocalMode()) {
            // In local mode the channel is always 1 and the uid is the cid of
            // AppVariate.lanDevice; a null lanDevice leaves device null.
            channelNo = 1
            AppVariate.lanDevice?.let {
                uid = it.cid
                return@let it
            }
        } else {
            uid = intent.getStringExtra("intent_device_uid") ?: ""
            channelNo = intent.getIntExtra("intent_device_channel_num", 1)
            logI("uid: $uid ,channel: $channelNo")
            DeviceManager.getDevice(uid)
        }
        if (device == null) {
            logI("device is null!")
            showMessage(R.string.key_sdk_device_no_exist)
            return false
        }
        // A multi-channel device is matched on channelNo, so channelNo 2 picks the first channel
        // whose channelNo is 2. A single-channel device ignores channelNo and uses onlyChannel.
        val channel = if (device.isHaveMultiChannel) {
            device.channelList.firstOrNull { it.channelNo == channelNo }
        } else {
            device.onlyChannel
        }
        if (channel == null) {
            logI("channel is null!")
            showMessage(R.string.sdk_err_channel)
            return false
        }
        logI("uid: $uid ,channel: $channelNo ,channel name: ${channel.chanName}")
        getBaseViewModel().init(device, channel, connectMode)
        return true
    }

    private fun initVM(viewModel: BaseDeviceViewModel) {
        // Each view is looked up by id and may be absent from a subclass layout; the safe calls
        // then skip it.
        val clConnectFail = binding.root.findViewById<ConstraintLayout>(R.id.cl_connect_fail)
        val btRetry = binding.root.findViewById<Button>(R.id.bt_retry)
        val tvConnectFail = binding.root.findViewById<TextView>(R.id.tv_connect_device_fail)
        btRetry?.setOnClickListener {
            viewModel.retry()
        }
        viewModel.loadSuccessState.observe(this) {
            // A code for which retSuccess() is true hides the failure panel. Any other code shows
            // it, with text from getSdkResult unless the code is -1.
            clConnectFail?.visibility = if (it.retSuccess()) View.GONE else View.VISIBLE
            // -1 stands for a failed connection to the device
            tvConnectFail?.text = if (it == -1) {
                getString(R.string.key_ret_connect_device_fail)
            } else {
                DeviceHelper.getInstance().getSdkResult(it)
            }
        }
    }


}
