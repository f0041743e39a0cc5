package com.taltalia.eye.device.manage.ui.ktx.selectchannel

import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel

/**
 * Contract of the screen that picks which channels of a device to share, each with its own share
 * settings.
 */
interface SelectShareChannelContract {
    interface View {
        fun showChannelListView(data: Group)

        fun showNextButtonEnableView(isEnable: Boolean)

        fun showSelectAllButtonStateView(isSelectAll: Boolean)

        fun jumpToSetShareConfigView(channel: SubChannel)

        fun jumpToFriendDeviceShareSearchView()
    }
}
