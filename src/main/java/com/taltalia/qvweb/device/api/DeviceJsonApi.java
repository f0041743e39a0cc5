/*
 * Declares the JSON calls a client makes to a device as a Retrofit service interface, whose
 * implementation Retrofit generates at runtime. Every method sends a POST to the same path,
 * /tdkcgi, with the same JSON content-type header. So on the wire, two calls differ only in their
 * serialized body, and the request object the caller builds must carry whatever tells the device
 * which operation is wanted. Most methods return an RxJava 2 Observable that performs the request
 * when subscribed; two return a Retrofit Call for direct execution. Several setters take the same
 * content type their matching getter returns, so a fetched object can be edited and posted back.
 */
package com.taltalia.qvweb.device.api;

import com.taltalia.qvweb.device.bean.json.request.AddDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.request.AddOrDeleteRoomRequest;
import com.taltalia.qvweb.device.bean.json.request.AddSmartSwitchRequest;
import com.taltalia.qvweb.device.bean.json.request.BindChannelDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.CallElevatorRequest;
import com.taltalia.qvweb.device.bean.json.request.CloseDefenseZoneAlarmTriggeredContent;
import com.taltalia.qvweb.device.bean.json.request.CreateFingerPrintContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateProxCardUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateRFIDContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateSIPParamContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateUnlockQrCodeInfoRequest;
import com.taltalia.qvweb.device.bean.json.request.DeleteDeviceProxCardUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteDeviceTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteFingerPrintInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteRFIDInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteRingtoneContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteSIPParamContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteSmartSwitchRequest;
import com.taltalia.qvweb.device.bean.json.request.DeleteUnlockQrCodesRequest;
import com.taltalia.qvweb.device.bean.json.request.DeleteVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.GetAlarmConfigReqContent;
import com.taltalia.qvweb.device.bean.json.request.GetCreateFingerPrintResultContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetCreateRFIDResultContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceAutoUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceTempPwdContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetFingerPrintListContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetLockInfoContent;
import com.taltalia.qvweb.device.bean.json.request.GetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetRFIDListContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetUnlockQrCodeInfoRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyDeviceRoomLightNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyDeviceRoomNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifyRingtoneContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifySmartSwitchNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyUnlockQrCodeNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyVoiceInfoNameContent;
import com.taltalia.qvweb.device.bean.json.request.QvBaseJsonRequest;
import com.taltalia.qvweb.device.bean.json.request.QvCommonJsonRequest;
import com.taltalia.qvweb.device.bean.json.request.RingtoneUploadContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmStatusRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceAutoUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceInfraredLightRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDevicePIRConfigRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceTipSoundContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetLightStatusRequest;
import com.taltalia.qvweb.device.bean.json.request.SetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSIPParamEnableContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSIPParamMasterContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSmartLightContent;
import com.taltalia.qvweb.device.bean.json.request.SetSmartRelayRequest;
import com.taltalia.qvweb.device.bean.json.request.SetSubDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.SetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.SetVolumeContent;
import com.taltalia.qvweb.device.bean.json.request.SmartSwitchControlRequest;
import com.taltalia.qvweb.device.bean.json.request.SwitchDeviceHoldOpenContentReq;
import com.taltalia.qvweb.device.bean.json.request.UpdateDeviceTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.getDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.AutoRebootConfig;
import com.taltalia.qvweb.device.bean.json.respond.CreateFingerPrintResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateProxCardUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.FpsEntity;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmStatusContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioSessionContent;
import com.taltalia.qvweb.device.bean.json.respond.GetBabysitterState;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateFingerPrintResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDTMFInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceAutoUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceCallTimeInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceFingerPrintListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceHardwareContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDevicePIRConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceProxCardUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceRFIDListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceSIPParamListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTipSoundContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetEnhancePtzRangeState;
import com.taltalia.qvweb.device.bean.json.respond.GetFaceUnlockListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetOnvifPwdContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetPrivatePasswordContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetResetCodeContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartSwitchInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVolumeContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.json.respond.NameplateContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonNoBodyJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.RingtoneUploadContentResp;
import com.taltalia.qvweb.device.bean.json.respond.SetAutoRebootContent;
import com.taltalia.qvweb.device.bean.json.respond.SetHdrConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.SetIotCallConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.SwitchDeviceHoldOpenContentResp;
import com.taltalia.qvweb.device.bean.json.respond.UploadRingtoneListContentResp;
import com.taltalia.qvweb.device.bean.requset.GetNewAlarmOutContentRequest;
import com.taltalia.qvweb.device.bean.requset.SetNetworkMqttContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetNameplateFilterContentResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutJsonResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAudioRecordEnableInfo;
import com.taltalia.qvweb.device.entity.QvNetWorkMode;
import com.taltalia.qvweb.device.entity.QvPtzResetInfo;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Methods here have no bodies; Retrofit's create(DeviceJsonApi.class) supplies them. Because
 * /tdkcgi starts with a slash, the path is absolute: only the host of the base URL is kept and any
 * path part of it is dropped. The Observable return types need an RxJava 2 call adapter factory
 * registered on the Retrofit instance, or creating the service fails.
 */
