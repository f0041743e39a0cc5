/*
 * Loads, refreshes and edits the app's device list through the core device API, keeping
 * DeviceManager's in-memory cache and the local database in step with what the SDK returns.
 * queryDeviceList chains up to three stages: the cached list, the SDK list, then the SDK online
 * states. initDeviceList subscribes to that chain, tells a listener once enough stages have
 * arrived, and on completion starts follow-up queries for each device. Those follow-ups resolve
 * IP-added devices through cloud lookups and QR data, read fisheye channel masks and disarm mode,
 * link category-16 devices and rename alarm sub-channels, mostly by changing Device, Channel and
 * SubChannel objects inside callbacks. The modify and delete methods call the API first and change
 * local state only on success, except delete, which falls back to removing a cached copy.
 */
package com.taltalia.eye.sdk.core.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.MessageDeviceInitChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.IpAddDeviceListOnLineHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.MapUtils;
import com.taltalia.eye.publico.util.SpDeviceUtil;
import com.taltalia.eye.sdk.base.api.IDeviceCoreApi;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.core.dispatcher.SdkDeviceCoreDispatcher;
import com.taltalia.eye.sdk.core.util.SdkLocalRetUtil;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvIpsDeviceInfo;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A single shared instance is obtained through getInstance; its deviceList field is written by
 * initDeviceList's observer as results arrive and read when that stream completes.
 */
public class SdkDeviceCoreHelper {
    private static final String TAG = "SDK_";
    /**
     * Each emitted result that carries data replaces this list, so after completion it holds the
     * list from the last such stage; it starts null and is assigned only in initDeviceList.
     */
    private List<Device> deviceList;

    /**
     * Uses the device's own cid; IP-added devices instead pass the uid taken from their QR data.
     */
    private void getChannelState(Device device) {
        String cid = device.getCid();
        getChannelState(device, cid);
    }

