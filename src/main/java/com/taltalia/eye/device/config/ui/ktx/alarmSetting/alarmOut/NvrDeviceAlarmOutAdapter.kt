/*
 * Shows NVR alarm outputs as rows in a RecyclerView that expand and collapse. Each row shows the
 * output's name and its delay. Tapping the header flips switchState on the item itself and redraws
 * that row. Tapping the delay or the state icon passes the item and its position to one of the
 * caller's two callbacks. showAlarmOutState draws both the expand arrow and the on/off icon from
 * the item's fields, so the row's state lives in the data and not in the view. A null list gives
 * zero rows.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmOut

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcDeviceItemAlarmOutBinding
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo

/**
 * NVR 告警输出适配器
 */
class NvrDeviceAlarmOutAdapter(
    var context: Context,
    var list: List<NewAlarmOutInfo.LocalChannel>?,
    // 告警事件监听
    var listener: (alarmOut: NewAlarmOutInfo.LocalChannel, position: Int) -> Unit,
    //告警状态监听
    var stateListener: (alarmOut: NewAlarmOutInfo.LocalChannel,position: Int) -> Unit
) :
    RecyclerView.Adapter<NvrDeviceAlarmOutAdapter.ViewHolder>() {
    /**
     * Because this is a data class, two holders are equal when their bindings are equal.
     */
    data class ViewHolder(val binding: DcDeviceItemAlarmOutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DcDeviceItemAlarmOutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list never reaches this point, because getItemCount then returns 0.
        val alarmOutInfo = list?.get(position)
        alarmOutInfo?.apply {
            holder.binding.apply {
                tvAlarmName.text = name
                tvAlarmDelay.text = ConvertUtils.numDelayToString(delay.value)
                // switchState is stored on the model, so a recycled view shows the right expansion
                // when the final call below in this method reads it again.
                llAlarmControl.setOnClickListener {
                    // Toggles between -1 and 1; any value other than 1 becomes 1.
                    switchState = if (switchState == 1) -1 else 1
                    // Redraws only this row's binding instead of notifying the adapter.
                    showAlarmOutState(alarmOutInfo, holder.binding)
                }
                tvAlarmDelay.setOnClickListener {
                    // The position passed is the one captured when this row was bound.
                    listener(alarmOutInfo, position)
                }
                // Status is not changed here; the icon changes only when the row is redrawn after
                // the caller updates the item.
                ivState.setOnClickListener {
                    stateListener(alarmOutInfo,position)
                }
                showAlarmOutState(alarmOutInfo, holder.binding)
            }
        }
    }

    private fun showAlarmOutState(
        alarmOutInfo: NewAlarmOutInfo.LocalChannel,
        binding: DcDeviceItemAlarmOutBinding
    ) {
        // Only 1 expands the row, so -1 or any other value collapses it and hides the delay.
        if (alarmOutInfo.switchState == 1) {
            binding.ivAlarmState.setImageResource(R.drawable.icon_arrowlistdown)
            binding.llDelayLayout.visibility = View.VISIBLE
        } else {
            binding.ivAlarmState.setImageResource(R.drawable.icon_arrowlistright)
            binding.llDelayLayout.visibility = View.GONE
        }
        // The match is exact and case-sensitive, so "ON" shows the same icon as "off".
        if (alarmOutInfo.status.equals("on")) {
            binding.ivState.setImageResource(R.drawable.btn_live_alarm_pre)
        } else {
            binding.ivState.setImageResource(R.drawable.device_selector_bottom_alarmout)
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
