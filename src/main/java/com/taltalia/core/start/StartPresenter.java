/*
 * Decides when the start screen may move on. The constructor records login state, may run
 * visitor-mode init, sets the password gate, logs build and device info, and starts a Play update
 * check. start() either asks the view for a password or arms a 10-second fallback timer and tries
 * the gate, which opens once the login, password and storage-permission flags are all true.
 * startActivity runs its work at most once per presenter, from the gate or the timer, and ends by
 * telling the view whether the app has run before.
 */
package com.taltalia.core.start;

import static com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.common.base.App;
import com.taltalia.core.R;
import com.taltalia.eye.device.add.entity.DemoDevices;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.AppLogReportManager;
import com.taltalia.eye.publico.util.AppUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.version.AppVersionManager;
import com.taltalia.eye.sdk.core.helper.SdkClientCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

public class StartPresenter extends BasePresenter<StartContract.Model, StartContract.View> implements StartContract.Presenter {
    /**
     * Seconds before setTimeOut calls startActivity even if a gate flag is still false.
     */
    private static final int TIME_OUT = 10;

    /**
     * Set on the first pass through startActivity; later calls from the gate or the timer return
     * early.
     */
    private boolean isStart;
    private boolean isLogin;
    /**
     * Volatile so a write on one thread is seen by a read on another.
     */
    private volatile boolean isGetStoragePermission = false;
    /**
     * Starts true when no password prompt is due; otherwise only a matching checkPwd sets it.
     */
    public boolean isCheckPassword;
    private Disposable timeoutDisposable;

    public StartPresenter(StartContract.Model model, StartContract.View view) {
        super(model, view);
        isLogin = AppVariate.isLoginSuccess();
        // Runs only when visitor mode is supported and the stored auth mode is nonzero; its result
        // callback is ignored.
        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE && SpUtil.getInstance().getAppAuthMode() != 0) {
            UserHelper.getInstance().noLoginInit(false, code -> {
            });
        }

