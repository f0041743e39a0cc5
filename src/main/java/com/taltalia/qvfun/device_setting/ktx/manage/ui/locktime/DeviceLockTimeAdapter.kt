/*
 * Binds each lock-time entry to a row showing its name and its current value in seconds, and
 * forwards taps on a row to the callback supplied by the activity. It reads the list passed in by
 * reference, so changes made by the owner appear only after the owner notifies the adapter.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.qvfun.device_setting.databinding.ItemLockTimeBinding
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo

class DeviceLockTimeAdapter(
    private val list: List<QvDeviceLockInfo>,
    private val listener: (QvDeviceLockInfo) -> Unit,
) : RecyclerView.Adapter<DeviceLockTimeAdapter.ViewHolder>() {

    data class ViewHolder(val binding: ItemLockTimeBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.run {
            tvName.text = "${item.name}:"
            tvTime.text = "${item.time.current}s"
            // The listener is set again on every bind so that a recycled row reports the entry it
            // currently shows.
            llBackground.setOnClickListener {
                listener(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemLockTimeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.count()
    }
}
