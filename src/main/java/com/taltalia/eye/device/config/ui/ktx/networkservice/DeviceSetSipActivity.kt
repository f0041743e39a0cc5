/*
 * Loads a device's SIP network settings through the view model, shows them in text views and sends
 * the edited values back on save. initData starts the fetch. startObserve caches the response,
 * builds a label-keyed map of SIP accounts and fills the screen through showView. Row clicks
 * either toggle the cached enable flag, open an account picker, or open a per-field edit dialog
 * that writes the confirmed value back into its text view. Save reads the text views, validates
 * them and builds a SetNetworkSipContent whose shape depends on whether the device reported a
 * selected_index; any finishActivityState emission closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import com.taltalia.common.base.setClickEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetSipBinding
import com.taltalia.eye.device.config.databinding.DcDialogGroupTypeLayoutBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSetSipActivity :BaseDeviceVMActivity<DcActivityDeviceSetSipBinding>() {

    /**
     * Device uid read from the intent in initData, only when a network connection is present.
     */
    private var uId :String? = null
    // Matches a dotted-quad IPv4 address
    private val ipRules = "((2(5[0-5]|[0-4]\\d))|((1\\d{2})|[1-9]\\d|[0-9]))(\\.((2(5[0-5]|[0-4]\\d))|((1\\d{1,2})|[1-9]\\d|[0-9]))){3}"
    /**
     * Holds only the most recently created edit dialog; showModifyDevDialog replaces it on each
     * call and onPause dismisses it.
     */
    private var modifyDialog: ModifyInfoDialog? = null
    /**
     * Last non-null response from the view model; stays null until the first one arrives, so the
     * enable toggle, the account picker and save do nothing before that.
     */
    private var netWorkSipInfoContent: DeviceNetworkSipInfoResp.Network? = null
    /**
     * Field codes passed to showModifyDevDialog as position; each code picks the dialog title,
     * input mode, confirm-time check and extra text watcher.
     */
    val SERVER_USERNAME = 1
    val SERVER_PASSWORD = 2
    val SERVER_DISPLAYNAME = 3
    val SERVER_HOST = 4
    val SERVER_PORT = 5
    /**
     * SPEAKER_NO selects the 0-599 clamping watcher in showModifyDevDialog.
     */
    private val SPEAKER_NO = 6
    private val SPEAKER_NAME = 7
    /**
     * selected_index from the response; showView first writes it into tvSipAccount before the
     * label replaces it.
     */
    private var currentIndex = 0
    private val PROTOCOL_TYPE = 1
    private val VERSION_TYPE = 2
    /**
     * Key into userAgentList for the account whose values are on screen; set by startObserve and
     * by picking an entry in the account popup.
     */
    private var currentIndexString = ""
    private var protocolPopWindow: BaseBottomPopupWindow? = null
    private var protocolList: List<String> = ArrayList()
    private var versionList: List<String> = ArrayList()
    /**
     * Account labels shown in the picker, appended in the order of the response's user_agent list.
     */
    private var infoList: MutableList<String> = ArrayList()
    /**
     * LinkedHashMap keeps insertion order; keys are account labels, e.g. a user agent with index 0
     * is stored under the account string followed by " 1".
     */
    var userAgentList: MutableMap<String, DeviceNetworkSipInfoResp.UserAgent> = LinkedHashMap()
    private val viewModel :DeviceNetworkServiceViewModel by viewModel()
    override fun getViewBinding(): DcActivityDeviceSetSipBinding {
        return DcActivityDeviceSetSipBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    /**
     * When offline, reports -997 to the view model and returns before reading the uid or
     * requesting data.
     */
    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        viewModel.getDeviceNetworkSipInfo()
    }


    /**
     * One click handler routes every row; the text views act as the edit state, because the
     * dialogs write into them and save reads from them.
     */
    override fun initView(savedInstanceState: Bundle?) = with(binding) {
        setTitlebar(getString(R.string.K9782_IPSpeaker_SIP))
        setClickEvent(llEnable,llSipAccount,llServerHost,llServerPort,llUserName,llPassword, llDisplayName, btSave) {
            when (it) {
                llEnable -> {
                    // Flips sip.enable between 0 and 1 on the cached response and swaps the icon;
                    // a null or other value is left unchanged. The change reaches the device only
                    // through save.
                    netWorkSipInfoContent?.apply {
                        val enable = this.sip.enable
                        if (enable != null && enable.toInt() == 0) {
                            this.sip.enable = 1
                            ivEnable.setImageResource(R.drawable.alarmmangement_btn_on)
                        } else if (enable?.toInt() == 1) {
                            this.sip.enable = 0
                            ivEnable.setImageResource(R.drawable.alarmmangement_btn_off)
                        }

                    }
                }
                // The picker opens only in multi-account mode, where selected_index is non-null;
                // only that mode fills infoList.
                llSipAccount->{
                    netWorkSipInfoContent?.apply {
                        if(this.sip.selected_index != null)
                            showCurrentSipPop(tvSipAccount,currentIndex)
                    }
                }
                llUserName->{
                    showModifyDevDialog(tvUserName,SERVER_USERNAME)
                }
                llPassword->{
                    showModifyDevDialog(tvPassword,SERVER_PASSWORD)
                }
                llDisplayName->{
                    showModifyDevDialog(tvDisplayName,SERVER_DISPLAYNAME)
                }
                llServerHost->{
                    showModifyDevDialog(tvServerHost,SERVER_HOST)
                }
                llServerPort->{
                    showModifyDevDialog(tvServerPort,SERVER_PORT)
                }
                // Checks run in order: network, server host as IPv4, display name, user name,
                // password. The first failure shows its message and aborts the save.
                btSave->{
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    netWorkSipInfoContent?.apply {
                        val serverHost = tvServerHost.text?.trim().toString()

                        if (!isIp(serverHost)) {
                            val point = getString(R.string.key_ip_format_error)
                            showMessage(point)
                            return@setClickEvent
                        }

                        val displayName = tvDisplayName.text.toString()
                        if (TextUtils.isEmpty(displayName)) {
                            val point = getString(R.string.key_displayName_not_null)
                            showMessage(point)
                            return@setClickEvent
                        }

                        val userName = tvUserName.text.toString()
                        if (TextUtils.isEmpty(userName)) {
                            val point = getString(R.string.taltalia_key_usernameempty)
                            showMessage(point)
                            return@setClickEvent
                        }

                        val password = tvPassword.text.toString()
                        if (TextUtils.isEmpty(password)) {
                            val point = getString(R.string.key_password_cannot_empty)
                            showMessage(point)
                            return@setClickEvent
                        }
                        val setNetworkSipContent = SetNetworkSipContent()
                        setNetworkSipContent.sip = SetNetworkSipContent.Sip()
                        // Enable is sent as true only when the cached value is exactly 1.
                        setNetworkSipContent.sip.enable = this.sip?.enable?.toInt() == 1
                        // With no selected_index, the values go into the flat sip fields.
                        // Otherwise they go into one user_agent object tagged with the chosen
                        // account's index. For example, picking the label ending in " 2" sends
                        // that entry's index 1 as selected_index.
                        if(this.sip.selected_index==null){
                            setNetworkSipContent.sip.DisplayName = displayName
                            setNetworkSipContent.sip.SipUserName = userName
                            setNetworkSipContent.sip.SipPassword = password
                            setNetworkSipContent.sip.ServerSipAddress = serverHost
                            // The port is parsed from tvServerPort, whose dialog accepts numeric
                            // input and replaces an empty entry with 1024.
                            setNetworkSipContent.sip.ServerSipPort = tvServerPort.text.toString().toInt()
                            // The transport protocol is copied from the cached account entry, not
                            // from tvTransProtocol.
                            setNetworkSipContent.sip.TransProtocol = userAgentList[currentIndexString]?.TransProtocol
                        }else{
                            setNetworkSipContent.sip.user_agent = SetNetworkSipContent.UserAgent()
                            setNetworkSipContent.sip.user_agent.DisplayName = displayName
                            setNetworkSipContent.sip.user_agent.SipUserName = userName
                            setNetworkSipContent.sip.user_agent.SipPassword = password
                            setNetworkSipContent.sip.user_agent.ServerSipAddress = serverHost
                            setNetworkSipContent.sip.user_agent.ServerSipPort = tvServerPort.text.toString().toInt()
                            setNetworkSipContent.sip.user_agent.TransProtocol = userAgentList[currentIndexString]?.TransProtocol
                            val selectedIndex = userAgentList[currentIndexString]?.index
                            // selected_index stays unset when the chosen entry carries no index.
                            if (selectedIndex != null) setNetworkSipContent.sip.user_agent.selected_index = selectedIndex
                        }
                        viewModel.setDeviceNetworkSipInfo(setNetworkSipContent)
                    }
                }
            }
        }
    }

    /**
     * Builds a new bottom popup on every call, with content from createProtocolView. Outside
     * touches do not close it, so it closes through the close icon or a selection.
     */
    private fun showCurrentSipPop(textView: TextView, type: Int) {
        protocolPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createProtocolView(textView, type)
            }
        }
        protocolPopWindow?.popupWindow?.isOutsideTouchable = false
        protocolPopWindow?.show()
    }

    /**
     * Lists the infoList labels and pre-selects the one matching the text view's trimmed text.
     * Tapping a label stores it as currentIndexString and refills every field from that account
     * through showView, which replaces any edits not yet saved.
     */
    private fun createProtocolView(view: TextView, i: Int): View {
        val layoutGroupTypeBinding = DcDialogGroupTypeLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        layoutGroupTypeBinding.apply {
            ivClose.setOnClickListener { protocolPopWindow?.dismiss() }
            rvList.layoutManager = LinearLayoutManager(this@DeviceSetSipActivity)
            val adapter = ItemInfoAdapter()
            rvList.adapter = adapter
            adapter.setNewData(infoList)
            tvTitle.text = getString(R.string.K9092_SIPAccount)
            adapter.setSelectItem(view.text.trim().toString())
            adapter.setOnItemClickListener { quickAdapter, _, position ->
                (quickAdapter.data[position] as String).apply {
                    view.text = this
                    currentIndexString = this
                    showView()
                }
                protocolPopWindow?.dismiss()
            }
        }
        return layoutGroupTypeBinding.root
    }
    @SuppressLint("SetTextI18n")
    private fun showView(){
        binding.apply {
            tvSipAccount.text = currentIndex.toString()
            userAgentList[currentIndexString]?.apply {
                tvSipAccount.text = currentIndexString
                tvPassword.text = this.SipPassword
                tvUserName.text = this.SipUserName
                tvDisplayName.text = this.DisplayName
                tvServerPort.text = this.ServerSipPort.toString()
                tvServerHost.text = this.ServerSipAddress.toString()
                tvTransProtocol.text = "UDP"
            }

        }

    }

    fun isIp(ip: String): Boolean {
        return Regex(ipRules).matches(ip)
    }

    /**
     * Dismisses the current edit dialog so it does not stay open while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        modifyDialog?.dismiss()
    }

    /**
     * Creates a fresh dialog, configures it from position and prefills it with the text view's
     * trimmed text. On confirm, the checked value is written back into that same text view.
     */
    fun showModifyDevDialog(textView: TextView, position: Int) {
        modifyDialog = ModifyInfoDialog(mContext)
        val text = textView.text.toString().trim()

        if (SERVER_USERNAME == position) {
            modifyDialog?.apply {
                setEditEmail(true)
                setTitle(R.string.taltalia_key_username)
            }
        } else if (SERVER_PASSWORD == position) {
            modifyDialog?.apply {
                setTitle(R.string.key_password)
                setEditEmail(true)
            }
        } else if (SERVER_DISPLAYNAME == position) {
            modifyDialog?.apply {
                setTitle(R.string.K9093_DisplayName)
                setEditEmail(true)
            }
        } else if (SERVER_HOST == position) {
            modifyDialog?.apply {
                setTitle(R.string.K9094_ServerHost)
                setEditEmail(true)
            }
        } else if (SERVER_PORT == position) {
            modifyDialog?.apply {
                setEditNum(true)
                setTitle(R.string.K9095_ServerPort)
                setEditHintText("1024-65535")
            }
        }

        modifyDialog?.setEtMessage(text)

        // Display name, user name and password must be non-empty, and the host must pass isIp; a
        // failure shows a message and keeps the dialog open. For the port, "" or "80" both become
        // "1024", while "8080" is kept.
        modifyDialog?.setPositiveClickListener(R.string.key_confirm) click@{

            val editText = modifyDialog?.getEditText()?.trim().toString()
            if (SERVER_DISPLAYNAME == position) {
                if (TextUtils.isEmpty(editText)) {
                    val point = getString(R.string.key_displayName_not_null)
                    showMessage(point)
                    return@click
                }
            } else if (SERVER_USERNAME == position) {
                if (TextUtils.isEmpty(editText)) {
                    val point = getString(R.string.taltalia_key_usernameempty)
                    showMessage(point)
                    return@click
                }
            } else if (SERVER_PASSWORD == position) {
                if (TextUtils.isEmpty(editText)) {
                    val point = getString(R.string.key_password_cannot_empty)
                    showMessage(point)
                    return@click
                }
            }else if(SERVER_HOST == position){
                if (!isIp(editText)) {
                    val point = getString(R.string.key_format_error)
                    showMessage(point)
                    return@click
                }
            }
            // An empty or too small port falls back to the lowest allowed value
            textView.text =
                if ((TextUtils.isEmpty(editText) || (SERVER_PORT == position && editText.toInt() < 1024)) && SERVER_PORT == position) "1024" else editText

            modifyDialog?.dismiss()
        }

        modifyDialog?.setNegativeClickListener(R.string.key_cancel) {
            modifyDialog?.dismiss()
        }

        modifyDialog?.show()
        modifyDialog?.setEditTextSelection()
        modifyDialog?.setRequestFocus()

        // Applies to every field: the clear button shows only while the trimmed text is non-empty.
        modifyDialog?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val editNum = s.trim().toString()
                modifyDialog?.setShowHideClear(editNum.isNotEmpty())
            }
            override fun afterTextChanged(s: Editable) = Unit
        })

        // The port dialog gets a second watcher that rewrites the text as it is typed; each
        // setText fires the watchers again with the new value.
        if (SERVER_PORT == position) {
            modifyDialog?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) = Unit
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val editNum = s.trim().toString()
                    modifyDialog?.setShowHideClear(editNum.isNotEmpty())

                    // Strip leading zeros and cap the value at 65535
                    if (editNum.startsWith("00")) {
                        // Any run of two or more leading zeros collapses to "0", so "007" becomes
                        // "0", not "7". The re-fired watcher then sees "0" and changes nothing.
                        modifyDialog?.getEditTextView()?.setText("0")
                    } else if (editNum.startsWith("0") && editNum.length > 1) {
                        val newUserNewName = editNum.trimStart('0')
                        modifyDialog?.getEditTextView()?.setText(newUserNewName)
                    } else if (!TextUtils.isEmpty(editNum) && (editNum.length > 5 || editNum.toInt() > 65535)) {
                        modifyDialog?.getEditTextView()?.setText("65535")
                        modifyDialog?.setEditTextSelection()
                    }
                }
            })
        } else if (SPEAKER_NO == position) {
            modifyDialog?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) = Unit
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val editNum = s.trim().toString()
                    modifyDialog?.setShowHideClear(editNum.isNotEmpty())

                    if (editNum.startsWith("00")) {
                        modifyDialog?.getEditTextView()?.setText("0")
                    } else if (editNum.startsWith("0") && editNum.length > 1) {
                        val newUserNewName = editNum.trimStart('0')
                        modifyDialog?.getEditTextView()?.setText(newUserNewName)
                    } else if (!TextUtils.isEmpty(editNum) && editNum.toInt() > 599) {
                        modifyDialog?.getEditTextView()?.setText("599")
                        modifyDialog?.setEditTextSelection()
                    }
                }
            })
        }
    }
    @SuppressLint("SetTextI18n")
    override fun startObserve() = viewModel.apply {
        networkSipInfoModel.observe(this@DeviceSetSipActivity) { networkSipInfo: DeviceNetworkSipInfoResp.Network? ->
            if (networkSipInfo != null) {
                netWorkSipInfoContent = networkSipInfo
                networkSipInfo.sip.apply {
                    if (this.selected_index == null) {
                        currentIndexString = getString(R.string.K9092_SIPAccount)
                        userAgentList[currentIndexString] = DeviceNetworkSipInfoResp.UserAgent()
                            .also {
                                it.DisplayName = this.DisplayName
                                it.ServerSipAddress = this.ServerSipAddress
                                it.ServerSipPort = this.ServerSipPort
                                it.SipPassword = this.SipPassword
                                it.SipUserName = this.SipUserName
                                it.TransProtocol = this.TransProtocol
                                it.index = this.index
                            }
                    } else {
                        this.user_agent?.forEach {
                            // The 0-based index becomes a 1-based label suffix, e.g. index 2 gives
                            // " 3".
                            val item = getString(R.string.K9092_SIPAccount) + " " + (it.index.toInt() + 1)
                            userAgentList[item] = it
                            infoList.add(item)
                        }

                        // Selects the device's current account. For example, selected_index 1
                        // gives currentIndex 1 and the key ending in " 2", matching the label
                        // built above.
                        currentIndex = networkSipInfo.sip.selected_index.toInt()
                        currentIndexString =
                            getString(R.string.K9092_SIPAccount) + " " + (networkSipInfo.sip.selected_index.toInt() + 1)
                    }
                }
                binding.ivEnable.setImageResource(if (networkSipInfo.sip.enable?.toInt() == 1) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off)
                showView()
            }
        }
        // Any emission on finishActivityState closes the screen.
        finishActivityState.observe(this@DeviceSetSipActivity) {
            finish()
        }
    }


}