    /**
     * Local-first variant: the cached list is emitted before the SDK results.
     */
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean bWaitGetOnlineState) {
        return this.queryDeviceList(true, bWaitGetOnlineState);
    }

    /**
     * Holder idiom: INSTANCE is created once, when getInstance first touches this nested class.
     */
    private static class SingletonInstance {
        private final static SdkDeviceCoreHelper INSTANCE = new SdkDeviceCoreHelper();
    }

    private SdkDeviceCoreHelper() {
    }

    /**
     * Queries the device shadow for cid and applies its fisheye channel mask and disarm mode to
     * device; nothing happens for ids beginning with "um" or for devices that are not fisheye
     * devices. The callback runs whenever the SDK delivers its result, so the device fields change
     * after this method has returned.
     */
    private void getChannelState(Device device, final String cid) {
        if (!cid.startsWith("um")) {
            if (device.isFishDevice()) {
                QvOpenSDK.getInstance().getDeviceStatusByShadow(cid, new LoadListener<QvMqttDeviceShadowMessage>() {
                    @Override
                    public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
                        if (result.getResult() != null && result.getResult() != null) {
                            QvMqttDeviceShadowMessage deviceState = result.getResult();
                            if (deviceState.getFisheye_chn_state() != null) {
                                // value holds one character per channel position, built from the
                                // shadow's channel state over six positions; its characters are
                                // later parsed as integers.
                                String value = ConvertUtils.compare2Binary(ConvertUtils.int2Binary(deviceState.getFisheye_chn_state(), 6), ConvertUtils.default2Binary(6));
                                // Merges this cid into the stored fisheye map: existing entries
                                // stay, and a repeated cid only has its name replaced.
                                String fishEyeDeviceListString = SpDeviceUtil.getInstance().getFishEyeDeviceList();
                                Map<String, String> deviceMap = new HashMap<>();
                                if (!TextUtils.isEmpty(fishEyeDeviceListString)) {
                                    deviceMap.putAll(MapUtils.getHashMapData(fishEyeDeviceListString));
                                }
                                deviceMap.put(cid, device.getDeviceName());
                                SpDeviceUtil.getInstance().setFishEyeDeviceList(MapUtils.gutHashMapToString(deviceMap));
                                // An unchanged mask means the channel flags are already current,
                                // so the flag loop and the change event are skipped.
                                if (device.getFisheyeDeviceModel().equals(value)) {
                                    // This return leaves the whole callback, so the disarm mode is
                                    // applied here before it. The fisheye device map above is
                                    // saved in either case.
                                    if (deviceState.getDisarm_mode() != null) {
                                        if (device.disarmState != deviceState.getDisarm_mode()) {
                                            device.disarmState = deviceState.getDisarm_mode();
                                        }
                                    }
                                    return;
                                }
                                // Stored before the loop so the next identical shadow report takes
                                // the early return above.
                                device.setFisheyeDeviceModel(value);
                                // Position k maps to channel number k + 1 on both lists: for value
                                // "10", channel 1 is enabled and channel 2 is disabled.
                                for (int k = 0; k < value.length(); k++) {
                                    String keyValue = String.valueOf(value.charAt(k));
                                    List<Channel> channelList = device.getChannelList();
                                    List<SubChannel> subChannelList = device.getSubChannelList();
                                    // A character that is not a digit makes parseInt throw; the
                                    // catch sits inside the k loop, so only that position is
                                    // skipped and later positions are still applied.
                                    try {
                                        for (Channel channel : channelList) {
                                            if (channel.getChannelNo() == (k + 1)) {
                                                if (Integer.parseInt(keyValue) == 0) {
                                                    channel.isFishEyeEnable = false;
                                                } else {
                                                    channel.isFishEyeEnable = true;
                                                }
                                            }
                                        }
                                        for (SubChannel subChannel : subChannelList) {
                                            if (subChannel.getId() == (k + 1)) {
                                                if (Integer.parseInt(keyValue) == 0) {
                                                    subChannel.isFishEyeEnable = false;
                                                } else {
                                                    subChannel.isFishEyeEnable = true;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Posted only when the mask changed, so listeners can refresh this
                                // one device.
                                EventBus.getDefault().post(new MessageDeviceInitChangeEvent(device.getCid()));
                            }
                            // Runs whether or not the shadow carried a fisheye channel state.
                            if (deviceState.getDisarm_mode() != null) {
                                if (device.disarmState != deviceState.getDisarm_mode()) {
                                    device.disarmState = deviceState.getDisarm_mode();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Nothing is queried until a subscriber arrives. concat subscribes to each stage only after
     * the previous one completes, so a subscriber receives the stages strictly in order and the
     * online-state stage sees the list the SDK stage has just stored.
     */
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean bGetLocalFirst, boolean bWaitGetOnlineState) {
        Observable<AppComResult<List<Device>>> observableLocal = Observable
                .create((ObservableOnSubscribe<AppComResult<List<Device>>>) emitter -> {
                    // Set on every subscription to the local stage, before the cached list is
                    // read.
                    QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
                    List<Device> deviceList = DeviceManager.getDeviceList();
                    LogUtil.i("show device local device: " + deviceList.size());
                    // An empty cache still emits one result, with only the negative code, so
                    // subscribers that count emissions see this stage either way.
                    if (deviceList.size() > 0) {
                        emitter.onNext(new AppComResult<>(200011, deviceList));
                    } else {
                        emitter.onNext(new AppComResult<>(-200011));
                    }
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io());
        // Runs when queryDeviceList is called, not when the returned observable is subscribed.
        if (AppConfig.NETWORK_OPEN_DEVICE) {
            IpAddDeviceListOnLineHelper.getSingleton().resetRefreshOnLineState();
        }
        Observable<AppComResult<List<Device>>> observableQueryDevList = getApi()
                .queryDeviceList()
                .subscribeOn(Schedulers.io())
                .flatMap(result -> {
                    // A null response is passed on as an empty list, together with the success
                    // flag of the query.
                    return DeviceManager.updateDeviceListFromSdk(result.getRespData() == null ? new ArrayList<>() : result.getRespData(), result.bRetSuccess(), getAppContext());
                });
        // Deferred: the device list stage above replaces the cached list, whose devices are queried.
        Observable<AppComResult<List<Device>>> observableQueryOnlineState = Observable.defer(() -> getApi()
                .queryDeviceListOnlineState(DeviceManager.getDeviceList()))
                .subscribeOn(Schedulers.io())
                .map(result -> {
                    // The cache is updated first, so the returned list is DeviceManager's list
                    // after online states are applied; the code and message come from the SDK
                    // result.
                    DeviceManager.updateDeviceListOnlineState(result.getRespData());
                    List<Device> listData = DeviceManager.getDeviceList();
                    AppComResult<List<Device>> resultReturn = new AppComResult<>(result.getLocalRet(), listData);
                    resultReturn.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(result.getLocalRet(), result.getErrorResp()));
                    return resultReturn;
                });
        if (bGetLocalFirst) {
            return bWaitGetOnlineState ?
                    // 首先拿数据库里的数据，然后再拿SDK接口返回的数据，最后再拿SDK在线状态查询返回的数据
                    Observable.concat(observableLocal, observableQueryDevList, observableQueryOnlineState)
                    // 首先拿数据库里的数据，然后再拿SDK接口返回的数据
                    : Observable.concat(observableLocal, observableQueryDevList);
        }
        return bWaitGetOnlineState ?
                // 没有数据库数据，拿SDK接口返回的数据，再拿SDK在线状态查询返回的数据
                Observable.concat(observableQueryDevList, observableQueryOnlineState)
                // 没有数据库数据，只拿SDK接口返回的数据
                : observableQueryDevList;
    }

    /**
     * Keeps only the channels whose number equals some sub-channel id and removes the rest from
     * the device's own channel list. Example: channels 1, 2 and 3 with sub-channels 1 and 3 leave
     * channels 1 and 3.
     */
    private void deleteDeviceChannel(Device device) {
        List<Channel> channelList = device.getChannelList();
        List<SubChannel> subChannelList = device.getSubChannelList();
        List<Channel> deleteChannelList = new ArrayList<>();
        for (Channel channel : channelList) {
            for (SubDevice subChannel : subChannelList) {
                if (channel.getChannelNo() == subChannel.getId()) {
                    deleteChannelList.add(channel);
                    break;
                }
            }
        }
        // removeIf changes the list in place, so the device's channel list itself shrinks rather
        // than a copy.
        channelList.removeIf(channel -> !deleteChannelList.contains(channel));
    }

    /**
     * Every API call in this class goes through here.
     */
    private IDeviceCoreApi getApi() {
        return getApiByProtocol(0);
    }

    @NonNull
    private IDeviceCoreApi getApiByProtocol(int pro) {
        return QvDeviceCoreApi.getInstance();
    }

    private static Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

    /**
     * Asks the cloud for the device's network record. On code 0 it stores the first
     * space-separated token as the IP-add id of the matching direct device, then classifies the
     * device. A result beginning with "um" sets category 2 without a QR lookup; otherwise the
     * model prefix in the QR data picks the category, and its u field is passed to
     * getChannelState. The fisheye state query runs after either branch, while the QR callback may
     * still be pending.
     */
    private void getDeviceNetWorkCloud(Device device) {
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(), resultQvDevice -> {
            if (resultQvDevice.getCode() == 0) {
                // Example: a result of "abc 123" stores "abc".
                String mdf = resultQvDevice.getResult().split(" ")[0];
                QvDevice direDevice = QvVariates.getDirectDevice(device.getCid());
                if (direDevice != null){
                    QvDeviceBean_Table.updateIpAddId(direDevice, mdf);
                }
                if (resultQvDevice.getResult().startsWith("um")) {
                    device.setDeviceCategory(2);
                } else {
                    // Unlike the matching branch in initDeviceList, this one has no IPS case and
                    // calls getChannelState whatever the device's abilities.
                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result -> {
                        DeviceQrCodeV2 qrCode = QvGsonUtil.getInstance().fromJson(result.getResult(), DeviceQrCodeV2.class);
                        if (qrCode != null) {
                            if (qrCode.getM().startsWith("UVR")) {
                                device.setDeviceCategory(5);
                            } else if (qrCode.getM().startsWith("NVR")) {
                                device.setDeviceCategory(11);
                            } else if (qrCode.getM().startsWith("IPC") || qrCode.getM().startsWith("IPD")) {
                                device.setDeviceCategory(6);
                            }
                            getChannelState(device, qrCode.getU());
                        }
                    });
                }
                queryDeviceFisheyeState(device.getCid());
            }
        });
    }

    /**
     * Always subscribes to the full three-stage chain; bWaitGetOnlineState only decides whether
     * the listener fires after the SDK list or after the online states. Results are observed on
     * the main thread. The follow-up queries for each device start from onComplete, which is
     * reached only when no error occurred.
     */
    public void initDeviceList(boolean bWaitGetOnlineState, SimpleLoadListener listener) {
        queryDeviceList(true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppComResult<List<Device>>>() {
                    // onError sets count to -1 as a stop marker, and onNext ignores results while
                    // it is negative.
                    int count = 0;
                    // Example: with bWaitGetOnlineState false the limit is 2, so onResult(0) fires
                    // on the SDK list result; the third emission still replaces deviceList but
                    // count becomes 3 and the listener is not called again.
                    final int limit = bWaitGetOnlineState ? 3 : 2;

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull AppComResult<List<Device>> result) {
                        //检测到错误就终止
                        if (count < 0) {
                            return;
                        }
                        ++count;
                        // A result without data leaves the previous list in place.
                        if (result.getRespData() != null) {
                            deviceList = result.getRespData();
                        }
                        LogUtil.d("count = " + count);
                        if (count == limit) {
                            listener.onResult(0);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // An error ends the stream, so onComplete and its follow-up queries do not
                        // run after this.
                        count = -1;
                        listener.onResult(-1);
                    }

                    @Override
                    public void onComplete() {
                        // Runs before the loop below, on the list from the last stage that carried
                        // data.
                        queryIpsDeviceLink(deviceList);
                        for (Device device : deviceList) {
                            // IP-added devices are resolved through the uid cached in the
                            // database, or through a cloud lookup when none is stored yet; other
                            // devices use their own cid.
                            if (device.isIpAdd()) {
                                if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))) {
                                    getDeviceNetWorkCloud(device);
                                } else {
                                    String cid = QvDeviceBean_Table.getIpAddUid(device.getCid());
                                    // A stored uid beginning with "um" only marks the device as
                                    // not fisheye; no QR or shadow query is made for it.
                                    if (cid.startsWith("um")) {
                                        device.setNotFisheyeDevice(true);
                                    } else {
                                        QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result -> {
                                            DeviceQrCodeV2 qrCode = QvGsonUtil.getInstance().fromJson(result.getResult(), DeviceQrCodeV2.class);
                                            if (qrCode != null) {
                                                if (qrCode.getM().startsWith("UVR")) {
                                                    device.setDeviceCategory(5);
                                                } else if (qrCode.getM().startsWith("NVR")) {
                                                    device.setDeviceCategory(11);
                                                } else if (qrCode.getM().startsWith("IPC") || qrCode.getM().startsWith("IPD")) {
                                                    device.setDeviceCategory(6);
                                                } else if (qrCode.getM().startsWith("IPS")) {
                                                    device.setDeviceCategory(16);
                                                }
                                                // getChannelState itself still returns early unless
                                                // the device is a fisheye device and the uid does
                                                // not begin with "um", so the ability checks here
                                                // only widen who reaches that check.
                                                if (device.isFishDevice() || device.getDeviceAbility().getQvDeviceAbility().isSupportDeviceShadow()
                                                        || device.getDeviceAbility().getQvDeviceAbility().isSupportNewAlarmOut()) {
                                                    getChannelState(device, qrCode.getU());
                                                }
                                            }
                                        });
                                    }
                                }
                                // Runs for every IP-added device, whichever branch above was
                                // taken, using the device's own cid.
                                queryDeviceFisheyeState(device.getCid());
                            } else {
                                // Share devices are first pruned to channels that match a
                                // sub-channel, then their shadow state is read.
                                if (device.isShareDevice()) {
                                    deleteDeviceChannel(device);
                                }
                                getChannelState(device);
                            }
                        }
                    }
                });
    }

    /**
     * The API is called first, and only on success is the whole device written into DeviceManager;
     * the map step runs on the main thread because of observeOn. A failure passes through with the
     * cache untouched.
     */
    public Observable<AppComResult> modifyDeviceAll(Device device) {
        return getApi()
                .modifyDeviceAll(device)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.modifyDeviceAll(device);
                    }
                    return result.convertToAppComResult();
                });
    }

    /**
     * Same pattern as modifyDeviceAll: on success the cache stores the new port together with the
     * attach-password flag for this cid.
     */
    public Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean useAttachPassword, String newPort) {
        return getApi()
                .modifyDeviceCgiPort(device, useAttachPassword, newPort)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.modifyDeviceCgiPort(device.getCid(), useAttachPassword, newPort);
                    }
                    return result.convertToAppComResult();
                });
    }

    /**
     * On success with returned device data, the cache entry moves to the returned umid, its info
     * is replaced, its sort position is re-keyed, online-state tracking is reset and the alarm
     * sub-channel names are reloaded.
     */
    public Observable<AppComResult> modifyDeviceIp(Device device, String newIp) {
        return getApi()
                .modifyDeviceIp(device, newIp)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        // Read before the cache updates, so the sort entry can be moved from the
                        // key the device had to the key it reports afterward.
                        String oldKey = device.getKey();
                        QvDevice qvDevice = result.getRespData();
                        // Without returned device data the call still reports its result, but no
                        // local state changes.
                        if (qvDevice == null) {
                            return result.convertToAppComResult();
                        }
                        DeviceManager.modifyDeviceIP(device.getCid(), qvDevice.getUmid());
                        DeviceManager.modifyDeviceInfoAll(new Device(qvDevice));
                        DeviceHelper.getInstance().modifySortDevId(oldKey, device.getKey(), null);
                        DeviceManager.updateDeviceFromDeviceInfoChange(device, result.getRespData());
                        IpAddDeviceListOnLineHelper.getSingleton().resetRefreshOnLineState();
                        updateSubChannelName(device.getCid());
                    }
                    return result.convertToAppComResult();
                });
    }

    /**
     * On success only the cached name for this cid changes.
     */
    public Observable<AppComResult> modifyDeviceName(Device device, String newName) {
        return getApi()
                .modifyDeviceName(device, newName)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.modifyDeviceName(device.getCid(), newName);
                    }
                    return result.convertToAppComResult();
                });
    }

    /**
     * On success only the cached port for this cid changes.
     */
    public Observable<AppComResult> modifyDevicePort(Device device, String newPort) {
        return getApi()
                .modifyDevicePort(device, newPort)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.modifyDevicePort(device.getCid(), newPort);
                    }
                    return result.convertToAppComResult();
                });
    }

    /**
     * Returns the API result directly; nothing is written to DeviceManager here.
     */
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(@NonNull DeviceCard deviceCard) {
        return getApi()
                .queryDevAbilityAndChannelNum(deviceCard);
    }

    @Deprecated
    public Observable<Integer> queryDevBindState(@NonNull String deviceId, boolean useAttachPassword) {
        return getApi()
                .queryDevBindState(deviceId, useAttachPassword);
    }

    public Observable<Integer> queryDevOnlineState(@NonNull String cid) {
        return getApi()
                .queryDevOnlineState(cid);
    }

    /**
     * Returns the API result directly; adding to the local cache is left to the caller.
     */
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        return getApi()
                .addDevice(deviceCard);
    }

    /**
     * On success the device is removed through DeviceManager. On failure the cached database copy
     * is deleted; when that reports 0 and the device is still in the in-memory map, it is removed
     * from the list and map, local code 200100 is set on the result and its online-state tracking
     * is cleared.
     */
    public Observable<AppComResult> deleteDevice(@NonNull DeviceCard deviceCard) {
        return getApi()
                .deleteDevice(deviceCard.getuId(), deviceCard.isIpAdd())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.deleteDevice(deviceCard.getuId());
                    } else {
                        AppDatabase.deleteCacheDevice(deviceCard.getuId(), resultCode -> {
                            if (resultCode == 0) {
                                Device device = DeviceManager.getDeviceMap().get(deviceCard.getuId());
                                if (device != null) {
                                    DeviceManager.getDeviceList().remove(device);
                                    DeviceManager.getDeviceMap().remove(deviceCard.getuId());
                                    result.setLocalRet(200100);
                                    IpAddDeviceListOnLineHelper.getSingleton().removeQvDeviceListOnLineState(deviceCard.getuId());
                                    IpAddDeviceListOnLineHelper.getSingleton().resetDeviceList();
                                }
                            }
                        });
                    }
                    return result.convertToAppComResult();
                });
    }

    private SdkDeviceCoreDispatcher mDispatcher;

    private SdkDeviceCoreDispatcher getDispatcher() {
        SdkDeviceCoreDispatcher dispatcher = this.mDispatcher;
        if (dispatcher == null) {
            dispatcher = SdkDeviceCoreDispatcher.getInstance();
            this.mDispatcher = dispatcher;
        }
        return dispatcher;
    }

    public static SdkDeviceCoreHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Reads the fisheye mode as a comma-separated string and applies entry i to channel i + 1 and
     * sub-channel i + 1. The device is looked up before the request, so the callback updates that
     * object, and a cid with no device does nothing. Example: "1,0,1" enables channels 1 and 3 and
     * disables channel 2. Unlike getChannelState, no change event is posted.
     */
    private void queryDeviceFisheyeState(String cid) {
        Device device = DeviceManager.getDevice(cid);
        QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
            if (result.retSuccess()) {
                String[] sourceModel = result.getResult().fishEye.fisheyeMode.value.split(",");
                if (device == null)
                    return;
                // An identical stored mode means the flags are already current, so nothing is
                // rewritten.
                if (device.getFisheyeDeviceModel().equals(result.getResult().fishEye.fisheyeMode.value))
                    return;
                device.setFisheyeDeviceModel(result.getResult().fishEye.fisheyeMode.value);
                for (int i = 0; i < sourceModel.length; i++) {
                    List<Channel> channelList = device.getChannelList();
                    List<SubChannel> subChannelList = device.getSubChannelList();
                    String keyValue = sourceModel[i];
                    // Each entry is parsed inside its own try, so a non-numeric entry skips only
                    // that channel number.
                    try {
                        for (Channel channel : channelList) {
                            if (channel.getChannelNo() == (i + 1)) {
                                if (Integer.parseInt(keyValue) == 0) {
                                    channel.isFishEyeEnable = false;
                                } else {
                                    channel.isFishEyeEnable = true;
                                }
                            }
                        }
                        for (SubChannel subChannel : subChannelList) {
                            if (subChannel.getId() == (i + 1)) {
                                if (Integer.parseInt(keyValue) == 0) {
                                    subChannel.isFishEyeEnable = false;
                                } else {
                                    subChannel.isFishEyeEnable = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Collects category-16 devices and, if there are any, asks for their linked channels, then
     * rebuilds links in both directions between each such device and every linked cid found in
     * DeviceManager. The link lists of all devices in the passed list are cleared first, but only
     * when the response is non-empty, so an empty or failed response keeps the old links.
     */
    private void queryIpsDeviceLink(List<Device> deviceList) {
        List<String> cidList = new ArrayList<>();
        for (Device device : deviceList) {
            if (device.getDeviceCategory() == 16) {
                cidList.add(device.getCid());
            }
        }
        if (cidList.size() == 0)
            return;
        QvOpenSDK.getInstance().getIpsDeviceList(cidList, result -> {
            if (result.retSuccess()) {
                if (result.getResult() != null && result.getResult().size() > 0) {
                    for (Device device : deviceList) {
                        device.getLinkList().clear();
                    }
                    for (QvIpsDeviceInfo info : result.getResult()) {
                        String cid = info.getUid();
                        Device device = DeviceManager.getDevice(cid);
                        if (device != null) {
                            device.getLinkList().clear();
                            for (String linkCid : info.getLinkChannels()) {
                                Device linkDevice = DeviceManager.getDevice(linkCid);
                                if (linkDevice != null) {
                                    // The containment check is made on the category-16 device's
                                    // side; when it passes, both devices gain one entry for the
                                    // pair.
                                    if (!device.getLinkList().contains(linkDevice.getCid())) {
                                        device.getLinkList().add(linkDevice.getCid());
                                        linkDevice.getLinkList().add(cid);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Renames alarm sub-channels from the device's alarm channel list and saves each name to the
     * channel table, creating a row when none exists. Nothing happens for an unknown cid, a failed
     * query or a device with fewer than two sub-channels. An empty name becomes "CAM " plus the
     * id, so channel 3 with no name is stored as "CAM 3".
     */
    private void updateSubChannelName(String cid) {
        Device device = DeviceManager.getDevice(cid);
        if (device == null)
            return;
        QvDeviceSDK.getInstance().getAlarmChannel(cid, result -> {
            if (result.retSuccess()) {
                if (result.getResult() != null && result.getResult().getChannelList() != null) {
                    List<SubChannel> subChannelList = DeviceManager.getSubChannelList(cid);
                    if (subChannelList != null && subChannelList.size() > 1) {
                        for (QvAlarmChannelInfo.Channel ch : result.getResult().getChannelList()) {
                            for (SubChannel subChannel : subChannelList) {
                                if (ch.getId() == subChannel.getId()) {
                                    if (TextUtils.isEmpty(ch.getName())) {
                                        subChannel.setName("CAM " + subChannel.getId());
                                    } else {
                                        subChannel.setName(ch.getName());
                                    }
                                }
                            }
                            // Runs for every alarm channel, whether or not a sub-channel matched
                            // it, so the stored row is updated or created either way.
                            Channel channel = AppDatabase.getChannel(5, device.getCid(), ch.getId());
                            if (channel != null) {
                                if (TextUtils.isEmpty(ch.getName())) {
                                    channel.setChanName("CAM " + ch.getId());
                                } else {
                                    channel.setChanName(ch.getName());
                                }
                                channel.update();
                            } else {
                                channel = new Channel(device, ch.getId());
                                if (TextUtils.isEmpty(ch.getName())) {
                                    channel.setChanName("CAM " + ch.getId());
                                } else {
                                    channel.setChanName(ch.getName());
                                }
                                channel.save();
                            }
                        }
                    }
                }
            }
        });
    }
}
