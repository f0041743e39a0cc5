/*
 * Binds favorite channels to list rows, picking a label from the channel's device kind, and
 * deletes a channel after a confirmation dialog. Tapping a row passes the item's index in the
 * adapter data to the OnTouchListener. Deleting depends on mPosition: when it is not -1, the
 * channel is removed from AppDatabase, the adapter data and the favorites group at that index in
 * DeviceManager's list, and the group is stored back into the favorite map. Otherwise only the
 * adapter data changes, and the OnItemClickListener is told the index.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifyFavorite

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2

/**
 * mPosition is an index into DeviceManager.getFavoriteList(), and -1 selects the in-memory-only
 * delete path.
 */
class FavoritesChannelAdapter(list: List<FavoritesChannel>, private var mPosition: Int) :
    BaseQuickAdapter<FavoritesChannel, BaseViewHolder>(R.layout.dm_item_favorite_channel, list) {

    private var onItemClickListener: OnItemClickListener? = null
    private var onTouchListener: OnTouchListener? = null

    override fun convert(helper: BaseViewHolder, item: FavoritesChannel) {
        // The index is worked out once per bind and captured by both click lambdas, so it is only
        // current as long as rows are rebound after the data changes.
        val itemPositionInfo = getItemPositionInfo(item)
        // VDP devices, and IoT devices that are not multi-IoT for their category, show the device
        // name alone.
        if (item.channel?.device?.isVdpDevice() == true ||
            (item.channel?.device?.isIotDevice() == true && item.channel?.device?.isMultiIotForCategory() != true)
        ) {
            helper.setText(R.id.tv_device_name, item.channel?.device?.deviceName)
        } else {
            // Plain single-lens IPC channels show only the channel name
            if (!item.channel.device.isIpcDevice || item.channel.device.isFishDevice || item.channel.device.isMultiIpcDevice) {
                // For example, device "Door" with channel "Lens 1" is shown as "Door:Lens 1".
                helper.setText(R.id.tv_device_name, item.channel.device.deviceName + ":" + item.channel?.name)
            } else {
                helper.setText(R.id.tv_device_name, item.channel?.name)
            }
        }
        helper.getView<View>(R.id.iv_delete).setOnClickListener { showDialog(itemPositionInfo, item) }
        helper.getView<View>(R.id.root_view).setOnClickListener { onTouchListener?.onTouch(itemPositionInfo) }
    }

    private fun getItemPositionInfo(channel: FavoritesChannel?): Int {
        if (channel == null || mData == null || mData.isEmpty()) {
            return -1
        }

        // indexOf compares with equals, so it returns the first equal entry, or -1 if none
        // matches.
        return mData.indexOf(channel)
    }

    private fun showDialog(item: Int, channel: FavoritesChannel) {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_delete_hint)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            if (mPosition != -1) {
                AppDatabase.deleteFavoritesChannel(
                    channel.favoritesId,
                    channel.uid,
                    channel.channelNo
                )
                data.remove(channel)
                // This throws if mPosition is past the end of the current favorite list.
                val favorites = DeviceManager.getFavoriteList()[mPosition]
                // Only the first entry with the same uid and channelNo is removed. The break must stay,
                // because removing inside a for-each and then continuing throws
                // ConcurrentModificationException.
                for (favoriteChannel in favorites.favoriteChannelList) {
                    if (favoriteChannel.uid == channel.uid && favoriteChannel.channelNo == channel.channelNo) {
                        favorites.favoriteChannelList.remove(favoriteChannel)
                        break
                    }
                }
                // The edited group is written back under its name so the map matches the list
                // entry.
                DeviceManager.getFavoriteMap()[favorites.favoritesName] = favorites
            } else {
                data.remove(channel)
                onItemClickListener?.delete(item)
            }
            // A full refresh rebinds every row, so each row's captured index matches the shortened
            // data again.
            notifyDataSetChanged()
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnTouchListener(listener: OnTouchListener) {
        this.onTouchListener = listener
    }

    interface OnItemClickListener {
        fun delete(position: Int)
    }

    interface OnTouchListener {
        fun onTouch(position: Int)
    }
}
