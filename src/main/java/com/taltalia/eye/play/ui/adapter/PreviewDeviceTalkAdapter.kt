/*
 * Shows a list of Device entries by deviceName in a RecyclerView built with view binding. A tap
 * stores the tapped device's name in channel, redraws every row and then passes the device to the
 * listener. setData swaps in a new list and channel at once and also redraws.
 */
package com.taltalia.eye.play.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.core.databinding.ItemSelectPlayTalkBinding
import com.taltalia.eye.publico.entity.Device

class PreviewDeviceTalkAdapter(private var myData: List<Device>,private var channel: String,private val listener: (Device) -> (Unit)) :
    RecyclerView.Adapter<PreviewDeviceTalkAdapter.ViewHolder>() {
    data class ViewHolder(val binding: ItemSelectPlayTalkBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemSelectPlayTalkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Held in the click closure so the tap reports the device bound to this row.
        val device = myData[position]
        holder.binding.apply {
            tvItemDevice.text = myData[position].deviceName
            llMain.setOnClickListener {
                // The tapped device's name becomes the current channel before rows are redrawn and
                // before the listener is called.
                channel = device.deviceName
                notifyDataSetChanged()
                listener.invoke(device)
            }

        }

    }

    /**
     * Row count tracks the current list; an empty list shows nothing.
     */
    override fun getItemCount() = myData.size

    private fun selectPosition(){
        for (i in 0 until myData.size) {
            val deviceChannelBean = myData[i]
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(myData: List<Device>,channel: String){
        // The list reference is kept as given, and channel is overwritten together with it.
        this.myData = myData
        this.channel = channel
        notifyDataSetChanged()
    }


}
