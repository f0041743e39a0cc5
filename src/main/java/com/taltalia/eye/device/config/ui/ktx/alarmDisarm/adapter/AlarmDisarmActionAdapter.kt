/*
 * Binds each ActionBean to a checkbox row: the label comes from name, the checked state from
 * isCheck, and a user toggle writes back into the same bean before notifying the optional
 * listener. The divider below a row is hidden only on the last row.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm.adapter

import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.bean.ActionBean

class AlarmDisarmActionAdapter :
    BaseQuickAdapter<ActionBean, BaseViewHolder>(R.layout.dc_item_alarm_disarm_action) {
    lateinit var clickListener: OnTimeClickListener

    override fun convert(holder: BaseViewHolder, bean: ActionBean) {
        val view: CheckBox = holder.getView(R.id.cb_action)
        val lineView: View = holder.getView(R.id.view_line)
        view.text = bean.name
        // The old listener is cleared before isChecked is set, so a recycled view doesn't report
        // the restored state as a user toggle and overwrite the previous bean's flag.
        view.setOnCheckedChangeListener(null)
        view.isChecked = bean.isCheck
        view.setOnCheckedChangeListener { _, isChecked ->
            bean.isCheck = isChecked
            view.isChecked = bean.isCheck
            // The listener is optional, and the isInitialized check lets a toggle that has no
            // listener just update the bean.
            if (::clickListener.isInitialized) {
                clickListener.onClick()
            }
        }
        if (holder.layoutPosition == data.size - 1) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }
    }

    interface OnTimeClickListener {
        fun onClick()
    }
}
