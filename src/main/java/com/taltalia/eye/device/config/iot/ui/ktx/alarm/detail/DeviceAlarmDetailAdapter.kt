/*
 * Shows a fixed seven-row weekly alarm schedule from Monday to Sunday, where each row position is
 * the week value looked up in the given list. Each row shows the matching schedule's start and end
 * times cut to their first five characters, or default text when there is no match. Clicking a row
 * passes the matching schedule to the listener.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciItemDeviceVideoProgramBinding
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

class DeviceAlarmDetailAdapter(
    val list: List<AlarmConfigInfo.Schedule>,
    val listener: (AlarmConfigInfo.Schedule) -> Unit
) : RecyclerView.Adapter<DeviceAlarmDetailAdapter.ViewHolder>() {

    /**
     * Always seven rows, whatever the list size: days without an entry show defaults, and entries
     * with week outside 0..6 are never shown.
     */
    override fun getItemCount() = 7

    data class ViewHolder(
        val binding: DciItemDeviceVideoProgramBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        binding = DciItemDeviceVideoProgramBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * find takes the first entry whose week equals the position, so later duplicates for the
         * same day are ignored.
         */
        val item = list.find { it.week == position }
        with(holder.binding) {
            when (position) {
                0 -> tvDate.setText(R.string.key_monday)
                1 -> tvDate.setText(R.string.key_tuesday)
                2 -> tvDate.setText(R.string.key_wednesday)
                3 -> tvDate.setText(R.string.key_thursday)
                4 -> tvDate.setText(R.string.key_friday)
                5 -> tvDate.setText(R.string.key_saturday)
                6 -> tvDate.setText(R.string.key_sunday)
            }
            // substring(0, 5) turns "08:30:00" into "08:30", and it throws on a string shorter
            // than five characters. The defaults apply only when the item or its field is null.
            tvStartTime.text = item?.start?.substring(0, 5) ?: "00:00:00"
            tvEndTime.text = item?.end?.substring(0, 5) ?: "23:59:59"
            // For a day with no schedule the click does nothing.
            llBackground.setOnClickListener {
                item?.let { listener.invoke(it) }
            }
        }
    }

}
