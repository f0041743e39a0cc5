/*
 * Lists channels by number and shows an arrow on the row whose channelNo equals the selected
 * channel; taps report the tapped Channel. The selection is a channel number, not a position. A
 * tap does not move the arrow; the caller must pass the new list and channel to setData, which
 * rebinds every row.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.databinding.ItemSelectChannelBinding
import com.taltalia.eye.publico.entity.Channel

//通道选择Adapter
class SelectChannelAdapter(
    private var myData: List<Channel>,
    private var channel: Int,
    private val listener: (Channel) -> Unit
) :
    RecyclerView.Adapter<SelectChannelAdapter.ViewHolder>() {

    data class ViewHolder(val binding: ItemSelectChannelBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectChannelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel1 = myData[position]
        val binding = holder.binding
        // Shows the number as plain decimal text, e.g. channelNo 4 shows "4".
        binding.tvItemDevice.text = myData[position].channelNo.toString()
        binding.llMain.setOnClickListener {
            listener(channel1)
        }
        // Both branches set visibility because holders are recycled. Without GONE, a reused row
        // would keep an old arrow.
        if (channel1.channelNo == channel) {
            holder.binding.deviceIvRightArrow.visibility = View.VISIBLE
        } else {
            holder.binding.deviceIvRightArrow.visibility = View.GONE
        }
    }

    override fun getItemCount() = myData.size

    private fun selectPosition() {
        for (i in myData.indices) {
            if (myData[i].channelNo == channel) {
                channel = myData[i].channelNo
                break
            }
        }
    }

    /**
     * List and selection are replaced together, so the arrow always refers to the new data.
     */
    fun setData(myData: List<Channel>, channel: Int) {
        this.myData = myData
        this.channel = channel
        notifyDataSetChanged()
    }

}
