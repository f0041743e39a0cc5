/*
 * Lists the SMS alarm time windows of one device channel, showing each window's time range,
 * weekdays, alarm event names and an enable checkbox. notifiyData must run before the list is
 * measured, because it supplies the list, the follow-device flag, and the uId and channel number
 * used to look up supported events. Weekday and event text are built in one shared StringBuilder,
 * which each helper clears first. In follow-device mode the rows are disabled and the checkbox is
 * hidden.
 */
package com.taltalia.eye.setting.ui.sms.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemReminderTimerBinding
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo

class ReminderTimeQueryAdapter(
    private val itemCallBack: ((Int) -> Unit),
    private val switchClickListener: ((Int, Int) -> Unit)
) : RecyclerView.Adapter<ReminderTimeQueryAdapter.ReminderViewHolder>() {

    /**
     * When true, binding disables the rows and hides their checkboxes.
     */
    private var isFollowDevice: Boolean = false
    //提醒时间段列表
    private lateinit var alarmTimeList: List<QvQueryDeviceSMSAlarmTimeInfo>
    private lateinit var mContext: Context
    //通道号
    private var mChannelNo: Int = 1
    //设备 ID
    private lateinit var uId: String
    /**
     * Values 1 to 7 map to Monday through Sunday in getWeekDay, and its size of 7 is also the
     * entry count treated as every day.
     */
    private val weekArr = arrayListOf(1, 2, 3, 4, 5, 6, 7)
    //复用的字符串拼接对象
    private val builder = StringBuilder()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ReminderViewHolder {
        mContext = parent.context
        val binding = ItemReminderTimerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ReminderViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        val info = alarmTimeList[position]
        holder.binding.tvTime.text = "${info.startTime}-${info.endTime}"
        holder.binding.cbTime.isChecked = info.timeEnable == 1
        // A missing week cycle is stored back as [0], which getWeekDay shows as all days.
        info.weekCycle ?: let {
            info.weekCycle = listOf(0)
        }
        holder.binding.tvDay.text = info.weekCycle?.let { getWeekDay(it) }
        holder.binding.tvAlarmType.text = info.alarmType?.let { getAlarmEvent(it) }
        holder.itemView.setOnClickListener {
            itemCallBack(position)
        }
        holder.binding.cbTime.setOnClickListener {
            // The click has already toggled the box, so its new state is written into the item
            // before reporting (position, 1 or 0).
            val timeEnable =
                if (holder.binding.cbTime.isChecked) 1 else 0
            info.timeEnable = timeEnable
            switchClickListener(
                position,
                timeEnable
            )
        }
        holder.itemView.isEnabled = !isFollowDevice
        if (isFollowDevice) {
            // INVISIBLE keeps the checkbox's space, so the row layout does not shift between
            // modes.
            holder.binding.cbTime.visibility = View.INVISIBLE
        } else
            holder.binding.cbTime.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return alarmTimeList.size
    }

    fun notifiyData(
        alarmTimeList: List<QvQueryDeviceSMSAlarmTimeInfo>,
        isFollowDevice: Boolean, uId:String, mChannelNo:Int
    ) {
        this.alarmTimeList = alarmTimeList
        this.isFollowDevice = isFollowDevice
        this.uId = uId
        this.mChannelNo = mChannelNo
        notifyDataSetChanged()
    }

    /**
     * 将预警类型的索引值转为索引值对应的字符串
     * 类型 0 表示全部事件
     * @param list List<Int> 预警类型索引值的列表
     * @return String 拼接而成的字符串
     */
    private fun getAlarmEvent(list: List<Int>): String {
        // Each result is turned into a string before the builder's next use, so reusing it across
        // rows and helpers leaves no stale text.
        builder.clear()
        for (index in list.indices) {
            //判断 预警事件列表是否包含0 ,如果包含0, 则直接返回全部预警类型
            if (list[index] == 0) {
                // Names gathered before the 0 are discarded. For example, [3, 0] yields only the
                // full supported list, not the name for 3 as well.
                builder.clear()
                return setAllAlarm()
            }
            builder.append(AlarmHelper.getInstance().getAlarmEventName(mContext, list[index]))
                .append(",")
        }
        // Removes the trailing comma: [1, 3] gives "name1,name3", and an empty list gives an empty
        // string.
        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    /**
     * 将星期的索引值转为索引值对应的字符串
     * @param list List<Int>
     * @return String
     */
    private fun getWeekDay(list: List<Int>): String {
        builder.clear()
        // The size test counts entries, not distinct days, so any 7-entry list shows the all-day
        // text.
        if (list.size == weekArr.size || (list.size == 1 && list[0] == 0)) {
            builder.append(mContext.getString(R.string.key_alarm_all_day))
        } else {
            for (index in list.indices) {
                // Values outside 1 to 7 match no branch and are skipped. For example, [1, 3, 9]
                // gives the Monday and Wednesday strings joined by 、.
                when (list[index]) {
                    weekArr[0] -> {
                        builder.append(mContext.getString(R.string.mon)).append("、")
                    }

                    weekArr[1] -> {
                        builder.append(mContext.getString(R.string.tue)).append("、")
                    }

                    weekArr[2] -> {
                        builder.append(mContext.getString(R.string.wed)).append("、")
                    }

                    weekArr[3] -> {
                        builder.append(mContext.getString(R.string.thu)).append("、")
                    }

                    weekArr[4] -> {
                        builder.append(mContext.getString(R.string.fri)).append("、")
                    }

                    weekArr[5] -> {
                        builder.append(mContext.getString(R.string.sat)).append("、")
                    }

                    weekArr[6] -> {
                        builder.append(mContext.getString(R.string.sun)).append("、")
                    }
                }
            }
            if (builder.isNotEmpty()) {
                builder.deleteCharAt(builder.length - 1)
            }
        }
        return builder.toString()
    }


    /**
     * 将当前设备通道支持的全部预警事件名称拼接为字符串
     * @return String 以逗号分隔的字符串
     */
    private fun setAllAlarm(): String {
        // The key is uId and channel joined by an underscore: uId abc with channel 2 gives abc_2.
        // If there is no entry, the result is an empty string. This method appends without
        // clearing the builder and relies on getAlarmEvent having cleared it.
        val alarmInfoList = DeviceManager.getInstance()
            .alarmEventMap["${uId}_$mChannelNo"]

        alarmInfoList?.forEach {
            builder.append(
                AlarmHelper.getInstance()
                    .getAlarmEventName(mContext, it.eventType)
            ).append(",")
        }
        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }


    class ReminderViewHolder(val binding: ItemReminderTimerBinding) :
        RecyclerView.ViewHolder(binding.root)

}
