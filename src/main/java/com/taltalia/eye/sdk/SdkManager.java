/*
 * Singleton that starts the device SDK once per process. init sets up push, audio, storage paths,
 * server address and auth key on QvOpenSDK, starts it, then wires login, device preloading,
 * online-status and network listeners. The login itself runs later, from the SDK's init listener.
 * A main-looper Handler resends logins that return -10012 up to RETRY_MAX times, with the count
 * held in a static shared by every retry chain.
 */
package com.taltalia.eye.sdk;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.common.language.MultiLanguages;
import com.taltalia.core.QvCore;
import com.taltalia.core.R;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.event.GoogleVerityTipEvent;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.AlarmPushManager;
import com.taltalia.eye.push.PushHelper;
import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.processor.QvClientCoreProcessor;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvBase64;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvlib.util.QvMediaStoreUtil;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvweb.oauth.QvOAuthManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.webrtc.WebrtcAudio;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SdkManager {

    /**
     * Set true at the start of init, before any setup work, so a second call returns at once even
     * if the first one threw part way through.
     */
    public boolean initState = false;
    /**
     * Shared by every retry chain; it counts retries run by the handler and returns to 0 when init
     * runs or when the limit is hit.
     */
    public static int RETRY_COUNT = 0;
    public final static int RETRY_MAX = 3;
    public final static int RETRY_LOGIN = 100;
    private int checkTime = 0;
    // Retries the user login on network errors, up to RETRY_MAX times
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        private void handleUserLoginResult(String user, String pwd, int ret) {
            LogUtil.i("user login ret: " + ret);
            if (ret == -10012) {
                Message message = handler.obtainMessage();
                message.what = RETRY_LOGIN;
                message.obj = new String[]{user, pwd};
                handler.sendMessage(message);
            } else if (ret == 100101004) {
                AppVariate.isShowGoogleVerity = true;
            }
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String user = ((String[]) msg.obj)[0];
            String pwd = ((String[]) msg.obj)[1];
            if (what == RETRY_LOGIN) {
                if (RETRY_COUNT < RETRY_MAX) {
                    RETRY_COUNT++;
                    // Uses the same arguments as the first login in initLogin; a -10012 result
                    // queues another RETRY_LOGIN through this handler, where the counter is
                    // checked again.
                    UserHelper.getInstance().userLogin(user, pwd, false,
                            AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT ? 2 : 0, false,
                            ret -> {
                                LogUtil.i("retry user login ret: " + ret);
                                if (ret == -10012) {
                                    Message message = handler.obtainMessage();
                                    message.what = RETRY_LOGIN;
                                    message.obj = new String[]{user, pwd};
                                    handler.sendMessage(message);
                                }
                            });
                } else {
                    RETRY_COUNT = 0;
                }
            }
        }
    };

    private SdkManager() {

    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and Java class
     * initialisation makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final SdkManager instance = new SdkManager();
    }

    public static SdkManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init() {
        if (initState) return;
        // Reset here so a fresh init starts with the full RETRY_MAX budget.
        RETRY_COUNT = 0;
        initState = true;
        LogUtil.i("init sdk");
        QvDeviceListHelper.DEVICE_SHOW_DETAIL_SIZE = AppConfig.SHOW_DEVICE_INFO_SIZE;
        SDKConfig.SUPPORT_EXPAND_ALARM = true;
        QvBaseApp app = QvBaseApp.getInstance();

        PushHelper.InitPush(app);
        AlarmPushManager.getInstance().initialize(AppConfig.PUSH_MODE);

        QvCore.getInstance().setAudioParam(false, true, true);
        // The audio-save flag and its folder under filesDir/audio, the same folder
        // deleteThreeDaysAgoAudioFile prunes at the end of init.
        WebrtcAudio.r(SpUtil.getInstance().isSaveAudioFile(),
                QvBaseApp.getInstance().getFilesDir() + File.separator + "audio" + File.separator);
        WebrtcAudio.t(SpUtil.getInstance().getAudioTarget());

        QvOpenSDK.getInstance().setEncryptKey(QvEncryptKeyStoreUtil.get());
        SdkInitParam sdkInitParam = QvClientCoreProcessor.getInstance().getSdkInitParam();
        setDeviceOnlineStatusListener();

        QvMediaStoreUtil.setPath(app.getString(R.string.app_name));
        sdkInitParam.getAlbumPath();
        sdkInitParam.getVideoPath();

        // Thumbnails always live in internal storage; the picture and video roots below depend on
        // the Android version.
        String thumbnail = app.getFilesDir() + File.separator + "thumbnail" + File.separator;
        String picture;
        String video;
        // Below Android 10 (Q), paths sit under the SD card root in a folder named after the app.
        // On Android 10 they use the app-specific external Pictures and Movies dirs, and from
        // Android 11 (R) the internal files dir img and mov. The device thumbnail dir is always a
        // device_thumbnail subfolder of the picture root.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            picture = QvSystemUtil.getSdCardPath() + app.getString(R.string.app_name) + File.separator + "image" + File.separator;
            video = QvSystemUtil.getSdCardPath() + app.getString(R.string.app_name) + File.separator + "video" + File.separator;
            AppVariate.deviceThumbnailDir = QvSystemUtil.getSdCardPath() + app.getString(R.string.app_name) + File.separator + "image" + File.separator + "device_thumbnail" + File.separator;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            picture = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator;
            video = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator;
            AppVariate.deviceThumbnailDir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "device_thumbnail" + File.separator;
        } else {
            picture = app.getFilesDir() + File.separator + "img" + File.separator;
            video = app.getFilesDir() + File.separator + "mov" + File.separator;
            AppVariate.deviceThumbnailDir = app.getFilesDir() + File.separator + "img" + File.separator + "device_thumbnail" + File.separator;
        }
        AppVariate.setAlbumPath(picture);
        AppVariate.setVideoPath(video);
        AppVariate.presetPath = app.getFilesDir() + File.separator + "presetSnapShot" + File.separator;
        AppVariate.recordCachePath = app.getFilesDir().getAbsolutePath() + File.separatorChar + "record" + File.separator;
        AppVariate.channelThumbnailDir = app.getFilesDir().getAbsolutePath() + File.separator + "channel_thumbnail" + File.separator;
        AppVariate.qrCodeCachePath = app.getCacheDir() + File.separator + "qrcode" + File.separator;

        AppVariate.remoteVideoDownloadCachePath = QvSystemUtil.getInternalCachePath(app) + "download" + File.separator + "video" + File.separator;
        AppVariate.recordCachePath = app.getFilesDir().getAbsolutePath() + File.separatorChar + "record" + File.separator;

        // Only three folders are created here; the record, QR code and download caches are then
        // emptied, so each start begins without old cached files.
        QvFileUtils.mkdir(AppVariate.qrCodeCachePath);
        QvFileUtils.mkdir(AppVariate.deviceThumbnailDir);
        QvFileUtils.mkdir(AppVariate.remoteVideoDownloadCachePath);
        QvFileUtils.delAllFile(AppVariate.recordCachePath);
        QvFileUtils.delAllFile(AppVariate.qrCodeCachePath);
        QvFileUtils.delAllFile(AppVariate.remoteVideoDownloadCachePath);
        QvDevicePreConnectHelper.getInstance().clean();

        String oemId = SpUtil.getInstance().getServiceId();
        // The key is Base64 of oemId&appId&0, using the stored service id or AppConfig.QV_OEM_IDS
        // when none is stored; for example, stored id A and app id B give Base64 of "A&B&0".
        String key = QvBase64.encode(((TextUtils.isEmpty(oemId) ? AppConfig.QV_OEM_IDS : oemId) + "&" + AppConfig.QV_APP_ID + "&" + 0).getBytes());

        // A stored server address wins over AppConfig.QV_SERVER_ADDRESS, while the port is always
        // the configured one and is written back to preferences.
        String serverAddress = SpUtil.getInstance().getAppServiceIp();
        SpUtil.getInstance().setAppServicePort(AppConfig.QV_SERVER_PORT);
        int port = AppConfig.QV_SERVER_PORT;
        if (TextUtils.isEmpty(serverAddress)) {
            serverAddress = AppConfig.QV_SERVER_ADDRESS;
        }

        QvOpenSDK.getInstance().setEncryptKey(QvEncryptKeyStoreUtil.get());
        Locale locale = MultiLanguages.getAppLanguage(QvBaseApp.getInstance());
        // All settings are chained onto the SDK before start; the offered languages are fixed at
        // zh, en, es and fr, with the app locale's language as the current one.
        QvOpenSDK.getInstance()
                .setFilePath(picture, video, thumbnail)
                .setService(serverAddress, port)
                .setKey(key)
                .setAuthMode(AppVariate.getAuthMode())
                .setAuthVersionCode(2)
                .setP2PManager(QvP2PClientV2.getInstance())
                .setSupportLanguages("zh,en,es,fr", locale.getLanguage())
                .setLoginDirectShareMode(true);
        QvOpenSDK.getInstance().start(app);
        LogUtil.i("start");
        CrashReport.setUserId(app, SDKVariates.ALARM_CLIENT_ID);
        // initLogin runs after start and registers the init listener that performs the login;
        // preConnect and the network listener follow.
        initLogin();
        preConnect();
        setNetChangeListener();

        QvDeviceOsdInfo.supportFixSize = true;
        QvOAuthManager.getInstance().init();


        DownloadManager.INSTANCE.init();

        deleteThreeDaysAgoAudioFile();

        QvAuthManager.getInstance().setGoogleVerifyListener(googleVerityListener);
    }

    /**
     * Posts GoogleVerityTipEvent only for result 100101004; any other code is ignored.
     */
    SimpleLoadListener googleVerityListener = ret -> {
        if(ret == 100101004){
            EventBus.getDefault().post(new GoogleVerityTipEvent());
        }
    };

    /**
     * Deletes entries in filesDir/audio whose last-modified time is more than three days before
     * now. For example, at now = 1,000,000,000 ms the cutoff is 1,000,000,000 − 259,200,000 =
     * 740,800,000. Any exception is swallowed, so this cleanup cannot abort init.
     */
    private void deleteThreeDaysAgoAudioFile() {
        try {
            long threeDaysMillis = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3);

            File audioDir = new File(QvBaseApp.getInstance().getFilesDir() + File.separator + "audio");
            File[] files = audioDir.listFiles();

            // listFiles returns null when the folder does not exist yet, for example on a first
            // start before any audio was saved.
            if (files != null) {
                for (File file : files) {
                    if (file.lastModified() < threeDaysMillis) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * On the first run after a cover install, this may switch to auth mode 1 and migrates stored
     * account info once, guarded by the preference flag it clears.
     */
    public void initLogin() {
        if ((SpUtil.getInstance().isFirstCoverInstall())) {
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) AppVariate.setAuthMode(1);
            SpUtil.getInstance().setIsFirstCoverInstall(false);
            AppManager.getInstance().migrationAccountInfo();
        }

        // No-login mode marks the session logged in with an empty User before the SDK finishes
        // starting.
        if(AppVariate.isNoLoginMode()){
            AppVariate.setUser(new User());
            AppVariate.setIsLoginSuccess(true);
        }

        QvOpenSDK.getInstance().setInitListener(() -> {
            LogUtil.i("onComplete");
            // The body runs only while AppVariate.isInStart is true and clears it, so a second
            // completion in the same start only logs.
            if (!AppVariate.isInStart) {
                LogUtil.e("not in start");
                return;
            }
            AppVariate.isInStart = false;

            if (AppVariate.isNoLoginMode()) {
                UserHelper.getInstance().noLoginInit(false, ret -> LogUtil.i("no login ret: " + ret));
                return;
            }

            String user = AppInfo.getInstance().getAccount();
            String pwd = AppInfo.getInstance().getPassword();
            // Without a saved account, a saved password or the remember-password setting, no login
            // is tried: the device list is rebuilt from IP devices in the database, and a
            // login-change event is posted once it is loaded.
            if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd) || !SpUtil.getInstance().getRememberPwd()) {
                DeviceManager.clearDeviceList();
                DeviceManager.addDeviceList(AppDatabase.getIpDeviceInfoList());
                SdkDeviceCoreHelper.getInstance().initDeviceList(false,
                        ret -> sendLoginState(false));
            } else {
                // Only a -10012 result feeds the retry handler; other results are not acted on
                // here.
                UserHelper.getInstance().userLogin(user, pwd, false,
                        AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT ? 2 : 0, false,
                        ret -> {
                            if (ret == -10012) {
                                Message message = handler.obtainMessage();
                                message.what = RETRY_LOGIN;
                                message.obj = new String[]{user, pwd};
                                handler.sendMessage(message);
                            }
                        });
            }
        });
    }

    private void handleLoginResult(String user, String pwd, int ret) {
        LogUtil.i("user login ret: " + ret);
        if (ret == -10012) {
            Message message = handler.obtainMessage();
            message.what = RETRY_LOGIN;
            message.obj = new String[]{user, pwd};
            handler.sendMessage(message);
        } else if (ret == 100101004) {
            AppVariate.isShowGoogleVerity = true;
        }
    }

    /**
     * Replaces DeviceList.mList with every device in the database, doing the clear and addAll on
     * an io thread, then logs on the main thread once done.
     */
    private void preConnect() {
        LogUtil.i("preConnect");
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            List<Device> deviceList = AppDatabase.getDeviceAllInfoList();
            DeviceList.mList.clear();
            DeviceList.mList.addAll(deviceList);
            emitter.onNext(0);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        LogUtil.i("preConnect success");
                    }
                });
    }

    /**
     * The success flag is only logged; the posted MessageLoginChangeEvent carries no state.
     */
    private void sendLoginState(boolean success) {
        LogUtil.i("sendLoginState : " + success);
        EventBus.getDefault().post(new MessageLoginChangeEvent());
    }

    /**
     * Status updates for uids not in DeviceManager are dropped. For a known device the status is
     * stored; a P2P pre-connect starts when the device is P2P online, IP-added or server-bound,
     * and not battery powered. LAN-added devices seen online on the LAN are also recorded as LAN
     * connections.
     */
    private void setDeviceOnlineStatusListener() {
        QvCore.getInstance().addOnlineListener(status -> {
            String uId = status.getUid();
            Device device = DeviceManager.getDevice(uId);
            if (device == null) return;
            device.setStatus(status);
            if (status.isP2pOnline() && device.isIpOrBindToServer() && !device.isBatterDevice()) {
                QvDeviceSDK.getInstance().preConnect(uId);
            }
            if (device.isLanAddType() && status.isLanOnline()) {
                DeviceHelper.getInstance().setLanConnectDevice(device, status);
            }
        });
    }

    /**
     * Every network change is posted as MessageNetworkChange; a loss also posts
     * AlarmPushEvent(false).
     */
    private void setNetChangeListener() {
        QvOpenSDK.getInstance().setNetworkCallback(success -> {
            EventBus.getDefault().post(new MessageNetworkChange(success));
            if (!success) {
                EventBus.getDefault().post(new AlarmPushEvent(success));
            }
        });
    }

    public boolean isInitState() {
        return initState;
    }

    /**
     * Delegates straight to QvOpenSDK.reconnect, without checking initState.
     */
    public void reconnectP2p() {
        QvOpenSDK.getInstance().reconnect();
    }
}
