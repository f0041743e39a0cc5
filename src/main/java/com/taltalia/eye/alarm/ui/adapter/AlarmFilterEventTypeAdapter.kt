/*
 * Binds each AlarmEvent to a checkbox row that shows its eventName and mirrors isCheck; a user
 * toggle writes back into the bean and calls clickListener once it has been assigned.
 */
package com.taltalia.eye.alarm.ui.adapter

import android.widget.CheckBox
import android.widget.CompoundButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.entity.AlarmEvent

class AlarmFilterEventTypeAdapter : BaseQuickAdapter<AlarmEvent, BaseViewHolder>(R.layout.alarm_item_filter_event_type) {
    lateinit var clickListener: OnTimeClickListener
    override fun convert(baseViewHolder: BaseViewHolder, bean: AlarmEvent) {
        val view = baseViewHolder.getView<CheckBox>(R.id.cb_action)
        view.text = bean.eventName
        // Detaching first stops the isChecked assignment below from firing a recycled view's
        // previous listener and overwriting another row's bean.
        view.setOnCheckedChangeListener(null)
        view.isChecked = bean.isCheck
        view.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            bean.isCheck = isChecked
            view.isChecked = isChecked
            if (this::clickListener.isInitialized) {
                clickListener.onClick()
            }
        }
    }

    interface OnTimeClickListener {
        fun onClick()
    }
}
