package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.taltalia.common.base.App;
import com.taltalia.qvlib.util.LogUtil;

/**
 * The app log report. The log itself is sent from the app report screen (by e-mail); this keeps
 * the report server's address and, once per run, writes the app's report info (build, version,
 * servers) into the log when log collection (debug mode) is on, so that a sent log carries it.
 */
public class AppLogReportManager {

    private static final String TAG = "AppLogReport";

    private String baseUrl;
    private boolean checked;

    private AppLogReportManager() {
    }

    private static class SingletonHolder {
        private static final AppLogReportManager INSTANCE = new AppLogReportManager();
    }

    public static AppLogReportManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public synchronized void check() {
        if (checked) {
            return;
        }
        checked = true;
        if (!SpUtil.getInstance().isDebugMode()) {
            return;
        }
        String info = App.Companion.getInstances().getAppReportInfo();
        if (!TextUtils.isEmpty(info)) {
            LogUtil.i(TAG, info);
        }
    }
}
