/*
 * Shows each hour string as an option row and puts a selection icon on the row whose text equals
 * the stored selected hour. Tapping any row passes its text to clickListener. setSelectHour only
 * stores the value, so rows change only when they are next bound.
 */
package com.taltalia.eye.device.config.ui.ktx.control

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.widget.item.MyOptionView

class DeviceAutoRebootHourListAdapter() : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_auto_reboot) {
    private var selectHour = ""
    override fun convert(holder: BaseViewHolder?, item: String) {
        val optionView = holder?.getView<MyOptionView>(R.id.ov_item)
        optionView?.setName(item)
        if (selectHour == item) {
            optionView?.setEndIcon(R.drawable.icon_alarm_voice_setting_select)
        } else {
            // Rows can be recycled, so a non-selected row must clear its icon explicitly or it may
            // keep the one from an earlier selected item.
            optionView?.setEndIcon(0)
        }
        optionView?.setOnClickListener {
            clickListener.onClick(item)
        }
    }

    /**
     * Must be assigned before any row is tapped, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: OnTimeClickListener

    interface OnTimeClickListener {
        fun onClick(hour: String)
    }

    fun setSelectHour(robothour: String) {
        this.selectHour = robothour
    }
}
