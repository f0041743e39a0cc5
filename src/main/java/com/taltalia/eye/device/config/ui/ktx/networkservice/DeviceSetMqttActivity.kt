/*
 * Lets the user view and edit a device's MQTT settings. On start it asks the view model for the
 * current settings, and the observer copies the returned Mqtt object into a field and into the
 * screen's text views. Tapping a value opens a ModifyInfoDialog that clamps or checks the entry
 * and writes it back only to the text view, while the enable row flips the flag directly on the
 * held object. Save reads the text views back into that same object, checks host and name, and
 * sends it to the view model, whose finish state closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import com.taltalia.common.base.setClickEvent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetMqttBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSetMqttActivity : BaseDeviceVMActivity<DcActivityDeviceSetMqttBinding>() {

    internal val viewModel: DeviceNetworkServiceViewModel by viewModel()
    private var uId: String? = null

    /**
     * Mqtt object from the latest observed result. It stays null until the first fetch arrives, so
     * the toggle and Save do nothing before then. Edits change it in place and Save sends it.
     */
    private var netWorkMqttInfoContent: DeviceNetworkMqttInfoResp.Mqtt? = null
    /**
     * Dialog from the most recent tap. Each tap on a value replaces it with a new instance, and
     * onPause dismisses the latest one.
     */
    private var modifyDialog: ModifyInfoDialog? = null

    // Matches a dotted-quad IPv4 address
    private val ipRules =
        "((2(5[0-5]|[0-4]\\d))|((1\\d{2})|[1-9]\\d|[0-9]))(\\.((2(5[0-5]|[0-4]\\d))|((1\\d{1,2})|[1-9]\\d|[0-9]))){3}"

    /**
     * Dialog type codes passed to showModifyDevDialog; they pick the title, input mode, hint,
     * typing limits and the defaults applied on confirm.
     */
    private val SERVER_HOST = 1
    private val SERVER_PORT = 2
    private val SPEAKER_NO = 3
    private val SPEAKER_NAME = 4

    override fun getViewBinding(): DcActivityDeviceSetMqttBinding {
        return DcActivityDeviceSetMqttBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        // Without a network the fetch is skipped and only a load result code is reported to the
        // view model, so netWorkMqttInfoContent stays null and the screen gets no data.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        viewModel.getDeviceNetworkMqttInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9783_IPSpeaker_MQTT))
        binding.apply {
            setClickEvent(llEnable, tvServerHost, tvServerPort, tvSpeakNo, tvSpeakName, btSave) {
                when (it) {
                    llEnable -> {
                        // Only 0 and 1 are flipped; a null or any other enable value leaves both
                        // the object and the icon unchanged.
                        netWorkMqttInfoContent?.let { mqtt ->
                            if (mqtt.enable?.toInt() == 0) {
                                mqtt.enable = 1
                                ivEnable.setImageResource(R.drawable.alarmmangement_btn_on)
                            } else if (mqtt.enable?.toInt() == 1) {
                                mqtt.enable = 0
                                ivEnable.setImageResource(R.drawable.alarmmangement_btn_off)
                            }
                        }
                    }

                    tvServerHost -> showModifyDevDialog(tvServerHost, SERVER_HOST)
                    tvServerPort -> showModifyDevDialog(tvServerPort, SERVER_PORT)
                    tvSpeakNo -> showModifyDevDialog(tvSpeakNo, SPEAKER_NO)
                    tvSpeakName -> showModifyDevDialog(tvSpeakName, SPEAKER_NAME)
                    btSave -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        netWorkMqttInfoContent?.let {
                            val serverIp: String
                            // The host is checked against ipRules here because the host dialog
                            // accepts any non-empty text.
                            binding.tvServerHost.text?.trim().toString().also { host ->
                                if (!isIp(host)) {
                                    showMessage(getString(R.string.key_format_error))
                                    return@setClickEvent
                                }
                                serverIp = host
                            }
                            it.serverIP = serverIp
                            // Port and speaker number are parsed as Int from the text views, which
                            // are filled by the fetch or by the dialogs.
                            it.serverPort = binding.tvServerPort.text.toString().toInt()
                            it.speaker_no = binding.tvSpeakNo.text.toString().toInt()
                            // serverIP, port and speaker number are already written into the held
                            // object at this point, so a rejected name leaves those in-memory
                            // changes in place.
                            if (TextUtils.isEmpty(binding.tvSpeakName.text.toString())) {
                                showMessage(getString(R.string.key_record_input_name))
                                return@setClickEvent
                            }
                            it.name = binding.tvSpeakName.text.toString()

                            // The held Mqtt is wrapped in a Network request. The
                            // finishActivityState observer below closes the screen when that state
                            // emits.
                            viewModel.setDeviceNetworkMqttInfo(DeviceNetworkMqttInfoResp.Network(it))
                        }

                    }
                }
            }
        }
    }

    fun isIp(ip: String): Boolean = ip.matches(ipRules.toRegex())

    override fun startObserve(): KtxBaseViewModel? {
        viewModel.apply {
            // Each emission replaces netWorkMqttInfoContent with the new mqtt object and fills
            // only the views whose fields are non-null. Numeric fields are shown as whole-number
            // text via toInt.
            networkMqttInfoModel.observe(this@DeviceSetMqttActivity) {
                it?.let { model ->
                    netWorkMqttInfoContent = model.mqtt
                    model.mqtt.serverIP?.let { host -> binding.tvServerHost.text = host }
                    model.mqtt.serverPort?.let { port ->
                        binding.tvServerPort.text = port.toInt().toString()
                    }
                    model.mqtt.name?.let { name -> binding.tvSpeakName.text = name }
                    model.mqtt.speaker_no?.let { no ->
                        binding.tvSpeakNo.text = no.toInt().toString()
                    }
                    model.mqtt.enable?.let { enable ->
                        binding.ivEnable.setImageResource(
                            if (enable.toInt() == 1) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off
                        )
                    }
                }
            }
            deviceSecureAbilityInfoModel.observe(this@DeviceSetMqttActivity) {
            }
            // Any emission closes the screen, whatever its value.
            finishActivityState.observe(this@DeviceSetMqttActivity) {
                finish()
            }
        }
        return viewModel
    }

    override fun onPause() {
        super.onPause()
        // Closes any open edit dialog whenever the activity leaves the foreground.
        modifyDialog?.dismiss()
    }

    fun showModifyDevDialog(textView: TextView, type: Int) {
        val lastStr = textView.text.toString().trim()
        // A fresh dialog is built per tap with a 63-byte input limit; SPEAKER_NAME lowers it to
        // 32.
        modifyDialog = ModifyInfoDialog(mContext)
        modifyDialog?.setEtInputMaxBytes(63)
        when (type) {
            SERVER_HOST -> modifyDialog?.setTitle(R.string.K9094_ServerHost)

            SERVER_PORT -> {
                modifyDialog?.setEditNum(true)
                modifyDialog?.setTitle(R.string.K9095_ServerPort)
                modifyDialog?.setEditHintText("1024-65535")
            }
            SPEAKER_NO -> {
                modifyDialog?.setEditNum(true)
                modifyDialog?.setTitle(R.string.K9133_Speaker)
                modifyDialog?.setEditHintText("100-599")
            }
            SPEAKER_NAME -> {
                modifyDialog?.setEtInputMaxBytes(32)
                modifyDialog?.setTitle(R.string.K9135_SpeakerName)
            }
        }
        // Pre-fills the dialog with the current trimmed text, so confirming without changes keeps
        // the value.
        modifyDialog?.setEtMessage(lastStr)
        modifyDialog?.setPositiveClickListener(R.string.key_confirm) {
            var etString = modifyDialog?.getEditText()?.trim().toString()
            // On empty input, port and speaker number fall back to their minimums 1024 and 100.
            // Host and name show an error and return, leaving the dialog open.
            if (TextUtils.isEmpty(etString)) {
                when (type) {
                    SERVER_PORT -> {
                        etString = "1024"
                    }
                    SPEAKER_NO -> {
                        etString = "100"
                    }
                    SERVER_HOST -> {
                        if (!isIp(etString)) {
                            showMessage(getString(R.string.key_format_error))
                            return@setPositiveClickListener
                        }
                    }
                    SPEAKER_NAME -> {
                        if (TextUtils.isEmpty(etString)) {
                            showMessage(getString(R.string.key_speaker_name_cannot_empty))
                            return@setPositiveClickListener
                        }
                    }
                }
            } else if ((type == SERVER_PORT && etString.toInt() < 1024)) {
                etString = "1024"
            } else if (type == SPEAKER_NO && etString.toInt() < 100) {
                etString = "100"
            }
            // Only the text view changes here; the held Mqtt object picks up the value on Save.
            textView.text = etString
            modifyDialog?.dismiss()
        }
        modifyDialog?.setNegativeClickListener(R.string.key_cancel) {
            modifyDialog?.dismiss()
        }
        modifyDialog?.show()
        modifyDialog?.setEditTextSelection()
        modifyDialog?.setRequestFocus()
        // Watchers are attached only for the two numeric types, to limit input as it is typed.
        if (type == SERVER_PORT) {
            modifyDialog?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    val input = charSequence.trim().toString()
                    modifyDialog?.setShowHideClear(input.isNotEmpty())
                    // Cleans up leading zeros: "00" collapses to "0" and "0123" becomes "123".
                    // Each setText re-enters this watcher, which stops once the text matches no
                    // branch; for example, "0" has length 1 and is below the cap.
                    if (input.startsWith("00")) {
                        modifyDialog?.editTextView?.setText("0")
                    } else if (input.startsWith("0") && input.length > 1) {
                        val str = input.trimStart('0')
                        modifyDialog?.editTextView?.setText(str)
                    } else if (!TextUtils.isEmpty(input) && (input.length > 5 || input.toInt() > 65535)) {
                        modifyDialog?.editTextView?.setText("65535")
                        modifyDialog?.setEditTextSelection()
                    }
                }

                override fun afterTextChanged(editable: Editable) {
                }
            })
        } else if (type == SPEAKER_NO) {
            modifyDialog?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    val input = charSequence.trim().toString()
                    modifyDialog?.setShowHideClear(input.isNotEmpty())
                    if (input.startsWith("00")) {
                        modifyDialog?.editTextView?.setText("0")
                    } else if (input.startsWith("0") && input.length > 1) {
                        val str = input.trimStart('0')
                        modifyDialog?.editTextView?.setText(str)
                    } else if (!TextUtils.isEmpty(input) && input.toInt() > 599) {
                        modifyDialog?.editTextView?.setText("599")
                        modifyDialog?.setEditTextSelection()
                    }
                }

                override fun afterTextChanged(editable: Editable) {
                }
            })
        }
    }
}
