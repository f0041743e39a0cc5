/*
 * Shows each alarm event as a row with its name and passes clicks, with the item and its position,
 * to the caller's listener. A null list shows zero rows. setData replaces the list and redraws
 * every row.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.config.databinding.DeviceItemAlarmEventBinding
import com.taltalia.qvlib.util.ClickFilter

class DeviceAlarmEventAdapter(
    var list: List<AlarmEvent>?,
    var listener: ((AlarmEvent, Int) -> Unit)
) : RecyclerView.Adapter<DeviceAlarmEventAdapter.ViewHolder>() {

    data class ViewHolder(val binding: DeviceItemAlarmEventBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DeviceItemAlarmEventBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so this early return only guards a list that
        // turns null between calls.
        val item = list?.get(position) ?: return
        val binding = holder.binding
        binding.ovAlarmEvent.setName(item.eventName)
        // The listener is set again on every bind, so a recycled holder reports its current item
        // and the position it was bound at.
        binding.ovAlarmEvent.setOnClickListener {
            // A click is dropped when ClickFilter, keyed on this view's id, rejects it.
            if (ClickFilter.filter(binding.ovAlarmEvent.id)) return@setOnClickListener
            listener(item, position)
        }
    }

    override fun getItemCount() = list?.size ?: 0

    fun setData(list: List<AlarmEvent>?) {
        this.list = list
        notifyDataSetChanged()
    }
}
