/*
 * Builds Retrofit service proxies for device CGI, user-auth, alarm and shadow endpoints, and
 * caches most of them in static synchronized maps. Calls usually go from an Observable wrapper to
 * a getDirect… method, then to a Retrofit factory method, and finally to an OkHttpUtil client. The
 * getDirect… method checks its input, resolves the scheme and cache key, and looks in the cache.
 * Shared state includes the cache maps, the per-umid SDKVariates.authHeaderInterceptorMap, and the
 * SDKConfig flags IS_OPEN_AUTH and CGI_PROTOCOL, which choose between auth and plain clients. Each
 * wrapper emits one proxy on an io thread, or an error code when its getDirect… method returns
 * null.
 */
package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.api.AlarmApi;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.common.HttpDeviceConst;
import com.taltalia.qvweb.publico.intercept.DeviceAuthHeaderInterceptor;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.api.UserApi;
import com.taltalia.qvweb.userauth.api.UserJsonApi;
import com.taltalia.shadow.http.QvShadowApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Holds only static members, so callers use it without creating instances.
 */
public abstract class RetrofitUtil {

    /**
     * Cache of XML device proxies, shared by getDirectDeviceApi, getDeviceApiNoOpenAuthApi and
     * getUnbindDeviceApiUrl, each with its own key format; it is public, so other code can read or
     * clear it.
     */
    public static final Map<String, DeviceApi> deviceApiMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Cache of JSON device proxies from getDirectDeviceJsonApi, keyed without scheme or log flag.
     */
    public static final Map<String, DeviceJsonApi> deviceJsonApiMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Holds at most one entry, because getDirectUserApi clears it before each insert.
     */
    private final static Map<String, UserApi> userApiMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Single-entry cache like userApiMap, kept separate so XML and JSON proxies for the same URL
     * can coexist.
     */
    private final static Map<String, UserJsonApi> userJsonApiMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Single-entry cache keyed by alarm URL, cleared by getDirectAlarmApi on every miss.
     */
    private final static Map<String, AlarmApi> alarmApiMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Volatile so the double-checked locking in getAlarmTestApi sees a fully built proxy without
     * taking the lock.
     */
    public static volatile AlarmApi alarmTestApi;
    /**
     * Single-entry cache keyed by shadow URL, cleared by getShadowApi on every miss.
     */
    private final static Map<String, QvShadowApi> qvShadowApiMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Delegates with logging on, which selects the "_log-open" cache entry and the client that
     * takes the application context.
     */
    public static Observable<DeviceApi> getDeviceApi(QvDevice device) {
        return getDeviceApi(device, true);
    }

    /**
     * Delegates with logging on; this variant never caches.
     */
    public static Observable<DeviceApi> getDeviceXmlErrorApi(QvDevice device) {
        return getDeviceXmlErrorApi(device, true);
    }

