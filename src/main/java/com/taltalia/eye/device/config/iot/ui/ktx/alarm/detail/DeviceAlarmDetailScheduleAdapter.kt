/*
 * Shows four fixed, single-select alarm schedule modes: all day, daytime, night and custom. The
 * row whose position equals selectMode gets the checked icon. A click only reports the position to
 * the listener, so the caller must call switchMode to move the check, which then redraws just the
 * old and new rows.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciItemAlarmScheduleModeBinding

class DeviceAlarmDetailScheduleAdapter(
    private var selectMode: Int,
    val listener: (index: Int) -> Unit
) : RecyclerView.Adapter<DeviceAlarmDetailScheduleAdapter.ViewHolder>() {

    /**
     * Row positions 0 to 3 double as the mode values compared with selectMode.
     */
    override fun getItemCount() = 4

    data class ViewHolder(
        val binding: DciItemAlarmScheduleModeBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        binding = DciItemAlarmScheduleModeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding.ovItem) {
            when (position) {
                0 -> {
                    setName(R.string.key_schedule_mode_all_day)
                    setSubName(R.string.key_schedule_mode_all_day_hint)
                }

                1 -> {
                    setName(R.string.key_daytime_alarm)
                    setSubName(R.string.key_schedule_mode_daytime_hint)
                }

                2 -> {
                    setName(R.string.key_schedule_mode_night)
                    setSubName(R.string.key_schedule_mode_night_hint)
                }

                3 -> {
                    setName(R.string.key_custom_alarm)
                    // Custom mode gets an empty subtitle.
                    setSubName("")
                }
            }
            // Worked out again on every bind, so only a rebind after switchMode moves the check.
            setEndIcon(if (position == selectMode) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
            // Leaves selectMode unchanged; the check moves only when the caller responds with
            // switchMode.
            setClickListener {
                listener.invoke(position)
            }
        }
    }

    /**
     * Returns early when the mode is unchanged, to avoid redrawing. Otherwise both notifications
     * use mode values as row positions: with selectMode 0, switchMode(2) redraws rows 0 and 2.
     */
    fun switchMode(type: Int) {
        val lastMode = selectMode
        if (lastMode == type) return
        selectMode = type
        notifyItemChanged(lastMode)
        notifyItemChanged(type)
    }

}
