package com.taltalia.eye.play.publico.widget.playwindow;

/**
 * Told when the user swipes the paged grid to another page, before it scrolls there.
 */
public interface OnPageChangedListener {
    void onPageHandChangeBefore(int currentPage, int newPage);

    /** The swipe has brought the grid to its new page. */
    void onPageHandChanged(int prePage, int curPage);
}
