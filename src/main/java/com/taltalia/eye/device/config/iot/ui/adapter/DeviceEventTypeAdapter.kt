/*
 * Lists alarm event types, each paired with an on/off flag, and shows a switch image for each.
 * Names come from AlarmHelper using the context captured when views are created. Clicks are
 * reported to block with the current flag, the event type id and the position. The adapter never
 * changes eventTypePair itself, so the caller updates the pair and then calls
 * notifyItemSetChangedData to redraw.
 */
package com.taltalia.eye.device.config.iot.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.ItemEventTypeViewBinding
import com.taltalia.eye.publico.helper.AlarmHelper

/**
 * 概述：设置通道的报警事件适配器
 *
 *
 */
class DeviceEventTypeAdapter(val eventTypePair: ArrayList<Pair<Int, Boolean>>, val block: (Boolean, Int, Int) -> Unit): RecyclerView.Adapter<DeviceEventTypeAdapter.ViewHolder>() {
    /**
     * Filled in onCreateViewHolder, which always runs before onBindViewHolder reads it.
     */
    private var mContext: Context? = null
    /**
     * While false, binding skips the switch image, and a recycled view keeps whatever image it
     * last showed.
     */
    private var isCliable = true

    class ViewHolder(val binding: ItemEventTypeViewBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceEventTypeAdapter.ViewHolder {
        mContext = parent.context
        return ViewHolder(
            ItemEventTypeViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: DeviceEventTypeAdapter.ViewHolder, position: Int) {
        val data = eventTypePair[position]
        val name = AlarmHelper.getInstance().getAlarmEventName(mContext, data.first)
        holder.binding.cbPushSwitch.text = name
        if (isCliable) {
            when(data.second) {
                true -> holder.binding.imgBtn.setImageResource(R.drawable.alarmmangement_btn_on)
                else -> holder.binding.imgBtn.setImageResource(R.drawable.alarmmangement_btn_off)
            }
        }
        holder.binding.clView.setOnClickListener {
            // Sends the flag as of this bind. After the list changes, the row must be rebound so
            // the next click reports the new value.
            block(data.second, data.first, position)
        }
    }

    override fun getItemCount(): Int {
        return eventTypePair.size
    }

    /**
     * The flag is adapter-wide, so it also affects every later bind of other rows, not just this
     * position.
     */
    fun notifyItemSetChangedData(position: Int, isCliable: Boolean) {
        this.isCliable = isCliable
        notifyItemChanged(position)
    }
}
