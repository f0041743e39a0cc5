package com.taltalia.eye.account.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.account.R
import com.taltalia.eye.account.common.GoogleTime

/**
 * Rows whose GoogleTime.type equals the selected type are highlighted; all others are drawn plain.
 */
class GoogleVerificationTimeListAdapter :
    BaseQuickAdapter<GoogleTime, BaseViewHolder>(R.layout.account_item_time) {
    /**
     * Must be assigned before any row is clicked, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: OnTimeClickListener
    /**
     * -1 means no row is highlighted until setSelectItem is called.
     */
    private var type = -1

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder?, item: GoogleTime) {
        val item_ov = helper?.getView<TextView>(R.id.ov_item)
        item_ov?.text = item.title
        if (type == item.type){
            item_ov?.setBackgroundColor(mContext.getColor(R.color.public_titlebar_bg))
            item_ov?.setTextColor(mContext.getColor(R.color.colorPrimary))
        }else{
            item_ov?.setBackgroundColor(mContext.getColor(R.color.transparent))
            item_ov?.setTextColor(mContext.getColor(R.color.public_text))
        }
        // Rows are recycled, so the listener is rebound on every bind to report the current item.
        item_ov?.setOnClickListener {
            clickListener.onClick(item)
        }
    }

    /**
     * Only stores the value. Rows repaint on their next bind, so callers must refresh the list.
     */
    fun setSelectItem(type: Int) {
        this.type = type
    }

    interface OnTimeClickListener {
        fun onClick(item: GoogleTime)
    }
}
