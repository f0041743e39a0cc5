/*
 * Defines a Retrofit client for a device that serves one CGI endpoint. Every method POSTs its
 * Envelope argument as the request body to the same path, so the body, not the URL, selects the
 * operation, and the method called only decides which class the reply is converted into. Retrofit
 * generates the implementation at runtime from these annotations, and callers obtain it from a
 * Retrofit instance whose base URL points at the device. Most methods return an RxJava 2
 * Observable that sends the request on subscription and emits the converted reply. A few return a
 * Call, which the caller must execute or enqueue, and the Call<ResponseBody> methods return the
 * raw bytes for the caller to parse.
 */
package com.taltalia.qvweb.device.api;

import com.taltalia.qvweb.device.bean.requset.Envelope;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmVoiceConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFpsResp;
import com.taltalia.qvweb.device.bean.respond.DeviceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.DeviceQrCodeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceRecordDay;
import com.taltalia.qvweb.device.bean.respond.DeviceSecureAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaLineCrossingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaRegionEntranceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaRegionExitInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceTimeTileResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeStatusResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeVersionResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmAreaintrusionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmChannelResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmLinecrossingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionentranceHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionexitingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmVideoLostVResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetCryingDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAlarmAbilityByCgiResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceSecretResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceStorageResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetHumanDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetHumantraceInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIpcNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetMotionDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetMoveDetectionInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSmartLightInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetTimeZoneResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsRangeResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetWifiListResp;
import com.taltalia.qvweb.device.bean.respond.ModifyDevOuterAuthCodeResp;
import com.taltalia.qvweb.device.bean.respond.PanTiltControlStateResp;
import com.taltalia.qvweb.device.bean.respond.RecordSessionRes;
import com.taltalia.qvweb.device.bean.respond.ScreenFlipStateGetRes;
import com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.SetTfCardFormatResp;
import com.taltalia.qvweb.device.bean.respond.SetWifiInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.bean.respond.VideoSwitchStateRes;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit can build this interface only if its builder has a converter that can write Envelope
 * and read every declared response class, plus an RxJava 2 call adapter for the Observable
 * methods. Without them Retrofit throws IllegalArgumentException when a method is first invoked,
 * or at create() when eager validation is enabled.
 */
public interface DeviceApi {
    @POST("/tdkcgi")
    Observable<GetRecordConfigResp> getDeviceRecordConfigInfo(@Body Envelope key);
    /**
     * Most writes share ComRes as their result type, so the reply to any set call is parsed into
     * the same class whichever setting the envelope changes.
     */
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceRecordConfigInfo(@Body Envelope key);
    /**
     * Reads and writes of the same setting are separate requests to the same path. A read followed
     * by a write is two independent round trips, and nothing here prevents another client changing
     * the setting in between.
     */
    @POST("/tdkcgi")
    Observable<VideoSwitchStateRes> getVideoSwitch(@Body Envelope requset);
    @POST("/tdkcgi")
    Observable<ComRes> setVideoSwitch(@Body Envelope requset);

    @POST("/tdkcgi")
    Observable<GetVideoLostOrShelterResp> getVideoLostOrVideoShelterConfigInfo(@Body Envelope key);
    /**
     * Returns a different class from the non-fisheye read above, even though both hit the same
     * path. The caller's choice of method fixes the conversion target, and the reply itself is
     * never inspected to choose a type.
     */
    @POST("/tdkcgi")
    Observable<GetFishEyeVideoLostOrShelterResp> getFishEyeVideoLostOrVideoShelterConfigInfo(@Body Envelope key);
    @POST("/tdkcgi")
    Observable<ComRes> setVideoLostOrVideoShelterConfigInfo(@Body Envelope key);
    /**
     * Two readers of new alarm-out configuration, returning different classes, share the single
     * writer setNewAlarmOutConfig declared just below.
     */
    @POST("/tdkcgi")
    Observable<GetIpcNewAlarmOutResp> getIpcNewAlarmOutConfig(@Body Envelope key);
    @POST("/tdkcgi")
    Observable<ComRes> setNewAlarmOutConfig(@Body Envelope key);
    @POST("/tdkcgi")
    Observable<GetNewAlarmOutResp> getNewAlarmOutConfig(@Body Envelope key);

