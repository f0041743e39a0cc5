/*
 * Shows config keys as single-choice buttons. Each list entry pairs a key with a selected flag.
 * Binding picks the background from the flag and shows the text after the key's first underscore.
 * Tapping an unselected button makes it the only selected entry, redraws the whole list, then
 * passes its key to the registered listener. Tapping the selected one does nothing.
 */
package com.taltalia.eye.setting.ui.sms.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemSmsConfigViewBinding

/**
 * The list is changed in place on selection, so the caller's list sees the new flags too.
 */
class DeviceSmsConfigAdapter(private var smsConfigList: MutableList<Pair<String, Boolean>>) :
    RecyclerView.Adapter<DeviceSmsConfigAdapter.SmsConfigViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    class SmsConfigViewHolder(val binding: ItemSmsConfigViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsConfigViewHolder {
        val binding = ItemSmsConfigViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return SmsConfigViewHolder(binding)
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(
        holder: SmsConfigViewHolder,
        position: Int
    ) {
        val smsConfigItem = smsConfigList[position]
        if (smsConfigItem.second) {
            holder.binding.tvName.setBackgroundResource(R.drawable.publico_shape_round_rect_unpressed)
        } else {
            holder.binding.tvName.setBackgroundResource(R.drawable.publico_shape_round_rect_disable)
        }
        // Keys must contain an underscore. For "a_Email" the label is "Email", and any parts after
        // a second underscore are dropped.
        val showProps = smsConfigItem.first.split("_")
        holder.binding.tvName.text = showProps[1]
        holder.binding.tvName.setOnClickListener {
            if (smsConfigList[position].second) {
                return@setOnClickListener
            }
            notifyItemData(position)
            onItemClickListener?.onItemClick(smsConfigList[position].first)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyItemData(position: Int) {
        // For example, flags [false, true, false] with position 0 become [true, false, false].
        for (index in 0 until smsConfigList.size) {
            if (index == position) {
                smsConfigList[index] = Pair(smsConfigList[index].first, true)
            } else {
                smsConfigList[index] = Pair(smsConfigList[index].first, false)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return smsConfigList.size
    }

    interface OnItemClickListener {
        fun onItemClick(configKey:String)
    }

    /**
     * Replaces the backing list, so later selections change this new list.
     */
    fun notifyDataChange(smsConfigList: MutableList<Pair<String, Boolean>>) {
        this.smsConfigList = smsConfigList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
