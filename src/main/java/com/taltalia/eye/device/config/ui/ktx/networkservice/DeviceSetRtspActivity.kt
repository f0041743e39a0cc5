/*
 * Screen for viewing and changing a device's RTSP port. initData checks connectivity, reads the
 * device uid and asks the view model for RTSP network info. startObserve then fills the port text
 * from the first returned entry and closes or leaves the screen on view model signals. Tapping the
 * port opens an edit dialog that keeps input numeric and at most 65535, then writes the confirmed
 * value to tvPort. Save shows a restart tip; its confirm sends tvPort's text to the view model, so
 * tvPort carries the edited port between the two dialogs.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import com.taltalia.common.base.setClickEvent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetRtspBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.publico.entity.QvNetworkConfigInfo
import com.taltalia.qvlib.util.QvNetUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSetRtspActivity : BaseDeviceVMActivity<DcActivityDeviceSetRtspBinding>() {
    private val viewModel by viewModel<DeviceNetworkServiceViewModel>()
    private var uId:String? = null
    /**
     * Used both as the dialog type checked in showModifyDevDialog and as the first argument to
     * setDeviceNetworkSetting.
     */
    val PORT = 1
    private var modifyDialog: ModifyInfoDialog? = null
    private var tipDialog: MyDialog2? = null
    /**
     * Reused for every save, and only netWorkRTSPPort is assigned before each request, so its
     * other fields keep what the no-argument constructor gave them.
     */
    var requestConfigInfo: QvNetworkConfigInfo = QvNetworkConfigInfo()

    override fun getViewBinding(): DcActivityDeviceSetRtspBinding = DcActivityDeviceSetRtspBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // When offline, the method returns before the uid is read, so uId stays null and no RTSP
        // info is requested.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        viewModel.showNetWorkResult(viewModel.RTSP_TYPE)
    }

    override fun initView(bundle: Bundle?) {
        with(binding) {
            setTitlebar(getString(R.string.K9186_Hon_RTSP))
            setClickEvent(tvPort, btSave) {
                when (it) {
                    tvPort -> showModifyDevDialog(tvPort, PORT)
                    btSave -> showTipDevDialog()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Both dialogs close whenever the screen pauses, so an unconfirmed edit is dropped; each
        // is rebuilt on the next tap.
        modifyDialog?.dismiss()
        tipDialog?.dismiss()
    }

    override fun startObserve() = viewModel.apply {
        netWorkConfigInfoModel.observe(this@DeviceSetRtspActivity) { list ->
             if (list != null && list.size > 0){
                 val info = list[0]
                 with(binding) {
                     tvPort.text = info.netWorkRTSPPort
                 }
             }
        }
        finishActivityState.observe(this@DeviceSetRtspActivity) {
            finish()
        }
        backToMain.observe(this@DeviceSetRtspActivity) { isBackToMain ->
            if (isBackToMain) backToMain()
        }
    }


    private fun showModifyDevDialog(textView: TextView, type: Int) {
        // Each tap builds a fresh dialog and replaces the earlier reference, which is what onPause
        // later dismisses.
        modifyDialog = ModifyInfoDialog(mContext)
        if (PORT == type) {
            modifyDialog?.setTitle(R.string.taltalia_key_port)
            modifyDialog?.setEtInputMaxBytes(16)
            modifyDialog?.setEditNum(true)
        }
        modifyDialog?.setEtMessage(textView.text.toString().trim())
        modifyDialog?.setLimitEmoji(true)
        modifyDialog?.setPositiveClickListener(R.string.key_confirm) {
            var text = modifyDialog?.getEditText()?.trim()
            // An empty or "0" entry is stored as "1", so tvPort never ends up blank or zero when
            // confirmed.
            if (TextUtils.isEmpty(text) || "0"==text) {
                text = "1"
            }
            textView.text = text
            modifyDialog?.dismiss()
        }
        modifyDialog?.setNegativeClickListener(R.string.key_cancel) {
            modifyDialog?.dismiss()
        }
        modifyDialog?.show()
        modifyDialog?.setEditTextSelection()
        modifyDialog?.setRequestFocus()
        modifyDialog?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Strips leading zeros and caps the port at 65535
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val input: String = charSequence.trim().toString()
                modifyDialog?.setShowHideClear(input.isNotEmpty())
                // Traced cases: "00" resets to "0", "080" becomes "80" and "70000" becomes
                // "65535". A lone "0" passes untouched because its length is 1, and
                // toBigIntegerOrNull avoids overflow on long digit strings.
                if (input.startsWith("00")) {
                    modifyDialog?.editTextView?.setText("0")
                } else if(input.startsWith("0") && input.length>1) {
                    val value = input.trimStart('0');
                    modifyDialog?.editTextView?.setText(value)
                } else if (!TextUtils.isEmpty(input) && input.toBigIntegerOrNull()?.let { it > 65535.toBigInteger() } == true) {
                    modifyDialog?.editTextView?.setText("65535")
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    private fun showTipDevDialog() {
        tipDialog = MyDialog2(mContext)
        tipDialog?.setMessage(R.string.K9330_Hon_Restarttip)
        tipDialog?.setPositiveClickListener(R.string.key_confirm) {
            // The return skips dismiss, so on a lost connection the tip stays open and the user
            // can retry.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }
            // Read at confirm time, so it is either the last value confirmed in the edit dialog or
            // the one filled by the observer.
            requestConfigInfo.netWorkRTSPPort = binding.tvPort.text.toString().trim()
            viewModel.setDeviceNetworkSetting(PORT, "vsu",requestConfigInfo)
            tipDialog?.dismiss()
        }
        tipDialog?.setNegativeClickListener(R.string.key_cancel) {
            tipDialog?.dismiss()
        }
        tipDialog?.show()
    }
}
