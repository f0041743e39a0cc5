/*
 * Device-level operations over the QV SDK: LAN discovery, OEM-id filtering, channel type, network
 * watching, media search, and a group of calls forwarded to the QvSdkApi singleton. The three LAN
 * scans wrap an SDK callback in an Observable on the io scheduler and build the cid set of
 * DeviceManager's current list. They keep only devices whose OEM id passes checkHsDevOemId or
 * isQvSupportOemId, and flag those already added. The media searches validate input, pick a stream
 * in dealSearchMediaFileList and pass the SDK result on. Each callback-based Observable emits one
 * item and then completes, or errors only on null search input.
 */
package com.taltalia.eye.sdk.qv.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.common.base.App;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.util.RxJavaUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.base.api.IDeviceCoreApi;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.eye.sdk.qv.listener.QvLoadListener;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QvDeviceCoreApi implements IDeviceCoreApi {
    private QvSdkApi mSdkApi;
    /**
     * Three states: null until setNetworkWatch registers the listener, then true or false for the
     * last reported connection state.
     */
    private Boolean isNetworkWatch = null;

    /**
     * Private so the holder below supplies the only instance; it also resolves mSdkApi up front.
     */
    private QvDeviceCoreApi() {
        getSdkApi();
    }

    public static QvDeviceCoreApi getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private QvSdkApi getSdkApi() {
        if (mSdkApi == null) {
            mSdkApi = QvSdkApi.getInstance();
        }
        return mSdkApi;
    }

    @Override
    public Observable<SdkComResult<List<Device>>> queryDeviceListOnlineState(@NonNull List<Device> queryDevList) {
        return getSdkApi().queryDevListOnlineState(queryDevList);
    }

    public Observable<QvResult<List<DeviceLanSearchInfo>>> getLanOnlineDeviceList(){
        // Emits once, from the SDK callback, and completes; the result code is reworked below
        // before emission.
        return Observable.create((ObservableEmitter<QvResult<List<DeviceLanSearchInfo>>> e) ->
                QvOpenSDK.getInstance().getLanOnlineDeviceInfo(
                        result -> {
                            List<DeviceLanSearchInfo> scanResults = new ArrayList<>();
                            Set<String> cids = new HashSet<>();
                            // Cids of devices already in the local list; a scanned device whose
                            // uid is in this set is flagged as added.
                            List<Device> deviceList = DeviceManager.getDeviceList();
                            for (Device device : deviceList) {
                                cids.add(device.getCid());
                            }
                            int code = result.getCode();

                            // A non-zero SDK code is passed on unchanged with an empty list. On
                            // success, an empty or null list becomes -2; otherwise the code starts
                            // at -9 and each entry overwrites it: -9 for null, 100101122 for a
                            // rejected OEM id, 0 for a kept device.
                            if(code == 0){
                                List<QvLanSearchInfo> remote = result.getResult();
                                if(remote == null || remote.size() <= 0){
                                    code = -2;
                                }else{
                                    code = -9;
                                    for(int i = 0; i < remote.size(); i++) {
                                        QvLanSearchInfo deviceInfo = remote.get(i);
                                        if (deviceInfo == null){
                                            code = -9;
                                            continue;
                                        }
                                        // Cloud type 2 entries are checked against the HS OEM
                                        // list; all others go through the QV OEM rules.
                                        if(deviceInfo.getCloudType() == 2){
                                            if(!checkHsDevOemId(deviceInfo.getOemId())){
                                                // unsupported OEM id
                                                code = 100101122;
                                                continue;
                                            }
                                            code = 0;
                                        }else{
                                            if (!isQvSupportOemId(deviceInfo.getOemId())) {
                                                // unsupported OEM id
                                                code = 100101122;
                                                continue;
                                            }
                                        }
                                        // Every entry that gets here is kept, so the running code
                                        // is 0 until a later entry overwrites it.
                                        code = 0;
                                        DeviceLanSearchInfo searchInfo = new DeviceLanSearchInfo(deviceInfo);
                                        searchInfo.setAdded(cids.contains(deviceInfo.getUid()));
                                        scanResults.add(searchInfo);
                                    }
                                }
                            }

                            // With no kept device, the code left by the last entry is reported:
                            // [rejected, null] gives -9 and [null, rejected] gives 100101122. With
                            // at least one kept device, 0 is reported even if later entries
                            // failed.
                            if(scanResults.size() <= 0){
                                e.onNext(new QvResult<>(code,scanResults));
                            }else{
                                e.onNext(new QvResult<>(0,scanResults));
                            }

                            e.onComplete();
                        }
                )).subscribeOn(Schedulers.io());
    }

    public Observable<QvResult<List<DeviceLanSearchInfo>>> getItemLanOnlineDeviceList(int Timeout, Set<String> ignoreUids, QvLoadListener<DeviceLanSearchInfo> listener){
        // Same filtering and added flag as getLanOnlineDeviceList, but Timeout and ignoreUids are
        // passed to the SDK scan.
        return Observable.create((ObservableEmitter<QvResult<List<DeviceLanSearchInfo>>> e) ->
                QvOpenSDK.getInstance().getItemLanOnlineDeviceInfo(
                        Timeout, ignoreUids, result -> {
                            List<DeviceLanSearchInfo> scanResults = new ArrayList<>();
                            Set<String> cids = new HashSet<>();
                            List<Device> deviceList = DeviceManager.getDeviceList();
                            for (Device device : deviceList) {
                                cids.add(device.getCid());
                            }
                            int code = result.getCode();
                            if(code == 0){
                                List<QvLanSearchInfo> remote = result.getResult();
                                if(remote == null || remote.size() <= 0){
                                    code = -2;
                                }else{
                                    code = -9;
                                    for(int i = 0; i < remote.size(); i++) {
                                        QvLanSearchInfo deviceInfo = remote.get(i);
                                        if (deviceInfo == null){
                                            code = -9;
                                            continue;
                                        }
                                        if (deviceInfo.getCloudType() == 2) {
                                            if (!checkHsDevOemId(deviceInfo.getOemId())) {
                                                // unsupported OEM id
                                                code = 100101122;
                                                continue;
                                            }
                                        } else {
                                            if (!isQvSupportOemId(deviceInfo.getOemId())) {
                                                // unsupported OEM id
                                                code = 100101122;
                                                continue;
                                            }
                                        }
                                        DeviceLanSearchInfo searchInfo = new DeviceLanSearchInfo(deviceInfo);
                                        searchInfo.setAdded(cids.contains(deviceInfo.getUid()));
                                        scanResults.add(searchInfo);
                                    }
                                }
                            }
                            // Unlike getLanOnlineDeviceList, the code is not forced to 0 when
                            // devices were kept. It is whatever the last entry left, so [kept,
                            // null] emits -9 with one device and [null, kept] emits 0.
                            e.onNext(new QvResult<>(code,scanResults));
                            e.onComplete();
                        }
                )).subscribeOn(Schedulers.io());
    }

    public Observable<List<DeviceLanSearchInfo>> getHsLanOnlineDevList(){
        // Uses the compat manager's LAN scan and emits a plain list with no result code; a
        // non-zero SDK code yields an empty list.
        return Observable.create((ObservableEmitter<List<DeviceLanSearchInfo>> e) ->
                SDKVariates.getCompatManager().getLanOnlineDeviceList(
                        result -> {
                            List<DeviceLanSearchInfo> scanResults = new ArrayList<>();
                            Set<String> cids = new HashSet<>();
                            List<Device> deviceList = DeviceManager.getDeviceList();
                            for (Device device : deviceList) {
                                cids.add(device.getCid());
                            }
                            if(result.getCode() == 0){
                                List<QvDevice> remote = result.getResult();
                                for(int i = 0; i < remote.size(); i++) {
                                    QvDevice deviceInfo = remote.get(i);
                                    // Only the HS OEM check applies here; each kept entry becomes
                                    // a new cloud-type-2 Device copied field by field from the
                                    // QvDevice.
                                    if(checkHsDevOemId(deviceInfo.getOemid())){
                                        Device local = new Device();
                                        local.setCloudType(2);
                                        local.setCid(deviceInfo.getUmid());
                                        local.setIp(deviceInfo.getIp());
                                        local.setDevUserName(deviceInfo.getUsername());
                                        local.setChannelNum(deviceInfo.getChannelNum());
                                        local.setDeviceName(deviceInfo.getDevName());
                                        local.setMask(deviceInfo.getSubmask());
                                        local.setGateWay(deviceInfo.getGateway());
                                        local.setCurrentVersion(deviceInfo.getVersion());
                                        local.setDeviceType(deviceInfo.getModel());
                                        DeviceLanSearchInfo searchInfo = new DeviceLanSearchInfo();
                                        searchInfo.setDevice(local);
                                        // Added is matched on the umid, the same value stored as
                                        // the device's cid.
                                        searchInfo.setAdded(cids.contains(deviceInfo.getUmid()));
                                        searchInfo.setOemId(deviceInfo.getOemid());
                                        scanResults.add(searchInfo);
                                    }
                                }
                            }
                            e.onNext(scanResults);
                            e.onComplete();
                        }
                )).subscribeOn(Schedulers.io());
    }

    /**
     * Strips everything from the last colon on: "Cam:1" gives "Cam", "a:b:c" gives "a:b", a name
     * without a colon is returned as is, and null or empty gives "".
     */
    public String parseDeviceName(String deviceName){
        if(TextUtils.isEmpty(deviceName)) return "";
        try {
            int index = deviceName.lastIndexOf(":");
            if(index >= 0){
                deviceName = deviceName.substring(0,index);
            }
        }catch (Exception e){
            e.printStackTrace();
            deviceName = "";
        }
        return deviceName;
    }

    private boolean checkHsDevOemId(String oemId) {
        String[] hsOemIds = AppConfig.HS_OEM_ID_LIST;
        // When the configured list is exactly ["C0000"], every id passes.
        if(hsOemIds.length == 1 && "C0000".equals(hsOemIds[0])){
            return true;
        }
        // An empty id or "C0000" also passes; any other id must appear in HS_OEM_ID_LIST. With
        // list ["C0000", "X1"], "X1" and "" pass while "X2" fails.
        if (!TextUtils.isEmpty(oemId) && !oemId.equals("C0000")) {
            return isHave(AppConfig.HS_OEM_ID_LIST, oemId);
        }
        return true;
    }

    private boolean isHave(String[] OemIds , String oemid) {
        // Exact, case-sensitive match through String.equals over the array elements.
        return Arrays.asList(OemIds).contains(oemid);
    }

    /**
     * Empty ids are always rejected. For the "com.taltalia.eyepro" application the check is by
     * substring, not equality. "C" is always allowed, "A" only with IoT support, and "G" only when
     * VDP is also supported, so "XC12" passes. Other applications need an exact match: "C0000",
     * "A0000" with IoT support, or an entry in QV_OEM_IDS.
     */
    private boolean isQvSupportOemId(String oemId){
        if (TextUtils.isEmpty(oemId))return false;

        // The application id is read on each call and compared exactly to choose between the
        // substring rules and the exact-match rules.
        if (App.Companion.getInstances().getApplicationId().equals("com.taltalia.eyepro")){
            if (AppConfig.APP_SUPPORT_IOT){
                return SpUtil.getInstance().isSupportVdp()?
                        oemId.contains("C")
                                || oemId.contains("A")
                                || oemId.contains("G"): oemId.contains("C")
                        || oemId.contains("A");
            }else{
                return oemId.contains("C");
            }
        }else{
            return ("C0000".equals(oemId)
                    || ("A0000".equals(oemId) && AppConfig.APP_SUPPORT_IOT)
                    || AppConfig.QV_OEM_IDS.contains(oemId));
        }
    }

    @Override
    public Observable<Integer> getChannelType(String cid, int channel) {
        // An SDK failure does not reach subscribers as an error: the code 3 is emitted instead of
        // the SDK value, then the stream completes.
        return Observable.create((ObservableEmitter<Integer> e) -> {
            QvDeviceSDK.getInstance().getChannelType(cid, channel, result -> {
                if (result.getCode() == 0) {
                    e.onNext(result.getResult());
                } else {
                    e.onNext(3);
                }
                e.onComplete();
            });
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void setNetworkWatch() {
        // Registers the network listener at most once per instance; later calls return here.
        if (isNetworkWatch != null) return;
        isNetworkWatch = true;
        LogUtil.i("setNetworkWatch");
        QvNetUtil.bindNetState(QvBaseApp.getInstance(),
                isConnected -> {
                    LogUtil.i("network state: " + isConnected);
                    if(isConnected){//联网成功
                        // ResetNetPortServer runs only on a change from disconnected to connected;
                        // the first connected report after registration finds true and does
                        // nothing.
                        if (!isNetworkWatch) {
                            RxJavaUtils.Wait(0, () -> {
                                LogUtil.i("ResetNetPortServer");
                                QvJniApi.ResetNetPortServer();
                            });
                        }
                        isNetworkWatch = true;
                    }else{//断网
                        isNetworkWatch = false;
                        // Going offline marks the state false, which arms the reset for the next
                        // reconnection, and clears the NetworkPortUtil ports.
                        NetworkPortUtil.clearAllPort();
                    }
                });
    }

    /**
     * Returns QvSdkApi's Observable unchanged, as do the similar one-line overrides that follow up
     * to modifyDeviceCgiPort.
     */
    @Override
    public Observable<SdkComResult> deleteDevice(@NonNull String iCloudId, boolean isQvDevice) {
        return getSdkApi().deleteDevice(iCloudId, isQvDevice);
    }

    @Override
    public Observable<SdkComResult> modifyDeviceName(Device device, String newName) {
        return getSdkApi().modifyDeviceName(device, newName);
    }

    @NonNull
    @Override
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        return getSdkApi().addDevice(deviceCard);
    }

    @NonNull
    @Override
    public Observable<Integer> queryDevBindState(@NonNull String iCloudId, boolean isQvDevice) {
        return getSdkApi().queryDevBindState(iCloudId, isQvDevice);
    }

    @NonNull
    @Override
    public Observable<Integer> queryDevOnlineState(@NonNull String iCloudId) {
        return getSdkApi().queryDevOnlineState(iCloudId);
    }

    @Override
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard) {
        return getSdkApi().queryDevAbilityAndChannelNum(deviceCard);
    }

    @Override
    public Observable<SdkComResult<List<Device>>> queryDeviceList() {
        return getSdkApi().queryDeviceList();
    }

    @Override
    public Observable<SdkComResult<QvDevice>> modifyDeviceIp(Device device, String newIp) {
        return getSdkApi().modifyDeviceIP(device, newIp);
    }

    @Override
    public Observable<SdkComResult> modifyDevicePort(Device device, String newPort) {
        return getSdkApi().modifyDevicePort(device, newPort);
    }

    @Override
    public Observable<SdkComResult> modifyDeviceCgiPort(Device device, boolean useCgi, String newPort) {
        return getSdkApi().modifyDeviceCgiPort(device, useCgi, newPort);
    }

    @Override
    public Observable<SdkComResult> modifyDeviceAll(Device device) {
        return null;
    }

    @NonNull
    public Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel subChannel, Video video) {
        // Null input comes out as onError with a NullPointerException instead of a query;
        // otherwise a video search uses media type 1 with the record type, dates and stream taken
        // from the Video.
        return Observable.create((@NonNull ObservableEmitter<QvResult<QvSearchMedia>> e) -> {
            if (subChannel == null || video == null) {
                LogUtil.e("searchVideoFileList param == null");
                e.onError(new NullPointerException());
            } else {
                dealSearchMediaFileList(e, subChannel, 1, video.getRecordType(),
                        video.getStartDate(), video.getEndDate(), video.getStream());
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel subChannel, Picture picture) {
        return Observable.create((@NonNull ObservableEmitter<QvResult<QvSearchMedia>> e) -> {
            if (subChannel == null || picture == null) {
                LogUtil.e("searchPlaybackPictureFileList param == null");
                e.onError(new NullPointerException());
            } else {
                // A picture search uses media type 2 and record type 255, and takes the stream
                // from the channel's playback stream through the shorter overload.
                dealSearchMediaFileList(e, subChannel, 2, 255,
                        picture.getStartDateTime(), picture.getEndDateTime());
            }
        }).subscribeOn(Schedulers.io());
    }

    private void dealSearchMediaFileList(ObservableEmitter<QvResult<QvSearchMedia>> e, SubChannel subChannel,
                                         int mediaType, int recordType, Date startDate, Date endDate) {
        dealSearchMediaFileList(e, subChannel, mediaType, recordType, startDate, endDate, subChannel.getPlaybackStream());
    }

    private void dealSearchMediaFileList(ObservableEmitter<QvResult<QvSearchMedia>> e, SubChannel subChannel,
                                         int mediaType, int recordType, Date startDate, Date endDate, int stream) {
        int finalStream = stream;
        // IoT channels and channels on VDP devices always query stream 1; otherwise -1 means use
        // the channel's playback stream. Example: stream -1 with playback stream 2 on a plain
        // channel queries 2.
        if (subChannel.isIotDevice() || subChannel.getDevice().isVdpDevice()){
            finalStream = 1;
        } else if (finalStream == -1){
            finalStream = subChannel.getPlaybackStream();
        }
        LogUtil.i("dealSearchMediaFileList finalStream = "+ finalStream+" ,query: "+finalStream);

        // Start and end dates go through DateUtil.convertToXmlTime before being wrapped in
        // QvDateTime, and subChannel.getId() selects the channel.
        QvSearchParam queryParam = new QvSearchParam(
                mediaType, recordType, finalStream, subChannel.getId(),
                new QvDateTime(DateUtil.convertToXmlTime(startDate)),
                new QvDateTime(DateUtil.convertToXmlTime(endDate)));
        // Effectively final copy so the callback lambda can read the chosen stream.
        int queryStream = finalStream;
        QvDeviceSDK.getInstance().getRecord(subChannel.getCid(), queryParam,
                result -> {
                    // Only when the query succeeded and queryStream is -1 is the file list
                    // rewritten from a per-stream list, with null replaced by an empty list;
                    // otherwise the SDK result is passed on as received.
                    if (result.retSuccess() && queryStream == -1){
                        QvSearchMedia data = result.getResult();
                        if (queryStream == 2){
                            data.setFileList(data.getSubStreamFileList() != null ? data.getSubStreamFileList() : new ArrayList<>());
                        } else {
                            data.setFileList(data.getMainStreamFileList() != null ? data.getMainStreamFileList() : new ArrayList<>());
                        }
                    }
                    // A failed query is still emitted as a normal item, so subscribers must check
                    // the result code themselves.
                    e.onNext(result);
                    e.onComplete();
                });
    }

    private static class SingletonInstance {
        /**
         * Holder idiom: created on the first getInstance call, once, by JVM class initialisation.
         */
        private static final QvDeviceCoreApi INSTANCE = new QvDeviceCoreApi();
    }
}
