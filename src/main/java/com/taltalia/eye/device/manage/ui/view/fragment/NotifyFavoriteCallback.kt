/*
 * When a favorite is picked, asks the presenter to add this device to it as a channel and
 * dismisses the fragment's favorites popup in the completion block. This path checks no channel
 * limit.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.taltalia.eye.device.manage.ui.presenter.DeviceManagePresenter
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.listener.CallBackListener

internal class NotifyFavoriteCallback constructor(
        private val deviceManageFragment: DeviceManageFragment,
        private val device: Device,
) : CallBackListener<Favorites> {
    override fun onResult(item: Favorites) {
        (deviceManageFragment.p as DeviceManagePresenter).addFavoriteChannel(device, item
        ) { deviceManageFragment.favoritePopWindow.dismiss() }
    }
}
