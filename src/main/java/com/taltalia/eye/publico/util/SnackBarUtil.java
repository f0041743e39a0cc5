/*
 * Shows short Snackbar messages on a given view, or builds one for the caller to show.
 */
package com.taltalia.eye.publico.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages shown at the bottom of the screen.
 */
public class SnackBarUtil {

    public static void Show(View view, String message) {
        // A null view or message shows nothing.
        if (view == null || message == null) {
            return;
        }
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * No null check and no show here; the caller shows it.
     */
    public static Snackbar getNewInstance(View view, String message, int duration) {
        return Snackbar.make(view, message, duration);
    }
}
