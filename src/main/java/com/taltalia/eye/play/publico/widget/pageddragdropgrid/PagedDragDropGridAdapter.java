package com.taltalia.eye.play.publico.widget.pageddragdropgrid;

import android.view.View;

/**
 * Supplies the items of a {@link PagedDragDropGrid}: pages of columns x rows items, each item's
 * view, and what to do when items are moved or removed.
 */
public interface PagedDragDropGridAdapter {
    int pageCount();

    int itemCountInPage(int page);

    int columnCount();

    int rowCount();

    Object getItemAt(int page, int position);

    View view(int page, int position);

    /** Shows the item at page/position in a view made by {@link #view(int, int)}. */
    void updateView(View view, int page, int position);

    /** 0 for the grid's own width. */
    int getPageWidth(int page);

    boolean disableZoomAnimationsOnChangePage();

    boolean showRemoveDropZone();

    int deleteDropZoneLocation();

    void swapItems(int sourcePosition, int page, int targetPosition);

    void moveItemToNextPage(int position, int page);

    void moveItemToPreviousPage(int position, int page);

    void deleteItem(int page, int position);

    void printLayout();
}
