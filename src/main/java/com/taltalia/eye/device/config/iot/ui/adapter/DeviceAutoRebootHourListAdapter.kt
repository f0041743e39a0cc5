/*
 * Shows hour options for automatic reboot. A check icon marks the row whose text equals the stored
 * selected hour. Clicks report the row's text through clickListener.
 */
package com.taltalia.eye.device.config.iot.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.publico.widget.item.MyOptionView

class DeviceAutoRebootHourListAdapter
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dci_item_auto_reboot) {

    // Must be assigned before any row is clicked. Otherwise reading this lateinit throws.
    lateinit var clickListener: OnTimeClickListener

    private var selectHour: String  = ""

    interface OnTimeClickListener {
        fun onClick(item:String)
    }

    override fun convert(holder: BaseViewHolder?, item: String) {
        val hour = holder?.getView<MyOptionView>(R.id.ov_item)
        hour?.setName(item)
        // The match is exact string equality. Other rows are given icon 0, so recycled rows do not
        // keep a stale check.
        if (selectHour == item) hour?.setEndIcon(R.drawable.icon_alarm_voice_setting_select)
        else hour?.setEndIcon(0)
        hour?.setOnClickListener {
            clickListener.onClick(item)
        }
    }

    // Only stores the value. The list redraws once the caller notifies the adapter.
    fun setSelectHour(robothour: String) {
        selectHour = robothour
    }
}
