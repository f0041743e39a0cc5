/*
 * Shows a device's alarm voice files as a RecyclerView list, one row per file name. The row whose
 * index equals alarmlink gets the selection icon. Every other row gets an icon chosen by the
 * file's extension. A row tap passes its position to itemClick, and setData swaps in both the list
 * and the selected index together.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.actions

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemAlarmVoiceViewBinding
import com.taltalia.eye.publico.entity.Device
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

class DeviceAlarmSirenVoiceAdapter(
    var device: Device?,
    var alarmList: MutableList<QvDeviceAlarmVoiceInfo.File>?,
    var itemClick: (Int) -> Unit,
    var longClick: (String,Int) -> Unit,
    var playClick: (String,Boolean) -> Unit
) :
    RecyclerView.Adapter<DeviceAlarmSirenVoiceAdapter.ViewHolder>() {
    var alarmlink = 0
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = alarmList?.get(position)
        if (file != null) {
            // Shows the text before the first dot: "door.bell.pcm" becomes "door", and a name with
            // no dot is shown whole.
            file.name?.let { holder.binding.tvName.text = it.split(".")[0] }
        }
        // An alarmlink that matches no index, for example -1, leaves every row in the else branch,
        // so nothing is shown as selected.
        if (alarmlink == position) {
            holder.binding.rlPlay.setVisibility(View.GONE)
            holder.binding.imgVoice.setVisibility(View.VISIBLE)
            holder.binding.imgVoice.setImageResource(R.drawable.icon_manual_select)
        } else {
            holder.binding.rlPlay.setVisibility(View.GONE)
            holder.binding.lvVoiceDownload.setVisibility(View.GONE)
            holder.binding.imgPlay.setVisibility(View.GONE)
            holder.binding.imgVoice.setVisibility(View.VISIBLE)
            if (file != null) {
                file.name?.let { name ->
                    val suffix = name.split(".").getOrNull(1) ?: ""
                    if (!TextUtils.isEmpty(suffix) && suffix.endsWith("pcm",true)) {
                        holder.binding.imgVoice.setImageResource(R.drawable.icon_alarm_custom_voice_setting)
                    } else {
                        holder.binding.imgVoice.setImageResource(R.drawable.icon_alarm_voice_setting)
                    }
                }
            }
        }
        // A new listener is attached on every bind, and it captures the position at bind time. The
        // tap is dropped whenever ClickFilter.filter() returns true.
        holder.itemView.setOnClickListener {
            if (ClickFilter.filter()) {
                return@setOnClickListener
            }
            itemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemAlarmVoiceViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return alarmList?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        alarmlink: Int,
        alarmList: MutableList<QvDeviceAlarmVoiceInfo.File>?
    ) {
        this.alarmlink = alarmlink
        this.alarmList = alarmList
        // Rebinds every row, since a change of selection can move the icon between any two rows.
        notifyDataSetChanged()
    }

    data class ViewHolder(val binding: ItemAlarmVoiceViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
