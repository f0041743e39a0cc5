/*
 * Shows devices as parent rows that expand into their channel rows inside one flat list, and lets
 * the user pick channels one at a time or toggle a whole device. dataList mixes Device and
 * SubChannel items. Expanding a parent inserts its channels right after it and collapsing removes
 * them, so a channel's parent is found by walking back to the nearest Device. Each parent checkbox
 * shows a three-way state computed from its channels' isOpenStatus, cached in currentStateMap, and
 * its bound view is kept in imageViewMap so a child click can redraw it. Before any toggle, the
 * total open count is checked against a limit of 4 in playback and 256 otherwise; in single-choice
 * mode a channel click goes to subBlock instead.
 */
package com.taltalia.eye.play.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.App
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.DeviceSubchannelViewBinding
import com.taltalia.eye.play.databinding.PlayDeviceSelectChannelViewBinding
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.TypeEnum
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils

/**
 * The list must be a MutableList at runtime whenever a parent is expanded or collapsed, since
 * openItem and closeItem cast it and change it in place; subBlock receives the channel picked in
 * single-choice mode.
 */
class DeviceSelectChannelAdapter(private var dataList: List<IType>,
                                 private val choiceMode: ChoiceMode,
                                 private val isPlayBack: Boolean,
                                 private val subBlock: (SubChannel) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Result of the last childToUpdateParentSwitch run, held as a field so the recursive call made
     * for a channel row and its caller share it.
     */
    private var notifyParentSwitch = false
    /**
     * Written by openItem and closeItem with the row that was just expanded or collapsed.
     */
    var position1 = 0
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder builds a parent row only for
     * TYPE_PARENT.
     */
    val TYPE_PARENT = 1
    val TYPE_CHILD = 2
    /**
     * Checkbox states from checkData: no channel open, every channel open, some channels open.
     */
    private val STATE_NORMAL = 1
    private val STATE_ALL = 2
    private val STATE_CHECK = 3
    /**
     * Parent row to redraw after a channel toggle has changed the parent's isOpenStatus.
     */
    private var currentParentPosition = 0
    /**
     * Keyed by device cid. A recycled checkbox view can stay under an old cid after it is bound to
     * another device, so the child click compares the view's tag with the cid before redrawing it.
     */
    private var imageViewMap: MutableMap<String, ImageView> = HashMap()
    private var currentStateMap: MutableMap<String, Int> = HashMap()

    /**
     * Holder for a device row; the binding exposes its checkbox, name, type icon and expand arrow.
     */
    data class DeviceSelectParentViewHolder(
        val binding: PlayDeviceSelectChannelViewBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for a channel row.
     */
    data class DeviceChildViewHolder(
        val binding: DeviceSubchannelViewBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Takes showSubChannelList for fisheye devices and subChannelList otherwise. With 4 channels
     * and 0, 4 or 2 open, it returns STATE_NORMAL, STATE_ALL or STATE_CHECK; an empty list falls
     * into the first branch and gives STATE_NORMAL.
     */
    private fun checkData(device: Device): Int {
        val list = if (device.isFishDevice) device.showSubChannelList else device.subChannelList
        val dList = list.filter { it.isOpenStatus }
        if (dList.isEmpty()) {
            return STATE_NORMAL
        } else if (dList.size == list.size) {
            return STATE_ALL
        } else {
            return STATE_CHECK
        }
    }

    /**
     * Returns true, after showing a no-permission toast, as soon as one of the device's channels
     * lacks playback permission, and the parent click then stops. A channel row, or a device whose
     * channels all allow playback, gives false.
     */
    private fun checkSubChoicePermission(position: Int): Boolean {
        val result: Boolean
        if (dataList[position] is Device) {
            val device: Device = dataList[position] as Device
            val list = if (device.isFishDevice) device.showSubChannelList else device.subChannelList
            // The return inside forEach leaves the whole method, because forEach is inline.
            list.forEach { subChannel ->
                if (!subChannel.subDevicePermissionInfo.allowPlayback()) {
                    ToastUtils.showS(R.string.key_download_nopermission)
                    return true
                }
            }
            result = false
        } else {
            result = false
        }
        return result
    }

    /**
     * When opening, the first closed channel ends the loop with false. When closing, the first
     * channel still open ends the loop with true. On an empty list, the field keeps its value from
     * the previous call.
     */
    private fun childToUpdateParentSwitch(position: Int, isOpen: Boolean): Boolean {
        // For a channel row the method recurses one row up until it reaches the Device, so the
        // caller's position - 1 works for any child. For example, a child at row 6 under a parent
        // at row 3 recurses through rows 5 and 4 to row 3.
        if (dataList[position] is Device) {
            val device: Device = dataList[position] as Device
            val list = if (device.isFishDevice) device.showSubChannelList else device.subChannelList
            for (i in list.indices) {
                // Opening sets the flag only when every channel is now open; 3 channels all open
                // keep it true on each pass, and the parent is then marked open.
                if (isOpen) {
                    if (list[i].isOpenStatus == isOpen) {
                        currentParentPosition = position
                        notifyParentSwitch = true
                    } else {
                        notifyParentSwitch = false
                        break
                    }
                } else {
                    // Closing a device's only channel always marks the parent closed.
                    if (list.size == 1) {
                        currentParentPosition = position
                        notifyParentSwitch = true
                    } else {
                        // With several channels, the flag ends true once any channel is still
                        // open, which sets the parent's isOpenStatus to false. When all are
                        // closed, the flag stays false and the parent is left unchanged.
                        if (list[i].isOpenStatus == isOpen) {
                            notifyParentSwitch = false
                        } else {
                            currentParentPosition = position
                            notifyParentSwitch = true
                            break
                        }
                    }
                }
            }
            // The caller redraws currentParentPosition only when this flag is true, which matches
            // the only case where the parent's state is written.
            if (notifyParentSwitch) {
                device.isOpenStatus = isOpen
            }
        } else if (dataList[position] is SubChannel) {
            childToUpdateParentSwitch(position - 1, isOpen)
        }
        return notifyParentSwitch
    }

    /**
     * Removes every list element equal to one of the device's channels, then rebinds every row. A
     * full refresh is needed because all rows below shift and each click listener captures its
     * bind-time position.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun closeItem(position: Int) {
        this.position1 = position
        val device: Device = dataList[position] as Device
        val removeAllData = if (device.isFishDevice) device.showSubChannelList else device.subChannelList
        (dataList as MutableList<IType>).removeAll(removeAllData)
        notifyDataSetChanged()
    }

    /**
     * Counts open channels across every device in the list, collapsed or not, because it reads
     * each device's channel list rather than the visible rows. For example, two devices with 2 and
     * 1 open channels give 3.
     */
    private fun getChoiceSize(): Int {
        var totalSize = 0
        for (i in dataList.indices) {
            if (dataList[i] is Device) {
                val device: Device = dataList[i] as Device
                val list = if (device.isFishDevice) device.showSubChannelList else device.subChannelList
                for (i in list.indices) {
                    if (list[i].isOpenStatus) {
                        totalSize++
                    }
                }
            }
        }
        return totalSize
    }

    /**
     * Returns true when at least one channel has isFishEyeEnable false, which the preview path
     * uses to refuse selecting the whole device; an empty list gives false.
     */
    private fun getSubChannelEnable(device: Device): Boolean {
        val list = if (device.isFishDevice) device.showSubChannelList else device.subChannelList
        for (i in list.indices) {
            if (!list[i].isFishEyeEnable) {
                return true
            }
        }
        return false
    }

    /**
     * Counts how many channels a parent click would add. Fisheye devices count unopened channels
     * in showSubChannelList. Other devices count only unopened channels, so 6 channels with 2 open
     * gives 4. Non-Device rows give 0.
     */
    private fun getSubChoiceSize(position: Int): Int {
        var childChoiceSize = 0
        if (dataList[position] is Device) {
            val device = dataList[position] as Device
            childChoiceSize = if (device.isFishDevice) {
                device.showSubChannelList.filter { !it.isOpenStatus }.size
            } else {
                val totalSize = device.subChannelList.size
                val openSize = device.subChannelList.filter { it.isOpenStatus }.size
                totalSize - openSize
            }
        }
        return childChoiceSize
    }

    /**
     * Any other item type falls back to RecyclerView's default type 0, which onCreateViewHolder
     * builds as a child row.
     */
    override fun getItemViewType(position: Int): Int {
        val typeEnum = dataList[position].getItemType()
        if (TypeEnum.TYPE_PARENT == typeEnum) {
            return TYPE_PARENT
        } else if (TypeEnum.TYPE_CHILD == typeEnum) {
            return TYPE_CHILD
        }
        return super.getItemViewType(position)
    }

    /**
     * Single-choice mode hides the device checkbox, so a parent row can only expand or collapse.
     */
    private fun loadDeviceSelectParentViewHolder(parent: ViewGroup): DeviceSelectParentViewHolder {
        val binding = PlayDeviceSelectChannelViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = DeviceSelectParentViewHolder(binding)
        if (choiceMode == ChoiceMode.SINGLE) {
            holder.binding.ivItemDevice.visibility = View.GONE
        } else {
            holder.binding.ivItemDevice.visibility = View.VISIBLE
        }
        return holder
    }

    /**
     * Single-choice mode also hides the channel checkbox; a channel click then goes to subBlock.
     */
    private fun loadDeviceChildViewHolder(parent: ViewGroup): DeviceChildViewHolder {
        val binding = DeviceSubchannelViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = DeviceChildViewHolder(binding)
        if (choiceMode == ChoiceMode.SINGLE) {
            holder.binding.ivChannel.visibility = View.GONE
        } else {
            holder.binding.ivChannel.visibility = View.VISIBLE
        }
        return holder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Walks back to the nearest Device row and stops at row 0 even if that row is not a Device.
     * For example, with rows 4 and 3 being channels and row 2 a device, row 5 returns 2.
     */
    private fun findParentPosition(position: Int): Int {
        var p = position
        while (p > 0 && dataList[p] !is Device) {
            p--
        }
        return p
    }

    /**
     * Gives every channel the parent's new state; the caller redraws the rows afterwards.
     */
    private fun notifyChildSwitch(list: List<SubChannel>, isOpen: Boolean) {
        for (i in list.indices) {
            list[i].isOpenStatus = isOpen
        }
    }

    /**
     * Inserts the device's channels right after its row, at positions position + 1 through
     * position + n, with a full refresh for the same reason as closeItem.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun openItem(position: Int) {
        this.position1 = position
        val device: Device = dataList[position] as Device
        val addAllData = if (device.isFishDevice) device.showSubChannelList else device.subChannelList
        (dataList as MutableList<IType>).addAll(position + 1, addAllData)
        notifyDataSetChanged()
    }

    /**
     * Copies the device's isOpenStatus to all its channels, then redraws the parent and the next
     * dList.size rows. Those rows are its channels only while the device is expanded; otherwise
     * the following rows are simply rebound.
     */
    private fun openParentSwitch(position: Int) {
        val device: Device = dataList[position] as Device
        val dList: List<SubChannel> = if (device.isFishDevice) device.showSubChannelList else device.subChannelList
        notifyChildSwitch(dList, device.isOpenStatus)
        notifyItemChanged(position)
        notifyItemRangeChanged(position + 1, dList.size)
    }

    /**
     * Recomputes the three-way state and stores it for the next checkbox click before choosing the
     * empty, checked or partial image.
     */
    private fun refreshCheckBoxUi(device: Device, imgView: ImageView) {
        val checkOption = checkData(device)
        currentStateMap[device.cid] = checkOption
        when (checkOption) {
            STATE_NORMAL -> imgView.setImageResource(R.drawable.btn_checkbox_n)
            STATE_ALL -> imgView.setImageResource(R.drawable.btn_checkbox_pre)
            STATE_CHECK -> imgView.setImageResource(R.drawable.btn_checkbox_dots)
        }
    }

    /**
     * Click listeners capture this bind's position. They stay correct because every insert or
     * removal ends in notifyDataSetChanged, which rebinds all rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DeviceSelectParentViewHolder) {
            val device = dataList[position] as Device
            holder.binding.apply {
                ivDeviceType.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device))
                tvDeviceName.text = device.deviceName
                ivItemDevice.tag = device.cid
                // Registers this view as the device's checkbox so a child click can redraw it
                // without rebinding the parent row.
                imageViewMap[device.cid] = ivItemDevice
                refreshCheckBoxUi(device, ivItemDevice)
                // An expanded row gets the top-rounded background so it joins the channel rows
                // below it.
                if (device.isExpand) {
                    ivRightArrow.setImageResource(R.drawable.icon_arrowlistdown)
                    deviceParent.setBackgroundResource(R.drawable.corner_white_top_right_d10)
                } else {
                    ivRightArrow.setImageResource(R.drawable.icon_arrowlistright)
                    deviceParent.setBackgroundResource(R.drawable.corner_white_d10)
                }
            }

            // isExpand flips after the list changes, and the next bind picks the arrow and
            // background from it.
            holder.itemView.setOnClickListener {
                if (device.isExpand) {
                    closeItem(position)
                } else {
                    openItem(position)
                }
                device.isExpand = !device.isExpand
            }
            holder.binding.ivItemDevice.setOnClickListener {
                // With every channel open, the click toggles the device and copies that state to
                // its channels without the limit checks. Nothing is added in this case, so the
                // limits cannot be passed.
                if (currentStateMap[device.cid] == STATE_ALL) {
                    device.isOpenStatus = !device.isOpenStatus
                    openParentSwitch(position)
                    return@setOnClickListener
                }
                // Playback allows at most 4 open channels in total. With 3 open elsewhere and a
                // device that would add 2, size + choiceSize is 5 and the click is refused.
                if (isPlayBack) {
                    val size = getSubChoiceSize(position)
                    val choiceSize = getChoiceSize()
                    if (checkSubChoicePermission(position)) {
                        return@setOnClickListener
                    }
                    if (size > 4) {
                        ToastUtils.showS(String.format(App.context.resources.getString(R.string.key_max_channel), 4))
                        return@setOnClickListener
                    }
                    if (size + choiceSize > 4) {
                        ToastUtils.showS(String.format(App.context.resources.getString(R.string.key_max_channel), 4))
                        return@setOnClickListener
                    }
                    // Reached only when size + choiceSize is at most 4, so choiceSize is 4 and
                    // size is 0. A closed device is still refused here, while an open one may be
                    // turned off.
                    if (choiceSize >= 4) {
                        if (!device.isOpenStatus) {
                            ToastUtils.showS(String.format(App.context.resources.getString(R.string.key_max_channel), 4))
                            return@setOnClickListener
                        }
                    }
                } else {
                    // Preview mode refuses any device that has a channel with isFishEyeEnable
                    // false, then applies the same checks with a limit of 256.
                    val size = getSubChoiceSize(position)
                    val choiceSize = getChoiceSize()
                    val selectedDevice: Device = dataList[position] as Device
                    // 设备下是否存在禁用通道
                    if (getSubChannelEnable(selectedDevice)) {
                        ToastUtils.showS(App.context.resources.getText(R.string.key_channel_enabled_no_all_select))
                        return@setOnClickListener
                    }
                    if (size > 256) {
                        ToastUtils.showS(String.format(App.context.resources.getString(R.string.key_preview_max_channel), 256))
                        return@setOnClickListener
                    }
                    if (size + choiceSize > 256) {
                        ToastUtils.showS(String.format(App.context.resources.getString(R.string.key_preview_max_channel), 256))
                        return@setOnClickListener
                    }
                    if (choiceSize >= 256) {
                        if (!device.isOpenStatus) {
                            ToastUtils.showS(String.format(App.context.resources.getString(R.string.key_preview_max_channel), 256))
                            return@setOnClickListener
                        }
                    }
                }
                // All checks passed: flip the device and copy its new state to every channel. An
                // open device that is only partly selected is therefore turned off entirely.
                device.isOpenStatus = !device.isOpenStatus
                openParentSwitch(position)
            }
        } else if (holder is DeviceChildViewHolder) {
            val item: SubChannel = dataList[position] as SubChannel
            // Finds the device through the channel's bean uid rather than the parent row; a null
            // result skips the device-based styling below.
            val device = DeviceManager.getDevice(item.bean.uid)
            val parentPosition = findParentPosition(position)
            holder.binding.apply {
                if (device != null && device.isVdpDevice && !device.isIotDevice) {
                    // Rounds the corners of the last child under its parent row. For
                    // example, a parent at row 3 with 4 channels gives row 7 the bottom-rounded
                    // background.
                    if (position == (parentPosition + device.subChannelList.size)) {
                        clDataView.setBackgroundResource(R.drawable.corner_white_bottom_right_d10)
                    } else {
                        clDataView.setBackgroundResource(R.color.public_titlebar_bg)
                    }
                } else {
                    // Other devices use channelNum for the same last-row test; when the device is
                    // not found, every row gets the plain background.
                    if (device != null && position == (parentPosition + device.channelNum)) {
                        clDataView.setBackgroundResource(R.drawable.corner_white_bottom_right_d10)
                    } else {
                        clDataView.setBackgroundResource(R.color.public_titlebar_bg)
                    }
                }
                tvChannelName.text = item.bean.name
                // The checkbox follows the channel's own isOpenStatus, not the parent's.
                if (item.isOpenStatus) {
                    ivChannel.setImageResource(R.drawable.btn_checkbox_pre)
                } else {
                    ivChannel.setImageResource(R.drawable.btn_checkbox_n)
                }
                // The icon follows the device's isShowOnline; when the device is not found, the
                // plain channel icon is shown.
                if (device != null && device.isShowOnline) {
                    ivDeviceType.setImageResource(com.taltalia.core.R.drawable.devicelist_icon_channelonline)
                } else {
                    ivDeviceType.setImageResource(com.taltalia.core.R.drawable.devicelist_icon_channel)
                }
            }
            // In single-choice mode a click never toggles: an enabled channel with playback
            // permission goes to subBlock, and otherwise a toast gives the reason.
            holder.itemView.setOnClickListener {
                if (choiceMode == ChoiceMode.SINGLE) {
                    val subChannel = dataList[position] as SubChannel
                    if (subChannel.isFishEyeEnable) {
                        if (subChannel.subDevicePermissionInfo.allowPlayback()) {
                            subBlock.invoke(subChannel)
                        } else {
                            ToastUtils.showS(R.string.key_download_nopermission)
                        }
                    } else {
                        ToastUtils.showS(App.context.resources.getText(R.string.key_channel_enabled))
                    }
                    return@setOnClickListener
                }

                // Playback first requires permission. In either mode, adding a channel is refused
                // once the total reaches the limit, but removing one is still allowed; with 4 open
                // in playback, clicking an open channel still closes it.
                if (isPlayBack) {
                    if (!(dataList[position] as SubChannel).subDevicePermissionInfo.allowPlayback()) {
                        ToastUtils.showS(R.string.key_download_nopermission)
                        return@setOnClickListener
                    }
                    if (getChoiceSize() >= 4 && !item.isOpenStatus) {
                        ToastUtils.showS(String.format(App.context.resources.getString(R.string.key_max_channel), 4))
                        return@setOnClickListener
                    }
                } else {
                    if ((getChoiceSize() >= 256) && !item.isOpenStatus) {
                        ToastUtils.showS(String.format(App.context.resources.getString(R.string.key_preview_max_channel), 256))
                        return@setOnClickListener
                    }
                }
                // Toggle the channel and redraw its row, then let the parent follow; the parent
                // row is redrawn only when its isOpenStatus changed.
                if ((dataList[position] as SubChannel).isFishEyeEnable) {
                    item.isOpenStatus = !item.isOpenStatus
                    notifyItemChanged(position)
                    val isShowParentOpenStatus = childToUpdateParentSwitch(position - 1, item.isOpenStatus)
                    if (isShowParentOpenStatus) {
                        notifyItemChanged(currentParentPosition)
                    }
                    // Redraws the parent checkbox only while the cached view is still tagged with
                    // this device's cid, because the view may now show another device.
                    if (device != null && imageViewMap[device.cid] != null && imageViewMap[device.cid]?.tag != null && imageViewMap[device.cid]?.tag == device.cid) {
                        imageViewMap[device.cid]?.let { refreshCheckBoxUi(device, it) }
                    }
                } else {
                    ToastUtils.showS(App.context.resources.getText(R.string.key_channel_enabled))
                }
            }
        }
    }

    /**
     * Every view type other than TYPE_PARENT builds a channel row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_PARENT) {
            loadDeviceSelectParentViewHolder(parent)
        } else {
            loadDeviceChildViewHolder(parent)
        }
    }

    /**
     * Replaces the list wholesale. Pass a MutableList if rows will be expanded or collapsed later,
     * since openItem and closeItem cast it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(deviceList: List<IType>) {
        this.dataList = deviceList
        notifyDataSetChanged()
    }
}
