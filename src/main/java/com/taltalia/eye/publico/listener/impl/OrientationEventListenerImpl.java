/*
 * Turns sensor angles into portrait, landscape or reverse-landscape requests for the activity. A
 * tolerance makes leaving the current family harder than staying in it. A manual request locks the
 * activity to one value, and sensor readings then apply only when they match it or fall in its
 * portrait-or-landscape family, which releases the lock. The filter flag mutes sensor handling
 * while the sensor keeps running.
 */
package com.taltalia.eye.publico.listener.impl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.taltalia.qvlib.util.LogUtil;

/**
 * 方向监听
 */
public class OrientationEventListenerImpl extends OrientationEventListener {
    private static final int TOLERANCE = 20;
    private int manualOrientation = -1;
    private boolean isPortrait = true;
    private Activity activity;
    private boolean filter = false;
    private boolean autoRotateEnable = true;

    public OrientationEventListenerImpl(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * True for any value but the two landscape constants, so PORTRAIT and any other requested
     * value count as the portrait family.
     */
    private boolean getOrientation(int orientation) {
        return orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE &&
                orientation !=  ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    /**
     * Example: the lock is LANDSCAPE and the sensor gives REVERSE_LANDSCAPE. Both are landscape,
     * so the lock clears and the reverse value is applied. A PORTRAIT reading keeps the lock and
     * is ignored.
     */
    private void setOrientation(int orientation) {
        if (manualOrientation != -1 &&
                getOrientation(manualOrientation) == getOrientation(orientation)) {
            manualOrientation = -1;
        }
        if (manualOrientation == -1 || manualOrientation == orientation) {
            isPortrait = getOrientation(orientation);
            activity.setRequestedOrientation(orientation);
        }
    }

    @Override
    public void disable() {
        // Stops the sensor whether or not autoRotateEnable is set, so clearing that flag while
        // listening can't leave it running.
        super.disable();
    }

    /**
     * Stays off when setAutoRotateEnable(false) was called or the system accelerometer-rotation
     * setting is 0. If that setting is missing, the error is logged and the sensor still starts.
     */
    @Override
    public void enable() {
        if (!autoRotateEnable) {
            return;
        }
        try {
            if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0) {
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            LogUtil.printStackTrace(e);
        }
        super.enable();
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    /**
     * While portrait, the bands are: portrait 0–45 or 315 and up, landscape 225–295, reverse
     * 65–135. While landscape, they are: portrait 0–25 or 335 and up, landscape 225–315, reverse
     * 45–135. The bands never overlap. Angles between bands, and the -1 reported when the device
     * lies flat, change nothing.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        if (filter) {
            return;
        }
        //只检测是否有四个角度的改变
        if (orientation >= 0 && orientation <= 45 - (isPortrait ? 0 : TOLERANCE) ||
                orientation >= 315 + (isPortrait ? 0 : TOLERANCE)) {
            //维持竖屏
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (orientation >= 225 && orientation <= 315 - (isPortrait ? TOLERANCE : 0)) {
            // 设置为横屏
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (orientation >= 45 + (isPortrait ? TOLERANCE : 0) && orientation <= 135) {
            // 设置为反向横屏
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    public void setAutoRotateEnable(boolean autoRotateEnable) {
        this.autoRotateEnable = autoRotateEnable;
    }

    public void setFilter(boolean filter) {
        this.filter = filter;
    }

    /* portrait: if true, lock to portrait
     * if false, lock to landscape */
    public void setPortrait(boolean portrait) {
        setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Sets the lock that setOrientation honours until a sensor reading lands in the same family.
     */
    public void setRequestedOrientation(int manualOrientationValue) {
        manualOrientation = manualOrientationValue;
        isPortrait = getOrientation(manualOrientation);
        activity.setRequestedOrientation(manualOrientation);
    }
}
