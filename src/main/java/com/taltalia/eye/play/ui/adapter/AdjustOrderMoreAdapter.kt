/*
 * Backs a RecyclerView of menu names, drawing each row's icon from MenuHelper.getDefaultImageRes
 * by name alone. Row clicks are passed, with the name and bound position, to a listener set
 * through setOnItemClickListener. notifyData replaces the list wholesale, onViewInsert replaces it
 * after a single append, and onViewRemove shortens it in place, each followed by the matching
 * change notification.
 */
package com.taltalia.eye.play.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.play.databinding.ItemAdjustMoreViewBinding
import com.taltalia.eye.play.helper.MenuHelper
import com.taltalia.eye.publico.util.Utils

class AdjustOrderMoreAdapter(
    private var menuMoreList: MutableList<String>,
    private var oneOneMode: Boolean,
    private var realTimeStatus: Boolean,
) : RecyclerView.Adapter<AdjustOrderMoreAdapter.MyViewHolder>() {

    /**
     * Null until setOnItemClickListener is called; the safe call drops clicks made before that.
     */
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemAdjustMoreViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val menu = menuMoreList[position]
        val ivIcon = holder.binding.ivIcon
        setMenuIcon(menu, ivIcon)

        // menu and position are captured when the row is bound, so a row whose index shifts keeps
        // reporting its old position until it is rebound. Clicks on the whole row reach the
        // listener only when Utils.retryClick(500) returns true.
        holder.itemView.setOnClickListener {
            if (Utils.retryClick(500)) {
                onItemClickListener?.onViewClick(menu, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return menuMoreList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyData(
        menuMoreList: MutableList<String>,
        oneOneMode: Boolean,
        realTimeStatus: Boolean,
    ) {
        this.menuMoreList = menuMoreList
        this.oneOneMode = oneOneMode
        this.realTimeStatus = realTimeStatus
        notifyDataSetChanged()
    }

    /**
     * Swaps in the given list and announces only its last index as new. This fits a list with
     * exactly one item appended at the end; an item added elsewhere leaves the shown rows out of
     * step with the data.
     */
    fun onViewInsert(menuMoreList: MutableList<String>) {
        this.menuMoreList = menuMoreList
        notifyItemInserted(menuMoreList.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onViewRemove(position: Int) {
        // Changes the held list in place, so a caller holding the same list instance also sees the
        // item gone. position must lie between 0 and size - 1, or removeAt throws.
        menuMoreList.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows from position onward so their click handlers capture the shifted
        // positions. Without this, the row that moved up into position would still report position
        // + 1.
        notifyItemRangeChanged(position, menuMoreList.size)
    }

    private fun setMenuIcon(menu: String, view: ImageView) {
        view.setImageResource(MenuHelper.getDefaultImageRes(menu))
    }

    data class MyViewHolder(
        val binding: ItemAdjustMoreViewBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onViewClick(menu: String, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
