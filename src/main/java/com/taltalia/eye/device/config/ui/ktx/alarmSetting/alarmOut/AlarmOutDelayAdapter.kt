/*
 * Renders a list of delay strings and highlights the one equal to the stored selection. Tapping a
 * row reports that row's string through OnTimeClickListener. Selection is matched by exact string
 * equality.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmOut

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R

class AlarmOutDelayAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dc_play_item_select_delay) {

    /**
     * Stays null until setOnItemClick is called, and taps in the meantime do nothing.
     */
    private var clickListener: OnTimeClickListener? = null
    private var selectDelay: String = ""


    fun setOnItemClick(listener: OnTimeClickListener) {
        clickListener = listener
    }

    /**
     * Only stores the value, so rows already on screen keep their old highlight until the adapter
     * is told to rebind them.
     */
    fun setSelectDay(delay: String) {
        selectDelay = delay
    }

    /**
     * Every view lookup goes through the nullable holder, so a null holder leaves the row
     * untouched.
     */
    override fun convert(holder: BaseViewHolder?, item: String) {
        val rootView = holder?.getView<LinearLayout>(R.id.ll_root)
        val itemName = holder?.getView<TextView>(R.id.tv_item_name)
        itemName?.text = item
        if (selectDelay == item) {
            itemName?.setBackgroundResource(R.drawable.corner_line_gray_d1)
            itemName?.setTextColor(mContext.resources.getColor(R.color.main_menu_bg_selected))
        } else {
            itemName?.setBackgroundResource(R.color.transparent)
            itemName?.setTextColor(mContext.resources.getColor(R.color.report_text))
        }
        // The listener is reattached on each bind so that it reports the item currently shown in
        // this recycled row.
        rootView?.setOnClickListener {
            clickListener?.onClick(item)
        }
    }

    interface OnTimeClickListener {
        fun onClick(time: String)
    }

}
