/*
 * Shows the channels of one device, found by the uid extra, as a list whose rows open a screen for
 * editing the channel name. initData checks the network and asks the view model for channel info.
 * startObserve turns each result into a map from channel number to name, keeping only
 * fisheye-enabled channels for fisheye devices, and then into adapter items with thumbnail paths.
 * When the edit screen returns code 207 with a true postback_result, the channel info is requested
 * again, and that result refills the list.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.info.ModifyDataInfo
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvlib.util.QvEncrypt
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/deviceConfig/ModifyChannelName")
class DeviceModifyChannelNameControlActivity : BaseDeviceVMActivity<DeviceActivityAlarmConfigVBinding>() {
    /**
     * Cleared and refilled on every channel-info result; after setData the adapter holds this same
     * list object.
     */
    private var deviceChannelList = mutableListOf<ModifyDataInfo>()
    /**
     * Keyed by channel id, so a repeated id keeps the last name seen. It is filled in channel
     * order, and the rows follow that insertion order.
     */
    private var channelNameMap = mutableMapOf<Int, String>()
    private var modifyAdapter: DeviceModifyAdapter? = null
    private val viewModel by viewModel<DeviceModifyChannelNameViewModel>()
    private lateinit var uId: String

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the activity result API requires.
     */
    private val modifyChannelNameForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 207) { // 更新状态
            val intent: Intent? = result.data
            intent?.let {
                if (it.getBooleanExtra("postback_result", false)) {
                    viewModel.requestAlarmChannel()
                }
            }
        }
    }

    // Keeps only the channels that have fisheye enabled on the device; the given list is modified in place.
    private fun deleteFisheyeChannel(
        device: Device, list: MutableList<QvAlarmChannelInfo.Channel>,
    ): MutableList<QvAlarmChannelInfo.Channel> {
        val fisheyeChannelList = device.channelList
        val newChannel = mutableListOf<QvAlarmChannelInfo.Channel>()
        for (channel in list) {
            // Break stops the search after the first match, so a channel that matches several
            // device entries is still added only once.
            for (fishEyeDevice in fisheyeChannelList) {
                if (fishEyeDevice.isFishEyeEnable && fishEyeDevice.channelNo == channel.id) {
                    newChannel.add(channel)
                    break
                }
            }
        }
        // The list that was passed in is filtered in place and returned, so the caller's list and
        // the result are the same object.
        list.removeIf { channel -> !newChannel.contains(channel) }
        return list
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DeviceActivityAlarmConfigVBinding {
        return DeviceActivityAlarmConfigVBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A missing extra becomes the text "null" through toString, so uId is always initialized
        // before the observers read it.
        uId = intent.getStringExtra("intent_device_uid").toString()
        val device = DeviceManager.getDeviceMap()[uId]
        // With no network, no request is made and setLoadRet receives -997; the same check guards
        // row taps.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }

        // If no device is stored under the uid, nothing is requested and the list stays empty.
        device?.let {
            viewModel.requestAlarmChannel()
        }
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.K9501_LinkedCamera))
    }

    override fun startObserve() = with(viewModel) {
        qvDeviceCopyChannelInfo.observe(this@DeviceModifyChannelNameControlActivity) {
            channelNameMap.clear()
            deviceChannelList.clear()
            // Starts as the unfiltered list and is replaced by the filtered one only for fisheye
            // devices.
            var tmpList = it?.channelList
            it?.channelList?.let {
                val device = DeviceManager.getDevice(uId)
                if (device?.isFishDevice == true) {
                    tmpList = deleteFisheyeChannel(device, it)
                }
            }
            it?.let {
                tmpList?.forEach { channel ->
                    channel.run {
                        // A null name is stored as an empty string, so every channel still gets a
                        // row. For example, (1,"Front") and (2,null) give {1:"Front", 2:""}.
                        name?.let { channelNameMap[id] = it } ?: let { channelNameMap[id] = "" }
                    }
                }
            }
            for ((key, value) in channelNameMap) {
                // The path is the SDK thumbnail directory plus the SHA-256 of "uid_channel" plus
                // ".jpg"; for uid "abc" and channel 3, the hashed text is "abc_3".
                val imgUrl = "${QvOpenSDK.getInstance().addressThumbnailDir}${QvEncrypt.sha256("${uId}_$key")}.jpg"
                deviceChannelList.add(ModifyDataInfo(value, key.toString(), imgUrl))
            }
            setData()
        }
        // Any value emitted on status shows the unsupported-command message and closes the screen.
        status.observe(this@DeviceModifyChannelNameControlActivity) {
            showMessage(R.string.taltalia_key_sdk_command_unsupport)
            finish()
        }
        this
    }

    private fun setData() {
        // The first call builds the adapter, layout manager, divider and click listener once.
        // Later calls only swap the data, so the divider is not added twice.
        modifyAdapter?.let {
            modifyAdapter?.notifySetData(deviceChannelList)
        } ?: let {
            modifyAdapter = DeviceModifyAdapter(deviceChannelList)
            with(binding) {
                rvList.layoutManager = LinearLayoutManager(mContext)
                val dividerItemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
                ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview)?.let {
                    dividerItemDecoration.setDrawable(it)
                }
                rvList.addItemDecoration(dividerItemDecoration)
                rvList.adapter = modifyAdapter
                modifyAdapter?.let {
                    it.setOnItemClickListener(object : DeviceModifyAdapter.OnItemClickListener {
                        override fun onItemClick(channelName: String, channelNo: String) {
                            // The network is checked again at tap time, because it may have
                            // dropped since the list loaded.
                            if (!QvNetUtil.isNetworkConnected(mContext)) {
                                viewModel.setLoadRet(-997)
                                return
                            }
                            // Passes the channel name, channel number and device uid; the result
                            // callback registered above handles the return.
                            modifyChannelNameForActivityResult.launch(
                                Intent(this@DeviceModifyChannelNameControlActivity, DeviceModifyEditNameActivity::class.java).apply {
                                    putExtra(AppConfig.DEFAULT_DEVICE_NAME, channelName)
                                    putExtra(AppConst.DEFAULT_DEVICE_NO, channelNo)
                                    putExtra("intent_device_uid", uId)
                                },
                            )
                        }
                    })
                }
            }
        }
    }
}
