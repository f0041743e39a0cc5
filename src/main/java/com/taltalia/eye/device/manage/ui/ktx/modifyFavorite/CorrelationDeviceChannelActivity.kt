/*
 * Activity for choosing channels to link to a favorite. The "position" extra holds a favorite
 * index. A value of -1 means picker mode, where the ChannelCard list from "selectedDevices" seeds
 * the view model. initData asks the view model for channels, and the deviceChannelList observer
 * fills dataList and the adapter. Sure collects every sub channel marked isOpenStatus. In picker
 * mode it returns them to the caller as ChannelCard extras. Otherwise it hands them to
 * refreshFavorites and waits for refreshState before finishing with RESULT_OK.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifyFavorite

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityCorrelationDeviceChannelBinding
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 收藏夹关联设备和通道
 */
class CorrelationDeviceChannelActivity : BaseVMActivity<DmActivityCorrelationDeviceChannelBinding>() {

    private val viewModel: ModifyFavoriteChannelViewModel by viewModel()

    /**
     * Stays 0 when the intent has no extras. It becomes -1 when extras exist but carry no
     * "position".
     */
    internal var position: Int = 0//点击哪个收藏夹

    private lateinit var deviceSelectChannelAdapter: CorrelationDeviceSelectChannelAdapter
    /**
     * Mixed items in which only Device entries are inspected. The observer appends to it and never
     * clears it.
     */
    internal var dataList: MutableList<IType> = ArrayList()//设备表头的数据
    /**
     * The adapter callback can overwrite this list, but Sure always rebuilds it from isOpenStatus
     * flags.
     */
    internal val mSelectChannelList: MutableList<SubChannel> = mutableListOf()

    override fun getViewBinding(): DmActivityCorrelationDeviceChannelBinding {
        return DmActivityCorrelationDeviceChannelBinding.inflate(layoutInflater)

    }

    /**
     * Collapses each device and recomputes its shown channels. Fish-eye devices keep only channels
     * with isFishEyeEnable. Every channel is then unmarked.
     */
    internal fun clearSelectData() {
        for (i in dataList.indices) {
            if (dataList[i] is Device) {
                val device = dataList[i] as Device
                device.isOpenStatus = false
                var subChannels: MutableList<SubChannel>? = device.subChannelList
                // For example, a fish-eye device with 4 sub channels, of which 1 is enabled, shows
                // only that 1.
                if (device.isFishDevice && subChannels != null) {
                    subChannels = subChannels.filter { it.isFishEyeEnable }.toMutableList()
                }
                device.setShowSubChannel(subChannels)
                for (j in subChannels!!.indices) {
                    val subChannel = subChannels[j]
                    subChannel.isOpenStatus = false
                }
            }
        }
        // Clear can be tapped before the first emission creates the adapter, so this check is
        // needed.
        if (::deviceSelectChannelAdapter.isInitialized)
            deviceSelectChannelAdapter.setData(dataList)
    }

    override fun initData() {
        val intent = intent
        if (intent != null && intent.extras != null) {
            position = intent.getIntExtra("position", -1)
            // Picker mode: the caller's current selection arrives as ChannelCards.
            if (position == -1) {
                viewModel.cardList.value = intent.getParcelableArrayListExtra<ChannelCard>("selectedDevices")
            }
        }
        // Called with whatever position was resolved, including the default 0.
        viewModel.getDeviceChannel(position)
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_select_item), R.drawable.publico_selector_btn_back) { finish() }

        binding.apply {
            setClickEvent(arrayOf(tvSure, tvClear)) {
                when (it) {
                    tvSure -> {
                        // With nothing to link, the screen closes without setting a result.
                        if (dataList.isEmpty()) {
                            showMessage(R.string.key_no_associated_channel)//没有可关联的通道
                            finish()
                            return@setClickEvent
                        }
                        mSelectChannelList.clear()
                        for (i in dataList.indices) {
                            if (dataList[i] is Device) {
                                val device = dataList[i] as Device

                                device.isOpenStatus = false

                                // Fish-eye and VDP devices read the list already being shown.
                                // Other devices read the full subChannelList.
                                var subChannels: MutableList<SubChannel>? = if (device.isFishDevice || device.isVdpDevice)
                                    device.showSubChannelList
                                else
                                    device.subChannelList
                                if (device.isFishDevice && subChannels != null) {
                                    subChannels = subChannels.filter { it.isFishEyeEnable }.toMutableList()
                                }
                                device.setShowSubChannel(subChannels)

                                for (j in subChannels!!.indices) {

                                    val subChannel = subChannels[j]
                                    // isOpenStatus is the selection mark set through the adapter.
                                    if (subChannel.isOpenStatus) {
                                        mSelectChannelList.add(subChannel)
                                    }
                                }
                            }
                        }
                        // For example, 2 marked channels go back as 2 ChannelCards under
                        // "selectedDevices".
                        if (position == -1) {
                            val intent = Intent().apply {
                                val list = ArrayList<ChannelCard>().apply {
                                    mSelectChannelList.forEach {
                                        add(ChannelCard(it))
                                    }
                                }
                                putParcelableArrayListExtra("selectedDevices", list)
                            }
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            // The result arrives later through the refreshState observer.
                            viewModel.refreshFavorites(position, mSelectChannelList)
                        }
                    }
                    tvClear -> {
                        clearSelectData()
                    }
                }
            }
            rlBottom.visibility = View.VISIBLE
        }
    }

    private fun showChannelView(list: List<IType>) {
        if (!::deviceSelectChannelAdapter.isInitialized) {
            // The callback replaces the list with only the tapped channel.
            deviceSelectChannelAdapter = CorrelationDeviceSelectChannelAdapter(list) {
                mSelectChannelList.apply {
                    clear()
                    add(it)
                }
            }
            binding.rvView.layoutManager = LinearLayoutManager(mContext)
            binding.rvView.adapter = deviceSelectChannelAdapter
        } else {
            deviceSelectChannelAdapter.setData(list)
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.apply {
            deviceChannelList.observe(this@CorrelationDeviceChannelActivity) {
                // Appended, not replaced, so every emission adds to the items already shown.
                dataList.addAll(it)
                showChannelView(dataList)
            }
            refreshState.observe(this@CorrelationDeviceChannelActivity) {
                // Only true closes the screen. False leaves it open.
                if (it) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }

        return viewModel
    }
}
