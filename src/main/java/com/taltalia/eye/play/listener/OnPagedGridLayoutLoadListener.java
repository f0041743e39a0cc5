package com.taltalia.eye.play.listener;

import android.view.View;

/**
 * Told when the layout that holds the paged grid of play windows has been laid out, so the grid
 * and its cells can be looked up.
 */
public interface OnPagedGridLayoutLoadListener {
    void onLayoutComplete(View rootView);

    /** The grid starts to (re)build its windows, showing the given page. */
    void onStartLoadPagedGrid(int page);

    /**
     * The grid has built its windows and shown its page.
     *
     * @param isSetWindowSuccess whether the windows could be set up
     */
    void onCompleteLoadPagedGrid(boolean isSetWindowSuccess);
}
