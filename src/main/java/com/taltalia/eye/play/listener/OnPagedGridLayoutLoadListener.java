package com.taltalia.eye.play.listener;

import android.view.View;

/**
 * Told when the layout that holds the paged grid of play windows has been laid out, so the grid
 * and its cells can be looked up.
 */
public interface OnPagedGridLayoutLoadListener {
    void onLayoutComplete(View rootView);
}
