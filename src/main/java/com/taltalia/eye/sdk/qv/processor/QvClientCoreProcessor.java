/*
 * Builds the Qv SDK's start parameters anew on each call. Saved settings are read from SpUtil, and
 * any empty saved value falls back to its AppConfig default. Paths are derived from the app's
 * files directory, and the one shared instance comes from a holder class.
 */
package com.taltalia.eye.sdk.qv.processor;

import android.text.TextUtils;

import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;
import com.taltalia.qvlib.base.QvBaseApp;

import java.io.File;

/**
 * The start parameters of the Qv SDK: the server set in the app (or the default), the media
 * directories and the app's OEM ids.
 */
public class QvClientCoreProcessor {

    private QvClientCoreProcessor() {
    }

    public static QvClientCoreProcessor getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * All paths end with a separator, e.g. files + "img/" and files + "mov/"; a non-null
     * AppVariate.deviceThumbnailDir wins over files + "thumbnail/". The port is always taken from
     * AppConfig.
     */
    public SdkInitParam getSdkInitParam() {
        QvBaseApp app = QvBaseApp.getInstance();
        String serverAddress = SpUtil.getInstance().getAppServiceIp();
        if (TextUtils.isEmpty(serverAddress)) {
            serverAddress = AppConfig.QV_SERVER_ADDRESS;
        }
        String hsServerAddress = SpUtil.getInstance().getHsServerAddress();
        if (TextUtils.isEmpty(hsServerAddress)) {
            hsServerAddress = AppConfig.HS_SERVER_ADDRESS;
        }
        String files = app.getFilesDir().getAbsolutePath() + File.separator;
        String thumbnail = AppVariate.deviceThumbnailDir != null
                ? AppVariate.deviceThumbnailDir : files + "thumbnail" + File.separator;
        String oemId = SpUtil.getInstance().getServiceId();
        return new SdkInitParam(serverAddress, AppConfig.QV_SERVER_PORT,
                hsServerAddress, files + "img" + File.separator, files + "mov" + File.separator, thumbnail,
                TextUtils.isEmpty(oemId) ? AppConfig.QV_OEM_IDS : oemId);
    }

    /**
     * The holder is loaded on the first getInstance call, so the instance is created lazily and
     * only once, guarded by the JVM's class initialization.
     */
    private static class SingletonInstance {
        private static final QvClientCoreProcessor INSTANCE = new QvClientCoreProcessor();
    }
}
