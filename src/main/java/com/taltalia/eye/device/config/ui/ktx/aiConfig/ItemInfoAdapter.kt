/*
 * Lists string items, showing each through ConvertValidityDataUtil.showLocalValidity, with a check
 * icon on rows that match the stored selection and a divider under every row except the last.
 * setSelectItem only stores the value, so rows already bound keep their old check state until they
 * are bound again.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R

class ItemInfoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dc_domain_item_layout) {

    private var select = ""
    @Suppress("DEPRECATION")
    override fun convert(baseViewHolder: BaseViewHolder, item: String) {
        val tvItem = baseViewHolder.getView<TextView>(R.id.tv_item)
        val ivCheck = baseViewHolder.getView<ImageView>(R.id.iv_check)
        val viewLine = baseViewHolder.getView<View>(R.id.view_line)
        tvItem.text = ConvertValidityDataUtil.showLocalValidity(mContext, item)
        // The match is on the converted display text, so two raw strings that convert to the same
        // text are both checked.
        ivCheck.visibility = if (ConvertValidityDataUtil.showLocalValidity(mContext, select) == ConvertValidityDataUtil.showLocalValidity(mContext, item)) View.VISIBLE else View.GONE
        // With 3 items, rows 0 and 1 show the divider and row 2, the last, hides it.
        viewLine.visibility = if (baseViewHolder.position != data.size - 1) View.VISIBLE else View.GONE
    }

    fun setSelectItem(select: String) {
        this.select = select
    }
}
