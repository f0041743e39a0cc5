package com.taltalia.eye.play.publico.widget.pageddragdropgrid;

/**
 * Told when the paged grid has turned to another page.
 */
public interface OnPageChangedListener {
    void onPageChanged(PagedDragDropGrid grid, int newPage);
}
