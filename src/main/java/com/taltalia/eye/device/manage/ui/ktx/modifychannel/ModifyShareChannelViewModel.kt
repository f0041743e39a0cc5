package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository

/**
 * Holds the channels of the device being shared with one user, checked where that user already
 * has a share and carrying that share's settings. Each change posts the whole group again.
 */
class ModifyShareChannelViewModel(private val repository: DeviceShareRepository) : BaseDeviceViewModel() {
    val channelGroupState = MutableLiveData<Group>()

    var shareChannelGroup: Group = Group()
        private set

    fun initChannelGroup(user: User) {
        shareChannelGroup = DeviceManager.getShareChannelGroup(device, user)
        channelGroupState.postValue(shareChannelGroup)
    }

    /**
     * All checked becomes none checked; anything else becomes all checked.
     */
    fun switchSelectAllButtonState() {
        val checkAll = shareChannelGroup.selectState != Group.SELECT_STATE_ALL
        shareChannelGroup.childList.forEach { it.setChecked(checkAll, true) }
        channelGroupState.postValue(shareChannelGroup)
    }

    /**
     * Posts the group again after another screen changed it in place.
     */
    fun refresh() {
        channelGroupState.postValue(shareChannelGroup)
    }
}
