/*
 * Binds a device found during the add flow and watches until it comes online. bindDeviceWithP2P
 * works out whether the device supports weak binding and, if so, fetches its reset code. It then
 * hands off to bindDevice, which retries until the bind returns code 0, starts time sync and calls
 * the listener. queryDeviceOnlineStatus polls the direct status every 2 seconds and emits progress
 * values, using the shared isAlwaysOnline flag to hold back the final ADD_ONLINE. Each step checks
 * the QvObservable stop flag, so stopping it ends the retry chain.
 */
package com.taltalia.eye.publico.helper;

import android.text.TextUtils;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class DeviceAddHelper {

    /**
     * Passed as the bind mode to DeviceHelper.bindDevice, and also emitted by
     * queryDeviceOnlineStatus as its last value before completing.
     */
    public static final int ADD_ONLINE = 0;
    public static final int ADD_LAN = 1;
    /**
     * Set to 100 so subscribers can tell it apart from ADD_ONLINE (0).
     */
    public static final int STATUS_LAN_ONLINE = 100;
    public static final int WEAK_BIND_UNKNOWN = 0;
    public static final int WEAK_BIND_SUPPORT = 1;
    public static final int WEAK_BIND_NOT_SUPPORT = 2;
    /**
     * The last status seen by the poll loop; queryDeviceOnlineStatus resets it to -1 until its
     * first poll finishes.
     */
    private int onlineStatus;
    /**
     * Seeded from the device config (true unless getConfigDefault() is 1) and cleared by a poll
     * that sees state 0 or 2; while it is true, ADD_ONLINE is not emitted.
     */
    private boolean isAlwaysOnline;

    private DeviceAddHelper() {
    }

    public static DeviceAddHelper getInstance() {
        return DeviceAddHelper.SingletonHolder.instance;
    }

    /**
     * Retries without limit: each failed result schedules another call, so the listener is only
     * ever called on success, with code 0.
     */
    private void bindDevice(DeviceAddInfo deviceData, QvObservable qvObservable, SimpleLoadListener listener) {
        LogUtil.i("bindDevice");
        if (qvObservable.isStop()) return;

        // Undoes the LAN search time of 150 that queryDeviceOnlineStatus sets.
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(0);
        DeviceHelper.getInstance().bindDevice(deviceData, ADD_ONLINE, (result -> {
            // Checked again because the callback arrives later, and the flow may have been stopped
            // in the meantime.
            if (qvObservable.isStop()) return;
            if (result.getCode() != 0) {
                //绑定失败， 5秒后重试
                QvRxJavaUtils.Wait(5, () -> bindDevice(deviceData, qvObservable, listener));
            } else {
                DeviceHelper.getInstance().initTimeSync(deviceData.getUid());
                listener.onResult(result.getCode());
            }
        }));
    }

    /**
     * The LAN path has no callback and no retry; both calls run in order on the caller's thread.
     */
    public void bindDeviceWithLan(DeviceAddInfo deviceData) {
        DeviceHelper.getInstance().bindDeviceOnLan(deviceData);
        DeviceHelper.getInstance().initTimeSync(deviceData.getUid());
    }

    public void bindDeviceWithP2P(DeviceAddInfo deviceData, QvObservable qvObservable, SimpleLoadListener listener) {
        LogUtil.i("bindDeviceWithP2P: " + deviceData.toString());
        if (qvObservable.isStop()) return;
        // A null value means support is still unknown, so the method queries it and then calls
        // itself again; on that second pass the branches below run.
        if (deviceData.getSupportWeakBind() == null) {
            //查询设备弱绑定信息
            QvOpenSDK.getInstance().getDeviceBindStatusEx(deviceData.getUid(), false, (result -> {
                if (result.retSuccess()) {
                    deviceData.setSupportWeakBind(result.getResult().getSupportWeakBind());
                }
                // Retries even when the call succeeded but still left the support value null.
                if (deviceData.getSupportWeakBind() == null || !result.retSuccess()) {
                    //获取设备弱绑定信息失败，需要重试
                    RxJavaUtils.Wait(3, () -> bindDeviceWithP2P(deviceData, qvObservable, listener));
                    return;
                }
                bindDeviceWithP2P(deviceData, qvObservable, listener);
            }));
            return;
        }

        // A weakly bindable device needs a reset code before it can be bound. The code is stored
        // into deviceData, so later retries skip the fetch.
        if (deviceData.isSupportWeakBind()) {
            if (!TextUtils.isEmpty(deviceData.getResetCode())) {
                bindDevice(deviceData, qvObservable, listener);
            } else {
                QvDeviceSDK.getInstance().getResetInfo(deviceData.getUid(), deviceData.getAuthCode(), (result -> {
                    if (result.retSuccess()) {
                        deviceData.setResetCode(result.getResult().getCode());
                        bindDevice(deviceData, qvObservable, listener);
                    } else {
                        // The whole method is retried, but since supportWeakBind is already set,
                        // only the reset-code fetch runs again.
                        RxJavaUtils.Wait(3, () -> bindDeviceWithP2P(deviceData, qvObservable, listener));
                    }
                }));
            }
        } else {
            bindDevice(deviceData, qvObservable, listener);
        }
    }


    public boolean isAlwaysOnline() {
        return isAlwaysOnline;
    }

    /**
     * For example, with configDefault 1, isAlwaysOnline starts false, so the first poll where
     * checkP2POnline is true emits ADD_ONLINE. With any other value, some earlier poll must first
     * report state 0 or 2.
     */
    public Observable<Integer> queryDeviceOnlineStatus(DeviceAddInfo deviceData) {
        isAlwaysOnline = deviceData.getDeviceConfigInfo().getConfigDefault() != 1;
        onlineStatus = -1;
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(150);
        DeviceHelper.getInstance().addQuery(deviceData.getUid());
        QvJniApi.lanSearchClear();
        QvOnlineDeviceHelper.getInstance().clearLocalDevice();

        // Runs on an io thread. In RxJava 2, onComplete disposes the emitter, so the loop ends
        // after ADD_ONLINE.
        return Observable.<Integer>create(emitter -> {
            while (!emitter.isDisposed()) {
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                    // An interrupt ends the loop quietly, with no error and no completion.
                    return;
                }
                int state = DeviceHelper.getInstance().getDirectDeviceStatus(deviceData.getUid()).getStatus();
                LogUtil.i("state = " + state);
                onlineStatus = state;
                if (state == 0 || state == 2) {
                    isAlwaysOnline = false;
                }
                // Fires on every poll that reports 2, 1 or 4, so subscribers can get
                // STATUS_LAN_ONLINE many times.
                if (!emitter.isDisposed() && (state == 2 || state == 1 || state == 4)) {
                    emitter.onNext(STATUS_LAN_ONLINE);
                }
                // Reads isAlwaysOnline after it may have been cleared above, so one poll can emit
                // both STATUS_LAN_ONLINE and ADD_ONLINE.
                if (DeviceHelper.getInstance().checkP2POnline(state) &&
                        !isAlwaysOnline && !emitter.isDisposed()) {
                    emitter.onNext(ADD_ONLINE);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Holder class: the instance is built on the first getInstance call, and class initialisation
     * makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final DeviceAddHelper instance = new DeviceAddHelper();
    }

}
