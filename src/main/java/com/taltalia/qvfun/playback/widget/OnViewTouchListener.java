package com.taltalia.qvfun.playback.widget;

/**
 * Told when a finger touches a layout of the playback screen (used in full screen to keep the
 * tools shown while the user works with them).
 */
public interface OnViewTouchListener {
    void onViewTouch();
}
