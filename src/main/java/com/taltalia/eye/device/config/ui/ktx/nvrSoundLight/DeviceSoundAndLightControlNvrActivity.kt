/*
 * Lists the channels of an NVR that support one-key sound and light control, and opens the
 * per-channel control screen for the channel tapped. initData asks the shared sound-light view
 * model to run its query, or reports -997 when there is no network. startObserve waits for
 * soundLightControlState to deliver the channel list. Each result is filtered, turned into Channel
 * rows labelled with the device name, and given to a new NvrSelectChannelAdapter. For shared
 * devices, only channels that the user may use are kept.
 */
package com.taltalia.eye.device.config.ui.ktx.nvrSoundLight

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceNvrSoundLightControlVBinding
import com.taltalia.eye.device.config.databinding.ItemNvrSelectChannelBinding
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundLightControlViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * NVR声光控制页面
 */
class DeviceSoundAndLightControlNvrActivity:
    BaseDeviceVMActivity<ActivityDeviceNvrSoundLightControlVBinding>() {
    override fun getViewBinding(): ActivityDeviceNvrSoundLightControlVBinding
            = ActivityDeviceNvrSoundLightControlVBinding.inflate(layoutInflater)

    /**
     * Created once in initView and reused each time the observer rebuilds the adapter.
     */
    private var linearManager: LinearLayoutManager? = null
    private lateinit var selectChannelAdapter: NvrSelectChannelAdapter
    /**
     * Key into DeviceManager's device map. The observer uses it to find the device whose name and
     * cid label every row.
     */
    private var uId: String? = null
    private val viewModel: DeviceSoundLightControlViewModel by viewModel()

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        viewModel.mPosition.postValue(-2)
        if (QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.showQuerySoundLightResult(-2)
        } else {
            // -997: no network connection
            viewModel.setLoadRet(-997)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_sound_light_control))
        uId = intent.getStringExtra("intent_device_uid").toString()
        setRightBackBtn()
        linearManager = LinearLayoutManager(this)
        linearManager?.orientation = LinearLayoutManager.VERTICAL
    }

    override fun startObserve(): KtxBaseViewModel {
        // The whole list is rebuilt on every emission. A null state, a null channel list or a uId
        // missing from the device map leaves the screen unchanged.
        viewModel.soundLightControlState.observe(this) { soundLightControlInfo->
            val device = DeviceManager.getDeviceMap()[uId]
            soundLightControlInfo ?: return@observe
            val channelList = soundLightControlInfo.channelList
            channelList ?: return@observe

            if (device != null) {
                val channelList_ = ArrayList<Channel>()
                if (channelList.size > 0) {
                    for (i in 0 until channelList.size) {
                        // Channels whose one-key control state is -1 or missing are left out of
                        // the list.
                        if((channelList[i].SoundAndLightOneKeyCtrl?.CtrlState ?: -1) != -1){
                            // For a shared device, a channel is kept only if its number appears in
                            // the user's effective channels. For example, channels 1, 2 and 3 with
                            // only channel 2 effective give one row.
                            if(device!!.isShareDevice) {
                                if (checkShareDeviceChannel(channelList[i].id.toInt())) {
                                    val channel = Channel()
                                    with(channelList[i]) {
                                        // Converted with toInt(). A value that is not a whole
                                        // number throws instead of being skipped.
                                        channel.channelNo = id.toInt()
                                    }
                                    // Rows carry the device's name and cid rather than per-channel
                                    // data, so every row of one NVR shows the same name, followed
                                    // by its channel number.
                                    channel.chanName = device!!.deviceName
                                    channel.cid = device!!.cid
                                    channelList_.add(channel)
                                }
                            }else{
                                val channel = Channel()
                                with(channelList[i]) {
                                    channel.channelNo = id.toInt()
                                }
                                channel.chanName = device!!.deviceName
                                channel.cid = device!!.cid
                                channelList_.add(channel)
                            }
                        }
                    }
                    selectChannelAdapter = NvrSelectChannelAdapter(channelList_){
                    }
                    // finish() does not return, so the empty adapter is still attached below
                    // before the page closes.
                    if (channelList_.size == 0){
                        viewModel.showMessage(R.string.key_have_no_channel)
                        finish()
                    }
                    binding.deviceElvChannelList.run {
                        layoutManager = linearManager
                        adapter = selectChannelAdapter
                    }
                }
            }
        }

        // Any value emitted here closes the page. The value itself is not checked.
        viewModel.finishActivityState.observe(this) {
            finish()
        }
        return viewModel
    }

    /**
     * Linear search that stops at the first matching channel number. It returns false when the
     * effective channel list is empty.
     */
    private fun checkShareDeviceChannel(channelNo: Int): Boolean {
        for (channel in viewModel.getEffectiveUserChannel()) {
            if (channel.channelNo == channelNo) {
                return true
            }
        }
        return false
    }

    /**
     * Shows a fixed list of channels, with one row each. Tapping a row opens
     * DeviceSoundAndLightControlActivity for that channel. The row itself starts that screen, not
     * the listener.
     */
    class NvrSelectChannelAdapter(private val myData: List<Channel>, private val listener: (Channel) -> Unit) :
        RecyclerView.Adapter<NvrSelectChannelAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
            return ViewHolder(ItemNvrSelectChannelBinding.inflate(LayoutInflater.from(parent.context),
                parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            with(holder.binding){
                tvItemDevice.text = myData[position].chanName + ":" + myData[position].channelNo
                llMain.setOnClickListener {
                    val intent = Intent(it.context, DeviceSoundAndLightControlActivity::class.java)
                    intent.putExtra("intent_device_uid", myData[position].cid)
                    // The index is zero-based and DevChNo is the channel number itself, so channel
                    // 3 sends index 2 and DevChNo 3.
                    intent.putExtra("index", myData[position].channelNo - 1)
                    intent.putExtra("DevChNo", myData[position].channelNo)
                    intent.putExtra("type", "NVR")
                    // The title reuses the row label, so the next screen's title matches the row
                    // that was tapped, for example "name:3".
                    intent.putExtra("title", myData[position].chanName + ":" + myData[position].channelNo)
                    it.context.startActivity(intent)
                }
            }
        }

        override fun getItemCount() = myData.size

        data class ViewHolder(val binding: ItemNvrSelectChannelBinding):
            RecyclerView.ViewHolder(binding.root)
    }
}
