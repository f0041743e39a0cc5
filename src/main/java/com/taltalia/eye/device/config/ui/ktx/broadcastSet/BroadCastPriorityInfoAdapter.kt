/*
 * Binds each broadcast priority entry to a list row that shows the entry's name next to its
 * numeric priority.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent

class BroadCastPriorityInfoAdapter : BaseQuickAdapter<DeviceBroadCastPriorityContent.BroadcastPriority, BaseViewHolder>(R.layout.dc_priority_item_layout) {
    override fun convert(
        baseViewHolder: BaseViewHolder,
        item: DeviceBroadCastPriorityContent.BroadcastPriority
    ) {
        val index = baseViewHolder.getView<TextView>(R.id.tv_index)
        val tvItem = baseViewHolder.getView<TextView>(R.id.tv_item)
        val menu = baseViewHolder.getView<ImageView>(R.id.iv_menu)
        tvItem.text = item.name
        // The priority is converted to a string because TextView text takes a CharSequence. For
        // example, priority 3 is shown as "3".
        index.text = item.priority.toString()
        menu.setOnClickListener{
        }
    }
}
