/*
 * Loads a device's network configuration through the view model, shows one LAN entry at a time,
 * and lets the user switch it between DHCP and manual addressing and edit its IP, mask, gateway
 * and DNS before saving. startObserve fills requestLan and showLanList in step, one label per
 * entry, and shows the entry at currentSelectLanIndex. The LAN popup, the two mode buttons and
 * save all read or change requestLan at that index. Save writes the DNS values into base and, in
 * manual mode, the typed addresses into the selected entry, then passes networkConfigInfo, built
 * in initData from base and requestLan, to the view model.
 */
package com.taltalia.eye.device.config.ui.ktx.networksetting

import com.taltalia.common.base.setClickEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.device.config.R as Res
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetTcpIpBinding
import com.taltalia.eye.device.config.databinding.DcDialogTcpIpLayoutBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSetTcpIpActivity : BaseDeviceVMActivity<DcActivityDeviceSetTcpIpBinding>() {

    /**
     * Value of currentMode while the selected LAN uses DHCP.
     */
    val AUTO_TYPE = 0

    /**
     * Value of currentMode while the selected LAN is addressed by hand.
     */
    val MANUAL_TYPE = 1

    private var lanPopWindow: BaseBottomPopupWindow? = null

    var networkConfigInfo: QvNetworkConfigurationInfo? = null

    var base: QvNetworkConfigurationInfo.Base? = null

    /**
     * Index into both requestLan and showLanList, since the two lists are filled in step; it
     * starts at the first LAN and changes only when an item is picked in the popup.
     */
    var currentSelectLanIndex = 0

    /**
     * Holds the entry built most recently in startObserve.
     */
    var newLan: QvNetworkConfigurationInfo.Lan? = null

    private var uId: String? = null

    private val viewModel by viewModel<DeviceNetworkSettingViewModel>()

    private val ipRules = "((2(5[0-5]|[0-4]\\d))|((1\\d{2})|[1-9]\\d|[0-9]))(\\.((2(5[0-5]|[0-4]\\d))|((1\\d{1,2})|[1-9]\\d|[0-9]))){3}"

    var requestLan: MutableList<QvNetworkConfigurationInfo.Lan> = arrayListOf()

    var showLanList: MutableList<String> = arrayListOf()

    /**
     * Stays -1 until changeNetWork or a mode button sets it; while it is -1 requestLan is empty,
     * so save has already returned before reading it.
     */
    var currentMode = -1

    override fun getViewBinding() = DcActivityDeviceSetTcpIpBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * Copies a LAN entry into the three address fields and sets the mode checkboxes and
     * currentMode from its isDhcp flag; a null entry leaves the screen unchanged.
     */
    private fun changeNetWork(lan: QvNetworkConfigurationInfo.Lan?) {
        if (lan != null) {
            binding.etIp.ipAddress = lan.ipaddress
            binding.etGateway.ipAddress = lan.gateway
            binding.etSubMask.ipAddress = lan.subnetmask
            // DHCP entries get read-only address fields, manual ones editable fields.
            enableState(!lan.isDhcp)
            if (lan.isDhcp) {
                //自动
                currentMode = AUTO_TYPE
                binding.ivAutoType.setImageResource(Res.drawable.btn_checkbox_pre)
                binding.ivManualType.setImageResource(Res.drawable.btn_checkbox_n)
            } else {
                //手动
                currentMode = MANUAL_TYPE
                binding.ivAutoType.setImageResource(Res.drawable.btn_checkbox_n)
                binding.ivManualType.setImageResource(Res.drawable.btn_checkbox_pre)
            }
            binding.etSecondarydns.setSelectIndex()
        }
    }

    /**
     * lan口的弹出框View
     */
    private fun createLanView(): View {
        // Builds a fresh list each time the popup opens, so it shows the labels as they stand in
        // showLanList at that moment.
        val dialogView = DcDialogTcpIpLayoutBinding.inflate(LayoutInflater.from(mContext), null, false)
        dialogView.ivClose.setOnClickListener {
            lanPopWindow?.dismiss()
        }
        dialogView.rvList.layoutManager = LinearLayoutManager(this)
        val adapter = TcpIpLanItemInfoAdapter()
        dialogView.rvList.adapter = adapter
        adapter.setNewData(showLanList)
        // Marks as selected the item whose label equals the LAN text shown on the screen.
        adapter.setSelectItem(binding.tvLan.text.trim().toString())
        // Picking an item refills the fields from that entry; text typed for the previously shown
        // entry is replaced, since only save copies field text into requestLan.
        adapter.setOnItemClickListener { _, _, position ->
            currentSelectLanIndex = position
            changeNetWork(requestLan[currentSelectLanIndex])
            binding.tvLan.text = showLanList[currentSelectLanIndex]
            lanPopWindow?.dismiss()
        }
        return dialogView.root
    }

    /**
     * Only IP, mask and gateway follow the flag; both DNS fields stay editable because save sends
     * the DNS values in either mode.
     */
    fun enableState(enable: Boolean) {
        binding.etIp.setEditEnable(enable)
        binding.etSubMask.setEditEnable(enable)
        binding.etGateway.setEditEnable(enable)

        binding.etIp.isEnabled = enable
        binding.etSubMask.isEnabled = enable
        binding.etGateway.isEnabled = enable

        binding.etDns.setEditEnable(true)
        binding.etSecondarydns.setEditEnable(true)
        binding.etDns.isEnabled = true
        binding.etSecondarydns.isEnabled = true
    }

    fun showLanPop() {
        // A new popup object is made on every call and kept in lanPopWindow, so the item click and
        // close button dismiss the one currently shown.
        lanPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createLanView()
            }
        }
        lanPopWindow?.popupWindow?.isOutsideTouchable = false
        lanPopWindow?.show()
    }

    override fun initData() {
        // Device id passed in by the launching screen under "intent_device_uid".
        uId = intent.getStringExtra("intent_device_uid")
        base = QvNetworkConfigurationInfo.Base(requestLan)
        // The object that save later hands to the view model, built from base and requestLan.
        networkConfigInfo = QvNetworkConfigurationInfo(QvNetworkConfigurationInfo.Network(base!!))
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // With no network no config is requested; -997 is passed to
            // the view model as the load result.
            viewModel.setLoadRet(-997)
            return
        }
        viewModel.getVsuNetworkAllConfigInfo()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(Res.string.K9183_Hon_TCPIP))
        // Returning true consumes every touch on the network-unavailable overlay, so views
        // underneath it cannot be reached.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { _, _ ->
            true
        }
        // One handler for all listed views; each branch picks its action by which view was
        // clicked.
        setClickEvent(
            binding.llBackground, binding.tvLan, binding.ivLanIcon,
            binding.ivAutoType, binding.ivManualType, binding.btSave,
            binding.clNetworkUnavailable.btRetry1
        ) {
            when (it) {
                binding.llBackground -> {
                    hideSoftInput()
                }
                binding.tvLan, binding.ivLanIcon -> {
                    showLanPop()
                }
                binding.ivAutoType -> {
                    // Both mode buttons return early before the LANs are loaded, since indexing an
                    // empty requestLan would throw.
                    if (requestLan.isEmpty()) return@setClickEvent
                    currentMode = AUTO_TYPE
                    // The mode is written straight into the selected entry, so it is kept when
                    // another LAN is picked and sent on save.
                    requestLan[currentSelectLanIndex].isDhcp = true
                    binding.ivAutoType.setImageResource(Res.drawable.btn_checkbox_pre)
                    binding.ivManualType.setImageResource(Res.drawable.btn_checkbox_n)
                    //自动情况下禁用 ip  掩码 网关等的编辑
                    enableState(false)
                    hideSoftInput()
                    binding.etSecondarydns.setSelectIndex()
                }
                binding.ivManualType -> {
                    if (requestLan.isEmpty()) return@setClickEvent
                    currentMode = MANUAL_TYPE
                    requestLan[currentSelectLanIndex].isDhcp = false
                    binding.ivAutoType.setImageResource(Res.drawable.btn_checkbox_n)
                    binding.ivManualType.setImageResource(Res.drawable.btn_checkbox_pre)
                    //手动情况下启用 Ip  掩码 网关等的编辑
                    enableState(true)
                    binding.etSecondarydns.setSelectIndex()
                }
                binding.btSave -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(Res.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    // Nothing is sent until the device's LANs have been read.
                    if (requestLan.isEmpty()) return@setClickEvent
                    //检测ip地址是否合法
                    if (currentMode == MANUAL_TYPE) {
                        // IP, gateway and mask are checked only in manual mode; in auto mode the
                        // device assigns them.
                        if (!isIp(binding.etIp.ipAddress)) {
                            showMessage(getString(Res.string.key_ip_format_error))
                            return@setClickEvent
                        }
                        if (!isIp(binding.etGateway.ipAddress)) {
                            showMessage(getString(Res.string.key_config_gateway_format_error))
                            return@setClickEvent
                        }

                        if (!isSubMask(binding.etSubMask.ipAddress)) {
                            showMessage(getString(Res.string.key_subnetmask_cannot_error))
                            return@setClickEvent
                        }

                        val ip = binding.etIp.ipAddress.substring(0, binding.etIp.ipAddress.indexOf("."))
                        val gate = binding.etGateway.ipAddress.substring(0, binding.etGateway.ipAddress.indexOf("."))
                        if (!ip.equals(gate) && currentMode == MANUAL_TYPE) {
                            showMessage(getString(Res.string.taltalia_key_savefailed))
                            return@setClickEvent
                        }
                    }

                    val ipDns = binding.etDns.ipAddress
                    // An empty DNS field is allowed and skips the check; a non-empty one must
                    // match ipRules.
                    if (!TextUtils.isEmpty(ipDns)) {
                        if (!isIp(binding.etDns.ipAddress)) {
                            showMessage(getString(Res.string.K9337_Hon_PreferredDNSError))
                            return@setClickEvent
                        }
                    }

                    val ipSecondaryDns = binding.etSecondarydns.ipAddress
                    if (!TextUtils.isEmpty(ipSecondaryDns)) {
                        if (!isIp(ipSecondaryDns)) {
                            showMessage(getString(Res.string.K9338_Hon_AlternateDNSError))
                            return@setClickEvent
                        }

                    }
                    // 可以进行保存操作
                    networkConfigInfo?.let { network ->
                        base?.apply {
                            dns = ipDns
                            secondarydns = ipSecondaryDns
                        }
                        // In auto mode the entry keeps the addresses it was loaded with, and only
                        // its isDhcp flag and the DNS values change.
                        if (currentMode != AUTO_TYPE) {
                            requestLan[currentSelectLanIndex].ipaddress = binding.etIp.ipAddress
                            requestLan[currentSelectLanIndex].subnetmask = binding.etSubMask.ipAddress
                            requestLan[currentSelectLanIndex].gateway = binding.etGateway.ipAddress
                        }
                        viewModel.setVsuNetworkAllConfigInfo(network)
                    }
                }
                binding.clNetworkUnavailable.btRetry1 -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(Res.string.key_general_network_unavailable)
                        return@setClickEvent
                    }
                    // Retry requests the configuration again; the result arrives through
                    // networkConfigurationInfoModel in startObserve.
                    viewModel.getVsuNetworkAllConfigInfo()
                }
            }
        }
    }

    /**
     * 检查ip合法性
     */
    fun isIp(ip: String): Boolean {
        // Builds the regex from ipRules on each call and requires the whole string to match.
        return ipRules.toRegex().matches(ip)
    }

    fun isSubMask(ip: String): Boolean {
        // Trailing empty parts are dropped, so "255.255.255.0." still yields four parts and is
        // accepted.
        val split = ip.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        val ss = split.toTypedArray()
        if (ss.size != 4) return false
        if (ss.any { TextUtils.isEmpty((it)) }) return false
        val nums = ss.map { it.toIntOrNull() ?: return false }
        if (nums.any { it !in 0..255 }) return false
        val mask = nums.fold(0L) { acc, n -> (acc shl 8) or n.toLong() }
        val inv = mask.inv() and 0xFFFFFFFFL
        return (inv and (inv + 1)) == 0L
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.run {
            // Each response copies the DNS values into base and appends one entry and one label
            // per reported LAN, named LAN1, LAN2 and so on by position.
            networkConfigurationInfoModel.observe(this@DeviceSetTcpIpActivity) { info ->
                info?.body?.content?.network?.base?.let { base ->
                    this@DeviceSetTcpIpActivity.base?.apply {
                        dns = base.dns
                    }
                    this@DeviceSetTcpIpActivity.base?.apply {
                        secondarydns = base.secondarydns
                    }
                    base.lanlist?.lan?.let { lanList: List<GetNetworkConfigResp.Lan> ->
                        for (i in lanList.indices) {
                            newLan = QvNetworkConfigurationInfo.Lan(
                                lanList[i].name, lanList[i].dhcp, lanList[i].ipaddress,
                                lanList[i].mac, lanList[i].subnetmask, lanList[i].gateway
                            )
                            requestLan.add(newLan!!)
                            showLanList.add("LAN${i + 1}")
                        }
                    }
                }
                // Shows the selected entry; the LAN picker row is made visible only when the
                // device reports more than one LAN.
                if (requestLan.isNotEmpty()) {
                    changeNetWork(requestLan[currentSelectLanIndex])
                    binding.tvLan.text = showLanList[currentSelectLanIndex]
                    if (requestLan.size > 1) {
                        binding.llLanLayout.visibility = View.VISIBLE
                    }
                }
                // Each DNS row is revealed only when the device reported a value for it; the
                // separator line shows if either is present.
                base?.let { baseX ->
                    if (!TextUtils.isEmpty(baseX.dns)) {
                        binding.etDns.ipAddress = baseX.dns
                        binding.llDns.visibility = View.VISIBLE
                        binding.llLine.visibility = View.VISIBLE
                    }
                    if (!TextUtils.isEmpty(baseX.secondarydns)) {
                        binding.etSecondarydns.ipAddress = baseX.secondarydns
                        binding.llSeconddns.visibility = View.VISIBLE
                        binding.llLine.visibility = View.VISIBLE
                    }
                }

            }
            // Closes the screen whenever the view model emits on finishActivityState.
            finishActivityState.observe(this@DeviceSetTcpIpActivity) {
                finish()
            }
        }

        return viewModel
    }

}
