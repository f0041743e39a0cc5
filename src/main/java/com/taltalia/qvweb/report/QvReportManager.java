package com.taltalia.qvweb.report;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.userauth.QvLocationManager;

/**
 * Where the app's own information (versions, configuration files, reports) is served: the open API
 * service (type 8) of the current region. The app key names the app there.
 */
public class QvReportManager {

    private static final int SERVICE_TYPE = 8;

    private String appKey;

    private QvReportManager() {
    }

    private static class SingletonHolder {
        private static final QvReportManager INSTANCE = new QvReportManager();
    }

    public static QvReportManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void initAppInfo(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * The service address, looked up when it is not known yet.
     */
    public void getAppInfoUrl(LoadListener<String> listener) {
        QvLocationManager.getInstance().getCurrentService(SERVICE_TYPE, listener);
    }

    /**
     * The service address as far as it is known now; null before the first lookup.
     */
    public String directGetAppInfoUrl() {
        return QvLocationManager.getInstance().getCurrentUrl(SERVICE_TYPE);
    }
}
