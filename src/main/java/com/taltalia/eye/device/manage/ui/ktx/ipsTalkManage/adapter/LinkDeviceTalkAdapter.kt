/*
 * Shows a list of SubChannel rows for single selection. Selection is tracked by the row's label
 * text, not by its position. Tapping a row saves its label, redraws every row, and passes the
 * SubChannel to the listener. The row whose label equals the saved text shows the arrow, so two
 * rows with the same label would both show it.
 */
package com.taltalia.eye.device.manage.ui.ktx.ipsTalkManage.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.manage.databinding.ItemSelectLinkTalkBinding
import com.taltalia.eye.publico.entity.subDevices.SubChannel

class linkDeviceTalkAdapter(
    private var myData: List<SubChannel>,
    private var channel: String,
    private val listener: (SubChannel) -> Unit
) : RecyclerView.Adapter<linkDeviceTalkAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectLinkTalkBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subChannel = myData[position]
        holder.binding.apply {
            // Only a non-IoT channel whose device is neither VDP nor IPC gets the device-name
            // prefix. For example, device "Gate" with channel "CH1" shows "Gate:CH1".
            if (!subChannel.isIotDevice && !subChannel.getDevice().isVdpDevice && !subChannel.getDevice().isIpcDevice) {
                tvItemDevice.text = subChannel.getDevice().deviceName + ":" + subChannel.name
            } else {
                tvItemDevice.text = myData[position].name
            }
            llMain.setOnClickListener {
                // The displayed label becomes the selection key, which the arrow check below
                // compares against.
                channel = tvItemDevice.text.toString()
                notifyDataSetChanged()
                listener(subChannel)
            }
        }
        // Visibility is set in both branches because a recycled holder keeps the previous row's
        // arrow state.
        if (holder.binding.tvItemDevice.text.toString() == channel) {
            holder.binding.deviceIvRightArrow.visibility = View.VISIBLE
        } else {
            holder.binding.deviceIvRightArrow.visibility = View.GONE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(myData: List<SubChannel>, channel: String) {
        this.myData = myData
        this.channel = channel
        notifyDataSetChanged()
    }

    private fun selectPosition() {
        val size = myData.size
        for (i in 0 until size) {
            val bean = myData[i]
        }
    }

    override fun getItemCount(): Int {
        return myData.size
    }

    data class ViewHolder(val binding: ItemSelectLinkTalkBinding) : RecyclerView.ViewHolder(binding.root)
}
