/*
 * Shows the channels of an NVR device that can play a manual alarm sound, each with its
 * alarm-voice support values. initData checks the network, clears any value left in the two state
 * holders, and asks the view model for the sound-light control state. The observer of that state
 * keeps the channels whose CtrlPreview is 1 and starts one concurrent support query per kept
 * channel. Each support result arrives through deviceIsSupportAlarmVoiceInfo, is added to
 * resultChannel, and the list is re-sorted and handed to the adapter. A finishActivityState
 * emission closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceNvrAlarmAudioControlVBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceManualAlarmVoiceNvrActivity: BaseDeviceVMActivity<DcActivityDeviceNvrAlarmAudioControlVBinding>() {
    private var linearManager: LinearLayoutManager? = null
    private var selectChannelAdapter: NvrManualAlarmSelectChannelAdapter? = null
    private var uId = ""
    /**
     * Set in initData when a leftover support value is cleared; the support observer then drops
     * its next emission and resets the flag.
     */
    private var isReturnSupport = false
    /**
     * Same one-shot skip as isReturnSupport, but for soundLightControlState.
     */
    private var isReturnControl = false
    private var device: Device? = null
    private val viewModel: DeviceManualAlarmVoiceNvrViewModel by viewModel()
    /**
     * Holds one row per support result, kept sorted by channel number; cleared whenever a new
     * control state is processed.
     */
    private val resultChannel = ArrayList<Channel>()
    /**
     * Holds the channels that passed the CtrlPreview filter in the latest control state; these are
     * the input for queryChannelIsSupport.
     */
    val myData = ArrayList<Channel>()
    override fun getViewBinding(): DcActivityDeviceNvrAlarmAudioControlVBinding = DcActivityDeviceNvrAlarmAudioControlVBinding.inflate(layoutInflater)

    /**
     * 检测共享设备是否添加到设备通道列表中
     */
    private fun checkShareDeviceChannel(channel: Int): Boolean {
        // Returns true on the first matching channel number, and false when the effective channel
        // list is empty.
        viewModel.getEffectiveUserChannel().forEach {
            if(it.channelNo == channel){
                return true
            }
        }
        return false
    }

    /**
     * 获取所有通道号下对应的channelIsSupportAlarmVoiceInfo
     * @param channelList ArrayList<Channel> 通道列表
     */
    private suspend fun queryChannelIsSupport(channelList: ArrayList<Channel>) {
        // Every query is started before any is awaited, so they run concurrently; they run in
        // viewModelScope, so cancelling the waiting coroutine does not cancel them.
        val deferredList = mutableListOf<Deferred<Unit>>()
        for (i in channelList.indices) {
            deferredList.add(viewModel.viewModelScope.async {
                viewModel.showQueryIsSupportAlarmVoiceResult(channelList[i].channelNo)
            })
        }
        // Results are not returned here; each query reports through deviceIsSupportAlarmVoiceInfo,
        // and the awaits only hold this function until all queries finish.
        deferredList.forEach {
            it.await()
        }
    }


    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel
    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // Offline: reports -997 and never starts the query chain.
            viewModel.setLoadRet(-997)
            return
        }
    // Clearing a value still held by the view model and raising the flag keeps that stale value
    // from being rendered a second time.
    if(viewModel.soundLightControlState.value != null){
        viewModel.soundLightControlState.value = null
        isReturnControl = true
    }
    if(viewModel.deviceIsSupportAlarmVoiceInfo.value != null){
        viewModel.deviceIsSupportAlarmVoiceInfo.value = null
        isReturnSupport = true
    }
    // Starts the chain; its result reaches the soundLightControlState observer.
    viewModel.showQuerySoundLightResult()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8898_AlarmAudio))
        uId = intent.getStringExtra("intent_device_uid").toString()
        device = DeviceManager.getDevice(uId)
        setRightBackBtn()
        linearManager = LinearLayoutManager(this)
        linearManager!!.orientation = RecyclerView.VERTICAL
        binding.deviceElvChannelList.layoutManager = linearManager
        if(selectChannelAdapter == null){
            selectChannelAdapter = NvrManualAlarmSelectChannelAdapter()
        }
        binding.deviceElvChannelList.adapter = selectChannelAdapter
        // Hidden until an observer decides whether any channel is usable.
        binding.clNoData.root.visibility = View.GONE
    }

    override fun startObserve(): KtxBaseViewModel {
        //声光控制状态：筛选可控通道后查询是否支持报警音
        viewModel.soundLightControlState.observe(this) {
            if(isReturnControl){
                isReturnControl = false
                return@observe
            }
            val channelList = it?.channelList
            // A null state and an empty channel list both show the no-data view.
            if (channelList.isNullOrEmpty()) {
                binding.clNoData.tvTip.setText(R.string.key_no_available_device)
                binding.clNoData.root.visibility = View.VISIBLE
                return@observe
            }
            // Both lists are rebuilt from scratch, so a repeated state does not add duplicate
            // rows.
            myData.clear()
            resultChannel.clear()
            // If no device was found for uId, nothing is built and the no-data view stays hidden.
            device?.let { _ ->
                for (i in channelList.indices) {
                    // Example: ids 1, 2 and 3 with CtrlPreview 1, 0 and 1 give channels 1 and 3
                    // for a regular device; a shared device whose effective channels hold only 3
                    // keeps just channel 3.
                    if (device!!.isShareDevice) {
                        if (checkShareDeviceChannel(channelList[i].id.toInt())) { //共享设备
                            if (channelList[i].SoundAndLightOneKeyCtrl?.CtrlPreview == 1) {
                                val channel = Channel()
                                channel.channelNo = channelList[i].id.toInt()
                                channel.chanName = device?.deviceName
                                channel.cid = device?.cid
                                myData.add(channel)
                            }
                        }
                    } else { //常规设备
                        if (channelList[i].SoundAndLightOneKeyCtrl?.CtrlPreview == 1) {
                            val channel = Channel()
                            channel.channelNo = channelList[i].id.toInt()
                            channel.chanName = device?.deviceName
                            channel.cid = device?.cid
                            myData.add(channel)
                        }
                    }
                }

                if(myData.isEmpty()){
                    binding.clNoData.tvTip.setText(R.string.key_no_available_device)
                    binding.clNoData.root.visibility = View.VISIBLE
                    return@observe
                }

                //查询所有通道状态
                lifecycleScope.launch {
                    queryChannelIsSupport(myData)
                }
            }
        }
        //获取设备所有通道是否支持报警音信息
        viewModel.deviceIsSupportAlarmVoiceInfo.observe(this) {
            if(isReturnSupport){
                isReturnSupport = false
                return@observe
            }
            // The row's cid is uId, while myData rows take cid from the device.
            val customAlarmTextOneKeyCtrl = Channel()
            customAlarmTextOneKeyCtrl.cid = uId
            customAlarmTextOneKeyCtrl.channelNo = it!!.channelNo
            customAlarmTextOneKeyCtrl.chanName = device?.deviceName
            customAlarmTextOneKeyCtrl.isUploadSiren = it.uploadsiren
            customAlarmTextOneKeyCtrl.isSupportAlarmVoice = it.sirenlist
            resultChannel.add(customAlarmTextOneKeyCtrl)
            //通道号排序
            resultChannel.sortBy { cha -> cha.channelNo }
            selectChannelAdapter?.setNewData(resultChannel)
        }
        //接收页面关闭通知
        viewModel.finishActivityState.observe(this){
            // Any emission closes the screen, whatever its value.
            finish()
        }
        return viewModel
    }

}
