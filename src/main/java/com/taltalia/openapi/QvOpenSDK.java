/*
 * Provides one shared instance through which an app configures, starts and drives the device SDK.
 * Chained setters store service, key, path and language settings, and start reads them once, then
 * sets up the core, alarm, shadow, network-watch and render parts. Later calls send account,
 * device, player and alarm work to the account API (mQvAPI), the alarm API (mQvAlarmAPI), the
 * local device stores and the compat managers. Many of these calls start their request inside a
 * lambda handed to the inherited checkUser or checkDevice, passing the caller's listener along.
 * Device state lives both in QvVariates (memory) and in QvDeviceBean rows (database), and the add,
 * update and delete paths write to both.
 */
package com.taltalia.openapi;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.UserStateDetails;
import com.eapil.lib.EapilRenderSDK;
import com.eapil.lib.EapilSDKCallback;
import com.taltalia.cloud.doorbell.QvCloudDoorbellCompatManager;
import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvCore;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.iot.control.IIotControl;
import com.taltalia.openapi.api.QvAlarmApiInterface;
import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvAlarmApi;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.openapi.impl.QvApi2;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvUserToken;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.DataUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvBluetoothHelper;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.QvLanguageUtil;
import com.taltalia.publico.utils.QvTaskRevertManager;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.Alarm.QvPushHelper;
import com.taltalia.qvweb.Alarm.QvPushServerManager;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvIpsDeviceInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.EncryptUtil;
import com.taltalia.qvweb.publico.utils.NetUtil;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.QvAppReportUstRecordManager;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetGoogleMfaInfoContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaChangeStateResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaCodeResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;
import com.taltalia.shadow.QvShadowHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import kotlin.Pair;

public class QvOpenSDK extends QvBaseSDK {
    /**
     * Client id from the first "&"-separated field of the decoded key in setKey; start refuses to
     * run while it is empty.
     */
    private String cid;
    /**
     * Key version from the second key field. The initial -1 means no version has been parsed yet,
     * and start logs "key error!" and returns while it is below zero.
     */
    private int keyVersion = -1;

    /**
     * Third key field, sent as the app id by thirdCreateToken.
     */
    private String thirdPartyAppId;

    /**
     * Raw language list, kept so start can tell whether setSupportLanguages has run; start throws
     * IllegalStateException while it is empty.
     */
    private String supportLanguage;

    /**
     * App listener that initData forwards QvCore's init completion to; sdkRelease sets it back to
     * null.
     */
    private QvCore.InitListener initListener;

    /**
     * Server address and port from setService. Outside local mode start needs a non-empty address
     * and a port of at least zero, so the initial -1 port counts as unset.
     */
    private String serviceAddress;
    private int servicePort = -1;

    /**
     * Key for the fish-eye render SDK; start initializes that SDK only when this is non-empty.
     */
    private String fishEyeKey;

    /**
     * Kept here for notifyDeviceInfoChange, and also handed to mQvAPI when set.
     */
    private OnDeviceInfoChangeListener mDeviceInfoChangeListener;
    /**
     * Not final because start replaces it with QvApi2 after forcing SDKConfig.AUTH_MANAGER_V2 on,
     * so calls made after start use that implementation whatever the constructor picked.
     */
    private QvApiInterface mQvAPI;
    /**
     * Every alarm request goes through this one instance, fixed at construction.
     */
    private final QvAlarmApiInterface mQvAlarmAPI;

    /**
     * Storage locations for images, videos and thumbnails; start passes them to QvCore.initParams
     * and returns early if any of the three is empty.
     */
    private String addressImg;
    private String addressVideo;
    private String addressThumbnailDir;

    /**
     * The three-argument userLogin passes LOGIN_TYPE_QV as its login type.
     */
    public static final int LOGIN_TYPE_QV = 0;//登录类型：账号登录
    public static final int LOGIN_TYPE_THIRD = 1;//登录类型：第三方账号登录
    public static final int PUSH_TYPE_GT = 0;//推送类型：个推
    public static final int PUSH_TYPE_FCM = 1;//推送类型：fcm

    /**
     * Optional app listener; the network watcher reads this field on every state change, so it can
     * be set or replaced after start.
     */
    private NetUtil.CallBack networkCallback;

    // null: 尚未开始监听网络状态
    private Boolean isNetworkWatch = null;

    /**
     * Holder idiom: the JVM creates the single instance lazily and thread-safely when getInstance
     * first touches this class.
     */
    private static class SingletonHolder {
        private static final QvOpenSDK instance = new QvOpenSDK();
    }

    public static QvOpenSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Picks the account API from SDKConfig.AUTH_MANAGER_V2 as it stands when the instance is first
     * created; start later overrides the choice.
     */
    private QvOpenSDK() {
        mQvAPI = SDKConfig.AUTH_MANAGER_V2 ? QvApi2.getInstance() : QvApi.getInstance();
        mQvAlarmAPI = QvAlarmApi.getInstance();
    }

    /**
     * Unlike the chained setters this returns nothing; it only stores the listener, which initData
     * wires to QvCore during start.
     */
    public void setInitListener(QvCore.InitListener initListener) {
        this.initListener = initListener;
    }

    /**
     * Only stores the values; start checks them unless local mode is on.
     */
    public QvOpenSDK setService(String serverAddress, int servicePort) {
        this.serviceAddress = serverAddress;
        this.servicePort = servicePort;
        return this;
    }

    /**
     * Decodes a Base64 key and splits the text on "&" into client id, key version and app id. For
     * example a key decoding to "abc&2&app" sets cid "abc", keyVersion 2 and thirdPartyAppId
     * "app". An empty key changes nothing, fewer than three fields throws
     * IllegalArgumentException, and a non-numeric version is logged and returns after cid was
     * already overwritten, leaving keyVersion and thirdPartyAppId as they were.
     */
    public QvOpenSDK setKey(String key) {
        int keyVersion;
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        byte[] decodedValue = Base64.decode(key);
        String keyStr = new String(decodedValue, StandardCharsets.UTF_8);
        // Fields past the third are ignored. String.split drops trailing empty fields, so text
        // such as "a&1&" yields only two fields and throws.
        String[] split = keyStr.split("&");
        if (split.length < 3) {
            throw new IllegalArgumentException();
        }
        cid = split[0];
        try {
            keyVersion = Integer.parseInt(split[1]);
        } catch (Exception e) {
            LogUtil.e(e.toString());
            return this;
        }
        // The version is stored only after parsing succeeds, so a bad number never replaces a good
        // earlier value.
        this.keyVersion = keyVersion;
        thirdPartyAppId = split[2];
        return this;
    }

    public QvOpenSDK setFilePath(String addressImg, String addressVideo, String addressThumbnailDir) {
        this.addressImg = addressImg;
        this.addressVideo = addressVideo;
        this.addressThumbnailDir = addressThumbnailDir;
        return this;
    }

    /**
     * The same listener object is stored for notifyDeviceInfoChange and registered on whichever
     * mQvAPI is current at this call.
     */
    public QvOpenSDK setOnDeviceInfoChangeListener(OnDeviceInfoChangeListener deviceInfoChangeListener) {
        this.mDeviceInfoChangeListener = deviceInfoChangeListener;
        mQvAPI.setDeviceInfoChangeListener(deviceInfoChangeListener);
        return this;
    }

    public QvOpenSDK setOnAccountDeletedListener(OnCheckAccountDeletedListener onAccountDeletedListener) {
        mQvAPI.setCheckAccountDeletedListener(onAccountDeletedListener);
        return this;
    }

    public QvOpenSDK setOnLicenseUnbindListener(OnCloudDoorbellInfoChangeListener listener) {
        mQvAPI.setOnLicenseUnbindListener(listener);
        return this;
    }

    /**
     * Stores the AES key in QvCore. At start, if EncryptUtil.isIsInit is false and
     * SDKConfig.AES_INIT_BY_SELF is off, start throws IllegalStateException.
     */
    public QvOpenSDK setEncryptKey(byte[] aesKey) {
        QvCore.getInstance().setAesKey(aesKey);
        return this;
    }

    public QvOpenSDK setAuthVersionCode(int authVersionCode) {
        QvCore.getInstance().setAuthVersionCode(authVersionCode);
        return this;
    }

    /**
     * Both arguments must be non-empty, otherwise IllegalStateException. The default language is
     * written to SDKVariates before the list is parsed by SDKVariates.initSupportLanguages.
     */
    public QvOpenSDK setSupportLanguages(String supportLanguages, String defaultLanguage) {
        if (TextUtils.isEmpty(supportLanguages) || TextUtils.isEmpty(defaultLanguage)) {
            throw new IllegalStateException("not init support language,please use QvOpenSDK#setSupportLanguages to initialize support languages");
        }
        LogUtil.i("support:" + supportLanguages + " ,default:" + defaultLanguage);
        this.supportLanguage = supportLanguages;
        SDKVariates.defaultLanguage = defaultLanguage;
        SDKVariates.initSupportLanguages(supportLanguages);
        return this;
    }

    /**
     * A null manager is ignored, keeping whatever SDKVariates already holds; start later calls
     * initSDK on the compat manager from SDKVariates.
     */
    public QvOpenSDK setCompatManager(QvCompatManager compatManager) {
        if (compatManager != null) {
            SDKVariates.setCompatManager(compatManager);
        }
        return this;
    }

    public QvOpenSDK setCompatManager2(QvCompatManager2 compatManager) {
        if (compatManager != null) {
            SDKVariates.setCompatManager2(compatManager);
        }
        return this;
    }

    //设置本地模式
    public QvOpenSDK setLocalMode(boolean isLocalMode) {
        // Read by start, which then skips the server address check and stops right after the
        // QvCore setup.
        SDKVariates.localMode = isLocalMode;
        return this;
    }

    /**
     * 设置对接物联sdk
     */
    public QvOpenSDK setIotControl(IIotControl iotControl) {
        // A null control is ignored, as with the compat manager setters.
        if (iotControl != null) {
            SDKVariates.setIotControl(iotControl);
        }
        return this;
    }

    /**
     * externalP2PManager must not be null, since its connect listener is set at once. On each
     * device connect the port for uid and channel is reset. When that reset returns true and the
     * channel is not 1, QvDeviceHelper.onDevicePortReset runs on the main thread.
     */
    public QvOpenSDK setP2PManager(QvP2PManager externalP2PManager) {
        SDKVariates.setP2PManager(externalP2PManager);
        externalP2PManager.setDeviceConnectListener((uid, channel) -> {
            if (NetworkPortUtil.resetPort(uid, channel)) {
                if (channel != 1) {
                    RxJavaUtils.RunOnMainThread(() -> QvDeviceHelper.getInstance().onDevicePortReset(uid));
                }
            }
        });
        return this;
    }

    /**
     * 设置鱼眼渲染SDK的key
     */
    public QvOpenSDK setFishEyeKey(String fishEyeKey) {
        // Read only by start, so it must be set before start to have any effect.
        this.fishEyeKey = fishEyeKey;
        return this;
    }

    /**
     * 设置推送方式
     *
     * @param PushMode 传递推送方式
     */
    public QvOpenSDK setPushMode(int PushMode) {
        // Writes the global push token type directly; unlike switchPushMode it makes no call into
        // QvPushHelper.
        SDKVariates.PUSH_TOKEN_TYPE = PushMode;
        return this;
    }

    /**
     * Delegates at once to QvPushHelper.PushModeSwitch instead of only storing the mode.
     */
    public void switchPushMode(int pushMode) {
        QvPushHelper.PushModeSwitch(pushMode);
    }

    /**
     * Besides storing the manager, registers query service type 4 with QvLocationManager; unlike
     * setCompatManager there is no null check here.
     */
    public QvOpenSDK setCloudDoorbellCompatManager(QvCloudDoorbellCompatManager manager) {
        SDKVariates.setQvCloudDoorbellCompatManager(manager);
        QvLocationManager.getInstance().addQueryServiceType(4, true);
        return this;
    }

    /**
     * Writes SDKConfig.DIRECT_SHARE_DEVICE, a global flag read elsewhere in the SDK.
     */
    public QvOpenSDK setLoginDirectShareMode(boolean isGuest) {
        SDKConfig.DIRECT_SHARE_DEVICE = isGuest;
        return this;
    }

    public void setNetworkCallback(NetUtil.CallBack networkCallback) {
        this.networkCallback = networkCallback;
    }

    /**
     * Does nothing unless SDKConfig.SUPPORT_BLUETOOTH_TALK is on.
     */
    public void setBluetoothEnable(String uid, boolean enable) {
        if (SDKConfig.SUPPORT_BLUETOOTH_TALK) {
            QvBluetoothHelper.getInstance().setBluetoothEnable(uid, enable);
        }
    }

    public String getAddressImg() {
        return addressImg;
    }

    public String getAddressVideo() {
        return addressVideo;
    }

    public String getAddressThumbnailDir() {
        return addressThumbnailDir;
    }

