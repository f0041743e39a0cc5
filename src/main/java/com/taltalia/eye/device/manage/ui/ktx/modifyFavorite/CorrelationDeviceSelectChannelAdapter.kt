/*
 * Shows devices and their channels as one flat RecyclerView list: each Device row is a parent, and
 * its SubChannel rows sit directly below it while it is expanded. Tapping a parent row inserts or
 * removes its channels in dataList itself. The parent's check box turns all its channels on or off
 * together, limited by a 256-channel cap counted over every device. Tapping a channel row flips
 * that channel, walks back to its Device to decide whether the device's own flag follows, and
 * repaints the parent box through an ImageView cached by cid. Each box shows one of three states,
 * computed from the channels and stored per cid in currentStateMap.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifyFavorite

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.App
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmDeviceSubchannelViewBinding
import com.taltalia.eye.device.manage.databinding.DmItemDeviceSelectChannelViewBinding
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.TypeEnum
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils

/**
 * Expand and collapse cast dataList to MutableList, so the list given here or to setData must
 * support insertion and removal.
 */
class CorrelationDeviceSelectChannelAdapter(dataList: List<IType>, private val subBlock: (subChannel: SubChannel) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Flat list of Device and SubChannel rows. The expanded channels of a device always follow its
     * Device row without a gap.
     */
    private var dataList: List<IType> = dataList
    /**
     * Index of the Device row whose flag childToUpdateParentSwitch last changed. The channel click
     * reads it to refresh that row.
     */
    private var currentParentPosition: Int = 0
    /**
     * Result of childToUpdateParentSwitch. It is a field rather than a local, so the recursive
     * call's answer reaches the outer call's return.
     */
    private var notifyParentSwitch = false
    /**
     * Last position passed to openItem or closeItem.
     */
    var position1: Int = 0

    /**
     * Walks back from a sub-channel row to its Device row and decides whether the parent's own
     * switch follows the change. When a channel is turned on, any channel still off leaves the flag
     * false. When one of several is turned off, any channel still on sets it true. With an empty
     * list, the flag keeps its value from the previous call.
     */
    private fun childToUpdateParentSwitch(currentParentPosition: Int, isOpenStatus: Boolean) : Boolean{
        if(dataList[currentParentPosition] is Device) {
            val device = dataList[currentParentPosition] as Device
            // Fish and VDP devices take their channels from showSubChannelList, and all other
            // devices from subChannelList. This same choice is repeated in every helper below.
            if (device.isFishDevice || device.isVdpDevice) {
                for (i in device.showSubChannelList.indices) {
                    val subChannel = device.showSubChannelList[i]
                    // When a channel is turned on, the loop sets the flag for each channel that is
                    // on and stops at the first one that is off. For example, [on, on, off] ends
                    // false, so the device keeps its flag.
                    if (isOpenStatus) {
                        if (subChannel.isOpenStatus == isOpenStatus) {
                            this.currentParentPosition = currentParentPosition
                            notifyParentSwitch = true
                        } else {
                            notifyParentSwitch = false
                            break
                        }
                    } else {
                        // A device with a single channel always follows that channel when it is
                        // turned off.
                        if (device.showSubChannelList.size == 1) {
                            this.currentParentPosition = currentParentPosition
                            notifyParentSwitch = true
                        } else {
                            // When one of several channels is turned off, the first channel still
                            // on sets the flag and stops the loop. For example, [off, on, off]
                            // ends true, while [off, off] ends false.
                            if (subChannel.isOpenStatus == isOpenStatus) {
                                notifyParentSwitch = false
                            } else {
                                this.currentParentPosition = currentParentPosition
                                notifyParentSwitch = true
                                break
                            }
                        }
                    }
                }
            } else {
                for (i in device.subChannelList.indices) {
                    if (isOpenStatus) {
                        if (device.subChannelList[i].isOpenStatus == isOpenStatus) {
                            this.currentParentPosition = currentParentPosition
                            notifyParentSwitch = true
                        } else {
                            notifyParentSwitch = false
                            break
                        }
                    } else {
                        if (device.subChannelList.size == 1) {
                            this.currentParentPosition = currentParentPosition
                            notifyParentSwitch = true
                        } else {
                            if (device.subChannelList[i].isOpenStatus == isOpenStatus) {
                                notifyParentSwitch = false
                            } else {
                                this.currentParentPosition = currentParentPosition
                                notifyParentSwitch = true
                                break
                            }
                        }
                    }
                }
            }
            // Only a true flag copies the new state to the Device, which onBindViewHolder then
            // redraws.
            if (notifyParentSwitch){
                device.isOpenStatus = isOpenStatus
            }
        }else if(dataList[currentParentPosition] is SubChannel){
            // This is a sibling channel row, so the search steps one row up until it reaches the
            // Device row. It relies on channels sitting right after their device.
            childToUpdateParentSwitch(currentParentPosition-1, isOpenStatus)
        }
        return notifyParentSwitch
    }

    /**
     * childParent层级模式
     */
    val TYPE_PARENT = 1
    val TYPE_CHILD = 2

    /**
     * 选中的状态
     */
    private val STATE_NORMAL = 1
    private val STATE_ALL = 2
    private val STATE_CHECK = 3

    /**
     * Maps cid to the parent check box bound most recently for that device, so a channel click can
     * repaint it without rebinding the row.
     */
    private val imageViewMap: MutableMap<String, ImageView> = mutableMapOf()
    /**
     * Maps cid to the last state from checkData. The parent click reads it to decide whether the
     * cap checks apply.
     */
    private var currentStateMap: MutableMap<String, Int> = mutableMapOf()
    @SuppressLint("NotifyDataSetChanged")
    private fun closeItem(position: Int) {
        this@CorrelationDeviceSelectChannelAdapter.position1 = position
        val device = this.dataList[this.position1] as Device
        val subChannelList =  if (device.isFishDevice || device.isVdpDevice) {
            device.showSubChannelList
        }else{
            device.subChannelList
        }
        (this.dataList as MutableList).removeAll(subChannelList)
        notifyDataSetChanged()
    }

    /**
     * Returns the total number of channels on the Device at this position, whether on or off, and
     * 0 for a channel row.
     */
    private fun getSubChoiceSize(position: Int): Int{
        return if (dataList[position] is Device){
            val device = (dataList[position] as Device)
            if (device.isFishDevice || device.isVdpDevice){
                device.showSubChannelList.size
            }else{
                device.subChannelList.size
            }
        }else{
            0
        }
    }

    /**
     * Counts open channels by reading each Device's own list, never the child rows. Collapsed
     * devices therefore count too, and expanded ones are not counted twice.
     */
    private fun getChoiceSize(): Int {
        var num = 0
        for (index in dataList.indices) {
            if (dataList[index] is Device) {
                val device = dataList[index] as Device
                val subChannelList =  if (device.isFishDevice || device.isVdpDevice) {
                    device.showSubChannelList
                }else{
                    device.subChannelList
                }
                for (indexs in subChannelList.indices){
                    if (subChannelList[indexs].isOpenStatus){
                        num++
                    }
                }
            }
        }
        return num
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun openItem(position: Int) {
        this@CorrelationDeviceSelectChannelAdapter.position1 = position
        val device = this.dataList[this.position1] as Device
        val subChannelList =  if (device.isFishDevice || device.isVdpDevice) {
            device.showSubChannelList
        }else{
            device.subChannelList
        }
        (this.dataList as MutableList).addAll(position + 1, subChannelList)
        notifyDataSetChanged()
    }

    /**
     * Copies the device's flag to every one of its channels. It then refreshes the Device row and
     * as many rows after it as the device has channels.
     */
    private fun openParentSwitch(position: Int){
        val device = dataList[position] as Device
        val subChannelList =  if (device.isFishDevice || device.isVdpDevice) {
            device.showSubChannelList
        }else{
            device.subChannelList
        }
        notifyChildSwitch(subChannelList, device.isOpenStatus)
        notifyItemChanged(position)
        notifyItemRangeChanged(position +1, subChannelList.size)
    }

    private fun notifyChildSwitch(subChannelList: List<SubChannel>, isOpenStatus: Boolean) {
        subChannelList.forEach { it.isOpenStatus = isOpenStatus }
    }

    data class DeviceSelectParentViewHolder(val binding: DmItemDeviceSelectChannelViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Makes the parent check box visible on each new parent holder.
     */
    private fun loadDeviceSelectParentViewHolder(parent: ViewGroup): DeviceSelectParentViewHolder {
        val holder = DeviceSelectParentViewHolder(DmItemDeviceSelectChannelViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.ivItemDevice.visibility = View.VISIBLE
        return holder
    }

    data class DeviceChildViewHolder(val binding: DmDeviceSubchannelViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Makes the channel check box visible on each new channel holder.
     */
    private fun loadDeviceChildViewHolder(parent: ViewGroup): DeviceChildViewHolder {
        val holder = DeviceChildViewHolder(DmDeviceSubchannelViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.ivChannel.visibility = View.VISIBLE
        return holder
    }
    override fun getItemCount(): Int = dataList.size

    /**
     * Returns 1 when no channel is on, 2 when all are, and 3 when only some are, matching
     * STATE_NORMAL, STATE_ALL and STATE_CHECK. For example, 2 of 4 on gives 3, and an empty
     * channel list gives 1.
     */
    private fun checkData(device: Device): Int {
        var size: Int
        val subChannelList =
            if (device.isFishDevice || device.isVdpDevice) {
                device.showSubChannelList
            }else{
                device.subChannelList
            }
        val chosenSubChannels = ArrayList<SubChannel>()
        subChannelList.forEach {
            if (it.isOpenStatus){
                chosenSubChannels.add(it)
            }
        }
        size = if (chosenSubChannels.isEmpty()){
            1
        }else{
            if (chosenSubChannels.size == subChannelList.size) 2 else 3
        }
        return size
    }

    /**
     * Maps the item's TypeEnum to this adapter's ints. Any other type falls back to the base
     * value, which onCreateViewHolder treats as a channel row.
     */
    override fun getItemViewType(position: Int): Int {
        val iType = dataList[position]
        val typeEnum = iType.itemType
        if (TypeEnum.TYPE_PARENT == typeEnum) {
            return TYPE_PARENT
        }
        if (TypeEnum.TYPE_CHILD == typeEnum) {
            return TYPE_CHILD
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DeviceSelectParentViewHolder) {
            val device = dataList[position] as Device
            holder.binding.apply {
                ivDeviceType.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device))
                tvDeviceName.text = device.deviceName
                // The tag records which device the cached view belongs to. The channel click
                // checks it because recycled views get rebound to other devices.
                ivItemDevice.tag = device.cid
                imageViewMap[device.cid] = ivItemDevice

                refreshCheckBoxUi(device, ivItemDevice)
                if (device.isExpand) {
                    ivRightArrow.setImageResource(R.drawable.icon_arrowlistdown)
                } else {
                    ivRightArrow.setImageResource(R.drawable.icon_arrowlistright)
                }

                // The listener captures the position at bind time. After expand or collapse,
                // notifyDataSetChanged rebinds every row, so the captured positions are renewed.
                holder.itemView.setOnClickListener {
                    if (device.isExpand) {
                        closeItem(position)
                    } else {
                        openItem(position)
                    }
                    // The flag is flipped only after openItem or closeItem has branched on its old
                    // value.
                    device.isExpand = !device.isExpand
                }
                holder.binding.ivItemDevice.setOnClickListener{
                    // The limits below run only when the box was not last drawn as all channels
                    // on.
                    if (currentStateMap[device.cid] != STATE_ALL){
                        val subChoiceSize = getSubChoiceSize(position)
                        val choiceSize = getChoiceSize()
                        // If any channel of the device is disabled, the whole device cannot be
                        // toggled at once.
                        if (getSubChannelEnable(dataList[position] as Device)){
                            ToastUtils.showS(App.context.resources.getText(R.string.key_channel_enabled_no_all_select))
                            return@setOnClickListener
                        }
                        // The device alone has more channels than the cap allows.
                        if (subChoiceSize > 256) {
                            val text = String.format(
                                App.context.resources.getString(R.string.key_preview_max_channel),
                                256
                            )
                            ToastUtils.showS(text)
                            return@setOnClickListener
                        }

                        // Projected total is the current total, minus this device's channels
                        // already on, plus all of its channels. For example, 210 on with 10 of 60
                        // here gives 210 + 60 - 10 = 260, which is over 256, so the tap is
                        // refused.
                        if ((subChoiceSize + choiceSize - (if (device.isFishDevice || device.isVdpDevice) device.showSubChannelList else device.subChannelList).count { it.isOpenStatus }) > 256) {
                            val text = String.format(
                                App.context.resources.getString(R.string.key_preview_max_channel),
                                256
                            )
                            ToastUtils.showS(text)
                            return@setOnClickListener
                        }
                        // The cap is already reached and this tap would switch the device on.
                        if (choiceSize >= 256 && !device.isOpenStatus) {
                            val text = String.format(
                                App.context.resources.getString(R.string.key_preview_max_channel),
                                256
                            )
                            ToastUtils.showS(text)
                            return@setOnClickListener
                        }
                    }

                    // The device flips first, then openParentSwitch pushes the new value to all
                    // its channels.
                    device.isOpenStatus = !(device.isOpenStatus)
                    openParentSwitch(position)
                }

            }
        } else if (holder is DeviceChildViewHolder) {
            val subChannel = dataList[position] as SubChannel
            // The owning Device is looked up by the channel's cid. It supplies the online icon and
            // the key into imageViewMap.
            val device = DeviceManager.getDevice(subChannel.cid)
            holder.binding.apply {
                tvChannelName.text = subChannel.bean.name
                if (subChannel.isOpenStatus) {
                    ivChannel.setImageResource(R.drawable.btn_checkbox_pre)
                } else {
                    ivChannel.setImageResource(R.drawable.btn_checkbox_n)
                }

                if (device.isShowOnline) {
                    ivDeviceType.setImageResource(R.drawable.devicelist_icon_channelonline)
                } else {
                    ivDeviceType.setImageResource(R.drawable.devicelist_icon_channel)
                }
                holder.itemView.setOnClickListener {
                    val choiceSize = getChoiceSize()
                    // Turning a channel on at the cap is refused, and the row is redrawn
                    // unchecked.
                    if (choiceSize >= 256 && !subChannel.isOpenStatus) {
                        val text = String.format(
                            App.context.resources.getString(R.string.key_preview_max_channel),
                            256
                        )
                        ToastUtils.showS(text)
                        subChannel.isOpenStatus = false
                        notifyItemChanged(position)

                    } else {
                        val currentChannel = dataList[position] as SubChannel
                        // A disabled channel cannot be toggled in either direction.
                        if (!currentChannel.isFishEyeEnable){
                            ToastUtils.showS(App.context.resources.getText(R.string.key_channel_enabled))
                            return@setOnClickListener
                        }
                        subChannel.isOpenStatus = !(subChannel.isOpenStatus)
                        notifyItemChanged(position)
                        // The walk back starts one row above this channel.
                        if (childToUpdateParentSwitch(position - 1, subChannel.isOpenStatus)) {
                            notifyItemChanged(currentParentPosition)
                        }
                        // The cached view may now show another device after recycling, so the box
                        // is repainted only while its tag still equals this device's cid.
                        if (imageViewMap[device.cid] != null) {
                            imageViewMap[device.cid]?.tag ?: return@setOnClickListener
                            if (imageViewMap[device.cid]?.tag == device.cid) {
                                imageViewMap[device.cid]?.let { ivItemDevice -> refreshCheckBoxUi(device, ivItemDevice) }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getSubChannelEnable(device: Device):Boolean{
        // Fish and VDP devices read showSubChannelList here. Other devices check subChannelList.
        // Returns true as soon as one channel has isFishEyeEnable false.
        return if (device.isFishDevice || device.isVdpDevice){
            val showSubChannelList = device.showSubChannelList
            for (subChannel in showSubChannelList){
                if (!subChannel.isFishEyeEnable){
                    return true
                }
            }
            false
        }else{
            val subChannelList = device.subChannelList
            for (subChannel in subChannelList){
                if (!subChannel.isFishEyeEnable){
                    return true
                }
            }
            false
        }
    }
    /**
     * Every view type other than TYPE_PARENT gets a channel holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_PARENT) {
            loadDeviceSelectParentViewHolder(parent)
        } else {
            loadDeviceChildViewHolder(parent)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(deviceList: List<IType>) {
        this.dataList = deviceList
        notifyDataSetChanged()
    }

    /**
     * Recomputes the box state, stores it per cid for the parent click, and draws the matching
     * image.
     */
    private fun refreshCheckBoxUi(device: Device, ivItemDevice: ImageView) {
        val checkStatus = checkData(device)
        currentStateMap[device.cid] = checkStatus
        if (checkStatus == STATE_NORMAL) {
            ivItemDevice.setImageResource(R.drawable.btn_checkbox_n)
        } else if (checkStatus == STATE_ALL) {
            ivItemDevice.setImageResource(R.drawable.btn_checkbox_pre)
        } else if (checkStatus == STATE_CHECK) {
            ivItemDevice.setImageResource(R.drawable.btn_singlebox_all)
        }
    }
}
