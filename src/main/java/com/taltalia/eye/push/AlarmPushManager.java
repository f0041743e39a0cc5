package com.taltalia.eye.push;

import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.util.LogUtil;

/**
 * The app's push mode (AppConfig.PUSH_MODE: 0 the app's own push service, 1 FCM, 10 FCM with the
 * push service as fallback), handed to the SDK once at start.
 */
public class AlarmPushManager {

    private static final String TAG = "AlarmPushManager";

    private int pushMode = -1;

    private AlarmPushManager() {
    }

    private static class SingletonHolder {
        private static final AlarmPushManager INSTANCE = new AlarmPushManager();
    }

    public static AlarmPushManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The configured mode; the mode in use is the one the last check stored (SpUtil), which the
     * SDK delivers alarms by.
     */
    public synchronized void initialize(int configPushMode) {
        if (pushMode != -1) {
            return;
        }
        pushMode = configPushMode;
        int current = SpUtil.getInstance().getAppPushMode();
        LogUtil.i(TAG, "initialize: config mode = " + configPushMode + ", current mode = " + current);
        if (current >= 0) {
            QvOpenSDK.getInstance().setPushMode(current);
        }
    }

    public int getPushMode() {
        return pushMode;
    }
}
