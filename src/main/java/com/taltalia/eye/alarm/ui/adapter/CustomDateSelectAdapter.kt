/*
 * Binds each CustomDate to a single text row, showing its date and coloring the text with the
 * primary color when checked and white otherwise.
 */
package com.taltalia.eye.alarm.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.entity.CustomDate

class CustomDateSelectAdapter: BaseQuickAdapter<CustomDate, BaseViewHolder>(R.layout.alarm_item_custom_date) {

    override fun convert(helper: BaseViewHolder, item: CustomDate) {
        val tv = helper.getView<TextView>(R.id.item)
        tv.text = item.date
        // Both branches set the color, so a recycled row never keeps the color of the item it
        // showed before.
        if (item.isCheck)
            tv.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
        else
            tv.setTextColor(mContext.resources.getColor(R.color.white))
    }
}
