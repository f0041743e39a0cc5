/*
 * Works like the string-based channel list, but over DeviceVideoConfigurationChannel items. Each
 * row's name comes from the item's id, using the text after the first ':' when there is one, and
 * items whose isSupport is false are shown greyed and disabled. A tap stores the row as selected,
 * reports the id and position to block, and rebinds every row. setData swaps in a new list and
 * reselects a row by comparing displayed names with nameEnd.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDeviceItemVideoBinding

/**
 * 选择通道页面列表adapter
 */
class DeviceSelectChannelListNewAdapter(
    private var mPosition: Int = 0,
    private var videoList: List<DeviceVideoConfigurationChannel>, //item集合
    private var nameEnd: String,//图标固定
    private val block: (String, Int) -> Unit
) : RecyclerView.Adapter<DeviceSelectChannelListNewAdapter.DeviceVideoViewHolder>() {

    private var mContext: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceVideoViewHolder {
        mContext = parent.context
        return DeviceVideoViewHolder(
            DcDeviceItemVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DeviceVideoViewHolder, position: Int) {
        // For the id "cam:Channel2" the row shows "Channel2"; only the second ':'-separated
        // segment is used.
        if (videoList[position].id.contains(":")) {
            holder.binding.ovItem.setName(videoList[position].id.split(":")[1])
        } else {
            holder.binding.ovItem.setName(videoList[position].id)
        }
        // Only the row at mPosition gets check_sign; 0 removes the icon from recycled rows.
        if (position == mPosition) {
            holder.binding.ovItem.setEndIcon(R.drawable.check_sign)
        } else {
            holder.binding.ovItem.setEndIcon(0)
        }
        // Both branches set the color and the enabled state, because a recycled view may still
        // carry the previous item's settings.
        if (!videoList[position].isSupport){
            holder.binding.ovItem.setNameColor(R.color.grey)
            holder.binding.ovItem.setEnabled(false)
        }else{
            holder.binding.ovItem.setNameColor(R.color.public_text)
            holder.binding.ovItem.setEnabled(true)
        }
        holder.binding.ovItem.setOnClickListener {
            mPosition = position
            // block receives the item's full id, including any "prefix:" part.
            block(videoList[position].id, position)
            notifyDataSetChanged()
        }
    }

    /**
     * Scans in list order and stops at the first name match; with no match, the mPosition given to
     * setData is kept, even if it points at an unsupported item.
     */
    private fun selectPosition() {
        for (i in videoList.indices) {
            var curName = videoList[i].id
            if (curName.contains(":")) {
                // Only the local name is stripped for comparison; the item ids are left as they are.
                curName = curName.split(":")[1]
            }
            if (curName == nameEnd) {
                mPosition = i
                break
            }
        }
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    /**
     * Replaces the list, then lets a nameEnd match override the given mPosition before redrawing.
     */
    fun setData(
        mPosition: Int,
        videoList: List<DeviceVideoConfigurationChannel>,
        nameEnd: String,
    ) {
        this.mPosition = mPosition
        this.videoList = videoList
        this.nameEnd = nameEnd
        selectPosition()
        notifyDataSetChanged()
    }

    data class DeviceVideoViewHolder(
        val binding: DcDeviceItemVideoBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
