/*
 * Lists delay choices as plain strings and marks the one equal to selectDelay with a gray outlined
 * background and blue text. Every other row gets a transparent background and the default text
 * colour. Tapping anywhere on a row passes that row's string to clickListener.onClick.
 */
package com.taltalia.eye.play.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.play.R

class NewAlarmOutDelayAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.play_item_select_delay) {
    lateinit var clickListener: OnTimeClickListener
    /**
     * Starts empty, so no row is marked until setSelectDay is called; that setter does not redraw,
     * so rows change only when they are next bound.
     */
    private var selectDelay: String = ""

    interface OnTimeClickListener {
        fun onClick(delay: String)
    }

    fun setSelectDay(delay: String) {
        this.selectDelay = delay
    }


    override fun convert(helper: BaseViewHolder?, item: String) {
        val llRoot = helper?.getView<LinearLayout>(R.id.ll_root)
        val tvItemName = helper?.getView<TextView>(R.id.tv_item_name)
        tvItemName?.text = item

        // Comparison ignores case, so a selection of "5S" still marks a row labelled "5s".
        if (selectDelay.equals(item, true)) {
            tvItemName?.setBackgroundResource(R.drawable.corner_line_gray_d1)
            tvItemName?.setTextColor(mContext.resources.getColor(R.color.public_text_blue))
        } else {
            tvItemName?.setBackgroundResource(R.color.transparent)
            tvItemName?.setTextColor(mContext.resources.getColor(R.color.public_text))
        }
        llRoot?.setOnClickListener {
            clickListener.onClick(item)
        }
    }
}
