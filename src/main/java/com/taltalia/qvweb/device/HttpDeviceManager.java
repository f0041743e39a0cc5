package com.taltalia.qvweb.device;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKStatus;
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
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.DeviceRecordDay;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmAreaintrusionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmLinecrossingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionentranceHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionexitingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import java.util.ArrayList;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.DeletePTZPresetContent;
import com.taltalia.qvweb.device.bean.respond.GetAlarmChannelResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAlarmAbilityByCgiResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmVoiceConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import okhttp3.ResponseBody;
import org.simpleframework.xml.core.Persister;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetCryingDetectionResp;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeVersionResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceQrCodeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSecureAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaLineCrossingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaRegionEntranceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaRegionExitInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceTimeTileResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeStatusResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceSecretResp;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.bean.respond.DeviceFpsResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetHumanDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetHumantraceInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIpcNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsRangeResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import java.util.Objects;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetMotionDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetMoveDetectionInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.PanTiltControlStateResp;
import com.taltalia.qvweb.device.bean.respond.RecordSessionRes;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.bean.respond.GetDeviceStorageResp;
import com.taltalia.qvweb.device.bean.respond.GetSmartLightInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetTimeZoneResp;
import com.taltalia.qvweb.device.bean.respond.ScreenFlipStateGetRes;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetWifiListResp;
import com.taltalia.qvweb.device.bean.respond.ModifyDevOuterAuthCodeResp;
import com.taltalia.qvweb.device.bean.respond.VideoSwitchStateRes;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetCryingDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetFpsContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetPositionContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.SetTfCardFormatResp;
import com.taltalia.qvweb.device.bean.respond.SetWifiInfoResp;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.io.IOException;
import java.util.Collections;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import java.util.Locale;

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
                .flatMap(api -> getDeviceGeneralSettingInfoRequest(qvDevice, timeOut, api))
                .flatMap(resp -> getDeviceGeneralSettingInfoWithIndexSource(resp));
    }

    /**
     * 获取设备常规设置信息
     */
    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice qvDevice) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> getDeviceGeneralSettingInfoRequest(qvDevice, api))
                .flatMap(resp -> getDeviceGeneralSettingInfoSource(resp));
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
                .flatMap(api -> getDeviceLatestVersionRequest(qvDevice, api))
                .flatMap(resp -> getDeviceLatestVersionSource(resp));
    }

    /**
     * Same as the overload above, with a request timeout.
     */
    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice qvDevice, int timeOut) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> getDeviceLatestVersionRequest(qvDevice, timeOut, api))
                .flatMap(resp -> getDeviceLatestVersionWithIndexSource(resp));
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
                .flatMap(api -> getDeviceNetworkConfigExRequest(qvDevice, login_id, api))
                .flatMap(resp -> getDeviceNetworkConfigExSource(login_id, resp));
    }

    /**
     * 获取设备网络配置
     */
    public Observable<List<QvDevice>> getDeviceNetworkConfigEx(QvDevice qvDevice, String login_id, int timeOut) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> getDeviceNetworkConfigExRequest(qvDevice, login_id, timeOut, api))
                .flatMap(resp -> getDeviceNetworkConfigExWithIndexSource(login_id, resp));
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
                .flatMap(api -> setDeviceNetworkConfigurationRequest(qvDevice, timeOut, typeToShow, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 获取设备各项报警事件列表
     */
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice qvDevice) {
        // The alarm event list is built from the ability info. It therefore costs a full ability
        // request and fails whenever that request fails.
        return getNewSystemAbilityInfo(qvDevice)
                .flatMap(info -> getDeviceAlarmEventListSource(info));
    }

    /**
     * 获取设备各项报警事件列表
     */
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice qvDevice, int timeout) {
        return getNewSystemAbilityInfo(qvDevice, timeout)
                .flatMap(info -> getDeviceAlarmEventListWithIndexSource(info));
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
     * ComRes, to getComRespFunctionSource. Every setter in this class ends its chain with
     * one of these.
     */
    private Function<ComRes, ObservableSource<Integer>> getComRespFunction(boolean isHandleRestart) {
        return res -> getComRespFunctionSource(isHandleRestart, res);
    }

    /**
     * 获取语音报警信息
     */
    public Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(QvDevice qvDevice, QvAlarmVoiceInfo alarmVoiceInfo) {
        // No mapping step follows the request. The response object reaches the caller as emitted,
        // with no error-code conversion done in this class.
        return RetrofitUtil.getDeviceApi(qvDevice).flatMap(api -> getAlarmVoiceFileRequest(qvDevice, alarmVoiceInfo, api));
    }

    /**
     * 获取语音报警信息
     */
    public Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(QvDevice qvDevice, int timeOut, QvAlarmVoiceInfo alarmVoiceInfo) {
        return RetrofitUtil.getDeviceApi(qvDevice).flatMap(api -> getAlarmVoiceFileRequest(qvDevice, timeOut, alarmVoiceInfo, api));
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
                .flatMap(api -> getDeviceAbilityRequest(qvDevice, api))
                .flatMap(resp -> getDeviceAbilitySource(resp));
    }

    /**
     * 获取Audio format信息
     */
    public Observable<DeviceSystemAudioResp> getDeviceAbility(QvDevice qvDevice, int timeOut) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(api -> getDeviceAbilityRequest(qvDevice, timeOut, api))
                .flatMap(resp -> getDeviceAbilityWithIndexSource(resp));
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

    /**
     * 设置设备时区
     * @param device
     * @param dstset
     * @return
     */
    public Observable<Integer> setTimeZone(QvDevice device, SetTimeZoneContent.Dstset dstset) {
        // Each setter first resolves the API for this device and only then sends the request. The
        // device's reply is reduced to an Integer result by getComRespFunction, and a failure in
        // either step ends the stream with an error.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setTimeZone$84(device, dstset, deviceApi);
                })
                .flatMap(getComRespFunction());
    }

    /**
     * 设置屏幕翻转状态
     * @param device
     * @param displayid
     * @param flipstate
     * @return
     */
    public Observable<Integer> setScreenFlipState(QvDevice device, int displayid, int flipstate) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setScreenFlipState$7(device, displayid, flipstate, deviceApi);
                })
                .flatMap(getComRespFunction());
    }

    /**
     * Emits either one error, or exactly one item followed by completion, never both. The other
     * handlers below follow the same rule.
     */
    private void dealGetAlarmVideoLostVResp(ObservableEmitter<AlarmEventhandlerContent> emitter,
                                            GetAlarmMotionDetectionHandlerResp alarmMotionDetectionHandlerResp) {
        GetAlarmMotionDetectionHandlerResp.Body body = alarmMotionDetectionHandlerResp.getBody();
        int error = body.getError();
        // A non-zero device error is mapped to the app's code first. The content check below
        // overwrites it with -7, so a failed reply that also lacks content reports -7 rather than
        // the mapped code.
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        // -7 is the code used throughout this class when the reply is missing the part it must
        // carry.
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(alarmMotionDetectionHandlerResp.convertToQvAlarmAlarmEventhandlerContentInfo());
            emitter.onComplete();
        }
    }

    private void dealGetAlarmMotionDetectionVResp(ObservableEmitter<QvAlarmMotionDetectionVInfo> emitter,
                                                  GetAlarmMotionDetectionVResp alarmMotionDetectionVResp) {
        GetAlarmMotionDetectionVResp.Body body = alarmMotionDetectionVResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(alarmMotionDetectionVResp.convertToQvAlarmMotionDetectionVInfo());
            emitter.onComplete();
        }
    }

    private void dealGetFishEyeAlarmMotionDetectionVResp(ObservableEmitter<QvAlarmMotionDetectionVInfo> emitter,
                                                  GetFishEyeAlarmMotionDetectionVResp getFishEyeAlarmMotionDetectionVResp) {
        GetFishEyeAlarmMotionDetectionVResp.Body body = getFishEyeAlarmMotionDetectionVResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(getFishEyeAlarmMotionDetectionVResp.convertToQvAlarmMotionDetectionVInfo());
            emitter.onComplete();
        }
    }

    public Observable<Integer> setSoundLightConfig(QvDevice device, int ch,QvDeviceSoundLightControlInfo controlInfo){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setSoundLightConfig$300(device, ch, controlInfo, deviceApi);
                })
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setHumanDetection(QvDevice device, QvAlarmConfig qvAlarmConfig){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setHumanDetection$190(device, qvAlarmConfig, deviceApi);
                })
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setMotionDetectionSensitivity(QvDevice device, QvAlarmConfig qvAlarmConfig){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setMotionDetectionSensitivity$79(device, qvAlarmConfig, deviceApi);
                })
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setVSUAlarmMotiondetectionSchedule(QvDevice device, int ch,
                                                                  List<QvDeviceVSUAlarmProgramInfo> programInfoList, int type){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setVSUAlarmMotiondetectionSchedule$135(device, ch, programInfoList, type, deviceApi);
                })
                .flatMap(getComRespFunction(true));
    }

    /**
     * Builds a QvSystemInfo from the system info block. Fields the device leaves out stay at
     * QvSystemInfo's own defaults.
     */
    private void dealGetDeviceSystemInfo(ObservableEmitter<QvSystemInfo> emitter, DeviceSystemInfoResp deviceSystemInfoResp) {
        DeviceSystemInfoResp.Body body = deviceSystemInfoResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        // All three levels must be present. A reply with an empty content section fails with -7
        // even when the device error was 0.
        if (body.getContent() == null||body.getContent().getSystem() == null||body.getContent().getSystem().getInfo() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            QvSystemInfo qvSystemInfo = new QvSystemInfo();
            DeviceSystemInfoResp.Info info = body.getContent().getSystem().getInfo();
            qvSystemInfo.setMac(info.getMac());
            // The counts are boxed and optional, so they are copied only when present. Mac,
            // version, release date and model are copied even when null.
            if (info.getChannelNum() != null) qvSystemInfo.setChannelNum(info.getChannelNum());
            if (info.getAnalogNum() != null) qvSystemInfo.setAnalogNum(info.getAnalogNum());
            if (info.getDigitalNum() != null) qvSystemInfo.setDigitalNum(info.getDigitalNum());
            qvSystemInfo.setVersion(info.getVersion());
            qvSystemInfo.setReleaseDate(info.getReleaseDate());
            qvSystemInfo.setModel(info.getModel());
            // The port field is read as "in:out", e.g. "4:1" gives 4 alarm inputs and 1 output.
            // "4" has no ':' and is skipped. "4:" also fails the length check, because
            // String.split drops trailing empty parts and returns one element. "1:2:3" has three
            // parts and is skipped too.
            if (info.getAlarmPort() != null && info.getAlarmPort().contains(":")) {
                String[] split = info.getAlarmPort().split(":");
                if (split.length == 2) {
                    qvSystemInfo.setAlarmInPortNum(Integer.parseInt(split[0]));
                    qvSystemInfo.setAlarmOutPortNum(Integer.parseInt(split[1]));
                }
            }
            // Same "in:out" rule as the alarm ports, e.g. "1:1" gives one audio input and one
            // output.
            if (info.getAudioPort() != null && info.getAudioPort().contains(":")) {
                String[] split = info.getAudioPort().split(":");
                if (split.length == 2) {
                    qvSystemInfo.setAudioInPortNum(Integer.parseInt(split[0]));
                    qvSystemInfo.setAudioOutPortNum(Integer.parseInt(split[1]));
                }
            }
            emitter.onNext(qvSystemInfo);
            emitter.onComplete();
        }
    }

    private void dealGetDeviceRecordDay(ObservableEmitter<String> emitter, DeviceRecordDay deviceRecordDay) {
        DeviceRecordDay.Body body = deviceRecordDay.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null
                ||body.getContent().getRecord() == null
                ||body.getContent().getRecord().getDaymask() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            // The day mask is passed on as the raw string the device sent, without parsing.
            emitter.onNext(body.getContent().getRecord().getDaymask());
            emitter.onComplete();
        }
    }

    private void dealGetAlarmAreaintrusionHandler(ObservableEmitter<AlarmEventhandlerContent> emitter,
                                                  GetAlarmAreaintrusionHandlerResp getAlarmIllegalIntrusionHandlerResp) {
        GetAlarmAreaintrusionHandlerResp.Body body = getAlarmIllegalIntrusionHandlerResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(getAlarmIllegalIntrusionHandlerResp.convertToQvAlarmAlarmEventhandlerContentInfo());
            emitter.onComplete();
        }
    }

    private void dealGetAlarmLinecrossingHandler(ObservableEmitter<AlarmEventhandlerContent> emitter,
                                                 GetAlarmLinecrossingHandlerResp getAlarmLinecrossingHandlerResp) {
        GetAlarmLinecrossingHandlerResp.Body body = getAlarmLinecrossingHandlerResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(getAlarmLinecrossingHandlerResp.convertToQvAlarmAlarmEventhandlerContentInfo());
            emitter.onComplete();
        }
    }

    private void dealGetAlarmRegionentranceHandler(ObservableEmitter<AlarmEventhandlerContent> emitter,
                                                   GetAlarmRegionentranceHandlerResp getAlarmRegionentranceHandlerResp) {
        GetAlarmRegionentranceHandlerResp.Body body = getAlarmRegionentranceHandlerResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(getAlarmRegionentranceHandlerResp.convertToQvAlarmAlarmEventhandlerContentInfo());
            emitter.onComplete();
        }
    }

    private void dealGetAlarmRegionexitingHandler(ObservableEmitter<AlarmEventhandlerContent> emitter,
                                                  GetAlarmRegionexitingHandlerResp getAlarmRegionexitingHandlerResp) {
        GetAlarmRegionexitingHandlerResp.Body body = getAlarmRegionexitingHandlerResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(getAlarmRegionexitingHandlerResp.convertToQvAlarmAlarmEventhandlerContentInfo());
            emitter.onComplete();
        }
    }

    /**
     * Shares its validation with the QR code handler below. Only the emitted field differs: this
     * one emits cloudid.
     */
    private void dealGetDeviceCloudNetWorkCloud(ObservableEmitter<String> emitter,
                                                DeviceNetworkCloud deviceNetworkCloud) {
        DeviceNetworkCloud.Body body = deviceNetworkCloud.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null
                ||body.getContent().getNetwork() == null
                ||body.getContent().getNetwork().getCloud() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(body.getContent().getNetwork().getCloud().getCloudid());
            emitter.onComplete();
        }
    }

    private void dealGetDeviceCloudNetWorkCloudqrcode(ObservableEmitter<String> emitter,
                                                DeviceNetworkCloud deviceNetworkCloud) {
        DeviceNetworkCloud.Body body = deviceNetworkCloud.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null
                ||body.getContent().getNetwork() == null
                ||body.getContent().getNetwork().getCloud() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            // Same checks as the cloud id handler, but emits the QR code field.
            emitter.onNext(body.getContent().getNetwork().getCloud().getCloudqrcode());
            emitter.onComplete();
        }
    }

    /**
     * 处理NTP时间配置的返回
     */
    private void dealGetNetWorkNtpInfoResp(ObservableEmitter<DeviceNetworkNtpResp.Ntp> emitter,
                                           DeviceNetworkNtpResp deviceNetworkNtpResp,
                                           QvDevice device) {
        DeviceNetworkNtpResp.Body body = deviceNetworkNtpResp.getBody();
        int error = body.getError();
        // Unlike the other handlers, a device error returns here with its mapped code. The -7
        // check below therefore only runs for replies whose error was 0.
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            EmitterUtils.onError(emitter, error);
            return;
        }
        if (body.getContent() == null||body.getContent().getNetwork() == null||body.getContent().getNetwork().getNtp() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(body.getContent().getNetwork().getNtp());
            emitter.onComplete();
        }
    }

    /**
     * Runs three steps in order, each starting only after the previous one emits. The same
     * timestamp is passed to all three, and devInnerAuthCode reaches only the second step.
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice qvDevice,String devOuterAuthCode,String tid, String timestamp, boolean tidlogin, String devInnerAuthCode, int policyFititemVersion) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> {
                    return _lambda$modifyDevOuterAuthCode$94(qvDevice, devOuterAuthCode, tid, timestamp, tidlogin, policyFititemVersion, deviceApi);
                })
                .flatMap(modifyDevOuterAuthCodeResp -> _lambda$modifyDevOuterAuthCode$97(qvDevice, devInnerAuthCode, timestamp, modifyDevOuterAuthCodeResp))
                .flatMap(qvDevice2 -> _lambda$modifyDevOuterAuthCode$99(qvDevice, timestamp, qvDevice2));
    }

    /**
     * Unlike the overload above, devInnerAuthCode goes to the first step, while
     * newDevOuterAuthCode goes to the second. The timestamp is again shared by all three steps.
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice qvDevice,String devOuterAuthCode,String tid, String timestamp, boolean tidlogin, String newDevOuterAuthCode, String devInnerAuthCode, int policyFititemVersion) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$modifyDevOuterAuthCode$100(qvDevice, devOuterAuthCode, tid, timestamp, tidlogin, devInnerAuthCode, policyFititemVersion, deviceApi))
                .flatMap(modifyDevOuterAuthCodeResp -> _lambda$modifyDevOuterAuthCode$103(qvDevice, newDevOuterAuthCode, timestamp, modifyDevOuterAuthCodeResp))
                .flatMap(qvDevice2 -> _lambda$modifyDevOuterAuthCode$105(qvDevice, timestamp, qvDevice2));
    }

    /**
     * 设备录像配置
     */
    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, int type, List<QvDeviceRecordConfigInfo> deviceRecordConfigList) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setDeviceVsuRecordConfigInfo$242(device, type, deviceRecordConfigList, deviceApi);
                })
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoConfigInfo(QvDevice device, int ch,QvVideoConfigInfo.Channel channel){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setVideoConfigInfo$253(device, ch, channel, deviceApi);
                })
                .flatMap(getComRespFunction(true));
    }


    public Observable<Integer> setVideoLostOrVideoShelterConfigInfo(QvDevice device, int ch, int encryptioncode, QvAlarmVideoLostInfo motionDetectionV){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setVideoLostOrVideoShelterConfigInfo$267(device, ch, encryptioncode, motionDetectionV, deviceApi);
                })
                .flatMap(getComRespFunction(true));
    }

    /**
     * Fills the passed channel in place and returns that same channel. The stream's video format
     * must be non-null because it is dereferenced without a check. Audio format and H264plus may
     * be absent.
     */
    private QvVideoConfigInfo.Channel configStream(GetVideoConfigResp.Stream stream, QvVideoConfigInfo.Channel channel) {
        GetVideoConfigResp.BaseConfigRespStream baseConfigRespStream=new GetVideoConfigResp.BaseConfigRespStream();

        baseConfigRespStream.setStream(stream);

        // The casts need getStream() to hand back a GetVideoConfigResp.Stream, as the one set just
        // above is.
        GetVideoConfigResp.VideoFormat videoFormat=((GetVideoConfigResp.Stream)baseConfigRespStream.getStream()).getVideoformat();
        GetVideoConfigResp.AudioFormat audioFormat=((GetVideoConfigResp.Stream)baseConfigRespStream.getStream()).getAudioformat();
        GetVideoConfigResp.H264plus h264plus=((GetVideoConfigResp.Stream)baseConfigRespStream.getStream()).getH264plus();

        QvVideoConfigInfo.Stream qvStream = new QvVideoConfigInfo.Stream();

        // The target slot is chosen by the stream's runtime type. Anything that is not a main, sub
        // or alarm stream, including a plain Stream, lands in the third stream slot.
        if (stream instanceof GetVideoConfigResp.MainStream) {
            // The new stream is attached before it is filled. Because the channel holds this same
            // object, the setters further down still show up in the channel.
            channel.setMainstream(qvStream);
        } else if (stream instanceof GetVideoConfigResp.SubStream) {
            channel.setSubstream(qvStream);
        } else if (stream instanceof GetVideoConfigResp.AlarmStream) {
            channel.setAlarmstream(qvStream);
        } else {
            channel.setThirdstream(qvStream);
        }

        // Each optional sub-setting keeps null when the device omits it, so callers can tell "not
        // reported" from a default value.
        QvVideoConfigInfo.Compression qvCompression = videoFormat.getCompression() == null ? null : new QvVideoConfigInfo.Compression(videoFormat.getCompression().getValue(), videoFormat.getCompression().getSupported());
        QvVideoConfigInfo.EncodingComplexity qvComplexity = videoFormat.getEncodingcomplexity() == null ? null : new QvVideoConfigInfo.EncodingComplexity(videoFormat.getEncodingcomplexity().getValue(), videoFormat.getEncodingcomplexity().getSupported());
        QvVideoConfigInfo.Resolution qvResolution = videoFormat.getResolution() == null ? null : new QvVideoConfigInfo.Resolution(videoFormat.getResolution().getValue(), videoFormat.getResolution().getSupported());
        QvVideoConfigInfo.Fps qvFps = videoFormat.getFps() == null ? null : new QvVideoConfigInfo.Fps(videoFormat.getFps().getValue(), videoFormat.getFps().getRange(),videoFormat.getFps().getMax());
        QvVideoConfigInfo.BitrateControl qvBitrateControl = videoFormat.getBitratecontrol() == null ? null : new QvVideoConfigInfo.BitrateControl(videoFormat.getBitratecontrol().getValue(), videoFormat.getBitratecontrol().getSupported());
        QvVideoConfigInfo.Bitrate qvBitrate = videoFormat.getBitrate() == null ? null : new QvVideoConfigInfo.Bitrate(videoFormat.getBitrate().getValue(), videoFormat.getBitrate().getSupported());
        QvVideoConfigInfo.Supbc supbc = videoFormat.getSupbc() == null ? null : new QvVideoConfigInfo.Supbc(videoFormat.getSupbc().getValue());

        QvVideoConfigInfo.SefdefBitrate sefdefBitrate=null;
        if(videoFormat.getSefdefbitrate() != null){
            ArrayList<QvVideoConfigInfo.Data> qvDataArrayList = new ArrayList<>();
            GetVideoConfigResp.BitrateMode getBitrateMode=videoFormat.getSefdefbitrate().getBitratemode();
            if(getBitrateMode != null){
                List<GetVideoConfigResp.Data> getDataList=getBitrateMode.getData();
                if(getDataList != null){
                    for (int i = 0; i < getDataList.size(); i++) {
                        GetVideoConfigResp.Data data = getDataList.get(i);
                        qvDataArrayList.add(new QvVideoConfigInfo.Data(data.getResolutionid(),data.getMin(),data.getMax()));
                    }

                }
            }
            // When the block is present but has no bitrate mode or data, this still builds an
            // object holding an empty list. Only an absent block gives null.
            sefdefBitrate=new QvVideoConfigInfo.SefdefBitrate(new QvVideoConfigInfo.BitrateMode(qvDataArrayList));
        }

        QvVideoConfigInfo.OnvifSupport onvifSupport=null;
        if(videoFormat.getOnvifSupport()!=null){
            ArrayList<QvVideoConfigInfo.Reso> resoArrayList = new ArrayList<>();
            GetVideoConfigResp.ResoSupport getResoSupport=videoFormat.getOnvifSupport().getResoSupport();
            if(getResoSupport != null){
                List<GetVideoConfigResp.Reso> getResoList=getResoSupport.getReso();
                if(getResoList != null){
                    for (int i = 0; i < getResoList.size(); i++) {
                        GetVideoConfigResp.Reso getReso = getResoList.get(i);
                        resoArrayList.add(new QvVideoConfigInfo.Reso(getReso.getId(),getReso.getMin(),getReso.getMax()));
                    }

                }
            }

            // As with the bitrate table, a reported ONVIF block without resolution entries gives
            // an empty list, not null. The bitrate range is copied as given.
            onvifSupport=new QvVideoConfigInfo.OnvifSupport(videoFormat.getOnvifSupport().getBitrateRange(),
                    new QvVideoConfigInfo.ResoSupport(resoArrayList));
        }
        QvVideoConfigInfo.Gop qvGop = videoFormat.getGop() == null ? null : new QvVideoConfigInfo.Gop(videoFormat.getGop().getValue(), videoFormat.getGop().getRange());
        QvVideoConfigInfo.Quality qvQuality = videoFormat.getQuality() == null ? null : new QvVideoConfigInfo.Quality(videoFormat.getQuality().getValue(), videoFormat.getQuality().getSupported());
        // Audio format is kept only when its enabled flag is present. Otherwise the stream gets
        // null.
        QvVideoConfigInfo.AudioFormat qvAudioFormat = (audioFormat != null && audioFormat.isEnabled() != null) ? new QvVideoConfigInfo.AudioFormat(audioFormat.isEnabled()) : null;
        // When absent, H264plus is not set at all, so the stream keeps whatever its own default
        // is.
        if(h264plus != null && h264plus.isEnabled() != null){
            qvStream.setH264plus(new QvVideoConfigInfo.H264plus(h264plus.isEnabled()));
        }

        // This grey flag comes from the video format. The stream-level grey flag set below is a
        // separate field read from the stream itself.
        QvVideoConfigInfo.VideoFormat qvVideoFormat = new QvVideoConfigInfo.VideoFormat(videoFormat.isEnabled(), qvCompression, qvComplexity,
                qvResolution, qvFps, qvBitrateControl, qvQuality, qvBitrate, sefdefBitrate, qvGop,videoFormat.isGreyenabled());
        qvVideoFormat.setSupbc(supbc);
        qvVideoFormat.setOnvifSupport(onvifSupport);

        qvStream.setVideoformat(qvVideoFormat);
        qvStream.setAudioformat(qvAudioFormat);
        qvStream.setGreyenabled(stream.getGreyenabled());

        return channel;
    }

    /**
     * The holder class is loaded only on first use of getInstance(), so the instance is created
     * lazily, and class-loading rules make that creation thread-safe without locks.
     */
    private static class SingletonHolder {
        private static final HttpDeviceManager INSTANCE = new HttpDeviceManager();
    }

    public static HttpDeviceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The device error code is mapped through convertCgiError, but a missing content, system or
     * general block is reported as the raw code -7. Callers therefore see two kinds of codes on
     * the error path.
     */
    private void dealGetSystemGeneralResp(ObservableEmitter<QvDeviceGeneralSettingInfo> emitter, GetSystemGeneralResp getSystemGeneralResp) {
        GetSystemGeneralResp.Body body = getSystemGeneralResp.getBody();
        int result = body.getError();
        if (result != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(body.getError()));
            return;
        }
        // A response whose error is 0 can still lack the nested objects; this check keeps
        // convertToQvDeviceGeneralSettingInfo from running on a partial tree.
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getGeneral() == null) {
            result = -7;
        }

        if (result != 0) {
            EmitterUtils.onError(emitter, result);
            return;
        }

        emitter.onNext(getSystemGeneralResp.convertToQvDeviceGeneralSettingInfo());
        emitter.onComplete();
    }

    private void dealGetSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemAbilityInfoResp systemAbilityInfoResp) {
        SystemAbilityInfoResp.Body body = systemAbilityInfoResp.getBody();
        int result = body.getError();
        if (result != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(body.getError()));
            return;
        }
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getAbility() == null) {
            result = -7;
        }

        if (result != 0) {
            EmitterUtils.onError(emitter, result);
            return;
        }

        emitter.onNext(systemAbilityInfoResp.convertToQvDeviceAbilityInfo());
        emitter.onComplete();
    }

    /**
     * Besides emitting the abilities, this writes ipcVideoCount onto the passed device, so the
     * caller's device object changes even if the emitted value is ignored.
     */
    private void dealGetNewSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemNewAbilityInfoResp systemAbilityInfoResp, QvDevice device) {
        SystemNewAbilityInfoResp.Body body = systemAbilityInfoResp.getBody();
        int result = body.getError();
        if (result != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(body.getError()));
            return;
        }
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getAbility() == null) {
            result = -7;
        }

        if (result != 0) {
            EmitterUtils.onError(emitter, result);
            return;
        }
        final QvDeviceAbilityInfo systemAbilityResp = systemAbilityInfoResp.convertToQvDeviceAbilityInfo();
        // The count is 2 only when alarm ability is reported and both alarm-in and alarm-out are
        // 0. A missing alarm block, or any non-zero port count, gives 3.
        if (systemAbilityResp.getAlarm() != null && systemAbilityResp.getAlarm().getAlarmIn() == 0 &&  systemAbilityResp.getAlarm().getAlarmOut() == 0) {
            device.setIpcVideoCount(2);
        } else {
            device.setIpcVideoCount(3);
        }
        emitter.onNext(systemAbilityResp);
        emitter.onComplete();
    }

    private void dealGetRecordConfigResp(ObservableEmitter<QvDeviceRecordConfigInfo> emitter, GetRecordConfigResp getRecordConfigResp) {
        GetRecordConfigResp.Body body = getRecordConfigResp.getBody();
        int result = body.getError();
        if (result != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(body.getError()));
            return;
        }
        if (body.getContent() == null || body.getContent().getChannel() == null || body.getContent().getChannel().getRecordconfig() == null) {
            result = -7;
        }

        if (result != 0) {
            EmitterUtils.onError(emitter, result);
            return;
        }

        emitter.onNext(getRecordConfigResp.convertToQvDeviceRecordConfigInfo());
        emitter.onComplete();
    }

    /**
     * Always produces exactly six slots, one per time1..time6. Any missing slot or null enabled
     * string throws. A slot counts as enabled whenever its text contains "true" anywhere.
     */
    private QvDeviceVSUAlarmProgramInfo getFishEyeDeviceVSUAlarmProgramInfo(GetFishEyeAlarmProgramResp.Day day, int daytype) {
        QvDeviceVSUAlarmProgramInfo QvDeviceVSUAlarmProgramInfo = new QvDeviceVSUAlarmProgramInfo();
        QvDeviceVSUAlarmProgramInfo.setDay(daytype);
        List<QvDeviceVSUAlarmProgramInfo.DateTime> dateTimeList = QvDeviceVSUAlarmProgramInfo.getDateTimeList();
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime1().getEnabled().contains("true"), day.getTime1().getStart(), day.getTime1().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime2().getEnabled().contains("true"), day.getTime2().getStart(), day.getTime2().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime3().getEnabled().contains("true"), day.getTime3().getStart(), day.getTime3().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime4().getEnabled().contains("true"), day.getTime4().getStart(), day.getTime4().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime5().getEnabled().contains("true"), day.getTime5().getStart(), day.getTime5().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime6().getEnabled().contains("true"), day.getTime6().getStart(), day.getTime6().getEnd()));
        return QvDeviceVSUAlarmProgramInfo;
    }

    /**
     * Always returns seven entries indexed by day type, with Sunday at 0 and Saturday at 6. A
     * missing day becomes a null placeholder so the positions never shift; callers must null-check
     * each entry.
     */
    private List<QvDeviceVSUAlarmProgramInfo> fishEyeSccheduleInfo(GetFishEyeAlarmProgramResp.Schedule schedule) {
        List<QvDeviceVSUAlarmProgramInfo> list = new ArrayList<>();
        final GetFishEyeAlarmProgramResp.Day mondayDay = schedule.getMonday();
        final GetFishEyeAlarmProgramResp.Day tuesDay = schedule.getTuesday();
        final GetFishEyeAlarmProgramResp.Day wednesDay = schedule.getWednesday();
        final GetFishEyeAlarmProgramResp.Day thursday = schedule.getThursday();
        final GetFishEyeAlarmProgramResp.Day friDay = schedule.getFriday();
        final GetFishEyeAlarmProgramResp.Day satruDay = schedule.getSaturday();
        final GetFishEyeAlarmProgramResp.Day sunDay = schedule.getSunday();
        if (sunDay != null) {
            list.add(getFishEyeDeviceVSUAlarmProgramInfo(sunDay, 0));
        } else {
            list.add(null);
        }
        if (mondayDay != null) {
            list.add(getFishEyeDeviceVSUAlarmProgramInfo(mondayDay, 1));
        } else {
            list.add(null);
        }
        if (tuesDay != null) {
            list.add(getFishEyeDeviceVSUAlarmProgramInfo(tuesDay, 2));
        } else {
            list.add(null);
        }
        if (wednesDay != null) {
           list.add(getFishEyeDeviceVSUAlarmProgramInfo(wednesDay, 3));
        } else {
            list.add(null);
        }
        if (thursday != null) {
            list.add(getFishEyeDeviceVSUAlarmProgramInfo(thursday, 4));
        } else {
            list.add(null);
        }
        if (friDay != null) {
            list.add(getFishEyeDeviceVSUAlarmProgramInfo(friDay, 5));
        } else {
            list.add(null);
        }
        if (satruDay != null) {
            list.add(getFishEyeDeviceVSUAlarmProgramInfo(satruDay, 6));
        } else {
            list.add(null);
        }
        return list;
    }

    // Copies up to six schedule entries of the day into the CGI time slots
    private AlarmProgramScheduleContent.Day generateAlarmProgram(QvAlarmConfig.Day day) {
        AlarmProgramScheduleContent.Day alarmDay = new AlarmProgramScheduleContent.Day();
        List<QvAlarmConfig.Schedule> scheduleList = day.getScheduleList();
        // A null list yields a Day with no time slots set rather than an error. Entries after the
        // sixth are silently dropped, and slots beyond the list size stay unset.
        if (scheduleList == null) {
            return alarmDay;
        }
        if (scheduleList.size() >= 1) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(0);
            alarmDay.setTime1(new AlarmProgramScheduleContent.Time(HttpBaseManager.toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd()));
        }
        if (scheduleList.size() >= 2) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(1);
            alarmDay.setTime2(new AlarmProgramScheduleContent.Time(HttpBaseManager.toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd()));
        }
        if (scheduleList.size() >= 3) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(2);
            alarmDay.setTime3(new AlarmProgramScheduleContent.Time(HttpBaseManager.toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd()));
        }
        if (scheduleList.size() >= 4) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(3);
            alarmDay.setTime4(new AlarmProgramScheduleContent.Time(HttpBaseManager.toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd()));
        }
        if (scheduleList.size() >= 5) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(4);
            alarmDay.setTime5(new AlarmProgramScheduleContent.Time(HttpBaseManager.toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd()));
        }
        if (scheduleList.size() >= 6) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(5);
            alarmDay.setTime6(new AlarmProgramScheduleContent.Time(HttpBaseManager.toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd()));
        }
        return alarmDay;
    }

    private QvDeviceVideoProgramInfo getVideoProgramInfo(VideoProgramResp.VideoTime videoTime, int daytype) {
        QvDeviceVideoProgramInfo programInfo = new QvDeviceVideoProgramInfo();
        programInfo.setDay(daytype);
        programInfo.setStartTime(videoTime.getStart());
        programInfo.setEndTime(videoTime.getEnd());
        String type = videoTime.getType();
        // Only "standard" maps to type 2. "md,alarm", any other text and a null type all map to 1,
        // so the explicit "md,alarm" branch changes nothing. Comparing against the literal avoids
        // a null dereference.
        if ("standard".equals(type)) {
            programInfo.setType(2);
        } else if ("md,alarm".equals(type)) {
            programInfo.setType(1);
        } else {
            programInfo.setType(1);
        }
        return programInfo;
    }

    private QvDeviceVSUAlarmProgramInfo getDeviceVSUAlarmProgramInfo(GetAlarmProgramResp.Day day, int daytype) {
        QvDeviceVSUAlarmProgramInfo QvDeviceVSUAlarmProgramInfo = new QvDeviceVSUAlarmProgramInfo();
        QvDeviceVSUAlarmProgramInfo.setDay(daytype);
        List<QvDeviceVSUAlarmProgramInfo.DateTime> dateTimeList = QvDeviceVSUAlarmProgramInfo.getDateTimeList();
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime1().getEnabled().contains("true"), day.getTime1().getStart(), day.getTime1().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime2().getEnabled().contains("true"), day.getTime2().getStart(), day.getTime2().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime3().getEnabled().contains("true"), day.getTime3().getStart(), day.getTime3().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime4().getEnabled().contains("true"), day.getTime4().getStart(), day.getTime4().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime5().getEnabled().contains("true"), day.getTime5().getStart(), day.getTime5().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime6().getEnabled().contains("true"), day.getTime6().getStart(), day.getTime6().getEnd()));
        return QvDeviceVSUAlarmProgramInfo;
    }

    private QvDeviceAlarmProgramInfo getDeviceAlarmProgramInfo(GetAlarmProgramResp.AlarmProgramTime alarmProgramTime, int daytype) {
        QvDeviceAlarmProgramInfo QvDeviceAlarmProgramInfo = new QvDeviceAlarmProgramInfo();
        QvDeviceAlarmProgramInfo.setDay(daytype);
        QvDeviceAlarmProgramInfo.setStartTime(alarmProgramTime.getStart());
        QvDeviceAlarmProgramInfo.setEndTime(alarmProgramTime.getEnd());
        String enabled = alarmProgramTime.getEnabled();
        // Uses contains, not equals, so any enabled text holding "true" counts as enabled. A null
        // enabled value throws.
        if (enabled.contains("true")) {
            QvDeviceAlarmProgramInfo.setEnabled(true);
        } else {
            QvDeviceAlarmProgramInfo.setEnabled(false);
        }
        return QvDeviceAlarmProgramInfo;
    }

    /**
     * Maps the card state text to codes 1 to 5, and unknown text to -1. Switching on a null string
     * throws NullPointerException instead of returning -1.
     */
    private int getTfCardState(String state) {
        switch (state) {
            case "normal":
                return 4;
            case "notformatted":
                return 1;
            case "error":
                return 2;
            case "sleep":
                return 3;
            case "nodisk":
                return 5;
        }
        return -1;
    }

    /**
     * Builds one preset per name in list order. An empty list still sends a delete request with no
     * presets.
     */
    private static ObservableSource deletePTZPresetRequest(List<String> names, QvDevice device, DeviceApi handler) throws Exception {
        List<DeletePTZPresetContent.Preset> presets = new ArrayList<>();
        for (String name : names) {
            presets.add(new DeletePTZPresetContent.Preset(name));
        }
        return handler.deletePTZPreset(DeviceRequestHelp.deletePTZPreset(device, presets));
    }

    private static ObservableSource checkUnlockPasswordRequest(QvDevice device, String userName, DeviceApi handler) throws Exception {
        return handler.checkUnlockPassword(DeviceRequestHelp.CheckUnlockPassword(device, userName));
    }

    /**
     * Returns the raw body error code, without passing it through convertCgiError.
     */
    private static Integer checkUnlockPasswordResult(ComRes comRes) throws Exception {
        return comRes.getBody().getError();
    }

    private static ObservableSource deviceUnlockRequest(QvDevice device, int moudleId, int resultCount, String userName, DeviceApi handler) throws Exception {
        return handler.deviceUnlock(DeviceRequestHelp.deviceUnlock(device, moudleId, resultCount, userName));
    }

    /**
     * --多通道报警--
     **/
    private static ObservableSource getAlarmChannelRequest(QvDevice device, DeviceApi handler) throws Exception {
        return handler.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(device));
    }

    /**
     * Observable.create routes an exception thrown while building the result, such as a null
     * content, to onError instead of throwing at the subscriber.
     */
    private static ObservableSource toAlarmChannelSource(GetAlarmChannelResp resp) throws Exception {
        return Observable.create(emitter ->
                buildAlarmChannelInfo(resp, emitter));
    }

    private static void buildAlarmChannelInfo(GetAlarmChannelResp resp, ObservableEmitter emitter) throws Exception {
        GetAlarmChannelResp.Body body = resp.getBody();
        // The error code is emitted as is, not mapped with convertCgiError as the deal methods do.
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        // A null content or channel list throws here. An empty channel list emits an info object
        // with an empty list.
        List<GetAlarmChannelResp.Channel> data = body.getContent().getChannel();
        QvAlarmChannelInfo alalarmChannelInfo = new QvAlarmChannelInfo();
        ArrayList<QvAlarmChannelInfo.Channel> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            GetAlarmChannelResp.Channel channel = data.get(i);
            list.add(new QvAlarmChannelInfo.Channel(
                    channel.getId(),
                    channel.getName(),
                    channel.getChanneltype(),
                    channel.getSerialno()));
        }
        alalarmChannelInfo.setChannelList(list);
        emitter.onNext(alalarmChannelInfo);
        emitter.onComplete();
    }

    /**
     * Same request as getAlarmChannelRequest but scoped to the given moudleId.
     */
    private static ObservableSource getAlarmChannelRequestWithIndex(QvDevice device, int moudleId, DeviceApi handler) throws Exception {
        return handler.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(device, moudleId));
    }

    private static ObservableSource toAlarmChannelSourceWithIndex(GetAlarmChannelResp resp) throws Exception {
        return Observable.create(emitter ->
                buildAlarmChannelInfoWithIndex(resp, emitter));
    }

    /**
     * Same conversion as buildAlarmChannelInfo, so a change to one should be copied to the other.
     */
    private static void buildAlarmChannelInfoWithIndex(GetAlarmChannelResp resp, ObservableEmitter emitter) throws Exception {
        GetAlarmChannelResp.Body body = resp.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        List<GetAlarmChannelResp.Channel> data = body.getContent().getChannel();
        QvAlarmChannelInfo alalarmChannelInfo = new QvAlarmChannelInfo();
        ArrayList<QvAlarmChannelInfo.Channel> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            GetAlarmChannelResp.Channel channel = data.get(i);
            list.add(new QvAlarmChannelInfo.Channel(
                    channel.getId(),
                    channel.getName(),
                    channel.getChanneltype(),
                    channel.getSerialno()));
        }
        alalarmChannelInfo.setChannelList(list);
        emitter.onNext(alalarmChannelInfo);
        emitter.onComplete();
    }

    private static ObservableSource getAlarmEventListRequest(QvDevice device, int resultCount, DeviceApi handler) throws Exception {
        return handler.getDeviceAlarmAbilityByCgi(DeviceRequestHelp.getDeviceAlarmAbilityByCgi(device, resultCount));
    }

    private static ObservableSource toAlarmAbilitySource(GetDeviceAlarmAbilityByCgiResp resp) throws Exception {
        return Observable.create(emitter ->
                emitAlarmAbility(resp, emitter));
    }

    /**
     * Passes the response through unchanged, without checking the body error. Subscribers must
     * check the error themselves.
     */
    private static void emitAlarmAbility(GetDeviceAlarmAbilityByCgiResp resp, ObservableEmitter emitter) throws Exception {
        emitter.onNext(resp);
        emitter.onComplete();
    }

    /**
     * --多通道报警获取alarmin--
     **/
    private static ObservableSource getAlarmInputRequest(QvDevice device, int count, DeviceApi handler) throws Exception {
        return handler.getAlarmInputInfo(DeviceRequestHelp.getAlarmVideoInputV("get.alarm.alarmin", device, count));
    }

    private static ObservableSource toAlarmInputSource(GetAlarmInputResp resp) throws Exception {
        return Observable.create(emitter ->
                buildAlarmInputList(resp, emitter));
    }


    private static void buildAlarmInputList(GetAlarmInputResp resp, ObservableEmitter emitter) throws Exception {
        // The raw body error is emitted without convertCgiError mapping.
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        GetAlarmInputResp.Content content = resp.getBody().getContent();
        // Presized to the channel count. Output order follows the response order, one entry per
        // channel.
        List<QvAlarmInputInfo> list = new ArrayList<>(content.getChannel().size());
        for (int i = 0; i < content.getChannel().size(); i++) {
            QvAlarmInputInfo qvAlarmInputInfo = new QvAlarmInputInfo();
            GetAlarmInputResp.Channel channel = content.getChannel().get(i);
            qvAlarmInputInfo.setId(channel.getId());
            // A channel without an alarmin block still gets an entry with only its id set, so
            // consumers must null-check getAlarmin.
            if (channel.getAlarmin() != null) {
                qvAlarmInputInfo.setAlarmin(new QvAlarmInputInfo.Alarmin(channel.getAlarmin().getEnabled(),
                        channel.getAlarmin().getType(),
                        channel.getAlarmin().getName()));
            }
            list.add(qvAlarmInputInfo);
        }
        emitter.onNext(list);
        emitter.onComplete();
    }

    /**
     * --多通道报警获取motiondetection--
     **/
    private static ObservableSource getMotionDetectionHandlerRequest(QvDevice device, int indexId, DeviceApi handler) throws Exception {
        // Shares the getAlarmVideoLostV request builder with the other event-handler requests; the
        // command string selects which handler the device returns.
        return handler.getAlarmMotionDetectionEventHandler(DeviceRequestHelp.getAlarmVideoLostV("get.alarm.motiondetection.eventhandler", device, indexId));
    }

    /**
     * Delegates to dealGetAlarmVideoLostVResp, so any change there changes the motion-detection
     * result as well.
     */
    private void dealMotionDetectionHandler(GetAlarmMotionDetectionHandlerResp resp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmVideoLostVResp(emitter, resp);
    }

    private ObservableSource toMotionDetectionSource(GetAlarmMotionDetectionHandlerResp resp) throws Exception {
        return Observable.create(emitter -> dealMotionDetectionHandler(resp, emitter));
    }

    /**
     * --多通道报警获取linecrossing--
     **/

    private static ObservableSource getLinecrossingHandlerRequest(QvDevice device, int indexId, DeviceApi handler) throws Exception {
        // Same builder as the motion-detection request, with the line-crossing command string.
        return handler.getAlarmLinecrossingEventHandler(DeviceRequestHelp.getAlarmVideoLostV("get.smart.linecrossing.eventhandler", device, indexId));
    }

    private void dealLinecrossingHandler(GetAlarmLinecrossingHandlerResp resp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmLinecrossingHandler(emitter, resp);
    }

	/**
	 * Runs as a flatMap step. The response handler is deferred into a new Observable, so its
	 * emissions and errors happen only when that inner Observable is subscribed.
	 */
	private ObservableSource linecrossingHandlerSource(GetAlarmLinecrossingHandlerResp resp)
			throws Exception {
		return Observable.create(emitter -> emitLinecrossingHandler(resp, emitter));
	}

	private static ObservableSource<GetAlarmAreaintrusionHandlerResp> areaintrusionHandlerRequest(QvDevice device, int i,
			DeviceApi api) throws Exception {
		// The getAlarmVideoLostV request builder is shared by several event types. Only the
		// command string changes, so the channel index i is passed through the same way for every
		// type.
		return api.getAlarmAreaintrusionEventHandler(DeviceRequestHelp.getAlarmVideoLostV("get.smart.areaintrusion.eventhandler",
				device, i));
	}

	private void emitAreaintrusionHandler(GetAlarmAreaintrusionHandlerResp resp,
			ObservableEmitter emitter) throws Exception {
		dealGetAlarmAreaintrusionHandler(emitter, resp);
	}

	private ObservableSource areaintrusionHandlerSource(GetAlarmAreaintrusionHandlerResp resp)
			throws Exception {
		return Observable.create(emitter -> emitAreaintrusionHandler(resp, emitter));
	}

	private static ObservableSource<GetAlarmRegionentranceHandlerResp> regionentranceHandlerRequest(QvDevice device, int i,
			DeviceApi api) throws Exception {
		return api.getAlarmRegionentranceEventHandler(DeviceRequestHelp.getAlarmVideoLostV("get.smart.regionentrance.eventhandler",
				device, i));
	}

	private void emitRegionentranceHandler(GetAlarmRegionentranceHandlerResp resp,
			ObservableEmitter emitter) throws Exception {
		dealGetAlarmRegionentranceHandler(emitter, resp);
	}

	private ObservableSource regionentranceHandlerSource(GetAlarmRegionentranceHandlerResp resp)
			throws Exception {
		return Observable.create(emitter -> emitRegionentranceHandler(resp, emitter));
	}

	private static ObservableSource<GetAlarmRegionexitingHandlerResp> regionexitingHandlerRequest(QvDevice device, int i,
			DeviceApi api) throws Exception {
		return api.getAlarmRegionexitingEventHandler(DeviceRequestHelp.getAlarmVideoLostV("get.smart.regionexiting.eventhandler",
				device, i));
	}

	private void emitRegionexitingHandler(GetAlarmRegionexitingHandlerResp resp,
			ObservableEmitter emitter) throws Exception {
		dealGetAlarmRegionexitingHandler(emitter, resp);
	}

	private ObservableSource regionexitingHandlerSource(GetAlarmRegionexitingHandlerResp resp)
			throws Exception {
		return Observable.create(emitter -> emitRegionexitingHandler(resp, emitter));
	}

	private static ObservableSource<GetAlarmProgramResp> getAlarmMotionDetectionScheduleExRequest(QvDevice device, DeviceApi api)
			throws Exception {
		return api.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(device));
	}

	/**
	 * Strict variant of the schedule mapping. Any null from body down to schedule throws inside
	 * the try and reaches the subscriber as onError, instead of being skipped as in
	 * getAlarmMotiondetectionSchedule.
	 */
	private void emitAlarmMotionDetectionScheduleEx(GetAlarmProgramResp resp, ObservableEmitter emitter)
			throws Exception {
		try {
			// Every getter in this chain must return non-null, or the NullPointerException is
			// routed to onError below.
			GetAlarmProgramResp.Schedule schedule = resp.getBody().getContent().getChannel().getMotiondetection()
					.getSchedule();
			QvAlarmConfig config = new QvAlarmConfig();
			// index 0 is Monday, 6 is Sunday
			ArrayList<QvAlarmConfig.Day> list = new ArrayList<>(7);
			setMotionAlarmInfo(list, 0, schedule.getMonday());
			setMotionAlarmInfo(list, 1, schedule.getTuesday());
			setMotionAlarmInfo(list, 2, schedule.getWednesday());
			setMotionAlarmInfo(list, 3, schedule.getThursday());
			setMotionAlarmInfo(list, 4, schedule.getFriday());
			setMotionAlarmInfo(list, 5, schedule.getSaturday());
			setMotionAlarmInfo(list, 6, schedule.getSunday());
			config.setDayList(list);
			emitter.onNext(config);
			emitter.onComplete();
		} catch (Exception e) {
			EmitterUtils.onError(emitter, e);
		}
	}

	private ObservableSource getAlarmMotionDetectionScheduleExSource(GetAlarmProgramResp resp) throws Exception {
		return Observable.create(emitter -> emitAlarmMotionDetectionScheduleEx(resp, emitter));
	}

	private static ObservableSource<GetAlarmMotionDetectionVResp> getAlarmMotionDetectionVRequest(QvDevice device, int i, DeviceApi api)
			throws Exception {
		return api.getAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, i));
	}

	private void emitAlarmMotionDetectionV(GetAlarmMotionDetectionVResp resp, ObservableEmitter emitter)
			throws Exception {
		dealGetAlarmMotionDetectionVResp(emitter, resp);
	}

	private ObservableSource getAlarmMotionDetectionVSource(GetAlarmMotionDetectionVResp resp) throws Exception {
		return Observable.create(emitter -> emitAlarmMotionDetectionV(resp, emitter));
	}

	private static ObservableSource<GetAlarmProgramResp> getAlarmMotiondetectionScheduleRequest(QvDevice device, DeviceApi api)
			throws Exception {
		return api.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(device));
	}

	/**
	 * Lenient variant of the schedule mapping. If body, content, channel, motiondetection or
	 * schedule is null, nothing is emitted and neither onComplete nor onError is called.
	 */
	private void emitAlarmMotiondetectionSchedule(GetAlarmProgramResp resp, ObservableEmitter emitter)
			throws Exception {
		// Day order here starts at Sunday, unlike the Ex variant, which starts at Monday. Callers
		// of the two methods must not swap the lists.
		GetAlarmProgramResp.Body body = resp.getBody();
		if (body != null) {
			GetAlarmProgramResp.Content content = body.getContent();
			if (content != null) {
				GetAlarmProgramResp.Channel channel = content.getChannel();
				if (channel != null) {
					GetAlarmProgramResp.Motiondetection motiondetection = channel.getMotiondetection();
					if (motiondetection != null) {
						GetAlarmProgramResp.Schedule schedule = motiondetection.getSchedule();
						if (schedule != null) {
							// index 0 is Sunday, a missing day is kept as null
							List list = new ArrayList<>();
							GetAlarmProgramResp.Day monday = schedule.getMonday();
							GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
							GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
							GetAlarmProgramResp.Day thursday = schedule.getThursday();
							GetAlarmProgramResp.Day friday = schedule.getFriday();
							GetAlarmProgramResp.Day saturday = schedule.getSaturday();
							GetAlarmProgramResp.Day sunday = schedule.getSunday();
							// The list always has exactly 7 entries, so a missing day keeps later
							// days at their fixed positions. For example, with no Monday, Tuesday
							// still lands at index 2. Only time1 of each day is read.
							if (sunday != null) {
								list.add(getDeviceAlarmProgramInfo(sunday.getTime1(), 0));
							} else {
								list.add(null);
							}
							if (monday != null) {
								list.add(getDeviceAlarmProgramInfo(monday.getTime1(), 1));
							} else {
								list.add(null);
							}
							if (tuesday != null) {
								list.add(getDeviceAlarmProgramInfo(tuesday.getTime1(), 2));
							} else {
								list.add(null);
							}
							if (wednesday != null) {
								list.add(getDeviceAlarmProgramInfo(wednesday.getTime1(), 3));
							} else {
								list.add(null);
							}
							if (thursday != null) {
								list.add(getDeviceAlarmProgramInfo(thursday.getTime1(), 4));
							} else {
								list.add(null);
							}
							if (friday != null) {
								list.add(getDeviceAlarmProgramInfo(friday.getTime1(), 5));
							} else {
								list.add(null);
							}
							if (saturday != null) {
								list.add(getDeviceAlarmProgramInfo(saturday.getTime1(), 6));
							} else {
								list.add(null);
							}
							emitter.onNext(list);
							emitter.onComplete();
						}
					}
				}
			}
		}
	}

	private ObservableSource getAlarmMotiondetectionScheduleSource(GetAlarmProgramResp resp) throws Exception {
		return Observable.create(emitter -> emitAlarmMotiondetectionSchedule(resp, emitter));
	}

	private static ObservableSource<GetAlarmVideoLostVResp> getAlarmVideoLostVRequest(QvDevice device, int i, DeviceApi api)
			throws Exception {
		return api.getAlarmVideoLostV(DeviceRequestHelp.getAlarmVideoLostV("get.alarm.videolost", device, i));
	}

	private void emitAlarmVideoLostV(GetAlarmVideoLostVResp resp, ObservableEmitter emitter) throws Exception {
		dealGetAlarmVideoLostVResp(emitter, resp);
	}

	private ObservableSource getAlarmVideoLostVSource(GetAlarmVideoLostVResp resp) throws Exception {
		return Observable.create(emitter -> emitAlarmVideoLostV(resp, emitter));
	}

	private static ObservableSource<DeviceAlarmVoiceConfigResp> getAlarmVoiceConfigRequest(QvDevice device, int i, DeviceApi api)
			throws Exception {
		return api.getAlarmVoiceInfo(DeviceRequestHelp.getAlarmVoiceConfig(device, i));
	}

	/**
	 * The device error code is passed to onError as is, without convertCgiError.
	 */
	private static void emitAlarmVoiceConfig(DeviceAlarmVoiceConfigResp resp, ObservableEmitter emitter)
			throws Exception {
		if (resp.getBody().getError() != 0) {
			EmitterUtils.onError(emitter, resp.getBody().getError());
			return;
		}
		QvDeviceAlarmVoiceInfo info = new QvDeviceAlarmVoiceInfo();
		// With a null content and error 0, nothing is emitted and the stream never terminates.
		if (resp.getBody().getContent() != null) {
			// An empty channel list makes get(0) throw. Observable.create routes that exception to
			// onError.
			List<DeviceAlarmVoiceConfigResp.ChannelInfo> channel = resp.getBody().getContent().getChannel();
			// only the first channel is read
			DeviceAlarmVoiceConfigResp.ChannelInfo channelInfo = channel.get(0);
			info.setId(channelInfo.getId());
			DeviceAlarmVoiceConfigResp.WhistleListInfo whistlelist = channelInfo.getWhistlelist();
			// Optional size fields are copied only when present, so the defaults of
			// QvDeviceAlarmVoiceInfo stay in place otherwise.
			if (whistlelist.getAlarmlink() != null) {
				info.setAlarmlink(whistlelist.getAlarmlink());
			}
			info.setFilemax(whistlelist.getFilemax());
			if (whistlelist.getFreespace() != null) {
				info.setFreespace(whistlelist.getFreespace());
			}
			if (whistlelist.getMaxspace() != null) {
				info.setMaxspace(whistlelist.getMaxspace());
			}
			info.setNamemax(whistlelist.getNamemax());
			info.setFilenum(whistlelist.getFilenum());
			if (whistlelist.getUploadmax() != null) {
				info.setUploadmax(whistlelist.getUploadmax());
			}
			List<DeviceAlarmVoiceConfigResp.FileInfo> file = whistlelist.getFile();
			ArrayList<QvDeviceAlarmVoiceInfo.File> list = new ArrayList<>();
			// A null file list yields an empty list, never null.
			if (file != null) {
				for (int i = 0; i < file.size(); i++) {
					DeviceAlarmVoiceConfigResp.FileInfo fileInfo = file.get(i);
					QvDeviceAlarmVoiceInfo.File voiceFile = new QvDeviceAlarmVoiceInfo.File(fileInfo.getName(),
							fileInfo.isReadonly(), fileInfo.getSize());
					voiceFile.setSelect(fileInfo.isSelect());
					list.add(voiceFile);
				}
			}
			info.setFileList(list);
			emitter.onNext(info);
			emitter.onComplete();
		}
	}

	private static ObservableSource getAlarmVoiceConfigSource(DeviceAlarmVoiceConfigResp resp) throws Exception {
		return Observable.create(emitter -> emitAlarmVoiceConfig(resp, emitter));
	}

	private static ObservableSource getAlarmVoiceFileRequest(QvDevice device, QvAlarmVoiceInfo info, DeviceApi api)
			throws Exception {
		return api.getAlarmVoiceFile(DeviceRequestHelp.getAlarmVoiceFile(device, info));
	}

	private static ObservableSource getAlarmVoiceFileRequest(QvDevice device, int i, QvAlarmVoiceInfo info,
			DeviceApi api) throws Exception {
		return api.getAlarmVoiceFile(DeviceRequestHelp.getAlarmVoiceFile(device, i, info));
	}

	private void emitAttachmentInfo(DeviceApi api, QvDevice device, ObservableEmitter emitter) throws Exception {
		// The request is asynchronous, so the emitter is driven from the Retrofit callback, not
		// from the subscribing thread.
		api.getAttachmentInfo(DeviceRequestHelp.getAttachmentInfo(device)).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				emitter.onError(t);
			}

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				QvDeviceAttachmentInfo info = null;
				String s;
				try {
					// response.body() is null for a non-2xx response. The resulting exception is
					// caught here and becomes onError.
					s = response.body().string();
				} catch (Exception ex) {
					emitter.onError(ex);
					// After onError, s is set to null only so the null check below returns without
					// emitting again.
					s = null;
				}
				if (s == null) {
					return;
				}
				// An empty body is an error, distinct from a body that parses to no info.
				if (TextUtils.isEmpty(s)) {
					EmitterUtils.onError(emitter, "info is null");
					return;
				}
				Exception failure;
				try {
					// the device answers either in JSON or in XML
					if (s.startsWith("{")) {
						// The full generic TypeToken is needed so Gson builds a ContentBean for
						// content. With a raw type, the cast at the getAttachmentInfo call would
						// fail.
						QvBaseJsonRespond respond = (QvBaseJsonRespond) new Gson()
								.fromJson(s,
								new TypeToken<QvBaseJsonRespond<GetSubDeviceListResp.ContentBean>>() {}.getType());
						// A JSON reply without a body is reported as error -1. A non-zero device
						// code becomes the exception message.
						if (respond.getBody() == null) {
							failure = new Exception(String.valueOf(-1));
						} else if (respond.getBody().getError() != 0) {
							failure = new Exception(String.valueOf(respond.getBody().getError()));
						} else {
							info = QvDeviceHelper.getInstance()
									.getAttachmentInfo((GetSubDeviceListResp.ContentBean) respond.getBody().getContent(),
									false);
							failure = null;
						}
					} else {
						// Any non-JSON reply is parsed as XML. A parse failure, or a missing body,
						// throws and is caught below as the failure.
						GetDeviceAttachmentResp.Body body = new Persister().read(GetDeviceAttachmentResp.class, s)
								.getBody();
						if (body.getError() != 0) {
							failure = new Exception(String.valueOf(body.getError()));
						} else {
							info = QvDeviceHelper.getInstance().getDeviceAttachmentInfoEx(body);
							failure = null;
						}
					}
				} catch (Exception ex) {
					failure = ex;
				}
				if (failure != null) {
					emitter.onError(failure);
				} else if (info != null) {
					emitter.onNext(info);
					emitter.onComplete();
				} else {
					LogUtil.e("info is null");
					EmitterUtils.onError(emitter, -1);
				}
			}
		});
	}

	private ObservableSource getAttachmentInfoRequest(QvDevice device, DeviceApi api) throws Exception {
		return Observable.create(emitter -> emitAttachmentInfo(api, device, emitter));
	}

	private static ObservableSource<DeviceAudioCodecInfoResp> getAudioCodecInfoRequest(QvDevice device, int i, DeviceApi api)
			throws Exception {
		return api.getAudioCodecInfo(DeviceRequestHelp.getAudioCodecInfo(device, i));
	}

	private static void emitAudioCodecInfo(DeviceAudioCodecInfoResp resp, ObservableEmitter emitter)
			throws Exception {
		// A missing response or body is reported as -7. Device errors are translated through
		// convertCgiError.
		if (resp != null && resp.getBody() != null) {
			if (resp.getBody().getError() != 0) {
				EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
				return;
			}
			emitter.onNext(resp);
			emitter.onComplete();
			return;
		}
		EmitterUtils.onError(emitter, -7);
	}

	private static ObservableSource getAudioCodecInfoSource(DeviceAudioCodecInfoResp resp) throws Exception {
		return Observable.create(emitter -> emitAudioCodecInfo(resp, emitter));
	}

	private static ObservableSource<GetAutoRebootResp> getAutoRebootConfigRequest(QvDevice device, DeviceApi api) throws Exception {
		return api.getAutoRebootConfig(DeviceRequestHelp.getAutoRebootConfig(device));
	}

	/**
	 * The try also catches exceptions from onNext or onComplete and forwards them through
	 * EmitterUtils.
	 */
	private static void emitAutoRebootConfig(GetAutoRebootResp resp, ObservableEmitter emitter)
			throws Exception {
		try {
			if (resp == null || resp.getBody() == null) {
				EmitterUtils.onError(emitter, -7);
				return;
			}
			if (resp.getBody().getError() != 0) {
				EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
				return;
			}
			emitter.onNext(resp);
			emitter.onComplete();
		} catch (Exception e) {
			EmitterUtils.onError(emitter, e);
		}
	}

	private static ObservableSource getAutoRebootConfigSource(GetAutoRebootResp resp) throws Exception {
		return Observable.create(emitter -> emitAutoRebootConfig(resp, emitter));
	}

	private static ObservableSource<GetChannelManagementResp> getChannelManagementRequest(QvDevice device, int i, DeviceApi api)
			throws Exception {
		return api.getChannelManagement(DeviceRequestHelp.getChannelManagement(device, i));
	}

	/**
	 * Same pattern as the auto reboot check: -7 for a missing body, a converted CGI error
	 * otherwise, and the whole response is emitted on success.
	 */
	private static void emitChannelManagement(GetChannelManagementResp resp, ObservableEmitter emitter)
			throws Exception {
		try {
			if (resp == null || resp.getBody() == null) {
				EmitterUtils.onError(emitter, -7);
				return;
			}
			if (resp.getBody().getError() != 0) {
				EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
				return;
			}
			emitter.onNext(resp);
			emitter.onComplete();
		} catch (Exception e) {
			EmitterUtils.onError(emitter, e);
		}
	}

	private static ObservableSource getChannelManagementSource(GetChannelManagementResp resp) throws Exception {
		return Observable.create(emitter -> emitChannelManagement(resp, emitter));
	}

	private static ObservableSource<GetSystemInfoResp> getChannelNumNewRequest(QvDevice device, DeviceApi api) throws Exception {
		return api.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
	}

	// whenever no valid channel number comes back, switch to CGI type 2 and query again
	private void emitChannelNumNew(GetSystemInfoResp resp, QvDevice device, ObservableEmitter emitter)
			throws Exception {
		GetSystemInfoResp.Body body = resp.getBody();
		if (body == null) {
			// setCgiType mutates the shared device before the retry, so later requests on this
			// device also use CGI type 2.
			device.setCgiType(2);
			// blockingFirst blocks the current thread until the retry emits. An error from the
			// retry is thrown here, and Observable.create turns it into onError.
			emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
			emitter.onComplete();
		} else if (body.getError() == 0) {
			// getContent() is not null-checked. A null content throws and goes to onError without
			// a retry.
			GetSystemInfoResp.System system = body.getContent().system();
			if (system != null) {
				GetSystemInfoResp.Info info = system.getInfo();
				if (info != null) {
					// A non-numeric channelnum throws NumberFormatException and goes to onError
					// without a retry. Only a parsed value of 0 or less triggers the retry.
					int parseInt = Integer.parseInt(info.getChannelnum());
					if (parseInt > 0) {
						emitter.onNext(parseInt);
						emitter.onComplete();
					} else {
						device.setCgiType(2);
						emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
						emitter.onComplete();
					}
				} else {
					device.setCgiType(2);
					emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
					emitter.onComplete();
				}
			} else {
				device.setCgiType(2);
				emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
				emitter.onComplete();
			}
		} else {
			device.setCgiType(2);
			emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
			emitter.onComplete();
		}
	}

	/**
	 * Parameter order differs from the handler, which takes the response first and then the
	 * device.
	 */
	private ObservableSource getChannelNumNewSource(QvDevice device, GetSystemInfoResp resp) throws Exception {
		return Observable.create(emitter -> emitChannelNumNew(resp, device, emitter));
	}

    /**
     * This builds the system info request for the device and sends it through the given API.
     */
    private static ObservableSource<GetSystemInfoResp> getChannelNumNewRetryRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    /**
     * Every path that does not throw emits a channel count of at least 1. A missing body, a
     * non-zero error, a missing system or info block, or a count of zero or less all fall back to
     * 1 instead of failing.
     */
    private static void emitChannelNumNewRetry(GetSystemInfoResp result, ObservableEmitter emitter) throws Exception {
        GetSystemInfoResp.Body body = result.getBody();
        if (body == null) {
            emitter.onNext(1);
            emitter.onComplete();
            return;
        }
        if (body.getError() == 0) {
            GetSystemInfoResp.System system = body.getContent().system();
            if (system != null) {
                GetSystemInfoResp.Info info = system.getInfo();
                if (info != null) {
                    // A channelnum that is not a decimal integer makes parseInt throw. Since this
                    // runs inside Observable.create, the exception ends the stream as onError
                    // instead of falling back to 1.
                    int num = Integer.parseInt(info.getChannelnum());
                    if (num > 0) {
                        emitter.onNext(num);
                    } else {
                        emitter.onNext(1);
                    }
                } else {
                    emitter.onNext(1);
                }
            } else {
                emitter.onNext(1);
            }
        } else {
            emitter.onNext(1);
        }
        emitter.onComplete();
    }

    private static ObservableSource getChannelNumNewRetrySource(GetSystemInfoResp it) throws Exception {
        return Observable.create(emitter -> emitChannelNumNewRetry(it, emitter));
    }

    /**
     * When convert is true, a non-zero CGI error is translated with convertCgiError before it is
     * reported, and when it is false the raw code is passed on. On success the emitted value is
     * always 0.
     */
    private static void emitComRespFunction(ComRes it, boolean convert, ObservableEmitter emitter) throws Exception {
        int error = it.getBody().getError();
        if (error != 0) {
            int errorCode = convert ? QvNetDeviceCoreHelper.convertCgiError(error) : error;
            EmitterUtils.onError(emitter, errorCode);
        } else {
            emitter.onNext(error);
            emitter.onComplete();
        }
    }

    private static ObservableSource getComRespFunctionSource(boolean convert, ComRes it) throws Exception {
        return Observable.create(emitter -> emitComRespFunction(it, convert, emitter));
    }

    private static ObservableSource<GetCryingDetectionResp> getCryingDetectionRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getCryingDetection(DeviceRequestHelp.getCryingDetection(device));
    }

    private static void emitCryingDetection(GetCryingDetectionResp result, ObservableEmitter emitter) throws Exception {
        // These are the defaults, disabled with sensitivity 1. They are still emitted as a success
        // when the content or crydetection section is missing, as long as the error code is 0.
        QvDeviceCryingDetectionInfo info = new QvDeviceCryingDetectionInfo(false, 1);

        if (result.getBody().getError() == 0) {
            GetCryingDetectionResp.Content content = result.getBody().getContent();
            if (content != null) {
                GetCryingDetectionResp.Crydetection cryingDetection = content.getCrydetection();
                if (cryingDetection != null) {
                    info.setEnabled(cryingDetection.isEnabled());
                    info.setSensitivity(cryingDetection.getSensitivity());
                }
            }
            emitter.onNext(info);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, result.getBody().getError());
        }
    }

    private static ObservableSource getCryingDetectionSource(GetCryingDetectionResp it) throws Exception {
        return Observable.create(emitter -> emitCryingDetection(it, emitter));
    }

    private static ObservableSource<DeviceSystemAudioResp> getDeviceAbilityRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    private static void emitDeviceAbility(DeviceSystemAudioResp systemAudioResp, ObservableEmitter emitter) throws Exception {
        // A null response or body is reported with error code -7. A non-zero device error is
        // converted with convertCgiError before it is passed on.
        if (systemAudioResp == null || systemAudioResp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        // getError() is boxed here, so intValue() is needed for the comparison and the conversion.
        if (systemAudioResp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(systemAudioResp.getBody().getError().intValue()));
            return;
        }
        emitter.onNext(systemAudioResp);
        emitter.onComplete();
    }

    private static ObservableSource getDeviceAbilitySource(DeviceSystemAudioResp it) throws Exception {
        return Observable.create(emitter -> emitDeviceAbility(it, emitter));
    }

    /**
     * This is the per-channel variant of the audio ability request. Its response is checked the
     * same way as the device-wide one.
     */
    private static ObservableSource<DeviceSystemAudioResp> getDeviceAbilityRequest(QvDevice device, int chn, DeviceApi api) throws Exception {
        return api.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device, chn));
    }

    private static void emitDeviceAbilityWithIndex(DeviceSystemAudioResp systemAudioResp, ObservableEmitter emitter) throws Exception {
        if (systemAudioResp == null || systemAudioResp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (systemAudioResp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(systemAudioResp.getBody().getError().intValue()));
            return;
        }
        emitter.onNext(systemAudioResp);
        emitter.onComplete();
    }

    private static ObservableSource getDeviceAbilityWithIndexSource(DeviceSystemAudioResp it) throws Exception {
        return Observable.create(emitter -> emitDeviceAbilityWithIndex(it, emitter));
    }

    private static void emitDeviceAlarmEventList(QvDeviceAbilityInfo it, ObservableEmitter emitter) throws Exception {
        emitter.onNext(it.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource getDeviceAlarmEventListSource(QvDeviceAbilityInfo it) throws Exception {
        return Observable.create(emitter -> emitDeviceAlarmEventList(it, emitter));
    }

    /**
     * This handler does the same as the one above: it emits the alarm event list parsed from the
     * ability info and completes.
     */
    private static void emitDeviceAlarmEventListWithIndex(QvDeviceAbilityInfo it, ObservableEmitter emitter) throws Exception {
        emitter.onNext(it.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource getDeviceAlarmEventListWithIndexSource(QvDeviceAbilityInfo it) throws Exception {
        return Observable.create(emitter -> emitDeviceAlarmEventListWithIndex(it, emitter));
    }

    private static ObservableSource<DeviceAllInfoResp> getDeviceAllInfoRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(device));
    }

    /**
     * This method is an instance method because it uses the flip, video-switch, TF card and
     * boolean helpers and writes back to the device. It returns one QvDeviceAllInfo, and each
     * block below fills only the fields whose section is present in the response.
     */
    private void emitDeviceAllInfo(DeviceAllInfoResp deviceAllInfoResp, QvDevice device, ObservableEmitter emitter) throws Exception {
        if (deviceAllInfoResp.getBody().getError() != 0) {
            // This error code is passed on as received and is not run through convertCgiError,
            // unlike the audio ability and DDNS handlers.
            EmitterUtils.onError(emitter, deviceAllInfoResp.getBody().getError());
        } else {
            QvDeviceAllInfo deviceAllInfo = new QvDeviceAllInfo();
            DeviceAllInfoResp.Content content = deviceAllInfoResp.getBody().getContent();

            //音频
            if (content.getStatus() != null && content.getStatus().getAudiocodec() != null) {
                deviceAllInfo.setAudiocodec(content.getStatus().getAudiocodec());
            }
            //网络模式
            if (content.getStatus() != null && content.getStatus().getNetworkmode() != null) {
                deviceAllInfo.setNetworkmode(new QvDeviceAllInfo.Networkmode(content.getStatus().getNetworkmode().getSupportmode(), content.getStatus().getNetworkmode().getCurrentmode()));
            }

            //画面翻转
            DeviceAllInfoResp.Mirror mirror = content.getMirror();
            // A missing mirror section is passed on as an empty string, so getScreenFlipState
            // decides the default.
            deviceAllInfo.setScreenFilpState(getScreenFlipState(mirror != null ? content.getMirror().getValue() : ""));

            // A rotate value other than "r90", "r180" or "r270", or a missing rotate section, maps
            // to an angle of 0.
            String value = content.getRotate() == null ? "" : content.getRotate().getValue();
            switch (value) {
                case "r270":
                    deviceAllInfo.setScreenFilpAngle(270);
                    break;
                case "r180":
                    deviceAllInfo.setScreenFilpAngle(180);
                    break;
                case "r90":
                    deviceAllInfo.setScreenFilpAngle(90);
                    break;
                default:
                    deviceAllInfo.setScreenFilpAngle(0);
                    break;
            }

            //视频开关
            deviceAllInfo.setVideoSwitchState(getVideoSwitchState(content.getVionoff() != null ? content.getVionoff().getValue() : ""));

            //存储卡模式(SD卡)
            if (content.getTfCard() != null) {
                boolean isFormatting = content.getTfCard().getFormatting().equals("true");
                deviceAllInfo.setFormatting(isFormatting);

                // While the card is formatting, the per-disk list is not built and is left unset,
                // but the total and free sums below are still copied.
                if (!isFormatting) {
                    List<QvDeviceAllInfo.Info> dataList = new ArrayList<>();
                    for (DeviceAllInfoResp.Data data : content.getTfCard().getDataList().getDataList()) {
                        QvDeviceAllInfo.Info info = new QvDeviceAllInfo.Info(
                                data.getExist().equals("true"),
                                data.getDiskId(),
                                getTfCardState(data.getStatus()),
                                data.getTotal(),
                                data.getFree());
                        dataList.add(info);
                    }

                    deviceAllInfo.setTfCardInfoList(dataList);
                }

                deviceAllInfo.setTotalSum(content.getTfCard().getTotalSum());
                deviceAllInfo.setFreeSum(content.getTfCard().getFreeSum());
            }

            if (content.getInfo() != null) {
                deviceAllInfo.setMac(content.getInfo().getMac());
                deviceAllInfo.setVersion(content.getInfo().getVersion());
                deviceAllInfo.setReleaseDate(content.getInfo().getReleaseDate());
                deviceAllInfo.setModel(content.getInfo().getModel());
            }

            deviceAllInfo.setFps(content.getFps());
            deviceAllInfo.setFpsMode(content.getFpsMode());

            if (content.getTime() != null) {
                String timeZone = content.getTime().getTimeZone();
                content.getTime().getDatetime();
                DeviceAllInfoResp.Dstset dstset = content.getTime().getDstset();

                // A null or empty time zone is stored as an empty string, so readers never see
                // null here.
                deviceAllInfo.setTimeZone(!TextUtils.isEmpty(timeZone) ? timeZone : "");

                if (dstset != null) {
                    QvDeviceSummerTime dstTime = new QvDeviceSummerTime();
                    dstTime.setEnabled(dstset.isEnabled());
                    dstTime.setType(dstset.getType().getValue());
                    dstTime.setSupported(dstset.getType().getSupported());

                    DeviceAllInfoResp.Start start = dstset.getStart();
                    if (start != null) {
                        dstTime.setStartYear(start.getYear());
                        dstTime.setStartMonth(dstset.getStart().getMonth());
                        dstTime.setStartDay(start.getDay());
                        dstTime.setStartWeek(start.getWeek());
                        dstTime.setStartHour(start.getHour());
                        dstTime.setStartMinute(start.getMinute());
                        dstTime.setStartWeekday(start.getDay());
                    }

                    DeviceAllInfoResp.End end = dstset.getEnd();
                    if (end != null) {
                        dstTime.setEndYear(end.getYear());
                        dstTime.setEndMonth(end.getMonth());
                        dstTime.setEndDay(end.getDay());
                        dstTime.setEndWeek(end.getWeek());
                        dstTime.setEndHour(end.getHour());
                        dstTime.setEndMinute(end.getMinute());
                        dstTime.setEndWeekday(end.getDay());
                    }

                    deviceAllInfo.setQvDeviceSummerTime(dstTime);
                }
            }

            // A missing summertime section is stored as an empty string.
            deviceAllInfo.setSummerTime(content.getSummertime() != null ? content.getSummertime().getValue() : "");

            //channel
            if (content.getChannel() != null) {
                deviceAllInfo.setChannelId(content.getChannel().getId());

                DeviceAllInfoResp.MotionDetection motionDetection = content.getChannel().getMotionDetection();
                if (motionDetection != null) {
                    deviceAllInfo.setMotionDetectionEnabled(motionDetection.getEnabled().equals("true"));
                    deviceAllInfo.setMotionDetectionSensitivity(motionDetection.getSensitivity());
                    deviceAllInfo.setMotionDetectionRange(motionDetection.getRange());
                    deviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(
                            motionDetection.getEnabled().equals("true"),
                            motionDetection.getSensitivity(),
                            motionDetection.getWhistleEnable(),
                            motionDetection.getAlarmLightEnable()));
                } else {
                    // Without a motion detection section, the alarm config is disabled with
                    // sensitivity 0 and null whistle and light flags.
                    deviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(false, 0, null, null));
                }

                DeviceAllInfoResp.RecordConfig recordConfig = content.getChannel().getRecordconfig();
                if (recordConfig != null) {
                    String recordcontrol = recordConfig.getRecordcontrol();

                    // "manual" and any value other than "schedule" both give video program 0. The
                    // schedule branch fills the per-day list instead and does not set the program
                    // value here.
                    if (recordcontrol.equals("manual")) {
                        deviceAllInfo.setVideoProgram(0);
                    } else if (recordcontrol.equals("schedule")) {
                        DeviceAllInfoResp.Schedule schedule = content.getChannel().getRecordconfig().getSchedule();
                        DeviceAllInfoResp.Monday monday = schedule.getMonday();
                        DeviceAllInfoResp.Tuesday tuesday = schedule.getTuesday();
                        DeviceAllInfoResp.Wednesday wednesday = schedule.getWednesday();
                        DeviceAllInfoResp.Thursday thursday = schedule.getThursday();
                        DeviceAllInfoResp.Friday friday = schedule.getFriday();
                        DeviceAllInfoResp.Saturday saturday = schedule.getSaturday();
                        DeviceAllInfoResp.Sunday sunday = schedule.getSunday();

                        // The list always holds seven entries in Monday-to-Sunday order, with null
                        // for a missing day, so index i stands for day i + 1. For example, a
                        // schedule with only Wednesday gives [null, null, info, null, null, null,
                        // null].
                        List<QvDeviceVideoProgramInfo> videoProgramInfos = new ArrayList<>();
                        if (monday != null) {
                            videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, monday.getTime(), 1));
                        } else {
                            videoProgramInfos.add(null);
                        }

                        if (tuesday != null) {
                            videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, tuesday.getTime(), 2));
                        } else {
                            videoProgramInfos.add(null);
                        }

                        if (wednesday != null) {
                            videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, wednesday.getTime(), 3));
                        } else {
                            videoProgramInfos.add(null);
                        }

                        if (thursday != null) {
                            videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, thursday.getTime(), 4));
                        } else {
                            videoProgramInfos.add(null);
                        }

                        if (friday != null) {
                            videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, friday.getTime(), 5));
                        } else {
                            videoProgramInfos.add(null);
                        }

                        if (saturday != null) {
                            videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, saturday.getTime(), 6));
                        } else {
                            videoProgramInfos.add(null);
                        }

                        if (sunday != null) {
                            videoProgramInfos.add(setVideoProgramTime(deviceAllInfo, sunday.getTime(), 7));
                        } else {
                            videoProgramInfos.add(null);
                        }

                        deviceAllInfo.setVideoProgramInfos(videoProgramInfos);

                    } else {
                        deviceAllInfo.setVideoProgram(0);
                    }
                }
            }

            //在线升级状态
            deviceAllInfo.setUpgradeStatus(content.getUpgradeStatus());
            //最新版本信息
            deviceAllInfo.setLatestVersion(content.getLatestVersion() != null ? content.getLatestVersion() : "");
            //最新版本发布时间
            deviceAllInfo.setLatestReleaseDate(content.getLatestReleaseTime() != null ? content.getLatestReleaseTime() : "");

            deviceAllInfo.setDataEncodeKey(content.getKey());
            deviceAllInfo.setDevAbility(content.getDevability());

            // Only IoT devices get the key copied onto the caller's QvDevice, so this parse step
            // changes the passed-in device as a side effect, while other devices keep the key only
            // in the returned QvDeviceAllInfo.
            if (device.isIotDevice()) {
                device.setDataEncodeKey(content.getKey());
            }

            // A missing move detection section counts as disabled.
            if (content.getMoveDetection() != null) {
                deviceAllInfo.setMoveDetection(content.getMoveDetection().isEnabled());
            } else {
                deviceAllInfo.setMoveDetection(false);
            }

            // Crying detection fields are set only when the section is present. Otherwise they
            // keep the defaults of QvDeviceAllInfo.
            if (content.getCrydetection() != null) {
                deviceAllInfo.setCryingDetection(content.getCrydetection().isEnabled());
                deviceAllInfo.setCryDetectionSensitivity(content.getCrydetection().getSensitivity());
            }

            if (content.getHumandetection() != null) {
                deviceAllInfo.setHumanDetection(content.getHumandetection().isEnabled());
                deviceAllInfo.setHumanDetectionAlarmConfig(new QvAlarmConfig(
                        content.getHumandetection().isEnabled(),
                        null,
                        content.getHumandetection().getWhistleEnable(),
                        content.getHumandetection().getAlarmLightEnable()));
            } else {
                // Without a human detection section, the alarm config is disabled and all other
                // fields are null.
                deviceAllInfo.setHumanDetectionAlarmConfig(new QvAlarmConfig(
                        false,
                        null,
                        null,
                        null));
            }

            // A missing human trace section counts as disabled.
            if (content.getHumantrace() != null) {
                deviceAllInfo.setHumanTraceInfo(content.getHumantrace().isEnabled());
            } else {
                deviceAllInfo.setHumanTraceInfo(false);
            }

            if (content.getLedstatus() != null) {
                // The LED counts as on only for the exact value "led_on". A missing section means
                // off.
                deviceAllInfo.setLedStatus(content.getLedstatus().getValue().equals("led_on"));
            } else {
                deviceAllInfo.setLedStatus(false);
            }

            if (content.getNetWork() != null) {
                QvNetworkConfigInfo networkConfigInfo = new QvNetworkConfigInfo();
                // DHCP is matched against "true" without regard to case, while the other flags in
                // this method compare case-sensitively.
                networkConfigInfo.setDHCPMode("true".equalsIgnoreCase(content.getNetWork().getDhcp()));
                networkConfigInfo.setIp(content.getNetWork().getAddress());
                networkConfigInfo.setGatWay(content.getNetWork().getGateWay());
                networkConfigInfo.setSubMask(content.getNetWork().getSubMask());
                deviceAllInfo.setNetworkConfigInfo(networkConfigInfo);
            }

            if (content.getWifiInfo() != null ) {
                deviceAllInfo.setSsid(content.getWifiInfo().getSsid());
                // Only a mode of exactly "lan" counts as wired. Putting the literal first keeps a
                // null mode from throwing.
                deviceAllInfo.setCurrentNetworkWired("lan".equals(content.getWifiInfo().getMode()));
                // A missing or non-numeric rssi is only logged, and rssi stays unset. The SSID and
                // wired flag above are already stored by then.
                try {
                    deviceAllInfo.setRssi(Integer.parseInt(content.getWifiInfo().getRssi()));
                } catch (Exception e) {
                    LogUtil.i(e.toString());
                }
            }

            // infrared light mode: 0 = on, 1 = off, 2 = auto
            if (content.getInfraredLight() != null) {
                if (content.getInfraredLight().getMode() != null) {
                    // A mode other than "on", "off" or "auto" leaves the infrared mode unset.
                    switch (content.getInfraredLight().getMode()) {
                        case "on":
                            deviceAllInfo.setInfraredLightMode(0);
                            break;
                        case "off":
                            deviceAllInfo.setInfraredLightMode(1);
                            break;
                        case "auto":
                            deviceAllInfo.setInfraredLightMode(2);
                            break;
                    }
                }
            }

            if (content.getIotcallstate() != null) {
                // The IoT call state counts as on only for the exact value "on". A missing section
                // means off.
                deviceAllInfo.setIotCallStatus(content.getIotcallstate().getValue().equals("on"));
            } else {
                deviceAllInfo.setIotCallStatus(false);
            }

            deviceAllInfo.setOnvifpwd(content.getOnvifpwd());

            if (content.getStatus() != null) {
                deviceAllInfo.setSupportVolumeConfig(getBooleanValue((content.getStatus().getVolume())));
                deviceAllInfo.setSupportHumanDetection(getBooleanValue((content.getStatus().getHumandete())));
                deviceAllInfo.setSupportMotionDetection(getBooleanValue((content.getStatus().getDetetionInfo())));
                deviceAllInfo.setSupportCallConfig(getBooleanValue((content.getStatus().getCalling())));
                deviceAllInfo.setSupportLockTime(getBooleanValue((content.getStatus().getLockstatus())));
                deviceAllInfo.setSupportSmdPeds(getBooleanValue((content.getStatus().getSmdPeds())));
                deviceAllInfo.setSupportSmdVehc(getBooleanValue((content.getStatus().getSmdVehc())));
                deviceAllInfo.setSupportBabySitter(getBooleanValue((content.getStatus().getBabySitter())));
                deviceAllInfo.setSupportEnhancePtzRange(getBooleanValue((content.getStatus().getEnhancePtzRange())));
                deviceAllInfo.setSummerTimeConfig(getBooleanValue((content.getStatus().getSummertimeconfig())));
                deviceAllInfo.setSupportTFCardConfig(getBooleanValue((content.getStatus().getTfCard())));
                // This flag is copied as received and is not passed through getBooleanValue like
                // the capability flags around it.
                deviceAllInfo.setNotSupportVideoSwitch(content.getStatus().getNs_vionoff());
                deviceAllInfo.setSupportIotCall(getBooleanValue((content.getStatus().getIotcalling())));
                deviceAllInfo.setSupportPrivacyMode(getBooleanValue(content.getStatus().getPrivacymode()));
                deviceAllInfo.setSupportNightVision(getBooleanValue(content.getStatus().getNightvision()));
                deviceAllInfo.setSupportHdr(getBooleanValue(content.getStatus().getHdr()));
                deviceAllInfo.setSupportNeedAesPwd(getBooleanValue(content.getStatus().getNeedAesPwd()));
            }

            emitter.onNext(deviceAllInfo);
            emitter.onComplete();
        }
    }

    /**
     * The device is captured so that the mapping step can write the data key back to it for IoT
     * devices.
     */
    private ObservableSource getDeviceAllInfoSource(QvDevice device, DeviceAllInfoResp it) throws Exception {
        return Observable.create(emitter -> emitDeviceAllInfo(it, device, emitter));
    }

    private static ObservableSource<DeviceAllInfoResp> getDeviceAllInfoIotRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(device));
    }

    /**
     * The IoT variant checks only the error code and emits the raw response without mapping it.
     */
    private static void emitDeviceAllInfoIot(DeviceAllInfoResp it, ObservableEmitter emitter) throws Exception {
        if (it.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, it.getBody().getError());
            return;
        }
        emitter.onNext(it);
        emitter.onComplete();
    }

    private static ObservableSource getDeviceAllInfoIotSource(DeviceAllInfoResp it) throws Exception {
        return Observable.create(emitter -> emitDeviceAllInfoIot(it, emitter));
    }

    /**
     * The DDNS request is built for the given channel of the device.
     */
    private static ObservableSource<DeviceDDNSInfoResp> getDeviceDDNSInfoRequest(QvDevice device, int chn, DeviceApi api) throws Exception {
        return api.getDeviceDDNSInfo(DeviceRequestHelp.getDeviceDDNSInfo(device, chn));
    }

    private static void emitDeviceDDNSInfo(DeviceDDNSInfoResp deviceDDNSInfoResp, ObservableEmitter emitter) throws Exception {
        // This is the only handler here that catches exceptions itself. Anything thrown while
        // reading the response goes to the emitter through EmitterUtils instead of escaping the
        // lambda.
        try {
            if (deviceDDNSInfoResp == null || deviceDDNSInfoResp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            if (deviceDDNSInfoResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceDDNSInfoResp.getBody().getError()));
                return;
            }

            emitter.onNext(deviceDDNSInfoResp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }
    private static ObservableSource getDeviceDDNSInfoSource(DeviceDDNSInfoResp deviceDDNSInfoResp) throws Exception {
        return Observable.create(emitter -> emitDeviceDDNSInfo(deviceDDNSInfoResp, emitter));
    }

    //获取补光灯状态
    private static ObservableSource<DeviceFillLightModeResp> getDeviceFillLightModeStateRequest(QvDevice qDevice, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        // The channel index is passed to DeviceRequestHelp unchanged.
        return deviceApi.getDeviceFillLightModeState(DeviceRequestHelp.getDeviceFillLightModeState(qDevice, deviceCHNIndex));
    }

    private static ObservableSource getDeviceFillLightModeStateSource(DeviceFillLightModeResp deviceFillLightModeResp) throws Exception {
        return Observable.create(emitter -> emitDeviceFillLightModeState(deviceFillLightModeResp, emitter));
    }

    private static void emitDeviceFillLightModeState(DeviceFillLightModeResp deviceFillLightModeResp, ObservableEmitter emitter) throws Exception {
        // The response and body must be non-null, because error is read directly. On success only
        // content.channel is emitted.
        int error = deviceFillLightModeResp.body.error;
        if (error != 0) {//操作失败
            EmitterUtils.onError(emitter, error);
        } else {//操作成功
            if (deviceFillLightModeResp.body.content != null) {
                emitter.onNext(deviceFillLightModeResp.body.content.channel);
                emitter.onComplete();
            }
        }
    }

    private static ObservableSource<DeviceFishEyeSettingResp> getDeviceFisheyeStateRequest(QvDevice qDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceFishEyeState(DeviceRequestHelp.getDeviceFishEyeState(qDevice));
    }

    private static ObservableSource getDeviceFisheyeStateSource(DeviceFishEyeSettingResp deviceFishEyeSettingResp) throws Exception {
        return Observable.create(emitter -> emitDeviceFisheyeState(deviceFishEyeSettingResp, emitter));
    }

    private static void emitDeviceFisheyeState(DeviceFishEyeSettingResp deviceFishEyeSettingResp, ObservableEmitter emitter) throws Exception {
        // Same rules as the fill-light handler: the raw error code is passed on, and
        // content.channel is emitted on success.
        int error = deviceFishEyeSettingResp.body.error;
        if (error != 0) {//操作失败
            EmitterUtils.onError(emitter, error);
        } else {//操作成功
            if (deviceFishEyeSettingResp.body.content != null) {
                emitter.onNext(deviceFishEyeSettingResp.body.content.channel);
                emitter.onComplete();
            }
        }
    }

    private static ObservableSource<GetSystemGeneralResp> getDeviceGeneralSettingInfoRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(device));
    }

    /**
     * This is non-static because it calls dealGetSystemGeneralResp on this manager, which decides
     * what is emitted.
     */
    private void emitDeviceGeneralSettingInfo(GetSystemGeneralResp getSystemGeneralResp, ObservableEmitter emitter) throws Exception {
        dealGetSystemGeneralResp(emitter, getSystemGeneralResp);
    }

    private ObservableSource getDeviceGeneralSettingInfoSource(GetSystemGeneralResp getSystemGeneralResp) throws Exception {
        return Observable.create(emitter -> emitDeviceGeneralSettingInfo(getSystemGeneralResp, emitter));
    }

    /**
     * Channel-indexed request. The response goes through the same dealGetSystemGeneralResp as the
     * request without a channel index.
     */
    private static ObservableSource<GetSystemGeneralResp> getDeviceGeneralSettingInfoRequest(QvDevice device, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(device, deviceCHNIndex));
    }

    private void emitDeviceGeneralSettingInfoWithIndex(GetSystemGeneralResp getSystemGeneralResp, ObservableEmitter emitter) throws Exception {
        dealGetSystemGeneralResp(emitter, getSystemGeneralResp);
    }

    private ObservableSource getDeviceGeneralSettingInfoWithIndexSource(GetSystemGeneralResp getSystemGeneralResp) throws Exception {
        return Observable.create(emitter -> emitDeviceGeneralSettingInfoWithIndex(getSystemGeneralResp, emitter));
    }

    private static ObservableSource<DeviceInfoResp> getDeviceInfoRequest(QvDevice qDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceInfo(DeviceRequestHelp.getDeviceInfo(qDevice));
    }

    private static ObservableSource getDeviceInfoSource(DeviceInfoResp deviceInfoResp) throws Exception {
        return Observable.<QvDeviceInfo>create(emitter -> emitDeviceInfo(deviceInfoResp, emitter));
    }

    private static void emitDeviceInfo(DeviceInfoResp deviceInfoResp, ObservableEmitter<QvDeviceInfo> emitter) throws Exception {
        // The body is read without a null check, and on success content and info must be non-null.
        // The fields are passed in constructor order: mac, version, release date, model.
        if (deviceInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, deviceInfoResp.getBody().getError());
        } else {
            DeviceInfoResp.Info info = deviceInfoResp.getBody().getContent().getInfo();
            emitter.onNext(new QvDeviceInfo(info.getMac(), info.getVersion(), info.getReleaseDate(), info.getModel()));
            emitter.onComplete();
        }
    }

    private static ObservableSource<DeviceUpgradeVersionResp> getDeviceLatestVersionRequest(QvDevice qDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(qDevice));
    }

    private static ObservableSource getDeviceLatestVersionSource(DeviceUpgradeVersionResp deviceUpgradeVersionResp) throws Exception {
        return Observable.<QvDeviceLatestVersionInfo>create(emitter -> emitDeviceLatestVersion(deviceUpgradeVersionResp, emitter));
    }

    private static void emitDeviceLatestVersion(DeviceUpgradeVersionResp deviceUpgradeVersionResp, ObservableEmitter<QvDeviceLatestVersionInfo> emitter) throws Exception {
        // A null response or body is reported as -7 before any field is read. A nonzero device
        // error is passed through convertCgiError before it reaches EmitterUtils.
        if (deviceUpgradeVersionResp == null || deviceUpgradeVersionResp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (deviceUpgradeVersionResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceUpgradeVersionResp.getBody().getError()));
        } else {
            DeviceUpgradeVersionResp.Content content = deviceUpgradeVersionResp.getBody().getContent();
            // The version time prefers time and falls back to timeVsu when time is null or empty.
            // For example, time "" and timeVsu "T1" give "T1".
            String time = TextUtils.isEmpty(content.getTime()) ? content.getTimeVsu() : content.getTime();
            emitter.onNext(new QvDeviceLatestVersionInfo(deviceUpgradeVersionResp.getBody().getContent().getVersion(),time));
            emitter.onComplete();
        }
    }

    private static ObservableSource<DeviceUpgradeVersionResp> getDeviceLatestVersionRequest(QvDevice qDevice, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(qDevice, deviceCHNIndex));
    }

    private static ObservableSource getDeviceLatestVersionWithIndexSource(DeviceUpgradeVersionResp deviceUpgradeVersionResp) throws Exception {
        return Observable.<QvDeviceLatestVersionInfo>create(emitter -> emitDeviceLatestVersionWithIndex(deviceUpgradeVersionResp, emitter));
    }

    /**
     * This expects a non-null response and body. Unlike the overload without a channel index, the
     * raw device error code is passed to EmitterUtils without conversion.
     */
    private static void emitDeviceLatestVersionWithIndex(DeviceUpgradeVersionResp deviceUpgradeVersionResp, ObservableEmitter<QvDeviceLatestVersionInfo> emitter) throws Exception {
        if (deviceUpgradeVersionResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, deviceUpgradeVersionResp.getBody().getError());
        } else {
            DeviceUpgradeVersionResp.Content content = deviceUpgradeVersionResp.getBody().getContent();
            // Same fallback as above: timeVsu is used only when time is null or empty.
            String time = TextUtils.isEmpty(content.getTime()) ? content.getTimeVsu() : content.getTime();
            emitter.onNext(new QvDeviceLatestVersionInfo(deviceUpgradeVersionResp.getBody().getContent().getVersion(),time));
            emitter.onComplete();
        }
    }

    /**
     * This sends the same request to the same API as the qrcode variant below. The two differ only
     * in the response handler: dealGetDeviceCloudNetWorkCloud or
     * dealGetDeviceCloudNetWorkCloudqrcode.
     */
    private static ObservableSource<DeviceNetworkCloud> getDeviceNetWorkCLoudRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    private static ObservableSource<DeviceNetworkCloud> getDeviceNetWorkCloudqrcodeRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    /**
     * This is instance-bound because the parsing lives in dealGetDeviceCloudNetWorkCloud on this
     * manager. The emitter is typed String.
     */
    private void emitDeviceNetWorkCLoud(DeviceNetworkCloud deviceCloudNetWorkResp, ObservableEmitter<String> emitter) throws Exception {
        dealGetDeviceCloudNetWorkCloud(emitter, deviceCloudNetWorkResp);
    }

    private ObservableSource getDeviceNetWorkCLoudSource(DeviceNetworkCloud deviceCloudNetWorkResp) throws Exception {
        return Observable.<String>create(emitter -> emitDeviceNetWorkCLoud(deviceCloudNetWorkResp, emitter));
    }

    /**
     * The qrcode variant passes the same cloud response to dealGetDeviceCloudNetWorkCloudqrcode,
     * which also emits a String.
     */
    private void emitDeviceNetWorkCloudqrcode(DeviceNetworkCloud deviceCloudNetWorkResp, ObservableEmitter<String> emitter) throws Exception {
        dealGetDeviceCloudNetWorkCloudqrcode(emitter, deviceCloudNetWorkResp);
    }

    private ObservableSource getDeviceNetWorkCloudqrcodeSource(DeviceNetworkCloud deviceCloudNetWorkResp) throws Exception {
        return Observable.<String>create(emitter -> emitDeviceNetWorkCloudqrcode(deviceCloudNetWorkResp, emitter));
    }

    /**
     * Channel-indexed access-control request. Its handler emits the full response on success.
     */
    private static ObservableSource<DeviceNetworkAccessControlInfoResp> getDeviceNetworkAccessControlInfoRequest(QvDevice qDevice, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetworkAccessControlInfo(DeviceRequestHelp.getDeviceNetworkAccessControlInfo(qDevice, deviceCHNIndex));
    }

    private static ObservableSource getDeviceNetworkAccessControlInfoSource(DeviceNetworkAccessControlInfoResp deviceNetworkAccessControlInfoResp) throws Exception {
        return Observable.<DeviceNetworkAccessControlInfoResp>create(emitter -> emitDeviceNetworkAccessControlInfo(deviceNetworkAccessControlInfoResp, emitter));
    }

    private static void emitDeviceNetworkAccessControlInfo(DeviceNetworkAccessControlInfoResp deviceNetworkAccessControlInfoResp, ObservableEmitter<DeviceNetworkAccessControlInfoResp> emitter) throws Exception {
        // Any exception thrown while reading the response or converting the code goes through
        // EmitterUtils.onError here, instead of leaving the create callback.
        try {
            if (deviceNetworkAccessControlInfoResp == null || deviceNetworkAccessControlInfoResp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (deviceNetworkAccessControlInfoResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceNetworkAccessControlInfoResp.getBody().getError()));
            } else {
                // The whole response object is emitted, not only its content, so subscribers read
                // body and content themselves.
                emitter.onNext(deviceNetworkAccessControlInfoResp);
                emitter.onComplete();
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    /**
     * The channel-indexed cloud request uses the same DeviceApi call, but its handler emits the
     * whole DeviceNetworkCloud rather than a String.
     */
    private static ObservableSource<DeviceNetworkCloud> getDeviceNetworkCloudInfoRequest(QvDevice qDevice, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(qDevice, deviceCHNIndex));
    }

    private static ObservableSource getDeviceNetworkCloudInfoSource(DeviceNetworkCloud deviceCloudNetWorkResp) throws Exception {
        return Observable.<DeviceNetworkCloud>create(emitter -> emitDeviceNetworkCloudInfo(deviceCloudNetWorkResp, emitter));
    }

    /**
     * This follows the same rules as the access-control handler: -7 for a missing response or
     * body, a converted code for a device error, and the full response on success.
     */
    private static void emitDeviceNetworkCloudInfo(DeviceNetworkCloud deviceCloudNetWorkResp, ObservableEmitter<DeviceNetworkCloud> emitter) throws Exception {
        try {
            if (deviceCloudNetWorkResp == null || deviceCloudNetWorkResp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (deviceCloudNetWorkResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceCloudNetWorkResp.getBody().getError()));
            } else {
                emitter.onNext(deviceCloudNetWorkResp);
                emitter.onComplete();
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource<GetNetworkConfigResp> getDeviceNetworkConfigRequest(QvDevice qDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfig(qDevice));
    }

    private static ObservableSource getDeviceNetworkConfigSource(GetNetworkConfigResp getNetworkConfigResp) throws Exception {
        return Observable.<QvDevice>create(emitter -> emitDeviceNetworkConfig(getNetworkConfigResp, emitter));
    }

    //操作结果回调后续操作
    private static void emitDeviceNetworkConfig(GetNetworkConfigResp getNetworkConfigResp, ObservableEmitter<QvDevice> emitter) throws Exception {
        // A null body is reported as -1 here, not -7 as in the handlers that use convertCgiError.
        GetNetworkConfigResp.Body body = getNetworkConfigResp.getBody();
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int error = body.getError();
        // On success, content and network must be non-null. The result is a new QvDevice holding
        // only the network fields, not the device that was passed in.
        if (error == 0) {//成功
            QvDevice device = new QvDevice();
            GetNetworkConfigResp.Network network = body.getContent().getNetwork();
            device.setIp(network.getAddress());
            device.setDhcp(network.isIdhcp());
            device.setSubmask(network.getSubmask());
            device.setGateway(network.getGateway());
            // Empty DNS strings are skipped, so the new QvDevice keeps its default rather than
            // being set to "".
            if (!TextUtils.isEmpty(network.getDns())) {
                device.setDns(network.getDns());
            }
            if (!TextUtils.isEmpty(network.getSecondarydns())) {
                device.setSecondarydns(network.getSecondarydns());
            }
            emitter.onNext(device);
            emitter.onComplete();
        } else {//失败
            // This handler passes the raw device error code on. The Ex variants convert it with
            // convertCgiError first.
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource<GetNetworkConfigResp> getDeviceNetworkConfigExRequest(QvDevice qDevice, String productCategory, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(qDevice, productCategory));
    }

    /**
     * productType is captured here and checked only after the body is parsed successfully.
     */
    private static ObservableSource getDeviceNetworkConfigExSource(String productType, GetNetworkConfigResp getNetworkConfigResp) throws Exception {
        return Observable.<List<QvDevice>>create(emitter -> emitDeviceNetworkConfigEx(getNetworkConfigResp, productType, emitter));
    }

    //操作结果回调后续操作
    private static void emitDeviceNetworkConfigEx(GetNetworkConfigResp getNetworkConfigResp, String productType, ObservableEmitter<List<QvDevice>> emitter) throws Exception {
        // A null body is reported as -1. A nonzero error is converted with convertCgiError.
        GetNetworkConfigResp.Body body = getNetworkConfigResp.getBody();
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int error = body.getError();
        if (error == 0) {//成功
            List<QvDevice> nics = new ArrayList<>();
            QvDevice device = new QvDevice();
            GetNetworkConfigResp.Network network = body.getContent().getNetwork();
            device.setIp(network.getAddress());
            // The Ex variants set both ip and ipAddress from the same address, while the plain
            // network config sets only ip.
            device.setIpAddress(network.getAddress());
            device.setDhcp(network.isIdhcp());
            device.setSubmask(network.getSubmask());
            device.setGateway(network.getGateway());
            if (!TextUtils.isEmpty(network.getDns())) {
                device.setDns(network.getDns());
            }
            if (!TextUtils.isEmpty(network.getSecondarydns())) {
                device.setSecondarydns(network.getSecondarydns());
            }

            nics.add(device);
            // productType must be non-null, since equals is called on it. For "IOT_IPC" the result
            // is a one-element list holding only the top-level interface, and the per-LAN list
            // below is never built.
            if (productType.equals("IOT_IPC")) {
                emitter.onNext(nics);
                emitter.onComplete();
                return;
            }
            GetNetworkConfigResp.Base base = network.getBase();
            if (base != null) {
                List<GetNetworkConfigResp.Lan> lanList = base.getLanlist().getLan();
                if (lanList.size() == 0){
                    return;
                }
                // The whole lanlist is serialized once with Gson, and the same JSON string is
                // attached to the top-level entry and to every per-LAN entry, so each of them
                // carries the full card list.
                String dualNetworkCardStr = new Gson().toJson(body.getContent().getNetwork().getBase().getLanlist());
                device.setDualNetworkCardStr(dualNetworkCardStr);
                // On this path the emitted list holds only per-LAN entries, one per element of
                // lanList in the same order. The top-level device and nics built above are not
                // emitted.
                List<QvDevice> deviceList = new ArrayList<>();
                for (int index = 0; index < lanList.size(); index++) {
                    QvDevice lanDevice = new QvDevice();
                    GetNetworkConfigResp.Lan lan = lanList.get(index);
                    lanDevice.setDualNetworkCardStr(dualNetworkCardStr);
                    lanDevice.setName(lan.getName());
                    // Dhcp is copied only when the card reports it, so otherwise the entry keeps
                    // QvDevice's default.
                    if (lan.getDhcp() != null) {
                        lanDevice.setDhcp(lan.getDhcp());
                    }
                    // DNS, secondary DNS and the RTSP, HTTP and HTTPS ports come from base and are
                    // the same on every LAN entry. Only name, dhcp, address, mac, mask and gateway
                    // vary per card.
                    if (!TextUtils.isEmpty(base.getDns())) {
                        lanDevice.setDns(base.getDns());
                    }
                    if (!TextUtils.isEmpty(base.getSecondarydns())) {
                        lanDevice.setSecondarydns(base.getSecondarydns());
                    }
                    lanDevice.setIpAddress(lan.getIpaddress());
                    lanDevice.setMac(lan.getMac());
                    lanDevice.setSubmask(lan.getSubnetmask());
                    lanDevice.setGateway(lan.getGateway());
                    lanDevice.setNetWorkRTSPPort(base.getRtspport());
                    lanDevice.setNetWorkHttpPort(base.getHttpport());
                    lanDevice.setNetWorkHttpsPort(base.getHttpsport());
                    deviceList.add(lanDevice);
                }

                emitter.onNext(deviceList);
                emitter.onComplete();
            }
        } else {//失败
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        }
    }

    private static ObservableSource<GetNetworkConfigResp> getDeviceNetworkConfigExRequest(QvDevice qDevice, String productCategory, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(qDevice, productCategory, deviceCHNIndex));
    }

    /**
     * productCategory is captured here and checked only after the body is parsed successfully.
     */
    private static ObservableSource getDeviceNetworkConfigExWithIndexSource(String productCategory, GetNetworkConfigResp getNetworkConfigResp) throws Exception {
        return Observable.<List<QvDevice>>create(emitter -> emitDeviceNetworkConfigExWithIndex(getNetworkConfigResp, productCategory, emitter));
    }

    //操作结果回调后续操作
    private static void emitDeviceNetworkConfigExWithIndex(GetNetworkConfigResp getNetworkConfigResp, String productCategory, ObservableEmitter<List<QvDevice>> emitter) throws Exception {
        // This is the channel-indexed twin of the handler above, with the same body, error and
        // list rules.
        GetNetworkConfigResp.Body body = getNetworkConfigResp.getBody();
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int error = body.getError();
        if (error == 0) {//成功
            List<QvDevice> nics = new ArrayList<>();
            QvDevice device = new QvDevice();
            GetNetworkConfigResp.Network network = body.getContent().getNetwork();
            device.setIp(network.getAddress());
            device.setIpAddress(network.getAddress());
            device.setDhcp(network.isIdhcp());
            device.setSubmask(network.getSubmask());
            device.setGateway(network.getGateway());
            if (!TextUtils.isEmpty(network.getDns())) {
                device.setDns(network.getDns());
            }
            if (!TextUtils.isEmpty(network.getSecondarydns())) {
                device.setSecondarydns(network.getSecondarydns());
            }

            nics.add(device);
            // productCategory must be non-null. "IOT_IPC" gets only the single top-level
            // interface.
            if (productCategory.equals("IOT_IPC")) {
                emitter.onNext(nics);
                emitter.onComplete();
                return;
            }
            GetNetworkConfigResp.Base base = network.getBase();
            if (base != null) {
                List<GetNetworkConfigResp.Lan> lanList = base.getLanlist().getLan();
                if (lanList.size() == 0){
                    return;
                }
                // One shared Gson snapshot of lanlist goes on every entry, as in the overload
                // without a channel index.
                String dualNetworkCardStr = new Gson().toJson(body.getContent().getNetwork().getBase().getLanlist());
                device.setDualNetworkCardStr(dualNetworkCardStr);
                List<QvDevice> deviceList = new ArrayList<>();
                for (int index = 0; index < lanList.size(); index++) {
                    QvDevice lanDevice = new QvDevice();
                    GetNetworkConfigResp.Lan lan = lanList.get(index);
                    lanDevice.setDualNetworkCardStr(dualNetworkCardStr);
                    lanDevice.setName(lan.getName());
                    if (lan.getDhcp() != null) {
                        lanDevice.setDhcp(lan.getDhcp());
                    }
                    if (!TextUtils.isEmpty(base.getDns())) {
                        lanDevice.setDns(base.getDns());
                    }
                    if (!TextUtils.isEmpty(base.getSecondarydns())) {
                        lanDevice.setSecondarydns(base.getSecondarydns());
                    }
                    lanDevice.setIpAddress(lan.getIpaddress());
                    lanDevice.setMac(lan.getMac());
                    lanDevice.setSubmask(lan.getSubnetmask());
                    lanDevice.setGateway(lan.getGateway());
                    lanDevice.setNetWorkRTSPPort(base.getRtspport());
                    lanDevice.setNetWorkHttpPort(base.getHttpport());
                    lanDevice.setNetWorkHttpsPort(base.getHttpsport());
                    deviceList.add(lanDevice);
                }

                emitter.onNext(deviceList);
                emitter.onComplete();
            }
        } else {//失败
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        }
    }

    /**
     * Channel-indexed email request. Its handler emits the network part of the content only.
     */
    private static ObservableSource<DeviceNetworkEmailInfoResp> getDeviceNetworkEmailInfoRequest(QvDevice qDevice, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetworkEmailInfo(DeviceRequestHelp.getDeviceNetworkEmailInfo(qDevice, deviceCHNIndex));
    }

    private static ObservableSource getDeviceNetworkEmailInfoSource(DeviceNetworkEmailInfoResp deviceNetworkEmailInfoResp) throws Exception {
        return Observable.create(emitter -> emitDeviceNetworkEmailInfo(deviceNetworkEmailInfoResp, emitter));
    }

    private static void emitDeviceNetworkEmailInfo(DeviceNetworkEmailInfoResp deviceNetworkEmailInfoResp, ObservableEmitter emitter) throws Exception {
        try {
            if (deviceNetworkEmailInfoResp == null || deviceNetworkEmailInfoResp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (deviceNetworkEmailInfoResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceNetworkEmailInfoResp.getBody().getError()));
            } else {
                // Missing content or network on a success code is reported as -7, the same as a
                // missing body, so subscribers never receive null.
                if (deviceNetworkEmailInfoResp.getBody().getContent() == null || deviceNetworkEmailInfoResp.getBody().getContent().getNetwork() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                // Only the network part of the content is emitted.
                emitter.onNext(deviceNetworkEmailInfoResp.getBody().getContent().getNetwork());
                emitter.onComplete();
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    /**
     * The channel index is passed to DeviceRequestHelp unchanged. The response type is left to
     * DeviceApi.
     */
    private static ObservableSource<DeviceNetworkHttpsInfoResp> getDeviceNetworkHttpsStateInfoRequest(QvDevice qDevice, int deviceCHNIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceNetworkHttpsStateInfo(DeviceRequestHelp.getDeviceNetworkHttpsStateInfo(qDevice, deviceCHNIndex));
    }

    //region network https state
    ObservableSource networkHttpsStateInfoSource(DeviceNetworkHttpsInfoResp deviceNetworkHttpsInfoResp) throws Exception {
        // Shared shape of the response sources: a null response or body fails with -7, and a
        // nonzero device error fails with the converted CGI code. Only error 0 emits. Each source
        // emits exactly one item and then completes, and exceptions from getters are caught and
        // sent as onError.
        return Observable.create(emitter -> {
            try {
                if (deviceNetworkHttpsInfoResp == null || deviceNetworkHttpsInfoResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                if (deviceNetworkHttpsInfoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceNetworkHttpsInfoResp.getBody().getError()));
                    return;
                }
                // The whole response is emitted, not just its content, so callers read the body
                // themselves.
                emitter.onNext(deviceNetworkHttpsInfoResp);
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion

    //region 获取智能分析区域入侵信息
    ObservableSource smartAreaIntrusionRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        // Request methods only build the request with DeviceRequestHelp and return the API's
        // source unchanged. The matching Source method checks the reply.
        return deviceApi.getDeviceSmartAreaIntrusion(DeviceRequestHelp.getDeviceSmartAreaIntrusion(device, channel));
    }
    ObservableSource smartAreaIntrusionSource(DeviceSmartAreaIntrusionInfoResp deviceSmartAreaIntrusionInfoResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                if (deviceSmartAreaIntrusionInfoResp == null || deviceSmartAreaIntrusionInfoResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                if (deviceSmartAreaIntrusionInfoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSmartAreaIntrusionInfoResp.getBody().getError()));
                    return;
                }
                // The whole response is emitted here, unlike the line-crossing and region sources,
                // which unwrap the first channel.
                emitter.onNext(deviceSmartAreaIntrusionInfoResp);
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion

    //region 获取智能分析区域越界监测
    ObservableSource smartAreaLineCrossingRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSmartAreaLineCrossing(DeviceRequestHelp.getDeviceSmartAreaLineCrossing(device, channel));
    }
    ObservableSource smartAreaLineCrossingSource(DeviceSmartAreaLineCrossingResp deviceSmartAreaLineCrossingResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                if (deviceSmartAreaLineCrossingResp == null || deviceSmartAreaLineCrossingResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                if (deviceSmartAreaLineCrossingResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSmartAreaLineCrossingResp.getBody().getError()));
                    return;
                }
                // Only the first channel entry is emitted, whatever channel was requested. An
                // empty channel list or null content throws, and the catch turns it into onError.
                emitter.onNext(deviceSmartAreaLineCrossingResp.getBody().getContent().getChannel().get(0).getLineCrossing());
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion

    //region 获取智能分析区域进入探测
    ObservableSource smartAreaRegionEntranceRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSmartAreaRegionEntrance(DeviceRequestHelp.getDeviceSmartAreaRegionEntrance(device, channel));
    }
    ObservableSource smartAreaRegionEntranceSource(DeviceSmartAreaRegionEntranceInfoResp deviceSmartAreaRegionEntranceInfoResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                if (deviceSmartAreaRegionEntranceInfoResp == null || deviceSmartAreaRegionEntranceInfoResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                if (deviceSmartAreaRegionEntranceInfoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSmartAreaRegionEntranceInfoResp.getBody().getError()));
                    return;
                }
                // Same rule as the line-crossing source: only the first channel entry is read, and
                // an empty list ends in onError.
                emitter.onNext(deviceSmartAreaRegionEntranceInfoResp.getBody().getContent().getChannel().get(0).getRegionentrance());
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion

    //region 获取智能分析区域离开探测
    ObservableSource smartAreaRegionExitingRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSmartAreaRegionExiting(DeviceRequestHelp.getDeviceSmartAreaRegionExiting(device, channel));
    }
    ObservableSource smartAreaRegionExitingSource(DeviceSmartAreaRegionExitInfoResp deviceSmartAreaRegionExitInfoResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                if (deviceSmartAreaRegionExitInfoResp == null || deviceSmartAreaRegionExitInfoResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                if (deviceSmartAreaRegionExitInfoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSmartAreaRegionExitInfoResp.getBody().getError()));
                    return;
                }
                // Same rule as the line-crossing source: only the first channel entry is read, and
                // an empty list ends in onError.
                emitter.onNext(deviceSmartAreaRegionExitInfoResp.getBody().getContent().getChannel().get(0).getRegionExiting());
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion
    //region 获取智能分析智能方案
    ObservableSource smartPlanInfoRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSmartPlanInfo(DeviceRequestHelp.getDeviceSmartPlanInfo(device, channel));
    }

    ObservableSource smartPlanInfoSource(DeviceSmartPlanInfoResp deviceSmartPlanInfoResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                if (deviceSmartPlanInfoResp == null || deviceSmartPlanInfoResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }
                if (deviceSmartPlanInfoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSmartPlanInfoResp.getBody().getError()));
                    return;
                }
                // The whole response is emitted, not just its content.
                emitter.onNext(deviceSmartPlanInfoResp);
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion

    //region 获取用户组信息
    ObservableSource userGroupInfoRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        // No response source follows this request in this class, so its reply is not checked here.
        return deviceApi.getDeviceUserGroupInfo(DeviceRequestHelp.getDeviceUserGroupInfo(device, channel));
    }

    //endregion

    //region 获取用户鉴权信息
    ObservableSource userAuthInfoRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceUserAuthInfoInfo(DeviceRequestHelp.getDeviceUserAuthInfo(device, channel));
    }

    ObservableSource userAuthInfoSource(DeviceUserAuthInfoResp deviceUserAuthInfoResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                if (deviceUserAuthInfoResp == null || deviceUserAuthInfoResp.getBody() == null) {
                    EmitterUtils.onError(emitter, -7);
                    return;
                }

                if (deviceUserAuthInfoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceUserAuthInfoResp.getBody().getError()));
                    return;
                }

                // The whole response is emitted, not just its content.
                emitter.onNext(deviceUserAuthInfoResp);
                emitter.onComplete();
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }

    //endregion

    //region get upgrade status
    ObservableSource upgradeStatusRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceUpgradeStatus(DeviceRequestHelp.getDeviceUpgradeStatus(device));
    }

    ObservableSource upgradeStatusSource(DeviceUpgradeStatusResp upgradeStatusResp) throws Exception {
        return Observable.create(emitter -> {
            // This source has no try/catch. A null content after error 0 throws inside create, and
            // RxJava delivers that as onError.
            if (upgradeStatusResp == null || upgradeStatusResp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            if (upgradeStatusResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(upgradeStatusResp.getBody().getError()));
                return;
            }

            DeviceUpgradeStatusResp.Content content = upgradeStatusResp.getBody().getContent();
            // State, version and time are copied into a QvDeviceUpgradeStatusInfo, so subscribers
            // receive that entity rather than the response.
            emitter.onNext(new QvDeviceUpgradeStatusInfo(content.getState(), content.getVersion(), content.getTime()));
            emitter.onComplete();
        });
    }
    //endregion

    //region upgrade process
    ObservableSource upgradeProcessRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device));
    }

    ObservableSource upgradeProcessSource(DeviceUpgradeProcessResp upgradeProcessResp) throws Exception {
        return Observable.create(emitter -> {
            // This source has no null check on the response or body, so a null throws inside
            // create and reaches the subscriber as onError. The device error code is emitted
            // as-is, not passed through convertCgiError as the other sources do.
            if (upgradeProcessResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, upgradeProcessResp.getBody().getError());
                return;
            }
            emitter.onNext(upgradeProcessResp.getBody().getContent().getProcess());
            emitter.onComplete();
        });
    }
    //endregion
    //region upgrade status for channel

    ObservableSource upgradeStatusByChannelRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        // Same API call as upgradeStatusRequest; only the request builder also takes the channel.
        return deviceApi.getDeviceUpgradeStatus(DeviceRequestHelp.getDeviceUpgradeStatus(device, channel));
    }

    ObservableSource upgradeStatusByChannelSource(DeviceUpgradeStatusResp upgradeStatusResp) throws Exception {
        return Observable.create(emitter -> {
            if (upgradeStatusResp == null || upgradeStatusResp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            if (upgradeStatusResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(upgradeStatusResp.getBody().getError()));
                return;
            }

            // Same handling as upgradeStatusSource, including the lack of a try/catch.
            DeviceUpgradeStatusResp.Content content = upgradeStatusResp.getBody().getContent();
            emitter.onNext(new QvDeviceUpgradeStatusInfo(content.getState(), content.getVersion(), content.getTime()));
            emitter.onComplete();
        });
    }
    //endregion

    //region upgrade process for channel
    ObservableSource upgradeProcessByChannelRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device, channel));
    }

    ObservableSource upgradeProcessByChannelSource(DeviceUpgradeProcessResp upgradeProcessResp) throws Exception {
        return Observable.create(emitter -> {
            // Same handling as upgradeProcessSource: no null check, and the raw device error code
            // is emitted without conversion.
            if (upgradeProcessResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, upgradeProcessResp.getBody().getError());
                return;
            }
            emitter.onNext(upgradeProcessResp.getBody().getContent().getProcess());
            emitter.onComplete();
        });
    }
    //endregion

    //region time title
    ObservableSource timeTitleRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceTimeTitle(DeviceRequestHelp.GetTimeTitle(device));
    }

    ObservableSource timeTitleSource(DeviceTimeTileResp timeTileResp) throws Exception {
        // The list is built when this method is called, not on subscription. A null response or
        // body therefore throws from the method itself rather than through the stream.
        List<QvDeviceTimeTitleInfo> infoList = new ArrayList<>();
        // A nonzero error, null content or null data list all yield an empty list instead of an
        // error. Subscribers get the same empty list in each of these cases.
        if (timeTileResp.getBody().getError() == 0
                && timeTileResp.getBody().getContent() != null) {
            DeviceTimeTileResp.DataList dataList = timeTileResp.getBody().getContent().getDatasList();
            if (dataList != null) {
                List<DeviceTimeTileResp.Data> dataArray = dataList.getDatas();
                for (int i = 0; i < dataArray.size(); i++) {
                    DeviceTimeTileResp.Data data = dataArray.get(i);
                    QvDeviceTimeTitleInfo info = new QvDeviceTimeTitleInfo();
                    info.setLocationX(data.getLocationX());
                    info.setLocationY(data.getLocationY());
                    info.setStreamType(data.getStreamType());
                    info.setTitleHeight(data.getTitleHeight());
                    info.setTitleWidth(data.getTitleWidth());
                    info.setVideoHeight(data.getVideoHeight());
                    info.setVideoWidth(data.getVideoWidth());
                    infoList.add(info);
                }
            }
        }

        // Emits the prebuilt list once, then completes.
        return Observable.create(emitter -> {
            emitter.onNext(infoList);
            emitter.onComplete();
        });
    }
    //endregion

    //region record config
    ObservableSource recordConfigInfoRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceRecordConfigInfo(DeviceRequestHelp.getDeviceRecordConfigInfo(device, channel));
    }

    ObservableSource recordConfigInfoSource(GetRecordConfigResp getRecordConfigResp) throws Exception {
        // Emission and error handling are left to dealGetRecordConfigResp. The type argument fixes
        // the stream's item type as QvDeviceRecordConfigInfo.
        return Observable.<QvDeviceRecordConfigInfo>create(emitter -> dealGetRecordConfigResp(emitter, getRecordConfigResp));
    }
    //endregion

    //region 修改密码时的获取密钥
    ObservableSource secretForModifyPwdRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    ObservableSource secretForModifyPwdSource(GetDeviceSecretResp getDeviceSecretResp) throws Exception {
        return Observable.create(emitter -> {
            GetDeviceSecretResp.Body body = getDeviceSecretResp.getBody();
            int error = body.getError();
            // A nonzero error is emitted raw, without convertCgiError. A null response or body
            // throws inside create and arrives as onError.
            if (error != 0) {
                EmitterUtils.onError(emitter, error);
                return;
            }
            GetDeviceSecretResp.Content content = body.getContent();
            QvDevice device = new QvDevice();
            // An empty or null tdc becomes "", so the password is never null. The key is set
            // exactly as returned and may be null.
            device.setPassword(TextUtils.isEmpty(content.getTdc()) ? "" : content.getTdc());
            device.setDataEncodeKey(content.getKey());
            String synctime = body.getContent().getSynctime();
            // An empty or null synctime is stored as "" in the expiry field.
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        });
    }
    //endregion

    //region 获取设备密钥
    ObservableSource deviceSecretRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        // Sends the same request as secretForModifyPwdRequest.
        return deviceApi.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    /**
     * Same logic as secretForModifyPwdSource. Both build a new QvDevice holding only password, key
     * and expiry time, not the device that was queried.
     */
    ObservableSource deviceSecretSource(GetDeviceSecretResp getDeviceSecretResp) throws Exception {
        return Observable.create(emitter -> {
            GetDeviceSecretResp.Body body = getDeviceSecretResp.getBody();
            int error = body.getError();
            if (error != 0) {
                EmitterUtils.onError(emitter, error);
                return;
            }
            GetDeviceSecretResp.Content content = body.getContent();
            QvDevice device = new QvDevice();
            device.setPassword(TextUtils.isEmpty(content.getTdc()) ? "" : content.getTdc());
            device.setDataEncodeKey(content.getKey());
            String synctime = body.getContent().getSynctime();
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        });
    }
    //endregion

    //region 获取密钥鉴权
    ObservableSource secureAbilityInfoRequest(QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSecureAbilityInfo(DeviceRequestHelp.getDeviceSecureAbilityInfo(device, channel));
    }

    ObservableSource secureAbilityInfoSource(final String aes256CntForAuthSSL,
                                             final QvDevice device,
                                             final DeviceSecureAbilityInfoResp deviceSecureAbilityInfoResp) throws Exception {
        return Observable.create(emitter -> {
            try {
                // A null response throws here and the catch below turns it into onError. A null
                // content with error 0 is handled the same way.
                if (deviceSecureAbilityInfoResp.getBody() != null && deviceSecureAbilityInfoResp.getBody().getError() == 0) {
                    String salt = deviceSecureAbilityInfoResp.getBody().getContent().getSalt();
                    String userName = device.getUsername();
                    // In LAN or local mode the fixed user name "adminapp2" replaces the device's
                    // own user name, and that name goes into the auth string below.
                    if (device.isLanConnect() || device.isLocalMode()) userName = "adminapp2";
                    String pwd = device.getPassword();
                    String key = device.getDataEncodeKey();
                    QvEncrypt.EncodeDevicePassword(device.getAuthCode());
                    String strAuth;
                    // The last field of the "user:salt:secret" string depends on the device kind.
                    // HS devices always use the password. In LAN or local mode, IoT devices use
                    // the data encode key and others use the password. Remotely, non-HS devices
                    // use the key. For example, user "u", salt "s" and key "k" give "u:s:k".
                    if (device.isHsDevice()) {
                        strAuth = userName + ":" + salt + ":" + pwd;
                    } else {
                        if (device.isLanConnect() || device.isLocalMode()) {
                            if (device.isIotDevice()) {
                                strAuth = userName + ":" + salt + ":" + key;
                            } else {
                                strAuth = userName + ":" + salt + ":" + pwd;
                            }
                        } else {
                            strAuth = userName + ":" + salt + ":" + key;
                        }
                    }
                    // The auth string is encrypted with aes256CntForAuthSSL through the SDK, and
                    // the result is the only emitted value.
                    String encAuth = QvDeviceSDK.getInstance().sslAes256EncryptForAuthVSU(aes256CntForAuthSSL, strAuth);
                    emitter.onNext(encAuth);
                    emitter.onComplete();
                } else {
                    emitter.onNext(aes256CntForAuthSSL);
                    emitter.onComplete();
                }
            } catch (Exception e) {
                EmitterUtils.onError(emitter, e);
            }
        });
    }
    //endregion

    //region qr code
    ObservableSource deviceQrCodeRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getQrCode(DeviceRequestHelp.getDeviceQrCode(device));
    }

    /**
     * Returns "" when the error is nonzero or the QR code is null, so the result is never null. A
     * null body, or null content with error 0, throws.
     */
    private static String parseQrCode(DeviceQrCodeResp deviceQrCodeResp) throws Exception {
        String qrCode = deviceQrCodeResp.getBody().getError() == 0
                ? deviceQrCodeResp.getBody().getContent().getQrCode()
                : "";
        if (qrCode == null) {
            qrCode = "";
        }
        return qrCode;
    }
    private static void emitDeviceUserGroupInfo(DeviceUserGroupInfoResp res, ObservableEmitter emitter) throws Exception {
        try {
            if (res != null && res.getBody() != null) {
                if (res.getBody().getError() == 0) {
                    emitter.onNext(res);
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(res.getBody().getError()));
                }
            } else {
                // A null response or body is reported as -7. Nonzero device codes go through
                // convertCgiError first. The user info, IP header and sound/light paths follow the
                // same rule.
                EmitterUtils.onError(emitter, -7);
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    /**
     * Observable.create defers the emit method until subscription. Each subscription re-reads the
     * same response object.
     */
    private static ObservableSource deviceUserGroupInfoSource(DeviceUserGroupInfoResp res) throws Exception {
        return Observable.create(emitter -> emitDeviceUserGroupInfo(res, emitter));
    }

    private static ObservableSource deviceUserInfoRequest(
            QvDevice qvDevice, int userIndex, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getDeviceUserInfo(DeviceRequestHelp.getDeviceUserInfo(qvDevice, userIndex));
    }

    private static void emitDeviceUserInfo(DeviceUserInfoResp res, ObservableEmitter emitter) throws Exception {
        try {
            if (res != null && res.getBody() != null) {
                if (res.getBody().getError() == 0) {
                    emitter.onNext(res);
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(res.getBody().getError()));
                }
            } else {
                EmitterUtils.onError(emitter, -7);
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceUserInfoSource(DeviceUserInfoResp res) throws Exception {
        return Observable.create(emitter -> emitDeviceUserInfo(res, emitter));
    }

    private static ObservableSource fishEyeVsuScheduleRequest(
            QvDevice qvDevice, int channelNum, int alarmType, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getFishEyeAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(qvDevice, channelNum, alarmType));
    }

    private void emitFishEyeVsuSchedule(GetFishEyeAlarmProgramResp res, ObservableEmitter emitter) throws Exception {
        GetFishEyeAlarmProgramResp.Body body = res.getBody();
        // Returning early emits nothing and never completes, so a subscriber gets neither an item
        // nor a terminal event. The same holds at the next two returns and when no alarm block is
        // present.
        if (body == null) {
            return;
        }

        GetFishEyeAlarmProgramResp.Content content = body.getContent();
        if (content == null) {
            return;
        }

        // Only the first channel entry is examined. Any further channels in the response are
        // ignored.
        GetFishEyeAlarmProgramResp.Channel channel = content.getChannel().get(0);
        if (channel == null) {
            return;
        }

        GetFishEyeAlarmProgramResp.Schedule schedule = null;

        // The order of these checks sets the priority. If several alarm blocks are present, the
        // first non-null one in this order supplies the schedule, so videolost wins over
        // videoshelter, and so on.
        if (channel.getVideolost() != null) {
            schedule = channel.getVideolost().getSchedule();
        } else if (channel.getVideoshelter() != null) {
            schedule = channel.getVideoshelter().getSchedule();
        } else if (channel.getMotiondetection() != null) {
            schedule = channel.getMotiondetection().getSchedule();
        } else if (channel.getAlarmin() != null) {
            schedule = channel.getAlarmin().getSchedule();
        } else if (channel.getAreaintrusion() != null) {
            schedule = channel.getAreaintrusion().getSchedule();
        } else if (channel.getLinecrossing() != null) {
            schedule = channel.getLinecrossing().getSchedule();
        } else if (channel.getRegionentrance() != null) {
            schedule = channel.getRegionentrance().getSchedule();
        } else if (channel.getRegionexiting() != null) {
            schedule = channel.getRegionexiting().getSchedule();
        }
        // When no alarm block carries a schedule, the stream neither emits nor completes.
        if (schedule != null) {
            emitter.onNext(fishEyeSccheduleInfo(schedule));
            emitter.onComplete();
        }
    }

    private ObservableSource fishEyeVsuScheduleSource(GetFishEyeAlarmProgramResp res) throws Exception {
        return Observable.create(emitter -> emitFishEyeVsuSchedule(res, emitter));
    }

    private static ObservableSource fishEyeVideoLostRequest(
            QvDevice qvDevice, int channelNum, int alarmType, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getFishEyeVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.getVideoLostConfig(qvDevice, channelNum, alarmType));
    }

    private static void emitFishEyeVideoLost(GetFishEyeVideoLostOrShelterResp res, ObservableEmitter emitter) throws Exception {
        // A nonzero error is passed on as the raw device code, without convertCgiError. The fps
        // and fps-range sources do the same.
        if (res.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, res.getBody().getError());
            return;
        }
        QvAlarmVideoLostInfo videoLostInfo = new QvAlarmVideoLostInfo();
        GetFishEyeVideoLostOrShelterResp.Content content = res.getBody().getContent();
        if (content.getChannel() == null) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }
        // Both blocks come from channel 0 and are filled independently. One channel may set
        // videolost, videoshelter, both or neither.
        if (content.getChannel().get(0) != null) {
            GetFishEyeVideoLostOrShelterResp.Channel channel = content.getChannel().get(0);
            if (channel.getVideolost() != null) {
                QvAlarmVideoLostInfo.Videolost videolost = new QvAlarmVideoLostInfo.Videolost(channel.getVideolost().isEnabled());
                videoLostInfo.setVideolost(videolost);
            }
        }
        if (content.getChannel().get(0) != null) {
            GetFishEyeVideoLostOrShelterResp.Channel videoshelterchannel = content.getChannel().get(0);
            if (videoshelterchannel.getVideoshelter() != null) {
                QvAlarmVideoLostInfo.Videoshelter videoShelter = new QvAlarmVideoLostInfo.Videoshelter(
                        videoshelterchannel.getVideoshelter().isEnabled(),
                        videoshelterchannel.getVideoshelter().getSensitivity()
                );
                videoLostInfo.setVideoshelter(videoShelter);
            }
        }
        emitter.onNext(videoLostInfo);
        emitter.onComplete();
    }

    private static ObservableSource fishEyeVideoLostSource(GetFishEyeVideoLostOrShelterResp res) throws Exception {
        return Observable.create(emitter -> emitFishEyeVideoLost(res, emitter));
    }

    private static ObservableSource fpsRequest(
            QvDevice qvDevice, int chnIndex, int fpsIndex, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getFps(DeviceRequestHelp.getFps(qvDevice, chnIndex, fpsIndex));
    }

    private static void emitFps(DeviceFpsResp res, int chnIndex, int fpsIndex, ObservableEmitter emitter) throws Exception {
        if (res.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, res.getBody().getError());
            return;
        }
        QvDeviceFpsInfo fpsInfo = new QvDeviceFpsInfo();
        List<QvDeviceFpsInfo.Channel> channels = new ArrayList<>();
        List<DeviceFpsResp.Channel> fps = res.getBody().getContent().getChannels();
        // A value of -1 means "all" for chnIndex and for fpsIndex. For example, both -1 with 2
        // channels of 3 fps values each gives 6 entries, tagged (0,0), (0,1), (0,2), (1,0), (1,1),
        // (1,2).
        if (chnIndex == -1 && fpsIndex == -1) {
            for (int j = 0; j < fps.size(); j++) {
                for (int i = 0; i < fps.get(j).getFps().length; i++) {
                    QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(j, i, fps.get(j).getFps()[i]);
                    channels.add(channel);
                }
            }
        } else if (chnIndex != -1 && fpsIndex == -1) {
            for (int i = 0; i < fps.get(chnIndex).getFps().length; i++) {
                QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(chnIndex, i, fps.get(0).getFps()[i]);
                channels.add(channel);
            }
        } else if (chnIndex == -1 && fpsIndex != -1) {
            for (int i = 0; i < fps.size(); i++) {
                QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(i, fpsIndex, fps.get(i).getFps()[0]);
                channels.add(channel);
            }
        } else {
            // With both indexes given, exactly one entry is produced. It is tagged with the
            // requested indexes and takes the first value of the first channel.
            QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(chnIndex, fpsIndex, fps.get(0).getFps()[0]);
            channels.add(channel);
        }
        fpsInfo.setChannelList(channels);
        emitter.onNext(fpsInfo);
        emitter.onComplete();
    }

    private static ObservableSource fpsSource(int chnIndex, int fpsIndex, DeviceFpsResp res) throws Exception {
        return Observable.create(emitter -> emitFps(res, chnIndex, fpsIndex, emitter));
    }

    private static ObservableSource fpsRangeRequest(
            QvDevice qvDevice, String resId, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getVideoConfigFpsRangeInfo(DeviceRequestHelp.getConfigFpsRangeConfig(qvDevice, resId));
    }

    private static void emitFpsRange(GetVideoConfigFpsRangeResp res, String resId, ObservableEmitter emitter) throws Exception {
        if (res.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, res.getBody().getError());
            return;
        }
        GetVideoConfigFpsRangeResp.ChannelInfo content = res.getBody().getContent().getChannel();
        // Stays -1 when the channel is absent, the data list is null, no entry matches resId, or
        // the matching entry has no maxFps. Only the first entry whose resolution id equals resId
        // is used.
        int maxFps = -1;
        if (content != null) {
            GetVideoConfigFpsRangeResp.ExpFpslistInfo fpslist = content.getExpFpslist();
            if (fpslist.getDataInfoList() != null) {
                for (int i = 0; i < fpslist.getDataInfoList().size(); i++) {
                    GetVideoConfigFpsRangeResp.DataInfo dataInfo = fpslist.getDataInfoList().get(i);
                    if (Objects.equals(dataInfo.getResolutionId(), resId)) {
                        if (dataInfo.getMaxFps() != null) {
                            // A non-numeric maxFps makes parseInt throw. Observable.create
                            // delivers that throwable to the subscriber as an error.
                            maxFps = Integer.parseInt(dataInfo.getMaxFps());
                        }
                        break;
                    }
                }
            }
        }
        emitter.onNext(new FpsRangeInfo(maxFps));
        emitter.onComplete();
    }

    private static ObservableSource fpsRangeSource(String resId, GetVideoConfigFpsRangeResp res) throws Exception {
        return Observable.create(emitter -> emitFpsRange(res, resId, emitter));
    }

    private static ObservableSource humanDetectionRequest(
            QvDevice qvDevice, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getHumanDetection(DeviceRequestHelp.getHumanDetection(qvDevice));
    }

    /**
     * With error 0 but no content or humandetection block, nothing is emitted and the stream does
     * not complete. A nonzero error is passed on without convertCgiError.
     */
    private static void emitHumanDetection(GetHumanDetectionResp res, ObservableEmitter emitter) throws Exception {
        int error = res.getBody().getError();
        if (error == 0) {
            GetHumanDetectionResp.Content content = res.getBody().getContent();
            if (content != null) {
                GetHumanDetectionResp.Humandetection humandetection = content.getHumandetection();
                if (humandetection != null) {
                    emitter.onNext(humandetection.isEnabled());
                    emitter.onComplete();
                }
            }
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource humanDetectionSource(GetHumanDetectionResp res) throws Exception {
        return Observable.create(emitter -> emitHumanDetection(res, emitter));
    }

    private static ObservableSource humanTraceRequest(
            QvDevice qvDevice, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getHumanTraceInfo(DeviceRequestHelp.getHumanTraceInfo(qvDevice));
    }

    private static void emitHumanTrace(GetHumantraceInfoResp res, ObservableEmitter emitter) throws Exception {
        GetHumantraceInfoResp.Body resBody = res.getBody();
        if (resBody != null) {
            int error = resBody.getError();
            if (error == 0) {
                emitter.onNext(resBody.getContent().isEnabled());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, error);
            }
        } else {
            // A null body is reported as -1 here, while the other sources use -7 for a missing
            // response or body.
            EmitterUtils.onError(emitter, -1);
        }
    }

    private static ObservableSource humanTraceSource(GetHumantraceInfoResp res) throws Exception {
        return Observable.create(emitter -> emitHumanTrace(res, emitter));
    }

    private static ObservableSource soundLightRequest(
            QvDevice qvDevice, int channelNum, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(qvDevice, channelNum));
    }

    private static void emitSoundLight(DeviceSoundLightConfigResp res, ObservableEmitter emitter) throws Exception {
        if (res != null && res.getBody() != null) {
            if (res.getBody().getError() == 0) {
                QvDeviceSoundLightControlInfo soundLight = new QvDeviceSoundLightControlInfo();
                List<DeviceSoundLightConfigResp.ChannelInfo> infoList = res.getBody().getContent().getChannel();
                List<QvDeviceSoundLightControlInfo.ChannelInfo> channelList = new ArrayList<>();
                // A null channel list still emits a sound/light object, but its channel list is
                // never set.
                if (infoList != null) {
                    for (int i=0; i<infoList.size(); i++)  {
                        DeviceSoundLightConfigResp.ChannelInfo info = infoList.get(i);
                        DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo sound = info.getSoundAndLightOneKeyCtrl();
                        // Every channel gets an entry carrying its id, even when all three control
                        // blocks are absent. Each block is copied only when present.
                        QvDeviceSoundLightControlInfo.ChannelInfo c = new QvDeviceSoundLightControlInfo.ChannelInfo(info.getId());
                        if (sound != null) {
                            int ctrlState = sound.getCtrlState();
                            int ctrlPreview = sound.getCtrlPreview();
                            c.setSoundAndLightOneKeyCtrl(new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(ctrlState, ctrlPreview));
                        }
                        DeviceSoundLightConfigResp.WarningLightLinkState state = info.getWarningLightLinkState();
                        if (state != null) {
                            int ctrlState = state.getCtrlState();
                            DeviceSoundLightConfigResp.LightMode lightMode = state.getLightMode();
                            QvDeviceSoundLightControlInfo.LightMode deviceLightMode = new QvDeviceSoundLightControlInfo.LightMode();
                            deviceLightMode.setSelectMode(lightMode.getSelectMode());
                            deviceLightMode.setSupportMode(lightMode.getSupportMode());
                            c.setWarningLightLinkState(new QvDeviceSoundLightControlInfo.WarningLightLinkState(ctrlState, deviceLightMode));
                        }
                        DeviceSoundLightConfigResp.AlarmLinkageSiren alarmLinkageSiren = info.getAlarmLinkageSiren();
                        if (alarmLinkageSiren != null) {
                            int ctrlState = alarmLinkageSiren.getCtrlState();
                            c.setAlarmLinkageSiren(new QvDeviceSoundLightControlInfo.AlarmLinkageSiren(ctrlState));
                        }
                        channelList.add(c);
                    }
                    soundLight.setChannelList(channelList);
                }
                emitter.onNext(soundLight);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(res.getBody().getError()));
            }
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource soundLightSource(DeviceSoundLightConfigResp res) throws Exception {
        return Observable.create(emitter -> emitSoundLight(res, emitter));
    }

    private static ObservableSource onLineStateRequest(
            QvDevice qvDevice, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getIpAddDeviceOnLineState(DeviceRequestHelp.getIpAddDeviceOnLineState(qvDevice));
    }

    /**
     * Online state is reported as an int item that the subscriber must inspect. This path calls
     * onError only when an unexpected exception is caught.
     */
    private static void emitOnLineState(ComRes res, ObservableEmitter emitter) throws Exception {
        try {
            // A null response or body is not an error here. The stream emits -1 as its value.
            int error = -1;
            if (res != null && res.getBody() != null) {
                // Device codes -3 and -4 both become -10007. Every other code, including other
                // nonzero errors, becomes 0. The result is always emitted as a value, never as an
                // error.
                error = res.getBody().getError() == -3 || res.getBody().getError() == -4 ? SDKStatus.FAIL_CONNECT_DEVICE_FAIL : 0;
            }
            emitter.onNext(error);
            emitter.onComplete();
        }catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource onLineStateSource(ComRes res) throws Exception {
        return Observable.create(emitter -> emitOnLineState(res, emitter));
    }

    private static ObservableSource ipDeviceHeaderRequest(
            QvDevice qvDevice, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getIpDeviceHeader(DeviceRequestHelp.getIpDeviceHeader(qvDevice));
    }

    private static void emitIpDeviceHeader(GetIpDeviceHeaderResp res, ObservableEmitter emitter) throws Exception {
        try {
            if (res != null && res.getBody() != null) {
                if (res.getBody().getError() == 0) {
                    emitter.onNext(res);
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(res.getBody().getError()));
                }
            } else {
                EmitterUtils.onError(emitter, -7);
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource ipDeviceHeaderSource(GetIpDeviceHeaderResp res) throws Exception {
        return Observable.create(emitter -> emitIpDeviceHeader(res, emitter));
    }

    private static ObservableSource newAlarmOutRequest(
            QvDevice qvDevice, int port, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getIpcNewAlarmOutConfig(DeviceRequestHelp.getIpcNewAlarmOutConfig(qvDevice, port));
    }

    private static void emitNewAlarmOut(String nodeId, GetIpcNewAlarmOutResp res, ObservableEmitter emitter) throws Exception {
        try {
            NewAlarmOutInfo alarmOutInfo = new NewAlarmOutInfo();
            alarmOutInfo.channelName = nodeId;
            // If any level down to channelList is missing, an info object with only channelName
            // set is still emitted, and its channelList stays null.
            if (res != null && res.body != null && res.body.content != null
                    && res.body.content.channelList != null) {
                alarmOutInfo.channelList = new ArrayList<>();
                for (int i=0; i<res.body.content.channelList.size(); i++)  {
                    NewAlarmOutInfo.Channel channel = new NewAlarmOutInfo.Channel();
                    GetIpcNewAlarmOutResp.Channel chn = res.body.content.channelList.get(i);
                    channel.id = chn.id;
                    channel.index = chn.index;
                    channel.port = chn.port;
                    // Channels built from this response are always marked as not controlled
                    // through an XVR.
                    channel.isXVRControlIPC = false;
                    channel.alarmout = new NewAlarmOutInfo.Alarmout();
                    // A channel without an alarmout block throws here. The catch below then turns
                    // this into an error, and channels already copied are not emitted.
                    channel.alarmout.name = chn.alarmout.name;
                    channel.alarmout.status = chn.alarmout.status;
                    channel.alarmout.delay = new NewAlarmOutInfo.Delay();
                    // The device's delaySupport field becomes the delay range, and its delay field
                    // becomes the current value.
                    channel.alarmout.delay.range = chn.alarmout.delaySupport;
                    channel.alarmout.delay.value = chn.alarmout.delay;
                    alarmOutInfo.channelList.add(channel);
                }
            }
            emitter.onNext(alarmOutInfo);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource newAlarmOutSource(
            String node,GetIpcNewAlarmOutResp res
    ) throws Exception {
        return Observable.create(emitter -> emitNewAlarmOut(node, res, emitter));
    }

    private static ObservableSource alarmVoiceSupportRequest(
            QvDevice qvDevice, int port, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getIsSupportAlarmVoiceInfo(DeviceRequestHelp.getIsSupportAlarmVoiceInfo(qvDevice, port));
    }
    // 是否支持补光模式
    private static ObservableSource requestIsSupportFillLightModeInfo(QvDevice device,int channelId, DeviceApi api) throws Exception {
        return api.getIsSupportFillLightModeInfo(DeviceRequestHelp.getIsSupportFillLightModeInfo(device,channelId));
    }

    /**
     * A null response or body reports -7, and non-zero device errors are converted with
     * convertCgiError. On success only the channel's ability object is emitted.
     */
    private static void onIsSupportAlarmVoiceResp(DeviceIsSupportAlarmVoiceResp resp, ObservableEmitter emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() == 0){
                DeviceIsSupportAlarmVoiceResp.Ability ability = new DeviceIsSupportAlarmVoiceResp.Ability();
                if (resp.getBody().getContent() != null){
                    ability = resp.getBody().getContent().getChannel().getAbility();
                    emitter.onNext(ability);
                    emitter.onComplete();
                }
            }else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            }
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource createIsSupportAlarmVoiceSource(DeviceIsSupportAlarmVoiceResp resp) throws Exception {
        // Each create* wrapper defers handling until subscription, so the emitter is only touched
        // from the subscribing thread.
        return io.reactivex.Observable.create(emitter -> onIsSupportAlarmVoiceResp(resp, emitter));
    }

    private static void onIsSupportFillLightModeResp(DeviceIsSupportFillLightModeResp resp, ObservableEmitter emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() == 0){
                if (resp.getBody().getContent() != null){
                    // Only the first channel in the list is emitted. An empty list throws here and
                    // reaches the subscriber as onError.
                    DeviceIsSupportFillLightModeResp.Body.Content.Channel ability = resp.getBody().getContent().getChannel().get(0);
                    emitter.onNext(ability);
                    emitter.onComplete();
                }
            }else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            }
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }
    private static ObservableSource createIsSupportFillLightModeSource(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onIsSupportFillLightModeResp(resp, emitter));
    }

    // 是否支持智能补光功能
    private static ObservableSource requestIsSupportSmartLight(QvDevice device,int channelId, DeviceApi api) throws Exception {
        return api.getIsSupportSmartLight(DeviceRequestHelp.getIsSupportSmartLight(device,channelId));
    }

    /**
     * On success the full response is emitted, not just the content.
     */
    private static void onIsSupportSmartLightResp(GetIsSupportSmartLightResp resp, ObservableEmitter emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() == 0){
                emitter.onNext(resp);
                emitter.onComplete();
            }else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            }
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }
    private static ObservableSource createIsSupportSmartLightSource(GetIsSupportSmartLightResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onIsSupportSmartLightResp(resp, emitter));
    }

    // 移动侦测状态
    private static ObservableSource requestMotionDetectionState(QvDevice dev, DeviceApi api) throws Exception {
        return api.getMotionDetectionState(DeviceRequestHelp.getMotionDetection(dev));
    }

    /**
     * Device error codes are passed on raw, without convertCgiError, unlike the capability queries
     * above. Nested fields are read without null checks, so a missing field fails as onError.
     */
    private static void onMotionDetectionStateResp(GetMotionDetectionResp resp, ObservableEmitter emitter) throws Exception {
        int code = resp.getBody().getError();
        QvDeviceMotionDetectionInfo model;
        if(code != 0){
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        GetMotionDetectionResp.Channel channel = resp.getBody().getContent().getChannel();
        model = new QvDeviceMotionDetectionInfo();
        // Matches the string exactly and case-sensitively. Only "true" enables; "TRUE", "1" or any
        // other value reads as disabled.
        model.setEnabled(channel.getMotionDetection().getEnabled().equals("true") );
        model.setId(channel.getId());
        model.setSensitivity(channel.getMotionDetection().getSensitivity());
        model.setRange(channel.getMotionDetection().getRange());
        emitter.onNext(model);
        emitter.onComplete();
    }

    private static ObservableSource createMotionDetectionStateSource(GetMotionDetectionResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onMotionDetectionStateResp(resp, emitter));
    }

    // 设置移动侦测状态
    private static ObservableSource requestSetMotionDetectionState(QvDevice device, int channelId, boolean enable, DeviceApi api) throws Exception {
        return api.setMotionDetectionState(DeviceRequestHelp.setMotionDetection(device, channelId, enable));
    }

    // 获取移动侦测信息
    private static ObservableSource requestMoveDetectionInfo(QvDevice dev, DeviceApi api) throws Exception {
        return api.getMoveDetectionInfo(DeviceRequestHelp.getMoveDetectionInfo(dev));
    }

    /**
     * Emits exactly one boolean and then completes. No error path exists in this step.
     */
    private static void onMoveDetectionInfoEmit(boolean result, ObservableEmitter emitter) throws Exception {
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static ObservableSource createMoveDetectionInfoSource(GetMoveDetectionInfoResp resp) throws Exception {
        GetMoveDetectionInfoResp.Body body = resp.getBody();
        boolean result = false;
        if(body.getError() == 0){
            result = body.getContent().isEnabled();
        }
        boolean enabled = result;
        return io.reactivex.Observable.create( emitter -> onMoveDetectionInfoEmit(enabled, emitter));
    }

    // network ntp
    private static ObservableSource requestNetWorkNtpInfo(QvDevice dev, int channel, DeviceApi api) throws Exception {
        return api.getNetWorkNtpInfo(DeviceRequestHelp.getNetWorkNtpInfo(dev, channel));
    }
    /**
     * Instance method because dealGetNetWorkNtpInfoResp comes from HttpBaseManager. The lambda in
     * createNetWorkNtpInfoSource binds to this manager instance for the same reason.
     */
    private void onNetWorkNtpInfoResp(DeviceNetworkNtpResp resp, QvDevice dev, ObservableEmitter emitter) throws Exception {
        dealGetNetWorkNtpInfoResp(emitter, resp, dev);
    }

    private ObservableSource createNetWorkNtpInfoSource(QvDevice dev, DeviceNetworkNtpResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> HttpDeviceManager.this.onNetWorkNtpInfoResp(resp, dev, emitter));
    }

    private static ObservableSource requestNewAlarmOutConfig(QvDevice dev, int channelId, DeviceApi api) throws Exception {
        return api.getNewAlarmOutConfig(DeviceRequestHelp.getNewAlarmOutConfig(dev, channelId));
    }
    /**
     * Any exception while copying fields, such as an alarm output without a delay, is caught and
     * reported as an error. A null response, body or content still emits an empty NewAlarmOutInfo
     * whose lists are left unset.
     */
    private static void onNewAlarmOutConfigResp(GetNewAlarmOutResp resp, ObservableEmitter emitter) throws Exception {
        try {
            NewAlarmOutInfo alarmOutInfo = new NewAlarmOutInfo();
            if (resp != null) {
                if (resp.body != null) {
                    if (resp.body.content != null) {
                        // 本地报警输出通道
                        if (resp.body.content.localAlarmout != null) {
                            alarmOutInfo.localChannelList = new ArrayList<>();
                            for (int i = 0; i < resp.body.content.localAlarmout.size(); i++) {
                                NewAlarmOutInfo.LocalChannel localChannel = new NewAlarmOutInfo.LocalChannel();
                                GetNewAlarmOutResp.LocalAlarmOut localAlarmOutInfo = resp.body.content.localAlarmout.get(i);
                                localChannel.id = localAlarmOutInfo.id;
                                localChannel.type = localAlarmOutInfo.type;
                                localChannel.name = localAlarmOutInfo.name;
                                localChannel.status = localAlarmOutInfo.status;

                                localChannel.delay = new NewAlarmOutInfo.Delay();
                                // The device field delaySupport is stored as the delay range.
                                localChannel.delay.range = localAlarmOutInfo.delay.delaySupport;
                                localChannel.delay.value = localAlarmOutInfo.delay.value;
                                alarmOutInfo.localChannelList.add(localChannel);
                            }
                        }
                        // IPC报警输出通道
                        if (resp.body.content.channel != null) {
                            // The device reports a single IPC channel, which is wrapped in a
                            // one-element list. Channels built from this source are always marked
                            // as controlled by the XVR.
                            alarmOutInfo.channelList = new ArrayList<>();
                            GetNewAlarmOutResp.Channel cfgChannel = resp.body.content.channel;
                            NewAlarmOutInfo.Channel channel = new NewAlarmOutInfo.Channel();
                            channel.id = cfgChannel.id;
                            channel.index = cfgChannel.index;
                            channel.port = cfgChannel.port;
                            channel.isXVRControlIPC = true;

                            channel.alarmout = new NewAlarmOutInfo.Alarmout();
                            channel.alarmout.name = cfgChannel.alarmout.name;
                            channel.alarmout.status = cfgChannel.alarmout.status;

                            channel.alarmout.delay = new NewAlarmOutInfo.Delay();
                            channel.alarmout.delay.range = cfgChannel.alarmout.delay.range;
                            channel.alarmout.delay.value = cfgChannel.alarmout.delay.value;
                            alarmOutInfo.channelList.add(channel);
                        }
                    }
                }
            }
            emitter.onNext(alarmOutInfo);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource createNewAlarmOutConfigSource(GetNewAlarmOutResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onNewAlarmOutConfigResp(resp, emitter));
    }

    // wrapper method: system ability info
    private static ObservableSource requestNewSystemAbilityInfo(QvDevice dev, DeviceApi api) throws Exception {
        return api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(dev));
    }
    /**
     * Both the plain and indexed ability requests share dealGetNewSystemAbilityInfoResp. They
     * differ only in whether a channel goes into the request.
     */
    private void onNewSystemAbilityInfoResp(SystemNewAbilityInfoResp resp, QvDevice device, ObservableEmitter emitter) throws Exception {
        dealGetNewSystemAbilityInfoResp(emitter, resp, device);
    }

    private ObservableSource createNewSystemAbilityInfoSource(QvDevice device, SystemNewAbilityInfoResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> HttpDeviceManager.this.onNewSystemAbilityInfoResp(resp, device, emitter));
    }


    /**
     * Same endpoint as requestNewSystemAbilityInfo, but the request is built with a channel index.
     */
    private static ObservableSource requestNewSystemAbilityInfoWithIndex(QvDevice dev, int channel, DeviceApi api) throws Exception {
        return api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(dev,channel));
    }
    private void onNewSystemAbilityInfoWithIndexResp(SystemNewAbilityInfoResp resp, QvDevice device, ObservableEmitter emitter) throws Exception {
        dealGetNewSystemAbilityInfoResp(emitter, resp, device);
    }

    private ObservableSource createNewSystemAbilityInfoWithIndexSource(QvDevice device, SystemNewAbilityInfoResp resp) throws Exception {
        return io.reactivex.Observable.create( emitter -> HttpDeviceManager.this.onNewSystemAbilityInfoWithIndexResp(resp, device, emitter));
    }

    /**
     * Uses the same API call as the single-device request. Only the request body from
     * getNvrIsSupportFillLightModeInfo differs.
     */
    private static ObservableSource requestNvrIsSupportFillLightModeInfo(QvDevice device,int channelId, DeviceApi api) throws Exception {
        return api.getIsSupportFillLightModeInfo(DeviceRequestHelp.getNvrIsSupportFillLightModeInfo(device,channelId));
    }

    private static void onNvrIsSupportFillLightModeResp(DeviceIsSupportFillLightModeResp resp, ObservableEmitter emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() == 0) {
                if (resp.getBody().getContent() != null) {
                    // Unlike the single-channel request, this emits the whole content with every
                    // channel in it.
                    DeviceIsSupportFillLightModeResp.Body.Content ability = resp.getBody().getContent();
                    emitter.onNext(ability);
                    emitter.onComplete();
                }
            } else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            }
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource createNvrIsSupportFillLightModeSource(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onNvrIsSupportFillLightModeResp(resp, emitter));
    }

    private static ObservableSource requestPTZPreset(QvDevice dev, DeviceApi api) throws Exception {
        return api.getPTZPreset(DeviceRequestHelp.getPTZPreset(dev));
    }

    /**
     * A success with no content or no preset list emits an empty list instead of an error. Error
     * codes are passed on raw.
     */
    private static void onPTZPresetResp(GetPTZPresetResp resp, ObservableEmitter emitter) throws Exception {
        int code = resp.getBody().getError();
        List presets = new ArrayList<>();
        if(code == 0){
            GetPTZPresetResp.Content content = resp.getBody().getContent();
            if(content != null) {
                GetPTZPresetResp.Presetlist presetlist = content.getPresetList();
                if (presetlist != null) {
                    presets.addAll(presetlist.getPresetsList() );
                }
            }
            emitter.onNext(presets);
            emitter.onComplete();
        }else{
            EmitterUtils.onError(emitter, code);
        }
    }

    private static ObservableSource createPTZPresetSource(GetPTZPresetResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onPTZPresetResp(resp, emitter));
    }

    private static ObservableSource requestPTZState(QvDevice dev, DeviceApi api) throws Exception {
        return api.getPTZState(DeviceRequestHelp.getPTZ(dev));
    }

    /**
     * Expects a body to be present. A null response or body throws inside Observable.create and
     * surfaces as onError rather than as -7. Device error codes are passed on unconverted.
     */
    private static void onPTZStateResp(PanTiltControlStateResp resp, ObservableEmitter emitter) throws Exception {
        int code = resp.getBody().getError();
        if (code != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        QvDevicePanTiltControlState state = new QvDevicePanTiltControlState();
        state.setPositionX(resp.getBody().getContent().getPosition().getPositionX().getValue());
        state.setPositionY(resp.getBody().getContent().getPosition().getPositionY().getValue());
        String rangeX = resp.getBody().getContent().getPosition().getPositionX().getRange();
        // Each range is expected as "min,max". For example, "0,100" gives min 0 and max 100. A
        // missing comma or a non-number throws, and Observable.create sends that to the subscriber
        // as onError.
        String[] rangeXArray = rangeX.split(",");
        state.setMinX(Integer.parseInt(rangeXArray[0]));
        state.setMaxX(Integer.parseInt(rangeXArray[1]));

        String rangeY = resp.getBody().getContent().getPosition().getPositionY().getRange();
        String[] rangeYArray = rangeY.split(",");
        state.setMinY(Integer.parseInt(rangeYArray[0]));
        state.setMaxY(Integer.parseInt(rangeYArray[1]));
        emitter.onNext(state);
        emitter.onComplete();
    }

    private static ObservableSource createPTZStateSource(PanTiltControlStateResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onPTZStateResp(resp, emitter));
    }

    // 播放报警声音
    private static ObservableSource requestPlayAlarmAudio(QvDevice qvDevice, int which, DeviceApi api) throws Exception {
        return api.getPlayAlarmAudio(DeviceRequestHelp.getPlayAlarmAudio(qvDevice, which));
    }

    /**
     * A missing response or body reports -7. Device errors are converted with convertCgiError, and
     * the whole response is emitted on success.
     */
    private static void onPlayAlarmAudioResp(ComRes comRes, ObservableEmitter emitter) throws Exception {
        try {
            if(comRes == null || comRes.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if(comRes.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(comRes.getBody().getError()));
                return;
            }
            emitter.onNext(comRes);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource createPlayAlarmAudioSource(ComRes comRes) throws Exception {
        return io.reactivex.Observable.create(emitter -> onPlayAlarmAudioResp(comRes, emitter));
    }

    private static void onRecordAlarmMessageResp(DeviceApi xmlDeviceApi, QvDevice qvDevice, QvSearchParam searchParam, ObservableEmitter emitter) throws Exception {
        try {
            // execute() is a blocking Retrofit call, so this runs on whatever thread subscribes
            // and must be kept off the main thread. If the HTTP call fails, body() is null and the
            // byteStream() call below throws, which the catch turns into an error.
            ResponseBody recordData = xmlDeviceApi.getRecordAlarmInfo(DeviceRequestHelp.getRecordAlarm(qvDevice, searchParam)).execute().body();
            QvSearchMedia qvMedia = new QvSearchMedia();
            QvSearchParam copyRecordSearchParam = searchParam.newInstance();
            // Searching with stream type -1 (all streams) is narrowed to type 1 (main stream)
            // before the result is parsed.
            if (copyRecordSearchParam.streamType == -1) { // 若原始码流类型为全部类型，手动设成主码流
                copyRecordSearchParam.setStreamType(1);
            }
            qvMedia.setFileList(new ArrayList<>());
            qvMedia.setSearchParam(copyRecordSearchParam);

            QvResult<Integer> result = QvDeviceXmlParsing.readRecordList(qvDevice, qvMedia, recordData.byteStream());
            if (result.retSuccess()) {
                emitter.onNext(qvMedia);
                emitter.onComplete();
            } else if(result.getCode() == 101) {
                EmitterUtils.onError(emitter, SDKStatus.FAIL_DEVICE_RECORDING);
            }else if(result.getCode() == -15) {
                EmitterUtils.onError(emitter, SDKStatus.FAIL_DEVICE_NO_STORAGE);
            } else {
                EmitterUtils.onError(emitter, result.getCode());
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    /**
     * The search runs only when the observable is subscribed, and again on each new subscription.
     */
    private static ObservableSource createRecordAlarmMessageSource(QvDevice qvDevice, QvSearchParam model, DeviceApi xmlDeviceApi) throws Exception {
        return io.reactivex.Observable.create(emitter -> onRecordAlarmMessageResp(xmlDeviceApi, qvDevice, model, emitter));
    }

    private static ObservableSource requestRecordMessage(QvDevice qvDevice, QvSearchParam searchParam, DeviceApi api) throws Exception {
        return api.getRecordSession(DeviceRequestHelp.getRecordSession(qvDevice, searchParam));
    }

    private void onRecordMessageResp(RecordSessionRes recordSessionRes, QvDevice qvDevice, QvSearchParam searchParam, ObservableEmitter emitter) throws Exception {
        // -15 maps to -10030, the same code the alarm-record search uses. All other device errors
        // go through convertCgiError.
        if (recordSessionRes.getBody().getError() != 0) { // error
            if (recordSessionRes.getBody().getError() == -15){
                EmitterUtils.onError(emitter, SDKStatus.FAIL_DEVICE_NO_STORAGE);
            } else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(recordSessionRes.getBody().getError()));
            }
            return;
        }
        // A separate direct-device API is created here for the paging requests. The session itself
        // was opened through the api passed to requestRecordMessage.
        DeviceApi xmlManage = RetrofitUtil.getDirectDeviceApi(qvDevice, false);
        QvSearchMedia qvMedia = new QvSearchMedia();
        qvMedia.setFileList(new ArrayList<>(1));
        QvResult<Integer> retValue;
        try {
            LogUtil.d("session id: " + recordSessionRes.getBody().getContent().getRecord().getId());
            // Pages through one record session by repeating the request with the same session id
            // until the parser reports 0, which means no more pages. The channel is sent as
            // getChNo() + 1, so a chNo of 0 is requested as channel 1. Every page is added to the
            // same qvMedia.
            do {
                ResponseBody recordData = xmlManage.getRecordMessage(
                        DeviceRequestHelp.getRecordMessage(qvDevice, searchParam.getChNo() + 1, recordSessionRes.getBody().getContent().getRecord().getId()))
                        .execute().body();
                // A null body ends paging early, and whatever pages were already parsed are still
                // sorted and emitted as a success.
                if (recordData == null) {
                    break;
                }
                retValue = QvDeviceXmlParsing.readRecordList(qvDevice, qvMedia, recordData.byteStream());
                if (!retValue.retSuccess()) {
                    EmitterUtils.onError(emitter, retValue.getCode());
                    return;
                }
            } while (retValue.getResult() != 0);
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
            return;
        }
        long start = System.currentTimeMillis();
        sortQvMediaFile(qvMedia.getFileList());
        sortQvMediaFile(qvMedia.getMainStreamFileList());
        sortQvMediaFile(qvMedia.getSubStreamFileList());
        // Sorting runs before the count is set. The count is the main-stream total plus the
        // sub-stream total, not the size of the merged file list.
        qvMedia.setCount(qvMedia.getMainStreamCount() + qvMedia.getSubStreamCount());
        LogUtil.d("sort time: " + (System.currentTimeMillis() - start) + "ms");
        // When every stream type was asked for, main-stream files become the default list if
        // present, and sub-stream files are used otherwise. If neither is set, the merged list is
        // kept.
        if (searchParam.getStreamType() == -1) { // 设置默认播放流
            if (qvMedia.getMainStreamFileList() != null) {
                qvMedia.setFileList(qvMedia.getMainStreamFileList());
            } else if (qvMedia.getSubStreamFileList() != null) {
                qvMedia.setFileList(qvMedia.getSubStreamFileList());
            }
        }
        emitter.onNext(qvMedia);
        emitter.onComplete();
    }

    private ObservableSource createRecordMessageSource(QvDevice qvDevice, QvSearchParam searchParam, RecordSessionRes recordSessionRes) throws Exception {
        return io.reactivex.Observable.create(emitter -> HttpDeviceManager.this.onRecordMessageResp(recordSessionRes, qvDevice, searchParam, emitter));
    }


    /**
     * month, dayMask, startMonth and endMonth are handed to the request builder unchanged.
     */
    private static ObservableSource requestRecordSearch(QvDevice qvDevice, String month, int dayMask, String startMonth, String endMonth, DeviceApi api) throws Exception {
        return api.getRecordSearch(DeviceRequestHelp.getRecordSearch(qvDevice, month, dayMask, startMonth, endMonth));
    }

    /**
     * Instance method so that dealGetDeviceRecordDay from HttpBaseManager can be reached.
     */
    private void onRecordSearchDay(DeviceRecordDay deviceRecordDay, ObservableEmitter emitter) throws Exception {
        dealGetDeviceRecordDay(emitter, deviceRecordDay);
    }

    private ObservableSource createRecordSearchSource(DeviceRecordDay deviceRecordDay) throws Exception {
        return io.reactivex.Observable.create(emitter -> HttpDeviceManager.this.onRecordSearchDay(deviceRecordDay, emitter));
    }

    // 获取屏幕翻转信息
    private static ObservableSource requestScreenFlipState(QvDevice dev, DeviceApi api) throws Exception {
        return api.getScreenFlipState(DeviceRequestHelp.getScreenFlipState(dev));
    }

    private void handleScreenFlipStateResp(ScreenFlipStateGetRes res, ObservableEmitter emitter) throws Exception {
        // This handler, like the other unconverted ones, forwards the raw device error code
        // without convertCgiError and does not guard against a null response or body. It returns
        // immediately after reporting the error, so onNext and onComplete are never reached.
        if (res.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, res.getBody().getError());
            return;
        }
        QvDeviceScreenFlipState state = new QvDeviceScreenFlipState();
        state.setState(getScreenFlipState(res.getBody().getContent().getMirror().getValue()));
        // A missing or empty rotate value leaves the angle at the entity's default. Any non-empty
        // string other than r90, r180 or r270 sets it to 0.
        if (res.getBody().getContent().getRotate() != null) {
            String rotate = res.getBody().getContent().getRotate().getValue();
            if (!TextUtils.isEmpty(rotate)) {
                switch (rotate) {
                    case "r90":
                        state.setAngle(90);
                        break;
                    case "r180":
                        state.setAngle(180);
                        break;
                    case "r270":
                        state.setAngle(270);
                        break;
                    default:
                        state.setAngle(0);
                        break;
                }
            }
        }
        emitter.onNext(state);
        emitter.onComplete();
    }

    private ObservableSource getScreenFlipStateEmitter(ScreenFlipStateGetRes res) throws Exception {
        // Observable.create runs the handler again for every subscriber, mapping the same response
        // object each time.
        return Observable.create(emitter -> HttpDeviceManager.this.handleScreenFlipStateResp(res, emitter));
    }

    private static ObservableSource getShareNvrAlarmInputInfoSource(QvDevice device, int initIndex, int count, boolean isSensor,
            DeviceApi api) throws Exception {
        // The "get.alarm.alarmin" command and the index window (initIndex, count) are passed
        // through unchanged. Paging across a larger channel range is left to the caller.
        return api.getAlarmInputInfo(
                DeviceRequestHelp.getShareNvrAlarmInputInfo(
                        "get.alarm.alarmin",
                        device,
                        initIndex,
                        count,
                        isSensor
                )
        );
    }

    private static void handleShareNvrAlarmInputInfoResp(GetAlarmInputResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }

        GetAlarmInputResp.Content content = resp.getBody().getContent();
        // Output order and length follow the response channel list exactly. A channel without
        // alarmin still appears, with only its id set.
        List<QvAlarmInputInfo> list = new ArrayList<>(content.getChannel().size());
        for (int i = 0; i < content.getChannel().size(); i++) {
            QvAlarmInputInfo item = new QvAlarmInputInfo();
            GetAlarmInputResp.Channel channel = content.getChannel().get(i);
            item.setId(channel.getId());
            if (channel.getAlarmin() != null) {
                QvAlarmInputInfo.Alarmin alarmin = new QvAlarmInputInfo.Alarmin(channel.getAlarmin().getEnabled(), channel.getAlarmin().getType(), channel.getAlarmin().getName());
                item.setAlarmin(alarmin);
            }
            list.add(item);
        }

        emitter.onNext(list);
        emitter.onComplete();
    }

    private static ObservableSource getShareNvrAlarmInputInfoEmitter(GetAlarmInputResp resp) throws Exception {
        return Observable.create(emitter -> handleShareNvrAlarmInputInfoResp(resp, emitter));
    }

    private static ObservableSource getSystemAbilityInfoSource(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    private void handleSystemAbilityInfoResp(SystemAbilityInfoResp resp, ObservableEmitter emitter) throws Exception {
        // All parsing and error reporting for the ability reply is done by the base class
        // dealGetSystemAbilityInfoResp.
        dealGetSystemAbilityInfoResp(emitter, resp);
    }

    private ObservableSource getSystemAbilityInfoEmitter(SystemAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> HttpDeviceManager.this.handleSystemAbilityInfoResp(resp, emitter));
    }

    private static ObservableSource getSmartLightInfoSource(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getSmartLightInfo(DeviceRequestHelp.getSmartLightInfo(device, channel));
    }

    private static void handleSmartLightInfoResp(GetSmartLightInfoResp resp, ObservableEmitter emitter) throws Exception {
        GetSmartLightInfoResp.Body body = resp.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }

        GetSmartLightInfoResp.Content content = body.getContent();
        // The constructor argument is only a capacity hint, and the final size always equals
        // content.getList().size(). Because the room count is passed here, a negative room value
        // makes ArrayList throw IllegalArgumentException.
        List<QvDeviceSmartLightInfo.LightInfo> list = new ArrayList<>(content.getRoom());
        for (GetSmartLightInfoResp.LightInfo item : content.getList()) {
            QvDeviceSmartLightInfo.LightInfo info = new QvDeviceSmartLightInfo.LightInfo(item.getName(), item.getState(), item.getNum());
            list.add(info);
        }

        emitter.onNext(new QvDeviceSmartLightInfo(content.getRoom(), content.getLightNum(), list));
        emitter.onComplete();
    }

    private static ObservableSource getSmartLightInfoEmitter(GetSmartLightInfoResp resp) throws Exception {
        return Observable.create(emitter -> handleSmartLightInfoResp(resp, emitter));
    }

    private static ObservableSource summerTimeStateSetSource(QvDevice device, int state, DeviceApi api) throws Exception {
        return api.setSummerTimeState(DeviceRequestHelp.setSummerTime(device, state));
    }

    private static ObservableSource getStorageInfoSource(QvDevice device, DeviceApi api) throws Exception {
        // Same command as getStorageInfoWithIndexSource, but built without an index argument.
        return api.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base"));
    }

    private static void handleStorageInfoResp(GetDeviceStorageResp resp, ObservableEmitter emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            // A missing response or body maps to the fixed code -7. Device-reported errors instead
            // go through convertCgiError, so callers see two kinds of codes from this handler.
            EmitterUtils.onError(emitter, -7);
            return;
        }

        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }

        GetDeviceStorageResp.Base base = resp.getBody().getContent().getHdd().getBase();
        QvDeviceStorageInfo info = new QvDeviceStorageInfo();
        List<QvDeviceStorageInfo.Hdd> list = new ArrayList<>(base.getDataList().size());
        info.setHddList(list);
        // Both sums go through getLongValue rather than being copied as they are, and so do the
        // per-disk totals below.
        info.setTotalSum(HttpBaseManager.getLongValue(base.getTotalSum()));
        info.setFreeSum(HttpBaseManager.getLongValue(base.getFreeSum()));

        for (GetDeviceStorageResp.Data item : base.getDataList()) {
            QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
            hdd.setExist(isCgiTrue(item.getExist()));
            hdd.setDiskId(item.getDiskId());
            hdd.setStatus(item.getStatus());
            // Name, attributes, type, sizes and group are copied only for present disks. Empty
            // slots keep just the disk id and status, so the list still has one entry per slot, in
            // response order.
            if (hdd.isExist()) {
                hdd.setName(item.getName());
                hdd.setAttributes(item.getAttr());
                hdd.setType(item.getType());
                hdd.setTotal(HttpBaseManager.getLongValue(item.getTotal()));
                hdd.setFree(HttpBaseManager.getLongValue(item.getFree()));
                hdd.setGroupId(item.getGroupId());
            }

            list.add(hdd);
        }

        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource getStorageInfoEmitter(GetDeviceStorageResp resp) throws Exception {
        return Observable.create(emitter -> handleStorageInfoResp(resp, emitter));
    }

    private static ObservableSource getStorageInfoWithIndexSource(QvDevice device, int index, DeviceApi api) throws Exception {
        return api.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base", index));
    }

    /**
     * This mapping is identical to handleStorageInfoResp; only the request differs, because it
     * carries an index. Keep the two handlers in step when the storage fields change.
     */
    private static void handleStorageInfoWithIndexResp(GetDeviceStorageResp resp, ObservableEmitter emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }

        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }

        GetDeviceStorageResp.Base base = resp.getBody().getContent().getHdd().getBase();
        QvDeviceStorageInfo info = new QvDeviceStorageInfo();
        List<QvDeviceStorageInfo.Hdd> list = new ArrayList<>(base.getDataList().size());
        info.setHddList(list);
        info.setTotalSum(HttpBaseManager.getLongValue(base.getTotalSum()));
        info.setFreeSum(HttpBaseManager.getLongValue(base.getFreeSum()));

        for (GetDeviceStorageResp.Data item : base.getDataList()) {
            QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
            hdd.setExist(isCgiTrue(item.getExist()));
            hdd.setDiskId(item.getDiskId());
            hdd.setStatus(item.getStatus());
            if (hdd.isExist()) {
                hdd.setName(item.getName());
                hdd.setAttributes(item.getAttr());
                hdd.setType(item.getType());
                hdd.setTotal(HttpBaseManager.getLongValue(item.getTotal()));
                hdd.setFree(HttpBaseManager.getLongValue(item.getFree()));
                hdd.setGroupId(item.getGroupId());
            }

            list.add(hdd);
        }

        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource getStorageInfoWithIndexEmitter(GetDeviceStorageResp resp) throws Exception {
        return Observable.create(emitter -> handleStorageInfoWithIndexResp(resp, emitter));
    }

    private static ObservableSource getSystemInfoByCgiSource(QvDevice device, int command, DeviceApi api) throws Exception {
        return api.getSystemInfoByCgi(DeviceRequestHelp.getDeviceSystemInfo(device, command));
    }

    private void handleSystemInfoByCgiResp(DeviceSystemInfoResp resp, ObservableEmitter emitter) throws Exception {
        // Parsing and error handling are delegated to the base class dealGetDeviceSystemInfo. The
        // command value is applied only when the request is built.
        dealGetDeviceSystemInfo(emitter, resp);
    }

    private ObservableSource getSystemInfoByCgiEmitter(DeviceSystemInfoResp resp) throws Exception {
        return Observable.create(emitter -> HttpDeviceManager.this.handleSystemInfoByCgiResp(resp, emitter));
    }

    private static ObservableSource getSoundLightConfigSource(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, channel));
    }

    private static void handleSoundLightConfigResp(DeviceSoundLightConfigResp resp, ObservableEmitter emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }

        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }

        QvDeviceSoundLightControlInfo info = new QvDeviceSoundLightControlInfo();
        List<DeviceSoundLightConfigResp.ChannelInfo> channels = resp.getBody().getContent().getChannel();
        List<QvDeviceSoundLightControlInfo.ChannelInfo> soundLightControlInfoChannel = new ArrayList<>();
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                DeviceSoundLightConfigResp.ChannelInfo channelInfo = channels.get(i);
                DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrl = channelInfo.getSoundAndLightOneKeyCtrl();
                // Channels without a one-key control block are dropped, so the emitted list can be
                // shorter than the response and its ids need not be contiguous.
                if (soundAndLightOneKeyCtrl != null) {
                    int ctrlState = soundAndLightOneKeyCtrl.getCtrlState();
                    int ctrlPreview = soundAndLightOneKeyCtrl.getCtrlPreview();
                    QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrlInfo = new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(ctrlState, ctrlPreview);
                    String id = channelInfo.getId();
                    QvDeviceSoundLightControlInfo.ChannelInfo soundAndLightCtrlInfo = new QvDeviceSoundLightControlInfo.ChannelInfo(id, soundAndLightOneKeyCtrlInfo);
                    soundLightControlInfoChannel.add(soundAndLightCtrlInfo);
                    // setChannelList runs only after at least one channel is added, always with
                    // the same list instance. If channels is null or no channel has a one-key
                    // control, info keeps whatever channel list it was built with.
                    info.setChannelList(soundLightControlInfoChannel);
                }
            }

        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource getSoundLightConfigEmitter(DeviceSoundLightConfigResp resp) throws Exception {
        return Observable.create(emitter -> handleSoundLightConfigResp(resp, emitter));
    }

    private static ObservableSource getSoundLightConfigWithChannelSource(QvDevice device, int channel, int state, DeviceApi api) throws Exception {
        return api.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, channel, state));
    }

    /**
     * This mapping is identical to handleSoundLightConfigResp, while the request adds a state
     * argument. Changes to one handler should be mirrored in the other.
     */
    private static void handleSoundLightConfigWithChannelResp(DeviceSoundLightConfigResp resp, ObservableEmitter emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }

        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }

        QvDeviceSoundLightControlInfo info = new QvDeviceSoundLightControlInfo();
        List<DeviceSoundLightConfigResp.ChannelInfo> channels = resp.getBody().getContent().getChannel();
        List<QvDeviceSoundLightControlInfo.ChannelInfo> soundLightControlInfoChannel = new ArrayList<>();
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                DeviceSoundLightConfigResp.ChannelInfo channelInfo = channels.get(i);
                DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrl = channelInfo.getSoundAndLightOneKeyCtrl();
                if (soundAndLightOneKeyCtrl != null) {
                    int ctrlState = soundAndLightOneKeyCtrl.getCtrlState();
                    int ctrlPreview = soundAndLightOneKeyCtrl.getCtrlPreview();
                    QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrlInfo = new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(ctrlState, ctrlPreview);
                    String id = channelInfo.getId();
                    QvDeviceSoundLightControlInfo.ChannelInfo soundAndLightCtrlInfo = new QvDeviceSoundLightControlInfo.ChannelInfo(id, soundAndLightOneKeyCtrlInfo);
                    soundLightControlInfoChannel.add(soundAndLightCtrlInfo);
                    info.setChannelList(soundLightControlInfoChannel);
                }
            }

        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource getSoundLightConfigWithChannelEmitter(DeviceSoundLightConfigResp resp) throws Exception {
        return Observable.create(emitter -> handleSoundLightConfigWithChannelResp(resp, emitter));
    }

    private static ObservableSource getSystemAudioAbilitySource(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    private static void handleSystemAudioAbilityResp(DeviceSystemAudioResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }

        // Only the audioset value under msk0 is emitted. Every node on this getter chain must be
        // present in a successful response, because none of them is null-checked.
        emitter.onNext(resp.getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset());
        emitter.onComplete();
    }

    private static ObservableSource getSystemAudioAbilityEmitter(DeviceSystemAudioResp resp) throws Exception {
        return Observable.create(emitter -> handleSystemAudioAbilityResp(resp, emitter));
    }

    private static ObservableSource getSystemAudioAbilityWithChannelSource(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device, channel));
    }

    /**
     * Unlike handleSystemAudioAbilityResp, this variant guards null response and body with -7 and
     * converts device errors through convertCgiError. Callers of the two audio paths therefore
     * receive different error codes.
     */
    private static void handleSystemAudioAbilityWithChannelResp(DeviceSystemAudioResp resp, ObservableEmitter emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }

        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }

        emitter.onNext(resp.getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset());
        emitter.onComplete();
    }

    private static ObservableSource getSystemAudioAbilityWithChannelEmitter(DeviceSystemAudioResp resp) throws Exception {
        return Observable.create(emitter -> handleSystemAudioAbilityWithChannelResp(resp, emitter));
    }

    private static ObservableSource getTimeZoneSource(QvDevice device, DeviceApi api) throws Exception {
        return api.getTimeZone(DeviceRequestHelp.getTimeZone(device));
    }

    private static void handleTimeZoneResp(GetTimeZoneResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }

        GetTimeZoneResp.Time time = resp.getBody().getContent().getTime();
        // Both fields go out as one string joined by a comma. For example, zone "Z" and datetime
        // "D" give "Z,D". If either field is null, Java string concatenation writes the text
        // "null" in its place.
        emitter.onNext(time.getTimeZone() + "," + time.getDatetime());
        emitter.onComplete();
    }

    private static ObservableSource getTimeZoneEmitter(GetTimeZoneResp resp) throws Exception {
        return Observable.create(emitter -> handleTimeZoneResp(resp, emitter));
    }

    private static ObservableSource getTfCardInfoSource(QvDevice device, DeviceApi api) throws Exception {
        return api.getTfCardInfo(DeviceRequestHelp.getTfCardInfo(device));
    }

    private void handleTfCardInfoResp(TfCardInfoResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        QvDeviceTfCardInfo info = new QvDeviceTfCardInfo();

        // These literal comparisons are case-sensitive. Any value other than exactly "true" counts
        // as false, and a null formatting value throws before anything is emitted.
        boolean isFormatting = resp.getBody().getContent().getFormatting().equals("true");
        // While the card is formatting, the per-disk list is never set, but the formatting flag
        // and both sums are always filled in.
        if (!isFormatting) {
            List<QvDeviceTfCardInfo.Info> list = new ArrayList<>();
            for (TfCardInfoResp.Data data : resp.getBody().getContent().getDataList().getDataList()) {
                list.add(new QvDeviceTfCardInfo.Info(
                        data.getExist().equals("true"),
                        data.getDiskId(),
                        getTfCardState(data.getStatus()),
                        data.getTotal(),
                        data.getFree()
                ));
            }
            info.setInfoList(list);
        }
        // The flag is set after the list, so a formatting card yields info with formatting true
        // and no per-disk entries.
        info.setFormatting(isFormatting);
        info.setTotalSum(resp.getBody().getContent().getTotalSum());
        info.setFreeSum(resp.getBody().getContent().getFreeSum());
        emitter.onNext(info);
        emitter.onComplete();
    }

    private ObservableSource getTfCardInfoEmitter(TfCardInfoResp resp) throws Exception {
        return Observable.create(emitter -> HttpDeviceManager.this.handleTfCardInfoResp(resp, emitter));
    }

    private static ObservableSource getAlarmMotionDetectionScheduleSource(QvDevice device, int channel, int event,
            DeviceApi api) throws Exception {
        return api.getAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, channel, event));
    }

    /**
     * This handler never calls onError and never checks body.getError(). When the body, content,
     * channel or every alarm type is missing, it emits nothing and does not complete, so the
     * returned Observable stays open with no terminal event.
     */
    private void handleVSUAlarmMotionDetectionScheduleResp(GetAlarmProgramResp resp, ObservableEmitter emitter) throws Exception {
        GetAlarmProgramResp.Body body = resp.getBody();
        if (null != body) {
            GetAlarmProgramResp.Content content = body.getContent();
            if (null != content) {
                GetAlarmProgramResp.Channel channel = content.getChannel();
                if (null != channel) {
                    // the first alarm type present in the response provides the schedule
                    GetAlarmProgramResp.Schedule schedule;
                    // The order of these checks is the priority. If several alarm types are
                    // present, videolost wins over videoshelter, and so on down to regionexiting.
                    // Reordering them changes which schedule is reported.
                    if (null != channel.getVideolost()) {
                        schedule = channel.getVideolost().getSchedule();
                    } else if (null != channel.getVideoshelter()) {
                        schedule = channel.getVideoshelter().getSchedule();
                    } else if (null != channel.getMotiondetection()) {
                        schedule = channel.getMotiondetection().getSchedule();
                    } else if (null != channel.getAlarmin()) {
                        schedule = channel.getAlarmin().getSchedule();
                    } else if (null != channel.getAreaintrusion()) {
                        schedule = channel.getAreaintrusion().getSchedule();
                    } else if (null != channel.getLinecrossing()) {
                        schedule = channel.getLinecrossing().getSchedule();
                    } else if (null != channel.getRegionentrance()) {
                        schedule = channel.getRegionentrance().getSchedule();
                    } else if (null != channel.getRegionexiting()) {
                        schedule = channel.getRegionexiting().getSchedule();
                    } else {
                        schedule = null;
                    }
                    if (null != schedule) {
                        // sccheduleInfo converts the chosen schedule. Completion is signalled only
                        // on this path.
                        emitter.onNext(sccheduleInfo(schedule));
                        emitter.onComplete();
                    }
                }
            }
        }
    }
    private ObservableSource createAlarmMotionScheduleObservable(GetAlarmProgramResp respond) throws Exception {
        return Observable.create(emitter -> handleVSUAlarmMotionDetectionScheduleResp(respond, emitter));
    }

    private static ObservableSource requestVideoFpsInfo(QvDevice device, QvChannelFpsInfo.Content content, DeviceApi api) throws Exception {
        return api.getVideoConfigFpsInfo(DeviceRequestHelp.getVideoFpsConfig(device, content));
    }

    private static void emitVideoFpsInfo(GetVideoConfigFpsResp respond, ObservableEmitter emitter) throws Exception {
        // The raw device error code is handed to the emitter without convertCgiError.
        if (respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, respond.getBody().getError());
            return;
        }
        String contentString = respond.getBody().getContent().getBitratelist();
        QvChannelFpsInfo fpsInfo = null;
        if (contentString != null) {
            fpsInfo = new QvChannelFpsInfo(contentString);
        }
        emitter.onNext(fpsInfo);
        emitter.onComplete();
    }

    private static ObservableSource createVideoFpsInfoObservable(GetVideoConfigFpsResp respond) throws Exception {
        return Observable.create(emitter -> emitVideoFpsInfo(respond, emitter));
    }

    private static ObservableSource requestVideoFpsInfoForChannel(QvDevice device, int channel, QvChannelFpsInfo.Content content, DeviceApi api) throws Exception {
        return api.getVideoConfigFpsInfo(DeviceRequestHelp.getVideoFpsConfig(device, channel, content));
    }

    private static void emitVideoFpsInfoForChannel(GetVideoConfigFpsResp respond, ObservableEmitter emitter) throws Exception {
        if (respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, respond.getBody().getError());
            return;
        }
        String contentString = respond.getBody().getContent().getBitratelist();
        QvChannelFpsInfo fpsInfo = null;
        if (contentString != null) {
            fpsInfo = new QvChannelFpsInfo(contentString);
        }
        emitter.onNext(fpsInfo);
        emitter.onComplete();
    }

    private static ObservableSource createVideoFpsInfoForChannelObservable(GetVideoConfigFpsResp respond) throws Exception {
        return Observable.create(emitter -> emitVideoFpsInfoForChannel(respond, emitter));
    }

    /**
     * The encode settings are requested with the fixed action "get.encode". isSingle and preText
     * are passed through to the request builder unchanged.
     */
    private static ObservableSource requestVideoConfigInfo(QvDevice device, Boolean isSingle, String preText, DeviceApi api) throws Exception {
        return api.getVideoConfigInfo(DeviceRequestHelp.getVideoCodeConfig(device, isSingle, "get.encode", preText));
    }

    private void emitVideoConfigInfo(GetVideoConfigResp respond, ObservableEmitter emitter) throws Exception {
        // A missing response or body is reported as -7 before the error field is read. Non-zero
        // device errors go through convertCgiError, unlike the fps, video-lost, switch and wifi
        // paths, which pass the raw code.
        if (respond == null || respond.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
        } else if (respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(respond.getBody().getError()));
        } else {
            List<QvVideoConfigInfo.Channel> channels = new ArrayList<>();
            QvVideoConfigInfo qvVideoConfigInfo = new QvVideoConfigInfo();
            qvVideoConfigInfo.setChannel(channels);
            List<GetVideoConfigResp.Channel> respondChannel = respond.getBody().getContent().getChannel();
            if (respondChannel != null) {
                // One output channel per response channel, keeping the response order and id. The
                // main, sub, alarm and third streams are applied to that same channel in that
                // order, and absent ones are skipped.
                for (int i = 0; i < respondChannel.size(); i++) {
                    QvVideoConfigInfo.Channel channel = new QvVideoConfigInfo.Channel();
                    GetVideoConfigResp.Channel channelBean = respondChannel.get(i);
                    channel.setId(channelBean.getId());
                    if (channelBean.getMainstream() != null) {
                        GetVideoConfigResp.Stream stream = channelBean.getMainstream();
                        configStream(stream, channel);
                    }

                    if (channelBean.getSubstream() != null) {
                        GetVideoConfigResp.Stream stream = channelBean.getSubstream();
                        configStream(stream, channel);
                    }

                    if (channelBean.getAlarmstream() != null) {
                        GetVideoConfigResp.Stream stream = channelBean.getAlarmstream();
                        configStream(stream, channel);
                    }

                    if (channelBean.getThirdstream() != null) {
                        GetVideoConfigResp.Stream stream = channelBean.getThirdstream();
                        configStream(stream, channel);
                    }
                    channels.add(channel);
                }
            }
            emitter.onNext(qvVideoConfigInfo);
            emitter.onComplete();
        }
    }

    private ObservableSource createVideoConfigInfoObservable(GetVideoConfigResp respond) throws Exception {
        return Observable.create(emitter -> emitVideoConfigInfo(respond, emitter));
    }

    private static ObservableSource requestVideoLostConfigInfo(QvDevice device, int channel, int type, DeviceApi api) throws Exception {
        return api.getVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.getVideoLostConfig(device, channel, type));
    }

    private static void emitVideoLostConfigInfo(GetVideoLostOrShelterResp respond, ObservableEmitter emitter) throws Exception {
        if (respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, respond.getBody().getError());
            return;
        }
        QvAlarmVideoLostInfo qvAlarmVideoLostInfo = new QvAlarmVideoLostInfo();
        GetVideoLostOrShelterResp.Content content = respond.getBody().getContent();
        // A response without a channel still succeeds with an empty info object, where neither
        // videolost nor videoshelter is set.
        if (content.getChannel() == null) {
            emitter.onNext(qvAlarmVideoLostInfo);
            emitter.onComplete();

            return;
        }
        // Video lost and video shelter are read independently, so either one can be present
        // without the other.
        if (content.getChannel().getVideolost() != null) {
            qvAlarmVideoLostInfo.setVideolost(new QvAlarmVideoLostInfo.Videolost(content.getChannel().getVideolost().isEnabled()));
        }
        if (content.getChannel().getVideoshelter() != null) {
            qvAlarmVideoLostInfo.setVideoshelter(new QvAlarmVideoLostInfo.Videoshelter(content.getChannel().getVideoshelter().isEnabled(), content.getChannel().getVideoshelter().getSensitivity()));
        }
        emitter.onNext(qvAlarmVideoLostInfo);
        emitter.onComplete();
    }

    private static ObservableSource createVideoLostConfigInfoObservable(GetVideoLostOrShelterResp respond) throws Exception {
        return Observable.create(emitter -> emitVideoLostConfigInfo(respond, emitter));
    }

    private static ObservableSource requestVideoProgram(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoProgram(DeviceRequestHelp.getDeviceVideoProgram(device));
    }

    private void emitVideoProgram(VideoProgramResp respond, ObservableEmitter emitter) throws Exception {
        VideoProgramResp.Body body = respond.getBody();
        // Each level of the nested response is checked in turn; the walk stops at the first
        // missing one.
        if (body == null) return;
        VideoProgramResp.Content content = body.getContent();
        if (content == null) return;
        VideoProgramResp.Channel channel = content.getChannel();
        if (channel == null) return;
        VideoProgramResp.Recordconfig recordconfig = channel.getRecordconfig();
        if (recordconfig == null) return;
        VideoProgramResp.Schedule schedule = recordconfig.getSchedule();
        if (schedule == null) return;

        List list = new ArrayList<>();

        VideoProgramResp.Monday weekOne = schedule.getMonday();
        VideoProgramResp.Tuesday weekTwo = schedule.getTuesday();
        VideoProgramResp.Wednesday weekThree = schedule.getWednesday();
        VideoProgramResp.Thursday weekFour = schedule.getThursday();
        VideoProgramResp.Friday weekFive = schedule.getFriday();
        VideoProgramResp.Saturday weekSix = schedule.getSaturday();
        VideoProgramResp.Sunday weekZero = schedule.getSunday();

        // The list always holds exactly seven entries in Monday-to-Sunday order, numbered 1 to 7.
        // A missing day is stored as null so later days keep their index; for example, a missing
        // Wednesday leaves index 2 null and Thursday stays at index 3.
        list.add(weekOne != null ? getVideoProgramInfo(weekOne.getTime(), 1) : null);
        list.add(weekTwo != null ? getVideoProgramInfo(weekTwo.getTime(), 2) : null);
        list.add(weekThree != null ? getVideoProgramInfo(weekThree.getTime(), 3) : null);
        list.add(weekFour != null ? getVideoProgramInfo(weekFour.getTime(), 4) : null);
        list.add(weekFive != null ? getVideoProgramInfo(weekFive.getTime(), 5) : null);
        list.add(weekSix != null ? getVideoProgramInfo(weekSix.getTime(), 6) : null);
        list.add(weekZero != null ? getVideoProgramInfo(weekZero.getTime(), 7) : null);

        emitter.onNext(list);
        emitter.onComplete();
    }

    private ObservableSource createVideoProgramObservable(VideoProgramResp respond) throws Exception {
        return Observable.create(emitter -> emitVideoProgram(respond, emitter));
    }

    private ObservableSource createVideoSwitchStateObservable(VideoSwitchStateRes respond) throws Exception {
        return Observable.create(emitter -> emitVideoSwitchState(respond, emitter));
    }

    private static ObservableSource requestVideoSwitchState(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoSwitch(DeviceRequestHelp.getVideoSwitch(device));
    }

    /**
     * Success reads content, vionoff and its value without null checks, so the device must return
     * all of them when error is 0.
     */
    private void emitVideoSwitchState(VideoSwitchStateRes respond, ObservableEmitter emitter) throws Exception {
        if (respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, respond.getBody().getError());
        } else {
            QvDeviceVideoSwitchState switchState = new QvDeviceVideoSwitchState();
            switchState.setState(getVideoSwitchState(respond.getBody().getContent().getVionoff().getValue()));
            emitter.onNext(switchState);
            emitter.onComplete();
        }
    }

    private static ObservableSource requestVsuNetworkAllConfig(QvDevice device, String preText, int channel, DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, preText, channel));
    }

    private static void emitVsuNetworkAllConfig(GetNetworkConfigResp respond, ObservableEmitter emitter) throws Exception {
        // Any exception thrown while inspecting the response is routed to onError instead of
        // escaping the emitter callback.
        try {
            // A null response or body maps to -7, the same code used by the video config path.
            if (respond == null || respond.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
            } else if (respond.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(respond.getBody().getError()));
            } else {
                emitter.onNext(respond);
                emitter.onComplete();
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource createVsuNetworkAllConfigObservable(GetNetworkConfigResp respond) throws Exception {
        return Observable.create(emitter -> emitVsuNetworkAllConfig(respond, emitter));
    }

    private static ObservableSource requestWifiList(QvDevice device, DeviceApi api) throws Exception {
        return api.getWifiList(DeviceRequestHelp.getWifiList(device));
    }

    private static void emitWifiList(GetWifiListResp respond, ObservableEmitter emitter) throws Exception {
        GetWifiListResp.Body body = respond.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        GetWifiListResp.Content content = body.getContent();
        // The capacity is the full list size, but entries with an empty SSID are dropped, so the
        // result can be shorter.
        List<QvDeviceWifiInfo> wifiList = new ArrayList<>(content.getWifiList().size());
        for (GetWifiListResp.Wifi wifi : content.getWifiList()) {
            if (!TextUtils.isEmpty(wifi.getSsid())) {
                QvDeviceWifiInfo qvWifiInfo = new QvDeviceWifiInfo();
                qvWifiInfo.setId(wifi.getId());
                qvWifiInfo.setSsid(wifi.getSsid());
                // An RSSI that is not an integer is only logged, and the entry is kept with
                // whatever RSSI the info object defaults to.
                try {
                    qvWifiInfo.setRssi(Integer.parseInt(wifi.getRssi()));
                } catch (Exception e) {
                    LogUtil.i(e.toString());
                }
                // Only the value "1" (case-insensitive) means an open network. Any other value,
                // including null, is treated as encrypted.
                qvWifiInfo.setEncrypt(!"1".equalsIgnoreCase(wifi.getEncrypt()));
                wifiList.add(qvWifiInfo);
            }
        }
        emitter.onNext(wifiList);
        emitter.onComplete();
    }

    private static ObservableSource createWifiListObservable(GetWifiListResp respond) throws Exception {
        return Observable.create(emitter -> emitWifiList(respond, emitter));
    }

    private static ObservableSource requestFishEyeAlarmMotionDetectionV(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getfishEyeAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, channel));
    }

    /**
     * Parsing is delegated entirely to dealGetFishEyeAlarmMotionDetectionVResp.
     */
    private void emitFishEyeAlarmMotionDetectionV(GetFishEyeAlarmMotionDetectionVResp respond, ObservableEmitter emitter) throws Exception {
        dealGetFishEyeAlarmMotionDetectionVResp(emitter, respond);
    }

    private ObservableSource createFishEyeAlarmMotionDetectionVObservable(GetFishEyeAlarmMotionDetectionVResp respond) throws Exception {
        return Observable.create(emitter -> emitFishEyeAlarmMotionDetectionV(respond, emitter));
    }

    private static ObservableSource requestModifyDevOuterAuthCode(QvDevice device, String oldPassword, String newPassword, String username, boolean isEncrypt, String preText, int channel, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, oldPassword, newPassword, username, isEncrypt, preText, channel));
    }

    /**
     * Fetches the device secret with the credentials set up just before this is subscribed.
     */
    private void emitDeviceSecretForModifyPwd(QvDevice device, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(device, emitter);
    }

    /**
     * A non-zero error is converted and emitted as an error. On success a fresh QvDevice carries
     * the key, tdc and synctime, with null or empty values stored as "".
     */
    private static void emitModifyDevOuterAuthCodeResult(int error, ModifyDevOuterAuthCodeResp.Body body, ObservableEmitter emitter) throws Exception {
        if (error != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            QvDevice device = new QvDevice();
            String key = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String synctime = body.getContent().getSynctime();
            // Normalising to "" means downstream code can test these fields for emptiness without
            // null checks.
            device.setDataEncodeKey(TextUtils.isEmpty(key) ? "" : key);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private ObservableSource createModifyDevOuterAuthCodeObservable(QvDevice device, String oldPassword, String newPassword, ModifyDevOuterAuthCodeResp respond) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = respond.getBody();
        final int error = body.getError();
        // Takes the response as is when the device reported an error or already returned the tdc
        // secret. Only a success with an empty tdc falls through to the separate fetch below.
        // getContent() is read even on error, so the body must carry a content object either way.
        if (error != 0 || !TextUtils.isEmpty(body.getContent().getTdc())) {
            return Observable.create(emitter -> emitModifyDevOuterAuthCodeResult(error, body, emitter));
        }
        // Success without a returned secret: fetch it separately with the new credentials
        device.setAuthCode(oldPassword);
        device.setPassword(newPassword);
        device.setUsername("adminapp2");
        return Observable.create(emitter -> emitDeviceSecretForModifyPwd(device, emitter));
    }

    private static void emitModifyDevOuterAuthCodeCache(QvDevice device, QvDevice pre, String oldPassword, ObservableEmitter emitter) throws Exception {
        // Only a non-empty returned password counts as a real change. Otherwise pre is left
        // untouched, but the device is still emitted, so subscribers must check its password
        // themselves.
        if (!TextUtils.isEmpty(device.getPassword())) {
            pre.setPassword(device.getPassword());
            pre.setDataEncodeKey(device.getDataEncodeKey());
            // pre keeps the old password as its auth code and is marked as no longer using the
            // default outer auth code (0). The cache holds the same four values so they can be
            // restored together.
            pre.setAuthCode(oldPassword);
            pre.setPwdExpiredTime(device.getPwdExpiredTime());
            pre.setIsDefaultOutAuthcode(0);

            pre.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(), device.getDataEncodeKey(), oldPassword, device.getPwdExpiredTime()));
        }
        emitter.onNext(device);
        emitter.onComplete();
    }

    private static ObservableSource createModifyDevOuterAuthCodeCacheObservable(QvDevice pre, String oldPassword, QvDevice device) throws Exception {
        return Observable.create(emitter -> emitModifyDevOuterAuthCodeCache(device, pre, oldPassword, emitter));
    }

    private static ObservableSource requestModifyDevOuterAuthCodeSimple(QvDevice device, String oldPassword, String newPassword, String username, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, oldPassword, newPassword, username));
    }

    /**
     * On success the emitted value is the error code itself, which is always 0 at that point.
     */
    private static void emitModifyDevOuterAuthCodeSimple(ModifyDevOuterAuthCodeResp respond, ObservableEmitter emitter) throws Exception {
        // Errors are converted with convertCgiError, matching the other password-change paths.
        int error = respond.getBody().getError();
        if (error != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            emitter.onNext(error);
            emitter.onComplete();
        }
    }

    private static ObservableSource createModifyDevOuterAuthCodeSimpleObservable(ModifyDevOuterAuthCodeResp respond) throws Exception {
        return Observable.create(emitter -> emitModifyDevOuterAuthCodeSimple(respond, emitter));
    }

    private static ObservableSource requestModifyDevOuterAuthCodeWithFlag(QvDevice device, String oldPassword, String newPassword, String username, boolean isEncrypt, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, oldPassword, newPassword, username, isEncrypt));
    }

    private void emitSecretForModifyPwdFromFlag(QvDevice device, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(device, emitter);
    }

    /**
     * Same mapping as emitModifyDevOuterAuthCodeResult: converted error on failure, otherwise a
     * new QvDevice with key, tdc and synctime defaulted to "".
     */
    private static void emitModifyDevOuterAuthCodeSecret(int error, ModifyDevOuterAuthCodeResp.Body body, ObservableEmitter emitter) throws Exception {
        if (error != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            QvDevice device = new QvDevice();
            String key = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String synctime = body.getContent().getSynctime();
            device.setDataEncodeKey(TextUtils.isEmpty(key) ? "" : key);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private ObservableSource createModifyDevOuterAuthCodeSecretObservable(QvDevice device, String oldPassword, String newPassword, ModifyDevOuterAuthCodeResp respond) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = respond.getBody();
        final int error = body.getError();
        // Same split as the non-channel variant. An error, or a success that already carries tdc,
        // is answered from the body; otherwise the passed device is changed and the secret is
        // fetched.
        if (error != 0 || !TextUtils.isEmpty(body.getContent().getTdc())) {
            return Observable.create(emitter -> emitModifyDevOuterAuthCodeSecret(error, body, emitter));
        }
        // Success without a returned secret: fetch it separately with the new credentials
        device.setAuthCode(oldPassword);
        device.setPassword(newPassword);
        device.setUsername("adminapp2");
        return Observable.create(emitter -> emitSecretForModifyPwdFromFlag(device, emitter));
    }

    private static void emitModifyDevOuterAuthCodeCacheSecond(QvDevice device, QvDevice pre, String oldPassword, ObservableEmitter emitter) throws Exception {
        // Same rule as the first cache step. pre and its cache change only when a non-empty
        // password came back, and the device is emitted either way.
        if (!TextUtils.isEmpty(device.getPassword())) {
            pre.setPassword(device.getPassword());
            pre.setDataEncodeKey(device.getDataEncodeKey());
            pre.setAuthCode(oldPassword);
            pre.setPwdExpiredTime(device.getPwdExpiredTime());
            pre.setIsDefaultOutAuthcode(0);

            pre.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(), device.getDataEncodeKey(), oldPassword, device.getPwdExpiredTime()));
        }

        emitter.onNext(device);
        emitter.onComplete();
    }

    private static ObservableSource createModifyDevOuterAuthCodeCacheSecondObservable(QvDevice pre, String oldPassword, QvDevice device) throws Exception {
        return Observable.create(emitter -> emitModifyDevOuterAuthCodeCacheSecond(device, pre, oldPassword, emitter));
    }

    /**
     * Same request as the other modify variants, with the encryption flag and a channel index
     * added.
     */
    private static ObservableSource requestModifyDevOuterAuthCodeWithIndex(QvDevice device, String oldPassword, String newPassword, String username, boolean isEncrypt, int channel, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, oldPassword, newPassword, username, isEncrypt, channel));
    }

    /**
     * Results and failures reach the caller only through the emitter handed to
     * getDeviceSecretForModifyPwd. This method emits nothing itself.
     */
    private void requestDeviceSecret(QvDevice oldDevice, ObservableEmitter<QvDevice> emitter) throws Exception {
        getDeviceSecretForModifyPwd(oldDevice, emitter);
    }

    /**
     * On a nonzero error this emits only the converted CGI error, and the response content is
     * never read. Otherwise it emits a new QvDevice built from the response and completes. The
     * caller's device is not touched on either path.
     */
    private static void handleOuterAuthCodeResult(int error, ModifyDevOuterAuthCodeResp.Body body, ObservableEmitter<QvDevice> emitter) throws Exception {
        if (error != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
            return;
        }
        QvDevice oldDevice = new QvDevice();
        String key = body.getContent().getKey();
        String tdc = body.getContent().getTdc();
        String synctime = body.getContent().getSynctime();
        // Null or empty key, tdc and synctime are all stored as "", so a missing value reads the
        // same as an empty one.
        oldDevice.setDataEncodeKey(TextUtils.isEmpty(key) ? "" : key);
        // The returned tdc is stored as the password of the new device.
        oldDevice.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
        oldDevice.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
        emitter.onNext(oldDevice);
        emitter.onComplete();
    }

    /**
     * This picks the next step after the outer auth code request. An error fails the stream. An
     * empty tdc falls back to asking the device for its secret. A present tdc is emitted directly
     * as the new credentials.
     */
    private ObservableSource onOuterAuthCodeResp(QvDevice oldDevice, String outerAuthcode, String oldPd, ModifyDevOuterAuthCodeResp respOuthCode) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = respOuthCode.getBody();
        int error = body.getError();
        // The content is only read once the error is zero, so an error response without content
        // still ends in an error rather than a NullPointerException.
        if (error != 0) {
            return Observable.<QvDevice>create(emitter -> handleOuterAuthCodeResult(error, body, emitter));
        }
        // An empty or null tdc means the response carried no password, so the secret must be
        // fetched separately.
        if (TextUtils.isEmpty(body.getContent().getTdc())) {
            // These setters change the caller's oldDevice in place. The authcode, password and the
            // fixed username below stay on it after this call returns.
            oldDevice.setAuthCode(outerAuthcode);
            oldDevice.setPassword(oldPd);
            oldDevice.setUsername("adminapp2");
            // Observable.create runs the secret request only when the returned source is
            // subscribed, not when this method returns.
            return Observable.<QvDevice>create(emitter -> requestDeviceSecret(oldDevice, emitter));
        } else {
            // Here error is always zero, so handleOuterAuthCodeResult takes its success path and
            // emits the tdc, key and synctime from this response.
            return Observable.<QvDevice>create(emitter -> handleOuterAuthCodeResult(error, body, emitter));
        }
    }

    // Copies the fetched credentials onto the original device and emits the fetched one.
    private static void applyCachedPassword(QvDevice qvDevice, QvDevice oldDevice, String outerAuthcode, ObservableEmitter<QvDevice> emitter) throws Exception {
        // An empty or null fetched password leaves oldDevice unchanged. The fetched device is
        // still emitted and the stream still completes.
        if (!TextUtils.isEmpty(qvDevice.getPassword())) {
            // The cache holds the same four values written onto oldDevice below, so the two stay
            // in step.
            ModifyDevicePasswordCache cache = new ModifyDevicePasswordCache(qvDevice.getPassword(), qvDevice.getDataEncodeKey(), outerAuthcode, qvDevice.getPwdExpiredTime());
            oldDevice.setPassword(qvDevice.getPassword());
            oldDevice.setDataEncodeKey(qvDevice.getDataEncodeKey());
            oldDevice.setAuthCode(outerAuthcode);
            oldDevice.setPwdExpiredTime(qvDevice.getPwdExpiredTime());
            // Zero marks oldDevice as no longer using the default outer auth code after new
            // credentials are applied.
            oldDevice.setIsDefaultOutAuthcode(0);
            oldDevice.setModifyDevicePasswordCache(cache);
        }
        emitter.onNext(qvDevice);
        emitter.onComplete();
    }

    /**
     * The copying is deferred until subscription. Building the source alone does not change
     * oldDevice.
     */
    private static ObservableSource applyCachedPasswordSource(QvDevice oldDevice, String outerAuthcode, QvDevice qvDevice) throws Exception {
        return Observable.<QvDevice>create(emitter -> {
            applyCachedPassword(qvDevice, oldDevice, outerAuthcode, emitter);
        });
    }

    /**
     * The content tree is linked together before any day is filled. The schedule object is shared
     * by reference, so setting days afterwards still reaches the request. dayList must not be
     * null, because iterating over null throws.
     */
    private ObservableSource setAlarmProgramEx(QvAlarmConfig qvAlarmConfig, QvDevice qvDevice, DeviceApi api) throws Exception {
        AlarmProgramScheduleContent content = new AlarmProgramScheduleContent();
        AlarmProgramScheduleContent.Channel channelContent = new AlarmProgramScheduleContent.Channel();
        AlarmProgramScheduleContent.Motiondetection ms = new AlarmProgramScheduleContent.Motiondetection();
        AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
        ms.setSchedule(schedule);
        channelContent.setMotiondetection(ms);
        content.setChannel(channelContent);

        List<QvAlarmConfig.Day> dayList = qvAlarmConfig.getDayList();
        for (QvAlarmConfig.Day day : dayList) {
            // Week 0 is Monday and 6 is Sunday. Any other value is dropped without an error. If
            // two entries share a week, the later one overwrites the earlier. Days missing from
            // the list are not set by this call.
            switch (day.getWeek()) {
                case 0:
                    schedule.setMonday(generateAlarmProgram(day));
                    break;
                case 1:
                    schedule.setTuesday(generateAlarmProgram(day));
                    break;
                case 2:
                    schedule.setWednesday(generateAlarmProgram(day));
                    break;
                case 3:
                    schedule.setThursday(generateAlarmProgram(day));
                    break;
                case 4:
                    schedule.setFriday(generateAlarmProgram(day));
                    break;
                case 5:
                    schedule.setSaturday(generateAlarmProgram(day));
                    break;
                case 6:
                    schedule.setSunday(generateAlarmProgram(day));
                    break;
                default:
                    break;
            }
        }

        // The request is built only after every day has been applied, so it carries the full
        // schedule.
        return api.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(qvDevice, content));
    }

    private static ObservableSource setAlarmProgram(QvDevice qvDevice, AlarmProgramScheduleContent content, DeviceApi api) throws Exception {
        return api.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(qvDevice, content));
    }

    private static ObservableSource setAlarmEventHandler(QvDevice qvDevice, int channelId, int eventType, AlarmEventhandlerContent content,DeviceApi api) throws Exception {
        return api.setAlarmEventHandler(DeviceRequestHelp.setAlarmEventHandler(qvDevice, channelId, eventType, content));
    }

    private static ObservableSource setAlarmMotionDetectionV(QvDevice qvDevice, int channelId, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(qvDevice, channelId, qvAlarmMotionDetectionVInfo));
    }

    private static ObservableSource setAlarmMotionDetectionV(QvDevice qvDevice, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(qvDevice, qvAlarmMotionDetectionVInfo));
    }

    private static ObservableSource setAlarmMotionDetectionContentSupportMutex(QvDevice qvDevice, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionContentSupportMutex(qvDevice, qvAlarmMotionDetectionVInfo));
    }

    private static ObservableSource setAlarmVideoLostV(QvDevice qvDevice, QvAlarmVideoLostVInfo vlInfo,DeviceApi api) throws Exception {
        return api.setAlarmVideoLostV(DeviceRequestHelp.setAlarmVideoLostV(qvDevice, vlInfo));
    }

    private static ObservableSource setCopyToAlarmVideoLost(QvDevice qvDevice, int enable, List channelIds, int channelId, QvAlarmVideoLostInfo qvAlarmVideoLostInfo, DeviceApi api) throws Exception {
        return api.setAlarmVideoLostV(DeviceRequestHelp.setCopyToAlarmVideoLost(qvDevice, enable, channelIds, channelId, qvAlarmVideoLostInfo));
    }

    private static ObservableSource setAlarmInputConfigInfo(QvDevice qvDevice, int channelId, QvAlarmInputInfo qvAlarmInputInfo, DeviceApi api) throws Exception {
        return api.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(qvDevice, channelId, qvAlarmInputInfo));
    }

    private static ObservableSource setAlarmInputConfigInfo(QvDevice qvDevice, QvAlarmInputInfo qvAlarmInputInfo, DeviceApi api) throws Exception {
        return api.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(qvDevice, qvAlarmInputInfo));
    }

    private static ObservableSource setCopyToAlarmInput(QvDevice qvDevice, int channelId, List qvAlarmInputInfo, DeviceApi api) throws Exception {
        return api.setAlarmInputInfo(DeviceRequestHelp.setCopyToAlarmInput(qvDevice, channelId, qvAlarmInputInfo));
    }

    private static ObservableSource setAlarmVoiceConfig(QvDevice qvDevice, int channelId, QvAlarmVoiceInfo qvAlarmVoiceInfo, DeviceApi api) throws Exception {
        return api.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(qvDevice, channelId, qvAlarmVoiceInfo));
    }

    private static ObservableSource setAlarmVoiceConfig(QvDevice qvDevice, QvAlarmVoiceInfo qvAlarmVoiceInfo, DeviceApi api) throws Exception {
        return api.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(qvDevice, qvAlarmVoiceInfo));
    }

    private static ObservableSource setAudioCodecInfo(QvDevice qvDevice, int channelId,SetAudioCodecInfoContent content, DeviceApi api) throws Exception {
        return api.setAudioCodecInfo(DeviceRequestHelp.setAudioCodecInfo(qvDevice, channelId, content));
    }

    private static ObservableSource setAudioCodecInfo(QvDevice qvDevice, SetAudioCodecInfoContent content , DeviceApi api) throws Exception {
        return api.setAudioCodecInfo(DeviceRequestHelp.setAudioCodecInfo(qvDevice, content));
    }

    private static ObservableSource setCryingDetection(boolean isEnable,int sensitivity,QvDevice qvDevice, DeviceApi api) throws Exception {
        // The enable flag and sensitivity are wrapped in the crydetection content. Sensitivity is
        // passed on unchecked, so any range rule is left to the device.
        SetCryingDetectionContent cryingDetectionContent = new SetCryingDetectionContent(new SetCryingDetectionContent.Crydetection(isEnable, sensitivity));
        return  api.setCryingDetection(DeviceRequestHelp.setCryingDetection(qvDevice, cryingDetectionContent));
    }

    private static ObservableSource setAlarmSmdOrPpEnable(QvDevice qvDevice,int enable,boolean isSmd, int channel, DeviceApi api) throws Exception {
        // isSmd selects which of the two alarm types the enable value goes to. Both use the same
        // request call.
        return api.setAlarmSmdOrPpEnable(DeviceRequestHelp.setAlarmSmdOrPpEnable(qvDevice,enable,isSmd, channel));
    }

    private static ObservableSource setAutoRebootConfig(QvDevice qvDevice, int mode, String rebootTime, DeviceApi api) throws Exception {
        return api.setAutoRebootConfig(DeviceRequestHelp.setAutoRebootConfig(qvDevice, mode, rebootTime));
    }

    private static ObservableSource setDeviceFillLightModeState(QvDevice qvDevice, int channelId, DeviceFillLightModeRequest deviceFillLightModeRequest, DeviceApi api) throws Exception {
        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(qvDevice, channelId, deviceFillLightModeRequest));
    }

    private static ObservableSource setDeviceFillLightModeState(QvDevice qvDevice, DeviceFillLightModeRequest deviceFillLightModeRequest, DeviceApi api) throws Exception {
        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(qvDevice, deviceFillLightModeRequest));
    }

    private static ObservableSource setDeviceFisheyeState(QvDevice qvDevice, int sequence, String highPosition, String positionNum, DeviceApi api) throws Exception {
        return api.setDeviceFisheyeState(DeviceRequestHelp.setDeviceFishEyeState(qvDevice, sequence, highPosition, positionNum));
    }

    private static ObservableSource setDeviceNetworkConfiguration(QvDevice qvDevice, int enable, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(qvDevice, enable));
    }

    private static ObservableSource setDeviceNetworkConfiguration(QvDevice qvDevice, int dnsEnable, int priorProtocol, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(qvDevice, dnsEnable, priorProtocol));
    }

    private static ObservableSource setDeviceNetworkConfig(QvDevice qvDevice, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfig(qvDevice));
    }

    private static ObservableSource setDeviceNetworkEmailInfo(QvDevice qvDevice, int sequence, DeviceNetworkEmailInfoResp.Network network ,DeviceApi api) throws Exception {
        return api.setDeviceNetworkEmailInfo(DeviceRequestHelp.setDeviceNetworkEmailInfo(qvDevice, sequence, network));
    }

    private static ObservableSource setDeviceDDNSInfo(QvDevice qvDevice, int sequence,SetDDNSInfoContent setDDNSInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceDDNSInfo(DeviceRequestHelp.setDeviceDDNSInfo(qvDevice, sequence, setDDNSInfoContent));
    }

    private static ObservableSource setDeviceAddUserInfo(QvDevice qvDevice, int sequence, SetAddUserInfoContent setAddUserInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceAddUserInfo(DeviceRequestHelp.setDeviceAddUserInfo(qvDevice, sequence, setAddUserInfoContent));
    }

    private static ObservableSource setDeviceNetworkCloudInfo(QvDevice qvDevice, int sequence, SetNetworkCloudContent setNetworkCloudContent, DeviceApi api) throws Exception {
        return api.setDeviceNetWorkCLoud(DeviceRequestHelp.setDeviceNetWorkCLoud(qvDevice, sequence, setNetworkCloudContent));
    }

    private static ObservableSource setDeviceNetworkAccessControlInfo(QvDevice qvDevice, int sequence, SetNetWorkAccessControlInfoContent setNetWorkAccessControlInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceNetworkAccessControlInfo(DeviceRequestHelp.setDeviceNetworkAccessControlInfo(qvDevice, sequence, setNetWorkAccessControlInfoContent));
    }

    private static ObservableSource setDeviceNetworkHttpsStateInfo(QvDevice qvDevice, int sequence, SetNetWorkHttpsInfoContent setNetWorkHttpsInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceNetworkHttpsStateInfo(DeviceRequestHelp.setDeviceNetworkHttpsStateInfo(qvDevice, sequence, setNetWorkHttpsInfoContent));
    }

    private static ObservableSource setDeviceSmartAreaRegionEntrance(QvDevice qvDevice, int channelId, AlarmSmartAreaRegionEntranceInfoContent alarmSmartAreaRegionEntranceInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionEntrance(DeviceRequestHelp.setDeviceSmartAreaRegionEntrance(qvDevice, channelId, alarmSmartAreaRegionEntranceInfoContent));
    }

    private static ObservableSource setCopyToAlarmSmartAreaRegionEntrance(QvDevice qvDevice, int channelId, List channelIds, AlarmSmartAreaRegionEntranceInfoContent alarmSmartAreaRegionEntranceInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionEntrance(DeviceRequestHelp.setCopyToAlarmSmartAreaRegionEntrance(qvDevice, channelId, channelIds, alarmSmartAreaRegionEntranceInfoContent));
    }

    private static ObservableSource setDeviceSmartAreaRegionExiting(QvDevice qvDevice, int channelId, AlarmSmartAreaRegionExitInfoContent alarmSmartAreaRegionExitInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionExiting(DeviceRequestHelp.setDeviceSmartAreaRegionExiting(qvDevice, channelId, alarmSmartAreaRegionExitInfoContent));
    }

    private static ObservableSource setCopyToAlarmSmartAreaRegionExiting(QvDevice qvDevice, int channelId, List channelIds, AlarmSmartAreaRegionExitInfoContent alarmSmartAreaRegionExitInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionExiting(DeviceRequestHelp.setCopyToAlarmSmartAreaRegionExiting(qvDevice, channelId, channelIds, alarmSmartAreaRegionExitInfoContent));
    }

    private static ObservableSource setDeviceSmartAreaLineCrossing(QvDevice qvDevice, int channelId, AlarmSmartAreaLineCrossingContent alarmSmartAreaLineCrossingContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaLineCrossing(DeviceRequestHelp.setDeviceSmartAreaLineCrossing(qvDevice, channelId, alarmSmartAreaLineCrossingContent));
    }

    private static ObservableSource setCopyToAlarmSmartAreaLineCrossing(QvDevice qvDevice, int channelId, List channelIds, AlarmSmartAreaLineCrossingContent alarmSmartAreaLineCrossingContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaLineCrossing(DeviceRequestHelp.setCopyToAlarmSmartAreaLineCrossing(qvDevice, channelId, channelIds, alarmSmartAreaLineCrossingContent));
    }

    private static ObservableSource setDeviceSmartAreaIntrusion(QvDevice qvDevice, int channelId, AlarmSmartAreaIntrusionInfoContent alarmSmartAreaIntrusionInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaIntrusion(DeviceRequestHelp.setDeviceSmartAreaIntrusion(qvDevice, channelId, alarmSmartAreaIntrusionInfoContent));
    }

    private static ObservableSource setCopyToAlarmSmartAreaIntrusion(QvDevice qvDevice, int channelId,List channelIds, AlarmSmartAreaIntrusionInfoContent alarmSmartAreaIntrusionInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaIntrusion(DeviceRequestHelp.setCopyToAlarmSmartAreaIntrusion(qvDevice, channelId,channelIds, alarmSmartAreaIntrusionInfoContent));
    }

    private static ObservableSource setDeviceGeneralSettingInfo(QvDevice qvDevice, int channelId,QvDeviceGeneralSettingInfo qvDeviceGeneralSettingInfo, DeviceApi api) throws Exception {
        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(qvDevice,channelId,qvDeviceGeneralSettingInfo));
    }

    private static ObservableSource setDeviceGeneralSettingInfo(QvDevice qvDevice,QvDeviceGeneralSettingInfo qvDeviceGeneralSettingInfo, DeviceApi api) throws Exception {
        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(qvDevice,qvDeviceGeneralSettingInfo));
    }

    private static ObservableSource openLock(QvDevice qvDevice,int type,String photoUri, DeviceApi api) throws Exception {
        return api.openLock(DeviceRequestHelp.openLock(qvDevice,type,photoUri));
    }

    private static ObservableSource setCardFormat(QvDevice qvDevice, String path, DeviceApi api) throws Exception {
        return api.setCardFormat(DeviceRequestHelp.setCardFormat(qvDevice,path));
    }

    private static ObservableSource setAlarmChannel(QvDevice qvDevice, String type, String content, DeviceApi api) throws Exception {
        return api.setAlarmChannel(DeviceRequestHelp.setAlarmChannelInfo(qvDevice, type, content));
    }

    private static ObservableSource setDeviceRecordConfigInfo(QvDevice qvDevice,QvDeviceRecordConfigInfo qvDeviceRecordConfigInfo, DeviceApi api) throws Exception {
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceRecordConfigInfo(qvDevice,qvDeviceRecordConfigInfo));
    }

    private static ObservableSource setDeviceTfCardFormat(QvDevice qvDevice,int channelId, DeviceApi api) throws Exception {
        return api.setTfCardFormat(DeviceRequestHelp.setDeviceTfCardFormat(qvDevice,channelId));
    }

    // Sends the "send" timestamp and keeps the api for the following "recv" request.
    private static ObservableSource setDebugSyncTime(SimpleDateFormat f, final DeviceApi[] deviceApi, QvDevice qvDevice, DeviceApi api) throws Exception {
        String time = f.format(new Date());
        // The api is stored in slot 0 so the "recv" stage reuses the same DeviceApi. This overload
        // must run before the ComRes overload, or deviceApi[0] is still empty there.
        deviceApi[0] = api;
        // The time is formatted with the caller's format at the moment of sending. The same format
        // is used for the "recv" time, so both stamps are comparable.
        return api.setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(qvDevice, "send", time));
    }

    private static ObservableSource setDebugSyncTime(SimpleDateFormat f, final DeviceApi[] deviceApi, QvDevice qvDevice, ComRes comRes) throws Exception {
        // A nonzero error from the "send" step stops the chain. The Throwable message is just the
        // error code as text, for example "-1", and no "recv" request is sent.
        if (comRes.getBody().getError() != 0)
            return Observable.error(new Throwable(String.valueOf(comRes.getBody().getError())));

        // A fresh timestamp is taken here, after the "send" reply arrived. The gap between the two
        // stamps covers the round trip.
        String time = f.format(new Date());
        return deviceApi[0].setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(qvDevice, "recv", time));
    }

    private static ObservableSource setCopyToAlarmMotionDetection(QvDevice qvDevice, List channelIds, int channelId, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setCopyToAlarmMotionDetection(qvDevice, channelIds, channelId, qvAlarmMotionDetectionVInfo));
    }

    /**
     * delChl is forwarded unchanged with the channel id. Its meaning is decided by
     * DeviceRequestHelp and the device.
     */
    private static ObservableSource setChannelManagement(QvDevice qvDevice, int channelId, int delChl, DeviceApi api) throws Exception {
        return api.setChannelManagement(DeviceRequestHelp.setChannelManagement(qvDevice, channelId, delChl));
    }

    private static ObservableSource setDeviceConnectMode(QvDevice qvDevice, int mode, DeviceApi api) throws Exception {
        return api.setDeviceConnectMode(DeviceRequestHelp.setConnectMode(qvDevice, mode));
    }

    // Orders media files by ascending start time.
    private static int compareByStartTime(QvMediaFile file, QvMediaFile otherFile) {
        // Throws NullPointerException if either file has no start time, because compare is called
        // on the first file's start time.
        return file.getStartTime().compare(otherFile.getStartTime());
    }

    /**
     * Builds the body with the same setPTZPreset(device, String) overload as ptzPresetRequest;
     * only the endpoint differs. The Ex reply is the one read for a preset id.
     */
    private static ObservableSource ptzPresetExRequest(QvDevice device, String presetType, DeviceApi deviceApi) throws Exception {
        return deviceApi.setPTZPresetEx(DeviceRequestHelp.setPTZPreset(device, presetType));
    }

    /**
     * Reports the new preset id. A reply that says error 0 but carries no content or preset id is
     * still treated as a failure.
     */
    private static void emitPtzPresetExResult(SetPTZPresetResp response, ObservableEmitter emitter) throws Exception {
        if (response.getBody().getError() == 0) {
            if (response.getBody().getContent() != null && response.getBody().getContent().getPresetId() != null) {
                emitter.onNext(response.getBody().getContent().getPresetId());
                emitter.onComplete();
            } else {
                // Failure code -1 covers a success reply that has no preset id, so subscribers
                // never get an onNext without a value.
                EmitterUtils.onError(emitter, -1);
            }
        } else {
            // A non-zero device error is passed through unchanged as the failure code.
            EmitterUtils.onError(emitter, response.getBody().getError());
        }
    }

    private static ObservableSource ptzPresetExSource(SetPTZPresetResp response) throws Exception {
        // The check runs when the Observable is subscribed, so a device error reaches the
        // subscriber as onError rather than as an emitted item.
        return Observable.create(emitter -> emitPtzPresetExResult(response, emitter));
    }

    private static void emitWifiInfoExResult(
            SetWifiInfoResp response,
            ObservableEmitter<QvSetWifiRetInfo> emitter
    ) throws Exception {
        // On success a QvSetWifiRetInfo is always emitted. The reset code is filled in only when
        // the reply carries one; otherwise it stays unset.
        if (response.getBody().getError() == 0) {
            QvSetWifiRetInfo retInfo = new QvSetWifiRetInfo();
            if (response.getBody().getContent() != null && response.getBody().getContent().getResetCode() != null) {
                retInfo.setResetCode(new QvResetInfo(response.getBody().getContent().getResetCode().getCode()));
            }
            emitter.onNext(retInfo);
            emitter.onComplete();
        } else {
            // A non-zero device error is passed through unchanged as the failure code.
            EmitterUtils.onError(emitter, response.getBody().getError());
        }
    }

    private static ObservableSource<QvSetWifiRetInfo> wifiInfoExSource(SetWifiInfoResp response) throws Exception {
        // Each subscription re-runs the check against the same reply object.
        return Observable.create(emitter -> emitWifiInfoExResult(response, emitter));
    }

    /**
     * Never signals onError. The device's error code is emitted as the value, with 0 meaning
     * success, so subscribers must check the number themselves.
     */
    private static void emitWifiInfosResult(ComRes response, ObservableEmitter<Integer> emitter) throws Exception {
        emitter.onNext(response.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource<Integer> wifiInfosSource(ComRes response) throws Exception {
        return Observable.create(emitter -> emitWifiInfosResult(response, emitter));
    }

    private static void emitTfCardFormatResult(SetTfCardFormatResp response, ObservableEmitter<Integer> emitter) throws Exception {
        if (response.getBody().getError() == 0) {
            // Only the exact string "true" maps to 1; any other value maps to 0. The success path
            // reads the content and its formatting field without a null check.
            int format = response.getBody().getContent().getFormatting().equals("true") ? 1 : 0;
            emitter.onNext(format);
            emitter.onComplete();
        } else {
            // Device error -27 is reported to callers as -10042.
            if (response.getBody().getError() == -27) {
                EmitterUtils.onError(emitter, SDKStatus.FAIL_FORMAT_SD_CARD_FAILED_USING);
            } else {
                EmitterUtils.onError(emitter, response.getBody().getError());
            }
        }
    }

    private static ObservableSource<Integer> tfCardFormatSource(SetTfCardFormatResp response) throws Exception {
        // Each subscription re-runs the check against the same reply object.
        return Observable.create(emitter -> emitTfCardFormatResult(response, emitter));
    }

    private static ObservableSource unbindStateRequest(DeviceUnBindRequest request, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceUnBindState(DeviceRequestHelp.setDeviceUnBindState(request));
    }

    private static ObservableSource upgradeRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceUpgrade(DeviceRequestHelp.setDeviceUpgrade(device));
    }

    private static ObservableSource userAuthInfoRequest(QvDevice device, int channel, SetUserAuthInfoContent content, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceUserAuthInfo(DeviceRequestHelp.setDeviceUserAuthInfo(device, channel, content));
    }

    private static ObservableSource userDeleteInfoRequest(QvDevice device, int channel, SetUserDeleteInfoContent content, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceUserDeleteInfo(DeviceRequestHelp.setDeviceUserDeleteInfo(device, channel, content));
    }

    private static ObservableSource userInfoRequest(QvDevice device, int channel, SetUserInfoContent content, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceUserInfo(DeviceRequestHelp.setDeviceUserInfo(device, channel, content));
    }

    private static ObservableSource vsuRecordConfigRequest(QvDevice device, List infoList, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(device, infoList));
    }

    private static ObservableSource vsuRecordConfigIndexRequest(QvDevice device, int channel, List infoList, DeviceApi deviceApi) throws Exception {
        // The channel variant of vsuRecordConfigRequest; both send through
        // setDeviceRecordConfigInfo.
        return deviceApi.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(device, channel, infoList));
    }

    private static ObservableSource f1StateRequest(QvDevice device, String state, DeviceApi deviceApi) throws Exception {
        return deviceApi.setF1State(DeviceRequestHelp.setF1State(device, state));
    }

    private static ObservableSource fpsRequest(QvDeviceFpsInfo fpsInfo, QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        ArrayList<SetFpsContent.Channel> channelList = new ArrayList<>();
        // Copies id, stream and fps for each channel into the request type. An empty channel list
        // sends an empty list rather than failing.
        for (QvDeviceFpsInfo.Channel cn : fpsInfo.getChannelList()) {
            // The loop variable is named channel1 because the method parameter channel is passed
            // separately to setFps.
            SetFpsContent.Channel channel1 = new SetFpsContent.Channel(cn.getId(), cn.getStream(), cn.getFps());
            channelList.add(channel1);
        }
        return deviceApi.setFps(DeviceRequestHelp.setFps(device, channelList, channel));
    }

    private static ObservableSource humanDetectionRequest(QvDevice device,
                                                          boolean enabled, DeviceApi deviceApi) throws Exception {
        return deviceApi.setHumanDetection(DeviceRequestHelp.setHumanDetection(device, enabled));
    }

    private static ObservableSource humanDetectionConfigRequest(QvDevice device,
                                                                QvAlarmConfig config, DeviceApi deviceApi) throws Exception {
        // Same endpoint as humanDetectionRequest, but the body comes from a full alarm config
        // instead of a single on/off flag.
        return deviceApi.setHumanDetection(DeviceRequestHelp.setHumanDetection(device, config));
    }

    private static ObservableSource humanTraceRequest(QvDevice device,
                                                      boolean enabled, DeviceApi deviceApi) throws Exception {
        return deviceApi.setHumanTraceInfo(DeviceRequestHelp.setHumanTraceInfo(device, enabled));
    }

    private static ObservableSource iotSoundLightRequest(QvDevice device,
                                                         QvDeviceSoundLightControlInfo info, DeviceApi deviceApi) throws Exception {
        // Goes through a separate IoT endpoint and body builder from soundLightRequest, even
        // though both take the same info type.
        return deviceApi.setIotSoundLightConfig(DeviceRequestHelp.setIotSoundLightConfig(device, info));
    }

    private static ObservableSource motionSensitivityRequest(QvDevice device,
                                                             int channel, boolean enabled, int sensitivity, DeviceApi deviceApi) throws Exception {
        return deviceApi.setMotionDetectionSensitivity(
                DeviceRequestHelp.setMotionDetectionSensitivity(
                        device,
                        channel,
                        enabled,
                        sensitivity
                )
        );
    }

    private static ObservableSource motionSensitivityConfigRequest(QvDevice device,
                                                                   QvAlarmConfig config, DeviceApi deviceApi) throws Exception {
        // Same endpoint as motionSensitivityRequest, with the body built from an alarm config
        // instead of separate enabled and sensitivity values.
        return deviceApi.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(device, config));
    }

    private static ObservableSource moveDetectionRequest(QvDevice device,
                                                         boolean enabled, DeviceApi deviceApi) throws Exception {
        return deviceApi.setMoveDetectionInfo(DeviceRequestHelp.setMoveDetectionInfo(device, enabled));
    }

    private static ObservableSource netWorkNtpRequest(QvDevice device,
                                                      int channel, DeviceNetworkNtpResp.Ntp ntp, DeviceApi deviceApi) throws Exception {
        return deviceApi.setNetWorkNtpInfo(DeviceRequestHelp.setNetWorkNtpInfo(device, channel, ntp));
    }

    private static ObservableSource newAlarmOutRequest(QvDevice device,
                                                       int channel, int delay, int channelIndex, String name, DeviceApi deviceApi) throws Exception {
        return deviceApi.setNewAlarmOutConfig(DeviceRequestHelp.setNewAlarmOutConfig(device, channel, delay, channelIndex, name));
    }

    private static ObservableSource ptzPresetRequest(QvDevice device, String presetId, DeviceApi deviceApi) throws Exception {
        return deviceApi.setPTZPreset(DeviceRequestHelp.setPTZPreset(device, presetId));
    }

    private static ObservableSource ptzPresetPositionRequest(String position, QvDevice device, DeviceApi deviceApi) throws Exception {
        // The position string is wrapped in a Ptz content object before the body is built.
        return deviceApi.setPTZPresetPosition(DeviceRequestHelp.setPTZPresetPosition(device, new SetPTZPresetPositionContent.Ptz(position)));
    }

    private static ObservableSource playAlarmAudioRequest(QvDevice device, int index, DeviceApi deviceApi) throws Exception {
        return deviceApi.setPlayAlarmAudio(DeviceRequestHelp.setPlayAlarmAudio(device, index));
    }

    private static ObservableSource ptzTourStartRequest(QvDevice device, int channel, int cruisePathIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.setPtzTourStop(DeviceRequestHelp.setPtzTourStart(device, channel, cruisePathIndex));
    }

    private static ObservableSource ptzTourStopRequest(QvDevice device,
                                                       int index, int usePtzTour, DeviceApi deviceApi) throws Exception {
        return deviceApi.setPtzTourStop(DeviceRequestHelp.setPtzTourStop(device, index, usePtzTour));
    }

    private static ObservableSource screenFlipDefaultRequest(QvDevice device, int index, DeviceApi deviceApi) throws Exception {
        // Sends a fixed flip value of -1 instead of one from the caller; screenFlipRequest is the
        // variant that takes an explicit flip.
        return deviceApi.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, index, -1));
    }

    private static ObservableSource screenFlipRequest(QvDevice device,
                                                      int index, int flip, DeviceApi deviceApi) throws Exception {
        return deviceApi.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, index, flip));
    }

    private static ObservableSource smartLightInfoRequest(QvDevice device,
                                                          String delay, int light, int channel, long playTime, DeviceApi deviceApi) throws Exception {
        return deviceApi.setSmartLightInfo(DeviceRequestHelp.setSmartLightInfo(device, delay, light, channel, playTime));
    }

    private static ObservableSource smartLightModeRequest(QvDevice device,
                                                          int channel, int mode, int lightBrightness, DeviceApi deviceApi) throws Exception {
        return deviceApi.setSmartLightMode(DeviceRequestHelp.setSmartLightMode(device, channel, mode, lightBrightness));
    }

    private static ObservableSource soundLightRequest(QvDevice device,
                                                      QvDeviceSoundLightControlInfo info, DeviceApi deviceApi) throws Exception {
        // Goes through the same API call as the video-lost requests; only the body, built by
        // setSoundLightConfig, differs.
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setSoundLightConfig(device, info));
    }

    private static ObservableSource soundLightIndexRequest(QvDevice device, int channel, QvDeviceSoundLightControlInfo info, DeviceApi deviceApi) throws Exception {
        // Same endpoint as soundLightRequest, with the channel added to the body.
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setSoundLightConfig(device, channel, info));
    }

    private static ObservableSource systemConfigDefaultRequest(QvDevice device,
                                                               int index, SetSystemConfigDefaultContent.System.Config config, DeviceApi deviceApi) throws Exception {
        // Both the index and the config go into the body; systemConfigFactoryRequest is the
        // variant without a config.
        return deviceApi.setSystemConfigDefault(DeviceRequestHelp.setSystemConfigDefault(device, index, config));
    }

    private static ObservableSource systemConfigFactoryRequest(QvDevice device, int index, DeviceApi deviceApi) throws Exception {
        return deviceApi.setSystemConfigFactory(DeviceRequestHelp.setSystemConfigFactory(device, index));
    }

    private static ObservableSource timeZoneRequest(QvDevice device,
                                                    String timeZone, String ntp, DeviceApi deviceApi) throws Exception {
        return deviceApi.setTimeZone(DeviceRequestHelp.setTimeZone(device, timeZone, ntp));
    }

    private static ObservableSource timeZoneDstRequest(QvDevice device,
                                                       SetTimeZoneContent.Dstset dstset, DeviceApi deviceApi) throws Exception {
        // Same endpoint as timeZoneRequest, but the body carries daylight-saving settings instead
        // of a zone and NTP string.
        return deviceApi.setTimeZone(DeviceRequestHelp.setTimeZone(device, dstset));
    }

    private static ObservableSource unlockPasswordRequest(QvDevice device,
                                                          String oldPassword, String newPassword, DeviceApi deviceApi) throws Exception {
        // The old and new passwords are passed as given to the request builder.
        return deviceApi.setUnlockPassword(DeviceRequestHelp.SetUnlockPassword(device, oldPassword, newPassword));
    }

    private static ObservableSource vsuAlarmScheduleRequest(QvDevice device,
                                                            List programlist, int videoType, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceAlarmConfigInfo(DeviceRequestHelp.setVSUAlarmProgram(device, programlist, videoType));
    }

    private static ObservableSource vsuAlarmScheduleIndexRequest(QvDevice device,
                                                                 int channel, List programList, int videoType, DeviceApi deviceApi) throws Exception {
        // The channel variant of vsuAlarmScheduleRequest; the list and videoType are passed
        // through unchanged.
        return deviceApi.setDeviceAlarmConfigInfo(DeviceRequestHelp.setVSUAlarmProgram(device, channel, programList, videoType));
    }

    private static ObservableSource videoConfigRequest(QvDevice device, QvVideoConfigInfo.Channel channelInfo, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, channelInfo));
    }

    private static ObservableSource videoConfigIndexRequest(QvDevice device, int channel, QvVideoConfigInfo.Channel channelInfo, DeviceApi deviceApi) throws Exception {
        // The channel variant of videoConfigRequest; both build the body with setVideoCodeConfig.
        return deviceApi.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, channel, channelInfo));
    }

    private static ObservableSource videoLostRequest(QvDevice device,
                                                     int enable, QvAlarmVideoLostInfo videoLostInfo, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(
                DeviceRequestHelp.setVideoLostConfig(
                        device,
                        enable,
                        videoLostInfo
                )
        );
    }

    private static ObservableSource videoLostIndexRequest(QvDevice device, int channel, int enable,
                                                          QvAlarmVideoLostInfo videoLostInfo, DeviceApi deviceApi) throws Exception {
        // The channel variant of videoLostRequest, sharing its endpoint and body builder.
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(
                DeviceRequestHelp.setVideoLostConfig(
                        device,
                        channel,
                        enable,
                        videoLostInfo
                )
        );
    }

    private static ObservableSource videoProgramRequest(QvDevice device,
                                                        VideoProgramContent content, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoProgram(DeviceRequestHelp.setDeviceVideoProgram(device, content));
    }

    private static ObservableSource videoSwitchRequest(QvDevice device,
                                                       int enable, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoSwitch(DeviceRequestHelp.setVideoSwitch(device, enable));
    }

    private static ObservableSource vsuNetworkConfigRequest(QvDevice device,
                                                            int channel, QvNetworkConfigurationInfo info, DeviceApi deviceApi) throws Exception {
        // Sends the whole network configuration for one channel in a single request.
        return deviceApi.setDeviceNetworkConfig(DeviceRequestHelp.setVsuNetworkAllConfigInfo(device, channel, info));
    }

    private static ObservableSource wifiInfoRequest(QvDevice device
            , String ssid
            , String password
            , DeviceApi deviceApi) throws Exception {
        return deviceApi.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    private static ObservableSource wifiInfoExRequest
            (   QvDevice device
                , String ssid
                , String password
                , DeviceApi deviceApi) throws Exception {
        // Uses the same body as wifiInfoRequest but the setWifiInfoEx endpoint, whose reply is
        // read by emitWifiInfoExResult.
        return deviceApi.setWifiInfoEx(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    private static ObservableSource wifiInfosRequest
            (   QvDevice device
                , String ssid
                , String password
                , DeviceApi deviceApi) throws Exception {
        // Builds the same body and calls the same endpoint as wifiInfoRequest. It is paired with
        // wifiInfosSource, which hands back the raw error code instead of failing.
        return deviceApi.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * Always returns exactly seven entries, indexed by weekday from Sunday = 0 to Saturday = 6. A
     * day missing from the reply becomes a null placeholder, so each index still equals its week
     * number. For example, a schedule with only Monday set gives [null, info(Monday, 1), null,
     * null, null, null, null]. Callers must expect null elements.
     */
    private List<QvDeviceVSUAlarmProgramInfo> sccheduleInfo(GetAlarmProgramResp.Schedule schedule) {
        List<QvDeviceVSUAlarmProgramInfo> list = new ArrayList<>();
        GetAlarmProgramResp.Day monday = schedule.getMonday();
        GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
        GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
        GetAlarmProgramResp.Day thursday = schedule.getThursday();
        GetAlarmProgramResp.Day friday = schedule.getFriday();
        GetAlarmProgramResp.Day saturday = schedule.getSaturday();
        GetAlarmProgramResp.Day sunday = schedule.getSunday();
        // Sunday is added first so it lands at index 0, matching the week value passed to
        // getDeviceVSUAlarmProgramInfo.
        if (sunday != null){
            list.add(getDeviceVSUAlarmProgramInfo(sunday,0));
        }else {
            list.add(null);
        }
        if (monday != null){
            list.add(getDeviceVSUAlarmProgramInfo(monday,1));
        }else {
            list.add(null);
        }
        if (tuesday != null){
            list.add(getDeviceVSUAlarmProgramInfo(tuesday,2));
        }else {
            list.add(null);
        }
        if (wednesday != null){
            list.add(getDeviceVSUAlarmProgramInfo(wednesday,3));
        }else {
            list.add(null);
        }
        if (thursday != null){
            list.add(getDeviceVSUAlarmProgramInfo(thursday,4));
        }else {
            list.add(null);
        }
        if (friday != null){
            list.add(getDeviceVSUAlarmProgramInfo(friday,5));
        }else {
            list.add(null);
        }
        if (saturday != null){
            list.add(getDeviceVSUAlarmProgramInfo(saturday,6));
        }else {
            list.add(null);
        }
        return list;
    }

    /**
     * Appends one Day for the given week, holding six schedule slots built from time1 to time6.
     * All six time entries must be present, because each one is dereferenced without a null check.
     */
    private void setMotionAlarmInfo(List<QvAlarmConfig.Day> list,int week,GetAlarmProgramResp.Day day){
        QvAlarmConfig.Day alarmDay = new QvAlarmConfig.Day(week);
        GetAlarmProgramResp.AlarmProgramTime time1 = day.getTime1();
        GetAlarmProgramResp.AlarmProgramTime time2 = day.getTime2();
        GetAlarmProgramResp.AlarmProgramTime time3 = day.getTime3();
        GetAlarmProgramResp.AlarmProgramTime time4 = day.getTime4();
        GetAlarmProgramResp.AlarmProgramTime time5 = day.getTime5();
        GetAlarmProgramResp.AlarmProgramTime time6 = day.getTime6();
        // The capacity of 7 only sizes the backing array; the list ends up holding six entries.
        List<QvAlarmConfig.Schedule> scheduleList = new ArrayList<>(7);
        // Slot numbers 1 to 6 follow the suffix of the time field they are read from.
        QvAlarmConfig.Schedule schedule1 = new QvAlarmConfig.Schedule(isCgiTrue(time1.getEnabled()) , 1 , time1.getStart() , time1.getEnd());
        QvAlarmConfig.Schedule schedule2 = new QvAlarmConfig.Schedule(isCgiTrue(time2.getEnabled()) , 2 , time2.getStart() , time2.getEnd());
        QvAlarmConfig.Schedule schedule3 = new QvAlarmConfig.Schedule(isCgiTrue(time3.getEnabled()) , 3 , time3.getStart() , time3.getEnd());
        QvAlarmConfig.Schedule schedule4 = new QvAlarmConfig.Schedule(isCgiTrue(time4.getEnabled()) , 4 , time4.getStart() , time4.getEnd());
        QvAlarmConfig.Schedule schedule5 = new QvAlarmConfig.Schedule(isCgiTrue(time5.getEnabled()) , 5 , time5.getStart() , time5.getEnd());
        QvAlarmConfig.Schedule schedule6 = new QvAlarmConfig.Schedule(isCgiTrue(time6.getEnabled()) , 6 , time6.getStart() , time6.getEnd());
        scheduleList.add(schedule1);
        scheduleList.add(schedule2);
        scheduleList.add(schedule3);
        scheduleList.add(schedule4);
        scheduleList.add(schedule5);
        scheduleList.add(schedule6);
        alarmDay.setScheduleList(scheduleList);
        list.add(alarmDay);
    }

    public Observable<QvDeviceInfo> getDeviceInfo(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getDeviceInfoRequest(dev, api))
                .flatMap(resp -> getDeviceInfoSource(resp));
    }

    public Observable<QvDeviceAllInfo> getDeviceAllInfo(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getDeviceAllInfoRequest(dev, api))
                .flatMap(resp -> getDeviceAllInfoSource(dev, resp));
    }

    public Observable<DeviceAllInfoResp> getDeviceAllInfoIot(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getDeviceAllInfoIotRequest(dev, api))
                .flatMap(resp -> getDeviceAllInfoIotSource(resp));
    }

    public Observable<String> getDeviceNetWorkCLoud(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getDeviceNetWorkCLoudRequest(dev, api))
                .flatMap(cloud -> getDeviceNetWorkCLoudSource(cloud));
    }

    public Observable<String> getDeviceNetWorkCloudqrcode(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getDeviceNetWorkCloudqrcodeRequest(dev, api))
                .flatMap(cloud -> getDeviceNetWorkCloudqrcodeSource(cloud));
    }

    public Observable<String> getDeviceQrCode(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceQrCode$122(dev, api))
                .map(resp -> _lambda$getDeviceQrCode$123(resp));
    }

    public Observable<QvDevice> getDeviceSecret(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSecret$124(dev, api))
                .flatMap(resp -> _lambda$getDeviceSecret$126(resp));
    }

    /**
     * Bridges the secret request into an emitter the caller already owns. The caller always gets
     * exactly one value followed by completion, and never an error. A failed request is logged and
     * then reported as a blank QvDevice, so callers must treat an empty device as a failure.
     */
    public void getDeviceSecretForModifyPwd(QvDevice dev, ObservableEmitter<QvDevice> emitter) {
        RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSecretForModifyPwd$142(dev, api))
                .flatMap(resp -> _lambda$getDeviceSecretForModifyPwd$144(resp))
                .subscribe(new Observer<QvDevice>() {
                    // The Disposable is not kept. Disposing the caller's emitter therefore does
                    // not cancel the request; its result is simply dropped by the isDisposed
                    // checks.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QvDevice value) {
                        // After onComplete the RxJava emitter reports itself disposed. Only the
                        // first value is forwarded, and any later one is ignored here.
                        if (emitter.isDisposed()) return;
                        emitter.onNext(value);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.printStackTrace(e);
                        // The error is logged before the disposed check, so it is logged even when
                        // nobody is listening any more.
                        if (emitter.isDisposed()) return;
                        // on failure an empty device is emitted instead of an error
                        emitter.onNext(new QvDevice());
                        emitter.onComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * groupId goes only into the request step and passGroup only into the response step, together
     * with the device.
     */
    public Observable<String> getDeviceSecureAbilityInfo(QvDevice dev, int groupId, String passGroup) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSecureAbilityInfo$397(dev, groupId, api))
                .flatMap(resp -> _lambda$getDeviceSecureAbilityInfo$399(passGroup, dev, resp));
    }

    public Observable<DeviceUserGroupInfoResp> getDeviceUserGroupInfo(QvDevice dev, int group) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceUserGroupInfo$377(dev, group, api))
                .flatMap(resp -> _lambda$getDeviceUserGroupInfo$379(resp));
    }

    public Observable<DeviceUserAuthInfoResp> getDeviceUserAuthInfo(QvDevice dev, int authId) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceUserAuthInfo$380(dev, authId, api))
                .flatMap(resp -> _lambda$getDeviceUserAuthInfo$382(resp));
    }

    public Observable<DeviceSmartPlanInfoResp> getDeviceSmartPlanInfo(QvDevice dev, int chn) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSmartPlanInfo$389(dev, chn, api))
                .flatMap(resp -> _lambda$getDeviceSmartPlanInfo$391(resp));
    }

    public Observable<DeviceSmartAreaIntrusionInfoResp> getDeviceSmartAreaIntrusion(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSmartAreaIntrusion$392(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceSmartAreaIntrusion$394(resp));
    }

    public Observable<AlarmSmartAreaLineCrossingContent> getDeviceSmartAreaLineCrossing(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSmartAreaLineCrossing$418(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceSmartAreaLineCrossing$420(resp));
    }

    public Observable<AlarmSmartAreaRegionEntranceInfoContent> getDeviceSmartAreaRegionEntrance(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSmartAreaRegionEntrance$408(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceSmartAreaRegionEntrance$410(resp));
    }

    public Observable<AlarmSmartAreaRegionExitInfoContent> getDeviceSmartAreaRegionExiting(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSmartAreaRegionExiting$413(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceSmartAreaRegionExiting$415(resp));
    }

    public Observable<DeviceNetworkEmailInfoResp.Network> getDeviceNetworkEmailInfo(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getDeviceNetworkEmailInfoRequest(dev, id, api))
                .flatMap(resp -> getDeviceNetworkEmailInfoSource(resp));
    }

    public Observable<DeviceAudioCodecInfoResp> getAudioCodecInfo(QvDevice dev, int chn) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getAudioCodecInfoRequest(dev, chn, api))
                .flatMap(resp -> getAudioCodecInfoSource(resp));
    }

    public Observable<DeviceNetworkCloud> getDeviceNetworkCloudInfo(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getDeviceNetworkCloudInfoRequest(dev, id, api))
                .flatMap(cloud -> getDeviceNetworkCloudInfoSource(cloud));
    }

    public Observable<DeviceNetworkHttpsInfoResp> getDeviceNetworkHttpsStateInfo(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getDeviceNetworkHttpsStateInfoRequest(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceNetworkHttpsStateInfo$376(resp));
    }

    public Observable<DeviceNetworkAccessControlInfoResp> getDeviceNetworkAccessControlInfo(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getDeviceNetworkAccessControlInfoRequest(dev, id, api))
                .flatMap(resp -> getDeviceNetworkAccessControlInfoSource(resp));
    }

    public Observable<DeviceDDNSInfoResp> getDeviceDDNSInfo(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getDeviceDDNSInfoRequest(dev, id, api))
                .flatMap(resp -> getDeviceDDNSInfoSource(resp));
    }

    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> getDeviceFisheyeState(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getDeviceFisheyeStateRequest(dev, api))
                .flatMap(resp -> getDeviceFisheyeStateSource(resp));
    }

    public Observable<DeviceFillLightModeResp.Body.Content.Channel> getDeviceFillLightModeState(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getDeviceFillLightModeStateRequest(dev, id, api))
                .flatMap(resp -> getDeviceFillLightModeStateSource(resp));
    }

    public Observable<GetChannelManagementResp> getChannelManagement(QvDevice dev, int chnNo) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getChannelManagementRequest(dev, chnNo, api))
                .flatMap(resp -> getChannelManagementSource(resp));
    }

    public Observable<GetAutoRebootResp> getAutoRebootConfig(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getAutoRebootConfigRequest(dev, api))
                .flatMap(resp -> getAutoRebootConfigSource(resp));
    }

    /**
     * Returns the upgrade progress, -101 when there is no response and -100 when the device reports an error.
     */
    public int getDeviceUpgradeDirectProcess(QvDevice dev) throws IOException{
        // This runs synchronously on the calling thread through execute(). A network failure
        // surfaces as IOException rather than as one of the sentinel values, and callers must keep
        // this off the UI thread.
        DeviceUpgradeProcessResp deviceUpgradeProcessResp = RetrofitUtil.getDirectDeviceApi(dev).getDeviceUpgradeDirectProcess(DeviceRequestHelp.getDeviceUpgradeProcess(dev)).execute().body();
        // The sentinels are negative so they can never be confused with a real progress value.
        // -101 means no response body and -100 means a nonzero device error; anything else is
        // passed through unchanged.
        if (deviceUpgradeProcessResp == null)
            return -101;
        if (deviceUpgradeProcessResp.getBody().getError() != 0)
            return -100;
        return deviceUpgradeProcessResp.getBody().getContent().getProcess();
    }

    public Observable<GetDeviceAlarmAbilityByCgiResp> getAlarmEventListByCgi(QvDevice device, int nChn) {
        // This is the only request here that uses getDeviceXmlErrorApi instead of getDeviceApi.
        return RetrofitUtil.getDeviceXmlErrorApi(device)
                .flatMap(api -> _lambda$getAlarmEventListByCgi$439(device, nChn, api))
                .flatMap(resp -> _lambda$getAlarmEventListByCgi$441(resp));
    }

    public Observable<Integer> checkUnlockPassword(QvDevice dev, String password) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$checkUnlockPassword$170(dev, password, api))
                .map(res -> _lambda$checkUnlockPassword$171(res));
    }

    public Observable<Integer> deletePTZPreset(QvDevice dev, List<String> presetList) {
        // The response is passed through getComRespFunction(), which is inherited from
        // HttpBaseManager, instead of a method-specific mapper.
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$deletePTZPreset$183(presetList, dev, api))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> deviceUnlock(QvDevice dev, int channel, int mode, String password) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$deviceUnlock$210(dev, channel, mode, password, api))
                .flatMap(getComRespFunction());
    }

    public Observable<List<QvAlarmInputInfo>> getAlarmInputConfigInfo(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getAlarmInputConfigInfo$278(dev, id, api))
                .flatMap(resp -> _lambda$getAlarmInputConfigInfo$280(resp));
    }

    public Observable<AlarmEventhandlerContent> getAlarmMotionDetectionEventHandler(QvDevice dev, int chn, int type) {
        // each alarm type uses its own request and response handling
        switch (type) {
            // Only types 1 to 4 have their own branch. Every other value, including 0 and negative
            // numbers, falls to the default request.
            case SDKConst.ALARM_MOTION_DETECTION_EVENTHANDLER:
                return RetrofitUtil.getDeviceApi(dev)
                        .flatMap(api -> _lambda$getAlarmMotionDetectionEventHandler$446(dev, chn, api))
                        .flatMap(resp -> _lambda$getAlarmMotionDetectionEventHandler$448(resp));
            case SDKConst.ALARM_LINECROSSING_EVENTHANDLER:
                return RetrofitUtil.getDeviceApi(dev)
                        .flatMap(api -> _lambda$getAlarmMotionDetectionEventHandler$449(dev, chn, api))
                        .flatMap(resp -> linecrossingHandlerSource(resp));
            case SDKConst.ALARM_AREAINTRUSION_EVENTHANDLER:
                return RetrofitUtil.getDeviceApi(dev)
                        .flatMap(api -> areaintrusionHandlerRequest(dev, chn, api))
                        .flatMap(resp -> areaintrusionHandlerSource(resp));
            case SDKConst.ALARM_REGIONENTRACE_EVENTHANDLER:
                return RetrofitUtil.getDeviceApi(dev)
                        .flatMap(api -> regionentranceHandlerRequest(dev, chn, api))
                        .flatMap(resp -> regionentranceHandlerSource(resp));
            default:
                return RetrofitUtil.getDeviceApi(dev)
                        .flatMap(api -> regionexitingHandlerRequest(dev, chn, api))
                        .flatMap(resp -> regionexitingHandlerSource(resp));
        }
    }

    public Observable<QvAlarmConfig> getAlarmMotionDetectionScheduleEx(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getAlarmMotionDetectionScheduleExRequest(dev, api))
                .flatMap(resp -> getAlarmMotionDetectionScheduleExSource(resp));
    }

    public Observable<QvAlarmMotionDetectionVInfo> getAlarmMotionDetectionV(QvDevice dev, int chn) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getAlarmMotionDetectionVRequest(dev, chn, api))
                .flatMap(resp -> getAlarmMotionDetectionVSource(resp));
    }

    public Observable<List<QvDeviceAlarmProgramInfo>> getAlarmMotiondetectionSchedule(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getAlarmMotiondetectionScheduleRequest(dev, api))
                .flatMap(resp -> getAlarmMotiondetectionScheduleSource(resp));
    }

    public Observable<QvAlarmVideoLostVInfo> getAlarmVideoLostV(QvDevice dev, int chn) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getAlarmVideoLostVRequest(dev, chn, api))
                .flatMap(resp -> getAlarmVideoLostVSource(resp));
    }

    public Observable<QvDeviceAlarmVoiceInfo> getAlarmVoiceConfig(QvDevice dev, int chn) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getAlarmVoiceConfigRequest(dev, chn, api))
                .flatMap(resp -> getAlarmVoiceConfigSource(resp));
    }

    public Observable<QvDeviceAttachmentInfo> getAttachmentInfo(QvDevice dev) {
        // This has a single step: whatever the request lambda emits is the result, and there is no
        // separate response mapping.
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getAttachmentInfoRequest(dev, api));
    }

    public Observable<Integer> getChannelNumNew(QvDevice dev) {
        // devices added by IP address and HS devices use CGI type 1
        if (dev.isIpAddDevice() || dev.isHsDevice()) {
            dev.setCgiType(1);
        }
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getChannelNumNewRequest(dev, api))
                .flatMap(resp -> getChannelNumNewSource(dev, resp));
    }

    public Observable<Integer> getChannelNumNewRetry(QvDevice dev) {
        // Unlike getChannelNumNew, this does not touch the CGI type and uses whatever value the
        // device already holds.
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getChannelNumNewRetryRequest(dev, api))
                .flatMap(resp -> getChannelNumNewRetrySource(resp));
    }

    public Observable<QvDeviceCryingDetectionInfo> getCryingDetection(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getCryingDetectionRequest(dev, api))
                .flatMap(resp -> getCryingDetectionSource(resp));
    }

    public Observable<QvDevice> getDeviceNetworkConfig(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> getDeviceNetworkConfigRequest(dev, api))
                .flatMap(resp -> getDeviceNetworkConfigSource(resp));
    }

    public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfo(QvDevice dev, int chn) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceRecordConfigInfo$237(dev, chn, api))
                .flatMap(resp -> _lambda$getDeviceRecordConfigInfo$239(resp));
    }

    public Observable<List<QvDeviceTimeTitleInfo>> getDeviceTimeTitle(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceTimeTitle$166(dev, api))
                .flatMap(resp -> _lambda$getDeviceTimeTitle$168(resp));
    }

    /**
     * Converts one recording time slot into a schedule entry for day i. It also overwrites the
     * video program on info on every call, so with several slots the last slot's type wins.
     */
    private QvDeviceVideoProgramInfo setVideoProgramTime(QvDeviceAllInfo info, DeviceAllInfoResp.VideoTime videoTime, int i) {
        String type = videoTime.getType();
        // Type matching is exact and case-sensitive: "standard" gives 2, "md,alarm" gives 1, and
        // anything else gives 0. For example, "alarm,md", "Standard" or a null type all give 0.
        // Calling equals on the literal keeps a null type from throwing.
        if ("standard".equals(type)) {
            info.setVideoProgram(2);
        } else if ("md,alarm".equals(type)) {
            info.setVideoProgram(1);
        } else {
            info.setVideoProgram(0);
        }
        QvDeviceVideoProgramInfo programInfo = new QvDeviceVideoProgramInfo();
        // The day is the caller's index i, taken as is and not checked against any range.
        programInfo.setDay(i);
        programInfo.setStartTime(videoTime.getStart());
        programInfo.setEndTime(videoTime.getEnd());
        return programInfo;
    }

    /**
     * Sorts the list in place, using the comparison in _lambda$sortQvMediaFile$429. A null list is
     * ignored, and an empty list is left unchanged.
     */
    private void sortQvMediaFile(List<QvMediaFile> qvMediaFiles) {
        if (qvMediaFiles == null) {
            return;
        }
        Collections.sort(qvMediaFiles, (o1, o2) -> _lambda$sortQvMediaFile$429(o1, o2));
    }

    /**
     * Results are delivered on the Android main thread. Most other getters here add no observeOn,
     * so their subscribers must switch threads themselves before touching views.
     */
    public Observable<QvDevicePanTiltControlState> getPTZState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getPTZState$12(device, api))
                .flatMap(resp -> _lambda$getPTZState$14(resp))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getPTZPreset$180(device, api))
                .flatMap(resp -> _lambda$getPTZPreset$182(resp));
    }

    public Observable<Boolean> getMoveDetectionInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getMoveDetectionInfo$173(device, api))
                .flatMap(resp -> _lambda$getMoveDetectionInfo$175(resp));
    }

    public Observable<Boolean> getHumanTraceInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getHumanTraceInfo$195(device, api))
                .flatMap(resp -> _lambda$getHumanTraceInfo$197(resp));
    }

    public Observable<Boolean> getHumanDetection(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getHumanDetection$191(device, api))
                .flatMap(resp -> _lambda$getHumanDetection$193(resp));
    }

    public Observable<QvDeviceSmartLightInfo> getSmartLightInfo(QvDevice device, int chl) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getSmartLightInfo$202(device, chl, api))
                .flatMap(resp -> _lambda$getSmartLightInfo$204(resp));
    }

    public Observable<List<QvDeviceWifiInfo>> getWifiList(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getWifiList$205(device, api))
                .flatMap(resp -> _lambda$getWifiList$207(resp));
    }

    public Observable<QvAlarmMotionDetectionVInfo> getfishEyeAlarmMotionDetectionV(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getfishEyeAlarmMotionDetectionV$227(device, channel, api))
                .flatMap(resp -> _lambda$getfishEyeAlarmMotionDetectionV$229(resp));
    }

    /**
     * groupId, start and includeRemote are all sent in the request. The response step receives
     * only the reply.
     */
    public Observable<List<QvAlarmInputInfo>> getShareNvrAlarmInputInfo(QvDevice device, int groupId, int start, boolean includeRemote) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getShareNvrAlarmInputInfo$281(device, groupId, start, includeRemote, api))
                .flatMap(resp -> _lambda$getShareNvrAlarmInputInfo$283(resp));
    }

    /**
     * eventType is sent with chl in the request, and the same method serves both the video lost
     * and the video shelter configuration.
     */
    public Observable<QvAlarmVideoLostInfo> getVideoLostOrVideoShelterConfigInfo(QvDevice device, int chl, int eventType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getVideoLostOrVideoShelterConfigInfo$268(device, chl, eventType, api))
                .flatMap(resp -> _lambda$getVideoLostOrVideoShelterConfigInfo$270(resp));
    }

    public Observable<QvAlarmVideoLostInfo> getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int chl, int eventType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$271(device, chl, eventType, api))
                .flatMap(resp -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$273(resp));
    }

    /**
     * getAbilityFlag is sent only in the request. alarmType is applied only when mapping the
     * response.
     */
    public Observable<FpsRangeInfo> getFpsRangeInfo(QvDevice device, String getAbilityFlag, final String alarmType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getFpsRangeInfo$249(device, getAbilityFlag, api))
                .flatMap(resp -> _lambda$getFpsRangeInfo$251(alarmType, resp));
    }

    /**
     * channel and streamType are passed to both the request and the response mapping, so both
     * steps see the same values.
     */
    public Observable<QvDeviceFpsInfo> getFps(QvDevice device, final int channel, final int streamType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getFps$119(device, channel, streamType, api))
                .flatMap(resp -> _lambda$getFps$121(channel, streamType, resp));
    }

    public Observable<List<QvDeviceVideoProgramInfo>> getVideoProgram(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getVideoProgram$114(device, api))
                .flatMap(resp -> _lambda$getVideoProgram$116(resp));
    }

    /**
     * The Integer result comes from getComRespFunction, not from any lock state in the reply.
     */
    public Observable<Integer> openLock(QvDevice device, final int channel, final String action) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$openLock$117(device, channel, action, api))
                .flatMap(getComRespFunction());
    }

    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getVSUAlarmMotiondetectionSchedule(QvDevice device, final int groupId, final int chl) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getVSUAlarmMotiondetectionSchedule$136(device, groupId, chl, api))
                .flatMap(resp -> getVSUAlarmMotiondetectionScheduleSource(resp));
    }

    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getFishEyeVSUAlarmMotiondetectionSchedule(QvDevice device, final int groupId, final int chl) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$139(device, groupId, chl, api))
                .flatMap(resp -> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$141(resp));
    }

    /**
     * This uses getComRespFunction(true). setAlarmProgram and setAlarmProgramEx use the
     * no-argument form, while setAlarmMotionDetectionContentSupportMutex and setAlarmEventHandler
     * pass the same true flag as here.
     */
    public Observable<Integer> setAlarmChannel(final QvDevice device,final String uri, final String data) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmChannel$133(device, uri, data, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * The request body is built eagerly when this method is called, not on subscription, so later
     * changes to dataList do not reach the device. Each entry fills only time1 of its weekday.
     * Weekdays absent from the list stay unset, and an empty list sends a schedule with no days.
     */
    public Observable<Integer> setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> dataList) {

        AlarmProgramScheduleContent info = new AlarmProgramScheduleContent();
        AlarmProgramScheduleContent.Channel channel = new AlarmProgramScheduleContent.Channel();

            AlarmProgramScheduleContent.Motiondetection motiondetection = new AlarmProgramScheduleContent.Motiondetection();
            AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
            motiondetection.setSchedule(schedule);
        channel.setMotiondetection(motiondetection);
        info.setChannel(channel);

        // day: 1..6 = Monday..Saturday, 0 = Sunday
        for (int i = 0; i < dataList.size(); i++) {
            // Day values outside 0..6 are skipped without error. If two entries name the same day,
            // the later one replaces the earlier, because each branch sets a fresh Day.
            QvDeviceAlarmProgramInfo programInfo = dataList.get(i);

            int alarmType = programInfo.getDay();
            if (alarmType == 1) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                // The enabled value is sent in its string form by concatenation, so 1 becomes "1"
                // and true becomes "true".
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setMonday(day);
            } else if (alarmType == 2) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setTuesday(day);
            } else if (alarmType == 3) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setWednesday(day);
            } else if (alarmType == 4) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setThursday(day);
            } else if (alarmType == 5) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setFriday(day);
            } else if (alarmType == 6) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setSaturday(day);
            } else if (alarmType == 0) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setSunday(day);
            }
        }

        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmProgram$151(device, info, api))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setAlarmProgramEx(final QvDevice device, final QvAlarmConfig alarmConfig) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmProgramEx$152(alarmConfig, device, api))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setAlarmMotionDetectionContentSupportMutex(final QvDevice device, final QvAlarmMotionDetectionVInfo alarmMotionInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmMotionDetectionContentSupportMutex$232(
                        device, alarmMotionInfo, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * This uses the getDeviceApi overload with a true flag, unlike most methods here. Like
     * getPTZState, it delivers results on the main thread.
     */
    public Observable<QvSearchMedia> getRecordMessage(final QvDevice device, final QvSearchParam searchParam) {
        return RetrofitUtil.getDeviceApi(device, true)
                .flatMap(api -> _lambda$getRecordMessage$0(device, searchParam, api))
                .flatMap(res -> _lambda$getRecordMessage$2(device, searchParam, res))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other getters, there is no second mapping step, so the Observable from the first
     * lambda is the result. subscribeOn(Schedulers.io()) moves the subscription work, including
     * getting the API, onto the IO pool.
     */
    public Observable<QvSearchMedia> getRecordAlarmMessage(final QvDevice device, final QvSearchParam searchParam) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getRecordAlarmMessage$50(device, searchParam, api))
                .subscribeOn(Schedulers.io());
    }

    /**
     * This gets the API through getDeviceApiNoOpenAuth instead of getDeviceApi, with a true flag
     * as in getRecordMessage.
     */
    public Observable<String> getRecordSearch(final QvDevice device, final String year, final int month, final String day, final String createDirectory) {
        return RetrofitUtil.getDeviceApiNoOpenAuth(device, true)
                .flatMap(api -> _lambda$getRecordSearch$43(device, year, month, day, createDirectory, api))
                .flatMap(res -> _lambda$getRecordSearch$45(res));
    }

    public Observable<NewAlarmOutInfo> getNewAlarmOutConfig(QvDevice device, int channelIndex) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getNewAlarmOutConfig$347(device, channelIndex, api))
                .flatMap(resp -> _lambda$getNewAlarmOutConfig$349(resp));
    }

    /**
     * subCmdIndex never reaches the request; it is used only when mapping the response.
     * channelIndex is used only in the request.
     */
    public Observable<NewAlarmOutInfo> getIpcNewAlarmOutConfig(QvDevice device, int channelIndex, String subCmdIndex) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIpcNewAlarmOutConfig$350(device, channelIndex, api))
                .flatMap(resp -> _lambda$getIpcNewAlarmOutConfig$352(subCmdIndex, resp));
    }

    public Observable<GetIpDeviceHeaderResp> getIpDeviceHeader(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIpDeviceHeader$336(device, api))
                .flatMap(resp -> _lambda$getIpDeviceHeader$338(resp));
    }

    public Observable<ComRes> getPlayAlarmAudio(QvDevice device, int alarmOutIndex) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getPlayAlarmAudio$339(device, alarmOutIndex, api))
                .flatMap(res -> _lambda$getPlayAlarmAudio$341(res));
    }

    public Observable<Integer> getIpAddDeviceOnLineState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIpAddDeviceOnLineState$354(device, api))
                .flatMap(res -> _lambda$getIpAddDeviceOnLineState$356(res));
    }

    public Observable<DeviceUserInfoResp> getDeviceUserInfo(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceUserInfo$358(device, index, api))
                .flatMap(resp -> _lambda$getDeviceUserInfo$360(resp));
    }

    public Observable<DeviceIsSupportAlarmVoiceResp.Ability> getIsSupportAlarmVoiceInfo(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIsSupportAlarmVoiceInfo$304(device, index, api))
                .flatMap(resp -> _lambda$getIsSupportAlarmVoiceInfo$306(resp));
    }

    public Observable<DeviceIsSupportFillLightModeResp.Body.Content.Channel> getIsSupportFillLightModeInfo(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIsSupportFillLightModeInfo$320(device, index, api))
                .flatMap(resp -> _lambda$getIsSupportFillLightModeInfo$322(resp));
    }

    public Observable<DeviceIsSupportFillLightModeResp.Body.Content> getNvrIsSupportFillLightModeInfo(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getNvrIsSupportFillLightModeInfo$323(device, index, api))
                .flatMap(resp -> _lambda$getNvrIsSupportFillLightModeInfo$325(resp));
    }

    public Observable<QvVideoConfigInfo> getVideoConfigInfo(QvDevice device, Boolean qvChl, String systemChl) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getVideoConfigInfo$290(device, qvChl, systemChl, api))
                .flatMap(resp -> _lambda$getVideoConfigInfo$292(resp));
    }

    public Observable<Integer> setAlarmEventHandler(QvDevice device, int channelIndex, int eventHandlerType, AlarmEventhandlerContent alarmEventhandlerContent) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmEventHandler$461(device, channelIndex, eventHandlerType, alarmEventhandlerContent, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * This blocks the calling thread on call.execute(), so it must run off the Android main
     * thread. It returns -101 when the response has no body, the device's own nonzero error code
     * unchanged, and 100 while the card is formatting. Otherwise it returns 101 when the matching
     * disk reports "normal", -102 when no disk matches deviceId, and -103 for any other status.
     * Device error codes share this int range, so callers can tell them apart only by value.
     */
    public int getTfCardFormatProcess(QvDevice device, int deviceId) throws IOException {
        Call<TfCardInfoResp> call = RetrofitUtil.getDirectDeviceApi(device).getTfCardFormatProcess(DeviceRequestHelp.getTfCardInfo(device));
        Response<TfCardInfoResp> response = call.execute();
        TfCardInfoResp resp = response.body();
        if (resp == null) {
            return -101;
        }
        if (resp.getBody().getError() != 0) {
            return resp.getBody().getError();
        }

        // The format flag is compared with the exact string "true". Any other value, including
        // another casing, counts as not formatting and falls through to the per-disk check.
        if (resp.getBody().getContent().getFormatting().equals("true")) {

            return 100;
        } else {
            // deviceId is matched against each entry's disk id. The first match wins, and -1 means
            // no entry matched.
            int listIndex = -1;
            List<TfCardInfoResp.Data> dataList = resp.getBody().getContent().getDataList().getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getDiskId() == deviceId) {
                    listIndex = i;
                    break;
                }
            }
            if (listIndex == -1) {
                return -102;
            }

            return resp.getBody().getContent().getDataList().getDataList().get(listIndex).getStatus().equals("normal") ? 101 : -103;
        }
    }

    /**
     * Only HS devices that are not IPCs use the request below. Every other device, including an HS
     * IPC, goes to getNewSystemAbilityInfo.
     */
    public Observable<QvDeviceAbilityInfo> getSystemAbilityInfo(QvDevice device) {
        if (!device.isHsDevice() || device.isIpcDevice()) {
            return getNewSystemAbilityInfo(device);
        }
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getSystemAbilityInfo$28(device, api))
                .flatMap(resp -> _lambda$getSystemAbilityInfo$30(resp));
    }

    public Observable<String> getTimeZone(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getTimeZone$80(device, api))
                .flatMap(resp -> _lambda$getTimeZone$82(resp));
    }

    /**
     * Despite the get prefix, the result is the Integer that getComRespFunction produces, the same
     * mapping the setters use.
     */
    public Observable<Integer> getSummerTimeState(QvDevice device, int op) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getSummerTimeState$77(device, op, api))
                .flatMap(getComRespFunction());
    }

    /**
     * device is passed to the response step as well as to the request.
     */
    public Observable<DeviceNetworkNtpResp.Ntp> getNetWorkNtpInfo(QvDevice device, int op) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getNetWorkNtpInfo$31(device, op, api))
                .flatMap(resp -> _lambda$getNetWorkNtpInfo$33(device, resp));
    }

    public Observable<QvSystemInfo> getSystemInfoByCgi(QvDevice device, int op) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getSystemInfoByCgi$462(device, op, api))
                .flatMap(resp -> _lambda$getSystemInfoByCgi$464(resp));
    }

    /**
     * 获取设备SD/TF卡信息
     */
    public Observable<QvDeviceTfCardInfo> getTfCardInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getTfCardInfo$22(device, api))
                .flatMap(resp -> _lambda$getTfCardInfo$24(resp));
    }

    /**
     * 获取网络配置信息
     */
    public Observable<GetNetworkConfigResp> getVsuNetworkAllConfigInfo(QvDevice device, String vsuId, int state) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getVsuNetworkAllConfigInfo$400(device, vsuId, state, api))
                .flatMap(resp -> _lambda$getVsuNetworkAllConfigInfo$402(resp));
    }

    /**
     * 通道默认灯光能力集
     */
    public Observable<QvDeviceSoundLightControlInfo> getIotSoundLightConfig(QvDevice device, int chlId) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIotSoundLightConfig$423(device, chlId, api))
                .flatMap(resp -> _lambda$getIotSoundLightConfig$425(resp));
    }

    /**
     * 获取设备是否支持彩光和智能光
     */
    public Observable<GetIsSupportSmartLightResp> getIsSupportSmartLight(QvDevice device, int chl) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIsSupportSmartLight$436(device, chl, api))
                .flatMap(resp -> _lambda$getIsSupportSmartLight$438(resp));
    }

    /**
     * 格式化设备SD卡
     */
    public Observable<Integer> setDeviceTfCardFormat(QvDevice dev, int channel) {
        // Maps the reply with its own step instead of the common mapper, as setWifiInfoEx,
        // setWifiInfos and setPTZPresetEx also do.
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setDeviceTfCardFormat$25(dev, channel, api))
                .flatMap(resp -> _lambda$setDeviceTfCardFormat$27(resp));
    }

    /**
     * 设置视频开关状态
     */
    public Observable<Integer> setVideoSwitchState(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setVideoSwitchState$11(device, channel, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置Wifi
     */
    public Observable<Integer> setWifiInfo(QvDevice device, String ssid, String psd) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setWifiInfo$15(device, ssid, psd, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置Wifi
     */
    public Observable<QvSetWifiRetInfo> setWifiInfoEx(QvDevice device, String ssid, String psd) {
        // Emits a QvSetWifiRetInfo rather than an Integer code, so the reply needs its own mapping
        // step.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setWifiInfoEx$16(device, ssid, psd, api))
                .flatMap(resp -> _lambda$setWifiInfoEx$18(resp));
    }

    /**
     * 设置Wifi
     */
    public Observable<Integer> setWifiInfos(QvDevice device, String ssid, String password) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setWifiInfos$19(device, ssid, password, api))
                .flatMap(res -> _lambda$setWifiInfos$21(res));
    }

    /**
     * 设置编码格式
     */
    public Observable<Integer> setVideoProgram(QvDevice device, VideoProgramContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setVideoProgram$112(device, content, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 格式化存储卡
     */
    public Observable<Integer> setCardFormat(QvDevice device, String channels) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCardFormat$113(device, channels, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备FPS
     */
    public Observable<Integer> setFps(QvDevice dev, QvDeviceFpsInfo fps, int maxFps) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setFps$118(fps, dev, maxFps, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置解锁密码
     */
    public Observable<Integer> setUnlockPassword(QvDevice device, String channel, String code) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setUnlockPassword$169(device, channel, code, api))
                .flatMap((getComRespFunction()));
    }

    /**
     * 设置移动侦测开关
     */
    public Observable<Integer> setMoveDetectionInfo(QvDevice device, boolean enable) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setMoveDetectionInfo$172(device, enable, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置人形追踪开关
     */
    public Observable<Integer> setHumanTraceInfo(QvDevice device, boolean enable) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setHumanTraceInfo$194(device, enable, api))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setSmartLightMode(QvDevice device, int channel, int onoff, int mode) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setSmartLightMode$200(device, channel, onoff, mode, api))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setSmartLightInfo(QvDevice device, String userId, int channel, int onoff, long mode) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setSmartLightInfo$201(device, userId, channel, onoff, mode, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置 Debug Sync本地时间
     */
    public Observable<Integer> setDebugSyncTime(QvDevice device) {
        // SimpleDateFormat holds mutable state and is not thread-safe, so each call makes its own
        // and shares it only between the two steps of this chain. Locale.ENGLISH keeps digits and
        // separators fixed whatever the phone locale. The pattern yields 23 characters,
        // milliseconds included.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.ENGLISH);
        // 保存第一步取得的 api, 供第二步请求使用
        final DeviceApi[] deviceApi = new DeviceApi[1];
        // The holder array belongs to this call alone, so parallel calls never see each other's
        // api. The second step runs only after the first has emitted, because flatMap starts it
        // from that emission, so the slot is filled before it is read.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDebugSyncTime$198(formatter, deviceApi, device, api))
                .flatMap(res -> _lambda$setDebugSyncTime$199(formatter, deviceApi, device, res))
                .flatMap(getComRespFunction());
    }

    /**
     * 设备升级
     */
    public Observable<Integer> setDeviceUpgrade(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setDeviceUpgrade$72(dev, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备 F1状态
     */
    public Observable<Integer> setF1State(QvDevice device, String state) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setF1State$211(device, state, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备网络配置
     */
    public Observable<Integer> setDeviceNetworkConfig(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setDeviceNetworkConfig$154(dev, api))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setDeviceConnectMode(QvDevice dev, int sel) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setDeviceConnectMode$153(dev, sel, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置哭声侦测
     */
    public Observable<Integer> setCryingDetection(QvDevice device, boolean onoff, int time) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCryingDetection$185(onoff, time, device, api))
                .flatMap(getComRespFunction());
    }

    public void stopPTZ() {
    }

    public void setPTZ(QvDevice device, int cmd, boolean movie, OnPTZRunningListener onRunningListener) {

        // Only 0 to 3 map to a direction. Any other cmd, negatives included, becomes "stop", so an
        // unknown command halts the head instead of throwing.
        String start;
        switch (cmd) {
            case 0: start = "up"; break;
            case 1: start = "down"; break;
            case 2: start = "left"; break;
            case 3: start = "right"; break;
            default: start = "stop"; break;
        }

        // The device and listener are handed to the shared helper before any command is given to
        // it.
        PTZHelper.getInstance().setDevice(device, onRunningListener);

        if (movie) {
            // 单次移动后停止
            PTZHelper.getInstance().movieOnce(DeviceRequestHelp.setPTZ(device, start), DeviceRequestHelp.setPTZ(device, "stop"));
        } else {
            // Only the start command is sent here, and movement keeps going until a later call
            // sends "stop", for example setPTZ with a cmd outside 0 to 3.
            PTZHelper.getInstance().setPtz(DeviceRequestHelp.setPTZ(device, start));
        }
    }

    /**
     * 设置Preset数据
     */
    public Observable<String> setPTZPresetEx(QvDevice dev, String name) {
        // Emits a String, so the reply cannot go through the common Integer mapper.
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setPTZPresetEx$177(dev, name, api))
                .flatMap(resp -> _lambda$setPTZPresetEx$179(resp));
    }

    /**
     * 设置Preset数据
     */
    public Observable<Integer> setPTZPreset(QvDevice dev, String name) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setPTZPreset$176(dev, name, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置preset序号
     */
    public Observable<Integer> setPTZPresetPosition(QvDevice dev, String index) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setPTZPresetPosition$184(index, dev, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置录像配置
     */
    public Observable<Integer> setDeviceRecordConfigInfo(QvDevice dev, QvDeviceRecordConfigInfo info) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setDeviceRecordConfigInfo$240(dev, info, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 报警事件设置
     */
    public Observable<Integer> setAlarmVideoLostV(QvDevice dev, QvAlarmVideoLostVInfo info) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setAlarmVideoLostV$236(dev, info, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmSmdOrPpEnable(QvDevice device, int type, boolean enable, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmSmdOrPpEnable$445(device, type, enable, channel, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setNewAlarmOutConfig(QvDevice device, int deviceType, int index, int onoff, String name) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setNewAlarmOutConfig$353(device, deviceType, index, onoff, name, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 用户信息设定
     */
    public Observable<Integer> setDeviceUserInfo(QvDevice device, int type, SetUserInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceUserInfo$357(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU DDNS设定
     */
    public Observable<Integer> setDeviceDDNSInfo(QvDevice device, int type, SetDDNSInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceDDNSInfo$361(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 网络配置设定
     */
    public Observable<Integer> setVsuNetworkAllConfigInfo(QvDevice dev, int type, QvNetworkConfigurationInfo info) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setVsuNetworkAllConfigInfo$403(dev, type, info, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU IP Filter
     */
    public Observable<Integer> setDeviceNetworkAccessControlInfo(QvDevice device, int type, SetNetWorkAccessControlInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceNetworkAccessControlInfo$365(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 云端设定
     */
    public Observable<Integer> setDeviceNetworkCloudInfo(QvDevice device, int type, SetNetworkCloudContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceNetworkCloudInfo$369(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU Https
     */
    public Observable<Integer> setDeviceNetworkHttpsStateInfo(QvDevice device, int type, SetNetWorkHttpsInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceNetworkHttpsStateInfo$373(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 邮件设定
     */
    public Observable<Integer> setDeviceNetworkEmailInfo(QvDevice device, int type, DeviceNetworkEmailInfoResp.Network network) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceNetworkEmailInfo$407(device, type, network, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 新增用户
     */
    public Observable<Integer> setDeviceAddUserInfo(QvDevice device, int type, SetAddUserInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceAddUserInfo$383(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 用户权限设定
     */
    public Observable<Integer> setDeviceUserAuthInfo(QvDevice device, int type, SetUserAuthInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceUserAuthInfo$384(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 删除用户
     */
    public Observable<Integer> setDeviceUserDeleteInfo(QvDevice device, int type, SetUserDeleteInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceUserDeleteInfo$385(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU Fisheye 镜头状态
     */
    public Observable<Integer> setDeviceFisheyeState(QvDevice device, int type, String mode, String index) {
        // Passes false to the common mapper, as setIotSoundLightConfig does. Most VSU and alarm
        // setters pass true, and the earlier setters use the no-argument form.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceFisheyeState$316(device, type, mode, index, api))
                .flatMap(getComRespFunction(false));
    }

    /*
    VSU, 巡视
     */
    public Observable<Integer> setPtzTourStop(QvDevice device, int groupIndex, int channelIndex) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setPtzTourStop$274(device, groupIndex, channelIndex, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setPtzTourStart(QvDevice device, int groupIndex, int channelIndex) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setPtzTourStart$275(device, groupIndex, channelIndex, api))
                .flatMap(getComRespFunction(true));
    }

    /*
    VSU, 报警
     */
    public Observable<Integer> setPlayAlarmAudio(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setPlayAlarmAudio$342(device, index, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAutoRebootConfig(QvDevice device, int value, String time) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAutoRebootConfig$346(device, value, time, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU, 通道管理
     */
    public Observable<Integer> setChannelManagement(QvDevice device, int value1, int value2) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setChannelManagement$335(device, value1, value2, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setDeviceUnbindState(QvDevice device, DeviceUnBindRequest request) {
        // The device only picks the unbind API here. The lambda receives just request and api, so
        // everything sent comes from request.
        return RetrofitUtil.getUnbindDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceUnbindState$331(request, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setNetWorkNtpInfo(QvDevice device, int network, DeviceNetworkNtpResp.Ntp content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setNetWorkNtpInfo$444(device, network, content, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setSystemConfigFactory(QvDevice device, int factory) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setSystemConfigFactory$443(device, factory, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setSystemConfigDefault(QvDevice device, int type, SetSystemConfigDefaultContent.System.Config content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setSystemConfigDefault$442(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setIotSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setIotSoundLightConfig$426(device, info, api))
                .flatMap(getComRespFunction(false));
    }

    /******************************************************************** device 联动模块   ********************************************************************/

    /**
     * 区域入侵告警设定
     */
    public Observable<Integer> setDeviceSmartAreaIntrusion(QvDevice device, int channel, AlarmSmartAreaIntrusionInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceSmartAreaIntrusion$395(device, channel, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 区域入侵告警复制
     */
    public Observable<Integer> setCopyToAlarmSmartAreaIntrusion(QvDevice device, int src, List<String> dest, AlarmSmartAreaIntrusionInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCopyToAlarmSmartAreaIntrusion$396(device, src, dest, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 进入区域告警设定
     */
    public Observable<Integer> setDeviceSmartAreaRegionEntrance(QvDevice device, int channel, AlarmSmartAreaRegionEntranceInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceSmartAreaRegionEntrance$411(device, channel, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 进入区域告警复制
     */
    public Observable<Integer> setCopyToAlarmSmartAreaRegionEntrance(QvDevice device, int src, List<String> dest, AlarmSmartAreaRegionEntranceInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCopyToAlarmSmartAreaRegionEntrance$412(device, src, dest, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 离开区域告警设定
     */
    public Observable<Integer> setDeviceSmartAreaRegionExiting(QvDevice device, int channel, AlarmSmartAreaRegionExitInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceSmartAreaRegionExiting$416(device, channel, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 离开区域告警复制
     */
    public Observable<Integer> setCopyToAlarmSmartAreaRegionExiting(QvDevice device, int src, List<String> dest, AlarmSmartAreaRegionExitInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCopyToAlarmSmartAreaRegionExiting$417(device, src, dest, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 越线告警复制
     */
    public Observable<Integer> setCopyToAlarmSmartAreaLineCrossing(QvDevice device, int src, List<String> dest, AlarmSmartAreaLineCrossingContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCopyToAlarmSmartAreaLineCrossing$422(device, src, dest, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 越线告警设定
     */
    public Observable<Integer> setDeviceSmartAreaLineCrossing(QvDevice device, int channel, AlarmSmartAreaLineCrossingContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceSmartAreaLineCrossing$421(device, channel, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 视频丢失告警复制
     */
    public Observable<Integer> setCopyToAlarmVideoLost(QvDevice device, int channel, List<String> list, int type, QvAlarmVideoLostInfo copyInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> setCopyToAlarmVideoLostRequest(device, channel, list, type, copyInfo, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 移动侦测告警复制
     */
    public Observable<Integer> setCopyToAlarmMotionDetection(QvDevice device, List<String> list, int channel, QvAlarmMotionDetectionVInfo copyInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCopyToAlarmMotionDetection$386(device, list, channel, copyInfo, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 报警输入配置复制
     */
    public Observable<Integer> setCopyToAlarmInput(QvDevice device, int channel, List<QvAlarmInputInfo> list) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCopyToAlarmInput$388(device, channel, list, api))
                .flatMap(getComRespFunction(true));
    }

    private ObservableSource<DeviceNetworkNtpResp.Ntp> _lambda$getNetWorkNtpInfo$33(QvDevice device, DeviceNetworkNtpResp resp) throws Exception {
        return createNetWorkNtpInfoSource(device, resp);
    }

    private static ObservableSource<GetNewAlarmOutResp> _lambda$getNewAlarmOutConfig$347(QvDevice device, int channelIndex, DeviceApi api) throws Exception {
        return requestNewAlarmOutConfig(device, channelIndex, api);
    }

    private static ObservableSource<NewAlarmOutInfo> _lambda$getNewAlarmOutConfig$349(GetNewAlarmOutResp resp) throws Exception {
        return createNewAlarmOutConfigSource(resp);
    }

    private static ObservableSource<SystemNewAbilityInfoResp> _lambda$getNewSystemAbilityInfo$34(QvDevice qvDevice, DeviceApi api) throws Exception {
        return requestNewSystemAbilityInfo(qvDevice, api);
    }

    private ObservableSource<QvDeviceAbilityInfo> _lambda$getNewSystemAbilityInfo$36(QvDevice qvDevice, SystemNewAbilityInfoResp resp) throws Exception {
        return createNewSystemAbilityInfoSource(qvDevice, resp);
    }

    private static ObservableSource<SystemNewAbilityInfoResp> _lambda$getNewSystemAbilityInfo$37(QvDevice qvDevice, int timeout, DeviceApi api) throws Exception {
        return requestNewSystemAbilityInfoWithIndex(qvDevice, timeout, api);
    }

    private ObservableSource<QvDeviceAbilityInfo> _lambda$getNewSystemAbilityInfo$39(QvDevice qvDevice, SystemNewAbilityInfoResp resp) throws Exception {
        return createNewSystemAbilityInfoWithIndexSource(qvDevice, resp);
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp> _lambda$getNvrIsSupportFillLightModeInfo$323(QvDevice device, int index, DeviceApi api) throws Exception {
        return requestNvrIsSupportFillLightModeInfo(device, index, api);
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp.Body.Content> _lambda$getNvrIsSupportFillLightModeInfo$325(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return createNvrIsSupportFillLightModeSource(resp);
    }

    private static ObservableSource<GetPTZPresetResp> _lambda$getPTZPreset$180(QvDevice device, DeviceApi api) throws Exception {
        return requestPTZPreset(device, api);
    }

    private static ObservableSource<List<GetPTZPresetResp.Preset>> _lambda$getPTZPreset$182(GetPTZPresetResp resp) throws Exception {
        return createPTZPresetSource(resp);
    }

    private static ObservableSource<PanTiltControlStateResp> _lambda$getPTZState$12(QvDevice device, DeviceApi api) throws Exception {
        return requestPTZState(device, api);
    }

    private static ObservableSource<QvDevicePanTiltControlState> _lambda$getPTZState$14(PanTiltControlStateResp resp) throws Exception {
        return createPTZStateSource(resp);
    }

    private static ObservableSource<ComRes> _lambda$getPlayAlarmAudio$339(QvDevice device, int alarmOutIndex, DeviceApi api) throws Exception {
        return requestPlayAlarmAudio(device, alarmOutIndex, api);
    }

    private static ObservableSource<ComRes> _lambda$getPlayAlarmAudio$341(ComRes res) throws Exception {
        return createPlayAlarmAudioSource(res);
    }

    private static ObservableSource<QvSearchMedia> _lambda$getRecordAlarmMessage$50(QvDevice device, QvSearchParam searchParam, DeviceApi api) throws Exception {
        return createRecordAlarmMessageSource(device, searchParam, api);
    }

    private static ObservableSource<RecordSessionRes> _lambda$getRecordMessage$0(QvDevice device, QvSearchParam searchParam, DeviceApi api) throws Exception {
        return requestRecordMessage(device, searchParam, api);
    }

    private ObservableSource<QvSearchMedia> _lambda$getRecordMessage$2(QvDevice device, QvSearchParam searchParam, RecordSessionRes res) throws Exception {
        return createRecordMessageSource(device, searchParam, res);
    }

    private static ObservableSource<DeviceRecordDay> _lambda$getRecordSearch$43(QvDevice device, String year, int month, String day, String createDirectory, DeviceApi api) throws Exception {
        return requestRecordSearch(device, year, month, day, createDirectory, api);
    }

    private ObservableSource<String> _lambda$getRecordSearch$45(DeviceRecordDay res) throws Exception {
        return createRecordSearchSource(res);
    }

    private static ObservableSource<ScreenFlipStateGetRes> _lambda$getScreenFlipState$3(QvDevice qvDevice, DeviceApi api) throws Exception {
        return requestScreenFlipState(qvDevice, api);
    }

    private ObservableSource<QvDeviceScreenFlipState> _lambda$getScreenFlipState$5(ScreenFlipStateGetRes res) throws Exception {
        return getScreenFlipStateEmitter(res);
    }

    private static ObservableSource<GetAlarmInputResp> _lambda$getShareNvrAlarmInputInfo$281(QvDevice device, int groupId, int start, boolean includeRemote, DeviceApi api) throws Exception {
        return getShareNvrAlarmInputInfoSource(device, groupId, start, includeRemote, api);
    }

    private static ObservableSource<List<QvAlarmInputInfo>> _lambda$getShareNvrAlarmInputInfo$283(GetAlarmInputResp resp) throws Exception {
        return getShareNvrAlarmInputInfoEmitter(resp);
    }

    private static ObservableSource<GetSmartLightInfoResp> _lambda$getSmartLightInfo$202(QvDevice device, int chl, DeviceApi api) throws Exception {
        return getSmartLightInfoSource(device, chl, api);
    }

    private static ObservableSource<QvDeviceSmartLightInfo> _lambda$getSmartLightInfo$204(GetSmartLightInfoResp resp) throws Exception {
        return getSmartLightInfoEmitter(resp);
    }

    private static ObservableSource<DeviceSoundLightConfigResp> _lambda$getSoundLightConfig$293(QvDevice qvDevice, int id, DeviceApi api) throws Exception {
        return getSoundLightConfigSource(qvDevice, id, api);
    }

    private static ObservableSource<QvDeviceSoundLightControlInfo> _lambda$getSoundLightConfig$295(DeviceSoundLightConfigResp resp) throws Exception {
        return getSoundLightConfigEmitter(resp);
    }

    private static ObservableSource<DeviceSoundLightConfigResp> _lambda$getSoundLightConfig$296(QvDevice qvDevice, int id, int timeOut, DeviceApi api) throws Exception {
        return getSoundLightConfigWithChannelSource(qvDevice, id, timeOut, api);
    }

    private static ObservableSource<QvDeviceSoundLightControlInfo> _lambda$getSoundLightConfig$298(DeviceSoundLightConfigResp resp) throws Exception {
        return getSoundLightConfigWithChannelEmitter(resp);
    }

    private static ObservableSource<GetDeviceStorageResp> _lambda$getStorageInfo$243(QvDevice qvDevice, DeviceApi api) throws Exception {
        return getStorageInfoSource(qvDevice, api);
    }

    private static ObservableSource<QvDeviceStorageInfo> _lambda$getStorageInfo$245(GetDeviceStorageResp resp) throws Exception {
        return getStorageInfoEmitter(resp);
    }

    private static ObservableSource<GetDeviceStorageResp> _lambda$getStorageInfo$246(QvDevice qvDevice, int timeOut, DeviceApi api) throws Exception {
        return getStorageInfoWithIndexSource(qvDevice, timeOut, api);
    }

    private static ObservableSource<QvDeviceStorageInfo> _lambda$getStorageInfo$248(GetDeviceStorageResp resp) throws Exception {
        return getStorageInfoWithIndexEmitter(resp);
    }

    private static ObservableSource<ComRes> _lambda$getSummerTimeState$77(QvDevice device, int op, DeviceApi api) throws Exception {
        return summerTimeStateSetSource(device, op, api);
    }

    private static ObservableSource<SystemAbilityInfoResp> _lambda$getSystemAbilityInfo$28(QvDevice device, DeviceApi api) throws Exception {
        return getSystemAbilityInfoSource(device, api);
    }

    private ObservableSource<QvDeviceAbilityInfo> _lambda$getSystemAbilityInfo$30(SystemAbilityInfoResp resp) throws Exception {
        return getSystemAbilityInfoEmitter(resp);
    }

    private static ObservableSource<DeviceSystemAudioResp> _lambda$getSystemAudioAbility$254(QvDevice qvDevice, DeviceApi api) throws Exception {
        return getSystemAudioAbilitySource(qvDevice, api);
    }

    private static ObservableSource<Integer> _lambda$getSystemAudioAbility$256(DeviceSystemAudioResp resp) throws Exception {
        return getSystemAudioAbilityEmitter(resp);
    }

    private static ObservableSource<DeviceSystemAudioResp> _lambda$getSystemAudioAbility$257(QvDevice qvDevice, int timeout, DeviceApi api) throws Exception {
        return getSystemAudioAbilityWithChannelSource(qvDevice, timeout, api);
    }

    private static ObservableSource<Integer> _lambda$getSystemAudioAbility$259(DeviceSystemAudioResp resp) throws Exception {
        return getSystemAudioAbilityWithChannelEmitter(resp);
    }

    private static ObservableSource<DeviceSystemInfoResp> _lambda$getSystemInfoByCgi$462(QvDevice device, int op, DeviceApi api) throws Exception {
        return getSystemInfoByCgiSource(device, op, api);
    }

    private ObservableSource<QvSystemInfo> _lambda$getSystemInfoByCgi$464(DeviceSystemInfoResp resp) throws Exception {
        return getSystemInfoByCgiEmitter(resp);
    }

    private static ObservableSource<TfCardInfoResp> _lambda$getTfCardInfo$22(QvDevice device, DeviceApi api) throws Exception {
        return getTfCardInfoSource(device, api);
    }

    private ObservableSource<QvDeviceTfCardInfo> _lambda$getTfCardInfo$24(TfCardInfoResp resp) throws Exception {
        return getTfCardInfoEmitter(resp);
    }

    private static ObservableSource<GetTimeZoneResp> _lambda$getTimeZone$80(QvDevice device, DeviceApi api) throws Exception {
        return getTimeZoneSource(device, api);
    }

    private static ObservableSource<String> _lambda$getTimeZone$82(GetTimeZoneResp resp) throws Exception {
        return getTimeZoneEmitter(resp);
    }

    private static ObservableSource<GetAlarmProgramResp> _lambda$getVSUAlarmMotiondetectionSchedule$136(QvDevice device, int groupId, int chl, DeviceApi api) throws Exception {
        return getAlarmMotionDetectionScheduleSource(device, groupId, chl, api);
    }

    /**
     * The schedule reply is mapped by handleVSUAlarmMotionDetectionScheduleResp.
     */
    private ObservableSource<List<QvDeviceVSUAlarmProgramInfo>> getVSUAlarmMotiondetectionScheduleSource(GetAlarmProgramResp resp) throws Exception {
        return Observable.create(emitter -> handleVSUAlarmMotionDetectionScheduleResp(resp, emitter));
    }

    private static ObservableSource<GetVideoConfigFpsResp> _lambda$getVideoConfigFpsInfo$284(QvDevice qvDevice, QvChannelFpsInfo.Content content, DeviceApi api) throws Exception {
        return requestVideoFpsInfo(qvDevice, content, api);
    }

    private static ObservableSource<QvChannelFpsInfo> _lambda$getVideoConfigFpsInfo$286(GetVideoConfigFpsResp resp) throws Exception {
        return createVideoFpsInfoObservable(resp);
    }

    private static ObservableSource<GetVideoConfigFpsResp> _lambda$getVideoConfigFpsInfo$287(QvDevice qvDevice, int timeOut, QvChannelFpsInfo.Content content, DeviceApi api) throws Exception {
        return requestVideoFpsInfoForChannel(qvDevice, timeOut, content, api);
    }

    private static ObservableSource<QvChannelFpsInfo> _lambda$getVideoConfigFpsInfo$289(GetVideoConfigFpsResp resp) throws Exception {
        return createVideoFpsInfoForChannelObservable(resp);
    }

    private static ObservableSource<GetVideoConfigResp> _lambda$getVideoConfigInfo$290(QvDevice device, Boolean qvChl, String systemChl, DeviceApi api) throws Exception {
        return requestVideoConfigInfo(device, qvChl, systemChl, api);
    }

    private ObservableSource<QvVideoConfigInfo> _lambda$getVideoConfigInfo$292(GetVideoConfigResp resp) throws Exception {
        return createVideoConfigInfoObservable(resp);
    }

    private static ObservableSource<GetVideoLostOrShelterResp> _lambda$getVideoLostOrVideoShelterConfigInfo$268(QvDevice device, int chl, int eventType, DeviceApi api) throws Exception {
        return requestVideoLostConfigInfo(device, chl, eventType, api);
    }

    private static ObservableSource<QvAlarmVideoLostInfo> _lambda$getVideoLostOrVideoShelterConfigInfo$270(GetVideoLostOrShelterResp resp) throws Exception {
        return createVideoLostConfigInfoObservable(resp);
    }

    private static ObservableSource<VideoProgramResp> _lambda$getVideoProgram$114(QvDevice device, DeviceApi api) throws Exception {
        return requestVideoProgram(device, api);
    }

    private ObservableSource<List<QvDeviceVideoProgramInfo>> _lambda$getVideoProgram$116(VideoProgramResp resp) throws Exception {
        return createVideoProgramObservable(resp);
    }

    private ObservableSource<QvDeviceVideoSwitchState> _lambda$getVideoSwitchState$10(VideoSwitchStateRes res) throws Exception {
        return createVideoSwitchStateObservable(res);
    }

    private static ObservableSource<VideoSwitchStateRes> _lambda$getVideoSwitchState$8(QvDevice qvDevice, DeviceApi api) throws Exception {
        return requestVideoSwitchState(qvDevice, api);
    }

    private static ObservableSource<GetNetworkConfigResp> _lambda$getVsuNetworkAllConfigInfo$400(QvDevice device, String vsuId, int state, DeviceApi api) throws Exception {
        return requestVsuNetworkAllConfig(device, vsuId, state, api);
    }

    private static ObservableSource<GetNetworkConfigResp> _lambda$getVsuNetworkAllConfigInfo$402(GetNetworkConfigResp resp) throws Exception {
        return createVsuNetworkAllConfigObservable(resp);
    }

    private static ObservableSource<GetWifiListResp> _lambda$getWifiList$205(QvDevice device, DeviceApi api) throws Exception {
        return requestWifiList(device, api);
    }

    private static ObservableSource<List<QvDeviceWifiInfo>> _lambda$getWifiList$207(GetWifiListResp resp) throws Exception {
        return createWifiListObservable(resp);
    }

    private static ObservableSource<GetFishEyeAlarmMotionDetectionVResp> _lambda$getfishEyeAlarmMotionDetectionV$227(QvDevice device, int channel, DeviceApi api) throws Exception {
        return requestFishEyeAlarmMotionDetectionV(device, channel, api);
    }

    private ObservableSource<QvAlarmMotionDetectionVInfo> _lambda$getfishEyeAlarmMotionDetectionV$229(GetFishEyeAlarmMotionDetectionVResp resp) throws Exception {
        return createFishEyeAlarmMotionDetectionVObservable(resp);
    }

    private static ObservableSource<ModifyDevOuterAuthCodeResp> _lambda$modifyDevOuterAuthCode$100(QvDevice qvDevice, String devOuterAuthCode, String tid, String timestamp, boolean tidlogin, String devInnerAuthCode, int policyFititemVersion, DeviceApi deviceApi) throws Exception {
        return requestModifyDevOuterAuthCode(qvDevice, devOuterAuthCode, tid, timestamp, tidlogin, devInnerAuthCode, policyFititemVersion, deviceApi);
    }

    private ObservableSource<QvDevice> _lambda$modifyDevOuterAuthCode$103(QvDevice qvDevice, String newDevOuterAuthCode, String timestamp, ModifyDevOuterAuthCodeResp modifyDevOuterAuthCodeResp) throws Exception {
        return createModifyDevOuterAuthCodeObservable(qvDevice, newDevOuterAuthCode, timestamp, modifyDevOuterAuthCodeResp);
    }

    private static ObservableSource<QvDevice> _lambda$modifyDevOuterAuthCode$105(QvDevice qvDevice, String timestamp, QvDevice qvDevice2) throws Exception {
        return createModifyDevOuterAuthCodeCacheObservable(qvDevice, timestamp, qvDevice2);
    }

    private static ObservableSource<ModifyDevOuterAuthCodeResp> _lambda$modifyDevOuterAuthCode$85(QvDevice qvDevice, String login_id, String old_login_password, String new_login_password, DeviceApi api) throws Exception {
        return requestModifyDevOuterAuthCodeSimple(qvDevice, login_id, old_login_password, new_login_password, api);
    }

    private static ObservableSource<Integer> _lambda$modifyDevOuterAuthCode$87(ModifyDevOuterAuthCodeResp resp) throws Exception {
        return createModifyDevOuterAuthCodeSimpleObservable(resp);
    }

    private static ObservableSource<ModifyDevOuterAuthCodeResp> _lambda$modifyDevOuterAuthCode$88(QvDevice qvDevice, String login_id, String old_login_password, String new_login_password, boolean supportSDK, DeviceApi api) throws Exception {
        return requestModifyDevOuterAuthCodeWithFlag(qvDevice, login_id, old_login_password, new_login_password, supportSDK, api);
    }

    private ObservableSource<QvDevice> _lambda$modifyDevOuterAuthCode$91(QvDevice qvDevice, String dev_id, String new_login_password, ModifyDevOuterAuthCodeResp resp) throws Exception {
        return createModifyDevOuterAuthCodeSecretObservable(qvDevice, dev_id, new_login_password, resp);
    }

    private static ObservableSource<QvDevice> _lambda$modifyDevOuterAuthCode$93(QvDevice qvDevice, String new_login_password, QvDevice device) throws Exception {
        return createModifyDevOuterAuthCodeCacheSecondObservable(qvDevice, new_login_password, device);
    }

    private static ObservableSource<ModifyDevOuterAuthCodeResp> _lambda$modifyDevOuterAuthCode$94(QvDevice qvDevice, String devOuterAuthCode, String tid, String timestamp, boolean tidlogin, int policyFititemVersion, DeviceApi deviceApi) throws Exception {
        return requestModifyDevOuterAuthCodeWithIndex(qvDevice, devOuterAuthCode, tid, timestamp, tidlogin, policyFititemVersion, deviceApi);
    }

    private ObservableSource<QvDevice> _lambda$modifyDevOuterAuthCode$97(QvDevice qvDevice, String devInnerAuthCode, String timestamp, ModifyDevOuterAuthCodeResp modifyDevOuterAuthCodeResp) throws Exception {
        return onOuterAuthCodeResp(qvDevice, devInnerAuthCode, timestamp, modifyDevOuterAuthCodeResp);
    }

    private static ObservableSource<QvDevice> _lambda$modifyDevOuterAuthCode$99(QvDevice qvDevice, String timestamp, QvDevice qvDevice2) throws Exception {
        return applyCachedPasswordSource(qvDevice, timestamp, qvDevice2);
    }

    private static ObservableSource<ComRes> _lambda$openLock$117(QvDevice device, int channel, String action, DeviceApi api) throws Exception {
        return openLock(device, channel, action, api);
    }

    private static ObservableSource<ComRes> _lambda$setAlarmChannel$133(QvDevice device, String uri, String data, DeviceApi api) throws Exception {
        return setAlarmChannel(device, uri, data, api);
    }

    private static ObservableSource<ComRes> _lambda$setAlarmEventHandler$461(QvDevice device, int channelIndex, int eventHandlerType, AlarmEventhandlerContent alarmEventhandlerContent, DeviceApi api) throws Exception {
        return setAlarmEventHandler(device, channelIndex, eventHandlerType, alarmEventhandlerContent, api);
    }

    private static ObservableSource<ComRes> _lambda$setAlarmInputConfigInfo$276(QvDevice qvDevice, QvAlarmInputInfo alarmInputInfo, DeviceApi api) throws Exception {
        return setAlarmInputConfigInfo(qvDevice, alarmInputInfo, api);
    }

    private static ObservableSource<ComRes> _lambda$setAlarmInputConfigInfo$277(QvDevice qvDevice, int timeOut, QvAlarmInputInfo alarmInputInfo, DeviceApi api) throws Exception {
        return setAlarmInputConfigInfo(qvDevice, timeOut, alarmInputInfo, api);
    }

    private static ObservableSource<ComRes> _lambda$setAlarmMotionDetectionContentSupportMutex$232(QvDevice device, QvAlarmMotionDetectionVInfo alarmMotionInfo, DeviceApi api) throws Exception {
        return setAlarmMotionDetectionContentSupportMutex(device, alarmMotionInfo, api);
    }

    private static ObservableSource<ComRes> _lambda$setAlarmMotionDetectionV$230(QvDevice qvDevice, QvAlarmMotionDetectionVInfo alarmVInfo, DeviceApi api) throws Exception {
        return setAlarmMotionDetectionV(qvDevice, alarmVInfo, api);
    }

    private static ObservableSource<ComRes> _lambda$setAlarmMotionDetectionV$231(QvDevice qvDevice, int timeOut, QvAlarmMotionDetectionVInfo alarmVInfo, DeviceApi api) throws Exception {
        return setAlarmMotionDetectionV(qvDevice, timeOut, alarmVInfo, api);
    }

    private static ObservableSource<ComRes> _lambda$setAlarmProgram$151(QvDevice device, AlarmProgramScheduleContent info, DeviceApi api) throws Exception {
        return setAlarmProgram(device, info, api);
    }

    private ObservableSource<ComRes> _lambda$setAlarmProgramEx$152(QvAlarmConfig alarmConfig, QvDevice device, DeviceApi api) throws Exception {
        return setAlarmProgramEx(alarmConfig, device, api);
    }

    private static ObservableSource<ComRes> _lambda$setAlarmSmdOrPpEnable$445(QvDevice device, int type, boolean enable, int channel, DeviceApi api) throws Exception {
        return setAlarmSmdOrPpEnable(device, type, enable, channel, api);
    }

    private static ObservableSource<ComRes> _lambda$setAlarmVideoLostV$236(QvDevice dev, QvAlarmVideoLostVInfo info, DeviceApi api) throws Exception {
        return setAlarmVideoLostV(dev, info, api);
    }

    private static ObservableSource<ComRes> _lambda$setAlarmVoiceConfig$307(QvDevice qvDevice, QvAlarmVoiceInfo alarmVoiceInfo, DeviceApi api) throws Exception {
        return setAlarmVoiceConfig(qvDevice, alarmVoiceInfo, api);
    }

    private static ObservableSource<ComRes> _lambda$setAlarmVoiceConfig$308(QvDevice qvDevice, int timeOut, QvAlarmVoiceInfo alarmVoiceInfo, DeviceApi api) throws Exception {
        return setAlarmVoiceConfig(qvDevice, timeOut, alarmVoiceInfo, api);
    }

    private static ObservableSource<ComRes> _lambda$setAudioCodecInfo$314(QvDevice qvDevice, SetAudioCodecInfoContent content, DeviceApi api) throws Exception {
        return setAudioCodecInfo(qvDevice, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setAudioCodecInfo$315(QvDevice qvDevice, int timeOut, SetAudioCodecInfoContent content, DeviceApi api) throws Exception {
        return setAudioCodecInfo(qvDevice, timeOut, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setAutoRebootConfig$346(QvDevice device, int value, String time, DeviceApi api) throws Exception {
        return setAutoRebootConfig(device, value, time, api);
    }

    private static ObservableSource<ComRes> _lambda$setCardFormat$113(QvDevice device, String channels, DeviceApi api) throws Exception {
        return setCardFormat(device, channels, api);
    }

    private static ObservableSource<ComRes> _lambda$setChannelManagement$335(QvDevice device, int value1, int value2, DeviceApi api) throws Exception {
        return setChannelManagement(device, value1, value2, api);
    }

    private static ObservableSource<ComRes> _lambda$setCopyToAlarmInput$388(QvDevice device, int channel, List<QvAlarmInputInfo> list, DeviceApi api) throws Exception {
        return setCopyToAlarmInput(device, channel, list, api);
    }

    private static ObservableSource<ComRes> _lambda$setCopyToAlarmMotionDetection$386(QvDevice device, List<String> list, int channel, QvAlarmMotionDetectionVInfo copyInfo, DeviceApi api) throws Exception {
        return setCopyToAlarmMotionDetection(device, list, channel, copyInfo, api);
    }

    private static ObservableSource<ComRes> _lambda$setCopyToAlarmSmartAreaIntrusion$396(QvDevice device, int src, List<String> dest, AlarmSmartAreaIntrusionInfoContent content, DeviceApi api) throws Exception {
        return setCopyToAlarmSmartAreaIntrusion(device, src, dest, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setCopyToAlarmSmartAreaLineCrossing$422(QvDevice device, int src, List<String> dest, AlarmSmartAreaLineCrossingContent content, DeviceApi api) throws Exception {
        return setCopyToAlarmSmartAreaLineCrossing(device, src, dest, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setCopyToAlarmSmartAreaRegionEntrance$412(QvDevice device, int src, List<String> dest, AlarmSmartAreaRegionEntranceInfoContent content, DeviceApi api) throws Exception {
        return setCopyToAlarmSmartAreaRegionEntrance(device, src, dest, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setCopyToAlarmSmartAreaRegionExiting$417(QvDevice device, int src, List<String> dest, AlarmSmartAreaRegionExitInfoContent content, DeviceApi api) throws Exception {
        return setCopyToAlarmSmartAreaRegionExiting(device, src, dest, content, api);
    }

    private static ObservableSource<ComRes> setCopyToAlarmVideoLostRequest(QvDevice device, int channel, List<String> list, int type, QvAlarmVideoLostInfo copyInfo, DeviceApi api) throws Exception {
        // channel is the detect code (0 video lost, otherwise video shelter) and type the header
        // channel, in the order the request builder takes them.
        return setCopyToAlarmVideoLost(device, channel, list, type, copyInfo, api);
    }

    private static ObservableSource<ComRes> _lambda$setCryingDetection$185(boolean onoff, int time, QvDevice device, DeviceApi api) throws Exception {
        return setCryingDetection(onoff, time, device, api);
    }

    private static ObservableSource<ComRes> _lambda$setDebugSyncTime$198(SimpleDateFormat formatter, DeviceApi[] deviceApi, QvDevice device, DeviceApi api) throws Exception {
        return setDebugSyncTime(formatter, deviceApi, device, api);
    }

    private static ObservableSource<ComRes> _lambda$setDebugSyncTime$199(SimpleDateFormat formatter, DeviceApi[] deviceApi, QvDevice device, ComRes res) throws Exception {
        return setDebugSyncTime(formatter, deviceApi, device, res);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceAddUserInfo$383(QvDevice device, int type, SetAddUserInfoContent content, DeviceApi api) throws Exception {
        return setDeviceAddUserInfo(device, type, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceConnectMode$153(QvDevice dev, int sel, DeviceApi api) throws Exception {
        return setDeviceConnectMode(dev, sel, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceDDNSInfo$361(QvDevice device, int type, SetDDNSInfoContent content, DeviceApi api) throws Exception {
        return setDeviceDDNSInfo(device, type, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceFillLightModeState$326(QvDevice qvDevice, DeviceFillLightModeRequest request, DeviceApi api) throws Exception {
        return setDeviceFillLightModeState(qvDevice, request, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceFillLightModeState$327(QvDevice qvDevice, int timeOut, DeviceFillLightModeRequest request, DeviceApi api) throws Exception {
        return setDeviceFillLightModeState(qvDevice, timeOut, request, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceFisheyeState$316(QvDevice device, int type, String mode, String index, DeviceApi api) throws Exception {
        return setDeviceFisheyeState(device, type, mode, index, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceGeneralSettingInfo$218(QvDevice qvDevice, QvDeviceGeneralSettingInfo info, DeviceApi api) throws Exception {
        return setDeviceGeneralSettingInfo(qvDevice, info, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceGeneralSettingInfo$219(QvDevice qvDevice, int timeout, QvDeviceGeneralSettingInfo info, DeviceApi api) throws Exception {
        return setDeviceGeneralSettingInfo(qvDevice, timeout, info, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceNetworkAccessControlInfo$365(QvDevice device, int type, SetNetWorkAccessControlInfoContent content, DeviceApi api) throws Exception {
        return setDeviceNetworkAccessControlInfo(device, type, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceNetworkCloudInfo$369(QvDevice device, int type, SetNetworkCloudContent content, DeviceApi api) throws Exception {
        return setDeviceNetworkCloudInfo(device, type, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceNetworkConfig$154(QvDevice dev, DeviceApi api) throws Exception {
        return setDeviceNetworkConfig(dev, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceNetworkConfiguration$155(QvDevice qvDevice, int typeToShow, DeviceApi api) throws Exception {
        return setDeviceNetworkConfiguration(qvDevice, typeToShow, api);
    }

    private static ObservableSource<ComRes> setDeviceNetworkConfigurationRequest(QvDevice qvDevice, int timeOut, int typeToShow, DeviceApi api) throws Exception {
        // The public method takes the channel (timeOut) before the network card index (typeToShow),
        // while the request builder takes the card index first and the channel second, as
        // QvDeviceApi.setNetworkConfiguration(device, channel, cardIndex, ...) shows.
        return setDeviceNetworkConfiguration(qvDevice, typeToShow, timeOut, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceNetworkEmailInfo$407(QvDevice device, int type, DeviceNetworkEmailInfoResp.Network network, DeviceApi api) throws Exception {
        return setDeviceNetworkEmailInfo(device, type, network, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceNetworkHttpsStateInfo$373(QvDevice device, int type, SetNetWorkHttpsInfoContent content, DeviceApi api) throws Exception {
        return setDeviceNetworkHttpsStateInfo(device, type, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceRecordConfigInfo$240(QvDevice dev, QvDeviceRecordConfigInfo info, DeviceApi api) throws Exception {
        return setDeviceRecordConfigInfo(dev, info, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceSmartAreaIntrusion$395(QvDevice device, int channel, AlarmSmartAreaIntrusionInfoContent content, DeviceApi api) throws Exception {
        return setDeviceSmartAreaIntrusion(device, channel, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceSmartAreaLineCrossing$421(QvDevice device, int channel, AlarmSmartAreaLineCrossingContent content, DeviceApi api) throws Exception {
        return setDeviceSmartAreaLineCrossing(device, channel, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceSmartAreaRegionEntrance$411(QvDevice device, int channel, AlarmSmartAreaRegionEntranceInfoContent content, DeviceApi api) throws Exception {
        return setDeviceSmartAreaRegionEntrance(device, channel, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceSmartAreaRegionExiting$416(QvDevice device, int channel, AlarmSmartAreaRegionExitInfoContent content, DeviceApi api) throws Exception {
        return setDeviceSmartAreaRegionExiting(device, channel, content, api);
    }

    private static ObservableSource<SetTfCardFormatResp> _lambda$setDeviceTfCardFormat$25(QvDevice dev, int channel, DeviceApi api) throws Exception {
        return setDeviceTfCardFormat(dev, channel, api);
    }

    private static ObservableSource<Integer> _lambda$setDeviceTfCardFormat$27(SetTfCardFormatResp resp) throws Exception {
        return tfCardFormatSource(resp);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceUnbindState$331(DeviceUnBindRequest request, DeviceApi api) throws Exception {
        return unbindStateRequest(request, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceUpgrade$72(QvDevice dev, DeviceApi api) throws Exception {
        return upgradeRequest(dev, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceUserAuthInfo$384(QvDevice device, int type, SetUserAuthInfoContent content, DeviceApi api) throws Exception {
        return userAuthInfoRequest(device, type, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceUserDeleteInfo$385(QvDevice device, int type, SetUserDeleteInfoContent content, DeviceApi api) throws Exception {
        return userDeleteInfoRequest(device, type, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceUserInfo$357(QvDevice device, int type, SetUserInfoContent content, DeviceApi api) throws Exception {
        return userInfoRequest(device, type, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceVsuRecordConfigInfo$241(QvDevice qvDevice, List<QvDeviceRecordConfigInfo> infoList, DeviceApi api) throws Exception {
        return vsuRecordConfigRequest(qvDevice, infoList, api);
    }

    private static ObservableSource<ComRes> _lambda$setDeviceVsuRecordConfigInfo$242(QvDevice device, int type, List<QvDeviceRecordConfigInfo> deviceRecordConfigList, DeviceApi deviceApi) throws Exception {
        return vsuRecordConfigIndexRequest(device, type, deviceRecordConfigList, deviceApi);
    }

    private static ObservableSource<ComRes> _lambda$setF1State$211(QvDevice device, String state, DeviceApi api) throws Exception {
        return f1StateRequest(device, state, api);
    }

    private static ObservableSource<ComRes> _lambda$setFps$118(QvDeviceFpsInfo fps, QvDevice dev, int maxFps, DeviceApi api) throws Exception {
        return fpsRequest(fps, dev, maxFps, api);
    }

    private static ObservableSource<ComRes> _lambda$setHumanDetection$189(QvDevice qvDevice, boolean secure, DeviceApi api) throws Exception {
        return humanDetectionRequest(qvDevice, secure, api);
    }

    private static ObservableSource<ComRes> _lambda$setHumanDetection$190(QvDevice device, QvAlarmConfig qvAlarmConfig, DeviceApi deviceApi) throws Exception {
        return humanDetectionConfigRequest(device, qvAlarmConfig, deviceApi);
    }

    private static ObservableSource<ComRes> _lambda$setHumanTraceInfo$194(QvDevice device, boolean enable, DeviceApi api) throws Exception {
        return humanTraceRequest(device, enable, api);
    }

    private static ObservableSource<ComRes> _lambda$setIotSoundLightConfig$426(QvDevice device, QvDeviceSoundLightControlInfo info, DeviceApi api) throws Exception {
        return iotSoundLightRequest(device, info, api);
    }

    private static ObservableSource<ComRes> _lambda$setMotionDetectionSensitivity$78(QvDevice qvDevice, int videoState, boolean on, int sensitivity, DeviceApi api) throws Exception {
        return motionSensitivityRequest(qvDevice, videoState, on, sensitivity, api);
    }

    private static ObservableSource<ComRes> _lambda$setMotionDetectionSensitivity$79(QvDevice device, QvAlarmConfig qvAlarmConfig, DeviceApi deviceApi) throws Exception {
        return motionSensitivityConfigRequest(device, qvAlarmConfig, deviceApi);
    }

    private static ObservableSource<ComRes> _lambda$setMoveDetectionInfo$172(QvDevice device, boolean enable, DeviceApi api) throws Exception {
        return moveDetectionRequest(device, enable, api);
    }

    private static ObservableSource<ComRes> _lambda$setNetWorkNtpInfo$444(QvDevice device, int network, DeviceNetworkNtpResp.Ntp content, DeviceApi api) throws Exception {
        return netWorkNtpRequest(device, network, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setNewAlarmOutConfig$353(QvDevice device, int deviceType, int index, int onoff, String name, DeviceApi api) throws Exception {
        return newAlarmOutRequest(device, deviceType, index, onoff, name, api);
    }

    private static ObservableSource<ComRes> _lambda$setPTZPreset$176(QvDevice dev, String name, DeviceApi api) throws Exception {
        return ptzPresetRequest(dev, name, api);
    }

    private static ObservableSource<SetPTZPresetResp> _lambda$setPTZPresetEx$177(QvDevice dev, String name, DeviceApi api) throws Exception {
        return ptzPresetExRequest(dev, name, api);
    }

    private static ObservableSource<String> _lambda$setPTZPresetEx$179(SetPTZPresetResp resp) throws Exception {
        return ptzPresetExSource(resp);
    }

    private static ObservableSource<ComRes> _lambda$setPTZPresetPosition$184(String index, QvDevice dev, DeviceApi api) throws Exception {
        return ptzPresetPositionRequest(index, dev, api);
    }

    private static ObservableSource<ComRes> _lambda$setPlayAlarmAudio$342(QvDevice device, int index, DeviceApi api) throws Exception {
        return playAlarmAudioRequest(device, index, api);
    }

    private static ObservableSource<ComRes> _lambda$setPtzTourStart$275(QvDevice device, int groupIndex, int channelIndex, DeviceApi api) throws Exception {
        return ptzTourStartRequest(device, groupIndex, channelIndex, api);
    }

    private static ObservableSource<ComRes> _lambda$setPtzTourStop$274(QvDevice device, int groupIndex, int channelIndex, DeviceApi api) throws Exception {
        return ptzTourStopRequest(device, groupIndex, channelIndex, api);
    }

    private static ObservableSource<ComRes> _lambda$setScreenFlipState$6(QvDevice qvDevice, int state, DeviceApi api) throws Exception {
        return screenFlipDefaultRequest(qvDevice, state, api);
    }

    private static ObservableSource<ComRes> _lambda$setScreenFlipState$7(QvDevice device, int displayid, int flipstate, DeviceApi deviceApi) throws Exception {
        return screenFlipRequest(device, displayid, flipstate, deviceApi);
    }

    private static ObservableSource<ComRes> _lambda$setSmartLightInfo$201(QvDevice device, String userId, int channel, int onoff, long mode, DeviceApi api) throws Exception {
        return smartLightInfoRequest(device, userId, channel, onoff, mode, api);
    }

    private static ObservableSource<ComRes> _lambda$setSmartLightMode$200(QvDevice device, int channel, int onoff, int mode, DeviceApi api) throws Exception {
        return smartLightModeRequest(device, channel, onoff, mode, api);
    }

    private static ObservableSource<ComRes> _lambda$setSoundLightConfig$299(QvDevice qvDevice, QvDeviceSoundLightControlInfo info, DeviceApi api) throws Exception {
        return soundLightRequest(qvDevice, info, api);
    }

    private static ObservableSource<ComRes> _lambda$setSoundLightConfig$300(QvDevice device, int ch, QvDeviceSoundLightControlInfo controlInfo, DeviceApi deviceApi) throws Exception {
        return soundLightIndexRequest(device, ch, controlInfo, deviceApi);
    }

    private static ObservableSource<ComRes> _lambda$setSystemConfigDefault$442(QvDevice device, int type, SetSystemConfigDefaultContent.System.Config content, DeviceApi api) throws Exception {
        return systemConfigDefaultRequest(device, type, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setSystemConfigFactory$443(QvDevice device, int factory, DeviceApi api) throws Exception {
        return systemConfigFactoryRequest(device, factory, api);
    }

    private static ObservableSource<ComRes> _lambda$setTimeZone$83(QvDevice qvDevice, String login_id, String timeZone, DeviceApi api) throws Exception {
        return timeZoneRequest(qvDevice, login_id, timeZone, api);
    }

    private static ObservableSource<ComRes> _lambda$setTimeZone$84(QvDevice device, SetTimeZoneContent.Dstset dstset, DeviceApi deviceApi) throws Exception {
        return timeZoneDstRequest(device, dstset, deviceApi);
    }

    private static ObservableSource<ComRes> _lambda$setUnlockPassword$169(QvDevice device, String channel, String code, DeviceApi api) throws Exception {
        return unlockPasswordRequest(device, channel, code, api);
    }

    private static ObservableSource<ComRes> _lambda$setVSUAlarmMotiondetectionSchedule$134(QvDevice qvDevice, List<QvDeviceVSUAlarmProgramInfo> vSUAlarmProgramInfoList, int videoState, DeviceApi api) throws Exception {
        return vsuAlarmScheduleRequest(qvDevice, vSUAlarmProgramInfoList, videoState, api);
    }

    private static ObservableSource<ComRes> _lambda$setVSUAlarmMotiondetectionSchedule$135(QvDevice device, int ch, List<QvDeviceVSUAlarmProgramInfo> programInfoList, int type, DeviceApi deviceApi) throws Exception {
        return vsuAlarmScheduleIndexRequest(device, ch, programInfoList, type, deviceApi);
    }

    private static ObservableSource<ComRes> _lambda$setVideoConfigInfo$252(QvDevice qvDevice, QvVideoConfigInfo.Channel videoConfigInfo, DeviceApi api) throws Exception {
        return videoConfigRequest(qvDevice, videoConfigInfo, api);
    }

    private static ObservableSource<ComRes> _lambda$setVideoConfigInfo$253(QvDevice device, int ch, QvVideoConfigInfo.Channel channel, DeviceApi deviceApi) throws Exception {
        return videoConfigIndexRequest(device, ch, channel, deviceApi);
    }

    private static ObservableSource<ComRes> _lambda$setVideoLostOrVideoShelterConfigInfo$266(QvDevice qvDevice, int open, QvAlarmVideoLostInfo videoLostInfo, DeviceApi api) throws Exception {
        return videoLostRequest(qvDevice, open, videoLostInfo, api);
    }

    private static ObservableSource<ComRes> _lambda$setVideoLostOrVideoShelterConfigInfo$267(QvDevice device, int ch, int encryptioncode, QvAlarmVideoLostInfo motionDetectionV, DeviceApi deviceApi) throws Exception {
        return videoLostIndexRequest(device, ch, encryptioncode, motionDetectionV, deviceApi);
    }

    private static ObservableSource<ComRes> _lambda$setVideoProgram$112(QvDevice device, VideoProgramContent content, DeviceApi api) throws Exception {
        return videoProgramRequest(device, content, api);
    }

    private static ObservableSource<ComRes> _lambda$setVideoSwitchState$11(QvDevice device, int channel, DeviceApi api) throws Exception {
        return videoSwitchRequest(device, channel, api);
    }

    private static ObservableSource<ComRes> _lambda$setVsuNetworkAllConfigInfo$403(QvDevice dev, int type, QvNetworkConfigurationInfo info, DeviceApi api) throws Exception {
        return vsuNetworkConfigRequest(dev, type, info, api);
    }

    private static ObservableSource<ComRes> _lambda$setWifiInfo$15(QvDevice device, String ssid, String psd, DeviceApi api) throws Exception {
        return wifiInfoRequest(device, ssid, psd, api);
    }

    private static ObservableSource<SetWifiInfoResp> _lambda$setWifiInfoEx$16(QvDevice device, String ssid, String psd, DeviceApi api) throws Exception {
        return wifiInfoExRequest(device, ssid, psd, api);
    }

    private static ObservableSource<QvSetWifiRetInfo> _lambda$setWifiInfoEx$18(SetWifiInfoResp resp) throws Exception {
        return wifiInfoExSource(resp);
    }

    private static ObservableSource<ComRes> _lambda$setWifiInfos$19(QvDevice device, String ssid, String password, DeviceApi api) throws Exception {
        return wifiInfosRequest(device, ssid, password, api);
    }

    private static ObservableSource<Integer> _lambda$setWifiInfos$21(ComRes res) throws Exception {
        return wifiInfosSource(res);
    }

    private static int _lambda$sortQvMediaFile$429(QvMediaFile o1, QvMediaFile o2) {
        return compareByStartTime(o1, o2);
    }

    private static ObservableSource<ComRes> _lambda$checkUnlockPassword$170(QvDevice device, String password, DeviceApi api) throws Exception {
        return checkUnlockPasswordRequest(device, password, api);
    }

    private static Integer _lambda$checkUnlockPassword$171(ComRes res) throws Exception {
        return checkUnlockPasswordResult(res);
    }

    private static ObservableSource<ComRes> _lambda$deletePTZPreset$183(List<String> presetList, QvDevice device, DeviceApi api) throws Exception {
        return deletePTZPresetRequest(presetList, device, api);
    }

    private static ObservableSource<ComRes> _lambda$deviceUnlock$210(QvDevice device, int channel, int mode, String password, DeviceApi api) throws Exception {
        return deviceUnlockRequest(device, channel, mode, password, api);
    }

    private static ObservableSource<GetAlarmChannelResp> _lambda$getAlarmChannel$127(QvDevice device, DeviceApi api) throws Exception {
        return getAlarmChannelRequest(device, api);
    }

    private static ObservableSource<QvAlarmChannelInfo> _lambda$getAlarmChannel$129(GetAlarmChannelResp resp) throws Exception {
        return toAlarmChannelSource(resp);
    }

    private static ObservableSource<GetAlarmChannelResp> _lambda$getAlarmChannel$130(QvDevice device, int mainNo, DeviceApi api) throws Exception {
        return getAlarmChannelRequestWithIndex(device, mainNo, api);
    }

    private static ObservableSource<QvAlarmChannelInfo> _lambda$getAlarmChannel$132(GetAlarmChannelResp resp) throws Exception {
        return toAlarmChannelSourceWithIndex(resp);
    }

    private static ObservableSource<GetDeviceAlarmAbilityByCgiResp> _lambda$getAlarmEventListByCgi$439(QvDevice device, int chn, DeviceApi api) throws Exception {
        return getAlarmEventListRequest(device, chn, api);
    }

    private static ObservableSource<GetDeviceAlarmAbilityByCgiResp> _lambda$getAlarmEventListByCgi$441(GetDeviceAlarmAbilityByCgiResp resp) throws Exception {
        return toAlarmAbilitySource(resp);
    }

    private static ObservableSource<GetAlarmInputResp> _lambda$getAlarmInputConfigInfo$278(QvDevice device, int id, DeviceApi api) throws Exception {
        return getAlarmInputRequest(device, id, api);
    }

    private static ObservableSource<List<QvAlarmInputInfo>> _lambda$getAlarmInputConfigInfo$280(GetAlarmInputResp resp) throws Exception {
        return toAlarmInputSource(resp);
    }

    private static ObservableSource<GetAlarmMotionDetectionHandlerResp> _lambda$getAlarmMotionDetectionEventHandler$446(QvDevice device, int chn, DeviceApi api) throws Exception {
        return getMotionDetectionHandlerRequest(device, chn, api);
    }

    private ObservableSource<AlarmEventhandlerContent> _lambda$getAlarmMotionDetectionEventHandler$448(GetAlarmMotionDetectionHandlerResp resp) throws Exception {
        return toMotionDetectionSource(resp);
    }

    private static ObservableSource<GetAlarmLinecrossingHandlerResp> _lambda$getAlarmMotionDetectionEventHandler$449(QvDevice device, int chn, DeviceApi api) throws Exception {
        return getLinecrossingHandlerRequest(device, chn, api);
    }

    private void emitLinecrossingHandler(GetAlarmLinecrossingHandlerResp resp, ObservableEmitter emitter) throws Exception {
        dealLinecrossingHandler(resp, emitter);
    }

    private ObservableSource<DeviceNetworkHttpsInfoResp> _lambda$getDeviceNetworkHttpsStateInfo$376(DeviceNetworkHttpsInfoResp resp) throws Exception {
        return networkHttpsStateInfoSource(resp);
    }

    private ObservableSource<DeviceQrCodeResp> _lambda$getDeviceQrCode$122(QvDevice device, DeviceApi api) throws Exception {
        return deviceQrCodeRequest(device, api);
    }

    private static String _lambda$getDeviceQrCode$123(DeviceQrCodeResp resp) throws Exception {
        return parseQrCode(resp);
    }

    private ObservableSource<GetRecordConfigResp> _lambda$getDeviceRecordConfigInfo$237(QvDevice device, int chn, DeviceApi api) throws Exception {
        return recordConfigInfoRequest(device, chn, api);
    }

    private ObservableSource<QvDeviceRecordConfigInfo> _lambda$getDeviceRecordConfigInfo$239(GetRecordConfigResp resp) throws Exception {
        return recordConfigInfoSource(resp);
    }

    private ObservableSource<GetDeviceSecretResp> _lambda$getDeviceSecret$124(QvDevice device, DeviceApi api) throws Exception {
        return deviceSecretRequest(device, api);
    }

    private ObservableSource<QvDevice> _lambda$getDeviceSecret$126(GetDeviceSecretResp resp) throws Exception {
        return deviceSecretSource(resp);
    }

    private ObservableSource<GetDeviceSecretResp> _lambda$getDeviceSecretForModifyPwd$142(QvDevice device, DeviceApi api) throws Exception {
        return secretForModifyPwdRequest(device, api);
    }

    private ObservableSource<QvDevice> _lambda$getDeviceSecretForModifyPwd$144(GetDeviceSecretResp resp) throws Exception {
        return secretForModifyPwdSource(resp);
    }

    private ObservableSource<DeviceSecureAbilityInfoResp> _lambda$getDeviceSecureAbilityInfo$397(QvDevice device, int groupId, DeviceApi api) throws Exception {
        return secureAbilityInfoRequest(device, groupId, api);
    }

    private ObservableSource<String> _lambda$getDeviceSecureAbilityInfo$399(String passGroup, QvDevice device, DeviceSecureAbilityInfoResp resp) throws Exception {
        return secureAbilityInfoSource(passGroup, device, resp);
    }

    private ObservableSource<DeviceSmartAreaIntrusionInfoResp> _lambda$getDeviceSmartAreaIntrusion$392(QvDevice device, int id, DeviceApi api) throws Exception {
        return smartAreaIntrusionRequest(device, id, api);
    }

    private ObservableSource<DeviceSmartAreaIntrusionInfoResp> _lambda$getDeviceSmartAreaIntrusion$394(DeviceSmartAreaIntrusionInfoResp resp) throws Exception {
        return smartAreaIntrusionSource(resp);
    }

    private ObservableSource<DeviceSmartAreaLineCrossingResp> _lambda$getDeviceSmartAreaLineCrossing$418(QvDevice device, int id, DeviceApi api) throws Exception {
        return smartAreaLineCrossingRequest(device, id, api);
    }

    private ObservableSource<AlarmSmartAreaLineCrossingContent> _lambda$getDeviceSmartAreaLineCrossing$420(DeviceSmartAreaLineCrossingResp resp) throws Exception {
        return smartAreaLineCrossingSource(resp);
    }

    private ObservableSource<DeviceSmartAreaRegionEntranceInfoResp> _lambda$getDeviceSmartAreaRegionEntrance$408(QvDevice device, int id, DeviceApi api) throws Exception {
        return smartAreaRegionEntranceRequest(device, id, api);
    }

    private ObservableSource<AlarmSmartAreaRegionEntranceInfoContent> _lambda$getDeviceSmartAreaRegionEntrance$410(DeviceSmartAreaRegionEntranceInfoResp resp) throws Exception {
        return smartAreaRegionEntranceSource(resp);
    }

    private ObservableSource<DeviceSmartAreaRegionExitInfoResp> _lambda$getDeviceSmartAreaRegionExiting$413(QvDevice device, int id, DeviceApi api) throws Exception {
        return smartAreaRegionExitingRequest(device, id, api);
    }

    private ObservableSource<AlarmSmartAreaRegionExitInfoContent> _lambda$getDeviceSmartAreaRegionExiting$415(DeviceSmartAreaRegionExitInfoResp resp) throws Exception {
        return smartAreaRegionExitingSource(resp);
    }

    private ObservableSource<DeviceSmartPlanInfoResp> _lambda$getDeviceSmartPlanInfo$389(QvDevice device, int chn, DeviceApi api) throws Exception {
        return smartPlanInfoRequest(device, chn, api);
    }

    private ObservableSource<DeviceSmartPlanInfoResp> _lambda$getDeviceSmartPlanInfo$391(DeviceSmartPlanInfoResp resp) throws Exception {
        return smartPlanInfoSource(resp);
    }

    private ObservableSource<DeviceTimeTileResp> _lambda$getDeviceTimeTitle$166(QvDevice device, DeviceApi api) throws Exception {
        return timeTitleRequest(device, api);
    }

    private ObservableSource<List<QvDeviceTimeTitleInfo>> _lambda$getDeviceTimeTitle$168(DeviceTimeTileResp resp) throws Exception {
        return timeTitleSource(resp);
    }

    private ObservableSource<DeviceUpgradeProcessResp> _lambda$getDeviceUpgradeProcess$60(QvDevice device, DeviceApi api) throws Exception {
        return upgradeProcessRequest(device, api);
    }

    private ObservableSource<Integer> _lambda$getDeviceUpgradeProcess$62(DeviceUpgradeProcessResp resp) throws Exception {
        return upgradeProcessSource(resp);
    }

    private ObservableSource<DeviceUpgradeProcessResp> _lambda$getDeviceUpgradeProcess$69(QvDevice device, int mainNo, DeviceApi api) throws Exception {
        return upgradeProcessByChannelRequest(device, mainNo, api);
    }

    private ObservableSource<Integer> _lambda$getDeviceUpgradeProcess$71(DeviceUpgradeProcessResp resp) throws Exception {
        return upgradeProcessByChannelSource(resp);
    }

    private ObservableSource<DeviceUpgradeStatusResp> _lambda$getDeviceUpgradeStatus$54(QvDevice device, DeviceApi api) throws Exception {
        return upgradeStatusRequest(device, api);
    }

    private ObservableSource<QvDeviceUpgradeStatusInfo> _lambda$getDeviceUpgradeStatus$56(DeviceUpgradeStatusResp resp) throws Exception {
        return upgradeStatusSource(resp);
    }

    private ObservableSource<DeviceUpgradeStatusResp> _lambda$getDeviceUpgradeStatus$63(QvDevice device, int mainNo, DeviceApi api) throws Exception {
        return upgradeStatusByChannelRequest(device, mainNo, api);
    }

    private ObservableSource<QvDeviceUpgradeStatusInfo> _lambda$getDeviceUpgradeStatus$65(DeviceUpgradeStatusResp resp) throws Exception {
        return upgradeStatusByChannelSource(resp);
    }

    private ObservableSource<DeviceUserAuthInfoResp> _lambda$getDeviceUserAuthInfo$380(QvDevice device, int authId, DeviceApi api) throws Exception {
        return userAuthInfoRequest(device, authId, api);
    }

    private ObservableSource<DeviceUserAuthInfoResp> _lambda$getDeviceUserAuthInfo$382(DeviceUserAuthInfoResp resp) throws Exception {
        return userAuthInfoSource(resp);
    }

    private ObservableSource<DeviceUserGroupInfoResp> _lambda$getDeviceUserGroupInfo$377(QvDevice device, int group, DeviceApi api) throws Exception {
        return userGroupInfoRequest(device, group, api);
    }

    private static ObservableSource<DeviceUserGroupInfoResp> _lambda$getDeviceUserGroupInfo$379(DeviceUserGroupInfoResp resp) throws Exception {
        return deviceUserGroupInfoSource(resp);
    }

    private static ObservableSource<DeviceUserInfoResp> _lambda$getDeviceUserInfo$358(QvDevice device, int index, DeviceApi api) throws Exception {
        return deviceUserInfoRequest(device, index, api);
    }

    private static ObservableSource<DeviceUserInfoResp> _lambda$getDeviceUserInfo$360(DeviceUserInfoResp resp) throws Exception {
        return deviceUserInfoSource(resp);
    }

    private static ObservableSource<GetFishEyeAlarmProgramResp> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$139(QvDevice device, int groupId, int chl, DeviceApi api) throws Exception {
        return fishEyeVsuScheduleRequest(device, groupId, chl, api);
    }

    private ObservableSource<List<QvDeviceVSUAlarmProgramInfo>> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$141(GetFishEyeAlarmProgramResp resp) throws Exception {
        return fishEyeVsuScheduleSource(resp);
    }

    private static ObservableSource<GetFishEyeVideoLostOrShelterResp> _lambda$getFishEyeVideoLostOrVideoShelterInfo$271(QvDevice device, int chl, int eventType, DeviceApi api) throws Exception {
        return fishEyeVideoLostRequest(device, chl, eventType, api);
    }

    private static ObservableSource<QvAlarmVideoLostInfo> _lambda$getFishEyeVideoLostOrVideoShelterInfo$273(GetFishEyeVideoLostOrShelterResp resp) throws Exception {
        return fishEyeVideoLostSource(resp);
    }

    private static ObservableSource<DeviceFpsResp> _lambda$getFps$119(QvDevice device, int channel, int streamType, DeviceApi api) throws Exception {
        return fpsRequest(device, channel, streamType, api);
    }

    private static ObservableSource<QvDeviceFpsInfo> _lambda$getFps$121(int channel, int streamType, DeviceFpsResp resp) throws Exception {
        return fpsSource(channel, streamType, resp);
    }

    private static ObservableSource<GetVideoConfigFpsRangeResp> _lambda$getFpsRangeInfo$249(QvDevice device, String chNo, DeviceApi api) throws Exception {
        return fpsRangeRequest(device, chNo, api);
    }

    private static ObservableSource<FpsRangeInfo> _lambda$getFpsRangeInfo$251(String resolutionId, GetVideoConfigFpsRangeResp resp) throws Exception {
        return fpsRangeSource(resolutionId, resp);
    }

    private static ObservableSource<GetHumanDetectionResp> _lambda$getHumanDetection$191(QvDevice device, DeviceApi api) throws Exception {
        return humanDetectionRequest(device, api);
    }

    private static ObservableSource<Boolean> _lambda$getHumanDetection$193(GetHumanDetectionResp resp) throws Exception {
        return humanDetectionSource(resp);
    }

    private static ObservableSource<GetHumantraceInfoResp> _lambda$getHumanTraceInfo$195(QvDevice device, DeviceApi api) throws Exception {
        return humanTraceRequest(device, api);
    }

    private static ObservableSource<Boolean> _lambda$getHumanTraceInfo$197(GetHumantraceInfoResp resp) throws Exception {
        return humanTraceSource(resp);
    }

    private static ObservableSource<DeviceSoundLightConfigResp> _lambda$getIotSoundLightConfig$423(QvDevice device, int chlId, DeviceApi api) throws Exception {
        return soundLightRequest(device, chlId, api);
    }

    private static ObservableSource<QvDeviceSoundLightControlInfo> _lambda$getIotSoundLightConfig$425(DeviceSoundLightConfigResp resp) throws Exception {
        return soundLightSource(resp);
    }

    private static ObservableSource<ComRes> _lambda$getIpAddDeviceOnLineState$354(QvDevice device, DeviceApi api) throws Exception {
        return onLineStateRequest(device, api);
    }

    private static ObservableSource<Integer> _lambda$getIpAddDeviceOnLineState$356(ComRes res) throws Exception {
        return onLineStateSource(res);
    }

    private static ObservableSource<GetIpDeviceHeaderResp> _lambda$getIpDeviceHeader$336(QvDevice device, DeviceApi api) throws Exception {
        return ipDeviceHeaderRequest(device, api);
    }

    private static ObservableSource<GetIpDeviceHeaderResp> _lambda$getIpDeviceHeader$338(GetIpDeviceHeaderResp resp) throws Exception {
        return ipDeviceHeaderSource(resp);
    }

    private static ObservableSource<GetIpcNewAlarmOutResp> _lambda$getIpcNewAlarmOutConfig$350(QvDevice device, int channelIndex, DeviceApi api) throws Exception {
        return newAlarmOutRequest(device, channelIndex, api);
    }

    private static ObservableSource<NewAlarmOutInfo> _lambda$getIpcNewAlarmOutConfig$352(String subCmdIndex, GetIpcNewAlarmOutResp resp) throws Exception {
        return newAlarmOutSource(subCmdIndex, resp);
    }

    private static ObservableSource<DeviceIsSupportAlarmVoiceResp> _lambda$getIsSupportAlarmVoiceInfo$304(QvDevice device, int index, DeviceApi api) throws Exception {
        return alarmVoiceSupportRequest(device, index, api);
    }

    private static ObservableSource<DeviceIsSupportAlarmVoiceResp.Ability> _lambda$getIsSupportAlarmVoiceInfo$306(DeviceIsSupportAlarmVoiceResp resp) throws Exception {
        return createIsSupportAlarmVoiceSource(resp);
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp> _lambda$getIsSupportFillLightModeInfo$320(QvDevice device, int index, DeviceApi api) throws Exception {
        return requestIsSupportFillLightModeInfo(device, index, api);
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp.Body.Content.Channel> _lambda$getIsSupportFillLightModeInfo$322(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return createIsSupportFillLightModeSource(resp);
    }

    private static ObservableSource<GetIsSupportSmartLightResp> _lambda$getIsSupportSmartLight$436(QvDevice device, int chl, DeviceApi api) throws Exception {
        return requestIsSupportSmartLight(device, chl, api);
    }

    private static ObservableSource<GetIsSupportSmartLightResp> _lambda$getIsSupportSmartLight$438(GetIsSupportSmartLightResp resp) throws Exception {
        return createIsSupportSmartLightSource(resp);
    }

    private static ObservableSource<GetMotionDetectionResp> _lambda$getMotionDetectionState$73(QvDevice device, DeviceApi api) throws Exception {
        return requestMotionDetectionState(device, api);
    }

    private static ObservableSource<QvDeviceMotionDetectionInfo> _lambda$getMotionDetectionState$75(GetMotionDetectionResp resp) throws Exception {
        return createMotionDetectionStateSource(resp);
    }

    private static ObservableSource<ComRes> _lambda$getMotionDetectionState$76(QvDevice device, int videoState, boolean on, DeviceApi api) throws Exception {
        return requestSetMotionDetectionState(device, videoState, on, api);
    }

    private static ObservableSource<GetMoveDetectionInfoResp> _lambda$getMoveDetectionInfo$173(QvDevice device, DeviceApi api) throws Exception {
        return requestMoveDetectionInfo(device, api);
    }

    private static ObservableSource<Boolean> _lambda$getMoveDetectionInfo$175(GetMoveDetectionInfoResp resp) throws Exception {
        return createMoveDetectionInfoSource(resp);
    }

    private static ObservableSource<DeviceNetworkNtpResp> _lambda$getNetWorkNtpInfo$31(QvDevice device, int op, DeviceApi api) throws Exception {
        return requestNetWorkNtpInfo(device, op, api);
    }
}
