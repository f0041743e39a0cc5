/*
 * Runs voice Wi-Fi setup under a 150-count countdown while polling the device's online status.
 * voiceConfigSwitch(true) registers the uid for LAN search and then plays the voice and starts
 * polling, keeps polling, or binds, depending on progress so far. voiceConfigSwitch(false) stops
 * LAN search, voice, polling and the countdown. Poll results go to sendVoiceSuccess for status 100
 * and to dealWithDeviceOnline otherwise. configStatus holds the last state shown (-1 after timeout
 * or failed bind, 0 while voice plays, 1 after voice success, 2 once online), and the flags
 * needSendVoice, deviceIsOnline and isConfig let a retry resume from where the last attempt
 * stopped.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddVoiceWifiSetContract;
import com.taltalia.eye.publico.helper.DeviceAddHelper;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvCountDownUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class DeviceAddVoiceWifiSetPresenter extends BaseDeviceAddPresenter<DeviceAddVoiceWifiSetContract.Model, DeviceAddVoiceWifiSetContract.View> implements DeviceAddVoiceWifiSetContract.Presenter {

    /**
     * Holds only the status-polling subscription; it is cleared before every open, so at most one
     * poll runs at a time.
     */
    private final CompositeDisposable compositeDisposableQueryState = new CompositeDisposable();
    private QvCountDownUtil countDownUtil;
    /**
     * Handle of the current P2P bind, stopped in onDestroy, when the countdown closes and before a
     * new bind starts.
     */
    private QvObservable qvObservable;
    /**
     * Starts at -1 so that retry works right after creation.
     */
    private int configStatus = -1;

    private boolean needSendVoice = true;
    private boolean deviceIsOnline = false;
    private boolean isConfig = false;

    public DeviceAddVoiceWifiSetPresenter(DeviceAddVoiceWifiSetContract.Model model, DeviceAddVoiceWifiSetContract.View view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (qvObservable != null) {
            qvObservable.stop();
        }
    }

    @Override
    public void retry() {
        // Retry acts only at status -1: before the first attempt, after a countdown timeout or
        // after a failed bind.
        if (configStatus == -1) {
            voiceConfigSwitch(true);
        }
    }

    @Override
    public void sendVoiceSuccess() {
        // Once cleared, later attempts in this presenter skip voice playback.
        needSendVoice = false;
        getM().voiceStop();
        if (!isViewAttached()) {
            return;
        }
        // Add type 3 ends here by stopping everything and opening the main screen with the uid;
        // type 2 reports success; other types only mark status 1 and leave polling and the
        // countdown running.
        if (getAddType() == 3) {
            voiceConfigSwitch(false);
            countDownSwitch(false);
            //声波配网成功，直接跳转主界面
            getV().showMainActivity(getDeviceAddInfo().getUid());
        } else {
            showStatus(1, false);
            if (getAddType() == 2) {
                getV().showMessage(R.string.taltalia_key_savesuccessfully);
                voiceConfigSwitch(false);
                getV().showConfigSuccess(false);
            }
        }
    }

    @Override
    public void voiceConfigSwitch(boolean open) {
        LogUtil.i("voiceConfigSwitch: " + open);
        DeviceAddInfo deviceAddInfo = getDeviceAddInfo();
        // bindDevice does nothing unless configuration is open.
        isConfig = open;
        if (open) {
            if (deviceAddInfo.isQvDevice()) {
                QvOnlineDeviceHelper.getInstance().setLanSearchTime(150);
            }
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(150);
            //加入设备到lan寻找设备数组，即查找设备
            DeviceHelper.getInstance().addQuery(deviceAddInfo.getUid());
            if (needSendVoice) {
                showStatus(0, true);
                String ssid = deviceAddInfo.getTargetName();
                // The value is the last four uid characters followed by the router password, e.g.
                // uid "ABCD1234" with password "secret" gives "1234secret"; a uid shorter than
                // four characters makes substring throw.
                String pwd = deviceAddInfo.getUid().substring(deviceAddInfo.getUid().length() - 4) + deviceAddInfo.getTargetPassword();
                LogUtil.i("send data : " + ssid + "    " + pwd);
                getM().voicePlay();
                queryDeviceStateSwitch(true);
            } else {
                // On a retry after voice success, polling continues if the device is not yet
                // online; otherwise the flow goes straight to status 2 and a P2P bind for non-IoT
                // devices.
                if (!deviceIsOnline) {
                    showStatus(1, true);
                    queryDeviceStateSwitch(true);
                } else {
                    showStatus(2, true);
                    if (!deviceAddInfo.isIotDevice()) {
                        bindDevice();
                    }
                }
            }
        } else {
            // A search time of 0 is set when closing.
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(0);
            getM().voiceStop();
            queryDeviceStateSwitch(false);
        }
        // The countdown follows the same flag, so every open restarts it from 150.
        countDownSwitch(open);
    }

    private void countDownSwitch(boolean open) {
        LogUtil.i("countDownSwitch: " + open);
        if (open) {
            //添加倒计时
            if (countDownUtil == null) {
                countDownUtil = new QvCountDownUtil();
            }
            // The listener is replaced on each open, so only the latest one reacts to counts.
            getV().showCountdownInfo(150);
            countDownUtil.setTimeOut(150);
            countDownUtil.setListener(new QvCountDownUtil.Listener() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onCount(int count) {
                    // At 0 configuration is closed, and status -1 is then shown below so retry
                    // becomes possible.
                    if (count == 0) {
                        voiceConfigSwitch(false);
                    }
                    // When the view is gone the timer is released, and the counts that follow are
                    // not shown.
                    if (!isViewAttached()) { // 跳过二次VIEW空指针
                        countDownSwitch(false);
                        return;
                    }
                    // At count 61 an always-online device is treated as online with type 0, which
                    // follows the non-LAN path: voice success, status 2 and a P2P bind.
                    if (count == 61 && DeviceAddHelper.getInstance().isAlwaysOnline()) {
                        dealWithDeviceOnline(0);
                    }
                    if (count > 0) {
                        getV().showCountdownInfo(count);
                    } else {
                        showStatus(-1, false);
                    }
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

    private void queryDeviceStateSwitch(boolean open) {
        LogUtil.i("queryDeviceStateSwitch: " + open);
        // Clearing disposes any earlier poll, so closing or reopening never leaves two
        // subscriptions.
        compositeDisposableQueryState.clear();
        if (open) {
            DeviceAddHelper.getInstance().queryDeviceOnlineStatus(getDeviceAddInfo())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<Integer>(compositeDisposableQueryState) {
                        @Override
                        public void onNext(@NonNull Integer status) {
                            super.onNext(status);
                            // Status 100 counts as voice success; any other status counts as
                            // online, where 1 selects LAN binding.
                            if (status == 100) {
                                sendVoiceSuccess();
                            } else {
                                dealWithDeviceOnline(status);
                            }
                        }
                    });
        }
    }

    private void dealWithDeviceOnline(int type) {
        LogUtil.i("dealWithDeviceOnline: " + type);
        // Marks the device online and stops polling before the view check, so polling ends even
        // when the view is gone.
        deviceIsOnline = true;
        queryDeviceStateSwitch(false);
        if (!isViewAttached()) {
            return;
        }
        if (getAddType() == 2) {
            getV().showMessage(R.string.taltalia_key_savesuccessfully);
            voiceConfigSwitch(false);
            getV().showConfigSuccess(false);
        } else {
            // Type 1 binds over LAN and reports success at once; any other type goes through voice
            // success, status 2 and a P2P bind unless it is an IoT device.
            if (type == 1) {
                //找到设备后，直接进行绑定
                DeviceAddHelper.getInstance().bindDeviceWithLan(getDeviceAddInfo());
                voiceConfigSwitch(false);
                getV().showConfigSuccess(true);
            } else {
                sendVoiceSuccess();
                showStatus(2, false);
                if (!getDeviceAddInfo().isIotDevice()) {
                    bindDevice();
                }
            }
        }
    }

    private void showStatus(int state, boolean voicePlay) {
        LogUtil.i("showStatus: " + state + " " + voicePlay);
        // Stored even when the view is detached, so retry still sees the latest state.
        configStatus = state;
        if (isViewAttached()) {
            getV().showConfigStatus(voicePlay, configStatus);
        }
    }

    private void bindDevice() {
        LogUtil.i("bindDevice");
        if (!isViewAttached() || !isConfig) {
            return;
        }
        // An earlier bind is stopped before a new one starts, so only one bind result is handled.
        if (qvObservable != null) {
            qvObservable.stop();
        }
        qvObservable = new QvObservable();
        DeviceAddHelper.getInstance().bindDeviceWithP2P(getDeviceAddInfo(), qvObservable, (errorCode) -> {
            if (!isViewAttached()) {
                return;
            }
            // Both outcomes close configuration; a non-zero code is shown and sets status -1 so
            // the user can retry.
            if (errorCode == 0) {
                //绑定成功则关闭声音，并提示绑定成功。
                voiceConfigSwitch(false);
                getV().showConfigSuccess(true);
            } else {
                voiceConfigSwitch(false);
                getV().showResult(errorCode);
                showStatus(-1, false);
            }
        });
    }

}
