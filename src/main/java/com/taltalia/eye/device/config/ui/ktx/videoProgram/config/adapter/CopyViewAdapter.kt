/*
 * Shows a list of label/state pairs whose state string is "true", "false" or "null", with a
 * matching icon drawn at the end of each row. Row 0 acts as a select-all row, and tapping it only
 * calls block. Tapping any other row flips that row's state and may set row 0 to "true" or
 * "false". statusList mirrors the states of rows 1 onward and must be filled by setStatusArray or
 * setDataNotify before rows are tapped, because switchTotalSwitch writes into it by index.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemCopyViewBinding
import razerdp.util.PopupUtils

class CopyViewAdapter(private var myData: MutableList<Pair<String, String>>, val block: () -> Unit) :
    RecyclerView.Adapter<CopyViewAdapter.ViewHolder>() {
    /**
     * Holds the states of rows 1..n-1 at indices 0..n-2, so row p maps to index p-1.
     */
    private var statusList = mutableListOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: CopyViewAdapter.ViewHolder, position: Int) {
        val binding = holder.binding
        binding.run {
            tvItem.text = myData[position].first
            // Any state other than "true" or "null" falls back to the normal icon, so "false" and
            // unknown strings look the same.
            val drawable = when (myData[position].second) {
                "false" -> {
                    R.drawable.device_select_normal
                }

                "null" -> {
                    R.drawable.device_plan_fixed
                }

                "true" -> {
                    R.drawable.device_plan_select
                }

                else -> {
                    R.drawable.device_select_normal
                }
            }
            tvItem.run {
                val drawable = resources.getDrawable(drawable)
                // setCompoundDrawables draws using the drawable's existing bounds, so a fixed
                // 50×50 box is set here first.
                drawable.bounds = Rect(0, 0, 50, 50)
                setCompoundDrawables(null, null, drawable, null)
            }
            // The listener captures the bind-time position, which is why it is set again on every
            // bind.
            llCopyView.setOnClickListener { changeStatus(position, tvItem) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CopyViewAdapter.ViewHolder {
        val binding = ItemCopyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * 第0项交给block处理，其余项切换选中状态并同步第0项的全选状态
     * */
    private fun changeStatus(position: Int, view: TextView) {
        if (position == 0) {
            block()
            return
        }
        // Rows in state "null" are fixed and ignore taps.
        if (myData[position].second == "null") return
        if (myData[position].second == "false") {
            myData[position] = Pair(myData[position].first, "true")
        } else {
            myData[position] = Pair(myData[position].first, "false")
        }
        notifyItemChanged(position)
        // A null result means row 0 needs no change, so only the tapped row is redrawn.
        val totalSwitchState = switchTotalSwitch(position) ?: return
        // A row 0 forced to "null" by setStatusArray is never switched to "true" or "false".
        if (myData[0].second == "null") return
        if (totalSwitchState) {
            myData[0] = Pair(PopupUtils.getString(R.string.key_alarm_all), "true")
            notifyItemChanged(0)
        } else {
            myData[0] = Pair(PopupUtils.getString(R.string.key_alarm_all), "false")
            notifyItemChanged(0)
        }
    }

    /**
     * Records the tapped row's new state, then decides row 0. Mixed states give false only if row
     * 0 is currently "true", otherwise null. All "true" gives true. All "false" gives false unless
     * row 0 is already "false". Example: states ["true","false"] with row 0 "true" return false,
     * so row 0 becomes "false".
     */
    private fun switchTotalSwitch(position: Int): Boolean? {
        statusList[position-1] = myData[position].second
        if (statusList.contains("true") && statusList.contains("false")) {
            return if (myData[0].second == "true") false else null
        }
        if (statusList.contains("true")) return true
        if (statusList.contains("false")) {
            return if (myData[0].second == "false") {
                null
            } else {
                false
            }
        }
        return null
    }

    override fun getItemCount(): Int {
        return myData.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(myData: MutableList<Pair<String, String>>) {
        // Keeps the caller's list reference, so edits made later by changeStatus are visible in
        // that list too.
        this.myData = myData
        setStatusArray(this.myData)
        notifyDataSetChanged()
    }

    /**
     * With exactly two entries, row 0 is rewritten to "null" in the passed list. Example:
     * [("All","false"),("Ch1","true")] leaves row 0 "null" and statusList ["true"].
     */
    fun setStatusArray(myData: MutableList<Pair<String, String>>) {
        statusList.clear()
        for (i in myData.indices) {
            if (i == 0 && myData.size == 2) myData[0] = Pair(myData[0].first, "null")
            statusList.add(myData[i].second)
        }
        // Drops row 0's state so that indexing by position-1 lines up. An empty list stays empty.
        if (statusList.size > 0) statusList.removeAt(0)
    }

    data class ViewHolder(val binding: ItemCopyViewBinding) : RecyclerView.ViewHolder(binding.root)
}
