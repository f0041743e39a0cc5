/*
 * Sets up Firebase Cloud Messaging for the app through a lazily created singleton. initPush stores
 * the Application in QvCore, turns FCM auto-init on if it is off, and asks for the device token.
 * When the token arrives, it is registered with QvPushHelper in push mode 1.
 */
package com.taltalia.qvpushf;

import android.app.Application;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.taltalia.core.QvCore;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.QvPushHelper;

public class QvFcmPushManager {

    private QvFcmPushManager() {
    }

    public static QvFcmPushManager getInstance() {
        // SingletonHolder is loaded only on the first call here, so the single instance is built
        // lazily, and JVM class initialisation makes it happen once.
        return SingletonHolder.instance;
    }

    public void initPush(Application application) {
        QvCore.getInstance().setApplication(application);
        try {
            // The flag is written only when it is off, so a call with auto-init already on changes
            // no setting.
            if (!FirebaseMessaging.getInstance().isAutoInitEnabled()) {
                FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            }
            // The listener runs asynchronously after initPush returns, so the surrounding
            // try/catch covers only the synchronous calls and not exceptions thrown inside this
            // lambda.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    LogUtil.i("FcmPushService", "onComplete task.getException() = " + task.getException());
                    return;
                }

                String registrationId = task.getResult();
                // An empty or null token is skipped, so PushModeInit is called only with a real
                // registration id.
                if (!TextUtils.isEmpty(registrationId)) {
                    // 1 = FCM push mode
                    QvPushHelper.PushModeInit(application, 1, registrationId);
                }
            });
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    private static class SingletonHolder {
        private static final QvFcmPushManager instance = new QvFcmPushManager();
    }
}
