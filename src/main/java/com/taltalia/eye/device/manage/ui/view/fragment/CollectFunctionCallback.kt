/*
 * Handles a result string from the favorites flow by first refusing the add when the favorites
 * list already holds 32 entries. Otherwise it asks the presenter to add a favorite from that
 * string. It then either reports the 256-channel limit for the returned favorite or adds this
 * device to it as a channel.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.ui.presenter.DeviceManagePresenter
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.listener.CallBackListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils

internal class CollectFunctionCallback constructor(
        private val deviceManageFragment: DeviceManageFragment,
        private val device: Device?,
) : CallBackListener<String> {
    override fun onResult(t: String) {
        // The check uses >=, so with 32 favorites a further add is refused with a toast, while
        // with 31 it proceeds.
        if (DeviceManager.getFavoriteList().size >= 32) {
            ToastUtils.showS(R.string.key_device_collect_max)
            return
        }
        (deviceManageFragment.p as DeviceManagePresenter).addFavorite(t, object : CallBackListener<Favorites> {
            override fun onResult(item: Favorites) {
                // Only an exact count of 256 channels triggers the limit message, built by
                // formatting the string resource with 256; the popup is dismissed only on this
                // branch.
                if (item.channelList.size == 256) {
                    deviceManageFragment.showMessage(
                            String.format(
                                    deviceManageFragment.getString(R.string.key_device_collect_channel_max), 256
                            )
                    )
                    deviceManageFragment.favoritePopWindow.dismiss()
                }else {
                    (deviceManageFragment.p as DeviceManagePresenter).addFavoriteChannel(device, item) {
                        deviceManageFragment.showMessage(R.string.taltalia_key_collection_success)
                    }
                }
            }
        })
    }
}
