/*
 * Each sensor angle is placed in one of three bands, and only a change of band is passed to the
 * activity as a requested orientation. The caller must still enable the listener before any angles
 * arrive.
 */
package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Turns the activity with the phone: portrait or landscape (either way up) by the sensor's angle,
 * only while the system's auto-rotate setting is on.
 */
public class OrientationEventListenerImp extends OrientationEventListener {

    private final Activity activity;
    /**
     * -1 equals no orientation picked below, so the first angle that lands in a band always sends
     * a request.
     */
    private int lastOrientation = -1;

    public OrientationEventListenerImp(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (activity == null || activity.isFinishing() || orientation == ORIENTATION_UNKNOWN) return;
        if (!isAutoRotateOn()) return;
        int requested;
        // Angles between the bands are ignored, so the screen keeps its last orientation until the
        // phone is near an axis: 90 gives reverse landscape, 270 landscape, and 45 changes
        // nothing.
        if (orientation > 340 || orientation < 20) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientation > 70 && orientation < 110) {
            requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (orientation > 250 && orientation < 290) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        // Without this check the same orientation would be requested again on every sensor event.
        if (requested != lastOrientation) {
            lastOrientation = requested;
            activity.setRequestedOrientation(requested);
        }
    }

    private boolean isAutoRotateOn() {
        // If the setting is missing, auto-rotate is treated as off.
        try {
            return Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }
}
