/*
 * Defines the string keys of the configuration groups that can be restored to factory defaults,
 * and maps each key to its localised label. The same key strings fill the reset screen's list and
 * are handed back as the selection, so getName is only needed for display.
 */
package com.taltalia.eye.device.config.ui.ktx.advance.deviceFactoryReset;

import android.content.Context;

import com.taltalia.eye.device.config.R;

public class DeviceFactoryResetItem{
    /**
     * The keys are lowercase strings compared exactly, so "General" would not match GENERAL.
     */
    public static final String GENERAL = "general";
    public static final String IMAGE_SETTING = "imagesetting";

    public static final String PTZ = "ptz";

    public static final String SMART = "smart";

    public static final String ENCODE = "encode";

    public static final String RECORD = "record";

    public static final String ALARM = "alarm";

    public static final String STORAGE = "storage";

    public static final String MOTION_DETECT = "motiondetect";

    public static final String CHANNEL_NAME = "channelname";

    public static final String SNAPSHOT = "snapshot";
    public static final String NETWORK = "network";

    /**
     * Resolves a key to its localised label through the context's resources, one string resource
     * per key. Because this is a switch on a String, a null type throws NullPointerException
     * instead of falling through.
     */
    public static String getName(Context context,String type) {
        switch (type) {
            case GENERAL:
                return context.getString(R.string.K9201_Hon_General);
            case IMAGE_SETTING:
                return context.getString(R.string.K9212_Hon_ImageConfig);
            case PTZ:
                return context.getString(R.string.taltalia_key_PtzControl);
            case SMART:
                return context.getString(R.string.K9211_Hon_Smart);
            case ENCODE:
                return context.getString(R.string.K9208_Hon_Encode);
            case RECORD:
                return context.getString(R.string.K9204_Hon_Record);
            case ALARM:
                return context.getString(R.string.K9206_Hon_Alarm);
            case STORAGE:
                return context.getString(R.string.K9210_Hon_HDDManager);
            case MOTION_DETECT:
                return context.getString(R.string.K9205_Hon_MotionDetect);
            case CHANNEL_NAME:
                return context.getString(R.string.K9202_Hon_Channelname);
            case SNAPSHOT:
                return context.getString(R.string.K9209_Hon_SnapshotSet);
            case NETWORK:
                return context.getString(R.string.K9203_Hon_Network);
        }
        // Any unknown key gets an empty label, so its row shows no text.
        return "";
    }
}
