/*
 * Adapter for a single-choice list of strings. Each row shows its string as is, a check mark when
 * it equals the stored selection, and a divider unless it is the last row.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R

class ItemInfoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dc_domain_item_layout) {
    private var select = ""

    override fun convert(holder: BaseViewHolder, item: String) {
        val tvItem = holder.getView<TextView>(R.id.tv_item)
        val ivCheck = holder.getView<ImageView>(R.id.iv_check)
        val viewLine = holder.getView<View>(R.id.view_line)
        tvItem.text = item
        // Matching is by exact string equality, so duplicate items would all show the check mark.
        ivCheck.visibility = if (select == item) View.VISIBLE else View.GONE
        viewLine.visibility = if (holder.position != data.size - 1) View.VISIBLE else View.GONE
    }

    /**
     * Stores the selection without refreshing; rows update only when bound again.
     */
    fun setSelectItem(select: String) {
        this.select = select
    }

}