        isCheckPassword =!getM().isPwdProtect();
        initAppParam();
        detectUpgrade();
    }

    private void addDemoDevice() {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            AssetManager assetManager = QvBaseApp.getInstance().getAssets();
            DemoDevices demoDevices = null;
            try {
                // Runs on the io scheduler; an IOException leaves demoDevices null, the emitter is
                // never signalled and the success log below does not appear.
                InputStream inputStream = assetManager.open("demo/demo_device.json");
                InputStreamReader isr = new InputStreamReader(inputStream);
                demoDevices = new Gson().fromJson(isr, DemoDevices.class);
                isr.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (demoDevices == null) return;
            for (DemoDevices.DeviceListBean deviceListBean : demoDevices.getDeviceList()) {
                QvDeviceAddParam.Ip param = new QvDeviceAddParam.Ip(deviceListBean.getUid(), deviceListBean.getDeviceName(), deviceListBean.getDevUserName(), deviceListBean.getDevPassword(),
                        deviceListBean.getStreamPort(), deviceListBean.getHttpPort(), deviceListBean.getHttpsPort(), deviceListBean.getChannelNum(), false, 0, -1, true);
                QvOpenSDK.getInstance().addDevice(param, result -> {
                    // Only successful adds are registered with DeviceManager; a failed add is
                    // dropped without retry.
                    if (result.retSuccess()) {
                        DeviceManager.addIpDevice(result.getResult());
                    }
                });
            }
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        LogUtil.i("add demo devices success");
                    }
                });
    }

    private boolean checkStartParam() {
        // All three must hold; a logged-in user past the password check but without storage
        // permission waits for the timer instead.
        return isLogin && isCheckPassword && isGetStoragePermission;
    }

    private void initAppParam() {
        //application的build time
        String buildTime = QvTimeUtils.milliseconds2String(App.Companion.getInstances().getAppInfo().getBuildTime());
        LogUtil.i("qualvision", QvBaseApp.getInstance().getString(R.string.app_name) + "--app version = " + AppUtils.getAppVersionName(QvBaseApp.getInstance())
                + ",build time = " + buildTime + ",device brand = " + Build.BRAND + ",phone model = " + Build.MODEL + ",android version = " + Build.VERSION.RELEASE
                + ",android sdk = " + Build.VERSION.SDK_INT);
        openSdkLog();
        SpUtil.getInstance().setIsLogin(isLogin);

        NotificationManager manager = (NotificationManager) QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (AppVariate.isFirstStart && manager != null) {
            manager.cancelAll();
        }
    }

    private void openSdkLog() {
        if (!AppVariate.IS_OPEN_SDK_LOG) {
            AppVariate.IS_OPEN_SDK_LOG = true;
            //打开sdk日志
            LogUtil.i("qualvision", "open sdk log");
            SdkClientCoreHelper.getInstance().setSdkLogSwitch(true);
        }
    }

    private void setTimeOut() {
        // A timer whose handle is held and not disposed is kept, so start() does not schedule a
        // second timeout while one is pending.
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) return;
        //10秒后跳转
        Observable.timer(TIME_OUT, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the handle so onDestroy can cancel the timer and the guard above
                        // can see it is pending.
                        timeoutDisposable = d;
                    }

                    @Override
                    public void onNext(Long l) {
                        // Skips navigation if the presenter was detached before the timer fired.
                        if (getM() == null || getV() == null) return;
                        startActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void startActivity() {
        // Runs on every call, ahead of the attach and isStart guards, so it repeats when both the
        // gate and the timer reach here.
        AppLogReportManager.getInstance().check();
        if (!isViewAttached()) return;
        if (isStart) {
            return;
        }
        // Set before the work below so whichever caller comes second, gate or timer, returns at
        // the check above.
        isStart = true;
        //check版本
        AppVersionManager.getInstance().getVersion();
        // The flag is stored as soon as the background job is scheduled, so later launches skip
        // demo devices whatever that job's outcome.
        if (AppConfig.IS_SUPPORT_DEMO_DEVICE && !SpUtil.getInstance().isAddDemoDevice()) {
            addDemoDevice();
            SpUtil.getInstance().setAddDemoDevice(true);
        }
        // Passes isAppIsStarted, true when the skip-guide flag is unset, for the view to act on.
        getV().showLoadingComplete(getM().isAppIsStarted());
    }

    @Override
    public boolean checkPwd(String pwd) {
        // A mismatch leaves the password gate closed and returns false without calling start.
        if (!SpUtil.getInstance().getPasswordProtectNumber().equals(pwd)) return false;
        isCheckPassword = true;
        // Re-enters start now that the gate is open, which arms the timer and may proceed at once.
        start();
        return true;
    }

    protected void detectUpgrade() {
        //检查 google play 更新
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getContext());
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Stores true only when an update is available and the immediate flow is allowed; until a
        // listener runs, the earlier stored value stays.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo ->
                SpUtil.getInstance().setIsNeedUpdate(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)));
        appUpdateInfoTask.addOnFailureListener(e -> SpUtil.getInstance().setIsNeedUpdate(false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending timeout so it cannot call startActivity after the presenter is
        // destroyed.
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
    }

    @Override
    public void onLoginStateChange(boolean isLoginSuccess) {
        isLogin = true;
        if (checkStartParam()) {
            startActivity();
        }
    }

    @Override
    public void setGetStoragePermission(boolean isGetStoragePermission) {
        // Only records the flag; the gate is not re-checked here, so progress waits for the next
        // start, login change or the timer.
        this.isGetStoragePermission = isGetStoragePermission;
    }

    @Override
    public void start() {
        // Without a passed password check the view is asked for input and no timer is armed.
        if (!isCheckPassword) {
            getV().showpass();
            return;
        }
        // A timer is scheduled only on the first call, and the isStart guard stops the timer
        // and the gate from acting twice.
        setTimeOut();
        if (checkStartParam()) {
            startActivity();
        }
    }
}
