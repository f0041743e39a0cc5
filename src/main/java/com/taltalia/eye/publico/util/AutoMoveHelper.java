package com.taltalia.eye.publico.util;

import android.view.View;

/**
 * Moves a view up while the soft keyboard is shown, so that it is not covered, and back down when
 * the keyboard hides.
 */
public class AutoMoveHelper {

    private static final long DURATION = 200;

    private View view;

    public AutoMoveHelper(View view) {
        this.view = view;
    }

    /**
     * Lifts the view by the part of it that lies in the lower half of the screen.
     */
    public void moveTop() {
        if (view == null) return;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        int bottom = location[1] + view.getHeight();
        int offset = bottom - screenHeight / 2;
        if (offset > 0) {
            view.animate().translationY(-offset).setDuration(DURATION).start();
        }
    }

    public void moveBottom() {
        if (view == null) return;
        view.animate().translationY(0).setDuration(DURATION).start();
    }

    public void release() {
        if (view != null) {
            view.animate().cancel();
            view = null;
        }
    }
}
