/*
 * Changes either a device's verification code or its unlock password, chosen by the modifyType
 * that setDevice stores, so setDevice must run before modify. setDevice also fills oldPassword
 * when the device still has its default code, and modify then uses that value instead of the one
 * passed in. Every path ends in one listener that hides the loading and shows either the error
 * code or success. A verification-code change on a LAN device reports success at once. On a cloud
 * device it waits for either a device state change from the view or a 30-second timer, and
 * whichever fires first cancels or clears the other.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.qvfun.device_setting.manage.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.SpLanCacheUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DeviceVerifyCodeModifyPresenter extends BaseDevicePresenter<DeviceVerificationCodeModifyContract.Model,
        DeviceVerificationCodeModifyContract.View> implements
        DeviceVerificationCodeModifyContract.Presenter {
    /**
     * 1 selects the unlock password; any other value selects the verification code.
     */
    private int modifyType;
    /**
     * Null means the user must type the old password; setDevice sets it only from the device's
     * default outer verification code.
     */
    private String oldPassword;
    /**
     * The pending 30-second wait after a cloud change; kept so a newer change or a state change
     * can cancel it before it reports.
     */
    private Disposable disposableWait;

    public DeviceVerifyCodeModifyPresenter(DeviceVerificationCodeModifyContract.Model m,
                                           DeviceVerificationCodeModifyContract.View v) {
        super(m, v);
    }

    /* 修改设备验证码实际操作 */
    private void modifyAuthCode(String oldPassword, String password, final SimpleLoadListener listener) {
        LogUtil.i("modifyAuthCode");
        Device device = getDevice();
        // The model reports 0 for success; any other code goes straight to the listener and the
        // device keeps its old code.
        getM().modify(oldPassword, password, i -> {
            if (i != 0) {
                listener.onResult(i);
                return;
            }

            // The new code is saved on the device entity before success is reported on either
            // branch.
            device.setAuthCode(password);
            device.update();

            // 将局域网修改后的验证码保存到sharePreference
            if (device.isLanConnect()) {
                // Only a LAN device in local mode caches the code by its LAN mode id and IP; other
                // LAN devices report success without caching.
                if (device.isLocalMode()) {
                    SpLanCacheUtil.getInstance().setLanAuthInfo(device.getLanModeId(), device.getIp(), device.getAuthCode());
                }
                listener.onResult(0);
            } else {// 对于云设备，在修改成功后，等待30秒看设备是否自动重启
                // Cancels a wait left by an earlier change so its timer cannot report success a
                // second time.
                if (disposableWait != null && !disposableWait.isDisposed()) {
                    disposableWait.dispose();
                }
                Observable.timer(30, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Stored here so the view's state-change listener below can cancel
                                // this timer.
                                disposableWait = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Removes the state-change listener so a later state change does
                                // not report success again after the timer has.
                                if (isViewAttached()) {
                                    getV().setDeviceStateChangeListener(null);
                                }
                                listener.onResult(0);
                            }
                        });

                // With the view detached, no state listener is set and only the timer reports.
                if (isViewAttached()) {
                    getV().setDeviceStateChangeListener(() -> {
                        LogUtil.i("setDeviceStateChangeListener");
                        if (disposableWait != null && !disposableWait.isDisposed()) {
                            disposableWait.dispose();
                        }
                        listener.onResult(0);
                    });
                }
            }
        });
    }

    /* 修改设备解锁密码实际操作 */
    private void modifyUnlockPassword(String oldPassword, String password, final SimpleLoadListener
            listener) {
        LogUtil.i("modifyUnlockPassword");
        getM().modifyUnlock(oldPassword, password, listener::onResult);
    }

    @Override
    public void modify(String oldPassword, String password) {
        getV().showLoading(true);

        // A stored default old password overrides whatever the user typed.
        if (this.oldPassword != null) {
            oldPassword = this.oldPassword;
        }

        // Results arriving after the view is detached are dropped.
        SimpleLoadListener simpleLoadListener = i -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (i != 0) {
                getV().showResult(i);
            } else {
                getV().showModifySuccess();
            }
        };
        // 1: 修改解锁密码
        if (modifyType != 1) {
            modifyAuthCode(oldPassword, password, simpleLoadListener);
        } else {
            modifyUnlockPassword(oldPassword, password, simpleLoadListener);
        }
    }

    @Override
    public void setDevice(int modifyType) {
        Device device = getDevice();
        this.modifyType = modifyType;

        // The default code only applies to verification-code changes, and only while the device
        // still uses it.
        if (modifyType != 1 && device.isDefaultAuthCode()) {
            oldPassword = device.getDefaultOutAuthCode();
        }
        LogUtil.i("old is default: " + (oldPassword != null));
        // The old-password field is shown only when no old password is known.
        getV().showOrHideOldPassword(oldPassword == null);
    }
}
