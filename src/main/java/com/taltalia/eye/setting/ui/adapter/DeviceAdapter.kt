/*
 * RecyclerView adapter that shows one row per DeviceInfo, with the device name and the favorite
 * count in parentheses. A row click reports the device's name and cId to the OnItemClickListener.
 * notifyData swaps in a new list and redraws every row.
 */
package com.taltalia.eye.setting.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.setting.databinding.ItemListViewBinding
import com.taltalia.eye.setting.ui.model.DeviceInfo

class DeviceAdapter(
    private var deviceList: List<DeviceInfo>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<DeviceAdapter.ViewHolder>(){

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val deviceInfo = deviceList[position]
        holder.binding.tvDeviceName.text = deviceInfo.deviceName

        // A null favoriteList shows blank text, while an empty list shows "(0)".
        if (deviceInfo.favoriteList == null) {
            holder.binding.tvCollectNum.text = ""
        } else {
            // For example, a list with three favorites shows "(3)".
            holder.binding.tvCollectNum.text =  "(" + deviceInfo.favoriteList?.size.toString() + ")"
        }

        // The click listener is set again on each bind, so it always reports the device currently
        // bound to this holder.
        holder.binding.clAll.setOnClickListener {
            listener.onClick(deviceInfo.deviceName, deviceInfo.cId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ItemListViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun getItemCount(): Int = deviceList.size

    data class ViewHolder(val binding: ItemListViewBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun notifyData(deviceList: List<DeviceInfo>) {
        this.deviceList = deviceList
        /**
         * Redraws every row with no diffing, so even a one-item change rebinds the whole list.
         */
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onClick(name: String, cid: String)
    }
}
