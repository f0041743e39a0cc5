/*
 * Shows one day's alarm schedule entries in a RecyclerView, one row each, read from the day object
 * the adapter holds. Binding goes through makeUp, which fills the plan label and the start and end
 * times. It also wires taps on each time back to the caller's listener with the row index, the
 * entry and a start-or-end flag.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciItemDeviceScheduleBinding
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo

class DeviceAlarmScheduleConfigAdapter(
    private val day: AlarmConfigInfo.Day,
    private val onItemClickListener: (Int, AlarmConfigInfo.Schedule, Boolean) -> Unit
) : RecyclerView.Adapter<DeviceAlarmScheduleConfigAdapter.ViewHolder>() {
    companion object {
        const val TIME_ZERO = "00:00"
    }

    // 将数据绑定到对应视图
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        makeUp(holder, day, i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val binding = DciItemDeviceScheduleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    private fun showTime(s: String?): String {
        // Null or empty gives 00:00; otherwise the first five characters are kept, so "08:30:00"
        // shows as "08:30".
        return if (TextUtils.isEmpty(s)) TIME_ZERO else s?.substring(0, 5) ?: TIME_ZERO
    }

    override fun getItemCount(): Int {
        // Reads the held list directly, so edits to it appear only after the adapter is notified.
        return day.schedule.size
    }

    data class ViewHolder(val binding: DciItemDeviceScheduleBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun makeUp(holder: ViewHolder, day: AlarmConfigInfo.Day, i: Int) {
        with(holder.binding) {
            //先获取对应数据
            val schedule = day.schedule[i]
            tvPlan.text = String.format(tvPlan.context.getString(R.string.key_plan_num), schedule.week)
            // A disabled entry shows 00:00 for both times, whatever its stored values.
            if (schedule.enable) {
                tvTimeStart.text = showTime(schedule.start)
                tvTimeEnd.text = showTime(schedule.end)
            } else {
                tvTimeStart.text = TIME_ZERO
                tvTimeEnd.text = TIME_ZERO
            }
            // true 表示点击开始时间，false 表示点击结束时间
            tvTimeStart.setOnClickListener {
                onItemClickListener(i, schedule, true)
            }
            tvTimeEnd.setOnClickListener {
                onItemClickListener(i, schedule, false)
            }
        }
    }
}
