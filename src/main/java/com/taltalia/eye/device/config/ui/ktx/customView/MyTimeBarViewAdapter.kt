package com.taltalia.eye.device.config.ui.ktx.customView

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.databinding.ItemAlarmGuardTimeBarViewBinding
import com.taltalia.eye.device.config.databinding.ItemMyTimeBarViewBinding
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfDay

/**
 * A week of plan rows, one MyTimeBarView a day. setData shows a video plan (three range lists:
 * standard, motion, alarm), setGuardPlanData a guard/disarm/broadcast plan (one range list).
 * Tapping a row reports its position (the day index).
 */
class MyTimeBarViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OnItemClick {
        fun onClick(position: Int)
    }

    /** The days last given to setData or setGuardPlanData. */
    val list = arrayListOf<VideoPlanInfoOfDay>()

    /** Day name and range lists (start and end in seconds of the day) of each row. */
    private val myData = arrayListOf<Pair<String, ArrayList<ArrayList<Pair<Long, Long>>>>>()
    private var itemType = TYPE_VIDEOPLAN
    private var itemClickListener: OnItemClick? = null

    class VideoViewHolder(val binding: ItemMyTimeBarViewBinding) : RecyclerView.ViewHolder(binding.root)

    class AlarmGuardViewHolder(val binding: ItemAlarmGuardTimeBarViewBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItemClickListener(listener: OnItemClick) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_VIDEOPLAN) {
            VideoViewHolder(ItemMyTimeBarViewBinding.inflate(inflater, parent, false))
        } else {
            AlarmGuardViewHolder(ItemAlarmGuardTimeBarViewBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val timeBarView = when (holder) {
            is VideoViewHolder -> holder.binding.mvTimeView
            is AlarmGuardViewHolder -> holder.binding.mvTimeView
            else -> return
        }
        timeBarView.apply {
            // Holders are recycled, so the old ranges go before this row's are drawn.
            rangeList.clear()
            rangeList.addAll(myData[position].second)
            text = myData[position].first
            refresh()
            setOnClickListener { itemClickListener?.onClick(holder.bindingAdapterPosition) }
        }
    }

    override fun getItemCount(): Int = myData.size

    override fun getItemViewType(position: Int): Int = itemType

    @SuppressLint("NotifyDataSetChanged")
    fun setData(planDayList: ArrayList<VideoPlanInfoOfDay>) {
        fill(TYPE_VIDEOPLAN, planDayList, 3)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setGuardPlanData(planDayList: ArrayList<VideoPlanInfoOfDay>) {
        fill(TYPE_ALARMGUARD, planDayList, 1)
    }

    /**
     * A period goes into range list i when its flag i is set; days keep their own names.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fill(type: Int, planDayList: ArrayList<VideoPlanInfoOfDay>, typeCount: Int) {
        itemType = type
        list.clear()
        list.addAll(planDayList)
        myData.clear()
        for (planDay in planDayList) {
            val pairList = ArrayList<ArrayList<Pair<Long, Long>>>()
            repeat(typeCount) { pairList.add(arrayListOf()) }
            for (period in planDay.periodList) {
                val pair = Pair(stringHHssmmToLong(period.startTime), stringHHssmmToLong(period.endTime))
                for (i in 0 until typeCount) {
                    if (period.typeEnableList.getOrNull(i) == true) {
                        pairList[i].add(pair)
                    }
                }
            }
            myData.add(Pair(planDay.week, pairList))
        }
        notifyDataSetChanged()
    }

    /**
     * "HH:mm" or "HH:mm:ss" to seconds since midnight; the seconds field is ignored, so "23:59:59"
     * gives 23*3600 + 59*60.
     */
    private fun stringHHssmmToLong(time: String): Long {
        val split = time.split(":")
        return split[0].trim().toLong() * 60 * 60 + split[1].trim().toLong() * 60
    }

    companion object {
        private const val TYPE_VIDEOPLAN = 0
        private const val TYPE_ALARMGUARD = 1
    }
}
