/*
 * Shows a list of PlayTalkItemBean entries by name in a RecyclerView built with view binding. Taps
 * report the chosen bean through the listener lambda. Each row is inflated once per holder and
 * rebound with the bean at its position. setData replaces the list and channel together and
 * redraws all rows.
 */
package com.taltalia.eye.play.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.core.databinding.ItemSelectPlayTalkBinding
import com.taltalia.eye.play.entity.PlayTalkItemBean

class PreviewDeviceTalNvrAdapter(
    private var myData: List<PlayTalkItemBean>,
    private var channel: String,
    private val listener: (PlayTalkItemBean) -> (Unit)
) : RecyclerView.Adapter<PreviewDeviceTalNvrAdapter.ViewHolder>() {
    data class ViewHolder(val binding: ItemSelectPlayTalkBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemSelectPlayTalkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Captured at bind time, so the click reports the bean this row was bound to, not whatever
        // sits at the position later.
        val playTalkItemBean = myData[position]
        holder.binding.apply {
            tvItemDevice.text = myData[position].name
            llMain.setOnClickListener {
                // The full redraw is requested before the listener runs, and the listener is
                // invoked synchronously within the same tap.
                notifyDataSetChanged()
                listener.invoke(playTalkItemBean)
            }
        }
    }

    private fun selectPosition() {
        for (i in 0 until myData.size) {
            val playTalkItemBean = myData[i]
        }
    }

    /**
     * Follows the current list, so an empty list shows no rows.
     */
    override fun getItemCount() = myData.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(myData: List<PlayTalkItemBean>, channel: String) {
        // The given list is stored as is, so the adapter shows that same list object from here on.
        this.myData = myData
        this.channel = channel
        notifyDataSetChanged()
    }

}