    @POST("/tdkcgi")
    Observable<GetDeviceStorageResp> getStorageInfo(@Body Envelope key);
    @POST("/tdkcgi")
    Observable<GetDeviceSecretResp> getDeviceSecret(@Body Envelope key);
    /**
     * An Observable from Retrofit is cold: nothing is sent until it is subscribed, and each
     * further subscription sends another POST. Subscribing twice to this or any other write
     * therefore repeats the write on the device.
     */
    @POST("/tdkcgi")
    Observable<ComRes> setSystemConfigFactory(@Body Envelope key);
    /**
     * The format request returns its own response class. The progress read below returns
     * TfCardInfoResp, the same class as getTfCardInfo.
     */
    @POST("/tdkcgi")
    Observable<SetTfCardFormatResp> setTfCardFormat(@Body Envelope key);
    @POST("/tdkcgi")
    Observable<TfCardInfoResp> getTfCardInfo(@Body Envelope key);
    /**
     * Returning a Call rather than an Observable suits repeated polling from caller code. A Call
     * can be executed only once, so each poll needs a fresh invocation of this method or clone(),
     * and execute() blocks the calling thread until the reply arrives.
     */
    @POST("/tdkcgi")
    Call<TfCardInfoResp> getTfCardFormatProcess(@Body Envelope key);

