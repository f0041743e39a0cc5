/*
 * Exposes device configuration, status, PTZ, alarm, face-recognition, record-search and upgrade
 * operations through one lazily created singleton. Nearly every method hands its arguments
 * unchanged to HttpDeviceManager, HttpDeviceJsonManager or QvNetDeviceCoreHelper and returns that
 * call's result as is, so threading, timeouts and error codes for those methods come from the
 * delegate. The methods that do their own work call QvJniApi: the device-state queries, the LAN
 * search and the record search. In the record search, getRecordEx runs searchMediaFileList once or
 * twice and merges the results. Several methods write into the QvDevice they receive (its state or
 * its port), so callers sharing one device instance see those changes.
 */
package com.taltalia.core;

import android.text.TextUtils;

import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvFaceDatabase;
import com.taltalia.qvnet.device.entity.QvFaceDatabaseParam;
import com.taltalia.qvnet.device.entity.QvFaceInfo;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureInfoEx;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureParam;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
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
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceScreenFlipState;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoSwitchState;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 核心库设备操作类(通过http或cgi)
 */
public class QvDeviceCore {
    /**
     * Holder class whose static field is initialised only when getInstance first touches it. The
     * instance is therefore built lazily, and JVM class initialisation makes that construction
     * happen once even when several threads call getInstance for the first time together.
     */
    private static class SingletonHolder {
        private static final QvDeviceCore instance = new QvDeviceCore();
    }

    /**
     * Private so the holder's field is the only QvDeviceCore that exists; the class declares no
     * instance fields, so the single instance carries no state of its own between calls.
     */
    private QvDeviceCore() {
    }

    /**
     * Returns the same instance on every call; all operations are instance methods, so callers
     * reach every one of them through this accessor.
     */
    public static QvDeviceCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 获取设备所有信息
     */
    public Observable<QvDeviceAllInfo> getDeviceAllInfo(QvDevice device) {
        // Returns HttpDeviceManager's Observable without adding a scheduler, timeout or error
        // mapping, as most methods below do; any such behaviour comes from the manager.
        return HttpDeviceManager.getInstance().getDeviceAllInfo(device);
    }

    /**
     * Variant that delegates to getDeviceAllInfoIot and yields the DeviceAllInfoResp response bean
     * rather than a QvDeviceAllInfo entity; no conversion between the two happens here.
     */
    public Observable<DeviceAllInfoResp> getDeviceAllInfoIot(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceAllInfoIot(device);
    }

    /**
     * Get device Qr Code
     */
    public Observable<String> getDeviceQrCode(QvDevice device) {
        // Emits whatever String the manager produces; this class neither parses nor validates it.
        return HttpDeviceManager.getInstance().getDeviceQrCode(device);
    }

