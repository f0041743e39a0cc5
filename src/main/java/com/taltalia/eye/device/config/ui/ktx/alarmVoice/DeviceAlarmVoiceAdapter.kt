/*
 * Shows a list of alarm voice files as RecyclerView rows and lets the user select, play or
 * long-press them. The host passes in the device, the file list and three callbacks, then calls
 * setData or setPlayStateUi, which both store the selected file name in alarmlink and redraw every
 * row. When a row is bound, its name is compared with alarmlink. The matching row shows play,
 * pause or download controls from the file's state. Every other row shows only an icon for a
 * read-only or custom file.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemAlarmVoiceViewBinding
import com.taltalia.eye.publico.entity.Device
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

/**
 * Each callback gets the file's full name, extension included. longClick also gets the row
 * position, and playClick also gets the file's readonly flag. A null alarmList gives zero rows.
 */
class DeviceAlarmVoiceAdapter(
    var device: Device?,
    var alarmList: List<QvDeviceAlarmVoiceInfo.File>?,
    var itemClick: (String) -> Unit,
    var longClick: (String, Int) -> Unit,
    var playClick: (String, Boolean) -> Unit
) : RecyclerView.Adapter<DeviceAlarmVoiceAdapter.ViewHolder>() {

    /**
     * Name of the selected file. Rows are matched by exact equality with
     * QvDeviceAlarmVoiceInfo.File.name, so one row is selected unless names repeat.
     */
    var alarmlink = ""

    data class ViewHolder(val binding: ItemAlarmVoiceViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemAlarmVoiceViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = alarmList?.get(position)
        item?.name?.let {
            // The extension is dropped, e.g. "alarm.wav" becomes "alarm"; only the text from the
            // last dot on is cut, and a name without a dot is shown whole.
            val dot = it.lastIndexOf('.')
            // The dot must be past index 0, so a name such as ".wav" keeps its leading dot and is
            // shown whole.
            holder.binding.tvName.text = if (dot > 0) it.substring(0, dot) else it
        }
        // 播放/暂停布局
        if (alarmlink == item?.name) {
            // The play area is shown only for IPC, multi-IPC or IoT devices, and a null device
            // counts as none of these.
            if (device?.isIpcDevice() == true || device?.isMultiIpcDevice() == true || (device?.isIotDevice() == true)) {
                holder.binding.rlPlay.visibility = View.VISIBLE
            } else {
                holder.binding.rlPlay.visibility = View.GONE
            }
            holder.binding.imgPlay.visibility = View.VISIBLE
            holder.binding.imgVoice.visibility = View.VISIBLE
            // Every branch sets each view's visibility again, because recycled holders keep
            // whatever the previous row set. Only DOWNLOAD runs the animation; every other state
            // pauses it.
            when (item.state) {
                QvDeviceAlarmVoiceInfo.STATE.PLAY -> {
                    holder.binding.lvVoiceDownload.visibility = View.GONE
                    holder.binding.imgPlay.setImageResource(R.drawable.icon_voice_pause)
                    holder.binding.imgPlay.visibility = View.VISIBLE
                    holder.binding.lvVoiceDownload.pauseAnimation()
                }
                QvDeviceAlarmVoiceInfo.STATE.PAUSE -> {
                    holder.binding.imgPlay.setImageResource(R.drawable.icon_voice_play)
                    holder.binding.lvVoiceDownload.visibility = View.GONE
                    holder.binding.imgPlay.visibility = View.VISIBLE
                    holder.binding.lvVoiceDownload.pauseAnimation()
                }
                QvDeviceAlarmVoiceInfo.STATE.DOWNLOAD -> {
                    holder.binding.lvVoiceDownload.visibility = View.VISIBLE
                    holder.binding.lvVoiceDownload.playAnimation()
                    holder.binding.imgPlay.visibility = View.GONE
                }
                else -> {
                    holder.binding.imgPlay.setImageResource(R.drawable.icon_voice_play)
                    holder.binding.lvVoiceDownload.visibility = View.GONE
                    holder.binding.imgPlay.visibility = View.VISIBLE
                    holder.binding.lvVoiceDownload.pauseAnimation()
                }
            }
            holder.binding.imgVoice.setImageResource(R.drawable.icon_manual_select)
        } else {
            // A row that is not selected hides all play views, so a stale state on that file is
            // never shown.
            holder.binding.rlPlay.visibility = View.GONE
            holder.binding.lvVoiceDownload.visibility = View.GONE
            holder.binding.imgPlay.visibility = View.GONE
            holder.binding.imgVoice.visibility = View.VISIBLE
            if (item?.readonly == true) {
                holder.binding.imgVoice.setImageResource(R.drawable.icon_alarm_voice_setting)
            } else {
                holder.binding.imgVoice.setImageResource(R.drawable.icon_alarm_custom_voice_setting)
            }
        }

        holder.itemView.setOnClickListener {
            // When ClickFilter.filter() returns true, the click is dropped before any callback
            // runs.
            if (ClickFilter.filter()) return@setOnClickListener
            item?.name?.let {
                itemClick.invoke(it)
            }
        }

        holder.binding.rlPlay.setOnClickListener {
            if (ClickFilter.filter()) return@setOnClickListener
            item?.name?.let {
                playClick.invoke(it, item.readonly)
            }
        }

        holder.itemView.setOnLongClickListener {
            //仅自定义且未选中的音频响应长按
            if (item?.readonly == false && alarmlink != item.name) {
                longClick.invoke(item.name, position)
            }
            return@setOnLongClickListener true
        }
    }

    override fun getItemCount(): Int = alarmList?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    fun setData(alarmlink: String, alarmList: List<QvDeviceAlarmVoiceInfo.File>?) {
        this.alarmlink = alarmlink
        this.alarmList = alarmList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPlayStateUi(alarmlink: String, alarmList: List<QvDeviceAlarmVoiceInfo.File>?, playStatus: Int) {
        this.alarmlink = alarmlink
        alarmList?.forEach {
            it.state = when {
                alarmlink == it.name && playStatus == DeviceAlarmVoiceControlViewModel.STATUS_PLAYING -> QvDeviceAlarmVoiceInfo.STATE.PLAY // 播放
                alarmlink == it.name && playStatus == DeviceAlarmVoiceControlViewModel.STATUS_COMPLETE -> QvDeviceAlarmVoiceInfo.STATE.PAUSE //暂停
                alarmlink == it.name && playStatus == DeviceAlarmVoiceControlViewModel.STATUS_DOWNLOAD -> QvDeviceAlarmVoiceInfo.STATE.DOWNLOAD // 下载
                else -> QvDeviceAlarmVoiceInfo.STATE.DEFAULT // 默认
            }
        }
        this.alarmList = alarmList
        notifyDataSetChanged()
    }
}
