/*
 * Shows a device's HTTP and HTTPS ports and its HTTPS switch, and lets the user edit and save
 * them. initData builds an empty HTTPS request tree whose Status node is shared as httpsState,
 * then asks the view model for current values. The observers in startObserve write those values
 * into the views and into httpsState. Clicks open either a port-edit dialog, which only changes
 * the text views, or a confirm dialog that sends either the whole request with a flipped flag or
 * the two port texts.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import com.taltalia.common.base.setClickEvent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import androidx.lifecycle.Observer

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetHttpsBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.publico.entity.QvNetworkConfigInfo
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSetHttpsActivity :
    BaseDeviceVMActivity<DcActivityDeviceSetHttpsBinding>() {
    override fun getViewBinding(): DcActivityDeviceSetHttpsBinding {
        return DcActivityDeviceSetHttpsBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<DeviceNetworkServiceViewModel>()
    private var modifyDialog: ModifyInfoDialog? = null
    private var tipDialog: MyDialog2? = null
    private var netWorkHttpsInfoContent: SetNetWorkHttpsInfoContent? = null
    var httpsState: SetNetWorkHttpsInfoContent.Status?= null

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    private var requestConfigInfo = QvNetworkConfigInfo()
    private var uId: String? = null

    override fun initData() {
        // With no connection the method returns before the uid and httpsState are set, so
        // httpsState stays null: the switch click is ignored and the HTTPS port stays locked.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }

        this.uId = intent.getStringExtra("intent_device_uid")

        val network = SetNetWorkHttpsInfoContent.Network()
        val https = SetNetWorkHttpsInfoContent.Https()
        // httpsState is the same Status object nested in netWorkHttpsInfoContent, so later writes
        // to httpsState.enable change the request body sent in showTipDevDialog.
        httpsState = SetNetWorkHttpsInfoContent.Status()
        https.status = httpsState
        network.https = https
        netWorkHttpsInfoContent =
            SetNetWorkHttpsInfoContent(network)

        viewModel.showNetWorkResult(viewModel.HTTPS_TYPE)
        viewModel.getDeviceNetworkHttpsEnable()
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.K9185_Hon_HTTP))
        val tvHttpPort = binding.tvHttpPort
        val tvHttpsPort = binding.tvHttpsPort
        val tvEnable = binding.tvEnable
        val btSave = binding.btSave

        setClickEvent(arrayOf(tvHttpPort,tvHttpsPort, tvEnable, btSave)){ v ->
            if (v == tvHttpPort) {
                showModifyDevDialog(tvHttpPort, HTTPPORT )
            } else if (v == tvHttpsPort) {
                // The HTTPS port can only be edited while the switch is on; a null state counts as
                // off.
                if (httpsState?.enable == true){
                    showModifyDevDialog(tvHttpsPort, HTTPSPORT )
                }
            } else if (v == tvEnable) {
                if (httpsState != null){
                    showTipDevDialog(CLICK_ENABLE)
                }
            } else if (v == btSave) {
                showTipDevDialog(CLICK_SAVE)
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel? {
        viewModel.netWorkConfigInfoModel.observe(this, Observer { model ->
            if (model != null && model.isNotEmpty()) {
                val info = model[0]
                binding.tvHttpPort.text = info.netWorkHttpPort
                binding.tvHttpsPort.text = info.netWorkHttpsPort
            }
        })

        viewModel.networkHttpsStateInfoModel.observe(this, Observer { networkHttpsStateResp ->
            networkHttpsStateResp!!.body?.content?.network?.https?.status?.let {
                httpsState?.enable = it.enable
            }
            // Also runs when httpsState is null, which shows the off image and the hint colour.
            if (httpsState?.enable == true) {
                binding.tvEnable.setImageResource(R.drawable.alarmmangement_btn_on)
                binding.tvHttpsPortState.setTextColor(resources.getColor(R.color.public_text))
            } else {
                binding.tvEnable.setImageResource(R.drawable.alarmmangement_btn_off)
                binding.tvHttpsPortState.setTextColor(resources.getColor(R.color.public_text_hint))
            }
        })

        viewModel.finishActivityState.observe(this, Observer {
            finish()
        })

        viewModel.backToMain.observe(this, Observer { aBoolean ->
            if (aBoolean) backToMain()
        })
        return viewModel
    }

    override fun onPause() {
        // Closes any open dialog so neither outlives the paused screen.
        super.onPause()
        modifyDialog?.dismiss()
        tipDialog?.dismiss()
    }

    /**
     * Type codes for showModifyDevDialog; they share the values 1 and 2 with CLICK_ENABLE and
     * CLICK_SAVE, but each set is read by a different method.
     */
    val HTTPPORT = 1
    val HTTPSPORT = 2


    fun showModifyDevDialog(textView: TextView, type: Int) {
        // A new dialog is built on every call and replaces the previous reference, so only the
        // latest one is dismissed in onPause.
        modifyDialog = ModifyInfoDialog(mContext)
        if (HTTPPORT == type) {
            modifyDialog?.setTitle(R.string.K9321_Hon_HTTP)
            modifyDialog?.setEtInputMaxBytes(16)
            modifyDialog?.setEditNum(true)
        }else if (HTTPSPORT == type) {
            modifyDialog?.setTitle(R.string.K9322_Hon_HTTPS)
            modifyDialog?.setEtInputMaxBytes(16)
            modifyDialog?.setEditNum(true)
        }
        modifyDialog?.setEtMessage(textView.text.toString().trim())
        modifyDialog?.setLimitEmoji(true)
        modifyDialog?.setPositiveClickListener(R.string.key_confirm) {
            val input = modifyDialog?.editText?.trim()
            // An empty entry or a bare "0" is stored as "1"; the result only updates the text
            // view, and nothing is sent until Save is confirmed.
            textView.text = if (TextUtils.isEmpty(input) || "0" == input) "1" else input
            modifyDialog?.dismiss()
        }
        modifyDialog?.setNegativeClickListener(R.string.key_cancel) { modifyDialog?.dismiss() }
        modifyDialog?.show()
        modifyDialog?.setEditTextSelection()
        modifyDialog?.setRequestFocus()
        // Strips leading zeros and caps the port at 65535 while typing
        modifyDialog?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                val trim = charSequence.trim().toString()
                modifyDialog?.setShowHideClear(trim.isNotEmpty())
                // Setting the text fires this callback again on the new value. Examples: "007"
                // becomes "0", which then matches no branch; "080" becomes "80"; "70000" becomes
                // "65535".
                if (trim.startsWith("00")) {
                    modifyDialog?.editTextView?.setText("0")
                } else if (trim.startsWith("0") && trim.length > 1) {
                    val substring = trim.trimStart('0')
                    modifyDialog?.editTextView?.setText(substring)
                } else if (!TextUtils.isEmpty(trim) && trim.toLong() > 65535) {
                    modifyDialog?.editTextView?.setText("65535")
                    modifyDialog?.setEditTextSelection()
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    private val CLICK_ENABLE = 1
    private val CLICK_SAVE = 2


    fun showTipDevDialog(type: Int) {
        // Both actions share one restart warning; type picks which request is sent once it is
        // confirmed.
        tipDialog = MyDialog2(mContext)
        tipDialog!!.setMessage(R.string.K9330_Hon_Restarttip)
        tipDialog!!.setPositiveClickListener(R.string.key_confirm) {
            // The dialog stays open when offline, so the user can retry or cancel.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }
            if (CLICK_ENABLE ==type) {
                // Flipping the flag before the send means the request carries the new state, while
                // the switch image only changes when networkHttpsStateInfoModel posts again.
                if (httpsState?.enable == true){
                    httpsState?.enable = false
                }else{
                    httpsState?.enable = true
                }
                netWorkHttpsInfoContent?.let { viewModel.setDeviceNetworkHttpsEnable(it) }
            } else {
                // The ports are read from the text views, so values edited in showModifyDevDialog
                // but never loaded from the device are what get sent.
                requestConfigInfo.netWorkHttpPort = binding.tvHttpPort.text.toString().trim()
                requestConfigInfo.netWorkHttpsPort = binding.tvHttpsPort.text.toString().trim()
                viewModel.setDeviceNetworkSetting(1, "vsu", requestConfigInfo)
            }
            tipDialog?.dismiss()
        }
        tipDialog!!.setNegativeClickListener(R.string.key_cancel) { tipDialog?.dismiss() }
        tipDialog!!.show()
    }
}
