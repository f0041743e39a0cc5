package com.taltalia.eye.publico.listener;

/**
 * Told how a scrolling menu bar scrolls (the scroll states of AbsListView.OnScrollListener).
 */
public interface OnMenuScrollListener {
    void onScroll(int scrollState);
}