    /**
     * Get device general setting
     */
    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device) {
        // Single-argument form with no medium number; the overload below passes mediumNo
        // explicitly to the matching manager overload.
        return HttpDeviceManager.getInstance().getDeviceGeneralSettingInfo(device);
    }

    /**
     * Get device general setting
     */
    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device, int mediumNo) {
        // mediumNo is forwarded unchanged to the two-argument manager overload, with no range
        // check in this class.
        return HttpDeviceManager.getInstance().getDeviceGeneralSettingInfo(device, mediumNo);
    }

    /**
     * To set device configuration information, use {@link #getDeviceGeneralSettingInfo(QvDevice)} to obtain
     */
    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info) {
        // The info is handed to the manager as the same object the caller holds; this method
        // neither copies nor validates it, and it emits the manager's Integer result.
        return HttpDeviceManager.getInstance().setDeviceGeneralSettingInfo(device, info);
    }

    /**
     * To set device configuration information, use {@link #getDeviceGeneralSettingInfo(QvDevice, int)} to obtain
     */
    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, int mediumNo, QvDeviceGeneralSettingInfo info) {
        // Argument order here is device, mediumNo, info, matching the manager call one to one.
        return HttpDeviceManager.getInstance().setDeviceGeneralSettingInfo(device, mediumNo, info);
    }

    /**
     * Get device time titles
     */
    public Observable<List<QvDeviceTimeTitleInfo>> getDeviceTimeTitle(QvDevice device) {
        // The result is a List of time-title entries built by the manager; nothing is filtered or
        // sorted here.
        return HttpDeviceManager.getInstance().getDeviceTimeTitle(device);
    }

    /**
     * Whether the device supports the smart light
     */
    public Observable<GetIsSupportSmartLightResp> getIsSupportSmartLight(QvDevice device, int chNo) {
        // chNo selects the channel to ask about; the answer is the raw GetIsSupportSmartLightResp
        // bean, left for the caller to interpret.
        return HttpDeviceManager.getInstance().getIsSupportSmartLight(device, chNo);
    }

    /**
     * Get the smart light information
     */
    public Observable<QvDeviceSmartLightInfo> getSmartLightInfo(QvDevice device, int chNo) {
        // Reads the smart-light settings of channel chNo as a QvDeviceSmartLightInfo entity from
        // the manager.
        return HttpDeviceManager.getInstance().getSmartLightInfo(device, chNo);
    }

    /**
     * Set the smart light information
     */
    public Observable<Integer> setSmartLightInfo(QvDevice device, String type, int value1, int value2, long time) {
        // type, value1, value2 and time go to the manager unchanged and in this order; unlike the
        // getters above, no channel number is taken here.
        return HttpDeviceManager.getInstance().setSmartLightInfo(device, type, value1, value2, time);
    }

    /**
     * Set the smart light mode
     */
    public Observable<Integer> setSmartLightMode(QvDevice device, int mediumNo, int mode, int value) {
        // Mode setter that addresses the device by mediumNo rather than by channel number; mode
        // and value are forwarded without checks.
        return HttpDeviceManager.getInstance().setSmartLightMode(device, mediumNo, mode, value);
    }

    /**
     * 获取帧率信息
     */
    public Observable<QvDeviceFpsInfo> getFps(QvDevice qvDevice, int mediumNo, int chNo) {
        // Reads frame-rate info for channel chNo under medium mediumNo.
        return HttpDeviceManager.getInstance().getFps(qvDevice, mediumNo, chNo);
    }

    /**
     * 设置帧率信息
     */
    public Observable<Integer> setFps(QvDevice qvDevice, QvDeviceFpsInfo fpsInfo, int chNo) {
        // Writes fpsInfo back for channel chNo; no mediumNo is passed here, unlike getFps.
        return HttpDeviceManager.getInstance().setFps(qvDevice, fpsInfo, chNo);
    }

    /**
     * 设置移动侦测, true:开，false:关
     */
    public Observable<Integer> setMoveDetectionInfo(QvDevice qvDevice, boolean isEnable) {
        // Paired with getMoveDetectionInfo below, which reports the same switch as a Boolean; the
        // flag is forwarded as given.
        return HttpDeviceManager.getInstance().setMoveDetectionInfo(qvDevice, isEnable);
    }

    /**
     * 获取移动侦测
     */
    public Observable<Boolean> getMoveDetectionInfo(QvDevice qvDevice) {
        return HttpDeviceManager.getInstance().getMoveDetectionInfo(qvDevice);
    }

    /**
     * 设置人形侦测 true开，false关
     */
    public Observable<Integer> setHumanDetection(QvDevice qvDevice, boolean isempty) {
        // The flag named isempty is forwarded unchanged as the human-detection switch value.
        return HttpDeviceManager.getInstance().setHumanDetection(qvDevice, isempty);
    }

    /**
     * 获取人形侦测
     */
    public Observable<Boolean> getHumanDetection(QvDevice qvDevice) {
        return HttpDeviceManager.getInstance().getHumanDetection(qvDevice);
    }

    /**
     * 设置人形跟踪 true开,false关
     */
    public Observable<Integer> setHumanTraceInfo(QvDevice qvDevice, boolean bl) {
        // Forwards bl unchanged; getHumanTraceInfo below reads the setting back as a Boolean.
        return HttpDeviceManager.getInstance().setHumanTraceInfo(qvDevice, bl);
    }

    /**
     * 获取人形跟踪
     */
    public Observable<Boolean> getHumanTraceInfo(QvDevice qvDevice) {
        return HttpDeviceManager.getInstance().getHumanTraceInfo(qvDevice);
    }

    /**
     * 获取哭声侦测
     */
    public Observable<QvDeviceCryingDetectionInfo> getCryingDetection(QvDevice qvDevice) {
        // Read side of the crying-detection pair; the result is a QvDeviceCryingDetectionInfo
        // entity rather than a plain Boolean.
        return HttpDeviceManager.getInstance().getCryingDetection(qvDevice);
    }

    /**
     * 设置哭声侦测
     */
    public Observable<Integer> setCryingDetection(QvDevice qvDevice, boolean isEnable, int value) {
        // isEnable and value are forwarded together; this method does not check the range of
        // value.
        return HttpDeviceManager.getInstance().setCryingDetection(qvDevice, isEnable, value);
    }

    /**
     * 设置syncTime
     */
    public Observable<Integer> setDebugSyncTime(QvDevice qvDevice) {
        // Takes only the device; no time value is passed from this class.
        return HttpDeviceManager.getInstance().setDebugSyncTime(qvDevice);
    }

    /**
     * 获取IP添加设备的在线状态
     */
    public Observable<Integer> getIpAddDeviceOnLineState(QvDevice qvdevice) {
        // Emits the online state as an Integer from the HTTP manager; getDeviceStatus below reads
        // a state through the native library instead.
        return HttpDeviceManager.getInstance().getIpAddDeviceOnLineState(qvdevice);
    }

    /**
     * 获取IP设备头信息
     */
    public Observable<GetIpDeviceHeaderResp> getIpDeviceHeader(QvDevice qvDevice) {
        // Returns the GetIpDeviceHeaderResp bean from the manager unchanged.
        return HttpDeviceManager.getInstance().getIpDeviceHeader(qvDevice);
    }

    /**
     * 获取设备网络配置
     */
    public Observable<QvDevice> getDeviceNetworkConfig(QvDevice qvDevice) {
        // Emits a QvDevice rather than a config bean, so the network settings come back on a
        // device object built or updated by the manager.
        return HttpDeviceManager.getInstance().getDeviceNetworkConfig(qvDevice);
    }

    /**
     * 设置设备网络配置
     */
    public Observable<Integer> setDeviceNetworkConfig(QvDevice qvDevice) {
        // The only input is qvDevice, so whatever the manager writes to the device comes from
        // fields on that object.
        return HttpDeviceManager.getInstance().setDeviceNetworkConfig(qvDevice);
    }

    /**
     * 修改外部认证码
     */
    public Observable<Integer> modifyDevOuterAuthCode(QvDevice qvDevice, String oldID, String phoneNo, String email) {
        // Short overload emitting only an Integer result; the longer overloads below emit a
        // QvDevice instead.
        return HttpDeviceManager.getInstance().modifyDevOuterAuthCode(qvDevice, oldID, phoneNo, email);
    }

    /**
     * 修改外部认证码或者DDNS认证码获取认证码
     *
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice qvDevice, String oldID, String phoneNo, String email, boolean isOuter, String ddnsAuthCode) {
        // Adds isOuter and ddnsAuthCode to the four-argument form and emits a QvDevice from the
        // manager.
        return HttpDeviceManager.getInstance().modifyDevOuterAuthCode(qvDevice, oldID, phoneNo, email, isOuter, ddnsAuthCode);
    }

    /**
     * 修改外部认证码或者DDNS认证码获取认证码
     *
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice qvDevice, String oldID, String phoneNo, String email, boolean isOuter, String ddnsAuthCode, String username, int mediumNo) {
        // Longest overload, adding username and mediumNo; each overload here maps one to one onto
        // a manager overload with the same argument order.
        return HttpDeviceManager.getInstance().modifyDevOuterAuthCode(qvDevice, oldID, phoneNo, email, isOuter, ddnsAuthCode, username, mediumNo);
    }

    /**
     * To modify external authentication code or DDNS authentication code
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice qvDevice, String oldID, String phoneNo, String email, boolean isOuter, String ddnsAuthCode, int mediumNo) {
        // Same as the overload above without username, still passing mediumNo last.
        return HttpDeviceManager.getInstance().modifyDevOuterAuthCode(qvDevice, oldID, phoneNo, email, isOuter, ddnsAuthCode, mediumNo);
    }

    /**
     * To obtain the device status
     */
    public Observable<Integer> getDeviceStatus(String uMid) {
        // Asks the native library for the state of uMid on an io thread and emits that single
        // Integer before completing; the number is passed through exactly as the library returns
        // it. An exception thrown by the native call reaches the subscriber as onError, since
        // Observable.create routes throwables from its source that way.
        return Observable.<Integer>create(emitter -> {
            emitter.onNext(QvJniApi.getDevState(uMid));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * To obtain the device status
     *
     */
    public Observable<QvDevice> getDeviceStatus(QvDevice qvDevice) {
        return Observable.<QvDevice>create(emitter -> {
            // Reads the state for the device's umid and writes it onto qvDevice, so the emitted
            // item is the very instance the caller passed in, now carrying the new state.
            int state = QvJniApi.getDevState(qvDevice.getUmid());
            qvDevice.setState(state);
            emitter.onNext(qvDevice);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * To obtain device status
     */
    public Observable<List<QvDevice>> getDeviceStatus(List<QvDevice> devices) {
        // Queries the devices one after another on a single io thread, writing each state back
        // onto its device, and emits the same list object once the loop ends. An empty list is
        // emitted straight away with no native calls. If one query throws, the stream ends with an
        // error and the devices before it keep the states already written.
        return Observable.<List<QvDevice>>create(emitter -> {
            for (int i = 0; i < devices.size(); i++) {
                QvDevice qvDevice = devices.get(i);
                int state = QvJniApi.getDevState(qvDevice.getUmid());
                qvDevice.setState(state);
            }
            emitter.onNext(devices);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the status queries, this runs synchronously on the caller's thread with no scheduler,
     * and returns whatever list the native library builds.
     */
    public List<QvDevice> getLanSearchDevices() {
        return QvJniApi.getLanSearchDevices();
    }

    /**
     * 批量获取DDNS的配置信息
     */
    public Observable<List<QvDevice>> getDeviceVsuNetworkConfig(QvDevice qvDevice, String username) {
        // Delegates to the manager's getDeviceNetworkConfigEx, so the list of devices it emits is
        // built there; username is forwarded unchanged.
        return HttpDeviceManager.getInstance().getDeviceNetworkConfigEx(qvDevice, username);
    }

    /**
     * To obtain batch DDNS configuration information
     */
    public Observable<List<QvDevice>> getDeviceVsuNetworkConfig(QvDevice qvDevice, String username, int mediumNo) {
        // Same as the overload above with mediumNo added as the last argument.
        return HttpDeviceManager.getInstance().getDeviceNetworkConfigEx(qvDevice, username, mediumNo);
    }

    /**
     * To set NVR configuration information, use {@link #getDeviceGeneralSettingInfo(QvDevice)} to obtain
     */
    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice qvDevice, int tfFilling) {
        // tfFilling is forwarded as an int without checks; the overload below also passes
        // mediumNo.
        return HttpDeviceManager.getInstance().setDeviceNetworkConfiguration(qvDevice, tfFilling);
    }

    /**
     * To set NVR configuration information, use {@link #getDeviceGeneralSettingInfo(QvDevice, int)} to obtain
     */
    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice qvDevice, int mediumNo, int tfFilling) {
        return HttpDeviceManager.getInstance().setDeviceNetworkConfiguration(qvDevice, mediumNo, tfFilling);
    }

    /**
     * PTZ control interface
     *
     */
    public void setPTZ(QvDevice qvDevice, int cmd, boolean bIsStop, OnPTZRunningListener onPTZRunningListener) {
        // Returns nothing, so progress or failure reaches the caller only through
        // onPTZRunningListener; cmd and bIsStop are forwarded unchanged.
        HttpDeviceManager.getInstance().setPTZ(qvDevice, cmd, bIsStop, onPTZRunningListener);
    }

    @Deprecated
    public void stopPanTiltControl() {
        // Stops PTZ movement through the manager singleton without naming any device, unlike
        // setPTZ, which takes a device together with its bIsStop flag.
        HttpDeviceManager.getInstance().stopPTZ();
    }

    /**
     * To obtain the PTZ state
     */
    public Observable<QvDevicePanTiltControlState> getPTZState(QvDevice qvDevice) {
        // Emits the PTZ state entity from the manager without changes.
        return HttpDeviceManager.getInstance().getPTZState(qvDevice);
    }

    /**
     * To obtain the PTZ presets
     *
     */
    public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(QvDevice qvDevice) {
        // Emits the list of preset entries from the GetPTZPresetResp bean as the manager builds
        // it.
        return HttpDeviceManager.getInstance().getPTZPreset(qvDevice);
    }

    /**
     * Delete PTZ presets
     */
    public Observable<Integer> deletePTZPreset(QvDevice qvDevice, List<String> posIds) {
        // posIds are passed as given; an empty list goes through to the manager unchanged.
        return HttpDeviceManager.getInstance().deletePTZPreset(qvDevice, posIds);
    }

    /**
     * Set a PTZ preset
     *
     */
    public Observable<Integer> setPTZPreset(QvDevice qvDevice, String posName) {
        // Takes only a posName; the next method also takes a posName but delegates to a different
        // manager method.
        return HttpDeviceManager.getInstance().setPTZPreset(qvDevice, posName);
    }

    /**
     * Set the PTZ preset position
     *
     */
    public Observable<Integer> setPTZPresetPosition(QvDevice qvDevice, String posName) {
        // Same argument shape as setPTZPreset, routed to the manager's setPTZPresetPosition.
        return HttpDeviceManager.getInstance().setPTZPresetPosition(qvDevice, posName);
    }

    /**
     * Reset the PTZ
     *
     */
    public Observable<Integer> ptzReSet(QvDevice qvDevice, int mediumNo) {
        // Routed through HttpDeviceJsonManager rather than HttpDeviceManager, as are
        // setNetWorkMode and setAudioRecording further down.
        return HttpDeviceJsonManager.getInstance().ptzReSet(qvDevice, mediumNo);
    }

    /**
     * To cancel a triggered defense zone alarm
     *
     */
    public Observable<Integer> closeDefenseZoneAlarmTriggered(QvDevice device, String ID) {
        // Also goes through HttpDeviceJsonManager; the ID string is forwarded without parsing.
        return HttpDeviceJsonManager.getInstance().closeDefenseZoneAlarmTriggered(device, ID);
    }

    /**
     * To set the F1 state
     *
     */
    public Observable<Integer> setF1State(QvDevice device, String F1State) {
        // F1State is a String and is forwarded as is.
        return HttpDeviceManager.getInstance().setF1State(device, F1State);
    }

    /**
     * Reads alarm-input channel info for mediumNo; the overload below leaves out mediumNo.
     */
    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice qvDevice, int mediumNo) {
        return HttpDeviceManager.getInstance().getAlarmChannel(qvDevice, mediumNo);
    }

    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice qvDevice) {
        return HttpDeviceManager.getInstance().getAlarmChannel(qvDevice);
    }

    /**
     * Modify the alarm input configuration of a channel
     * 修改某个通道的报警输入配置信息
     */
    public Observable<Integer> setAlarmChannel(QvDevice qvDevice, String request, String param) {
        // request and param are raw strings passed straight through; this class builds no request
        // body.
        return HttpDeviceManager.getInstance().setAlarmChannel(qvDevice, request, param);
    }

    /**
     * To obtain the alarm parameters of a certain channel motion detection
     * 获取某通道移动侦测报警参数信息
     */
    public Observable<QvAlarmMotionDetectionVInfo> getAlarmMotionDetectionV(QvDevice qvDevice, int mediumNo) {
        // Reads the motion-detection alarm parameters for mediumNo as a
        // QvAlarmMotionDetectionVInfo.
        return HttpDeviceManager.getInstance().getAlarmMotionDetectionV(qvDevice, mediumNo);
    }

    /**
     * To obtain the content of a fisheye motion detection alarm parameter information
     * 获取鱼眼移动侦测报警参数信息
     */
    public Observable<QvAlarmMotionDetectionVInfo> getfishEyeAlarmMotionDetectionV(QvDevice qvDevice, int mediumNo) {
        // Same arguments and result type as getAlarmMotionDetectionV, but served by a separate
        // manager method.
        return HttpDeviceManager.getInstance().getfishEyeAlarmMotionDetectionV(qvDevice, mediumNo);
    }

    /**
     * To set the motion detection alarm parameter information
     *
     * @see #setAlarmMotionDetectionContentSupportMutex(QvDevice, QvAlarmMotionDetectionVInfo)
     */
    public Observable<Integer> setAlarmMotionDetectionV(QvDevice qvDevice, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo) {
        // Writes the info object back without mediumNo; the overload below adds it.
        return HttpDeviceManager.getInstance().setAlarmMotionDetectionV(qvDevice, alarmMotionDetectionVInfo);
    }

    /**
     * To set the motion detection alarm parameter information
     *
     * @see #setAlarmMotionDetectionContentSupportMutex(QvDevice, QvAlarmMotionDetectionVInfo)
     */
    public Observable<Integer> setAlarmMotionDetectionV(QvDevice qvDevice, int mediumNo, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo) {
        return HttpDeviceManager.getInstance().setAlarmMotionDetectionV(qvDevice, mediumNo, alarmMotionDetectionVInfo);
    }

    /**
     * To set the motion detection alarm parameter information
     * 动侦测报警参数信息
     */
    public Observable<Integer> setAlarmMotionDetectionContentSupportMutex(QvDevice qvDevice, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo) {
        // Goes to a separate manager method from setAlarmMotionDetectionV, with the same arguments
        // as its two-argument form.
        return HttpDeviceManager.getInstance().setAlarmMotionDetectionContentSupportMutex(qvDevice, alarmMotionDetectionVInfo);
    }

    /**
     * To set the alarm switch of a channel
     * 设置某通道的报警开关
     */
    public Observable<Integer> setAlarmSmdOrPpEnable(QvDevice device, int mediumNo, boolean isalarmOpen, int channNo) {
        // Argument order is device, mediumNo, the boolean switch, then the channel number,
        // matching the manager call.
        return HttpDeviceManager.getInstance().setAlarmSmdOrPpEnable(device, mediumNo, isalarmOpen, channNo);
    }

    /**
     * Runs one native record search for a single stream type and emits one QvSearchMedia or an
     * error. The work runs on the io scheduler, and the whole Observable fails with a
     * TimeoutException if its first item does not arrive within 30 seconds. It sets the port on
     * device, so the two concurrent calls made by getRecordEx both write the port of the same
     * QvDevice.
     */
    private Observable<QvSearchMedia> searchMediaFileList(QvDevice device, QvSearchParam searchParam, int streamType) {
        return Observable.create((ObservableOnSubscribe<QvSearchMedia>) emitter -> {
            // The stream port is queried for each search rather than cached; a value of zero or
            // below is treated as failure and the search stops with code -10007 before any URL is
            // built.
            int port = QvDeviceSDK.getInstance().queryDeviceStreamPort(device);
            if (port <= 0) {
                EmitterUtils.onError(emitter, -10007);
                return;
            }
            // Stored on device before getStreamUrl runs, because the URL reads device.getPort();
            // doing it after would build the URL with whatever port device held before.
            device.setPort(port);
            // The stream type goes on the object returned by searchParam.newInstance(), and the
            // search and the result carry that object, while the channel number for the URL is
            // still read from the caller's searchParam.
            QvSearchParam newParams = searchParam.newInstance();
            newParams.setStreamType(streamType);
            // Built only after the port is stored; see getStreamUrl for the layout of the URL.
            String url = getStreamUrl(device, searchParam.getChNo());
            // the url carries the device credentials, so it is not logged
            LogUtil.i("searchMediaFileList param = " + newParams.toString());
            // The native call fills this object in place; its search param is set first so the
            // emitted result reports the stream type that was actually searched.
            QvSearchMedia searchFileResult = new QvSearchMedia();
            searchFileResult.setSearchParam(newParams);
            // A return of 0 is treated as the only success; any other value skips all of the
            // per-file processing below.
            int ret = QvJniApi.searchRemoteMedia(url, newParams, 10 * 1024, device.getDataEncodeKey(), searchFileResult);
            // The raw native code is logged before interpretation, so -18 and the other failure
            // codes all appear here.
            LogUtil.i("searchMediaFileList ret = " + ret);
            QvResult<QvSearchMedia> searchResult;
            if (ret == 0) {
                List<QvMediaFile> mediaFileList = searchFileResult.getFileList();
                // An explicit Iterator lets zero-length videos be removed while walking the list;
                // removing through the list inside a for-each loop could throw
                // ConcurrentModificationException.
                Iterator<QvMediaFile> iterator = mediaFileList.iterator();
                while (iterator.hasNext()) {
                    QvMediaFile mediaFile = iterator.next();
                    // The returned url has its line breaks removed and gets the "&ap=1" suffix
                    // for HS devices, "&ap=2" for the others.
                    mediaFile.setUrl(mediaFile.getUrl().replace("\n", "") + (device.isHsDevice() ? "&ap=1" : "&ap=2"));
                    // Only entries with media type 1 go through the duration check; entries of
                    // other types stay in the list whatever their times.
                    if (mediaFile.getMediaType() == 1) {
                        // 过滤掉时间差为0的视频(Filter videos with a time difference of 0)
                        if (mediaFile.getEndTime().parseTime() - mediaFile.getStartTime().parseTime() <= 0) {
                            LogUtil.i("remove file: " + mediaFile.getUrl());
                            iterator.remove();
                            continue;
                        }
                    }
                    // Names are cleaned only when present; a null or empty name leaves both the
                    // name and the save name untouched.
                    if (!TextUtils.isEmpty(mediaFile.getFileName())) {
                        mediaFile.setFileName(mediaFile.getFileName().replace("\n", ""));
                        // Uses the name after its line breaks were removed, since setFileName ran
                        // first: a video named "rec\n01" becomes "rec01" with save name
                        // "rec01.mp4", and any entry for which isVideo is false gets ".jpg".
                        mediaFile.setSaveFileName(mediaFile.getFileName() + (mediaFile.isVideo() ? ".mp4" : ".jpg"));
                    }
                }
                // Code 0 wraps the filtered searchFileResult; the else branch keeps only the
                // native return code and no data.
                searchResult = new QvResult<>(0, searchFileResult);
            } else {
                searchResult = new QvResult<>(ret);
            }
            // If the subscriber disposed while the native search ran, nothing is emitted, not even
            // an error or completion.
            if (emitter.isDisposed()) {
                return;
            }
            // Three outcomes: the filled result on success, an empty result for code -18, an error
            // for anything else; the success branch emits the same object the native call filled.
            if (searchResult.retSuccess()) {
                QvSearchMedia result = searchResult.getResult();
                // Count is the list size after filtering, so removed zero-length videos are not
                // counted: 5 files of which 2 have zero length give a count of 3.
                result.setCount(result.getFileList().size());
                // The filtered list is also stored as the main or sub list by stream type; any
                // other stream value leaves both lists unset.
                if (streamType == 1) {
                    result.setMainStreamFileList(result.getFileList());
                } else if (streamType == 2) {
                    result.setSubStreamFileList(result.getFileList());
                }
                emitter.onNext(searchResult.getResult());
            } else if (searchResult.getCode() == -18) {
                QvSearchMedia errMedia = new QvSearchMedia();
                errMedia.setFileList(new ArrayList<>());
                emitter.onNext(errMedia);
            } else {
                // Any other failure code ends the stream through EmitterUtils.onError; the return
                // keeps onComplete from being called after the error.
                EmitterUtils.onError(emitter, searchResult.getCode());
                return;
            }
            // Reached only after an item was emitted, on success or for code -18.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS);
    }

    /**
     * Obtain alarm event records
     */
    public Observable<QvSearchMedia> getAlarmRecordEx(QvDevice device, QvSearchParam searchParam) {
        // Alarm record search takes exactly the same path as getRecordEx; only the contents of
        // searchParam decide what is searched.
        return getRecordEx(device, searchParam);
    }

    /**
     * Search record files.
     * A stream type of -1 searches the main stream and the sub stream and merges the results,
     * any other stream type is searched alone.
     */
    public Observable<QvSearchMedia> getRecordEx(QvDevice device, QvSearchParam searchParam) {
        // A stream type of -1 runs two independent searches, and zip pairs their single results,
        // so the merged item arrives only after both finish, and an error or timeout in either one
        // fails the whole search.
        if (searchParam.getStreamType() == -1) {
            return Observable.zip(
                    searchMediaFileList(device, searchParam, 1),
                    searchMediaFileList(device, searchParam, 2),
                    (mainResult, subResult) -> {
                        // Count is recomputed from the two filtered lists, so 2 main files and 3
                        // sub files give 5; the sub list is attached to the main result, whose
                        // main list was already set inside searchMediaFileList unless that search
                        // returned the -18 empty result.
                        mainResult.setCount(mainResult.getFileList().size() + subResult.getFileList().size());
                        mainResult.setSubStreamFileList(subResult.getFileList());
                        // When the main stream found nothing but the sub stream did, the sub files
                        // become the primary fileList as well: with 0 main and 3 sub files,
                        // getFileList() returns those 3 and count is 3.
                        if (mainResult.getFileList().isEmpty() && !subResult.getFileList().isEmpty()) {
                            mainResult.setFileList(subResult.getFileList());
                        }
                        return mainResult;
                    }
            ).subscribeOn(Schedulers.io());
        } else {
            // Any other stream type is searched once and returned without merging; values other
            // than 1 and 2 still reach the native search but fill neither the main nor the sub
            // list.
            return searchMediaFileList(device, searchParam, searchParam.getStreamType());
        }
    }

    /**
     * To obtain the stream URL
     */
    @Deprecated
    public String getStreamUrl(QvDevice device) {
        // Passes -1 as the channel number to the two-argument form, so the password comes from
        // device.getDeviceConfigPassword(-1).
        return getStreamUrl(device, -1);
    }

    /**
     * To obtain the stream URL
     */
    public String getStreamUrl(QvDevice device, int chNo) {
        String configPassword = device.getDeviceConfigPassword(chNo);
        return "quii://" + device.getUsername()
                + (TextUtils.isEmpty(configPassword) ? "" : ":")
                + QvDeviceCtrlCore.getCorrectPassword(configPassword)
                + "@" + device.getUseIp()
                + ":" + device.getPort()
                + "/" + (device.isHsDevice() ? "&ap=1" : "&ap=3");
    }

    /**
     * Search for record files. Generally, use @link #getRecordEx (QvDevice, QvSearchParam) instead of this interface
     */
    public Observable<QvSearchMedia> getRecord(QvDevice device, QvSearchParam searchParams) {
        // Uses the HTTP manager's record query instead of the native search, so none of the
        // filtering, URL rewriting or 30 second timeout from searchMediaFileList applies.
        return HttpDeviceManager.getInstance().getRecordMessage(device, searchParams);
    }

    /**
     * Search for alarm recording. Ordinary use @link #getRecordEx (QvDevice, QvSearchParam) instead of this interface
     */
    public Observable<QvSearchMedia> getDeviceRecordAlarm(QvDevice device, QvSearchParam searchParam) {
        // Alarm-record counterpart of getRecord, likewise served by the HTTP manager without the
        // native search path.
        return HttpDeviceManager.getInstance().getRecordAlarmMessage(device, searchParam);
    }

    /**
     * Search records
     */
    public Observable<String> getRecordSearch(QvDevice device, String chanIndex, int chPollMaps, String startDate, String endDate) {
        // chanIndex and both date strings are forwarded as text, with no parsing or format check
        // here; chPollMaps goes through as an int.
        return HttpDeviceManager.getInstance().getRecordSearch(device, chanIndex, chPollMaps, startDate, endDate);
    }

    /**
     * To obtain record configuration
     */
    public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfo(QvDevice device, int mediumNo) {
        // Plain form with no ability check first; getDeviceRecordConfigInfoEx adds one for some
        // IPC devices.
        return HttpDeviceManager.getInstance().getDeviceRecordConfigInfo(device, mediumNo);
    }

    /**
     * To obtain record configuration; for an IPC without a known video count the ability info is fetched first
     */
    public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfoEx(QvDevice device, int mediumNo) {
        // For an IPC whose ipcVideoCount is still null, the system ability request runs first and
        // the record-config request starts only after it emits; the lambda ignores the emitted
        // ability info. If the ability request fails, record config is never requested, and
        // flatMap issues one record-config request for each ability item emitted.
        if (device.isIpcDevice() && device.getIpcVideoCount() == null) {
            return HttpDeviceManager.getInstance().getSystemAbilityInfo(device)
                    .flatMap(qvDeviceAbilityInfo -> HttpDeviceManager.getInstance().getDeviceRecordConfigInfo(device, mediumNo));
        }
        // Non-IPC devices, and IPCs whose video count is already set, go straight to the
        // record-config request.
        return HttpDeviceManager.getInstance().getDeviceRecordConfigInfo(device, mediumNo);
    }

    /**
     * batch setting configuration items
     */
    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> deviceRecordConfigInfos) {
        // Sends a whole list of record configs in one manager call; the overload below adds
        // mediumNo.
        return HttpDeviceManager.getInstance().setDeviceVsuRecordConfigInfo(device, deviceRecordConfigInfos);
    }

    /**
     * batch setting configuration items
     */
    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, int mediumNo, List<QvDeviceRecordConfigInfo> deviceRecordConfigInfos) {
        return HttpDeviceManager.getInstance().setDeviceVsuRecordConfigInfo(device, mediumNo, deviceRecordConfigInfos);
    }

    /**
     * Modify record configuration
     */
    public Observable<Integer> setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo deviceRecordConfigInfo) {
        // Single-item setter, in contrast with the list-based setDeviceVsuRecordConfigInfo above.
        return HttpDeviceManager.getInstance().setDeviceRecordConfigInfo(device, deviceRecordConfigInfo);
    }

    /**
     * To obtain channel management information
     */
    public Observable<GetChannelManagementResp> getChannelManagement(QvDevice device, int mediumNo) {
        return HttpDeviceManager.getInstance().getChannelManagement(device, mediumNo);
    }

    /**
     * To modify the channel
     */
    public Observable<Integer> setChannelManagement(QvDevice device, int mediumNo, int chNo) {
        // chNo is forwarded as the channel to modify; mediumNo comes before it, as in the manager
        // call.
        return HttpDeviceManager.getInstance().setChannelManagement(device, mediumNo, chNo);
    }

    /**
     * To obtain equipment protection parameters
     */
    public Observable<List<QvDeviceAlarmProgramInfo>> getAlarmMotiondetectionSchedule(QvDevice device) {
        // Returns a list of QvDeviceAlarmProgramInfo, while the VSU variants below use
        // QvDeviceVSUAlarmProgramInfo and take mediumNo and chNo.
        return HttpDeviceManager.getInstance().getAlarmMotiondetectionSchedule(device);
    }

    /**
     * To obtain equipment protection parameters
     */
    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getVSUAlarmMotiondetectionSchedule(QvDevice device, int mediumNo, int chNo) {
        return HttpDeviceManager.getInstance().getVSUAlarmMotiondetectionSchedule(device, mediumNo, chNo);
    }

    /**
     * To obtain fisheye equipment protection parameters
     */
    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getFishEyeVSUAlarmProgram(QvDevice device, int mediumNo, int chNo) {
        // Fisheye variant with the same arguments as getVSUAlarmMotiondetectionSchedule,
        // delegating to the manager's fisheye schedule method.
        return HttpDeviceManager.getInstance().getFishEyeVSUAlarmMotiondetectionSchedule(device, mediumNo, chNo);
    }

    /**
     * Device protection parameter updates
     */
    public Observable<Integer> setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> programInfos) {
        // Writes the plain program list; the VSU setters below delegate to
        // setVSUAlarmMotiondetectionSchedule instead.
        return HttpDeviceManager.getInstance().setAlarmProgram(device, programInfos);
    }

    /**
     * Device protection parameter updates
     */
    public Observable<Integer> setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> programInfos, int chNo) {
        // chNo comes last here, after the program list, matching the manager call.
        return HttpDeviceManager.getInstance().setVSUAlarmMotiondetectionSchedule(device, programInfos, chNo);
    }

    /**
     * Device protection parameter updates
     */
    public Observable<Integer> setVSUAlarmProgram(QvDevice device, int mediumNo, List<QvDeviceVSUAlarmProgramInfo> programInfos, int chNo) {
        return HttpDeviceManager.getInstance().setVSUAlarmMotiondetectionSchedule(device, mediumNo, programInfos, chNo);
    }

    /**
     * To set alarm events
     */
    public Observable<Integer> setQvAlarmEventList(QvDevice device, int chNo, List<QvAlarmEvent> alarmEvent) {
        // Alarm-event writes go through QvNetDeviceCoreHelper, while the alarm-event reads below
        // are split between that helper and HttpDeviceManager.
        return QvNetDeviceCoreHelper.getInstance().setQvAlarmEventList(device, chNo, alarmEvent);
    }

    /**
     * Obtain alarm events through the search interface
     */
    public Observable<List<QvAlarmEvent>> getAlarmEventList(@NonNull QvDevice device, int nChannelNo) {
        // The @NonNull here is RxJava's annotation; it documents the contract but adds no runtime
        // check in this method.
        return QvNetDeviceCoreHelper.getInstance().getAlarmEventList(device, nChannelNo);
    }

    /**
     * Obtain alarm events
     */
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device) {
        // HTTP-based alarm event read; the overload below adds mediumNo.
        return HttpDeviceManager.getInstance().getDeviceAlarmEventList(device);
    }

    /**
     * Obtain alarm events
     */
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device, int mediumNo) {
        return HttpDeviceManager.getInstance().getDeviceAlarmEventList(device, mediumNo);
    }

    /**
     * To query real time alarm events
     */
    @Deprecated
    public Observable<QvResult<List<QvAlarmEvent>>> queryQvAlarmEventList(@NonNull QvDevice device, int nChannelNo, boolean bReset) {
        // Emits a QvResult wrapper instead of a bare list, so success is read from the wrapper's
        // code; bReset is forwarded unchanged.
        return QvNetDeviceCoreHelper.getInstance().queryQvAlarmEventList(device, nChannelNo, bReset);
    }

    // region face recognition interface： face database interface
    // 人脸识别接口：人脸库接口
    /**
     * Face database operation
     * 人脸数据库操作
     * To query all face databases
     */
    public Observable<QvResult<List<QvFaceDatabase>>> queryFaceDatabaseList(@NonNull QvDevice device) {
        // Face-database results come wrapped in QvResult, so the caller reads both a code and the
        // list from the emitted item.
        return QvNetDeviceCoreHelper.getInstance().queryFaceDatabaseList(device);
    }

    /**
     * Get a face database image
     */
    public Observable<QvResult<byte[]>> queryFaceDatabasePicture(@NonNull QvDevice device, int keyID) {
        // The picture comes back as raw bytes inside a QvResult; keyID is forwarded as the
        // helper's key argument.
        return QvNetDeviceCoreHelper.getInstance().queryFaceDatabasePicture(device, keyID);
    }

    /**
     * To add a face database
     */
    public Observable<Integer> addFaceDatabase(@NonNull QvDevice device, @NonNull QvFaceDatabase qvFaceDatabase) {
        // Add and modify both take a QvFaceDatabase object and emit an Integer from the helper.
        return QvNetDeviceCoreHelper.getInstance().addFaceDatabase(device, qvFaceDatabase);
    }

    /**
     * To change the face database
     */
    public Observable<Integer> modifyFaceDatabase(@NonNull QvDevice device, @NonNull QvFaceDatabase qvFaceDatabase) {
        return QvNetDeviceCoreHelper.getInstance().modifyFaceDatabase(device, qvFaceDatabase);
    }

    /**
     * To delete a face database
     */
    public Observable<Integer> deleteFaceDatabase(@NonNull QvDevice device, int databaseID) {
        // Deletes by databaseID, while the face-info methods below take keyID; both are forwarded
        // as plain ints.
        return QvNetDeviceCoreHelper.getInstance().deleteFaceDatabase(device, databaseID);
    }

    /**
     * Query the face information of a face database
     */
    public Observable<QvResult<List<QvFaceInfo>>> queryFaceInfoList(@NonNull QvDevice device, int keyID) {
        // Builds a new QvFaceDatabaseParam with its default values on each call and forwards it to
        // the three-argument helper method.
        return QvNetDeviceCoreHelper.getInstance().queryFaceInfoList(device, keyID, new QvFaceDatabaseParam());
    }

    /**
     * Query the face information of a face database based on the conditions
     */
    public Observable<QvResult<List<QvFaceInfo>>> queryFaceInfoList(@NonNull QvDevice device, int keyID, QvFaceDatabaseParam param) {
        // The param object is forwarded as given; this method does not check it for null.
        return QvNetDeviceCoreHelper.getInstance().queryFaceInfoList(device, keyID, param);
    }

    /**
     * To add face information to a face database
     */
    public Observable<Integer> addFaceInfo(@NonNull QvDevice device, int keyID, byte[] faceImgData, QvFaceInfo faceInfo) {
        // faceImgData and faceInfo are passed together to the helper; this class does not check
        // the image bytes.
        return QvNetDeviceCoreHelper.getInstance().addFaceInfo(device, keyID, faceImgData, faceInfo);
    }

    /**
     * To modify the face database information
     */
    public Observable<Integer> modifyFaceInfo(@NonNull QvDevice device, int keyID, QvFaceInfo faceInfo) {
        return QvNetDeviceCoreHelper.getInstance().modifyFaceInfo(device, keyID, faceInfo);
    }

    /**
     * To delete the face database information
     */
    public Observable<Integer> deleteFaceInfo(@NonNull QvDevice device, int faceInfoKeyID) {
        // Deletes by the face entry's own key, faceInfoKeyID, rather than by the database key used
        // in addFaceInfo.
        return QvNetDeviceCoreHelper.getInstance().deleteFaceInfo(device, faceInfoKeyID);
    }

    // endregion
    //region face recognition interface：Face snapshot interface
    //人脸识别接口：人脸抓拍接口

    /**
     * According to the photo to search for people photos
     */
    public Observable<QvResult<List<QvFaceSearchPictureInfoEx>>> searchFaceCaptureBySample(QvDevice device, QvFaceSearchPictureParam faceSearchPictureParam) {
        // Emits a QvResult holding the list of matching capture entries built by the helper.
        return QvNetDeviceCoreHelper.getInstance().searchFaceCaptureBySample(device, faceSearchPictureParam);
    }

    /**
     * To query a picture according to the capture information
     */
    public Observable<QvResult<byte[]>> queryFaceCapturePicture(QvDevice device, QvFaceSearchPictureInfoEx faceSearchPictureInfoEx) {
        // Takes one entry from searchFaceCaptureBySample's result and emits its picture bytes in a
        // QvResult.
        return QvNetDeviceCoreHelper.getInstance().queryFaceCapturePicture(device, faceSearchPictureInfoEx);
    }

    /**
     * To set alarm audio playback
     */
    public Observable<Integer> setPlayAlarmAudio(QvDevice device, int bIsEnable) {
        // bIsEnable is an int here, not a boolean; the value is forwarded without mapping.
        return HttpDeviceManager.getInstance().setPlayAlarmAudio(device, bIsEnable);
    }

    /**
     * To modify alarm configuration parameters
     */
    public Observable<Integer> setAlarmEventHandler(QvDevice device, int mediumNo, int index, AlarmEventhandlerContent alarmEventhandlerModel) {
        // Writes the handler content for one index under mediumNo; getAlarmEventHandler below
        // reads with the same two numbers.
        return HttpDeviceManager.getInstance().setAlarmEventHandler(device, mediumNo, index, alarmEventhandlerModel);
    }

    /**
     * To obtain alarm configuration parameters
     */
    public Observable<AlarmEventhandlerContent> getAlarmEventHandler(QvDevice device, int mediumNo, int index) {
        // Reads through the manager's getAlarmMotionDetectionEventHandler, taking the same
        // mediumNo and index as setAlarmEventHandler.
        return HttpDeviceManager.getInstance().getAlarmMotionDetectionEventHandler(device, mediumNo, index);
    }

    /**
     * To copy alarm information
     */
    public Observable<Integer> setCopyToAlarmSmartAreaIntrusion(QvDevice device, int mediumNo, List<String> indexs, AlarmSmartAreaIntrusionInfoContent alarmSmartAreaIntrusionInfo) {
        // The copy methods differ in argument shape: this one takes mediumNo and a list of index
        // strings, and the line-crossing and region ones take an alarmIndex plus a list named
        // mediumShadowNo; each is forwarded in its own order.
        return HttpDeviceManager.getInstance().setCopyToAlarmSmartAreaIntrusion(device, mediumNo, indexs, alarmSmartAreaIntrusionInfo);
    }

    /**
     * To copy alarm information
     */
    public Observable<Integer> setCopyToAlarmVideoLost(QvDevice device, int mediumNo, List<String> indexs, int mediumShadowNo, QvAlarmVideoLostInfo alarmVideoLostInfo) {
        return HttpDeviceManager.getInstance().setCopyToAlarmVideoLost(device, mediumNo, indexs, mediumShadowNo, alarmVideoLostInfo);
    }

    /**
     * To copy alarm information
     */
    public Observable<Integer> setCopyToAlarmInput(QvDevice device, int mediumNo, List<QvAlarmInputInfo> alarmInputInfos) {
        // Copies a list of QvAlarmInputInfo rather than one info object plus a list of target
        // indexes.
        return HttpDeviceManager.getInstance().setCopyToAlarmInput(device, mediumNo, alarmInputInfos);
    }

    /**
     * To copy alarm information
     */
    public Observable<Integer> setCopyToAlarmMotionDetection(QvDevice device, List<String> indexs, int mediumShadowNo, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo) {
        // Takes no mediumNo, unlike the copy methods above; mediumShadowNo is an int here.
        return HttpDeviceManager.getInstance().setCopyToAlarmMotionDetection(device, indexs, mediumShadowNo, alarmMotionDetectionVInfo);
    }

    /**
     * To copy alarm information
     */
    public Observable<Integer> setCopyToAlarmSmartAreaLineCrossing(QvDevice device, int alarmIndex, List<String> mediumShadowNo, AlarmSmartAreaLineCrossingContent alarmSmartAreaLineCrossingInfo) {
        return HttpDeviceManager.getInstance().setCopyToAlarmSmartAreaLineCrossing(device, alarmIndex, mediumShadowNo, alarmSmartAreaLineCrossingInfo);
    }

    /**
     * To copy alarm information
     */
    public Observable<Integer> setCopyToAlarmSmartAreaRegionEntrance(QvDevice device, int alarmIndex, List<String> mediumShadowNo, AlarmSmartAreaRegionEntranceInfoContent alarmSmartAreaRegionEntranceInfo) {
        return HttpDeviceManager.getInstance().setCopyToAlarmSmartAreaRegionEntrance(device, alarmIndex, mediumShadowNo, alarmSmartAreaRegionEntranceInfo);
    }

    /**
     * To copy alarm information
     */
    public Observable<Integer> setCopyToAlarmSmartAreaRegionExiting(QvDevice device, int alarmIndex, List<String> mediumShadowNo, AlarmSmartAreaRegionExitInfoContent alarmSmartAreaRegionExitInfo) {
        return HttpDeviceManager.getInstance().setCopyToAlarmSmartAreaRegionExiting(device, alarmIndex, mediumShadowNo, alarmSmartAreaRegionExitInfo);
    }

    /**
     * To obtain area intrusion information
     */
    public Observable<DeviceSmartAreaIntrusionInfoResp> getDeviceSmartAreaIntrusion(QvDevice device, int mediumNo) {
        // The getter returns the DeviceSmartAreaIntrusionInfoResp response bean, while the setter
        // takes an AlarmSmartAreaIntrusionInfoContent request bean; the two types differ.
        return HttpDeviceManager.getInstance().getDeviceSmartAreaIntrusion(device, mediumNo);
    }

    /**
     * To set area intrusion information
     */
    public Observable<Integer> setDeviceSmartAreaIntrusion(QvDevice device, int mediumNo, AlarmSmartAreaIntrusionInfoContent deviceSmartAreaIntrusionInfo) {
        return HttpDeviceManager.getInstance().setDeviceSmartAreaIntrusion(device, mediumNo, deviceSmartAreaIntrusionInfo);
    }

    /**
     * To obtain cordon information
     */
    public Observable<AlarmSmartAreaLineCrossingContent> getDeviceSmartAreaLineCrossing(QvDevice device, int mediumNo) {
        // For line crossing and region entrance and exit, the getter and setter share the same
        // content type, so a value read here can be edited and passed to the setter.
        return HttpDeviceManager.getInstance().getDeviceSmartAreaLineCrossing(device, mediumNo);
    }

    /**
     * Add cordon information
     */
    public Observable<Integer> setDeviceSmartAreaLineCrossing(QvDevice device, int mediumNo, AlarmSmartAreaLineCrossingContent deviceSmartAreaLineCrossingInfo) {
        return HttpDeviceManager.getInstance().setDeviceSmartAreaLineCrossing(device, mediumNo, deviceSmartAreaLineCrossingInfo);
    }

    /**
     * To obtain region entrance information
     */
    public Observable<AlarmSmartAreaRegionEntranceInfoContent> getDeviceSmartAreaRegionEntrance(QvDevice device, int mediumNo) {
        return HttpDeviceManager.getInstance().getDeviceSmartAreaRegionEntrance(device, mediumNo);
    }

    /**
     * To set region entrance information
     */
    public Observable<Integer> setDeviceSmartAreaRegionEntrance(QvDevice device, int mediumNo, AlarmSmartAreaRegionEntranceInfoContent deviceSmartAreaRegionEntranceInfo) {
        return HttpDeviceManager.getInstance().setDeviceSmartAreaRegionEntrance(device, mediumNo, deviceSmartAreaRegionEntranceInfo);
    }

    /**
     * To obtain region exiting information
     */
    public Observable<AlarmSmartAreaRegionExitInfoContent> getDeviceSmartAreaRegionExiting(QvDevice device, int mediumNo) {
        return HttpDeviceManager.getInstance().getDeviceSmartAreaRegionExiting(device, mediumNo);
    }

    /**
     * To set region exiting information
     */
    public Observable<Integer> setDeviceSmartAreaRegionExiting(QvDevice device, int mediumNo, AlarmSmartAreaRegionExitInfoContent deviceSmartAreaRegionExitInfo) {
        return HttpDeviceManager.getInstance().setDeviceSmartAreaRegionExiting(device, mediumNo, deviceSmartAreaRegionExitInfo);
    }

    /**
     * To obtain NTP information
     */
    public Observable<DeviceNetworkNtpResp.Ntp> getNetWorkNtpInfo(QvDevice device, int mediumNo) {
        // The NTP getter and setter share DeviceNetworkNtpResp.Ntp, so a read value can be passed
        // back to setNetWorkNtpInfo.
        return HttpDeviceManager.getInstance().getNetWorkNtpInfo(device, mediumNo);
    }

    /**
     * To set NTP information
     */
    public Observable<Integer> setNetWorkNtpInfo(QvDevice device, int mediumNo, DeviceNetworkNtpResp.Ntp ntp) {
        return HttpDeviceManager.getInstance().setNetWorkNtpInfo(device, mediumNo, ntp);
    }

    /**
     * To obtain network cloud information
     */
    public Observable<String> getDeviceNetWorkCloud(QvDevice device) {
        // Delegates to the manager's getDeviceNetWorkCLoud and emits its String unparsed.
        return HttpDeviceManager.getInstance().getDeviceNetWorkCLoud(device);
    }

    /**
     * Get network cloud Qr Code
     */
    public Observable<String> getDeviceNetWorkCloudqrcode(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceNetWorkCloudqrcode(device);
    }

    /**
     * To obtain network cloud information
     */
    public Observable<DeviceNetworkCloud> getDeviceNetworkCloudInfo(QvDevice device, int mediumNo) {
        // Reads the DeviceNetworkCloud bean, while the setter below takes a SetNetworkCloudContent
        // request bean.
        return HttpDeviceManager.getInstance().getDeviceNetworkCloudInfo(device, mediumNo);
    }

    /**
     * To set Network Cloud Information
     */
    public Observable<Integer> setDeviceNetworkCloudInfo(QvDevice device, int mediumNo, SetNetworkCloudContent networkCloudInfo) {
        return HttpDeviceManager.getInstance().setDeviceNetworkCloudInfo(device, mediumNo, networkCloudInfo);
    }

    /**
     * To obtain network DDNS
     */
    public Observable<DeviceDDNSInfoResp> getDeviceDDNSInfo(QvDevice device, int mediumNo) {
        // DDNS reads return DeviceDDNSInfoResp and writes take SetDDNSInfoContent, both for the
        // given mediumNo.
        return HttpDeviceManager.getInstance().getDeviceDDNSInfo(device, mediumNo);
    }

    /**
     * To set network DDNS
     */
    public Observable<Integer> setDeviceDDNSInfo(QvDevice device, int mediumNo, SetDDNSInfoContent ddnsInfo) {
        return HttpDeviceManager.getInstance().setDeviceDDNSInfo(device, mediumNo, ddnsInfo);
    }

    /**
     * To obtain network firewall
     */
    public Observable<DeviceNetworkAccessControlInfoResp> getDeviceNetworkAccessControlInfo(QvDevice device, int mediumNo) {
        // Firewall reads and writes use separate response and request bean types, each forwarded
        // as is.
        return HttpDeviceManager.getInstance().getDeviceNetworkAccessControlInfo(device, mediumNo);
    }

    /**
     * To set network firewall
     */
    public Observable<Integer> setDeviceNetworkAccessControlInfo(QvDevice device, int mediumNo, SetNetWorkAccessControlInfoContent networkAccessControlInfo) {
        return HttpDeviceManager.getInstance().setDeviceNetworkAccessControlInfo(device, mediumNo, networkAccessControlInfo);
    }

    /**
     * To obtain EMAIL
     */
    public Observable<DeviceNetworkEmailInfoResp.Network> getDeviceNetworkEmailInfo(QvDevice device, int mediumNo) {
        // The email getter and setter share DeviceNetworkEmailInfoResp.Network.
        return HttpDeviceManager.getInstance().getDeviceNetworkEmailInfo(device, mediumNo);
    }

    /**
     * To set email
     */
    public Observable<Integer> setDeviceNetworkEmailInfo(QvDevice device, int mediumNo, DeviceNetworkEmailInfoResp.Network networkEmailInfo) {
        return HttpDeviceManager.getInstance().setDeviceNetworkEmailInfo(device, mediumNo, networkEmailInfo);
    }

    /**
     * To obtain The HTTPS information
     */
    public Observable<DeviceNetworkHttpsInfoResp> getDeviceNetworkHttpsStateInfo(QvDevice device, int mediumNo) {
        // HTTPS reads return DeviceNetworkHttpsInfoResp and writes take
        // SetNetWorkHttpsInfoContent.
        return HttpDeviceManager.getInstance().getDeviceNetworkHttpsStateInfo(device, mediumNo);
    }

    /**
     * To set HTTPS information
     */
    public Observable<Integer> setDeviceNetworkHttpsStateInfo(QvDevice device, int mediumNo, SetNetWorkHttpsInfoContent networkHttpsStateInfo) {
        return HttpDeviceManager.getInstance().setDeviceNetworkHttpsStateInfo(device, mediumNo, networkHttpsStateInfo);
    }

    /**
     * To set the connect mode
     */
    public Observable<Integer> setDeviceConnectMode(QvDevice device, int connectValue) {
        // connectValue is forwarded as an int without range checks.
        return HttpDeviceManager.getInstance().setDeviceConnectMode(device, connectValue);
    }

    /**
     * To query user groups
     */
    public Observable<DeviceUserGroupInfoResp> getDeviceUserGroupInfo(QvDevice device, int mediumNo) {
        // User-group, user-auth and user methods below all take mediumNo and forward their bean
        // arguments unchanged.
        return HttpDeviceManager.getInstance().getDeviceUserGroupInfo(device, mediumNo);
    }

    /**
     * User authentication information
     */
    public Observable<DeviceUserAuthInfoResp> getDeviceUserAuthInfo(QvDevice device, int mediumNo) {
        return HttpDeviceManager.getInstance().getDeviceUserAuthInfo(device, mediumNo);
    }

    /**
     * User authentication information
     */
    public Observable<Integer> setDeviceUserAuthInfo(QvDevice device, int mediumNo, SetUserAuthInfoContent userAuthInfo) {
        return HttpDeviceManager.getInstance().setDeviceUserAuthInfo(device, mediumNo, userAuthInfo);
    }

    /**
     * To obtain user information
     */
    public Observable<DeviceUserInfoResp> getDeviceUserInfo(QvDevice device, int mediumNo) {
        return HttpDeviceManager.getInstance().getDeviceUserInfo(device, mediumNo);
    }

    /**
     * To set user information
     */
    public Observable<Integer> setDeviceUserInfo(QvDevice device, int mediumNo, SetUserInfoContent userInfo) {
        return HttpDeviceManager.getInstance().setDeviceUserInfo(device, mediumNo, userInfo);
    }

    /**
     * To add a user
     */
    public Observable<Integer> setDeviceAddUserInfo(QvDevice device, int mediumNo, SetAddUserInfoContent addUserInfo) {
        // Adding and deleting users both use setter-style names and take their own request beans.
        return HttpDeviceManager.getInstance().setDeviceAddUserInfo(device, mediumNo, addUserInfo);
    }

    /**
     * Delete user information
     */
    public Observable<Integer> setDeviceUserDeleteInfo(QvDevice device, int mediumNo, SetUserDeleteInfoContent userDeleteInfo) {
        return HttpDeviceManager.getInstance().setDeviceUserDeleteInfo(device, mediumNo, userDeleteInfo);
    }

    /**
     * To obtain the device program
     */
    public Observable<List<QvDeviceVideoProgramInfo>> getVideoProgram(QvDevice device) {
        // The getter returns a list of QvDeviceVideoProgramInfo, while the setter takes one
        // VideoProgramContent and delegates to the manager's setVideoProgram.
        return HttpDeviceManager.getInstance().getVideoProgram(device);
    }

    /**
     * To set the device program
     */
    public Observable<Integer> setDeviceVideoProgram(QvDevice device, VideoProgramContent videoProgram) {
        return HttpDeviceManager.getInstance().setVideoProgram(device, videoProgram);
    }

    /**
     * To set the wifi information
     */
    public Observable<Integer> setDeviceWifiInfo(QvDevice device, String bindWifi, String wifiCapture) {
        // Delegates to setWifiInfo; the next method has the same arguments but delegates to
        // setWifiInfos.
        return HttpDeviceManager.getInstance().setWifiInfo(device, bindWifi, wifiCapture);
    }

    /**
     * To set the WIFI information
     */
    public Observable<Integer> setDeviceWifiInfos(QvDevice device, String bindWifi, String wifiCapture) {
        return HttpDeviceManager.getInstance().setWifiInfos(device, bindWifi, wifiCapture);
    }

    /**
     * To obtain cloud server communication authentication code
     */
    public Observable<QvDevice> getDeviceSecret(QvDevice device) {
        // Emits a QvDevice from the manager; the secret is carried on that object rather than as a
        // separate value.
        return HttpDeviceManager.getInstance().getDeviceSecret(device);
    }

    /**
     * Get the latest version information for remote upgrades
     */
    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice device) {
        // Upgrade version, progress and status each come in two overloads, with and without
        // mediumNo.
        return HttpDeviceManager.getInstance().getDeviceLatestVersion(device);
    }

    /**
     * Get the latest version information for remote upgrades
     */
    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice device, int mediumNo) {
        return HttpDeviceManager.getInstance().getDeviceLatestVersion(device, mediumNo);
    }

    /**
     * To get the progress of remote upgrades
     */
    public Observable<Integer> getDeviceUpgradeProcess(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceUpgradeProcess(device);
    }

    /**
     * To get the progress of remote upgrades
     */
    public Observable<Integer> getDeviceUpgradeProcess(QvDevice device, int mediumNo) {
        return HttpDeviceManager.getInstance().getDeviceUpgradeProcess(device, mediumNo);
    }

    /**
     * To obtain the progress of direct upgrades
     */
    public int getDeviceUpgradeDirectProcess(QvDevice device) throws IOException {
        // Returns a plain int and may throw IOException, unlike the Observable-based methods; it
        // runs entirely on the caller's thread before returning.
        return HttpDeviceManager.getInstance().getDeviceUpgradeDirectProcess(device);
    }

    /**
     * To get the status of remote upgrades
     */
    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice device) {
        // Status of a remote upgrade as a QvDeviceUpgradeStatusInfo entity; the overload below
        // adds mediumNo.
        return HttpDeviceManager.getInstance().getDeviceUpgradeStatus(device);
    }

    /**
     * To get the status of remote upgrades
     */
    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice device, int mediumNo) {
        return HttpDeviceManager.getInstance().getDeviceUpgradeStatus(device, mediumNo);
    }

    /**
     * Carry out remote upgrades
     */
    public Observable<Integer> setDeviceUpgrade(QvDevice device) {
        // Starts the upgrade with only the device; no version argument is passed from here.
        return HttpDeviceManager.getInstance().setDeviceUpgrade(device);
    }

    /**
     * To obtain the attachment information of the device
     */
    public Observable<QvDeviceAttachmentInfo> getAttachmentInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getAttachmentInfo(device);
    }

    /**
     * To obtain the TF card information of the device
     */
    public Observable<QvDeviceTfCardInfo> getDeviceTfCardInfo(QvDevice device) {
        // Delegates to the manager's getTfCardInfo.
        return HttpDeviceManager.getInstance().getTfCardInfo(device);
    }

    /**
     * To obtain the formatting progress of the TF card
     */
    public int getTfCardFormatProcess(QvDevice device, int mediumNo) throws IOException {
        // Synchronous like getDeviceUpgradeDirectProcess: an int result or an IOException, on the
        // caller's thread.
        return HttpDeviceManager.getInstance().getTfCardFormatProcess(device, mediumNo);
    }

    /**
     * To format the TF card of the device
     */
    public Observable<Integer> setDeviceTfCardFormat(QvDevice device, int mediumNo) {
        // Formats by mediumNo; setCardFormat below takes a raw param string instead.
        return HttpDeviceManager.getInstance().setDeviceTfCardFormat(device, mediumNo);
    }

    /**
     * To format the card
     */
    public Observable<Integer> setCardFormat(QvDevice device, String param) {
        return HttpDeviceManager.getInstance().setCardFormat(device, param);
    }

    /**
     * To get secure ability information
     */
    public Observable<String> getDeviceSecureAbilityInfo(QvDevice device, int mediumNo, String userKey) {
        // userKey is forwarded as a String, and the ability info comes back as an unparsed String.
        return HttpDeviceManager.getInstance().getDeviceSecureAbilityInfo(device, mediumNo, userKey);
    }

    /**
     * To restore factory data
     */
    public Observable<Integer> setSystemConfigFactory(QvDevice device, int mediumNo) {
        // Only device and mediumNo are passed; setSystemConfigDefault below also takes a config
        // object.
        return HttpDeviceManager.getInstance().setSystemConfigFactory(device, mediumNo);
    }

    public Observable<Integer> getChannelNumNew(QvDevice device) {
        return HttpDeviceManager.getInstance().getChannelNumNew(device);
    }

    /**
     * Restore default settings
     */
    public Observable<Integer> setSystemConfigDefault(QvDevice device, int mediumNo, SetSystemConfigDefaultContent.System.Config config) {
        // Takes the nested SetSystemConfigDefaultContent.System.Config bean and forwards it
        // unchanged.
        return HttpDeviceManager.getInstance().setSystemConfigDefault(device, mediumNo, config);
    }

    /**
     * To check the unlock password
     */
    public Observable<Integer> checkUnlockPassword(QvDevice device, String password) {
        // The password String is forwarded to the manager unchanged.
        return HttpDeviceManager.getInstance().checkUnlockPassword(device, password);
    }

    /**
     * Emits the time zone as a String; the setters below accept either a Dstset bean or strings.
     */
    public Observable<String> getTimeZone(QvDevice device) {
        return HttpDeviceManager.getInstance().getTimeZone(device);
    }

    /**
     * Delegates to the manager's getSummerTimeState with the same device and mediumNo and emits
     * its Integer.
     */
    public Observable<Integer> setSummerTime(QvDevice device, int mediumNo) {
        return HttpDeviceManager.getInstance().getSummerTimeState(device, mediumNo);
    }

    /**
     * To set the time zone
     */
    public Observable<Integer> setTimeZone(QvDevice device, SetTimeZoneContent.Dstset dstset) {
        // Bean-based time-zone setter, forwarding the Dstset object unchanged.
        return HttpDeviceManager.getInstance().setTimeZone(device, dstset);
    }

    public Observable<Integer> setTimeZone(QvDevice device, String config) {
        // Forwards config as the time-zone string and an empty string as the manager's requestUrl
        // argument; use the three-argument form to supply one.
        return HttpDeviceManager.getInstance().setTimeZone(device, config, "");
    }

    /**
     * To set the time zone
     */
    public Observable<Integer> setTimeZone(QvDevice device, String timezone, String requestUrl) {
        // Both strings are forwarded as given to the same three-argument manager method used by
        // the overload above.
        return HttpDeviceManager.getInstance().setTimeZone(device, timezone, requestUrl);
    }

    /**
     * To obtain WiFi
     */
    public Observable<List<QvDeviceWifiInfo>> getWifiList(QvDevice device) {
        // Emits the list of QvDeviceWifiInfo entries built by the manager.
        return HttpDeviceManager.getInstance().getWifiList(device);
    }

    /**
     * To set the unlock password
     */
    public Observable<Integer> setUnlockPassword(QvDevice device, String oldPassword, String newPassword) {
        // Old and new passwords are forwarded together unchanged.
        return HttpDeviceManager.getInstance().setUnlockPassword(device, oldPassword, newPassword);
    }

    /**
     * Open the door
     */
    public Observable<Integer> openLock(QvDevice device, int unLockType, String password) {
        // unLockType and password go through as given; deviceUnlock below also takes an event type
        // and a channel.
        return HttpDeviceManager.getInstance().openLock(device, unLockType, password);
    }

    /**
     * Unlock
     */
    public Observable<Integer> deviceUnlock(QvDevice device, int eventType, int channel, String password) {
        return HttpDeviceManager.getInstance().deviceUnlock(device, eventType, channel, password);
    }

    /**
     * Alarm output
     */
    public Observable<NewAlarmOutInfo> getIpcNewAlarmOutConfig(QvDevice device, int mediumNo, String type) {
        // Reads alarm-output config for mediumNo and type; the setter below adds flag and results
        // as ints.
        return HttpDeviceManager.getInstance().getIpcNewAlarmOutConfig(device, mediumNo, type);
    }

    /**
     * Alarm output
     */
    public Observable<Integer> setNewAlarmOutConfig(QvDevice device, int mediumNo, int flag, int results, String type) {
        return HttpDeviceManager.getInstance().setNewAlarmOutConfig(device, mediumNo, flag, results, type);
    }

    /**
     * To obtain all network configuration information
     */
    public Observable<GetNetworkConfigResp> getVsuNetworkAllConfigInfo(QvDevice device, String username, int mediumNo) {
        // Reads all network settings as a GetNetworkConfigResp, while the setter below takes a
        // QvNetworkConfigurationInfo entity.
        return HttpDeviceManager.getInstance().getVsuNetworkAllConfigInfo(device, username, mediumNo);
    }

    /**
     * To set all network configuration information
     */
    public Observable<Integer> setVsuNetworkAllConfigInfo(QvDevice device, int mediumNo, QvNetworkConfigurationInfo networkConfigurationInfo) {
        return HttpDeviceManager.getInstance().setVsuNetworkAllConfigInfo(device, mediumNo, networkConfigurationInfo);
    }

    public Observable<Integer> setNetWorkMode(QvDevice qvDevice, int mode) {
        // Goes through HttpDeviceJsonManager; mode is forwarded as an int.
        return HttpDeviceJsonManager.getInstance().setNetWorkMode(qvDevice, mode);
    }

    /**
     * 启用/关闭录音
     */
    public Observable<Integer> setAudioRecording(QvDevice qvDevice, int mediumNo, int isEnabled) {
        // isEnabled is an int flag, forwarded unchanged through the JSON manager.
        return HttpDeviceJsonManager.getInstance().setAudioRecording(qvDevice, mediumNo, isEnabled);
    }

    /**
     * 查看巡检机的相关信息
     *
     */
    public Observable<DeviceSmartPlanInfoResp> getDeviceSmartPlanInfo(QvDevice qvDevice, int chNo) {
        // chNo is forwarded as the channel argument of the manager call.
        return HttpDeviceManager.getInstance().getDeviceSmartPlanInfo(qvDevice, chNo);
    }

    /**
     * 设置视频丢失报警参数
     */
    public Observable<Integer> setAlarmVideoLostV(QvDevice qvDevice, QvAlarmVideoLostVInfo alarmVideoLostVInfo) {
        // The setter takes only the info object, while the getter below takes mediumShadowNo.
        return HttpDeviceManager.getInstance().setAlarmVideoLostV(qvDevice, alarmVideoLostVInfo);
    }

    /**
     * 获取视频丢失报警参数
     */
    public Observable<QvAlarmVideoLostVInfo> getAlarmVideoLostV(QvDevice qvDevice, int mediumShadowNo) {
        return HttpDeviceManager.getInstance().getAlarmVideoLostV(qvDevice, mediumShadowNo);
    }

    /**
     * 设置视频切换状态
     */
    public Observable<Integer> setVideoSwitchState(QvDevice qvDevice, int mediumNo) {
        // Takes mediumNo only; the getter below takes just the device.
        return HttpDeviceManager.getInstance().setVideoSwitchState(qvDevice, mediumNo);
    }

    /**
     * 获取视频切换值
     */
    public Observable<QvDeviceVideoSwitchState> getVideoSwitchState(QvDevice qvDevice) {
        return HttpDeviceManager.getInstance().getVideoSwitchState(qvDevice);
    }

    /**
     * 获取自动重启信息
     */
    public Observable<GetAutoRebootResp> getAutoRebootConfig(QvDevice qvDevice) {
        return HttpDeviceManager.getInstance().getAutoRebootConfig(qvDevice);
    }

    /**
     * 设置自动重启
     */
    public Observable<Integer> setAutoRebootConfig(QvDevice qvDevice, int mediumNo, String mediumShadowNo) {
        // mediumShadowNo is a String here, unlike the int mediumShadowNo taken by the alarm copy
        // methods.
        return HttpDeviceManager.getInstance().setAutoRebootConfig(qvDevice, mediumNo, mediumShadowNo);
    }

    /**
     * 通过cgi获取报警能力
     */
    public Observable<GetDeviceAlarmAbilityByCgiResp> getAlarmEventListByCgi(QvDevice qvDevice, int mediumNo) {
        // Delegates to the manager's getAlarmEventListByCgi and yields the
        // GetDeviceAlarmAbilityByCgiResp bean.
        return HttpDeviceManager.getInstance().getAlarmEventListByCgi(qvDevice, mediumNo);
    }

    /**
     * 获取设备能力
     */
    public Observable<QvDeviceAbilityInfo> getDeviceAbilityInfo(QvDevice qvDevice) {
        // Delegates to getSystemAbilityInfo, the same call getDeviceRecordConfigInfoEx makes first
        // for some IPC devices.
        return HttpDeviceManager.getInstance().getSystemAbilityInfo(qvDevice);
    }

    /**
     * 获取设备能力（新接口）
     */
    public Observable<QvDeviceAbilityInfo> getDeviceAbilityNewInfo(QvDevice qvDevice) {
        // Uses the manager's getNewSystemAbilityInfo, with the same result type as
        // getDeviceAbilityInfo.
        return HttpDeviceManager.getInstance().getNewSystemAbilityInfo(qvDevice);
    }

    public Observable<QvDeviceInfo> getDeviceInfo(QvDevice qvDevice) {
        return HttpDeviceManager.getInstance().getDeviceInfo(qvDevice);
    }

    public Observable<QvDeviceMotionDetectionInfo> getMotionDetectionState(QvDevice qvDevice) {
        return HttpDeviceManager.getInstance().getMotionDetectionState(qvDevice);
    }

    /**
     * Delegates to the manager's three-argument getMotionDetectionState overload, passing mediumNo
     * and the requested state.
     */
    public Observable<Integer> setMotionDetectionState(QvDevice qvDevice, int mediumNo, boolean state) {
        return HttpDeviceManager.getInstance().getMotionDetectionState(qvDevice, mediumNo, state);
    }

    /**
     * massageNo is forwarded unchanged after the state flag.
     */
    public Observable<Integer> setMotionDetectionSensitivity(QvDevice qvDevice, int mediumNo, boolean state, int massageNo) {
        return HttpDeviceManager.getInstance().setMotionDetectionSensitivity(qvDevice, mediumNo, state, massageNo);
    }

    public Observable<QvDeviceScreenFlipState> getScreenFlipState(QvDevice qvDevice) {
        return HttpDeviceManager.getInstance().getScreenFlipState(qvDevice);
    }

    public Observable<Integer> setScreenFlipState(QvDevice qvDevice, int flipState) {
        return HttpDeviceManager.getInstance().setScreenFlipState(qvDevice, flipState);
    }

    /**
     * Same as the two-argument form with mediumNo passed before flipState.
     */
    public Observable<Integer> setScreenFlipState(QvDevice qvDevice, int mediumNo, int flipState) {
        return HttpDeviceManager.getInstance().setScreenFlipState(qvDevice, mediumNo, flipState);
    }

    /**
     * 通过cgi获取系统信息
     */
    public Observable<QvSystemInfo> getSystemInfoByCgi(QvDevice qvDevice, int mediumNo) {
        // Reads system info through the CGI route for mediumNo as a QvSystemInfo entity.
        return HttpDeviceManager.getInstance().getSystemInfoByCgi(qvDevice, mediumNo);
    }

    public Observable<ComRes> getPlayAlarmAudio(QvDevice qvDevice, int mediumNo) {
        // Returns the generic ComRes bean, unlike setPlayAlarmAudio, which emits an Integer.
        return HttpDeviceManager.getInstance().getPlayAlarmAudio(qvDevice, mediumNo);
    }
}
