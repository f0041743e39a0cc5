/*
 * Turns per-day schedule entries into RecyclerView rows, each showing a day label and a
 * MyTimeBarView. Callers fill the adapter with setData or setGuardPlanData. Each one turns every
 * period's start and end strings into seconds since midnight, sorts the periods into groups by
 * their enable flags, swaps known day names for localized strings and then redraws the whole list.
 * The last fill method called picks one view type for every row, so creation and binding both
 * follow whichever method ran last.
 */
package com.taltalia.eye.device.config.iot.customView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.entity.PrivacyModeScheduleInfoOfDay

import razerdp.util.PopupUtils

class PrivacyModeScheduleInfoViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each entry pairs a day label with groups of (start, end) second ranges: setData builds three
     * groups per day, setGuardPlanData builds one.
     */
    private val myData = arrayListOf<Pair<String, ArrayList<ArrayList<Pair<Long, Long>>>>>()
    /**
     * getItemViewType returns this for every position, so all rows share one type; it starts at
     * the video-plan value.
     */
    private var itemType = 0
    private var TYPE_VIDEOPLAN = 0
    private val TYPE_ALARMGUARD = 1

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val myTimeBarView: MyTimeBarView = itemView.findViewById(R.id.mv_time_view)!!
    }

    class AlarmGuardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val myTimeBarView: MyTimeBarView = itemView.findViewById(R.id.mv_time_view)!!
    }

    interface OnItemClick {
        fun onClick(position: Int)
    }

    /**
     * Left unset until a caller assigns it; the click handlers check isInitialized, so taps before
     * that do nothing.
     */
    lateinit var itemClickListener: OnItemClick

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            holder.myTimeBarView.apply {
                // Holders are recycled, so the previous row's ranges are cleared first; without
                // this the old bars would pile up under the new ones.
                this.rangeList.clear()
                this.rangeList.addAll(myData[position].second)
                this.text = myData[position].first
                // Called after the ranges and text are replaced, so the view draws the new row's
                // data.
                this.refresh()
                this.setOnClickListener {
                    if (this@PrivacyModeScheduleInfoViewAdapter::itemClickListener.isInitialized) {
                        // Reports the position captured at bind time, not a value looked up at
                        // click time.
                        itemClickListener.onClick(position)
                    }
                }
            }
        }
        if (holder is AlarmGuardViewHolder) {
            holder.myTimeBarView.apply {
                this.rangeList.clear()
                this.rangeList.addAll(myData[position].second)
                this.text = myData[position].first
                this.refresh()
                this.setOnClickListener {
                    if (this@PrivacyModeScheduleInfoViewAdapter::itemClickListener.isInitialized) {
                        itemClickListener.onClick(position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than TYPE_VIDEOPLAN gets the alarm-guard layout.
        if (viewType == TYPE_VIDEOPLAN) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dci_item_my_time_bar_view, parent, false)
            return VideoViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.dci_item_alarm_guard_time_bar_view, parent, false)
            return AlarmGuardViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return myData.size
    }

    override fun getItemViewType(position: Int): Int {
        return itemType
    }

    fun setData(planDayList: ArrayList<PrivacyModeScheduleInfoOfDay>) {
        itemType = TYPE_VIDEOPLAN
        myData.clear()
        for (planDay in planDayList) {
            val list0 = arrayListOf<Pair<Long, Long>>()
            val list1 = arrayListOf<Pair<Long, Long>>()
            val list2 = arrayListOf<Pair<Long, Long>>()
            val pairList = arrayListOf(list0, list1, list2)

            // Accepts Chinese or lowercase English day names and writes the localized label back
            // into the caller's object; any other value is left as it is.
            when (planDay.week) {
                "星期日", "sunday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_sunday)
                }

                "星期一", "monday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_monday)
                }

                "星期二", "tuesday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_tuesday)
                }

                "星期三", "wednesday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_wednesday)
                }

                "星期四", "thursday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_thursday)
                }

                "星期五", "friday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_friday)
                }

                "星期六", "saturday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_saturday)
                }
            }

            // A day with no periods still adds a row, with three empty groups.
            for (planPeriod in planDay.periodList) {
                val pair =
                    Pair(stringHHssmmToLong(planPeriod.startTime), stringHHssmmToLong(planPeriod.endTime))
                // Each period must have at least three flags. A period enabled for several types
                // goes into each matching group: flags [true, false, true] put it in groups 0 and
                // 2.
                for (i in 0..2) {
                    if (planPeriod.typeEnableList[i]) {
                        pairList[i].add(pair)
                    }
                }
            }

            val triple = Pair(planDay.week, pairList)
            myData.add(triple)
        }
        notifyDataSetChanged()
    }

    fun setGuardPlanData(planDayList: ArrayList<PrivacyModeScheduleInfoOfDay>) {
        itemType = TYPE_ALARMGUARD
        myData.clear()
        for (planDay in planDayList) {
            val list0 = arrayListOf<Pair<Long, Long>>()
            val pairList = arrayListOf(list0)
            when (planDay.week) {
                "星期日", "sunday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_sunday)
                }

                "星期一", "monday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_monday)
                }

                "星期二", "tuesday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_tuesday)
                }

                "星期三", "wednesday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_wednesday)
                }

                "星期四", "thursday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_thursday)
                }

                "星期五", "friday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_friday)
                }

                "星期六", "saturday" -> {
                    planDay.week = PopupUtils.getString(R.string.key_saturday)
                }
            }
            for (planPeriod in planDay.periodList) {
                val pair =
                    Pair(stringHHssmmToLong(planPeriod.startTime), stringHHssmmToLong(planPeriod.endTime))
                // Only the first flag counts here; the other flags are ignored.
                if (planPeriod.typeEnableList[0]) {
                    pairList[0].add(pair)
                }
            }
            val triple = Pair(planDay.week, pairList)
            myData.add(triple)
        }
        notifyDataSetChanged()
    }

    /**
     * Reads the first field as hours and the second as minutes, and ignores any later fields. For
     * example, "08:30" gives 8*3600 + 30*60 = 30600 seconds. A string with no colon throws
     * IndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
     */
    fun stringHHssmmToLong(time: String): Long {
        val split = time.split(":")
        return split[0].toLong() * 60 * 60 + split[1].toLong() * 60
    }
}
