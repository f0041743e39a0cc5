/*
 * Binds each scheduled-broadcast record to one option row, with the broadcast name as the main
 * text and its date range as the subtitle.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.widget.item.MyOptionView
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent

class BroadCastInfoAdapter :
    BaseQuickAdapter<DeviceBroadCastListContent.Scheduledbroadcast.Record, BaseViewHolder>(R.layout.device_item_alarm_event) {
    override fun convert(baseViewHolder: BaseViewHolder, item: DeviceBroadCastListContent.Scheduledbroadcast.Record) {
        val ovItem = baseViewHolder.getView<MyOptionView>(R.id.ov_alarm_event)
        ovItem.setName(item.broadcast_name)
        // The "start - end" subtitle is shown only when both dates are non-empty. If either is
        // null or empty, the subtitle is cleared so a recycled row does not keep the previous
        // record's range.
        if (!TextUtils.isEmpty(item.start_date) && !TextUtils.isEmpty(item.end_date)) {
            ovItem.setSubName("${item.start_date} - ${item.end_date}")
        } else {
            ovItem.setSubName("")
        }
    }
}
