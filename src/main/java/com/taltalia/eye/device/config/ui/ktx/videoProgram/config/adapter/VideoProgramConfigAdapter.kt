/*
 * Displays each recording period of one day as a RecyclerView row with a numbered label,
 * zero-padded start and end times, and three recording-type toggles. Each toggle reads and flips
 * one entry of that period's typeEnableList in place, so taps change the caller's period objects
 * directly. Taps on the time area are passed to clickListener. setData swaps in a new list and
 * redraws every row, while setDataNotifyItem redraws only one row.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemVideoPlanConfigViewBinding
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod
import com.taltalia.eye.publico.util.ToastUtils

class VideoProgramConfigAdapter(
    private var notifyItem: Boolean,
    var myData: ArrayList<VideoPlanInfoOfPeriod>,
    private var isSupportStandard: Boolean
) :
    RecyclerView.Adapter<VideoProgramConfigAdapter.ViewHolder>() {

    /**
     * Assigned from outside; onBindViewHolder checks isInitialized, so time-area taps before
     * assignment do nothing.
     */
    lateinit var clickListener: OnTimeClick

    data class ViewHolder(val binding: ItemVideoPlanConfigViewBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnTimeClick {
        fun onClick(position: Int)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = myData[position]
        val binding = holder.binding

        // The label adds a 1-based index, so position 0 shows the period string followed by 1.
        binding.tvTime.text =
            App.context.getString(R.string.taltalia_key_period) + (position + 1)
        // Each time must split on ":" into at least two parts; a string with no colon makes index
        // 1 throw.
        val startTime = itemData.startTime.split(":")
        val endTime = itemData.endTime.split(":")
        binding.tvTimeStart.text = convertStartTime(startTime)
        binding.tvTimeEnd.text = convertEndTime(endTime)

        // 0: 普通录像, 1: 测试录像, 2: 报警录像
        setCheckedListener(itemData.typeEnableList, 0, binding.cbOrdinary)
        setCheckedListener(itemData.typeEnableList, 1, binding.cbTest)
        setCheckedListener(itemData.typeEnableList, 2, binding.cbAlarm)

        // The listener captures the position from bind time, so it stays correct only while rows
        // are rebound after inserts or removals.
        binding.rlTimeSelect.setOnClickListener {
            if (this::clickListener.isInitialized) {
                clickListener.onClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemVideoPlanConfigViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(view)
    }

    /**
     * Pads a one-character hour or minute with a leading zero, so "9:5" becomes "09:05" and
     * "10:30" stays unchanged. A one-character non-digit makes toInt throw.
     */
    private fun convertEndTime(endTime: List<String>): String {
        val hour =
            if (endTime[0].length == 1 && endTime[0].toInt() < 10) "0${endTime[0]}" else endTime[0]
        val minute =
            if (endTime[1].length == 1 && endTime[1].toInt() < 10) "0${endTime[1]}" else endTime[1]
        return "$hour:$minute"
    }

    /**
     * Uses the same padding as convertEndTime, so ["7","0"] becomes "07:00".
     */
    private fun convertStartTime(startTime: List<String>): String {
        val hour =
            if (startTime[0].length == 1 && startTime[0].toInt() < 10) "0${startTime[0]}" else startTime[0]
        val minute =
            if (startTime[1].length == 1 && startTime[1].toInt() < 10) "0${startTime[1]}" else startTime[1]
        return "$hour:$minute"
    }

    /**
     * 设置checkbox点击
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setCheckedListener(list: ArrayList<Boolean>, position: Int, checkbox: TextView) {
        // The list needs indices 0 to 2. The bounds are fixed at 50×50 pixels because
        // setCompoundDrawables draws only with the bounds already set on the drawable.
        val drawableRes = if (list[position]) R.drawable.device_select_focus else R.drawable.device_select_normal
        val icon = checkbox.resources.getDrawable(drawableRes)
        icon.bounds = Rect(0, 0, 50, 50)
        checkbox.setCompoundDrawables(icon, null, null, null)

        checkbox.setOnClickListener {
            // The value is flipped first and then corrected or redrawn below, so every branch
            // starts from the toggled value.
            list[position] = !list[position]

            // 不支持报警录像时，不允许勾选
            if (!isSupportStandard && position == 2) {
                if (!list[position]) {
                    val newIcon = checkbox.resources.getDrawable(R.drawable.device_select_normal)
                    newIcon.bounds = Rect(0, 0, 50, 50)
                    checkbox.setCompoundDrawables(newIcon, null, null, null)
                } else {
                    list[position] = false
                    ToastUtils.showS(R.string.common_no_support)
                }

                return@setOnClickListener
            }

            if (list[position]) {
                val newIcon = checkbox.resources.getDrawable(R.drawable.device_select_focus)
                newIcon.bounds = Rect(0, 0, 50, 50)
                checkbox.setCompoundDrawables(newIcon, null, null, null)
            } else {
                val newIcon = checkbox.resources.getDrawable(R.drawable.device_select_normal)
                newIcon.bounds = Rect(0, 0, 50, 50)
                checkbox.setCompoundDrawables(newIcon, null, null, null)
            }
        }
    }

    override fun getItemCount(): Int = myData.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        notifyItem: Boolean,
        myData: ArrayList<VideoPlanInfoOfPeriod>,
        isSupportStandard: Boolean
    ) {
        // Replaces the list reference, so later toggles write into the new list's period objects.
        this.myData = myData
        this.notifyItem = notifyItem
        this.isSupportStandard = isSupportStandard
        notifyDataSetChanged()
    }

    /**
     * Changes only the flags and redraws one row. The row's data must already be updated in myData
     * before this call.
     */
    fun setDataNotifyItem(
        notifyItem: Boolean,
        position: Int,
        isSupportStandard: Boolean
    ) {
        this.notifyItem = notifyItem
        this.isSupportStandard = isSupportStandard
        notifyItemChanged(position)
    }
}
