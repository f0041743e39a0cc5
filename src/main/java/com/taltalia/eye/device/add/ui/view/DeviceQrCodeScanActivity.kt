/*
 * Shows the camera QR scanner for adding or sharing a device. The base scan activity decodes
 * frames and passes the text to onDecode, which hands it to DeviceHelper together with the
 * accepted QR kinds read from the launching intent. A bind result returns qr_type 1 with the
 * DeviceAddInfo, and a share result returns qr_type 2 with the DeviceShareInfo, both as RESULT_OK.
 * Recoverable failures restart the preview after 1000 ms, while an unsupported code closes the
 * screen with result -2.
 */
package com.taltalia.eye.device.add.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.taltalia.core.ui.activity.BaseScanQrActivity
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.databinding.DaCaptureBinding
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.dialog.TipDialog
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.qvlib.util.LogUtil

class DeviceQrCodeScanActivity : BaseScanQrActivity<DaCaptureBinding, SimpleIPresenter>() {
    /**
     * Set in initView from the "support_qr_type" extra, defaulting to 0xffff when the extra is
     * absent, and passed unchanged to dealQrCodeInfo.
     */
    private var mSupportQrType = 0

    override fun getViewBinding(): DaCaptureBinding {
        return DaCaptureBinding.inflate(layoutInflater)
    }

    override val frameLayout: FrameLayout
        get() = binding.flBackground

    override val targetView: View
        get() = binding.ivTarget

    override fun createPresenter(): SimpleIPresenter? {
        // Returns the shared SimpleIPresenter object itself rather than a new instance.
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        mSupportQrType = intent.getIntExtra("support_qr_type", 0xffff)
        with(binding.publicoTitlebar.publicoTitlebar) {
            this.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
            this.centerTextView.apply {
                setTextColor(ContextCompat.getColor(mContext, R.color.white))
                setText(R.string.key_scan_qr_code)
            }
            this.getLeftImageButton().setImageResource(R.drawable.publico_selector_btn_back_white)
            this.getLeftImageButton().setOnClickListener { finish() }
        }
        // switchLightShow runs first, so showLightStatus reads the new state from isLightShow when
        // it picks the icon.
        binding.ivLight.setOnClickListener {
            switchLightShow()
            showLightStatus()
        }
    }

    private fun showLightStatus() {
        binding.ivLight.setImageResource(if (isLightShow()) R.drawable.icon_light_open else R.drawable.icon_light_close)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is configured before super.onCreate, so it is in place before the base
        // class's own creation steps run.
        AppConfig.configDefaultActivityOrientation(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDecode(info: String) {
        LogUtil.d("DeviceQRCode", "DeviceQRCode = $info")
        // An empty decode shows a failure message and resumes scanning after 1000 ms, without
        // reaching DeviceHelper.
        if (TextUtils.isEmpty(info)) {
            showMessage(R.string.device_qr_scan_failure)
            restartPreviewAfterDelay(1000)
        } else {
            DeviceHelper.getInstance().dealQrCodeInfo(info, mSupportQrType, object : DeviceHelper.QrCodeInfoCallBack {
                override fun findDeviceBindInfo(deviceAddInfo: DeviceAddInfo) {
                    // The network is checked only after a valid code is found. When offline, the
                    // screen stays open and scanning resumes, so no result is returned.
                    if (!NetworkUtils.isNetworkAvailable(this@DeviceQrCodeScanActivity)) {
                        showMessage(R.string.key_network_unavailable)
                        restartPreviewAfterDelay(1000)
                        return
                    }
                    val intent = Intent()
                    intent.putExtra("qr_type", 1)
                    intent.putExtra("deviceBindQrCodeInfo", deviceAddInfo)
                    setResult(RESULT_OK, intent)
                    finish()
                }

                override fun findDeviceShareInfo(shareInfo: DeviceShareInfo) {
                    if (!NetworkUtils.isNetworkAvailable(this@DeviceQrCodeScanActivity)) {
                        showMessage(R.string.key_network_unavailable)
                        restartPreviewAfterDelay(1000)
                        return
                    }
                    val intent = Intent()
                    intent.putExtra("qr_type", 2)
                    intent.putExtra("device_share_info", shareInfo)
                    setResult(RESULT_OK, intent)
                    finish()
                }

                override fun onFail(code: Int) {
                    // Codes -1 and -3 resume scanning once the dialog's callback runs. Code -2
                    // ends the screen with result code -2 and no data. Any other code shows
                    // nothing and leaves the preview as it is.
                    when (code) {
                        -1 -> TipDialog.ShowSimpleInfo(mContext, R.string.key_add_device_qr_error_prompt) { restartPreviewAfterDelay(1000) }
                        -2 -> TipDialog.ShowSimpleInfo(mContext, R.string.device_qr_error_no_support) {
                            setResult(-2)
                            finish()
                        }
                        -3 -> TipDialog.ShowSimpleInfo(mContext, R.string.key_share_device_exist) { restartPreviewAfterDelay(1000) }
                    }
                }
            })
        }
    }



    override fun onPause() {
        super.onPause()
        // Re-reads isLightShow when pausing, so the torch icon matches the torch state at that
        // point.
        showLightStatus()
    }
}
