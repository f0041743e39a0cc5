/*
 * Shows which of a device's channels support fill light mode, so one can be picked in a list.
 * initData reads the device uid, checks the network, looks up the device and calls
 * queryDeviceLightingSupport. That method sends the view model a single request or one request per
 * channel. Results arrive through three LiveData observed in startObserve: a single-channel
 * response, a channel-list response and an error. Both success paths append to the shared
 * channelList, sort it by channelNo, hide the network overlay and hand the list to the adapter.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceNvrLightSettingControlBinding
import com.taltalia.eye.device.config.ui.ktx.lightSetting.adapter.NvrSelectChannelAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.openapi.QvVariates
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceLightSettingControlNvrActivity : BaseDeviceVMActivity<ActivityDeviceNvrLightSettingControlBinding>() {

    private val viewModel by viewModel<DeviceLightSettingViewModel>()
    private lateinit var uId: String
    private var device: Device? = null
    private var linearManager: LinearLayoutManager? = null
    private var selectChannelAdapter: NvrSelectChannelAdapter? = null
    private val channelList = mutableListOf<Channel>()
    /**
     * Declared here but not read or written by the code shown.
     */
    private val checkChannelPermission = mutableListOf<Channel>()
    private var deviceName = ""
    /**
     * Set when the support response LiveData already held a value at initData; the observer then
     * skips exactly one delivery, the reset to null, before it would read it.id.
     */
    private var isReturnSupport: Boolean = false

    override fun getViewBinding(): ActivityDeviceNvrLightSettingControlBinding {
        return ActivityDeviceNvrLightSettingControlBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        // The uid becomes the cid of every Channel built later and keys each device lookup.
        uId = intent.getStringExtra("intent_device_uid").toString()
        if (TextUtils.isEmpty(uId)) return
        // Returning true swallows every touch on the overlay, so views beneath it cannot be tapped
        // while it shows.
        binding.clNetworkUnavailable.root.setOnTouchListener { _, _ ->
            // consume touches on the overlay
            true
        }
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // With no network, the view model gets a load result and no query or loading indicator
            // starts.
            viewModel.setLoadRet(-997)
            return
        }
        if (viewModel.deviceIsSupportFillLightModeResp.value != null) {
            viewModel.deviceIsSupportFillLightModeResp.value = null
            isReturnSupport = true
        }
        device = DeviceManager.getDevice(uId)
        device?.let {
            viewModel.deviceFillLightChannel.value = it.channelNum
            deviceName = it.deviceName
            showOrHideLoading(true)
            // runBlocking holds the calling thread until queryDeviceLightingSupport returns,
            // including every awaited per-channel request.
            runBlocking {
                queryDeviceLightingSupport(viewModel.getEffectiveUserChannel())
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_video_light_setting))
        setRightBackBtn()

        linearManager = LinearLayoutManager(this)
        linearManager?.orientation = LinearLayoutManager.VERTICAL
        val channelListElv = binding.deviceElvChannelList
        channelListElv.layoutManager = linearManager
        if (selectChannelAdapter == null) {
            selectChannelAdapter = NvrSelectChannelAdapter()
        }
        channelListElv.adapter = selectChannelAdapter
        // Retry refreshes the name and device and queries again; channelList is not cleared, so
        // new results are appended to any already listed.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            val checkDevice = QvVariates.getDevice(uId)
            if (checkDevice != null) {
                deviceName = checkDevice.devName
                device = DeviceManager.getDevice(uId)
                runBlocking {
                    queryDeviceLightingSupport(viewModel.getEffectiveUserChannel())
                }
            }
        }

    }


    @RequiresApi(24)
    override fun startObserve(): KtxBaseViewModel {
        viewModel.apply {
            // Each response adds one channel named "deviceName:id" and re-sorts the list. For
            // example, responses for ids 3 then 1 leave channelList ordered 1, 3.
            deviceIsSupportFillLightModeResp.observe(this@DeviceLightSettingControlNvrActivity) {
                showOrHideLoading(false)
                if (isReturnSupport) {
                    isReturnSupport = false
                    return@observe
                }
                val checkChannel = Channel()
                checkChannel.cid = uId
                checkChannel.channelNo = it.id.toInt()
                checkChannel.chanName = deviceName + ":" + it.id
                channelList.add(checkChannel)
                channelList.sortWith(compareBy { it.channelNo })
                binding.clNetworkUnavailable.root.visibility = View.GONE
                selectChannelAdapter?.setNewData(channelList)
            }
            // The screen closes only if nothing was collected, so an error for one channel after
            // another succeeded keeps the list.
            deviceIsSupportFillLightModeRespError.observe(this@DeviceLightSettingControlNvrActivity) {
                if (channelList.isEmpty()) {
                    viewModel.showMessage(R.string.key_have_no_channel)
                    finish()
                }
                showOrHideLoading(false)
            }
            deviceIsSupportFillLightModeRespChannelList.observe(this@DeviceLightSettingControlNvrActivity) {
                showOrHideLoading(false)
                if (it == null || it.channel == null || it.channel.size <= 0) {
                    if (channelList.isEmpty()) {
                        viewModel.showMessage(R.string.key_have_no_channel)
                        finish()
                    }
                    return@observe
                }
                // Only channels whose ability.filllightmode is 1 are kept. For example, ids 1, 2
                // and 3 with values 1, 0 and 1 give "name:1" and "name:3".
                for (checkChannel in it.channel) {
                    if (checkChannel.ability.filllightmode == 1) {
                        val channel = Channel()
                        channel.cid = uId
                        channel.channelNo = checkChannel.id.toInt()
                        channel.chanName = deviceName + ":" + checkChannel.id.toInt()
                        channelList.add(channel)
                    }
                }
                // finish() does not return here, so sorting and setNewData still run afterwards.
                if (channelList.isEmpty()) {
                    viewModel.showMessage(R.string.key_have_no_channel)
                    finish()
                }
                channelList.sortWith(compareBy { it.channelNo })
                binding.clNetworkUnavailable.root.visibility = View.GONE
                selectChannelAdapter?.setNewData(channelList)
            }
        }

        return viewModel
    }

    /**
     * NVR, multi-IPC and UVR devices get one request using the first effective channel's number;
     * effectiveUserChannel must be non-empty there, or [0] throws.
     */
    suspend fun queryDeviceLightingSupport(effectiveUserChannel: List<Channel>) {
        if (device != null && device!!.isNvrDevice) {
            viewModel.queryDeviceLightingSupport(effectiveUserChannel[0].channelNo)
        } else if (device != null && device!!.isMultiIpcDevice) {
            viewModel.queryDeviceLightingSupport(effectiveUserChannel[0].channelNo)
        } else if (device != null && device!!.isUvrDevice) {
            viewModel.queryDeviceLightingSupport(effectiveUserChannel[0].channelNo)
        } else {
            // query the channels one after another
            for (checkChannel in effectiveUserChannel) {
                // Awaiting right after async makes each request finish before the next starts. The
                // total channel count goes along with each number.
                GlobalScope.async {
                    viewModel.queryDeviceLightingSupport(checkChannel.channelNo, effectiveUserChannel.size)
                }.await()
            }
        }
    }
}
