/*
 * Runs the client side of the alarm server: it logs in, logs out, and wraps each alarm request in
 * an RxJava Observable. The session state is kept in static fields (isLogin, savedTime,
 * startingLogin) and in the singleton's currentConnectUrl. Most request methods start with
 * checkLogin(), which reuses the session or runs loginAlarm() first. Each request then turns a
 * non-zero header result into an error. Many of them add retry(ALARM_RETRY_COUNT, predicate), and
 * the predicate resets the connection state, clears the alarm cookie and sometimes asks
 * QvLocationManager to find service 1 again. Logging in first logs out a different, earlier
 * account; logging out waits until in-flight logins counted in startingLogin have finished.
 */
package com.taltalia.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.taltalia.compat.QvCompatManager2;
import com.taltalia.openapi.QvOpenApiTdkSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvAwsManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.AlarmRequestHelper;
import com.taltalia.qvweb.Alarm.QvPushHelper;
import com.taltalia.qvweb.Alarm.api.AlarmApi;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmCommonHandleResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmDeviceListUnreadQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListQueryResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmLoginResp;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;
import com.taltalia.qvweb.openapitdk.bean.request.ServerTypeToken;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.HttpException;

/**
 * @description: 云告核心类
 */
public class QvAlarmCore {
    /**
     * Static, so one session flag serves the whole process. Only a successful login response sets
     * it true. loginAlarm (when called), clear() and the retry predicates reset it to false, and
     * checkLogin reads it to decide whether to log in again.
     */
    private static boolean isLogin = false;
    /**
     * Read by isInLimitedTime as seconds, since it is multiplied by 1000L and compared with
     * milliseconds. Nothing in this class assigns it, so while it is 0 every session counts as
     * expired.
     */
    public static int maxAge;
    /**
     * Starts true, and within this class only the 1012 branch of getAlarmQueryResp sets it to
     * false. Until then, checkAlarmRetry turns down every retry. It is volatile because io threads
     * read it.
     */
    public static volatile boolean isLogoutAlarm = true;//为true时请求失败不再重试

    /**
     * Filled lazily by getAlarmApi and emptied by clear() and the login retry predicate, so the
     * next getAlarmApi call looks up the URL again. A successful login saves its value to SpUtil.
     */
    private String currentConnectUrl;

    private SimpleLoadListener userLoginSimpleLoadListener;//账号重新登录失败时的回调

    /**
     * Counts loginAlarm runs that are between startLoginAlarm and stopLoginAlarm.
     * alarmServerLogout polls it and holds off until it drops to zero or below. An AtomicInteger
     * keeps increments from several threads from being lost.
     */
    private static final AtomicInteger startingLogin = new AtomicInteger(0);
    /**
     * Passed as the count to RxJava retry(long, Predicate). A failed chain is subscribed again at
     * most once, and only when the predicate returns true, so each request is sent at most twice.
     */
    private static final int ALARM_RETRY_COUNT = 1;
    /**
     * Wall-clock milliseconds of the last successful login, or 0 before any login. isInLimitedTime
     * measures the session age from it.
     */
    public static long savedTime = 0;

    /**
     * The JVM loads and initializes this holder class once, on the first getInstance call, so the
     * single QvAlarmCore is built lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static final QvAlarmCore instance = new QvAlarmCore();
    }

    /**
     * Sets the client identity that later login requests read. The client id is "00" + type + "-"
     * + APP_ID + "-" + uuid; for example, type 3, APP_ID 12 and uuid "abc" give "003-12-abc",
     * while type 12 gives "0012-12-abc". APP_ID is read here, so it must be set before this call.
     */
    public void initParams(String custom, int type, String uuid, String language) {
        SDKVariates.CID = custom;
        SDKVariates.CLIENT_TYPE = type;
        SDKVariates.UUID = uuid;
        SDKVariates.NOTIFY_LANGUAGE = language;
        SDKVariates.ALARM_CLIENT_ID = "00" + type + "-" + SDKVariates.APP_ID + "-" + uuid;
        LogUtil.i("client id = " + SDKVariates.ALARM_CLIENT_ID);
    }

    /**
     * Stores 1 or 0 as PUSH_TOKEN_TYPE, which loginAlarm passes to
     * getCompatManager().getClientInfo. It only affects logins that start after this call.
     */
    public void setUserFcmPush(boolean isFcm) {
        SDKVariates.PUSH_TOKEN_TYPE = isFcm ? 1 : 0;
    }

    /**
     * Private so that getInstance() is the only way to get the object.
     */
    private QvAlarmCore() {
    }

