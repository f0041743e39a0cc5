/*
 * Lists alarm voice files as single-choice rows, tracking the selection by the file name held in
 * channel. A tap stores the tapped file's name, rebinds every row so only matching rows show as
 * selected, and passes the file to listener. setData replaces the list and the selected name
 * together.
 */
package com.taltalia.eye.device.manage.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.core.databinding.ItemSelectLinkBroadcastBinding
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

class linkDeviceVoiceAdapter(private var myData: MutableList<QvDeviceAlarmVoiceInfo.File>, private var channel: String,private val listener: (QvDeviceAlarmVoiceInfo.File) -> Unit) :
	RecyclerView.Adapter<linkDeviceVoiceAdapter.ViewHolder>() {

	data class ViewHolder(val binding: ItemSelectLinkBroadcastBinding) : RecyclerView.ViewHolder(binding.root)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding = ItemSelectLinkBroadcastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ViewHolder(binding)
	}



	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		var info = myData[position]
		holder.binding.apply {
			tvItemDevice.text = myData[position].name
			// Selection is a name comparison, so every row with the same name as channel shows as
			// selected.
			llMain.isSelected = info.name == channel
			llMain.setOnClickListener {
				channel = info.name
				// A full refresh is needed so the previously selected row is redrawn unselected.
				notifyDataSetChanged()
				listener.invoke(info)
			}
		}
	}



	override fun getItemCount() = myData.size

	/**
	 * Replaces both the data and the selected name, then redraws every row.
	 */
	@SuppressLint("NotifyDataSetChanged")
	fun setData(myData:MutableList<QvDeviceAlarmVoiceInfo.File>,channel:String) {
		this.myData = myData
		this.channel = channel
		notifyDataSetChanged()
	}
	private fun selectPosition() {
		for (i in myData.indices) {
			val file = myData[i]
		}
	}

}
