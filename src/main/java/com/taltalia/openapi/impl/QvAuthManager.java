/*
 * Manages the user's session with the account service and routes its requests. Each request
 * becomes a Task stored by its id and is posted on the up channel as XML or JSON, according to its
 * body. Its answer arrives later as a string on the down channel, where the seq in the header
 * finds the Task again. The answer is parsed into the task's type and dispatched by header result
 * code: success codes go to the task's listener, 100100001 triggers reLogin and a resend while
 * retries remain, and other codes fail the task. Login answers fill the shared qvUser, session and
 * account ids and start the alarm service, while device-token and cloud doorbell messages update
 * the device list and cache in QvVariates. Messages reach this class only after init registers the
 * down-channel listener.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.publico.common.UpChannelManager;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvAuthXmlParsing;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.response.DevDynamicPwdResp;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;
import com.taltalia.qvweb.userauth.bean.response.UserLoginResp;
import com.taltalia.shadow.QvShadowHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.simpleframework.xml.core.Persister;

/**
 * User account management class
 */
public class QvAuthManager extends UpChannelManager implements DownChannelManager.OnCheckLoginListener,
        DownChannelManager.onDownChannelInitListener {

    /**
     * Parsers are kept per thread because down-channel answers are parsed on either the main
     * thread or an io thread, as each task chooses; getPersiter and getGson create one lazily on
     * first use in each thread.
     */
    private final ThreadLocal<Persister> threadLocalXml = new ThreadLocal<>();
    private final ThreadLocal<Gson> threadLocalJson = new ThreadLocal<>();
    /**
     * Set true only by a login answer with code 0, and set false at the start of each login
     * attempt and when a response asks for re-login; retryLogin returns early while it is true.
     */
    public boolean isLogin;
    /**
     * The stored user: reLogin needs it non-null, and re-login on code 100100001 is tried only
     * when it is set. A login answer with code 0 replaces it with the user sent in that request.
     */
    private QvUser qvUser;
    private SimpleLoadListener alarmListener;
    /**
     * Stops automatic re-logins from overlapping; it is read and written only under the object
     * lock, through isLoginRetrying and setLoginRetrying.
     */
    private volatile boolean isLoginRetrying;
    private final Object object = new Object();
    private SimpleLoadListener googleVerifyListener;
    private SimpleLoadListener userLoginSimpleLoadListener;
    private QvOpenSDK.OnDeviceInfoChangeListener onDeviceInfoChangeListener;
    private QvOpenSDK.OnCloudDoorbellInfoChangeListener onLicenseUnbindListener;
    private QvOpenSDK.OnCheckAccountDeletedListener onCheckAccountDeletedListener;

    /**
     * Returns the one shared instance; the holder class loads on the first call, so creation is
     * lazy and the class loader makes it happen once.
     */
    public static QvAuthManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvAuthManager instance = new QvAuthManager();
    }

    /**
     * Initialization client
     */
    public void init() {
        // Each non-null down-channel message goes to handleDownChannelResponse, which matches it
        // to a pending request.
        DownChannelManager.getInstance().init(SDKVariates.applicationContext, new DownChannelManager.OnDownChannelListener() {
            @Override
            public void onCookieClear() {
                LogUtil.e("onCookieClear");
            }

            @Override
            public void onReceiveMessage(String response) {
                if (response == null) {
                    LogUtil.i("response is null");
                    return;
                }
                handleDownChannelResponse(response);
            }
        });
        DownChannelManager.getInstance().setDownChannelInitListener(this);
        // Cloud doorbell shadow callbacks update the device list first and tell the app listener
        // only when that update reports success; each lambda returns null because its callback
        // type requires a return value.
        QvShadowHelper.INSTANCE.setOnCloudDoorbellInfoChange(deviceInfo -> {
            dealWithCloudDoorbellInfoChange(deviceInfo, (qvResult) -> {
                if (qvResult.retSuccess() && this.onDeviceInfoChangeListener != null) {
                    this.onDeviceInfoChangeListener.onChange(qvResult.getResult());
                }
            });
            return null;
        });
        // Unbind and entrance-delete both report to onLicenseUnbindListener, and only for
        // non-empty ids, because the handlers call back with 0 only in that case.
        QvShadowHelper.INSTANCE.setOnLicenseUnbind(deviceId -> {
            dealWithCloudDoorbellUnbind(deviceId, (code) -> {
                if (code == 0 && this.onLicenseUnbindListener != null) {
                    this.onLicenseUnbindListener.onLicenseUnbind(deviceId);
                }
            });
            return null;
        });
        QvShadowHelper.INSTANCE.setOnCloudDoorbellEntranceDelete((deviceId, entranceId) -> {
            dealWithCloudDoorbellEntranceDelete(deviceId, entranceId, (code) -> {
                if (code == 0 && this.onLicenseUnbindListener != null) {
                    this.onLicenseUnbindListener.onEntranceDelete(deviceId, entranceId);
                }
            });
            return null;
        });
    }

    /**
     * Only one listener is kept; retryLogin calls it with 0 when its re-login fails.
     */
    public void addUserLoginSimpleLoadListener(SimpleLoadListener listener) {
        this.userLoginSimpleLoadListener = listener;
    }

    @Override
    public void initComplete() {
        // Runs once the down channel has finished init; with no stored user there is no session to
        // restore.
        if (qvUser == null) {
            LogUtil.i("no user");
            return;
        }
        if (isLoginRetrying()) {
            LogUtil.i("is retrying login");
            return;
        }
        // Set before reLogin, so a second initComplete or retryLogin arriving during the attempt
        // returns early.
        setLoginRetrying(true);
        LogUtil.i("reLogin");
        reLogin(code -> {
            // Codes 0, -999 and 100100003 end the attempt with no retry; sendData also reports
            // -999 when the up-channel error message is "-999". Any other code schedules one more
            // try after 5 seconds.
            if (code == 0 || code == -999 || code == 100100003) {
                setLoginRetrying(false);
                return;
            }

            LogUtil.e("try again");
            Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // The second try clears the flag whatever its result, so at most two
                            // attempts run per initComplete.
                            reLogin(code -> setLoginRetrying(false));
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
    }

    /**
     * Read under the same object lock that setLoginRetrying uses.
     */
    public boolean isLoginRetrying() {
        synchronized (object) {
            return isLoginRetrying;
        }
    }

    /**
     * Used to avoid repeated retry of the login interface
     */
    public void setLoginRetrying(boolean isLoginRetrying) {
        synchronized (object) {
            this.isLoginRetrying = isLoginRetrying;
        }
    }

    public void setAlarmListener(SimpleLoadListener alarmListener) {
        this.alarmListener = alarmListener;
    }

    /**
     * 登录设置账号所在地区
     *
     * @param qvUser
     * @param listener
     */
    void login(QvUser qvUser, LoadListener<QvUser> listener) {
        // Marks the session as logged out until dealWithLoginResp sees code 0.
        isLogin = false;

        // When this account has been seen before, its saved region group is selected before
        // sending, so the request goes to that region; the current group id is read only for the
        // log.
        QvAccountInfo accountInfo = SpUtil.getInstance().getAccountInfo(qvUser.getAccount());
        if (accountInfo != null) {
            int currentGroupId = SpUtil.getInstance().getAddressGroupId();
            int targetGroupId = accountInfo.getGroupId();
            LogUtil.i("now group id = " + currentGroupId + " , account group id = " + targetGroupId);
            QvLocationManager.getInstance().switchToTargetGroup(targetGroupId);
        }
        // Without the account-login flag in SpUtil, login goes through QvAwsManager with the
        // account and password of the stored qvUser field, and the up channel is not used.
        if (!SpUtil.getInstance().isQvAccountLogin()) {
            QvAwsManager.getInstance().userLoginAws(this.qvUser.getAccount(), this.qvUser.getPwd(), 0, listener);
            return;
        }
        // The request is sent without needing a prior login; its parsed answer goes to
        // dealWithLoginResp, which may call login again after a region switch.
        Task<UserLoginResp, QvUser> task = createTask(UserAuthRequestHelper.getLoginReq(qvUser), UserLoginResp.class,
            listener, userLoginResp -> dealWithLoginResp(qvUser, userLoginResp.getResult(), listener));
        task.setNeedLogin(false);
        sendData(task);
    }

    /**
     * 使用TokenLogin来登录
     *
     * @param qvUser   登录用户
     * @param listener
     */
    public void authorizeTokenLogin(QvUser qvUser, LoadListener<QvUser> listener) {
        // Same flow as login, but with a token request and no region lookup or AWS path.
        isLogin = false;
        Task<UserLoginResp, QvUser> task = createTask(UserAuthRequestHelper.getAuthorizeTokenLoginReq(qvUser), UserLoginResp.class,
                listener, userLoginResp -> dealWithLoginResp(qvUser, userLoginResp.getResult(), listener));
        task.setNeedLogin(false);
        sendData(task);
    }

    /**
     * 清除当前用户
     */
    public void cleanQvUser() {
        this.qvUser = null;
    }

    /**
     * The common header-only response type, used when only the result code matters.
     */
    public Class<UserAuthComResp> getComRespClass() {
        return UserAuthComResp.class;
    }

    /**
     * 获取设备动态密码
     *
     * @param deviceId 设备id
     * @param listener
     */
    public void getDeviceDynamicPwd(String deviceId, SimpleLoadListener listener) {
        // Devices with a licence id take their details from the cloud doorbell compat manager; all
        // other devices ask the account service for a dynamic password.
        QvDevice device = QvVariates.getDirectDevice(deviceId);
        if (device != null && device.getLicenseId() != null) {
            SDKVariates.getQvCloudDoorbellCompatManager().getLicenseDeviceDetail(device.getLicenseId(), device.getEntranceDeviceId(), (qvResult) -> {
                dealWithCloudDoorbellInfoChange(qvResult.getResult(), (result1) -> listener.onResult(result1.getCode()));
            });
        } else {
            // Only the umid is filled in. The same code-only listener receives both transport
            // errors and the parsed password result.
            QvDevice qvDevice = new QvDevice();
            qvDevice.setUmid(deviceId);
            LoadListener<QvDevice> mLoadListener = (result1) -> listener.onResult(result1.getCode());
            sendData(UserAuthRequestHelper.getDevDynamicPwd(qvDevice), DevDynamicPwdResp.class, mLoadListener, (qvResult) -> {
                dealWithDynamicPwd(qvResult.getResult(), mLoadListener);
            });
        }
    }

    public QvUser getQvUser() {
        return qvUser;
    }

    public void setQvUser(QvUser qvUser) {
        this.qvUser = qvUser;
    }

    /**
     * 发送登录信息
     *
     * @param listener
     */
    public void reLogin(SimpleLoadListener listener) {
        // Reports -1 at once when no user is stored, so callers such as initComplete and
        // retryLogin still clear their retry flag.
        if (qvUser == null) {
            LogUtil.i("no user, not reLogin");
            listener.onResult(-1);
            return;
        }

        // Each result also goes to googleVerifyListener, when one is set, before it reaches the
        // caller's listener.
        LoadListener<QvUser> loginListener = (result) -> {
            LogUtil.i("reLogin ret = " + result.getCode() + "=====" + googleVerifyListener);
            if (googleVerifyListener != null) {
                googleVerifyListener.onResult(result.getCode());
            }
            listener.onResult(result.getCode());
        };
        // With MFA support on, the user's MFA status is set to 2 before each re-login.
        if (SDKConfig.SUPPORT_OPEN_MFA == 1) {
            qvUser.setMfaStatus(2);
        }
        // 登录方式为3且已有token时使用token重新登录
        if(SDKConfig.getLoginMode() == 3 && !TextUtils.isEmpty(qvUser.getToken())){
            authorizeTokenLogin(qvUser, loginListener);
        }else{
            login(qvUser, loginListener);
        }
    }

    /**
     * 用于认证后重试任务时使用
     *
     * @param task
     * @param <T>
     * @param <V>
     */
    <T extends UserAuthComResp, V> void reSendData(Task<T, V> task) {
        // A fresh request id is needed because the old id was removed from the task table when its
        // answer arrived.
        task.setId(getRequestID());
        sendData(task);
    }

    /**
     * 携带用户信息重试登录
     *
     * @param user
     */
    public void setRetryUser(QvUser user) {
        setQvUser(user);
    }

    /**
     * Skips when a retry is already running or the session is already logged in.
     */
    public void retryLogin() {
        if (isLoginRetrying()) {
            LogUtil.i("is retrying login");
            return;
        }
        if (isLogin) {
            return;
        }
        setLoginRetrying(true);
        reLogin(code -> {
            setLoginRetrying(false);
            // A failed re-login is reported to userLoginSimpleLoadListener as 0, not as the
            // failure code.
            if (code != 0) {
                if (userLoginSimpleLoadListener != null) userLoginSimpleLoadListener.onResult(0);
            }
        });
    }

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Wraps a SimpleLoadListener as a LoadListener that receives only the code, then applies the
     * same check.
     */
    private <V extends UserAuthComResp> boolean checkResult(QvResult<V> result, SimpleLoadListener listener) {
        return checkResult(result, (LoadListener<Object>) result1 -> listener.onResult(result1.getCode()));
    }

    /**
     * Returns true only when transport succeeded and the header result is 0 or 100101000.
     * Otherwise the listener gets the failing code and false comes back, so the caller must not
     * call the listener a second time.
     */
    private <T, V extends UserAuthComResp> boolean checkResult(QvResult<V> result, LoadListener<T> listener) {
        if (!result.retSuccess()) {
            listener.onResult(new QvResult<>(result.getCode()));
            return false;
        }
        int code = result.getResult().getHeader().getResult();
        if (code != 0 && code != 100101000) {
            listener.onResult(new QvResult<>(code));
            return false;
        }
        return true;
    }

    /**
     * 发送请求
     *
     * @param body     请求体
     * @param <T>      响应的类
     */
    <T extends UserAuthComResp, V> void sendData(QvRequestBody body, Class<T> resultClass,
                                                 LoadListener<V> listener, LoadListener<T> mListener) {
        // Defaults useLocationCode to true.
        sendData(body, true, resultClass, listener, mListener);
    }

    <T extends UserAuthComResp, V> void sendData(QvRequestBody body, boolean useLocationCode, Class<T> resultClass,
                                                 LoadListener<V> listener, LoadListener<T> mListener) {
        sendData(createTask(body, resultClass, useLocationCode, listener, mListener));
    }

    <T extends UserAuthComResp, V> void sendData(QvRequestBody body, boolean useLocationCode, boolean flag,
                                                 Class<T> resultClass, LoadListener<V> listener,
                                                 LoadListener<T> mListener) {
        sendData(createTask(body, resultClass, useLocationCode, flag, listener, mListener));
    }

    public <T extends UserAuthComResp, V> void sendData(QvRequestBody body, boolean useLocationCode,
                                                        LoadListener<V> listener, LoadListener<String> mListener) {
        sendData(createTask(body, true, useLocationCode, false, null, listener, null, mListener));
    }

    /** A request of someone not signed in yet (the authenticator reset at log-in). */
    <T extends UserAuthComResp> void sendDataWithoutLogin(QvRequestBody body, Class<T> resultClass, LoadListener<T> listener) {
        sendData(createTask(body, false, true, true, resultClass, listener, listener, null));
    }

    /**
     * 发送到上通道并处理返回code
     *
     * @param requestBody
     * @param listener
     */
    void sendData(QvRequestBody requestBody, SimpleLoadListener listener) {
        // Sends without switching to the current group but with login required, and reports only a
        // result code.
        sendData(false, true, requestBody, listener);
    }

    void sendData(boolean needUseCurrentGroup, boolean needLogin, QvRequestBody requestBody,
                  SimpleLoadListener listener) {
        // Transport errors deliver the QvResult code, while a parsed answer goes through
        // dealWithComResp, which reports the header result code.
        Task task = createTask(requestBody, getComRespClass(), (rawResp) -> {
            listener.onResult(rawResp.getCode());
        }, dealWithComResp(listener));
        task.setNeedUseCurrentGroup(needUseCurrentGroup);
        task.setNeedLogin(needLogin);
        sendData(task);
    }

    /**
     * Send a request
     */
    <T extends UserAuthComResp, V> void sendData(Task<T, V> task) {
        LogUtil.d("send data: " + task.getId());
        // Switches back to the current region group for tasks that ask for it, instead of any
        // account-specific group chosen at login.
        if (task.isNeedUseCurrentGroup()) {
            QvLocationManager.getInstance().switchToCurrent();
        }
        // The task is stored before sending, so handleDownChannelResponse can find it by id when
        // the answer arrives.
        addTask(task);
        // Posting starts only after checkConnect emits, and checkConnect is told whether the task
        // needs login. The up channel's reply is mapped to 0 and onNext ignores it, because the
        // answer is read from the down channel.
        DownChannelManager.getInstance()
                .checkConnect(task.isNeedLogin(), this)
                .flatMap(i -> {
                    if (task.getRequestBody().isJsonProtocol()) {
                        return sendJsonData(task);
                    }
                    return sendXmlData(task);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer resp) {

                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onError(Throwable e) {
                        LogUtil.printStackTrace(e);
                        // If the task is already gone, its answer has been handled or failed, so
                        // nothing is reported twice.
                        Task<T, V> mTask = getTask(task.getId());
                        if (mTask == null) {
                            LogUtil.i("task is null");
                            return;
                        } else {
                            removeTask(task);
                            // An error whose message is "-999" is passed on as code -999; every
                            // other error becomes -1.
                            if ("-999".equals(e.getMessage())) {
                                task.getOrderListener().onResult(new QvResult<>(-999));
                            } else {
                                task.getOrderListener().onResult(new QvResult<>(-1));
                            }
                        }
                        // Any error whose text contains "404" also makes the down channel handle a
                        // not-found state.
                        if (e.toString().contains("404")) {
                            LogUtil.i("up channel is 404 ,dealWith down channel");
                            DownChannelManager.getInstance().dealWithNotFound();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Picks the endpoint by login mode: modes 1, 2 and 3 each have their own up-channel call, and
     * any other mode uses the default. The body is built with the task id, the key
     * handleDownChannelResponse later uses to find the task.
     */
    private Observable<Integer> sendXmlData(Task<?, ?> task) {
        return RetrofitUtil.getUserApi()
                .flatMap(userApi -> {
                    RequestBody requestBody = UserAuthRequestHelper.getRequestBody(task.getRequestBody().getRequestBody(), task.getId());
                    switch (SDKConfig.getLoginMode()) {
                        case 1:
                            return userApi.upChannelForFreeLogin(requestBody);
                        case 2:
                            return userApi.upChannelForThird(requestBody);
                        case 3:
                            return userApi.upChannelForDeli(requestBody);
                        default:
                            return userApi.upChannel(requestBody);
                    }
                })
                .map(mResponseBody -> 0);


    }

    /**
     * JSON counterpart of sendXmlData, with the same login-mode switch, sending an Envelope built
     * with the task id.
     */
    private Observable<Integer> sendJsonData(Task<?,?> task) {
        return RetrofitUtil.getUserJsonApi()
                .flatMap(userJsonApi -> {
                    Envelope body = UserAuthJsonRequestHelper
                            .getRequestBody(task.getRequestBody().getRequestBody(), task.getId());
                    switch (SDKConfig.getLoginMode()) {
                        case 1:
                            return userJsonApi.upChannelForFreeLogin(body);
                        case 2:
                            return userJsonApi.upChannelForThird(body);
                        case 3:
                            return userJsonApi.upChannelForDeli(body);
                        default:
                            return userJsonApi.upChannel(body);
                    }
                })
                .map(mResponseBody -> 0);
    }

    /**
     * Shows the error info for the code, then hands the listener call to RxJavaUtils.Wait with
     * zero delay instead of calling it directly.
     */
    protected void setTaskFail(Task task, int errorCode) {
        QvOpenComHelper.showErrorCodeInfo(errorCode);
        RxJavaUtils.Wait(0, () -> task.getOrderListener().onResult(new QvResult<>(errorCode)));
    }


    /**
     * 处理下通道的返回结果
     * 根据seq在对应的队列里面，取出对应的listener，
     * 再处理数据
     *
     * @param response
     */
    private void handleDownChannelResponse(String response) {
        try {
            // The outer try keeps a malformed message from escaping into the down-channel
            // callback; such failures are only logged.
            if (TextUtils.isEmpty(response))
                return;
            UserAuthComResp baseResp = null;
            boolean isJson = false;
            Task task = null;
            // A leading "{" marks a JSON answer; at first only the header is parsed, to get the
            // seq and the result.
            if (response.startsWith("{")) {
                isJson = true;
                baseResp = getGson().fromJson(response, UserAuthComResp.class);
                if (baseResp == null || baseResp.getHeader() == null) {
                    LogUtil.i("json resp is null");
                } else {
                    task = getTask(baseResp.getHeader().getSeq());
                }
            } else {
                // The seq text starts five characters after "<seq", just past "<seq>", and ends at
                // "</seq>". Example: for "<header><seq>12</seq>" the substring is "12", so task 12
                // is looked up. A non-numeric seq throws and is caught by the outer handler.
                int sequenceStart = response.indexOf("<seq") + 5;
                int sequenceEnd = response.indexOf("</seq>");
                if (sequenceStart >= 0 && sequenceEnd >= 0) {
                    task = getTask(Integer.parseInt(response.substring(sequenceStart, sequenceEnd)));
                } else {
                    // 获取动态密码无法根据seq获取
                    if (response.contains("<command>get-device-token</command>")) {
                        // A get-device-token push matches no request, so it is parsed and applied
                        // to the device list here, and the device info listener is told on
                        // success.
                        dealWithDynamicPwd(getPersiter().read(DevDynamicPwdResp.class, response), result -> {
                            if (result.retSuccess() && this.onDeviceInfoChangeListener != null) {
                                this.onDeviceInfoChangeListener.onChange(result.getResult());
                            }
                            // With auth on, the per-device header interceptors, clients and API
                            // maps are cleared, so they are rebuilt with the new device data.
                            if (SDKConfig.IS_OPEN_AUTH) {
                                SDKVariates.authHeaderInterceptorMap.clear();
                                SDKVariates.deviceAuthOkHttpClient.clear();
                                RetrofitUtil.deviceApiMap.clear();
                                RetrofitUtil.deviceJsonApiMap.clear();
                            }
                        });
                    }
                }
            }
            // No task means no pending request has this seq, for example one already failed in
            // sendData, so the answer is dropped.
            if (task == null) {
                return;
            }
            // Removing the task first means a later up-channel error for the same id finds nothing
            // and does not report a second time.
            removeTask(task);
            boolean finalIsJson = isJson;
            UserAuthComResp finalBaseResp = baseResp;
            Task finalTask = task;
            // The full parse runs on the main thread or an io thread, as the task asks, and its
            // result is observed on the same kind of thread.
            Observable.create((ObservableEmitter<UserAuthComResp> subscriber) -> {
                UserAuthComResp mBaseResp = finalBaseResp;
                try {
                    if (finalIsJson) {
                        // A full typed JSON parse happens only when the header result is 0 or
                        // 100101000. Any other code leaves the header-only UserAuthComResp in
                        // place.
                        int headerResult = mBaseResp.getHeader().getResult();
                        if(headerResult == 0 || headerResult == 100101000){
                            mBaseResp = (UserAuthComResp) getGson().fromJson(response, finalTask.getType());
                        }
                    } else {
                        /*
                         * if use original xml
                         * */
                        if (finalTask.getOriginalResponseListener() != null) {
                            // Tasks that want the raw response need only the common header here;
                            // the full string is handed on below.
                            mBaseResp = QvAuthXmlParsing.getCommonResp(response);
                        }
                        /*
                         * if use inter class
                         * */
                        else {
                            mBaseResp = (UserAuthComResp) getPersiter().read(finalTask.getType(), response);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                    EmitterUtils.onError(subscriber, -1);
                    return;
                }
                subscriber.onNext(mBaseResp);
                subscriber.onComplete();
            }).subscribeOn(task.isRunInMainThread() ? AndroidSchedulers.mainThread() : Schedulers.io())
              .observeOn(task.isRunInMainThread() ? AndroidSchedulers.mainThread() : Schedulers.io())
              .subscribe(new Observer<UserAuthComResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserAuthComResp baseResp) {
                        // A parsed answer without a header fails the task with -1.
                        if (baseResp.getHeader() == null) {
                            setTaskFail(finalTask, -1);
                            return;
                        }
                        Task currentTask = finalTask;
                        int code = baseResp.getHeader().getResult();
                        // 0 and 100101000 both count as success here; 100100001 means the session
                        // must be renewed.
                        switch (code) {
                            case 0:
                            case 100101000:
                                try {
                                    /*
                                     * 判断是否原生XML
                                     * */
                                    if (currentTask.getOriginalResponseListener() != null) {
                                        // Raw-response tasks receive the original string, not the
                                        // parsed object.
                                        LoadListener restLoadListener = currentTask.getOriginalResponseListener();
                                        restLoadListener.onResult(new QvResult<>(response));
                                    } else {
                                        currentTask.getLoadListener().onResult(new QvResult<>(baseResp));
                                    }
                                } catch (Exception e) {
                                    LogUtil.printStackTrace(e);
                                    setTaskFail(currentTask, -1);
                                }
                                break;
                            case 100100001: // 需要重新登录
                                isLogin = false;
                                // Each 100100001 uses up one of the task's retries; when none are
                                // left or no user is stored, the task fails with 100100001.
                                if (currentTask.getRetryCount() > 0 && qvUser != null) {
                                    currentTask.setRetryCount(currentTask.getRetryCount() - 1);
                                    reLogin(reLoginRet -> {
                                        if (reLoginRet == 0) {
                                            // After a successful re-login the same task is sent
                                            // again under a new id.
                                            reSendData(currentTask);
                                        } else if (reLoginRet == 100100002
                                                || reLoginRet == 100101001
                                                || reLoginRet == 100101002) {
                                            // These three re-login codes fail the task with that
                                            // code, then tell the account-deleted listener and
                                            // stop the device shadows.
                                            setTaskFail(currentTask, reLoginRet);
                                            RxJavaUtils.Wait(0, ()->{
                                                if (onCheckAccountDeletedListener != null) {
                                                    onCheckAccountDeletedListener.onDeleted();
                                                }
                                                QvShadowHelper.INSTANCE.stopDeviceShadow();
                                            });
                                        } else {
                                            setTaskFail(currentTask, 100100001);
                                        }
                                    });
                                    return;
                                }

                                setTaskFail(currentTask, 100100001);
                                break;
                            default:
                                setTaskFail(currentTask, baseResp.getHeader().getResult());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e.toString());
                        setTaskFail(finalTask, -1);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Builds a listener that reports the header result code of a parsed answer, or the transport
     * code when the request failed; a missing header gives -1.
     */
    private <T extends UserAuthComResp> LoadListener<T> dealWithComResp(SimpleLoadListener listener) {
        return respT -> {
            if (!respT.retSuccess()) {
                listener.onResult(respT.getCode());
                return;
            }
            try {
                listener.onResult(respT.getResult().getHeader().getResult());
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                listener.onResult(-1);
            }
        };
    }

    /**
     * Builds a new QvDevice from the token content, merges it into the stored device and the
     * cache, and reports it; missing content reports -1.
     */
    private void dealWithDynamicPwd(DevDynamicPwdResp resp, LoadListener<QvDevice> listener) {
        DevDynamicPwdResp.Content content = resp.getContent();
        if (content != null) {
            LogUtil.i("DevDynamicPwdResp:" + content.toString());
            QvDevice qvDevice = new QvDevice();
            qvDevice.setUmid(content.getDeviceid());
            qvDevice.setDataEncodeKey(content.getDataEncodeKey());
            qvDevice.setPwdExpiredTime(content.getPwdExpired());
            qvDevice.setTransparentBasedata(content.getTransparentBasedata());
            qvDevice.setIsDefaultOutAuthcode(content.getIsDefaultOutAuthcode());
            qvDevice.setDefaultOutAuthcode(content.getDefaultOutAuthCode());
            qvDevice.setPowers(content.getPowers());
            qvDevice.setWeekdays(content.getWeekdays());
            qvDevice.setPeriods(content.getPeriods());
            qvDevice.setAuthCode(content.getAuthCode());
            // Share fields are copied only when sub-share is accepted, and fromShare keeps its
            // default when the server sends null.
            if (SDKConfig.ACCEPT_SUB_SHARE) {
                if (content.getFromShare() != null) {
                    qvDevice.setFromShare(content.getFromShare());
                }
                qvDevice.setShareMode(content.getShareMode());
            }

            QvDevice oldQvDevice = QvVariates.getDirectDevice(content.getDeviceid());

            // Cloud type comes from the server flag when present, otherwise from the stored
            // device, otherwise 1 for a device not yet known.
            if (content.getIsHsDevice() != null) {
                qvDevice.setDeviceCloudTypeInfo(content.getIsHsDevice());
            } else if (null == oldQvDevice) {
                LogUtil.i("old device is null");
                qvDevice.setCloudType(1);
            } else {
                LogUtil.i("old device :" + oldQvDevice.getCloudType());
                qvDevice.setCloudType(oldQvDevice.getCloudType());
            }
            LogUtil.i("device type:" + qvDevice.getCloudType());


            // cloud types 2 and 3 carry HS device info in the dynamic password
            switch (qvDevice.getCloudType()) {
                case 2:
                case 3:
                    QvDeviceHelper.getInstance().setHsDeviceInfoFromDynamicPassword(qvDevice, content.getDynamicPwd());
                    break;
                default:
                    qvDevice.setPassword(content.getDynamicPwd());
                    break;
            }


            boolean deviceDataChange = false;
            if (oldQvDevice != null) {
                if (oldQvDevice.getModifyDevicePasswordCache() != null) {
                    oldQvDevice.setModifyDevicePasswordCache(null);
                }
                // A changed data key or password, or a missing old value, triggers a device info
                // refresh below. With no stored device it stays false, so oldQvDevice is never
                // null where it is used.
                deviceDataChange = oldQvDevice.getDataEncodeKey() == null || !oldQvDevice.getDataEncodeKey().equals(content.getDataEncodeKey())
                        || (oldQvDevice.getPassword() == null || !oldQvDevice.getPassword().equals(qvDevice.getPassword()));
            }

            // A type 1 device with no password expiry time is deleted. Otherwise an existing
            // device is updated and keeps its attachment info; devices not yet stored are not
            // added here.
            if (qvDevice.getCloudType() == 1 && TextUtils.isEmpty(qvDevice.getPwdExpiredTime())) {
                QvVariates.deleteDevice(qvDevice);
            } else if (oldQvDevice != null) {
                QvVariates.updateDevice(oldQvDevice, qvDevice, true);
                QvDeviceHelper.getInstance().updateAttachmentInfo(resp);
                qvDevice.setQvDeviceAttachmentInfo(oldQvDevice.getQvDeviceAttachmentInfo());
            }
            if (deviceDataChange) {
                QvDeviceHelper.getInstance().updateDeviceInfo(oldQvDevice.getUmid());
            }
            // The cache entry is rewritten only when it exists and its key or password differs
            // from the new values.
            QvDeviceCache cache = QvVariates.getDeviceCache(qvDevice.getUmid());
            if (cache != null
                    &&
                    (cache.getDataEncodeKey() == null || !cache.getDataEncodeKey().equals(content.getDataEncodeKey())
                            || cache.getPassword() == null || !cache.getPassword().equals(qvDevice.getPassword()))) {
                QvVariates.updateCacheDevice(new QvDeviceCache(qvDevice.getUmid(), qvDevice.getPassword(),
                        qvDevice.getDataEncodeKey(), qvDevice.getPwdExpiredTime(), qvDevice.getProtocolType(),
                        qvDevice.getTransparentBasedata(), qvDevice.getAuthCode()));
            }

            listener.onResult(new QvResult<>(qvDevice));
        } else {
            listener.onResult(new QvResult<>(-1));
        }
    }

    /**
     * An empty id returns without calling the listener, so no unbind is reported.
     */
    private void dealWithCloudDoorbellUnbind(String deviceId, SimpleLoadListener listener) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        } else {
            LogUtil.i("dealWithCloudDoorbellUnbind:" + deviceId);
            QvVariates.unbindCloudDoorbellDevice(deviceId);
            listener.onResult(0);
        }
    }

    private void dealWithCloudDoorbellEntranceDelete(String deviceId, String entranceId, SimpleLoadListener listener) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(entranceId)) {
            return;
        } else {
            LogUtil.i("dealWithCloudDoorbellEntranceDelete:" + deviceId + "  entranceId:" + entranceId);
            QvVariates.deleteEntranceCloudDoorbellDevice(deviceId, entranceId);
            listener.onResult(0);
        }
    }

    /**
     * Handles three entrance cases before the common update. With no umid, the device stored for
     * that entrance is removed; a new entrance with a umid is added; a different umid replaces the
     * old device. Example: entrance E stored with umid A, updated with umid B: A is refreshed and
     * removed, then B is added.
     */
    private void dealWithCloudDoorbellInfoChange(QvDevice qvDevice, LoadListener<QvDevice> listener) {
        if (qvDevice != null) {
            LogUtil.i("dealWithCloudDoorbellInfoChange:");
            if (!TextUtils.isEmpty(qvDevice.getEntranceDeviceId())) {
                if (TextUtils.isEmpty(qvDevice.getUmid())) {
                    QvDevice oldQvDevice = QvVariates.getDeviceByEntranceId(qvDevice.getEntranceDeviceId());
                    if (null != oldQvDevice) {
                        QvDeviceHelper.getInstance().updateDeviceInfo(oldQvDevice.getUmid());
                        QvVariates.removeOldCloudDoorbellDevice(oldQvDevice);
                    }
                    listener.onResult(new QvResult<>(qvDevice));
                    return;
                } else if (!TextUtils.isEmpty(qvDevice.getUmid())) {
                    QvDevice oldQvDevice = QvVariates.getDeviceByEntranceId(qvDevice.getEntranceDeviceId());
                    if (oldQvDevice == null) {
                        QvVariates.addNewCloudDoorbellDevice(qvDevice);
                        listener.onResult(new QvResult<>(qvDevice));
                        return;
                    } else if (!qvDevice.getUmid().equals(oldQvDevice.getUmid())) {
                        QvDeviceHelper.getInstance().updateDeviceInfo(oldQvDevice.getUmid());
                        QvVariates.removeOldCloudDoorbellDevice(oldQvDevice);
                        QvVariates.addNewCloudDoorbellDevice(qvDevice);
                        listener.onResult(new QvResult<>(qvDevice));
                        return;
                    }
                }
            }

            // Reached when there is no entrance id, or when the entrance already maps to this same
            // umid; the stored device is then updated in place.
            QvDevice newQvDevice = QvVariates.getDirectDevice(qvDevice.getUmid());
            boolean deviceDataChange = false;
            if (newQvDevice != null) {
                if (newQvDevice.getModifyDevicePasswordCache() != null) {
                    newQvDevice.setModifyDevicePasswordCache(null);
                }
                // As in dealWithDynamicPwd, a changed key or password triggers a device info
                // refresh, and only for a stored device.
                deviceDataChange = newQvDevice.getDataEncodeKey() == null ||
                        !newQvDevice.getDataEncodeKey().equals(qvDevice.getDataEncodeKey())
                        || (newQvDevice.getPassword() == null ||
                        !newQvDevice.getPassword().equals(qvDevice.getPassword()));
            }

            if (newQvDevice != null) {
                QvVariates.updateDevice(newQvDevice, qvDevice);
            }
            if (deviceDataChange) {
                QvDeviceHelper.getInstance().updateDeviceInfo(newQvDevice.getUmid());
            }


            // The cache is rewritten only when an entry exists and its key or password is out of
            // date.
            QvDeviceCache cache = QvVariates.getDeviceCache(qvDevice.getUmid());
            if (cache != null && (cache.getDataEncodeKey() == null ||
                    !cache.getDataEncodeKey().equals(qvDevice.getDataEncodeKey()) ||
                    cache.getPassword() == null ||
                    !cache.getPassword().equals(qvDevice.getPassword()))) {
                QvVariates.updateCacheDevice(new QvDeviceCache(qvDevice.getUmid(), qvDevice.getPassword(),
                        qvDevice.getDataEncodeKey(), qvDevice.getPwdExpiredTime(), qvDevice.getProtocolType(),
                        qvDevice.getTransparentBasedata(), qvDevice.getAuthCode()));
            }

            listener.onResult(new QvResult<>(qvDevice));
        } else {
            listener.onResult(new QvResult<>(-1));
        }
    }

    /**
     * The session id and account id are saved from any answer that carries them, even a failing
     * one.
     */
    private void dealWithLoginResp(QvUser reqUser, UserLoginResp userLoginResp, LoadListener<QvUser> listener) {
        LogUtil.i(userLoginResp.toString());
        if(userLoginResp.getHeader().getSession()!=null){
            SDKVariates.SESSION_ID = userLoginResp.getHeader().getSession().getId();
        }
        if (userLoginResp.getContent() != null) {
            SDKVariates.ACCOUNT_ID = userLoginResp.getContent().getAccountId();
        }
        int code = userLoginResp.getHeader().getResult();

        switch (code) {
            case 0:
                // Code 0: the request user becomes the stored user and is filled in from the
                // answer; a token and its expiry are kept only when the answer has a non-empty
                // token.
                isLogin = true;
                qvUser = reqUser;
                qvUser.setId(userLoginResp.getContent().getAccountId());
                qvUser.setNick(userLoginResp.getContent().getNick());
                if(!TextUtils.isEmpty(userLoginResp.getContent().getToken())){
                    qvUser.setToken(userLoginResp.getContent().getToken());
                    qvUser.setExpire(userLoginResp.getContent().getExpire());
                }
                qvUser.setEmail(userLoginResp.getContent().getEmail());
                qvUser.setMobile(userLoginResp.getContent().getMobile());
                qvUser.setIsGuest(userLoginResp.getContent().getIsGuest());
                qvUser.setMfaTtl(userLoginResp.getContent().getMfaTtl());
                qvUser.setMfaStatus(userLoginResp.getContent().getMfaStatus());
                QvVariates.updateUser(qvUser);
                QvAccountInfo qvAccountInfo = new QvAccountInfo();
                qvAccountInfo.setAccount(qvUser.getAccount());
                // The region that served this login is saved for the account, so the next login
                // starts in it.
                qvAccountInfo.setGroupId(QvLocationManager.getInstance().getCurrentRegionId());
                SpUtil.getInstance().setAccountInfo(qvAccountInfo);
                // Alarm state is cleared and the alarm service logged in; its result goes to
                // alarmListener and does not hold back the login result.
                QvAlarmCore.isLogoutAlarm = false;
                QvAlarmCore.getInstance().clear();
                QvAlarmCore.getInstance().loginAlarm().subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer centerCode) {
                        LogUtil.i("报警服务器初始化成功 " + centerCode);
                        if (alarmListener != null) {
                            alarmListener.onResult(centerCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("报警服务器初始化失败: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                listener.onResult(new QvResult<>(qvUser));
                break;
            // 100101000 means the account lives in another region: its region id is saved, the
            // group is switched, and login is repeated there, with the same listener receiving the
            // final result.
            case 100101000:
                int targetGroupId = userLoginResp.getContent().getIpRegionId();
                QvAccountInfo accountInfo = new QvAccountInfo(reqUser.getAccount(), targetGroupId);
                SpUtil.getInstance().setAccountInfo(accountInfo);
                QvLocationManager.getInstance().switchToTargetGroup(targetGroupId);
                login(reqUser, listener);
                break;
            default:
                listener.onResult(new QvResult<>(code));
                break;
        }
    }

    /**
     * Creates one Gson per thread on first use and returns that thread's instance afterwards.
     */
    private Gson getGson() {
        if (threadLocalJson.get() == null) {
            threadLocalJson.set(new Gson());
        }
        return threadLocalJson.get();
    }

    /**
     * Creates one Persister per thread on first use and returns that thread's instance afterwards.
     */
    private Persister getPersiter() {
        if (threadLocalXml.get() == null) {
            threadLocalXml.set(new Persister());
        }
        return threadLocalXml.get();
    }

    /**
     * Receives every re-login result code, which reLogin passes on before calling its own caller.
     */
    public void setGoogleVerifyListener(SimpleLoadListener listener) {
        this.googleVerifyListener = listener;
    }

    /**
     * Called both for device-token pushes and for cloud doorbell info changes, each time only
     * after the device list has been updated successfully.
     */
    public void setOnDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener) {
        this.onDeviceInfoChangeListener = listener;
    }

    public void setOnLicenseUnbindListener(QvOpenSDK.OnCloudDoorbellInfoChangeListener listener) {
        this.onLicenseUnbindListener = listener;
    }

    public void setOnCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener) {
        this.onCheckAccountDeletedListener = listener;
    }
}
