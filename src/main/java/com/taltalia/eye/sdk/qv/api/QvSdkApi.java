/*
 * Wraps QvOpenSDK's callback calls as the app's operations. Callback-style calls become
 * Observable.create sources that emit exactly one result from the SDK callback and then complete.
 * Blocking status queries become Observable.fromCallable sources that run on whatever thread
 * subscribes. Outcomes map to the app's local codes: SDK return 0 gives the operation's success
 * code, and anything else gives its failure code with the SDK's code attached through
 * setQvErrorResp. Account calls instead report through a LoadListener. addDevice is the one call
 * that fails through onError.
 */
package com.taltalia.eye.sdk.qv.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAddParam;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The Qv SDK (QvOpenSDK) behind the app's core APIs: each call is turned into a listener callback
 * or an Observable of an SdkComResult. Local result codes are those of SdkLocalRetUtil (e.g.
 * 200100 deleted, -200100 delete failed); a failure carries the SDK's code in its error resp.
 */
public class QvSdkApi {

    /**
     * The protocol value stored in each SdkErrorResp built by deliver, marking the error as one
     * from this SDK.
     */
    private static final int PROTOCOL_QV = 0;

    private QvSdkApi() {
    }

    /**
     * The holder class is loaded on the first call, so the single instance is created lazily, and
     * the JVM's class initialisation makes that creation happen once.
     */
    public static QvSdkApi getInstance() {
        return SingletonInstance.INSTANCE;
    }

    // ********************* client **************************************

    /**
     * Points the SDK at the server and the media directories. The SDK itself is started by
     * SdkManager; the listener's onComplete tells that the settings are in place.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void initSdk(String serverAddress, int serverPort, String hsServerAddress, String albumPath,
                        String videoPath, String thumbnailPath, String oemIds, LoadListener listener) {
        // setFilePath returns the SDK object, so setService is chained onto the same instance; the
        // three paths go in album, video, thumbnail order.
        QvOpenSDK.getInstance()
                .setFilePath(albumPath, videoPath, thumbnailPath)
                .setService(serverAddress, serverPort);
        if (listener != null) {
            // Reported synchronously, before initSdk returns, and always with 0, since nothing
            // here can fail.
            listener.onComplete(0);
        }
    }

    public void setSdkLogSwitch(boolean open) {
        QvOpenSDK.getInstance().showSDKLog(open);
    }

    // ********************* user **************************************

    public void resetUserPwdByEmail(@NonNull String email, LoadListener<Object, SdkErrorResp> listener) {
        QvOpenSDK.getInstance().resetPasswordSendByEmail(email, ret -> deliver(ret, listener));
    }

    public void userRegisterByEmail(String email, String password, String nickName,
                                    LoadListener<Object, SdkErrorResp> listener) {
        QvOpenSDK.getInstance().accountRegisterByEmail(email, password, nickName, (String) null,
                ret -> deliver(ret, listener));
    }

    /**
     * Maps an SDK return code onto the listener: 0 calls onSuccess with null data, and any other
     * value, say 7, calls onFail with an SdkErrorResp holding 7. With no listener, the outcome is
     * dropped.
     */
    private static void deliver(int ret, LoadListener<Object, SdkErrorResp> listener) {
        if (listener == null) return;
        if (ret == 0) {
            listener.onSuccess(null);
        } else {
            listener.onFail(new SdkErrorResp(PROTOCOL_QV, ret));
        }
    }

    // ********************* device **************************************

    public Observable<SdkComResult<List<Device>>> queryDevListOnlineState(@NonNull List<Device> queryDevList) {
        // Runs at subscription and calls the direct status query once per device, one after
        // another, so it blocks the subscribing thread. The new list holds the same Device
        // objects, so the caller's devices get their states updated too. The code is 0 even when
        // some devices are offline.
        return Observable.fromCallable(() -> {
            List<Device> list = new ArrayList<>(queryDevList);
            for (Device device : list) {
                device.updateDevOnlineState(devOnlineState(QvOpenSDK.getInstance().getDeviceOnlineStatusDirect(device.getCid())));
            }
            return new SdkComResult<>(0, list);
        });
    }

