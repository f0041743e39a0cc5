/*
 * Binds each SubChannel to a checkbox row that shows the channel name and open state, an online or
 * offline icon, and a divider. Toggling the checkbox writes isOpenStatus back into the bound item
 * and then notifies clickListener, if one has been set.
 */
package com.taltalia.eye.alarm.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.alarm.R
import com.taltalia.eye.publico.entity.subDevices.SubChannel

class SingleDeviceItemAdapter : BaseQuickAdapter<SubChannel, BaseViewHolder>(R.layout.alarm_device_subchannel_item) {

    lateinit var clickListener: OnTimeClickListener

    interface OnTimeClickListener {
        fun onClick()
    }

    override fun convert(helper: BaseViewHolder, bean: SubChannel) {

        val cb_action= helper.getView<CheckBox>(R.id.cb_action)
        val view_line = helper.getView<View>(R.id.view_line)
        val iv_device_type = helper.getView<ImageView>(R.id.iv_device_type)

        cb_action.text = bean.name
        // The listener is cleared before isChecked is set, so binding a recycled row does not fire
        // the previous item's listener and overwrite that item's status.
        cb_action.setOnCheckedChangeListener(null)
        cb_action.isChecked = bean.isOpenStatus

        cb_action.setOnCheckedChangeListener { _, isChecked ->
            bean.isOpenStatus = isChecked
            cb_action.isChecked = bean.isOpenStatus
            // The callback is optional; it is skipped while clickListener is still uninitialized.
            if (::clickListener.isInitialized) clickListener.onClick()
        }
        if (bean.isShowOnline) {
            iv_device_type.setImageResource(R.drawable.devicelist_icon_channelonline)
        } else {
            iv_device_type.setImageResource(R.drawable.devicelist_icon_channel)
        }

        // The divider is hidden only for the last row. For example, with 4 items, position 3 hides
        // it and positions 0 to 2 show it.
        if (helper.layoutPosition == data.size-1){
            view_line.visibility = View.GONE
        }else{
            view_line.visibility = View.VISIBLE
        }

    }
}
