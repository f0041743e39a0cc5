package com.taltalia.qvlib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports when the soft keyboard opens or closes in an activity, with the keyboard height, by
 * watching the visible frame of the decor view.
 */
public class QvSoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void onChange(boolean show, int height);
    }

    public static void SetListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int visibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height) return;
                // A change of more than 200 px is the keyboard, not a bar.
                if (visibleHeight - height > 200) {
                    listener.onChange(true, visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    listener.onChange(false, height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }
}
