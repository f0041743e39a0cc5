/*
 * Lists alarm voice files by name and highlights the one whose name equals channel. Tapping a row
 * makes that file the selection, redraws every row and passes the file to listener. setData
 * replaces the list and the selection together.
 */
package com.taltalia.eye.play.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.core.databinding.ItemSelectLinkBroadcastBinding
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

class linkDeviceBroadcastAdapter(
    private var myData: List<QvDeviceAlarmVoiceInfo.File>,
    private var channel: String,
    private val listener: (QvDeviceAlarmVoiceInfo.File) -> Unit) :
    RecyclerView.Adapter<linkDeviceBroadcastAdapter.ViewHolder>() {
    data class ViewHolder(
        val binding: ItemSelectLinkBroadcastBinding
    ) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            ItemSelectLinkBroadcastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(v)
    }

    private fun selectPosition() {
        myData.forEachIndexed { index, file -> }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = myData[position]
        holder.binding.apply {
            tvItemDevice.text = myData[position].name
            // Selection is matched by name, so every file sharing that name is highlighted.
            llMain.isSelected = data.name == channel
            llMain.setOnClickListener {
                // The selection is stored before notifyDataSetChanged so the redraw shows it, and
                // the listener runs only after that.
                channel = data.name
                notifyDataSetChanged()
                listener(data)
            }
        }
    }

    override fun getItemCount(): Int = myData.size

    fun setData(myData: List<QvDeviceAlarmVoiceInfo.File>, channel: String) {
        this.myData = myData
        this.channel = channel
        notifyDataSetChanged()
    }
}
