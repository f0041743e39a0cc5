/*
 * A singleton that ties push registration to user login. init runs once: it starts QvOAuthManager
 * and adds a login listener. On each login with a user, the listener sends device and app details
 * through QvOpenApiTdkSDK.pushInfo. It then binds the push token, either with the legacy pushToken
 * call or through QvPushHelper.refreshToken, chosen by SDKConfig.SUPPORT_PUSH_TOKEN_V2. The app
 * version name goes into those requests and into register. register builds a JSON registration
 * from shared SDKVariates values plus the tag list and posts it to the address QvLocationManager
 * returns.
 */
package com.taltalia.qvweb.Alarm;

import android.os.Build;
import android.text.TextUtils;

import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvLanguageUtil;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.qvweb.Alarm.api.AlarmPushApi;
import com.taltalia.qvweb.Alarm.bean.request.AlarmPushRegisterReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushRegisterResp;
import com.taltalia.qvweb.oauth.QvOAuthManager;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;
import com.taltalia.qvweb.openapitdk.bean.request.ServerTypeToken;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class QvPushServerManager {

    /**
     * Makes init idempotent, so repeated calls do not add a second listener that would send every
     * login's requests twice.
     */
    private boolean isInit = false;
    /**
     * Null until setAppVersionName is called. It is read when each request is built, so set it
     * before a login fires.
     */
    private String appVersionName;
    /**
     * getTagList hands out this list itself, so callers fill it in place and register sends
     * whatever it holds at that moment.
     */
    private final List<String> tagList = new ArrayList<>();

    private QvPushServerManager() {
    }

    public static QvPushServerManager getInstance() {
        // The holder class loads on first access, so the instance is created lazily, and JVM class
        // initialization creates it exactly once.
        return SingletonHolder.instance;
    }

    /**
     * Looks up the push-server address, then builds the request inside flatMap so the values are
     * read only after the address arrives. The request is posted with a JSON Retrofit client at
     * that address, and only the reply code is logged.
     */
    private void register(String id) {
        LogUtil.i("push server register, user id: " +id);
        // service type 9: push server
        QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_PUSH_SERVER)
                .flatMap(s -> {
                    AlarmPushRegisterReqContent reqContent = new AlarmPushRegisterReqContent();
                    reqContent.setAppid(String.valueOf(SDKVariates.APP_ID));
                    reqContent.setClientId(SDKVariates.ALARM_CLIENT_ID);
                    reqContent.setUserId(id);
                    reqContent.setServerPlatform(SDKVariates.PUSH_TOKEN_TYPE == SDKConst.PUSH_MODE_GT ? "getui" : "fcm");
                    reqContent.setPlatformToken(SDKVariates.CID);

                    AlarmPushRegisterReqContent.TagBean tagBean = new AlarmPushRegisterReqContent.TagBean();
                    tagBean.setOemId(SDKVariates.OEM_ID);
                    tagBean.setRegion(String.valueOf(QvLocationManager.getInstance().getCurrentRegionId()));
                    tagBean.setClientType("phone");
                    tagBean.setSystemType("android");
                    tagBean.setSystemVersion(Build.VERSION.RELEASE);
                    tagBean.setAppVersion(appVersionName);
                    tagBean.setLanguage(QvLanguageUtil.initMsgNotifyLang());
                    tagBean.setClientCustomTags(tagList);
                    reqContent.setTag(tagBean);

                    return (ObservableSource<AlarmPushRegisterResp>) RetrofitUtil.getJsonRetrofit(s).create(AlarmPushApi.class).register(reqContent);
                })
                .subscribe(new QvSimpleObserver<AlarmPushRegisterResp>() {
                    @Override
                    public void onNext(@NonNull AlarmPushRegisterResp resp) {
                        LogUtil.i("push server register ret: " + resp.getCode());
                    }
                });
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void init() {
        if (isInit) return;
        isInit = true;
        LogUtil.i("push server register init");
        // OAuth setup runs as part of the same one-time init, before the listener is added.
        QvOAuthManager.getInstance().init();
        QvUserHelper.getInstance().addUserLoginInterface(new QvUserHelper.QvUserLoginListener() {
            @Override
            public void onLogin(QvUser user) {
                if (user != null) {
                    try {
                        // The platform argument is fixed to fcm whatever PUSH_TOKEN_TYPE is. The
                        // client type is 5 in pad mode and 3 otherwise, matching the legend's
                        // tablet and phone entries.
                        PushRegisterInfoReq req = new PushRegisterInfoReq(SDKVariates.ALARM_CLIENT_ID,
                                SDKVariates.APP_ID + "", SDKVariates.OEM_ID,
                                user.getId(),
                                "android", Build.VERSION.RELEASE,
                                SDKConfig.isPadMode ? "5" : "3", //1-主机协议、2-推送服务、3-手机、4-云服务器、5-平板
                                QvPushServerManager.getInstance().getAppVersionName(),
                                "0", QvLanguageUtil.getAppCurrentLanguage(),
                                QvTimeZone.getCurrentTimeZone(), "fcm");
                        LogUtil.i("req to string:", req.toString());
                        // The token step below does not depend on this result.
                        QvOpenApiTdkSDK.INSTANCE.pushInfo(req, resultCode -> LogUtil.i("push server onLogin pushInfo result:", resultCode + ""));

                        // The legacy path binds CID as an fcm token without checking it, whereas
                        // the V2 branch checks it first.
                        if (!SDKConfig.SUPPORT_PUSH_TOKEN_V2) {
                            List<ServerTypeToken> tokenReqList = new ArrayList<>(1);
                            tokenReqList.add(new ServerTypeToken("fcm", SDKVariates.CID));
                            // 推送token绑定用户
                            PushRegisterTokenReq registerTokenReq = new PushRegisterTokenReq(SDKVariates.APP_ID + "", SDKVariates.ALARM_CLIENT_ID, tokenReqList);
                            LogUtil.i("registerTokenReq to string:", registerTokenReq.toString());
                            QvOpenApiTdkSDK.INSTANCE.pushToken(registerTokenReq, resultCode -> LogUtil.i("push server onLogin pushToken result:", resultCode + ""));
                        } else {
                            // This return leaves only this login's handling. refreshToken would
                            // also stop on an empty CID, and it additionally requires
                            // ALARM_CLIENT_ID.
                            if (TextUtils.isEmpty(SDKVariates.CID)) {
                                LogUtil.i("return because token is null");
                                return;
                            }
                            QvPushHelper.refreshToken(user.getId());
                        }
                    } catch (Exception e) {
                        // Failures are printed and swallowed, so they do not propagate to whoever
                        // calls onLogin.
                        e.printStackTrace();
                    }
                } else {
                    // With no user, the token is re-registered with a null user id, and only under
                    // AWS V2.
                    if (SDKConfig.SUPPORT_PUSH_AWS_V2) {
                        QvPushHelper.refreshToken(null);
                    }
                }
            }

            @Override
            public void onLogout() {
            }
        });
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    private static class SingletonHolder {
        private static final QvPushServerManager instance = new QvPushServerManager();
    }

}
