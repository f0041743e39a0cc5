/*
 * Shows a list of channel strings with a check mark on one selected row. Each row displays the
 * text after the first ':' if there is one, and the whole string otherwise. A tap marks that row
 * as selected, reports the raw string and its position to block, and redraws all rows. setData
 * replaces the list and chooses the selected row by matching displayed names against nameEnd.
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
class DeviceSelectChannelListAdapter(
    private var mPosition: Int = 0,
    private var videoList: List<String>, //item集合
    private var nameEnd: String,//图标固定
    private val block: (String, Int) -> Unit
) : RecyclerView.Adapter<DeviceSelectChannelListAdapter.DeviceVideoViewHolder>() {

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
        // split(":")[1] takes the second segment, so "ch:Front" shows "Front" and "a:b:c" shows
        // "b".
        if (videoList[position].contains(":")) {
            holder.binding.ovItem.setName(videoList[position].split(":")[1])
        } else {
            holder.binding.ovItem.setName(videoList[position])
        }
        if (position == mPosition) {
            // Icon 0 clears the check, which recycled rows need once the selection moves.
            holder.binding.ovItem.setEndIcon(R.drawable.check_sign)
        } else {
            holder.binding.ovItem.setEndIcon(0)
        }
        // position is captured at bind time; notifyDataSetChanged rebinds every row, so the
        // previously checked row loses its check.
        holder.binding.ovItem.setOnClickListener {
            mPosition = position
            block(videoList[position], position)
            notifyDataSetChanged()
        }
    }

    /**
     * The first entry whose displayed name equals nameEnd wins; if none matches, the mPosition
     * passed to setData stays selected.
     */
    private fun selectPosition() {
        for (i in videoList.indices) {
            var curName = videoList[i]
            if (curName.contains(":")) {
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

    fun setData(
        mPosition: Int,
        videoList: List<String>,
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
