/*
 * A screen that shows and edits a device's DDNS settings. initData builds one request object whose
 * single data entry, setDDNSInfoData, is shared mutable state, then asks the view model for the
 * current DDNS info. startObserve fills that entry and the views from the first returned item.
 * Taps edit fields through a dialog or change the type through a bottom popup. Save copies the
 * view text into the entry and sends the request, either directly or after the ability answer
 * arrives, and finishActivityState closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.networksetting

import com.taltalia.common.base.setClickEvent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetDdnsBinding
import com.taltalia.eye.device.config.databinding.DcDialogDomainTypeLayoutBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSetDDNSActivity : BaseDeviceVMActivity<DcActivityDeviceSetDdnsBinding>() {

    private val viewModel: DeviceNetworkSettingViewModel by viewModel()
    private var uId: String? = null
    private var tipDialog: ModifyInfoDialog? = null
    private var setDDNSInfoContent: SetDDNSInfoContent? = null
    /**
     * This is the same instance placed in setDDNSInfoContent's list, so every change to it changes
     * what setDeviceDDNSInfo sends.
     */
    private var setDDNSInfoData: SetDDNSInfoContent.Network.Data? = null
    /**
     * DOMAIN, USER_NAME and USER_PASSWORD are passed to showModifyDevDialog to pick the dialog
     * title and options for the tapped field.
     */
    val DOMAIN = 1
    val USER_NAME = 2
    val USER_PASSWORD = 3

    /**
     * Holds the last non-empty list the device returned and supplies the rows of the DDNS type
     * popup.
     */
    private val ddnsList = mutableListOf<DeviceDDNSInfoResp.Data>()
    private var domainPopWindow: BaseBottomPopupWindow? = null

    override fun getViewBinding(): DcActivityDeviceSetDdnsBinding {
        return DcActivityDeviceSetDdnsBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        // With no network the method stops here, so the request and entry stay null, every
        // setDDNSInfoData?. call later does nothing, and save sends nothing.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")

        setDDNSInfoData = SetDDNSInfoContent.Network.Data()
        setDDNSInfoContent = SetDDNSInfoContent(
            SetDDNSInfoContent.Network(
                SetDDNSInfoContent.Network.DDNS().apply {
                    datalist = SetDDNSInfoContent.Network.DataList().apply {
                        // The !! cannot fail because the entry was assigned just above.
                        datalist = listOf(setDDNSInfoData!!)
                    }
                }
            )
        )
        // The answer arrives through ddnsInfoModel in startObserve.
        viewModel.getDeviceDDNSInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9184_Hon_DDNS))

        // All six views share this one handler, which branches on the clicked view.
        setClickEvent(binding.tvEnable, binding.llDdnsType, binding.tvDomain, binding.tvUserName, binding.tvPassword, binding.btSave) {
            when (it) {
                binding.tvEnable -> {
                    setDDNSInfoData?.let {
                        // The toggle only acts once enable is known; while it is null, tapping
                        // changes neither the entry nor the icon.
                        if (it.enable != null) {
                            it.enable = !it.enable!!
                            binding.tvEnable.setImageResource(if (it.enable!!) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off)
                        }
                    }
                }

                binding.llDdnsType -> {
                    showDDNSTypePop()
                }

                binding.tvDomain -> {
                    showModifyDevDialog(binding.tvDomain, DOMAIN)
                }

                binding.tvUserName -> {
                    showModifyDevDialog(binding.tvUserName, USER_NAME)
                }

                binding.tvPassword -> {
                    showModifyDevDialog(binding.tvPassword, USER_PASSWORD)
                }

                binding.btSave -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    val newPassword = binding.tvPassword.text.toString().trim()
                    // a non-empty password is saved after the ability query returns
                    if (!TextUtils.isEmpty(newPassword)) {
                        viewModel.getDeviceAbilityInfo(newPassword)
                    } else {
                        // On the empty-password path, domain, user name and an empty password go
                        // into the entry, while enable and ddnstype keep whatever the toggle or
                        // popup last set.
                        setDDNSInfoData?.domainname = binding.tvDomain.text.toString().trim()
                        setDDNSInfoData?.username = binding.tvUserName.text.toString().trim()
                        setDDNSInfoData?.password = newPassword
                        setDDNSInfoContent?.let {
                            viewModel.setDeviceDDNSInfo(it)
                        }
                    }
                }
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.ddnsInfoModel.observe(this) {
            // A null at any level or an empty list is ignored, so earlier data and views stay as
            // they were; otherwise only the first item is applied.
            it?.body?.content?.network?.ddns?.datalist?.datalist?.let { dataList ->
                if (dataList.isNotEmpty()) {
                    ddnsList.clear()
                    ddnsList.addAll(dataList)
                    val dataVar = dataList[0]
                    changeDDnsInfo(dataVar)
                }
            }
        }
        viewModel.finishActivityState.observe(this) { finish() }
        // The value this model emits becomes the saved password. Domain and user name are read
        // from the views when it arrives, so they match what the screen shows at that moment.
        viewModel.deviceSecureAbilityInfoModel.observe(this) {
            setDDNSInfoData?.domainname = binding.tvDomain.text.toString().trim()
            setDDNSInfoData?.username = binding.tvUserName.text.toString().trim()
            setDDNSInfoData?.password = it
            setDDNSInfoContent?.let {
                viewModel.setDeviceDDNSInfo(it)
            }
        }
        return viewModel
    }

    private fun changeDDnsInfo(data: DeviceDDNSInfoResp.Data) {
        // The device values overwrite both the entry and the views, so any unsaved edits are lost.
        // The password is shown exactly as returned.
        setDDNSInfoData?.enable = data.enable
        setDDNSInfoData?.ddnstype = data.ddnstype
        setDDNSInfoData?.domainname = data.domainname
        setDDNSInfoData?.username = data.username
        setDDNSInfoData?.password = data.password

        binding.tvEnable.setImageResource(if (data.enable) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off)
        binding.tvDdnsType.text = data.ddnstype
        binding.tvDomain.text = data.domainname
        binding.tvUserName.text = data.username
        binding.tvPassword.text = data.password
    }

    /**
     * The content is rebuilt on every open, so it always lists the current ddnsList and marks the
     * entry's current type.
     */
    private fun createDDNSTypeView(): View {
        val bindView = DcDialogDomainTypeLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        bindView.ivClose.setOnClickListener {
            domainPopWindow?.dismiss()
        }
        bindView.tvTitle.setText(R.string.K9191_Hon_DDNStype)
        bindView.rvList.layoutManager = LinearLayoutManager(this)
        val adapter = DomainItemInfoAdapter()
        bindView.rvList.adapter = adapter
        adapter.setNewData(ddnsList)
        setDDNSInfoData?.ddnstype?.let { adapter.setSelectItem(it) }
        // Picking a row applies the whole item, including domain, user name and password, not just
        // the type, then closes the popup.
        adapter.setOnItemClickListener { quickAdapter: BaseQuickAdapter<*, *>, _, position ->
            val dataVar = quickAdapter.data[position] as DeviceDDNSInfoResp.Data
            changeDDnsInfo(dataVar)
            domainPopWindow?.dismiss()
        }
        return bindView.root
    }

    private fun showDDNSTypePop() {
        // A new window is made on each call, and the field is replaced so the close icon and row
        // clicks dismiss the latest one.
        domainPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createDDNSTypeView()
            }
        }
        domainPopWindow?.run {
            // Touches outside do not close it; only the close icon or a row choice does.
            popupWindow.isOutsideTouchable = false
            show()
        }
    }

    override fun onPause() {
        super.onPause()
        // An open edit dialog is closed on pause, and its typed text is not written back to the
        // field.
        tipDialog?.dismiss()
    }

    /**
     * Each of the three types caps input at 63 bytes; only the password type also calls
     * setEditEmail(true).
     */
    fun showModifyDevDialog(textView: TextView, USER_TYPE: Int) {
        tipDialog = ModifyInfoDialog(mContext)
        if (USER_NAME == USER_TYPE) {
            tipDialog?.setTitle(R.string.taltalia_key_username)
            tipDialog?.setEtInputMaxBytes(63)
        } else if (USER_PASSWORD == USER_TYPE) {
            tipDialog?.setTitle(R.string.key_password)
            tipDialog?.setEtInputMaxBytes(63)
            tipDialog?.setEditEmail(true)
        } else if (DOMAIN == USER_TYPE) {
            tipDialog?.setTitle(R.string.K9192_Hon_Domain)
            tipDialog?.setEtInputMaxBytes(63)
        }

        var content = textView.text.toString().trim()
        // A field reading ****** opens the dialog empty rather than with those six asterisks.
        if ("******" == content) {
            content = ""
        }
        tipDialog?.setEtMessage(content)
        // Confirm writes the trimmed text only to the TextView; the entry is updated from the
        // views at save time.
        tipDialog?.setPositiveClickListener(R.string.key_confirm) {
            val text = tipDialog?.getEditText()?.trim()?.toString()
            text?.let {
                textView.text = it
            }
            tipDialog?.dismiss()
        }
        tipDialog?.setNegativeClickListener(R.string.key_cancel) { tipDialog?.dismiss() }
        tipDialog?.show()
        tipDialog?.setEditTextSelection()
        tipDialog?.setRequestFocus()
        tipDialog?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The clear button is shown only while the input is not empty, for example hidden
            // after the last character is deleted.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val str = charSequence.toString()
                tipDialog?.setShowHideClear(str.isNotEmpty())
            }
        })
    }

}