public interface DeviceJsonApi {

    String HTTP_HEADER = "Content-Type:application/json; charset=\"UTF-8\"";
    /**
     * The request is a standalone class rather than a QvBaseJsonRequest wrapper, so its whole JSON
     * layout comes from CreateUnlockQrCodeInfoRequest. The reply's content is parsed as
     * CreateUnlockQrCodeInfoContent.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<CreateUnlockQrCodeInfoContent>> SetUnlockQrCodeInfo(@Body CreateUnlockQrCodeInfoRequest createUnlockQrCodeInfoContent);

    /**
     * QvCommonNoBodyJsonResp gives only the common reply, with no content object.
     * modifyBroadCastInfo posts the same content type to the same path, so whether the device adds
     * or modifies must be set inside the request passed in.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonNoBodyJsonResp> addBroadCastInfo(@Body QvBaseJsonRequest<AddDeviceBroadcastInfoContent> mDeviceBroadcastContentInfo);

    /**
     * One request type serves both adding and deleting a room, so that choice travels inside
     * AddOrDeleteRoomRequest; the call itself does not distinguish the two.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> addOrDeleteRoom(@Body AddOrDeleteRoomRequest addDeviceRoomRequest);

    /**
     * Like the other calls that take a standalone request class, this one relies on that class
     * alone for the JSON shape, with no shared QvBaseJsonRequest envelope added here.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> addSmartSwitch(@Body AddSmartSwitchRequest addSmartSwitchRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> bindChannelDevice(@Body QvBaseJsonRequest<BindChannelDeviceContent> bindChannelDeviceContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> callElevator(@Body CallElevatorRequest callElevatorRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> closeDefenseZoneAlarmTriggered(@Body QvBaseJsonRequest<CloseDefenseZoneAlarmTriggeredContent> closeDefenseZoneAlarmTriggeredContent);

    /**
     * modifyDeviceSIPParamInfo posts the same CreateSIPParamContentReq content, so a field change
     * in that class affects both calls identically.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> createDeviceSIPParamInfo(@Body QvBaseJsonRequest<CreateSIPParamContentReq> mCreateSIPParamContentReq);

    /**
     * The reply is parsed as CreateFingerPrintResultContentResp. The getCreateFingerPrintResult
     * pair returns a different type, GetCreateFingerPrintResultContentResp, so the two replies are
     * mapped independently.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<CreateFingerPrintResultContentResp>> createFingerPrint(@Body QvBaseJsonRequest<CreateFingerPrintContentReq> createFingerPrintContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<CreateProxCardUnlockContentResp>> createProxCardUnlockInfo(@Body QvBaseJsonRequest<CreateProxCardUnlockContentReq> mCreateProxCardUnlockContentReq);

    /**
     * createRFID and modifyRFIDInfo send the same CreateRFIDContentReq. Only createRFID parses
     * typed content from the reply; modifyRFIDInfo gets just the common result.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<CreateRFIDResultContentResp>> createRFID(@Body QvBaseJsonRequest<CreateRFIDContentReq> createRFIDContent);

    /**
     * Unlike the RFID and SIP pairs, the temporary-password create, update and delete calls each
     * use their own request content type.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<CreateTempPwdUnlockContentResp>> createTempPwdUnlockInfo(@Body QvBaseJsonRequest<CreateTempPwdUnlockContentReq> mCreateTempPwdUnlockContentReq);

    /**
     * The delete calls below return only the common result. Nothing in this interface checks the
     * ids sent, so any rejection arrives only through that reply.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> deleteFaceUnlockInfo(@Body QvBaseJsonRequest<DeleteFaceUnlockInfoContentReq> deleteFaceUnlockInfoContentReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> deleteFingerPrintsInfo(@Body QvBaseJsonRequest<DeleteFingerPrintInfoContentReq> deleteFingerPrintInfoContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> deleteProxCardUnlockInfo(@Body QvBaseJsonRequest<DeleteDeviceProxCardUnlockContentReq> mDeleteProxCardUnlockContentReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> deleteRFIDsInfo(@Body QvBaseJsonRequest<DeleteRFIDInfoContentReq> deleteRFIDInfoContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> deleteRingtonesInfo(@Body QvBaseJsonRequest<DeleteRingtoneContentReq> deleteRingtoneContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> deleteSIPParamInfo(@Body QvBaseJsonRequest<DeleteSIPParamContentReq> mDeleteSIPParamContentReq);

    /**
     * A standalone request class, unlike most deletes, which wrap their content in
     * QvBaseJsonRequest.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> deleteSmartSwitch(@Body DeleteSmartSwitchRequest deleteSmartSwitchRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> deleteTempPwdUnlockInfo(@Body QvBaseJsonRequest<DeleteDeviceTempPwdUnlockContentReq> mDeleteTempPwdUnlockContentReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> deleteUnlockQrCodes(@Body DeleteUnlockQrCodesRequest deleteUnlockQrCodesRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> deleteVoiceInfo(@Body QvBaseJsonRequest<DeleteVoiceInfoContent> deleteVoiceInfoContent);

    /**
     * The reply is parsed into SwitchDeviceHoldOpenContentResp content rather than only the common
     * result, so changes to that class change what subscribers receive.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<SwitchDeviceHoldOpenContentResp>> deviceHoldOpenUnlock(@Body QvBaseJsonRequest<SwitchDeviceHoldOpenContentReq> deviceHoldOpenUnlockContent);

    /**
     * The return type is not wrapped in QvBaseJsonRespond, so the converter maps the whole reply
     * body straight onto GetAlarmDisarmChannelContent. Adding or removing a wrapper changes which
     * JSON fields are expected at the top level.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<GetAlarmDisarmChannelContent> getAlarmChannel(@Body QvCommonJsonRequest mAlarmChannelContent);

    /**
     * Sends typed GetAlarmConfigReqContent. setAlarmConfig posts GetAlarmConfigContent, the
     * content type returned here, so a fetched config can be edited and sent back as is.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetAlarmConfigContent>> getAlarmConfig(@Body QvBaseJsonRequest<GetAlarmConfigReqContent> mAlarmConfigContent);

    /**
     * This also parses a bare type from the whole body; its setter, setAlarmDisarmInfo, posts a
     * different type, SetAlarmDisarmRequest.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<GetAlarmDisarmContent> getAlarmDisarmInfo(@Body QvCommonJsonRequest mAlarmDisarmContent);

    /**
     * getAudioSession and setAudioSession both take the untyped QvCommonJsonRequest and return the
     * same content type. Any value a set needs must therefore travel in whatever that common
     * request carries.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetAudioSessionContent>> getAudioSession(@Body QvCommonJsonRequest mAutoRebootConfigInfo);

    /**
     * The whole body is parsed as AutoRebootConfig. setAutoRebootConfig sends
     * SetAutoRebootContent, a different type, so a fetched config is not posted back directly.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<AutoRebootConfig> getAutoRebootConfig(@Body QvCommonJsonRequest mAutoRebootConfigInfo);

    /**
     * setBabysitterState sends GetBabysitterState content, the type read here, so one object
     * serves a read-modify-write.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetBabysitterState>> getBabysitterState(@Body QvCommonJsonRequest mBabysitterState);

    /**
     * The three broadcast reads parse bare reply types from the whole body. The broadcast writes
     * return QvCommonNoBodyJsonResp, with no content.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<DeviceBroadCastInfoContentResp> getBroadCastInfo(@Body QvBaseJsonRequest<getDeviceBroadcastInfoContent> mGetDeviceBroadcastContentInfo);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<DeviceBroadCastListContentResp> getBroadCastListInfo(@Body QvCommonJsonRequest mDeviceBroadcastContentListInfo);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<DeviceBroadCastPriorityContentResp> getBroadCastPriority(@Body QvCommonJsonRequest mDeviceBroadcastPriority);

    /**
     * Returns a Retrofit Call instead of an Observable. execute() runs the request on the calling
     * thread and enqueue() runs it asynchronously. A Call runs only once, so repeating the request
     * needs clone() or a fresh call.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Call<QvBaseJsonRespond<GetCreateFingerPrintResultContentResp>> getCreateFingerPrintResult(@Body QvBaseJsonRequest<GetCreateFingerPrintResultContentReq> createFingerPrintResultContent);

    /**
     * Same request and reply as getCreateFingerPrintResult, but adapted to an Observable. Each
     * subscription sends a new POST, so resubscribing or a retry operator repeats the request.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetCreateFingerPrintResultContentResp>> getCreateFingerPrintResult1(@Body QvBaseJsonRequest<GetCreateFingerPrintResultContentReq> createFingerPrintResultContent);

    /**
     * Same Call-versus-Observable split as the fingerprint pair, with the same one-shot rule for
     * the Call.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Call<QvBaseJsonRespond<GetCreateRFIDResultContentResp>> getCreateRFIDResult(@Body QvBaseJsonRequest<GetCreateRFIDResultContentReq> createRFIDResultContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetCreateRFIDResultContentResp>> getCreateRFIDResult1(@Body QvBaseJsonRequest<GetCreateRFIDResultContentReq> createRFIDResultContent);

    /**
     * setDTMFInfo posts back GetDTMFInfoContentResp, the content type returned here.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDTMFInfoContentResp>> getDTMFInfo(@Body QvCommonJsonRequest mGetDTMFInfoContentReq);

    /**
     * The auto-unlock and call-time getters send typed request content, and their setters use
     * separate content types again.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDeviceAutoUnlockContentResp>> getDeviceAutoUnlockInfo(@Body QvBaseJsonRequest<GetDeviceAutoUnlockContentReq> mGetDeviceAutoUnlockContentReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDeviceCallTimeInfoContentResp>> getDeviceCallTimeInfo(@Body QvBaseJsonRequest<GetDeviceCallTimeContentReq> mGetDeviceCallTimeContentReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDeviceLightInfoContent>> getDeviceLightInfo(@Body QvCommonJsonRequest mQvCommonJsonRequest);

    /**
     * For each of the three network settings, the getter's reply type and the setter's content
     * type differ, so a fetched reply cannot be posted back as is. The setters return
     * QvCommonNoBodyJsonResp.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<DeviceNetworkDot1xContentResp> getDeviceNetworkDot1xInfo(@Body QvCommonJsonRequest mDeviceNetworkDot1xJsonRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<DeviceNetworkMqttInfoResp> getDeviceNetworkMqttInfo(@Body QvCommonJsonRequest mDeviceNetworkDot1xJsonRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<DeviceNetworkSipInfoResp> getDeviceNetworkSipInfo(@Body QvCommonJsonRequest mDeviceNetworkDot1xJsonRequest);

    /**
     * setDeviceNightVision sends DeviceNightVisionContent, the type read here. The privacy-mode
     * pair below follows the same pattern.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<DeviceNightVisionContent>> getDeviceNightVision(@Body QvCommonJsonRequest mGetDeviceNightVisionContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<DevicePrivacyModeContent>> getDevicePrivacyMode(@Body QvCommonJsonRequest mGetDevicePrivacyModeContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDeviceSIPParamListContentResp>> getDeviceSIPParamList(@Body QvCommonJsonRequest mGetDeviceSIPParamContentReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetSmartSwitchInfoContent>> getDeviceSmartSwitchInfo(@Body QvCommonJsonRequest mQvCommonJsonRequest);

    /**
     * setDeviceTipSound sends SetDeviceTipSoundContentReq, not the GetDeviceTipSoundContentResp
     * read here.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDeviceTipSoundContentResp>> getDeviceTipSound(@Body QvCommonJsonRequest mGetDeviceTipSoundContentReq);

    /**
     * setEnhancePtzRangeState sends GetEnhancePtzRangeState, so the fetched state can be edited
     * and returned.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetEnhancePtzRangeState>> getEnhancePtzRangeState(@Body QvCommonJsonRequest mGetEnhancePtzRangeState);

    /**
     * Carries typed GetFaceUnlockInfoContentReq content rather than the untyped common request
     * most getters here send.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetFaceUnlockListContentResp>> getFaceUnlockInfo(@Body QvBaseJsonRequest<GetFaceUnlockInfoContentReq> FaceUnlockInfoContentBaseRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDeviceFingerPrintListContentResp>> getFingerPrintList(@Body QvBaseJsonRequest<GetFingerPrintListContentReq> FingerPrintListContentBaseRequest);

    /**
     * setFps posts FpsEntity, the same type this call parses.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<FpsEntity>> getFps(@Body QvCommonJsonRequest mGetFpsReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDeviceHardwareContent>> getHardwareInfo(@Body QvCommonJsonRequest request);

    /**
     * HdrConfig is parsed from the whole body, while setHdrConfig sends SetHdrConfigStateContent
     * inside the common wrapper.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<HdrConfig> getHdrConfig(@Body QvCommonJsonRequest request);

    /**
     * setLockInfo sends GetLockInfoContent, the type returned here.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetLockInfoContent>> getLockInfo(@Body QvCommonJsonRequest mQvCommonJsonRequest);

    /**
     * setNameplate sends NameplateContent, which differs from the GetNameplateFilterContentResp
     * parsed here.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetNameplateFilterContentResp>> getNameplateFilterInfo(@Body QvCommonJsonRequest mQvCommonJsonRequest);

    /**
     * Takes typed GetNewAlarmOutContentRequest content and parses GetNewAlarmOutJsonResp from the
     * whole body, without the QvBaseJsonRespond envelope.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<GetNewAlarmOutJsonResp> getNewAlarmOutConfig(@Body QvBaseJsonRequest<GetNewAlarmOutContentRequest> mRequest);

    /**
     * setOnvifPwd posts GetOnvifPwdContentResp back, the content type read here.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetOnvifPwdContentResp>> getOnvifPwd(@Body QvCommonJsonRequest mGetOnvifPwdReq);

    /**
     * setPIRConfig takes a standalone SetDevicePIRConfigRequest, not this content type in a
     * wrapper.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDevicePIRConfigContent>> getPIRConfig(@Body QvCommonJsonRequest mGetPIRConfigContent);

    /**
     * Sends typed content, and setPrivatePassword uses a separate SetPrivatePasswordContentReq.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetPrivatePasswordContentResp>> getPrivatePassword(@Body QvBaseJsonRequest<GetPrivatePasswordContentReq> mGetPrivatePasswordReq);

    /**
     * Sends the untyped common request, unlike the fingerprint and RFID list reads, which carry
     * typed content.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDeviceProxCardUnlockContentResp>> getProxCardUnlockInfo(@Body QvCommonJsonRequest mDeviceRFIDListRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDeviceRFIDListContentResp>> getRFIDList(@Body QvBaseJsonRequest<GetRFIDListContentReq> RFIDListContentBaseRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetResetCodeContent>> getResetCode(@Body QvCommonJsonRequest req);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetSmartLightInfoContent>> getSmartLightInfo(@Body QvCommonJsonRequest mGetSmartLightInfoContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDeviceTempPwdUnlockContentResp>> getTempPwdUnlockInfo(@Body QvBaseJsonRequest<GetDeviceTempPwdContentReq> mGetDeviceTempPwdUnlockReq);

    /**
     * setThirdAlarmInputInfo takes a raw QvBaseJsonRequest, so the compiler does not tie its
     * content to the QvAlarmQueryThirdPushInfo read here.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<QvAlarmQueryThirdPushInfo>> getThirdAlarmInputInfo(@Body QvCommonJsonRequest mQvCommonJsonRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetDeviceUnlockQrCodeInfoContent>> getUnlockQrCodeInfo(@Body QvBaseJsonRequest<GetUnlockQrCodeInfoRequest> getUnlockQrCodeInfoRequest);

    /**
     * Sends typed RingtoneUploadContentReq and parses RingtoneUploadContentResp;
     * getUploadRingtoneList just below needs only the common request.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<RingtoneUploadContentResp>> getUploadRingtoneId(@Body QvBaseJsonRequest<RingtoneUploadContentReq> mRingtoneUploadContentReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<UploadRingtoneListContentResp>> getUploadRingtoneList(@Body QvCommonJsonRequest mRingtoneUploadImportReq);

    /**
     * setVoiceInfo sends SetVoiceInfoContent, which differs from the GetVoiceInfoContent read
     * here.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetVoiceInfoContent>> getVoiceInfo(@Body QvCommonJsonRequest mQvCommonJsonRequest);

    /**
     * setVolumeInfo sends SetVolumeContent, which differs from the GetVolumeContent read here.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetVolumeContent>> getVolumeInfo(@Body QvCommonJsonRequest mQvCommonJsonRequest);

    /**
     * Identical types and path to addBroadCastInfo, so modify and add are told apart only by what
     * the caller puts in the request.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonNoBodyJsonResp> modifyBroadCastInfo(@Body QvBaseJsonRequest<AddDeviceBroadcastInfoContent> mDeviceBroadcastContentInfo);

    /**
     * The room-light, room-name, smart-switch and QR-code renames take standalone request classes.
     * The face, ringtone and voice modifications wrap their content in QvBaseJsonRequest.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> modifyDeviceRoomLightName(@Body ModifyDeviceRoomLightNameRequest modifyDeviceRoomLightNameRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> modifyDeviceRoomName(@Body ModifyDeviceRoomNameRequest modifyDeviceRoomNameRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> modifyDeviceSIPParamInfo(@Body QvBaseJsonRequest<CreateSIPParamContentReq> mCreateSIPParamContentReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> modifyFaceUnlockInfo(@Body QvBaseJsonRequest<ModifyFaceUnlockInfoContentReq> modifyFaceUnlockInfoContentBaseRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> modifyRFIDInfo(@Body QvBaseJsonRequest<CreateRFIDContentReq> createRFIDContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> modifyRingtoneInfo(@Body QvBaseJsonRequest<ModifyRingtoneContentReq> modifyRingtoneContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> modifySmartSwitchName(@Body ModifySmartSwitchNameRequest modifySmartSwitchNameRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> modifyUnlockQrCodeName(@Body ModifyUnlockQrCodeNameRequest modifyUnlockQrCodeNameRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> modifyVoiceInfoName(@Body QvBaseJsonRequest<ModifyVoiceInfoNameContent> modifyVoiceInfoNameContent);

    /**
     * The content is QvPtzResetInfo from the entity package rather than a request bean, so changes
     * to that entity change this request body.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> ptzReSet(@Body QvBaseJsonRequest<QvPtzResetInfo> req);

    /**
     * Posts GetAlarmConfigContent, the same type getAlarmConfig returns.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setAlarmConfig(@Body QvBaseJsonRequest<GetAlarmConfigContent> mAlarmConfigContent);

    /**
     * Returns QvCommonNoBodyJsonResp, so no content is parsed from the reply.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonNoBodyJsonResp> setAlarmDisarmInfo(@Body QvBaseJsonRequest<SetAlarmDisarmRequest> mGetAlarmDisarmContent);

    /**
     * A write that still parses typed GetAlarmStatusContent from the reply, wrapped in
     * QvBaseJsonRespond.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetAlarmStatusContent>> setAlarmStatus(@Body SetAlarmStatusRequest setAlarmStatusRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setAudioRecording(@Body QvBaseJsonRequest<QvAudioRecordEnableInfo> setAudioEnableRequest);

    /**
     * Takes only the untyped common request yet returns GetAudioSessionContent, the same shape as
     * getAudioSession.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvBaseJsonRespond<GetAudioSessionContent>> setAudioSession(@Body QvCommonJsonRequest mGetAudioSeesionSetting);

    /**
     * Sends SetAutoRebootContent, not the AutoRebootConfig that getAutoRebootConfig returns.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setAutoRebootConfig(@Body QvBaseJsonRequest<SetAutoRebootContent> mSetAutoRebootContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setBabysitterState(@Body QvBaseJsonRequest<GetBabysitterState> mBabysitterState);

    /**
     * Like the other broadcast writes, this returns only the no-body common reply.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonNoBodyJsonResp> setBroadCastPriority(@Body QvBaseJsonRequest<SetDeviceBroadCastPriorityRequest> getDeviceBroadcastPriority);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setDTMFInfo(@Body QvBaseJsonRequest<GetDTMFInfoContentResp> mSetDTMFInfoContentReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setDeviceAutoUnlockInfo(@Body QvBaseJsonRequest<SetDeviceAutoUnlockContentReq> mSetDeviceAutoUnlockContentReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setDeviceCallTime(@Body QvBaseJsonRequest<SetDeviceCallTimeContentReq> mSetDeviceCallingTimeInfo);

    /**
     * The three network setters send content types distinct from what their getters return, and
     * each returns QvCommonNoBodyJsonResp.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonNoBodyJsonResp> setDeviceNetworkDot1xInfo(@Body QvBaseJsonRequest<DeviceNetworkDot1xContent> mDeviceNetworkDot1xJsonRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonNoBodyJsonResp> setDeviceNetworkMqttInfo(@Body QvBaseJsonRequest<SetNetworkMqttContent> mSetNetworkMqttContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonNoBodyJsonResp> setDeviceNetworkSipInfo(@Body QvBaseJsonRequest<SetNetworkSipContent> mSetNetworkSipContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setDeviceNightVision(@Body QvBaseJsonRequest<DeviceNightVisionContent> mSetDeviceNightVisionContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setDevicePrivacyMode(@Body QvBaseJsonRequest<DevicePrivacyModeContent> mSetDevicePrivacyModeContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setDeviceTipSound(@Body QvBaseJsonRequest<SetDeviceTipSoundContentReq> mSetDeviceTipSoundContentReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setEnhancePtzRangeState(@Body QvBaseJsonRequest<GetEnhancePtzRangeState> mSetEnhancePtzRangeState);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setFps(@Body QvBaseJsonRequest<FpsEntity> mSetFpsReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setHdrConfig(@Body QvBaseJsonRequest<SetHdrConfigStateContent> hdrConfig);

    /**
     * A standalone request class with no QvBaseJsonRequest envelope, as with setLightStatus,
     * setPIRConfig and setSmartRelayStatus.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setInfraredLight(@Body SetDeviceInfraredLightRequest setDeviceInfraredLightRequest);

    /**
     * Sends SetIotCallConfigStateContent inside the common wrapper, and the reply carries only the
     * common result.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setIotDeviceCallConfig(@Body QvBaseJsonRequest<SetIotCallConfigStateContent> setIotCallConfig);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setLightStatus(@Body SetLightStatusRequest setLightStatusRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setLockInfo(@Body QvBaseJsonRequest<GetLockInfoContent> mQvCommonJsonRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setNameplate(@Body QvBaseJsonRequest<NameplateContent> mSetNameplateReq);

    /**
     * The content is the QvNetWorkMode entity itself, so that entity's fields form this request
     * body.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setNetWorkMode(@Body QvBaseJsonRequest<QvNetWorkMode> mSetNetWorkModeReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setOnvifPwd(@Body QvBaseJsonRequest<GetOnvifPwdContentResp> mSetOnvifPwdReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setPIRConfig(@Body SetDevicePIRConfigRequest setDevicePIRConfigRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setPrivatePassword(@Body QvBaseJsonRequest<SetPrivatePasswordContentReq> mSetPrivatePasswordReq);

    /**
     * setSIPParamEnable and setSIPParamMaster each send their own content type, and neither reuses
     * GetDeviceSIPParamListContentResp.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setSIPParamEnable(@Body QvBaseJsonRequest<SetSIPParamEnableContentReq> mSetSIPParamEnableContentReq);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setSIPParamMaster(@Body QvBaseJsonRequest<SetSIPParamMasterContentReq> mDeviceNetworkDot1xJsonRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setSmartLightInfo(@Body QvBaseJsonRequest<SetSmartLightContent> setSmartLightContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setSmartRelayStatus(@Body SetSmartRelayRequest setSmartRelayRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setSubDeviceName(@Body QvBaseJsonRequest<SetSubDeviceContent> setSubDeviceContent);

    /**
     * A raw QvBaseJsonRequest, so the compiler does not constrain the content; whatever content
     * object the caller sets is what gets serialized.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setThirdAlarmInputInfo(@Body QvBaseJsonRequest mQvCommonJsonRequest);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setVoiceInfo(@Body QvBaseJsonRequest<SetVoiceInfoContent> setVoiceInfoContent);

    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> setVolumeInfo(@Body QvBaseJsonRequest<SetVolumeContent> mSetVolumeContent);

    /**
     * A standalone request class; the switch to control and the action both travel inside
     * SmartSwitchControlRequest.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> smartSwitchControl(@Body SmartSwitchControlRequest smartSwitchControlRequest);

    /**
     * Uses UpdateDeviceTempPwdUnlockContentReq, separate from the create and delete content types,
     * and the reply carries only the common result.
     */
    @Headers(HTTP_HEADER)
    @POST("/tdkcgi")
    Observable<QvCommonJsonResp> updateTempPwdUnlockInfo(@Body QvBaseJsonRequest<UpdateDeviceTempPwdUnlockContentReq> mUpdateTempPwdUnlockContentReq);

}
