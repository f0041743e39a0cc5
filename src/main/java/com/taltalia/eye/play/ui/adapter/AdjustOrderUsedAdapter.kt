/*
 * Backs a RecyclerView of menu names held in a LinkedList, drawing each row's icon from
 * MenuHelper.getDefaultImageRes by name alone. Clicks on the icon are passed, with the name and
 * bound position, to the listener set through setOnItemClickListener. notifyData replaces the
 * list, onViewInsert replaces it after a single append, and onViewRemove shortens it in place,
 * each with the matching notification.
 */
package com.taltalia.eye.play.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.play.databinding.ItemAdjustOrderViewBinding
import com.taltalia.eye.play.helper.MenuHelper
import com.taltalia.eye.publico.util.Utils

import java.util.LinkedList

class AdjustOrderUsedAdapter(
    private var menuUsedList: LinkedList<String>,
    private var oneOneMode: Boolean,
    private var realTimeStatus: Boolean,
) : RecyclerView.Adapter<AdjustOrderUsedAdapter.MyViewHolder>() {

    /**
     * Null until setOnItemClickListener is called; the safe call drops clicks made before that.
     */
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemAdjustOrderViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val menu = menuUsedList[position]
        val ivIcon = holder.binding.ivIcon
        setMenuIcon(menu, ivIcon)

        // Only the icon view takes clicks here, not the whole row. The listener gets the name and
        // the position captured at bind time, and only when Utils.retryClick(500) returns true.
        holder.binding.ivIcon.setOnClickListener {
            if (Utils.retryClick(500)) {
                onItemClickListener?.onViewClick(menu, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return menuUsedList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyData(
        menuUsedList: LinkedList<String>,
        oneOneMode: Boolean,
        realTimeStatus: Boolean,
    ) {
        this.menuUsedList = menuUsedList
        this.oneOneMode = oneOneMode
        this.realTimeStatus = realTimeStatus
        notifyDataSetChanged()
    }

    /**
     * Announces just the last index as inserted, so the list passed in must differ from the shown
     * one by a single item appended at its end.
     */
    fun onViewInsert(menuUsedList: LinkedList<String>) {
        this.menuUsedList = menuUsedList
        notifyItemInserted(menuUsedList.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onViewRemove(position: Int) {
        // The held list is changed in place, so a caller sharing it sees the removal. A position
        // outside 0 until size makes removeAt throw.
        menuUsedList.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the shifted rows so their click handlers report the updated positions instead of
        // the old ones.
        notifyItemRangeChanged(position, menuUsedList.size)
    }

    private fun setMenuIcon(menu: String, view: ImageView) {
        view.setImageResource(MenuHelper.getDefaultImageRes(menu))
    }

    data class MyViewHolder(
        val binding: ItemAdjustOrderViewBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onViewClick(menu: String, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
