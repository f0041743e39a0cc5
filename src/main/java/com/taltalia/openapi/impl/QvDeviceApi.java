/*
 * Exposes the device operations of the open SDK as one singleton that turns each call into a
 * request and reports the outcome through a listener callback. Most public methods get a request
 * Observable from QvDeviceCore, HttpDeviceJsonManager or HttpDeviceManager and pass it with the
 * caller's listener to a private doRxJavaFunction overload. Some methods go through
 * doDeviceControl instead: it opens a short-lived QvDeviceCgiCtrlCore for one operation and
 * releases it when the result arrives. A smaller set changes data on the way. They remap device
 * error codes to SDK codes, encode passwords when the device ability asks for it, convert response
 * objects into SDK entities, or chain several requests, as the Wi-Fi setup and channel-count paths
 * do. The class keeps no per-call fields. The only shared state is the singleton itself, plus
 * whatever the called managers hold.
 */
package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAlarmAbilityByCgiResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvGetDTMFInfoContentInfo;
import com.taltalia.qvweb.device.entity.QvGetDeviceTipSoundContentInfo;
import com.taltalia.qvweb.device.entity.QvGetNameplateFilterInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.SpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One stateless facade object carries every call. Each public method builds or borrows a request,
 * subscribes to it, and returns at once. Results come back later through the listener the caller
 * passed in, never as a return value. The exceptions are getUpgradeProcess(QvDevice),
 * getStorageFormatProcess and the two-argument getCreateRFIDResult and getCreateFingerPrintResult,
 * which return directly and can throw IOException.
 */
public class QvDeviceApi extends QvBaseImpl implements QvDeviceInterface {

    /**
     * Being private, the constructor limits construction to the nested holder, so getInstance is
     * the only way to reach an instance.
     */
    private QvDeviceApi() {
    }

    /**
     * The JVM initializes a nested class on first use. The instance is therefore created on the
     * first getInstance call, once per class loader, with no explicit locking.
     */
    private static class SingletonHolder {
        private static final QvDeviceApi instance = new QvDeviceApi();
    }

    /**
     * A DeviceControlCallBack receives a control core that doDeviceControl has already created,
     * together with a listener that doDeviceControl has wrapped. The callback must start exactly
     * one operation on that core and report through the given listener. The wrapper frees the core
     * only when that listener fires.
     */
    interface DeviceControlCallBack<T> {
        void onControl(QvDeviceCgiCtrlCore ctrlCore, LoadListener<T> listener);
    }

    /**
     * This is the integer-code version of DeviceControlCallBack, used for operations that report a
     * bare result code instead of a typed QvResult.
     */
    interface SimpleDeviceControlCallBack {
        void onControl(QvDeviceCgiCtrlCore ctrlCore, SimpleLoadListener listener);
    }

