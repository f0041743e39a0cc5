/*
 * Turns each disk in a QvDeviceStorageInfo into one row. A disk that is present shows its name,
 * its free and total space, and an arrow, and a tap on it goes to the callback. A missing disk
 * shows only its slot number and the no-disk text, and it cannot be clicked. updateData swaps the
 * list contents in place and redraws every row.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcItemStorageBinding
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo

class DeviceStorageListAdapter(
    private val storageInfo: QvDeviceStorageInfo,
    private val onItemClickListener: (QvDeviceStorageInfo.Hdd) -> Unit
) : RecyclerView.Adapter<DeviceStorageListAdapter.ViewHolder>() {

    data class ViewHolder(val binding: DcItemStorageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DcItemStorageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows follow hddList order and the label is 1-based, so position 0 shows "[1]".
        val item = storageInfo.hddList[position]

        holder.binding.ovItem.apply {
            if (item.isExist) {
                setClickListener { onItemClickListener(item) }
                setName("[${position + 1}]   ${item.name}")
                setNameEnd(DeviceHelper.getInstance().getStorageSpaceSize(item.free, item.total))
                setShowArrow(true)
            } else {
                // Row views are reused, so the listener has to be cleared here. Otherwise a slot
                // with no disk could keep the click action of an earlier disk.
                setClickListener(null)
                setName("[${position + 1}]")
                setNameEnd(R.string.key_no_hhd)
                setShowArrow(false)
            }
        }
    }

    override fun getItemCount(): Int = storageInfo.hddList.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(info: QvDeviceStorageInfo) {
        // The first list object is kept and refilled, so getItemCount and onBindViewHolder read
        // the new entries.
        storageInfo.hddList.clear()
        storageInfo.hddList.addAll(info.hddList)
        notifyDataSetChanged()
    }
}
