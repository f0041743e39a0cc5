/*
 * Shows a list of selectable channels where row 0 is an "all" option and every other row toggles
 * between checked and unchecked. Each row's state is the second string of its pair: "true",
 * "false" or "null". statusList holds the states of rows 1 and onward, so it must be built by
 * setStatusArray, normally through setDataNotify, before any row is clicked. A click flips that
 * row, records it in statusList, and then sets row 0 to match. Clicking row 0 itself only runs
 * block.
 */
package com.taltalia.eye.device.config.iot.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciItemCopyViewBinding
import razerdp.util.PopupUtils

/**
 * 概述：可选择通道适配器
 *
 *
 */
class CopyViewAdapter(
    private var myData: MutableList<Pair<String, String>>,
    val block: () -> Unit
): RecyclerView.Adapter<CopyViewAdapter.ViewHolder>()  {
    /**
     * Holds the states of rows 1 and onward, one slot behind myData, so row p maps to index p-1.
     */
    private var statusList: MutableList<String> = emptyList<String>().toMutableList()

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {
            tvItem.text = myData[position].first
            //设置checkBox状态
            val drawable = when(myData[position].second) {
                "false" -> R.drawable.device_select_normal
                "null" -> R.drawable.device_plan_fixed
                "true" -> R.drawable.device_plan_select
                else -> R.drawable.device_select_normal
            }
            // setCompoundDrawables draws using the drawable's own bounds, so a fixed 50x50 pixel
            // box is set first. Without bounds the icon would not appear.
            val nowDrawable = tvItem.resources.getDrawable(drawable).apply {
                bounds = Rect(0, 0, 50, 50)
            }
            tvItem.setCompoundDrawables(null, null, nowDrawable, null)

            // The listener captures the position from this bind, and a notifyItemChanged rebinds
            // the row with a fresh listener.
            llCopyView.setOnClickListener {
                changeStatus(position, tvItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DciItemCopyViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * A "null" row is fixed and ignores clicks. A "false" row becomes "true", and any other value
     * becomes "false".
     */
    private fun changeStatus(position: Int, view: TextView) {
        if (position == 0) {
            block()
            return
        }
        if (myData[position].second == "null") return
        if (myData[position].second == "false") {
            myData[position] = Pair(myData[position].first, "true")
        } else {
            myData[position] = Pair(myData[position].first, "false")
        }
        notifyItemChanged(position)

        //根据各项状态同步“全部”选项
        val switchStatus = switchTotalSwitch(position)
        // A null result leaves row 0 as it is. Otherwise row 0 is rewritten with its localized
        // label and the new state.
        if (switchStatus != null) {
            if (switchStatus) {
                myData[0] = Pair(PopupUtils.getString(R.string.key_alarm_all), "true")
                notifyItemChanged(0)
            }else {
                myData[0] = Pair(PopupUtils.getString(R.string.key_alarm_all), "false")
                notifyItemChanged(0)
            }
        }
    }

    /**
     * Records the clicked row's state, then returns the state row 0 should take. For example,
     * statusList [true,true] gives true. [true,false] gives false while row 0 is "true", and null
     * otherwise. All "false" gives false unless row 0 is already "false".
     */
    private fun switchTotalSwitch(position: Int): Boolean? {
        statusList[position - 1] = myData[position].second
        return if (statusList.contains("true") && statusList.contains("false")) {
            when(myData[0].second) {
                "true" -> false
                else -> null
            }
        } else if (statusList.contains("true")) true
        else if (statusList.contains("false")) when(myData[0].second) {
            "false" -> null
            else -> false
        } else null
    }

    override fun getItemCount(): Int {
        return myData.size
    }

    data class ViewHolder(
        val binding: DciItemCopyViewBinding
    ): RecyclerView.ViewHolder(binding.root)

    /**
     * The list is replaced and the status mirror is rebuilt before the full refresh, so clicks
     * index into a statusList that matches the new data.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(myData: MutableList<Pair<String, String>>) {
        this.myData = myData
        setStatusArray(myData)
        notifyDataSetChanged()
    }

    /**
     * When there is only the "all" row and one channel, row 0 is set to "null" in the caller's
     * list, so it shows the fixed icon. The first state collected is row 0's own, and it is
     * dropped afterwards. An empty list leaves statusList empty.
     */
    fun setStatusArray(myData: MutableList<Pair<String, String>>) {
        statusList.clear()
        for (position in myData.indices) {
            if (position == 0 && myData.size == 2) myData[0] = Pair(myData[0].first, "null")
            statusList.add(myData[position].second)
        }
        if (statusList.size > 0) statusList.removeAt(0)
    }
}
