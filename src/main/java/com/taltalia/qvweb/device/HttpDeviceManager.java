package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmVideoLostVResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceScreenFlipState;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoSwitchState;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.List;

/**
 * Every public call follows the same chain: resolve the device API with
 * RetrofitUtil.getDeviceApi(qvDevice), send the request, then map the response. Overloads taking a
 * timeout differ only in passing it to the request step. An error at any stage ends the chain and
 * skips the later steps.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Private, so instances can only be created from within this class.
     */
    private HttpDeviceManager() {
    }

    /**
     * 设置设备时区
     */
    public Observable<Integer> setTimeZone(QvDevice qvDevice, String login_id, String timeZone) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setTimeZone$83(qvDevice, login_id, timeZone, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 获取视频信号开关状态
     */
    public Observable<QvDeviceVideoSwitchState> getVideoSwitchState(QvDevice qvDevice) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getVideoSwitchState$8(qvDevice, api))
                .flatMap(res -> _lambda$getVideoSwitchState$10(res));
    }

    /**
     * videoState: video_on视频开，video_off关
     */
    private int getVideoSwitchState(String videoState) {
        // Only "video_on" gives 1; "video_off" and any other string give 0, so an unknown state
        // reads as off. A null argument makes the String switch throw NullPointerException.
        switch (videoState) {
            case "video_on":
                return 1;
            case "video_off":
                return 0;
            default:
                break;
        }
        return 0;
    }

    /**
     * 获取屏幕翻转状态
     */
    public Observable<QvDeviceScreenFlipState> getScreenFlipState(QvDevice qvDevice) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getScreenFlipState$3(qvDevice, api))
                .flatMap(res -> _lambda$getScreenFlipState$5(res));
    }

    /**
     * 设置屏幕翻转状态
     */
    public Observable<Integer> setScreenFlipState(QvDevice qvDevice, int state) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setScreenFlipState$6(qvDevice, state, api))
                .flatMap(getComRespFunction());
    }

    /**
     * pictureSwitch: close不翻转，up_down上下翻转
     */
    private int getScreenFlipState(String pictureSwitch) {
        // Only "up_down" gives 1; "close" and any unrecognised value give 0, meaning not flipped.
        // A null argument makes the String switch throw NullPointerException.
        switch (pictureSwitch){
            case "up_down":
                return 1;
            case "close":
                return 0;
            default:
                break;
        }
        return 0;
    }

    /**
     * 修改设备登录密码
     */
    public Observable<Integer> modifyDevOuterAuthCode(QvDevice qvDevice, String login_id, String old_login_password,
                                                      String new_login_password) {
        // Same request as the overload below, without its SDK flag and dev_id steps. It emits an
        // Integer instead of the updated device.
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$modifyDevOuterAuthCode$85(qvDevice, login_id, old_login_password,
                        new_login_password, api))
                .flatMap(resp -> _lambda$modifyDevOuterAuthCode$87(resp));
    }

    /**
     * 修改设备登录密码
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice qvDevice, String login_id, String old_login_password,
                                                       String new_login_password, boolean supportSDK, String dev_id) {
        // Three steps instead of two. First the request, then a step given dev_id and the new
        // password, then a step given the device and the new password again. The result is a
        // QvDevice rather than a status code, and supportSDK only reaches the request step.
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$modifyDevOuterAuthCode$88(qvDevice, login_id, old_login_password,
                        new_login_password, supportSDK, api))
                .flatMap(resp -> _lambda$modifyDevOuterAuthCode$91(qvDevice, dev_id, new_login_password, resp))
                .flatMap(device -> _lambda$modifyDevOuterAuthCode$93(qvDevice, new_login_password, device));
    }

    /**
     * 获取存储信息
     */
    public Observable<QvDeviceStorageInfo> getStorageInfo(QvDevice qvDevice) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getStorageInfo$243(qvDevice, api))
                .flatMap(resp -> _lambda$getStorageInfo$245(resp));
    }

    /**
     * 获取存储信息
     */
    public Observable<QvDeviceStorageInfo> getStorageInfo(QvDevice qvDevice, int timeOut) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getStorageInfo$246(qvDevice, timeOut, api))
                .flatMap(resp -> _lambda$getStorageInfo$248(resp));
    }

    /**
     * 设置VSU录像配置信息
     */
    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice qvDevice, List<QvDeviceRecordConfigInfo> infoList) {
        // The whole list goes out in one request. The response mapping is asked to handle a
        // restart.
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setDeviceVsuRecordConfigInfo$241(qvDevice, infoList, api))
                .flatMap(getComRespFunction(true));

    }

    /**
     * 获取移动侦测信息（普通设备）
     */
    public Observable<QvDeviceMotionDetectionInfo> getMotionDetectionState(QvDevice qvDevice) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getMotionDetectionState$73(qvDevice, api))
                .flatMap(resp -> _lambda$getMotionDetectionState$75(resp));
    }

    /**
     * 设置移动侦测（普通设备）
     */
    public Observable<Integer> setMotionDetectionSensitivity(QvDevice qvDevice, int videoState, boolean on, int sensitivity) {
        // videoState, on and sensitivity all go into one request. The result is only the status
        // from the common response mapping, without restart handling.
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setMotionDetectionSensitivity$78(qvDevice, videoState, on, sensitivity, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 获取移动侦测信息
     */
    public Observable<Integer> getMotionDetectionState(QvDevice qvDevice, int videoState, boolean on) {
        // Like the setters, this ends in the common response mapping and emits an Integer, not a
        // QvDeviceMotionDetectionInfo.
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getMotionDetectionState$76(qvDevice, videoState, on, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置VSU侦测类型布防
     */
    public Observable<Integer> setVSUAlarmMotiondetectionSchedule(QvDevice qvDevice, List<QvDeviceVSUAlarmProgramInfo> vSUAlarmProgramInfoList, int videoState) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setVSUAlarmMotiondetectionSchedule$134(qvDevice, vSUAlarmProgramInfoList, videoState, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 获取设备系统音量
     */
    public Observable<Integer> getSystemAudioAbility(QvDevice qvDevice) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getSystemAudioAbility$254(qvDevice, api))
                .flatMap(resp -> _lambda$getSystemAudioAbility$256(resp));
    }

    /**
     * 获取设备系统音量
     */
    public Observable<Integer> getSystemAudioAbility(QvDevice qvDevice, int timeout) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getSystemAudioAbility$257(qvDevice, timeout, api))
                .flatMap(resp -> _lambda$getSystemAudioAbility$259(resp));
    }

    /**
     * 设置视频配置信息
     */
    public Observable<Integer> setVideoConfigInfo(QvDevice qvDevice, QvVideoConfigInfo.Channel videoConfigInfo) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setVideoConfigInfo$252(qvDevice, videoConfigInfo, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 获取通道帧率信息
     */
    public Observable<QvChannelFpsInfo> getVideoConfigFpsInfo(QvDevice qvDevice, QvChannelFpsInfo.Content content) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getVideoConfigFpsInfo$284(qvDevice, content, api))
                .flatMap(resp -> _lambda$getVideoConfigFpsInfo$286(resp));
    }

    /**
     * 获取通道帧率信息
     */
    public Observable<QvChannelFpsInfo> getVideoConfigFpsInfo(QvDevice qvDevice, int timeOut, QvChannelFpsInfo.Content content) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getVideoConfigFpsInfo$287(qvDevice, timeOut, content, api))
                .flatMap(resp -> _lambda$getVideoConfigFpsInfo$289(resp));
    }

    /**
     * 设置视频丢失或视频遮挡配置
     */
    public Observable<Integer> setVideoLostOrVideoShelterConfigInfo(QvDevice qvDevice, int open, QvAlarmVideoLostInfo videoLostInfo) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setVideoLostOrVideoShelterConfigInfo$266(qvDevice, open, videoLostInfo, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * Turns a video-lost response into exactly one terminal outcome: an error code through
     * EmitterUtils.onError, or one QvAlarmVideoLostVInfo followed by onComplete. The body is read
     * without a null check, so resp must carry one.
     */
    private void dealGetAlarmVideoLostVResp(ObservableEmitter<QvAlarmVideoLostVInfo> emitter, GetAlarmVideoLostVResp resp) {
        GetAlarmVideoLostVResp.Body body = resp.getBody();
        int error = body.getError();
        // Zero means success and is kept as is; only a non-zero device code is passed through
        // QvNetDeviceCoreHelper.convertCgiError.
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }

        // This check runs after the conversion and overwrites its result. A body without content
        // or channel always reports -7, even when the device also sent its own error code.
        if ((body.getContent() == null) || (body.getContent().getChannel() == null)) {
            error = -7; //CGI解析错误(server返回数据结构的错误)
        }

        // Conversion only happens on this branch, so convertToQvAlarmVideoLostVInfo can rely on
        // content and channel being non-null.
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            QvAlarmVideoLostVInfo info = resp.convertToQvAlarmVideoLostVInfo();
            emitter.onNext(info);
            emitter.onComplete();
        }
    }

    /**
     * 获取设备常规设置信息
     */
    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice qvDevice, int timeOut) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getDeviceGeneralSettingInfo$215(qvDevice, timeOut, api))
                .flatMap(resp -> _lambda$getDeviceGeneralSettingInfo$217(resp));
    }

    /**
     * 获取设备常规设置信息
     */
    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice qvDevice) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getDeviceGeneralSettingInfo$212(qvDevice, api))
                .flatMap(resp -> _lambda$getDeviceGeneralSettingInfo$214(resp));
    }

    /**
     * Saves general settings; the response mapping is asked to handle a restart.
     */
    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice qvDevice, QvDeviceGeneralSettingInfo info) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setDeviceGeneralSettingInfo$218(qvDevice, info, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice qvDevice, int timeout, QvDeviceGeneralSettingInfo info) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setDeviceGeneralSettingInfo$219(qvDevice, timeout, info, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 获取设备最新版本信息
     */
    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice qvDevice) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getDeviceLatestVersion$57(qvDevice, api))
                .flatMap(resp -> _lambda$getDeviceLatestVersion$59(resp));
    }

    /**
     * Same as the overload above, with a request timeout.
     */
    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice qvDevice, int timeOut) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getDeviceLatestVersion$66(qvDevice, timeOut, api))
                .flatMap(resp -> _lambda$getDeviceLatestVersion$68(resp));
    }

    /**
     * 获取升级状态信息
     */
    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice qvDevice) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getDeviceUpgradeStatus$54(qvDevice, api))
                .flatMap(resp -> _lambda$getDeviceUpgradeStatus$56(resp));
    }

    /**
     * Same as the overload above, with a request timeout.
     */
    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice qvDevice, int timeOut) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getDeviceUpgradeStatus$63(qvDevice, timeOut, api))
                .flatMap(resp -> _lambda$getDeviceUpgradeStatus$65(resp));
    }

    /**
     * 获取升级进度信息
     */
    public Observable<Integer> getDeviceUpgradeProcess(QvDevice qvDevice) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getDeviceUpgradeProcess$60(qvDevice, api))
                .flatMap(resp -> _lambda$getDeviceUpgradeProcess$62(resp));
    }

    /**
     * Same as the overload above, with a request timeout.
     */
    public Observable<Integer> getDeviceUpgradeProcess(QvDevice qvDevice, int timeOut) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getDeviceUpgradeProcess$69(qvDevice, timeOut, api))
                .flatMap(resp -> _lambda$getDeviceUpgradeProcess$71(resp));
    }

    /**
     * 获取设备网络配置
     */
    public Observable<List<QvDevice>> getDeviceNetworkConfigEx(QvDevice qvDevice, String login_id) {
        // login_id is needed twice: once for the request and again when the response is turned
        // into the device list.
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getDeviceNetworkConfigEx$160(qvDevice, login_id, api))
                .flatMap(resp -> _lambda$getDeviceNetworkConfigEx$162(login_id, resp));
    }

    /**
     * 获取设备网络配置
     */
    public Observable<List<QvDevice>> getDeviceNetworkConfigEx(QvDevice qvDevice, String login_id, int timeOut) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getDeviceNetworkConfigEx$163(qvDevice, login_id, timeOut, api))
                .flatMap(resp -> _lambda$getDeviceNetworkConfigEx$165(login_id, resp));
    }

    /**
     * 设置设备网络配置
     */
    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice qvDevice, int typeToShow) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setDeviceNetworkConfiguration$155(qvDevice, typeToShow, api))
                .flatMap(getComRespFunction());
    }

    /**
     * Same as the overload above, with a request timeout. Both overloads skip restart handling.
     */
    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice qvDevice, int timeOut, int typeToShow) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setDeviceNetworkConfiguration$156(qvDevice, timeOut, typeToShow, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 获取设备各项报警事件列表
     */
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice qvDevice) {
        // The alarm event list is built from the ability info. It therefore costs a full ability
        // request and fails whenever that request fails.
        return getNewSystemAbilityInfo(qvDevice)
                .flatMap(info -> _lambda$getDeviceAlarmEventList$221(info));
    }

    /**
     * 获取设备各项报警事件列表
     */
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice qvDevice, int timeout) {
        return getNewSystemAbilityInfo(qvDevice, timeout)
                .flatMap(info -> _lambda$getDeviceAlarmEventList$223(info));
    }

    /**
     * Same as passing false. Setters that use this overload, such as setTimeZone and
     * setHumanDetection, never ask for restart handling. Those that save VSU, video, alarm input,
     * motion, general or fill light settings pass true.
     */
    private Function<ComRes, ObservableSource<Integer>> getComRespFunction() {
        return getComRespFunction(false);
    }

    /**
     * 获取设备配置新系统能力集
     */
    public Observable<QvDeviceAbilityInfo> getNewSystemAbilityInfo(QvDevice qvDevice) {
        // qvDevice is also handed to the response step, so the ability result is mapped together
        // with the device it was requested for.
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getNewSystemAbilityInfo$34(qvDevice, api))
                .flatMap(resp -> _lambda$getNewSystemAbilityInfo$36(qvDevice, resp));
    }

    public Observable<QvDeviceAbilityInfo> getNewSystemAbilityInfo(QvDevice qvDevice, int timeout) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getNewSystemAbilityInfo$37(qvDevice, timeout, api))
                .flatMap(resp -> _lambda$getNewSystemAbilityInfo$39(qvDevice, resp));
    }

    /**
     * 设置人形侦测
     */
    public Observable<Integer> setHumanDetection(QvDevice qvDevice, boolean secure) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setHumanDetection$189(qvDevice, secure, api))
                .flatMap(getComRespFunction());
    }

    /**
     * Each call builds a new Function that captures isHandleRestart. It hands that flag, with each
     * ComRes, to _lambda$getComRespFunction$428. Every setter in this class ends its chain with
     * one of these.
     */
    private Function<ComRes, ObservableSource<Integer>> getComRespFunction(boolean isHandleRestart) {
        return res -> _lambda$getComRespFunction$428(isHandleRestart, res);
    }

    /**
     * 获取语音报警信息
     */
    public Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(QvDevice qvDevice, QvAlarmVoiceInfo alarmVoiceInfo) {
        // No mapping step follows the request. The response object reaches the caller as emitted,
        // with no error-code conversion done in this class.
        return RetrofitUtil.getDeviceApi(qvDevice).flatMap(api -> _lambda$getAlarmVoiceFile$309(qvDevice, alarmVoiceInfo, api));
    }

    /**
     * 获取语音报警信息
     */
    public Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(QvDevice qvDevice, int timeOut, QvAlarmVoiceInfo alarmVoiceInfo) {
        return RetrofitUtil.getDeviceApi(qvDevice).flatMap(api -> _lambda$getAlarmVoiceFile$310(qvDevice, timeOut, alarmVoiceInfo, api));
    }

    /**
     * 修改语音报警信息
     */
    public Observable<Integer> setAlarmVoiceConfig(QvDevice qvDevice, QvAlarmVoiceInfo alarmVoiceInfo) {
        // Uses the common response mapping with restart handling explicitly off, unlike the alarm
        // input and motion setters.
        return RetrofitUtil.getDeviceApi(qvDevice).flatMap(api -> _lambda$setAlarmVoiceConfig$307(qvDevice, alarmVoiceInfo, api)).flatMap(getComRespFunction(false));
    }

    /**
     * 修改语音报警信息
     */
    public Observable<Integer> setAlarmVoiceConfig(QvDevice qvDevice, int timeOut, QvAlarmVoiceInfo alarmVoiceInfo) {
        return RetrofitUtil.getDeviceApi(qvDevice).flatMap(api -> _lambda$setAlarmVoiceConfig$308(qvDevice, timeOut, alarmVoiceInfo, api)).flatMap(getComRespFunction(false));
    }

    /**
     * 获取Audio format信息
     */
    public Observable<DeviceSystemAudioResp> getDeviceAbility(QvDevice qvDevice) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getDeviceAbility$260(qvDevice, api))
                .flatMap(resp -> _lambda$getDeviceAbility$262(resp));
    }

    /**
     * 获取Audio format信息
     */
    public Observable<DeviceSystemAudioResp> getDeviceAbility(QvDevice qvDevice, int timeOut) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getDeviceAbility$263(qvDevice, timeOut, api))
                .flatMap(resp -> _lambda$getDeviceAbility$265(resp));
    }

    /**
     * 修改Audio format信息
     */
    public Observable<Integer> setAudioCodecInfo(QvDevice qvDevice, SetAudioCodecInfoContent content) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setAudioCodecInfo$314(qvDevice, content, api))
                .flatMap(getComRespFunction(false));
    }

    /**
     * 修改Audio format信息
     */
    public Observable<Integer> setAudioCodecInfo(QvDevice qvDevice, int timeOut, SetAudioCodecInfoContent content) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setAudioCodecInfo$315(qvDevice, timeOut, content, api))
                .flatMap(getComRespFunction(false));
    }

    /**
     * 获取声光报警配置信息
     */
    public Observable<QvDeviceSoundLightControlInfo> getSoundLightConfig(QvDevice qvDevice, int id) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getSoundLightConfig$293(qvDevice, id, api))
                .flatMap(resp -> _lambda$getSoundLightConfig$295(resp));
    }

    /**
     * 获取声光报警配置信息
     */
    public Observable<QvDeviceSoundLightControlInfo> getSoundLightConfig(QvDevice qvDevice, int id, int timeOut) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$getSoundLightConfig$296(qvDevice, id, timeOut, api))
                .flatMap(resp -> _lambda$getSoundLightConfig$298(resp));
    }

    /**
     * 设置声光报警控制信息
     */
    public Observable<Integer> setSoundLightConfig(QvDevice qvDevice, QvDeviceSoundLightControlInfo info) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setSoundLightConfig$299(qvDevice, info, api))
                .flatMap(getComRespFunction(false));
    }

    /**
     * Requests alarm channel information and maps the response to QvAlarmChannelInfo. The timeout
     * overload below differs only in the request step.
     */
    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice qvDevice) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getAlarmChannel$127(qvDevice, deviceApi))
                .flatMap(resp -> _lambda$getAlarmChannel$129(resp));
    }

    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice qvDevice, int timeOut) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$getAlarmChannel$130(qvDevice, timeOut, deviceApi))
                .flatMap(resp -> _lambda$getAlarmChannel$132(resp));
    }

    public Observable<Integer> setAlarmInputConfigInfo(QvDevice qvDevice, QvAlarmInputInfo alarmInputInfo) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setAlarmInputConfigInfo$276(qvDevice, alarmInputInfo, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmInputConfigInfo(QvDevice qvDevice, int timeOut, QvAlarmInputInfo alarmInputInfo) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setAlarmInputConfigInfo$277(qvDevice, timeOut, alarmInputInfo, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmMotionDetectionV(QvDevice qvDevice, QvAlarmMotionDetectionVInfo alarmVInfo) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setAlarmMotionDetectionV$230(qvDevice, alarmVInfo, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmMotionDetectionV(QvDevice qvDevice, int timeOut, QvAlarmMotionDetectionVInfo alarmVInfo) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setAlarmMotionDetectionV$231(qvDevice, timeOut, alarmVInfo, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * Fill light changes ask the response mapping to handle a restart, as do the other
     * configuration setters passing true.
     */
    public Observable<Integer> setDeviceFillLightModeState(QvDevice qvDevice, DeviceFillLightModeRequest request) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setDeviceFillLightModeState$326(qvDevice, request, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setDeviceFillLightModeState(QvDevice qvDevice, int timeOut, DeviceFillLightModeRequest request) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> _lambda$setDeviceFillLightModeState$327(qvDevice, timeOut, request, api))
                .flatMap(getComRespFunction(true));
    }
}