    /**
     * Only the request is declared here. The version, status and progress reads near the end of
     * the interface are separate requests with no link to this one in code.
     */
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceUpgrade(@Body Envelope key);
    /**
     * Retrofit adds this fixed header only to requests made through this method. Because it
     * returns Call<ResponseBody>, the reply skips the converter and reaches the caller as raw
     * bytes, so the caller does any decoding or parsing.
     */
    @Headers("QVEncoding:gzip")
    @POST("/tdkcgi")
    Call<ResponseBody> getRecordMessage(@Body Envelope key);
    /**
     * Both Wi-Fi writes take the same Envelope parameter and differ only in the class the reply is
     * converted into: ComRes here, SetWifiInfoResp in the Ex variant.
     */
    @POST("/tdkcgi")
    Observable<ComRes> setWifiInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<SetWifiInfoResp> setWifiInfoEx(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetWifiListResp> getWifiList(@Body Envelope envelope);
    /**
     * A ResponseBody is a one-shot stream backed by the open connection. The caller must read it
     * once and then close it, or the connection is not released.
     */
    @POST("/tdkcgi")
    Call<ResponseBody> getRecordAlarmInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceNetworkHttpsInfoResp> getDeviceNetworkHttpsStateInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceNetworkHttpsStateInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceInfoResp> getDeviceInfo(@Body Envelope envelope);
    /**
     * Although it is a read, this returns the shared ComRes type, so the online state has to be
     * taken from that generic result rather than from a dedicated class.
     */
    @POST("/tdkcgi")
    Observable<ComRes> getIpAddDeviceOnLineState(@Body Envelope envelope);

    /**
     * All three unlock-related calls return ComRes. Success or failure of the password check is
     * therefore read from the same generic result as any write.
     */
    @POST("/tdkcgi")
    Observable<ComRes> deviceUnlock(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setUnlockPassword(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> checkUnlockPassword(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetCryingDetectionResp> getCryingDetection(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setCryingDetection(@Body Envelope envelope);

    /**
     * Returns alarm ability through the CGI. It is one of several separate ability reads (system,
     * new system, secure, audio) that each return their own class.
     */
    @POST("/tdkcgi")
    Observable<GetDeviceAlarmAbilityByCgiResp> getDeviceAlarmAbilityByCgi(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceAlarmConfigInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setChannelManagement(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetChannelManagementResp> getChannelManagement(@Body Envelope envelope);
    /**
     * Like the other Call<ResponseBody> methods, this returns the unconverted body. On a non-2xx
     * status the body is null and the content is in errorBody() instead.
     */
    @POST("/tdkcgi")
    Call<ResponseBody> getAttachmentInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetNetworkConfigResp> getDeviceNetworkConfig(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetIpDeviceHeaderResp> getIpDeviceHeader(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceFishEyeSettingResp> getDeviceFishEyeState(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceFisheyeState(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceTimeTileResp> getDeviceTimeTitle(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDebugSyncTime(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetTimeZoneResp> getTimeZone(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setTimeZone(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ScreenFlipStateGetRes> getScreenFlipState(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setScreenFlipState(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceNetworkCloud> getDeviceNetWorkCLoud(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceNetWorkCLoud(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceNetworkConfig(@Body Envelope envelopInfo);
    /**
     * Preset deletion returns ComRes, while setPTZPresetEx further down returns a dedicated
     * SetPTZPresetResp.
     */
    @POST("/tdkcgi")
    Observable<ComRes> deletePTZPreset(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setAlarmSmdOrPpEnable(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceQrCodeResp> getQrCode(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceAudioCodecInfoResp> getAudioCodecInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setAudioCodecInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceNetworkAccessControlInfoResp> getDeviceNetworkAccessControlInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceNetworkAccessControlInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetHumantraceInfoResp> getHumanTraceInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setHumanTraceInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setDeviceUserDeleteInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceUserInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceUserInfoResp> getDeviceUserInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceUserAuthInfoResp> getDeviceUserAuthInfoInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceUserAuthInfo(@Body Envelope envelope);

    /**
     * This ability read and getSystemAbilityInfo below return different classes. Both post to the
     * same path, so it is the Envelope content that tells the device which one is wanted.
     */
    @POST("/tdkcgi")
    Observable<SystemNewAbilityInfoResp> getNewSystemAbilityInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceSmartPlanInfoResp> getDeviceSmartPlanInfo(@Body Envelope envelope);

    /**
     * This Call form and the Observable getDeviceUpgradeProcess near the end convert the reply
     * into the same class. The Call form lets the caller poll synchronously, with a new invocation
     * per poll.
     */
    @POST("/tdkcgi")
    Call<DeviceUpgradeProcessResp> getDeviceUpgradeDirectProcess(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceSystemInfoResp> getSystemInfoByCgi(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<SystemAbilityInfoResp> getSystemAbilityInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<VideoProgramResp> getVideoProgram(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setVideoProgram(@Body Envelope envelope);
    /**
     * The lock command returns only the shared ComRes result.
     */
    @POST("/tdkcgi")
    Observable<ComRes> openLock(@Body Envelope envelope);

    /**
     * The four smart-area reads each have their own response class, while the four writes below
     * all return ComRes.
     */
    @POST("/tdkcgi")
    Observable<DeviceSmartAreaIntrusionInfoResp> getDeviceSmartAreaIntrusion(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceSmartAreaLineCrossingResp> getDeviceSmartAreaLineCrossing(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceSmartAreaRegionEntranceInfoResp> getDeviceSmartAreaRegionEntrance(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceSmartAreaRegionExitInfoResp> getDeviceSmartAreaRegionExiting(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceSmartAreaIntrusion(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceSmartAreaLineCrossing(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceSmartAreaRegionEntrance(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceSmartAreaRegionExiting(@Body Envelope envelope);

    /**
     * Returns DeviceAllInfoResp in one round trip, separate from the individual reads declared
     * elsewhere in the interface.
     */
    @POST("/tdkcgi")
    Observable<DeviceAllInfoResp> getAllInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceUserGroupInfoResp> getDeviceUserGroupInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceConnectMode(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceUnBindState(@Body Envelope envelope);
    /**
     * Factory and default resets (setSystemConfigFactory above, this method here) are plain
     * Observables with no confirmation step in the interface. Each subscription sends the command.
     */
    @POST("/tdkcgi")
    Observable<ComRes> setSystemConfigDefault(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setSummerTimeState(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceDDNSInfoResp> getDeviceDDNSInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceDDNSInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceSecureAbilityInfoResp> getDeviceSecureAbilityInfo(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<DeviceNetworkEmailInfoResp> getDeviceNetworkEmailInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceNetworkEmailInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceSystemAudioResp> getSystemAudioAbility(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(@Body Envelope envelope);
    /**
     * Both the get and the set of alarm-audio playback return ComRes, so neither exposes more than
     * the shared result.
     */
    @POST("/tdkcgi")
    Observable<ComRes> getPlayAlarmAudio(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setPlayAlarmAudio(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceAlarmVoiceConfigResp> getAlarmVoiceInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setAlarmVoiceInfo(@Body Envelope envelope);

    /**
     * Record search returns a DeviceRecordDay and record sessions a RecordSessionRes. The raw
     * record message and alarm info reads above instead return unparsed bodies.
     */
    @POST("/tdkcgi")
    Observable<DeviceRecordDay> getRecordSearch(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<RecordSessionRes> getRecordSession(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetAlarmProgramResp> getAlarmProgramSchedule(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetFishEyeAlarmProgramResp> getFishEyeAlarmProgramSchedule(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetMoveDetectionInfoResp> getMoveDetectionInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setMoveDetectionInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setAlarmProgram(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetMotionDetectionResp> getMotionDetectionState(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setMotionDetectionState(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setF1State(@Body Envelope envelope);
    /**
     * The pan-tilt state read returns PanTiltControlStateResp. PTZ commands are declared further
     * down in both Call and Observable forms.
     */
    @POST("/tdkcgi")
    Observable<PanTiltControlStateResp> getPTZState(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetHumanDetectionResp> getHumanDetection(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setHumanDetection(@Body Envelope envelope);

    /**
     * One setter serves every alarm event handler, while reads are split per event type (line
     * crossing, region entrance, region exiting, motion detection, area intrusion). The Envelope
     * decides which handler is written.
     */
    @POST("/tdkcgi")
    Observable<ComRes> setAlarmEventHandler(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetAlarmLinecrossingHandlerResp> getAlarmLinecrossingEventHandler(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetAlarmRegionentranceHandlerResp> getAlarmRegionentranceEventHandler(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetAlarmChannelResp> getAlarmChannel(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setAlarmChannel(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetAutoRebootResp> getAutoRebootConfig(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setAutoRebootConfig(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<ComRes> setMotionDetectionSensitivity(@Body Envelope envelope);
    /**
     * Unlike the other writes, this returns its own ModifyDevOuterAuthCodeResp instead of ComRes.
     */
    @POST("/tdkcgi")
    Observable<ModifyDevOuterAuthCodeResp> modifyDevOuterAuthCode(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetAlarmRegionexitingHandlerResp> getAlarmRegionexitingEventHandler(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetAlarmMotionDetectionHandlerResp> getAlarmMotionDetectionEventHandler(@Body Envelope envelope);

    /**
     * With a Call, a non-2xx HTTP status does not throw. The caller must check isSuccessful() on
     * the Response, because body() is null in that case.
     */
    @POST("/tdkcgi")
    Call<ComRes> setPTZ(@Body Envelope envelope);
    /**
     * Same reply type as setPTZ but as an Observable. With Retrofit's RxJava 2 adapter, a non-2xx
     * status arrives as an HttpException through onError instead of a value.
     */
    @POST("/tdkcgi")
    Observable<ComRes> setPTZ2(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setPTZPreset(@Body Envelope envelope);
    /**
     * The Ex variant converts the reply into SetPTZPresetResp, while setPTZPreset above yields
     * ComRes for a request of the same parameter type.
     */
    @POST("/tdkcgi")
    Observable<SetPTZPresetResp> setPTZPresetEx(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setPTZPresetPosition(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setPtzTourStop(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetPTZPresetResp> getPTZPreset(@Body Envelope envelope);

    /**
     * The getFps and setFps pair is separate from getVideoConfigFpsInfo and
     * getVideoConfigFpsRangeInfo below, which return their own classes.
     */
    @POST("/tdkcgi")
    Observable<DeviceFpsResp> getFps(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setFps(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetAlarmVideoLostVResp> getAlarmVideoLostV(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setAlarmVideoLostV(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetAlarmMotionDetectionVResp> getAlarmMotionDetectionV(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setAlarmMotionDetectionV(@Body Envelope envelope);

    /**
     * The fisheye motion-detection read returns GetFishEyeAlarmMotionDetectionVResp. There is no
     * fisheye-specific setter, so any write goes through a shared set method with an appropriate
     * Envelope.
     */
    @POST("/tdkcgi")
    Observable<GetFishEyeAlarmMotionDetectionVResp> getfishEyeAlarmMotionDetectionV(@Body Envelope envelope);

    @POST("/tdkcgi")
    Observable<GetAlarmAreaintrusionHandlerResp> getAlarmAreaintrusionEventHandler(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetAlarmInputResp> getAlarmInputInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setAlarmInputInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetSmartLightInfoResp> getSmartLightInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setSmartLightInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceAddUserInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetVideoConfigResp> getVideoConfigInfo(@Body Envelope envelope);
    /**
     * Whether smart light is supported is read separately from the smart light settings. Nothing
     * here checks support before setSmartLightInfo or setSmartLightMode is sent.
     */
    @POST("/tdkcgi")
    Observable<GetIsSupportSmartLightResp> getIsSupportSmartLight(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setVideoConfigInfo(@Body Envelope envelope);
    /**
     * The current fps and the allowed fps range come from two separate requests. Comparing a new
     * value against the range is left to the caller.
     */
    @POST("/tdkcgi")
    Observable<GetVideoConfigFpsResp> getVideoConfigFpsInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetVideoConfigFpsRangeResp> getVideoConfigFpsRangeInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setSmartLightMode(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setIotSoundLightConfig(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceGeneralInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetSystemInfoResp> getDeviceSystemInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<GetSystemGeneralResp> getDeviceGeneralInfo(@Body Envelope envelope);
    /**
     * The support checks for alarm voice and fill light return their own classes, separate from
     * the reads of the settings themselves. Callers are not forced to make them first.
     */
    @POST("/tdkcgi")
    Observable<DeviceIsSupportAlarmVoiceResp> getIsSupportAlarmVoiceInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceSoundLightConfigResp> getSoundLightInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceIsSupportFillLightModeResp> getIsSupportFillLightModeInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceFillLightModeResp> getDeviceFillLightModeState(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setDeviceFillLightModeState(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceNetworkNtpResp> getNetWorkNtpInfo(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<ComRes> setNetWorkNtpInfo(@Body Envelope envelope);
    /**
     * The version, status and progress reads are independent requests. Any upgrade sequence, for
     * example chaining these Observables with flatMap after setDeviceUpgrade, has to be built by
     * the caller.
     */
    @POST("/tdkcgi")
    Observable<DeviceUpgradeVersionResp> getDeviceLatestVersion(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceUpgradeStatusResp> getDeviceUpgradeStatus(@Body Envelope envelope);
    @POST("/tdkcgi")
    Observable<DeviceUpgradeProcessResp> getDeviceUpgradeProcess(@Body Envelope envelope);
    /**
     * Posts to the same path as setTfCardFormat but converts the reply into ComRes instead of
     * SetTfCardFormatResp.
     */
    @POST("/tdkcgi")
    Observable<ComRes> setCardFormat(@Body Envelope envelope);
}
