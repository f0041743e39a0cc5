/*
 * Loads a device's broadcast source priorities through the view model, shows them in a list sorted
 * by drag, and saves the new order. initData requests the data only when the network is up;
 * otherwise it posts values to the view model and returns. The broadcastPriorityLiveData observer
 * sorts the entries by priority into priorityItemBeanList and only then enables the save button.
 * Dragging rows swaps both their positions and their priority numbers, so list order and priority
 * values stay in step. Saving maps each entry's key to a field of the request. A success or finish
 * signal from the view model closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceBroadcastPriorityBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent
import java.util.Collections
import org.koin.androidx.viewmodel.ext.android.viewModel
import r2.a_2

class DeviceBroadPriorityActivity : BaseDeviceVMActivity<DcActivityDeviceBroadcastPriorityBinding>() {

    /**
     * This one list instance is passed to the adapter, reordered by the drag handler and read by
     * the save button. It is refilled in place rather than replaced.
     */
    private val priorityItemBeanList: ArrayList<DeviceBroadCastPriorityContent.BroadcastPriority> = ArrayList()
    private val viewModel by viewModel<DeviceBroadcastSettingViewModel>()
    private var broadCastInfoAdapter: BroadCastPriorityInfoAdapter? = null
    private var uId:String? = null
    override fun getViewBinding(): DcActivityDeviceBroadcastPriorityBinding {
        return DcActivityDeviceBroadcastPriorityBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
       return viewModel
    }

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid")
        // Offline, no request is sent and the screen depends entirely on the view model reacting
        // to the posted values.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.channelNo.postValue(1)
            viewModel.setLoadRet(-997)
            return
        }
        viewModel.getBroadCastPriority(uId.orEmpty())

    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9105_Priority))
        setRightImageButtonVisible(false)
        broadCastInfoAdapter = BroadCastPriorityInfoAdapter()
        binding.rlNoMessageView.imgBgc.setImageResource(R.drawable.device_no_favorite_channel)
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = broadCastInfoAdapter
            setLongPressDragEnabled(true) // 长按拖拽排序
            setOnItemMoveListener(object : a_2{
                override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {

                }

                override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {

                    // Positions are read at move time, so they reflect every swap made earlier in
                    // the same drag.
                    val srcPosition = srcHolder.adapterPosition
                    val targetPosition = targetHolder.adapterPosition

                    val srcChannel = this@DeviceBroadPriorityActivity.priorityItemBeanList[srcPosition]
                    val targetChannel = this@DeviceBroadPriorityActivity.priorityItemBeanList[targetPosition]
                    // Swaps the priority numbers before swapping the entries, so each position
                    // keeps its slot's number. For example, src at 0 with priority 1 and target at
                    // 1 with priority 2 end up as target (priority 1) at 0 and src (priority 2) at
                    // 1.
                    val srcNo = targetChannel.priority
                    targetChannel.priority = srcChannel.priority
                    srcChannel.priority = srcNo
                    Collections.swap(this@DeviceBroadPriorityActivity.priorityItemBeanList, srcPosition, targetPosition)
                    // Only a move is announced during the drag, and the rows keep their old
                    // binding until the idle state below.
                    broadCastInfoAdapter?.notifyItemMoved(srcPosition, targetPosition)
                    return true
                }
            })
            // Once the gesture returns to idle, every row is rebound from the reordered list.
            setOnItemStateChangedListener({_, actionState -> kotlin.run {
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_IDLE -> broadCastInfoAdapter?.notifyDataSetChanged()
                    else -> {}
                }
            }
            })

        }

    }

    override fun startObserve(): KtxBaseViewModel {
        with(viewModel) {
            broadcastPriorityLiveData.observe(this@DeviceBroadPriorityActivity) {
                if (it != null) {
                    setRightImageButtonVisible(true)
                    // The save action is attached only after data arrives, so nothing can be saved
                    // before a successful load.
                    setRightBtn(R.drawable.publico_selector_save) {
                        // Connectivity is checked again at save time, because it may have dropped
                        // since the load.
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            viewModel.showMessage(R.string.key_network_unavailable)
                            return@setRightBtn
                        }
                        val priorityContent = SetDeviceBroadCastPriorityContent()

                        // Priorities come from the list as reordered by dragging. An entry whose
                        // key matches none of these cases leaves the request untouched.
                        priorityItemBeanList.forEach { item ->
                            when (item.key) {
                                "multicast" -> priorityContent.multicast = item.priority
                                "manual" -> priorityContent.manual = item.priority
                                "alarmin" -> priorityContent.alarmin = item.priority
                                "schedule" -> priorityContent.schedule = item.priority
                                "sip" -> priorityContent.sip = item.priority
                                "mqtt" -> priorityContent.mqtt = item.priority
                                "onvif" -> priorityContent.onvif = item.priority
                            }
                        }
                        viewModel.setBroadCastPriority(uId.orEmpty(), priorityContent)
                    }
                    // Clearing and refilling keeps the same list object that the adapter and drag
                    // handler already hold.
                    priorityItemBeanList.clear()
                    priorityItemBeanList.addAll(it.broadcast_priority)
                    if (priorityItemBeanList.size > 1){
                        // Ascending order puts the lowest priority number at the top. sortBy is
                        // stable, so equal numbers keep the order they had in the response.
                        priorityItemBeanList.sortBy { it.priority }
                    }
                    broadCastInfoAdapter?.setNewData(priorityItemBeanList)
                } else {
                    // A null result switches to the empty view and leaves the existing list and
                    // save button as they were.
                    binding.rvList.visibility = View.GONE
                    binding.rlNoMessageView.root.visibility = View.VISIBLE
                }

            }

            getSuccess.observe(this@DeviceBroadPriorityActivity) {
                // Only an explicit true closes the screen; false or null does nothing.
                if (it == true) {
                    showMessage(QvSdkErrorUtil.getSdkResult(0))
                    finish()
                }

            }
            // Any emission closes the screen, whatever its value.
            finishActivityState.observe(this@DeviceBroadPriorityActivity) {
                finish()
            }
        }

        return viewModel
    }
}
