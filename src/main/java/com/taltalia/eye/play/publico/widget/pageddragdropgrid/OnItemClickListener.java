package com.taltalia.eye.play.publico.widget.pageddragdropgrid;

import android.view.View;

/**
 * A tap on an item of the paged grid.
 */
public interface OnItemClickListener {
    /**
     * @param view     the item's view
     * @param page     the page it is on
     * @param position its position over all pages
     * @param index    its position within the page
     */
    void onItemClick(View view, int page, int position, int index);
}
