/*
 * Shows a RecyclerView of named rows, where row 0 is an all-channels row and each later row
 * carries a string check state plus a channeltype. Rows whose channeltype differs from row 0's are
 * greyed and have no icon. Tapping any other row flips its state and copies it into statusList,
 * which mirrors rows 1..n. switchTotalSwitch then derives row 0's state from that mix. Tapping row
 * 0 only flips isChannelAll and reports it through block. Data has to arrive through
 * setDataNotify, because that call fills statusList and mChanneltype.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemCopyViewBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.AlarmChannelInfo

import razerdp.util.PopupUtils

/**
 * block receives "true" or "false" each time row 0 is tapped.
 */
class CopyChannelViewAdapter(
        private var myData: MutableList<Pair<String, AlarmChannelInfo>>,
        val block: (String) -> Unit
) : RecyclerView.Adapter<CopyChannelViewAdapter.ViewHolder>() {
    private var isAllTrue: Boolean? = null
    private var isChannelAll = false
    /**
     * Holds the isChecked string of row i at index i-1. Only setStatusArray fills it, and
     * switchTotalSwitch keeps it in step with taps.
     */
    private var statusList: MutableList<String> = mutableListOf()

    /**
     * Channeltype of row 0, read in setStatusArray. Until setDataNotify runs it keeps its initial
     * value, so every row with a different channeltype is drawn grey.
     */
    private var mChanneltype: String? = ""

    private var mChannelFirstName = ""

    private var mContext: Context? = null

    private var isBreak = false

    data class ViewHolder(val binding: ItemCopyViewBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.binding.apply {
            val data = myData[position]
            tvItem.text = data.first
            if (data.second.channeltype != mChanneltype) {
                tvItem.setCompoundDrawables(null, null, null, null)
                tvItem.isClickable = false
                tvItem.setTextColor(Color.rgb(162, 163, 163))
            } else {
                tvItem.isClickable = true
                tvItem.setTextColor(Color.rgb(254, 254, 254))
                // "null" (the single-channel header) and "permission" rows get the fixed icon, and
                // unknown strings fall back to the normal icon.
                val drawable = when (data.second.isChecked) {
                    "true" -> R.drawable.device_plan_select
                    "false" -> R.drawable.device_select_normal
                    "null" -> R.drawable.device_plan_fixed
                    "permission" -> R.drawable.device_plan_fixed
                    else -> R.drawable.device_select_normal
                }
                val right = tvItem.resources.getDrawable(drawable)
                // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the
                // drawable's current bounds, so a 50x50 pixel box is set by hand.
                right.bounds = Rect(0, 0, 50, 50)
                tvItem.setCompoundDrawables(null, null, right, null)
            }

            // Overrides the rgb colors set above: a "permission" row turns grey whatever its
            // channeltype, and other matching rows take report_text.
            if (data.second.isChecked == "permission") {
                mContext?.let {
                    tvItem.setTextColor(it.getColor(R.color.public_text_gray))
                }
            } else if (data.second.channeltype == mChanneltype) {
                mContext?.let {
                    tvItem.setTextColor(it.getColor(R.color.report_text))
                }
            }
            tvItem.setOnClickListener {
                //互相交换true和false状态，并更新totalSwitch的状态
                changeStatus(position, data)
            }
        }

    }

    private fun changeStatus(position: Int, data: Pair<String, AlarmChannelInfo>) {
        //如果点击的是第一项，切换总开关状态并通知外部
        if (position == 0) {
            // Row 0's own isChecked and the other rows are left untouched here.
            isChannelAll = !isChannelAll
            block(isChannelAll.toString())
            return
        }

        // A "null" row can't be toggled. "false" becomes "true", and every other value, "true" or
        // "permission", becomes "false".
        if (data.second.isChecked == "null") return

        //点击其他条目
        if (data.second.isChecked == "false") {
            myData[position] = Pair(data.first, AlarmChannelInfo("true", data.second.channeltype))
        } else {
            myData[position] = Pair(data.first, AlarmChannelInfo("false", data.second.channeltype))
        }
        //更新完毕条目，需要去更新总开关
        notifyItemChanged(position)
        // A null result leaves row 0 as it is.
        val totalSwitchState = switchTotalSwitch(position)
        if (totalSwitchState == true){
            // Row 0 keeps its stored name and channeltype.
            myData[0] = Pair(myData[0].first, AlarmChannelInfo("true", myData[0].second.channeltype))
            notifyItemChanged(0)
        } else if (totalSwitchState == false) {
            myData[0] = Pair(myData[0].first, AlarmChannelInfo("false", myData[0].second.channeltype))
            notifyItemChanged(0)
        }
    }

    /**
     * 根据各条目状态计算总开关的新状态：
     * true 表示总开关打开，false 表示总开关关闭，null 表示总开关无需变化
     */
    private fun switchTotalSwitch(position: Int): Boolean? {
        // Uses index position-1 because statusList skips row 0. If setDataNotify has not run,
        // statusList is empty and this throws IndexOutOfBoundsException.
        statusList[position - 1] = myData[position].second.isChecked
        // Only "true" and "false" count, while "null" and "permission" entries are ignored.
        // Example: [true, false, permission] with row 0 at "true" gives false and turns row 0 off,
        // but with row 0 at "false" it gives null. [true, permission] gives true.
        return if (statusList.contains("true") && statusList.contains("false")) {
            if (myData[0].second.isChecked == "true") false else null
        } else if (statusList.contains("true")) {
            true
        } else if (statusList.contains("false")) {
            if (myData[0].second.isChecked == "false") null else false
        } else {
            null
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Keeps the parent's context for the color lookups in onBindViewHolder.
        mContext = parent.context
        val ctl = ItemCopyViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(ctl)
    }

    override fun getItemCount(): Int {
        return myData.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(myData: MutableList<Pair<String, AlarmChannelInfo>>) {
        this.myData = myData
        // Must follow the swap, so that statusList and mChanneltype match the new rows before any
        // tap.
        setStatusArray(myData)
        notifyDataSetChanged()
    }

    fun setStatusArray(myData: MutableList<Pair<String, AlarmChannelInfo>>) {
        statusList.clear()
        var tmp = 1
        for (i in 0 until myData.size) {
            if (i == 0) {
                //判断channel是否只有1条消息
                if (myData.size == 2) {
                    // With exactly two rows, row 0 becomes "null" and shows the fixed icon, and
                    // the caller's list is changed in place. Tapping row 0 still toggles
                    // isChannelAll, since that check comes first in changeStatus.
                    myData[0] = Pair(myData[0].first, AlarmChannelInfo("null", myData[0].second.channeltype))
                }
                mChanneltype = myData[0].second.channeltype
                mChannelFirstName = myData[0].first
            } else {
                // Entries are added in row order, so row i lands at index i-1.
                statusList.add(myData[i].second.isChecked)
                if (myData[tmp].second.isChecked == "null" || myData[tmp].second.isChecked == "permission") tmp += 1
            }
        }
    }

}
