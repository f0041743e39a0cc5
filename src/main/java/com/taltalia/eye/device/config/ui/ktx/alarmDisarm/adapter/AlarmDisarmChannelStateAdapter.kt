/*
 * Shows each SubChannel's name in a plain row, with a divider under every row except the last.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.entity.subDevices.SubChannel

class AlarmDisarmChannelStateAdapter :
    BaseQuickAdapter<SubChannel, BaseViewHolder>(R.layout.item_disarm_channel_state_view) {
    lateinit var clickListener: OnTimeClickListener

    override fun convert(holder: BaseViewHolder, bean: SubChannel) {
        val tvChannelName: TextView = holder.getView(R.id.tv_channel_name)
        val lineView: View = holder.getView(R.id.view_line)
        val ivState: ImageView = holder.getView(R.id.iv_state)
        val name = bean.name
        tvChannelName.text = name

        // The divider depends only on position. With three channels, positions 0 and 1 show it and
        // position 2 hides it, so the list has no trailing line.
        if (holder.layoutPosition == data.size - 1) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }
    }

    interface OnTimeClickListener {
        fun onClick()
    }
}
