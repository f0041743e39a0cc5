/*
 * View model behind the channel picker used when sharing a device. initChannelGroup builds one
 * Group from the device's sub channels. switchSelectAllButtonState toggles every check.
 * setChannelShareConfigParam copies one channel's edited settings back into that channel. The
 * Group object is replaced only in initChannelGroup, so code holding shareChannelGroup sees the
 * later edits.
 */
package com.taltalia.eye.device.manage.ui.ktx.selectchannel

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository

/**
 * Holds the channel group of the device being shared. Every channel starts unchecked with the
 * stored default share settings; each change posts the whole group again.
 */
class SelectShareChannelViewModel(private val repository: DeviceShareRepository) : BaseDeviceViewModel() {
    val channelGroupState = MutableLiveData<Group>()

    var shareChannelGroup: Group = Group()
        private set

    fun initChannelGroup() {
        // The defaults are read once before the loop, and each channel is then given the same
        // powers, periods and weekdays.
        val defaultParam = repository.getDefaultShareConfigParam(false)
        val group = Group(device)
        DeviceManager.getSubChannelList(device.cid).forEach { channel ->
            channel.powers = defaultParam.powers
            channel.periods = defaultParam.periods
            channel.weekdays = defaultParam.weekdays
            // Each child is linked both ways: the child points to the group, and the group lists
            // the child.
            val child = Child(channel)
            child.addParent(group)
            group.addChildItem(child)
        }
        shareChannelGroup = group
        channelGroupState.postValue(group)
    }

    /**
     * All checked becomes none checked; anything else becomes all checked.
     */
    fun switchSelectAllButtonState() {
        val checkAll = shareChannelGroup.selectState != Group.SELECT_STATE_ALL
        shareChannelGroup.childList.forEach { it.setChecked(checkAll, true) }
        channelGroupState.postValue(shareChannelGroup)
    }

    fun setChannelShareConfigParam(position: Int, config: ShareConfigParam) {
        // A position outside the list is ignored and nothing is posted, for example -1 or a value
        // equal to childCount.
        if (position < 0 || position >= shareChannelGroup.childCount) return
        val channel = shareChannelGroup.getChildItem(position).subChannel
        channel.powers = config.powers
        channel.periods = config.periods
        channel.weekdays = config.weekdays
        channelGroupState.postValue(shareChannelGroup)
    }
}
