/*
 * Shows and edits a device's IP filter: an on/off switch, a filter type of "blocked" or "trusted",
 * and one IP list per type, with at most 10 addresses added through the add button. initData
 * builds an empty request object and asks the view model for the device's settings. startObserve
 * copies the reply into that object's accessControl, blockedList and trustedList, and
 * refreshIpAddressList turns the chosen type's ipList into numbered IpAddressBean rows for the
 * adapter. Adding, deleting and switching type keep the ipList strings and the bean lists in step.
 * Save rebuilds both ipLists from the bean lists, attaches them and sends the whole object back
 * through the view model.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import com.taltalia.common.base.setClickEvent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetIpFilterBinding
import com.taltalia.eye.device.config.databinding.DcDialogDomainTypeLayoutBinding
import com.taltalia.eye.device.config.ui.ktx.networkservice.bean.IpAddressBean
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.g_2
import com.yanzhenjie.recyclerview.k_2
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSetIpFilterActivity : BaseDeviceVMActivity<DcActivityDeviceSetIpFilterBinding>() {
    private var uId: String? = null
    /**
     * Koin-provided view model; the same instance is handed to the base class by getBaseViewModel
     * and observed in startObserve.
     */
    private val viewModel: DeviceNetworkServiceViewModel by viewModel()
    private var ipaddressAdapter: IpAddressInfoAdapter? = null
    private var tipDialog: MyDialog2? = null
    private var modifyInfoDialog: ModifyInfoDialog? = null
    private var domainPopWindow: BaseBottomPopupWindow? = null
    // Dotted-decimal IPv4 address, each octet 0-255
    private val ipRules = "((2(5[0-5]|[0-4]\\d))|((1\\d{2})|[1-9]\\d|[0-9]))(\\.((2(5[0-5]|[0-4]\\d))|((1\\d{1,2})|[1-9]\\d|[0-9]))){3}"
    /**
     * The two filter type keys listed in the filter-type popup; filled once in initData.
     */
    private var filterList: MutableList<String> = arrayListOf()
    /**
     * Display rows per type, numbered from 1; Save rebuilds the sent ipLists from these, so they
     * have to match what the user sees.
     */
    private var blockedIpList: MutableList<IpAddressBean> = arrayListOf()
    private var trustedIpList: MutableList<IpAddressBean> = arrayListOf()

    /**
     * Request body sent on Save; it wraps a Network whose accessControl is the same object as the
     * field below, so edits made to accessControl show up in it.
     */
    private var deviceNetworkAccessControlInfo: SetNetWorkAccessControlInfoContent? = null
    private var accessControl: SetNetWorkAccessControlInfoContent.AccessControl? = null
    /**
     * Address strings per type; they start with empty ipLists and are attached to accessControl
     * only on Save.
     */
    private var blockedList: SetNetWorkAccessControlInfoContent.BlockedList? = null
    private var trustedList: SetNetWorkAccessControlInfoContent.TrustedList? = null

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun getViewBinding(): DcActivityDeviceSetIpFilterBinding =
        DcActivityDeviceSetIpFilterBinding.inflate(layoutInflater)

    override fun initData() {
        // Without a network the view model only gets a fixed load result code and nothing below is
        // set up, so accessControl stays null and the null-safe click handlers do nothing.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        // Builds the empty request tree; accessControl is kept in a field so later steps can edit
        // the object that will be sent.
        deviceNetworkAccessControlInfo =
            SetNetWorkAccessControlInfoContent.Network().let {
                accessControl = SetNetWorkAccessControlInfoContent.AccessControl()
                blockedList = SetNetWorkAccessControlInfoContent.BlockedList()
                trustedList = SetNetWorkAccessControlInfoContent.TrustedList()
                blockedList?.ipList = arrayListOf()
                trustedList?.ipList = arrayListOf()
                it.accessControl = accessControl
                SetNetWorkAccessControlInfoContent(it)
            }
        filterList.add("blocked")
        filterList.add("trusted")
        // The reply arrives through networkAccessControlInfoModel in startObserve.
        viewModel.getDeviceNetworkAccessControlInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9188_Hon_IPFilter))
        binding.rvIpaddressList.layoutManager = LinearLayoutManager(mContext)
        binding.rvIpaddressList.setSwipeMenuCreator(mSwipeMenuCreator)
        binding.rvIpaddressList.setOnItemMenuClickListener(mMenuItemClickListener)
        ipaddressAdapter = IpAddressInfoAdapter()
        binding.rvIpaddressList.adapter = ipaddressAdapter
        setClickEvent(binding.tvEnable, binding.llFilterType, binding.tvAdd, binding.btSave) {
            when (it) {
                binding.tvEnable -> {
                    accessControl?.let { control ->
                        if (control.enable != null) {
                            control.enable = !control.enable
                            binding.tvEnable.setImageResource(
                                if (control.enable) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off)
                        }
                    }
                }

                binding.llFilterType -> {
                    showFilterByPop()
                }

                binding.tvAdd -> {
                    // The limit counts only the rows of the type on screen; e.g. 10 blocked rows
                    // stop further adds even if the trusted list is empty.
                    if ((ipaddressAdapter?.data?.size ?: 0) >= 10) {
                        showMessage(R.string.K9329_Hon_IPMaxCount)
                        return@setClickEvent
                    }
                    // No input dialog opens until a type is known, either from the device reply or
                    // from the popup.
                    accessControl?.type?.let { type -> showModifyDevDialog(type) }
                }

                binding.btSave -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    if (blockedList?.ipList == null) blockedList?.ipList = arrayListOf()
                    blockedList?.ipList?.clear()
                    blockedIpList.forEach { bean ->
                        blockedList?.ipList?.add(bean.address)
                    }
                    if (trustedList?.ipList == null) trustedList?.ipList = arrayListOf()
                    trustedList?.ipList?.clear()
                    trustedIpList.forEach { bean ->
                        trustedList?.ipList?.add(bean.address)
                    }
                    // The lists are linked to accessControl only here, so the object built in
                    // initData carries no lists until the first save.
                    accessControl?.blockedlist = blockedList
                    accessControl?.trustedlist = trustedList
                    deviceNetworkAccessControlInfo?.let { content ->
                        viewModel.setDeviceNetworkAccessControlInfo(content)
                    }
                }
            }
        }
    }

    fun showFilterByPop() {
        // A fresh popup is built on each call; outside touches do not close it, only the close
        // icon or picking an item does.
        domainPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createFilterByView()
            }
        }
        domainPopWindow!!.popupWindow.isOutsideTouchable = false
        domainPopWindow!!.show()
    }

    private fun createFilterByView(): View {
        val contentBinding = DcDialogDomainTypeLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        contentBinding.ivClose.setOnClickListener { if (domainPopWindow != null) domainPopWindow!!.dismiss() }
        contentBinding.rvList.layoutManager = LinearLayoutManager(this)
        val filterByItemInfoAdapter = FilterByItemInfoAdapter()
        contentBinding.rvList.adapter = filterByItemInfoAdapter
        filterByItemInfoAdapter.setNewData(filterList)

        // Preselects the current type so the popup shows which filter is active.
        accessControl?.type?.let {
            filterByItemInfoAdapter.setSelectItem(it)
        }

        // Picking a type redraws the list for it and sets accessControl.type, which decides both
        // the type saved and the list new addresses go to.
        filterByItemInfoAdapter.setOnItemClickListener { adapter, view, position ->
            val value = adapter.data[position] as String
            refreshIpAddressList(value)
            if (domainPopWindow != null) domainPopWindow!!.dismiss()
        }
        return contentBinding.root
    }

    fun isIp(ip: String): Boolean = ip.matches(Regex(ipRules))

    /**
     * Every row gets one right-swipe item built from red, the delete text, white, the dp_72
     * dimension and full height.
     */
    private val mSwipeMenuCreator = k_2 { _, swipeRightMenu, _ ->
        val width = resources.getDimensionPixelSize(R.dimen.dp_72)
        val deleteItem: SwipeMenuItem = SwipeMenuItem(this@DeviceSetIpFilterActivity)
        deleteItem.k(R.color.red).n(R.string.key_delete).p(Color.WHITE).q(width).m(
            ViewGroup.LayoutParams.MATCH_PARENT)
        swipeRightMenu.a(deleteItem)
    }

    /**
     * position is the row index, which showDeleteDialog uses to find the address to remove.
     */
    private val mMenuItemClickListener = g_2 { menuBridge, position ->
        menuBridge.a()
        val direction: Int = menuBridge.b()
        val menuPosition: Int = menuBridge.c()
        // -1: menu opened from the right side
        if (direction == -1) {
            showDeleteDialog(position)
        }
    }
    private fun showDeleteDialog(position: Int) {
        tipDialog = MyDialog2(mContext).let { dialog ->
            dialog.setMessage(R.string.key_delete_hint)
            dialog
        }
        tipDialog?.run {
            setPositiveClickListener(R.string.key_confirm) {
                // The bean is read before the row is removed, since afterwards position would
                // point at the next row. The address is then dropped from the ipList of the type
                // on screen, so switching types and back does not bring it back.
                val bean = ipaddressAdapter?.data?.get(position) as IpAddressBean
                ipaddressAdapter?.remove(position)
                if (accessControl?.type == "blocked") {
                    if (blockedList?.ipList?.contains(bean.address) == true) {
                        blockedList?.ipList?.remove(bean.address)
                    }
                } else if (accessControl?.type == "trusted") {
                    if (trustedList?.ipList?.contains(bean.address) == true) {
                        trustedList?.ipList?.remove(bean.address)
                    }
                }
                tipDialog?.dismiss()
            }
        }
        tipDialog?.run {
            setNegativeClickListener(R.string.key_cancel) {
                tipDialog?.dismiss()
            }
        }
        // Only the two buttons close the dialog.
        tipDialog?.setCanceledOnTouchOutside(false)
        tipDialog?.show()
    }

    /**
     * Both dialogs are closed when the screen pauses; each is built anew the next time it is
     * opened.
     */
    override fun onPause() {
        super.onPause()
        tipDialog?.dismiss()
        modifyInfoDialog?.dismiss()
    }

    /**
     * Registers the observers; the expression body returns the view model from apply.
     */
    override fun startObserve() = viewModel.apply {
        networkAccessControlInfoModel.observe(this@DeviceSetIpFilterActivity) {
            it?.body?.content?.network?.accessControl?.let { accessControl ->
                this@DeviceSetIpFilterActivity.accessControl?.enable = accessControl.enable
                binding.tvEnable.setImageResource(
                    if (accessControl.enable == true) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off)
                this@DeviceSetIpFilterActivity.accessControl?.type = accessControl.type
                // A list missing from the reply leaves the empty list from initData in place.
                if (accessControl.blockedlist.ipList != null) blockedList?.ipList = accessControl.blockedlist.ipList
                if (accessControl.trustedlist.ipList != null) trustedList?.ipList = accessControl.trustedlist.ipList
                // The list of the other type is filled first, so a save keeps it as the device has it.
                refreshIpAddressList(if (accessControl.type == "blocked") "trusted" else "blocked")
                refreshIpAddressList(accessControl.type)
            }
        }
        // Any value on finishActivityState closes the screen.
        finishActivityState.observe(this@DeviceSetIpFilterActivity) {
            finish()
        }
    }

    private fun refreshIpAddressList(type: String) {
        accessControl?.type = type
        if (type == "blocked") {
            binding.tvFilterType.text = getString(R.string.K9339_Hon_Blacklist)
            blockedIpList.clear()
            val ipList = blockedList?.ipList
            if (ipList != null) {
                for (i in ipList.indices) {
                    blockedIpList.add(IpAddressBean("" + (i + 1), ipList[i]))
                }
            }
            ipaddressAdapter?.setNewData(blockedIpList)
        } else if (type == "trusted") {
            binding.tvFilterType.text = getString(R.string.K9340_Hon_Whitelist)
            trustedIpList.clear()
            val ipList = trustedList?.ipList
            if (ipList != null) {
                for (i in ipList.indices) {
                    trustedIpList.add(IpAddressBean("" + (i + 1), ipList[i]))
                }
            }
            ipaddressAdapter?.setNewData(trustedIpList)
        }
    }

    /**
     * Rejects an address already in this type's list or in the other type's list, so no address is
     * both blocked and trusted. Otherwise it appends a row numbered size+1 (e.g. "3" after two
     * rows) and adds the string to the ipList, keeping both in step for later type switches.
     */
    private fun addIpAddressList(type: String, ip: String) {
        if (type == "blocked") {
            if (blockedList?.ipList?.contains(ip) == true) {
                showMessage(R.string.K9352_Hon_IPExist)
                return
            }
            if (trustedList?.ipList?.contains(ip) == true) {
                showMessage(R.string.K9354_Hon_IPinWhitelist)
                return
            }
            blockedIpList.add(IpAddressBean((blockedIpList.size + 1).toString(), ip))
            ipaddressAdapter?.setNewData(blockedIpList)
            blockedList?.ipList?.run {
                add(ip)
            }
        } else if (type == "trusted") {
            if (trustedList?.ipList?.contains(ip) == true) {
                showMessage(R.string.K9352_Hon_IPExist)
                return
            }
            if (blockedList?.ipList?.contains(ip) == true) {
                showMessage(R.string.K9353_Hon_IPinBlacklist)
                return
            }
            trustedIpList.add(IpAddressBean((trustedIpList.size + 1).toString(), ip))
            trustedList?.ipList?.run {
                add(ip)
            }
            ipaddressAdapter?.setNewData(trustedIpList)
        }
    }

    fun showModifyDevDialog(type: String) {
        modifyInfoDialog = ModifyInfoDialog(mContext).let { dialog ->
            dialog.setTitle(R.string.key_ip_address)
            dialog
        }
        modifyInfoDialog?.setEtInputMaxBytes(16)
        modifyInfoDialog?.setEditEmail(true)
        modifyInfoDialog?.setLimitEmoji(true)
        modifyInfoDialog?.setPositiveClickListener(R.string.key_ok) {
            // The trimmed text must pass isIp; on failure the dialog stays open so the input can
            // be corrected.
            val newName = modifyInfoDialog?.editText?.trim().toString()
            if (!isIp(newName)) {
                showMessage(this.getString(R.string.key_ip_format_error))
                return@setPositiveClickListener
            }
            addIpAddressList(type, newName)
            modifyInfoDialog?.dismiss()
        }
        modifyInfoDialog?.setNegativeClickListener(R.string.key_cancel) {
            modifyInfoDialog?.dismiss()
        }
        modifyInfoDialog?.show()
        // Added after show; shows the clear control only while the trimmed text is non-empty.
        modifyInfoDialog?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val newName = p0!!.trim().toString()
                modifyInfoDialog?.setShowHideClear(newName.isNotEmpty())
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
    }
}
