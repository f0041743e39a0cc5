/*
 * Adapter for a list of filter modes. It gives "blocked" and "trusted" localized labels, shows a
 * check mark on the row equal to the stored type, and draws a divider under every row except the
 * last.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R

class FilterByItemInfoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dc_filter_by_item_layout) {
    private var type = ""

    override fun convert(holder: BaseViewHolder, item: String) {
        val tvItem = holder.getView<TextView>(R.id.tv_item)
        val ivCheck = holder.getView<ImageView>(R.id.iv_check)
        val viewLine = holder.getView<View>(R.id.view_line)
        // Any other string leaves tvItem's text as it was.
        when (item) {
            "blocked" -> tvItem.text = mContext.getString(R.string.K9339_Hon_Blacklist)
            "trusted" -> tvItem.text = mContext.getString(R.string.K9340_Hon_Whitelist)
        }
        ivCheck.visibility = if (type == item) View.VISIBLE else View.GONE
        viewLine.visibility = if (holder.position != data.size - 1) View.VISIBLE else View.GONE
    }

    /**
     * Only stores the value; the check mark moves only when rows are bound again.
     */
    fun setSelectItem(type: String) {
        this.type = type
    }
}
