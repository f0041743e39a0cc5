/*
 * Shows each NVR channel by name in a list row. Tapping a row opens
 * DeviceLightSettingControlActivity for that channel, passing its cid, number, name and an "NVR"
 * type as intent extras.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting.adapter

import android.content.Intent
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity
import com.taltalia.eye.publico.entity.Channel

class NvrSelectChannelAdapter :
    BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.item_nvr_select_channel)
{
    override fun convert(baseViewHolder: BaseViewHolder, channel: Channel) {
        baseViewHolder.setText(R.id.tv_item_device, channel.chanName)
        baseViewHolder.getView<LinearLayout>(R.id.ll_main).setOnClickListener { v ->
            val intent = Intent(v.context, DeviceLightSettingControlActivity::class.java)
            intent.putExtra("intent_device_uid", channel.cid)
            // The target gets both a zero-based index and the raw channel number, so a channelNo
            // of 3 is sent as index 2 and DevChNo 3.
            intent.putExtra("index", channel.channelNo - 1)
            intent.putExtra("DevChNo", channel.channelNo)
            intent.putExtra("type", "NVR")
            intent.putExtra("title", channel.chanName)
            mContext.startActivity(intent)
        }
    }
}
