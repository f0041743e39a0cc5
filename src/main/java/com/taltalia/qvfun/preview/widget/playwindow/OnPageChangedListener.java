package com.taltalia.qvfun.preview.widget.playwindow;

/**
 * Told before and after the preview grid turns to another page.
 */
public interface OnPageChangedListener {
    void onPageChanged(PagedDragDropGrid grid, int newPage);

    void onPageChangedBefore(int oldPage);
}
