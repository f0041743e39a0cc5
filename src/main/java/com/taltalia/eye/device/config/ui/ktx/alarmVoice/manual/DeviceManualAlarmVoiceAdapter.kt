/*
 * Displays a device's alarm voice files as a RecyclerView list and forwards taps, long presses and
 * play-button presses to the caller-supplied callbacks. Each row shows the file name without its
 * extension. A selected row gets a play control whose icon or download animation follows the
 * item's STATE. An unselected row only shows whether the file is built-in (readonly) or custom.
 * setData swaps the list, and setPlayStateUi rewrites every item's STATE from one status code;
 * both then redraw all rows.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemAlarmVoiceViewBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo.STATE

/**
 * Every callback gets the item's name field as its string argument, so a name is what identifies
 * the file back to the caller.
 */
class DeviceManualAlarmVoiceAdapter(
    var device: Device?,
    var alarmList: List<QvDeviceAlarmVoiceInfo.File>?,
    var itemClick: (alarmlink: String) -> Unit,
    var longClick: (alarmlink: String, position: Int) -> Unit,
    var playClick: (alarmlink: String, readonly: Boolean) -> Unit //播放按钮

) : RecyclerView.Adapter<DeviceManualAlarmVoiceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAlarmVoiceViewBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = alarmList?.get(position)
        info?.name?.let {
            // Show the file name without its extension
            val dot = it.lastIndexOf('.')
            // The cut happens only when the dot is past the first character: "bell.mp3" becomes
            // "bell", "a.b.mp3" becomes "a.b", and ".wav" stays ".wav".
            val offset = if (dot > 0) it.substring(0, dot) else it
            holder.binding.tvName.text = offset
        }

        if (info?.select == true) {
            // The play area is shown only when the device is non-null and is an IPC, multi-IPC,
            // IoT or IPS device, checked in that order. Any other device type, or a null device,
            // hides it.
            when {
                device == null -> holder.binding.rlPlay.visibility = View.GONE
                device?.isIpcDevice() != true -> {
                    if (device?.isMultiIpcDevice() != true) {
                        if (device?.isIotDevice() != true) {
                            if (device?.isIpsDevice() != true) {
                                holder.binding.rlPlay.visibility = View.GONE
                            } else {
                                holder.binding.rlPlay.visibility = View.VISIBLE
                            }
                        } else {
                            holder.binding.rlPlay.visibility = View.VISIBLE
                        }
                    } else {
                        holder.binding.rlPlay.visibility = View.VISIBLE
                    }
                }
                else -> {
                    holder.binding.rlPlay.visibility = View.VISIBLE
                }
            }
            holder.binding.imgPlay.visibility = View.VISIBLE
            holder.binding.imgVoice.visibility = View.VISIBLE
            // PLAY shows the pause icon and PAUSE shows the play icon. DOWNLOAD swaps the button
            // for the looping animation. Any other state falls back to the play icon with the
            // animation stopped.
            when (info.state) {
                STATE.PLAY -> {
                    holder.binding.lvVoiceDownload.visibility = View.GONE
                    holder.binding.imgPlay.setImageResource(R.drawable.icon_voice_pause)
                    holder.binding.imgPlay.visibility = View.VISIBLE
                    holder.binding.lvVoiceDownload.pauseAnimation()
                }
                STATE.PAUSE -> {
                    holder.binding.imgPlay.setImageResource(R.drawable.icon_voice_play)
                    holder.binding.lvVoiceDownload.visibility = View.GONE
                    holder.binding.imgPlay.visibility = View.VISIBLE
                    holder.binding.lvVoiceDownload.pauseAnimation()
                }
                STATE.DOWNLOAD -> {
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
            // Unselected rows hide every playback control and differ only in the icon: built-in
            // files get one icon and custom files another.
            holder.binding.rlPlay.visibility = View.GONE
            holder.binding.lvVoiceDownload.visibility = View.GONE
            holder.binding.imgPlay.visibility = View.GONE
            if (info?.readonly == true) {
                holder.binding.imgVoice.visibility =  View.VISIBLE
                holder.binding.imgVoice.setImageResource(R.drawable.icon_alarm_voice_setting)
            } else {
                holder.binding.imgVoice.visibility =  View.VISIBLE
                holder.binding.imgVoice.setImageResource(R.drawable.icon_alarm_custom_voice_setting)
            }
        }

        holder.itemView.setOnClickListener {
            // A true result from ClickFilter.filter() drops the click, which keeps rapid repeated
            // taps from reaching the callbacks.
            if (ClickFilter.filter()) {
                return@setOnClickListener
            } else {
                info?.name?.let { it1 -> itemClick(it1) }
            }
        }
        holder.binding.rlPlay.setOnClickListener {
            if (ClickFilter.filter()) {
                return@setOnClickListener
            } else {
                // The readonly flag goes along with the name so the caller can treat built-in and
                // custom files differently when playing.
                info?.name?.let { it1 -> playClick(it1, info.readonly) }
            }
        }

        holder.itemView.setOnLongClickListener {
            // Long press only acts on custom files that are not selected, so built-in or selected
            // files cannot reach the longClick action. The position passed is the one captured
            // when this row was bound.
            if (info != null && !info.readonly && !info.select) {
                longClick(info.name, position)
            }
            // The event is consumed even when ignored, so a long press never also fires the normal
            // click.
            return@setOnLongClickListener true
        }
    }

    override fun getItemCount(): Int {
        return alarmList?.size ?: 0
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setData(alarmList: List<QvDeviceAlarmVoiceInfo.File>?) {
        this.alarmList = alarmList
        // Redraws every row, because the new list may differ from the old one in any position.
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    /**
     * 播放状态，1-停止，2-播放，3-下载
     */
    fun setPlayStateUi(alarmlink: String, alarmList: List<QvDeviceAlarmVoiceInfo.File>?, playstate: Int) {
        // Only items whose name equals alarmlink take a state from playstate, and every other item
        // is reset to DEFAULT. For example, STATUS_DOWNLOAD with "bell.mp3" marks that row
        // DOWNLOAD and clears all the others. An unrecognised status code resets every row.
        alarmList?.forEach { item ->
            item.state = if (alarmlink == item.name && playstate == DeviceAlarmVoiceControlViewModel.STATUS_PLAYING) {
                STATE.PLAY
            } else if (alarmlink == item.name && playstate == DeviceAlarmVoiceControlViewModel.STATUS_COMPLETE) {
                STATE.PAUSE
            } else if (alarmlink == item.name && playstate == DeviceAlarmVoiceControlViewModel.STATUS_DOWNLOAD) {
                STATE.DOWNLOAD
            } else {
                STATE.DEFAULT
            }
        }
        // The given list, with its items changed in place above, becomes the adapter's list before
        // the full redraw.
        this.alarmList = alarmList
        notifyDataSetChanged()
    }

    data class ViewHolder(val binding:  ItemAlarmVoiceViewBinding) : RecyclerView.ViewHolder(binding.root)
}
