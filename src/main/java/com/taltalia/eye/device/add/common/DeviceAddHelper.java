/*
 * Handles the add-device flow: it checks login state and whether a cloud ID or IP endpoint is
 * already in the local device list, polls a new device's online status, and binds the device over
 * LAN or peer-to-peer. The helper is a lazily created singleton. queryDeviceOnlineStatus resets
 * and updates the shared isAlwaysOnline and onlineStatus fields, and isAlwaysOnline() reads the
 * first of these. The peer-to-peer path retries on every failure and re-checks the caller's
 * QvObservable stop flag each time, so stopping that observable is the only way to end a pending
 * bind.
 */
package com.taltalia.eye.device.add.common;

import android.app.Activity;
import android.text.TextUtils;

import com.velvelix.mvpart.base.QvActivity;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.R;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DeviceAddHelper {

    /**
     * Emitted by the status poll whenever the polled state is 1, 2 or 4. Its value of 100 keeps it
     * apart from the final ADD_ONLINE (0) and ADD_LAN (1) codes.
     */
    public static final int STATUS_LAN_ONLINE = 100;
    public static final int ADD_ONLINE = 0;
    public static final int ADD_LAN = 1;
    public static final int STATE_DEVICE_HAS_BEEN_BOUND = 200;
    public static final int STATE_DEVICE_CAN_BIND = 201;
    public static final int WEAK_BIND_UNKNOWN = 0;
    public static final int WEAK_BIND_SUPPORT = 1;
    public static final int WEAK_BIND_NOT_SUPPORT = 2;
    /**
     * Set at the start of each poll from the device config and cleared when a polled state is 0 or
     * 2. While it stays true, a P2P-online state does not end the poll.
     */
    private boolean isAlwaysOnline;
    /**
     * Holds the last polled state; it is -1 after a poll is set up and before the first result
     * arrives.
     */
    private int onlineStatus;

    private DeviceAddHelper() {
    }

    /**
     * The holder class creates the instance on first access, and JVM class initialisation makes
     * that creation happen once.
     */
    public static DeviceAddHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Starts time sync right after handing the bind to DeviceHelper, without waiting for the
     * listener's result.
     */
    public void bindDeviceWithLan(DeviceAddInfo deviceAddInfo, SimpleLoadListener simpleLoadListener) {
        DeviceHelper.getInstance().bindDeviceOnLan(deviceAddInfo, simpleLoadListener);
        DeviceHelper.getInstance().initTimeSync(deviceAddInfo.getUid());
    }

    /**
     * LT devices bind at once. For other devices, weak-bind support is first fetched if unknown,
     * and weak-bind devices also need a reset code before bindDevice runs. Each failed lookup
     * calls this method again after a short wait.
     */
    public void bindDeviceWithP2P(final DeviceAddInfo deviceAddInfo, final QvObservable qvObservable, final SimpleLoadListener simpleLoadListener) {
        LogUtil.i("bindDeviceWithP2P: " + deviceAddInfo.toString());
        // Every recursive retry passes through here, so stopping the observable ends the retry
        // chain.
        if (qvObservable.isStop()) {
            return;
        }
        if (deviceAddInfo.isLtDevice()) {
            bindDevice(deviceAddInfo, qvObservable, simpleLoadListener);
            return;
        }
        // A null value means support is still unknown. A successful status query that carries a
        // value recurses once into the else branch; otherwise the lookup repeats after the wait.
        if (deviceAddInfo.getSupportWeakBind() == null) {
            QvOpenSDK.getInstance().getDeviceBindStatusEx(deviceAddInfo.getUid(), false, result -> {
                if (result.retSuccess()) {
                    deviceAddInfo.setSupportWeakBind(result.getResult().getSupportWeakBind());
                }
                // A successful result can still leave support null, and recursing at once would
                // loop without a delay, so both conditions are required.
                if (deviceAddInfo.getSupportWeakBind() != null && result.retSuccess()) {
                    bindDeviceWithP2P(deviceAddInfo, qvObservable, simpleLoadListener);
                } else {
                    RxJavaUtils.Wait(3, () -> bindDeviceWithP2P(deviceAddInfo, qvObservable, simpleLoadListener));
                }
            });
        } else {
            if (deviceAddInfo.isSupportWeakBind()) {
                // The reset code is stored on deviceAddInfo, so retries after a failed bind skip
                // the getResetInfo call.
                if (!TextUtils.isEmpty(deviceAddInfo.getResetCode())) {
                    bindDevice(deviceAddInfo, qvObservable, simpleLoadListener);
                } else {
                    QvDeviceSDK.getInstance().getResetInfo(deviceAddInfo.getUid(), deviceAddInfo.getAuthCode(), result -> {
                        if (result.retSuccess()) {
                            deviceAddInfo.setResetCode(result.getResult().getCode());
                            bindDevice(deviceAddInfo, qvObservable, simpleLoadListener);
                        } else {
                            RxJavaUtils.Wait(3, () -> bindDeviceWithP2P(deviceAddInfo, qvObservable, simpleLoadListener));
                        }
                    });
                }
            } else {
                bindDevice(deviceAddInfo, qvObservable, simpleLoadListener);
            }
        }
    }

    public boolean checkAccountLoginStatus(Activity activity, int action) {
        return checkAccountLoginStatus(activity, action, null);
    }

    public boolean checkAccountLoginStatus(Activity activity, int action, MyDialog2.onNegativeClickListener cancelListener) {
        return checkAccountLoginStatus(activity, true, action, cancelListener);
    }

    /**
     * Returns true at once when logged in. Otherwise it shows a non-cancelable dialog and returns
     * false. The login button requests login with the given action, and cancel calls
     * cancelListener only when it is non-null. The shorter overloads pass isConnectActive as true,
     * which picks the first hint message.
     */
    public boolean checkAccountLoginStatus(Activity activity, boolean isConnectActive, int action, MyDialog2.onNegativeClickListener cancelListener) {
        if (AppVariate.isLoginSuccess()) return true;
        MyDialog2 myDialog2 = new MyDialog2(activity);
        myDialog2.setMessage(isConnectActive ? R.string.key_login_request_hint : R.string.key_login_request_hint2);
        myDialog2.setPositiveClickListener(R.string.taltalia_key_login, () -> {
            myDialog2.dismiss();
            UserHelper.getInstance().requestLogin(activity, action);
        });
        myDialog2.setNegativeClickListener(R.string.key_cancel, () -> {
            myDialog2.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick();
            }
        });
        myDialog2.setCancelable(false);
        myDialog2.show();
        return false;
    }

    /**
     * Shows loading until the check finishes and forwards only result 0 (addable) to the listener.
     * A non-zero result is handled by the dialog in the Activity overload.
     */
    public QvObservable checkDeviceCloudAddAble(QvActivity<?> activity, String cid, SimpleLoadListener listener) {
        activity.showLoading();
        return checkDeviceCloudAddAble((Activity) activity, cid, result -> {
            activity.hideLoading();
            if (result == 0) listener.onResult(result);
        });
    }
    /**
     * The listener is called first for every result. For -1 (already in the list) the dialog shows
     * the share-device-exists message, and for any other non-zero value the add-error message;
     * confirming navigates to the main route and finishes the activity.
     */
    public QvObservable checkDeviceCloudAddAble(Activity activity, String cid, SimpleLoadListener listener) {
        return checkDeviceCloudAddAble(cid, result -> {
            listener.onResult(result);
            if (result != 0) {
                MyDialog2 dialog2 = new MyDialog2(activity);
                dialog2.setMessage(result == -1 ?
                        R.string.key_share_device_exist : R.string.key_add_device_error);
                dialog2.setPositiveClickListener(R.string.key_confirm, () -> {
                    dialog2.dismiss();
                    RouterCenter.INSTANCE.navigationActivity(activity, "/main/MainActivity");
                    activity.finish();
                });
                dialog2.setCancelable(false);
                dialog2.show();
            }
        });
    }

    /**
     * Looks up the cid on the IO thread and delivers the result on the main thread: 0 when
     * DeviceManager has no such device, -1 when it does. The disposable is stored in the returned
     * QvObservable so the caller can cancel before the result arrives.
     */
    private QvObservable checkDeviceCloudAddAble(String cid, SimpleLoadListener listener) {
        LogUtil.i("checkDeviceAddAble: " + cid);
        QvObservable qvObservable = new QvObservable();
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            emitter.onNext(DeviceManager.getDevice(cid) == null);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                qvObservable.setDisposable(d);
            }

            @Override
            public void onNext(@NonNull Boolean token) {
                listener.onResult(token ? 0 : -1);
            }
        });
        return qvObservable;
    }

    /**
     * The listener never sees a failure. A non-zero bind code waits and retries, and only a stop
     * on qvObservable ends the retries. On success, time sync starts and the listener gets 0.
     */
    private void bindDevice(DeviceAddInfo deviceAddInfo, QvObservable qvObservable, SimpleLoadListener simpleLoadListener) {
        LogUtil.i("bindDevice");
        if (qvObservable.isStop()) {
            return;
        }
        // Sets the LAN search time to 0 before binding; queryDeviceOnlineStatus had set it to 150
        // for Qv devices.
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(0);
        DeviceHelper.getInstance().bindDevice(deviceAddInfo, 0, result -> {
            // Checked again inside the callback because the bind result can arrive after the
            // caller has stopped.
            if (qvObservable.isStop()) {
                return;
            }
            if (result.getCode() != 0) {
                QvRxJavaUtils.Wait(5, () -> bindDevice(deviceAddInfo, qvObservable, simpleLoadListener));
            } else {
                DeviceHelper.getInstance().initTimeSync(deviceAddInfo.getUid());
                simpleLoadListener.onResult(result.getCode());
            }
        });
    }

    /**
     * Runs synchronously. When the cid is already present, the dialog shows that device's name and
     * either its IP address or its cloud ID, depending on whether it was added by IP.
     */
    public boolean checkDeviceAddAble(TitlebarBaseActivity<?,?> activity, String cid) {
        Device device = DeviceManager.getDevice(cid);
        boolean addAble = device == null;
        if (!addAble) {
            MyDialog2 dialog2 = new MyDialog2(activity);
            dialog2.setTitle(R.string.key_share_device_exist);
            dialog2.setMessage(activity.getString(R.string.key_device_name) + ": " + device.getDeviceName() + "\n" +
                    activity.getString(device.isIpAdd() ? R.string.key_ip_address : R.string.key_cloud_id)
                     + ": " + device.getCid());
            dialog2.setPositiveClickListener(R.string.key_confirm, dialog2::dismiss);
            dialog2.show();
        }
        return addAble;
    }

    /**
     * Ports are compared as strings of the stored ints. A stored port of 80 matches the input "80"
     * but not "080". A null or empty list returns true.
     */
    public boolean checkDeviceIpAddAble(TitlebarBaseActivity<?,?> activity, String ip, String streamPort, String httpPort, String httpsPort) {
        boolean addAble = true;
        List<Device> deviceList = DeviceManager.getDeviceList();
        if (deviceList != null && deviceList.size() > 0) {
            for (Device device : deviceList) {
                if (device.isIpAdd() && device.getIp().equals(ip) &&
                        String.valueOf(device.getStreamPort()).equals(streamPort) &&
                        String.valueOf(device.getHttpPort()).equals(httpPort) &&
                        String.valueOf(device.getHttpsPort()).equals(httpsPort)) {
                    addAble = false;
                }
            }
        }
        return addAble;
    }

    /**
     * Same as the IP check above, except the HTTP port takes no part in the match.
     */
    public boolean checkDeviceIpAddIotAble(TitlebarBaseActivity<?, ?> activity, String ip, String streamPort, String httpsPort) {
        boolean addAble = true;
        List<Device> deviceList = DeviceManager.getDeviceList();
        if (deviceList != null && deviceList.size() > 0) {
            for (Device device : deviceList) {
                if (device.isIpAdd() && device.getIp().equals(ip) &&
                        String.valueOf(device.getStreamPort()).equals(streamPort) &&
                        String.valueOf(device.getHttpsPort()).equals(httpsPort)) {
                    addAble = false;
                }
            }
        }
        return addAble;
    }

    public boolean checkDeviceIpModifyAble(
            TitlebarBaseActivity<?, ?> activity, String cid, String ip,
            String streamPort, String httpPort, String httpsPort) {
        boolean modifyAble = true;
        List<Device> deviceList = DeviceManager.getDeviceList();
        if (deviceList != null && deviceList.size() > 0) {
            for (Device device : deviceList) {
                // Skips the device with the given cid, so keeping a device's own endpoint while
                // editing it is not reported as a conflict.
                if (device.isIpAdd() && !cid.equals(device.getCid()) && device.getIp().equals(ip) &&
                        String.valueOf(device.getStreamPort()).equals(streamPort) &&
                        String.valueOf(device.getHttpPort()).equals(httpPort) &&
                        String.valueOf(device.getHttpsPort()).equals(httpsPort)) {
                    modifyAble = false;
                }
            }
        }
        return modifyAble;
    }

    public boolean isAlwaysOnline() {
        return isAlwaysOnline;
    }

    /**
     * Fields are reset when this method is called, not when the returned observable is subscribed.
     * For Qv devices, old LAN search results are cleared so a stale entry cannot count as online.
     * The loop runs on an IO thread.
     */
    public Observable<Integer> queryDeviceOnlineStatus(DeviceAddInfo deviceAddInfo) {
        // A config default of 1 means the device is not always-on; any other value starts the poll
        // in always-on mode.
        isAlwaysOnline = deviceAddInfo.getDeviceConfigInfo().getConfigDefault() != 1;
        onlineStatus = -1;
        if (deviceAddInfo.isQvDevice()) {
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(150);
            QvJniApi.lanSearchClear();
            QvOnlineDeviceHelper.getInstance().clearLocalDevice();
        }
        DeviceHelper.getInstance().addQuery(deviceAddInfo.getUid());
        return Observable.<Integer>create(rawEmitter -> {
            // Serialized because the LAN-connect callback can emit from another thread while the
            // loop is also emitting.
            ObservableEmitter<Integer> emitter = rawEmitter.serialize();
            while (!emitter.isDisposed()) {
                try {
                    // Polls every 2 seconds. An interrupt during the sleep ends the loop without
                    // onComplete.
                    Thread.sleep(2000);
                } catch (Exception e) {
                    break;
                }
                QvDeviceOnlineStatus status = DeviceHelper.getInstance().getDirectDeviceStatus(deviceAddInfo.getUid(), true);
                int state = status.getStatus();
                LogUtil.i("state = " + state);
                onlineStatus = state;
                // Example: a polled state of 2 clears always-on mode, emits STATUS_LAN_ONLINE
                // below, and lets a later P2P-online check end the poll.
                if (state == 0 || state == 2) isAlwaysOnline = false;
                if (!emitter.isDisposed() && (state == 2 || state == 1 || state == 4)) {
                    emitter.onNext(STATUS_LAN_ONLINE); //设备在线
                }
                // The LAN connect check is asynchronous. Its callback checks disposal again
                // because the poll may already have completed with ADD_ONLINE.
                if ((deviceAddInfo.isQvDevice()) && DeviceHelper.getInstance().checkLanOnline(status, deviceAddInfo.getCloudType())) {    //设备在局域网
                    String ip = status.getLocalIp();
                    DeviceHelper.getInstance().checkLanConnectAble(ip, deviceAddInfo.getAuthCode(), code -> {
                        if (!emitter.isDisposed() && code == 0) {
                            emitter.onNext(ADD_LAN); //局域网连接成功，退出轮询添加设备
                            emitter.onComplete();
                        }
                    });
                }
                // 在线，且不是常开模式， 退出轮询添加设备
                if (DeviceHelper.getInstance().checkP2POnline(state) && !isAlwaysOnline) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(ADD_ONLINE);
                        emitter.onComplete();
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Holds the singleton, so it is built only when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static final DeviceAddHelper instance = new DeviceAddHelper();
    }
}
