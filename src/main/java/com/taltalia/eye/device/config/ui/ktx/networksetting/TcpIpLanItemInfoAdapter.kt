/*
 * Shows LAN type strings as rows, marks the one equal to lanType with a check, and separates the
 * rows with dividers, leaving none after the last.
 */
package com.taltalia.eye.device.config.ui.ktx.networksetting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R

class TcpIpLanItemInfoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dc_domain_item_layout) {

    private var lanType: String = ""

    override fun convert(baseViewHolder: BaseViewHolder, item: String) {
        val tvItem = baseViewHolder.getView<TextView>(R.id.tv_item)
        val ivCheck = baseViewHolder.getView<ImageView>(R.id.iv_check)
        val viewLine = baseViewHolder.getView<View>(R.id.view_line)
        tvItem.text = item
        ivCheck.visibility = if (lanType == item) View.VISIBLE else View.GONE
        viewLine.visibility = if (baseViewHolder.position != data.size - 1) View.VISIBLE else View.GONE
    }

    /**
     * Stores the value only; a row's check mark changes when that row is next bound, so the caller
     * refreshes the list after calling this.
     */
    fun setSelectItem(lanType: String) {
        this.lanType = lanType
    }
}
