/*
 * Shows a list of privacy-mode time periods, one row per item, each with a "period N" label,
 * zero-padded start and end times and a checkbox icon drawn as a left compound drawable.
 * onBindViewHolder splits each item's colon-separated times, pads them and wires two clicks.
 * Clicking the label flips the first flag of the item's typeEnableList in place and redraws the
 * icon. Clicking the time area passes the row position to OnTimeClick, if one has been assigned.
 * The caller owns the list: setData swaps it and redraws every row, and setDataNotifyItem redraws
 * a single row after the caller edits it.
 */
package com.taltalia.eye.device.config.iot.ui.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.common.base.App
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciItemPrivacyModeSettingConfigViewBinding
import com.taltalia.eye.device.config.iot.entity.PrivacyModeScheduleInfoOfPeriod

class PrivacyModeSettingConfigAdapter(
    private var myData: ArrayList<PrivacyModeScheduleInfoOfPeriod>
) : RecyclerView.Adapter<PrivacyModeSettingConfigAdapter.ViewHolder>() {

    /**
     * Taken from the parent each time a holder is created, so it stays null until the first row is
     * created.
     */
    var context: Context? = null
    /**
     * Bind checks isInitialized before calling this, so time clicks made before it is assigned are
     * ignored.
     */
    lateinit var clickListener: OnTimeClick

    /**
     * Picks the focus or normal drawable from flag 0 only. The 50x50 pixel bounds are needed
     * because setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws a drawable with
     * empty bounds as nothing.
     */
    private fun changeStatus(v: TextView, bean: PrivacyModeScheduleInfoOfPeriod) {
        val drawable = if (bean.typeEnableList[0]) {
            v.resources.getDrawable(R.drawable.device_select_focus)
        } else {
            v.resources.getDrawable(R.drawable.device_select_normal)
        }
        drawable.bounds = Rect(0, 0, 50, 50)
        v.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Draws the icon for any index of typeList, then installs a click handler that flips that flag
     * in the list itself and redraws the icon to match.
     */
    private fun setCheckedListener(typeList: ArrayList<Boolean>, position: Int, v: TextView) {
        val drawable = if (typeList[position]) {
            v.resources.getDrawable(R.drawable.device_select_focus)
        } else {
            v.resources.getDrawable(R.drawable.device_select_normal)
        }
        drawable.bounds = Rect(0, 0, 50, 50)
        v.setCompoundDrawables(drawable, null, null, null)

        v.setOnClickListener {
            typeList[position] = !typeList[position]
            if (typeList[position]) {
                val drawable = v.resources.getDrawable(R.drawable.device_select_focus)
                drawable.bounds = Rect(0, 0, 50, 50)
                v.setCompoundDrawables(drawable, null, null, null)
            } else {
                val drawable = v.resources.getDrawable(R.drawable.device_select_normal)
                drawable.bounds = Rect(0, 0, 50, 50)
                v.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    /**
     * Pads hour and minute to two digits only when a part is a single character. For example,
     * ["7","5"] gives "07:05" and ["12","30"] stays "12:30". Input without a ":" has no index 1
     * and throws, and a single non-digit character throws in toInt.
     */
    private fun convertStartTime(startTime: List<String>): String {
        return "${if (startTime[0].length == 1 && startTime[0].toInt() < 10) "0${startTime[0]}" else startTime[0]}:${
            if (startTime[1].length == 1 && startTime[1].toInt() < 10) "0${startTime[1]}" else startTime[1]
        }"
    }

    /**
     * Same padding as convertStartTime, for the end time: ["9","0"] becomes "09:00".
     */
    private fun convertEndTime(endTime: List<String>): String {
        return "${
            if (endTime[0].length == 1 && endTime[0].toInt() < 10) "0${endTime[0]}" else endTime[0]
        }:${
            if (endTime[1].length == 1 && endTime[1].toInt() < 10) "0${endTime[1]}" else endTime[1]
        }"
    }

    data class ViewHolder(val binding: DciItemPrivacyModeSettingConfigViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = DciItemPrivacyModeSettingConfigViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = myData[position]
        val binding = holder.binding
        // The suffix is 1-based, so row 0 shows the period string followed by 1.
        binding.tvTime.text = App.context.getString(R.string.taltalia_key_period) + (position + 1)
        val startTime = item.startTime.split(":")
        val endTime = item.endTime.split(":")
        binding.tvTimeStart.text = convertStartTime(startTime)
        binding.tvTimeEnd.text = convertEndTime(endTime)

        // checkbox
        changeStatus(binding.tvTime, item)
        // Changes the shared data object directly, so whoever holds myData sees the new flag
        // without any callback.
        binding.tvTime.setOnClickListener {
            item.typeEnableList[0] = !item.typeEnableList[0]
            changeStatus(binding.tvTime, item)
        }

        binding.rlTimeSelect.setOnClickListener {
            if (this::clickListener.isInitialized) {
                clickListener.onClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return myData.size
    }

    fun setData(myData: ArrayList<PrivacyModeScheduleInfoOfPeriod>) {
        this.myData = myData
        notifyDataSetChanged()
    }

    /**
     * Redraws only; the caller must already have changed the item at this position in the list.
     */
    fun setDataNotifyItem(position: Int) {
        notifyItemChanged(position)
    }

    interface OnTimeClick {
        fun onClick(position: Int)
    }

}
