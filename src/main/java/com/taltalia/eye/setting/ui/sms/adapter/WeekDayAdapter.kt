/*
 * Shows the seven weekdays as toggleable circles in a RecyclerView and edits the caller's
 * weekDayMap in place, whose keys run from Monday as 1 to Sunday as 7. onBindViewHolder turns each
 * adapter position into a day key, through the Saturday-first list when
 * AppConfig.IS_USE_PERSIAN_CALENDAR is set or by moving position 0 to Sunday otherwise, then
 * labels the cell and colours it by the map's value. A tap flips that key's value unless it would
 * clear the last selected day, then redraws the row found back from the key. mContext is captured
 * in onCreateViewHolder, so labels and the toast need a holder to have been created first.
 */
package com.taltalia.eye.setting.ui.sms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemWeekDayBinding

/**
 * The map is held by reference, so toggles made here are seen by whoever passed it in.
 */
class WeekDayAdapter(private var weekDayMap: LinkedHashMap<Int, Boolean>) :
    RecyclerView.Adapter<WeekDayAdapter.WeekHolder>() {

    // Day keys in display order: Saturday, Sunday, Monday ... Friday
    private val weekArrPersianCalendar = arrayListOf<Int>(
        6,
        7,
        1,
        2,
        3,
        4,
        5
    )

    // Day keys from Monday (1) to Sunday (7)
    private val weekArr = arrayListOf<Int>(

        1,
        2,
        3,
        4,
        5,
        6,
        7
    )

    /**
     * Scratch count of days set to false, built up during one tap and reset to 0 after the check
     * so it never carries over between taps.
     */
    private var invertCount = 0
    /**
     * Set from the parent in onCreateViewHolder; used by setDay, setDayPersianCalendar and the
     * toast.
     */
    private lateinit var mContext: Context

    override fun onBindViewHolder(holder: WeekHolder, element: Int) {
        val value = element
        // pos starts as the adapter position and becomes the weekDayMap key for this cell.
        var pos = value
        if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            // 对应 星期

            when (value) {
                // Position n takes the nth entry of the Saturday-first list, e.g. position 2 gives
                // key 1, Monday.
                0 -> pos = weekArrPersianCalendar[0]
                1 -> pos = weekArrPersianCalendar[1]
                2 -> pos = weekArrPersianCalendar[2]
                3 -> pos = weekArrPersianCalendar[3]
                4 -> pos = weekArrPersianCalendar[4]
                5 -> pos = weekArrPersianCalendar[5]
                6 -> pos = weekArrPersianCalendar[6]
                7 -> pos = weekArrPersianCalendar[7]

            }
            holder.binding.tvDay.text = setDayPersianCalendar(pos)
        } else {
            // Only position 0 changes: 0 + 7 gives key 7, so Sunday leads the row while positions
            // 1 to 6 already match Monday to Saturday.
            if (value == 0)
                pos += weekArr[6]

            holder.binding.tvDay.text = setDay(pos)
        }
        // A key missing from the map reads as null and gets the gray background, the same as
        // false.
        if (weekDayMap[pos] == true) {
            holder.binding.tvDay.setBackgroundResource(R.drawable.circle_blue_shap)
        } else {
            holder.binding.tvDay.setBackgroundResource(R.drawable.circle_gray_shap)
        }

        // The listener captures pos, so each bound cell toggles its own day key.
        holder.itemView.setOnClickListener {

            if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
                if (weekDayMap[pos] == true) {
                    // Counts keys 1 to 7 whose value is false; keys absent from the map are not
                    // counted.
                    for (i in 1..7) {
                        if (weekDayMap[i] == false) { //用于计数有多少个选项未被选中
                            invertCount++
                        }
                    }
                    // Six false days means the tapped day is the only one still selected, so it
                    // stays on and a toast explains why; e.g. only Monday true gives a count of 6.
                    if (invertCount == 6) {
                        ToastUtils.showS(mContext.getString(R.string.key_sms_alarm_day_no_select_tip))
                    } else {
                        weekDayMap[pos] = !(weekDayMap[pos] as Boolean)
                        notifyItemChanged(
                            getDayIndex(pos)
                        )
                    }
                    invertCount = 0

                } else {
                    // Turning an unselected day on needs no check.
                    weekDayMap[pos] = !(weekDayMap[pos] as Boolean)
                    notifyItemChanged(
                        getDayIndex(pos)
                    )
                }

            } else {
                if (weekDayMap[pos] == true) {
                    for (i in 1..7) {
                        if (weekDayMap[i] == false) { //用于计数有多少个选项未被选中
                            invertCount++
                        }
                    }
                    if (invertCount == 6) {
                        ToastUtils.showS(mContext.getString(R.string.key_sms_alarm_day_no_select_tip))
                    } else {
                        weekDayMap[pos] = !(weekDayMap[pos] as Boolean)
                        // Key 7 is Sunday, shown at position 0, so it is reduced to 0 before the
                        // redraw; other keys already equal their positions.
                        if (pos == weekArr[6])
                            pos -= weekArr[6]
                        notifyItemChanged(
                            pos
                        )
                    }
                    invertCount = 0

                } else {
                    weekDayMap[pos] = !(weekDayMap[pos] as Boolean)
                    if (pos == weekArr[6])
                        pos -= weekArr[6]
                    notifyItemChanged(
                        pos
                    )
                }

            }


        }

    }


    class WeekHolder(val binding: ItemWeekDayBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inverse of the Saturday-first order, turning a day key back into its adapter position, e.g.
     * key 7 (Sunday) gives 1 and key 4 gives 5; key 5 and any unlisted value fall to the default
     * 6.
     */
    private fun getDayIndex(pos: Int): Int {
        var index = 6
        when (pos) {
            0 -> {
                index = 6
            }
            1 -> {
                index = 2
            }
            7 -> {
                index = 1
            }
            2 -> {
                index = 3
            }
            3 -> {
                index = 4
            }
            4 -> {
                index = 5
            }
            6 -> {
                index = 0
            }
        }
        return index
    }

    /**
     * Captures the context here because the label helpers and the toast read it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekHolder {
        mContext = parent.context
        val binding = ItemWeekDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WeekHolder(binding)
    }

    /**
     * Returns the label for a Monday-first key; a key outside 1 to 7 matches no branch and leaves
     * dayName at its default.
     */
    private fun setDay(pos: Int): String {
        var dayName = ""

        if (pos == weekArr[0]) {
            dayName = mContext.getString(R.string.mon)
        } else if (pos == weekArr[1]) {
            dayName = mContext.getString(R.string.tue)
        } else if (pos == weekArr[2]) {
            dayName = mContext.getString(R.string.wed)
        } else if (pos == weekArr[3]) {
            dayName = mContext.getString(R.string.thu)
        } else if (pos == weekArr[4]) {
            dayName = mContext.getString(R.string.fri)
        } else if (pos == weekArr[5]) {
            dayName = mContext.getString(R.string.sat)
        } else if (pos == weekArr[6]) {
            dayName = mContext.getString(R.string.sun)
        }

        return dayName
    }

    /**
     * Same lookup for the Saturday-first list; the keys are the same day numbers, so key 6 still
     * reads Saturday and key 1 Monday.
     */
    private fun setDayPersianCalendar(pos: Int): String {
        var dayName = ""
        // 星期
        if (pos == weekArrPersianCalendar[0]) {
            dayName = mContext.getString(R.string.sat)
        } else if (pos == weekArrPersianCalendar[1]) {
            dayName = mContext.getString(R.string.sun)
        } else if (pos == weekArrPersianCalendar[2]) {
            dayName = mContext.getString(R.string.mon)
        } else if (pos == weekArrPersianCalendar[3]) {
            dayName = mContext.getString(R.string.tue)
        } else if (pos == weekArrPersianCalendar[4]) {
            dayName = mContext.getString(R.string.wed)
        } else if (pos == weekArrPersianCalendar[5]) {
            dayName = mContext.getString(R.string.thu)
        } else if (pos == weekArrPersianCalendar[6]) {
            dayName = mContext.getString(R.string.fri)
        }


        return dayName

    }

    /**
     * Fixed at seven rows, one per day, however many entries weekDayMap holds.
     */
    override fun getItemCount(): Int {
        return weekArr.size
    }
}
