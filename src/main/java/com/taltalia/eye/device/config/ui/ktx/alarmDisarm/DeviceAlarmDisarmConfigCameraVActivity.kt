/*
 * Lets the user choose which channels of one device join synchronized disarming, and hands the
 * choice back to the calling screen as a comma-separated id string. initData reads the current
 * "channel" extra and the device, then starts viewModel.queryDeviceAlarmDisarmChannel. The
 * supportChannel observer pairs the view model's parent and sub channel lists by index and fills
 * channellist. A header checkbox tracks whether none, all or some rows are open. OK turns the open
 * rows into the result extra.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDeviceActivityAlarmDisarmConfigCameraVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.adapter.AlarmDisarmSettingChannelAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmDisarmConfigCameraVActivity : BaseDeviceVMActivity<DcDeviceActivityAlarmDisarmConfigCameraVBinding>(){
    private var device: Device? = null
    private var linearManager: LinearLayoutManager? = null
    private var alarmDisarmAChanneldapter: AlarmDisarmSettingChannelAdapter? = null
    private var channel: String? = null
    private var handlermask: Int = 0
    private val STATE_NORMAL = 1//普通状态
    private val STATE_ALL = 2//全选状态
    private val STATE_CHECK = 3//单选状态
    private val viewModel by viewModel<DeviceAlarmDisarmVViewModel>()
    /**
     * Rows shown by the adapter and the only source of the OK result; the supportChannel observer
     * adds to it.
     */
    val channellist = mutableListOf<SubChannel>()
    private var currentState = STATE_NORMAL
    private var isopen: Boolean = true
    /**
     * Set in initData when supportChannel already held a value; the observer then skips its next
     * emission instead of treating the null reset as "no data" and finishing.
     */
    private var isReturnControl: Boolean = false

    override fun getViewBinding(): DcDeviceActivityAlarmDisarmConfigCameraVBinding {
        return DcDeviceActivityAlarmDisarmConfigCameraVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    /**
     * Counts open rows to pick a state, and also stores it in currentState: none open gives
     * STATE_NORMAL, all open gives STATE_ALL, and anything between gives STATE_CHECK. For example,
     * 3 rows with 1 open give STATE_CHECK. An empty list also yields STATE_NORMAL.
     */
    fun checkData(data: List<SubChannel>): Int {
        val data1 = ArrayList<SubChannel>()
        for (d in data) {
            if (d.isOpenStatus) data1.add(d)
        }
        if (data1.isEmpty()) {
            currentState = STATE_NORMAL
        } else {
            currentState = if (data1.size == data.size) {
                STATE_ALL
            } else {
                STATE_CHECK
            }
        }
        return currentState
    }

    /**
     * Runs after loading and after every row click, so the header icon follows toggles made on
     * single rows.
     */
    private fun refreshCheckBoxUi(list: List<SubChannel>) {
        currentState = checkData(list)

        if (currentState == STATE_NORMAL) {
            binding.ivCheck.setImageResource(R.drawable.btn_checkbox_n)
        } else if (currentState == STATE_ALL) {
            binding.ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
        } else if (currentState == STATE_CHECK) {
            binding.ivCheck.setImageResource(R.drawable.btn_singlebox_all)
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        supportChannel.observe(this@DeviceAlarmDisarmConfigCameraVActivity) {
            if (isReturnControl) {
                isReturnControl = false
                return@observe
            }
            // A null list means nothing could be loaded, so the screen closes without a result.
            if (it == null) {
                finish()
                return@observe
            }
            // Both strings are split into lists, so matching is by whole element. For example,
            // with it = "1,3" and channel = "3", rows for channels 1 and 3 are listed, and only
            // channel 3 starts open.
            val userChannel = it.split(",")
            val currentChannel = channel?.split(",")
            val device = DeviceManager.getDevice(uid)
            val parentChannelList = getEffectiveUserChannel()
            val subChannelList = getEffectiveUserSubChannel()
            // Parent and sub lists are paired by position, so this only runs when their sizes
            // match. Otherwise channellist stays empty and the no-data panel appears.
            if (parentChannelList.size == subChannelList.size) {
                for (i in parentChannelList.indices) {
                    val channelNodeO = parentChannelList[i]
                    val subChannelO = subChannelList[i]
                    // With no "channel" extra, every row starts closed.
                    val isOpen = currentChannel?.contains(channelNodeO.getChannelNo().toString()) ?: false
                    subChannelO.setOpenStatus(isOpen)
                    for (userChannelO in userChannel) {
                        if (TextUtils.equals(userChannelO, channelNodeO.getChannelNo().toString())) {
                            channellist.add(subChannelO)
                        }
                    }
                }
            }
            binding.tvDeviceName.text = device.deviceName
            alarmDisarmAChanneldapter?.setNewData(channellist)
            refreshCheckBoxUi(channellist)
            // With no rows, the list and OK button are hidden and a "no available device" tip is
            // shown in their place.
            if (channellist.isEmpty()) {
                binding.noData.tvTip.text = getString(R.string.key_no_available_device)
                binding.noData.root.visibility = View.VISIBLE
                binding.llData.visibility = View.GONE
                binding.btOk.visibility = View.GONE
            }
        }
        return@apply
    }

    override fun initData() {
        // When offline, the list and OK button are hidden and no query is made, so the observer
        // never fills the screen.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            binding.rvList.visibility = View.GONE
            binding.btOk.visibility = View.GONE
            return
        }
        channel = intent.getStringExtra("channel")
        handlermask = intent.getIntExtra("handlermask", 1)
        device = DeviceManager.getDevice(uid)
        // Clears a value kept from an earlier query, so stale channels are not shown before the
        // new query answers.
        if (viewModel.supportChannel.value != null) {
            viewModel.supportChannel.value = null
            isReturnControl = true
        }
        device?.apply {
            if (isShareDevice) {
                binding.ivDeviceType.setImageResource(R.drawable.devicelist_icon_devicdvr_share_on)
            } else binding.ivDeviceType.setImageResource(R.drawable.devicelist_icon_devicdvr_on)
        }
        viewModel.queryDeviceAlarmDisarmChannel()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8855_SyncDisarmingTitle))
        setRightImageButtonVisible(false)
        linearManager = LinearLayoutManager(this@DeviceAlarmDisarmConfigCameraVActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.rvList.apply {
            layoutManager = linearManager
            // The adapter is created only once and reused if initView runs again.
            if (alarmDisarmAChanneldapter == null) alarmDisarmAChanneldapter =
                AlarmDisarmSettingChannelAdapter()
            adapter = alarmDisarmAChanneldapter
            alarmDisarmAChanneldapter?.clickListener = object : AlarmDisarmSettingChannelAdapter.OnTimeClickListener {
                override fun onClick() {
                    val newList = this@DeviceAlarmDisarmConfigCameraVActivity
                        .alarmDisarmAChanneldapter?.data
                    // Assumes the adapter's data is non-null whenever a row is clicked.
                    refreshCheckBoxUi(newList!!)
                }
            }
        }
        // Cycles the header state: NORMAL goes to ALL, ALL goes to NORMAL, and a partial CHECK
        // goes to ALL. Every row's open flag is set to match, then the whole list is redrawn.
        binding.ivCheck.setOnClickListener {
            //普通模式
            if (currentState == STATE_NORMAL) {
                binding.ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                currentState = STATE_ALL
                alarmDisarmAChanneldapter?.data?.forEach { it.isOpenStatus = true }
            } else if (currentState == STATE_ALL) {
                binding.ivCheck.setImageResource(R.drawable.btn_checkbox_n)
                currentState = STATE_NORMAL
                alarmDisarmAChanneldapter?.data?.forEach { it.isOpenStatus = false }
            } else if (currentState == STATE_CHECK) {
                binding.ivCheck.setImageResource(R.drawable.btn_checkbox_pre)
                currentState = STATE_ALL
                alarmDisarmAChanneldapter?.data?.forEach { it.isOpenStatus = true }
            }
            alarmDisarmAChanneldapter?.notifyDataSetChanged()
        }
        binding.ivRightArrow.setOnClickListener {
            // Collapses or expands the channel list and its divider, and swaps the arrow icon to
            // match.
            isopen = !isopen
            binding.rvList.visibility = if (isopen) View.VISIBLE else View.GONE
            binding.viewLine.visibility = if (isopen) View.VISIBLE else View.GONE
            binding.ivRightArrow.setImageResource(if (isopen) R.drawable.icon_arrowlistdown else R.drawable.icon_arrowlistright)
        }
        binding.btOk.setOnClickListener {
            // Builds the result from bean.id, while matching above uses channel numbers. For
            // example, open ids 2 and 5 give "2,5,", and the trailing comma is then cut to give
            // "2,5".
            var channelString = ""
            for (channel in channellist) {
                if (channel.isOpenStatus) channelString += "${channel.bean.id},"
            }
            val intent = Intent()
            // With no row open, the result is an empty string rather than a missing extra.
            if (TextUtils.isEmpty(channelString)) {
                intent.putExtra("channel", "")
            } else {
                channelString = channelString.substring(0, channelString.length - 1)
                intent.putExtra("channel", channelString)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
