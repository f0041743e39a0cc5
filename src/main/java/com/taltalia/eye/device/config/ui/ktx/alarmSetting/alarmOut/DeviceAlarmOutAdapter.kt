/*
 * Binds alarm output channels to rows showing a name, a delay text, a collapsible delay section
 * and a status icon. Tapping the control area flips alarmout.switchState on the channel object
 * itself and redraws just that row. Taps on the delay text go to listener, and taps on the status
 * icon go to stateListener, each with the item and its bound position. A null list shows no rows.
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

class DeviceAlarmOutAdapter(
    var context: Context,
    var list: List<NewAlarmOutInfo.Channel>?,
    var listener: (channel: NewAlarmOutInfo.Channel, position: Int) -> Unit,
    var stateListener: (channel: NewAlarmOutInfo.Channel, position: Int) -> Unit
) :
    RecyclerView.Adapter<DeviceAlarmOutAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount bounds position by the list size, and a null list means nothing gets bound.
        val item = list?.get(position)
        item?.run {
            holder.binding.apply {
                tvAlarmName.text = alarmout.name
                tvAlarmDelay.text = ConvertUtils.numDelayToString(alarmout.delay.value)
                llAlarmControl.setOnClickListener {
                    // Toggles between expanded and collapsed. A value of 1 becomes -1, and any
                    // other value, such as 0 or -1, becomes 1. The change is written into the
                    // shared model, so the row keeps its state when it is rebound after scrolling.
                    alarmout.switchState = if (alarmout.switchState == 1) -1 else 1
                    // Redraws this holder's views directly instead of asking the adapter to rebind
                    // the row.
                    showAlarmOutState(item, holder.binding)
                }
                tvAlarmDelay.setOnClickListener {
                    // position is the value captured when this row was last bound.
                    listener(item, position)
                }
                ivState.setOnClickListener {
                    stateListener(item, position)
                }
                // this@run is the channel item, so the row starts out drawn from the model's
                // current switchState and status.
                showAlarmOutState(this@run, holder.binding)
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = DcDeviceItemAlarmOutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The delay section is shown only when switchState is exactly 1. The status icon uses the
     * highlighted image only when status equals the lowercase "on"; any other value, including
     * "ON", gets the default image.
     */
    private fun showAlarmOutState(item: NewAlarmOutInfo.Channel, binding: DcDeviceItemAlarmOutBinding) {
        if (item.alarmout.switchState == 1) {
            binding.ivAlarmState.setImageResource(R.drawable.icon_arrowlistdown)
            binding.llDelayLayout.visibility = View.VISIBLE
        } else {
            binding.ivAlarmState.setImageResource(R.drawable.icon_arrowlistright)
            binding.llDelayLayout.visibility = View.GONE
        }
        if (item.alarmout.status.equals("on")) {
            binding.ivState.setImageResource(R.drawable.btn_live_alarm_pre)
        } else {
            binding.ivState.setImageResource(R.drawable.device_selector_bottom_alarmout)
        }
    }


    data class ViewHolder(val binding: DcDeviceItemAlarmOutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
