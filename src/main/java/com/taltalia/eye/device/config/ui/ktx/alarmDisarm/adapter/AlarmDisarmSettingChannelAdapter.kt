/*
 * Lists SubChannels as checkbox rows whose icon mirrors isOpenStatus. Tapping a row flips that
 * flag in the bean itself, redraws the icon in place and notifies an optional listener, so the
 * caller reads the selection straight from its own list. The last row gets no divider.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.entity.subDevices.SubChannel

class AlarmDisarmSettingChannelAdapter :
    BaseQuickAdapter<SubChannel, BaseViewHolder>(R.layout.item_disarm_channel_view) {
    lateinit var clickListener: OnTimeClickListener

    override fun convert(holder: BaseViewHolder, bean: SubChannel) {
        val ivChannel: ImageView = holder.getView(R.id.iv_channel)
        val tvChannelName: TextView = holder.getView(R.id.tv_channel_name)
        val llDataView: LinearLayout = holder.getView(R.id.ll_data_view)
        val lineView: View = holder.getView(R.id.view_line)

        tvChannelName.text = bean.name
        // The icon is set on every bind, because recycled views keep the previous channel's image
        // otherwise.
        if (bean.isOpenStatus) {
            ivChannel.setImageResource(R.drawable.btn_checkbox_pre)
        } else {
            ivChannel.setImageResource(R.drawable.btn_checkbox_n)
        }
        // The whole row is the tap target. The bean is changed and the icon redrawn directly, with
        // no adapter notify, so only this row changes.
        llDataView.setOnClickListener {
            bean.isOpenStatus = !bean.isOpenStatus
            if (bean.isOpenStatus) {
                ivChannel.setImageResource(R.drawable.btn_checkbox_pre)
            } else {
                ivChannel.setImageResource(R.drawable.btn_checkbox_n)
            }
            // Without this check, a tap before any listener is assigned would throw
            // UninitializedPropertyAccessException.
            if (::clickListener.isInitialized) {
                clickListener.onClick()
            }
        }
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
