/*
 * Shows each alarm-output channel as a row with its name, an on/off switch icon and a delay label.
 * Tapping the row's controls reports the channel back through clickListener. convert reads
 * everything from the channel's nested alarmout record, and every access uses !!, so that record
 * must be non-null. A delay tap forwards the channel unchanged. A switch tap first checks the
 * network, then flips the record's state in place, repaints the icon and hands the already-changed
 * channel to onSwitchState.
 */
package com.taltalia.eye.play.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.eye.play.R
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo

class NewAlarmOutAdapter : BaseQuickAdapter<NewAlarmOutInfo.Channel, BaseViewHolder>(R.layout.play_item_new_alarm_out){
    /**
     * lateinit, so it must be assigned before any row is tapped; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: OnTimeClickListener

    interface OnTimeClickListener {
        fun onClick(channel: NewAlarmOutInfo.Channel)
        fun onSwitchState(channel: NewAlarmOutInfo.Channel)
    }
    override fun convert(helper: BaseViewHolder?, item: NewAlarmOutInfo.Channel) {
        val tvAlarmName = helper?.getView<TextView>(R.id.tv_alarm_name)
        val ivAlarmState = helper?.getView<ImageView>(R.id.iv_alarm_state)
        val tvAlarmDelay = helper?.getView<TextView>(R.id.tv_alarm_delay)
        val lineView = helper?.getView<View>(R.id.line)
        // TextUtils.isEmpty is true for both null and "", so either falls back to the fixed label
        // "Alarm Out 1".
        if (TextUtils.isEmpty(item.alarmout!!.name)) {
            tvAlarmName?.text = "Alarm Out 1"
        }else{
            tvAlarmName?.text = item.alarmout!!.name
        }
        // Only the exact lowercase "off" shows the off icon; "on", "OFF" or any other value shows
        // the on icon.
        if (item.alarmout!!.status.equals("off")) {
            ivAlarmState?.setImageResource(R.drawable.alarmmangement_btn_off)
        } else {
            ivAlarmState?.setImageResource(R.drawable.alarmmangement_btn_on)
        }
        // Only the last row drops its divider; with 3 items, position 2 gets GONE and positions 0
        // and 1 keep it.
        lineView?.visibility = if (helper?.layoutPosition == data.size - 1) View.GONE else View.VISIBLE
        tvAlarmDelay?.text = ConvertUtils.numDelayToString(mContext, item.alarmout!!.delay.value)
        tvAlarmDelay?.setOnClickListener {
            clickListener.onClick(item)
        }

        ivAlarmState?.setOnClickListener {
            // When offline, a toast is shown and neither the record, the icon nor the listener is
            // touched.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                QvToastUtil.showS(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            // status and switchState are kept paired ("on" with 1, "off" with 0), and the icon is
            // set directly rather than by rebinding the row.
            if (item.alarmout!!.status.equals("off")) {
                item.alarmout!!.apply {
                    status = "on"
                    switchState = 1
                }
                ivAlarmState?.setImageResource(R.drawable.alarmmangement_btn_on)
            } else {
                item.alarmout!!.apply {
                    switchState = 0
                    status = "off"
                }
                ivAlarmState?.setImageResource(R.drawable.alarmmangement_btn_off)
            }
            clickListener.onSwitchState(item)
        }
    }
}
