/*
 * Binds day labels into option rows, shows a check icon only on the row equal to selectDay, and
 * forwards a row click to clickListener with that row's label. setSelectDay does not redraw any
 * rows, so the activity calls it before setNewData.
 */
package com.taltalia.eye.device.config.ui.ktx.control

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.widget.item.MyOptionView

class DeviceAutoRebootDayListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_auto_reboot) {
    private var selectDay:String = ""

    override fun convert(
        helper: BaseViewHolder?,
        item: String
    ) {
        val optionView = helper?.getView<MyOptionView>(R.id.ov_item)
        optionView?.setName(item)
        if(selectDay == item){
            optionView?.setEndIcon(R.drawable.icon_alarm_voice_setting_select)
        }else{
            // Clears the icon so a recycled row does not keep an old check.
            optionView?.setEndIcon(0)
        }
        optionView?.setOnClickListener {
            clickListener.onClick(item)
        }
    }

    /**
     * Must be assigned before any row is clicked; otherwise reading it throws.
     */
    lateinit var clickListener: OnTimeClickListener

    interface OnTimeClickListener {
        fun onClick(item: String)
    }

    fun setSelectDay(robotDay: String){
        selectDay = robotDay
    }
}
