/*
 * Shows devices and their sub-channels as one flat list for alarm filtering. A parent Device row
 * is followed by its SubChannel rows only while it is expanded. openItem and closeItem insert or
 * remove those rows in dataList, so later positions shift and every row is rebound. Selection
 * lives in each item's isOpenStatus: a parent toggle copies its value down to the channels, a
 * channel toggle walks up to the owning Device, and the parent checkbox shows off, all or partial.
 * imageViewMap keeps the last bound checkbox per cid so a channel click can repaint its parent at
 * once.
 */
package com.taltalia.eye.alarm.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmItemDeviceSelectChannelViewBinding
import com.taltalia.eye.alarm.databinding.AlarmItemDeviceSubchannelViewBinding
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.TypeEnum
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager

class AlarmFilterDeviceAdapter(private var dataList: MutableList<IType>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the last row expanded or collapsed, set by openItem and closeItem.
     */
    var position1 = 0
    /**
     * View-type ids from getItemViewType. onCreateViewHolder builds a parent holder only for
     * TYPE_PARENT and a child holder for any other value, including the default 0 returned when
     * itemType matches neither enum value.
     */
    val TYPE_PARENT = 1
    val TYPE_CHILD = 2

    private val STATE_NORMAL = 1 // 未选中状态
    private val STATE_ALL = 2 // 全选状态
    private val STATE_CHECK = 3 // 部分选中状态
    /**
     * Result flag of childToUpdateParentSwitch, kept as a field so its recursive calls and the
     * caller share one value.
     */
    private var notifyParentSwitch: Boolean = false
    /**
     * Row of the Device whose state childToUpdateParentSwitch last changed; the channel click
     * handler rebinds this row.
     */
    private var currentParentPosition = 0
    private var onRefreshCheckListener: OnRefreshCheckListener? = null

    /**
     * <Pair<imageView.cid,  imageView>>
     * 为了实现子设备和父设备的联动
     * */
    private var imageViewMap: MutableMap<String, ImageView> = mutableMapOf()
    /**
     * Last tri-state computed by refreshCheckBoxUi for each device cid.
     */
    private var currentStateMap: MutableMap<String, Int> = mutableMapOf()

    data class DeviceSelectParentViewHolder(val binding: AlarmItemDeviceSelectChannelViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    data class DeviceChildViewHolder(val binding: AlarmItemDeviceSubchannelViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(deviceList: MutableList<IType>) {
        // The reference is stored as is, so openItem and closeItem change the caller's list in
        // place.
        dataList = deviceList
        notifyDataSetChanged()
    }

    fun getData(): MutableList<IType> {
        return dataList
    }

    override fun getItemViewType(position: Int) =
        when (dataList[position].itemType) {
            TypeEnum.TYPE_CHILD -> TYPE_CHILD
            TypeEnum.TYPE_PARENT -> TYPE_PARENT
            else -> super.getItemViewType(position)
        }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DeviceSelectParentViewHolder) {
            // Parent rows must hold a Device; any other IType here throws ClassCastException.
            val device = dataList[position] as Device
            holder.apply {
                binding.apply {
                    ivDeviceType.setImageResource(
                        DeviceHelper.getInstance().getCategoryImageRes(device)
                    )
                    tvDeviceName.text = device.deviceName
                    // The tag records which device this recycled checkbox currently shows, and the
                    // channel click handler checks it before repainting through imageViewMap.
                    ivItemDevice.tag = device.cid
                    imageViewMap[device.cid] = ivItemDevice
                    refreshCheckBoxUi(device, ivItemDevice)
                    // Only HsCloud devices show the arrow and expand on a row click; other parents
                    // toggle selection from either the row or the checkbox.
                    if (device.isHsCloudDevice) {
                        ivRightArrow.visibility = View.VISIBLE
                    } else {
                        ivRightArrow.visibility = View.INVISIBLE
                    }
                    if (device.isExpand) {
                        ivRightArrow.setImageResource(R.drawable.icon_arrowlistdown)
                    } else {
                        ivRightArrow.setImageResource(R.drawable.icon_arrowlistright)
                    }
                    itemView.setOnClickListener {
                        if (device.isHsCloudDevice) {
                            if (device.isExpand) {
                                closeItem(position)
                            } else {
                                openItem(position)
                            }
                            // isExpand flips after the rows are inserted or removed, and the
                            // rebind scheduled by notifyDataSetChanged then draws the arrow from
                            // the new value.
                            device.isExpand = !device.isExpand
                        } else {
                            // The selection is toggled first, so openParentSwitch copies the new
                            // value down to the channels before the listener runs.
                            device.isOpenStatus = !device.isOpenStatus
                            openParentSwitch(position)
                            onRefreshCheckListener?.onRefresh()
                        }
                    }
                    holder.binding.ivItemDevice.setOnClickListener {
                        device.isOpenStatus = !device.isOpenStatus
                        openParentSwitch(position)
                        onRefreshCheckListener?.onRefresh()
                    }
                }
            }
        } else if (holder is DeviceChildViewHolder) {
            val channel = dataList[position] as SubChannel
            holder.apply {
                binding.apply {
                    ivChannel.tag = "${channel.cid}_${channel.id}"
                    // HsCloud channels show only a name and an online icon and hide their
                    // checkbox; every other channel gets a checkbox and a click handler.
                    if (channel.isHsCloudDevice) {
                        tvChannelName.text = channel.channelName
                        if (channel.isHsCloudDeviceOnline) {
                            ivDeviceType.setImageResource(R.drawable.devicelist_icon_hs_on)
                        } else {
                            ivDeviceType.setImageResource(R.drawable.devicelist_icon_hs)
                        }
                        ivChannel.visibility = View.GONE
                    } else {
                        ivChannel.visibility = View.VISIBLE
                        // The owning Device is looked up by the channel's cid to choose the online
                        // icon and, on click, to repaint the parent checkbox.
                        val device = DeviceManager.getDevice(channel.cid)

                        tvChannelName.text = channel.bean.name
                        if (channel.isOpenStatus) {
                            ivChannel.setImageResource(R.drawable.btn_checkbox_pre)
                        } else {
                            ivChannel.setImageResource(R.drawable.btn_checkbox_n)
                        }

                        if (device.isShowOnline) {
                            ivDeviceType.setImageResource(R.drawable.devicelist_icon_channelonline)
                        } else {
                            ivDeviceType.setImageResource(R.drawable.devicelist_icon_channel)
                        }

                        itemView.setOnClickListener {
                            channel.isOpenStatus = !channel.isOpenStatus
                            notifyItemChanged(position)
                            // The search for the parent starts at the row above. A true result
                            // means the parent's isOpenStatus changed, so its row, stored in
                            // currentParentPosition, is rebound.
                            if (childToUpdateParentSwitch(position - 1, channel.isOpenStatus)) {
                                notifyItemChanged(currentParentPosition)
                            }
                            // The parent checkbox is repainted directly only while the cached
                            // view's tag still equals this device's cid, so a view recycled for
                            // another device is left alone.
                            if (imageViewMap[device.cid] != null) {
                                val view = imageViewMap[device.cid]
                                if (view != null && view.tag != null && view.tag.equals(device.cid)) {
                                    val imageView = imageViewMap[device.cid]
                                    if (imageView != null) {
                                        refreshCheckBoxUi(device, imageView)
                                        onRefreshCheckListener?.onRefresh()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == TYPE_PARENT) loadDeviceSelectParentViewHolder(parent)
        else loadDeviceChildViewHolder(parent)

    private fun loadDeviceSelectParentViewHolder(parent: ViewGroup) =
        DeviceSelectParentViewHolder(
            AlarmItemDeviceSelectChannelViewBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ).apply {
            // Made visible on creation; the child bind may still hide ivChannel for HsCloud
            // channels.
            binding.ivItemDevice.visibility = View.VISIBLE
        }

    private fun loadDeviceChildViewHolder(parent: ViewGroup) =
        DeviceChildViewHolder(
            AlarmItemDeviceSubchannelViewBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ).apply {
            binding.ivChannel.visibility = View.VISIBLE
        }

    @SuppressLint("NotifyDataSetChanged")
    private fun closeItem(position: Int) {
        position1 = position
        val device = dataList[position1] as Device
        if (device.isHsCloudDevice || device.isFishDevice) {
            val deviceList = device.showSubChannelList
            dataList.removeAll(deviceList)
            notifyDataSetChanged()
        } else {
            val deviceList = device.subChannelList
            dataList.removeAll(deviceList)
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun openItem(position: Int) {
        position1 = position
        val device = dataList[position1] as Device
        if (device.isHsCloudDevice || device.isFishDevice) {
            val deviceList = device.showSubChannelList
            dataList.addAll(position1 + 1, deviceList) //添加到position下面一个位置
            notifyDataSetChanged()
        } else {
            val deviceList = device.subChannelList
            dataList.addAll(position1 + 1, deviceList) //添加到position下面一个位置
            notifyDataSetChanged()
        }
    }

    /**
     * For HsCloud and fish devices the state is counted from showSubChannelList: none open gives
     * STATE_NORMAL, all open STATE_ALL, otherwise STATE_CHECK. So 1 of 3 open gives STATE_CHECK,
     * and an empty list gives STATE_NORMAL because emptiness is tested first. Other devices use
     * only their own isOpenStatus and never reach STATE_CHECK.
     */
    private fun checkData(device: Device): Int {
        return when {
            (device.isHsCloudDevice || device.isFishDevice) -> {
                val channelList = device.showSubChannelList
                val selectList: MutableList<SubChannel> = mutableListOf()

                for (item in channelList) {
                    if (item.isOpenStatus) {
                        selectList.add(item)
                    }
                }

                when {
                    selectList.isEmpty() -> STATE_NORMAL
                    selectList.size == channelList.size -> STATE_ALL
                    else -> STATE_CHECK
                }
            }

            device.isOpenStatus -> STATE_ALL
            else -> STATE_NORMAL
        }
    }

    /**
     * Maps the state to the unchecked, checked or partial icon and records it in currentStateMap.
     */
    private fun refreshCheckBoxUi(device: Device, view: ImageView) {
        val state = checkData(device)
        currentStateMap[device.cid] = state
        when (state) {
            STATE_NORMAL -> {
                view.setImageResource(R.drawable.btn_checkbox_n)
            }

            STATE_ALL -> {
                view.setImageResource(R.drawable.btn_checkbox_pre)
            }

            STATE_CHECK -> {
                view.setImageResource(R.drawable.btn_singlebox_all)
            }
        }
    }

    /**
     * Sets every channel to the same value, so a parent toggle replaces any partial selection.
     */
    private fun notifyChildSwitch(deviceList: List<SubChannel>, isOpenAepEngine: Boolean) {
        for (item in deviceList) {
            item.isOpenStatus = isOpenAepEngine
        }
    }

    /**
     * 父设备开关子设备联动
     * */
    private fun openParentSwitch(position: Int) {
        // Channel rows are rebound only when expanded, because only then do they occupy position +
        // 1 onward. A device with isIpcOrIotOrFishEyeOrVdpDevice set that is neither HsCloud nor
        // fish copies nothing down, and only its own row is refreshed.
        val device = dataList[position] as Device
        if (device.isHsCloudDevice || device.isFishDevice) {
            val deviceList = device.showSubChannelList
            notifyChildSwitch(deviceList, device.isOpenStatus)
            if (device.isExpand) {
                notifyItemRangeChanged(position + 1, deviceList.size)
            }
        } else if (!device.isIpcOrIotOrFishEyeOrVdpDevice) {
            val deviceList = device.subChannelList
            notifyChildSwitch(deviceList, device.isOpenStatus)
            if (device.isExpand) {
                notifyItemRangeChanged(position + 1, deviceList.size)
            }
        }
        notifyItemChanged(position)
    }

    /**
     * 子设备开关父设备联动
     * @param position 向上查找父设备的起始位置
     * @param state 子设备开关状态
     * @return true 需要更新父设备状态 false 无需更新父设备状态
     * */
    private fun childToUpdateParentSwitch(position: Int, state: Boolean): Boolean {
        // A SubChannel row recurses to the row above until a Device is reached. With state true,
        // the flag stays true only if every channel is now open. Opening the last closed channel
        // of 3 turns the parent on, while opening 1 of 3 stops at a closed channel and leaves the
        // parent unchanged. With state false, the first iteration sets the flag and stops.
        when (dataList[position]) {
            is Device -> {
                val device = dataList[position] as Device
                if (device.isFishDevice || device.isHsCloudDevice) {
                    val subChannelList = device.showSubChannelList
                    run outside@{ subChannelList.indices.forEach { index ->
                        val subChannel = device.showSubChannelList[index]
                        if (state) {
                            if (subChannel.isOpenStatus == state) {
                                currentParentPosition = position
                                notifyParentSwitch = true
                            } else {
                                notifyParentSwitch = false
                                return@outside
                            }
                        } else {
                            // The parent is on only while every sub-channel is, so a channel
                            // turned off turns it off.
                            currentParentPosition = position
                            notifyParentSwitch = true
                            return@outside
                        }
                    } }
                } else {
                    // The same rule, applied over subChannelList for devices that are neither fish
                    // nor HsCloud.
                    val subChannelList = device.subChannelList
                    run outside@{ subChannelList.indices.forEach { index ->
                        val subChannel = device.subChannelList[index]
                        if (state) {
                            if (subChannel.isOpenStatus == state) {
                                currentParentPosition = position
                                notifyParentSwitch = true
                            } else {
                                notifyParentSwitch = false
                                return@outside
                            }
                        } else {
                            currentParentPosition = position
                            notifyParentSwitch = true
                            return@outside
                        }
                    } }
                }
                // Only the Device frame writes the state; recursive SubChannel frames just return
                // the shared flag it set.
                if (notifyParentSwitch) {
                    device.isOpenStatus = state
                }
            }

            is SubChannel -> {
                childToUpdateParentSwitch(position - 1, state)
            }
        }
        return notifyParentSwitch
    }


    /**
     * The callback runs after parent toggles, and after channel toggles whose parent checkbox is
     * repainted.
     */
    fun setOnRefreshCheckListener(onRefreshCheckListener: OnRefreshCheckListener) {
        this.onRefreshCheckListener = onRefreshCheckListener
    }


    interface OnRefreshCheckListener {
        fun onRefresh()
    }
}
