/*
 * A RecyclerView adapter that lists time periods, each labelled "period N" with zero-padded start
 * and end times and a check icon. Tapping the label flips the first entry of the period's
 * typeEnableList in place and redraws the icon. Tapping the time area passes the row position to
 * the optional OnTimeClick listener. The owner can then change that period and call
 * setDataNotifyItem, or replace the whole list with setData.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemDateSettingConfigViewBinding
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod

/**
 * The list is held by reference. Toggling a period writes into the caller's VideoPlanInfoOfPeriod
 * objects, not into a copy.
 */
class BroadCastScheduleConfigAdapter(private var myData: ArrayList<VideoPlanInfoOfPeriod>) :
    RecyclerView.Adapter<BroadCastScheduleConfigAdapter.ViewHolder>() {
    /**
     * May stay unset. The click handler checks isInitialized before calling it.
     */
    lateinit var clickListener: OnTimeClick
    /**
     * Null until the first view holder is created, then set to the parent's context.
     */
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        this.context = parent.context
        val binding = ItemDateSettingConfigViewBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val myTimePeriod = myData[position]
        with(holder.binding) {
            // The period number is 1-based. For example, position 0 shows the period string
            // followed by "1".
            tvTime.text = App.context.getString(R.string.taltalia_key_period) + (position + 1)
            // Each time must split on ":" into at least two parts, or the converters below throw
            // IndexOutOfBoundsException. For example, "8:5" gives ["8", "5"].
            val startTime = myTimePeriod.startTime.split(":")
            val endTime = myTimePeriod.endTime.split(":")
            tvTimeStart.text = convertStartTime(startTime)
            tvTimeEnd.text = convertEndTime(endTime)
            changeStatus(tvTime, myTimePeriod)
            tvTime.setOnClickListener {
                // The flag is stored in the data item, so the checked state survives rebinding and
                // scrolling.
                myTimePeriod.typeEnableList[0] = !myTimePeriod.typeEnableList[0]
                changeStatus(tvTime, myTimePeriod)
            }
            rlTimeSelect.setOnClickListener {
                if (::clickListener.isInitialized) {
                    // Sends the position captured when this row was bound.
                    clickListener.onClick(position)
                }
            }
        }
    }

    private fun changeStatus(view: TextView, item: VideoPlanInfoOfPeriod) {
        val status: Boolean = item.typeEnableList[0]
        val drawable: Drawable =
            view.resources.getDrawable(if (status) R.drawable.device_select_focus else R.drawable.device_select_normal)
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is fixed at 50×50
        // pixels.
        drawable.bounds = Rect(0, 0, 50, 50)
        view.setCompoundDrawables(drawable, null, null, null)
    }

    private fun convertStartTime(time: List<String>): String {
        // Pads single-digit parts only. For example, "8" becomes "08", while "12" and "08" are
        // unchanged. A single non-digit character makes toInt throw NumberFormatException.
        val firstTime: String = if (time[0].length == 1 && time[0].toInt() < 10) {
            "0" + time[0]
        } else {
            time[0]
        }
        val lastTime: String = if (time[1].length == 1 && time[1].toInt() < 10) {
            "0" + time[1]
        } else {
            time[1]
        }
        return firstTime + ":" + lastTime
    }

    /**
     * Uses the same padding rules as convertStartTime. For example, ["9", "30"] gives "09:30".
     */
    private fun convertEndTime(time: List<String>): String {
        val firstTime: String = if (time[0].length == 1 && time[0].toInt() < 10) {
            "0" + time[0]
        } else {
            time[0]
        }
        val lastTime: String = if (time[1].length == 1 && time[1].toInt() < 10) {
            "0" + time[1]
        } else {
            time[1]
        }
        return "$firstTime:$lastTime"
    }

    private fun setCheckedListener(list: ArrayList<Boolean>, i: Int, v: TextView) {
        val drawable: Drawable =
            v.resources.getDrawable(if (list[i]) R.drawable.device_select_focus else R.drawable.device_select_normal)
        drawable.bounds = Rect(0, 0, 50, 50)
        v.setCompoundDrawables(drawable, null, null, null)
        v.setOnClickListener {
            list[i] = !list[i]
            val drawable1: Drawable = if (list[i]) {
                v.resources.getDrawable(R.drawable.device_select_focus)
            } else {
                v.resources.getDrawable(R.drawable.device_select_normal)
            }
            drawable1.bounds = Rect(0, 0, 50, 50)
            v.setCompoundDrawables(drawable1, null, null, null)
        }
    }

    override fun getItemCount() = myData.size

    /**
     * Replaces the list reference and rebinds every row. Any later toggles write into the new
     * list.
     */
    fun setData(myData: ArrayList<VideoPlanInfoOfPeriod>) {
        this.myData = myData
        notifyDataSetChanged()
    }

    /**
     * Rebinds only the row at pos, for example after the listener's owner has edited that period's
     * times.
     */
    fun setDataNotifyItem(pos: Int) {
        notifyItemChanged(pos)
    }

    interface OnTimeClick {
        fun onClick(pos: Int)
    }

    /**
     * Holds the view binding so onBindViewHolder can reach the row's views directly.
     */
    data class ViewHolder(val binding: ItemDateSettingConfigViewBinding): RecyclerView.ViewHolder(binding.root){
    }
}
