/*
 * Stores incoming push tokens in SpUtil, decides which one reaches QvAlarmCore.initCid, and
 * reports the active token to the push server. PushModeInit saves a token for its type but
 * forwards it only when that type equals the shared SDKVariates.PUSH_TOKEN_TYPE. PushModeSwitch
 * changes that type and forwards the token saved for it. refreshToken reads the shared SDKVariates
 * values and posts a signed registration.
 */
package com.taltalia.qvweb.Alarm;

import android.app.Application;
import android.text.TextUtils;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.QvLanguageUtil;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenV2Req;
import com.taltalia.qvweb.openapitdk.bean.request.ServerTypeToken;
import com.taltalia.qvweb.publico.utils.SpUtil;

import java.util.Collections;

public class QvPushHelper {

    // push type 0: getui, 1: fcm
    public static void PushModeInit(Application app, int type, String token) {
        LogUtil.i("PushModeInit: " + type + " token: " + token);
        // A null or empty token returns here, so nothing is stored and initCid keeps its previous
        // value.
        if (TextUtils.isEmpty(token)) return;
        switch (type) {
            case 0:
                SpUtil.getInstance().setAppGTPushToken(token);
                break;
            case 1: {
                // The old value is read before it is overwritten, because comparing afterwards
                // would always match and the change would never be notified. A first token
                // compares unequal to a null or empty stored value, so it also notifies.
                String previous = SpUtil.getInstance().getAppFcmPushToken();
                boolean isEqual = token.equals(previous);
                SpUtil.getInstance().setAppFcmPushToken(token);
                if (!isEqual) {
                    SDKVariates.getCompatManager2().notifyPushTokenChange();
                }
                break;
            }
            default:
                break;
        }
        // Both types are stored, but only the active one reaches initCid. For example, with
        // PUSH_TOKEN_TYPE 1, a type 0 token is saved and used only after PushModeSwitch(0).
        if (type != SDKVariates.PUSH_TOKEN_TYPE) {
            LogUtil.i("push type not match");
            return;
        }
        QvAlarmCore.getInstance().initCid(token);
    }

    public static void PushModeSwitch(int type) {
        LogUtil.i("PushModeSwitch: " + type);
        if (SDKVariates.PUSH_TOKEN_TYPE == type) {
            LogUtil.i("current type equal new type");
            return;
        }
        // The type is set before the lookup. For a type other than 0 or 1, the type still changes
        // and initCid receives an empty string.
        SDKVariates.PUSH_TOKEN_TYPE = type;
        String token = "";
        switch (type) {
            case 0:
                token = SpUtil.getInstance().getAppGTPushToken();
                break;
            case 1:
                token = SpUtil.getInstance().getAppFcmPushToken();
                break;
            default:
                break;
        }
        QvAlarmCore.getInstance().initCid(token);
    }

    public static void refreshToken(String userId) {
        // CID is the token being registered, and ALARM_CLIENT_ID serves as both the client id and
        // the signing key.
        if (TextUtils.isEmpty(SDKVariates.CID) || TextUtils.isEmpty(SDKVariates.ALARM_CLIENT_ID)) {
            LogUtil.i("refreshToken return because token is null");
            return;
        }
        try {
            long nowTime = System.currentTimeMillis();
            // The sign is an HMAC-SHA1 of clientId-timestamp keyed with the client id. For
            // example, client abc at 1700 ms signs abc-1700, and the same nowTime is sent
            // alongside it.
            String signContent = SDKVariates.ALARM_CLIENT_ID + "-" + nowTime;
            String sign = QvEncrypt.HmacSHA1Encrypt(signContent, SDKVariates.ALARM_CLIENT_ID);
            // Any type other than SDKConst.PUSH_MODE_GT is reported as fcm.
            String pushServerPlatform = SDKVariates.PUSH_TOKEN_TYPE == SDKConst.PUSH_MODE_GT ? "getui" : "fcm";
            ServerTypeToken token = new ServerTypeToken(pushServerPlatform, SDKVariates.CID);

            // userId may be null, which happens when QvPushServerManager's login callback gets no
            // user. The project id is sent only when SUPPORT_PUSH_AWS_V2 is on.
            PushRegisterTokenV2Req registerTokenReq = new PushRegisterTokenV2Req(
                    SDKVariates.ALARM_CLIENT_ID,
                    String.valueOf(SDKVariates.APP_ID),
                    SDKVariates.OEM_ID,
                    userId,
                    "android",
                    SDKConfig.isPadMode ? "5" : "3",
                    QvLanguageUtil.getAppCurrentLanguage(),
                    SDKConfig.isNotifyEnable ? 1 : 0,
                    Collections.singletonList(token),
                    nowTime, sign, SDKConfig.SUPPORT_PUSH_AWS_V2 ? SpUtil.getInstance().getFcmProjectId() : null
            );
            LogUtil.i("registerTokenReq to string:" + registerTokenReq);
            // The result is only logged, and exceptions are caught below, so the method returns
            // normally whether or not registration succeeds.
            QvOpenApiTdkSDK.INSTANCE.pushTokenV2(registerTokenReq, resultCode -> LogUtil.i("push server pushToken result:" + resultCode));
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

}