    public static QvAlarmCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Applies a new CID. With an account id set, it logs in to the alarm server again (fire and
     * forget) and registers the push token through the v1 or v2 path chosen by
     * SUPPORT_PUSH_TOKEN_V2. With no account id, it only refreshes a token under account "0" in
     * no-login mode.
     */
    public void initCid(String newCid) {
        // An empty CID or an unchanged one returns at once, so repeated calls with the same value
        // send no requests.
        if (TextUtils.isEmpty(newCid)) return;
        if (newCid.equals(SDKVariates.CID)) return;
        SDKVariates.CID = newCid;
        if (!TextUtils.isEmpty(SDKVariates.ACCOUNT_ID)) {
            // The result is only logged. Callers are not told when this login finishes or fails.
            loginAlarm().subscribe(new QvSimpleObserver<Integer>() {
                @Override
                public void onNext(@NonNull Integer result) {
                    LogUtil.i("init alarm ret " + result);
                }
            });

            // The v1 path needs a current user. Without one, nothing is registered, even though
            // the login above still runs.
            if (!SDKConfig.SUPPORT_PUSH_TOKEN_V2) {
                QvUser user = QvVariates.getUser();
                if (user != null) {
                    // A one-element token list whose token value is newCid itself, sent with
                    // APP_ID as a string and the alarm client id.
                    List<ServerTypeToken> list = new ArrayList<>(1);
                    list.add(new ServerTypeToken("fcm", newCid));
                    PushRegisterTokenReq registerReq = new PushRegisterTokenReq(SDKVariates.APP_ID + "", SDKVariates.ALARM_CLIENT_ID, list);
                    LogUtil.i("registerTokenReq to string:", registerReq.toString());
                    QvOpenApiTdkSDK.INSTANCE.pushToken(registerReq, i -> LogUtil.i("push server onLogin pushToken result:", "" + i));
                }
            } else {
                // The v2 path hands the refresh to QvPushHelper, keyed by the account id.
                QvPushHelper.refreshToken(SDKVariates.ACCOUNT_ID);
            }

        } else {
            // All four conditions must hold: v2 tokens, no-login mode, a client id already built
            // by initParams, and no saved no-login user name. The flag records that the token was
            // pushed under account "0".
            if (SDKConfig.SUPPORT_PUSH_TOKEN_V2 && SDKConfig.isNoLoginMode() && !TextUtils.isEmpty(SDKVariates.ALARM_CLIENT_ID) && TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName())) {
                LogUtil.i("no login mode push token");
                SDKVariates.isNoLoginModeAndNoUserNamePushToken = true;
                QvPushHelper.refreshToken("0");
            }
        }
    }

    /**
     * Returns the API for currentConnectUrl. When the URL is empty, it first asks
     * QvLocationManager for the current URL of service 1 and caches the answer, so later calls
     * reuse it until clear() or a retry empties it.
     */
    public Observable<AlarmApi> getAlarmApi() {
        if (TextUtils.isEmpty(currentConnectUrl)) {
            currentConnectUrl = QvLocationManager.getInstance().getCurrentUrl(1);
        }
        return RetrofitUtil.getAlarmApi(currentConnectUrl);
    }

    /**
     * Logs out the account saved by the last successful login when it differs from accountId. For
     * example, saved "A" and new "B" logs out A first, while saved "A" and new "A", or nothing
     * saved, emits 0 at once.
     */
    private Observable<Integer> logoutLastAccount(String accountId) {
        String lastAccountId = SpUtil.getInstance().getCurrentAlarmLoginAccountId();
        if (!TextUtils.isEmpty(lastAccountId) && !lastAccountId.equals(accountId)) {
            return Observable.<Integer>create(it -> {
                // A failed logout is logged by super.onError and still emits 0, so the login that
                // follows goes ahead either way.
                alarmServerLogout().subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        it.onNext(0);
                        it.onComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        it.onNext(0);
                        it.onComplete();
                    }
                });

            });
        }
        return Observable.just(0);
    }

    /**
     * Runs one login. Any different earlier account is logged out first, then the URL is found,
     * the client info is gathered, the login request is sent and the answer is checked. On success
     * the result is persisted and 0 is emitted. The inner chain runs on io and retries once
     * through checkAlarmLoginRetry, and its outcome is passed to the returned Observable.
     */
    public Observable<Integer> loginAlarm() {
        // Cleared when this method is called, not when its result is subscribed, so checkLogin
        // sees no session from this point on.
        isLogin = false;
        // "0" is used as the account id when no user is set, and it is also what gets persisted
        // and compared by logoutLastAccount.
        String accountId = "0";
        QvUser user = QvVariates.getUser();
        if (user != null) {
            accountId = user.getId();
        }
        LogUtil.i("alarm login account id: " + accountId);

        // 在这里获取推送相关的信息
        QvCompatManager2.PushClientInfo clientInfo = SDKVariates.getCompatManager2().getClientInfo(accountId);
        // This flag is shared by every pass through the chain built by this one call. retry
        // subscribes to the whole upstream again, so without the flag the retry would increment
        // startingLogin a second time while onNext/onError decrement it only once.
        boolean[] hasCalledStartLoginAlarm = {false};//避免startLoginAlarm调用多次
        String finalAccountId = accountId;
        return Observable.create(emitter -> {
            // logoutLastAccount runs before startLoginAlarm on purpose. If the counter rose first,
            // the nested alarmServerLogout would wait on this very login for about 30 seconds and
            // then give up with 1019.
            logoutLastAccount(finalAccountId).subscribeOn(Schedulers.io())
                    .flatMap(ignored -> {
                        if (!hasCalledStartLoginAlarm[0]) {
                            startLoginAlarm();
                            hasCalledStartLoginAlarm[0] = true;
                        }
                        // This call fills currentConnectUrl when it is empty, and that value is
                        // the URL persisted after a successful login.
                        return getAlarmApi();
                    }).flatMap(alarmApi -> SDKVariates.getCompatManager().getClientInfo(alarmApi, SDKVariates.PUSH_TOKEN_TYPE, finalAccountId))
                    //登录
                    .flatMap(clientInfo2 -> clientInfo2.getAlarmApi()
                            .loginAlarm(AlarmRequestHelper.getLoginReq(clientInfo2, clientInfo)))
                    .flatMap(loginResp -> Observable.<Integer>create(serverEmitter -> {
                        // A response with no header is reported as error -1. The login retry
                        // predicate parses the message, gets -1 and takes the non-404 path.
                        if (loginResp.getHeader() == null) {
                            EmitterUtils.onError(serverEmitter, -1);
                            return;
                        }
                        // A non-zero server result becomes the error code, which
                        // checkAlarmLoginRetry tries to read back from the message.
                        if (loginResp.getHeader().getResult() != 0) {
                            EmitterUtils.onError(serverEmitter, loginResp.getHeader().getResult());
                        } else {
                            // The hs block is optional. Without it, the compat manager keeps its
                            // earlier alarm info, but the login still counts as a success.
                            if (loginResp.getContent() != null && loginResp.getContent().getHs() != null) {
                                AlarmLoginResp.Hs hs = loginResp.getContent().getHs();
                                SDKVariates.getCompatManager().setAlarmInfo(
                                        hs.getRecord(),
                                        hs.getServiceIp(),
                                        hs.getCustom(),
                                        hs.getType(),
                                        hs.getServicePort()
                                );
                            }
                            // This saved URL, account, client id and region are what
                            // logoutLastAccount and getLoginAccountUrl read on the next login or
                            // logout.
                            SpUtil.getInstance().setCurrentAlarmLoginInfo(
                                    currentConnectUrl,
                                    finalAccountId,
                                    SDKVariates.ALARM_CLIENT_ID,
                                    QvLocationManager.getInstance().getCurrentRegionId()
                            );
                            // The session flag and timestamp are set before onNext, so a
                            // checkLogin call made as soon as the login completes finds a fresh
                            // session.
                            isLogin = true;
                            savedTime = System.currentTimeMillis();
                            serverEmitter.onNext(0);
                            serverEmitter.onComplete();
                        }
                    })).subscribeOn(Schedulers.io())
                    .retry(ALARM_RETRY_COUNT, checkAlarmLoginRetry())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Integer integer) {
                            // Both onNext and onError decrement the counter, which balances the
                            // single startLoginAlarm call guarded by the flag.
                            QvAlarmCore.stopLoginAlarm();
                            emitter.onNext(0);
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // This error arrives after the one permitted retry has been used or
                            // turned down.
                            QvAlarmCore.stopLoginAlarm();
                            emitter.onError(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
    }

    /**
     * Logs out through the open API rather than a direct alarm request. Code 0 clears the saved
     * login info and this object's state, then emits 0. Any other code is emitted as an error and
     * leaves the saved info in place.
     */
    private Observable<Integer> alarmServerLogoutByOpenApi() {
        String username = SpUtil.getInstance().getCurrentAlarmLoginAccountId();
        // An empty saved account is only logged, and the open-API logout is still sent.
        if (TextUtils.isEmpty(username)) {
            LogUtil.i("not have login alarm");
        }
        LogUtil.i("start logout account: " + username + "  ;region:" + SpUtil.getInstance().getCurrentAlarmLoginRegion());
        return Observable.<Integer>create(e -> {
            QvOpenApiTdkSDK.INSTANCE.logoutOpenApi(code -> {
                if (code != 0) {
                    EmitterUtils.onError(e, code);
                } else {
                    SpUtil.getInstance().clearCurrentAlarmLoginInfo();
                    clear();
                    e.onNext(0);
                    e.onComplete();
                }
            });
        });
    }

    /**
     * Logs out with a direct alarm API request to the URL that getLoginAccountUrl resolves, using
     * the saved client id and account. Failures retry once through checkAlarmLogoutRetry.
     */
    private Observable<Integer> alarmServerLogout1() {
        String username = SpUtil.getInstance().getCurrentAlarmLoginAccountId();
        // With no saved account, nothing is sent and 0 is emitted on io.
        if (TextUtils.isEmpty(username)) {
            return Observable.just(0).subscribeOn(Schedulers.io());
        }
        // The region is read once, here, and the failure branch below uses this value even if the
        // saved info changes while the request runs.
        int region = SpUtil.getInstance().getCurrentAlarmLoginRegion();
        LogUtil.i("start logout account: " + username);
        return getLoginAccountUrl().subscribeOn(Schedulers.io())
                .flatMap(url -> {
                    // A null API from RetrofitUtil ends the chain with an error whose message is
                    // not numeric, which the logout predicate reads as code 0.
                    AlarmApi alarmApi = RetrofitUtil.getDirectAlarmApi(url);
                    if (alarmApi == null) {
                        return Observable.error(new Throwable("alarm api is null!"));
                    }
                    return alarmApi.alarmServerLogout(AlarmRequestHelper
                            .alarmServerLogoutReq(SpUtil.getInstance().getCurrentAlarmLoginClient(), username));

                })
                .flatMap(logoutResp -> Observable.<Integer>create(e -> {
                    // A region below zero means none was saved, so no cache entry is marked before
                    // the error is emitted.
                    if (logoutResp.getHeader().getResult() != 0) {
                        if (region >= 0) {
                            QvLocationManager.getInstance().setCacheFail(region, 1); // 退出登录只是标记当前告警服务器不可用
                        }
                        EmitterUtils.onError(e, logoutResp.getHeader().getResult());
                    } else {
                        // 退出成功，清空当前登录信息
                        SpUtil.getInstance().clearCurrentAlarmLoginInfo();
                        clear();
                        e.onNext(0);
                        e.onComplete();
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmLogoutRetry());
    }

    /**
     * Waits for in-flight logins to finish, then logs out through the open API when
     * SUPPORT_CLOUD_DOORBELL is set, or with a direct request otherwise. The waiting loop sleeps
     * on the subscribing io thread.
     */
    public Observable<Integer> alarmServerLogout() {


        return Observable.<Integer>create(emitter -> {
            int loopCount = 0;
            while (true) {
                if (startingLogin.get() <= 0) {
                    // 可以退出登录
                    break;
                }
                // Each loop sleeps one second. Starting from 0, the counter reaches 30 after 30
                // sleeps, so a login still running after about 30 seconds ends this logout with
                // error 1019.
                if (loopCount >= 30) {
                    LogUtil.i("wait starting login  timeout");
                    EmitterUtils.onError(emitter, 1019);
                    return;
                }
                SystemClock.sleep(1000);
                loopCount += 1;
                LogUtil.i("wait starting login:" + loopCount + " current:" + startingLogin.get());
            }
            emitter.onNext(0);
            emitter.onComplete();
        }).flatMap(v -> {
            if (SDKConfig.SUPPORT_CLOUD_DOORBELL) {
                return alarmServerLogoutByOpenApi();
            } else {
                return alarmServerLogout1();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Called by loginAlarm once per call, after the previous account has been logged out. Every
     * call must be matched by stopLoginAlarm, or alarmServerLogout keeps waiting until it times
     * out.
     */
    public static void startLoginAlarm() {
        LogUtil.i("startLoginAlarm:" + startingLogin.incrementAndGet());
    }

    /**
     * Decrements the counter. A call without a matching start would leave the count below zero,
     * which alarmServerLogout also treats as free to proceed.
     */
    public static void stopLoginAlarm() {
        LogUtil.i("stopLoginAlarm:" + startingLogin.decrementAndGet());
    }

    /**
     * Chooses the logout URL in this order: a saved region of 0 or more asks QvLocationManager for
     * service 1 in that region, otherwise the saved address is used, otherwise the result is an
     * error.
     */
    private Observable<String> getLoginAccountUrl() {
        int region = SpUtil.getInstance().getCurrentAlarmLoginRegion();
        String url = SpUtil.getInstance().getCurrentAlarmLoginAddress();
        if (region >= 0) {
            // 根据当前登录区域获取实际url
            return QvLocationManager.getInstance().queryTargetService(region, 1);
        }
        if (!TextUtils.isEmpty(url)) {
            return Observable.just(url);
        }
        return Observable.error(new Throwable("not find account alarm info!"));
    }

    /**
     * Reports whether the session is younger than maxAge minus 10 seconds. With maxAge 3600 the
     * limit is 3 590 000 ms, so a login made 3 595 000 ms ago counts as expired. With maxAge 0 the
     * limit is −10 000 ms, so every check fails.
     */
    private static boolean isInLimitedTime() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - savedTime > (maxAge - 10) * 1000L) {
            LogUtil.i("alarm time out: " + (nowTime - savedTime) + " maxAge:" + maxAge);
            // Clearing the alarm cookie on expiry means the login that checkLogin then runs does
            // not send the old session cookie.
            CookieHelper.getInstance().clearAlarmCookie();
            return false;
        }
        return true;
    }

    /**
     * Returns the API to send a request through, moved onto io. It reuses the session when it is
     * still valid, or logs in first and then reads the API.
     */
    private Observable<AlarmApi> checkLogin() {
        return Observable.just(0).subscribeOn(Schedulers.io()).flatMap(v -> {
            // Because of short-circuit evaluation, isInLimitedTime, and the cookie clearing it can
            // do, only runs while isLogin is true.
            if (isLogin && isInLimitedTime()) {
                return getAlarmApi();
            } else {
                // getAlarmApi is read after the login, so it sees the URL that the login resolved.
                return loginAlarm().flatMap(ret -> getAlarmApi());
            }
        });
    }

    /**
     * Resets the URL, the session flag and RetrofitUtil's cached test API, so the next checkLogin
     * logs in again and looks up the URL afresh. It does not touch the saved login info or the
     * cookie.
     */
    public void clear() {
        currentConnectUrl = "";
        isLogin = false;
        RetrofitUtil.alarmTestApi = null;
    }

    /**
     * Holds one listener only, and a new call replaces the old one. checkAlarmRetry calls it with
     * 0 when the account login it starts fails.
     */
    public void addUserLoginSimpleLoadListener(SimpleLoadListener userLoginSimpleLoadListener) {
        this.userLoginSimpleLoadListener = userLoginSimpleLoadListener;
    }

    /**
     * Decides whether a failed login may run again. The code is the HTTP status for HttpException,
     * otherwise the error message parsed as an integer. An unparsable message leaves it at 0, so a
     * timeout with a text message takes the non-404 branch.
     */
    private Predicate<Throwable> checkAlarmLoginRetry() {
        return e -> {
            int myCode = 0;
            try {
                if (e instanceof HttpException) {
                    myCode = ((HttpException) e).response().code();
                } else {
                    myCode = Integer.parseInt(e.getMessage());
                }
            } catch (Exception ex) {
            }
            LogUtil.i("alarm retry check: " + e.toString() + "; code = " + myCode);
            // Any code other than 404 makes the location manager search service type 1 again
            // before the retry. currentConnectUrl is cleared here too, so the retry reads the
            // current URL again.
            if (myCode != 404) {
                isLogin = false;
                currentConnectUrl = "";
                QvLocationManager.getInstance().researchCurrentService(1); // 重新建立可用连接
                // The sleep blocks the io thread that delivered the error. If it is interrupted,
                // the predicate returns false and the error goes to the subscriber.
                try {
                    Thread.sleep(2000);
                    return true;
                } catch (Exception ee) {
                    return false;
                }
            } else {
                // On 404 the URL is kept and only the cookie and the session flag are reset before
                // a 2-second pause and the retry.
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;
                try {
                    Thread.sleep(2 * 1000);
                    return true;
                } catch (Exception ee) {
                    return false;
                }
            }
        };
    }

    /**
     * The same code parsing as the login predicate. A non-404 failure also runs clear() and a new
     * lookup for service 1 and waits 1 second, while 404 only resets the cookie and the flag and
     * waits 2 seconds.
     */
    private Predicate<Throwable> checkAlarmLogoutRetry() {
        return e -> {
            int myCode = 0;
            try {
                if (e instanceof HttpException) {
                    myCode = ((HttpException) e).response().code();
                } else {
                    myCode = Integer.parseInt(e.getMessage());
                }
            } catch (Exception ex) {
            }
            LogUtil.i("alarm retry check: " + e.toString() + "; code = " + myCode);
            if (myCode != 404) {
                CookieHelper.getInstance().clearAlarmCookie();
                // clear() empties currentConnectUrl, but the logout retry gets its URL again
                // through getLoginAccountUrl, not through getAlarmApi.
                clear();
                QvLocationManager.getInstance().researchCurrentService(1); // 重新建立可用连接
                try {
                    Thread.sleep(1000);
                    return true;
                } catch (Exception ee) {
                    return false;
                }
            } else {
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;
                try {
                    Thread.sleep(2 * 1000);
                    return true;
                } catch (Exception ee) {
                    return false;
                }
            }
        };
    }

    /**
     * The retry predicate for the checkLogin-based requests. Every request wrapped with it starts
     * again from checkLogin, so a reset here leads to a new login before the request is sent
     * again.
     */
    private Predicate<Throwable> checkAlarmRetry() {
        return e -> {
            // The flag is read when the error arrives, not when the request was built, so changing
            // it while a request is in flight still takes effect.
            if (isLogoutAlarm) {
                LogUtil.i("checkAlarmRetry filter,is logout alarm");
                return false;
            }

            int myCode = 0;
            try {
                if (e instanceof HttpException) {
                    myCode = ((HttpException) e).response().code();
                } else {
                    myCode = Integer.parseInt(e.getMessage());
                }
            } catch (Exception ex) {
            }
            LogUtil.i("alarm retry check: " + e.toString() + "; code = " + myCode);
            // Any code other than 404, including 0 from an unparsable message, resets everything
            // and asks for a new lookup of service 1.
            if (myCode != 404) {
                CookieHelper.getInstance().clearAlarmCookie();
                clear();
                QvLocationManager.getInstance().researchCurrentService(1); // 重新建立可用连接
                //有可能之前使用的是游客模式则重新登录
                if (!SpUtil.getInstance().isQvAccountLogin() && QvVariates.getUser() != null) {
                    QvUser user = QvVariates.getUser();
                    // This login is asynchronous, and the predicate returns true at once without
                    // sleeping, so the retried request runs alongside it and may reach checkLogin
                    // before the new login is done.
                    QvAwsManager.getInstance().userLoginAws(user.getAccount(), user.getPwd(), 0, new LoadListener<QvUser>() {
                        @Override
                        public void onResult(QvResult<QvUser> result) {
                            // Success starts an alarm login whose result is dropped. Failure only
                            // notifies the registered listener, if there is one.
                            if (result.retSuccess()) {
                                loginAlarm().subscribe(new QvSimpleObserver<Integer>() {
                                    @Override
                                    public void onNext(@NonNull Integer integer) {

                                    }
                                });
                            } else {
                                if (null != userLoginSimpleLoadListener) {
                                    userLoginSimpleLoadListener.onResult(0);
                                }
                            }
                        }
                    });
                    return true;
                }
                try {
                    Thread.sleep(1000);
                    return true;
                } catch (Exception ee) {
                    return false;
                }
            } else {
                // On 404 the URL and the location lookup are kept. The cookie and the session flag
                // are reset before the 2-second pause.
                CookieHelper.getInstance().clearAlarmCookie();
                isLogin = false;
                try {
                    Thread.sleep(2 * 1000);
                    return true;
                } catch (Exception ee) {
                    return false;
                }
            }
        };
    }

    /**
     * Sets the record state for the given records. A non-zero result becomes an error, and
     * failures retry once through checkAlarmRetry.
     */
    public Observable<Integer> alarmSetRecordState(int record, List<AlarmSetRecordStateReqContent.Record> list) {
        return checkLogin().flatMap(alarmApi -> alarmApi.setRecordState(AlarmRequestHelper.setRecordState(record, list)))
                .flatMap(resp -> Observable.<Integer>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        e.onNext(0);
                        e.onComplete();
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Turns one day string D into the range "D 00:00:00" to "D 23:59:59". A null or empty date
     * leaves both bounds as empty strings.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String id, int start, int num, String device, String channelBitmap, String type, String date, Integer maxid) {
        String startTime = "";
        String endTime = "";
        if (!TextUtils.isEmpty(date)) {
            startTime = date + " 00:00:00";
            endTime = date + " 23:59:59";
        }
        return queryAlarmInfo(id, start, num, device, channelBitmap, type, startTime, endTime, maxid);
    }

    /**
     * Wraps the single device and event type into one-element lists. A null argument still gives a
     * list holding one null.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String id, int start, int num, String device, String channelBitmap, String type, String startTime, String endTime, Integer maxid) {
        List<String> devIds = new ArrayList<>(1);
        devIds.add(device);
        List<String> eventList = new ArrayList<>(1);
        eventList.add(type);
        return queryAlarmInfo(id, start, num, devIds, channelBitmap, eventList, startTime, endTime, maxid, null);
    }

    /**
     * The response is passed on as is. No header check is made and no retry is done, so a non-zero
     * result reaches the caller as a normal value.
     */
    public Observable<AlarmPushResStateResp> getAlarmPushConfig() {
        return checkLogin().flatMap(alarmApi -> alarmApi.getAlarmPushResState(AlarmRequestHelper.getSimpleReq("client-query-config")))
                .flatMap(resp -> Observable.<AlarmPushResStateResp>create(e -> {
                    e.onNext(resp);
                    e.onComplete();
                }));
    }

    public Observable<QvAlarmQueryDeviceConfig> getAlarmQueryResp(AlarmQueryDeviceContent content) {
        return getAlarmQueryResp(content, false);
    }

    /**
     * Queries device alarm open state. isReRegister limits the 1012 recovery to a single nested
     * query.
     */
    public Observable<QvAlarmQueryDeviceConfig> getAlarmQueryResp(AlarmQueryDeviceContent content, boolean isReRegister) {
        return checkLogin().flatMap(alarmApi -> alarmApi.alarmDeviceOpenState(AlarmRequestHelper.getQueryAlarmInfo(content)))
                .flatMap(resp -> Observable.<QvAlarmQueryDeviceConfig>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        // 返回1012时清除登录状态后重新查询一次
                        if (resp.getHeader().getResult() == 1012 && !isReRegister) {
                            // Setting this flag to false turns checkAlarmRetry retries on for
                            // every later request, not just this one.
                            isLogoutAlarm = false;
                            QvAlarmCore.getInstance().clear();
                            CookieHelper.getInstance().clearAlarmCookie();
                            // The nested query logs in again because clear() reset the session.
                            // Its events are passed to this emitter, and because isReRegister is
                            // now true a second 1012 becomes an error.
                            getAlarmQueryResp(content, true).subscribe(e::onNext, e::onError, e::onComplete);
                            return;
                        }
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        // On success the content is read without a null check, so a successful
                        // header is expected to come with content.
                        List<DeviceAlarmQueryResp.AlarmDevice> deviceMsg = resp.getContent().getDevice();
                        e.onNext(new QvAlarmQueryDeviceConfig(resp.getHeader().getResult(), deviceMsg));
                        e.onComplete();
                    }
                }));
    }

    /**
     * Uses the same endpoint as getAlarmQueryResp, but with a set request. There is no 1012
     * recovery and no retry.
     */
    public Observable<Integer> setAlarmStatusResp(AlarmQueryDeviceContent content) {
        return checkLogin().flatMap(alarmApi -> alarmApi.alarmDeviceOpenState(AlarmRequestHelper.setAlarmOpenStatus(content)))
                .flatMap(resp -> Observable.<Integer>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        e.onNext(0);
                        e.onComplete();
                    }
                }));
    }

    /**
     * Builds a QvAlarmPushStateInfo from the client-query-config answer. Unlike
     * getAlarmPushConfig, a non-zero result here becomes an error.
     */
    public Observable<QvAlarmPushStateInfo> getAlarmPushResState() {
        return checkLogin().flatMap(alarmApi -> alarmApi.getAlarmPushResState(AlarmRequestHelper.getSimpleReq("client-query-config")))
                .flatMap(resp -> Observable.<QvAlarmPushStateInfo>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        // A missing status means false, 1 means true, and any other value also
                        // means false.
                        Boolean pushResState = false;
                        if (resp.getContent().getPushResStatus() != null) {
                            pushResState = resp.getContent().getPushResStatus() == 1;
                        }
                        String sound = resp.getContent().getSound();
                        String eventPushState = resp.getContent().getEventPushPlus();
                        e.onNext(new QvAlarmPushStateInfo(pushResState, sound, eventPushState));
                        e.onComplete();
                    }
                }));
    }

    /**
     * Returns the push window as [start, end] strings in HH:mm:ss form.
     */
    public Observable<List<String>> getAlarmPushTime() {
        return checkLogin().flatMap(alarmApi -> alarmApi.getAlarmPushResState(AlarmRequestHelper.getSimpleReq("client-query-config")))
                .flatMap(resp -> Observable.<List<String>>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        List<String> list = new ArrayList<>(2);
                        String start = resp.getContent().getPushTime().getStart();
                        String end = resp.getContent().getPushTime().getEnd();
                        // The full-day window is returned exactly as the server sent it, with no
                        // conversion.
                        if (start.equals("00:00:00") && end.equals("23:59:59")) {
                            list.add(start);
                            list.add(end);
                            e.onNext(list);
                            e.onComplete();
                        } else {
                            // Each bound gets a fixed date in front so that QvDateUtil can parse a
                            // full date-time. After the round trip through QvDateUtil, only the
                            // HH:mm:ss part is kept.
                            String sTime = "2000-11-11 " + resp.getContent().getPushTime().getStart();
                            String eTime = "2000-11-11 " + resp.getContent().getPushTime().getEnd();
                            long utcStart = QvDateUtil.getStringToUtcDate(sTime);
                            long utcEnd = QvDateUtil.getStringToUtcDate(eTime);

                            String myStart = QvDateUtil.dateToStr(utcStart, "HH:mm:ss");
                            String myStop = QvDateUtil.dateToStr(utcEnd, "HH:mm:ss");
                            list.add(myStart);
                            list.add(myStop);
                            e.onNext(list);
                            e.onComplete();
                        }
                    }
                }));
    }

    /**
     * Sends only the enable flag. Channel, duration and detail are null, and the share flag is 0.
     */
    @Deprecated
    public Observable<Integer> setAlarmPush(String deviceId, int enable) {
        return setAlarmPush(deviceId, null, enable, 0, null, null);
    }

    /**
     * Takes enable and share from status as 1/0 and boxes its detail bits. Channel and duration
     * are null.
     */
    public Observable<Integer> setAlarmPush(String deviceId, QvAlarmStatus status) {
        return setAlarmPush(deviceId, null, status.isEnable() ? 1 : 0, status.getIfShare() ? 1 : 0, null, Long.valueOf(status.getDetail()));
    }

    /**
     * Like the status overload, but with a channel and a duration as well.
     */
    public Observable<Integer> setAlarmPush(String deviceId, Integer channel, Integer duration, QvAlarmStatus status) {
        return setAlarmPush(deviceId, channel, status.isEnable() ? 1 : 0, status.getIfShare() ? 1 : 0, duration, Long.valueOf(status.getDetail()));
    }

    /**
     * Builds the settings request, sends it after checkLogin, and turns a non-zero result into an
     * error. Failures retry once through checkAlarmRetry, which starts again from checkLogin.
     */
    private Observable<Integer> setAlarmPush(String deviceId, Integer channel, int enable, int ifshare, Integer duration, Long detail) {
        LogUtil.i("setAlarmPush: " + deviceId + " " + enable + " " + ifshare + " " + (detail != null ? detail : ""));
        return checkLogin().flatMap(alarmApi -> {
            return alarmApi.setAlarmPush(AlarmRequestHelper.getAlarmSettingsReq(deviceId, channel, enable, ifshare, duration, detail));
        })
                .flatMap(resp -> {
                    return Observable.<Integer>create(e -> {
                        if (resp.getHeader().getResult() != 0) {
                            EmitterUtils.onError(e, resp.getHeader().getResult());
                        } else {
                            e.onNext(0);
                            e.onComplete();
                        }
                    });
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Builds the sub-device request from status, with the numeric detail bits.
     */
    public Observable<Integer> setSubDeviceAlarmPush(String deviceId, Integer channel, Integer duration, String subDevId, QvAlarmStatus status) {
        return setSubDeviceAlarmPush(deviceId, channel, status.isEnable() ? 1 : 0, status.getIfShare() ? 1 : 0, duration, subDevId, Long.valueOf(status.getDetail()));
    }

    /**
     * Builds the sub-device request with status's detailPlus string instead of numeric detail.
     */
    public Observable<Integer> setSubDeviceAlarmPushEx(String deviceId, Integer channel, Integer duration, String subDevId, QvAlarmStatus status) {
        return setSubDeviceAlarmPushEx(deviceId, channel, status.isEnable() ? 1 : 0, status.getIfShare() ? 1 : 0, duration, subDevId, status.getDetailPlus());
    }

    /**
     * The enable flag comes from status, and the Integer argument named enable is sent as the
     * duration value of the private method.
     */
    public Observable<Integer> setAlarmPushEx(String deviceId, Integer channel, Integer enable, QvAlarmStatus status) {
        return setAlarmPushEx(deviceId, channel, status.isEnable() ? 1 : 0, status.getIfShare() ? 1 : 0, enable, status.getDetailPlus());
    }

    /**
     * The same flow as the numeric setAlarmPush, but the request carries detailPlus.
     */
    private Observable<Integer> setAlarmPushEx(String deviceId, Integer channel, int enable, int ifshare, Integer duration,
                                               String detailPlus) {
        LogUtil.i("setAlarmPush: " + deviceId + " " + enable + " " + ifshare + " " + (detailPlus != null ? detailPlus : ""));
        return checkLogin().flatMap(alarmApi -> {
            return alarmApi.setAlarmPush(AlarmRequestHelper.getAlarmSettingsReq(deviceId, channel, enable, ifshare, duration, detailPlus));
        })
                .flatMap(resp -> {
                    return Observable.<Integer>create(e -> {
                        if (resp.getHeader().getResult() != 0) {
                            EmitterUtils.onError(e, resp.getHeader().getResult());
                        } else {
                            e.onNext(0);
                            e.onComplete();
                        }
                    });
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * The same flow as setAlarmPush, using the sub-device request builder with subDevId.
     */
    private Observable<Integer> setSubDeviceAlarmPush(String deviceId, Integer channel, int enable, int ifshare, Integer duration, String subDevId, Long detail) {
        LogUtil.i("setAlarmPush: " + deviceId + " " + enable + " " + ifshare + " " + (detail != null ? detail : ""));
        return checkLogin().flatMap(alarmApi -> {
            return alarmApi.setAlarmPush(AlarmRequestHelper.getSubDeviceAlarmSettingsReq(deviceId, channel, enable, ifshare, duration, detail, subDevId));
        })
                .flatMap(resp -> {
                    return Observable.<Integer>create(e -> {
                        if (resp.getHeader().getResult() != 0) {
                            EmitterUtils.onError(e, resp.getHeader().getResult());
                        } else {
                            e.onNext(0);
                            e.onComplete();
                        }
                    });
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * The sub-device flow with the detailPlus string.
     */
    private Observable<Integer> setSubDeviceAlarmPushEx(String deviceId, Integer channel, int enable, int ifshare, Integer duration,
                                                        String subDevId, String detailPlus) {
        LogUtil.i("setAlarmPush: " + deviceId + " " + enable + " " + ifshare + " " + (detailPlus != null ? detailPlus : ""));
        return checkLogin().flatMap(alarmApi -> {
            return alarmApi.setAlarmPush(AlarmRequestHelper.getSubDeviceAlarmSettingsReq(deviceId, channel, enable, ifshare, duration, detailPlus, subDevId));
        })
                .flatMap(resp -> {
                    return Observable.<Integer>create(e -> {
                        if (resp.getHeader().getResult() != 0) {
                            EmitterUtils.onError(e, resp.getHeader().getResult());
                        } else {
                            e.onNext(0);
                            e.onComplete();
                        }
                    });
                })
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Queries sub-device settings with require set to 1 and no alarminfo.
     */
    public Observable<QvAlarmStatus> querySubDeviceAlarmSettings(String deviceId, boolean detail, Integer channel, String subDevId) {
        return querySubDeviceAlarmDetailSettings(deviceId, detail, channel, 1, subDevId);
    }

    /**
     * Queries with require 1 and no alarminfo.
     */
    public Observable<QvAlarmStatus> queryAlarmSettings(String deviceId, boolean detail) {
        return queryAlarmDetailSettings(deviceId, detail, null, 1);
    }

    /**
     * Queries with require 1 and the given alarminfo.
     */
    public Observable<QvAlarmStatus> queryAlarmSettings(String deviceId, boolean detail, Integer alarminfo) {
        return queryAlarmDetailSettings(deviceId, detail, alarminfo, 1);
    }

    /**
     * Queries with require 0 and detail false, and reduces the status to 1 when any detail bit is
     * set, or 0 otherwise.
     */
    @Deprecated
    public Observable<Integer> queryAlarmSettings(String deviceId) {
        return queryAlarmDetailSettings(deviceId, false, null, 0).map(status -> status.getDetail() > 0 ? 1 : 0);
    }

    /**
     * Deletes alarms by id. A non-zero result becomes an error, and failures retry once through
     * checkAlarmRetry.
     */
    public Observable<Integer> deleteAlarmList(List<String> alarmIds) {
        return checkLogin()
                .flatMap(alarmApi -> alarmApi.deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(alarmIds))).flatMap(alarmResp ->
                        Observable.<Integer>create(emitter -> {
                            if (alarmResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Deletes by account, device, event id range and channel bitmap, with the same result check
     * and retry.
     */
    public Observable<Integer> delAlarmList(String accountId, String devid, String eventstartid, String eventendid, String channelBitmap) {
        return checkLogin()
                .flatMap(alarmApi -> alarmApi.deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(accountId, devid, eventstartid, eventendid, channelBitmap))).flatMap(alarmResp ->
                        Observable.<Integer>create(emitter -> {
                            if (alarmResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * maxid is unboxed with intValue() when the request is built, so a null maxid throws
     * NullPointerException inside the chain.
     */
    public Observable<Integer> delAlarmList(String id, String device, String max, Integer maxid) {
        return checkLogin()
                .flatMap(alarmApi -> alarmApi.deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(id, device, max, maxid.intValue()))).flatMap(alarmResp ->
                        Observable.<Integer>create(emitter -> {
                            if (alarmResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Deletes using a caller-built request content, with the same result check and retry.
     */
    public Observable<Integer> delAlarmList(AlarmListDelReqContent reqContent) {
        return checkLogin()
                .flatMap(alarmApi -> alarmApi.deleteAlarmList(AlarmRequestHelper.getDelAlarmListReq(reqContent))).flatMap(alarmResp ->
                        Observable.<Integer>create(emitter -> {
                            if (alarmResp.getHeader().getResult() != 0) {
                                EmitterUtils.onError(emitter, alarmResp.getHeader().getResult());
                            } else {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Does not go through checkLogin. It passes currentConnectUrl as it stands to the test API, so
     * no login or URL lookup happens before the request.
     */
    public Observable<Integer> alarmSendTestMessage(String account_uuid, String channel, int msg_type, int ios_msg_kind) {
        return RetrofitUtil.getAlarmTestApi(currentConnectUrl)
                .flatMap(alarmApi -> alarmApi.sendTestMessage(AlarmRequestHelper.sendTestMessage(account_uuid, channel, msg_type, ios_msg_kind)))
                .flatMap(resp -> Observable.<Integer>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        e.onNext(0);
                        e.onComplete();
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Queries with a caller-built request and maps each alarm item into a QvAlarmMsgItem. Device
     * ids are copied without the house suffix that the list-based queries add.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(AlarmListQueryReqContent reqContent) {
        return checkLogin()
                .flatMap(alarmApi -> alarmApi.queryAlarmList(AlarmRequestHelper.getQueryAlarmListReq(reqContent)))
                .flatMap(resp -> Observable.<QvAlarmMsg>create(e -> {
                    if (resp.getRespHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getRespHeader().getResult());
                    } else {
                        QvAlarmMsg msg = new QvAlarmMsg();
                        // Only this query copies the response sequence number.
                        msg.seq = resp.getRespHeader().getSeq();

                        List<AlarmListQueryResp.AlarmItem> items = resp.getContent().getRecord().getAlarmList();
                        List<QvAlarmMsgItem> list = new ArrayList<>();
                        for (AlarmListQueryResp.AlarmItem item : items) {
                            QvAlarmMsgItem msgItem = new QvAlarmMsgItem();
                            msgItem.setId(item.getId());
                            msgItem.setAlarmId(item.getAlarmid());
                            msgItem.setDevId(item.getDevid());
                            msgItem.setChNum(item.getChno());
                            msgItem.setChName(item.getChname());
                            msgItem.setEvent(item.getEvent());
                            msgItem.setTime(item.getTime());
                            msgItem.setAlarmState(item.getAlarmstate());
                            msgItem.setAlarmInfo(item.getAlarminfo());
                            msgItem.setMsgState(item.getMsgstate());
                            msgItem.setMsgSaveType(item.getMsgsavetype());
                            // Only this mapping copies the answered field.
                            msgItem.setAnswered(item.getAnswered());
                            if (item.getSensor() != null) {
                                msgItem.setSensorChannel(item.getSensor().getChannel());
                                msgItem.setSensorId(item.getSensor().getId());
                                msgItem.setSensorName(item.getSensor().getName());
                            }
                            msgItem.setSource(item.getSource());
                            msgItem.setSourceName(item.getSourceName());
                            msgItem.setResUrl(item.getResUrl());
                            msgItem.setSubResUrl(item.getSubResUrl());
                            list.add(msgItem);
                        }
                        msg.setList(list);
                        msg.setMaxId(resp.getContent().getMaxid());
                        msg.setUnreadCnt(resp.getContent().getUnreadcnt());
                        msg.setTotalCnt(resp.getContent().getTotoalcnt());
                        msg.setUnreadmax(resp.getContent().getUnreadmax());
                        // Only this list query also copies the filter event and event mode.
                        msg.setFilterevent(resp.getContent().getFilterevent());
                        msg.setEventMode(resp.getContent().getEventmode());
                        e.onNext(msg);
                        e.onComplete();
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Builds the same whole-day range from date as the other date overload, then delegates with
     * age, type and channel bitmap.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String id, int start, int num, String deviceId, String age, String type,
                                                 String channelBitmap, String date) {
        String startTime = "";
        String endTime = "";
        if (!TextUtils.isEmpty(date)) {
            startTime = date + " 00:00:00";
            endTime = date + " 23:59:59";
        }
        return queryAlarmInfo(id, start, num, deviceId, age, type, channelBitmap, startTime, endTime);
    }

    /**
     * Wraps the single device and channel bitmap into one-element lists.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String id, int start, int num, String deviceId, String age,
                                                 String type, String channelBitmap, String startTime, String endTime) {
        List<String> devIds = new ArrayList<>(1);
        devIds.add(deviceId);
        List<String> channelBitmaps = new ArrayList<>(1);
        channelBitmaps.add(channelBitmap);
        return queryAlarmInfo(id, start, num, devIds, age, type, channelBitmaps, startTime, endTime);
    }

    /**
     * Wraps the device, event type and filter event into one-element lists, then delegates with no
     * channel bitmap.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String id, int start, int num, String device, String type, String startTime,
                                                 String endTime, Integer maxid, String filterEvent) {
        List<String> devIds = new ArrayList<>(1);
        devIds.add(device);

        List<String> eventList = new ArrayList<>(1);
        eventList.add(type);

        ArrayList<String> filterEvents = new ArrayList<>(1);
        filterEvents.add(filterEvent);

        return queryAlarmInfo(id, start, num, devIds, eventList, startTime, endTime, maxid, filterEvents);
    }

    /**
     * Delegates with a null channel bitmap.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String id, int start, int num, List<String> deviceIds, List<String> eventList,
                                                 String startTime, String endTime, Integer maxid, List<String> filterEvents) {
        return queryAlarmInfo(id, start, num, deviceIds, null, eventList, startTime, endTime, maxid, filterEvents);
    }

    /**
     * Sends the list query after checkLogin and converts the items. A non-zero result becomes an
     * error, and failures retry once.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String id, int start, int num, List<String> deviceIds, String channelBitmap, List<String> eventList,
                                                 String startTime, String endTime, Integer maxid, List<String> filterEvents) {
        return checkLogin()
                .flatMap(alarmApi -> alarmApi.queryAlarmList(AlarmRequestHelper.getQueryAlarmListReq(id, start, num, deviceIds, channelBitmap, eventList, startTime, endTime, maxid, filterEvents)))
                .flatMap(resp -> Observable.<QvAlarmMsg>create(e -> {
                    if (resp.getRespHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getRespHeader().getResult());
                    } else {
                        QvAlarmMsg msg = new QvAlarmMsg();

                        List<AlarmListQueryResp.AlarmItem> items = resp.getContent().getRecord().getAlarmList();
                        List<QvAlarmMsgItem> list = new ArrayList<>();
                        for (AlarmListQueryResp.AlarmItem item : items) {
                            QvAlarmMsgItem msgItem = new QvAlarmMsgItem();
                            msgItem.setId(item.getId());
                            msgItem.setAlarmId(item.getAlarmid());
                            String userHouseId = item.getUserhouseid();
                            String devId;
                            if (!TextUtils.isEmpty(userHouseId)) {
                                // A house id is joined to the device id with '￥'. For example,
                                // device "D1" and house "H7" give "D1￥H7", while an empty house id
                                // keeps "D1".
                                devId = item.getDevid() + '￥' + userHouseId;
                            } else {
                                devId = item.getDevid();
                            }
                            msgItem.setDevId(devId);
                            msgItem.setChNum(item.getChno());
                            msgItem.setChName(item.getChname());
                            msgItem.setEvent(item.getEvent());
                            msgItem.setTime(item.getTime());
                            msgItem.setAlarmState(item.getAlarmstate());
                            msgItem.setAlarmInfo(item.getAlarminfo());
                            msgItem.setMsgState(item.getMsgstate());
                            msgItem.setMsgSaveType(item.getMsgsavetype());
                            if (item.getSensor() != null) {
                                msgItem.setSensorChannel(item.getSensor().getChannel());
                                msgItem.setSensorId(item.getSensor().getId());
                                msgItem.setSensorName(item.getSensor().getName());
                            }
                            msgItem.setSource(item.getSource());
                            msgItem.setSourceName(item.getSourceName());
                            msgItem.setResUrl(item.getResUrl());
                            msgItem.setSubResUrl(item.getSubResUrl());
                            list.add(msgItem);
                        }
                        msg.setList(list);
                        msg.setMaxId(resp.getContent().getMaxid());
                        msg.setUnreadCnt(resp.getContent().getUnreadcnt());
                        msg.setTotalCnt(resp.getContent().getTotoalcnt());
                        msg.setUnreadmax(resp.getContent().getUnreadmax());
                        e.onNext(msg);
                        e.onComplete();
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Delegates with null age and type.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String id, int start, int num, List<String> deviceIds, List<String> channelBitmaps,
                                                 String startTime, String endTime) {
        return queryAlarmInfo(id, start, num, deviceIds, null, null, channelBitmaps, startTime, endTime);
    }

    /**
     * The richest mapping: besides the device id joined with the house id, it stores the house id
     * and an entrance id joined the same way.
     */
    public Observable<QvAlarmMsg> queryAlarmInfo(String id, int start, int num, List<String> deviceIds, String age, String type, List<String> channelBitmaps,
                                                 String startTime, String endTime) {
        return checkLogin()
                .flatMap(alarmApi -> alarmApi.queryAlarmList(AlarmRequestHelper.getQueryAlarmListReq(id, start, num, deviceIds, age, type, channelBitmaps, startTime, endTime)))
                .flatMap(resp -> Observable.<QvAlarmMsg>create(e -> {
                    if (resp.getRespHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getRespHeader().getResult());
                    } else {
                        QvAlarmMsg msg = new QvAlarmMsg();

                        List<AlarmListQueryResp.AlarmItem> items = resp.getContent().getRecord().getAlarmList();
                        List<QvAlarmMsgItem> list = new ArrayList<>();
                        for (AlarmListQueryResp.AlarmItem item : items) {
                            QvAlarmMsgItem msgItem = new QvAlarmMsgItem();
                            msgItem.setId(item.getId());
                            msgItem.setAlarmId(item.getAlarmid());
                            String userHouseId = item.getUserhouseid();
                            String devId;
                            if (!TextUtils.isEmpty(userHouseId)) {
                                msgItem.setUserHouseId(userHouseId);
                                devId = item.getDevid() + '￥' + userHouseId;
                                String entranceDeviceId = item.getEntrancedeviceid();
                                if (!TextUtils.isEmpty(entranceDeviceId)) {
                                    // The entrance id is set only when both the house id and the
                                    // entrance device id are present.
                                    msgItem.setEntranceId(entranceDeviceId + '￥' + userHouseId);
                                }
                            } else {
                                devId = item.getDevid();
                            }
                            // The key name is copied whether or not a house id was present.
                            msgItem.setEntranceKeyName(item.getEntrancekeyname());
                            msgItem.setDevId(devId);
                            msgItem.setChNum(item.getChno());
                            msgItem.setChName(item.getChname());
                            msgItem.setEvent(item.getEvent());
                            msgItem.setTime(item.getTime());
                            msgItem.setAlarmState(item.getAlarmstate());
                            msgItem.setAlarmInfo(item.getAlarminfo());
                            msgItem.setMsgState(item.getMsgstate());
                            msgItem.setMsgSaveType(item.getMsgsavetype());
                            if (item.getSensor() != null) {
                                msgItem.setSensorChannel(item.getSensor().getChannel());
                                msgItem.setSensorId(item.getSensor().getId());
                                msgItem.setSensorName(item.getSensor().getName());
                            }
                            msgItem.setSource(item.getSource());
                            msgItem.setSourceName(item.getSourceName());
                            msgItem.setResUrl(item.getResUrl());
                            msgItem.setSubResUrl(item.getSubResUrl());
                            list.add(msgItem);
                        }
                        msg.setList(list);
                        msg.setMaxId(resp.getContent().getMaxid());
                        msg.setUnreadCnt(resp.getContent().getUnreadcnt());
                        msg.setTotalCnt(resp.getContent().getTotoalcnt());
                        msg.setUnreadmax(resp.getContent().getUnreadmax());
                        e.onNext(msg);
                        e.onComplete();
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * 设备端推送信息
     */
    public Observable<QvAlarmMsg> getDeviceUnreadRecord(int start, int num) {
        // Lists devices that have unread alarms, one item per device with its unread count and
        // highest unread id.
        return checkLogin()
                .flatMap(alarmApi -> alarmApi.getDeviceUnreadRecord(AlarmRequestHelper.getDeviceUnreadRecord(start, num)))
                .flatMap(resp -> Observable.<QvAlarmMsg>create(e -> {
                    if (resp.getRespHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getRespHeader().getResult());
                    } else {
                        QvAlarmMsg msg = new QvAlarmMsg();

                        List<AlarmDeviceListUnreadQueryResp.AlarmItem> items = resp.getContent().getRecord().getAlarmList();
                        List<QvAlarmMsgItem> list = new ArrayList<>();
                        for (AlarmDeviceListUnreadQueryResp.AlarmItem item : items) {
                            QvAlarmMsgItem msgItem = new QvAlarmMsgItem();
                            msgItem.setId(item.getId());
                            msgItem.setDevId(item.getDevid());
                            msgItem.setTime(item.getTime());
                            msgItem.setUnreadcnt(item.getUnreadcnt());
                            msgItem.setUnreadMax(item.getUnreadmax());
                            list.add(msgItem);
                        }
                        msg.setList(list);
                        msg.setMaxId(resp.getContent().getMaxid());
                        msg.setEventMode(resp.getContent().getEventmode());
                        e.onNext(msg);
                        e.onComplete();
                    }
                })).retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Marks the given alarm ids as read. A non-zero result becomes an error, and failures retry
     * once.
     */
    public Observable<Integer> updateAlarmListReaded(List<String> ids) {
        return checkLogin().flatMap(alarmApi -> alarmApi.updateReadedAlarmList(AlarmRequestHelper.getUpdateAlarmListReadedReq(ids)))
                .flatMap(resp -> Observable.<Integer>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        e.onNext(0);
                        e.onComplete();
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Asks the server to update the token, with reSign passed through. There is no retry on
     * failure.
     */
    public Observable<Integer> setUpdateToken(boolean reSign) {
        return checkLogin()
                .flatMap(alarmApi -> alarmApi.setUpdateToken(AlarmRequestHelper.setUpdateToken(reSign)))
                .flatMap(resp -> Observable.<Integer>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        e.onNext(0);
                        e.onComplete();
                    }
                }));
    }

    /**
     * Sends the push configuration. A non-zero result becomes an error, and there is no retry.
     */
    public Observable<Integer> setAlarmPushConfig(AlarmSetPushConfig config) {
        return checkLogin()
                .flatMap(alarmApi -> alarmApi.setAlarmPushConfig(AlarmRequestHelper.setPushConfig(config)))
                .flatMap(resp -> Observable.<Integer>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        e.onNext(0);
                        e.onComplete();
                    }
                }));
    }

    /**
     * Sends the push resource state. A non-zero result becomes an error, and there is no retry.
     */
    public Observable<Integer> setAlarmPushResState(QvAlarmPushStateInfo stateInfo) {
        return checkLogin()
                .flatMap(alarmApi -> alarmApi.setAlarmPushResState(AlarmRequestHelper.setPushResState(stateInfo)))
                .flatMap(resp -> Observable.<Integer>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        e.onNext(0);
                        e.onComplete();
                    }
                }));
    }

    /**
     * Sends the push time window through the same endpoint as setAlarmPushResState, with a
     * time-only request.
     */
    public Observable<Integer> setAlarmPushTime(String startTime, String endTime) {
        return checkLogin()
                .flatMap(alarmApi -> alarmApi.setAlarmPushResState(AlarmRequestHelper.setPushTime(startTime, endTime)))
                .flatMap(resp -> Observable.<Integer>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        e.onNext(0);
                        e.onComplete();
                    }
                }));
    }

    /**
     * Sets the record state from a caller-built request, with one retry through checkAlarmRetry.
     */
    public Observable<Integer> setAlarmRecordState(AlarmSetRecordStateReqContent reqContent) {
        return checkLogin()
                .flatMap(alarmApi -> alarmApi.setRecordState(AlarmRequestHelper.setRecordState(reqContent)))
                .flatMap(resp -> Observable.<Integer>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        e.onNext(0);
                        e.onComplete();
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * Builds a QvAlarmStatus from a settings query. The detail flag is sent as 1/0 and is also
     * passed into the status.
     */
    private Observable<QvAlarmStatus> queryAlarmDetailSettings(String deviceId, boolean detail, Integer alarminfo, int require) {
        return checkLogin().flatMap(alarmApi -> alarmApi.queryAlarmSettings(AlarmRequestHelper.getAlarmSettingsQueryReq(deviceId, detail ? 1 : 0, alarminfo, require)))
                .flatMap(resp -> Observable.<QvAlarmStatus>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        AlarmCommonHandleResp.Content content = resp.getContent();
                        QvAlarmStatus status;
                        if (SDKConfig.SUPPORT_EXPAND_ALARM) {
                            // Uses the server's detailplus when it is present, and otherwise "ALL"
                            // when ifpush is non-zero or "NONE" when it is 0.
                            String detailPlus = content.getDetailplus() != null ? content.getDetailplus() : content.getIfpush() != 0 ? "ALL" : "NONE";
                            long detailAbility = 0;
                            if (content.getDetail() != null) {
                                detailAbility = content.getDetail();
                            } else {
                                if (content.getIfpush() != 0) {
                                    // With no detail from the server but push on, every bit except
                                    // the sign bit is set (Long.MAX_VALUE), so any detail check
                                    // above zero succeeds. With push off it stays 0.
                                    detailAbility = 0x7FFFFFFFFFFFFFFFL;
                                }
                            }
                            status = new QvAlarmStatus(detailPlus, detailAbility, detail, content.getIfpush() != 0);
                        } else {
                            long detailAbility = 0;
                            if (content.getDetail() != null) {
                                detailAbility = content.getDetail();
                            } else {
                                if (content.getIfpush() != 0) {
                                    detailAbility = 0x7FFFFFFFFFFFFFFFL;
                                }
                            }
                            // Without SUPPORT_EXPAND_ALARM, the status is built without a
                            // detailPlus string, and the detail bits are worked out the same way.
                            status = new QvAlarmStatus(detailAbility, detail, content.getIfpush() != 0);
                        }
                        // The bits are logged in binary so that individual alarm types can be read
                        // from the log.
                        LogUtil.i("detail: " + Long.toBinaryString(status.getDetail()) + " detailPlus:" + content.getDetailplus());
                        e.onNext(status);
                        e.onComplete();
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }

    /**
     * The same mapping as queryAlarmDetailSettings, for a sub-device request that also carries
     * subDevId, with the same one retry through checkAlarmRetry.
     */
    private Observable<QvAlarmStatus> querySubDeviceAlarmDetailSettings(String deviceId, boolean detail, Integer alarminfo, int require, String subDevId) {
        return checkLogin().flatMap(alarmApi -> alarmApi.queryAlarmSettings(AlarmRequestHelper.getSubDeviceAlarmSettingsQueryReq(deviceId, detail ? 1 : 0, alarminfo, require, subDevId)))
                .flatMap(resp -> Observable.<QvAlarmStatus>create(e -> {
                    if (resp.getHeader().getResult() != 0) {
                        EmitterUtils.onError(e, resp.getHeader().getResult());
                    } else {
                        AlarmCommonHandleResp.Content content = resp.getContent();
                        QvAlarmStatus status;
                        if (SDKConfig.SUPPORT_EXPAND_ALARM) {
                            String detailPlus = content.getDetailplus() != null ? content.getDetailplus() : content.getIfpush() != 0 ? "ALL" : "NONE";
                            long detailAbility = 0;
                            if (content.getDetail() != null) {
                                detailAbility = content.getDetail();
                            } else {
                                if (content.getIfpush() != 0) {
                                    detailAbility = 0x7FFFFFFFFFFFFFFFL;
                                }
                            }
                            status = new QvAlarmStatus(detailPlus, detailAbility, detail, content.getIfpush() != 0);
                        } else {
                            long detailAbility = 0;
                            if (content.getDetail() != null) {
                                detailAbility = content.getDetail();
                            } else {
                                if (content.getIfpush() != 0) {
                                    detailAbility = 0x7FFFFFFFFFFFFFFFL;
                                }
                            }
                            status = new QvAlarmStatus(detailAbility, detail, content.getIfpush() != 0);
                        }
                        LogUtil.i("detail: " + Long.toBinaryString(status.getDetail()) + " detailPlus:" + content.getDetailplus());
                        e.onNext(status);
                        e.onComplete();
                    }
                }))
                .retry(ALARM_RETRY_COUNT, checkAlarmRetry());
    }
}
