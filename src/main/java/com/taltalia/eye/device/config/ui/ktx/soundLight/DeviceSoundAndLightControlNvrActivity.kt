/*
 * Lists the channels of an NVR that support one-key sound and light control, and opens the
 * per-channel control screen for the row tapped. initData checks the network, then asks the view
 * model for a query with -2. The observer on soundLightControlState keeps only the channels whose
 * CtrlState is not -1. It turns each into a Channel named after the device that DeviceManager
 * holds for uId, and binds the list to NvrSelectChannelAdapter. The observer reads uId and
 * linearManager, which initView sets. A row click starts DeviceSoundAndLightControlActivity with
 * the device cid, a zero-based index and the "NVR" type.
 */
package com.taltalia.eye.device.config.ui.ktx.soundLight

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceNvrSoundLightControlVBinding
import com.taltalia.eye.device.config.databinding.ItemNvrSelectChannelBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSoundAndLightControlNvrActivity :
    BaseDeviceVMActivity<ActivityDeviceNvrSoundLightControlVBinding>() {
    private val viewModel by viewModel<DeviceSoundLightControlViewModel>()

    private lateinit var selectChannelAdapter: NvrSelectChannelAdapter
    private var linearManager: LinearLayoutManager? = null
    private var uId: String? = null

    override fun getViewBinding() = ActivityDeviceNvrSoundLightControlVBinding.inflate(layoutInflater)

    override fun startObserve(): KtxBaseViewModel {
        viewModel.soundLightControlState
            .observe(this) {
                // The device is looked up fresh on every emission, so the rows use the device name
                // and cid held in DeviceManager at that moment.
                val device: Device? = DeviceManager.getDeviceMap()[uId]
                if (it?.channelList != null) {
                    val channelList = mutableListOf<Channel>()
                    // If the device is not in DeviceManager, the emission is dropped and no list
                    // is shown.
                    if (device == null) return@observe
                    if (it.channelList?.size!! > 0) {
                        for (i in it.channelList?.indices!!){
                            // channels reporting -1 do not support the control
                            if((it.channelList?.get(i)?.SoundAndLightOneKeyCtrl?.CtrlState ?: -1) != -1){
                                val chanNo = Channel()
                                // The channel id string becomes channelNo, so an id of "3" gives
                                // channel 3, which the adapter later sends as index 2.
                                chanNo.channelNo = it.channelList?.get(i)!!.id.toInt()
                                chanNo.chanName = device.deviceName
                                chanNo.cid = device.cid
                                channelList.add(chanNo)
                            }
                        }
                        // When every channel reports -1, or none is left after filtering, the user
                        // sees the not-supported message and the screen closes.
                        if(channelList.size==0 ){
                            viewModel.showMessage(R.string.common_no_support)
                            finish()
                        }
                        selectChannelAdapter = NvrSelectChannelAdapter(channelList) { }
                        binding.deviceElvChannelList.layoutManager = linearManager
                        binding.deviceElvChannelList.adapter = selectChannelAdapter
                    }
                }
            }
        return viewModel
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_device_sound_light_control))
        // toString() on a missing extra gives the text "null", so the later map lookup finds no
        // device.
        uId = intent.getStringExtra("intent_device_uid").toString()
        setRightBackBtn()
        linearManager = LinearLayoutManager(this)
        // One vertical layout manager is kept and reused each time the observer rebuilds the
        // adapter.
        linearManager!!.orientation = LinearLayoutManager.VERTICAL
    }

    override fun initData() {
        viewModel.mPosition.postValue(-2)
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(com.taltalia.eye.device.config.R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            // Returning here leaves the network-unavailable layout visible, and no query is sent.
            return
        }
        viewModel.showQuerySoundLightResult(-2)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    class NvrSelectChannelAdapter (private val myData: List<Channel>, private val listener: (Channel) -> Unit) :
        RecyclerView.Adapter<NvrSelectChannelAdapter.ViewHolder>() {

        /**
         * The holder keeps the item binding so onBindViewHolder can reach the label and the
         * clickable row directly.
         */
        data class ViewHolder(val binding: ItemNvrSelectChannelBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemNvrSelectChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return myData.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.binding
            // The label is the device name and channel number, for example "Garage:3". Every row
            // shares the same device name.
            binding.tvItemDevice.text = myData[position].chanName + ":" + myData[position].channelNo
            binding.llMain.setOnClickListener {
                val intent = Intent(it.context, DeviceSoundAndLightControlActivity::class.java)
                intent.putExtra("intent_device_uid", myData[position].cid)
                // The control screen takes a zero-based index, so channel 1 is sent as 0.
                intent.putExtra("index", myData[position].channelNo-1)
                intent.putExtra("type", "NVR")
                intent.putExtra("title", myData[position].chanName + ":" + myData[position].channelNo)
                it.context.startActivity(intent)
            }
        }
    }
}
