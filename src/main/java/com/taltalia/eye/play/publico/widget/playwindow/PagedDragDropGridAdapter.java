package com.taltalia.eye.play.publico.widget.playwindow;

import android.view.View;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/**
 * Supplies the play windows of the paged grid: how many pages, the grid of one page, and the view
 * of each window by global position.
 */
public interface PagedDragDropGridAdapter {
    int pageCount();

    int columnCount();

    int rowCount();

    /**
     * The view of the window at this global position; the grid keeps it until the next reload.
     */
    View view(int position);

    /**
     * Shows the channel now bound to a window.
     */
    void setCurrentChannel(int position, SubChannel channel);

    /**
     * The windows at these positions changed places.
     */
    void swapChannel(int from, int to);

    /** The grid starts to rebuild its windows, showing the given page. */
    default void onStartLoad(int page) {
    }

    /** The grid has rebuilt its windows and shown its page. */
    default void onCompleteLoad(boolean isSetWindowSuccess) {
    }
}
