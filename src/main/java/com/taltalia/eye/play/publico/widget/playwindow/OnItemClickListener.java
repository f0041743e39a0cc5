package com.taltalia.eye.play.publico.widget.playwindow;

import android.view.ViewGroup;

/**
 * A tap on a play window of the paged grid.
 */
public interface OnItemClickListener {
    /**
     * @param parent   the grid
     * @param page     the page the window is on
     * @param index    the window's index within its page
     * @param position the window's global position (page * windows per page + index)
     */
    void onItemClick(ViewGroup parent, int page, int index, int position);
}
