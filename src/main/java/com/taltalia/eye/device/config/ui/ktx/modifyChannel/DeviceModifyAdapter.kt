/*
 * Shows a list of ModifyDataInfo entries as rows, each with a channel name and a thumbnail loaded
 * by Glide, and passes row taps to one registered listener with the channel name and number.
 * onCreateViewHolder stores the parent's context, and onBindViewHolder needs that context to start
 * the image load. notifySetData swaps in a whole new list and redraws every row.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.taltalia.core.R
import com.taltalia.eye.device.config.databinding.DeviceItemModifyChannelViewBinding
import com.taltalia.eye.device.config.ui.ktx.modifyChannel.info.ModifyDataInfo

class DeviceModifyAdapter(
    private var deviceChannelList: MutableList<ModifyDataInfo>,
) : RecyclerView.Adapter<DeviceModifyAdapter.ViewHolder>() {
    /**
     * Set by the first onCreateViewHolder call; while it is still null, the image load in binding
     * is skipped.
     */
    private var mContext: Context? = null
    private var onItemClickListener: OnItemClickListener? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = deviceChannelList[position]
        val channelName = info.channelName
        val imPath = info.filePath
        with(holder.binding) {
            tvName.text = channelName
            // Memory and disk caching are both turned off, so each bind reads the image from its
            // path again instead of from a cache. A failed load shows a colour resource instead.
            mContext?.let {
                Glide.with(it)
                    .load(imPath)
                    .error(R.color.public_text_hint_white)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imgView)
            }
            clView.setOnClickListener {
                // A null name or number is passed as an empty string, so the listener never
                // receives null.
                onItemClickListener?.onItemClick(channelName ?: "", info.channelNo ?: "")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val binding = DeviceItemModifyChannelViewBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return deviceChannelList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifySetData(deviceChannelList: MutableList<ModifyDataInfo>) {
        // Keeps the caller's list object itself, not a copy, so later changes the caller makes to
        // it show in the rows on the next redraw.
        this.deviceChannelList = deviceChannelList
        this.notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(channelName: String, channelNo: String)
    }

    data class ViewHolder(val binding: DeviceItemModifyChannelViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