    public static Observable<AlarmApi> getAlarmApi(String alarmUrl) {
        // The lookup runs inside create, so it happens at subscription on an io thread rather than
        // at call time; a blank URL makes getDirectAlarmApi return null, which becomes
        // FAIL_NO_FIND_ALARM_SERVER.
        return Observable.create((ObservableEmitter<AlarmApi> emitter) -> {
                    AlarmApi alarmApi = getDirectAlarmApi(alarmUrl);
                    if (alarmApi == null) {
                        EmitterUtils.onError(emitter, SDKStatus.FAIL_NO_FIND_ALARM_SERVER);
                    } else {
                        emitter.onNext(alarmApi);
                        emitter.onComplete();
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static Observable<AlarmApi> getAlarmTestApi(String alarmUrl) {
        return Observable.create(new ObservableOnSubscribe<AlarmApi>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<AlarmApi> emitter) throws Exception {
                // Double-checked locking: the first volatile read skips the lock once the proxy
                // exists, and the second check inside the lock stops two threads that both saw
                // null from building twice. Once set, the proxy is reused whatever alarmUrl later
                // calls pass.
                if (alarmTestApi == null) {
                    synchronized (RetrofitUtil.class) {
                        if (alarmTestApi == null) {
                            // Builds a dedicated client from createBuilder2 with a 30 s connect
                            // timeout, 60 s read and write timeouts and OkHttpUtil.getInterceptor,
                            // rather than the cookie client used by getAlarmRetrofit.
                            alarmTestApi = new Retrofit.Builder()
                                    .baseUrl(alarmUrl)
                                    .addConverterFactory(SimpleXmlConverterFactory.create())
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .client(OkHttpUtil.createBuilder2()
                                            .connectTimeout(30, TimeUnit.SECONDS)
                                            .readTimeout(60, TimeUnit.SECONDS)
                                            .writeTimeout(60, TimeUnit.SECONDS)
                                            .addInterceptor(OkHttpUtil.getInterceptor())
                                            .build())
                                    .build()
                                    .create(AlarmApi.class);
                        }
                    }

                }
                // With no observeOn, these signals go out on the io thread chosen by subscribeOn.
                emitter.onNext(alarmTestApi);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Observable<UserApi> getUserApi() {
        return Observable.create((ObservableEmitter<UserApi> emitter) -> {
                    // The URL is read from DownChannelManager at subscription, so each
                    // subscription uses whatever address is current; a blank one yields the -10000
                    // error.
                    UserApi userApi = getDirectUserApi();
                    if (userApi == null) {
                        EmitterUtils.onError(emitter, -10000);
                    } else {
                        emitter.onNext(userApi);
                        emitter.onComplete();
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static Observable<UserJsonApi> getQvMigrateApi() {
        return Observable.create((ObservableEmitter<UserJsonApi> emitter) -> {
                    // getDirectUserQvMigrateJsonApi builds from a constant URL and always returns
                    // a proxy; if Retrofit rejects the URL, the exception thrown inside create
                    // reaches the subscriber as onError instead.
                    UserJsonApi userJsonApi = getDirectUserQvMigrateJsonApi();
                    if (userJsonApi == null) {
                        EmitterUtils.onError(emitter, -10000);
                    } else {
                        emitter.onNext(userJsonApi);
                        emitter.onComplete();
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static Observable<UserJsonApi> getUserJsonApi() {
        return Observable.create((ObservableEmitter<UserJsonApi> emitter) -> {
                    // Uses the same DownChannelManager URL as getUserApi but with the Gson
                    // converter and a separate cache.
                    UserJsonApi userJsonApi = getDirectUserJsonApi();
                    if (userJsonApi == null) {
                        EmitterUtils.onError(emitter, -10000);
                    } else {
                        emitter.onNext(userJsonApi);
                        emitter.onComplete();
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static Observable<UserJsonApi> getUserSsoJsonApi() {
        return Observable.create((ObservableEmitter<UserJsonApi> emitter) -> {
                    // The SSO getter falls back to a constant URL, so this error branch runs only
                    // if building throws; a thrown error reaches onError through create.
                    UserJsonApi userJsonApi = getDirectUserSsoJsonApi();
                    if (userJsonApi == null) {
                        EmitterUtils.onError(emitter, -10000);
                    } else {
                        emitter.onNext(userJsonApi);
                        emitter.onComplete();
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static Observable<UserJsonApi> getUserDeleteJsonApi() {
        return Observable.create((ObservableEmitter<UserJsonApi> emitter) -> {
                    // A null proxy happens only when the constant delete URL is empty.
                    UserJsonApi userJsonApi = getDirectUserDeleteJsonApi();
                    if (userJsonApi == null) {
                        EmitterUtils.onError(emitter, -10000);
                    } else {
                        emitter.onNext(userJsonApi);
                        emitter.onComplete();
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static Observable<DeviceJsonApi> getDeviceJsonApi(QvDevice device) {
        return Observable.create((ObservableEmitter<DeviceJsonApi> emitter) -> {
                    // A port of zero or below makes getDirectDeviceJsonApi return null, reported
                    // as RET_PORT_ERROR.
                    DeviceJsonApi deviceApi = getDirectDeviceJsonApi(device);
                    if (deviceApi == null) {
                        EmitterUtils.onError(emitter, SDKStatus.RET_PORT_ERROR);
                    } else {
                        emitter.onNext(deviceApi);
                        emitter.onComplete();
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static Observable<DeviceApi> getUnbindDeviceApi(QvDevice device) {
        return Observable.create((ObservableEmitter<DeviceApi> emitter) -> {
                    // getUnbindDeviceApiUrl does not check the port, so this error branch is not
                    // reached through a null proxy.
                    DeviceApi deviceApi = getUnbindDeviceApiUrl(device);
                    if (deviceApi == null) {
                        EmitterUtils.onError(emitter, -10000);
                    } else {
                        emitter.onNext(deviceApi);
                        emitter.onComplete();
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Synchronous form for callers already off the main thread; logging is on.
     */
    public static DeviceApi getDirectDeviceApi(QvDevice device) {
        return getDirectDeviceApi(device, true);
    }


    @SuppressWarnings("all")
    public static Observable<DeviceApi> getDeviceApi(QvDevice device, boolean isWriteLog) {
        return Observable.create((ObservableEmitter<DeviceApi> emitter) -> {
                    // The proxy is resolved per subscription, so re-subscribing after a device's
                    // IP, port or auth ability changes picks up a matching cache key.
                    DeviceApi deviceApi = getDirectDeviceApi(device, isWriteLog);
                    if (deviceApi == null) {
                        EmitterUtils.onError(emitter, SDKStatus.RET_PORT_ERROR);
                    } else {
                        emitter.onNext(deviceApi);
                        emitter.onComplete();
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static Observable<DeviceApi> getDeviceXmlErrorApi(QvDevice device, boolean isWriteLog) {
        return Observable.create((ObservableEmitter<DeviceApi> emitter) -> {
                    // getDeviceXmlErrorHandlingApi builds a new Retrofit and proxy on every
                    // subscription; nothing is cached.
                    DeviceApi deviceApi = getDeviceXmlErrorHandlingApi(device, isWriteLog);
                    if (deviceApi == null) {
                        EmitterUtils.onError(emitter, SDKStatus.RET_PORT_ERROR);
                    } else {
                        emitter.onNext(deviceApi);
                        emitter.onComplete();
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    @SuppressWarnings("all")
    public static DeviceApi getDirectDeviceApi(QvDevice device, boolean isWriteLog) {
        // Guards against an unset or invalid port; the null return is what the Observable wrappers
        // turn into RET_PORT_ERROR.
        if (device.getCgiPort() <= 0) {
            LogUtil.e("port error : " + device.getCgiPort());
            return null;
        }

        // Scheme resolution: other devices keep CGI_PROTOCOL, while HS and VSU devices use
        // getCgiScheme. For example, a VSU device with cgiScheme 1 gets "https" and an HS device
        // with cgiScheme 0 gets "http".
        String scheme = SDKConfig.CGI_PROTOCOL;
        if (device.isHsDevice()) {
            scheme = "http";
        }

        if (device.isHsDevice() || device.isVsuDevice()) {
            scheme = device.getCgiScheme() == 0 ? "http" : "https";
        }
        String useIp = device.getUseIp();
        String apiMapKey;
        // The same two conditions decide both the key and the client built below, so a proxy
        // cached under an "_auth_" key always wraps an auth client; change both places together.
        if (SDKConfig.IS_OPEN_AUTH) {
            if (device.getQvDeviceAbility().isSupportDeviceHttpAuth() || device.isIpDeviceSupportAuth) {
                apiMapKey = scheme + useIp + device.getCgiPort() + "_auth_" + device.getUmid();
                // The per-umid interceptor is created if absent and refreshed with the passed
                // device on every call, even when a cached proxy is returned below.
                DeviceAuthHeaderInterceptor interceptor = SDKVariates.authHeaderInterceptorMap.get(device.getUmid());
                if (interceptor == null) {
                    interceptor = new DeviceAuthHeaderInterceptor();
                }
                interceptor.updateDevice(device);
                SDKVariates.authHeaderInterceptorMap.put(device.getUmid(), interceptor);
            } else {
                // Without auth the key carries the log flag, so logged and unlogged callers get
                // separate proxies over different clients. Example: "http192.168.1.10:80_log-open"
                // and "http192.168.1.10:80_log-close".
                apiMapKey = scheme + useIp + ":" + device.getCgiPort() + (isWriteLog ? "_log-open" : "_log-close");
            }
        } else {
            apiMapKey = scheme + useIp + ":" + device.getCgiPort() + (isWriteLog ? "_log-open" : "_log-close");
        }

        // On a hit the existing proxy is returned and no Retrofit or client is built.
        DeviceApi deviceApi = deviceApiMap.get(apiMapKey);

        if (deviceApi == null) {
            String baseUrl = scheme + "://" + useIp + ":" + device.getCgiPort() + "/";

            Retrofit retrofit;
            if (SDKConfig.IS_OPEN_AUTH) {
                if (device.getQvDeviceAbility().isSupportDeviceHttpAuth() || device.isIpDeviceSupportAuth) {
                    retrofit = getXmlDeviceAuthRetrofit(baseUrl, device);
                } else {
                    retrofit = getRetrofit(baseUrl, isWriteLog);
                }
            } else {
                retrofit = getRetrofit(baseUrl, isWriteLog);
            }

            // Stored under the key computed above, so later calls with the same scheme, address,
            // port and log flag (or umid) reuse this proxy.
            deviceApi = retrofit.create(DeviceApi.class);
            deviceApiMap.put(apiMapKey, deviceApi);
        }
        return deviceApi;
    }

    public static DeviceApi getUnbindDeviceApiUrl(QvDevice device) {
        String useIp = device.getUseIp();
        String apiMapKey = device.getCgiScheme() + useIp;
        DeviceApi deviceApi = deviceApiMap.get(apiMapKey);
        if (deviceApi == null) {
            // Always plain http on the default port with logging on, regardless of the device's
            // CGI port or scheme.
            String baseUrl = "http://" + useIp + "/";
            Retrofit retrofit = getRetrofit(baseUrl, true);
            deviceApi = retrofit.create(DeviceApi.class);
            deviceApiMap.put(apiMapKey, deviceApi);
        }
        return deviceApi;
    }

    @SuppressWarnings("all")
    public static AlarmApi getDirectAlarmApi(String alarmUrl) {
        // TextUtils.isEmpty covers both null and "", so either yields null and a
        // FAIL_NO_FIND_ALARM_SERVER error upstream.
        if (TextUtils.isEmpty(alarmUrl)) {
            LogUtil.e("alarm url is null");
            return null;
        }
        AlarmApi alarmApi = alarmApiMap.get(alarmUrl);
        if (alarmApi == null) {
            // Clearing before insert keeps one entry: switching URL drops the old proxy, and
            // returning to an earlier URL rebuilds it.
            alarmApiMap.clear();
            // The cookie client is built with SDKVariates.applicationContext.
            Retrofit retrofit = getAlarmRetrofit(alarmUrl, SDKVariates.applicationContext);
            alarmApi = retrofit.create(AlarmApi.class);
            alarmApiMap.put(alarmUrl, alarmApi);
        }
        return alarmApi;
    }

    public static UserApi getDirectUserApi() {
        // The address comes from DownChannelManager each call, so the cache key follows its
        // current value.
        String authUrl = DownChannelManager.getInstance().getRequestUrl();
        if (TextUtils.isEmpty(authUrl)) {
            LogUtil.e("auth address is null");
            return null;
        }
        UserApi userApi = userApiMap.get(authUrl);
        if (userApi == null) {
            // Same single-entry policy as the alarm cache: a new address replaces the previous
            // proxy.
            userApiMap.clear();
            Retrofit retrofit = getAuthRetrofit(authUrl, SDKVariates.applicationContext);
            userApi = retrofit.create(UserApi.class);
            userApiMap.put(authUrl, userApi);
        }
        return userApi;
    }

    public static UserJsonApi getDirectUserJsonApi() {
        String authUrl = DownChannelManager.getInstance().getRequestUrl();
        if (TextUtils.isEmpty(authUrl)) {
            LogUtil.e("auth address is null");
            return null;
        }

        UserJsonApi userJsonApi = userJsonApiMap.get(authUrl);
        if (userJsonApi == null) {
            // Single-entry cache, separate from userApiMap, so an XML and a JSON proxy for the
            // same address can both stay cached.
            userJsonApiMap.clear();
            Retrofit retrofit = getAuthJsonRetrofit(authUrl, SDKVariates.applicationContext);
            userJsonApi = retrofit.create(UserJsonApi.class);
            userJsonApiMap.put(authUrl, userJsonApi);
        }
        return userJsonApi;
    }

    public static UserJsonApi getDirectUserSsoJsonApi() {
        // A blank SSO URL from QvLocationManager falls back to HttpDeviceConst.USER_AUTH_SSO, so
        // this method does not return null.
        String authUrl = QvLocationManager.getInstance().getCurrentUrl(SDKConst.SERVER_TYPE_SSO);
        if (TextUtils.isEmpty(authUrl)) {
            LogUtil.e("auth address is null");
            authUrl = HttpDeviceConst.USER_AUTH_SSO;
        }

        // Not cached: each call builds a new Retrofit and client lookup.
        UserJsonApi userJsonApi = getAuthJsonRetrofit(authUrl, SDKVariates.applicationContext).create(UserJsonApi.class);
        return userJsonApi;
    }

    public static UserJsonApi getDirectUserQvMigrateJsonApi() {
        // Fixed URL with no check and no cache; each call builds a new Retrofit.
        String authUrl = HttpDeviceConst.USER_AUTH_AWS;
        Retrofit retrofit = getAuthJsonRetrofit(authUrl, SDKVariates.applicationContext);
        return retrofit.create(UserJsonApi.class);
    }

    public static UserJsonApi getDirectUserDeleteJsonApi() {
        String authUrl = HttpDeviceConst.USER_AUTH_AWS;
        // The check runs on a constant, so it only matters if that constant is empty.
        if (TextUtils.isEmpty(authUrl)) {
            LogUtil.e("auth address is null");
            return null;
        }
        Retrofit retrofit = getAuthDeleteRetrofit(authUrl, SDKVariates.applicationContext);
        return retrofit.create(UserJsonApi.class);
    }

    @SuppressWarnings("all")
    public static DeviceJsonApi getDirectDeviceJsonApi(QvDevice device) {
        // Same port guard as the XML getter; null becomes RET_PORT_ERROR in getDeviceJsonApi.
        if (device.getCgiPort() <= 0) {
            LogUtil.e("port error : " + device.getCgiPort());
            return null;
        }
        String useIp = device.getUseIp();
        String apiMapKey;
        if (SDKConfig.IS_OPEN_AUTH) {
            if (device.getQvDeviceAbility().isSupportDeviceHttpAuth() || device.isIpDeviceSupportAuth) {
                apiMapKey = useIp + device.getCgiPort() + "_auth_" + device.getUmid();
                // Keeps the per-umid interceptor current with this device, as in
                // getDirectDeviceApi, before the cache lookup.
                DeviceAuthHeaderInterceptor interceptor = SDKVariates.authHeaderInterceptorMap.get(device.getUmid());
                if (interceptor == null) {
                    interceptor = new DeviceAuthHeaderInterceptor();
                    interceptor.updateDevice(device);
                }
                interceptor.updateDevice(device);
                SDKVariates.authHeaderInterceptorMap.put(device.getUmid(), interceptor);
            } else {
                // No log suffix is needed because the non-auth JSON client is always
                // getDeviceCgiInstance with the application context.
                apiMapKey = useIp + ":" + device.getCgiPort();
            }
        } else {
            apiMapKey = useIp + ":" + device.getCgiPort();
        }

        DeviceJsonApi deviceApi = deviceJsonApiMap.get(apiMapKey);
        if (deviceApi == null) {
            // The scheme here is always CGI_PROTOCOL; the HS/VSU cgiScheme rule from the XML
            // getter is not applied.
            String scheme = SDKConfig.CGI_PROTOCOL;
            String baseUrl = scheme + "://" + useIp + ":" + device.getCgiPort() + "/";
            Retrofit retrofit;
            if (SDKConfig.IS_OPEN_AUTH) {
                if (device.getQvDeviceAbility().isSupportDeviceHttpAuth() || device.isIpDeviceSupportAuth) {
                    retrofit = getJsonDeviceAuthRetrofit(baseUrl, device);
                } else {
                    retrofit = getJsonRetrofit(baseUrl);
                }
            } else {
                retrofit = getJsonRetrofit(baseUrl);
            }

            // Cached in deviceJsonApiMap, so it never collides with XML proxies of the same
            // device.
            deviceApi = retrofit.create(DeviceJsonApi.class);
            deviceJsonApiMap.put(apiMapKey, deviceApi);
        }
        return deviceApi;
    }

    /**
     * Same port guard and scheme rule as getDirectDeviceApi, but the proxy it builds is never
     * cached.
     */
    public static DeviceApi getDeviceXmlErrorHandlingApi(QvDevice device, boolean isWriteLog) {
        if (device.getCgiPort() <= 0) {
            LogUtil.e("port error : " + device.getCgiPort());
            return null;
        }
        String scheme = SDKConfig.CGI_PROTOCOL;
        if (device.isHsDevice()) {
            scheme = "http";
        }
        // HS and VSU devices take the scheme from the device's CGI scheme setting
        if (device.isHsDevice() || device.isVsuDevice()) {
            scheme = device.getCgiScheme() == 0 ? "http" : "https";
        }
        String useIp = device.getUseIp();
        // Refreshes the per-umid interceptor exactly as the cached getters do, so all paths leave
        // it holding the latest device.
        if (SDKConfig.IS_OPEN_AUTH) {
            if (device.getQvDeviceAbility().isSupportDeviceHttpAuth() || device.isIpDeviceSupportAuth) {
                DeviceAuthHeaderInterceptor interceptor = SDKVariates.authHeaderInterceptorMap.get(device.getUmid());
                if (interceptor == null) {
                    interceptor = new DeviceAuthHeaderInterceptor();
                }
                interceptor.updateDevice(device);
                SDKVariates.authHeaderInterceptorMap.put(device.getUmid(), interceptor);
            }
        }

        String baseUrl = scheme + "://" + useIp + ":" + device.getCgiPort() + "/";
        Retrofit retrofit;
        if (SDKConfig.IS_OPEN_AUTH) {
            if (device.getQvDeviceAbility().isSupportDeviceHttpAuth() || device.isIpDeviceSupportAuth) {
                // Uses getDeviceCgiAuthNewInstance, a different client from the
                // getDeviceCgiAuthInstance used by the cached auth path.
                retrofit = getXmlDeviceAuthXmlErrorRetrofit(baseUrl, device);
            } else {
                retrofit = getRetrofitXmlError(baseUrl, isWriteLog);
            }
        } else {
            retrofit = getRetrofitXmlError(baseUrl, isWriteLog);
        }

        // Not put in deviceApiMap, so every call pays for a new Retrofit instance and proxy.
        DeviceApi deviceApi = retrofit.create(DeviceApi.class);

        return deviceApi;
    }

    protected static GsonConverterFactory getGsonConverterFactory() {
        return GsonConverterFactory.create(new GsonBuilder().disableHtmlEscaping().create());
    }

    /**
     * Returns a new Retrofit each call; callers cache the proxies, not this object. A true
     * isOpenLogs uses getDeviceCgiInstance with the application context, otherwise
     * getDeviceCgiInstance2.
     */
    public static Retrofit getRetrofit(String baseUrl, boolean isOpenLogs) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(isOpenLogs ? OkHttpUtil.getDeviceCgiInstance(SDKVariates.applicationContext) :
                        OkHttpUtil.getDeviceCgiInstance2())
                .build();
    }

    /**
     * Same XML setup as getRetrofit but over the XmlError clients; used only by the uncached
     * error-handling path.
     */
    public static Retrofit getRetrofitXmlError(String baseUrl, boolean isOpenLogs) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(isOpenLogs ? OkHttpUtil.getDeviceCgiXmlErrorInstance(SDKVariates.applicationContext) :
                        OkHttpUtil.getDeviceCgiXmlErrorInstance2())
                .build();
    }

    /**
     * Gson converter over the file-transfer client.
     */
    public static Retrofit getFileTransRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getFileTransInstance())
                .build();
    }

    /**
     * Same as getFileTransRetrofit but over the token-bearing file-transfer client.
     */
    public static Retrofit getFileTransTokenRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getFileTransTokenInstance())
                .build();
    }

    /**
     * For open API calls made before sign-in: no token, sent to the last region's open API
     * service (type 8).
     */
    public static Retrofit getNoTokenRetrofit() {
        QvLocationManager locationManager = QvLocationManager.getInstance();
        String baseUrl = locationManager.getServiceUrl(8, locationManager.getLastRegionId());
        // An empty URL falls back to a loopback address, because Retrofit's baseUrl throws on an
        // empty or unparseable URL; requests then fail at the network level instead.
        return getNormalRetrofit(TextUtils.isEmpty(baseUrl) ? "http://127.0.0.1/" : baseUrl);
    }

    /**
     * JSON over OkHttpUtil's normal client; also used by getShadowApi.
     */
    public static Retrofit getNormalRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getNormalClient())
                .build();
    }

    /**
     * JSON over the token client, for calls made after sign-in.
     */
    public static Retrofit getTokenRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getTokenInstance())
                .build();
    }

    /**
     * XML converter over the cookie client, used for UserApi.
     */
    public static Retrofit getAuthRetrofit(String baseUrl, Context context) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getAuthInstanceWithCookie(context))
                .build();
    }

    /**
     * No converter or call adapter is added, so services built from it can only use Retrofit's
     * built-in body types and Call return types.
     */
    public static Retrofit getAuthUpRetrofit(String baseUrl, Context context) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpUtil.getAuthInstanceWithCookie(context))
                .build();
    }

    /**
     * JSON over the same cookie client; serves UserJsonApi for the request-URL, SSO and migrate
     * paths.
     */
    public static Retrofit getAuthJsonRetrofit(String baseUrl, Context context) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getAuthInstanceWithCookie(context))
                .build();
    }

    /**
     * Same configuration as getAuthJsonRetrofit, kept as its own entry point for the delete path.
     */
    public static Retrofit getAuthDeleteRetrofit(String baseUrl, Context context) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getAuthInstanceWithCookie(context))
                .build();
    }

    /**
     * XML converter over the alarm cookie client.
     */
    public static Retrofit getAlarmRetrofit(String baseUrl, Context context) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getAlarmInstanceWithCookie(context))
                .build();
    }

    /**
     * Non-auth JSON device client; unlike getRetrofit, it takes no log flag.
     */
    public static Retrofit getJsonRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getDeviceCgiInstance(SDKVariates.applicationContext))
                .build();
    }

    /**
     * JSON over the per-device auth client.
     */
    public static Retrofit getJsonDeviceAuthRetrofit(String baseUrl, QvDevice device) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getDeviceCgiAuthInstance(device))
                .build();
    }

    /**
     * XML over the same per-device auth client, used by getDirectDeviceApi when auth applies.
     */
    public static Retrofit getXmlDeviceAuthRetrofit(String baseUrl, QvDevice device) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getDeviceCgiAuthInstance(device))
                .build();
    }

    /**
     * XML over getDeviceCgiAuthNewInstance, used only by getDeviceXmlErrorHandlingApi.
     */
    public static Retrofit getXmlDeviceAuthXmlErrorRetrofit(String baseUrl, QvDevice device) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpUtil.getDeviceCgiAuthNewInstance(device))
                .build();
    }

    /**
     * Same emit-or-RET_PORT_ERROR shape as getDeviceApi, but resolves through the path that
     * ignores IS_OPEN_AUTH.
     */
    public static Observable<DeviceApi> getDeviceApiNoOpenAuth(QvDevice device, boolean isWriteLog) {
        return Observable.create((ObservableEmitter<DeviceApi> emitter) -> {
            DeviceApi deviceApi = getDeviceApiNoOpenAuthApi(device, isWriteLog);
            if (deviceApi == null) {
                EmitterUtils.onError(emitter, SDKStatus.RET_PORT_ERROR);
            } else {
                emitter.onNext(deviceApi);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Skips the auth check and interceptor refresh and always uses getRetrofit.
     */
    public static DeviceApi getDeviceApiNoOpenAuthApi(QvDevice device, boolean isWriteLog) {
        if (device.getCgiPort() <= 0) {
            LogUtil.e("port error : " + device.getCgiPort());
            return null;
        }

        String scheme = SDKConfig.CGI_PROTOCOL;
        if (device.isHsDevice()) {
            scheme = "http";
        }

        if (device.isHsDevice() || device.isVsuDevice()) {
            scheme = device.getCgiScheme() == 0 ? "http" : "https";
        }
        String useIp = device.getUseIp();
        // Same key format as the non-auth branch of getDirectDeviceApi, so both methods read and
        // write the same cache entries and can hand each other's proxies back.
        String apiMapKey = scheme + useIp + ":" + device.getCgiPort() + (isWriteLog ? "_log-open" : "_log-close");

        DeviceApi deviceApi = deviceApiMap.get(apiMapKey);

        if (deviceApi == null) {
            String baseUrl = scheme + "://" + useIp + ":" + device.getCgiPort() + "/";
            Retrofit retrofit = getRetrofit(baseUrl, isWriteLog);
            deviceApi = retrofit.create(DeviceApi.class);
        }
        // Runs on a hit too, re-storing the same proxy under its key.
        deviceApiMap.put(apiMapKey, deviceApi);
        return deviceApi;
    }

    @SuppressWarnings("all")
    public static QvShadowApi getShadowApi(String shadowUrl) {
        // Null or empty URL returns null.
        if (TextUtils.isEmpty(shadowUrl)) {
            LogUtil.e("alarm url is null");
            return null;
        }
        QvShadowApi qvShadowApi = qvShadowApiMap.get(shadowUrl);
        if (qvShadowApi == null) {
            // Single-entry cache: a new shadow URL replaces the previous proxy, built with the
            // Gson converter and normal client.
            qvShadowApiMap.clear();
            Retrofit retrofit = getNormalRetrofit(shadowUrl);
            qvShadowApi = retrofit.create(QvShadowApi.class);
            qvShadowApiMap.put(shadowUrl, qvShadowApi);
        }
        return qvShadowApi;
    }
}
