/*
 * Renders plain strings as selectable rows. Each row shows its string, shows a check mark when the
 * string equals the stored selection, and shows a divider unless it is the last row.
 */
package com.taltalia.eye.device.config.ui.ktx.networksetting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R

class ItemInfoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dc_domain_item_layout) {

    private var select: String = ""

    override fun convert(baseViewHolder: BaseViewHolder, item: String) {
        val tvItem = baseViewHolder.getView<TextView>(R.id.tv_item)
        val ivCheck = baseViewHolder.getView<ImageView>(R.id.iv_check)
        val viewLine = baseViewHolder.getView<View>(R.id.view_line)
        tvItem.text = item
        ivCheck.visibility = if (select == item) View.VISIBLE else View.GONE
        // With three items, positions 0 and 1 keep the divider and position 2 hides it.
        viewLine.visibility = if (baseViewHolder.position != data.size - 1) View.VISIBLE else View.GONE
    }

    fun setSelectItem(select: String) {
        this.select = select
    }
}
