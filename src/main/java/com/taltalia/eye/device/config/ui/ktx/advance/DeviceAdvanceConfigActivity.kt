/*
 * Shows the advanced settings of one device, named by the uid read from the launching intent. It
 * opens further screens for that device or runs a factory reset directly. A reset passes a network
 * check, then a confirm dialog that checks again, looks the device up, picks a channel and calls
 * the SDK. Before that call, a 10-second runnable is posted on the main-thread handler. The
 * callback's error paths cancel it, and onDestroy removes it; if it fires, it reports success and
 * returns to main.
 */
package com.taltalia.eye.device.config.ui.ktx.advance

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.core.export.service.DeviceSettingService
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAdvanceConfigBinding
import com.taltalia.eye.device.config.ui.ktx.advance.deviceFactoryReset.DeviceFactoryResetActivity
import com.taltalia.eye.device.config.ui.view.DeviceVerificationCodeModifyActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvmvvm.core.base.retSuccess

class DeviceAdvanceConfigActivity : BaseDeviceVMActivity<DcActivityDeviceAdvanceConfigBinding>() {
    /**
     * Built directly rather than injected; the same instance is returned both as the base view
     * model and as the one to observe.
     */
    private val viewModel = BaseDeviceViewModel()
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel
    /**
     * Set in initData; a missing extra becomes the text "null", since toString on a null String?
     * gives that.
     */
    var uId = ""
    private lateinit var dialog: MyDialog2

    /**
     * Bound to the main looper, so timeoutRunnable runs on the UI thread where it can touch views.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Fallback for when no callback cancels it within the delay: treats the reset as done, clears
     * loading and leaves the screen.
     */
    var timeoutRunnable: Runnable = Runnable {
        showMessage(R.string.key_config_success)
        showOrHideLoading(false)
        backToMain()
    }

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_advanced_settings))
        binding.apply {
            ovModifyPassword.setClickListener {
                Intent(this@DeviceAdvanceConfigActivity, DeviceVerificationCodeModifyActivity::class.java).apply {
                    initIntent(this)
                    putExtra("intent_modify_type", 0)
                    // A failed start, such as no matching activity, is logged and shown as a toast
                    // instead of crashing.
                    try {
                        startActivity(this)
                    } catch (e: Exception) {
                        LogUtil.printStackTrace(e)
                        QvToastUtil.showS(e.toString())
                    }
                }
            }

            ovSelectThumb.setOnClickListener {
                // The thumbnail screen is reached through the router service, and the intent it
                // gets carries only the device uid.
                RouterServiceVdp.mDeviceSetting(object : RouterServiceVdp.Callback<DeviceSettingService> {
                    override fun onCall(deviceSettingService: DeviceSettingService) {
                        val intent = Intent()
                        intent.putExtra("intent_device_uid", uId)
                        deviceSettingService.startSelectThumb(mContext, intent)
                    }
                })
            }

            ovFactoryReset.setClickListener {
                Intent(this@DeviceAdvanceConfigActivity, DeviceFactoryResetActivity::class.java).apply {
                    initIntent(this)
                    // The uid is sent under two keys, dev_uId and intent_device_uid.
                    putExtra("dev_uId", uId)
                    putExtra("intent_device_uid", uId)
                    try {
                        startActivity(this)
                    } catch (e: Exception) {
                        LogUtil.printStackTrace(e)
                        QvToastUtil.showS(e.toString())
                    }
                }
            }

            btFactoryReset.setOnClickListener {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setOnClickListener
                }
                showDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending timeout so it cannot show messages or navigate after the activity is
        // gone.
        handler?.apply {
            timeoutRunnable?.let { removeCallbacks(it) }
        }
    }

    fun showDialog() {
        dialog = MyDialog2(this)
        dialog.setMessage(getString(R.string.K9320_Hon_RestoreNote))
        dialog.setPositiveClickListener(getString(R.string.key_confirm)) {
            // Checked again because the connection may drop while the dialog is open.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }

            val device = DeviceManager.getDevice(uId)
            if (device == null) {
                val errorMessage = getString(R.string.key_sdk_device_no_exist)
                showMessage(errorMessage)
                return@setPositiveClickListener
            }
            // Stays -1 unless isShareDevice is true and isIpcOrIotOrFishEyeNoAttachDevice is
            // false; in that case the first channel returned by
            // SharePermissionUtil.checkFirstChannel is used.
            var channelNo = -1
            if (device.isShareDevice() && !device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                channelNo = SharePermissionUtil.checkFirstChannel(
                    device,
                    device.getChannelList(),
                    "15"
                ).channelNo
            }
            showOrHideLoading(true)
            // Posted before the SDK call so the 10000 ms wait covers the whole request.
            handler.postDelayed(timeoutRunnable, 10000L)
            QvDeviceSDK.getInstance().setSystemConfigFactory(
                uId, channelNo
            ) { result ->
                if (result.retSuccess()) {
                    showOrHideLoading(false)
                    showMessage(R.string.key_config_success)
                    backToMain()
                } else if (result == -33) {
                    //回调结果说明该设备在禁止IP地址列表，停止超时等待
                    handler?.apply {
                        timeoutRunnable?.let { removeCallbacks(it) }
                    }
                    showOrHideLoading(false)
                    val errorMessage2 =
                        getString(R.string.K9505_IPprohibitivelist)
                    showMessage(errorMessage2)
                } else {
                    // Cancelling here keeps the timeout from later claiming success after an
                    // error.
                    handler.removeCallbacks(timeoutRunnable)
                    showOrHideLoading(false)
                    showMessage(QvSdkErrorUtil.getSdkResult(result))
                }
            }
            // Dismissed as soon as the request is sent; the callback may arrive later and still
            // updates the screen.
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(getString(R.string.key_cancel)) { dialog.dismiss() }
        dialog.show()
    }

    override fun startObserve(): KtxBaseViewModel = viewModel

    override fun getViewBinding(): DcActivityDeviceAdvanceConfigBinding {
        return DcActivityDeviceAdvanceConfigBinding.inflate(layoutInflater)
    }
}