    /**
     * Every caller gets the same object, so nothing in this class may hold per-request data in
     * fields.
     */
    public static QvDeviceApi getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void bindChannelDevice(QvDevice mainDevice, String channelType, String productModel, SimpleLoadListener lst) {
        // The channel type and product model go to HttpDeviceJsonManager as they are. The
        // resulting integer code reaches the listener without change.
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().bindChannelDevice(mainDevice, channelType, productModel));
    }

    @Override
    public void getIpDeviceHeader(QvDevice mainDevice, LoadListener<GetIpDeviceHeaderResp> listener) {
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().getIpDeviceHeader(mainDevice));
    }

    @Override
    public void getAllChannelType(QvDevice mainDevice, LoadListener<List<QvDevice.Channel>> lst) {
        // The method reference gives the core's own getAllChannelType(listener). The two-argument
        // doDeviceControl opens the control core with channel -1, so the query is not bound to a
        // channel.
        doDeviceControl(mainDevice, lst, QvDeviceCgiCtrlCore::getAllChannelType);
    }

    @Override
    public void getIpAddDeviceOnLineState(QvDevice subDevice, LoadListener<Integer> listener) {
        doRxJavaFunction(subDevice, listener, QvDeviceCore.getInstance().getIpAddDeviceOnLineState(subDevice));
    }

    @Override
    public void setSubDeviceName(QvDevice subDevice, String deviceKey, String name, SimpleLoadListener lst) {
        // The explicit cast selects the doRxJavaFunction overload that takes a SimpleLoadListener
        // and an Observable<Integer>. Code -103 from the device is reported as -10023, and every
        // other code passes through unchanged. For example, a result of 0 arrives as 0 and -103
        // arrives as -10023.
        doRxJavaFunction(subDevice, (SimpleLoadListener) code -> {
            if (code == -103) {
                lst.onResult(-10023);
            } else {
                lst.onResult(code);
            }
        }, HttpDeviceJsonManager.getInstance().setSubDeviceName(subDevice, deviceKey, name));
    }

    @Override
    public void getDevicePrivacyMode(QvDevice subDevice, LoadListener<DevicePrivacyModeContent> listener) {
        // Privacy mode and night vision come as get/set pairs. Each get returns the device's
        // content object, and the matching set sends a content object of the same type back
        // through HttpDeviceJsonManager.
        doRxJavaFunction(subDevice, listener, HttpDeviceJsonManager.getInstance().getDevicePrivacyMode(subDevice));
    }

    @Override
    public void setDevicePrivacyMode(QvDevice subDevice, DevicePrivacyModeContent privacyModeContent, SimpleLoadListener listener) {
        doRxJavaFunction(subDevice, listener, HttpDeviceJsonManager.getInstance().setDevicePrivacyMode(subDevice, privacyModeContent));
    }

    @Override
    public void getDeviceNightVision(QvDevice subDevice, LoadListener<DeviceNightVisionContent> listener) {
        doRxJavaFunction(subDevice, listener, HttpDeviceJsonManager.getInstance().getDeviceNightVision(subDevice));
    }

    @Override
    public void setDeviceNightVision(QvDevice subDevice, DeviceNightVisionContent deviceNightVisionContent, SimpleLoadListener listener) {
        doRxJavaFunction(subDevice, listener, HttpDeviceJsonManager.getInstance().setDeviceNightVision(subDevice, deviceNightVisionContent));
    }

    @Override
    public void scanDevices(LoadListener<List<QvDevice>> lst) {
        // The LAN search call inside Observable.create runs when the chain is subscribed. Because
        // of subscribeOn(Schedulers.io()), that happens on an IO worker thread rather than on the
        // caller's thread.
        Observable.create((ObservableEmitter<List<QvDevice>> e) -> {
            List<QvDevice> list = QvDeviceCore.getInstance().getLanSearchDevices();
            // Each found device is logged for diagnosis only. The loop does not filter or change
            // the list that is emitted next.
            for (QvDevice device : list) {
                LogUtil.i("device: type" + device.getDevName() + " oemId = " + device.getOemid() + " port = " + device.getCgiPort()
                        + " ip = " + device.getIp() + " passwordSHA256 = " + device.getPasswordSHA256() + " uid = " + device.getUmid());
            }
            // The whole list is emitted once and the stream completes, so onNext and the listener
            // run at most once per scan.
            e.onNext(list);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QvDevice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<QvDevice> qvDevices) {
                        // Because of observeOn(AndroidSchedulers.mainThread()), this runs on the
                        // Android main thread. Success always uses code 0, even when the list is
                        // empty because no device answered.
                        lst.onResult(new QvResult<>(0, qvDevices));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.printStackTrace(e);
                        // Any failure, including a null list from the search (the for loop would
                        // throw inside create), ends up here. The listener then gets -1 with a new
                        // empty list. As a result, the list this method reports is never null.
                        lst.onResult(new QvResult<>(-1, new ArrayList<>()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBroadCastInfo(QvDevice mainDevice, int ch, int channel, LoadListener<DeviceBroadCastInfoContent> lst) {
        // Both ch and channel are forwarded, so the request can address a channel behind the main
        // device and a sub-channel inside it.
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().getBroadCastInfo(mainDevice, ch, channel));
    }

    @Override
    public void setDeviceNetworkCloudInfo(QvDevice mainDevice, int ch, SetNetworkCloudContent setNetworkCloudContent, SimpleLoadListener lst) {
        // The cloud settings go out through QvDeviceCore. Reading them back is done by
        // getDeviceNetworkCloudInfo further down.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().setDeviceNetworkCloudInfo(mainDevice, ch, setNetworkCloudContent));
    }

    @Override
    public void addBroadCastInfo(QvDevice mainDevice, int ch, DeviceBroadCastInfoContentRequest request, SimpleLoadListener lst) {
        // Add, modify and delete of broadcast entries all take the same
        // DeviceBroadCastInfoContentRequest type and differ only in the HttpDeviceJsonManager
        // method they call.
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().addBroadCastInfo(mainDevice, ch, request));
    }

    @Override
    public void modifyBroadCastInfo(QvDevice mainDevice, int ch, DeviceBroadCastInfoContentRequest request, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().modifyBroadCastInfo(mainDevice, ch, request));
    }

    @Override
    public void deleteBroadCastInfo(QvDevice mainDevice, int ch, DeviceBroadCastInfoContentRequest request, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().deleteBroadCastInfo(mainDevice, ch, request));
    }

    @Override
    public void getBroadCastListInfo(QvDevice mainDevice, int ch, LoadListener<DeviceBroadCastListContent> lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().getBroadCastListInfo(mainDevice));
    }

    @Override
    public void getBroadCastPriority(QvDevice mainDevice, LoadListener<DeviceBroadCastPriorityContent> lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().getBroadCastPriority(mainDevice));
    }

    @Override
    public void setBroadCastPriority(QvDevice mainDevice, SetDeviceBroadCastPriorityContent setDeviceBroadCastPriorityContent, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().setBroadCastPriority(mainDevice, setDeviceBroadCastPriorityContent));
    }

    @Override
    public void getFaceFileUrl(QvDevice mainDevice, String fileName, LoadListener<String> listener) {
        // The listener receives a String from the manager. Nothing here checks or rewrites it.
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().getFaceFileUrl(mainDevice, fileName));
    }

    @Override
    public void getFaceUnlockInfo(QvDevice mainDevice, String account, String userId, LoadListener<QvDeviceFaceUnlockListInfo> listener) {
        // Face unlock data is looked up per account and user id. The modify and delete calls below
        // take entries or ids from the list this returns.
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().getFaceUnlockInfo(mainDevice, account, userId));
    }

    @Override
    public void modifyFaceUnlockInfo(QvDevice mainDevice, QvDeviceFaceUnlockListInfo.Facepics facepics, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().modifyFaceUnlockInfo(mainDevice, facepics));
    }

    @Override
    public void deleteFaceUnlockInfo(QvDevice mainDevice, List<String> faceIds, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().deleteFaceUnlockInfo(mainDevice, faceIds));
    }

    @Override
    public void uploadFaceUnlockFile(QvDevice mainDevice, String account, String userId, QvDeviceCreateUnlockFaceInfo createUnlockFaceInfo, String fileName, File file, LoadListener<String> listener) {
        // File, file name and creation info all go to one upload request. The listener gets the
        // String the manager emits on success.
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().uploadFaceUnlockFile(mainDevice, account, userId, createUnlockFaceInfo, fileName, file));
    }

    @Override
    public void formatDeviceStorage(QvDevice mainDevice, int ch, SimpleLoadListener lst) {
        // The public name says storage, but the call is setDeviceTfCardFormat on QvDeviceCore with
        // the given channel.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().setDeviceTfCardFormat(mainDevice, ch));
    }

    @Override
    public void getDeviceUserInfo(QvDevice mainDevice, int channel, LoadListener<DeviceUserInfoResp> listener) {
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().getDeviceUserInfo(mainDevice, channel));
    }

    @Override
    public void deviceUnlock(QvDevice mainDevice, int channel, int lockId, String password, SimpleLoadListener listener) {
        // The device ability comes from the QvOpenSDK cache, not from mainDevice. When no ability
        // is cached (null), the flag stays false and the password is sent exactly as given.
        QvDeviceAbility qvDeviceAbility = QvOpenSDK.getInstance().getDeviceAbility(mainDevice);
        // Ability index 24 is the only input to the flag held in passwordSHA256. The same check
        // appears in every method here that sends a local password.
        boolean passwordSHA256 = qvDeviceAbility != null && qvDeviceAbility.getSupportStatus(24);
        if (passwordSHA256) {
            // Only the local variable is reassigned. The caller's string keeps its original value,
            // and the encoded form is what reaches the device.
            password = QvEncrypt.EncodeDevicePassword(password);
        }

        // QvOpenComHelper.dealWithUnlockResult wraps the listener. Any code translation for unlock
        // results happens in that helper, not in this method.
        doRxJavaFunction(mainDevice, QvOpenComHelper.dealWithUnlockResult(listener),
                QvDeviceCore.getInstance().deviceUnlock(mainDevice, channel, lockId, password));
    }

    @Override
    public void getLockConfigInfo(QvDevice mainDevice, LoadListener<List<QvDeviceLockInfo>> listener) {
        // The method is named for lock configuration, but it calls getLockInfo and setLockInfo on
        // HttpDeviceJsonManager. The list type is the same in both directions, so a read list can
        // be edited and sent back.
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().getLockInfo(mainDevice));
    }

    @Override
    public void setLockConfigInfo(QvDevice mainDevice, List<QvDeviceLockInfo> lockInfos, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().setLockInfo(mainDevice, lockInfos));
    }

    @Override
    public void getDeviceFisheyeState(QvDevice mainDevice, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
        // Fisheye requests use HttpDeviceManager. The listener gets only the Channel part of the
        // response, not the whole response object.
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().getDeviceFisheyeState(mainDevice));
    }

    @Override
    public void setDeviceFisheyeState(QvDevice mainDevice, int mountMode, String defaultPtzParam, String targetPtzParam, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().setDeviceFisheyeState(mainDevice, mountMode, defaultPtzParam, targetPtzParam));
    }

    @Override
    public void setScreenFlipState(QvDevice mainDevice, int ch, int bMirror, SimpleLoadListener lst) {
        // Two overloads exist. This one sends the mirror value for channel ch, and the next one
        // sends it without a channel argument. QvDeviceCore decides what the channel-less form
        // targets.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().setScreenFlipState(mainDevice, ch, bMirror));
    }

    @Override
    public void setScreenFlipState(QvDevice mainDevice, int bMirror, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().setScreenFlipState(mainDevice, bMirror));
    }

    @Override
    public void getPIRConfig(QvDevice mainDevice, LoadListener<QvDevicePIRConfigInfo> listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().getPIRConfig(mainDevice));
    }

    @Override
    public void setPIRConfig(QvDevice mainDevice, QvDevicePIRConfigInfo lockInfos, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().setPIRConfig(mainDevice, lockInfos));
    }

    @Override
    public void getDeviceTimeTitle(QvDevice mainDevice, LoadListener<List<QvDeviceTimeTitleInfo>> lst) {
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().getDeviceTimeTitle(mainDevice));
    }

    @Override
    public void getFishEyeDeviceOsdInfo(QvDevice mainDevice, LoadListener<List<QvDeviceTimeTitleInfo>> lst) {
        // This sends the same getDeviceTimeTitle request as getDeviceTimeTitle above, so both
        // methods return the same list type and content.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().getDeviceTimeTitle(mainDevice));
    }

    @Override
    public void getVideoConfigurationInfo(QvDevice mainDevice, Boolean noFilter, String isSoloDevice, LoadListener<QvVideoConfigInfo> listener) {
        // noFilter is a boxed Boolean and isSoloDevice is a String. Both are forwarded as given,
        // including null values.
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().getVideoConfigInfo(mainDevice, noFilter, isSoloDevice));
    }

    @Override
    public void setVideoConfigurationInfo(QvDevice mainDevice, QvVideoConfigInfo.Channel configurationChannel, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceManager.getInstance().setVideoConfigInfo(mainDevice, configurationChannel));
    }

    @Override
    public void setVideoConfigurationInfo(QvDevice mainDevice, int ch, QvVideoConfigInfo.Channel configurationChannel, SimpleLoadListener lst) {
        // Like several setters in this class, video configuration has a channel-less overload and
        // a channel overload that call matching HttpDeviceManager methods.
        doRxJavaFunction(mainDevice, lst, HttpDeviceManager.getInstance().setVideoConfigInfo(mainDevice, ch, configurationChannel));
    }

    @Override
    public void getNvrIsSupportFillLightModeInfo(QvDevice mainDevice, int ch, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content> listener) {
        // The NVR variant returns the whole Content object, which may describe several channels.
        // getIsSupportFillLightModeInfo just below returns a single Channel entry.
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().getNvrIsSupportFillLightModeInfo(mainDevice, ch));
    }

    @Override
    public void getIsSupportFillLightModeInfo(QvDevice mainDevice, int ch, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().getIsSupportFillLightModeInfo(mainDevice, ch));
    }

    @Override
    public void getDeviceFillLightModeState(QvDevice mainDevice, int ch, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().getDeviceFillLightModeState(mainDevice, ch));
    }

    @Override
    public void setDeviceFillLightModeState(QvDevice mainDevice, DeviceFillLightModeRequest deviceFillLightModeRequest, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().setDeviceFillLightModeState(mainDevice, deviceFillLightModeRequest));
    }

    @Override
    public void setDeviceFillLightModeState(QvDevice mainDevice, int ch, DeviceFillLightModeRequest deviceFillLightModeRequest, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().setDeviceFillLightModeState(mainDevice, ch, deviceFillLightModeRequest));
    }

    @Override
    public void setSoundLightConfig(QvDevice mainDevice, QvDeviceSoundLightControlInfo soundLightControlInfo, SimpleLoadListener listener) {
        // Sound-and-light settings have separate get and set overloads with and without channel
        // numbers. getSoundLightConfig with two ints passes both ch and channel to the manager.
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().setSoundLightConfig(mainDevice, soundLightControlInfo));
    }

    @Override
    public void setSoundLightConfig(QvDevice mainDevice, int ch, QvDeviceSoundLightControlInfo soundLightControlInfo, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().setSoundLightConfig(mainDevice, ch, soundLightControlInfo));
    }

    @Override
    public void getSoundLightConfig(QvDevice mainDevice, int ch, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().getSoundLightConfig(mainDevice, ch));
    }

    @Override
    public void getSoundLightConfig(QvDevice mainDevice, int ch, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().getSoundLightConfig(mainDevice, ch, channel));
    }

    @Override
    public void getAlarmEventHandler(QvDevice mainDevice, int alarmChannel, int notifyAlarm, LoadListener<AlarmEventhandlerContent> lst) {
        // Event handler settings are addressed by both alarm channel and notifyAlarm. The setter
        // must be given the same pair to write back what the getter read.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().getAlarmEventHandler(mainDevice, alarmChannel, notifyAlarm));
    }

    @Override
    public void setAlarmEventHandler(QvDevice mainDevice, int alarmChannel, int notifyAlarm, AlarmEventhandlerContent alarmEventhandlerContent, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().setAlarmEventHandler(mainDevice, alarmChannel, notifyAlarm, alarmEventhandlerContent));
    }

    @Override
    public void getAlarmChannel(QvDevice mainDevice, LoadListener<QvAlarmChannelInfo> listener) {
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().getAlarmChannel(mainDevice));
    }

    @Override
    public void getAlarmChannel(QvDevice mainDevice, int ch, LoadListener<QvAlarmChannelInfo> listener) {
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().getAlarmChannel(mainDevice, ch));
    }

    @Override
    public void setAlarmChannel(QvDevice mainDevice, String armChannel, String disArmChannel, SimpleLoadListener lst) {
        // Arm and disarm channels are sent as two strings. Their format is fixed by QvDeviceCore.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().setAlarmChannel(mainDevice, armChannel, disArmChannel));
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice mainDevice, LoadListener<List<QvAlarmEvent>> listener) {
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().getDeviceAlarmEventList(mainDevice));
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice mainDevice, int ch, LoadListener<List<QvAlarmEvent>> listener) {
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().getDeviceAlarmEventList(mainDevice, ch));
    }

    @Override
    public void setAlarmEventList(QvDevice mainDevice, int ch, List<QvAlarmEvent> lst, SimpleLoadListener listener) {
        // The list setter calls setQvAlarmEventList, whose name differs from this public method's
        // name.
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().setQvAlarmEventList(mainDevice, ch, lst));
    }

    @Override
    public void getAlarmEventList(QvDevice mainDevice, int ch, LoadListener<List<QvAlarmEvent>> listener) {
        // This overload always asks for enabled events by passing true to the three-argument form.
        getAlarmEventList(mainDevice, ch, true, listener);
    }

    @Override
    public void getAlarmEventList(QvDevice mainDevice, int ch, boolean enabled, LoadListener<List<QvAlarmEvent>> lst) {
        // The channel goes both to the control core's constructor, through doDeviceControl, and to
        // the core's getAlarmEventList call.
        doDeviceControl(mainDevice, ch, lst, (ctrlCore, listener) -> ctrlCore.getAlarmEventList(ch, enabled, listener));
    }

    @Override
    public void getAlarmEventListByCgi(QvDevice mainDevice, int ch, LoadListener<List<QvAlarmEvent>> callBack) {
        // The CGI ability response is turned into a list of QvAlarmEvent, one per supported alarm
        // type, in four steps: check the transport result, check the body, read the ability flags,
        // then build the list.
        doRxJavaFunction(mainDevice, resp -> {
            // A transport or parse failure is forwarded with its own code and no list.
            if (!resp.retSuccess()) {
                callBack.onResult(new QvResult<>(resp.getCode()));
                return;
            }

            GetDeviceAlarmAbilityByCgiResp abilityResp = resp.getResult();
            // A missing response or body counts as an error and is reported as -1, which keeps the
            // next step from dereferencing null.
            if (abilityResp == null || abilityResp.getBody() == null) {
                callBack.onResult(new QvResult<>(-1));
                return;
            }
            // A non-zero error field in the body is passed on as the result code. For example, a
            // body error of 5 reaches the listener as code 5.
            if (abilityResp.getBody().getError() != 0) {
                callBack.onResult(new QvResult<>(abilityResp.getBody().getError()));
                return;
            }

            GetDeviceAlarmAbilityByCgiResp.Ability ability = abilityResp.getBody().getContent().getAbility();
            List<QvAlarmEvent> list = new ArrayList<>();
            // A null ability does not produce an error. The listener then gets a successful result
            // with an empty list.
            if (ability != null) {
                // Each flag counts only when it equals exactly 1. A value such as 0 or 2 adds
                // nothing, and every added event is created with its second argument set to true.
                if (ability.getMotionDetection() == 1) {
                    list.add(new QvAlarmEvent(0, true));
                }
                if (ability.getVideoLost() == 1) {
                    list.add(new QvAlarmEvent(1, true));
                }
                if (ability.getVideoShelter() == 1) {
                    list.add(new QvAlarmEvent(2, true));
                }
                if (ability.getCrossLine() == 1) {
                    list.add(new QvAlarmEvent(3, true));
                }
                if (ability.getAreaIntrusion() == 1) {
                    list.add(new QvAlarmEvent(4, true));
                }
                if (ability.getAreaIn() == 1) {
                    list.add(new QvAlarmEvent(5, true));
                }
                if (ability.getAreaOut() == 1) {
                    list.add(new QvAlarmEvent(6, true));
                }
                if (ability.getAreaMove() == 1) {
                    list.add(new QvAlarmEvent(7, true));
                }
                if (ability.getAreaLeft() == 1) {
                    list.add(new QvAlarmEvent(8, true));
                }
                if (ability.getAreaLose() == 1) {
                    list.add(new QvAlarmEvent(9, true));
                }
                if (ability.getFaceDetect() == 1) {
                    list.add(new QvAlarmEvent(10, true));
                }
                // List order follows the order of these checks, not the numeric event id. Ids 13,
                // 12 and 11 are added in that order. A device reporting AreaCrowd and
                // MotionDetection gets the list [0, 11].
                if (ability.getAreaWander() == 1) {
                    list.add(new QvAlarmEvent(13, true));
                }
                if (ability.getAreaPark() == 1) {
                    list.add(new QvAlarmEvent(12, true));
                }
                if (ability.getAreaCrowd() == 1) {
                    list.add(new QvAlarmEvent(11, true));
                }
                if (ability.getDefocus() == 1) {
                    list.add(new QvAlarmEvent(14, true));
                }
                if (ability.getSuddenSceneChange() == 1) {
                    list.add(new QvAlarmEvent(15, true));
                }
                if (ability.getAudioException() == 1) {
                    list.add(new QvAlarmEvent(16, true));
                }
                if (ability.getAudio_up() == 1) {
                    list.add(new QvAlarmEvent(17, true));
                }
                if (ability.getAudio_down() == 1) {
                    list.add(new QvAlarmEvent(18, true));
                }
                if (ability.getPedsDetection() == 1) {
                    list.add(new QvAlarmEvent(19, true));
                }
                if (ability.getVehcDetection() == 1) {
                    list.add(new QvAlarmEvent(20, true));
                }
                if (ability.getLpr_detection() == 1) {
                    list.add(new QvAlarmEvent(21, true));
                }
                // Ids 22 to 31 follow the getters below one to one and in ascending order. Each
                // getter maps to exactly one id.
                if (ability.getSmdPeds() == 1) {
                    list.add(new QvAlarmEvent(22, true));
                }
                if (ability.getSmdVehc() == 1) {
                    list.add(new QvAlarmEvent(23, true));
                }
                if (ability.getPpCrossLinePeds() == 1) {
                    list.add(new QvAlarmEvent(24, true));
                }
                if (ability.getPpCrossLineVehc() == 1) {
                    list.add(new QvAlarmEvent(25, true));
                }
                if (ability.getPpAreaIntrusionPeds() == 1) {
                    list.add(new QvAlarmEvent(26, true));
                }
                if (ability.getPpAreaIntrusionVehc() == 1) {
                    list.add(new QvAlarmEvent(27, true));
                }
                if (ability.getPpAreaInPeds() == 1) {
                    list.add(new QvAlarmEvent(28, true));
                }
                if (ability.getPpAreaInVehc() == 1) {
                    list.add(new QvAlarmEvent(29, true));
                }
                if (ability.getPpAreaOutPeds() == 1) {
                    list.add(new QvAlarmEvent(30, true));
                }
                if (ability.getPpAreaOutVehc() == 1) {
                    list.add(new QvAlarmEvent(31, true));
                }
                // From here to the end, the checks keep adding one new id each, from 32 up to 45.
                if (ability.getNo_space() == 1) {
                    list.add(new QvAlarmEvent(32, true));
                }
                if (ability.getNoRecordable() == 1) {
                    list.add(new QvAlarmEvent(33, true));
                }
                if (ability.getHardDiskError() == 1) {
                    list.add(new QvAlarmEvent(34, true));
                }
                if (ability.getAppeventnetabort() == 1) {
                    list.add(new QvAlarmEvent(35, true));
                }
                if (ability.getIp_conflict() == 1) {
                    list.add(new QvAlarmEvent(36, true));
                }
                if (ability.getSMART() == 1) {
                    list.add(new QvAlarmEvent(37, true));
                }
                if (ability.getSmdBike() == 1) {
                    list.add(new QvAlarmEvent(38, true));
                }
                if (ability.getPpcrossline_bike() == 1) {
                    list.add(new QvAlarmEvent(39, true));
                }
                if (ability.getPpareaintrusion_bike() == 1) {
                    list.add(new QvAlarmEvent(40, true));
                }
                if (ability.getPpareain_bike() == 1) {
                    list.add(new QvAlarmEvent(41, true));
                }
                if (ability.getPpareaout_bike() == 1) {
                    list.add(new QvAlarmEvent(42, true));
                }
                if (ability.getPeoplecounting() == 1) {
                    list.add(new QvAlarmEvent(43, true));
                }
                if (ability.getLine_cross_count() == 1) {
                    list.add(new QvAlarmEvent(44, true));
                }
                // There are 46 checks in total, with each id from 0 to 45 used exactly once. The
                // list therefore holds at most 46 events and contains no duplicates.
                if (ability.getArea_crowd_ex() == 1) {
                    list.add(new QvAlarmEvent(45, true));
                }
            }
            // The list is reported with the QvResult constructor that takes only a result, the
            // same form used for other successful results in this class.
            callBack.onResult(new QvResult<>(list));
        }, QvDeviceCore.getInstance().getAlarmEventListByCgi(mainDevice, ch));
    }

    @Override
    public void getVolumeInfo(QvDevice mainDevice, LoadListener<QvDeviceVolumeInfo> listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().getVolumeInfo(mainDevice));
    }

    @Override
    public void setVolumeInfo(QvDevice mainDevice, QvDeviceVolumeInfo deviceVolumeInfo, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().setVolumeInfo(mainDevice, deviceVolumeInfo));
    }

    @Override
    public void getVoiceInfo(QvDevice mainDevice, LoadListener<QvDeviceVoiceInfo> listener) {
        // The result object is changed in place before it is forwarded. Code -15 becomes -10030,
        // and any other code, including 0, stays as it is.
        doRxJavaFunction(mainDevice, result -> {
            if (result.getCode() == -15) {
                result.setCode(-10030);
            }

            listener.onResult(result);
        }, HttpDeviceJsonManager.getInstance().getVoiceInfo(mainDevice));
    }

    @Override
    public void setVoiceInfo(QvDevice mainDevice, int type, int isDelete, SimpleLoadListener listener) {
        // type and isDelete are forwarded as plain ints. Their meaning is defined by the
        // HttpDeviceJsonManager request.
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().setVoiceInfo(mainDevice, type, isDelete));
    }

    @Override
    public void getVoiceFileUrl(QvDevice mainDevice, QvDeviceVoiceInfo.File file, LoadListener<String> listener) {
        // The public name says voice file, but the manager call is getAudioFileUrl.
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().getAudioFileUrl(mainDevice, file));
    }

    @Override
    public void deleteVoiceInfo(QvDevice mainDevice, List<QvDeviceVoiceInfo.File> fileList, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().deleteVoiceInfo(mainDevice, fileList));
    }

    @Override
    public void modifyVoiceInfoName(QvDevice mainDevice, List<QvDeviceVoiceInfo.File> fileList, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().modifyVoiceInfoName(mainDevice, fileList));
    }

    @Override
    public void getUploadRingtoneList(QvDevice mainDevice, LoadListener<QvUploadRingtoneListInfo> listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().getUploadRingtoneList(mainDevice));
    }

    @Override
    public void addVoiceFile(QvDevice mainDevice, String fileName, File uri, SimpleLoadListener callBack) {
        // The File parameter is called uri, but it is a java.io.File and is passed to addVoiceFile
        // together with the chosen file name.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().addVoiceFile(mainDevice, fileName, uri));
    }

    @Override
    public void checkUnlockPassword(QvDevice mainDevice, String password, SimpleLoadListener callBack) {
        // Unlike the unlock and modify calls, this password check does not read the ability flag.
        // The password is sent exactly as given.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().checkUnlockPassword(mainDevice, password));
    }

    @Override
    public void modifyUnlockPassword(QvDevice mainDevice, String oldPassword, String newPassword, SimpleLoadListener callBack) {
        // When the ability flag is set, both old and new unlock passwords are encoded, so the
        // device compares and stores values in the same form.
        QvDeviceAbility qvDeviceAbility = QvOpenSDK.getInstance().getDeviceAbility(mainDevice);
        boolean passwordSHA256 = qvDeviceAbility != null && qvDeviceAbility.getSupportStatus(24);
        if (passwordSHA256) {
            oldPassword = QvEncrypt.EncodeDevicePassword(oldPassword);
            newPassword = QvEncrypt.EncodeDevicePassword(newPassword);
        }
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setUnlockPassword(mainDevice, oldPassword, newPassword));
    }

    @Override
    public void uploadRingtoneFile(QvDevice mainDevice, Integer type, String fileKey, String fileName, File uri, LoadListener<String> callBack) {
        // The ringtone upload takes a boxed type, a file key and a file. The key also appears in
        // the URL, modify and delete calls that follow.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().uploadRingtoneFile(mainDevice, type, fileKey, fileName, uri));
    }

    @Override
    public void getRingtoneFileUrl(QvDevice mainDevice, String fileKey, LoadListener<String> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getRingtoneFileUrl(mainDevice, fileKey));
    }

    @Override
    public void deleteRingtoneInfo(QvDevice mainDevice, List<String> list, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().deleteRingtoneInfo(mainDevice, list));
    }

    @Override
    public void modifyRingtoneInfo(QvDevice mainDevice, String fileKey, String newFileName, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().modifyRingtoneInfo(mainDevice, fileKey, newFileName));
    }

    @Override
    public void deleteProxCardUnlockInfo(QvDevice mainDevice, List<String> proxCardIds, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().deleteDeviceProxCardUnlockInfo(mainDevice, proxCardIds));
    }

    @Override
    public void getProxCardUnlockInfo(QvDevice mainDevice, LoadListener<QvDeviceProxCardUnlockInfo> callBack) {
        // Proximity card entries are listed, created and deleted through HttpDeviceJsonManager.
        // Creation reports a String to the listener, while deletion takes a list of card id
        // strings.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getProxCardUnlockInfo(mainDevice));
    }

    @Override
    public void createProxCardUnlockInfo(QvDevice mainDevice, QvDeviceCreateProxCardUnlockInfo createProxCardUnlockInfo, LoadListener<String> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().createProxCardUnlockInfo(mainDevice, createProxCardUnlockInfo));
    }

    @Override
    public void getUnlockQrCodeInfo(QvDevice mainDevice, String account, String userId, LoadListener<QvDeviceUnlockQrCodeInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getUnlockQrCodeInfo(mainDevice, account, userId));
    }

    @Override
    public void createUnlockQrCodeInfo(QvDevice mainDevice, String account, String userId, QvDeviceCreateUnlockQrCodeInfo createUnlockQrCodeInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> callBack) {
        // QR unlock creation is scoped to an account and user id and reports the manager's
        // creation response object.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().createUnlockQrCodeInfo(mainDevice, account, userId, createUnlockQrCodeInfo));
    }

    @Override
    public void modifyUnlockQrCodeName(QvDevice mainDevice, QvDeviceModifyUnlockQrCodeName modifyUnlockQrCodeName, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().modifyUnlockQrCodeName(mainDevice, modifyUnlockQrCodeName));
    }

    @Override
    public void deleteUnlockQrCodes(QvDevice mainDevice, List<String> qrIds, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().deleteUnlockQrCodes(mainDevice, qrIds));
    }

    @Override
    public void deleteTempPwdUnlockInfo(QvDevice mainDevice, List<String> pwdIds, SimpleLoadListener callBack) {
        // Deletions for temporary passwords, QR codes and cards all take lists of id strings, so
        // several entries can be removed in one request.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().deleteDeviceTempPwdUnlockInfo(mainDevice, pwdIds));
    }

    @Override
    public void updateTempPwdUnlockInfo(QvDevice mainDevice, List<QvDeviceUpdateTempPwdUnlockInfo> updateTempPwdList, SimpleLoadListener callBack) {
        // Code -9 from the device is reported as 100000003. Every other code is forwarded
        // unchanged.
        doRxJavaFunction(mainDevice, (SimpleLoadListener) code -> {
            if (code == -9) {
                callBack.onResult(100000003);
            } else {
                callBack.onResult(code);
            }
        }, HttpDeviceJsonManager.getInstance().updateDeviceTempPwdUnlockInfo(mainDevice, updateTempPwdList));
    }

    @Override
    public void getTempPwdUnlockInfo(QvDevice mainDevice, Integer start, Integer size, LoadListener<QvDeviceTempPwdUnlockInfo> callBack) {
        // start and size are boxed Integers and reach the manager as they are, null included, for
        // paged listing.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getTempPwdUnlockInfo(mainDevice, start, size));
    }

    @Override
    public void createTempPwdUnlockInfo(QvDevice mainDevice, QvDeviceCreateTempPwdUnlockInfo createUnlockQrCodeInfo, LoadListener<String> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().createTempPwdUnlockInfo(mainDevice, createUnlockQrCodeInfo));
    }

    @Override
    public void getRecord(QvDevice mainDevice, boolean sdk, QvSearchParam param, LoadListener<QvSearchMedia> callBack) {
        // Every change below is made on newParam, created from param.newInstance(). This method
        // never writes to the caller's param.
        QvSearchParam newParam = param.newInstance();
        int channelNo = param.getChNo();
        // With sdk true the channel number is lowered by one. For example, chNo 3 becomes 2, while
        // with sdk false it stays 3.
        if (sdk) {
            newParam.setChNo(channelNo - 1);
        } else {
            newParam.setChNo(channelNo);
        }

        QvDeviceAbility device = mainDevice.getQvDeviceAbility();
        // Ability index 40 is read from the device's own ability object, not from the QvOpenSDK
        // cache used by the password methods.
        boolean onlySupportMainStream = device.getSupportStatus(40);
        // When media type is 1, stream type is not 1 and flag 40 is set, stream type is forced to
        // 1. A request for stream type 2 is therefore sent as stream type 1.
        if (newParam.getMediaType() == 1 && newParam.getStreamType() != 1 && onlySupportMainStream) {
            LogUtil.i("only support main stream record, change stream type");
            newParam.setStreamType(1);
        }

        // The stored SpUtil flag takes precedence over sdk. It restores the caller's original
        // channel number, undoing the minus-one step, and always uses getRecordEx.
        if (SpUtil.getInstance().isRecordUseEx()) {
            newParam.setChNo(param.getChNo());
            doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getRecordEx(mainDevice, newParam));
        } else {
            if (sdk) {
                // The non-Ex search runs only when sdk is true and the SpUtil flag is off. In
                // every other case the request goes through getRecordEx.
                doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getRecord(mainDevice, newParam));
            } else {
                doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getRecordEx(mainDevice, newParam));
            }
        }
    }

    @Override
    public void getAlarmRecord(QvDevice mainDevice, QvSearchParam param, LoadListener<QvSearchMedia> callBack) {
        // Protocol type 0 selects getDeviceRecordAlarm. Any other value selects getAlarmRecordEx
        // with the same param.
        if (mainDevice.getProtocolType() == 0) {
            doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceRecordAlarm(mainDevice, param));
        } else {
            doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getAlarmRecordEx(mainDevice, param));
        }
    }

    @Override
    public void getRecordFileUrl(QvDevice mainDevice, QvMediaFile mediaFile, LoadListener<String> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getRecordFileUrl(mainDevice, mediaFile));
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice mainDevice, LoadListener<QvDeviceGeneralSettingInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceGeneralSettingInfo(mainDevice));
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice mainDevice, int ch, LoadListener<QvDeviceGeneralSettingInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceGeneralSettingInfo(mainDevice, ch));
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice mainDevice, QvDeviceGeneralSettingInfo info, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceGeneralSettingInfo(mainDevice, info));
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice mainDevice, int ch, QvDeviceGeneralSettingInfo info, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceGeneralSettingInfo(mainDevice, ch, info));
    }

    @Override
    public void getDeviceAllInfo(QvDevice mainDevice, LoadListener<QvDeviceAllInfo> callBack) {
        // Two whole-device queries exist. getDeviceAllInfo returns QvDeviceAllInfo, and
        // getDeviceAllInfoIot returns the DeviceAllInfoResp response type.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceAllInfo(mainDevice));
    }

    @Override
    public void getDeviceAllInfoIot(QvDevice mainDevice, LoadListener<DeviceAllInfoResp> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceAllInfoIot(mainDevice));
    }

    @Override
    public void getDeviceAbilityInfo(QvDevice mainDevice, LoadListener<QvDeviceAbilityInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceAbilityInfo(mainDevice));
    }

    @Override
    public void getAttachmentInfo(QvDevice mainDevice, LoadListener<QvDeviceAttachmentInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getAttachmentInfo(mainDevice));
    }

    @Override
    public void getDeviceSecureAbilityInfo(QvDevice mainDevice, int ch, String type, LoadListener<String> callBack) {
        // The secure ability is asked for by channel and type string, and the raw String result is
        // passed to the listener.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceSecureAbilityInfo(mainDevice, ch, type));
    }

    @Override
    public void getUpgradeVersion(QvDevice mainDevice, LoadListener<QvDeviceLatestVersionInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceLatestVersion(mainDevice));
    }

    @Override
    public void getUpgradeVersion(QvDevice mainDevice, int ch, LoadListener<QvDeviceLatestVersionInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceLatestVersion(mainDevice, ch));
    }

    @Override
    public void startUpgrade(QvDevice mainDevice, SimpleLoadListener callBack) {
        // startUpgrade only triggers the upgrade. Progress is polled afterwards through
        // getUpgradeStatus or getUpgradeProcess.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceUpgrade(mainDevice));
    }

    @Override
    public void getUpgradeStatus(QvDevice mainDevice, LoadListener<QvDeviceUpgradeStatusInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceUpgradeStatus(mainDevice));
    }

    @Override
    public void getUpgradeStatus(QvDevice mainDevice, int ch, LoadListener<QvDeviceUpgradeStatusInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceUpgradeStatus(mainDevice, ch));
    }

    @Override
    public int getUpgradeProcess(QvDevice mainDevice) throws IOException {
        // This overload does not use a listener. It returns the progress value directly on the
        // calling thread and passes IOException on to the caller.
        return QvDeviceCore.getInstance().getDeviceUpgradeDirectProcess(mainDevice);
    }

    @Override
    public void getUpgradeProcess(QvDevice mainDevice, LoadListener<Integer> callBack) {
        // The listener forms report progress as an Integer. The channel overload targets a
        // sub-device's upgrade.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceUpgradeProcess(mainDevice));
    }

    @Override
    public void getUpgradeProcess(QvDevice mainDevice, int ch, LoadListener<Integer> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceUpgradeProcess(mainDevice, ch));
    }

    @Override
    public void setNetWorkMode(QvDevice mainDevice, int networkMode, SimpleLoadListener callBack) {
        // The network mode goes out as a plain int to QvDeviceCore. No value check happens here.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setNetWorkMode(mainDevice, networkMode));
    }

    @Override
    public void getDeviceDDNSInfo(QvDevice mainDevice, int ch, LoadListener<DeviceDDNSInfoResp> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceDDNSInfo(mainDevice, ch));
    }

    @Override
    public void setDeviceDDNSInfo(QvDevice mainDevice, int ch, SetDDNSInfoContent info, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceDDNSInfo(mainDevice, ch, info));
    }

    @Override
    public void setDeviceAddUserInfo(QvDevice mainDevice, int ch, SetAddUserInfoContent info, SimpleLoadListener callBack) {
        // User add, authorization, update and delete calls all take a channel and their own
        // content type. Each result is a bare code.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceAddUserInfo(mainDevice, ch, info));
    }

    @Override
    public void setDeviceUserAuthInfo(QvDevice mainDevice, int ch, SetUserAuthInfoContent info, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceUserAuthInfo(mainDevice, ch, info));
    }

    @Override
    public void setDeviceUserInfo(QvDevice mainDevice, int ch, SetUserInfoContent info, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceUserInfo(mainDevice, ch, info));
    }

    @Override
    public void setDeviceUserDeleteInfo(QvDevice mainDevice, int ch, SetUserDeleteInfoContent info, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceUserDeleteInfo(mainDevice, ch, info));
    }

    @Override
    public void getDeviceUserGroupInfo(QvDevice mainDevice, int ch, LoadListener<DeviceUserGroupInfoResp> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceUserGroupInfo(mainDevice, ch));
    }

    @Override
    public void getDeviceUserAuthInfo(QvDevice mainDevice, int ch, LoadListener<DeviceUserAuthInfoResp> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceUserAuthInfo(mainDevice, ch));
    }

    @Override
    public void getDeviceSmartPlanInfo(QvDevice mainDevice, int ch, LoadListener<DeviceSmartPlanInfoResp> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceSmartPlanInfo(mainDevice, ch));
    }

    @Override
    public void getDeviceNetworkCloudInfo(QvDevice mainDevice, int ch, LoadListener<DeviceNetworkCloud> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceNetworkCloudInfo(mainDevice, ch));
    }

    @Override
    public void getAlarmDisarm(QvDevice mainDevice, LoadListener<GetAlarmDisarmContent> callBack) {
        // Disarm settings come in three parts: read the current state, write it back with a
        // SetAlarmDisarmRequest, and read the channel count through getAlarmDisarmChannel.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getAlarmDisarmInfo(mainDevice));
    }

    @Override
    public void setAlarmDisarm(QvDevice mainDevice, SetAlarmDisarmRequest setAlarmDisarmInfo, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setAlarmDisarmInfo(mainDevice, setAlarmDisarmInfo));
    }

    @Override
    public void getAlarmDisarmNumber(QvDevice mainDevice, LoadListener<GetAlarmDisarmChannelContent> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getAlarmDisarmChannel(mainDevice));
    }

    @Override
    public void setAlarmStatus(QvDevice mainDevice, int status, String password, LoadListener<QvAlarmStatusInfo> callBack) {
        // This uses the same ability check as the unlock methods. The password is encoded only
        // when the cached ability sets flag 24.
        QvDeviceAbility qvDeviceAbility = QvOpenSDK.getInstance().getDeviceAbility(mainDevice);
        boolean passwordSHA256 = qvDeviceAbility != null && qvDeviceAbility.getSupportStatus(24);
        if (passwordSHA256) {
            password = QvEncrypt.EncodeDevicePassword(password);
        }

        // The manager returns an Observable of QvResult, so the QvResult helper is used instead of
        // the plain doRxJavaFunction.
        doRxJavaFunctionByQvResult(mainDevice, result -> {
            // Code -5 is reported as -10037 and -3 as -10028. Any other code, including success,
            // passes on unchanged inside the same result object.
            switch (result.getCode()) {
                case -5:
                    result.setCode(-10037);
                    break;
                case -3:
                    result.setCode(-10028);
                    break;
            }
            callBack.onResult(result);
        }, HttpDeviceJsonManager.getInstance().setAlarmStatus(mainDevice, status, password));
    }

    @Override
    public void closeDefenseZoneAlarmTriggered(QvDevice mainDevice, String zone, SimpleLoadListener callBack) {
        // The zone string names the triggered zone to close, and it is passed through without
        // checks.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().closeDefenseZoneAlarmTriggered(mainDevice, zone));
    }

    @Override
    public void getRecordSearch(QvDevice mainDevice, long startTime, int numberOfChannels, int recordType, int disk, LoadListener<String> callBack) {
        // The capability flag 40 is read when the callback runs, after the control core exists,
        // and is passed to the core's search call together with the caller's filters.
        doDeviceControl(mainDevice, callBack, (ctrlCore, listener) -> {
            ctrlCore.getRecordSearch(startTime, numberOfChannels, mainDevice.getQvDeviceAbility().getSupportStatus(40), recordType, disk, listener);
        });
    }

    @Override
    public void getRecordSearch(QvDevice mainDevice, String startTime, int numberOfChannels, String recordType, String disk, LoadListener<String> callBack) {
        // The string overload does not use a control core. It goes through QvDeviceCore with all
        // four filters as strings.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getRecordSearch(mainDevice, startTime, numberOfChannels, recordType, disk));
    }

    @Override
    public void modifyRFIDInfo(QvDevice mainDevice, QvDeviceRFIDListInfo.RFID rfid, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().modifyRFIDInfo(mainDevice, rfid));
    }

    @Override
    public void getRFIDList(QvDevice mainDevice, Integer groupId, LoadListener<QvDeviceRFIDListInfo> callBack) {
        // RFID listing is filtered by a boxed groupId, which is forwarded unchanged, null
        // included.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getRFIDList(mainDevice, groupId));
    }

    @Override
    public void deleteRFIDsInfo(QvDevice mainDevice, List<String> rfidDelete, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().deleteRFIDsInfo(mainDevice, rfidDelete));
    }

    @Override
    public void createRFID(QvDevice mainDevice, QvDeviceRFIDListInfo.RFID rfidInfo, LoadListener<String> callBack) {
        // createRFID reports the result object after one change: code -2 becomes -10047. The
        // created id string is kept.
        doRxJavaFunction(mainDevice, result -> {
            if (result.getCode() == -2) {
                result.setCode(-10047);
            }
            callBack.onResult(result);
        }, HttpDeviceJsonManager.getInstance().createRFID(mainDevice, rfidInfo));
    }

    @Override
    public void getCreateRFIDResult(QvDevice mainDevice, String requestId, LoadListener<Integer> callBack) {
        // The listener form calls getCreateRFIDResult1. The overload below calls
        // getCreateRFIDResult directly, returns its QvResult, and passes IOException on.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getCreateRFIDResult1(mainDevice, requestId));
    }

    @Override
    public QvResult<Integer> getCreateRFIDResult(QvDevice mainDevice, String requestId) throws IOException {
        return HttpDeviceJsonManager.getInstance().getCreateRFIDResult(mainDevice, requestId);
    }

    @Override
    public void deletePreset(QvDevice mainDevice, int ch, int presetId, SimpleLoadListener callBack) {
        // Presets are deleted through a control core bound to channel ch, and ch is passed again
        // to the core's deletePreset together with the preset id.
        doDeviceControl(mainDevice, ch, callBack, (ctrlCore, lst) -> ctrlCore.deletePreset(ch, presetId, lst));
    }

    @Override
    public void getSystemInfo(QvDevice mainDevice, LoadListener<QvSystemInfo> callBack) {
        // getSystemInfo has three paths: a control core with channel -1, a control core bound to
        // ch, or a CGI request through QvDeviceCore.
        doDeviceControl(mainDevice, callBack, QvDeviceCgiCtrlCore::getSystemInfo);
    }

    @Override
    public void getSystemInfo(QvDevice mainDevice, int ch, LoadListener<QvSystemInfo> callBack) {
        doDeviceControl(mainDevice, ch, callBack, QvDeviceCgiCtrlCore::getSystemInfo);
    }

    @Override
    public void getSystemInfoByCgi(QvDevice mainDevice, int ch, LoadListener<QvSystemInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getSystemInfoByCgi(mainDevice, ch));
    }

    @Override
    public void setWifiInfo(QvDevice mainDevice, String name, String password, SimpleLoadListener callBack) {
        // SSID and password are converted to bytes with the platform default charset and
        // Base64-encoded before they reach QvDeviceCore.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceWifiInfo(mainDevice, Base64.encode(name.getBytes()), Base64.encode(password.getBytes())));
    }

    @Override
    public void getWifiList(QvDevice mainDevice, LoadListener<List<QvDeviceWifiInfo>> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getWifiList(mainDevice));
    }

    @Override
    public void getOnvifPwd(QvDevice mainDevice, LoadListener<String> callBack) {
        // The ONVIF password is read and written as a plain string. The ability-based encoding
        // used for unlock passwords is not applied here.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getOnvifPwd(mainDevice));
    }

    @Override
    public void setOnvifPwd(QvDevice mainDevice, String password, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setOnvifPwd(mainDevice, password));
    }

    @Override
    public void getFpsEx(QvDevice mainDevice, LoadListener<Integer> callBack) {
        // getFpsEx reports a single Integer. setFpsEx sends one int, unlike setFps below, which
        // sends a QvDeviceFpsInfo for a channel.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getFpsEx(mainDevice));
    }

    @Override
    public void setFpsEx(QvDevice mainDevice, int fps, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setFpsEx(mainDevice, fps));
    }

    @Override
    public void getHardwareInfo(QvDevice mainDevice, LoadListener<QvDeviceHardwareInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getHardwareInfo(mainDevice));
    }

    @Override
    public void deleteFingerPrintsInfo(QvDevice mainDevice, List<String> fingerPrintDelete, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().deleteFingerPrintsInfo(mainDevice, fingerPrintDelete));
    }

    @Override
    public void getFingerPrintList(QvDevice mainDevice, Integer groupId, LoadListener<QvDeviceFingerPrintListInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getFingerPrintList(mainDevice, groupId));
    }

    @Override
    public void setFps(QvDevice mainDevice, QvDeviceFpsInfo fpsInfo, int ch, SimpleLoadListener lst) {
        // setFps takes fpsInfo before ch, in the same order as the QvDeviceCore method it calls.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().setFps(mainDevice, fpsInfo, ch));
    }

    @Override
    public void getIpcNewAlarmOutConfig(QvDevice mainDevice, int alarmChannel, String remoteChannel, LoadListener<NewAlarmOutInfo> lst) {
        // New-style alarm output settings are addressed by an int alarm channel plus a remote
        // channel string. The getter and the setter use the same pair.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().getIpcNewAlarmOutConfig(mainDevice, alarmChannel, remoteChannel));
    }

    @Override
    public void setNewAlarmOutConfig(QvDevice mainDevice, int alarmChannel, int delayTime, int status, String remoteChannel, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().setNewAlarmOutConfig(mainDevice, alarmChannel, delayTime, status, remoteChannel));
    }

    @Override
    public void setInfraredLight(QvDevice mainDevice, int infraredMode, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().setInfraredLight(mainDevice, infraredMode));
    }

    @Override
    public void setLightStatus(QvDevice mainDevice, int status, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().setLightStatus(mainDevice, status));
    }

    @Override
    public void getDeviceLightInfo(QvDevice mainDevice, LoadListener<QvDeviceLightInfo> lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().getDeviceLightInfo(mainDevice));
    }

    @Override
    public void getDeviceCallTimeInfo(QvDevice mainDevice, Integer outchip, LoadListener<QvDeviceCallTimeInfo> callBack) {
        // outchip is a boxed Integer and goes to the manager unchanged.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getDeviceCallTimeInfo(mainDevice, outchip));
    }

    @Override
    public void setDeviceCallTime(QvDevice mainDevice, int slaveId, int callTime, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setDeviceCallTime(mainDevice, slaveId, callTime));
    }

    @Override
    public void getDeviceAbility(QvDevice mainDevice, LoadListener<DeviceSystemAudioResp> callBack) {
        // Despite its name, getDeviceAbility returns a DeviceSystemAudioResp from
        // HttpDeviceManager. It is a different call from QvOpenSDK.getDeviceAbility, which the
        // password methods use.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getDeviceAbility(mainDevice));
    }

    @Override
    public void getDeviceAbility(QvDevice mainDevice, int ch, LoadListener<DeviceSystemAudioResp> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getDeviceAbility(mainDevice, ch));
    }

    @Override
    public void getSystemAudioAbility(QvDevice mainDevice, LoadListener<Integer> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getSystemAudioAbility(mainDevice));
    }

    @Override
    public void getSystemAudioAbility(QvDevice mainDevice, int ch, LoadListener<Integer> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getSystemAudioAbility(mainDevice, ch));
    }

    @Override
    public void getStorageInfo(QvDevice mainDevice, LoadListener<QvDeviceStorageInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getStorageInfo(mainDevice));
    }

    @Override
    public void getStorageInfo(QvDevice mainDevice, int ch, LoadListener<QvDeviceStorageInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getStorageInfo(mainDevice, ch));
    }

    /**
     * The device argument is not forwarded. Only the listener and the Observable reach the
     * inherited two-argument doRxJavaFunction from QvBaseImpl.
     */
    private <T> void doRxJavaFunction(QvDevice device, LoadListener<T> lst, Observable<T> o) {
        doRxJavaFunction(lst, o);
    }

    /**
     * This is the integer-code overload. A bare lambda would match both overloads, which is why
     * callers that pass a lambda cast it to SimpleLoadListener.
     */
    private void doRxJavaFunction(QvDevice device, SimpleLoadListener lst, Observable<Integer> o) {
        doRxJavaFunction(lst, o);
    }

    /**
     * This is used when the source Observable already emits QvResult values. Forwarding and error
     * handling are left to QvOpenComHelper.
     */
    private <T> void doRxJavaFunctionByQvResult(QvDevice device, LoadListener<T> lst, Observable<QvResult<T>> o) {
        QvOpenComHelper.doRxJavaFunctionByQvResult(lst, o);
    }

    /**
     * Channel -1 is the value these channel-less forms always pass when building the control core.
     */
    private <T> void doDeviceControl(QvDevice mainDevice, LoadListener<T> lst, DeviceControlCallBack<T> callback) {
        doDeviceControl(mainDevice, -1, lst, callback);
    }

    private void doDeviceControl(QvDevice mainDevice, SimpleLoadListener lst, SimpleDeviceControlCallBack callBack) {
        doDeviceControl(mainDevice, -1, lst, callBack);
    }

    /**
     * A new control core is created for every call, so two calls never share one. Each core lives
     * from its creation here until the wrapped listener runs.
     */
    private <T> void doDeviceControl(QvDevice mainDevice, int channel, LoadListener<T> lst, DeviceControlCallBack<T> callback) {
        QvDeviceCgiCtrlCore ctrlCore = new QvDeviceCgiCtrlCore(mainDevice, channel);
        ctrlCore.createCgiCtrl();
        // The wrapper frees the core first and then notifies the caller. The caller's listener
        // therefore runs after the core has been released.
        callback.onControl(ctrlCore, t -> {
            ctrlCore.deleteDeviceCtrlCore();
            lst.onResult(t);
        });
    }

    /**
     * In this form, the code from createCgiCtrl decides whether the operation runs at all.
     */
    private void doDeviceControl(QvDevice mainDevice, int channel, SimpleLoadListener lst, SimpleDeviceControlCallBack callBack) {
        QvDeviceCgiCtrlCore ctrlCore = new QvDeviceCgiCtrlCore(mainDevice, channel);
        int result = ctrlCore.createCgiCtrl();
        // When creation returns a non-zero code, the core is freed and the listener gets that code
        // without calling the operation. For example, a creation result of -1 is reported as -1.
        if (result != 0) {
            ctrlCore.deleteDeviceCtrlCore();
            lst.onResult(result);
            return;
        }

        callBack.onControl(ctrlCore, code -> {
            ctrlCore.deleteDeviceCtrlCore();
            lst.onResult(code);
        });
    }

    @Override
    public void getIsSupportSmartLight(QvDevice mainDevice, int channel, LoadListener<GetIsSupportSmartLightResp> lst) {
        // Smart light calls with a channel or model go through QvDeviceCore. The list-based
        // overloads go through HttpDeviceJsonManager with QvSmartLightInfo lists.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().getIsSupportSmartLight(mainDevice, channel));
    }

    @Override
    public void setSmartLightInfo(QvDevice mainDevice, String modelno, int minVoltage, int maxVoltage, long option, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().setSmartLightInfo(mainDevice, modelno, minVoltage, maxVoltage, option));
    }

    @Override
    public void setSmartLightInfo(QvDevice mainDevice, List<QvSmartLightInfo> smartLightInfos, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceJsonManager.getInstance().setSmartLightInfo(mainDevice, smartLightInfos));
    }

    @Override
    public void getSmartLightInfo(QvDevice mainDevice, int channel, LoadListener<QvDeviceSmartLightInfo> lst) {
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().getSmartLightInfo(mainDevice, channel));
    }

    @Override
    public void getSmartLightInfo(QvDevice mainDevice, LoadListener<List<QvSmartLightInfo>> lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().getSmartLightInfo(mainDevice));
    }

    @Override
    public void setSmartLightMode(QvDevice mainDevice, int channel, int smartFlag, int lightId, SimpleLoadListener listener) {
        // Four ints are forwarded as they are: channel, smartFlag and lightId, plus the device
        // itself.
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().setSmartLightMode(mainDevice, channel, smartFlag, lightId));
    }

    @Override
    public void setPlayAlarmAudio(QvDevice mainDevice, int ch, SimpleLoadListener listener) {
        // Alarm audio is triggered with setPlayAlarmAudio. getPlayAlarmAudio returns the ComRes
        // response object.
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().setPlayAlarmAudio(mainDevice, ch));
    }

    @Override
    public void getPlayAlarmAudio(QvDevice mainDevice, int ch, LoadListener<ComRes> listener) {
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().getPlayAlarmAudio(mainDevice, ch));
    }

    @Override
    public void getAlarmVoiceConfig(QvDevice mainDevice, int ch, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().getAlarmVoiceConfig(mainDevice, ch));
    }

    @Override
    public void getIsSupportAlarmVoiceInfo(QvDevice mainDevice, int ch, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        // Alarm voice support returns only the Ability part of the response. The config get and
        // set overloads follow the same channel or no-channel pattern as the rest of the class.
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().getIsSupportAlarmVoiceInfo(mainDevice, ch));
    }

    @Override
    public void setAlarmVoiceConfig(QvDevice mainDevice, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().setAlarmVoiceConfig(mainDevice, alarmVoiceInfo));
    }

    @Override
    public void setAlarmVoiceConfig(QvDevice mainDevice, int ch, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, HttpDeviceManager.getInstance().setAlarmVoiceConfig(mainDevice, ch, alarmVoiceInfo));
    }

    @Override
    public void addPreset(QvDevice mainDevice, int ch, int presetId, SimpleLoadListener lst) {
        // The lambda parameter is named lst2 because lst is already the method's own listener. The
        // core is bound to ch, and ch is passed again to addPreset.
        doDeviceControl(mainDevice, ch, lst, (ctrlCore, lst2) -> ctrlCore.addPreset(ch, presetId, lst2));
    }

    @Override
    @Deprecated
    public void getAlarmOutConfig(QvDevice mainDevice, LoadListener<List<QvAlarmOut>> callBack) {
        // The deprecated channel-less forms call the same core methods with a core built for
        // channel -1.
        doDeviceControl(mainDevice, callBack, QvDeviceCgiCtrlCore::getAlarmOutConfig);
    }

    @Override
    public void getAlarmOutConfig(QvDevice mainDevice, int channel, LoadListener<List<QvAlarmOut>> callBack) {
        doDeviceControl(mainDevice, channel, callBack, QvDeviceCgiCtrlCore::getAlarmOutConfig);
    }

    @Override
    @Deprecated
    public void setAlarmOutConfig(QvDevice mainDevice, QvAlarmOut alarmOuts, SimpleLoadListener callBack) {
        doDeviceControl(mainDevice, callBack, (ctrlCore, lst) -> ctrlCore.setAlarmOutConfig(alarmOuts, lst));
    }

    @Override
    public void setAlarmOutConfig(QvDevice mainDevice, int channel, QvAlarmOut alarmOuts, SimpleLoadListener callBack) {
        doDeviceControl(mainDevice, channel, callBack, (ctrlCore, lst) -> ctrlCore.setAlarmOutConfig(alarmOuts, lst));
    }

    @Override
    public void getAlarmConfig(QvDevice mainDevice, int alarmType, LoadListener<QvAlarmConfig> callBack) {
        // The public overload takes ch before alarmType, but the manager call receives alarmType
        // before ch.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getAlarmConfig(mainDevice, alarmType));
    }

    @Override
    public void getAlarmConfig(QvDevice mainDevice, int ch, int alarmType, LoadListener<QvAlarmConfig> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getAlarmConfig(mainDevice, alarmType, ch));
    }

    @Override
    public void setAlarmConfig(QvDevice mainDevice, QvAlarmConfig alarmConfig, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setAlarmConfig(mainDevice, alarmConfig));
    }

    @Override
    public void getAlarmProgram(QvDevice mainDevice, LoadListener<List<QvDeviceAlarmProgramInfo>> callBack) {
        // getAlarmProgram calls getAlarmMotiondetectionSchedule. The Ex variants below use
        // HttpDeviceManager and QvAlarmConfig instead of a program list.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getAlarmMotiondetectionSchedule(mainDevice));
    }

    @Override
    public void setAlarmProgram(QvDevice mainDevice, List<QvDeviceAlarmProgramInfo> alarmProgramInfos, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setAlarmProgram(mainDevice, alarmProgramInfos));
    }

    @Override
    public void getAlarmProgramEx(QvDevice mainDevice, LoadListener<QvAlarmConfig> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getAlarmMotionDetectionScheduleEx(mainDevice));
    }

    @Override
    public void setAlarmProgramEx(QvDevice mainDevice, QvAlarmConfig alarmConfig, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().setAlarmProgramEx(mainDevice, alarmConfig));
    }

    @Override
    public void setAlarmSmdOrPpEnable(QvDevice mainDevice, int ch, boolean enabled, int alarmType, SimpleLoadListener lst) {
        // The enabled flag and alarmType go to QvDeviceCore for channel ch. Which alarm family is
        // switched depends on that type value.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().setAlarmSmdOrPpEnable(mainDevice, ch, enabled, alarmType));
    }

    @Override
    public void setHumanDetection(QvDevice mainDevice, QvAlarmConfig alarmConfig, SimpleLoadListener callBack) {
        // Human detection and motion sensitivity take a whole QvAlarmConfig. The trace and move
        // toggles take only a boolean.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().setHumanDetection(mainDevice, alarmConfig));
    }

    @Override
    public void setHumanTrace(QvDevice mainDevice, boolean enabled, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setHumanTraceInfo(mainDevice, enabled));
    }

    @Override
    public void setMotionDetection(QvDevice mainDevice, QvAlarmConfig alarmConfig, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().setMotionDetectionSensitivity(mainDevice, alarmConfig));
    }

    @Override
    public void setMoveDetectionInfo(QvDevice mainDevice, boolean enabled, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setMoveDetectionInfo(mainDevice, enabled));
    }

    @Override
    public void ptzReSet(QvDevice mainDevice, int ch, SimpleLoadListener callBack) {
        // PTZ reset goes through QvDeviceCore. Tour start and stop go through HttpDeviceManager
        // with a tour id.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().ptzReSet(mainDevice, ch));
    }

    @Override
    public void setPtzTourStart(QvDevice mainDevice, int ch, int tourId, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().setPtzTourStart(mainDevice, ch, tourId));
    }

    @Override
    public void setPtzTourStop(QvDevice mainDevice, int ch, int tourId, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().setPtzTourStop(mainDevice, ch, tourId));
    }

    @Override
    public void getAlarmInputInfo(QvDevice mainDevice, int type, LoadListener<List<QvAlarmInputInfo>> callBack) {
        // Alarm inputs are listed by type. The share variant also takes a channel and a share flag
        // for inputs on an NVR.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getAlarmInputConfigInfo(mainDevice, type));
    }

    @Override
    public void getShareNvrAlarmInputInfo(QvDevice mainDevice, int ch, int type, boolean share, LoadListener<List<QvAlarmInputInfo>> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getShareNvrAlarmInputInfo(mainDevice, ch, type, share));
    }

    @Override
    public void setAlarmInputInfo(QvDevice mainDevice, QvAlarmInputInfo alarmInputInfo, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().setAlarmInputConfigInfo(mainDevice, alarmInputInfo));
    }

    @Override
    public void setAlarmInputInfo(QvDevice mainDevice, int ch, QvAlarmInputInfo alarmInputInfo, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().setAlarmInputConfigInfo(mainDevice, ch, alarmInputInfo));
    }

    @Override
    public void setCopyToAlarmInput(QvDevice mainDevice, int channel, List<QvAlarmInputInfo> copyToAlarmInput, SimpleLoadListener callBack) {
        // The copy call sends the source channel and the list of target input configs in one
        // request.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setCopyToAlarmInput(mainDevice, channel, copyToAlarmInput));
    }

    @Override
    public void getAlarmMotionDetectionV(QvDevice mainDevice, int type, LoadListener<QvAlarmMotionDetectionVInfo> callBack) {
        // Motion detection settings (V) have a by-type getter, channel and no-channel setters, a
        // mutex variant and a copy variant. The copy variant takes remote channel strings plus a
        // source channel.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getAlarmMotionDetectionV(mainDevice, type));
    }

    @Override
    public void setAlarmMotionDetectionV(QvDevice mainDevice, QvAlarmMotionDetectionVInfo alarmMotionDetectionInfo, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().setAlarmMotionDetectionV(mainDevice, alarmMotionDetectionInfo));
    }

    @Override
    public void setAlarmMotionDetectionV(QvDevice mainDevice, int channel, QvAlarmMotionDetectionVInfo alarmMotionDetectionInfo, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().setAlarmMotionDetectionV(mainDevice, channel, alarmMotionDetectionInfo));
    }

    @Override
    public void setAlarmMotionDetectionContentSupportMutex(QvDevice mainDevice, QvAlarmMotionDetectionVInfo alarmMotionDetectionInfo, SimpleLoadListener listener) {
        doRxJavaFunction(mainDevice, listener, QvDeviceCore.getInstance().setAlarmMotionDetectionContentSupportMutex(mainDevice, alarmMotionDetectionInfo));
    }

    @Override
    public void setCopyToAlarmMotionDetection(QvDevice mainDevice, List<String> lstRemoteChannel, int fromChannel, QvAlarmMotionDetectionVInfo copyToAlarmInput, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setCopyToAlarmMotionDetection(mainDevice, lstRemoteChannel, fromChannel, copyToAlarmInput));
    }

    @Override
    public void getAlarmVideoLostV(QvDevice mainDevice, int type, LoadListener<QvAlarmVideoLostVInfo> callBack) {
        // Video-lost settings (V) are read by type and written back with the same
        // QvAlarmVideoLostVInfo type.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getAlarmVideoLostV(mainDevice, type));
    }

    @Override
    public void setAlarmVideoLostV(QvDevice mainDevice, QvAlarmVideoLostVInfo videoLostInfo, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setAlarmVideoLostV(mainDevice, videoLostInfo));
    }

    @Override
    public void getPTZPreset(QvDevice mainDevice, LoadListener<List<QvPTZPresetInfo>> callBack) {
        doRxJavaFunction(mainDevice, result -> {
            // This checks for exact 0 instead of calling retSuccess. Any non-zero code is
            // forwarded with no list.
            if (result.getCode() != 0) {
                callBack.onResult(new QvResult<>(result.getCode()));
                return;
            }

            List<QvPTZPresetInfo> list = new ArrayList<>();
            // Each device preset becomes one QvPTZPresetInfo with its id, so the output keeps the
            // device's order and count.
            for (GetPTZPresetResp.Preset preset : result.getResult()) {
                QvPTZPresetInfo info = new QvPTZPresetInfo();
                info.setId(preset.getPresetId());

                try {
                    // Preset names arrive Base64-encoded. They are decoded and turned into a
                    // String with the platform default charset.
                    info.setName(new String(Base64.decode(preset.getPresetName())));
                } catch (Exception e) {
                    // When decoding fails, the preset is still added with its id but no name. One
                    // bad name does not drop the whole list.
                    LogUtil.printStackTrace(e);
                }
                list.add(info);
            }
            callBack.onResult(new QvResult<>(list));
        }, QvDeviceCore.getInstance().getPTZPreset(mainDevice));
    }

    @Override
    public void addPTZPreset(QvDevice mainDevice, String presetName, LoadListener<String> callBack) {
        // This is the encoding side of getPTZPreset: the name is Base64-encoded before sending.
        // The listener gets the String the manager emits.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().setPTZPresetEx(mainDevice, Base64.encode(presetName.getBytes())));

    }

    @Override
    public void setPTZPreset(QvDevice mainDevice, String presetId, SimpleLoadListener callBack) {
        // setPTZPreset moves to or stores a position by preset id string. deletePTZPreset removes
        // several ids in one request.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setPTZPresetPosition(mainDevice, presetId));
    }

    @Override
    public void deletePTZPreset(QvDevice mainDevice, List<String> presetId, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().deletePTZPreset(mainDevice, presetId));
    }

    @Override
    public void getSIPParamList(QvDevice mainDevice, LoadListener<QvDeviceSIPParamListInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getSIPParamList(mainDevice));
    }

    @Override
    public void setSIPParamMaster(QvDevice mainDevice, String remoteChannel, boolean master, SimpleLoadListener callBack) {
        // Master and enable are set per remote channel string. Only the enable call remaps codes.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setSIPParamMaster(mainDevice, remoteChannel, master));
    }

    @Override
    public void setSIPParamEnable(QvDevice mainDevice, String remoteChannel, boolean enable, SimpleLoadListener callBack) {
        // When enabling, code -2 is reported as -10047. All other codes pass through.
        doRxJavaFunction(mainDevice, (SimpleLoadListener) code -> {
            if (code == -2) {
                callBack.onResult(-10047);
            } else {
                callBack.onResult(code);
            }
        }, HttpDeviceJsonManager.getInstance().setSIPParamEnable(mainDevice, remoteChannel, enable));
    }

    @Override
    public void deleteSIPParamInfo(QvDevice mainDevice, List<String> remoteChannel, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().deleteSIPParamInfo(mainDevice, remoteChannel));
    }

    @Override
    public void createSIPParamInfo(QvDevice mainDevice, QvDeviceCreateSIPParamInfo createSIPParamInfo, SimpleLoadListener callBack) {
        // When creating, -2 becomes -10047 and -3 becomes -10048. Other codes, including 0, pass
        // through.
        doRxJavaFunction(mainDevice, (SimpleLoadListener) code -> {
            if (code == -2) {
                callBack.onResult(-10047);
            } else if (code == -3) {
                callBack.onResult(-10048);
            } else {
                callBack.onResult(code);
            }
        }, HttpDeviceJsonManager.getInstance().createSIPParamInfo(mainDevice, createSIPParamInfo));
    }

    @Override
    public void getAlarmVoiceFile(QvDevice mainDevice, QvAlarmVoiceInfo alarmVoiceInfo, LoadListener<DeviceAlarmAudioInfoResp> callBack) {
        // Both overloads send the QvAlarmVoiceInfo. The second one also targets a specific alarm
        // channel.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getAlarmVoiceFile(mainDevice, alarmVoiceInfo));
    }

    @Override
    public void getAlarmVoiceFile(QvDevice mainDevice, int alarmChannel, QvAlarmVoiceInfo alarmVoiceInfo, LoadListener<DeviceAlarmAudioInfoResp> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getAlarmVoiceFile(mainDevice, alarmChannel, alarmVoiceInfo));
    }

    @Override
    public void modifySIPParamInfo(QvDevice mainDevice, QvDeviceCreateSIPParamInfo createSIPParamInfo, SimpleLoadListener callBack) {
        // Modify shares the -3 to -10048 mapping with create but leaves -2 as it is.
        doRxJavaFunction(mainDevice, (SimpleLoadListener) code -> {
            if (code == -3) {
                callBack.onResult(-10048);
            } else {
                callBack.onResult(code);
            }
        }, HttpDeviceJsonManager.getInstance().modifySIPParamInfo(mainDevice, createSIPParamInfo));
    }

    @Override
    public void createFingerPrint(QvDevice mainDevice, QvDeviceFingerPrintListInfo.FingerPrint createFingerPrint, LoadListener<String> callBack) {
        // Fingerprint creation uses the same -2 to -10047 change as createRFID and keeps the
        // returned request id string.
        doRxJavaFunction(mainDevice, result -> {
            if (result.getCode() == -2) {
                result.setCode(-10047);
            }
            callBack.onResult(result);
        }, HttpDeviceJsonManager.getInstance().createFingerPrint(mainDevice, createFingerPrint));
    }

    @Override
    public void getCreateFingerPrintResult(QvDevice mainDevice, String requestId, LoadListener<Integer> callBack) {
        // As with RFID, the listener form calls the method with suffix 1, and the direct form
        // returns QvResult and passes IOException on.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getCreateFingerPrintResult1(mainDevice, requestId));
    }

    @Override
    public QvResult<Integer> getCreateFingerPrintResult(QvDevice mainDevice, String requestId) throws IOException {
        return HttpDeviceJsonManager.getInstance().getCreateFingerPrintResult(mainDevice, requestId);
    }

    @Override
    public void getResetInfo(QvDevice mainDevice, LoadListener<QvResetInfo> callBack) {
        // The public name says reset info, while the manager call is getResetCode.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getResetCode(mainDevice));
    }

    @Override
    public void checkDeviceConnectable(String ip, int port, String otherPwd, SimpleLoadListener lst) {
        // A temporary device is built from the IP and port only. It exists just for this check and
        // is not stored anywhere.
        QvDevice mainDevice = new QvDevice();
        mainDevice.setIp(ip);
        // The check always uses the fixed app username and the encoded password, with no ability
        // lookup, since there is no cached device for a bare IP.
        mainDevice.setUsername("adminapp2");
        String password = QvEncrypt.EncodeDevicePassword(otherPwd);
        mainDevice.setPassword(password);
        mainDevice.setCgiPort(port);

        // There is no subscribeOn here, so the thread that runs the request is set by
        // getDeviceSecret. Results are delivered on the Android main thread.
        QvDeviceCore.getInstance().getDeviceSecret(mainDevice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvDevice>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QvDevice qvDevice) {
                        // Success reports 0. The emitted device is discarded, so only reachability
                        // is reported.
                        lst.onResult(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception whose message is exactly "401" is reported as 401. Any
                        // other exception is logged and reported as -1.
                        if ("401".equals(e.getMessage())) {
                            LogUtil.i("auth code error");
                            lst.onResult(401);
                        } else {
                            LogUtil.printStackTrace(e);
                            lst.onResult(-1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void checkDeviceConnectableWithInfo(QvDevice mainDevice, LoadListener<QvDevice> lst) {
        // This variant uses the caller's device as it is. On success it returns the device emitted
        // by getDeviceSecret rather than a code.
        QvDeviceCore.getInstance().getDeviceSecret(mainDevice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvDevice>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QvDevice qvDevice) {
                        lst.onResult(new QvResult<>(qvDevice));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error mapping is the same as in checkDeviceConnectable, but wrapped
                        // in QvResult with no payload.
                        if ("401".equals(e.getMessage())) {
                            LogUtil.i("auth code error");
                            lst.onResult(new QvResult<>(401));
                        } else {
                            LogUtil.printStackTrace(e);
                            lst.onResult(new QvResult<>(-1));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getPushMessageInfo(QvDevice mainDevice, LoadListener<QvAlarmQueryThirdPushInfo> callBack) {
        // Push settings are read and written as a QvAlarmQueryThirdPushInfo. The manager methods
        // are named for third-party push config.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getThirdPushConfigInfo(mainDevice));
    }

    @Override
    public void setPushMessageInfo(QvDevice mainDevice, QvAlarmQueryThirdPushInfo thirdPush, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setThirdPushConfigInfo(mainDevice, thirdPush));
    }

    @Override
    public void getDeviceNetWorkCloud(QvDevice mainDevice, LoadListener<String> callBack) {
        // Both cloud calls report a String, one for the plain info and one for the QR code
        // variant.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceNetWorkCloud(mainDevice));
    }

    @Override
    public void getDeviceNetWorkCloudQrcode(QvDevice mainDevice, LoadListener<String> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceNetWorkCloudqrcode(mainDevice));
    }

    @Override
    public void getNameplateFilterInfo(QvDevice mainDevice, LoadListener<QvGetNameplateFilterInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getNameplateFilterInfo(mainDevice));
    }

    @Override
    public void setNameplate(QvDevice mainDevice, String mask, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setNameplate(mainDevice, mask));
    }

    @Override
    public void deviceReboot(QvDevice mainDevice, SimpleLoadListener callBack) {
        // Reboot and LED control run through a control core opened without a channel. They report
        // bare codes.
        doDeviceControl(mainDevice, callBack, QvDeviceCgiCtrlCore::deviceReboot);
    }

    @Override
    public void deviceSetLedState(QvDevice mainDevice, boolean ledState, SimpleLoadListener callBack) {
        doDeviceControl(mainDevice, callBack, (core, lst) -> core.deviceSetLedState(ledState, lst));
    }

    @Override
    public void deviceHoldOpenUnlock(QvDevice mainDevice, int portId, int type, String localPwd, int holdState, LoadListener<Integer> callBack) {
        // The local password gets the same ability-based encoding as in the unlock methods before
        // it is sent.
        QvDeviceAbility qvDeviceAbility = QvOpenSDK.getInstance().getDeviceAbility(mainDevice);
        boolean passwordSHA256 = qvDeviceAbility != null && qvDeviceAbility.getSupportStatus(24);
        if (passwordSHA256) {
            localPwd = QvEncrypt.EncodeDevicePassword(localPwd);
        }

        doRxJavaFunction(mainDevice, (LoadListener<Integer>) result -> {
            // Codes -3 to -7 map to -10028, -10029, -10039, -10040 and -10041 in that order. For
            // example, -5 is reported as -10039.
            switch (result.getCode()) {
                case -3:
                    result.setCode(-10028);
                    break;
                case -4:
                    result.setCode(-10029);
                    break;
                case -5:
                    result.setCode(-10039);
                    break;
                case -6:
                    result.setCode(-10040);
                    break;
                case -7:
                    result.setCode(-10041);
                    break;
            }
            callBack.onResult(result);
        }, HttpDeviceJsonManager.getInstance().deviceHoldOpenUnlock(mainDevice, portId, type, localPwd, holdState));
    }

    @Override
    public void setCardFormat(QvDevice mainDevice, String command, SimpleLoadListener callBack) {
        // The command string goes to QvDeviceCore as it is. Progress is read by
        // getStorageFormatProcess.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setCardFormat(mainDevice, command));
    }

    @Override
    public int getStorageFormatProcess(QvDevice mainDevice, int subChannel) throws IOException {
        // This returns the format progress directly for the given sub-channel and passes
        // IOException on. No listener is involved.
        return QvDeviceCore.getInstance().getTfCardFormatProcess(mainDevice, subChannel);
    }

    @Override
    public void setF1State(QvDevice mainDevice, String localPwd, SimpleLoadListener callBack) {
        // This encodes exactly like deviceUnlock and reuses its result wrapper from
        // QvOpenComHelper.
        QvDeviceAbility qvDeviceAbility = QvOpenSDK.getInstance().getDeviceAbility(mainDevice);
        boolean passwordSHA256 = qvDeviceAbility != null && qvDeviceAbility.getSupportStatus(24);
        if (passwordSHA256) {
            localPwd = QvEncrypt.EncodeDevicePassword(localPwd);
        }

        doRxJavaFunction(mainDevice, QvOpenComHelper.dealWithUnlockResult(callBack),
                QvDeviceCore.getInstance().setF1State(mainDevice, localPwd));
    }

    @Override
    public void modifyAuthCode(QvDevice mainDevice, String newPassword, String oldPassword,
            String localPwd, SimpleLoadListener callBack) {
        // Only the old and local passwords may be encoded. newPassword is always passed as given,
        // and the core also receives the flag and the unencoded local password.
        QvDeviceAbility qvDeviceAbility = QvOpenSDK.getInstance().getDeviceAbility(mainDevice);
        boolean passwordSHA256 = qvDeviceAbility != null && qvDeviceAbility.getSupportStatus(24);
        String oldEncodePwd = oldPassword;
        String localEncodePwd = localPwd;
        if (passwordSHA256) {
            oldEncodePwd = QvEncrypt.EncodeDevicePassword(oldPassword);
            localEncodePwd = QvEncrypt.EncodeDevicePassword(localPwd);
        }

        // Any emitted device is mapped to 0, so a success code is reported only when the core
        // emits. Errors follow the inherited helper.
        doRxJavaFunction(mainDevice, callBack,
                QvDeviceCore.getInstance().modifyDevOuterAuthCode(mainDevice, newPassword, oldEncodePwd, localEncodePwd, passwordSHA256, localPwd)
                        .map(qvDevice -> 0));
    }

    @Override
    public void modifyAuthCode(QvDevice mainDevice, String newPassword, String oldPassword, String localPwd, int type, SimpleLoadListener callBack) {
        // This overload adds a type argument. The encoding and the mapping to 0 are the same as in
        // the previous overload.
        QvDeviceAbility qvDeviceAbility = QvOpenSDK.getInstance().getDeviceAbility(mainDevice);
        boolean passwordSHA256 = qvDeviceAbility != null && qvDeviceAbility.getSupportStatus(24);
        String oldEncodePwd = oldPassword;
        String localEncodePwd = localPwd;
        if (passwordSHA256) {
            oldEncodePwd = QvEncrypt.EncodeDevicePassword(oldPassword);
            localEncodePwd = QvEncrypt.EncodeDevicePassword(localPwd);
        }

        doRxJavaFunction(mainDevice, callBack,
                QvDeviceCore.getInstance().modifyDevOuterAuthCode(mainDevice, newPassword, oldEncodePwd, localEncodePwd, passwordSHA256, localPwd, type)
                        .map(qvDevice -> 0));
    }

    @Override
    public void modifyAuthCode(QvDevice mainDevice, String newPassword, String oldPassword, String localPwd, String userName, int type, SimpleLoadListener callBack) {
        // This overload also passes a userName. Encoding rules and success mapping are unchanged.
        QvDeviceAbility qvDeviceAbility = QvOpenSDK.getInstance().getDeviceAbility(mainDevice);
        boolean passwordSHA256 = qvDeviceAbility != null && qvDeviceAbility.getSupportStatus(24);
        String oldEncodePwd = oldPassword;
        String localEncodePwd = localPwd;
        if (passwordSHA256) {
            oldEncodePwd = QvEncrypt.EncodeDevicePassword(oldPassword);
            localEncodePwd = QvEncrypt.EncodeDevicePassword(localPwd);
        }

        doRxJavaFunction(mainDevice, callBack,
                QvDeviceCore.getInstance().modifyDevOuterAuthCode(mainDevice, newPassword, oldEncodePwd, localEncodePwd, passwordSHA256, localPwd, userName, type)
                        .map(qvDevice -> 0));
    }

    @Override
    public void getNewAlarmOutConfig(QvDevice mainDevice, int alarmChannel, String remoteChannel, String type, LoadListener<NewAlarmOutInfo> callBack) {
        // The type string is forwarded with the alarm and remote channels to
        // HttpDeviceJsonManager.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getNewAlarmOutConfig(mainDevice, alarmChannel, remoteChannel, type));
    }

    @Override
    public void setSummerTime(QvDevice mainDevice, boolean enabled, SimpleLoadListener callBack) {
        // The boolean becomes an int for the core: true sends 1, false sends 0.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setSummerTime(mainDevice, enabled ? 1 : 0));
    }

    @Override
    public void setTimeZone(QvDevice mainDevice, String zone, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setTimeZone(mainDevice, zone));
    }

    @Override
    public void setTimeZone(QvDevice mainDevice, String zone, String daylight, SimpleLoadListener callBack) {
        // The three-argument form adds a daylight string next to the zone string.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setTimeZone(mainDevice, zone, daylight));
    }

    @Override
    public void getAudioCodecInfo(QvDevice mainDevice, int channel, LoadListener<DeviceAudioCodecInfoResp> callBack) {
        // Audio codec reads need a channel. Writes have both a channel-less and a channel
        // overload.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getAudioCodecInfo(mainDevice, channel));
    }

    @Override
    public void setAudioCodecInfo(QvDevice mainDevice, SetAudioCodecInfoContent audioCodecInfoContent, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().setAudioCodecInfo(mainDevice, audioCodecInfoContent));
    }

    @Override
    public void setAudioCodecInfo(QvDevice mainDevice, int channel, SetAudioCodecInfoContent audioCodecInfoContent, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().setAudioCodecInfo(mainDevice, channel, audioCodecInfoContent));
    }

    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice mainDevice, List<QvDeviceRecordConfigInfo> configInfos, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceVsuRecordConfigInfo(mainDevice, configInfos));
    }

    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice mainDevice, int ch, List<QvDeviceRecordConfigInfo> configInfos, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceVsuRecordConfigInfo(mainDevice, ch, configInfos));
    }

    @Override
    public void setCryingDetection(QvDevice mainDevice, boolean enabled, int ch, SimpleLoadListener callBack) {
        // setCryingDetection and setCryDetection send the same QvDeviceCore request with the same
        // arguments.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setCryingDetection(mainDevice, enabled, ch));
    }

    @Override
    public void setCryDetection(QvDevice mainDevice, boolean enabled, int ch, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setCryingDetection(mainDevice, enabled, ch));
    }

    @Override
    public void getfishEyeAlarmMotionDetectionV(QvDevice mainDevice, int type, LoadListener<QvAlarmMotionDetectionVInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getfishEyeAlarmMotionDetectionV(mainDevice, type));
    }

    @Override
    public void getFishEyeVSUAlarmProgram(QvDevice mainDevice, int channel, int columnIndex, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getFishEyeVSUAlarmProgram(mainDevice, channel, columnIndex));
    }

    @Override
    public void getVSUAlarmProgram(QvDevice mainDevice, int nChannel, int type, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> callBack) {
        // The VSU program getter calls getVSUAlarmMotiondetectionSchedule with channel and type.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getVSUAlarmMotiondetectionSchedule(mainDevice, nChannel, type));
    }

    @Override
    public void setVSUAlarmProgram(QvDevice mainDevice, int nChannel, List<QvDeviceVSUAlarmProgramInfo> alarmProgramInfos, int type, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setVSUAlarmProgram(mainDevice, nChannel, alarmProgramInfos, type));
    }

    @Override
    public void setVSUAlarmProgram(QvDevice mainDevice, List<QvDeviceVSUAlarmProgramInfo> alarmProgramInfos, int type, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setVSUAlarmProgram(mainDevice, alarmProgramInfos, type));
    }

    @Override
    public void setVideoProgram(QvDevice device, int type, List<QvDeviceVideoProgramInfo> programList, SimpleLoadListener callBack) {
        // This builds a VideoProgramContent tree: content, then channel, then recordconfig, and
        // then a schedule only for non-manual types.
        VideoProgramContent content = new VideoProgramContent();
        VideoProgramContent.Channel channel = new VideoProgramContent.Channel();
        content.setChannel(channel);
        VideoProgramContent.Recordconfig recordconfig = new VideoProgramContent.Recordconfig();
        channel.setRecordconfig(recordconfig);
        // Type 0 sends manual recording control. programList is not read at all in that case.
        if (type == 0) {
            recordconfig.setRecordcontrol("manual");
        } else {
            // Any non-zero type gets a schedule, but only types 1 and 2 set a time type. For other
            // values, times are sent without one.
            recordconfig.setRecordcontrol("schedule");
            VideoProgramContent.Schedule schedule = new VideoProgramContent.Schedule();
            recordconfig.setSchedule(schedule);
            for (int i = 0; i < programList.size(); i++) {
                QvDeviceVideoProgramInfo deviceVideoProgramInfo = programList.get(i);
                // Null entries in programList are skipped without error.
                if (deviceVideoProgramInfo != null) {
                    VideoProgramContent.VideoTime time = new VideoProgramContent.VideoTime();
                    if (type == 1) {
                        time.setType("md,alarm");
                    } else if (type == 2) {
                        time.setType("standard");
                    }

                    // Start times get seconds appended. For example, "08:00" becomes "08:00:00".
                    time.setStart(deviceVideoProgramInfo.getStartTime() + ":00");
                    String endTime = deviceVideoProgramInfo.getEndTime();
                    // An end of "23:59" gets ":59" so the slot runs to the last second of the day.
                    // Any other end gets ":00", so "18:30" becomes "18:30:00".
                    if (endTime.equals("23:59")) {
                        endTime = endTime + ":59";
                    } else {
                        endTime = endTime + ":00";
                    }
                    time.setEnd(endTime);
                    // Days 1 to 7 map to Monday to Sunday. An entry with any other day value is
                    // built and then dropped.
                    int day = deviceVideoProgramInfo.getDay();
                    if (day == 1) {
                        // Each entry sets a new day object on the schedule. A later entry for the
                        // same day replaces the earlier one, so each day keeps one time range.
                        VideoProgramContent.Monday monday = new VideoProgramContent.Monday();
                        monday.setTime(time);
                        schedule.setMonday(monday);
                    } else if (day == 2) {
                        VideoProgramContent.Tuesday tuesday = new VideoProgramContent.Tuesday();
                        tuesday.setTime(time);
                        schedule.setTuesday(tuesday);
                    } else if (day == 3) {
                        VideoProgramContent.Wednesday wednesday = new VideoProgramContent.Wednesday();
                        wednesday.setTime(time);
                        schedule.setWednesday(wednesday);
                    } else if (day == 4) {
                        VideoProgramContent.Thursday thursday = new VideoProgramContent.Thursday();
                        thursday.setTime(time);
                        schedule.setThursday(thursday);
                    } else if (day == 5) {
                        VideoProgramContent.Friday friday = new VideoProgramContent.Friday();
                        friday.setTime(time);
                        schedule.setFriday(friday);
                    } else if (day == 6) {
                        VideoProgramContent.Saturday saturday = new VideoProgramContent.Saturday();
                        saturday.setTime(time);
                        schedule.setSaturday(saturday);
                    } else if (day == 7) {
                        VideoProgramContent.Sunday sunday = new VideoProgramContent.Sunday();
                        sunday.setTime(time);
                        schedule.setSunday(sunday);
                    }
                }
            }
        }

        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setDeviceVideoProgram(device, content));
    }

    @Override
    public void setVideoProgramIot(QvDevice device, VideoProgramContent videoProgramContent, SimpleLoadListener callBack) {
        // The Iot variant sends a content tree built by the caller, with none of the conversion
        // above.
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setDeviceVideoProgram(device, videoProgramContent));
    }

    @Override
    public void setVideoSwitchState(QvDevice device, int state, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setVideoSwitchState(device, state));
    }

    @Override
    public void setAudioRecording(QvDevice device, int ch, int enable, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setAudioRecording(device, ch, enable));
    }

    @Override
    public void setAutoRebootConfig(QvDevice device, int enable, String rebootTime, SimpleLoadListener callBack) {
        // enable is sent as an int and rebootTime as a string. getAutoRebootConfig returns the
        // stored values.
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setAutoRebootConfig(device, enable, rebootTime));
    }

    @Override
    public void getAutoRebootConfig(QvDevice device, LoadListener<GetAutoRebootResp> callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().getAutoRebootConfig(device));
    }

    @Override
    public void setSystemConfigDefault(QvDevice device, int ch, SetSystemConfigDefaultContent.System.Config config, SimpleLoadListener callBack) {
        // The default restore sends one config section for a channel. setSystemConfigFactory sends
        // only the channel.
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setSystemConfigDefault(device, ch, config));
    }

    @Override
    public void setSystemConfigFactory(QvDevice device, int ch, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setSystemConfigFactory(device, ch));
    }

    @Override
    public void setDeviceUnBindState(QvDevice device, DeviceUnBindRequest request, SimpleLoadListener callBack) {
        // Unbinding goes through HttpDeviceManager with the caller's DeviceUnBindRequest.
        doRxJavaFunction(device, callBack, HttpDeviceManager.getInstance().setDeviceUnbindState(device, request));
    }

    @Override
    public void getFpsRangeInfo(QvDevice mainDevice, String channelStr, String channelType, LoadListener<FpsRangeInfo> callBack) {
        // The channel and its type are passed as strings to the FPS range query.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getFpsRangeInfo(mainDevice, channelStr, channelType));
    }

    @Override
    public void getChannelType(QvDevice mainDevice, int ch, LoadListener<Integer> lst) {
        // The core is bound to ch, and ch is passed again to the core's getChannelType.
        doDeviceControl(mainDevice, ch, lst, (core, listener) -> core.getChannelType(ch, listener));
    }

    @Override
    public void getChannelNum(QvDevice mainDevice, LoadListener<Integer> lst) {
        // The channel count is read through a channel-less control core. For non-HS devices, a
        // second request fetches full device info before the count is reported.
        doDeviceControl(mainDevice, lst, (core, listener) -> core.getChannelNum(result -> {
            // A failed count is reported at once and no second request is made.
            if (!result.retSuccess()) {
                listener.onResult(result);
            } else if (mainDevice.isHsDevice()) {
                listener.onResult(result);
            } else {
                // the ability string from the full device info is stored on the device before reporting the channel count
                getDeviceAllInfo(mainDevice, allInfo -> {
                    // An ability string is stored only when the all-info request succeeded and
                    // returned one. In both cases the caller gets the original channel-count
                    // result.
                    if (allInfo.retSuccess() && !TextUtils.isEmpty(allInfo.getResult().getDevAbility())) {
                        LogUtil.i("set qv protocol ability");
                        mainDevice.setTransparentBasedata(allInfo.getResult().getDevAbility());
                    }
                    listener.onResult(result);
                });
            }
        }));
    }

    @Override
    public void getChannelNumNew(QvDevice mainDevice, LoadListener<Integer> lst) {
        // The New variant gets the count from QvDeviceCore, with no control core and no extra
        // all-info step.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().getChannelNumNew(mainDevice));
    }

    @Override
    public void getChannelManagement(QvDevice mainDevice, int ch, LoadListener<GetChannelManagementResp> lst) {
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().getChannelManagement(mainDevice, ch));
    }

    @Override
    public void setChannelManagement(QvDevice mainDevice, int ch, int state, SimpleLoadListener lst) {
        // state is sent as an int for the given channel. The getter returns
        // GetChannelManagementResp.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().setChannelManagement(mainDevice, ch, state));
    }

    @Override
    public void getDeviceTipSound(QvDevice mainDevice, LoadListener<QvGetDeviceTipSoundContentInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getDeviceTipSound(mainDevice));
    }

    @Override
    public void setDeviceTipSound(QvDevice mainDevice, int type, SimpleLoadListener callBack) {
        // The tip sound is selected by an int type. The getter returns the matching content info.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setDeviceTipSound(mainDevice, type));
    }

    @Override
    public void getDeviceSmartSwitchInfo(QvDevice mainDevice, LoadListener<QvDeviceSmartSwitchInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getDeviceSmartSwitchInfo(mainDevice));
    }

    @Override
    public void deleteSmartSwitch(QvDevice mainDevice, int hiddenId, int outChip, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().deleteSmartSwitch(mainDevice, hiddenId, outChip));
    }

    @Override
    public void smartSwitchControl(QvDevice mainDevice, QvDeviceSmartSwitchControl smartSwitchList, SimpleLoadListener lst) {
        // Smart switch control reports -104 as -10024 and forwards every other code.
        doRxJavaFunction(mainDevice, (SimpleLoadListener) code -> {
            if (code == -104) {
                lst.onResult(-10024);
            } else {
                lst.onResult(code);
            }
        }, HttpDeviceJsonManager.getInstance().smartSwitchControl(mainDevice, smartSwitchList));
    }

    @Override
    public void modifySmartSwitchName(QvDevice mainDevice, QvDeviceModifySmartSwitchName smartSwitchName, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().modifySmartSwitchName(mainDevice, smartSwitchName));
    }

    @Override
    public void addSmartSwitch(QvDevice mainDevice, int outChip, SimpleLoadListener lst) {
        // Switch add and delete are addressed by outChip, and delete also takes hiddenId.
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().addSmartSwitch(mainDevice, outChip));
    }

    @Override
    public void setSmartRelayStatus(QvDevice mainDevice, String relayId, int status, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().setSmartRelayStatus(mainDevice, relayId, status));
    }

    @Override
    public void addOrDeleteRoom(QvDevice mainDevice, boolean add, String roomName, int roomId, SimpleLoadListener lst) {
        // A single call covers both room operations: add decides between adding roomName and
        // deleting roomId.
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().addOrDeleteRoom(mainDevice, add, roomName, roomId));
    }

    @Override
    public void modifyDeviceRoomName(QvDevice mainDevice, List<QvDeviceModifyRoomName> roomNames, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().modifyDeviceRoomName(mainDevice, roomNames));
    }

    @Override
    public void modifyDeviceRoomLightName(QvDevice mainDevice, List<QvDeviceModifyRoomLightName> roomLightNames, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().modifyDeviceRoomLightName(mainDevice, roomLightNames));
    }

    @Override
    public void callElevator(QvDevice mainDevice, int floor, SimpleLoadListener lst) {
        // The elevator call sends one floor number and reports a bare code.
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().callElevator(mainDevice, floor));
    }

    @Override
    public void setDeviceNetworkHttpsStateInfo(QvDevice mainDevice, int channel, SetNetWorkHttpsInfoContent setNetWorkHttpsInfoContent, SimpleLoadListener callBack) {
        // HTTPS, email, access control and NTP settings are all addressed by channel and use
        // QvDeviceCore. SIP and MQTT use HttpDeviceJsonManager without a channel.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceNetworkHttpsStateInfo(mainDevice, channel, setNetWorkHttpsInfoContent));
    }

    @Override
    public void getDeviceNetworkHttpsStateInfo(QvDevice mainDevice, int channel, LoadListener<DeviceNetworkHttpsInfoResp> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceNetworkHttpsStateInfo(mainDevice, channel));
    }

    @Override
    public void getVideoConfigurationFPSInfo(QvDevice mainDevice, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> callBack) {
        // The FPS query sends the caller's Content object, with or without a channel.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getVideoConfigFpsInfo(mainDevice, content));
    }

    @Override
    public void getVideoConfigurationFPSInfo(QvDevice mainDevice, int channel, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getVideoConfigFpsInfo(mainDevice, channel, content));
    }

    @Override
    public void getDeviceRecordConfigInfo(QvDevice mainDevice, int ch, LoadListener<QvDeviceRecordConfigInfo> callBack) {
        // Record config has a plain and an Ex getter for a channel. The setter takes only the
        // config object.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceRecordConfigInfo(mainDevice, ch));
    }

    @Override
    public void getDeviceRecordConfigInfoEx(QvDevice mainDevice, int ch, LoadListener<QvDeviceRecordConfigInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceRecordConfigInfoEx(mainDevice, ch));
    }

    @Override
    public void setDeviceRecordConfigInfo(QvDevice mainDevice, QvDeviceRecordConfigInfo configInfo, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceRecordConfigInfo(mainDevice, configInfo));
    }

    @Override
    public void getDeviceNetworkEmailInfo(QvDevice mainDevice, int channel, LoadListener<DeviceNetworkEmailInfoResp.Network> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceNetworkEmailInfo(mainDevice, channel));
    }

    @Override
    public void setDeviceNetworkEmailInfo(QvDevice mainDevice, int channel, DeviceNetworkEmailInfoResp.Network network, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceNetworkEmailInfo(mainDevice, channel, network));
    }

    @Override
    public void getDeviceNetworkSipInfo(QvDevice mainDevice, LoadListener<DeviceNetworkSipInfoResp.Network> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getDeviceNetWorkSipInfo(mainDevice));
    }

    @Override
    public void setDeviceNetworkSipInfo(QvDevice mainDevice, SetNetworkSipContent setNetworkSipContent, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setDeviceNetworkSipInfo(mainDevice, setNetworkSipContent));
    }

    @Override
    public void getDeviceNetworkAccessControlInfo(QvDevice mainDevice, int channel, LoadListener<DeviceNetworkAccessControlInfoResp> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceNetworkAccessControlInfo(mainDevice, channel));
    }

    @Override
    public void setDeviceNetworkAccessControlInfo(QvDevice mainDevice, int channel, SetNetWorkAccessControlInfoContent setNetWorkAccessControlInfoContent, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceNetworkAccessControlInfo(mainDevice, channel, setNetWorkAccessControlInfoContent));
    }

    @Override
    public void getDeviceSmartAreaLineCrossing(QvDevice mainDevice, int channel, LoadListener<AlarmSmartAreaLineCrossingContent> callBack) {
        // Smart-area rules (line crossing, intrusion, exiting, entrance) each come as a get/set
        // pair per channel with their own content type.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceSmartAreaLineCrossing(mainDevice, channel));
    }

    @Override
    public void setDeviceSmartAreaLineCrossing(QvDevice mainDevice, int channel, AlarmSmartAreaLineCrossingContent alarmSmartAreaLineCrossingContent, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceSmartAreaLineCrossing(mainDevice, channel, alarmSmartAreaLineCrossingContent));
    }

    @Override
    public void getDeviceSmartAreaIntrusion(QvDevice mainDevice, int channel, LoadListener<DeviceSmartAreaIntrusionInfoResp> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceSmartAreaIntrusion(mainDevice, channel));
    }

    @Override
    public void setDeviceSmartAreaIntrusion(QvDevice mainDevice, int channel, AlarmSmartAreaIntrusionInfoContent alarmSmartAreaIntrusionInfoContent, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceSmartAreaIntrusion(mainDevice, channel, alarmSmartAreaIntrusionInfoContent));
    }

    @Override
    public void getDeviceSmartAreaRegionExiting(QvDevice mainDevice, int channel, LoadListener<AlarmSmartAreaRegionExitInfoContent> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceSmartAreaRegionExiting(mainDevice, channel));
    }

    @Override
    public void setDeviceSmartAreaRegionExiting(QvDevice mainDevice, int channel, AlarmSmartAreaRegionExitInfoContent alarmSmartAreaRegionExitInfoContent, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceSmartAreaRegionExiting(mainDevice, channel, alarmSmartAreaRegionExitInfoContent));
    }

    @Override
    public void getDeviceSmartAreaRegionEntrance(QvDevice mainDevice, int channel, LoadListener<AlarmSmartAreaRegionEntranceInfoContent> callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().getDeviceSmartAreaRegionEntrance(mainDevice, channel));
    }

    @Override
    public void setDeviceSmartAreaRegionEntrance(QvDevice mainDevice, int channel, AlarmSmartAreaRegionEntranceInfoContent alarmSmartAreaRegionEntranceInfoContent, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setDeviceSmartAreaRegionEntrance(mainDevice, channel, alarmSmartAreaRegionEntranceInfoContent));
    }

    @Override
    public void setCopyToAlarmSmartAreaLineCrossing(QvDevice mainDevice, int channel, List<String> copyChannel, AlarmSmartAreaLineCrossingContent alarmSmartAreaLineCrossingContent, SimpleLoadListener callBack) {
        // Each copy call sends the source channel, the target channel strings and the rule content
        // in one request.
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setCopyToAlarmSmartAreaLineCrossing(mainDevice, channel, copyChannel, alarmSmartAreaLineCrossingContent));
    }

    @Override
    public void setCopyToAlarmSmartAreaIntrusion(QvDevice mainDevice, int channel, List<String> copyChannel, AlarmSmartAreaIntrusionInfoContent alarmSmartAreaIntrusionInfoContent, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setCopyToAlarmSmartAreaIntrusion(mainDevice, channel, copyChannel, alarmSmartAreaIntrusionInfoContent));
    }

    @Override
    public void setCopyToAlarmSmartAreaRegionExiting(QvDevice mainDevice, int channel, List<String> copyChannel, AlarmSmartAreaRegionExitInfoContent alarmSmartAreaIntrusionInfoContent, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setCopyToAlarmSmartAreaRegionExiting(mainDevice, channel, copyChannel, alarmSmartAreaIntrusionInfoContent));
    }

    @Override
    public void setCopyToAlarmSmartAreaRegionEntrance(QvDevice mainDevice, int channel, List<String> copyChannel, AlarmSmartAreaRegionEntranceInfoContent alarmSmartAreaIntrusionInfoContent, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setCopyToAlarmSmartAreaRegionEntrance(mainDevice, channel, copyChannel, alarmSmartAreaIntrusionInfoContent));
    }

    @Override
    public void setCopyToAlarmVideoLost(QvDevice mainDevice, int channel, List<String> copyChannel, int videoType, QvAlarmVideoLostInfo videoLostInfo, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, QvDeviceCore.getInstance().setCopyToAlarmVideoLost(mainDevice, channel, copyChannel, videoType, videoLostInfo));
    }

    @Override
    public void getVsuNetworkConfig(QvDevice mainDevice, String url, LoadListener<List<QvNetworkConfigInfo>> lst) {
        // The device list returned by the VSU network query is converted into QvNetworkConfigInfo
        // entries, one per interface.
        doRxJavaFunction(mainDevice, info -> {
            // A failure passes its code on with no list.
            if (!info.retSuccess()) {
                lst.onResult(new QvResult<>(info.getCode()));
                return;
            }

            List<QvNetworkConfigInfo> list = new ArrayList<>();
            List<QvDevice> device = info.getResult();

            // One entry is built per device in the list, in the same order, so the output has the
            // same length as the input.
            for (int i = 0; i < device.size(); ++i) {
                QvNetworkConfigInfo tempInfo = new QvNetworkConfigInfo();
                // isDhcp fills both setDHCPMode and setDhcp. The same value therefore appears in
                // both naming styles that later setters read.
                tempInfo.setDHCPMode(device.get(i).isDhcp());
                tempInfo.setIp(device.get(i).getIp());
                tempInfo.setGateway(device.get(i).getGateway());
                tempInfo.setSubMask(device.get(i).getSubmask());
                tempInfo.setName(device.get(i).getName());
                tempInfo.setDhcp(device.get(i).isDhcp());
                tempInfo.setIpaddress(device.get(i).getIpAddress());
                tempInfo.setMac(device.get(i).getMac());
                tempInfo.setDns(device.get(i).getDns());
                tempInfo.setSecondarydns(device.get(i).getSecondarydns());
                tempInfo.setNetWorkRTSPPort(device.get(i).getNetWorkRTSPPort());
                tempInfo.setNetWorkHttpPort(device.get(i).getNetWorkHttpPort());
                tempInfo.setNetWorkHttpsPort(device.get(i).getNetWorkHttpsPort());
                // The dual-card string is copied only when present, so a null leaves the entry's
                // own default.
                if (device.get(i).getDualNetworkCardStr() != null) {
                    tempInfo.setDualNetworkCardStr(device.get(i).getDualNetworkCardStr());
                }
                list.add(tempInfo);
            }

            lst.onResult(new QvResult<>(list));
        }, QvDeviceCore.getInstance().getDeviceVsuNetworkConfig(mainDevice, url));
    }

    @Override
    public void getVsuNetworkConfig(QvDevice mainDevice, String url, int channel, LoadListener<List<QvNetworkConfigInfo>> lst) {
        // The channel overload performs the same conversion on the result of the channel-scoped
        // query.
        doRxJavaFunction(mainDevice, info -> {
            if (!info.retSuccess()) {
                lst.onResult(new QvResult<>(info.getCode()));
                return;
            }

            List<QvNetworkConfigInfo> list = new ArrayList<>();
            List<QvDevice> device = info.getResult();

            for (int i = 0; i < device.size(); ++i) {
                QvNetworkConfigInfo tempInfo = new QvNetworkConfigInfo();
                tempInfo.setDHCPMode(device.get(i).isDhcp());
                tempInfo.setIp(device.get(i).getIp());
                tempInfo.setGateway(device.get(i).getGateway());
                tempInfo.setSubMask(device.get(i).getSubmask());
                tempInfo.setName(device.get(i).getName());
                tempInfo.setDhcp(device.get(i).isDhcp());
                tempInfo.setIpaddress(device.get(i).getIpAddress());
                tempInfo.setMac(device.get(i).getMac());
                tempInfo.setDns(device.get(i).getDns());
                tempInfo.setSecondarydns(device.get(i).getSecondarydns());
                tempInfo.setNetWorkRTSPPort(device.get(i).getNetWorkRTSPPort());
                tempInfo.setNetWorkHttpPort(device.get(i).getNetWorkHttpPort());
                tempInfo.setNetWorkHttpsPort(device.get(i).getNetWorkHttpsPort());
                if (device.get(i).getDualNetworkCardStr() != null) {
                    tempInfo.setDualNetworkCardStr(device.get(i).getDualNetworkCardStr());
                }
                list.add(tempInfo);
            }

            lst.onResult(new QvResult<>(list));
        }, QvDeviceCore.getInstance().getDeviceVsuNetworkConfig(mainDevice, url, channel));
    }

    @Override
    public void getVsuNetworkAllConfigInfo(QvDevice mainDevice, String url, int channel, LoadListener<GetNetworkConfigResp> lst) {
        // The All variant returns the raw GetNetworkConfigResp, and its setter takes a
        // QvNetworkConfigurationInfo.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().getVsuNetworkAllConfigInfo(mainDevice, url, channel));
    }

    @Override
    public void setVsuNetworkAllConfigInfo(QvDevice mainDevice, int channel, QvNetworkConfigurationInfo config, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().setVsuNetworkAllConfigInfo(mainDevice, channel, config));
    }

    @Override
    public void getNetworkConfig(QvDevice mainDevice, LoadListener<QvNetworkConfigInfo> lst) {
        // This is the single-device form of the conversion. It copies the same fields but not the
        // dual-card string.
        doRxJavaFunction(mainDevice, result -> {
            if (!result.retSuccess()) {
                lst.onResult(new QvResult<>(result.getCode()));
                return;
            }

            QvNetworkConfigInfo info = new QvNetworkConfigInfo();
            QvDevice device = result.getResult();
            info.setDHCPMode(device.isDhcp());
            info.setIp(device.getIp());
            info.setGateway(device.getGateway());
            info.setSubMask(device.getSubmask());
            info.setName(device.getName());
            info.setDhcp(device.isDhcp());
            info.setIpaddress(device.getIpAddress());
            info.setMac(device.getMac());
            info.setDns(device.getDns());
            info.setSecondarydns(device.getSecondarydns());
            info.setNetWorkRTSPPort(device.getNetWorkRTSPPort());
            info.setNetWorkHttpPort(device.getNetWorkHttpPort());
            info.setNetWorkHttpsPort(device.getNetWorkHttpsPort());
            lst.onResult(new QvResult<>(info));
        }, QvDeviceCore.getInstance().getDeviceNetworkConfig(mainDevice));
    }

    @Override
    public void setNetworkConfig(QvDevice mainDevice, QvNetworkConfigInfo info, SimpleLoadListener lst) {
        // Changes go to the object returned by mainDevice.getNewInstance(), and that object is
        // what the request is built from.
        QvDevice newDevice = mainDevice.getNewInstance();
        // This setter reads the getDHCPMode, getIp and getGatWay style fields. setNetworkConfigEx
        // reads the isDhcp, getIpaddress and getGateway fields.
        newDevice.setDhcp(info.isDHCPMode());
        newDevice.setIpAddress(info.getIp());
        newDevice.setGateway(info.getGatWay());
        newDevice.setSubmask(info.getSubMask());
        newDevice.setDns(info.getDns());
        newDevice.setSecondarydns(info.getSecondarydns());
        newDevice.setNetWorkRTSPPort(info.getNetWorkRTSPPort());
        newDevice.setNetWorkHttpPort(info.getNetWorkHttpPort());
        newDevice.setNetWorkHttpsPort(info.getNetWorkHttpsPort());
        doRxJavaFunction(newDevice, lst, QvDeviceCore.getInstance().setDeviceNetworkConfig(newDevice));
    }

    @Override
    public void setNetworkConfigEx(QvDevice mainDevice, QvNetworkConfigInfo info, SimpleLoadListener lst) {
        // This does the same as setNetworkConfig but takes values from the other set of getters,
        // as filled by getVsuNetworkConfig.
        QvDevice newDevice = mainDevice.getNewInstance();
        newDevice.setDhcp(info.isDhcp());
        newDevice.setIpAddress(info.getIpaddress());
        newDevice.setGateway(info.getGateway());
        newDevice.setSubmask(info.getSubMask());
        newDevice.setDns(info.getDns());
        newDevice.setSecondarydns(info.getSecondarydns());
        newDevice.setNetWorkRTSPPort(info.getNetWorkRTSPPort());
        newDevice.setNetWorkHttpPort(info.getNetWorkHttpPort());
        newDevice.setNetWorkHttpsPort(info.getNetWorkHttpsPort());
        doRxJavaFunction(newDevice, lst, QvDeviceCore.getInstance().setDeviceNetworkConfig(newDevice));
    }

    @Override
    public void setNetworkConfiguration(QvDevice mainDevice, int channel, QvNetworkConfigInfo info, SimpleLoadListener lst) {
        // The channel form also copies name, MAC and, when present, the dual-card string. It takes
        // the CGI scheme from mainDevice so the request uses the same scheme.
        QvDevice newDevice = mainDevice.getNewInstance();
        newDevice.setName(info.getName());
        newDevice.setDhcp(info.isDhcp());
        newDevice.setIpAddress(info.getIpaddress());
        newDevice.setMac(info.getMac());
        newDevice.setSubmask(info.getSubMask());
        newDevice.setGateway(info.getGateway());
        newDevice.setDns(info.getDns());
        newDevice.setSecondarydns(info.getSecondarydns());
        newDevice.setNetWorkRTSPPort(info.getNetWorkRTSPPort());
        newDevice.setNetWorkHttpPort(info.getNetWorkHttpPort());
        newDevice.setNetWorkHttpsPort(info.getNetWorkHttpsPort());
        if (info.getDualNetworkCardStr() != null) {
            newDevice.setDualNetworkCardStr(info.getDualNetworkCardStr());
        }
        newDevice.setCgiScheme(mainDevice.getCgiScheme());
        doRxJavaFunction(newDevice, lst, QvDeviceCore.getInstance().setDeviceNetworkConfiguration(newDevice, channel));
    }

    @Override
    public void setNetworkConfiguration(QvDevice mainDevice, int channel, int cardIndex, QvNetworkConfigInfo info, SimpleLoadListener lst) {
        // This overload writes the new values straight into the caller's mainDevice. The caller's
        // object keeps them after the call, whatever the result.
        mainDevice.setName(info.getName());
        mainDevice.setDhcp(info.isDhcp());
        mainDevice.setIpAddress(info.getIpaddress());
        mainDevice.setMac(info.getMac());
        mainDevice.setSubmask(info.getSubMask());
        mainDevice.setGateway(info.getGateway());
        mainDevice.setDns(info.getDns());
        mainDevice.setSecondarydns(info.getSecondarydns());
        mainDevice.setNetWorkRTSPPort(info.getNetWorkRTSPPort());
        mainDevice.setNetWorkHttpPort(info.getNetWorkHttpPort());
        mainDevice.setNetWorkHttpsPort(info.getNetWorkHttpsPort());
        if (info.getDualNetworkCardStr() != null) {
            mainDevice.setDualNetworkCardStr(info.getDualNetworkCardStr());
        }
        mainDevice.setCgiScheme(mainDevice.getCgiScheme());
        // cardIndex picks which network card the channel request configures.
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().setDeviceNetworkConfiguration(mainDevice, channel, cardIndex));
    }

    @Override
    public void getNetWorkNtpInfo(QvDevice mainDevice, int channel, LoadListener<DeviceNetworkNtpResp.Ntp> lst) {
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().getNetWorkNtpInfo(mainDevice, channel));
    }

    @Override
    public void setNetWorkNtpInfo(QvDevice mainDevice, int channel, DeviceNetworkNtpResp.Ntp ntp, SimpleLoadListener lst) {
        doRxJavaFunction(mainDevice, lst, QvDeviceCore.getInstance().setNetWorkNtpInfo(mainDevice, channel, ntp));
    }

    @Override
    public void getDeviceNetworkMqttInfo(QvDevice mainDevice, LoadListener<DeviceNetworkMqttInfoResp.Network> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getDeviceNetworkMqttInfo(mainDevice));
    }

    @Override
    public void setDeviceNetworkMqttInfo(QvDevice mainDevice, DeviceNetworkMqttInfoResp.Network network, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setDeviceNetworkMqttInfo(mainDevice, network));
    }

    @Override
    public void getDeviceNetworkDot1xInfo(QvDevice mainDevice, LoadListener<DeviceNetworkDot1xContent> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getDeviceNetworkDot1xInfo(mainDevice));
    }

    @Override
    public void setDeviceNetworkDot1xInfo(QvDevice mainDevice, DeviceNetworkDot1xContent info, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setDeviceNetworkDot1xInfo(mainDevice, info));
    }

    @Override
    public void getPrivatePassword(QvDevice mainDevice, String typeOfPwdEncrypted, String pwd, LoadListener<QvPrivatePasswordInfo> callBack) {
        // The private password request passes the encryption type string and the password as
        // given. The setter sends a primary and a second password.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getPrivatePassword(mainDevice, typeOfPwdEncrypted, pwd));
    }

    @Override
    public void setPrivatePassword(QvDevice mainDevice, String primaryPwd, String secondPwd, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setPrivatePassword(mainDevice, primaryPwd, secondPwd));
    }

    @Override
    public void getBabysitterState(QvDevice mainDevice, LoadListener<QvBabysitterState> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getBabysitterState(mainDevice));
    }

    @Override
    public void setBabysitterState(QvDevice mainDevice, QvBabysitterState state, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setBabysitterState(mainDevice, state));
    }

    @Override
    public void setDTMFInfo(QvDevice mainDevice, String dtmfEnable, String dtmfInfo, SimpleLoadListener callBack) {
        // DTMF enable and info are both strings. The getter returns the content info object.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setDTMFInfo(mainDevice, dtmfEnable, dtmfInfo));
    }

    @Override
    public void getDTMFInfo(QvDevice mainDevice, LoadListener<QvGetDTMFInfoContentInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getDTMFInfo(mainDevice));
    }

    @Override
    public void getHdrConfig(QvDevice mainDevice, LoadListener<HdrConfig> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getHdrConfig(mainDevice));
    }

    @Override
    public void setHdrConfig(QvDevice mainDevice, int mode, SimpleLoadListener lst) {
        // HDR mode is an int. Babysitter and PTZ-range states are sent back as the same objects
        // their getters return.
        doRxJavaFunction(mainDevice, lst, HttpDeviceJsonManager.getInstance().setHdrConfig(mainDevice, mode));
    }

    @Override
    public void getEnhancePtzRangeState(QvDevice mainDevice, LoadListener<QvEnhancePtzRangeState> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getEnhancePtzRangeState(mainDevice));
    }

    @Override
    public void setEnhancePtzRangeState(QvDevice mainDevice, QvEnhancePtzRangeState state, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setEnhancePtzRangeState(mainDevice, state));
    }

    @Override
    public void getDeviceAutoUnlockInfo(QvDevice mainDevice, Integer offset, Integer count, LoadListener<QvDeviceAutoUnlockInfo> callBack) {
        // offset and count are boxed Integers for paged listing of auto-unlock entries.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().getDeviceAutoUnlockInfo(mainDevice, offset, count));
    }

    @Override
    public void setDeviceAutoUnlockInfo(QvDevice mainDevice, QvDeviceAutoUnlockSettingInfo settingInfo, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setDeviceAutoUnlockInfo(mainDevice, settingInfo));
    }

    @Override
    public void getVideoLostOrVideoShelterInfo(QvDevice mainDevice, int ch, int videoType, LoadListener<QvAlarmVideoLostInfo> callBack) {
        // The video type selects between video lost and shelter settings for a channel. The
        // fisheye getter uses its own manager method.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getVideoLostOrVideoShelterConfigInfo(mainDevice, ch, videoType));
    }

    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice mainDevice, int ch, QvAlarmVideoLostInfo videoLostInfo, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().setVideoLostOrVideoShelterConfigInfo(mainDevice, ch, videoLostInfo));
    }

    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice mainDevice, int ch, int videoType, QvAlarmVideoLostInfo videoLostInfo, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().setVideoLostOrVideoShelterConfigInfo(mainDevice, ch, videoType, videoLostInfo));
    }

    @Override
    public void getFishEyeVideoLostOrVideoShelterInfo(QvDevice mainDevice, int ch, int videoType, LoadListener<QvAlarmVideoLostInfo> callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getFishEyeVideoLostOrVideoShelterInfo(mainDevice, ch, videoType));
    }

    @Override
    public void setIotDeviceCallConfig(QvDevice mainDevice, String type, SimpleLoadListener callBack) {
        // The call config type is a string passed through to HttpDeviceJsonManager.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceJsonManager.getInstance().setIotDeviceCallConfig(mainDevice, type));
    }

    @Override
    public void configWifiByAp(String name, String password, String ssid, String pwd, LoadListener<QvSetWifiRetInfo> callBack) {
        // Wi-Fi setup over the device hotspot first scans the LAN to find the device and its
        // password mode. When the scan finds nothing, it falls back to fixed settings.
        scanDevices(scanResult -> {
            // scanDevices always reports a list, empty when the search fails, so only the list
            // size decides the branch here.
            if (scanResult.getResult().size() == 0) {
                // With no device found, a fixed local address and port 443 are tried with the app
                // username and the encoded password.
                configWifiByAp("192.168.111.1",
                        443,
                        ssid,
                        pwd,
                        "adminapp2",
                        QvEncrypt.EncodeDevicePassword(password),
                        result -> {
                            if (result.retSuccess()) {
                                callBack.onResult(result);
                            } else {
                                // If that attempt fails, a second fixed username and password pair
                                // is tried. Its result goes to the caller whether it succeeds or
                                // not.
                                configWifiByAp("192.168.111.1",
                                        443,
                                        ssid,
                                        pwd,
                                        "admin",
                                        "admin",
                                        result1 -> {
                                            callBack.onResult(result1);
                                        });
                            }
                        });
            } else {
                // Only the first scanned device is used. Any further devices in the list are
                // ignored.
                QvDevice mainDevice = scanResult.getResult().get(0);
                // A device reporting 1 gets the app username with the encoded password. Any other
                // value gets the second fixed pair.
                if (mainDevice.getPasswordSHA256() == 1) {
                    configWifiByAp(mainDevice.getIp(),
                            mainDevice.getPort(), ssid, pwd, "adminapp2",
                            QvEncrypt.EncodeDevicePassword(password), callBack);
                    // These setters change the scanned device object after the request has been
                    // started. The request was built from separate arguments, so it does not read
                    // these values.
                    mainDevice.setUsername("adminapp2");
                    mainDevice.setPassword(QvEncrypt.EncodeDevicePassword(password));
                } else {
                    configWifiByAp(mainDevice.getIp(),
                            mainDevice.getPort(),
                            ssid,
                            pwd,
                            "admin",
                            "admin",
                            callBack);
                }
            }
        });
    }

    @Override
    public void getIotSoundLightConfig(QvDevice mainDevice, int ch, LoadListener<QvDeviceSoundLightControlInfo> callBack) {
        // IoT sound-and-light settings use their own HttpDeviceManager methods, separate from
        // getSoundLightConfig and setSoundLightConfig above.
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().getIotSoundLightConfig(mainDevice, ch));
    }

    @Override
    public void setIotSoundLightConfig(QvDevice mainDevice, QvDeviceSoundLightControlInfo controlInfo, SimpleLoadListener callBack) {
        doRxJavaFunction(mainDevice, callBack, HttpDeviceManager.getInstance().setIotSoundLightConfig(mainDevice, controlInfo));
    }

    /**
     * A throwaway device is built for one hotspot request. Every call marks the password as
     * encrypted (type 1), whichever credential pair is used.
     */
    private void configWifiByAp(String ip, int port, String ssid, String pwd, String username, String password, LoadListener<QvSetWifiRetInfo> callBack) {
        QvDevice device = new QvDevice();
        device.setIp(ip);
        // A port of 0 from the scan is replaced by 443, while any other port is kept. For example,
        // 0 becomes 443 and 8443 stays 8443.
        int apPort = port == 0 ? 443 : port;
        device.setPort(apPort);
        device.setUsername(username);
        device.setPassword(password);
        device.setTypeOfPwdEncrypted(1);
        // SSID and Wi-Fi password are Base64-encoded from their default-charset bytes, the same
        // way setWifiInfo encodes them.
        doRxJavaFunction(device, callBack, HttpDeviceManager.getInstance()
                .setWifiInfoEx(device, Base64.encode(ssid.getBytes()), Base64.encode(pwd.getBytes())));
    }

}