    public Observable<SdkComResult<List<Device>>> queryDeviceList() {
        // A successful reply with a null device list still succeeds, with an empty list.
        return Observable.create(emitter -> QvOpenSDK.getInstance().getDeviceList(result -> {
            SdkComResult<List<Device>> comResult;
            if (result.retSuccess()) {
                List<Device> devices = new ArrayList<>();
                if (result.getResult() != null) {
                    for (QvDevice qvDevice : result.getResult()) {
                        devices.add(new Device(qvDevice));
                    }
                }
                comResult = new SdkComResult<>(0, devices);
            } else {
                // -200010 is the list-failure code; the SDK's own code is kept in the error resp
                // for the message.
                comResult = new SdkComResult<>(-200010);
                comResult.setQvErrorResp(result.getCode());
            }
            emitter.onNext(comResult);
            emitter.onComplete();
        }));
    }

    public Observable<SdkComResult> deleteDevice(@NonNull String iCloudId, boolean isQvDevice) {
        return Observable.create(emitter -> QvOpenSDK.getInstance().deleteDevice(iCloudId, ret -> {
            // SDK 0 gives 200100, any other return gives -200100 with the SDK's code attached.
            emitter.onNext(comResult(ret, 200100, -200100));
            emitter.onComplete();
        }));
    }

    public Observable<SdkComResult> modifyDeviceName(Device device, String newName) {
        return Observable.create(emitter -> QvOpenSDK.getInstance().deviceModifyName(device.getCid(), newName, ret -> {
            if (ret == 0) {
                // The local Device is renamed only on success, and before emitting, so a
                // subscriber reading the device already sees the new name.
                device.setDeviceName(newName);
            }
            emitter.onNext(comResult(ret, 200020, -200020));
            emitter.onComplete();
        }));
    }

