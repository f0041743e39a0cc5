package com.taltalia.eye.device.manage.ui.ktx.modifyFavorite

import android.app.Activity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.taltalia.eye.publico.entity.FavoritesChannel

/**
 * Lets the favorite's channel rows be reordered by long-press and drag, up and down only; swiping
 * does nothing. The move itself is left to onMove(from, to), which the screen uses to reorder the
 * list and the adapter.
 */
class MyItemTouchHelper(
    private val activity: Activity,
    private val list: MutableList<FavoritesChannel>,
    private val adapter: FavoritesChannelAdapter?,
    private val onMove: (from: Int, to: Int) -> Unit
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (to < 0 || to >= list.size) return false
        onMove(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean = true
}
