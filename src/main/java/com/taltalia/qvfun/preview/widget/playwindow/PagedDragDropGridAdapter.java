package com.taltalia.qvfun.preview.widget.playwindow;

import android.view.View;

/**
 * Supplies the play windows of the preview's {@link PagedDragDropGrid}: pages of columns x rows
 * windows and each window's view by position over all pages.
 */
public interface PagedDragDropGridAdapter {
    View view(int position);

    int pageCount();

    int rowCount();

    int columnCount();

    int itemCountInPage(int page);

    Object getItemAt(int page, int index);

    /** 0 for the grid's own width. */
    int getPageWidth(int page);

    /** 0 for the grid's own height. */
    int getPageHeight(int page);

    /** Whether a window dragged off the grid is removed. */
    boolean showRemoveDropZone();

    boolean disableZoomAnimationsOnChangePage();

    int deleteDropZoneLocation();

    void swapItems(int page, int fromIndex, int toIndex);

    void deleteItem(int page, int index);

    void moveItemToNextPage(int page, int index);

    void moveItemToPreviousPage(int page, int index);

    void printLayout();
}
