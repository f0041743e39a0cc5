/*
 * Runs AP-mode Wi-Fi configuration of a device. While the phone is on the device's hotspot it
 * sends the router credentials through the model, moves the phone back to the target network,
 * waits for the device to come online, then binds it by LAN or P2P. configStart picks one of three
 * entry points from needConfigDevice and deviceIsOnline, so a retry resumes at the first
 * unfinished step. A 150-second countdown runs alongside and fails the attempt at zero.
 * setConfigFail stops the countdown, then configStop clears subscriptions and the Wi-Fi binding.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import android.content.Context;

import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddApWifiSetContract;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvCountDownUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvlib.util.QvWifiUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.userauth.DownChannelManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import static com.taltalia.eye.device.net.config.ui.contract.DeviceAddApWifiSetContract.CONFIG_STATUS_BIND_DEVICE;
import static com.taltalia.eye.device.net.config.ui.contract.DeviceAddApWifiSetContract.CONFIG_STATUS_CONNECT_DEVICE;
import static com.taltalia.eye.device.net.config.ui.contract.DeviceAddApWifiSetContract.CONFIG_STATUS_FAIL;
import static com.taltalia.eye.device.net.config.ui.contract.DeviceAddApWifiSetContract.CONFIG_STATUS_SEND_DATA;
import static com.taltalia.eye.device.net.config.ui.contract.DeviceAddApWifiSetContract.CONFIG_STATUS_WAIT_DEVICE_ONLINE;
import static com.taltalia.eye.device.net.config.ui.contract.DeviceAddApWifiSetContract.CONFIG_STATUS_WAIT_DEVICE_ONLINE_TIME_OUT;

public class DeviceAddAPWifiSetPresenter extends BaseDeviceAddPresenter<DeviceAddApWifiSetContract.Model, DeviceAddApWifiSetContract.View>
        implements DeviceAddApWifiSetContract.Presenter {
    // 配网倒计时（秒）
    private static final int CONFIG_TIME_OUT = 150;

    /**
     * Holds the last status given to showStatus. retry reads it, and the starting 0 matches no
     * status constant, so retry does nothing before a first failure or timeout.
     */
    private int configStatus = 0;
    private QvCountDownUtil countDownUtil;
    /**
     * Stays true until the model's setWifi emits. Once false, configStart skips the hotspot and
     * credential steps.
     */
    private boolean needConfigDevice = true;
    /**
     * Set by dealWithDeviceOnline. It decides between the wait-online branch and the bind branch
     * of configStart.
     */
    private boolean deviceIsOnline = false;
    /**
     * True from configStart until configStop. bindDevice returns early while it is false.
     */
    private boolean isConfig = false;
    /**
     * Set after the credentials are sent. When true, configStop resets the LAN search time.
     */
    private boolean supportLanAdd = false;
    /**
     * Holds only the credential pipeline, apart from the base mDisposable. It is cleared before
     * each new pipeline, in configStop and in onDestroy.
     */
    private final CompositeDisposable disposableWifiConfig = new CompositeDisposable();
    /**
     * Handle to the current P2P bind, stopped before it is replaced, when the countdown is
     * switched off and on destroy.
     */
    private QvObservable qvObservable;

    private void showStatus(int status) {
        showStatus(false, status);
    }

    /**
     * The status is recorded even when no view is attached, so retry still sees it. The view call
     * is posted to the main thread because showStatus is also reached from the io scheduler in the
     * pipeline.
     */
    private void showStatus(boolean isStart, int status) {
        configStatus = status;
        if (isViewAttached()) {
            QvRxJavaUtils.CallInMainThread(() -> getV().showConfigStatus(isStart, status));
        }
    }

    public DeviceAddAPWifiSetPresenter(DeviceAddApWifiSetContract.Model model, DeviceAddApWifiSetContract.View view, Context mContext) {
        super(model, view);
        this.mContext = mContext;
    }

    /**
     * Starts a P2P bind only while a view is attached and configuration is active. Result 0 ends
     * configuration and shows success; any other result goes through setConfigFail and shows the
     * result.
     */
    private void bindDevice() {
        LogUtil.i("bindDevice");
        if (!isViewAttached()) {
            return;
        }
        // 没有配网 不用走绑定流程
        if (!isConfig) {
            return;
        }

        // Stopping the previous bind first keeps two P2P binds from reporting to the same view.
        if (qvObservable != null) {
            qvObservable.stop();
        }
        qvObservable = new QvObservable();
        DeviceAddHelper.getInstance().bindDeviceWithP2P(getDeviceAddInfo(), qvObservable, result -> {
            if (result == 0) {
                configStop();
                getV().showConfigSuccess();
            } else {
                setConfigFail();
                getV().showResult(result);
            }
        });
    }

    /**
     * Starting reuses one QvCountDownUtil and resets it to 150 seconds. Stopping releases it and
     * also stops any pending P2P bind.
     */
    private void countDownSwitch(boolean isStart) {
        LogUtil.i("countDownSwitch: " + isStart);
        if (isStart) {
            if (countDownUtil == null) {
                countDownUtil = new QvCountDownUtil();
            }
            // The full 150 is shown at once so the view does not wait for the first tick.
            getV().showCountdownInfo(CONFIG_TIME_OUT);
            countDownUtil.setTimeOut(CONFIG_TIME_OUT);
            countDownUtil.setListener(new QvCountDownUtil.Listener() {
                @Override
                public void onCount(int count) {
                    // At zero the attempt is failed before the view check below, so it fails even
                    // with no view attached.
                    if (count == 0) {
                        setConfigFail();
                    }
                    // Without a view the countdown stops itself, which stops any pending P2P bind.
                    if (!isViewAttached()) {
                        countDownSwitch(false);
                        return;
                    }
                    // At 61 seconds left, that is 89 seconds after start, an always-online device
                    // is treated as online with state 0, which takes the default bind branch.
                    if (count == 61) {
                        //一直在线设备，配网成功后有可能不会推送true状态，这里直接按在线处理
                        if (DeviceAddHelper.getInstance().isAlwaysOnline()) {
                            dealWithDeviceOnline(0);
                        }
                    }

                    // The down-channel indicator is refreshed only below 110, that is from 40
                    // seconds after start (150 - 110 = 40).
                    if (count < 110) {
                        getV().showOrHideNetError(!DownChannelManager.getInstance().isConnected());
                    }
                    // At zero the view gets the timeout status instead of a count, which lets
                    // retry restart.
                    if (count > 0) {
                        getV().showCountdownInfo(count);
                    } else {
                        showStatus(CONFIG_STATUS_WAIT_DEVICE_ONLINE_TIME_OUT);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
            countDownUtil.start();
        } else {
            if (countDownUtil != null) {
                countDownUtil.release();
            }
            if (qvObservable != null) {
                qvObservable.stop();
            }
        }
    }

    /**
     * 设备在上线后的操作
     * @param onlineState 在线状态
     */
    private void dealWithDeviceOnline(int onlineState) {
        // Called with the result of the online query, with 0 from the countdown and with 2 for the
        // password initialization type.
        LogUtil.i("dealWithDeviceOnline: " + onlineState);
        // The flag is set before the view check, so a later configStart goes to the bind branch
        // even if the view was gone here.
        deviceIsOnline = true;
        if (!isViewAttached()) {
            return;
        }

        // 此时为 初始化密码 流程
        if (getAddType() == 2) {
            configStop();
            getV().showMessage(R.string.key_ret_success);
            getV().backToMainActivity();
            return;
        }
        // State 1 binds over LAN for non-IoT devices; IoT devices only show the bind status. State
        // 100 does nothing. Any other state, such as 0 from the countdown, shows the bind status
        // and starts a P2P bind for non-IoT devices.
        switch (onlineState) {
            case 1:
                if (getDeviceAddInfo().isIotDevice()) {
                    showStatus(false, CONFIG_STATUS_BIND_DEVICE);
                } else {
                    DeviceAddHelper.getInstance().bindDeviceWithLan(getDeviceAddInfo(), result -> {
                        if (result == 0) {
                            getV().showConfigSuccess();
                        } else {
                            getV().showMessage(QvSdkErrorUtil.getSdkResult(result));
                        }
                    });
                    // configStop runs right after the LAN bind is started, without waiting for its
                    // callback, which reports success or the SDK error on its own.
                    configStop();
                }
                break;
            case 100:
                break;
            default:
                showStatus(false, CONFIG_STATUS_BIND_DEVICE);
                if (!getDeviceAddInfo().isIotDevice()) {
                    bindDevice();
                }
                break;
        }
    }

    /**
     * Stopping the countdown also stops the P2P bind. The FAIL status recorded here is what lets
     * retry restart.
     */
    private void setConfigFail() {
        LogUtil.i("setConfigFail current status: " + configStatus);
        countDownSwitch(false);
        showStatus(CONFIG_STATUS_FAIL);
        configStop();
    }

    /**
     * Each call with retries left uses one retry and shows the network error, so a count of 2
     * shows it on two failures. Every call with a view attached ends in setConfigFail.
     */
    private void setConnectFail() {
        LogUtil.i("setConnectFail");
        if (!isViewAttached()) {
            return;
        }
        if (getDeviceAddInfo().getRetryCount() > 0) {//可尝试重连的时候
            LogUtil.i("retry: " + getDeviceAddInfo().getRetryCount());
            getDeviceAddInfo().setRetryCount(getDeviceAddInfo().getRetryCount() - 1);
            getV().showNetworkError();
        }
        setConfigFail();
    }

    @Override
    public void configStart() {
        // isConfig is set first so that bindDevice, reached later from this call, does not return
        // early.
        isConfig = true;
        DeviceAddInfo deviceAddInfo = getDeviceAddInfo();
        DeviceHelper.getInstance().addQuery(deviceAddInfo.getUid());
        LogUtil.i("configStart");
        if (needConfigDevice) {
            showStatus(true, CONFIG_STATUS_CONNECT_DEVICE);
            String currentWifiName = QvNetUtil.getCurrentWifiName();
            LogUtil.i("current wifi name: " + currentWifiName);
            // The phone must currently be on the device's hotspot, named by getApName. Otherwise
            // the attempt fails through setConnectFail before the countdown starts.
            if (!deviceAddInfo.getApName().equals(currentWifiName)) {
                setConnectFail();
                return;
            }
            // The countdown starts before the send, so the 150 seconds cover sending, reconnecting
            // and the online wait.
            countDownSwitch(true);
            showStatus(CONFIG_STATUS_SEND_DATA);

            // The process is bound to the hotspot so the credentials reach the device. onResult
            // gives 0 on success.
            QvWifiUtil.getInstance().bindWifiConnect(getV().getActivity(), new QvWifiUtil.BindCallBack() {
                @Override
                public void onResult(int isSuccess) {
                    if (isSuccess == 0) {
                        // Clearing first keeps a repeated success callback from running two
                        // pipelines.
                        disposableWifiConfig.clear();

                        // setWifi runs on io. After 1 second the main thread unbinds the hotspot
                        // and, before Android Q, reconnects to the router. After 5 more seconds
                        // the device's online status is queried, and the main thread passes it to
                        // dealWithDeviceOnline.
                        getM().setWifi()
                                .delay(1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(integer -> Observable.<Integer>create(emitter -> {
                                    if (isViewAttached()) {
                                        QvWifiUtil.getInstance().unbindWifiConnect(getV().getActivity());
                                        // The credentials are already on the device, so a retry
                                        // from here skips to waiting for it online.
                                        needConfigDevice = false;
                                        supportLanAdd = DeviceHelper.getInstance().checkLanOnline(
                                                DeviceHelper.getInstance().getDirectDeviceStatus(deviceAddInfo.getUid(), true),
                                                deviceAddInfo.getCloudType()
                                        );
                                        LogUtil.i("support lan add: " + supportLanAdd);
                                        if (supportLanAdd) {
                                            QvOnlineDeviceHelper.getInstance().clearLocalDevice();
                                        }
                                        // On Android Q and later the phone is not switched to the
                                        // router here, and the chain continues at once.
                                        if (!QvSystemUtil.IsAndroidQ()) {
                                            QvWifiUtil.getInstance().connectTargetWifi(
                                                    getV().getActivity(), deviceAddInfo.getTargetName(), deviceAddInfo.getTargetPassword(),
                                                    true,
                                                    new QvWifiUtil.CallBack() {
                                                        @Override
                                                        public void onConnect() {
                                                            LogUtil.i("onConnect");
                                                            // Connect and disconnect both emit 0, so the chain
                                                            // reaches the online query either way. The
                                                            // isDisposed check drops the emission after
                                                            // configStop has cleared the pipeline.
                                                            if (!emitter.isDisposed()) {
                                                                emitter.onNext(0);
                                                                emitter.onComplete();
                                                            }
                                                        }

                                                        @Override
                                                        public void onDisConnect(int reason) {
                                                            LogUtil.i("onDisConnect: " + reason);
                                                            if (!emitter.isDisposed()) {
                                                                emitter.onNext(0);
                                                                emitter.onComplete();
                                                            }
                                                        }
                                                    }
                                            );
                                        } else {
                                            emitter.onNext(0);
                                            emitter.onComplete();
                                        }
                                    } else {
                                        // This error reaches onError below, where setConnectFail
                                        // returns at once because no view is attached.
                                        EmitterUtils.onError(emitter, "activity is null");
                                    }
                                }))
                                .observeOn(Schedulers.io())
                                .delay(5, TimeUnit.SECONDS)
                                .flatMap(value -> {
                                    LogUtil.i("queryDeviceOnlineState");
                                    // For the password initialization type no query is made; the 2
                                    // leads dealWithDeviceOnline into its early return.
                                    if (getAddType() == 2) {
                                        return Observable.just(2);
                                    } else {
                                        showStatus(CONFIG_STATUS_WAIT_DEVICE_ONLINE);
                                        return DeviceAddHelper.getInstance().queryDeviceOnlineStatus(deviceAddInfo);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MyObserver<Integer>(disposableWifiConfig, DeviceAddAPWifiSetPresenter.this) {
                                    @Override
                                    public void onNext(Integer integer) {
                                        super.onNext(integer);
                                        dealWithDeviceOnline(integer);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        // An error whose message is "401" fails without using a
                                        // retry. Every other error goes through setConnectFail.
                                        if (String.valueOf(401).equals(t.getMessage())) {
                                            setConfigFail();
                                        } else {
                                            setConnectFail();
                                        }
                                    }
                                });
                    } else {
                        // Binding to the hotspot failed. A -4 result shows the permission prompt;
                        // other results also show the network error while retries remain.
                        setConfigFail();
                        if (isViewAttached()) {
                            QvWifiUtil.getInstance().unbindWifiConnect(getV().getActivity());
                            if (isSuccess == -4) {
                                getV().showNoPermission();
                            } else {
                                setConnectFail();
                            }
                        }
                    }
                }
            });
        } else if (!deviceIsOnline) {//长连判定完成前
            // The credentials were sent earlier, so only the online query is repeated. It is held
            // in mDisposable, which configStop also clears.
            showStatus(true, CONFIG_STATUS_WAIT_DEVICE_ONLINE);
            countDownSwitch(true);
            DeviceAddHelper.getInstance().queryDeviceOnlineStatus(deviceAddInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<Integer>(mDisposable, this) {
                        @Override
                        public void onNext(Integer o) {
                            super.onNext(o);
                            dealWithDeviceOnline(o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setConfigFail();
                        }
                    });
        } else {//长连判定完成后

            // The device is already known to be online, so configuration goes straight to binding
            // with a fresh countdown.
            showStatus(true, CONFIG_STATUS_BIND_DEVICE);
            countDownSwitch(true);
            bindDevice();
        }
    }

    @Override
    public void configStop() {
        // Clearing isConfig first makes any later bindDevice call return without binding. The
        // countdown is not stopped here.
        isConfig = false;
        LogUtil.i("configStop");
        if (isViewAttached()) {
            QvWifiUtil.getInstance().unbindWifiConnect(getV().getActivity());
        }
        // Both mDisposable and the Wi-Fi pipeline in disposableWifiConfig are cleared here.
        mDisposable.clear();
        disposableWifiConfig.clear();
        // The LAN search time is reset only when the earlier LAN check passed.
        if (supportLanAdd) {
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(0);
        }
    }

    @Override
    public void onDestroy() {
        // The countdown is not released here. The P2P bind and the credential pipeline are
        // stopped.
        super.onDestroy();
        disposableWifiConfig.clear();
        if (qvObservable != null) {
            qvObservable.stop();
        }
    }

    @Override
    public void retry() {
        // Only a timeout or a failure restarts. The starting 0 and in-progress statuses are
        // ignored, so taps during a run start nothing.
        if (configStatus == CONFIG_STATUS_WAIT_DEVICE_ONLINE_TIME_OUT || configStatus == CONFIG_STATUS_FAIL) {
            configStart();
        }
    }
}
