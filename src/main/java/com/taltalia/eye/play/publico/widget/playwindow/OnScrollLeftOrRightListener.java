package com.taltalia.eye.play.publico.widget.playwindow;

/**
 * Told about a horizontal swipe that does not turn the page (the grid cannot scroll, or it is at
 * its first or last page): onLeft for a swipe to the left, onRight for a swipe to the right.
 */
public interface OnScrollLeftOrRightListener {
    void onLeft();

    void onRight();
}
