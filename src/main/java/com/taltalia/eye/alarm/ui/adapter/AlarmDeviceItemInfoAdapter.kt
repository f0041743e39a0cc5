package com.taltalia.eye.alarm.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.alarm.R
import com.taltalia.eye.publico.entity.subDevices.SubChannel

/**
 * The channels of a cloud device under its row in the alarm message list; tapping one searches
 * that channel's alarms.
 */
class AlarmDeviceItemInfoAdapter : BaseQuickAdapter<SubChannel, BaseViewHolder>(R.layout.alarm_item_device_channel_info) {

    override fun convert(helper: BaseViewHolder, bean: SubChannel) {
        helper.getView<TextView>(R.id.tv_channel_name).text = bean.name
        val ivDeviceType = helper.getView<ImageView>(R.id.iv_device_type)
        if (bean.isShowOnline) {
            ivDeviceType.setImageResource(R.drawable.devicelist_icon_channelonline)
        } else {
            ivDeviceType.setImageResource(R.drawable.devicelist_icon_channel)
        }
        // Rows are reused, so the divider is set both ways; the last row has none.
        helper.getView<View>(R.id.view_line).visibility =
            if (helper.layoutPosition == data.size - 1) View.GONE else View.VISIBLE
    }
}