    /**
     * Returns the external storage root with a trailing separator when the storage state is
     * mounted, and null otherwise.
     */
    private static String getSdCardPath() {
        boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (exist) {
            //获取目录
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        }
        return null;
    }

    /**
     * Builds a fixed version string; the build time is a constant epoch-millisecond value
     * formatted in UTC with a new SimpleDateFormat on each call, since that class is not
     * thread-safe.
     */
    public String getVersionInfo() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return "version: S25053 ,build time(UTC): " + format.format(new Date(1747051838469L)) + " ,sdk version: V1.0";
    }

    /**
     * Loads cached data on an IO thread and logs completion on the main thread; the stream emits
     * no items, only completion or an error. It also registers a QvCore init listener that removes
     * itself on its first call and then forwards to initListener, so the app hears about
     * completion at most once per registration.
     */
    private void initData() {
        LogUtil.i("initData");
        Observable.create((ObservableEmitter<Integer> observableEmitter) -> {
            // IO线程，加载缓存数据
            QvVariates.initCache();
            observableEmitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer t) {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i(e.toString());
            }

            @Override
            public void onComplete() {
                LogUtil.i("data init complete");
            }
        });
        QvCore.getInstance().setInitListener(() -> {
            // Clearing first makes the listener one-shot even if QvCore signals again.
            QvCore.getInstance().setInitListener(null);
            // initListener is read when QvCore fires, not when it is registered, so a later
            // setInitListener or sdkRelease decides who is told.
            if (initListener != null) {
                initListener.onComplete();
            }
        });
    }

    /**
     * Subscribes to network changes at most once: the field is set to TRUE before binding, so the
     * null check ends every later call.
     */
    private void setNetworkWatch(Context context) {
        if (isNetworkWatch != null) {
            return;
        }
        isNetworkWatch = Boolean.TRUE;
        LogUtil.i("setNetworkWatch");
        // isNetworkWatch tracks the last known state: TRUE when up, FALSE after a loss. Because it
        // starts at TRUE, the first "available" report resets nothing; only a change from lost to
        // available schedules ResetNetPortServer. Example: reports true, false, true reset the
        // port server once, on the third report.
        NetUtil.bindNetState(context, state -> {
            LogUtil.i("network state: " + state);
            if (state) {
                if (!isNetworkWatch) {
                    // 网络恢复后重置端口服务
                    RxJavaUtils.Wait(0, () -> {
                        LogUtil.i("ResetNetPortServer");
                        QvJniApi.ResetNetPortServer();
                        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
                            // After recovery the LAN search time is set to 8, against 5 at start.
                            QvOnlineDeviceHelper.getInstance().setLanSearchTime(8);
                        }
                    });
                }
                isNetworkWatch = Boolean.TRUE;
            } else {
                // Going FALSE here is what lets the next available report trigger the reset; with
                // P2P version 1 all ports are also deleted before they are cleared.
                isNetworkWatch = Boolean.FALSE;
                if (SDKVariates.getP2PManager().getVersion() == 1) {
                    NetworkPortUtil.deleteAllPort();
                }
                NetworkPortUtil.clearAllPort();
            }
            // Runs on every state change, whether up or down.
            SDKVariates.clearCheckedIpDevUidList();
            // Copied to a local so a concurrent setNetworkCallback(null) cannot slip in between
            // the null check and the call.
            NetUtil.CallBack callBack = networkCallback;
            if (callBack != null) {
                callBack.isAvailable(state);
            }
        });
    }

    /**
     * Static and independent of start; its callbacks only log the result or the error message.
     */
    public static void initializeAWSMobileClient(Context context) {
        AWSMobileClient.getInstance().initialize(context, new com.amazonaws.mobile.client.Callback<UserStateDetails>() {
            @Override
            public void onResult(UserStateDetails result) {
                // 初始化操作:初始化成功
                LogUtil.e("初始化成功" + result.toString());
            }

            @Override
            public void onError(Exception e) {
                // 初始化操作:初始化失败
                LogUtil.e("初始化失败" + e.getMessage());
            }

        });

    }

    /**
     * Checks settings in order and returns with a log for missing service info (outside local
     * mode), file paths or key, or throws for missing languages or an uninitialized encryptor.
     * Only after all checks pass does it set up the push server manager, report manager and
     * QvCore; outside local mode it then adds pre-connect, alarm core, shadow, network watch, LAN
     * search, fish-eye rendering, compat manager, cached data and, in no-login push mode, a push
     * token refresh.
     */
    public void start(Application applicationContext) {
        if (!SDKVariates.localMode && (TextUtils.isEmpty(serviceAddress) || servicePort < 0)) {
            LogUtil.e("service info error!");
            return;
        }
        if (TextUtils.isEmpty(addressImg) || TextUtils.isEmpty(addressVideo) || TextUtils.isEmpty(addressThumbnailDir)) {
            LogUtil.e("address is null!");
            return;
        }
        if (TextUtils.isEmpty(cid) || keyVersion < 0) {
            LogUtil.e("key error!");
            return;
        }
        if (TextUtils.isEmpty(supportLanguage)) {
            throw new IllegalStateException("not init support language,please use QvOpenSDK#setSupportLanguages to initialize support languages");
        }
        // With AES_INIT_BY_SELF on, the application context is stored in SDKVariates before
        // EncryptUtil.initAes runs; with it off start throws here.
        if (!EncryptUtil.isIsInit()) {
            if (SDKConfig.AES_INIT_BY_SELF) {
                SDKVariates.applicationContext = applicationContext;
                EncryptUtil.initAes();
            } else {
                throw new IllegalStateException("encrypt util is not initialized, please use QvOpenSDK#setEncryptKey to initialize encrypt util");
            }
        }
        /*init PushServer manager*/
        QvPushServerManager.getInstance().init();
        /*init ReportUst*/
        QvAppReportUstRecordManager.getInstance().init();
        /*add QueryServiceType*/
        if (SDKConfig.SSO_ENABLE) {
            // With SSO enabled, query service type 10 is registered before QvCore.initParams.
            QvLocationManager.getInstance().addQueryServiceType(10, true);
        }
        QvCore.getInstance().initParams(applicationContext, serviceAddress, servicePort, cid, keyVersion, addressImg, addressVideo, addressThumbnailDir);
        // Local mode ends here: with P2P_LOCAL_MODE the core gets its parameters but is not
        // started; otherwise QvCore starts without any of the cloud setup below.
        if (SDKVariates.localMode) {
            if (SDKConfig.P2P_LOCAL_MODE) {
                return;
            }
            QvCore.getInstance().start();
            return;
        }
        QvDevicePreConnectHelper.getInstance().init();
        //配置初始化
        SDKConfig.AUTH_MANAGER_V2 = true;
        // From here the facade uses QvApi2, and AUTH_MANAGER_V2 is forced on for all other code
        // that reads it.
        mQvAPI = QvApi2.getInstance();
        // The alarm core receives SDKVariates.CID, the fixed value 3, a device-unique id from
        // DataUtils and the notification language.
        QvAlarmCore.getInstance().initParams(SDKVariates.CID,
                3,
                DataUtils.getUniqueId(applicationContext),
                QvLanguageUtil.initMsgNotifyLang()
        );
        if (SDKConfig.SUPPORT_DEVICE_SHADOW) {
            QvShadowHelper.INSTANCE.init();
        }
        QvCore.getInstance().start();
        // Binds only on the first start; a later start finds isNetworkWatch non-null and skips
        // binding.
        setNetworkWatch(applicationContext);
        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
            // Initial LAN search time; network recovery later sets it to 8.
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
        }
        if (!TextUtils.isEmpty(fishEyeKey)) {
            // Every callback of the fish-eye SDK is left empty, so auth and render events are not
            // acted on here.
            EapilRenderSDK.getInstace().initEapilRenderSDK(applicationContext, fishEyeKey, new EapilSDKCallback() {
                @Override
                public void onAuthSuccess() {

                }

                @Override
                public void onAuthFailed() {

                }

                @Override
                public void onAppKeyExpired() {

                }

                @Override
                public void onRenderFirstFrameSuccess() {

                }

                @Override
                public void onAutoCalSuccess(String paramJson) {

                }

                @Override
                public void onAutoCallFailed() {

                }

                @Override
                public void onMarkerPicCallback(Bitmap bitmap) {

                }

                @Override
                public void onLoadTemplateSuccess() {

                }

                @Override
                public void onLoadTemplateFailed() {

                }

                @Override
                public void onSaveFileSuccess() {

                }

                @Override
                public void onSaveFileSuccessWithBitmap(Bitmap bit) {

                }
            });
        }
        // Uses the compat manager held by SDKVariates, so one supplied through setCompatManager
        // must be set before start.
        SDKVariates.getCompatManager().initSDK();
        //数据初始化
        initData();

        // With push token v2 in no-login mode, a token refresh with "0" happens only when no
        // no-login username is stored, the no-username push flag is off and a client id exists.
        if (SDKConfig.SUPPORT_PUSH_TOKEN_V2) {
            if (SDKConfig.isNoLoginMode() && !SDKVariates.isNoLoginModeAndNoUserNamePushToken && !TextUtils.isEmpty(SDKVariates.CID) && TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName())) {
                LogUtil.i("no login mode push token1");
                QvPushHelper.refreshToken("0");
            }
        }
    }

    /**
     * Uses channel 1.
     */
    public QvPlayerCore createPlayCore(String devId) {
        return createPlayCore(devId, 1);
    }

    /**
     * Builds a player for a device id. The device comes from memory or, failing that, from the
     * device cache, copying only password, data key, password expiry, auth code and protocol type.
     * Local-mode devices get a direct IP player (username and channel password for Hs devices,
     * auth code otherwise); others get a plain id-based player. PTZ protocol is then 3 for Hs
     * devices, 2 for protocol type 1 and 1 otherwise, and data encryption is on for every device
     * but Hs.
     */
    public QvPlayerCore createPlayCore(String devId, int channelNo) {
        QvDevice device = getDevice(devId);
        if (device == null) {
            LogUtil.i("try to use cache");
            QvDeviceCache cache = QvVariates.getDeviceCache(devId);
            if (cache != null) {
                device = new QvDevice();
                device.setPassword(cache.getPassword());
                device.setDataEncodeKey(cache.getDataEncodeKey());
                device.setPwdExpiredTime(cache.getPasswordExpired());
                device.setAuthCode(cache.getAuthCode());
                device.setProtocolType(cache.getProtocolType());
            }
        }
        QvPlayerCore playerCore;
        if (device != null && device.isLocalMode()) {
            if (device.isHsDevice()) {
                playerCore = new QvPlayerCore(device.getUmid(), device.getIp(), device.getUsername(), device.getSubDevicePassword(channelNo), device.getPort(), device.getCgiPort(), channelNo);
            } else {
                playerCore = new QvPlayerCore(device.getUmid(), device.getIp(), device.getAuthCode(), device.getPort(), device.getCgiPort(), channelNo);
            }
        } else {
            // With neither a listed nor a cached device the player is built from the id alone and
            // none of the settings below are applied.
            playerCore = new QvPlayerCore(devId, channelNo);
        }
        if (device != null) {
            int ptzProtocolType = 1;
            if (device.isHsDevice()) {
                ptzProtocolType = 3;
                // Hs devices also get talk pre-connect turned off.
                playerCore.setPreConnectTalkConnect(false);
            } else if (device.getProtocolType() == 1) {
                ptzProtocolType = 2;
            }
            playerCore.setUserName(device.getUsername());
            playerCore.setPassword(device.getSubDevicePassword(channelNo));
            playerCore.setPtzProtocol(ptzProtocolType);
            playerCore.setCloudType(device.getCloudType());
            playerCore.setIsEncryptData(!device.isHsDevice());
        }
        return playerCore;
    }

    /**
     * Uses stream port 34567 and CGI port 443.
     */
    public void setLocalDevice(String uid, String ip, String password) {
        setLocalDevice(uid, ip, password, 34567, 443);
    }

    public void setLocalDevice(String uid, String ip, String password, int port, int cgiPort) {
        // Uses an empty name, user "adminapp2" and encryption on.
        setLocalDevice("", uid, ip, "adminapp2", true, password, port, cgiPort);
    }

    public void setLocalDevice(String devName, String uid, String ip, String user, boolean encrypt, String password, int port, int cgiPort) {
        setLocalDevice(devName, uid, ip, user, encrypt, password, port, cgiPort, 1, "");
    }

    /**
     * Registers a local-mode IP device in memory only, through QvVariates.addDevice. With encrypt
     * on, the given password becomes the auth code and its SHA-256 hash the stored password,
     * flagged by setPasswordSHA256(1) and cloud type 1; with it off the password is kept as given
     * with cloud type 2. Above one channel a channel list is built, e.g. devName "Cam" with 3
     * channels gives "Cam:1", "Cam:2" and "Cam:3"; at one or fewer no list is set.
     */
    public void setLocalDevice(String devName, String uid, String ip, String user, boolean encrypt, String password, int port, int cgiPort, int channelNum, String transparentData) {
        QvDevice device = new QvDevice();
        device.setDevName(devName);
        device.setUmid(uid);
        device.setIp(ip);
        device.setUsername(user);
        if (encrypt) {
            device.setAuthCode(password);
            password = QvEncrypt.sha256(password);
            device.setPasswordSHA256(1);
            device.setCloudType(1);
        } else {
            device.setCloudType(2);
        }
        device.setPassword(password);
        device.setPort(port);
        device.setCgiPort(cgiPort);
        device.setChannelNum(channelNum);
        if (channelNum > 1) {
            List<QvDevice.Channel> list = new ArrayList<>(channelNum);
            for (int i = 1; i <= channelNum; i++) {
                String name = devName + ":" + i;
                list.add(new QvDevice.Channel(i, name));
            }
            device.setChannelList(list);
        }
        device.setTransparentBasedata(transparentData);
        device.setLocalMode(true);
        QvVariates.addDevice(device);
    }

    public void setLocalDevice(QvDevice device) {
        if (device == null) {
            return;
        }
        // Non-Hs devices pass their auth code, which is hashed again as the password.
        boolean encrypt = !device.isHsDevice();
        String password = encrypt ? device.getAuthCode() : device.getPassword();
        setLocalDevice(device.getDevName(), device.getUmid(), device.getIp(), device.getUsername(), encrypt, password, device.getPort(), device.getCgiPort(), device.getChannelNum(), device.getTransparentBasedata());
    }

    /**
     * A null list is ignored; each entry goes through setLocalDevice(QvDevice), which skips null
     * entries.
     */
    public void setLocalDeviceList(List<QvDevice> deviceList) {
        if (deviceList == null) {
            return;
        }
        for (QvDevice device : deviceList) {
            setLocalDevice(device);
        }
    }

    /**
     * Ports are deleted and then cleared before the core resets its connections, so the reconnect
     * starts with no cached ports.
     */
    public void reconnect() {
        LogUtil.e("reconnect");
        NetworkPortUtil.deleteAllPort();
        NetworkPortUtil.clearAllPort();
        QvCore.getInstance().resetConnect();
    }

    /**
     * Points an existing player at another device, channel and stream. Id and channel are written
     * before the lookup, so a missing device still leaves the player on devId with nothing else
     * changed. Local devices reload their play parameters: Hs devices whose
     * QvDeviceBean_Table.getUid value is the string "false" use username and password, others the
     * auth code. PTZ protocol follows the same 3, 2, 1 rule as createPlayCore.
     */
    public void updatePlayCore(QvPlayerCore player, String devId, int channelNo, int stream) {
        player.setCid(devId);
        player.setChannelNo(channelNo);
        QvDevice device = getDevice(devId);
        if (device == null) {
            LogUtil.e("device not exist");
            return;
        }
        int ptzProtocol;
        if (device.isLocalMode()) {
            if (device.isHsDevice() && QvDeviceBean_Table.getUid(device.getUmid()) != null && QvDeviceBean_Table.getUid(device.getUmid()).equals("false")) {
                player.initPlayParam(true, device.getUmid(), device.getIp(), device.getUsername(), device.getPassword(), device.getPort(), device.getCgiPort(), channelNo, stream);
            } else {
                player.initPlayParam(true, device.getUmid(), device.getIp(), device.getAuthCode(), device.getPort(), device.getCgiPort(), channelNo, stream);
            }
        } else {
            // Devices not in local mode only have IP connect mode turned off.
            player.setIsIpConnectMode(false);
        }
        if (device.isHsDevice()) {
            ptzProtocol = 3;
            player.setUserName(device.getUsername());
            player.setPassword(device.getPassword());
            player.setPreConnectTalkConnect(false);
        } else if (device.getProtocolType() == 1) {
            ptzProtocol = 2;
        } else {
            ptzProtocol = 1;
        }
        player.setPtzProtocol(ptzProtocol);
        player.setCloudType(device.getCloudType());
        player.setIsEncryptData(!device.isHsDevice());
        player.setDataEncodeKey(device.getDataEncodeKey());
        player.setStream(stream);
    }

    /**
     * Drops the app init listener before the core is released, so a late init signal reaches no
     * one.
     */
    public void sdkRelease() {
        LogUtil.i("sdk release");
        initListener = null;
        QvCore.getInstance().release();
    }

    /**
     * Older form that copies only id, password and data key; channel, stream and protocol settings
     * are left alone.
     */
    @Deprecated
    public void updatePlayCore(QvPlayerCore playerCore, String uid) {
        QvDevice device = getDevice(uid);
        if (device == null) {
            LogUtil.e("device not exist");
            return;
        }
        playerCore.setCid(uid);
        playerCore.setPassword(device.getPassword());
        playerCore.setDataEncodeKey(device.getDataEncodeKey());
    }

    public void showSDKLog(boolean isShow) {
        QvCore.getInstance().setLogShown(isShow);
    }

    /**
     * Each reset and register call here passes checkUser the flag false and the code list {0, 3};
     * phone numbers use type 0 in the send and verify calls, email addresses type 1.
     */
    public void resetPasswordSendByPhoneNum(String phoneNum, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            mQvAPI.resetPasswordBySendCode(0, phoneNum, callback);
        }, false, new int[]{0, 3});
    }

    public void resetPasswordByPhoneNumVerify(String codeId, String verifyCode, String password, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            mQvAPI.resetPasswordBySendCodeVerify(0, codeId, verifyCode, password, callback);
        }, false, new int[]{0, 3});
    }

    public void resetPasswordSendByEmailVerifyCode(String email, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            mQvAPI.resetPasswordBySendCode(1, email, callback);
        }, false, new int[]{0, 3});
    }

    public void resetPasswordSendByEmailVerify(String email, String verifyCode, String password, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            mQvAPI.resetPasswordBySendCodeVerify(1, email, verifyCode, password, callback);
        }, false, new int[]{0, 3});
    }

    public void resetPasswordSendByEmail(String email, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            mQvAPI.resetPasswordSendByEmail(email, callback);
        }, false, new int[]{0, 3});
    }

    /**
     * Passes a null third-party tag, which overwrites any tag left in SDKVariates by an earlier
     * login.
     */
    public void userLogin(String account, String password, LoadListener<QvUser> callback) {
        userLogin(account, password, LOGIN_TYPE_QV, null, callback);
    }

    public void userMfaLogin(String account, String password, int loginType, int codeType, String thirdPartyAccountTag, LoadListener<QvUser> callback) {
        // The tag is written globally before the request starts and is not reset if the login
        // fails.
        SDKVariates.thirdPartyAccountTag = thirdPartyAccountTag;
        checkUser(callback, qvUser -> {
            mQvAPI.userMfaLogin(account, password, loginType, codeType, callback);
        }, false, new int[]{0, 3});
    }

    public void userLogin(String account, String password, int loginType, String thirdPartyAccountTag, LoadListener<QvUser> callback) {
        SDKVariates.thirdPartyAccountTag = thirdPartyAccountTag;
        checkUser(callback, qvUser -> {
            mQvAPI.userLogin(account, password, loginType, callback);
        }, false, new int[]{0, 3});
    }

    public void authorizeTokenLogin(String account, String password, LoadListener<QvUser> callback) {
        checkUser(callback, qvUser -> {
            mQvAPI.authorizeTokenLogin(account, password, callback);
        }, false, new int[]{0, 3});
    }

    /**
     * With no stored no-login username, the address query is started and 0 reported at once;
     * otherwise the stored username and password log in with type 0 and the result code is passed
     * on. checkUser receives the code list {1} here, unlike the login calls.
     */
    public void noLoginInit(SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            String userName = SpUtil.getInstance().getNoLoginUserName();
            String password = SpUtil.getInstance().getNoLoginPassword();
            if (TextUtils.isEmpty(userName)) {
                SDKVariates.getCompatManager().queryAddress();
                callback.onResult(0);
            } else {
                mQvAPI.userLogin(userName, password, 0, result -> {
                    LogUtil.i("no login ret = " + result.getCode());
                    callback.onResult(result.getCode());
                });
            }
        }, false, new int[]{1});
    }

    public void accountRegisterSendVerifyCode(String phoneNum, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            // Phone numbers are sent with "auth-mobile"; the email variant uses "auth-email".
            mQvAPI.accountRegisterSend(phoneNum, "auth-mobile", callback);
        }, false, new int[]{0, 3});
    }

    public void accountRegisterSendEmailVerifyCode(String email, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            mQvAPI.accountRegisterSend(email, "auth-email", callback);
        }, false, new int[]{0, 3});
    }

    /**
     * The cached user's nick changes only when the server returns 0, so a failure leaves the old
     * name in place.
     */
    public void accountModifyNickName(String nickName, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            mQvAPI.accountModifyNickName(nickName, result -> {
                if (result == 0) {
                    QvVariates.getUser().setNick(nickName);
                }
                callback.onResult(result);
            });
        }, new int[]{0, 3});
    }

    public void accountModifyPassword(String oldPsd, String newPsd, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            mQvAPI.accountModifyPassword(oldPsd, newPsd, result -> {
                if (result == 0) {
                    // After a 0 result the cached user holds the SHA-256 of the new password, not
                    // the plain text.
                    QvVariates.getUser().setPwd(QvEncrypt.sha256(newPsd));
                }
                callback.onResult(result);
            });
        }, new int[]{0, 3});
    }

    /**
     * Registers with an empty verify code and empty nickname, which makes the final call use mode
     * 0.
     */
    public void accountRegisterByEmail(String account, String password, SimpleLoadListener callback) {
        accountRegisterByEmail(account, password, "", callback);
    }

    public void accountRegisterByEmail(String account, String password, String verifyCode, SimpleLoadListener callback) {
        accountRegisterByEmail(account, password, "", verifyCode, null, callback);
    }

    public void accountRegisterByEmail(String account, String password, String nickName, String verifyCode, SimpleLoadListener callback) {
        accountRegisterByEmail(account, password, nickName, verifyCode, null, callback);
    }

    /**
     * Mode is 0 when verifyCode is empty and 2 otherwise, e.g. "123456" gives 2; stateCode may be
     * null.
     */
    public void accountRegisterByEmail(String account, String password, String nickName, String verifyCode, Integer stateCode, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            mQvAPI.accountRegisterByEmail(TextUtils.isEmpty(verifyCode) ? 0 : 2, account, password, nickName, verifyCode, stateCode, callback);
        }, false, new int[]{0, 3});
    }

    public void accountRegisterByEmail(String account, String password, String verifyCode, Integer stateCode, SimpleLoadListener callback) {
        accountRegisterByEmail(account, password, "", verifyCode, stateCode, callback);
    }

    public void accountRegisterByPhoneNum(String phoneNum, String password, String verifyCode, SimpleLoadListener callback) {
        accountRegisterByPhoneNum(phoneNum, password, verifyCode, null, callback);
    }

    public void accountRegisterByPhoneNum(String phoneNum, String password, String verifyCode, Integer stateCode, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            mQvAPI.accountRegisterByPhoneNum(phoneNum, password, verifyCode, stateCode, callback);
        }, false, new int[]{0, 3});
    }

    /**
     * In no-login mode with no stored username, local login data is cleared and 0 reported without
     * any request. Otherwise local data is cleared only when the server logout returns 0;
     * checkUser gets an empty code list here.
     */
    public void loginOut(SimpleLoadListener callback) {
        if (SDKConfig.isNoLoginMode() && TextUtils.isEmpty(SpUtil.getInstance().getNoLoginUserName())) {
            clearLoginInfo();
            callback.onResult(0);
        } else {
            checkUser(callback, qvUser -> {
                mQvAPI.loginOUt(result -> {
                    if (result == 0) {
                        clearLoginInfo();
                    }
                    callback.onResult(result);
                });
            }, false, new int[0]);
        }
    }

    /**
     * Clears the user in both auth holders, then cached SDK data, the checked device list, the
     * logout state, the device state query and the device SDK, in that order.
     */
    private void clearLoginInfo() {
        QvUserAuthCore.getInstance().cleanQvUser();
        QvAuthManager.getInstance().cleanQvUser();
        QvVariates.cleanAll();
        SDKVariates.clearCheckedDevUidList();
        QvUserHelper.getInstance().setLogoutRet();
        QvCore.getInstance().clearDevStateQuery();
        QvDeviceSDK.getInstance().clean();
    }

    public void accountUnregisterSendVerifyCode(boolean isPhone, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            mQvAPI.accountUnregisterSend(isPhone ? "auth-mobile" : "auth-email", callback);
        }, false, new int[]{0, 3});
    }

    /**
     * On success the device shadow is stopped before the caller is told.
     */
    public void accountUnregister(final String verifyCode, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            mQvAPI.accountUnregister(verifyCode, ret -> {
                if (ret == 0) {
                    QvShadowHelper.INSTANCE.stopDeviceShadow();
                }
                callback.onResult(ret);
            });
        }, false, new int[]{0, 3});
    }

    /**
     * An empty account gives -10004 without a request. A random UUID is sent and also kept in the
     * returned token beside the server result and the plain account. The account is sent as Base64
     * of getBytes(), which uses the platform default charset.
     */
    public void thirdCreateToken(String thirdPartyAccount, LoadListener<QvUserToken> callback) {
        checkUser(callback, qvUser -> {
            if (TextUtils.isEmpty(thirdPartyAccount)) {
                callback.onResult(new QvResult<>(-10004));
                return;
            }
            String uuid = UUID.randomUUID().toString();
            String account = Base64.encode(thirdPartyAccount.getBytes());
            mQvAPI.thirdCreateToken(thirdPartyAppId, account, uuid, result -> {
                if (result.getCode() == 0) {
                    QvResult<QvUserToken> tokenResult = new QvResult<>(result.getCode());
                    QvUserToken token = new QvUserToken(result.getResult(), uuid, thirdPartyAccount);
                    tokenResult.setResult(token);
                    callback.onResult(tokenResult);
                } else {
                    callback.onResult(new QvResult<>(result.getCode()));
                }
            });
        }, false, new int[]{2});
    }

    /**
     * All three strings must be non-empty or -10004 is returned; the login then sends the Base64
     * account and the password with type 0.
     */
    public void thirdSetToken(String thirdPartyAccount, String token, String password, LoadListener<QvUser> callback) {
        checkUser(callback, qvUser -> {
            if (TextUtils.isEmpty(thirdPartyAccount) || TextUtils.isEmpty(token) || TextUtils.isEmpty(password)) {
                callback.onResult(new QvResult<>(-10004));
                return;
            }
            String account = Base64.encode(thirdPartyAccount.getBytes());
            mQvAPI.userLogin(account, password, 0, callback);
        }, new int[]{2});
    }

    /**
     * Same as the two-argument form with a null callback.
     */
    public QvOpenSDK setAuthMode(int authMode) {
        return setAuthMode(authMode, null);
    }

    public QvOpenSDK setAuthMode(int authMode, @Nullable SimpleLoadListener callback) {
        QvUserHelper.getInstance().setAuthMode(authMode, callback);
        return this;
    }

    /**
     * Goes straight to mQvAPI without checkUser.
     */
    public void getDeviceDynamicPwd(String umid, SimpleLoadListener callback) {
        mQvAPI.getDeviceDynamicPwd(umid, callback);
    }

    public boolean isLoginSuccess() {
        return mQvAPI.isLoginSuccess();
    }

    public QvUser getUserInfo() {
        return QvVariates.getUser();
    }

    public void visitorRegisterAccount(String account, LoadListener<ApplyVisitorAccountResp> callback) {
        mQvAPI.visitorRegisterAccount(account, callback);
    }

    /**
     * The returned QvObservable lets the caller cancel: if it is already stopped when the
     * checkUser lambda runs, no request is made; otherwise its stop listener forwards to the stop
     * of the request returned by mQvAPI.getDeviceList.
     */
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> callback) {
        QvObservable qvObservable = new QvObservable();
        // The fetched list, too, is kept as the SDK's device list before the caller gets it.
        LoadListener<List<QvDevice>> keepList = result -> {
            // The result passes through QvDeviceListHelper.dealWithLocalDevice on success and
            // failure alike, before anything is stored.
            QvDeviceListHelper.dealWithLocalDevice(result);
            if (result.retSuccess()) {
                QvVariates.setDeviceList(result.getResult());
            }
            callback.onResult(result);
        };
        checkUser(keepList, qvUser -> {
            if (qvObservable.isStop()) {
                return;
            }
            qvObservable.setStopListener(mQvAPI.getDeviceList(result -> dealWithCallback(keepList, result))::stop);
        }, new int[0]);
        return qvObservable;
    }

    //带云门铃的设备列表
    public QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> callback) {
        // Same cancel pattern as getDeviceList. The listener given to checkUser turns a plain
        // device list into a pair whose license list is null, storing the devices on success; the
        // request's own result reaches callback through dealWithCallback.
        QvObservable qvObservable = new QvObservable();
        checkUser((LoadListener<List<QvDevice>>) result -> {
            QvDeviceListHelper.dealWithLocalDevice(result);
            if (result.retSuccess()) {
                QvVariates.setDeviceList(result.getResult());
            }
            callback.onResult(new QvResult<>(result.getCode(), new Pair<>(result.getResult(), null)));
        }, qvUser -> {
            if (qvObservable.isStop()) {
                return;
            }
            qvObservable.setStopListener(mQvAPI.getDeviceListWithCloudDoorbell(result -> dealWithCallback(callback, result))::stop);
        }, new int[0]);
        return qvObservable;
    }

    public void getIpsDeviceList(List<String> deviceIdList, LoadListener<List<QvIpsDeviceInfo>> callback) {
        checkUser(callback, qvUser -> mQvAPI.getIpsDeviceList(deviceIdList, callback), new int[0]);
    }

    public void getDeviceOnlineStatus(String cid, SimpleLoadListener callback) {
        mQvAPI.getDeviceOnlineStatus(cid, callback);
    }

    /**
     * Synchronous form that returns the status value at once instead of through a listener.
     */
    public int getDeviceOnlineStatusDirect(String cid) {
        return mQvAPI.getDeviceOnlineStatusDirect(cid);
    }

    public void getSubDeviceList(List<String> sdIds, List<Integer> deviceCategoryList, LoadListener<List<QvDeviceAttachmentInfo>> callback) {
        checkUser(callback, qvUser -> mQvAPI.getSubDeviceList(sdIds, deviceCategoryList, result ->
                dealWithCallback(callback, result)), new int[0]);
    }

    /**
     * Passes null for the category list.
     */
    public void getSubDeviceList(List<String> deviceIdList, LoadListener<List<QvDeviceAttachmentInfo>> callback) {
        getSubDeviceList(deviceIdList, null, callback);
    }

    public void getDeviceBindStatus(String uid, LoadListener<Integer> callback) {
        getDeviceBindStatus(uid, false, callback);
    }

    /**
     * Turns the extended bind info into an integer: 1 when isUpperLimit is true, 0 otherwise; a
     * failure passes its code with no value.
     */
    public void getDeviceBindStatus(String uid, boolean isGuest, LoadListener<Integer> callback) {
        getDeviceBindStatusEx(uid, isGuest, result -> {
            if (result.retSuccess()) {
                callback.onResult(new QvResult<>(Integer.valueOf(result.getResult().isUpperLimit() ? 1 : 0)));
            } else {
                callback.onResult(new QvResult<>(result.getCode()));
            }
        });
    }

    public void getDeviceStatusByShadow(String cid, LoadListener<QvMqttDeviceShadowMessage> callback) {
        QvShadowHelper.INSTANCE.getDeviceShadowInfo(cid, callback);
    }

    /**
     * The shadow helper's callbacks must return a value, so each lambda returns null after
     * forwarding to the listener.
     */
    public void setOnDeviceStatusChangeByShadow(@NonNull OnDeviceStatusChangeByShadowListener listener) {
        QvShadowHelper.INSTANCE.setOnDeviceShadowStateChange(message -> {
            listener.onChange(message);
            return null;
        });
        QvShadowHelper.INSTANCE.setOnDeviceShadowSubscribe(messages -> {
            listener.onSubscribe(messages);
            return null;
        });
    }

    public void getDeviceBindStatusEx(String uid, boolean isGuest, LoadListener<QvDeviceBindInfo> callback) {
        // isGuest maps to device type 2, otherwise 1.
        getDeviceBindStatusEx(uid, isGuest ? 2 : 1, callback);
    }

    public void getDeviceBindStatusEx(String uid, int deviceType, LoadListener<QvDeviceBindInfo> callback) {
        // In no-login mode there is no server check: a fixed QvDeviceBindInfo with code 0 is
        // returned immediately.
        if (SDKConfig.isNoLoginMode()) {
            callback.onResult(new QvResult<>(0, new QvDeviceBindInfo(false, 0, 1, Boolean.FALSE)));
            return;
        }
        mQvAPI.getDeviceBindStatus(uid, deviceType, callback);
    }

    public QvObservable getLanOnlineDeviceInfo(int channelNum, Callback<QvLanSearchInfo> callback) {
        return mQvAPI.getLanOnlineDeviceInfo(channelNum, callback);
    }

    public void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> callback) {
        mQvAPI.getLanOnlineDeviceInfo(callback);
    }

    public void getItemLanOnlineDeviceInfo(int searchType, Set<String> devIds, LoadListener<List<QvLanSearchInfo>> callback) {
        mQvAPI.getItemLanOnlineDeviceInfo(searchType, devIds, callback);
    }

    public void getLanOnlineDevice(LoadListener<List<QvDevice>> callback) {
        mQvAPI.getLanOnlineDevice(callback);
    }

    public List<QvDevice> getIpAddDeviceList() {
        return getIpAddDeviceList(false);
    }

    /**
     * Returns the in-memory IP device list at once; with queryParsedIp it also starts async domain
     * resolution for each device IP, whose results come later.
     */
    public List<QvDevice> getIpAddDeviceList(boolean queryParsedIp) {
        List<QvDevice> deviceList = QvVariates.getIpAddDeviceList();
        if (queryParsedIp && deviceList.size() > 0) {
            for (QvDevice device : deviceList) {
                NetworkPortUtil.asyncQueryDomainParsedIp(device.getIp(), true, true, true);
            }
        }
        return deviceList;
    }

    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> callback) {
        checkUser(callback, qvUser -> mQvAPI.getShareApplyList(result ->
                dealWithCallback(callback, result)), new int[0]);
    }


    public void googleMfaChangeState(int state, LoadListener<GoogleMfaChangeStateResp> callback) {
        mQvAPI.googleMfaChangeState(state, callback);
    }

    public void setGoogleMfaInfo(SetGoogleMfaInfoContent content, SimpleLoadListener callback) {
        mQvAPI.setGoogleMfaInfo(content, callback);
    }

    public void setResetGoogleMfaCode(String secret, String code, LoadListener<GoogleMfaCodeResp> callback) {
        mQvAPI.setResetGoogleMfaCode(secret, code, callback);
    }

    public void getResetGoogleMfaCode(String account, String pwd, SimpleLoadListener callback) {
        mQvAPI.getResetGoogleMfaCode(account, pwd, callback);
    }

    /**
     * The lambda forwards the result code to callback unchanged.
     */
    public void isApplyShare(IsAcceptShareRepContent content, List<IsAcceptShareRepContent.ItemsBean> items, SimpleLoadListener callback) {

        checkUser(callback, qvUser -> {
            mQvAPI.isApplyShare(content, items, ret -> callback.onResult(ret));
        }, new int[0]);
    }

    public void sendShareRequest(String uid, String visitorList, int expire, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> mQvAPI.sendShareRequest(uid, visitorList, expire, callback), new int[0]);
    }

    /**
     * Looks the device up in memory first. If missing, the device list is refreshed (the cloud
     * doorbell variant when supported) and the lookup repeated; a still-missing device reports 0
     * in no-login mode and -10004 otherwise, and a failed refresh reports its own code.
     */
    public void deleteDevice(String uid, SimpleLoadListener callback) {
        QvDevice device = QvVariates.getDirectDevice(uid);
        if (device != null) {
            startDeleteDevice(device, callback);
        } else {
            if (SDKVariates.checkSupportCloudDoorbell()) {
                getInstance().getDeviceListWithCloudDoorbell(result -> {
                    if (result.retSuccess()) {
                        QvDevice dev = QvVariates.getDirectDevice(uid);
                        if (dev == null) {
                            callback.onResult(SDKConfig.isNoLoginMode() ? 0 : -10004);
                        } else {
                            startDeleteDevice(dev, callback);
                        }
                    } else {
                        callback.onResult(result.getCode());
                    }
                });
            } else {
                getDeviceList(result -> {
                    if (result.retSuccess()) {
                        QvDevice dev = QvVariates.getDirectDevice(uid);
                        if (dev == null) {
                            callback.onResult(SDKConfig.isNoLoginMode() ? 0 : -10004);
                        } else {
                            startDeleteDevice(dev, callback);
                        }
                    } else {
                        callback.onResult(result.getCode());
                    }
                });
            }
        }
    }

    /**
     * Picks how to delete. Local-mode devices are removed locally. In no-login mode Hs devices are
     * removed locally, and Lt devices are removed locally, first turning push off when the cached
     * alarm status has bit 18 or 19 set. Every other case, including other devices in no-login
     * mode, is unbound on the server.
     */
    private void startDeleteDevice(QvDevice device, SimpleLoadListener callback) {
        if (device.isLocalMode()) {
            SDKVariates.removeCheckedDevUid(device.getUmid());
            deleteLocalDeviceInfo(device, callback);
        } else {
            if (SDKConfig.isNoLoginMode()) {
                if (device.isHsDevice()) {
                    SDKVariates.removeCheckedDevUid(device.getUmid());
                    deleteLocalDeviceInfo(device, callback);
                    return;
                }
                if (device.isLtDevice()) {
                    // 设备开启了推送时，先关闭推送再删除
                    long cacheAlarmStatus = SDKVariates.getCompatManager2().getCacheAlarmStatus(device);
                    // Example: a cached status with neither bit 18 nor bit 19 set needs no alarm
                    // call and is deleted locally at once.
                    if (!DataUtils.bitGet(cacheAlarmStatus, 18) && !DataUtils.bitGet(cacheAlarmStatus, 19)) {
                        LogUtil.i("don't need close push");
                        deleteLocalDeviceInfo(device, callback);
                        return;
                    }
                    // The status sent carries 0L; the device is deleted locally only if this call
                    // returns 0, otherwise its code is reported and the device kept.
                    SDKVariates.getCompatManager2().setAlarmStatus(device, device.isShareDevice(), null,
                            new QvAlarmStatus(0L, device.isShareDevice(), true), ret -> {
                                if (ret == 0) {
                                    deleteLocalDeviceInfo(device, callback);
                                } else {
                                    callback.onResult(ret);
                                }
                            });
                    return;
                }
            }
            unbindDevice(device.getUmid(), callback);
        }
    }

    /**
     * Removes the database row and the in-memory entry, then reports 0 without waiting on
     * anything.
     */
    private void deleteLocalDeviceInfo(QvDevice device, SimpleLoadListener callback) {
        QvDeviceBean_Table.delete(device);
        QvVariates.deleteDevice(device);
        callback.onResult(0);
    }

    /**
     * The server unbind uses the device's share flag; on 0 the port, fish-eye OSD cache,
     * checked-uid entry, revert tasks and shadow subscription for the uid are cleaned up before
     * the callback.
     */
    public void unbindDevice(String uid, SimpleLoadListener callback) {
        checkDevice(uid, callback, (api, device, checkBack) -> mQvAPI.unbindDevice(device, device.isShareDevice(), ret -> {
            if (ret == 0) {
                NetworkPortUtil.resetPort(uid);
                QvCacheSpUtil.getInstance().removeFishEyeOsd(uid);
                SDKVariates.removeCheckedDevUid(uid);
                QvTaskRevertManager.getInstance().cancel(uid);
                QvShadowHelper.INSTANCE.unSubscribeDeviceShadow(device);
            }
            callback.onResult(ret);
        }));
    }

    /**
     * Dispatches on the parameter subtype: Cloud binds on the server, CloudHs and CloudLt build a
     * device for addHsDevice or addLtDevice, and Ip builds a local-mode device stored by
     * addIpDevice. Any other type, null included, gets -10004.
     */
    public void addDevice(QvDeviceAddParam deviceParam, LoadListener<QvDevice> callback) {
        if (deviceParam instanceof QvDeviceAddParam.Cloud) {
            QvDeviceAddParam.Cloud cloudDevice = (QvDeviceAddParam.Cloud) deviceParam;
            bindDevice(cloudDevice.getUid(), cloudDevice.getDeviceName(), cloudDevice.getAuthCode(), cloudDevice.getResetCode(), result -> {
                // With auto close push, a revert task of type 1 is added for the uid only after a
                // successful bind.
                if (cloudDevice.isAutoClosePush() && result.retSuccess()) {
                    QvTaskRevertManager.getInstance().addRevertTask(cloudDevice.getUid(), 1);
                }
                callback.onResult(result);
            });
        } else if (deviceParam instanceof QvDeviceAddParam.CloudHs) {
            QvDeviceAddParam.CloudHs hsDevice = (QvDeviceAddParam.CloudHs) deviceParam;
            QvDevice device = new QvDevice();
            device.setUmid(hsDevice.getUid());
            device.setDevName(hsDevice.getDeviceName());
            device.setUsername(hsDevice.getUserName());
            device.setPassword(hsDevice.getPassword());
            device.setChannelNum(hsDevice.getChannelNum());
            device.setModel(hsDevice.getModel());
            device.setTransparentBasedata(hsDevice.getAbilityInfo());
            // Cloud type 2 is set before the channel query, so the query sees it.
            device.setCloudType(2);
            QvDeviceHelper.getInstance().getChannelNum(device, result -> {
                if (result.getCode() == 0) {
                    LogUtil.d("getChannelNum success cgiScheme = " + device.getCgiScheme() + ", cgiType = " + device.getCgiType()
                            + ", transparentData = " + device.getTransparentBasedata() + ", channelNum = " + result.getResult());
                    device.getQvDeviceAbility().showInfo();
                    device.setChannelNum(result.getResult());
                } else {
                    LogUtil.d("getChannelNum fail ret = " + result.getCode());
                }
                // A successful query replaces the given channel count; a failed one keeps it, and
                // any count of zero or less becomes 1.
                if (device.getChannelNum() <= 0) {
                    device.setChannelNum(1);
                }
                addHsDevice(device, callback);
            });
        } else if (deviceParam instanceof QvDeviceAddParam.Ip) {
            //IP设备添加接口
            QvDeviceAddParam.Ip ipDevice = (QvDeviceAddParam.Ip) deviceParam;
            QvDevice device = new QvDevice();
            device.setDevName(ipDevice.getDeviceName());
            if (SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP) {
                device.setUmid(ipDevice.getUid() + "_" + System.currentTimeMillis());
            } else {
                device.setUmid(ipDevice.getUid());
            }
            device.setIp(ipDevice.getUid());
            device.setUsername(ipDevice.getUserName());
            device.setPort(ipDevice.getStreamPort());
            device.setHttpPort(ipDevice.getHttpPort());
            device.setHttpsPort(ipDevice.getHttpsPort());
            // The CGI port follows the ports given, as updateIpDeviceInfo sets it.
            device.setCgiPort(device.getCgiScheme() == 0 ? ipDevice.getHttpPort() : ipDevice.getHttpsPort());
            device.setChannelNum(ipDevice.getChannelNum());
            device.setLocalMode(true);
            device.setDeviceModel(ipDevice.getDeviceModel());
            device.setDeviceCategory(ipDevice.getDeviceCategory());
            // Encrypted IP devices use cloud type 1, keep the plain password as auth code, fix the
            // user to "adminapp2" and store the password through EncodeDevicePassword.
            if (ipDevice.isEncryptData()) {
                device.setCloudType(1);
                device.setAuthCode(ipDevice.getPassword());
                device.setUsername("adminapp2");
                device.setPassword(QvEncrypt.EncodeDevicePassword(ipDevice.getPassword()));
                // With background correction the device is stored at once with at least one
                // channel, which answers the caller; the channel query below only adjusts the
                // stored device later.
                if (ipDevice.isBackgroundCorrectParam()) {
                    if (device.getChannelNum() <= 0) {
                        device.setChannelNum(1);
                    }
                    addIpDevice(device, callback);
                }
                QvDeviceHelper.getInstance().getChannelNum(device, result -> {
                    if (result.getCode() == 0) {
                        LogUtil.d("getChannelNum success cgiScheme = " + device.getCgiScheme() + ", cgiType = " + device.getCgiType() +
                                ", transparentData = " + device.getTransparentBasedata() + ", channelNum = " + result.getResult());
                        device.getQvDeviceAbility().showInfo();
                        device.setChannelNum(result.getResult());
                        // A multi-channel IoT device becomes category 15; a count of zero or less
                        // then resets to one channel and category 0.
                        if (result.getResult() > 1 && device.isIotDevice()) {
                            device.setDeviceCategory(15);
                        }
                    } else {
                        LogUtil.d("getChannelNum fail ret = " + result.getCode());
                    }
                    if (device.getChannelNum() <= 0) {
                        device.setChannelNum(1);
                        device.setDeviceCategory(0);
                    }
                    // With background correction the device was already added above. Here it
                    // only updates the stored entry, and notifies the listener, when the detected
                    // channel count differs from the one supplied.
                    if (ipDevice.isBackgroundCorrectParam()) {
                        if (device.getChannelNum() != ipDevice.getChannelNum()) {
                            updateIpDeviceInfo(device, false, null);
                            QvOpenSDK.getInstance().notifyDeviceInfoChange(device);
                        }
                    } else {
                        // Without background correction the device is stored only after the
                        // channel query, and its full info is fetched before the caller hears; the
                        // fetch result is ignored and the store result passed on.
                        addIpDevice(device, ret -> {
                            if (ret.retSuccess()) {
                                QvDeviceSDK.getInstance().getDeviceAllInfo(device.getUmid(), result1 -> {
                                    callback.onResult(ret);
                                });
                            } else {
                                callback.onResult(ret);
                            }
                        }, device.getDeviceCategory());
                    }
                });
            } else {
                // Unencrypted IP devices keep the password as given, with cloud type 2.
                device.setCloudType(2);
                device.setPassword(ipDevice.getPassword());
                if (ipDevice.isBackgroundCorrectParam()) {
                    if (device.getChannelNum() <= 0) {
                        device.setChannelNum(1);
                    }
                    addIpDevice(device, callback);
                }
                QvDeviceHelper.getInstance().getChannelNum(device, result -> {
                    if (result.getCode() == 0) {
                        LogUtil.d("getChannelNum success cgiScheme = " + device.getCgiScheme() + ", cgiType = " + device.getCgiType() +
                                ", transparentData = " + device.getTransparentBasedata() + ", channelNum = " + result.getResult());
                        device.getQvDeviceAbility().showInfo();
                        device.setChannelNum(result.getResult());
                        // Here multi-channel devices become category 5, and a count of zero or
                        // less becomes one channel and category 6.
                        if (result.getResult() > 1) {
                            device.setDeviceCategory(5);
                        }
                    } else {
                        LogUtil.d("getChannelNum fail ret = " + result.getCode());
                    }
                    if (device.getChannelNum() <= 0) {
                        device.setChannelNum(1);
                        device.setDeviceCategory(6);
                    }
                    if (ipDevice.isBackgroundCorrectParam()) {
                        if (device.getChannelNum() != ipDevice.getChannelNum()) {
                            updateIpDeviceInfo(device, false, null);
                            QvOpenSDK.getInstance().notifyDeviceInfoChange(device);
                        }
                    } else {
                        // Unlike the encrypted branch, the caller is answered right after storing,
                        // with no full-info fetch.
                        addIpDevice(device, callback, device.getDeviceCategory());
                    }
                });
            }
        } else if (deviceParam instanceof QvDeviceAddParam.CloudLt) {
            //LT设备添加接口
            QvDeviceAddParam.CloudLt ltDevice = (QvDeviceAddParam.CloudLt) deviceParam;
            QvDevice device = new QvDevice();
            device.setUmid(ltDevice.getUid());
            device.setDevName(ltDevice.getDeviceName());
            device.setUsername(ltDevice.getUserName());
            device.setPassword(ltDevice.getPassword());
            device.setChannelNum(ltDevice.getChannelNum());
            device.setModel(ltDevice.getModel());
            device.setTransparentBasedata(ltDevice.getAbilityInfo());
            // Cloud type 3 is set here. Without ability info, the compat manager's device info
            // supplies ability and attachment info before adding; a failed lookup reports its code
            // and adds nothing.
            device.setCloudType(3);
            if (TextUtils.isEmpty(ltDevice.getAbilityInfo())) {
                SDKVariates.getCompatManager2().getDeviceInfo(device, true, result -> {
                    if (result.retSuccess()) {
                        device.setTransparentBasedata(result.getResult().getDevAbility());
                        device.setQvDeviceAttachmentInfo(result.getResult().getAttachmentInfo());
                        addLtDevice(device, callback);
                    } else {
                        callback.onResult(new QvResult<>(result.getCode()));
                    }
                });
            } else {
                addLtDevice(device, callback);
            }
        } else {
            callback.onResult(new QvResult<>(-10004));
        }
    }

    /**
     * Clamps the channel count to at least 1, changing the caller's device in place, before the
     * server bind.
     */
    public void bindHsDevice(QvDevice device, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> {
            if (device.getChannelNum() <= 0) {
                device.setChannelNum(1);
            }
            mQvAPI.bindHsDevice(device, callback);
        }, new int[]{0});
    }

    /**
     * In no-login mode the device is only saved to the database, not added through
     * QvVariates.addDevice; otherwise the server bind decides, and a failure reports its code with
     * no device.
     */
    private void addHsDevice(QvDevice device, LoadListener<QvDevice> callback) {
        if (SDKConfig.isNoLoginMode()) {
            new QvDeviceBean(device).save();
            callback.onResult(new QvResult<>(device));
        } else {
            bindHsDevice(device, ret -> {
                if (ret == 0) {
                    callback.onResult(new QvResult<>(device));
                } else {
                    callback.onResult(new QvResult<>(ret));
                }
            });
        }
    }

    /**
     * Unlike addHsDevice the device is also put in memory; in no-login mode push is set up through
     * the compat manager, and in login mode it is bound with bindHsDevice and added to memory only
     * after 0.
     */
    private void addLtDevice(QvDevice device, LoadListener<QvDevice> callback) {
        if (SDKConfig.isNoLoginMode()) {
            new QvDeviceBean(device).save();
            QvVariates.addDevice(device);
            SDKVariates.getCompatManager2().initDevicePush(device);
            callback.onResult(new QvResult<>(device));
        } else {
            bindHsDevice(device, ret -> {
                if (ret == 0) {
                    QvVariates.addDevice(device);
                    callback.onResult(new QvResult<>(device));
                } else {
                    callback.onResult(new QvResult<>(ret));
                }
            });
        }
    }

    /**
     * Saves a database row with add type 5, then builds the in-memory channel list. With
     * SUB_DEVICE_ALL, generated attachment info replaces the channel list whenever it is non-null.
     * The device is then added to memory and reported, with no check on the save.
     */
    private void addIpDevice(QvDevice device, LoadListener<QvDevice> callback) {
        QvDeviceBean deviceBean = new QvDeviceBean(device);
        deviceBean.setAddType(5);
        deviceBean.save();
        device.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(device));
        if (SDKConfig.SUB_DEVICE_ALL) {
            device.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(device));
            if (device.getQvDeviceAttachmentInfo() != null) {
                device.setChannelList(null);
            }
        }
        QvVariates.addDevice(device);
        callback.onResult(new QvResult<>(device));
    }

    /**
     * Same steps as the two-argument form, but the category is written to the row before saving
     * and to the device after the attachment step.
     */
    private void addIpDevice(QvDevice device, LoadListener<QvDevice> callback, int deviceCategory) {
        QvDeviceBean deviceBean = new QvDeviceBean(device);
        deviceBean.setAddType(5);
        deviceBean.setDeviceCategory(deviceCategory);
        deviceBean.save();
        device.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(device));
        if (SDKConfig.SUB_DEVICE_ALL) {
            device.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(device));
            if (device.getQvDeviceAttachmentInfo() != null) {
                device.setChannelList(null);
            }
        }
        device.setDeviceCategory(deviceCategory);
        QvVariates.addDevice(device);
        callback.onResult(new QvResult<>(device));
    }

    /**
     * Local-mode devices, and Hs or Lt devices in no-login mode, are renamed without the server:
     * Lt through the compat manager with the local rename only after 0, others locally with an
     * immediate 0. All other devices are renamed on the server, passing the share flag and cloud
     * type info.
     */
    public void deviceModifyName(String uid, String newName, SimpleLoadListener callback) {
        checkDevice(uid, callback, (api, device, checkBack) -> {
            if (device.isLocalMode() || (SDKConfig.isNoLoginMode() && (device.isHsDevice() || device.isLtDevice()))) {
                if (device.isLtDevice()) {
                    SDKVariates.getCompatManager2().modifyDeviceName(device, newName, ret -> {
                        if (ret == 0) {
                            modifyLocalName(device, newName);
                        }
                        callback.onResult(ret);
                    });
                } else {
                    modifyLocalName(device, newName);
                    callback.onResult(0);
                }
            } else {
                mQvAPI.deviceModifyName(uid, newName, device.isShareDevice(), device.getDeviceCloudTypeInfo(), callback);
            }
        });
    }

    /**
     * The in-memory name always changes; the database row only when one is found, so a device with
     * no stored row is renamed in memory only.
     */
    private void modifyLocalName(QvDevice device, String newName) {
        device.setDevName(newName);
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(device);
        if (deviceBean != null) {
            deviceBean.setName(newName);
            deviceBean.update();
        }
    }

    /**
     * 修改IP设备IP地址
     */
    public void updateIpDeviceUid(String oldUid, String newIp, LoadListener<QvDevice> callback) {
        // Both the in-memory device and a database row with add type 5 must exist, otherwise
        // -10006.
        QvDevice device = QvVariates.getDirectDevice(oldUid);
        if (device == null) {
            callback.onResult(new QvResult<>(-10006));
            return;
        }
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(oldUid, 5);
        if (deviceBean == null) {
            callback.onResult(new QvResult<>(-10006));
            return;
        }
        String originUid = deviceBean.getUid();
        String newUid;
        // The new uid follows the same suffix rule as adding an IP device.
        if (SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP) {
            newUid = newIp + "_" + System.currentTimeMillis();
        } else {
            newUid = newIp;
        }
        QvVariates.getmDeviceMap().put(newUid, device);
        deviceBean.setUid(newUid);
        deviceBean.update();
        device.setUmid(newUid);
        device.setIp(newIp);
        device.setParsedIp("");
        // Correction runs against the new IP; on failure the channel list is cleared, attachment
        // info regenerated and the row saved again, and the caller gets the device either way.
        QvDeviceHelper.getInstance().correctDeviceParam(device, result -> {
            if (!result.retSuccess()) {
                device.clearChannelList();
                device.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(device));
                deviceBean.update();
            }
            callback.onResult(new QvResult<>(device));
        });
        // Runs right after correction is started, not when it finishes, taking the old uid off the
        // checked list.
        SDKVariates.removeCheckedDevUid(originUid);
    }

    /**
     * Variant that also copies connection settings from updateDevice. The uid changes only when
     * newIp differs from the current IP. CGI type and scheme are set to -1 and old API use turned
     * off before ports, name, user and password are copied to both row and device.
     */
    public void updateIpDeviceUid(QvDevice updateDevice, String oldUid, String newIp, LoadListener<QvDevice> callback) {
        QvDevice device = QvVariates.getDirectDevice(oldUid);
        if (device == null) {
            callback.onResult(new QvResult<>(-10006));
            return;
        }
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(oldUid, 5);
        if (deviceBean == null) {
            callback.onResult(new QvResult<>(-10006));
            return;
        }
        String originUid = deviceBean.getUid();
        if (!TextUtils.equals(newIp, device.getIp())) {
            String newUid;
            if (SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP && !Objects.equals(newIp, device.getIp())) {
                newUid = newIp + "_" + System.currentTimeMillis();
            } else {
                newUid = newIp;
            }
            deviceBean.setUid(newUid);
            device.setUmid(newUid);
            QvVariates.getmDeviceMap().put(newUid, device);
            SDKVariates.removeCheckedDevUid(originUid);
        }
        device.setCgiType(-1);
        device.setUseOldApi(false);
        device.setCgiScheme(-1);
        deviceBean.setAuthCode(device.getAuthCode());
        device.setCgiPort(device.getCgiScheme() == 0 ? updateDevice.getHttpPort() : updateDevice.getHttpsPort());
        deviceBean.setStreamPort(updateDevice.getPort());
        deviceBean.setUserName(updateDevice.getUsername());
        deviceBean.setName(updateDevice.getDevName());
        deviceBean.setIntValue1(updateDevice.getHttpPort());
        deviceBean.setIntValue2(updateDevice.getHttpsPort());
        deviceBean.setCgiPort(device.getCgiPort());
        deviceBean.setPassword(updateDevice.getPassword());
        deviceBean.update();
        device.setIp(newIp);
        device.setAuthCode(device.getAuthCode());
        device.setPort(updateDevice.getPort());
        device.setUsername(updateDevice.getUsername());
        device.setDevName(updateDevice.getDevName());
        device.setHttpPort(updateDevice.getHttpPort());
        device.setHttpsPort(updateDevice.getHttpsPort());
        device.setPassword(updateDevice.getPassword());
        device.setParsedIp("");
        device.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(device));
        QvDeviceHelper.getInstance().correctDeviceParam(device, result -> {
            if (!result.retSuccess()) {
                device.clearChannelList();
                device.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(device));
                deviceBean.update();
            }
            callback.onResult(new QvResult<>(device));
        });
    }

    /**
     * Always allows parameter correction.
     */
    public void updateIpDeviceInfo(QvDevice device, LoadListener<QvDevice> callback) {
        updateIpDeviceInfo(device, true, callback);
    }

    /**
     * Updates a stored IP device from newDevice. Whether correction is needed is decided before
     * the row is overwritten, because it compares the stored user, password and ports with the new
     * ones. The row and then the in-memory device are updated; with correction the callback comes
     * after correctDeviceParam, without it the uid leaves the checked list and the callback runs
     * at once. callback may be null; a missing row or in-memory device gives -10006.
     */
    public void updateIpDeviceInfo(QvDevice newDevice, boolean correctParam, LoadListener<QvDevice> callback) {
        if (newDevice.getChannelNum() <= 0) {
            newDevice.setChannelNum(1);
        }
        QvDeviceBean deviceBean = QvDeviceBean_Table.query(newDevice.getUmid(), 5);
        if (deviceBean == null) {
            LogUtil.e("not found local ip device: " + newDevice.getUmid());
            if (callback != null) {
                callback.onResult(new QvResult<>(-10006));
            }
            return;
        }
        String deviceUid = newDevice.getUmid();
        boolean isNeedCorrectParam = correctParam && isNeedCorrectDeviceParam(deviceBean, newDevice);
        int aspPort = newDevice.getHttpPort();
        int httpsPort = newDevice.getHttpsPort();
        newDevice.setCgiType(-1);
        newDevice.setUseOldApi(false);
        newDevice.setCgiScheme(-1);
        newDevice.setCgiPort(newDevice.getCgiScheme() == 0 ? aspPort : httpsPort);
        deviceBean.setName(newDevice.getDevName());
        deviceBean.setUserName(newDevice.getUsername());
        deviceBean.setPassword(newDevice.getPassword());
        deviceBean.setAuthCode(newDevice.getAuthCode());
        deviceBean.setStreamPort(newDevice.getPort());
        deviceBean.setCgiPort(newDevice.getCgiPort());
        deviceBean.setIntValue1(aspPort);
        deviceBean.setIntValue2(httpsPort);
        deviceBean.setChannelNum(newDevice.getChannelNum());
        deviceBean.setAbilityInfo(newDevice.getTransparentBasedata());
        deviceBean.setStringValue1(newDevice.getIsSupportConfig());
        deviceBean.setStringValue2(newDevice.getIpAddUid());
        deviceBean.update();
        QvDevice device = QvVariates.getDirectDevice(deviceUid);
        if (device == null) {
            if (callback != null) {
                callback.onResult(new QvResult<>(-10006));
            }
            return;
        }
        device.setCgiType(-1);
        device.setUseOldApi(false);
        device.setCgiScheme(-1);
        device.setDevName(newDevice.getDevName());
        device.setUsername(newDevice.getUsername());
        device.setPassword(newDevice.getPassword());
        device.setAuthCode(newDevice.getAuthCode());
        device.setPort(newDevice.getPort());
        device.setCgiPort(newDevice.getCgiPort());
        device.setHttpPort(newDevice.getHttpPort());
        device.setHttpsPort(newDevice.getHttpsPort());
        device.setChannelNum(newDevice.getChannelNum());
        // The channel list is rebuilt from the new count; with SUB_DEVICE_ALL, non-null attachment
        // info then replaces it.
        device.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(device));
        device.setIsSupportConfig(newDevice.getIsSupportConfig());
        device.setIpAddUid(newDevice.getIpAddUid());
        if (SDKConfig.SUB_DEVICE_ALL) {
            device.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(device));
            if (device.getQvDeviceAttachmentInfo() != null) {
                device.setChannelList(null);
            }
        }
        if (isNeedCorrectParam) {
            QvDeviceHelper.getInstance().correctDeviceParam(device, result -> {
                if (callback != null) {
                    callback.onResult(new QvResult<>(device));
                }
            });
        } else {
            SDKVariates.removeCheckedDevUid(newDevice.getUmid());
            if (callback != null) {
                callback.onResult(new QvResult<>(device));
            }
        }
    }

    // 能力信息缺失或连接参数有变化时需要重新校正设备参数
    private boolean isNeedCorrectDeviceParam(QvDeviceBean deviceBean, QvDevice device) {
        // Example: a stored stream port 34567 and a new port 34568 make this true even when
        // ability info is present and CGI scheme and type are known.
        return TextUtils.isEmpty(device.getTransparentBasedata()) || device.getCgiScheme() == -1
                || device.getCgiType() == 0 || !deviceBean.getUserName().equals(device.getUsername())
                || !deviceBean.getPassword().equals(device.getPassword()) || deviceBean.getStreamPort() != device.getPort()
                || deviceBean.getIntValue1() != device.getHttpPort() || deviceBean.getIntValue2() != device.getHttpsPort();
    }

    /**
     * Clamps the channel count to at least 1. In no-login mode the row with add type 1 is updated,
     * then memory, then the change listener is told and 0 reported, or -1 when no row exists. In
     * login mode the server decides, memory is updated on 0 and the listener is not notified.
     */
    public void updateHsDevice(QvDevice device, SimpleLoadListener listener) {
        if (device.getChannelNum() <= 0) {
            device.setChannelNum(1);
        }
        if (SDKConfig.isNoLoginMode()) {
            QvDeviceBean deviceBean = QvDeviceBean_Table.query(device.getUmid(), 1);
            if (deviceBean == null) {
                LogUtil.e("not found device: " + device.getUmid());
                listener.onResult(-1);
            } else {
                deviceBean.setModel(device.getModel());
                deviceBean.setAbilityInfo(device.getTransparentBasedata());
                deviceBean.setUserName(device.getUsername());
                deviceBean.setPassword(device.getPassword());
                deviceBean.setChannelNum(device.getChannelNum());
                deviceBean.update();
                updateLocalHsDevice(device);
                notifyDeviceInfoChange(device);
                listener.onResult(0);
            }
        } else {
            checkUser(listener, user -> {
                mQvAPI.updateHsDevice(device, ret -> {
                    if (ret == 0) {
                        updateLocalHsDevice(device);
                    }
                    listener.onResult(ret);
                });
            }, new int[]{0});
        }
    }

    /**
     * Copies only model, ability info, user and password; the channel list is rebuilt only when
     * the channel count differs, so existing channel data otherwise stays. Nothing happens if the
     * device is not in memory.
     */
    private void updateLocalHsDevice(QvDevice device) {
        QvDevice localDevice = QvVariates.getDirectDevice(device.getUmid());
        if (localDevice != null) {
            LogUtil.d("update sdk device info: " + device.getUmid());
            localDevice.setModel(device.getModel());
            localDevice.setTransparentBasedata(device.getTransparentBasedata());
            localDevice.setUsername(device.getUsername());
            localDevice.setPassword(device.getPassword());
            if (localDevice.getChannelNum() != device.getChannelNum()) {
                localDevice.setChannelNum(device.getChannelNum());
                localDevice.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(localDevice));
            }
        }
    }

    public void setAlarmStatus(final String umid, QvAlarmStatus status, final SimpleLoadListener loadListener) {
        setAlarmStatus(umid, null, status, loadListener);
    }

    /**
     * Lt devices in no-login mode go through the compat manager; every other device goes through
     * the alarm API. eventType may be null, as the three-argument form passes.
     */
    public void setAlarmStatus(final String umid, final Integer eventType, QvAlarmStatus status, final SimpleLoadListener loadListener) {
        checkDevice(umid, loadListener, (api, device, checkBack) -> {
            if (device.isLtDevice() && SDKConfig.isNoLoginMode()) {
                SDKVariates.getCompatManager2().setAlarmStatus(device, device.isShareDevice(), eventType, status, loadListener);
            } else {
                mQvAlarmAPI.setAlarmStatus(device, device.isShareDevice(), eventType, status, loadListener);
            }
        });
    }

    public void getAlarmStatus(final String umid, final LoadListener<QvAlarmStatus> loadListener) {
        getAlarmStatus(umid, null, loadListener);
    }

    /**
     * Same routing as setAlarmStatus, but the alarm API receives the uid rather than the device
     * object.
     */
    public void getAlarmStatus(final String umid, final Integer eventType, final LoadListener<QvAlarmStatus> loadListener) {
        checkDevice(umid, loadListener, (api, device, checkBack) -> {
            if (device.isLtDevice() && SDKConfig.isNoLoginMode()) {
                SDKVariates.getCompatManager2().getAlarmStatus(device, device.isShareDevice(), eventType, loadListener);
            } else {
                mQvAlarmAPI.getAlarmStatus(umid, device.isShareDevice(), eventType, loadListener);
            }
        });
    }

    /**
     * In compat mode, items of cloud type 3 are deleted locally by alarm id and the rest on the
     * server by id. The server runs first, and the local delete follows only when it returned 0
     * and local items exist; otherwise the server result is reported. With no server items the
     * local delete runs directly, even for an empty list. Outside compat mode every id goes to the
     * server.
     */
    public void deleteAlarmRecordEx(List<QvAlarmMsgItem> list, SimpleLoadListener listener) {
        if (SDKVariates.getCompatManager2().isCompat()) {
            List<String> serviceList = new ArrayList<>();
            List<String> localList = new ArrayList<>();
            for (QvAlarmMsgItem item : list) {
                if (item.getCloudType() == 3) {
                    localList.add(item.getAlarmId());
                } else {
                    serviceList.add(item.getId());
                }
            }
            if (!serviceList.isEmpty()) {
                deleteAlarmRecordFromService(serviceList, result -> {
                    if (result == 0 && !localList.isEmpty()) {
                        SDKVariates.getCompatManager2().deleteAlarmRecord(localList, listener);
                    } else {
                        listener.onResult(result);
                    }
                });
            } else {
                SDKVariates.getCompatManager2().deleteAlarmRecord(localList, listener);
            }
        } else {
            List<String> ids = new ArrayList<>(list.size());
            for (QvAlarmMsgItem item : list) {
                ids.add(item.getId());
            }
            deleteAlarmRecordFromService(ids, listener);
        }
    }

    /**
     * In compat mode a server result of -10014 counts as success and becomes 0, so a mixed batch
     * still goes on to its local part.
     */
    private void deleteAlarmRecordFromService(List<String> ids, SimpleLoadListener listener) {
        if (SDKVariates.getCompatManager2().isCompat()) {
            SimpleLoadListener callback = result -> {
                if (result == 0 || result == -10014) {
                    listener.onResult(0);
                } else {
                    listener.onResult(result);
                }
            };
            checkUser(callback, qvUser -> mQvAlarmAPI.deleteAlarmRecord(ids, callback), new int[0]);
        } else {
            checkUser(listener, qvUser -> mQvAlarmAPI.deleteAlarmRecord(ids, listener), new int[0]);
        }
    }

    /**
     * Goes straight to the alarm API without the compat split or the -10014 mapping.
     */
    public void deleteAlarmRecord(List<String> ids, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> mQvAlarmAPI.deleteAlarmRecord(ids, callback), new int[0]);
    }

    /**
     * Passes empty strings for client id, start and end.
     */
    public void deleteAllAlarmRecord(SimpleLoadListener callback) {
        deleteAllAlarmRecord("", "", "", callback);
    }

    /**
     * Passes null for subDeviceId and eventType.
     */
    public void deleteAllAlarmRecord(String cid, String start, String end, SimpleLoadListener callback) {
        deleteAllAlarmRecord(cid, null, null, start, end, callback);
    }

    /**
     * In compat mode a server result of 0 or -10014 starts the compat manager's delete, whose
     * result is reported; other server codes are reported as they are. Outside compat mode the
     * server result is final.
     */
    public void deleteAllAlarmRecord(AlarmListDelReqContent alarmListDelReqContent, SimpleLoadListener listener) {
        SimpleLoadListener callback = result -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (result == 0 || result == -10014) {
                    SDKVariates.getCompatManager2().deleteAllAlarmRecord(alarmListDelReqContent, listener);
                } else {
                    listener.onResult(result);
                }
            } else {
                listener.onResult(result);
            }
        };
        checkUser(callback, qvUser ->
                        mQvAlarmAPI.deleteAllAlarmRecord(alarmListDelReqContent, callback),
                new int[0]);
    }

    /**
     * Same pattern, but the compat manager's delete receives only client id and times, not sub
     * device id or event type.
     */
    public void deleteAllAlarmRecord(String cid, String subDeviceId, String eventType, String start, String end,
                                     SimpleLoadListener listener) {
        SimpleLoadListener callback = result -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (result == 0 || result == -10014) {
                    SDKVariates.getCompatManager2().deleteAllAlarmRecord(cid, start, end, listener);
                } else {
                    listener.onResult(result);
                }
            } else {
                listener.onResult(result);
            }
        };
        checkUser(callback, qvUser ->
                        mQvAlarmAPI.deleteAllAlarmRecord(cid, subDeviceId, eventType, start, end, callback),
                new int[0]);
    }

    /**
     * Same pattern, with eventType passed to both the server and the compat manager.
     */
    public void deleteAllAlarmRecord(String cid, String start, String end, Integer eventType, SimpleLoadListener listener) {
        SimpleLoadListener callback = result -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (result == 0 || result == -10014) {
                    SDKVariates.getCompatManager2().deleteAllAlarmRecord(cid, start, end, eventType, listener);
                } else {
                    listener.onResult(result);
                }
            } else {
                listener.onResult(result);
            }
        };
        checkUser(callback, qvUser ->
                        mQvAlarmAPI.deleteAllAlarmRecord(cid, start, end, eventType, callback),
                new int[0]);
    }

    /**
     * In compat mode the cloud type 3 records are removed from the caller's list itself, leaving
     * it with only server records. The server update runs first and the local update follows only
     * on 0 with local records; otherwise the server result is reported.
     */
    public void setAlarmRecordState(int state, List<AlarmSetRecordStateReqContent.Record> list, SimpleLoadListener listener) {
        if (SDKVariates.getCompatManager2().isCompat()) {
            List<AlarmSetRecordStateReqContent.Record> localList = new ArrayList<>();
            ListIterator<AlarmSetRecordStateReqContent.Record> iterator = list.listIterator();
            while (iterator.hasNext()) {
                AlarmSetRecordStateReqContent.Record record = iterator.next();
                if (record.getCloudType() == 3) {
                    localList.add(record);
                    iterator.remove();
                }
            }
            if (!list.isEmpty()) {
                setServiceAlarmRecordState(state, list, result -> {
                    if (result == 0 && !localList.isEmpty()) {
                        SDKVariates.getCompatManager2().setAlarmRecordState(state, localList, listener);
                    } else {
                        listener.onResult(result);
                    }
                });
            } else {
                // With only local records the server is skipped.
                SDKVariates.getCompatManager2().setAlarmRecordState(state, localList, listener);
            }
        } else {
            setServiceAlarmRecordState(state, list, listener);
        }
    }

    /**
     * Uses the same -10014-to-0 mapping as deleteAlarmRecordFromService in compat mode.
     */
    private void setServiceAlarmRecordState(int state, List<AlarmSetRecordStateReqContent.Record> list, SimpleLoadListener listener) {
        if (SDKVariates.getCompatManager2().isCompat()) {
            SimpleLoadListener callback = result -> {
                if (result == 0 || result == -10014) {
                    listener.onResult(0);
                } else {
                    listener.onResult(result);
                }
            };
            checkUser(callback, qvUser -> {
                mQvAlarmAPI.setAlarmRecordState(state, list, callback);
            }, new int[0]);
        } else {
            checkUser(listener, qvUser -> {
                mQvAlarmAPI.setAlarmRecordState(state, list, listener);
            }, new int[0]);
        }
    }

    /**
     * Same server-first order as the list form, but the one content object carries the records to
     * both the server and the compat manager.
     */
    public void setAlarmRecordState(AlarmSetRecordStateReqContent content, SimpleLoadListener listener) {
        if (SDKVariates.getCompatManager2().isCompat()) {
            List<AlarmSetRecordStateReqContent.Record> localList = new ArrayList<>();
            // This removes cloud type 3 records from the list inside content itself, so content
            // holds only server records until the local update.
            ListIterator<AlarmSetRecordStateReqContent.Record> iterator = content.getRecordList().listIterator();
            while (iterator.hasNext()) {
                AlarmSetRecordStateReqContent.Record record = iterator.next();
                if (record.getCloudType() == 3) {
                    localList.add(record);
                    iterator.remove();
                }
            }
            if (!content.getRecordList().isEmpty()) {
                setServiceAlarmRecordState(content, result -> {
                    if (result == 0 && !localList.isEmpty()) {
                        // Reusing content means the caller's object holds only the local records
                        // once this path runs.
                        content.getRecordList().clear();
                        content.getRecordList().addAll(localList);
                        SDKVariates.getCompatManager2().setAlarmRecordState(content, listener);
                    } else {
                        listener.onResult(result);
                    }
                });
            } else {
                // The split emptied the list, so adding the local records back leaves exactly
                // those.
                content.getRecordList().addAll(localList);
                SDKVariates.getCompatManager2().setAlarmRecordState(content, listener);
            }
        } else {
            setServiceAlarmRecordState(content, listener);
        }
    }

    private void setServiceAlarmRecordState(AlarmSetRecordStateReqContent content, SimpleLoadListener listener) {
        if (SDKVariates.getCompatManager2().isCompat()) {
            SimpleLoadListener callback = result -> {
                if (result == 0 || result == -10014) {
                    listener.onResult(0);
                } else {
                    listener.onResult(result);
                }
            };
            checkUser(callback, qvUser -> {
                mQvAlarmAPI.setAlarmRecordState(content, callback);
            }, new int[0]);
        } else {
            checkUser(listener, qvUser -> {
                mQvAlarmAPI.setAlarmRecordState(content, listener);
            }, new int[0]);
        }
    }

    /**
     * Both open-status calls go to the alarm API without checkUser.
     */
    public void settingAlarmDeviceOpenStatus(AlarmQueryDeviceContent alarmQueryDeviceContent, LoadListener<Integer> loadListener) {
        mQvAlarmAPI.settingAlarmDeviceStatus(alarmQueryDeviceContent, loadListener);
    }

    public void queryAlarmDeviceOpenStatus(AlarmQueryDeviceContent alarmQueryDeviceContent, LoadListener<QvAlarmQueryDeviceConfig> loadListener) {
        mQvAlarmAPI.queryAlarmDeviceStatus(alarmQueryDeviceContent, loadListener);
    }

    public void getAlarmList(String cid, int pageSize, int rowCount, String startTime, String endTime, String alarmType, LoadListener<QvAlarmMsg> callback) {
        // With null in two places this resolves to the overload whose sixth parameter is a String
        // event type, so subDeviceId and eventType are both null.
        getAlarmList(cid, pageSize, rowCount, startTime, null, null, endTime, alarmType, callback);
    }

    public void getAlarmList(String cid, int pageSize, int rowCount, String startTime, String endTime, String alarmType, Integer eventType, LoadListener<QvAlarmMsg> callback) {
        // With null in the fifth position this resolves to the overload taking an Integer
        // eventType, with subDeviceId null.
        getAlarmList(cid, pageSize, rowCount, startTime, null, endTime, alarmType, eventType, callback);
    }

    /**
     * In compat mode a successful server list goes through the compat manager's handleAlarmList;
     * -10014 is replaced by an empty list with max id "1" and handled the same way. Other
     * failures, and every result outside compat mode, reach callback unchanged. handleAlarmList
     * does not receive subDeviceId or eventType.
     */
    public void getAlarmList(String cid, int pageSize, int rowCount, String startTime, String subDeviceId, String endTime,
                             String alarmType, Integer eventType, LoadListener<QvAlarmMsg> callback) {
        LoadListener<QvAlarmMsg> listener = result -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (result.retSuccess()) {
                    SDKVariates.getCompatManager2().handleAlarmList(cid, pageSize, rowCount, startTime, endTime, alarmType, result.getResult(), callback);
                } else if (result.getCode() == -10014) {
                    QvAlarmMsg msg = new QvAlarmMsg();
                    msg.setList(new ArrayList<>());
                    msg.setMaxId("1");
                    SDKVariates.getCompatManager2().handleAlarmList(cid, pageSize, rowCount, startTime, endTime, alarmType, msg, callback);
                } else {
                    callback.onResult(result);
                }
            } else {
                callback.onResult(result);
            }
        };
        checkUser(listener, user -> mQvAlarmAPI.getAlarmList(cid, pageSize, rowCount, startTime, subDeviceId,
                endTime, alarmType, eventType, listener), new int[0]);
    }

    /**
     * Same compat handling as the Integer eventType form; here eventType is a String passed only
     * to the server.
     */
    public void getAlarmList(String cid, int pageSize, int rowCount, String startTime, String subDeviceId, String eventType,
                             String endTime, String alarmType, LoadListener<QvAlarmMsg> callback) {
        LoadListener<QvAlarmMsg> listener = result -> {
            if (SDKVariates.getCompatManager2().isCompat()) {
                if (result.retSuccess()) {
                    SDKVariates.getCompatManager2().handleAlarmList(cid, pageSize, rowCount, startTime, endTime, alarmType, result.getResult(), callback);
                } else if (result.getCode() == -10014) {
                    QvAlarmMsg msg = new QvAlarmMsg();
                    msg.setList(new ArrayList<>());
                    msg.setMaxId("1");
                    SDKVariates.getCompatManager2().handleAlarmList(cid, pageSize, rowCount, startTime, endTime, alarmType, msg, callback);
                } else {
                    callback.onResult(result);
                }
            } else {
                callback.onResult(result);
            }
        };
        checkUser(listener, user -> mQvAlarmAPI.getAlarmList(cid, pageSize, rowCount, startTime, subDeviceId,
                eventType, endTime, alarmType, listener), new int[0]);
    }

    /**
     * The list-based forms skip compat handling and pass the caller's listener straight to the
     * alarm API.
     */
    public void getAlarmList(String cid, int pageSize, int rowCount, List<String> alarmTypes, List<String> subDeviceIds,
                             String startTime, String endTime, Integer eventType, LoadListener<QvAlarmMsg> callback) {
        checkUser(callback, user -> mQvAlarmAPI.getAlarmList(cid, pageSize, rowCount, alarmTypes, subDeviceIds,
                startTime, endTime, eventType, callback), new int[0]);
    }

    public void getAlarmList(String cid, int pageSize, int rowCount, List<String> alarmTypes, List<String> subDeviceIds,
                             String startTime, String endTime, LoadListener<QvAlarmMsg> callback) {
        checkUser(callback, user -> mQvAlarmAPI.getAlarmList(cid, pageSize, rowCount, alarmTypes, subDeviceIds,
                startTime, endTime, callback), new int[0]);
    }

    public void getAlarmList(String cid, int pageSize, int rowCount, List<String> alarmTypes, List<String> subDeviceIds,
                             String startTime, String endTime, Integer eventType, List<String> channelIds,
                             LoadListener<QvAlarmMsg> callback) {
        checkUser(callback, user -> mQvAlarmAPI.getAlarmList(cid, pageSize, rowCount, alarmTypes, subDeviceIds,
                startTime, endTime, eventType, channelIds, callback), new int[0]);
    }

    public void getAlarmList(AlarmListQueryReqContent alarmListQueryReqContent, LoadListener<QvAlarmMsg> listener) {
        checkUser(listener, user -> mQvAlarmAPI.getAlarmList(alarmListQueryReqContent, listener), new int[0]);
    }

    public void getAlarmPushTime(LoadListener<List<String>> callback) {
        checkUser(callback, qvUser -> mQvAlarmAPI.getAlarmPushTime(callback), new int[0]);
    }

    public void setAlarmPushTime(String start, String end, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> mQvAlarmAPI.setAlarmPushTime(start, end, callback), new int[0]);
    }

    public void getAlarmPushResState(LoadListener<QvAlarmPushStateInfo> callback) {
        checkUser(callback, qvUser -> mQvAlarmAPI.getAlarmPushResState(callback), new int[0]);
    }

    public void setAlarmPushResState(QvAlarmPushStateInfo pushStateInfo, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> mQvAlarmAPI.setAlarmPushResState(pushStateInfo, callback),
                new int[0]);
    }

    public void setAlarmReadList(List<String> resIds, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> mQvAlarmAPI.setAlarmReadList(resIds, callback), new int[0]);
    }

    public void getAlarmPushConfig(LoadListener<AlarmPushResStateResp> callback) {
        checkUser(callback, qvUser -> mQvAlarmAPI.getAlarmPushConfig(callback), new int[0]);
    }

    public void setAlarmPushConfig(AlarmSetPushConfig setPushConfig, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> mQvAlarmAPI.setAlarmPushConfig(setPushConfig, callback),
                new int[0]);
    }

    public void getDeviceUnreadRecord(int rowCount, Integer eventType, LoadListener<QvAlarmMsg> callback) {
        checkUser(callback, qvUser -> mQvAlarmAPI.getDeviceUnreadRecord(rowCount, eventType, callback),
                new int[0]);
    }

    /**
     * Does nothing when no listener is set; the listener runs on the caller's thread.
     */
    public void notifyDeviceInfoChange(QvDevice device) {
        if (mDeviceInfoChangeListener != null) {
            mDeviceInfoChangeListener.onChange(device);
        }
    }

    public void bindDevice(final String umid, String devName, String authCode,
                           LoadListener<QvDevice> callback) {
        bindDevice(umid, devName, authCode, "", callback);
    }

    /**
     * On 0 the returned device is set to cloud type 1 and fromShare 0, added to memory and
     * subscribed for shadow updates before the callback runs.
     */
    public void bindDevice(final String umid, String devName, String authCode, String resetCode,
                           final LoadListener<QvDevice> callback) {
        mQvAPI.bindDevice(umid, devName, authCode, resetCode, result -> {
            if (result.getCode() == 0) {
                result.getResult().setCloudType(1);
                result.getResult().setFromShare(0);
                QvDevice device = result.getResult();
                QvVariates.addDevice(device);
                QvShadowHelper.INSTANCE.subscribeDeviceShadow(device);
            }
            callback.onResult(result);
        });
    }

    /**
     * Looks only in memory; returns null for a device not loaded there.
     */
    public QvDevice getDevice(String uid) {
        return QvVariates.getDirectDevice(uid);
    }

    public QvDeviceAbility getDeviceAbility(QvDevice device) {
        return device.getQvDeviceAbility();
    }

    /**
     * The compat path passes type but not subDeviceId.
     */
    public void getSubDeviceAlarmStatus(String umid, final Integer type, String subDeviceId, LoadListener<QvAlarmStatus> listener) {
        checkDevice(umid, listener, (api, device, checkBack) -> {
            if (device.isLtDevice() && SDKConfig.isNoLoginMode()) {
                SDKVariates.getCompatManager2().getAlarmStatus(device, device.isShareDevice(), type, listener);
            } else {
                mQvAlarmAPI.getSubDeviceAlarmStatus(umid, device.isShareDevice(), type, subDeviceId, listener);
            }
        });
    }

    public void setSubDeviceAlarmStatus(String umid, final Integer type, String subDeviceId, QvAlarmStatus status, SimpleLoadListener listener) {
        checkDevice(umid, listener, (api, device, checkBack) -> {
            if (device.isLtDevice() && SDKConfig.isNoLoginMode()) {
                SDKVariates.getCompatManager2().setAlarmStatus(device, device.isShareDevice(), type, status, listener);
            } else {
                mQvAlarmAPI.setSubDeviceAlarmStatus(device, device.isShareDevice(), type, subDeviceId, status, listener);
            }
        });
    }

    public void setSubDeviceVisibility(String cid, List<QvDeviceAttachmentInfo.SubDevice> list, SimpleLoadListener callback) {
        checkUser(callback, user -> mQvAPI.setSubDeviceVisibility(cid, list, callback), new int[0]);
    }

    public void setUpdateToken(boolean state, SimpleLoadListener callback) {
        checkUser(callback, user -> {
            mQvAlarmAPI.setUpdateToken(state, callback);
        }, new int[0]);
    }

    public void linkIpsDevice(LinkDeviceReqContent content, SimpleLoadListener callback) {
        checkUser(callback, qvUser -> mQvAPI.linkIpsDevice(content, callback), new int[0]);
    }

    /**
     * Adapts a code-only listener: every result, success or error, is reduced to its code.
     */
    private void checkDevice(String uid, SimpleLoadListener callback, CheckCallBack checkCallBack) {
        checkDevice(uid, (LoadListener<Object>) result -> callback.onResult(result.getCode()), checkCallBack);
    }

    /**
     * Resolves the device through the two-argument checkDevice inherited from QvBaseSDK. On 0 with
     * a device, checkCallBack runs with QvDeviceSDK's device API and a retry callback that reports
     * count 0 and ignores retries; on 0 without a device it reports -10006; any other code is
     * passed on with no value.
     */
    private <T> void checkDevice(String uid, LoadListener<T> callback, CheckCallBack checkCallBack) {
        checkDevice(uid, result -> {
            if (result.getCode() == 0) {
                QvDevice device = result.getResult();
                if (device == null) {
                    callback.onResult(new QvResult<>(-10006, null));
                    return;
                }
                checkCallBack.onCheck(QvDeviceSDK.getInstance().getDeviceApi(device), device, new CheckCallBack.OnRetryCallBack() {
                    @Override
                    public int getCount() {
                        return 0;
                    }

                    @Override
                    public void onRetry(int count) {
                    }
                });
            } else {
                callback.onResult(new QvResult<>(result.getCode(), null));
            }
        });
    }

    /**
     * Receives shadow updates via setOnDeviceStatusChangeByShadow: onChange gets each state
     * change, onSubscribe the message list from a subscription.
     */
    public interface OnDeviceStatusChangeByShadowListener {
        void onChange(QvMqttDeviceShadowMessage message);

        void onSubscribe(List<QvMqttDeviceShadowMessage> messages);
    }

    /**
     * Called by notifyDeviceInfoChange and also registered with mQvAPI.
     */
    public interface OnDeviceInfoChangeListener {
        void onChange(QvDevice device);
    }

    /**
     * Registered with mQvAPI through setOnAccountDeletedListener.
     */
    public interface OnCheckAccountDeletedListener {
        void onDeleted();
    }

    /**
     * Registered with mQvAPI through setOnLicenseUnbindListener.
     */
    public interface OnCloudDoorbellInfoChangeListener {
        void onLicenseUnbind(String licenseId);

        void onEntranceDelete(String licenseId, String entranceId);
    }
}
