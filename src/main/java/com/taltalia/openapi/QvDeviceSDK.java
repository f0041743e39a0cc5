/*
 * Acts as the app's single entry point for device operations. Almost every public method passes a
 * umid and the caller's listener to QvBaseSDK.checkUserAndDevice. Inside the callback it forwards
 * the found QvDevice and its own arguments to the API object from getDeviceApi, handing the same
 * listener on. A few methods skip the lookup because they work on a device being added or need no
 * device at all: Wi-Fi setup by access point, LAN reachability, reset info, the AES and
 * security-code helpers, port and domain queries, and synchronous playback. The port and domain
 * queries block the calling thread and poll NetworkPortUtil every 300 ms, and the checkDevice
 * override chains the CGI-port query onto the base lookup for P2P devices. The class keeps no
 * fields of its own, and its one instance comes from a lazy holder.
 */
package com.taltalia.openapi;

import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceApi;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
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
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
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
import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;

/**
 * The app's entry to device operations. Each call names the device by its umid: the device is
 * looked up in the SDK's device list (-10006 when it is not there), the user check of QvBaseSDK
 * runs, and the call goes to the device API with the device.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * The constructor is private, so code outside the class cannot call new and the holder's
     * instance is the only one.
     */
    private QvDeviceSDK() {
    }

    /**
     * The JVM initializes this nested class, and so builds the instance, only on the first
     * getInstance call. Class initialization is thread-safe, so concurrent first calls need no
     * locking and still see one fully built object.
     */
    private static class SingletonHolder {
        /**
         * Static and final, so every reader of the field after initialization gets the same
         * reference.
         */
        private static final QvDeviceSDK instance = new QvDeviceSDK();
    }

    /**
     * Every call returns the same object; only the first call triggers the holder's
     * initialization.
     */
    public static QvDeviceSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The API that serves this device.
     */
    public QvDeviceInterface getDeviceApi(QvDevice device) {
        // The device argument is not read here. Every device gets the one QvDeviceApi singleton,
        // so every forwarding method below that goes through getDeviceApi reaches the same API
        // object.
        return QvDeviceApi.getInstance();
    }

    /**
     * A device not in local mode is reached at 127.0.0.1 on the CGI port that P2P maps for it: that
     * port is asked for (off the main thread) and set on the device before the call goes on.
     */
    @Override
    protected void checkDevice(String umid, LoadListener<QvDevice> loadListener) {
        // The base lookup runs first. This callback receives its QvResult, whose getResult is the
        // device only when retSuccess is true.
        super.checkDevice(umid, it -> {
            // Two cases hand the lookup result on unchanged with no port query. A failed lookup
            // has no device to ask about, and a local-mode device is served from its own port, as
            // queryDevicePort also does.
            if (!it.retSuccess() || it.getResult().isLocalMode()) {
                loadListener.onResult(it);
                return;
            }
            // queryDeviceCgiPort can block for up to 3 × 300 ms per second of
            // SDKConfig.CONNECT_DEVICE_TIMEOUT. It is therefore wrapped in Observable.fromCallable
            // and run through QvOpenComHelper.doRxJavaFunction, whose listener gets the port as a
            // QvResult. The cast selects the LoadListener overload of doRxJavaFunction for the
            // untyped lambda.
            QvOpenComHelper.doRxJavaFunction((LoadListener<Integer>) port -> {
                // queryDeviceCgiPort already returns -1 when no port appears, so even a successful
                // result can carry -1; a non-success result is also mapped to -1. In both cases
                // the device object from the lookup is changed in place before the caller hears
                // anything.
                it.getResult().setCgiPort(port.retSuccess() ? port.getResult() : -1);
                // The original lookup result is passed on, not the port result. The caller keeps
                // its QvDevice-typed answer and learns of the port only through the device's CGI
                // port field, and a failed port query does not turn a found device into a failure.
                loadListener.onResult(it);
            }, Observable.fromCallable(() -> queryDeviceCgiPort(it.getResult())));
        });
    }

    /**
     * Looks the device up and hands it with its API to checkCallBack; a failed lookup goes to the
     * listener. Checks are not retried.
     */
    public <T> void checkDevice(String umid, LoadListener<T> listener, CheckCallBack checkCallBack) {
        // checkUserAndDevice supplies the device and the user, and the user is not needed here.
        // The API for the device, the device and a retry hook go to checkCallBack, which makes the
        // real call; the listener is only handed to the check.
        checkUserAndDevice(umid, listener, (device, user) -> checkCallBack.onCheck(getDeviceApi(device), device,
                new CheckCallBack.OnRetryCallBack() {
                    // The anonymous hook is built anew for each call, so no retry state is shared
                    // between calls.
                    @Override
                    public int getCount() {
                        // The count is always 0, whatever onRetry has been called with.
                        return 0;
                    }

                    // The body is empty: a call here starts no further attempt and changes nothing
                    // the hook reports.
                    @Override
                    public void onRetry(int count) {
                    }
                }));
    }

    public void checkDevice(String umid, SimpleLoadListener listener, CheckCallBack checkCallBack) {
        // Adapts the call for callers that want only a code. Every result, success or failure, is
        // reduced to getCode, and its value is dropped. The cast is what sends the call to the
        // generic overload above, since an untyped lambda alone cannot pick between the two
        // listener types.
        checkDevice(umid, (LoadListener<Object>) result -> listener.onResult(result.getCode()), checkCallBack);
    }

    /**
     * Forgets the signed-out user's device state.
     */
    public void clean() {
        LogUtil.i("clean device sdk");
    }

    public void addPTZPresetEx(String umid, String name, LoadListener<String> listener) {
        // Forwards to addPTZPreset on the device API. Its listener carries a String result, while
        // setPTZPreset below reports only a code.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).addPTZPreset(device, name, listener));
    }

    public void getAlarmDetailConfig(String umid, int type, LoadListener<QvAlarmConfig> listener) {
        // This form asks for channel 0. The API takes channel before type, the reverse of this
        // method's parameter order, so type 2 here becomes getAlarmConfig(device, 0, 2, listener).
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmConfig(device, 0, type, listener));
    }

    public void getAlarmDetailConfig(String umid, int type, int channel, LoadListener<QvAlarmConfig> listener) {
        // Uses the caller's channel; the arguments are reordered to the API's (channel, type),
        // e.g. type 2, channel 5 gives getAlarmConfig(device, 5, 2, listener).
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmConfig(device, channel, type, listener));
    }

    public void setAlarmDetailConfig(String umid, QvAlarmConfig config, SimpleLoadListener listener) {
        // The config object goes to the API as given, and the listener hears only a result code.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmConfig(device, config, listener));
    }

    public void addBroadCastInfo(String umid, int mode, DeviceBroadCastInfoContentRequest request, SimpleLoadListener listener) {
        // mode and request are forwarded untouched. modifyBroadCastInfo and deleteBroadCastInfo
        // take the same three arguments, so broadcast entries are added, changed and removed
        // through one request type.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).addBroadCastInfo(device, mode, request, listener));
    }

    public void addOrDeleteRoom(String umid, boolean isAdd, String roomName, int roomId, SimpleLoadListener listener) {
        // One call serves both directions, chosen by isAdd. roomName and roomId are always both
        // forwarded, and the device API decides which of them it uses for an add or a delete.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).addOrDeleteRoom(device, isAdd, roomName, roomId, listener));
    }

    public void addPreset(String umid, int channel, int index, SimpleLoadListener listener) {
        // Channel and preset index go to the API in that order; deletePreset below takes the same
        // pair.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).addPreset(device, channel, index, listener));
    }

    public void addSmartSwitch(String umid, int roomId, SimpleLoadListener listener) {
        // Only the room id is sent to add a switch; deleteSmartSwitch also needs the relay id of
        // the switch.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).addSmartSwitch(device, roomId, listener));
    }

    public void addVoiceFile(String umid, String channel, File file, SimpleLoadListener listener) {
        // The File object is handed on as is. Here channel is a String, unlike the int channels of
        // most methods in this class.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).addVoiceFile(device, channel, file, listener));
    }

    public void bindChannelDevice(String umid, String channelId, String deviceUid, SimpleLoadListener listener) {
        // channelId and deviceUid are both strings and go to the API in this order, so swapping
        // them is not caught by the compiler.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).bindChannelDevice(device, channelId, deviceUid, listener));
    }

    public void callElevator(String umid, int floor, SimpleLoadListener listener) {
        // floor is forwarded untouched; this class makes no range check on it.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).callElevator(device, floor, listener));
    }

    /**
     * LAN reachability check. The first argument is the device address as the device layer takes
     * it (the uid of a P2P device), so no device lookup is made.
     */
    public void checkDeviceConnectable(String ip, int port, String password, SimpleLoadListener listener) {
        // QvDeviceApi.getInstance is called directly because there is no QvDevice to hand to
        // getDeviceApi, and no user check runs before the request.
        QvDeviceApi.getInstance().checkDeviceConnectable(ip, port, password, listener);
    }

    /**
     * The result is true when the device accepts the password. A device answer of any other code
     * gives false; only a failed request gives an error code.
     */
    public void checkUnlockPassword(String umid, String password, LoadListener<Boolean> listener) {
        // Goes to QvDeviceCore rather than the device API. Its Observable yields the device's
        // code, and map turns it into the Boolean, e.g. 0 gives true and 3 gives false.
        // doRxJavaFunction then delivers the value, or the Observable's error, to the listener.
        checkUserAndDevice(umid, listener, (device, user) -> QvOpenComHelper.doRxJavaFunction(listener,
                QvDeviceCore.getInstance().checkUnlockPassword(device, password).map(error -> error == 0)));
    }

    /**
     * Wi-Fi setup through the access point of a device that is being added, so the device is not
     * looked up. authCode is the device password; cloudType is only logged, the device layer
     * picks the account from the scanned device.
     */
    public void configWifiByApEx(String uid, String authCode, String ssid, String password, int cloudType, LoadListener<QvSetWifiRetInfo> listener) {
        // The log line is written before the request starts, so each attempt is recorded whatever
        // its outcome.
        LogUtil.i("configWifiByApEx uid = " + uid + ", cloudType = " + cloudType);
        // There is no lookup and no user check: the uid goes straight to the API, with authCode,
        // ssid and password in the same order as this method's parameters.
        QvDeviceApi.getInstance().configWifiByAp(uid, authCode, ssid, password, listener);
    }

    /**
     * Creates the code with no apartment or house filter.
     */
    public void createUnlockQrCodeInfo(String umid, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        // The two nulls fill the API's filter slots ahead of info, and the listener receives the
        // created code's response type.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).createUnlockQrCodeInfo(device, null, null, info, listener));
    }

    /**
     * Decrypts the first length bytes of the Base64 text with key; null on failure.
     */
    public String decryptForVSURetrieve(String text, int length, String key) {
        // This is a local JNI call with no device or user check. The final flag is fixed at true
        // here and in sslAes256EncryptForAuthVSU, and length counts bytes of the decoded data.
        return QvJniUntil.sslAes256Decrypt(text, length, key, true);
    }

    /**
     * Security code for recovering a device's password from the retrieval QR code: eight
     * upper-case hex characters of the SHA-256 of the code's type, OEM code, device id and
     * version, so the same code always gives the same answer.
     */
    public String makeSecurityCode(int type, String oem, String deviceId, int version) {
        // The four parts are joined with underscores. For example, type 1, oem "AB", deviceId "X1"
        // and version 2 give the input "1_AB_X1_2", which QvEncrypt.sha256 turns into a hex
        // string, or null.
        String hex = QvEncrypt.sha256(type + "_" + oem + "_" + deviceId + "_" + version);
        // A null digest gives "" rather than an exception. Math.min keeps substring in range when
        // the hex is shorter than eight characters, and Locale.ROOT makes the upper-casing
        // independent of the phone's default locale, so "3fa9c01b..." always becomes "3FA9C01B".
        return hex == null ? "" : hex.substring(0, Math.min(8, hex.length())).toUpperCase(java.util.Locale.ROOT);
    }

    public void deleteBroadCastInfo(String umid, int mode, DeviceBroadCastInfoContentRequest request, SimpleLoadListener listener) {
        // Takes the same arguments as addBroadCastInfo; the entry to delete is named inside
        // request.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).deleteBroadCastInfo(device, mode, request, listener));
    }

    public void deletePreset(String umid, int channel, int index, SimpleLoadListener listener) {
        // Takes the same (channel, index) pair as addPreset.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).deletePreset(device, channel, index, listener));
    }

    public void deletePTZPreset(String umid, List<String> list, SimpleLoadListener listener) {
        // The whole list of preset names goes to the API in one call, including an empty list.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).deletePTZPreset(device, list, listener));
    }

    public void deleteSmartSwitch(String umid, int roomId, int relayId, SimpleLoadListener listener) {
        // A switch is named by both its room id and its relay id, in that order.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).deleteSmartSwitch(device, roomId, relayId, listener));
    }

    public void deleteUnlockQrCodes(String umid, List<String> infoList, SimpleLoadListener listener) {
        // All ids in infoList go to the API as one batch request.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).deleteUnlockQrCodes(device, infoList, listener));
    }

    public void deleteVoiceInfo(String umid, List<QvDeviceVoiceInfo.File> infoList, SimpleLoadListener listener) {
        // Uses the same QvDeviceVoiceInfo.File element type as modifyVoiceInfoName and
        // getVoiceFileUrl.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).deleteVoiceInfo(device, infoList, listener));
    }

    public void deviceSetLedState(String umid, boolean state, SimpleLoadListener listener) {
        // The boolean is forwarded as is; getting the LED state is not part of this class.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).deviceSetLedState(device, state, listener));
    }

    public void deviceUnlock(String umid, int channel, int lockId, String password, SimpleLoadListener listener) {
        // The password is forwarded unchanged; unlike getResetInfo, this class does not run it
        // through QvEncrypt.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).deviceUnlock(device, channel, lockId, password, listener));
    }

    /**
     * Unlock started from a home-screen shortcut: the same device call as deviceUnlock, with the
     * password the shortcut holds.
     */
    public void deviceUnlockOnlyShortcut(String umid, int channel, int lockIndex, String password, SimpleLoadListener listener) {
        // lockIndex fills the same API slot as deviceUnlock's lockId, so both entry points send
        // identical requests for identical values.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).deviceUnlock(device, channel, lockIndex, password, listener));
    }

    public void getAlarmChannel(String umid, LoadListener<QvAlarmChannelInfo> listener) {
        // The two getAlarmChannel overloads differ only in whether a channel is sent to the API.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmChannel(device, listener));
    }

    public void getAlarmChannel(String umid, int channel, LoadListener<QvAlarmChannelInfo> listener) {
        // The caller's channel is passed through with no shift between 0- and 1-based numbering.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmChannel(device, channel, listener));
    }

    public void getAlarmDisarm(String umid, LoadListener<GetAlarmDisarmContent> loadListener) {
        // Reads the disarm settings; setAlarmDisarm below writes them with its own request type.
        checkUserAndDevice(umid, loadListener, (device, user) -> getDeviceApi(device).getAlarmDisarm(device, loadListener));
    }

    public void getAlarmDisarmNumber(String umid, LoadListener<GetAlarmDisarmChannelContent> loadListener) {
        // Same lookup as getAlarmDisarm, answering with a per-channel content type instead.
        checkUserAndDevice(umid, loadListener, (device, user) -> getDeviceApi(device).getAlarmDisarmNumber(device, loadListener));
    }

    public void getAlarmEventHandler(String umid, int channel, int eventType, LoadListener<AlarmEventhandlerContent> listener) {
        // eventType selects which handler is read; setAlarmEventHandler takes the same channel and
        // eventType with new content.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmEventHandler(device, channel, eventType, listener));
    }

    public void getAlarmEventListByCgi(String umid, int channel, LoadListener<List<QvAlarmEvent>> listener) {
        // Asks the API's CGI path for the list. getDeviceAlarmEventList below answers with the
        // same List<QvAlarmEvent> type through another API method.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmEventListByCgi(device, channel, listener));
    }

    public void getAlarmInputInfo(String umid, int alarmInputIndex, LoadListener<List<QvAlarmInputInfo>> loadListener) {
        // alarmInputIndex is forwarded as given, and the answer is a list even for a single index.
        checkUserAndDevice(umid, loadListener, (device, user) -> getDeviceApi(device).getAlarmInputInfo(device, alarmInputIndex, loadListener));
    }

    public void getAlarmMotionDetectionV(String umid, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        // Reads the motion-detection block of one channel. setAlarmMotionDetectionV writes it
        // back, and getfishEyeAlarmMotionDetectionV reads the same type for fish-eye devices.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmMotionDetectionV(device, channel, listener));
    }

    public void getAlarmOutConfig(String umid, int channel, LoadListener<List<QvAlarmOut>> listener) {
        // Returns a list of QvAlarmOut for the channel; setAlarmOutConfig writes one entry with a
        // type.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmOutConfig(device, channel, listener));
    }

    public void getAlarmProgram(String umid, LoadListener<List<QvDeviceAlarmProgramInfo>> listener) {
        // Reads every alarm program of the device in one list; setAlarmProgram sends a list back.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmProgram(device, listener));
    }

    public void getAlarmRecord(String umid, QvSearchParam param, LoadListener<QvSearchMedia> listener) {
        // The search parameters are forwarded as given; unlike getRecord, no channel-shift flag is
        // passed.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmRecord(device, param, listener));
    }

    public void getAlarmVideoLostV(String umid, int channel, LoadListener<QvAlarmVideoLostVInfo> listener) {
        // Reads the video-lost block of one channel, which setAlarmVideoLostV writes back.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmVideoLostV(device, channel, listener));
    }

    public void getAlarmVoiceConfig(String umid, int channel, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        // Reads the alarm-voice settings of one channel as QvDeviceAlarmVoiceInfo.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmVoiceConfig(device, channel, listener));
    }

    public void getAlarmVoiceFile(String umid, int audioId, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        // The overload with audioId names the sound file to fetch; the one below leaves the choice
        // to the API and info.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmVoiceFile(device, audioId, info, listener));
    }

    public void getAlarmVoiceFile(String umid, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        // Same as the overload above without an audio id.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAlarmVoiceFile(device, info, listener));
    }

    public void getAttachmentInfo(String umid, LoadListener<QvDeviceAttachmentInfo> listener) {
        // Takes no channel and reads the device-wide attachment info.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAttachmentInfo(device, listener));
    }

    public void getAudioCodecInfo(String umid, int channel, LoadListener<DeviceAudioCodecInfoResp> listener) {
        // Reads the audio codec of one channel; setAudioCodecInfo writes it, with or without a
        // channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAudioCodecInfo(device, channel, listener));
    }

    public void getAutoRebootConfig(String umid, LoadListener<GetAutoRebootResp> listener) {
        // setAutoRebootConfig writes these settings with a type and a string value.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getAutoRebootConfig(device, listener));
    }

    public void getBroadCastInfo(String umid, int index, int channel, LoadListener<DeviceBroadCastInfoContent> listener) {
        // Reads one broadcast entry by index and channel, in that argument order.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getBroadCastInfo(device, index, channel, listener));
    }

    public void getBroadCastListInfo(String umid, int taskId, LoadListener<DeviceBroadCastListContent> listener) {
        // taskId selects the broadcast list to read.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getBroadCastListInfo(device, taskId, listener));
    }

    public void getBroadCastPriority(String umid, LoadListener<DeviceBroadCastPriorityContent> listener) {
        // Reads the priority that setBroadCastPriority writes.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getBroadCastPriority(device, listener));
    }

    public void getChannelManagement(String umid, int channel, LoadListener<GetChannelManagementResp> listener) {
        // Channel management is read per channel, and the result keeps its respond-bean type.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getChannelManagement(device, channel, listener));
    }

    public void getChannelType(String umid, int channel, LoadListener<Integer> listener) {
        // The channel type comes back as a bare Integer, with no mapping here.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getChannelType(device, channel, listener));
    }

    public void getDeviceAbility(String umid, LoadListener<DeviceSystemAudioResp> listener) {
        // This overload takes no channel; the one below names one. Both answer with
        // DeviceSystemAudioResp.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceAbility(device, listener));
    }

    public void getDeviceAbility(String umid, int channel, LoadListener<DeviceSystemAudioResp> listener) {
        // Forwards the channel for per-channel ability answers.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceAbility(device, channel, listener));
    }

    public void getDeviceAlarmEventList(String umid, int channel, LoadListener<List<QvAlarmEvent>> listener) {
        // Per-channel form; the overload below asks without a channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceAlarmEventList(device, channel, listener));
    }

    public void getDeviceAlarmEventList(String umid, LoadListener<List<QvAlarmEvent>> listener) {
        // Without a channel the API's own default applies.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceAlarmEventList(device, listener));
    }

    public void getDeviceAllInfo(String umid, LoadListener<QvDeviceAllInfo> listener) {
        // Reads the combined device info; getDeviceAllInfoIot below uses another API call and
        // answer type.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceAllInfo(device, listener));
    }

    public void getDeviceAllInfoIot(String umid, LoadListener<DeviceAllInfoResp> listener) {
        // The IoT form answers with the raw DeviceAllInfoResp bean.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceAllInfoIot(device, listener));
    }

    public void getDeviceDDNSInfo(String umid, int channel, LoadListener<DeviceDDNSInfoResp> listener) {
        // Reads DDNS per channel; setDeviceDDNSInfo writes it.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceDDNSInfo(device, channel, listener));
    }

    public void getDeviceFillLightModeState(String umid, int channel, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener) {
        // The answer is the nested channel element of the fill-light response, not the whole
        // response.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceFillLightModeState(device, channel, listener));
    }

    public void getDeviceGeneralSettingInfo(String umid, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        // The overloads differ only in the extra channel argument.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceGeneralSettingInfo(device, listener));
    }

    public void getDeviceGeneralSettingInfo(String umid, int channel, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        // The channel is passed through as given.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceGeneralSettingInfo(device, channel, listener));
    }

    public void getDeviceNetWorkCloud(String umid, LoadListener<String> listener) {
        // The cloud setting comes back as a String, and getDeviceNetWorkCloudQrcode reads a string
        // the same way.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceNetWorkCloud(device, listener));
    }

    public void getDeviceNetWorkCloudQrcode(String umid, LoadListener<String> listener) {
        // Reads the QR-code string for the network cloud, also as a String.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceNetWorkCloudQrcode(device, listener));
    }

    public void getDeviceNetworkAccessControlInfo(String umid, int channel, LoadListener<DeviceNetworkAccessControlInfoResp> listener) {
        // Reads access-control settings of one channel; setDeviceNetworkAccessControlInfo writes
        // them.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceNetworkAccessControlInfo(device, channel, listener));
    }

    public void getDeviceNetworkCloudInfo(String umid, int channel, LoadListener<DeviceNetworkCloud> listener) {
        // Per-channel cloud info as DeviceNetworkCloud; setDeviceNetworkCloudInfo writes it.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceNetworkCloudInfo(device, channel, listener));
    }

    public void getDeviceNetworkDot1xInfo(String umid, LoadListener<DeviceNetworkDot1xContent> listener) {
        // 802.1X settings; setDeviceNetworkDot1xInfo sends the same content type back.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceNetworkDot1xInfo(device, listener));
    }

    public void getDeviceNetworkEmailInfo(String umid, int channel, LoadListener<DeviceNetworkEmailInfoResp.Network> listener) {
        // Answers with the nested Network element, which setDeviceNetworkEmailInfo also takes.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceNetworkEmailInfo(device, channel, listener));
    }

    public void getDeviceNetworkHttpsStateInfo(String umid, int channel, LoadListener<DeviceNetworkHttpsInfoResp> listener) {
        // Reads the HTTPS state per channel; the setter uses its own request content type.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceNetworkHttpsStateInfo(device, channel, listener));
    }

    public void getDeviceNetworkMqttInfo(String umid, LoadListener<DeviceNetworkMqttInfoResp.Network> listener) {
        // Answers with the Network element that setDeviceNetworkMqttInfo takes back.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceNetworkMqttInfo(device, listener));
    }

    public void getDeviceNetworkSipInfo(String umid, LoadListener<DeviceNetworkSipInfoResp.Network> listener) {
        // Reads SIP settings as the Network element; the setter takes SetNetworkSipContent
        // instead.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceNetworkSipInfo(device, listener));
    }

    public void getDeviceNightVision(String umid, LoadListener<DeviceNightVisionContent> listener) {
        // Night-vision content; setDeviceNightVision sends the same type back.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceNightVision(device, listener));
    }

    public void getDevicePrivacyMode(String umid, LoadListener<DevicePrivacyModeContent> listener) {
        // Privacy-mode content; setDevicePrivacyMode sends the same type back.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDevicePrivacyMode(device, listener));
    }

    public void getDeviceRecordConfigInfo(String umid, int channel, LoadListener<QvDeviceRecordConfigInfo> listener) {
        // Reads the record config of one channel; setDeviceVsuRecordConfigInfo writes lists of it.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceRecordConfigInfo(device, channel, listener));
    }

    public void getDeviceSecureAbilityInfo(String umid, int userId, String authCode, LoadListener<String> listener) {
        // userId and authCode are forwarded in that order; the answer is a String.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceSecureAbilityInfo(device, userId, authCode, listener));
    }

    public void getDeviceSmartAreaIntrusion(String umid, int channel, LoadListener<DeviceSmartAreaIntrusionInfoResp> listener) {
        // Reads area-intrusion settings; the setter and copy methods take
        // AlarmSmartAreaIntrusionInfoContent instead of this response type.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceSmartAreaIntrusion(device, channel, listener));
    }

    public void getDeviceSmartAreaLineCrossing(String umid, int channel, LoadListener<AlarmSmartAreaLineCrossingContent> listener) {
        // Line-crossing settings come back as the same content type the setter takes.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceSmartAreaLineCrossing(device, channel, listener));
    }

    public void getDeviceSmartAreaRegionEntrance(String umid, int channel, LoadListener<AlarmSmartAreaRegionEntranceInfoContent> listener) {
        // Region-entrance settings, in the same content type the setter takes.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceSmartAreaRegionEntrance(device, channel, listener));
    }

    public void getDeviceSmartAreaRegionExiting(String umid, int channel, LoadListener<AlarmSmartAreaRegionExitInfoContent> listener) {
        // Region-exit settings, in the same content type the setter takes.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceSmartAreaRegionExiting(device, channel, listener));
    }

    public void getDeviceSmartPlanInfo(String umid, int channel, LoadListener<DeviceSmartPlanInfoResp> listener) {
        // Reads the smart plan of one channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceSmartPlanInfo(device, channel, listener));
    }

    public void getDeviceSmartSwitchInfo(String umid, LoadListener<QvDeviceSmartSwitchInfo> listener) {
        // Reads switch and room info for the whole device; there is no channel argument.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceSmartSwitchInfo(device, listener));
    }

    public void getDeviceUserAuthInfo(String umid, int channel, LoadListener<DeviceUserAuthInfoResp> listener) {
        // Reads user-auth info per channel; setDeviceUserAuthInfo writes it.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceUserAuthInfo(device, channel, listener));
    }

    public void getDeviceUserGroupInfo(String umid, int channel, LoadListener<DeviceUserGroupInfoResp> listener) {
        // Reads user groups per channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceUserGroupInfo(device, channel, listener));
    }

    public void getDeviceUserInfo(String umid, int channel, LoadListener<DeviceUserInfoResp> listener) {
        // Reads users per channel; the add, change and delete setters take their own request
        // contents.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceUserInfo(device, channel, listener));
    }

    public void getFishEyeVSUAlarmProgram(String umid, int deviceId, int bindChannel, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        // deviceId and bindChannel are forwarded in that order, as in getVSUAlarmProgram.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getFishEyeVSUAlarmProgram(device, deviceId, bindChannel, listener));
    }

    public void getFishEyeVideoLostOrVideoShelterInfo(String umid, int channel, int periodIndex, LoadListener<QvAlarmVideoLostInfo> listener) {
        // periodIndex picks the period to read, and the answer type matches
        // getVideoLostOrVideoShelterInfo.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getFishEyeVideoLostOrVideoShelterInfo(device, channel, periodIndex, listener));
    }

    /**
     * Only the result code of the range query is passed on.
     */
    public void getFpsRangeInfo(String umid, String IotChartInfo, String channelInfo, SimpleLoadListener listener) {
        // The FpsRangeInfo value is dropped and only getCode reaches the caller. The cast tells
        // the API call which listener type the untyped lambda implements.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getFpsRangeInfo(device, IotChartInfo, channelInfo,
                (LoadListener<FpsRangeInfo>) result -> listener.onResult(result.getCode())));
    }

    public void getHardwareInfo(String umid, LoadListener<QvDeviceHardwareInfo> listener) {
        // Reads hardware info with no channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getHardwareInfo(device, listener));
    }

    public void getHdrConfig(String umid, LoadListener<HdrConfig> listener) {
        // Reads the HDR config; setHdrConfig writes it as a bare int state.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getHdrConfig(device, listener));
    }

    public void getIotSoundLightConfig(String umid, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        // The IoT form of getSoundLightConfig, with the same answer type.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getIotSoundLightConfig(device, channel, listener));
    }

    public void getIpAddDeviceOnLineState(String umid, LoadListener<Integer> listener) {
        // The online state comes back as a bare Integer, with no mapping here.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getIpAddDeviceOnLineState(device, listener));
    }

    public void getIpDeviceHeader(String umid, LoadListener<GetIpDeviceHeaderResp> listener) {
        // Reads the header info of an IP-added device.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getIpDeviceHeader(device, listener));
    }

    public void getIpcNewAlarmOutConfig(String umid, int channel, String alarmInputId, LoadListener<NewAlarmOutInfo> listener) {
        // alarmInputId is forwarded as a string; the overload below sends "".
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getIpcNewAlarmOutConfig(device, channel, alarmInputId, listener));
    }

    /**
     * Without an alarm input name the device answers for the channel alone.
     */
    public void getIpcNewAlarmOutConfig(String umid, int channel, LoadListener<NewAlarmOutInfo> listener) {
        // Delegates to the full overload, so the device check runs only once, inside it.
        getIpcNewAlarmOutConfig(umid, channel, "", listener);
    }

    public void getIsSupportAlarmVoiceInfo(String umid, int channel, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        // The answer is the nested Ability element of the response.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getIsSupportAlarmVoiceInfo(device, channel, listener));
    }

    public void getIsSupportFillLightModeInfo(String umid, int channel, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        // The answer is the per-channel element; getNvrIsSupportFillLightModeInfo answers with the
        // enclosing Content instead.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getIsSupportFillLightModeInfo(device, channel, listener));
    }

    public void getIsSupportSmartLight(String umid, int index, LoadListener<GetIsSupportSmartLightResp> listener) {
        // index is forwarded as given.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getIsSupportSmartLight(device, index, listener));
    }

    public void getLockConfigInfo(String umid, LoadListener<List<QvDeviceLockInfo>> listener) {
        // Reads all lock configs as a list; setLockConfigInfo writes a list back.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getLockConfigInfo(device, listener));
    }

    public void getNetworkConfig(String umid, LoadListener<QvNetworkConfigInfo> listener) {
        // Reads the network config; setNetworkConfig and setNetworkConfigEx write it through two
        // API calls.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getNetworkConfig(device, listener));
    }

    public void getNetWorkNtpInfo(String umid, int channel, LoadListener<DeviceNetworkNtpResp.Ntp> listener) {
        // Answers with the nested Ntp element that setNetWorkNtpInfo takes back.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getNetWorkNtpInfo(device, channel, listener));
    }

    public void getNewAlarmOutConfig(String umid, int channel, String alarmOutId, String roomId, LoadListener<NewAlarmOutInfo> listener) {
        // alarmOutId and roomId are strings, forwarded in that order.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getNewAlarmOutConfig(device, channel, alarmOutId, roomId, listener));
    }

    public void getNewAlarmOutConfig(String umid, int channel, LoadListener<NewAlarmOutInfo> listener) {
        // Sends "" for both the alarm output id and the room id, and the full overload runs the
        // device check.
        getNewAlarmOutConfig(umid, channel, "", "", listener);
    }

    public void getNvrIsSupportFillLightModeInfo(String umid, int channel, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content> listener) {
        // NVR form: the answer is the whole Content, not one channel element.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getNvrIsSupportFillLightModeInfo(device, channel, listener));
    }

    public void getPIRConfig(String umid, LoadListener<QvDevicePIRConfigInfo> listener) {
        // Reads the PIR config that setPIRConfig writes.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getPIRConfig(device, listener));
    }

    public void getPTZPreset(String umid, LoadListener<List<QvPTZPresetInfo>> listener) {
        // Reads all PTZ presets as a list.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getPTZPreset(device, listener));
    }

    public void getPushMessageInfo(String umid, LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        // Reads push settings as one object that setPushMessageInfo sends back.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getPushMessageInfo(device, listener));
    }

    /**
     * Searches the record files with the channel number of param as given: the device layer's
     * shift to 0-based channels is not asked for.
     */
    public void getRecord(String umid, QvSearchParam param, LoadListener<QvSearchMedia> listener) {
        // The false flag is the API's channel-shift switch, left off here, so param's channel
        // reaches the device layer unchanged.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getRecord(device, false, param, listener));
    }

    public void getRecordFileUrl(String umid, QvMediaFile file, LoadListener<String> listener) {
        // The answer is a URL string for the given file.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getRecordFileUrl(device, file, listener));
    }

    public void getRecordSearch(String umid, long time, int channel, int pageSize, int pageNum, LoadListener<String> listener) {
        // This overload takes time as a long and the page values as ints, in the order pageSize
        // then pageNum.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getRecordSearch(device, time, channel, pageSize, pageNum, listener));
    }

    public void getRecordSearch(String umid, String time, int channel, String pageNum, String pageSize, LoadListener<String> listener) {
        // The string overload takes pageNum before pageSize, the reverse of the long overload, so
        // moving a call between the two must swap them.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getRecordSearch(device, time, channel, pageNum, pageSize, listener));
    }

    /**
     * Reads the reset code of a device that may not be added yet. A device in the list is used as
     * it is; otherwise a device is built from the uid with the auth code as its encoded password.
     */
    public void getResetInfo(String uid, String authCode, LoadListener<QvResetInfo> listener) {
        // A device already in the list is used with its stored settings, and authCode is then not
        // read.
        QvDevice device = QvVariates.getDevice(uid);
        // There is no user check on either path; the call goes straight to the API.
        if (device == null) {
            device = new QvDevice();
            // A P2P device is addressed by its uid, so umid and ip are both set to it.
            device.setUmid(uid);
            device.setIp(uid);
            // The built device gets cloud type 1, and its other fields keep their defaults from
            // the QvDevice constructor.
            device.setCloudType(1);
            device.setAuthCode(authCode);
            // The login name is a fixed literal, used only for a device built here.
            device.setUsername("adminapp2");
            // The password field holds the auth code encoded by QvEncrypt, not the raw auth code,
            // which is kept separately in authCode.
            device.setPassword(QvEncrypt.EncodeDevicePassword(authCode));
        }
        // getDeviceApi returns the same singleton for a listed or a built device.
        getDeviceApi(device).getResetInfo(device, listener);
    }

    public void getShareNvrAlarmInputInfo(String umid, int host, int channel, boolean isDetail, LoadListener<List<QvAlarmInputInfo>> loadListener) {
        // host, channel and isDetail are forwarded in that order; the answer is a list, as in
        // getAlarmInputInfo.
        checkUserAndDevice(umid, loadListener, (device, user) -> getDeviceApi(device).getShareNvrAlarmInputInfo(device, host, channel, isDetail, loadListener));
    }

    public void getSoundLightConfig(String umid, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        // The channel overload; the one below takes width1 and width2 instead, with the same
        // answer type.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getSoundLightConfig(device, channel, listener));
    }

    public void getSoundLightConfig(String umid, int width1, int width2, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        // width1 and width2 are forwarded in that order.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getSoundLightConfig(device, width1, width2, listener));
    }

    public void getStorageInfo(String umid, LoadListener<QvDeviceStorageInfo> listener) {
        // Reads storage info with no storage id; the overload below names one.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getStorageInfo(device, listener));
    }

    public void getStorageInfo(String umid, int storageId, LoadListener<QvDeviceStorageInfo> listener) {
        // storageId is the same kind of id that setCardFormat(int) formats.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getStorageInfo(device, storageId, listener));
    }

    public void getSystemAudioAbility(String umid, LoadListener<Integer> listener) {
        // The audio ability comes back as a bare Integer.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getSystemAudioAbility(device, listener));
    }

    public void getSystemInfoByCgi(String umid, int channel, LoadListener<QvSystemInfo> listener) {
        // CGI path for system info per channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getSystemInfoByCgi(device, channel, listener));
    }

    /**
     * Reads all unlock codes, with no apartment or unit filter.
     */
    public void getUnlockQrCodeInfo(String umid, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        // Both nulls fill the API's filter slots ahead of the listener.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getUnlockQrCodeInfo(device, null, null, listener));
    }

    public void getUpgradeProcess(String umid, LoadListener<Integer> listener) {
        // The progress comes back as a bare Integer.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getUpgradeProcess(device, listener));
    }

    public void getUpgradeStatus(String umid, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        // The two getUpgradeStatus overloads differ only in the channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getUpgradeStatus(device, listener));
    }

    public void getUpgradeStatus(String umid, int channel, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        // The channel is passed through as given.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getUpgradeStatus(device, channel, listener));
    }

    public void getUpgradeVersion(String umid, LoadListener<QvDeviceLatestVersionInfo> listener) {
        // The latest version the device can take; startUpgrade begins the upgrade.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getUpgradeVersion(device, listener));
    }

    public void getUpgradeVersion(String umid, int channel, LoadListener<QvDeviceLatestVersionInfo> listener) {
        // The channel is passed through as given.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getUpgradeVersion(device, channel, listener));
    }

    public void getVideoConfigurationFpsInfo(String umid, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        // The method name's "Fps" becomes the API's getVideoConfigurationFPSInfo, and content is
        // forwarded unchanged.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getVideoConfigurationFPSInfo(device, content, listener));
    }

    public void getVSUAlarmProgram(String umid, int deviceId, int bindChannel, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        // deviceId and bindChannel are forwarded as in getFishEyeVSUAlarmProgram.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getVSUAlarmProgram(device, deviceId, bindChannel, listener));
    }

    public void getVideoConfigurationInfo(String umid, Boolean mainStream, String fps, LoadListener<QvVideoConfigInfo> listener) {
        // mainStream is a boxed Boolean and fps a string, both passed through, including null.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getVideoConfigurationInfo(device, mainStream, fps, listener));
    }

    public void getVideoLostOrVideoShelterInfo(String umid, int channel, int mode, LoadListener<QvAlarmVideoLostInfo> listener) {
        // mode selects lost or shelter; setVideoLostOrVideoShelterInfo writes with the channel
        // only.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getVideoLostOrVideoShelterInfo(device, channel, mode, listener));
    }

    public void getVoiceFileUrl(String umid, QvDeviceVoiceInfo.File str, LoadListener<String> listener) {
        // The file entry's URL comes back as a string.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getVoiceFileUrl(device, str, listener));
    }

    public void getVoiceInfo(String umid, LoadListener<QvDeviceVoiceInfo> listener) {
        // Reads the voice file list whose File entries the delete and rename methods take.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getVoiceInfo(device, listener));
    }

    public void getVolumeInfo(String umid, LoadListener<QvDeviceVolumeInfo> listener) {
        // Reads volumes that setVolumeInfo writes back.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getVolumeInfo(device, listener));
    }

    public void getVsuNetworkAllConfigInfo(String umid, String vsuId, int channel, LoadListener<GetNetworkConfigResp> listener) {
        // vsuId selects the VSU and channel the port within it.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getVsuNetworkAllConfigInfo(device, vsuId, channel, listener));
    }

    public void getVsuNetworkConfig(String umid, String vsuId, LoadListener<List<QvNetworkConfigInfo>> listener) {
        // The overloads differ only in the channel; both answer with a list.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getVsuNetworkConfig(device, vsuId, listener));
    }

    public void getVsuNetworkConfig(String umid, String vsuId, int channel, LoadListener<List<QvNetworkConfigInfo>> listener) {
        // The channel is passed through as given.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getVsuNetworkConfig(device, vsuId, channel, listener));
    }

    public void getWifiList(String umid, LoadListener<List<QvDeviceWifiInfo>> listener) {
        // Reads the Wi-Fi networks the device sees, as a list.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getWifiList(device, listener));
    }

    public void getfishEyeAlarmMotionDetectionV(String umid, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        // Fish-eye form of getAlarmMotionDetectionV, with the same answer type.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getfishEyeAlarmMotionDetectionV(device, channel, listener));
    }

    /**
     * As the overload without type, with the user type the device layer passes on.
     */
    public void modifyAuthCode(String umid, String oldAuthCode, String newAuthCode, int type, SimpleLoadListener listener) {
        // The user name is read from the device found by the lookup, so it is the name that device
        // is stored with.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).modifyAuthCode(device, device.getUsername(), oldAuthCode, newAuthCode, type, listener));
    }

    /**
     * Changes the device auth code as the device's login user.
     */
    public void modifyAuthCode(String umid, String oldAuthCode, String newAuthCode, SimpleLoadListener listener) {
        // Same as the overload above, without the type argument.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).modifyAuthCode(device, device.getUsername(), oldAuthCode, newAuthCode, listener));
    }

    public void modifyBroadCastInfo(String umid, int mode, DeviceBroadCastInfoContentRequest request, SimpleLoadListener listener) {
        // Takes the same arguments as addBroadCastInfo.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).modifyBroadCastInfo(device, mode, request, listener));
    }

    public void modifySmartSwitchName(String umid, QvDeviceModifySmartSwitchName modifySmartSwitchName, SimpleLoadListener listener) {
        // The rename object carries both the switch and its new name.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).modifySmartSwitchName(device, modifySmartSwitchName, listener));
    }

    public void modifyUnlockPassword(String umid, String oldPassword, String newPassword, SimpleLoadListener listener) {
        // Old and new passwords are forwarded in that order and unchanged.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).modifyUnlockPassword(device, oldPassword, newPassword, listener));
    }

    public void modifyUnlockQrCodeName(String umid, QvDeviceModifyUnlockQrCodeName modifyUnlockQrCodeNameSR, SimpleLoadListener listener) {
        // The rename object carries both the code and its new name.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).modifyUnlockQrCodeName(device, modifyUnlockQrCodeNameSR, listener));
    }

    public void modifyVoiceInfoName(String umid, List<QvDeviceVoiceInfo.File> param, SimpleLoadListener listener) {
        // The whole list goes to the API in one call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).modifyVoiceInfoName(device, param, listener));
    }

    /**
     * Asks for the stream port of a P2P device ahead of playing; returns at once.
     */
    public void preConnect(String uid) {
        // No user or device check runs; the uid goes straight to the helper.
        QvDevicePreConnectHelper.getInstance().preConnect(uid);
    }

    public void ptzReSet(String umid, int channel, SimpleLoadListener listener) {
        // Resets PTZ on one channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).ptzReSet(device, channel, listener));
    }

    public void queryDeviceFisheyeState(String umid, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
        // This method's name differs from the API's getDeviceFisheyeState, and the answer is the
        // nested Channel element.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).getDeviceFisheyeState(device, listener));
    }

    /**
     * Stream port of the device, blocking: a local (IP) device keeps its own port, a P2P device
     * asks for a mapped port by its uid. With needTimeout the query is repeated every 300 ms, 3
     * times per second of SDKConfig.CONNECT_DEVICE_TIMEOUT, while another query of the same uid is
     * in progress. 0 or less means no port.
     */
    public int queryDevicePort(QvDevice device, boolean needTimeout) {
        // A local device answers from its own port field at once, whatever needTimeout is.
        if (device.isLocalMode()) {
            // The stored port is returned as is, with no query.
            return device.getPort();
        }
        // needTimeout false gives 0 tries, so only one query is made. needTimeout true gives three
        // tries per timeout second, each with a 300 ms sleep, about 0.9 s of waiting per second of
        // SDKConfig.CONNECT_DEVICE_TIMEOUT.
        return queryMappedPort(device, false, needTimeout ? 3 * SDKConfig.CONNECT_DEVICE_TIMEOUT : 0);
    }

    public int queryDeviceStreamPort(QvDevice device) {
        // Always asks with the retry, so it can block the calling thread.
        return queryDevicePort(device, true);
    }

    /**
     * CGI port that P2P maps for a device by its uid, blocking, with queryDevicePort's retry.
     */
    public int queryDeviceCgiPort(QvDevice device) {
        // Unlike queryDevicePort there is no local-mode shortcut: even a local device gets a
        // mapped-port query.
        return queryMappedPort(device, true, 3 * SDKConfig.CONNECT_DEVICE_TIMEOUT);
    }

    /**
     * The stream or CGI port that P2P maps for a device by its uid, asked again every 300 ms at most
     * tries times while another query of the same uid is in progress; -1 when there is none.
     */
    private int queryMappedPort(QvDevice device, boolean cgi, int tries) {
        // A null from NetworkPortUtil starts the waiting loop, and any non-null value, including 0
        // or less, ends it at once.
        Integer port = cgi ? NetworkPortUtil.getDevCgiPort(device.getUmid(), true) : NetworkPortUtil.getDevicePort(device.getUmid(), true);
        // Example: with tries 30, a uid that stays null is asked once here and 30 more times,
        // after about 9 s of sleeping, and then -1 is returned.
        while (port == null && tries > 0) {
            tries--;
            try {
                // This blocks the calling thread between queries.
                Thread.sleep(300);
            } catch (Exception e) {
                LogUtil.e(e.toString());
                // An interrupt or other failure of the sleep ends the waiting, and whatever the
                // last query gave is returned.
                break;
            }
            // Repeats the same query as before the loop, stream or CGI by cgi.
            port = cgi ? NetworkPortUtil.getDevCgiPort(device.getUmid(), true) : NetworkPortUtil.getDevicePort(device.getUmid(), true);
        }
        // The log line shows the uid and the port, or null when none was found.
        LogUtil.i((cgi ? "queryDeviceCgiPort: " : "queryDevicePort: ") + device.getUmid() + " = " + port);
        // A null port becomes -1, so callers get a plain int.
        return port == null ? -1 : port;
    }

    /**
     * Resolves the device domain, blocking, with the same retry rule as queryDevicePort. An IPv4
     * address comes back as it is; "" or null means it did not resolve.
     */
    public String queryDomainParsedIp(String domain) {
        // A non-null answer, even "", ends the waiting at once.
        String ip = NetworkPortUtil.queryDomainParsedIp(domain, true, true);
        // The tries are counted as in queryDevicePort, three per second of
        // SDKConfig.CONNECT_DEVICE_TIMEOUT.
        int no = 3 * SDKConfig.CONNECT_DEVICE_TIMEOUT;
        while (ip == null && no > 0) {
            no--;
            try {
                Thread.sleep(300);
            } catch (Exception e) {
                LogUtil.e(e.toString());
                // An interrupt ends the waiting, and the method returns the last answer, possibly
                // null.
                break;
            }
            ip = NetworkPortUtil.queryDomainParsedIp(domain, true, true);
        }
        // Unlike the port queries, null is returned as it is, not mapped to a default.
        return ip;
    }

    public void setAlarmChannel(String umid, String pdid, String channel, SimpleLoadListener listener) {
        // pdid and channel are both strings, forwarded in that order.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmChannel(device, pdid, channel, listener));
    }

    public void setAlarmDisarm(String umid, SetAlarmDisarmRequest request, SimpleLoadListener listener) {
        // The request object is forwarded untouched.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmDisarm(device, request, listener));
    }

    public void setAlarmEventHandler(String umid, int channel, int eventType, AlarmEventhandlerContent content, SimpleLoadListener listener) {
        // Takes the same channel and eventType that getAlarmEventHandler reads, plus the new
        // content.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmEventHandler(device, channel, eventType, content, listener));
    }

    public void setAlarmInputInfo(String umid, QvAlarmInputInfo info, SimpleLoadListener listener) {
        // Writes one input's settings; setCopyToAlarmInput applies a list to a channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmInputInfo(device, info, listener));
    }

    public void setAlarmMotionDetectionContentSupportMutex(String umid, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
        // Uses the same info type as setAlarmMotionDetectionV but a different API call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmMotionDetectionContentSupportMutex(device, info, listener));
    }

    public void setAlarmMotionDetectionV(String umid, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
        // Writes back the info type that getAlarmMotionDetectionV reads.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmMotionDetectionV(device, info, listener));
    }

    public void setAlarmOutConfig(String umid, int type, QvAlarmOut config, SimpleLoadListener listener) {
        // type is forwarded with the one QvAlarmOut to write.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmOutConfig(device, type, config, listener));
    }

    public void setAlarmProgram(String umid, List<QvDeviceAlarmProgramInfo> infos, SimpleLoadListener listener) {
        // The whole list of programs goes to the API in one call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmProgram(device, infos, listener));
    }

    public void setAlarmSmdOrPpEnable(String umid, int operation, boolean allChannel, int channel, SimpleLoadListener listener) {
        // operation, allChannel and channel are forwarded in that order, and channel is sent even
        // when allChannel is true.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmSmdOrPpEnable(device, operation, allChannel, channel, listener));
    }

    /**
     * Arms or disarms with the device password; only the result code of the device layer's
     * answer is passed on.
     */
    public void setAlarmStatus(String umid, int status, String password, SimpleLoadListener listener) {
        // The API's typed answer is cut to its code in the inline lambda, whatever value it
        // carried.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmStatus(device, status, password,
                result -> listener.onResult(result.getCode())));
    }

    public void setAlarmVideoLostV(String umid, QvAlarmVideoLostVInfo info, SimpleLoadListener listener) {
        // Writes the info type that getAlarmVideoLostV reads.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmVideoLostV(device, info, listener));
    }

    public void setAlarmVoiceConfig(String umid, QvAlarmVoiceInfo info, SimpleLoadListener listener) {
        // The overloads differ only in the index argument.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmVoiceConfig(device, info, listener));
    }

    public void setAlarmVoiceConfig(String umid, int index, QvAlarmVoiceInfo info, SimpleLoadListener listener) {
        // index comes before info, as in the API call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAlarmVoiceConfig(device, index, info, listener));
    }

    public void setAudioCodecInfo(String umid, SetAudioCodecInfoContent content, SimpleLoadListener listener) {
        // The overloads differ only in the channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAudioCodecInfo(device, content, listener));
    }

    public void setAudioCodecInfo(String umid, int channel, SetAudioCodecInfoContent content, SimpleLoadListener listener) {
        // The channel is passed through as given.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAudioCodecInfo(device, channel, content, listener));
    }

    public void setAudioRecording(String umid, int channel, int enable, SimpleLoadListener listener) {
        // enable is an int, forwarded unchanged.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAudioRecording(device, channel, enable, listener));
    }

    public void setAutoRebootConfig(String umid, int type, String value, SimpleLoadListener listener) {
        // type and value are forwarded; value is a string whatever the type.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setAutoRebootConfig(device, type, value, listener));
    }

    public void setBroadCastPriority(String umid, SetDeviceBroadCastPriorityContent request, SimpleLoadListener listener) {
        // Writes the priority that getBroadCastPriority reads.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setBroadCastPriority(device, request, listener));
    }

    public void setCardFormat(String umid, String deviceCardId, SimpleLoadListener listener) {
        // The String-id overload goes to the API's setCardFormat.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setCardFormat(device, deviceCardId, listener));
    }

    /**
     * Formats the storage card with this id.
     */
    public void setCardFormat(String umid, int storageId, SimpleLoadListener listener) {
        // The int overload goes to a different API method, formatDeviceStorage, so the two
        // overloads are not interchangeable.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).formatDeviceStorage(device, storageId, listener));
    }

    public void setCopyToAlarmInput(String umid, int channel, List<QvAlarmInputInfo> infos, SimpleLoadListener listener) {
        // The list of inputs is applied for the given channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setCopyToAlarmInput(device, channel, infos, listener));
    }

    public void setCopyToAlarmMotionDetection(String umid, List<String> list, int channel, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
        // list names the targets, and info is the motion-detection block copied to them.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setCopyToAlarmMotionDetection(device, list, channel, info, listener));
    }

    public void setCopyToAlarmSmartAreaIntrusion(String umid, int channel, List<String> list, AlarmSmartAreaIntrusionInfoContent content, SimpleLoadListener listener) {
        // Same copy pattern: the channel is the source, list the targets and content the block.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setCopyToAlarmSmartAreaIntrusion(device, channel, list, content, listener));
    }

    public void setCopyToAlarmSmartAreaLineCrossing(String umid, int channel, List<String> list, AlarmSmartAreaLineCrossingContent content, SimpleLoadListener listener) {
        // Same copy pattern, for line crossing.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setCopyToAlarmSmartAreaLineCrossing(device, channel, list, content, listener));
    }

    public void setCopyToAlarmSmartAreaRegionEntrance(String umid, int channel, List<String> list, AlarmSmartAreaRegionEntranceInfoContent content, SimpleLoadListener listener) {
        // Same copy pattern, for region entrance.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setCopyToAlarmSmartAreaRegionEntrance(device, channel, list, content, listener));
    }

    public void setCopyToAlarmSmartAreaRegionExiting(String umid, int channel, List<String> list, AlarmSmartAreaRegionExitInfoContent content, SimpleLoadListener listener) {
        // Same copy pattern, for region exit.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setCopyToAlarmSmartAreaRegionExiting(device, channel, list, content, listener));
    }

    public void setCopyToAlarmVideoLost(String umid, int channel, List<String> list, int mode, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        // mode comes between list and info, as in the API call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setCopyToAlarmVideoLost(device, channel, list, mode, info, listener));
    }

    public void setCryDetection(String umid, boolean enable, int period, SimpleLoadListener listener) {
        // enable and period are forwarded in that order.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setCryDetection(device, enable, period, listener));
    }

    public void setDeviceAddUserInfo(String umid, int channel, SetAddUserInfoContent content, SimpleLoadListener listener) {
        // Adds a user on the channel with the given content.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceAddUserInfo(device, channel, content, listener));
    }

    public void setDeviceDDNSInfo(String umid, int channel, SetDDNSInfoContent content, SimpleLoadListener listener) {
        // Writes the DDNS info that getDeviceDDNSInfo reads.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceDDNSInfo(device, channel, content, listener));
    }

    public void setDeviceFillLightModeState(String umid, int channel, DeviceFillLightModeRequest request, SimpleLoadListener listener) {
        // The overloads differ only in the channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceFillLightModeState(device, channel, request, listener));
    }

    public void setDeviceFillLightModeState(String umid, DeviceFillLightModeRequest fillLightModeRequest, SimpleLoadListener listener) {
        // The channel is left out of the API call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceFillLightModeState(device, fillLightModeRequest, listener));
    }

    public void setDeviceFisheyeState(String umid, int fisheyeState, String fisheyePos, String videoFormat, SimpleLoadListener listener) {
        // fisheyeState, fisheyePos and videoFormat are forwarded in that order.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceFisheyeState(device, fisheyeState, fisheyePos, videoFormat, listener));
    }

    public void setDeviceGeneralSettingInfo(String umid, QvDeviceGeneralSettingInfo idSetting, SimpleLoadListener listener) {
        // The overloads differ only in the alarm input index.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceGeneralSettingInfo(device, idSetting, listener));
    }

    public void setDeviceGeneralSettingInfo(String umid, int AlarmInputIndex, QvDeviceGeneralSettingInfo idSetting, SimpleLoadListener listener) {
        // AlarmInputIndex comes before idSetting, as in the API call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceGeneralSettingInfo(device, AlarmInputIndex, idSetting, listener));
    }

    public void setDeviceNetworkAccessControlInfo(String umid, int channel, SetNetWorkAccessControlInfoContent content, SimpleLoadListener listener) {
        // Writes the access-control settings for the channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceNetworkAccessControlInfo(device, channel, content, listener));
    }

    public void setDeviceNetworkCloudInfo(String umid, int channel, SetNetworkCloudContent content, SimpleLoadListener listener) {
        // Writes the cloud settings for the channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceNetworkCloudInfo(device, channel, content, listener));
    }

    public void setDeviceNetworkDot1xInfo(String umid, DeviceNetworkDot1xContent info, SimpleLoadListener listener) {
        // Sends back the same content type that getDeviceNetworkDot1xInfo reads.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceNetworkDot1xInfo(device, info, listener));
    }

    public void setDeviceNetworkEmailInfo(String umid, int channel, DeviceNetworkEmailInfoResp.Network info, SimpleLoadListener listener) {
        // Sends back the Network element that getDeviceNetworkEmailInfo reads.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceNetworkEmailInfo(device, channel, info, listener));
    }

    public void setDeviceNetworkHttpsStateInfo(String umid, int channel, SetNetWorkHttpsInfoContent content, SimpleLoadListener listener) {
        // Writes the HTTPS state for the channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceNetworkHttpsStateInfo(device, channel, content, listener));
    }

    public void setDeviceNetworkMqttInfo(String umid, DeviceNetworkMqttInfoResp.Network info, SimpleLoadListener listener) {
        // Sends back the Network element that getDeviceNetworkMqttInfo reads.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceNetworkMqttInfo(device, info, listener));
    }

    public void setDeviceNetworkSipInfo(String umid, SetNetworkSipContent content, SimpleLoadListener listener) {
        // Takes SetNetworkSipContent, not the Network element its getter answers with.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceNetworkSipInfo(device, content, listener));
    }

    public void setDeviceNightVision(String umid, DeviceNightVisionContent visionContent, SimpleLoadListener listener) {
        // Sends back the night-vision content that the getter reads.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceNightVision(device, visionContent, listener));
    }

    public void setDevicePrivacyMode(String umid, DevicePrivacyModeContent modeContent, SimpleLoadListener listener) {
        // Sends back the privacy-mode content that the getter reads.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDevicePrivacyMode(device, modeContent, listener));
    }

    public void setDeviceReboot(String umid, SimpleLoadListener listener) {
        // The method name is setDeviceReboot, but the API call is deviceReboot.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).deviceReboot(device, listener));
    }

    public void setDeviceSmartAreaIntrusion(String umid, int channel, AlarmSmartAreaIntrusionInfoContent info, SimpleLoadListener listener) {
        // Writes the area-intrusion settings for the channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceSmartAreaIntrusion(device, channel, info, listener));
    }

    public void setDeviceSmartAreaLineCrossing(String umid, int channel, AlarmSmartAreaLineCrossingContent info, SimpleLoadListener listener) {
        // Writes the line-crossing settings for the channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceSmartAreaLineCrossing(device, channel, info, listener));
    }

    public void setDeviceSmartAreaRegionEntrance(String umid, int channel, AlarmSmartAreaRegionEntranceInfoContent info, SimpleLoadListener listener) {
        // Writes the region-entrance settings for the channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceSmartAreaRegionEntrance(device, channel, info, listener));
    }

    public void setDeviceSmartAreaRegionExiting(String umid, int channel, AlarmSmartAreaRegionExitInfoContent info, SimpleLoadListener listener) {
        // Writes the region-exit settings for the channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceSmartAreaRegionExiting(device, channel, info, listener));
    }

    public void setDeviceUserAuthInfo(String umid, int channel, SetUserAuthInfoContent content, SimpleLoadListener listener) {
        // Writes user-auth info for the channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceUserAuthInfo(device, channel, content, listener));
    }

    public void setDeviceUserDeleteInfo(String umid, int channel, SetUserDeleteInfoContent content, SimpleLoadListener listener) {
        // Deletes users as named in content.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceUserDeleteInfo(device, channel, content, listener));
    }

    public void setDeviceUserInfo(String umid, int channel, SetUserInfoContent content, SimpleLoadListener listener) {
        // Changes users as named in content.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceUserInfo(device, channel, content, listener));
    }

    public void setDeviceVsuRecordConfigInfo(String umid, int channel, List<QvDeviceRecordConfigInfo> infos, SimpleLoadListener listener) {
        // The overloads differ only in the channel; both send a list.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceVsuRecordConfigInfo(device, channel, infos, listener));
    }

    public void setDeviceVsuRecordConfigInfo(String umid, List<QvDeviceRecordConfigInfo> infos, SimpleLoadListener listener) {
        // The channel is left out of the API call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setDeviceVsuRecordConfigInfo(device, infos, listener));
    }

    public void setF1State(String umid, String password, SimpleLoadListener listener) {
        // The password is forwarded unchanged.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setF1State(device, password, listener));
    }

    public void setHdrConfig(String umid, int state, SimpleLoadListener listener) {
        // state is a bare int, passed through unchanged.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setHdrConfig(device, state, listener));
    }

    public void setHumanDetection(String umid, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        // The config overload goes through the device API.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setHumanDetection(device, alarmConfig, listener));
    }

    /**
     * Switches human detection on or off.
     */
    public void setHumanDetection(String umid, boolean enable, SimpleLoadListener listener) {
        // The boolean overload goes to QvDeviceCore instead, with doRxJavaFunction relaying its
        // Observable to the SimpleLoadListener.
        checkUserAndDevice(umid, listener, (device, user) -> QvOpenComHelper.doRxJavaFunction(listener,
                QvDeviceCore.getInstance().setHumanDetection(device, enable)));
    }

    public void setHumanTrace(String umid, boolean enable, SimpleLoadListener listener) {
        // enable is forwarded as a boolean.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setHumanTrace(device, enable, listener));
    }

    public void setInfraredLight(String umid, int switchTime, SimpleLoadListener listener) {
        // switchTime is forwarded unchanged.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setInfraredLight(device, switchTime, listener));
    }

    public void setIotDeviceCallConfig(String umid, String content, SimpleLoadListener listener) {
        // The content string is forwarded as is, with no parsing here.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setIotDeviceCallConfig(device, content, listener));
    }

    public void setIotSoundLightConfig(String umid, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        // IoT form of setSoundLightConfig.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setIotSoundLightConfig(device, info, listener));
    }

    public void setLightStatus(String umid, int switchTime, SimpleLoadListener listener) {
        // switchTime is forwarded unchanged.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setLightStatus(device, switchTime, listener));
    }

    public void setLockConfigInfo(String umid, List<QvDeviceLockInfo> lockInfo, SimpleLoadListener listener) {
        // The whole list of locks goes to the API in one call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setLockConfigInfo(device, lockInfo, listener));
    }

    public void setMotionDetection(String umid, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        // The config overload makes the only API call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setMotionDetection(device, alarmConfig, listener));
    }

    /**
     * Switches motion detection and sets its sensitivity; siren and light linkage are left as
     * they are.
     */
    public void setMotionDetection(String umid, boolean enable, int sensitivity, SimpleLoadListener listener) {
        // Delegating keeps the user and device check in one place; the nulls fill the config's
        // last two constructor arguments.
        setMotionDetection(umid, new QvAlarmConfig(enable, sensitivity, null, null), listener);
    }

    public void setMoveDetectionInfo(String umid, boolean isEnable, SimpleLoadListener listener) {
        // isEnable is forwarded as a boolean.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setMoveDetectionInfo(device, isEnable, listener));
    }

    public void setNetworkConfig(String umid, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        // setNetworkConfigEx below takes the same arguments but uses another API call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setNetworkConfig(device, info, listener));
    }

    public void setNetWorkMode(String umid, int mode, SimpleLoadListener listener) {
        // mode is forwarded unchanged.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setNetWorkMode(device, mode, listener));
    }

    public void setNetWorkNtpInfo(String umid, int channel, DeviceNetworkNtpResp.Ntp info, SimpleLoadListener listener) {
        // Sends back the Ntp element that getNetWorkNtpInfo reads.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setNetWorkNtpInfo(device, channel, info, listener));
    }

    public void setNetworkConfigEx(String umid, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        // Same arguments as setNetworkConfig, sent through setNetworkConfigEx.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setNetworkConfigEx(device, info, listener));
    }

    public void setNetworkConfiguration(String umid, int index, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        // index comes before info, as in the API call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setNetworkConfiguration(device, index, info, listener));
    }

    public void setNewAlarmOutConfig(String umid, int channel, int isEnableAlarm, int alarmDuration, String roomId, SimpleLoadListener listener) {
        // isEnableAlarm is an int, forwarded with alarmDuration and roomId in that order.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setNewAlarmOutConfig(device, channel, isEnableAlarm, alarmDuration, roomId, listener));
    }

    public void setPIRConfig(String umid, QvDevicePIRConfigInfo info, SimpleLoadListener listener) {
        // Writes the PIR config that getPIRConfig reads.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setPIRConfig(device, info, listener));
    }

    public void setPTZPreset(String umid, String name, SimpleLoadListener listener) {
        // Reports only a code, unlike addPTZPresetEx.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setPTZPreset(device, name, listener));
    }

    public void setPushMessageInfo(String umid, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener) {
        // Writes back the push info type that getPushMessageInfo reads.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setPushMessageInfo(device, info, listener));
    }

    public void setScreenFlipState(String umid, int screenFlipState, SimpleLoadListener listener) {
        // The flip state is a bare int.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setScreenFlipState(device, screenFlipState, listener));
    }

    public void setSmartLightInfo(String umid, List<QvSmartLightInfo> list, SimpleLoadListener listener) {
        // The whole list goes to the API in one call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setSmartLightInfo(device, list, listener));
    }

    public void setSoundLightConfig(String umid, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        // The overloads differ only in the channel.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setSoundLightConfig(device, info, listener));
    }

    public void setSoundLightConfig(String umid, int channel, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        // The channel is passed through as given.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setSoundLightConfig(device, channel, info, listener));
    }

    public void setSubDeviceName(String umid, String deviceKey, String name, SimpleLoadListener listener) {
        // deviceKey and name are forwarded in that order.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setSubDeviceName(device, deviceKey, name, listener));
    }

    public void setSystemConfigDefault(String umid, int channel, SetSystemConfigDefaultContent.System.Config config, SimpleLoadListener listener) {
        // Takes the nested Config element of the request content.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setSystemConfigDefault(device, channel, config, listener));
    }

    public void setSystemConfigFactory(String umid, int channel, SimpleLoadListener listener) {
        // Only the channel is sent.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setSystemConfigFactory(device, channel, listener));
    }

    public void setVideoProgramIot(String umid, VideoProgramContent content, SimpleLoadListener listener) {
        // The content is forwarded unchanged.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setVideoProgramIot(device, content, listener));
    }

    public void setVolumeInfo(String umid, QvDeviceVolumeInfo info, SimpleLoadListener listener) {
        // Writes the volumes that getVolumeInfo reads.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setVolumeInfo(device, info, listener));
    }

    public void setVSUAlarmProgram(String umid, List<QvDeviceVSUAlarmProgramInfo> infos, int nvrChannel, SimpleLoadListener listener) {
        // nvrChannel comes after the list, as in the API call.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setVSUAlarmProgram(device, infos, nvrChannel, listener));
    }

    public void setVSUAlarmProgram(String umid, int deviceId, List<QvDeviceVSUAlarmProgramInfo> infos, int nvrChannel, SimpleLoadListener listener) {
        // This overload adds deviceId before the list.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setVSUAlarmProgram(device, deviceId, infos, nvrChannel, listener));
    }

    public void setVideoConfigurationInfo(String umid, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
        // Takes a single Channel element of the video config.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setVideoConfigurationInfo(device, channel, listener));
    }

    public void setVideoLostOrVideoShelterInfo(String umid, int channel, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        // No mode argument here, unlike the getter.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setVideoLostOrVideoShelterInfo(device, channel, info, listener));
    }

    public void setVideoProgram(String umid, int channel, List<QvDeviceVideoProgramInfo> infos, SimpleLoadListener listener) {
        // The channel comes before the list of programs.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setVideoProgram(device, channel, infos, listener));
    }

    public void setVideoSwitchState(String umid, int state, SimpleLoadListener listener) {
        // state is a bare int.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setVideoSwitchState(device, state, listener));
    }

    public void setVoiceInfo(String umid, int index, int channel, SimpleLoadListener listener) {
        // index and channel are forwarded in that order.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setVoiceInfo(device, index, channel, listener));
    }

    public void setVsuNetworkAllConfigInfo(String umid, int channel, QvNetworkConfigurationInfo info, SimpleLoadListener listener) {
        // Writes the info that getVsuNetworkAllConfigInfo reads, in a different type.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setVsuNetworkAllConfigInfo(device, channel, info, listener));
    }

    public void setWifiInfo(String umid, String ssid, String password, SimpleLoadListener listener) {
        // ssid and password are forwarded in that order and unchanged.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).setWifiInfo(device, ssid, password, listener));
    }

    public void smartSwitchControl(String umid, QvDeviceSmartSwitchControl smartSwitchControl, SimpleLoadListener listener) {
        // The control object is forwarded unchanged.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).smartSwitchControl(device, smartSwitchControl, listener));
    }
    /**
     * AES-256 encrypts text with key for the VSU digest auth; null on failure.
     */
    public String sslAes256EncryptForAuthVSU(String key, String text) {
        // The parameters are swapped for the JNI call, which takes text before key, so callers
        // must not assume the same order.
        return QvJniUntil.sslAes256Encrypt(text, key, true);
    }

    public void startUpgrade(String umid, SimpleLoadListener listener) {
        // Starts the upgrade; getUpgradeProcess and getUpgradeStatus follow it.
        checkUserAndDevice(umid, listener, (device, user) -> getDeviceApi(device).startUpgrade(device, listener));
    }

    /**
     * Moves every player of the synchronous playback task to time.
     */
    public int synchronousPlayback(QvDateTime time, boolean isContinuousPlayer) {
        // A direct JNI call with no user or device check; its return code is passed back as is.
        return QvJniFunc.synchronousPlayback(time, isContinuousPlayer);
    }

    public int synchronousPlaybackTaskPause() {
        // Pauses the task; the return value is the JNI code, not mapped.
        return QvJniFunc.synchronousPlaybackTaskPause();
    }

    public int synchronousPlaybackTaskResume() {
        // Resumes the task paused above, returning the JNI code.
        return QvJniFunc.synchronousPlaybackTaskResume();
    }

    /**
     * Sends the phone's clock to the device (the device layer's send/receive time exchange).
     * isDirect tells whether the device is reached directly rather than in local mode; it is only
     * logged.
     */
    public void timeSync(String umid, boolean isDirect, SimpleLoadListener listener) {
        checkUserAndDevice(umid, listener, (device, user) -> {
            // The log line is written only after the checks pass, so a failed lookup leaves no
            // timeSync entry.
            LogUtil.i("timeSync " + umid + ", isDirect = " + isDirect);
            // Goes to QvDeviceCore, and doRxJavaFunction relays its Observable's outcome to the
            // listener.
            QvOpenComHelper.doRxJavaFunction(listener, QvDeviceCore.getInstance().setDebugSyncTime(device));
        });
    }

}