    /**
     * Binds a cloud device, or adds a device by its IP address (add type 5: QvDeviceAddParam.Ip, as
     * StartPresenter adds its demo devices) and lists and stores it; emits its uid, or an error
     * with the SDK's message.
     */
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        // For cloud-registered devices the IP add sends the out auth code in place of the password
        // and sets the encrypt flag; other IP devices send the plain password.
        boolean encrypt = deviceCard.isQvCloudDevice();
        QvDeviceAddParam param = deviceCard.isIpAdd()
                ? new QvDeviceAddParam.Ip(deviceCard.getuId(), deviceCard.getDevName(), deviceCard.getUsername(),
                        encrypt ? deviceCard.getOutAuthCode() : deviceCard.getPassword(), deviceCard.getStreamPort(),
                        deviceCard.getHttpPort(), deviceCard.getHttpsPort(), deviceCard.getChannelNum(), encrypt,
                        deviceCard.getDeviceModel(), deviceCard.getDeviceCategory())
                : new QvDeviceAddParam.Cloud(deviceCard.getuId(), deviceCard.getDevName(),
                        deviceCard.getOutAuthCode(), "");
        return Observable.create(emitter -> QvOpenSDK.getInstance().addDevice(param,
                result -> {
                    if (result.retSuccess()) {
                        if (deviceCard.isIpAdd()) {
                            // Listed before it is stored: DeviceManager.addIpDevice would find the
                            // stored row and only update a listed device.
                            Device device = new Device(result.getResult());
                            DeviceManager.addDevice(device);
                            device.save();
                        }
                        // An IP add emits the umid the SDK gave the new device, and a cloud bind
                        // emits the uId the card already had.
                        emitter.onNext(deviceCard.isIpAdd() ? result.getResult().getUmid() : deviceCard.getuId());
                        emitter.onComplete();
                    } else {
                        // Failure is an error, not a value: subscribers get the SDK's message in
                        // the exception through their onError path.
                        emitter.onError(new IllegalStateException(QvSdkErrorUtil.getSdkResult(result.getCode())));
                    }
                }));
    }

    /** The device's bind state, or the SDK's (non-zero) code when the query fails. */
    public Observable<Integer> queryDevBindState(@NonNull String iCloudId, boolean isQvDevice) {
        return Observable.create(emitter -> QvOpenSDK.getInstance().getDeviceBindStatus(iCloudId, result -> {
            // The bind state and the failure code share one Integer, and a successful reply with a
            // null result also emits its code.
            emitter.onNext(result.retSuccess() && result.getResult() != null ? result.getResult() : result.getCode());
            emitter.onComplete();
        }));
    }

    public Observable<Integer> queryDevOnlineState(@NonNull String iCloudId) {
        // A blocking direct query run on the subscribing thread, mapped through devOnlineState; it
        // has no failure path of its own.
        return Observable.fromCallable(() -> devOnlineState(QvOpenSDK.getInstance().getDeviceOnlineStatusDirect(iCloudId)));
    }

    /** Fills in the channel count known for the device. */
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard) {
        return Observable.fromCallable(() -> {
            // Looks only at the app's DeviceManager, with no SDK call; an unknown uId leaves the
            // card's channel count unchanged, and the same card object is emitted.
            Device device = DeviceManager.getDevice(deviceCard.getuId());
            if (device != null) {
                deviceCard.setChannelNum(device.getChannelNum());
            }
            return deviceCard;
        });
    }

    public Observable<SdkComResult<QvDevice>> modifyDeviceIP(Device device, String newIp) {
        return Observable.create(emitter -> QvOpenSDK.getInstance().updateIpDeviceUid(device.getCid(), newIp, result -> {
            // Success is 200021 and carries the SDK's updated QvDevice; failure is -200020 with
            // the SDK's code, and no device.
            SdkComResult<QvDevice> comResult = result.retSuccess()
                    ? new SdkComResult<>(200021, result.getResult()) : new SdkComResult<>(-200020);
            if (!result.retSuccess()) {
                comResult.setQvErrorResp(result.getCode());
            }
            emitter.onNext(comResult);
            emitter.onComplete();
        }));
    }

    public Observable<SdkComResult> modifyDevicePort(Device device, String newPort) {
        // The QvDevice is built and its port set when this method is called, not at subscription;
        // only the SDK call waits for a subscriber.
        QvDevice qvDevice = device.parseQvDevice();
        qvDevice.setPort(parsePort(newPort));
        // Port changes succeed with 200022, while modifyDeviceCgiPort uses 200023; both share
        // -200020 for failure.
        return updateIpDevice(qvDevice, 200022);
    }

    public Observable<SdkComResult> modifyDeviceCgiPort(Device device, boolean useCgi, String newPort) {
        QvDevice qvDevice = device.parseQvDevice();
        qvDevice.setCgiPort(parsePort(newPort));
        return updateIpDevice(qvDevice, 200023);
    }

    private Observable<SdkComResult> updateIpDevice(QvDevice qvDevice, int successRet) {
        return Observable.create(emitter -> QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result -> {
            // The update's SDK code goes through comResult just as an int return code does
            // elsewhere.
            emitter.onNext(comResult(result.getCode(), successRet, -200020));
            emitter.onComplete();
        }));
    }

    /**
     * Falls back to 0 for anything unparsable: " 8080 " gives 8080, "abc" gives 0, and a null
     * string throws inside the try and also gives 0.
     */
    private static int parsePort(String port) {
        try {
            return Integer.parseInt(port.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The P2P library's device state (3 or 4 online, -1 or 1 still being queried, else offline, as
     * DeviceHelper.getDeviceStatus reads it) in the app's online states (SdkStatus).
     */
    private static int devOnlineState(int p2pState) {
        // Example: state 4 is online, -1 is still being checked, and 2 or any unlisted value
        // counts as offline.
        if (p2pState == 3 || p2pState == 4) return SdkStatus.DEV_ONLINE;
        return p2pState == -1 || p2pState == 1 ? SdkStatus.DEV_ONLINE_CHECKING : SdkStatus.DEV_OFFLINE;
    }

    @SuppressWarnings("rawtypes")
    private static SdkComResult comResult(int ret, int successRet, int failRet) {
        // Example: ret 0 with codes 200100 and -200100 gives 200100 with no error resp, while ret
        // 7 gives -200100 with 7 attached as the SDK code.
        if (ret == 0) {
            return new SdkComResult(successRet);
        }
        SdkComResult result = new SdkComResult(failRet);
        result.setQvErrorResp(ret);
        return result;
    }

    /**
     * Holder for the lazy single instance used by getInstance.
     */
    private static class SingletonInstance {
        private static final QvSdkApi INSTANCE = new QvSdkApi();
    }
}
