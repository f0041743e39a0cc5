/*
 * Binds a list of VideoPlanInfoOfPeriod rows. Each row shows a 1-based period label, start and end
 * times padded to two-digit hours and minutes, and a left check icon for typeEnableList[0].
 * Tapping the label flips that flag on the item object and redraws the icon. Tapping the time area
 * only reports the row position through OnTimeClick. setData swaps the whole list, and
 * setDataNotifyItem redraws one row.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.alarmGuardPlanDateSetting.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ItemDateSettingConfigViewBinding
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod

class AlarmDateSettingConfigAdapter(
        private var myData: ArrayList<VideoPlanInfoOfPeriod>
) : RecyclerView.Adapter<AlarmDateSettingConfigAdapter.ViewHolder>() {

    var context: Context? = null
    /**
     * If this is never set, time-area taps are ignored, because the handler checks isInitialized
     * first.
     */
    lateinit var clickListener: OnTimeClick

    data class ViewHolder(val binding: ItemDateSettingConfigViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.binding.apply {
            val myItemData = myData[position]
            //设置Period文本内容
            tvTime.text = App.context.getString(R.string.taltalia_key_period) + (position + 1)
            //解析开始时间
            val startTime = myItemData.startTime.split(":")
            //解析结束时间
            val endTime = myItemData.endTime.split(":")
            tvTimeStart.text = convertStartTime(startTime)
            tvTimeEnd.text = convertEndTime(endTime)
            changeStatus(tvTime,myItemData)
            tvTime.setOnClickListener {
                // Flips the flag on the model object itself, so myData holds the change without
                // any notify call.
                myItemData.typeEnableList[0] = !myItemData.typeEnableList[0]
                changeStatus(tvTime,myItemData)
            }
            rlTimeSelect.setOnClickListener {
                if (::clickListener.isInitialized) {
                    // Only the row position is reported. After that period changes elsewhere,
                    // setDataNotifyItem redraws it.
                    clickListener.onClick(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val ctl = ItemDateSettingConfigViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(ctl)
    }

    private fun changeStatus(view: TextView, data: VideoPlanInfoOfPeriod){
        // Puts the icon on the left of the label, sized 50x50 pixels by hand because
        // setCompoundDrawables uses the drawable's own bounds.
        val drawable = if (data.typeEnableList[0]) R.drawable.device_select_focus else R.drawable.device_select_normal
        val right = view.resources.getDrawable(drawable)
        right.bounds = Rect(0, 0, 50, 50)
        view.setCompoundDrawables(right, null, null, null)
    }

    private fun convertEndTime(list: List<String>): String {
        // Pads one-digit parts to two: "7:5" becomes "07:05", and "12:30" stays as is. A
        // non-numeric part throws NumberFormatException only when it is one character long.
        val hour = if (list[0].length == 1 && list[0].toInt() < 10) {
            "0" + list[0]
        } else {
            list[0]
        }
        val minute = if (list[1].length == 1 && list[1].toInt() < 10) {
            "0" + list[1]
        } else {
            list[1]
        }
        return "$hour:$minute"
    }

    private fun convertStartTime(list: List<String>): String {
        // Applies the same padding as convertEndTime to the start time.
        val hour = if (list[0].length == 1 && list[0].toInt() < 10) {
            "0" + list[0]
        } else {
            list[0]
        }
        val minute = if (list[1].length == 1 && list[1].toInt() < 10) {
            "0" + list[1]
        } else {
            list[1]
        }
        return "$hour:$minute"
    }

    private fun setCheckedListener(list: ArrayList<Boolean>, index: Int, view: TextView) {
        var drawable = if (list[index]) {
            R.drawable.device_select_focus
        } else {
            R.drawable.device_select_normal
        }
        var right = view.resources.getDrawable(drawable)
        right.bounds = Rect(0, 0, 50, 50)
        view.setCompoundDrawables(right, null, null, null)

        view.setOnClickListener {
            list[index] = !list[index]
            if (list[index]) {
                right = view.resources.getDrawable(R.drawable.device_select_focus)
                right.bounds = Rect(0, 0, 50, 50)
                view.setCompoundDrawables(right, null, null, null)
            } else {
                right = view.resources.getDrawable(R.drawable.device_select_normal)
                right.bounds = Rect(0, 0, 50, 50)
                view.setCompoundDrawables(right, null, null, null)
            }
        }
    }

    override fun getItemCount(): Int {
        return myData.size
    }

    fun setData(myData: ArrayList<VideoPlanInfoOfPeriod>) {
        // The adapter keeps this list itself, not a copy, so later label taps change its items.
        this.myData = myData
        notifyDataSetChanged()
    }

    fun setDataNotifyItem(position: Int) {
        // Redraws a single row, for use after its period has been edited outside the adapter.
        notifyItemChanged(position)
    }

    interface OnTimeClick {
        fun onClick(position: Int)
    }
}
