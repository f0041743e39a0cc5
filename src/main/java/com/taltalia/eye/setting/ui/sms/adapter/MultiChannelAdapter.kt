/*
 * Lists per-channel SMS alarm records, each with an enable checkbox, a "device name : channel"
 * label and a follow-device or custom type text. Ticking the checkbox flips the record's
 * channelEnable between 1 and 0 on the response object itself, redraws that row and reports the
 * position through checkBlock. Tapping the row reports its position and label through itemBlock.
 */
package com.taltalia.eye.setting.ui.sms.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemMultiChannelViewBinding
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp

class MultiChannelAdapter(
    private var channelList: List<QvSMSAlarmMultiChannelResp>,
    private val checkBlock: ((Int) -> Unit),
    private val itemBlock: ((Int, String) -> Unit)
) : RecyclerView.Adapter<MultiChannelAdapter.MultiViewHolder>() {
    private lateinit var mContext:Context
    class MultiViewHolder(val binding: ItemMultiChannelViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiViewHolder {
        /**
         * Kept from the parent so setTimeConfigType can load strings during binding, which always
         * follows creation.
         */
        mContext = parent.context
        val binding = ItemMultiChannelViewBinding.inflate(
            LayoutInflater.from(mContext),
            parent, false
        )
        return MultiViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MultiViewHolder, position: Int) {
        val resp = channelList[position]
        holder.binding.cbTime.isChecked = resp.channelEnable == 1
        val device = DeviceManager.getDeviceMap()[resp.deviceId]
        // If the device id is not in the device map, the template prints "null", for example "null
        // : 2".
        val channelItem = "${device?.deviceName} : ${resp.channelNo}"
        holder.binding.tvChannel.text = channelItem
        holder.binding.tvType.text = setTimeConfigType(resp.timeConfigType)
        holder.binding.cbTime.setOnClickListener {
            // Any value other than 1 is treated as off, so it becomes 1.
            if (resp.channelEnable == 1) {
                resp.channelEnable = 0
            } else {
                resp.channelEnable = 1
            }
            notifyItemChanged(position)
            checkBlock(position)
        }

        holder.itemView.setOnClickListener {
            itemBlock(position, channelItem)
        }

    }

    private fun setTimeConfigType(timeConfigType: Int) : String {
        // Only type 1 means follow device; every other value, including 0, is shown as custom.
        return if (timeConfigType == 1) {
            mContext.getString(R.string.key_follow_device)
        } else
            mContext.getString(R.string.key_custom_device)
    }

    override fun getItemCount(): Int {
        return channelList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(channelList: List<QvSMSAlarmMultiChannelResp>) {
        this.channelList = channelList
        notifyDataSetChanged()
    }
}
