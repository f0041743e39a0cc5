/*
 * Turns typed Java calls into JSON command requests sent to a device, and turns the device's JSON
 * replies into SDK entity objects delivered through RxJava Observables. Each public operation
 * picks one of the private callback interfaces. The matching sendData or sendDataJson overload
 * then obtains a DeviceJsonApi from RetrofitUtil, calls the callback's onSend to issue the
 * request, and passes the reply to a static emit helper. That helper checks the error code and
 * emits either a mapped value or an error through EmitterUtils. File uploads first make a JSON
 * call that yields a session, ring id or parameter string, then send a multipart request to a
 * separate file-transfer Retrofit service. The class declares no fields of its own and is reached
 * as a lazily created singleton, so per-call state lives only in the device object and the
 * closures built for each call.
 */
package com.taltalia.qvweb.device;

import com.taltalia.qvweb.device.bean.json.request.QvCommonJsonRequest;
import com.google.gson.Gson;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.api.DeviceFileTransApi;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.AddDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.request.BindChannelDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.CloseDefenseZoneAlarmTriggeredContent;
import com.taltalia.qvweb.device.bean.json.request.CreateFaceUploadInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateSIPParamContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteDeviceProxCardUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteDeviceTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteFingerPrintInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteRFIDInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteRingtoneContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteSIPParamContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.GetAlarmConfigReqContent;
import com.taltalia.qvweb.device.bean.json.request.QvBaseJsonRequest;
import com.taltalia.qvweb.device.bean.json.request.RingtoneUploadContentReq;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioSessionContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonNoBodyJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.RingtoneUploadContentResp;
import com.taltalia.qvweb.device.bean.trans.QvTransCommonResp;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.taltalia.qvweb.device.bean.json.request.CreateRFIDContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetLockInfoContent;
import com.taltalia.qvweb.device.bean.json.request.ModifyFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifyRingtoneContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifyVoiceInfoNameContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceTipSoundContentReq;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.FpsEntity;
import com.taltalia.qvweb.device.bean.json.respond.GetBabysitterState;
import com.taltalia.qvweb.device.bean.json.respond.GetDTMFInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetEnhancePtzRangeState;
import com.taltalia.qvweb.device.bean.json.respond.SetAutoRebootContent;
import com.taltalia.qvweb.device.bean.json.respond.SetHdrConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.SetIotCallConfigStateContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkMqttContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.entity.QvAudioRecordEnableInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvPtzResetInfo;
import android.util.Pair;
import com.taltalia.qvweb.device.bean.json.request.CreateFingerPrintContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.SetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSIPParamEnableContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSIPParamMasterContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSmartLightContent;
import com.taltalia.qvweb.device.bean.json.request.SetSubDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.SetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.SetVolumeContent;
import com.taltalia.qvweb.device.bean.json.request.UpdateDeviceTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.respond.CreateFingerPrintResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateProxCardUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetOnvifPwdContentResp;
import com.taltalia.qvweb.device.bean.json.respond.NameplateContent;
import com.taltalia.qvweb.device.bean.json.respond.UploadFaceFileContentResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvNetWorkMode;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.bean.json.request.GetCreateFingerPrintResultContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetCreateRFIDResultContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceAutoUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.SwitchDeviceHoldOpenContentReq;
import com.taltalia.qvweb.device.bean.json.request.getDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.AutoRebootConfig;
import com.taltalia.qvweb.device.bean.json.respond.CreateUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateFingerPrintResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceAutoUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.SwitchDeviceHoldOpenContentResp;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvGetDTMFInfoContentInfo;
import java.io.IOException;
import java.util.Collections;
import retrofit2.Call;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetFingerPrintListContentReq;
import com.taltalia.qvweb.device.bean.json.respond.Channel;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContentResp;
import com.taltalia.qvweb.device.bean.json.respond.Facepic;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceCallTimeInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceFingerPrintListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceHardwareContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTipSoundContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetFaceUnlockListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartSwitchInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.json.respond.Lock;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvGetDeviceTipSoundContentInfo;
import android.text.TextUtils;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.qvweb.device.bean.json.request.GetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetRFIDListContentReq;
import com.taltalia.qvweb.device.bean.json.respond.GetDevicePIRConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceProxCardUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceRFIDListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetPrivatePasswordContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetResetCodeContent;
import com.taltalia.qvweb.device.bean.requset.GetNewAlarmOutContentRequest;
import com.taltalia.qvweb.device.bean.respond.GetNameplateFilterContentResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutJsonResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvDeviceProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceQrCodeUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvGetNameplateFilterInfo;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceTempPwdContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetUnlockQrCodeInfoRequest;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceSIPParamListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.UploadRingtoneListContentResp;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmStatusContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVolumeContent;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;

/**
 * getIntegerValue and getDoubleValue, which the response mappers call, are not declared here, so
 * they come from HttpBaseManager. Requests are built by DeviceJsonRequestHelp, which takes a
 * dotted method name such as get.lock.status and an optional content bean.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {

  /**
   * Contract for write-style commands whose reply is a QvCommonJsonResp carrying only an error
   * code. It has one abstract method, so the one-line lambdas passed to sendData resolve to this
   * interface. SendCallback has two abstract methods and cannot be the target of a lambda.
   */
  private interface SSendCallback {
    ObservableSource<QvCommonJsonResp> onSend(DeviceJsonApi api);
  }

  /**
   * Two-step contract: onSend issues the request, and onRespond turns the content of a successful
   * reply into the value the caller receives. onRespond is reached only when a body is present and
   * its error is 0. In every other case the helper raises an error before the callback sees
   * anything.
   */
  private interface SendCallback<T, R> {
    ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);

    R onRespond(T body);
  }

  /**
   * Variant that hands the emitter to onRespond, so the handler decides whether to emit a value or
   * an error even after the device reported success. setAudioSession relies on this to reject a
   * reply whose fileid is "-1" although its error code is 0. The handler must also terminate the
   * stream itself.
   */
  private interface SendCallback2<T, R> {
    ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);

    void onRespond(ObservableEmitter<R> emitter, T body);
  }

  /**
   * Variant whose handler receives the whole body whatever its error code, so a failure reply can
   * still carry data back wrapped in a QvResult. setAlarmStatus is the one method here that uses
   * it.
   */
  private interface SendCallback3<T, R> {
    ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);

    void onRespondBody(ObservableEmitter<QvResult<R>> emitter, QvBaseJsonRespond.BodyBean<T> body);
  }

  /**
   * Contract for replies handed to the handler without the BodyBean unwrapping step: the parsed
   * reply object of type T goes straight to onRespond. Only a null reply is turned into an error,
   * and no error field is inspected on the way, so any status check belongs in onRespond.
   */
  private interface SendCallbackJson<T, R> {
    ObservableSource<T> onSend(DeviceJsonApi api);

    R onRespond(T body);
  }

  /**
   * Single-method contract for commands whose reply is a flat QvCommonNoBodyJsonResp; lambdas
   * passed to sendDataJson resolve here. The reply's error value is emitted as the result, not
   * raised through onError.
   */
  private interface SendNoBodyCallback {
    ObservableSource<QvCommonNoBodyJsonResp> onSend(DeviceJsonApi api);
  }

  /**
   * Chains three stages. RetrofitUtil supplies the API for this device, the callback sends the
   * command, and sendDataSource turns the reply into a single 0 on success or an error carrying
   * the device's code. onSend runs only after the returned Observable is subscribed and the API
   * has been emitted, so building the Observable alone sends nothing.
   */
  private Observable<Integer> sendData(QvDevice device, SSendCallback sendCallback) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(sendCallback::onSend)
      .flatMap(resp -> sendDataSource(resp));
  }

  /**
   * Same chain as sendData, but for flat replies. sendDataJsonSource emits the reply's error field
   * as the value, so a device rejection reaches the subscriber as a non-zero Integer in onNext
   * rather than as onError. Callers of the wrappers built on this overload must test the value
   * themselves.
   */
  private Observable<Integer> sendDataJson(QvDevice device, SendNoBodyCallback sendNoBodyCallback) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(sendNoBodyCallback::onSend)
      .flatMap(resp -> sendDataJsonSource(resp));
  }

  /**
   * Reads the detail configuration of one alarm type with get.alarm.detailInfo, leaving the
   * request's channel id unset. The requested type is passed again to QvDeviceTypeConverter
   * together with the reply content, so the conversion uses the type the caller asked for rather
   * than anything in the reply.
   */
  public Observable<QvAlarmConfig> getAlarmConfig(QvDevice device, int type) {
    return sendData(device, new SendCallback<GetAlarmConfigContent, QvAlarmConfig>() {
      @Override
      public ObservableSource<QvBaseJsonRespond<GetAlarmConfigContent>> onSend(DeviceJsonApi api) {
        GetAlarmConfigReqContent reqContent = new GetAlarmConfigReqContent();
        reqContent.setAlarmType(type);
        return api.getAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "get.alarm.detailInfo", reqContent));
      }

      @Override
      public QvAlarmConfig onRespond(GetAlarmConfigContent getAlarmConfigContent) {
        return QvDeviceTypeConverter.handleGetAlarmConfig(getAlarmConfigContent, type);
      }
    });
  }

  /**
   * Identical to the two-argument form, except that channelId is also written into the request
   * content with setChannelid. The reply goes through the same converter call, keyed by the same
   * type.
   */
  public Observable<QvAlarmConfig> getAlarmConfig(QvDevice device, int type, int channelId) {
    return sendData(device, new SendCallback<GetAlarmConfigContent, QvAlarmConfig>() {
      @Override
      public ObservableSource<QvBaseJsonRespond<GetAlarmConfigContent>> onSend(DeviceJsonApi api) {
        GetAlarmConfigReqContent reqContent = new GetAlarmConfigReqContent();
        reqContent.setAlarmType(type);
        reqContent.setChannelid(channelId);
        return api.getAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "get.alarm.detailInfo", reqContent));
      }

      @Override
      public QvAlarmConfig onRespond(GetAlarmConfigContent getAlarmConfigContent) {
        return QvDeviceTypeConverter.handleGetAlarmConfig(getAlarmConfigContent, type);
      }
    });
  }

  /**
   * Generic typed form. The raw reply flows into sendDataSource(SendCallback, ...), which returns
   * an Observable that emits onRespond(content) once and completes. It fails with -1 when the body
   * is missing, or with the device's code when that code is non-zero.
   */
  private <T, R> Observable<R> sendData(QvDevice device, SendCallback<T, R> sendCallback) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(sendCallback::onSend)
      .flatMap(respond -> sendDataSource(sendCallback, respond));
  }

  /**
   * Generic form for replies without the BodyBean step. It emits onRespond(reply) unless the reply
   * itself is null, in which case error -1 is raised. The device's status is never checked here.
   */
  private <T, R> Observable<R> sendDataJson(QvDevice device, SendCallbackJson<T, R> sendCallback) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(sendCallback::onSend)
      .flatMap(t -> sendDataJsonSource(sendCallback, t));
  }

  /**
   * Hands control to onRespond after the null-body and error checks have passed. onRespond must
   * then call onNext and onComplete, or raise an error, itself; if it does neither, the returned
   * Observable never terminates.
   */
  private <T, R> Observable<R> sendData(QvDevice device, SendCallback2<T, R> sendCallback) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(sendCallback::onSend)
      .flatMap(respond -> sendDataSource(sendCallback, respond));
  }

  /**
   * Only a missing body is turned into an error on this path. The error code and the content both
   * reach onRespondBody, and the result type is QvResult so that a code and an optional payload
   * can travel together to the subscriber.
   */
  private <T, R> Observable<QvResult<R>> sendData(QvDevice device, SendCallback3<T, R> sendCallback) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(sendCallback::onSend)
      .flatMap(respond -> sendDataSource(sendCallback, respond));
  }

  /**
   * Fetches a session token with get.audio.session. getAudioFileUrl and getRecordFileUrl put this
   * token into the download path, so every URL they produce costs one device round trip and fails
   * if this request fails.
   */
  private Observable<String> getAudioSession(QvDevice device) {
    return sendData(device, new SendCallback<GetAudioSessionContent, String>() {
      @Override
      public ObservableSource<QvBaseJsonRespond<GetAudioSessionContent>> onSend(DeviceJsonApi api) {
        return api.getAudioSession(DeviceJsonRequestHelp.getCommonRequest(device, "get.audio.session"));
      }

      @Override
      public String onRespond(GetAudioSessionContent getAudioSessionContent) {
        return getAudioSessionContent.getSession();
      }
    });
  }

  /**
   * Builds, on an IO thread, the JSON text of a set.facepic.create request body from the two ids
   * and the face info. The string is not sent through DeviceJsonApi; uploadFaceUnlockFile sends it
   * as the text part of the multipart face upload.
   */
  private Observable<String> getFaceParam(String preId, String picNo, QvDeviceCreateUnlockFaceInfo data) {
    return Observable.<String>create(emitter -> emitFaceParam(preId, picNo, data, emitter))
      .subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
  }

  /**
   * Returns the one shared instance. The holder class, and with it the instance, is initialized on
   * the first call. The JVM's class initialization rules ensure a single construction even when
   * several threads make that first call at once.
   */
  public static HttpDeviceJsonManager getInstance() {
    return SingletonHolder.instance;
  }

  /**
   * Private so callers must go through getInstance. Static helpers that need instance methods,
   * such as updateDeviceTempPwdUnlockInfoRequest with jniAesEncrypt, also reach them through
   * getInstance.
   */
  private HttpDeviceJsonManager() {
  }

  private static class SingletonHolder {
    private static final HttpDeviceJsonManager instance = new HttpDeviceJsonManager();
  }

  /**
   * Translates the SDK's numeric light state into the string sent by set.floodlight.switch. 0
   * becomes "on", 2 becomes "auto", and every other number, 1 included, becomes "off"; null yields
   * null. dealWithGetSmartLightInfo applies the reverse mapping, in which any unknown string comes
   * back as 1, so a state of 7 round-trips to 1.
   */
  private String getLightStatus(Integer lightState) {
    if (lightState == null) return null;
    switch (lightState) {
      case 0:
        return "on";
      case 2:
        return "auto";
      default:
        return "off";
    }
  }

  /**
   * First step of a ringtone upload. It asks the device with set.custom.ring to register an entry
   * for the ring type, tag id and name, then emits the ring id from the reply.
   * emitRingtoneUploadParam turns the device's special codes into SDK status errors before any
   * file is sent.
   */
  private Observable<String> getRingtoneUploadParam(QvDevice device, Integer ringType, String tagId, String name) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(api -> getRingtoneUploadParamRequest(device, ringType, tagId, name, api))
      .flatMap(respond -> getRingtoneUploadParamSource(respond));
  }

  /**
   * Sends set.scheduledbroadcast.add with a content that wraps the channel and the schedule. Its
   * caller goes through sendDataJson, so the reply is read as a flat QvCommonNoBodyJsonResp whose
   * error code becomes the emitted value.
   */
  private static ObservableSource addBroadCastInfoRequest(QvDevice device, AddDeviceBroadcastInfoContent content,
      DeviceJsonApi api) {
    return api.addBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "set.scheduledbroadcast.add", content));
  }

  /**
   * The whole request is built by DeviceJsonRequestHelp.addOrDeleteRoom. The boolean passed as
   * add, the room name and the room id are forwarded in that order, and the choice between adding
   * and deleting is made inside that helper.
   */
  private static ObservableSource addOrDeleteRoomRequest(QvDevice device, boolean add, String roomName, int roomId,
      DeviceJsonApi api) {
    return api.addOrDeleteRoom(DeviceJsonRequestHelp.addOrDeleteRoom(device, add, roomName, roomId));
  }

  private static ObservableSource addSmartSwitchRequest(QvDevice device, int mode, DeviceJsonApi api) {
    return api.addSmartSwitch(DeviceJsonRequestHelp.addSmartSwitch(device, mode));
  }

  /**
   * Uploads an audio file through a separate file-transfer Retrofit service. Its base URL is built
   * from SDKConfig.CGI_PROTOCOL, the device's current IP and its CGI port, and ends in a slash as
   * Retrofit base URLs require. A fresh service is created for each upload.
   */
  private static ObservableSource<QvTransCommonResp> addVoiceFileRequest(QvDevice device, File file, String fileName, String fileParam)
      throws Exception {
    DeviceFileTransApi api;
    try {
      api = RetrofitUtil.getFileTransRetrofit(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":"
        + device.getCgiPort() + "/").create(DeviceFileTransApi.class);
    } catch (Exception e) {
      // A failure to create the service is logged and swallowed here. The null check that follows
      // then returns an error Observable whose Throwable message is the FAIL_STATUS_ERROR code as
      // text, so the failure flows down the caller's chain instead of being thrown.
      LogUtil.printStackTrace(e);
      api = null;
    }
    if (api == null) {
      LogUtil.e("file api is null!");
      return Observable.error(new Throwable(String.valueOf(SDKStatus.FAIL_STATUS_ERROR)));
    }
    // The file part uses fileName both as its form field name and as its file name. Both the file
    // part and the text part are sent with the multipart/form-data media type.
    MultipartBody.Part part = OkHttpUtil.createFormData(fileName, fileName,
      RequestBody.create(MediaType.parse("multipart/form-data"), file));
    // fileParam, the session string from setAudioSession when called from addVoiceFile, travels as
    // the text part sent next to the file.
    return api.uploadAudioFile(RequestBody.create(MediaType.parse("multipart/form-data"), fileParam), part);
  }

  /**
   * Emits 0 and completes only when the transfer reply's error is 0. Any other value is raised
   * through EmitterUtils with the device's code unchanged, so a reply with error 3 fails the
   * upload with 3.
   */
  private static void emitAddVoiceFileResult(QvTransCommonResp resp, ObservableEmitter emitter) throws Exception {
    if (resp.getError() == 0) {
      emitter.onNext(0);
      emitter.onComplete();
    } else {
      EmitterUtils.onError(emitter, resp.getError());
    }
  }

  /**
   * Wraps the check in a cold Observable so that the flatMap in addVoiceFile can continue the
   * chain with it.
   */
  private static ObservableSource addVoiceFileSource(QvTransCommonResp resp) throws Exception {
    return Observable.create(emitter -> emitAddVoiceFileResult(resp, emitter));
  }

  /**
   * Sends set.channel.device with its first argument as the local channel id and its second as the
   * remote device id, both packed into one BindChannelDeviceContent in that order.
   */
  private static ObservableSource bindChannelDeviceRequest(String localChannelId, String remoteDeviceId,
      QvDevice device, DeviceJsonApi api) {
    return api.bindChannelDevice(DeviceJsonRequestHelp.initRequest(device, "set.channel.device",
      new BindChannelDeviceContent(localChannelId, remoteDeviceId)));
  }

  private static ObservableSource callElevatorRequest(QvDevice device, int ackRule, DeviceJsonApi api) {
    return api.callElevator(DeviceJsonRequestHelp.setCallElevatorRequest(device, ackRule));
  }

  /**
   * The id string is wrapped in CloseDefenseZoneAlarmTriggeredContent and sent with
   * close.zone.alarm.triggered.
   */
  private static ObservableSource closeDefenseZoneAlarmTriggeredRequest(QvDevice device, String id,
      DeviceJsonApi api) {
    return api.closeDefenseZoneAlarmTriggered(DeviceJsonRequestHelp.initRequest(device,
      "close.zone.alarm.triggered", new CloseDefenseZoneAlarmTriggeredContent(id)));
  }

  /**
   * Copies the SDK SIP description into request beans. The server's remark, IP, port, protocol,
   * account and password go into one Server; each listed SIP account becomes one Sip entry; a Dtmf
   * block is built only when the info has one and is otherwise null. The entry id is null here,
   * while modifySIPParamInfoRequest passes the existing id. Apart from that id and the method name
   * set.sip.create, the two builders are the same.
   */
  private static ObservableSource createSIPParamInfoRequest(QvDeviceCreateSIPParamInfo info, QvDevice device,
      DeviceJsonApi api) {
    CreateSIPParamContentReq.Server server = new CreateSIPParamContentReq.Server(info.getServer().getRemark(),
      info.getServer().getIp(), info.getServer().getPort(), info.getServer().getProtocol(),
      info.getServer().getAccount(), info.getServer().getPassword());
    List<CreateSIPParamContentReq.Sip> sips = new ArrayList<>();
    for (QvDeviceSIPParamListInfo.Server.Sip sip : info.getSips()) {
      sips.add(new CreateSIPParamContentReq.Sip(sip.getName(), sip.getAccount(), sip.getIp()));
    }
    CreateSIPParamContentReq.Dtmf dtmf = info.getDtmf() != null
      ? new CreateSIPParamContentReq.Dtmf(info.getDtmf().getLock1(), info.getDtmf().getLock2()) : null;
    return api.createDeviceSIPParamInfo(DeviceJsonRequestHelp.initRequest(device, "set.sip.create",
      new CreateSIPParamContentReq(null, info.getMode(), server, sips, dtmf)));
  }

  private static ObservableSource deleteBroadCastInfoRequest(QvDevice device,
      AddDeviceBroadcastInfoContent broadcastInfo, DeviceJsonApi api) {
    return api.modifyBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "set.scheduledbroadcast.delete",
      broadcastInfo));
  }

  /**
   * The raw List is cast to List<String>, so every element must be a String or the loop fails with
   * ClassCastException. Each id becomes one Card entry of a delete.prox.card request, in list
   * order; duplicates are sent as given.
   */
  private static ObservableSource deleteDeviceProxCardUnlockInfoRequest(List cardIds, QvDevice device,
      DeviceJsonApi api) {
    List<DeleteDeviceProxCardUnlockContentReq.Card> cards = new ArrayList<>();
    for (String cardId : (List<String>) cardIds) {
      cards.add(new DeleteDeviceProxCardUnlockContentReq.Card(cardId));
    }
    return api.deleteProxCardUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "delete.prox.card",
      new DeleteDeviceProxCardUnlockContentReq(cards)));
  }

  /**
   * Same shape as the prox-card deletion: one Pwd entry per id, sent with delete.temp.pwd. An
   * empty list is still sent, with no entries.
   */
  private static ObservableSource deleteDeviceTempPwdUnlockInfoRequest(List pwdIds, QvDevice device,
      DeviceJsonApi api) {
    List<DeleteDeviceTempPwdUnlockContentReq.Pwd> pwds = new ArrayList<>();
    for (String pwdId : (List<String>) pwdIds) {
      pwds.add(new DeleteDeviceTempPwdUnlockContentReq.Pwd(pwdId));
    }
    return api.deleteTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "delete.temp.pwd",
      new DeleteDeviceTempPwdUnlockContentReq(pwds)));
  }

  /**
   * Builds one Picids object per id and sends the list with get.facepic.delete. As with the other
   * delete builders, every element of the raw list must be a String.
   */
  private static ObservableSource deleteFaceUnlockInfoRequest(List picIds, QvDevice device, DeviceJsonApi api) {
    DeleteFaceUnlockInfoContentReq req = new DeleteFaceUnlockInfoContentReq();
    List<DeleteFaceUnlockInfoContentReq.Picids> picidsList = new ArrayList<>();
    for (String picId : (List<String>) picIds) {
      DeleteFaceUnlockInfoContentReq.Picids picids = new DeleteFaceUnlockInfoContentReq.Picids();
      picids.setPicid(picId);
      picidsList.add(picids);
    }
    req.setPicids(picidsList);
    return api.deleteFaceUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "get.facepic.delete", req));
  }

  /**
   * One FingerPrintId per id, sent with set.fp.delete; the elements must be Strings.
   */
  private static ObservableSource deleteFingerPrintsInfoRequest(List fingerPrints, QvDevice device,
      DeviceJsonApi api) {
    DeleteFingerPrintInfoContentReq req = new DeleteFingerPrintInfoContentReq();
    List<DeleteFingerPrintInfoContentReq.FingerPrintId> ids = new ArrayList<>();
    for (String fingerPrint : (List<String>) fingerPrints) {
      DeleteFingerPrintInfoContentReq.FingerPrintId id = new DeleteFingerPrintInfoContentReq.FingerPrintId();
      id.setFingerPrintid(fingerPrint);
      ids.add(id);
    }
    req.setFingerPrintids(ids);
    return api.deleteFingerPrintsInfo(DeviceJsonRequestHelp.initRequest(device, "set.fp.delete", req));
  }

  /**
   * One CardId per RFID id, sent with set.rfid.delete; the elements must be Strings.
   */
  private static ObservableSource deleteRFIDsInfoRequest(List rfids, QvDevice device, DeviceJsonApi api) {
    DeleteRFIDInfoContentReq req = new DeleteRFIDInfoContentReq();
    List<DeleteRFIDInfoContentReq.CardId> ids = new ArrayList<>();
    for (String rfid : (List<String>) rfids) {
      DeleteRFIDInfoContentReq.CardId id = new DeleteRFIDInfoContentReq.CardId();
      id.setCardid(rfid);
      ids.add(id);
    }
    req.setCardids(ids);
    return api.deleteRFIDsInfo(DeviceJsonRequestHelp.initRequest(device, "set.rfid.delete", req));
  }

  /**
   * One RingId per ringtone id, sent with set.custom.ringdel; the elements must be Strings.
   */
  private static ObservableSource deleteRingtoneInfoRequest(List ringtoneIds, QvDevice device, DeviceJsonApi api) {
    DeleteRingtoneContentReq req = new DeleteRingtoneContentReq();
    List<DeleteRingtoneContentReq.RingId> ids = new ArrayList<>();
    for (String ringtoneId : (List<String>) ringtoneIds) {
      DeleteRingtoneContentReq.RingId id = new DeleteRingtoneContentReq.RingId();
      id.setRingtoneId(ringtoneId);
      ids.add(id);
    }
    req.setRingtoneIds(ids);
    return api.deleteRingtonesInfo(DeviceJsonRequestHelp.initRequest(device, "set.custom.ringdel", req));
  }

  /**
   * The id list is handed to DeleteSIPParamContentReq as it is, without wrapping each id in its
   * own object as the other delete builders do. The method name is set.sip.delete.
   */
  private static ObservableSource deleteSIPParamInfoRequest(QvDevice device, List ids, DeviceJsonApi api) {
    return api.deleteSIPParamInfo(DeviceJsonRequestHelp.initRequest(device, "set.sip.delete",
      new DeleteSIPParamContentReq(ids)));
  }

  /**
   * The equipment type and id are forwarded to DeviceJsonRequestHelp.deleteSmartSwitch, which
   * builds the whole request.
   */
  private static ObservableSource deleteSmartSwitchRequest(QvDevice device, int equipmentType, int id,
      DeviceJsonApi api) {
    return api.deleteSmartSwitch(DeviceJsonRequestHelp.deleteSmartSwitch(device, equipmentType, id));
  }

  private static ObservableSource deleteUnlockQrCodesRequest(QvDevice device, List unlockQrCodes,
      DeviceJsonApi api) {
    return api.deleteUnlockQrCodes(DeviceJsonRequestHelp.setDeleteUnlockQrCodesRequest(device, unlockQrCodes));
  }

  /**
   * Unlike the other delete builders, this one receives QvDeviceVoiceInfo.File objects rather than
   * id strings, and it sends each file's id through Integer.valueOf. The result list is presized
   * to the input length, and the method name is set.voice.message.clear.
   */
  private static ObservableSource deleteVoiceInfoRequest(List files, QvDevice device, DeviceJsonApi api) {
    DeleteVoiceInfoContent content = new DeleteVoiceInfoContent();
    List<DeleteVoiceInfoContent.FilelistBean> fileList = new ArrayList<>(files.size());
    for (QvDeviceVoiceInfo.File file : (List<QvDeviceVoiceInfo.File>) files) {
      fileList.add(new DeleteVoiceInfoContent.FilelistBean(Integer.valueOf(file.getId())));
    }
    content.setFilelist(fileList);
    return api.deleteVoiceInfo(DeviceJsonRequestHelp.initRequest(device, "set.voice.message.clear", content));
  }

  /**
   * Forms <protocol>://<ip>:<cgiPort>/tdkfile/audio/<session>/<fileId>. For session abc and file
   * id 7, the path ends in /tdkfile/audio/abc/7. The IP and port are read when the session reply
   * arrives, not when getAudioFileUrl is called.
   */
  private static String buildAudioFileUrl(QvDevice device, QvDeviceVoiceInfo.File file, String session)
      throws Exception {
    return SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/tdkfile/audio/"
      + session + "/" + file.getId();
  }

  /**
   * Serializes the request body with a new Gson instance, logs it at info level and emits it once.
   * The JSON is not sent here; uploadFaceUnlockFileRequest uses it as the text part it receives
   * under the name picId.
   */
  private static void emitFaceParam(String preId, String picNo, QvDeviceCreateUnlockFaceInfo data,
      ObservableEmitter emitter) throws Exception {
    QvBaseJsonRequest.BodyBean<CreateFaceUploadInfoContentReq> reqBodyBeanJsonRequest =
      DeviceJsonRequestHelp.getCreateFaceUploadInfoContent("set.facepic.create", preId, picNo, data);
    String json = new Gson().toJson(reqBodyBeanJsonRequest);
    LogUtil.i("getFaceParam:" + "\n" + json);
    emitter.onNext(json);
    emitter.onComplete();
  }

  /**
   * Same pattern as buildAudioFileUrl but under /tdkfile/video/, with an extra segment from
   * CgiUtils.toCgiOccurType for the record type. The result is
   * <protocol>://<ip>:<port>/tdkfile/video/<session>/<occurType>/<fileName>.
   */
  private static String buildRecordFileUrl(QvDevice device, QvMediaFile mediaFile, String session)
      throws Exception {
    return SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/tdkfile/video/"
      + session + "/" + CgiUtils.toCgiOccurType(mediaFile.getRecordType()) + "/" + mediaFile.getFileName();
  }

  /**
   * Packs the ring type, tag id and name into RingtoneUploadContentReq, in that order, under
   * set.custom.ring.
   */
  private static ObservableSource<QvBaseJsonRespond<RingtoneUploadContentResp>> getRingtoneUploadParamRequest(QvDevice device, Integer ringType, String tagId,
      String name, DeviceJsonApi api) throws Exception {
    return api.getUploadRingtoneId(DeviceJsonRequestHelp.initRequest(device, "set.custom.ring",
      new RingtoneUploadContentReq(ringType, tagId, name)));
  }

  /**
   * Checks the reply in a fixed order. A missing body gives -1. Error -2, -3 and -4 become
   * FAIL_NUMBER_MAX, FAIL_DUPLICATION and FAIL_DEVICE_BUSY, any other non-zero code passes through
   * unchanged, and a success without content again gives -1. Only then is the ring id emitted. A
   * reply with error -3, for example, ends uploadRingtoneFile with FAIL_DUPLICATION before the
   * file transfer starts.
   */
  private static void emitRingtoneUploadParam(QvBaseJsonRespond respond, ObservableEmitter emitter)
      throws Exception {
    if (respond.getBody() == null) {
      LogUtil.e("body is null!");
      EmitterUtils.onError(emitter, -1);
      return;
    }
    if (respond.getBody().getError() == -2) {
      EmitterUtils.onError(emitter, SDKStatus.FAIL_NUMBER_MAX);
      return;
    }
    if (respond.getBody().getError() == -3) {
      EmitterUtils.onError(emitter, SDKStatus.FAIL_DUPLICATION);
      return;
    }
    if (respond.getBody().getError() == -4) {
      EmitterUtils.onError(emitter, SDKStatus.FAIL_DEVICE_BUSY);
      return;
    }
    if (respond.getBody().getError() != 0) {
      EmitterUtils.onError(emitter, respond.getBody().getError());
      return;
    }
    if (respond.getBody().getContent() == null) {
      EmitterUtils.onError(emitter, -1);
      return;
    }
    // The raw QvBaseJsonRespond type forces a cast of the content to RingtoneUploadContentResp,
    // the content type named by getRingtoneUploadParamRequest's return type.
    emitter.onNext(((RingtoneUploadContentResp) respond.getBody().getContent()).getRingid());
    emitter.onComplete();
  }

    private static ObservableSource getRingtoneUploadParamSource(final QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter -> emitRingtoneUploadParam(respond, emitter));
    }

    /**
     * Update shares api.modifyBroadCastInfo with deletion; only the method name
     * set.scheduledbroadcast.update makes it an update.
     */
    private static ObservableSource modifyBroadCastInfoRequest(QvDevice device, AddDeviceBroadcastInfoContent content, DeviceJsonApi api) {
        return api.modifyBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "set.scheduledbroadcast.update", content));
    }

    private static ObservableSource modifyDeviceRoomLightNameRequest(QvDevice device, List roomLightNameList, DeviceJsonApi api) {
        return api.modifyDeviceRoomLightName(DeviceJsonRequestHelp.setModifyDeviceRoomLightNameRequest(device, roomLightNameList));
    }

    private static ObservableSource modifyDeviceRoomNameRequest(QvDevice device, List roomNameList, DeviceJsonApi api) {
        return api.modifyDeviceRoomName(DeviceJsonRequestHelp.setModifyDeviceRoomNameRequest(device, roomNameList));
    }

    /**
     * Rebuilds the complete face entry for set.facepic.info: picid, name, start and end time, and
     * the nested channel and lock lists. Channel numbers come from getChannelNumber and lock
     * numbers from getLockNumber. A face with an empty channel list is sent with an empty channel
     * array.
     */
    private static ObservableSource modifyFaceUnlockInfoRequest(QvDeviceFaceUnlockListInfo.Facepics facepics, QvDevice device, DeviceJsonApi api) {
        ModifyFaceUnlockInfoContentReq content = new ModifyFaceUnlockInfoContentReq();
        content.setPicid(facepics.getPicid());
        content.setName(facepics.getName());
        content.setStarttime(facepics.getStartTime());
        content.setEndtime(facepics.getEndTime());
        List<ModifyFaceUnlockInfoContentReq.Channels> channelsList = new ArrayList<>();
        for (QvDeviceFaceUnlockListInfo.Facepics.Channels channels : facepics.getChannels()) {
            ModifyFaceUnlockInfoContentReq.Channels req = new ModifyFaceUnlockInfoContentReq.Channels();
            req.setNumber(channels.getChannelNumber());
            req.setName(channels.getName());
            List<ModifyFaceUnlockInfoContentReq.Channels.Locks> locksList = new ArrayList<>();
            for (QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks locks : channels.getLocks()) {
                ModifyFaceUnlockInfoContentReq.Channels.Locks locksReq = new ModifyFaceUnlockInfoContentReq.Channels.Locks();
                locksReq.setNumber(locks.getLockNumber());
                locksReq.setName(locks.getName());
                locksList.add(locksReq);
            }
            req.setLocks(locksList);
            channelsList.add(req);
        }
        content.setChannels(channelsList);
        return api.modifyFaceUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "set.facepic.info", content));
    }

    /**
     * Reuses CreateRFIDContentReq, but unlike createRFID it also sets cardid. It sends
     * set.rfid.update, and its channels carry only name and number, with no locks.
     */
    private static ObservableSource modifyRFIDInfoRequest(QvDeviceRFIDListInfo.RFID rfid, QvDevice device, DeviceJsonApi api) {
        CreateRFIDContentReq content = new CreateRFIDContentReq();
        content.setName(rfid.getName());
        content.setStarttime(rfid.getStartTime());
        content.setEndtime(rfid.getEndTime());
        content.setCardid(rfid.getCardid());
        List<CreateRFIDContentReq.Channels> channels1 = new ArrayList<>();
        for (QvDeviceRFIDListInfo.RFID.Channels channels : rfid.getChannels()) {
            CreateRFIDContentReq.Channels channels2 = new CreateRFIDContentReq.Channels();
            channels2.setName(channels.getName());
            channels2.setNumber(channels.getChannelNumber());
            channels1.add(channels2);
        }
        content.setChannels(channels1);
        return api.modifyRFIDInfo(DeviceJsonRequestHelp.initRequest(device, "set.rfid.update", content));
    }

    /**
     * The first argument becomes the file id and the second the name of ModifyRingtoneContentReq,
     * which is sent under set.custom.ringset.
     */
    private static ObservableSource modifyRingtoneInfoRequest(String fileId, String name, QvDevice device, DeviceJsonApi api) {
        ModifyRingtoneContentReq content = new ModifyRingtoneContentReq(fileId, name);
        return api.modifyRingtoneInfo(DeviceJsonRequestHelp.initRequest(device, "set.custom.ringset", content));
    }

    /**
     * Mirror of createSIPParamInfoRequest with the entry's id filled in and the method
     * set.sip.modify. The whole server block, the SIP list and the optional DTMF block are sent
     * again, not only the changed fields.
     */
    private static ObservableSource modifySIPParamInfoRequest(QvDeviceCreateSIPParamInfo sipInfo, QvDevice device, DeviceJsonApi api) {
        CreateSIPParamContentReq.Server server = new CreateSIPParamContentReq.Server(
                sipInfo.getServer().getRemark(),
                sipInfo.getServer().getIp(),
                sipInfo.getServer().getPort(),
                sipInfo.getServer().getProtocol(),
                sipInfo.getServer().getAccount(),
                sipInfo.getServer().getPassword()
        );
        List<CreateSIPParamContentReq.Sip> sipList = new ArrayList<>();
        for (QvDeviceSIPParamListInfo.Server.Sip sip : sipInfo.getSips()) {
            CreateSIPParamContentReq.Sip sipItem = new CreateSIPParamContentReq.Sip(
                    sip.getName(),
                    sip.getAccount(),
                    sip.getIp()
            );
            sipList.add(sipItem);
        }
        CreateSIPParamContentReq.Dtmf dtmf = sipInfo.getDtmf() != null ? new CreateSIPParamContentReq.Dtmf(
                sipInfo.getDtmf().getLock1(), sipInfo.getDtmf().getLock2()) : null;
        CreateSIPParamContentReq content = new CreateSIPParamContentReq(sipInfo.getId(), sipInfo.getMode(), server, sipList, dtmf);
        return api.modifyDeviceSIPParamInfo(DeviceJsonRequestHelp.initRequest(device, "set.sip.modify", content));
    }

    private static ObservableSource modifySmartSwitchNameRequest(QvDevice device, QvDeviceModifySmartSwitchName req, DeviceJsonApi api) {
        return api.modifySmartSwitchName(DeviceJsonRequestHelp.modifySmartSwitchName(device, req));
    }

    private static ObservableSource modifyUnlockQrCodeNameRequest(QvDevice device, QvDeviceModifyUnlockQrCodeName name, DeviceJsonApi api) {
        return api.modifyUnlockQrCodeName(DeviceJsonRequestHelp.setModifyUnlockQrCodeNameRequest(device, name));
    }

    /**
     * Sends each file's numeric id with its new name under set.voice.message.name. Files not in
     * the list do not appear in the request.
     */
    private static ObservableSource modifyVoiceInfoNameRequest(List<QvDeviceVoiceInfo.File> fileList, QvDevice device, DeviceJsonApi api) {
        ModifyVoiceInfoNameContent content = new ModifyVoiceInfoNameContent();
        List<ModifyVoiceInfoNameContent.FilelistBean> list = new ArrayList<>(fileList.size());
        for (QvDeviceVoiceInfo.File file : fileList) {
            list.add(new ModifyVoiceInfoNameContent.FilelistBean(Integer.valueOf(file.getId()), file.getName()));
        }
        content.setFilelist(list);
        return api.modifyVoiceInfoName(DeviceJsonRequestHelp.initRequest(device, "set.voice.message.name", content));
    }

    /**
     * The mode is wrapped in QvPtzResetInfo, an SDK entity used directly as request content under
     * set.ptz.reset.
     */
    private static ObservableSource ptzReSetRequest(QvDevice device, int ptzReSetMode, DeviceJsonApi api) {
        QvPtzResetInfo ptzResetInfo = new QvPtzResetInfo(ptzReSetMode);
        return api.ptzReSet(DeviceJsonRequestHelp.initRequest(device, "set.ptz.reset", ptzResetInfo));
    }

    /**
     * Maps a common reply onto the Integer stream. No body gives error -1, a non-zero error is
     * raised with that code, and success emits the error field itself, which is 0 at that point.
     */
    private static void emitSendDataResult(QvCommonJsonResp respond, ObservableEmitter emitter) throws Exception {
        if (respond.getBody() == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }

        int err = respond.getBody().getError();
        if (err != 0) {
            EmitterUtils.onError(emitter, err);
        } else {
            emitter.onNext(respond.getBody().getError());
            emitter.onComplete();
        }
    }

    private static ObservableSource sendDataSource(QvCommonJsonResp respond) throws Exception {
        // The cast to ObservableEmitter<Integer> fixes the lambda's type for Observable.create.
        // The method still returns a raw ObservableSource so it fits the flatMap in sendData.
        return Observable.create((ObservableEmitter<Integer> emitter) -> emitSendDataResult(respond, emitter));
    }

    /**
     * Same checks as the common form, but on success it emits whatever callback.onRespond returns
     * for the content. An exception thrown by onRespond, for example from a missing nested list,
     * is caught by Observable.create and reaches the subscriber as onError. RxJava 2 also rejects
     * null items, so a null returned by onRespond arrives as an error rather than a value.
     */
    private static void emitSendDataResult
            (QvBaseJsonRespond respond, SendCallback callback, ObservableEmitter emitter) throws Exception {
        QvBaseJsonRespond.BodyBean bodyBean = respond.getBody();
        if (bodyBean == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }

        int err = bodyBean.getError();
        if (err != 0) {
            EmitterUtils.onError(emitter, err);
        } else {
            emitter.onNext(callback.onRespond(bodyBean.getContent()));
            emitter.onComplete();
        }
    }

    private static ObservableSource sendDataSource
            (SendCallback callback, QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter ->
                emitSendDataResult(respond, callback, emitter));
    }

    /**
     * Stops after the null-body and error checks. On success the callback receives the emitter
     * together with the content and is responsible for ending the stream.
     */
    private static void emitSendDataResult(QvBaseJsonRespond respond, SendCallback2 callback, ObservableEmitter emitter) throws Exception {
        QvBaseJsonRespond.BodyBean bodyBean = respond.getBody();
        if (bodyBean == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }

        int err = bodyBean.getError();
        if (err != 0) {
            EmitterUtils.onError(emitter, err);
        } else {
            callback.onRespond(emitter, bodyBean.getContent());
        }
    }

    private static ObservableSource sendDataSource
            (SendCallback2 callback, QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter ->
                emitSendDataResult(respond, callback, emitter));
    }

    /**
     * There is no error-code check here: a body with any error value goes to onRespondBody, which
     * chooses between emitting a value and raising an error.
     */
    private static void emitSendDataResult(QvBaseJsonRespond respond, SendCallback3 callback, ObservableEmitter emitter) throws Exception {
        QvBaseJsonRespond.BodyBean bodyBean = respond.getBody();
        if (bodyBean == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }

        callback.onRespondBody(emitter, bodyBean);
    }

    private static ObservableSource sendDataSource
            (SendCallback3 callback, QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter ->
                emitSendDataResult(respond, callback, emitter));
    }

    /**
     * A null reply gives error -1. Otherwise the reply's error field is emitted and the stream
     * completes even when that code is non-zero, so a reply with error 5 reaches onNext(5), not
     * onError.
     */
    private static void emitSendDataJsonResult(QvCommonNoBodyJsonResp respond, ObservableEmitter emitter) throws Exception {
        if (respond == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }

        emitter.onNext(respond.error);
        emitter.onComplete();
    }

    private static ObservableSource sendDataJsonSource(QvCommonNoBodyJsonResp respond) throws Exception {
        return Observable.create((ObservableEmitter<Integer> emitter) -> emitSendDataJsonResult(respond, emitter));
    }

    /**
     * Only null is rejected. Every non-null reply is handed to onRespond, and whatever it returns,
     * including a value derived from a failed reply, is emitted.
     */
    private static void emitSendDataJsonResult
            (Object resp, SendCallbackJson callback, ObservableEmitter emitter) throws Exception {
        if (resp == null) {
            EmitterUtils.onError(emitter, -1);
        } else {
            emitter.onNext(callback.onRespond(resp));
            emitter.onComplete();
        }
    }

    private static ObservableSource sendDataJsonSource
            (SendCallbackJson callback, Object resp) throws Exception {
        return Observable.create(emitter ->
                emitSendDataJsonResult(resp, callback, emitter));
    }

    /**
     * The SDK alarm config is turned into request content by
     * QvDeviceTypeConverter.getSetAlarmConfigContent and sent under set.alarm.detailInfo.
     */
    private static ObservableSource setAlarmConfigRequest(QvDevice device, QvAlarmConfig alarmConfig, DeviceJsonApi api) {
        return api.setAlarmConfig(DeviceJsonRequestHelp.initRequest(
                device, "set.alarm.detailInfo", QvDeviceTypeConverter.getSetAlarmConfigContent(alarmConfig)));
    }

    /**
     * enable and channel go into QvAudioRecordEnableInfo, in that order, under
     * set.audioenable.state.
     */
    private static ObservableSource setAudioRecordingRequest(QvDevice device, int enable, int channel, DeviceJsonApi api) {
        return api.setAudioRecording(DeviceJsonRequestHelp.initRequest(
                device, "set.audioenable.state", new QvAudioRecordEnableInfo(enable, channel)));
    }

    private static ObservableSource setAutoRebootConfigRequest(QvDevice device, SetAutoRebootContent content, DeviceJsonApi api) {
        return api.setAutoRebootConfig(DeviceJsonRequestHelp.initRequest(device, "set.system.automaintenance", content));
    }

    /**
     * Only the mode is copied from the SDK state into a GetBabysitterState bean. The same bean
     * type is also what getBabysitterState reads back.
     */
    private static ObservableSource setBabysitterStateRequest(QvDevice device, QvBabysitterState content, DeviceJsonApi api) {
        return api.setBabysitterState(DeviceJsonRequestHelp.initRequest(device, "set.babysitter", new GetBabysitterState(content.getMode())));
    }

    private static ObservableSource setBroadCastPriorityRequest(QvDevice device, SetDeviceBroadCastPriorityRequest priorityRequest, DeviceJsonApi api) {
        return api.setBroadCastPriority(DeviceJsonRequestHelp.initRequest(device, "set.broadcast.priority", priorityRequest));
    }

    /**
     * The reply bean GetDTMFInfoContentResp doubles as request content here, carrying lock1 and
     * lock2 under set.dtmf.info; getDTMFInfo reads the same pair back.
     */
    private static ObservableSource setDTMFInfoRequest(QvDevice device, String lock1, String lock2, DeviceJsonApi api) {
        return api.setDTMFInfo(DeviceJsonRequestHelp.initRequest(
                device, "set.dtmf.info", new GetDTMFInfoContentResp(lock1, lock2)));
    }

    /**
     * Content is built by DeviceJsonRequestHelp.setDeviceAutoUnlockContent from the SDK settings
     * and sent under set.auto.unlock.
     */
    private static ObservableSource setDeviceAutoUnlockInfoRequest(QvDevice device, QvDeviceAutoUnlockSettingInfo info, DeviceJsonApi api) {
        return api.setDeviceAutoUnlockInfo(DeviceJsonRequestHelp.initRequest(
                device, "set.auto.unlock", DeviceJsonRequestHelp.setDeviceAutoUnlockContent(info)));
    }

    /**
     * Nests the call time inside a Time object next to the channel, and sends it under
     * set.call.time.
     */
    private static ObservableSource setDeviceCallTimeRequest(int channel, int callTime, QvDevice device, DeviceJsonApi api) {
        return api.setDeviceCallTime(DeviceJsonRequestHelp.initRequest(device,
                "set.call.time", new SetDeviceCallTimeContentReq(channel, new SetDeviceCallTimeContentReq.Time(callTime))));
    }

    private static ObservableSource setDeviceNetworkDot1xInfoRequest(QvDevice device, DeviceNetworkDot1xContent content, DeviceJsonApi api) {
        return api.setDeviceNetworkDot1xInfo(DeviceJsonRequestHelp.initRequest(device, "set.network.dot1x", content));
    }

    /**
     * Uses the short method name s.network.mqtt. Its caller goes through sendDataJson, so the
     * reply's error code is emitted as the value.
     */
    private static ObservableSource setDeviceNetworkMqttInfoRequest(QvDevice device, SetNetworkMqttContent content, DeviceJsonApi api) {
        return api.setDeviceNetworkMqttInfo(DeviceJsonRequestHelp.initRequest(device, "s.network.mqtt", content));
    }

    /**
     * Uses the short method name s.network.sip, with the same flat-reply handling as the MQTT
     * setter.
     */
    private static ObservableSource setDeviceNetworkSipInfoRequest(QvDevice device, SetNetworkSipContent content, DeviceJsonApi api) {
        return api.setDeviceNetworkSipInfo(DeviceJsonRequestHelp.initRequest(device, "s.network.sip", content));
    }

    private static ObservableSource setDeviceNightVisionRequest(QvDevice device, DeviceNightVisionContent content, DeviceJsonApi api) {
        return api.setDeviceNightVision(DeviceJsonRequestHelp.initRequest(device, "set.nightvision.config", content));
    }

    private static ObservableSource setDevicePrivacyModeRequest(QvDevice device, DevicePrivacyModeContent content, DeviceJsonApi api) {
        return api.setDevicePrivacyMode(DeviceJsonRequestHelp.initRequest(device, "set.device.privacymode", content));
    }

    private static ObservableSource setDeviceTipSoundRequest(QvDevice device, int onOff, DeviceJsonApi api) {
        return api.setDeviceTipSound(DeviceJsonRequestHelp.initRequest(device, "set.tip.sound", new SetDeviceTipSoundContentReq(onOff)));
    }

    /**
     * As with the babysitter setter, only the mode is copied, into the bean type that
     * getEnhancePtzRangeState reads back, under set.enhance.ptz.range.
     */
    private static ObservableSource setEnhancePtzRangeStateRequest(QvDevice device, QvEnhancePtzRangeState content, DeviceJsonApi api) {
        return api.setEnhancePtzRangeState(DeviceJsonRequestHelp.initRequest(device, "set.enhance.ptz.range", new GetEnhancePtzRangeState(content.getMode())));
    }

    /**
     * FpsEntity, the type getFpsEx parses from the reply, is reused as request content carrying
     * the mode under set.fps.mode.
     */
    private static ObservableSource setFpsExRequest(QvDevice device, int fpsMode, DeviceJsonApi api) {
        return api.setFps(DeviceJsonRequestHelp.initRequest(device, "set.fps.mode", new FpsEntity(fpsMode)));
    }

    private static ObservableSource setHdrConfigRequest(QvDevice device, SetHdrConfigStateContent content, DeviceJsonApi api) {
        return api.setHdrConfig(DeviceJsonRequestHelp.initRequest(device, "set.hdr.config", content));
    }

    private static ObservableSource setInfraredLightRequest(QvDevice device, int enable, DeviceJsonApi api) {
        return api.setInfraredLight(DeviceJsonRequestHelp.setInfraredLight(device, enable));
    }

    private static ObservableSource setIotDeviceCallConfigRequest(QvDevice device, SetIotCallConfigStateContent content, DeviceJsonApi api) {
        return api.setIotDeviceCallConfig(DeviceJsonRequestHelp.initRequest(device, "set.call.state", content));
    }

    private static ObservableSource setLightStatusRequest(QvDevice device, int key, DeviceJsonApi api) {
        return api.setLightStatus(DeviceJsonRequestHelp.setSetLightStatusRequest(device, key));
    }

    /**
     * Converts each SDK lock into a LockBean that carries id and name, plus a time object only
     * when the lock has one. Only the current time value is sent; the min and max that getLockInfo
     * reads are not sent back. The list is attached to the content before it is filled, and the
     * entries then added to it are still sent because the same list object is used.
     */
    private static ObservableSource setLockInfoRequest(List<QvDeviceLockInfo> infoList, QvDevice device, DeviceJsonApi api) {
        GetLockInfoContent content = new GetLockInfoContent();
        List<GetLockInfoContent.LockBean> list = new ArrayList<>(infoList.size());
        content.setLock(list);
        for (QvDeviceLockInfo info : infoList) {
            GetLockInfoContent.LockBean lock = new GetLockInfoContent.LockBean();
            lock.setName(info.getName());
            lock.setId(info.getId());
            if (info.getTime() != null) {
                GetLockInfoContent.LockBean.TimeBean time = new GetLockInfoContent.LockBean.TimeBean();
                lock.setTime(time);
                time.setValue(info.getTime().getCurrent());
            }
            list.add(lock);
        }
        return api.setLockInfo(DeviceJsonRequestHelp.initRequest(device, "set.lock.status", content));
    }

    private static ObservableSource setNameplateRequest(QvDevice device,
                                                            String nameplateContent,
                                                            DeviceJsonApi api) {
        // The nameplate text is wrapped in NameplateContent and sent under set.np.info.
        return api.setNameplate(
                DeviceJsonRequestHelp.initRequest(device,
                        "set.np.info",
                        new NameplateContent(nameplateContent)));
    }

    private static ObservableSource setNetWorkModeRequest(QvDevice device,
                                                              int mode,
                                                              DeviceJsonApi api) {
        // The mode is wrapped in the QvNetWorkMode entity and sent under set.network.mode.
        return api.setNetWorkMode(
                DeviceJsonRequestHelp.initRequest(device,
                        "set.network.mode",
                        new QvNetWorkMode(mode)));
    }

    private static ObservableSource setOnvifPwdRequest(QvDevice device, String onvif, DeviceJsonApi deviceJsonApi) {
        // GetOnvifPwdContentResp, the type getOnvifPwd reads, is reused as request content
        // carrying the new password under set.onvif.pwd.
        return deviceJsonApi.setOnvifPwd(DeviceJsonRequestHelp.initRequest(device,
                "set.onvif.pwd",
                new GetOnvifPwdContentResp(onvif)));
    }

    private static ObservableSource setPIRConfigRequest(QvDevice device, QvDevicePIRConfigInfo config,
                                                           DeviceJsonApi api) {
        return api.setPIRConfig(DeviceJsonRequestHelp.setPIRConfigRequest(device,config));
    }

    /**
     * Not static, because it calls the instance method jniAesEncrypt. Both the old and the new
     * password pass through jniAesEncrypt before they go into the set.private.pwd request, so
     * neither string is sent as it was given.
     */
    private ObservableSource setPrivatePasswordRequest(QvDevice device,
                                                          String oldPassword,
                                                          String newPassword,
                                                          DeviceJsonApi api) {
        SetPrivatePasswordContentReq contentReq = new SetPrivatePasswordContentReq(jniAesEncrypt(device, oldPassword), jniAesEncrypt(device, newPassword));
        return api.setPrivatePassword(DeviceJsonRequestHelp.initRequest(device, "set.private.pwd", contentReq));
    }

    private static ObservableSource setSIPParamEnableRequest(QvDevice device,
                                                                 String code,
                                                                 boolean isEnable,
                                                                 DeviceJsonApi api) {
        // The boolean becomes 1 or 0 and is sent next to the code under set.sip.use.
        return api.setSIPParamEnable(DeviceJsonRequestHelp.initRequest(device,
                "set.sip.use",
                new SetSIPParamEnableContentReq(code, isEnable ? 1 : 0)));
    }

    private static ObservableSource setSIPParamMasterRequest(QvDevice device,
                                                                 String code,
                                                                 boolean isEnable,
                                                                 DeviceJsonApi api) {
        // Same 1-or-0 encoding as the enable setter, under set.sip.usemaster.
        return api.setSIPParamMaster(DeviceJsonRequestHelp.initRequest(device,
                "set.sip.usemaster",
                new SetSIPParamMasterContentReq(code, isEnable ? 1 : 0)));
    }

    /**
     * Not static, because createSetSmartLightContent is an instance method; it maps each light's
     * numeric status through getLightStatus before set.floodlight.switch is sent.
     */
    private ObservableSource setSmartLightInfoRequest(List<QvSmartLightInfo> lights, QvDevice device, DeviceJsonApi api) {
        return api.setSmartLightInfo(DeviceJsonRequestHelp.initRequest(device,
                "set.floodlight.switch",
                createSetSmartLightContent(lights)));
    }

    private static ObservableSource setSmartRelayStatusRequest(QvDevice device, String code, int status, DeviceJsonApi api) {
        return api.setSmartRelayStatus(DeviceJsonRequestHelp.setSmartRelayRequest(device, code, status));
    }

    /**
     * The request carries a list of sub-devices, so a one-element list holding the code and the
     * new name is built. One call renames exactly one sub-device.
     */
    private static ObservableSource setSubDeviceNameRequest(String deviceCode, String name, QvDevice device, DeviceJsonApi api) {
        SetSubDeviceContent content = new SetSubDeviceContent();
        List<SetSubDeviceContent.SubDevListBean> subDevListBeanList = new ArrayList<>(1);
        SetSubDeviceContent.SubDevListBean subDevListBean = new SetSubDeviceContent.SubDevListBean();
        subDevListBean.setCode(deviceCode);
        subDevListBean.setName(name);
        subDevListBeanList.add(subDevListBean);
        content.setSubDevList(subDevListBeanList);

        return api.setSubDeviceName(DeviceJsonRequestHelp.initRequest(device,
                "set.subdevice.name", content));
    }

    private static ObservableSource setThirdPushConfigInfoRequest(QvDevice device, QvAlarmQueryThirdPushInfo info,
                                                                      DeviceJsonApi api) {
        // The SDK info object is sent unchanged as content under set.thirdpartypush.info;
        // getThirdPushConfigInfo returns the same type.
        return api.setThirdAlarmInputInfo(
                DeviceJsonRequestHelp.initRequest(device,
                        "set.thirdpartypush.info",
                        info));
    }

    /**
     * voiceMode 0 sends mode "auto" and 1 sends "manul", the strings that getVoiceInfo maps back
     * to 0 and 1. Any other value leaves mode unset in the payload. language_code is wrapped in a
     * VoiceBean and sent under set.voice.message.
     */
    private static ObservableSource setVoiceInfoRequest(int voiceMode, int language_code, QvDevice device, DeviceJsonApi api) {
        SetVoiceInfoContent payload = new SetVoiceInfoContent();
        switch (voiceMode) {
            case 0:
                payload.setMode("auto");
                break;
            case 1:
                payload.setMode("manul");
                break;
        }
        payload.setVoice(new SetVoiceInfoContent.VoiceBean(language_code));
        return api.setVoiceInfo(DeviceJsonRequestHelp.initRequest(device, "set.voice.message", payload));
    }

    /**
     * Each of talk, prompt and keypad is included only when present in the SDK object, and only
     * its level is sent. A volume object whose three parts are all null produces a
     * set.audio.outvolume content with none of them set.
     */
    private static ObservableSource setVolumeInfoRequest(QvDeviceVolumeInfo volume, QvDevice device, DeviceJsonApi api) {
        SetVolumeContent payload = new SetVolumeContent();
        if (null != volume.getTalk()) {
            SetVolumeContent.TalkBean talkBean = new SetVolumeContent.TalkBean();
            talkBean.setLevel(volume.getTalk().getLevel());
            payload.setTalk(talkBean);
        }
        if (null != volume.getPrompt()) {
            SetVolumeContent.PromptBean promptBean = new SetVolumeContent.PromptBean();
            promptBean.setLevel(volume.getPrompt().getLevel());
            payload.setPrompt(promptBean);
        }
        if (null != volume.getKeypad()) {
            SetVolumeContent.KeypadBean keypadBean = new SetVolumeContent.KeypadBean();
            keypadBean.setLevel(volume.getKeypad().getLevel());
            payload.setKeypad(keypadBean);
        }
        return api.setVolumeInfo(DeviceJsonRequestHelp.initRequest(device, "set.audio.outvolume", payload));
    }

    private static ObservableSource smartSwitchControlRequest(QvDevice device, QvDeviceSmartSwitchControl smartSwitchControl,
                                                                  DeviceJsonApi api) {
        return api.smartSwitchControl(DeviceJsonRequestHelp.smartSwitchControl(device, smartSwitchControl));
    }

    /**
     * Each entry's password is encrypted with jniAesEncrypt, reached through getInstance since
     * this method is static. It is then paired with the entry's name and pwdid under
     * update.temp.pwd, in list order.
     */
    private static ObservableSource updateDeviceTempPwdUnlockInfoRequest(List<QvDeviceUpdateTempPwdUnlockInfo> infos,
                                                                             QvDevice device,
                                                                             DeviceJsonApi api) {

        List<UpdateDeviceTempPwdUnlockContentReq.Pwd> list = new ArrayList<>();
        for (QvDeviceUpdateTempPwdUnlockInfo info : infos) {
            list.add(new UpdateDeviceTempPwdUnlockContentReq.Pwd(info.getName(),
                    HttpDeviceJsonManager.getInstance().jniAesEncrypt(device, info.getPwd()), info.getPwdid()));
        }
        UpdateDeviceTempPwdUnlockContentReq contentReq = new UpdateDeviceTempPwdUnlockContentReq(list);

        return api.updateTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "update.temp.pwd", contentReq));

    }

    /**
     * Same file-service setup and failure handling as addVoiceFileRequest. The picId argument,
     * which uploadFaceUnlockFile fills with the JSON from getFaceParam, is the text part; the
     * image is the file part, named fileName.
     */
    private static ObservableSource<QvBaseJsonRespond<UploadFaceFileContentResp>> uploadFaceUnlockFileRequest(QvDevice device,
                                                                    File file,
                                                                    String fileName,
                                                                    String picId) throws Exception {
        // 创建服务器
        DeviceFileTransApi api = null;
        try {
            api = RetrofitUtil.getFileTransRetrofit(
                    SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/")
                    .create(DeviceFileTransApi.class);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        if (api == null) {
            LogUtil.e("file api is null!");
            return Observable.error(new Throwable(String.valueOf(SDKStatus.FAIL_STATUS_ERROR)));
        }
        MultipartBody.Part body = OkHttpUtil.createFormData(fileName,
                fileName,
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return api.uploadFaceFile(
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        picId),
                body);

    }

    /**
     * A missing body gives -1. Error 0 emits the picid from the reply content, -2 maps to
     * FAIL_INSUFFICIENT_STORAGE_SPACE, -3 maps to FAIL_FACE_DETECTION_FAIL, and other codes pass
     * through. The error code is logged before this decision, so every reply with a body leaves a
     * log line.
     */
    private static void emitUploadFaceUnlockFileResult(QvBaseJsonRespond resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody() == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        LogUtil.i("upload error:" + resp.getBody().getError());
        if (resp.getBody().getError() == 0) {
            UploadFaceFileContentResp contentResp = ((UploadFaceFileContentResp) resp.getBody().getContent());
            emitter.onNext(contentResp.getPicid());
            emitter.onComplete();
        } else if (resp.getBody().getError() == -2) {
            EmitterUtils.onError(emitter, SDKStatus.FAIL_INSUFFICIENT_STORAGE_SPACE);
        } else if (resp.getBody().getError() == -3) {
            EmitterUtils.onError(emitter, SDKStatus.FAIL_FACE_DETECTION_FAIL);
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource uploadFaceUnlockFileSource(QvBaseJsonRespond resp) throws Exception {
        return Observable.create(emitter -> emitUploadFaceUnlockFileResult(resp, emitter));
    }

    /**
     * Uploads the ringtone with ringtoneName as the text part. The reply is then zipped with
     * Observable.just(ringtoneName), so that value survives into the next stage as the pair's
     * second element. Because just emits once, zip produces at most one pair.
     */
    private static ObservableSource uploadRingtoneFileRequest(QvDevice device,
                                                                  File file,
                                                                  String fileName,
                                                                  String ringtoneName) throws Exception {
        // 创建服务器
        DeviceFileTransApi api = null;
        try {
            api = RetrofitUtil.getFileTransRetrofit(
                    SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/")
                    .create(DeviceFileTransApi.class);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        if (api == null) {
            LogUtil.e("file api is null!");
            return Observable.error(new Throwable(String.valueOf(SDKStatus.FAIL_STATUS_ERROR)));
        }
        MultipartBody.Part body = OkHttpUtil.createFormData(fileName,
                fileName,
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return Observable.zip(
                api.uploadRingtoneFile(
                        RequestBody.create(MediaType.parse("multipart/form-data"), ringtoneName),
                        body), Observable.just(ringtoneName), Pair::new);
    }

    /**
     * The pair's first element is cast to QvCommonJsonResp and its second to String. On error 0
     * the string is emitted, which uploadRingtoneFile fills with the ring id. -2 becomes
     * FAIL_PARAMETER_FORMAT_ERROR, other codes pass through, and a missing body gives -1.
     */
    private static void emitUploadRingtoneFileResult(Pair resultPair, ObservableEmitter emitter) throws Exception {
        QvCommonJsonResp resp = (QvCommonJsonResp) resultPair.first;
        LogUtil.i("upload result :" + resp.toString());
        if (resp.getBody() == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int errorCode = resp.getBody().getError();
        if (errorCode == 0) {
            emitter.onNext((String) resultPair.second);
            emitter.onComplete();
        } else if (errorCode == -2) {
            EmitterUtils.onError(emitter, SDKStatus.FAIL_PARAMETER_FORMAT_ERROR);
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource uploadRingtoneFileSource(Pair resultPair) throws Exception {
        return Observable.create(emitter -> emitUploadRingtoneFileResult(resultPair, emitter));
    }

    // Requests an audio session from the device before a voice file upload
    private Observable<String> setAudioSession(QvDevice device) {
        // Uses SendCallback2, so a reply with error 0 can still fail. A fileid of "-1" becomes
        // FAIL_INSUFFICIENT_STORAGE_SPACE; otherwise the session string is emitted for
        // addVoiceFileRequest.
        return sendData(device, new SendCallback2<GetAudioSessionContent, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetAudioSessionContent>> onSend(DeviceJsonApi api) {
                return api.setAudioSession(DeviceJsonRequestHelp.getCommonRequest(device, "set.audio.session"));
            }

            @Override
            public void onRespond(ObservableEmitter<String> emitter, GetAudioSessionContent content) {
                if ("-1".equals(content.getFileid())) {
                    EmitterUtils.onError(emitter, SDKStatus.FAIL_INSUFFICIENT_STORAGE_SPACE);
                } else {
                    emitter.onNext(content.getSession());
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * The channel and schedule are wrapped in AddDeviceBroadcastInfoContent before sending.
     * Because the call goes through sendDataJson, the emitted Integer is the device's error code,
     * and a rejection arrives as a non-zero value rather than onError.
     */
    public Observable<Integer> addBroadCastInfo(QvDevice device, int channel, DeviceBroadCastInfoContentRequest broadcastInfo) {
        AddDeviceBroadcastInfoContent content = new AddDeviceBroadcastInfoContent();
        content.setChannel(channel);
        content.setScheduled_broadcast(broadcastInfo);
        return sendDataJson(device, api -> addBroadCastInfoRequest(device, content, api));
    }

    public Observable<Integer> addOrDeleteRoom(QvDevice device, boolean isDelete, String numAndName, int isLock) {
        return sendData(device, api -> addOrDeleteRoomRequest(device, isDelete, numAndName, isLock, api));
    }

    public Observable<Integer> addSmartSwitch(QvDevice device, int id) {
        return sendData(device, api -> addSmartSwitchRequest(device, id, api));
    }

    /**
     * Runs three stages in order. setAudioSession obtains a session or fails on insufficient
     * storage; addVoiceFileRequest uploads the file with that session as its text part;
     * addVoiceFileSource emits 0 when the transfer error is 0. A failure at any stage ends the
     * chain without running the later stages.
     */
    public Observable<Integer> addVoiceFile(QvDevice device, String fileName, File file) {
        return setAudioSession(device)
                .<QvTransCommonResp>flatMap(session -> addVoiceFileRequest(device, file, fileName, session))
                .flatMap(resp -> addVoiceFileSource(resp));
    }

    public Observable<Integer> bindChannelDevice(QvDevice device, String deviceUUId, String channelId) {
        return sendData(device, api -> bindChannelDeviceRequest(deviceUUId, channelId, device, api));
    }

    public Observable<Integer> callElevator(QvDevice device, int floor) {
        return sendData(device, api -> callElevatorRequest(device, floor, api));
    }

    public Observable<Integer> closeDefenseZoneAlarmTriggered(QvDevice device, String content) {
        return sendData(device, api -> closeDefenseZoneAlarmTriggeredRequest(device, content, api));
    }

    /**
     * Sends set.fp.create with the fingerprint name and each channel's name and number. The
     * emitted value is the fpid from the reply, not an error code.
     */
    public Observable<String> createFingerPrint(QvDevice device, QvDeviceFingerPrintListInfo.FingerPrint fingerPrint) {
        return sendData(device, new SendCallback<CreateFingerPrintResultContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateFingerPrintResultContentResp>> onSend(DeviceJsonApi api) {
                CreateFingerPrintContentReq contentReq = new CreateFingerPrintContentReq();
                contentReq.setName(fingerPrint.getName());
                List<CreateFingerPrintContentReq.Channels> channelsList = new ArrayList<>();
                for (QvDeviceFingerPrintListInfo.FingerPrint.Channels channels : fingerPrint.getChannels()) {
                    CreateFingerPrintContentReq.Channels reqChannels = new CreateFingerPrintContentReq.Channels();
                    reqChannels.setName(channels.getName());
                    reqChannels.setNumber(channels.getChannelNumber());
                    channelsList.add(reqChannels);
                }
                contentReq.setChannels(channelsList);
                return api.createFingerPrint(DeviceJsonRequestHelp.initRequest(device, "set.fp.create", contentReq));
            }

            @Override
            public String onRespond(CreateFingerPrintResultContentResp resp) {
                return resp.getFpid();
            }
        });
    }

    /**
     * Content is assembled by DeviceJsonRequestHelp.createProxCardUnlockContent, which also
     * receives the device. The cardid of the new entry is emitted.
     */
    public Observable<String> createProxCardUnlockInfo(QvDevice device, QvDeviceCreateProxCardUnlockInfo info) {
        return sendData(device, new SendCallback<CreateProxCardUnlockContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateProxCardUnlockContentResp>> onSend(DeviceJsonApi api) {
                return api.createProxCardUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "set.prox.card",
                        DeviceJsonRequestHelp.createProxCardUnlockContent(device, info)));
            }

            @Override
            public String onRespond(CreateProxCardUnlockContentResp resp) {
                return resp.getCardid();
            }
        });
    }

    /**
     * Like modifyRFIDInfoRequest but without a cardid, and sent with set.rfid.create. The cardid
     * assigned in the reply is emitted.
     */
    public Observable<String> createRFID(QvDevice device, QvDeviceRFIDListInfo.RFID rfid) {
        return sendData(device, new SendCallback<CreateRFIDResultContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateRFIDResultContentResp>> onSend(DeviceJsonApi api) {
                CreateRFIDContentReq contentReq = new CreateRFIDContentReq();
                contentReq.setName(rfid.getName());
                contentReq.setStarttime(rfid.getStartTime());
                contentReq.setEndtime(rfid.getEndTime());
                List<CreateRFIDContentReq.Channels> channelsList = new ArrayList<>();
                for (QvDeviceRFIDListInfo.RFID.Channels channels : rfid.getChannels()) {
                    CreateRFIDContentReq.Channels reqChannels = new CreateRFIDContentReq.Channels();
                    reqChannels.setName(channels.getName());
                    reqChannels.setNumber(channels.getChannelNumber());
                    channelsList.add(reqChannels);
                }
                contentReq.setChannels(channelsList);
                return api.createRFID(DeviceJsonRequestHelp.initRequest(device, "set.rfid.create", contentReq));
            }

            @Override
            public String onRespond(CreateRFIDResultContentResp resp) {
                return resp.getCardid();
            }
        });
    }

    public Observable<Integer> createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo sipParamInfo) {
        return sendData(device, api -> createSIPParamInfoRequest(sipParamInfo, device, api));
    }

    /**
     * Maps each SDK light to a LightBean with code, status string, brightness and duration,
     * keeping list order. Status 2 becomes "auto", 0 becomes "on", and 1 or any other number
     * becomes "off". The list is presized from lights.size().
     */
    public SetSmartLightContent createSetSmartLightContent(List<QvSmartLightInfo> lights) {
        SetSmartLightContent content = new SetSmartLightContent();
        List<SetSmartLightContent.LightBean> lightBeanList = new ArrayList<>(lights.size());
        for (QvSmartLightInfo info : lights) {
            lightBeanList.add(new SetSmartLightContent.LightBean(info.getCode(), getLightStatus(info.getStatus()),
                    info.getBrightness(), info.getDuration()));
        }
        content.setLight(lightBeanList);
        return content;
    }

    /**
     * Content comes from DeviceJsonRequestHelp.createTempPwdUnlockContent, which also receives the
     * device. The pwdid of the new entry is emitted.
     */
    public Observable<String> createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info) {
        return sendData(device, new SendCallback<CreateTempPwdUnlockContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateTempPwdUnlockContentResp>> onSend(DeviceJsonApi api) {
                return api.createTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "set.temp.pwd",
                        DeviceJsonRequestHelp.createTempPwdUnlockContent(device, info)));
            }

            @Override
            public String onRespond(CreateTempPwdUnlockContentResp resp) {
                return resp.getPwdid();
            }
        });
    }

    public Observable<QvDeviceCreateUnlockQrCodeInfoResp> createUnlockQrCodeInfo(final QvDevice device, final String apartment, final String house,
                                                                                 final QvDeviceCreateUnlockQrCodeInfo param) {
        return sendData(device, new SendCallback<CreateUnlockQrCodeInfoContent, QvDeviceCreateUnlockQrCodeInfoResp>() {
            @Override
            public QvDeviceCreateUnlockQrCodeInfoResp onRespond(CreateUnlockQrCodeInfoContent content) {
                // Copies newqrcode into qrCodeInfo and url into url. The request itself is built
                // entirely by setUnlockQrCodeInfoRequest from apartment, house and the parameter
                // object.
                QvDeviceCreateUnlockQrCodeInfoResp resp = new QvDeviceCreateUnlockQrCodeInfoResp();
                resp.setQrCodeInfo(content.getNewqrcode());
                resp.setUrl(content.getUrl());
                return resp;
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<CreateUnlockQrCodeInfoContent>> onSend(DeviceJsonApi api) {
                return api.SetUnlockQrCodeInfo(DeviceJsonRequestHelp.setUnlockQrCodeInfoRequest(device, apartment, house, param));
            }
        });
    }

    /**
     * Returns an immutable empty list when the reply has no lights; otherwise it returns a new
     * mutable list with one entry per light, in reply order. The light list itself must not be
     * null, since its size is read first.
     */
    public List<QvSmartLightInfo> dealWithGetSmartLightInfo(GetSmartLightInfoContent getSmartLightInfoContent) {
        if (getSmartLightInfoContent.getLight().size() < 1) {
            return Collections.emptyList();
        }
        List<QvSmartLightInfo> infoList = new ArrayList<>(getSmartLightInfoContent.getLight().size());
        for (GetSmartLightInfoContent.LightBean lightBean : getSmartLightInfoContent.getLight()) {
            // "on" -> 0, "auto" -> 2, anything else (including null) -> 1
            int status = 1;
            if (lightBean.getStatus() != null) {
                switch (lightBean.getStatus()) {
                    case "on":
                        status = 0;
                        break;
                    case "auto":
                        status = 2;
                        break;
                    default:
                        status = 1;
                        break;
                }
            }
            infoList.add(new QvSmartLightInfo(lightBean.getCode(), status, lightBean.getBrightness(), lightBean.getDuration()));
        }
        return infoList;
    }

    /**
     * Like addBroadCastInfo: the channel and schedule are wrapped in AddDeviceBroadcastInfoContent
     * and sent through sendDataJson, so the emitted Integer is the device's error code.
     */
    public Observable<Integer> deleteBroadCastInfo(QvDevice device, int channel, DeviceBroadCastInfoContentRequest contentRequest) {
        AddDeviceBroadcastInfoContent content = new AddDeviceBroadcastInfoContent();
        content.setChannel(channel);
        content.setScheduled_broadcast(contentRequest);
        return sendDataJson(device, api -> deleteBroadCastInfoRequest(device, content, api));
    }

    /**
     * Each of the delete wrappers from here through deleteVoiceInfo pairs a builder with sendData.
     * Its Observable therefore emits 0 on success and fails with the device's code, or with -1 for
     * a missing body.
     */
    public Observable<Integer> deleteDeviceProxCardUnlockInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> deleteDeviceProxCardUnlockInfoRequest(request, device, api));
    }

    public Observable<Integer> deleteDeviceTempPwdUnlockInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> deleteDeviceTempPwdUnlockInfoRequest(request, device, api));
    }

    public Observable<Integer> deleteFaceUnlockInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> deleteFaceUnlockInfoRequest(request, device, api));
    }

    public Observable<Integer> deleteFingerPrintsInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> deleteFingerPrintsInfoRequest(request, device, api));
    }

    public Observable<Integer> deleteRFIDsInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> deleteRFIDsInfoRequest(request, device, api));
    }

    public Observable<Integer> deleteRingtoneInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> deleteRingtoneInfoRequest(request, device, api));
    }

    public Observable<Integer> deleteSIPParamInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> deleteSIPParamInfoRequest(device, request, api));
    }

    public Observable<Integer> deleteSmartSwitch(QvDevice device, int chn, int num) {
        return sendData(device, api -> deleteSmartSwitchRequest(device, chn, num, api));
    }

    public Observable<Integer> deleteUnlockQrCodes(QvDevice device, List<String> barCodes) {
        return sendData(device, api -> deleteUnlockQrCodesRequest(device, barCodes, api));
    }

    public Observable<Integer> deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> fileList) {
        return sendData(device, api -> deleteVoiceInfoRequest(fileList, device, api));
    }

    /**
     * Sends channel, lock, password and the open flag under set.hold.unlock. The emitted value is
     * the lockstate reported in the reply, not an error code.
     */
    public Observable<Integer> deviceHoldOpenUnlock(final QvDevice device, final int channel, final int lock,
                                                    final String password, final int open) {
        return sendData(device, new SendCallback<SwitchDeviceHoldOpenContentResp, Integer>() {
            @Override
            public Integer onRespond(SwitchDeviceHoldOpenContentResp respond) {
                return respond.getLockstate();
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<SwitchDeviceHoldOpenContentResp>> onSend(DeviceJsonApi api) {
                return api.deviceHoldOpenUnlock(
                        DeviceJsonRequestHelp.initRequest(device,
                                "set.hold.unlock",
                                new SwitchDeviceHoldOpenContentReq(channel, lock, password, open)));
            }
        });
    }

    /**
     * Builds the request with getCommonRequestAlarm rather than getCommonRequest and returns the
     * reply unchanged. A null reply is the only case turned into error -1.
     */
    public Observable<GetAlarmDisarmChannelContent> getAlarmDisarmChannel(final QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<GetAlarmDisarmChannelContent, GetAlarmDisarmChannelContent>() {
            @Override
            public GetAlarmDisarmChannelContent onRespond(GetAlarmDisarmChannelContent content) {
                return content;
            }

            @Override
            public ObservableSource<GetAlarmDisarmChannelContent> onSend(DeviceJsonApi api) {
                return api.getAlarmChannel(DeviceJsonRequestHelp.getCommonRequestAlarm(device, "g.alm.disarm.number"));
            }
        });
    }

    /**
     * Same alarm-style request, with g.alm.disarm; the parsed reply is returned as it is.
     */
    public Observable<GetAlarmDisarmContent> getAlarmDisarmInfo(final QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<GetAlarmDisarmContent, GetAlarmDisarmContent>() {
            @Override
            public GetAlarmDisarmContent onRespond(GetAlarmDisarmContent content) {
                return content;
            }

            @Override
            public ObservableSource<GetAlarmDisarmContent> onSend(DeviceJsonApi api) {
                return api.getAlarmDisarmInfo(DeviceJsonRequestHelp.getCommonRequestAlarm(device, "g.alm.disarm"));
            }
        });
    }

    /**
     * A fresh session from get.audio.session is needed before the URL can be formed, so the URL is
     * only available asynchronously and the Observable fails if the session request fails.
     */
    public Observable<String> getAudioFileUrl(QvDevice device, QvDeviceVoiceInfo.File fileInfo) {
        return getAudioSession(device)
                .map(session -> buildAudioFileUrl(device, fileInfo, session));
    }

    /**
     * The reply object is itself the result, so its fields reach the caller exactly as parsed.
     */
    public Observable<AutoRebootConfig> getAutoRebootConfig(final QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<AutoRebootConfig, AutoRebootConfig>() {
            @Override
            public AutoRebootConfig onRespond(AutoRebootConfig config) {
                return config;
            }

            @Override
            public ObservableSource<AutoRebootConfig> onSend(DeviceJsonApi api) {
                return api.getAutoRebootConfig(DeviceJsonRequestHelp.getCommonRequest(device, "get.system.automaintenance"));
            }
        });
    }

    /**
     * Only the mode of the reply is carried into the SDK state object.
     */
    public Observable<QvBabysitterState> getBabysitterState(final QvDevice device) {
        return sendData(device, new SendCallback<GetBabysitterState, QvBabysitterState>() {
            @Override
            public QvBabysitterState onRespond(GetBabysitterState respond) {
                return new QvBabysitterState(respond.getMode());
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<GetBabysitterState>> onSend(DeviceJsonApi api) {
                return api.getBabysitterState(DeviceJsonRequestHelp.getCommonRequest(device, "get.babysitter"));
            }
        });
    }

    /**
     * Requests one schedule by id on a channel with get.scheduledbroadcast.single. The reply is
     * unwrapped to content.scheduled_broadcast, so a reply without content makes onRespond throw
     * and the Observable fail.
     */
    public Observable<DeviceBroadCastInfoContent> getBroadCastInfo(QvDevice device, int channel, int id) {
        return sendDataJson(device, new SendCallbackJson<DeviceBroadCastInfoContentResp, DeviceBroadCastInfoContent>() {
            @Override
            public DeviceBroadCastInfoContent onRespond(DeviceBroadCastInfoContentResp respond) {
                return respond.content.scheduled_broadcast;
            }

            @Override
            public ObservableSource<DeviceBroadCastInfoContentResp> onSend(DeviceJsonApi api) {
                getDeviceBroadcastInfoContent content= new getDeviceBroadcastInfoContent();
                getDeviceBroadcastInfoContent.ScheduledBroadcast contentRequest = new getDeviceBroadcastInfoContent.ScheduledBroadcast();
                contentRequest.setId(id);
                content.setChannel(channel);
                content.setScheduled_broadcast(contentRequest);
                return api.getBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "get.scheduledbroadcast.single",content));
            }
        });
    }

    /**
     * get.scheduledbroadcast.all takes no content; the reply's content field is returned as is.
     */
    public Observable<DeviceBroadCastListContent> getBroadCastListInfo(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<DeviceBroadCastListContentResp, DeviceBroadCastListContent>() {
            @Override
            public DeviceBroadCastListContent onRespond(DeviceBroadCastListContentResp respond) {
                return respond.content;
            }

            @Override
            public ObservableSource<DeviceBroadCastListContentResp> onSend(DeviceJsonApi api) {
                return api.getBroadCastListInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.scheduledbroadcast.all"));
            }
        });
    }

    /**
     * get.broadcast.priority takes no content; the reply's content field is returned as is.
     */
    public Observable<DeviceBroadCastPriorityContent> getBroadCastPriority(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<DeviceBroadCastPriorityContentResp, DeviceBroadCastPriorityContent>() {
            @Override
            public DeviceBroadCastPriorityContent onRespond(DeviceBroadCastPriorityContentResp respond) {
                return respond.content;
            }

            @Override
            public ObservableSource<DeviceBroadCastPriorityContentResp> onSend(DeviceJsonApi api) {
                return api.getBroadCastPriority(DeviceJsonRequestHelp.getCommonRequest(device, "get.broadcast.priority"));
            }
        });
    }

    /**
     * Synchronous counterpart of getCreateFingerPrintResult1. Call.execute blocks the calling
     * thread until the device answers, so on Android it must run off the main thread, and
     * IOException reaches the caller. Returns QvResult(-1) when no direct API is available or the
     * reply or body is missing, QvResult(code) for a non-zero error, and QvResult(0, status)
     * otherwise.
     */
    public QvResult<Integer> getCreateFingerPrintResult(QvDevice device, String reqData) throws IOException {
        DeviceJsonApi deviceApi = RetrofitUtil.getDirectDeviceJsonApi(device);
        if(deviceApi == null){
            return new QvResult<>(-1);
        }

        Call<QvBaseJsonRespond<GetCreateFingerPrintResultContentResp>> callObj = deviceApi.getCreateFingerPrintResult(
                DeviceJsonRequestHelp.initRequest(device, "get.fp.create", new GetCreateFingerPrintResultContentReq(reqData)));

        // Retrofit returns a null body for a non-2xx HTTP status, which lands in the -1 branch
        // below.
        QvBaseJsonRespond<GetCreateFingerPrintResultContentResp> json = callObj.execute().body();

        if(json == null || json.getBody() == null){
            return new QvResult<>(-1);
        }else if(json.getBody().getError() != 0){
            return new QvResult<>(json.getBody().getError());
        }
        return new QvResult<>(0, Integer.valueOf(json.getBody().getContent().getStatus()));
    }

    /**
     * Asynchronous form of the same get.fp.create query, emitting the status through the usual
     * sendData error handling.
     */
    public Observable<Integer> getCreateFingerPrintResult1(QvDevice device, String reqData) {
        return sendData(device, new SendCallback<GetCreateFingerPrintResultContentResp, Integer>() {
            @Override
            public Integer onRespond(GetCreateFingerPrintResultContentResp respond) {
                return respond.getStatus();
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<GetCreateFingerPrintResultContentResp>> onSend(DeviceJsonApi api) {
                return api.getCreateFingerPrintResult1(DeviceJsonRequestHelp.initRequest(device, "get.fp.create", new GetCreateFingerPrintResultContentReq(reqData)));
            }
        });
    }

    /**
     * Synchronous RFID counterpart with the same blocking behaviour and the same -1, error-code
     * and (0, status) results, using get.rfid.create.
     */
    public QvResult<Integer> getCreateRFIDResult(QvDevice device, String reqData) throws IOException {
        DeviceJsonApi deviceApi = RetrofitUtil.getDirectDeviceJsonApi(device);
        if(deviceApi == null){
            return new QvResult<>(-1);
        }

        Call<QvBaseJsonRespond<GetCreateRFIDResultContentResp>> callObj = deviceApi.getCreateRFIDResult(
                DeviceJsonRequestHelp.initRequest(device, "get.rfid.create", new GetCreateRFIDResultContentReq(reqData)));

        QvBaseJsonRespond<GetCreateRFIDResultContentResp> json = callObj.execute().body();

        if(json == null || json.getBody() == null){
            return new QvResult<>(-1);
        }else if(json.getBody().getError() != 0){
            return new QvResult<>(json.getBody().getError());
        }
        return new QvResult<>(0, Integer.valueOf(json.getBody().getContent().getStatus()));
    }

    /**
     * Asynchronous form of the get.rfid.create query; the status from the reply is emitted.
     */
    public Observable<Integer> getCreateRFIDResult1(QvDevice device, String reqData) {
        return sendData(device, new SendCallback<GetCreateRFIDResultContentResp, Integer>() {
            @Override
            public Integer onRespond(GetCreateRFIDResultContentResp respond) {
                return respond.getStatus();
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<GetCreateRFIDResultContentResp>> onSend(DeviceJsonApi api) {
                return api.getCreateRFIDResult1(DeviceJsonRequestHelp.initRequest(device, "get.rfid.create", new GetCreateRFIDResultContentReq(reqData)));
            }
        });
    }

    /**
     * Maps lock1 and lock2 into QvGetDTMFInfoContentInfo; setDTMFInfo sends the same pair back.
     */
    public Observable<QvGetDTMFInfoContentInfo> getDTMFInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetDTMFInfoContentResp, QvGetDTMFInfoContentInfo>() {
            @Override
            public QvGetDTMFInfoContentInfo onRespond(GetDTMFInfoContentResp respond) {
                return new QvGetDTMFInfoContentInfo(respond.getLock1(), respond.getLock2());
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<GetDTMFInfoContentResp>> onSend(DeviceJsonApi api) {
                return api.getDTMFInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.dtmf.info"));
            }
        });
    }


    /**
     * Rebuilds the channel, lock, schedule and time tree into SDK objects, keeping reply order.
     * Week names map "monday" to 0 through "sunday" to 6, and any other string to -1. Section
     * names "time1" to "time6" become 1 to 6, and other names leave the section untouched. enabled
     * counts as true when greater than 0. A null week or section string makes its switch throw
     * NullPointerException, which fails the Observable.
     */
    public Observable<QvDeviceAutoUnlockInfo> getDeviceAutoUnlockInfo(QvDevice device, Integer channel, Integer lock) {
        return sendData(device, new SendCallback<GetDeviceAutoUnlockContentResp, QvDeviceAutoUnlockInfo>() {
            @Override
            public QvDeviceAutoUnlockInfo onRespond(GetDeviceAutoUnlockContentResp respond) {
                QvDeviceAutoUnlockInfo info = new QvDeviceAutoUnlockInfo();
                for (GetDeviceAutoUnlockContentResp.Channels channel : respond.getChannels()) {
                    QvDeviceAutoUnlockInfo.Channels _channel = new QvDeviceAutoUnlockInfo.Channels();
                    _channel.setNumber(channel.getNumber());
                    for (GetDeviceAutoUnlockContentResp.Channels.Locks lock : channel.getLocks()) {
                        QvDeviceAutoUnlockInfo.Channels.Locks _lock = new QvDeviceAutoUnlockInfo.Channels.Locks();
                        _lock.setNumber(lock.getNumber());
                        for (GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean bean : lock.getSchedule()) {
                            QvDeviceAutoUnlockScheduleBean scheduleBean = new QvDeviceAutoUnlockScheduleBean();
                            switch (bean.getWeek()) {
                                case "sunday":
                                    scheduleBean.setWeek(6);
                                    break;
                                case "monday":
                                    scheduleBean.setWeek(0);
                                    break;
                                case "tuesday":
                                    scheduleBean.setWeek(1);
                                    break;
                                case "wednesday":
                                    scheduleBean.setWeek(2);
                                    break;
                                case "thursday":
                                    scheduleBean.setWeek(3);
                                    break;
                                case "friday":
                                    scheduleBean.setWeek(4);
                                    break;
                                case "saturday":
                                    scheduleBean.setWeek(5);
                                    break;
                                default:
                                    scheduleBean.setWeek(-1);
                                    break;
                            }
                            scheduleBean.setMode(bean.getMode());
                            List<QvDeviceAutoUnlockScheduleBean.TimeBean> times = new ArrayList<>();
                            for (GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean.TimeBean timeBean : bean.getTime()) {
                                QvDeviceAutoUnlockScheduleBean.TimeBean item = new QvDeviceAutoUnlockScheduleBean.TimeBean();
                                item.setEnabled(timeBean.getEnabled() > 0);
                                item.setStart(timeBean.getStart());
                                item.setEnd(timeBean.getEnd());
                                switch (timeBean.getSection()) {
                                    case "time1":
                                        item.setSection(1);
                                        break;
                                    case "time2":
                                        item.setSection(2);
                                        break;
                                    case "time3":
                                        item.setSection(3);
                                        break;
                                    case "time4":
                                        item.setSection(4);
                                        break;
                                    case "time5":
                                        item.setSection(5);
                                        break;
                                    case "time6":
                                        item.setSection(6);
                                        break;
                                }
                                times.add(item);
                            }
                            scheduleBean.setTime(times);
                            _lock.getSchedule().add(scheduleBean);
                        }
                        _channel.getLocks().add(_lock);
                    }
                    info.getChannels().add(_channel);
                }
                return info;
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceAutoUnlockContentResp>> onSend(DeviceJsonApi api) {
                // channel and lock may be null; they go into the request bean as given.
                return api.getDeviceAutoUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "get.auto.unlock", new GetDeviceAutoUnlockContentReq(channel, lock)));
            }
        });
    }

    /**
     * 获取客户端呼叫设备时间
     */
    public Observable<QvDeviceCallTimeInfo> getDeviceCallTimeInfo(QvDevice device, final Integer channel) {
        // Each call entry's time block carries max_level, min_level, level and step, which are
        // copied in that order into the SDK Time. channel may be null and is passed into the
        // request bean unchanged.
        return sendData(device, new SendCallback<GetDeviceCallTimeInfoContentResp, QvDeviceCallTimeInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceCallTimeInfoContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                GetDeviceCallTimeContentReq content = new GetDeviceCallTimeContentReq(channel);
                QvBaseJsonRequest<GetDeviceCallTimeContentReq> data = DeviceJsonRequestHelp.initRequest(device, "get.call.time", content);
                return deviceJsonApi.getDeviceCallTimeInfo(data);
            }

            @Override
            public QvDeviceCallTimeInfo onRespond(GetDeviceCallTimeInfoContentResp resp) {
                QvDeviceCallTimeInfo info = new QvDeviceCallTimeInfo();
                for (GetDeviceCallTimeInfoContentResp.Call call : resp.getCall()) {
                    QvDeviceCallTimeInfo.Call r = new QvDeviceCallTimeInfo.Call(
                            call.getChannel(),
                            call.getName(),
                            new QvDeviceCallTimeInfo.Call.Time(
                                    call.getTime().getMax_level(),
                                    call.getTime().getMin_level(),
                                    call.getTime().getLevel(),
                                    call.getTime().getStep()
                            )
                    );
                    info.getCall().add(r);
                }
                return info;
            }
        });
    }

    /**
     * 获取灯光模块信息
     */
    public Observable<QvDeviceLightInfo> getDeviceLightInfo(QvDevice device) {
        // Copies rooms and their lights, each light with number, name, status and brightness,
        // keeping reply order. The request comes ready-made from
        // DeviceJsonRequestHelp.getDeviceLightInfo.
        return sendData(device, new SendCallback<GetDeviceLightInfoContent, QvDeviceLightInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceLightInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                QvCommonJsonRequest data = DeviceJsonRequestHelp.getDeviceLightInfo(device);
                return deviceJsonApi.getDeviceLightInfo(data);
            }

            @Override
            public QvDeviceLightInfo onRespond(GetDeviceLightInfoContent resp) {
                QvDeviceLightInfo info = new QvDeviceLightInfo();
                for (GetDeviceLightInfoContent.RoomBean r : resp.getRoom()) {
                    QvDeviceLightInfo.Room room = new QvDeviceLightInfo.Room();
                    room.setNumber(r.getNumber());
                    room.setName(r.getName());
                    for (GetDeviceLightInfoContent.RoomBean.LightsBean l : r.getLights()) {
                        QvDeviceLightInfo.Light light = new QvDeviceLightInfo.Light();
                        light.setNumber(l.getNumber());
                        light.setName(l.getName());
                        light.setStatus(l.getStatus());
                        light.setBrightness(l.getBrightness());
                        room.getLightList().add(light);
                    }
                    info.getRoomList().add(room);
                }
                return info;
            }
        });
    }

    /**
     * 获取设备SIP服务器信息
     */
    public Observable<DeviceNetworkSipInfoResp.Network> getDeviceNetWorkSipInfo(QvDevice device) {
        // The reply is unwrapped, and only its network field is returned.
        return sendDataJson(device, new SendCallbackJson<DeviceNetworkSipInfoResp, DeviceNetworkSipInfoResp.Network>() {

            @Override
            public DeviceNetworkSipInfoResp.Network onRespond(DeviceNetworkSipInfoResp resp) {
                return resp.network;
            }

            @Override
            public ObservableSource<DeviceNetworkSipInfoResp> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceNetworkSipInfo(DeviceJsonRequestHelp.getCommonRequest(device, "g.network.sip"));
            }
        });
    }

    /**
     * 获取设备802.1x网络配置
     */
    public Observable<DeviceNetworkDot1xContent> getDeviceNetworkDot1xInfo(QvDevice device) {
        // The reply is unwrapped, and only its content field is returned.
        return sendDataJson(device, new SendCallbackJson<DeviceNetworkDot1xContentResp, DeviceNetworkDot1xContent>() {

            @Override
            public DeviceNetworkDot1xContent onRespond(DeviceNetworkDot1xContentResp resp) {
                return resp.content;
            }

            @Override
            public ObservableSource<DeviceNetworkDot1xContentResp> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceNetworkDot1xInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.network.dot1x"));
            }
        });
    }

    /**
     * 获取设备mqtt服务器信息
     */
    public Observable<DeviceNetworkMqttInfoResp.Network> getDeviceNetworkMqttInfo(QvDevice device) {
        // Only the network field of the reply is returned. setDeviceNetworkMqttInfo accepts this
        // same type and sends back its mqtt part.
        return sendDataJson(device, new SendCallbackJson<DeviceNetworkMqttInfoResp, DeviceNetworkMqttInfoResp.Network>() {

            @Override
            public DeviceNetworkMqttInfoResp.Network onRespond(DeviceNetworkMqttInfoResp resp) {
                return resp.network;
            }

            @Override
            public ObservableSource<DeviceNetworkMqttInfoResp> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceNetworkMqttInfo(DeviceJsonRequestHelp.getCommonRequest(device, "g.network.mqtt"));
            }
        });
    }

    /**
     * 获取设备夜视配置
     */
    public Observable<DeviceNightVisionContent> getDeviceNightVision(QvDevice device) {
        // The typed wrapper is parsed, and the content is taken from its body as found, without
        // consulting the body's error field.
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DeviceNightVisionContent>, DeviceNightVisionContent>() {

            @Override
            public DeviceNightVisionContent onRespond(QvBaseJsonRespond<DeviceNightVisionContent> resp) {
                return resp.getBody().getContent();
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<DeviceNightVisionContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceNightVision(DeviceJsonRequestHelp.getCommonRequest(device, "get.nightvision.config"));
            }
        });
    }

    /**
     * 获取设备私密模式
     */
    public Observable<DevicePrivacyModeContent> getDevicePrivacyMode(QvDevice device) {
        // Same unwrapping as the night-vision getter: the body's content is returned as found.
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DevicePrivacyModeContent>, DevicePrivacyModeContent>() {

            @Override
            public DevicePrivacyModeContent onRespond(QvBaseJsonRespond<DevicePrivacyModeContent> resp) {
                return resp.getBody().getContent();
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<DevicePrivacyModeContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDevicePrivacyMode(DeviceJsonRequestHelp.getCommonRequest(device, "get.device.privacymode"));
            }
        });
    }

    /**
     * 获取智能开关信息
     */
    public Observable<QvDeviceSmartSwitchInfo> getDeviceSmartSwitchInfo(QvDevice device) {
        // Copies addStatus to the top-level info, then rooms, switches and switch channels in
        // reply order. A non-zero online value becomes true, and a non-zero channel state becomes
        // true.
        return sendData(device, new SendCallback<GetSmartSwitchInfoContent, QvDeviceSmartSwitchInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetSmartSwitchInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                QvCommonJsonRequest data = DeviceJsonRequestHelp.getDeviceSmartSwitchInfo(device);
                return deviceJsonApi.getDeviceSmartSwitchInfo(data);
            }

            @Override
            public QvDeviceSmartSwitchInfo onRespond(GetSmartSwitchInfoContent resp) {
                QvDeviceSmartSwitchInfo info = new QvDeviceSmartSwitchInfo();
                info.setAddStatus(resp.getAddStatus());
                for (GetSmartSwitchInfoContent.RoomBean room : resp.getRoom()) {
                    QvDeviceSmartSwitchInfo.Room r = new QvDeviceSmartSwitchInfo.Room();
                    r.setNumber(room.getNumber());
                    r.setName(room.getName());
                    for (GetSmartSwitchInfoContent.RoomBean.SwitchsBean roomSwitch : room.getSwitchs()) {
                        QvDeviceSmartSwitchInfo.Switch s = new QvDeviceSmartSwitchInfo.Switch();
                        s.setNumber(roomSwitch.getNumber());
                        s.setName(roomSwitch.getName());
                        s.setOnline(roomSwitch.getOnline() != 0);
                        s.setSwitchChannelTotal(roomSwitch.getSwitchchntotal());
                        for (GetSmartSwitchInfoContent.RoomBean.SwitchsBean.SwitchchnBean channel : roomSwitch.getSwitchchn()) {
                            QvDeviceSmartSwitchInfo.SwitchChannel sc = new QvDeviceSmartSwitchInfo.SwitchChannel();
                            sc.setName(channel.getName());
                            sc.setNumber(channel.getNumber());
                            sc.setState(channel.getState() != 0);
                            s.getSwitchChannelList().add(sc);
                        }
                        r.getSwitchList().add(s);
                    }
                    info.getRoomList().add(r);
                }
                return info;
            }
        });
    }

    /**
     * 获取设备提示音信息
     */
    public Observable<QvGetDeviceTipSoundContentInfo> getDeviceTipSound(QvDevice device) {
        // state and support from the reply pass into QvGetDeviceTipSoundContentInfo unchanged.
        return sendData(device, new SendCallback<GetDeviceTipSoundContentResp, QvGetDeviceTipSoundContentInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceTipSoundContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceTipSound(DeviceJsonRequestHelp.getCommonRequest(device, "get.tip.sound"));
            }

            @Override
            public QvGetDeviceTipSoundContentInfo onRespond(GetDeviceTipSoundContentResp resp) {
                return new QvGetDeviceTipSoundContentInfo(resp.getState(), resp.getSupport());
            }
        });
    }

    /**
     * 获取设备扩展云台位置状态
     */
    public Observable<QvEnhancePtzRangeState> getEnhancePtzRangeState(QvDevice device) {
        return sendData(device, new SendCallback<GetEnhancePtzRangeState, QvEnhancePtzRangeState>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetEnhancePtzRangeState>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getEnhancePtzRangeState(DeviceJsonRequestHelp.getCommonRequest(device, "get.enhance.ptz.range"));
            }

            @Override
            public QvEnhancePtzRangeState onRespond(GetEnhancePtzRangeState json) {
                return new QvEnhancePtzRangeState(json.getMode());
            }
        });
    }

    /**
     * 获取人脸文件绝对地址
     */
    public Observable<String> getFaceFileUrl(final QvDevice device, final String fileUrl) {
        // Built immediately when the method is called, with no device round trip and no session,
        // unlike getAudioFileUrl. The result is <protocol>://<ip>:<port>/tdkfile/file/<fileUrl>.
        return Observable.just(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/tdkfile/file/" + fileUrl);
    }

    /**
     * 获取已添加的人脸列表
     */
    public Observable<QvDeviceFaceUnlockListInfo> getFaceUnlockInfo(QvDevice device, String apartment, String house) {
        // A reply without facepics yields an empty result instead of an error. Each face's
        // channels and locks are copied into new lists created here.
        return sendData(device, new SendCallback<GetFaceUnlockListContentResp, QvDeviceFaceUnlockListInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetFaceUnlockListContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                GetFaceUnlockInfoContentReq content = new GetFaceUnlockInfoContentReq(apartment, house);
                QvBaseJsonRequest<GetFaceUnlockInfoContentReq> data = DeviceJsonRequestHelp.initRequest(device, "get.facepic.info", content);
                return deviceJsonApi.getFaceUnlockInfo(data);
            }

            @Override
            public QvDeviceFaceUnlockListInfo onRespond(GetFaceUnlockListContentResp resp) {
                QvDeviceFaceUnlockListInfo info = new QvDeviceFaceUnlockListInfo();
                if (resp.getFacepics() == null) {
                    return info;
                }

                for (Facepic facepic : resp.getFacepics()) {
                    QvDeviceFaceUnlockListInfo.Facepics f = new QvDeviceFaceUnlockListInfo.Facepics();
                    f.setName(facepic.getName());
                    f.setStartTime(facepic.getStarttime());
                    f.setEndTime(facepic.getEndtime());
                    f.setPicid(facepic.getPicid());
                    f.setChannels(new ArrayList<>());
                    for (Channel channel : facepic.getChannels()) {
                        QvDeviceFaceUnlockListInfo.Facepics.Channels channels = new QvDeviceFaceUnlockListInfo.Facepics.Channels();
                        channels.setChannelNumber(channel.getNumber());
                        channels.setName(channel.getName());
                        channels.setLocks(new ArrayList<>());
                        for (Lock lock : channel.getLocks()) {
                            QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks locks = new QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks();
                            locks.setLockNumber(lock.getNumber());
                            locks.setName(lock.getName());
                            channels.getLocks().add(locks);
                        }
                        f.getChannels().add(channels);
                    }
                    info.getFacepics().add(f);
                }

                return info;
            }
        });
    }

    /**
     * 获取已添加的指纹列表
     */
    public Observable<QvDeviceFingerPrintListInfo> getFingerPrintList(QvDevice device, final Integer channel) {
        return sendData(device, new SendCallback<GetDeviceFingerPrintListContentResp, QvDeviceFingerPrintListInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceFingerPrintListContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                // A null channel sends get.fp.info with null content instead of a
                // GetFingerPrintListContentReq.
                GetFingerPrintListContentReq content = channel == null ? null : new GetFingerPrintListContentReq(channel);
                QvBaseJsonRequest<GetFingerPrintListContentReq> data = DeviceJsonRequestHelp.initRequest(device, "get.fp.info", content);
                return deviceJsonApi.getFingerPrintList(data);
            }

            @Override
            public QvDeviceFingerPrintListInfo onRespond(GetDeviceFingerPrintListContentResp resp) {
                // Capacity entries (number, remain, max) are copied when present. A reply without
                // fingers returns only those entries, without raising an error.
                QvDeviceFingerPrintListInfo info = new QvDeviceFingerPrintListInfo();
                if (resp.getInfo() != null) {
                    for (GetDeviceFingerPrintListContentResp.Info fp : resp.getInfo()) {
                        QvDeviceFingerPrintListInfo.Info fingerPrint = new QvDeviceFingerPrintListInfo.Info();
                        fingerPrint.setNumber(fp.getNumber());
                        fingerPrint.setRemain(fp.getRemain());
                        fingerPrint.setMax(fp.getMax());
                        info.getInfoList().add(fingerPrint);
                    }
                }
                if (resp.getFingers() == null) {
                    return info;
                }
                for (GetDeviceFingerPrintListContentResp.Finger f : resp.getFingers()) {
                    QvDeviceFingerPrintListInfo.FingerPrint fp = new QvDeviceFingerPrintListInfo.FingerPrint();
                    fp.setName(f.getName());
                    fp.setFPid(f.getFpid());
                    fp.setChannels(new ArrayList<>());
                    for (GetDeviceFingerPrintListContentResp.Finger.Channel fingerChannel : f.getChannels()) {
                        QvDeviceFingerPrintListInfo.FingerPrint.Channels c = new QvDeviceFingerPrintListInfo.FingerPrint.Channels();
                        c.setChannelNumber(fingerChannel.getNumber());
                        c.setName(fingerChannel.getName());
                        fp.getChannels().add(c);
                    }
                    info.getFingerPrints().add(fp);
                }
                return info;
            }
        });
    }

    /**
     * 获取FPS模式
     */
    public Observable<Integer> getFpsEx(QvDevice device) {
        return sendData(device, new SendCallback<FpsEntity, Integer>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<FpsEntity>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getFps(DeviceJsonRequestHelp.getCommonRequest(device, "get.fps.mode"));
            }

            @Override
            public Integer onRespond(FpsEntity json) {
                return json.getMode();
            }
        });
    }

    /**
     * 获取硬件信息
     */
    public Observable<QvDeviceHardwareInfo> getHardwareInfo(QvDevice device) {
        // voltameterTemp is divided by 10.00, so 253 becomes 25.3. chargeStatus is copied first
        // and then overwritten by the check below.
        return sendData(device, new SendCallback<GetDeviceHardwareContent, QvDeviceHardwareInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceHardwareContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getHardwareInfo(DeviceJsonRequestHelp.getHardware(device));
            }

            @Override
            public QvDeviceHardwareInfo onRespond(GetDeviceHardwareContent resp) {
                QvDeviceHardwareInfo info = new QvDeviceHardwareInfo();
                info.setBatQuality(resp.getBatQuantity());
                info.setVoltmeterTemp(resp.getVoltameterTemp() / 10.00);
                info.setChargeStatus(resp.getChargeStatus());
                // Known charge sources map to themselves, anything else to -1
                switch (resp.getChargeSource()) {
                    case 0:
                        info.setChargeSource(0);
                        break;
                    case 1:
                        info.setChargeSource(1);
                        break;
                    case 2:
                        info.setChargeSource(2);
                        break;
                    case 3:
                        info.setChargeSource(3);
                        break;
                    default:
                        info.setChargeSource(-1);
                        break;
                }
                // 1 stays 1, and any other raw value, such as 2, becomes 0.
                if (resp.getChargeStatus() != 1) {
                    info.setChargeStatus(0);
                } else {
                    info.setChargeStatus(1);
                }
                return info;
            }
        });
    }

    /**
     * 获取HDR配置
     */
    public Observable<HdrConfig> getHdrConfig(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<HdrConfig, HdrConfig>() {

            @Override
            public ObservableSource<HdrConfig> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getHdrConfig(DeviceJsonRequestHelp.getCommonRequest(device, "get.hdr.config"));
            }

            @Override
            public HdrConfig onRespond(HdrConfig t) {
                return t;
            }
        });
    }

    /**
     * 获取门锁信息
     */
    public Observable<List<QvDeviceLockInfo>> getLockInfo(QvDevice device) {
        // A reply without any lock entries gives an empty list. Each entry is added to the result
        // before its fields are filled; getIntegerValue and getDoubleValue are applied to the id
        // and to the min, max and current time values.
        return sendData(device, new SendCallback<GetLockInfoContent, List<QvDeviceLockInfo>>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetLockInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                QvCommonJsonRequest data = DeviceJsonRequestHelp.getCommonRequest(device, "get.lock.status");
                return deviceJsonApi.getLockInfo(data);
            }

            @Override
            public List<QvDeviceLockInfo> onRespond(GetLockInfoContent resp) {
                List<QvDeviceLockInfo> infoList = new ArrayList<>();
                if (resp.getLock() != null) {
                    for (GetLockInfoContent.LockBean lock : resp.getLock()) {
                        QvDeviceLockInfo info = new QvDeviceLockInfo();
                        infoList.add(info);
                        info.setId(getIntegerValue(lock.getId()));
                        info.setName(lock.getName());
                        if (lock.getTime() != null) {
                            QvDeviceLockInfo.Time time = new QvDeviceLockInfo.Time();
                            time.setMin(getDoubleValue(lock.getTime().getMin()));
                            time.setMax(getDoubleValue(lock.getTime().getMax()));
                            time.setCurrent(getDoubleValue(lock.getTime().getValue()));
                            info.setTime(time);
                        }
                    }
                }
                return infoList;
            }
        });
    }

    /**
     * normal is a comma-separated list of codes: 1 adds A-Z, 2 adds a-z, 3 adds 0-9, and other
     * codes are skipped; the special characters are then appended. For normal "1,3" and special
     * "_-", the hint range is "A-Z0-9_-". Empty or null fields become "" in the result.
     */
    public Observable<QvGetNameplateFilterInfo> getNameplateFilterInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetNameplateFilterContentResp, QvGetNameplateFilterInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetNameplateFilterContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getNameplateFilterInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.np.filter"));
            }

            @Override
            public QvGetNameplateFilterInfo onRespond(GetNameplateFilterContentResp infoResp) {
                StringBuilder hintRange = new StringBuilder();
                if (!TextUtils.isEmpty(infoResp.getNormal())) {
                    String[] normalStrings = infoResp.getNormal().split(",");
                    for (String normalString : normalStrings) {
                        if ("1".equals(normalString)) {
                            hintRange.append("A-Z");
                        } else if ("2".equals(normalString)) {
                            hintRange.append("a-z");
                        } else if ("3".equals(normalString)) {
                            hintRange.append("0-9");
                        }
                    }
                }
                if (!TextUtils.isEmpty(infoResp.getSpecial())) {
                    hintRange.append(infoResp.getSpecial());
                }
                return new QvGetNameplateFilterInfo(
                        TextUtils.isEmpty(infoResp.getNormal())? "": infoResp.getNormal(),
                        !TextUtils.isEmpty(infoResp.getSpecial())? infoResp.getSpecial(): "",
                        hintRange.toString()
                );
            }
        });
    }

    /**
     * 获取通道对应输出列表
     * @param channelNo   如果是xvr(dec)或者nvr，表示通道号；如果是ipc，channel为-1
     * @param device      设备信息
     * @param channelName 通道名称
     * @param deviceName  设备名称
     * @return NewAlarmOutInfo
     */
    public Observable<NewAlarmOutInfo> getNewAlarmOutConfig(QvDevice device, int channelNo, String channelName, String deviceName) {
        return sendDataJson(device, new SendCallbackJson<GetNewAlarmOutJsonResp, NewAlarmOutInfo>() {
            @Override
            public ObservableSource<GetNewAlarmOutJsonResp> onSend(DeviceJsonApi deviceJsonApi) {
                GetNewAlarmOutContentRequest contentReq = new GetNewAlarmOutContentRequest();
                // -1 leaves the request's channel field unassigned, and local is always set to
                // true.
                if (channelNo != -1) {
                    contentReq.channel = channelNo;
                }
                contentReq.local = true;
                return deviceJsonApi.getNewAlarmOutConfig(DeviceJsonRequestHelp.initRequest(device, "g.device.almout.param", contentReq));
            }

            @Override
            public NewAlarmOutInfo onRespond(GetNewAlarmOutJsonResp jsonResp) {
                // channelName and deviceName come from the caller, not from the reply. Each
                // local_alarmout entry becomes a LocalChannel, with delay_support copied into
                // delay.range. A single channel object, when present, becomes a one-element
                // channelList flagged isXVRControlIPC true.
                NewAlarmOutInfo info = new NewAlarmOutInfo();
                info.channelName = channelName;
                info.deviceName = deviceName;

                if (jsonResp.local_alarmout != null) {
                    info.localChannelList = new ArrayList<>();
                    for (int i = 0; i < jsonResp.local_alarmout.size(); i++) {
                        NewAlarmOutInfo.LocalChannel bean = new NewAlarmOutInfo.LocalChannel();
                        GetNewAlarmOutJsonResp.LocalAlarmoutBean jsonBean = jsonResp.local_alarmout.get(i);
                        bean.id = jsonBean.id;
                        bean.type = jsonBean.type;
                        bean.name = jsonBean.name;
                        bean.status = jsonBean.status;
                        bean.delay = new NewAlarmOutInfo.Delay();
                        bean.delay.range = jsonBean.delay.delay_support;
                        bean.delay.value = jsonBean.delay.value;
                        info.localChannelList.add(bean);
                    }
                }

                if (jsonResp.channel != null){
                    info.channelList = new ArrayList<>();
                    GetNewAlarmOutJsonResp.ChannelBean jsonBean = jsonResp.channel;
                    NewAlarmOutInfo.Channel channel = new NewAlarmOutInfo.Channel();
                    channel.id = jsonBean.id;
                    channel.index = jsonBean.index;
                    channel.port = jsonBean.port;
                    channel.isXVRControlIPC = true;

                    NewAlarmOutInfo.Alarmout alarmout = new NewAlarmOutInfo.Alarmout();
                    channel.alarmout = alarmout;
                    alarmout.name = jsonBean.alarmout.name;
                    alarmout.status = jsonBean.alarmout.status;
                    alarmout.delay = new NewAlarmOutInfo.Delay();
                    alarmout.delay.range = jsonBean.alarmout.delay.range;
                    alarmout.delay.value = jsonBean.alarmout.delay.value;

                    info.channelList.add(channel);
                }

                return info;
            }
        });
    }

    /**
     * The pwd field of the reply is emitted as is.
     */
    public Observable<String> getOnvifPwd(QvDevice device) {
        return sendData(device, new SendCallback<GetOnvifPwdContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetOnvifPwdContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getOnvifPwd(DeviceJsonRequestHelp.getCommonRequest(device, "get.onvif.pwd"));
            }
            @Override
            public String onRespond(GetOnvifPwdContentResp getOnvifPwdContentResp) {
                return getOnvifPwdContentResp.getPwd();
            }
        });
    }

    public Observable<QvDevicePIRConfigInfo> getPIRConfig(QvDevice device) {
        return sendData(device, new SendCallback<GetDevicePIRConfigContent, QvDevicePIRConfigInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDevicePIRConfigContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getPIRConfig(DeviceJsonRequestHelp.getPIRConfig(device));
            }

            @Override
            public QvDevicePIRConfigInfo onRespond(GetDevicePIRConfigContent jsonRespond) {
                // enabled and linkRecord are true only when they equal 1. For each schedule day
                // only the first time entry is read, and week names map monday to 0 through sunday
                // to 6, with any other string giving -1.
                QvDevicePIRConfigInfo info = new QvDevicePIRConfigInfo(
                        jsonRespond.getEnabled() == 1,
                        jsonRespond.getSensitivity(),
                        jsonRespond.getLinkRecord() == 1
                );
                if (jsonRespond.getSchedule() != null) {
                    List<QvDevicePIRConfigInfo.Schedule> scheduleList = new ArrayList<>();
                    for (GetDevicePIRConfigContent.ScheduleBean scheduleBean : jsonRespond.getSchedule()) {
                        GetDevicePIRConfigContent.ScheduleBean.TimeBean timeBean = scheduleBean.getTime().get(0);
                        QvDevicePIRConfigInfo.Schedule schedule = new QvDevicePIRConfigInfo.Schedule();
                        schedule.setEnable(timeBean.getEnabled() > 0);
                        schedule.setStart(timeBean.getStart());
                        schedule.setEnd(timeBean.getEnd());
                        switch (scheduleBean.getWeek()) {
                            case "monday":
                                schedule.setWeek(0);
                                break;
                            case "tuesday":
                                schedule.setWeek(1);
                                break;
                            case "wednesday":
                                schedule.setWeek(2);
                                break;
                            case "thursday":
                                schedule.setWeek(3);
                                break;
                            case "friday":
                                schedule.setWeek(4);
                                break;
                            case "saturday":
                                schedule.setWeek(5);
                                break;
                            case "sunday":
                                schedule.setWeek(6);
                                break;
                            default:
                                schedule.setWeek(-1);
                                break;
                        }
                        scheduleList.add(schedule);
                    }
                    info.setScheduleList(scheduleList);
                }
                return info;
            }
        });
    }

    /**
     * 获取私有密码信息
     */
    public Observable<QvPrivatePasswordInfo> getPrivatePassword(QvDevice device, String apartmentCode, String privatePwdName) {
        // pwd, min and max pass from the reply into QvPrivatePasswordInfo as received.
        return sendData(device, new SendCallback<GetPrivatePasswordContentResp, QvPrivatePasswordInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetPrivatePasswordContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getPrivatePassword(DeviceJsonRequestHelp.initRequest(device, "get.private.pwd", new GetPrivatePasswordContentReq(apartmentCode, privatePwdName)));
            }

            @Override
            public QvPrivatePasswordInfo onRespond(GetPrivatePasswordContentResp getPrivatePasswordContentResp) {
                return new QvPrivatePasswordInfo(getPrivatePasswordContentResp.getPwd(), getPrivatePasswordContentResp.getMin(), getPrivatePasswordContentResp.getMax());
            }
        });
    }

    /**
     * 获取接近式开卡器感应卡解锁信息
     */
    public Observable<QvDeviceProxCardUnlockInfo> getProxCardUnlockInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceProxCardUnlockContentResp, QvDeviceProxCardUnlockInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceProxCardUnlockContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getProxCardUnlockInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.prox.card"));
            }

            @Override
            public QvDeviceProxCardUnlockInfo onRespond(GetDeviceProxCardUnlockContentResp jsonResp) {
                // Each card number passes through jniAesDecrypt before it reaches the SDK object.
                // Channels and schedules are optional per card. Schedule week and section names
                // map as in getDeviceAutoUnlockInfo: monday 0 through sunday 6, and time1 to time6
                // as 1 to 6. remainperiod becomes the valid time.
                QvDeviceProxCardUnlockInfo info = new QvDeviceProxCardUnlockInfo();
                info.setMax(jsonResp.getMax());
                info.setMin(jsonResp.getMin());
                for (GetDeviceProxCardUnlockContentResp.CardBean cardBean : jsonResp.getCards()) {
                    QvDeviceProxCardUnlockInfo.ProxCard proxCard = new QvDeviceProxCardUnlockInfo.ProxCard();
                    proxCard.setName(cardBean.getName());
                    proxCard.setCardNum(jniAesDecrypt(device, cardBean.getCardnum()));
                    proxCard.setCardId(cardBean.getCardid());
                    if (cardBean.getChannels() != null) {
                        for (GetDeviceProxCardUnlockContentResp.CardBean.ChannelsBean channelsBean : cardBean.getChannels()) {
                            QvDeviceProxCardUnlockInfo.Channel channel = new QvDeviceProxCardUnlockInfo.Channel();
                            channel.setChannelNum(channelsBean.getNumber());
                            channel.setChannelName(channelsBean.getName());
                            for (GetDeviceProxCardUnlockContentResp.CardBean.ChannelsBean.LocksBean locksBean : channelsBean.getLocks()) {
                                QvDeviceProxCardUnlockInfo.Lock lock = new QvDeviceProxCardUnlockInfo.Lock();
                                lock.setLockNum(locksBean.getNumber());
                                lock.setLockDescribe(locksBean.getName());
                                lock.setNumbers(locksBean.getUsenum());
                                channel.getLockList().add(lock);
                            }
                            proxCard.getChannelList().add(channel);
                        }
                    }
                    if (cardBean.getSchedule() != null) {
                        List<QvDeviceQrCodeUnlockScheduleBean> scheduleBeanList = new ArrayList<>();
                        for (GetDeviceProxCardUnlockContentResp.CardBean.ScheduleBean scheduleBean : cardBean.getSchedule()) {
                            QvDeviceQrCodeUnlockScheduleBean scheduleBeanTmp = new QvDeviceQrCodeUnlockScheduleBean();
                            switch (scheduleBean.getWeek()) {
                                case "monday":
                                    scheduleBeanTmp.setWeek(0);
                                    break;
                                case "tuesday":
                                    scheduleBeanTmp.setWeek(1);
                                    break;
                                case "wednesday":
                                    scheduleBeanTmp.setWeek(2);
                                    break;
                                case "thursday":
                                    scheduleBeanTmp.setWeek(3);
                                    break;
                                case "friday":
                                    scheduleBeanTmp.setWeek(4);
                                    break;
                                case "saturday":
                                    scheduleBeanTmp.setWeek(5);
                                    break;
                                case "sunday":
                                    scheduleBeanTmp.setWeek(6);
                                    break;
                                default:
                                    scheduleBeanTmp.setWeek(-1);
                                    break;
                            }
                            List<QvDeviceQrCodeUnlockScheduleBean.TimeBean> timeBeanList = new ArrayList<>();
                            for (GetDeviceProxCardUnlockContentResp.CardBean.ScheduleBean.TimeBean timeBean : scheduleBean.getTime()) {
                                QvDeviceQrCodeUnlockScheduleBean.TimeBean timeBeanTmp = new QvDeviceQrCodeUnlockScheduleBean.TimeBean();
                                timeBeanTmp.setEnabled(timeBean.getEnabled() > 0);
                                timeBeanTmp.setStart(timeBean.getStart());
                                timeBeanTmp.setEnd(timeBean.getEnd());
                                switch (timeBean.getSection()) {
                                    case "time1":
                                        timeBeanTmp.setSection(1);
                                        break;
                                    case "time2":
                                        timeBeanTmp.setSection(2);
                                        break;
                                    case "time3":
                                        timeBeanTmp.setSection(3);
                                        break;
                                    case "time4":
                                        timeBeanTmp.setSection(4);
                                        break;
                                    case "time5":
                                        timeBeanTmp.setSection(5);
                                        break;
                                    case "time6":
                                        timeBeanTmp.setSection(6);
                                        break;
                                }
                                timeBeanList.add(timeBeanTmp);
                            }
                            scheduleBeanTmp.setTime(timeBeanList);
                            scheduleBeanList.add(scheduleBeanTmp);
                        }
                        proxCard.setSchedule(scheduleBeanList);
                    }
                    proxCard.setValidTime(cardBean.getRemainperiod());
                    proxCard.setStartTime(cardBean.getStarttime());
                    proxCard.setEndTime(cardBean.getEndtime());
                    proxCard.setTimes(cardBean.getTimes());
                    proxCard.setType(cardBean.getType());
                    info.getCardList().add(proxCard);
                }
                return info;
            }
        });
    }

    public Observable<QvDeviceRFIDListInfo> getRFIDList(QvDevice device, Integer keyboardId) {
        return sendData(device, new SendCallback<GetDeviceRFIDListContentResp, QvDeviceRFIDListInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceRFIDListContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                // A null keyboardId sends get.rfid.info with null content.
                return deviceJsonApi.getRFIDList(DeviceJsonRequestHelp.initRequest(device, "get.rfid.info",
                        keyboardId == null ? null : new GetRFIDListContentReq(keyboardId)));
            }

            @Override
            public QvDeviceRFIDListInfo onRespond(GetDeviceRFIDListContentResp jsonResp) {
                // Capacity entries and cards are copied; a reply without cards returns only the
                // capacity entries.
                QvDeviceRFIDListInfo info = new QvDeviceRFIDListInfo();
                if (jsonResp.getInfoList() != null) {
                    for (GetDeviceRFIDListContentResp.Info _info : jsonResp.getInfoList()) {
                        QvDeviceRFIDListInfo.Info infoTmp = new QvDeviceRFIDListInfo.Info();
                        infoTmp.setNumber(_info.getNumber());
                        infoTmp.setRemain(_info.getRemain());
                        infoTmp.setMax(_info.getMax());
                        info.getInfoList().add(infoTmp);
                    }
                }
                if (jsonResp.getCards() == null) return info;
                for (GetDeviceRFIDListContentResp.RFID rfidTmp : jsonResp.getCards()) {
                    QvDeviceRFIDListInfo.RFID rfid = new QvDeviceRFIDListInfo.RFID();
                    rfid.setName(rfidTmp.getName());
                    rfid.setStartTime(rfidTmp.getStartTime());
                    rfid.setEndTime(rfidTmp.getEndTime());
                    rfid.setCardid(rfidTmp.getCardid());
                    rfid.setChannels(new ArrayList<>());
                    for (GetDeviceRFIDListContentResp.RFID.Channels channelsTmp : rfidTmp.getChannels()) {
                        QvDeviceRFIDListInfo.RFID.Channels channels = new QvDeviceRFIDListInfo.RFID.Channels();
                        channels.setChannelNumber(channelsTmp.getChannelNumber());
                        channels.setName(channelsTmp.getName());
                        rfid.getChannels().add(channels);
                    }
                    info.getCards().add(rfid);
                }
                return info;
            }
        });
    }

    /**
     * Like getAudioFileUrl, this waits for a fresh session before buildRecordFileUrl can form the
     * video path.
     */
    public Observable<String> getRecordFileUrl(QvDevice device, QvMediaFile mediaFile) {
        return getAudioSession(device)
                .map(s -> buildRecordFileUrl(device, mediaFile, s));
    }

    /**
     * The code field of the reply is wrapped in QvResetInfo.
     */
    public Observable<QvResetInfo> getResetCode(QvDevice info) {
        return sendData(info, new SendCallback<GetResetCodeContent, QvResetInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetResetCodeContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getResetCode(DeviceJsonRequestHelp.getCommonRequest(info, "get.reset.code"));
            }

            @Override
            public QvResetInfo onRespond(GetResetCodeContent getResetResp) {
                return new QvResetInfo(getResetResp.getCode());
            }
        });
    }

    /**
     * 获取门铃铃声地址
     */
    public Observable<String> getRingtoneFileUrl(QvDevice device, String filePath) {
        // Built immediately like getFaceFileUrl, under the same /tdkfile/file/ path, with no
        // session.
        return Observable.just(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp()
                + ":" + device.getCgiPort() + "/tdkfile/file/" + filePath);
    }

    /**
     * Rebuilds each server with its config, SIP list and optional DTMF block. enable is true only
     * for 1. master stays null when the device omits it and is otherwise true only for 1, so
     * callers see three states. multiple and codecall are also flags where 1 means true.
     */
    public Observable<QvDeviceSIPParamListInfo> getSIPParamList(QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceSIPParamListContentResp, QvDeviceSIPParamListInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceSIPParamListContentResp>> onSend(DeviceJsonApi api) {
                return api.getDeviceSIPParamList(DeviceJsonRequestHelp.getCommonRequest(device, "get.sip.list"));
            }

            @Override
            public QvDeviceSIPParamListInfo onRespond(GetDeviceSIPParamListContentResp data) {
                List<QvDeviceSIPParamListInfo.Server> servers = new ArrayList<>();
                for (GetDeviceSIPParamListContentResp.Server mServer: data.getServers()) {
                    QvDeviceSIPParamListInfo.Server.ServerConfig config = null;
                    QvDeviceSIPParamListInfo.Server.Dtmf dtmf;
                    String remark = mServer.getServerConfig().getRemark();
                    String ip = mServer.getServerConfig().getIp();
                    Integer port = mServer.getServerConfig().getPort();
                    Integer protocol = mServer.getServerConfig().getProtocol();
                    String account = mServer.getServerConfig().getAccount();
                    String password = mServer.getServerConfig().getPassword();
                    config = new QvDeviceSIPParamListInfo.Server.ServerConfig(remark, ip, port, protocol, account, password);
                    List<QvDeviceSIPParamListInfo.Server.Sip> sips = new ArrayList<>();
                    for (GetDeviceSIPParamListContentResp.Server.Sip mSip: mServer.getSips()) {
                        String name = mSip.getName();
                        String sipAccount = mSip.getAccount();
                        String sipIp = mSip.getIp();
                        sips.add(new QvDeviceSIPParamListInfo.Server.Sip(name, sipAccount, sipIp));
                    }
                    if (mServer.getDtmf() != null) {
                        String lock1 = mServer.getDtmf().getLock1();
                        String lock2 = mServer.getDtmf().getLock2();
                        dtmf = new QvDeviceSIPParamListInfo.Server.Dtmf(lock1, lock2);
                    } else {
                        dtmf =  null;
                    }

                    String id = mServer.getId();
                    boolean enable = mServer.getEnable() == 1;
                    Boolean master = null;
                    if (mServer.getMaster() != null) master = mServer.getMaster() == 1;
                    int mode = mServer.getMode();
                    QvDeviceSIPParamListInfo.Server server = new QvDeviceSIPParamListInfo.Server(id, enable, master, mode, config, sips, dtmf);
                    servers.add(server);
                }

                boolean multiple = data.getMultiple() == 1;
                boolean codecall = data.getCodecall() == 1;
                return new QvDeviceSIPParamListInfo(multiple, codecall, servers);
            }
        });
    }

    /**
     * Delegates the mapping to dealWithGetSmartLightInfo, so an empty light list gives an
     * immutable empty list.
     */
    public Observable<List<QvSmartLightInfo>> getSmartLightInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetSmartLightInfoContent, List<QvSmartLightInfo>>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetSmartLightInfoContent>> onSend(DeviceJsonApi api) {
                return api.getSmartLightInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.floodlight.switch"));
            }

            @Override
            public List<QvSmartLightInfo> onRespond(GetSmartLightInfoContent response) {
                return dealWithGetSmartLightInfo(response);
            }
        });
    }

    public Observable<QvDeviceTempPwdUnlockInfo> getTempPwdUnlockInfo(QvDevice device, Integer channelNumber, Integer lockNumber) {
        return sendData(device, new SendCallback<GetDeviceTempPwdUnlockContentResp, QvDeviceTempPwdUnlockInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceTempPwdUnlockContentResp>> onSend(DeviceJsonApi api) {
                GetDeviceTempPwdContentReq request = null;
                // Content is null only when both numbers are null. If just one is given, the other
                // travels as null inside the request bean.
                if (!(channelNumber == null && lockNumber == null)) request = new GetDeviceTempPwdContentReq(channelNumber, lockNumber);
                return api.getTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "get.temp.pwd", request));
            }

            @Override
            public QvDeviceTempPwdUnlockInfo onRespond(GetDeviceTempPwdUnlockContentResp data) {
                // Passwords come back through jniAesDecrypt. hold_max and hold_min are copied only
                // when present; otherwise the SDK object keeps whatever it was created with.
                QvDeviceTempPwdUnlockInfo info = new QvDeviceTempPwdUnlockInfo();
                info.setMax(data.getMax());
                info.setMin(data.getMin());
                if (data.getHold_max() != null) info.setHold_max(data.getHold_max());
                if (data.getHold_min() != null) info.setHold_min(data.getHold_min());
                for (GetDeviceTempPwdUnlockContentResp.PwdsBean pwdsBean: data.getPwds()) {
                    QvDeviceTempPwdUnlockInfo.Bean bean = new QvDeviceTempPwdUnlockInfo.Bean();
                    bean.setName(pwdsBean.getName());
                    bean.setPwd(jniAesDecrypt(device,pwdsBean.getPwd()));
                    bean.setPwdId(pwdsBean.getPwdid());
                    bean.setHoldOpen(pwdsBean.getHoldOpen());

                    if (pwdsBean.getChannels() != null) {
                        for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean channelsBean : pwdsBean.getChannels()) {
                            QvDeviceTempPwdUnlockInfo.Channel channel = new QvDeviceTempPwdUnlockInfo.Channel();
                            channel.setChannelNum(channelsBean.getNumber());
                            channel.setChannelName(channelsBean.getName());

                            for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean.LocksBean locksBean : channelsBean.getLocks()) {
                                QvDeviceTempPwdUnlockInfo.Lock lock = new QvDeviceTempPwdUnlockInfo.Lock();
                                lock.setLockNum(locksBean.getNumber());
                                lock.setLockDescribe(locksBean.getName());
                                lock.setNumbers(locksBean.getUsenum());
                                channel.getLockList().add(lock);
                            }
                            bean.getChannelList().add(channel);
                        }
                    }

                    if (pwdsBean.getSchedule() != null) {
                        List<QvDeviceQrCodeUnlockScheduleBean> scheduleBeans = new ArrayList<>();
                        for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ScheduleBean scheduleBean:pwdsBean.getSchedule()) {
                            QvDeviceQrCodeUnlockScheduleBean beanSchedule = new QvDeviceQrCodeUnlockScheduleBean();
                            switch (scheduleBean.getWeek()) {
                                case "monday": beanSchedule.setWeek(0); break;
                                case "tuesday": beanSchedule.setWeek(1); break;
                                case "wednesday": beanSchedule.setWeek(2); break;
                                case "thursday": beanSchedule.setWeek(3); break;
                                case "friday": beanSchedule.setWeek(4); break;
                                case "saturday": beanSchedule.setWeek(5); break;
                                case "sunday": beanSchedule.setWeek(6); break;
                                default: beanSchedule.setWeek(-1); break;
                            }

                            List<QvDeviceQrCodeUnlockScheduleBean.TimeBean> times = new ArrayList<>();
                            for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ScheduleBean.TimeBean timeBean:scheduleBean.getTime()) {
                                QvDeviceQrCodeUnlockScheduleBean.TimeBean time = new QvDeviceQrCodeUnlockScheduleBean.TimeBean();
                                time.setEnabled(timeBean.getEnabled() > 0);
                                time.setStart(timeBean.getStart());
                                time.setEnd(timeBean.getEnd());
                                switch (timeBean.getSection()) {
                                    case "time1": time.setSection(1); break;
                                    case "time2": time.setSection(2); break;
                                    case "time3": time.setSection(3); break;
                                    case "time4": time.setSection(4); break;
                                    case "time5": time.setSection(5); break;
                                    case "time6": time.setSection(6); break;
                                }
                                times.add(time);
                            }
                            beanSchedule.setTime(times);
                            scheduleBeans.add(beanSchedule);
                        }
                        bean.setSchedule(scheduleBeans);
                    } else {
                        // Without a schedule, the remaining minutes are remainperiod when the
                        // device sends it. Otherwise they are computed as start plus times minutes
                        // minus now, divided down to whole minutes, plus 1. With start 10:00,
                        // times 30 and now 10:10:30, 19.5 minutes remain; integer division gives
                        // 19, and the result is 20.
                        if (pwdsBean.getRemainperiod() != null) {
                            bean.setValidTime(pwdsBean.getRemainperiod());
                        } else {
                            bean.setValidTime(((QvDateUtil.getStringToUtcDate(pwdsBean.getStarttime()) + (pwdsBean.getTimes()*60000L)) - System.currentTimeMillis())/60000L + 1L);
                        }
                    }
                    bean.setStartTime(pwdsBean.getStarttime());
                    bean.setEndTime(pwdsBean.getEndtime());
                    bean.setTimes(pwdsBean.getTimes());
                    info.getPwdList().add(bean);
                }
                return info;
            }
        });
    }

    /**
     * The parsed SDK object is the result as is; setThirdPushConfigInfo sends the same type back.
     */
    public Observable<QvAlarmQueryThirdPushInfo> getThirdPushConfigInfo(QvDevice device) {
        return sendData(device, new SendCallback<QvAlarmQueryThirdPushInfo, QvAlarmQueryThirdPushInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<QvAlarmQueryThirdPushInfo>> onSend(DeviceJsonApi api) {
                return api.getThirdAlarmInputInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.thirdpartypush.info"));
            }

            @Override
            public QvAlarmQueryThirdPushInfo onRespond(QvAlarmQueryThirdPushInfo info) {
                return info;
            }
        });
    }

    public Observable<QvDeviceUnlockQrCodeInfo> getUnlockQrCodeInfo(QvDevice device, String apartment, String unit) {
        return sendData(device, new SendCallback<GetDeviceUnlockQrCodeInfoContent, QvDeviceUnlockQrCodeInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceUnlockQrCodeInfoContent>> onSend(DeviceJsonApi api) {
                GetUnlockQrCodeInfoRequest request = null;
                // The content is sent only when both apartment and unit are non-empty; otherwise
                // get.qrcode.info goes out with null content.
                if (!TextUtils.isEmpty(apartment) && !TextUtils.isEmpty(unit)) request = new GetUnlockQrCodeInfoRequest(apartment, unit);
                return api.getUnlockQrCodeInfo(DeviceJsonRequestHelp.initRequest(device, "get.qrcode.info", request));
            }

            @Override
            public QvDeviceUnlockQrCodeInfo onRespond(GetDeviceUnlockQrCodeInfoContent data) {
                // Inside this handler the local named device is the result object, and it hides
                // the device parameter of the outer method.
                QvDeviceUnlockQrCodeInfo device = new QvDeviceUnlockQrCodeInfo();
                device.setUrl(data.getUrl());
                for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean qrcode:data.getQrcodes()) {
                    QvDeviceUnlockQrCodeInfo.QrCode bean = new QvDeviceUnlockQrCodeInfo.QrCode();
                    bean.setQrCodeName(qrcode.getName());
                    for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ChannelsBean channel:qrcode.getChannels()) {
                        QvDeviceUnlockQrCodeInfo.Channel channelBean = new QvDeviceUnlockQrCodeInfo.Channel();
                        channelBean.setChannelNum(channel.getNumber());
                        channelBean.setChannelName(channel.getName());
                        for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ChannelsBean.LocksBean lock:channel.getLocks()) {
                            QvDeviceUnlockQrCodeInfo.Lock lockBean = new QvDeviceUnlockQrCodeInfo.Lock();
                            lockBean.setLockNum(lock.getNumber());
                            lockBean.setLockDescribe(lock.getName());
                            lockBean.setNumbers(lock.getUsenum());
                            channelBean.getLockList().add(lockBean);
                        }
                        bean.getChannelList().add(channelBean);
                    }

                    if (qrcode.getSchedule() != null) {
                        List<QvDeviceQrCodeUnlockScheduleBean> scheduleBeans = new ArrayList<>();
                        for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ScheduleBean scheduleBean:qrcode.getSchedule()) {
                            QvDeviceQrCodeUnlockScheduleBean beanSchedule = new QvDeviceQrCodeUnlockScheduleBean();
                            switch (scheduleBean.getWeek()) {
                                case "monday": beanSchedule.setWeek(0); break;
                                case "tuesday": beanSchedule.setWeek(1); break;
                                case "wednesday": beanSchedule.setWeek(2); break;
                                case "thursday": beanSchedule.setWeek(3); break;
                                case "friday": beanSchedule.setWeek(4); break;
                                case "saturday": beanSchedule.setWeek(5); break;
                                case "sunday": beanSchedule.setWeek(6); break;
                                default: beanSchedule.setWeek(-1); break;
                            }

                            List<QvDeviceQrCodeUnlockScheduleBean.TimeBean> times = new ArrayList<>();
                            for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ScheduleBean.TimeBean timeBean:scheduleBean.getTime()) {
                                QvDeviceQrCodeUnlockScheduleBean.TimeBean time = new QvDeviceQrCodeUnlockScheduleBean.TimeBean();
                                time.setEnabled(timeBean.getEnabled() > 0);
                                time.setStart(timeBean.getStart());
                                time.setEnd(timeBean.getEnd());
                                switch (timeBean.getSection()) {
                                    case "time1": time.setSection(1); break;
                                    case "time2": time.setSection(2); break;
                                    case "time3": time.setSection(3); break;
                                    case "time4": time.setSection(4); break;
                                    case "time5": time.setSection(5); break;
                                    case "time6": time.setSection(6); break;
                                }
                                times.add(time);
                            }
                            beanSchedule.setTime(times);
                            scheduleBeans.add(beanSchedule);
                        }
                        bean.setSchedule(scheduleBeans);
                    } else {
                        // Same remaining-minutes rule as getTempPwdUnlockInfo: remainperiod when
                        // sent, otherwise start plus times minutes minus now, in whole minutes,
                        // plus 1.
                        if (qrcode.getRemainperiod() != null) {
                            bean.setValidTime(qrcode.getRemainperiod());
                        } else {
                            bean.setValidTime(((QvDateUtil.getStringToUtcDate(qrcode.getStarttime()) + (qrcode.getTimes()*60000L)) - System.currentTimeMillis())/60000L + 1L);
                        }
                    }
                    bean.setStartTime(qrcode.getStarttime());
                    bean.setEndTime(qrcode.getEndtime());
                    bean.setTimes(qrcode.getTimes());
                    bean.setQrCodeInfo(qrcode.getQrcodeinfo());
                    device.getQrCodeList().add(bean);
                }
                return device;
            }
        });
    }

    public Observable<QvUploadRingtoneListInfo> getUploadRingtoneList(QvDevice device) {
        return sendData(device, new SendCallback<UploadRingtoneListContentResp, QvUploadRingtoneListInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<UploadRingtoneListContentResp>> onSend(DeviceJsonApi api) {
                return api.getUploadRingtoneList(DeviceJsonRequestHelp.getCommonRequest(device, "get.custom.ring"));
            }

            @Override
            public QvUploadRingtoneListInfo onRespond(UploadRingtoneListContentResp mUploadRingtoneListContentResp) {
                // The info block (sample, channel, bit) is read before rings is checked, so it
                // must be present. A reply without rings gives an empty ring list.
                QvUploadRingtoneListInfo.Info mInfo = new QvUploadRingtoneListInfo.Info(mUploadRingtoneListContentResp.getInfo().getSample(), mUploadRingtoneListContentResp.getInfo().getChannel(), mUploadRingtoneListContentResp.getInfo().getBit());
                QvUploadRingtoneListInfo mUploadRingtoneListInfo = new QvUploadRingtoneListInfo(new ArrayList<>(), mInfo);
                if (mUploadRingtoneListContentResp.getRings() == null) return mUploadRingtoneListInfo;
                for (UploadRingtoneListContentResp.Ring mRing : mUploadRingtoneListContentResp.getRings()) {
                    QvUploadRingtoneListInfo.Ring ring = new QvUploadRingtoneListInfo.Ring(mRing.getOrder(), mRing.getName(), mRing.getRingid(), mRing.getFilename());
                    mUploadRingtoneListInfo.getRings().add(ring);
                }
                return mUploadRingtoneListInfo;
            }
        });

    }

    public Observable<QvDeviceVoiceInfo> getVoiceInfo(QvDevice device) {

        return sendData(device, new SendCallback<GetVoiceInfoContent, QvDeviceVoiceInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetVoiceInfoContent>> onSend(DeviceJsonApi api) {
                return api.getVoiceInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.voice.message"));
            }

            @Override
            public QvDeviceVoiceInfo onRespond(GetVoiceInfoContent getVoiceInfoContent) {
                // mode "auto" becomes 0 and "manul" becomes 1, the reverse of setVoiceInfoRequest;
                // other strings leave mode unset. The file list is created only when the reply has
                // one.
                QvDeviceVoiceInfo voiceInfo = new QvDeviceVoiceInfo();
                voiceInfo.setCurrentFileId(getIntegerValue(getVoiceInfoContent.getCurrenrVoiceFileid()));
                if (getVoiceInfoContent.getMode() != null) {
                    switch (getVoiceInfoContent.getMode()) {
                        case "auto": {
                            voiceInfo.setMode(0);
                        } break;
                        case "manul": {
                            voiceInfo.setMode(1);
                        } break;
                    }
                }
                if (getVoiceInfoContent.getFilelist() != null) {
                    List<QvDeviceVoiceInfo.File> fileList = new ArrayList<>();
                    voiceInfo.setFileList(fileList);
                    for (GetVoiceInfoContent.FilelistBean filelistBean:getVoiceInfoContent.getFilelist()) {
                        QvDeviceVoiceInfo.File file = new QvDeviceVoiceInfo.File();
                        file.setId(getIntegerValue(filelistBean.getFileid()));
                        file.setName(filelistBean.getName());
                        voiceInfo.getFileList().add(file);
                    }
                }
                return voiceInfo;
            }
        });
    }

	public Observable<QvDeviceVolumeInfo> getVolumeInfo(QvDevice device) {
		return sendData(device, new SendCallback<GetVolumeContent, QvDeviceVolumeInfo>() {
			@Override
			public ObservableSource<QvBaseJsonRespond<GetVolumeContent>> onSend(DeviceJsonApi api) {
				return api.getVolumeInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.audio.outvolume"));
			}

			@Override
			public QvDeviceVolumeInfo onRespond(GetVolumeContent content) {
				// Missing levels default to 0, and a missing section stays null.
				// setVolumeInfoRequest then sends back only the sections that exist.
				QvDeviceVolumeInfo info = new QvDeviceVolumeInfo();
				GetVolumeContent.TalkBean talkBean = content.getTalk();
				if (talkBean != null) {
					int maxLevel = talkBean.getMax_level() != null ? talkBean.getMax_level() : 0;
					int minLevel = talkBean.getMin_level() != null ? talkBean.getMin_level() : 0;
					int level = talkBean.getLevel() != null ? talkBean.getLevel() : 0;
					info.setTalk(new QvDeviceVolumeInfo.Info(maxLevel, minLevel, level));
				}
				GetVolumeContent.PromptBean promptBean = content.getPrompt();
				if (promptBean != null) {
					int maxLevel = promptBean.getMax_level() != null ? promptBean.getMax_level() : 0;
					int minLevel = promptBean.getMin_level() != null ? promptBean.getMin_level() : 0;
					int level = promptBean.getLevel() != null ? promptBean.getLevel() : 0;
					info.setPrompt(new QvDeviceVolumeInfo.Info(maxLevel, minLevel, level));
				}
				GetVolumeContent.KeypadBean keypadBean = content.getKeypad();
				if (keypadBean != null) {
					int maxLevel = keypadBean.getMax_level() != null ? keypadBean.getMax_level() : 0;
					int minLevel = keypadBean.getMin_level() != null ? keypadBean.getMin_level() : 0;
					int level = keypadBean.getLevel() != null ? keypadBean.getLevel() : 0;
					info.setKeypad(new QvDeviceVolumeInfo.Info(maxLevel, minLevel, level));
				}
				return info;
			}
		});
	}

	/**
	 * The wrappers from here on pass their arguments to the matching request builder through
	 * sendData, so each emits 0 or fails with the device's code unless it states otherwise.
	 */
	public Observable<Integer> modifyRFIDInfo(QvDevice device, QvDeviceRFIDListInfo.RFID info) {
		return sendData(device, api -> modifyRFIDInfoRequest(info, device, api));
	}

	public Observable<Integer> setDeviceTipSound(QvDevice device, int type) {
		return sendData(device, api -> setDeviceTipSoundRequest(device, type, api));
	}

	public Observable<Integer> setSIPParamEnable(QvDevice device, String caller, boolean enable) {
		return sendData(device, api -> setSIPParamEnableRequest(device, caller, enable, api));
	}

	public Observable<Integer> setSIPParamMaster(QvDevice device, String caller, boolean master) {
		return sendData(device, api -> setSIPParamMasterRequest(device, caller, master, api));
	}

	public Observable<Integer> modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info) {
		return sendData(device, api -> modifySIPParamInfoRequest(info, device, api));
	}

	public Observable<Integer> setLockInfo(QvDevice device, List<QvDeviceLockInfo> list) {
		return sendData(device, api -> setLockInfoRequest(list, device, api));
	}

	public Observable<Integer> setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo info) {
		return sendData(device, api -> setDeviceAutoUnlockInfoRequest(device, info, api));
	}

	public Observable<Integer> setDeviceCallTime(QvDevice device, int ring, int absent) {
		return sendData(device, api -> setDeviceCallTimeRequest(ring, absent, device, api));
	}

	public Observable<Integer> updateDeviceTempPwdUnlockInfo(QvDevice device,
	                                                         List<QvDeviceUpdateTempPwdUnlockInfo> list) {
		return sendData(device, api -> updateDeviceTempPwdUnlockInfoRequest(list, device, api));
	}

	public Observable<Integer> modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics faceInfo) {
		return sendData(device, api -> modifyFaceUnlockInfoRequest(faceInfo, device, api));
	}

	/**
	 * uid, userName and the face info produce the JSON parameter string. The file is then uploaded
	 * with that string as its text part, and the picid from the reply is emitted.
	 */
	public Observable<String> uploadFaceUnlockFile(QvDevice device, String uid, String userName, QvDeviceCreateUnlockFaceInfo unlockFaceInfo, String fileName, File file) {
		return getFaceParam(uid, userName, unlockFaceInfo)
		.flatMap(param -> uploadFaceUnlockFileRequest(device, file, fileName, param))
		.flatMap(respond -> uploadFaceUnlockFileSource(respond));
	}

	public Observable<Integer> setPIRConfig(QvDevice device, QvDevicePIRConfigInfo info){
		return sendData(device, api -> setPIRConfigRequest(device, info, api));
	}

	public Observable<Integer> setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState state) {
		return sendData(device, api -> setEnhancePtzRangeStateRequest(device, state, api));
	}

	public Observable<Integer> setBabysitterState(QvDevice device, QvBabysitterState state) {
		return sendData(device, api -> setBabysitterStateRequest(device, state, api));
	}

	/**
	 * Delegates to the native QvJniUntil.sslAes256Encrypt with the text, the device's umid and the
	 * flag true. It is used for temporary and private passwords before they are sent.
	 */
	public String jniAesEncrypt(QvDevice device, String strPass) {
		return QvJniUntil.sslAes256Encrypt(strPass,  device.getUmid(), true);
	}

	/**
	 * Passes the byte length of input, in the platform default charset, as the length argument, so
	 * input must not be null. It is used on card numbers and temporary passwords read from the
	 * device.
	 */
	public String jniAesDecrypt(QvDevice device, String input) {
		return QvJniUntil.sslAes256Decrypt(input, input.getBytes().length,device.getUmid(), true);
	}

	public Observable<Integer> setFpsEx(QvDevice device, int value) {
		return sendData(device, api -> setFpsExRequest(device, value, api));
	}

	public Observable<Integer> setVoiceInfo(QvDevice device, int lang, int male) {
		return sendData(device, api -> setVoiceInfoRequest(lang, male, device, api));
	}

	public Observable<Integer> modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> list) {
		return sendData(device, api -> modifyVoiceInfoNameRequest(list, device, api));
	}

	public Observable<Integer> setAlarmConfig(QvDevice device, QvAlarmConfig config){
		return sendData(device, api -> setAlarmConfigRequest(device, config, api));
	}

	public Observable<Integer> setVolumeInfo(QvDevice device, QvDeviceVolumeInfo info) {
		return sendData(device, api -> setVolumeInfoRequest(info, device, api));
	}

	public Observable<Integer> setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> list) {
		return sendData(device, api -> setSmartLightInfoRequest(list, device, api));
	}

	public Observable<Integer> setSubDeviceName(QvDevice device, String pid, String name) {
		return sendData(device, api -> setSubDeviceNameRequest(pid, name, device, api));
	}

	public Observable<Integer> ptzReSet(QvDevice device, int ptzMode){
		return sendData(device, api -> ptzReSetRequest(device, ptzMode, api));
	}

	public Observable<Integer> setNetWorkMode(QvDevice device, int netWorkMode){
		return sendData(device, api -> setNetWorkModeRequest(device, netWorkMode, api));
	}

	public Observable<Integer> setAudioRecording(QvDevice device, int apiTalkMode, int state) {
		return sendData(device, api -> setAudioRecordingRequest(device, apiTalkMode, state, api));
	}

	public Observable<Integer> smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl control) {
		return sendData(device, api -> smartSwitchControlRequest(device, control, api));
	}

	public Observable<Integer> modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName control) {
		return sendData(device, api -> modifySmartSwitchNameRequest(device, control, api));
	}

	public Observable<Integer> setInfraredLight(QvDevice device, int type) {
		return sendData(device, api -> setInfraredLightRequest(device, type, api));
	}

	public Observable<Integer> modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> control) {
		return sendData(device, api -> modifyDeviceRoomNameRequest(device, control, api));
	}

	public Observable<Integer> modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> control) {
		return sendData(device, api -> modifyDeviceRoomLightNameRequest(device, control, api));
	}

	public Observable<Integer> setLightStatus(QvDevice device, int status) {
		return sendData(device, api -> setLightStatusRequest(device, status, api));
	}

	public Observable<Integer> setSmartRelayStatus(QvDevice device, String macId, int status) {
		return sendData(device, api -> setSmartRelayStatusRequest(device, macId, status, api));
	}

	public Observable<Integer> setNameplate(QvDevice device, String tagName) {
		return sendData(device, api -> setNameplateRequest(device, tagName, api));
	}

	public Observable<Integer> modifyRingtoneInfo(QvDevice device, String name, String id) {
		return sendData(device, api -> modifyRingtoneInfoRequest(name, id, device, api));
	}

	public Observable<Integer> setDTMFInfo(QvDevice device, String calleeId, String code) {
		return sendData(device, api -> setDTMFInfoRequest(device, calleeId, code, api));
	}

	public Observable<Integer> modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName controls) {
		return sendData(device, api -> modifyUnlockQrCodeNameRequest(device, controls, api));
	}

	/**
	 * fileId, fileName and calleeId go to set.custom.ring as ring type, tag id and name. calleeId
	 * then becomes the multipart file name and the returned ring id the text part. That same ring
	 * id is what the Observable finally emits.
	 */
	public Observable<String> uploadRingtoneFile(QvDevice device, Integer fileId, String fileName, String calleeId, File file) {
		return getRingtoneUploadParam(device, fileId, fileName, calleeId)
		.flatMap(param -> uploadRingtoneFileRequest(device, file, calleeId, param))
		.flatMap(pair -> uploadRingtoneFileSource((Pair) pair));
	}

	public Observable<Integer> setOnvifPwd(QvDevice device, String password) {
		return sendData(device, api -> setOnvifPwdRequest(device, password, api));
	}

	public Observable<Integer> setThirdPushConfigInfo(QvDevice device, QvAlarmQueryThirdPushInfo info) {
		return sendData(device, api -> setThirdPushConfigInfoRequest(device, info, api));
	}

	/**
	 * Both strings pass through jniAesEncrypt in setPrivatePasswordRequest before they are sent.
	 */
	public Observable<Integer> setPrivatePassword(QvDevice device, String cipherPassword, String jakPasswordB64) {
		return sendData(device, api -> setPrivatePasswordRequest(device, cipherPassword, jakPasswordB64, api));
	}

	public Observable<Integer> setHdrConfig(QvDevice device, int state) {
		// The content is built when the method is called; only the request itself waits for
		// subscription.
		SetHdrConfigStateContent content = new SetHdrConfigStateContent();
		content.state = state;
		return sendData(device, api -> setHdrConfigRequest(device, content, api));
	}

	public Observable<Integer> setAutoRebootConfig(QvDevice device, int time, String days) {
		// days becomes rebootday and time becomes reboothour of the set.system.automaintenance
		// content.
		SetAutoRebootContent content = new SetAutoRebootContent();
		content.setRebootday(days);
		content.setReboothour(time);
		return sendData(device, api -> setAutoRebootConfigRequest(device, content, api));
	}

	public Observable<Integer> setIotDeviceCallConfig(QvDevice device, String value) {
		// The string value is stored as the state of the set.call.state content.
		SetIotCallConfigStateContent content = new SetIotCallConfigStateContent();
		content.state = value;
		return sendData(device, api -> setIotDeviceCallConfigRequest(device, content, api));
	}

	public Observable<Integer> setDevicePrivacyMode(QvDevice device, DevicePrivacyModeContent content) {
		return sendData(device, api -> setDevicePrivacyModeRequest(device, content, api));
	}


	public Observable<Integer> setDeviceNightVision(QvDevice device, DeviceNightVisionContent content) {
		return sendData(device, api -> setDeviceNightVisionRequest(device, content, api));
	}

	public Observable<Integer> setDeviceNetworkDot1xInfo(QvDevice device, DeviceNetworkDot1xContent content) {
		// Goes through sendDataJson, so the device's error code is emitted as the value.
		return sendDataJson(device, api -> setDeviceNetworkDot1xInfoRequest(device, content, api));
	}

	public Observable<Integer> setDeviceNetworkMqttInfo(QvDevice device, DeviceNetworkMqttInfoResp.Network content) {
		// Only the mqtt part of the network object returned by getDeviceNetworkMqttInfo is copied
		// into the set request. The call goes through sendDataJson, so the error code is the
		// emitted value.
		SetNetworkMqttContent mqttContent = new SetNetworkMqttContent();
		mqttContent.setMqtt(content.mqtt);
		return sendDataJson(device, api -> setDeviceNetworkMqttInfoRequest(device, mqttContent, api));
	}

	public Observable<Integer> setDeviceNetworkSipInfo(QvDevice device, SetNetworkSipContent content) {
		// Goes through sendDataJson, so the device's error code is emitted as the value.
		return sendDataJson(device, api -> setDeviceNetworkSipInfoRequest(device, content, api));
	}

	public Observable<QvResult<QvAlarmStatusInfo>> setAlarmStatus(QvDevice device, int state, String cipherPwd) {
		return sendData(device, new SendCallback3<GetAlarmStatusContent, QvAlarmStatusInfo>() {
			@Override
			public ObservableSource<QvBaseJsonRespond<GetAlarmStatusContent>> onSend(DeviceJsonApi api) {
				// Error 0 emits QvResult(0). A non-zero error with content emits a QvResult
				// carrying the code with the NC and NO values, as a normal value rather than
				// onError. A non-zero error without content is raised as an error carrying that
				// code.
				return api.setAlarmStatus(DeviceJsonRequestHelp.setSetAlarmStatusRequest(device, state, cipherPwd));
			}

			@Override
			public void onRespondBody(ObservableEmitter<QvResult<QvAlarmStatusInfo>> emitter, QvBaseJsonRespond.BodyBean<GetAlarmStatusContent> body) {
				if (body.getError() == 0) {
					emitter.onNext(new QvResult<>(0));
					emitter.onComplete();
				} else {
					if (body.getContent() == null) {
						EmitterUtils.onError(emitter, body.getError());
					} else {
						QvAlarmStatusInfo info = new QvAlarmStatusInfo();
						info.setNC(body.getContent().getNC());
						info.setNO(body.getContent().getNO());
						emitter.onNext(new QvResult<>(body.getError(), info));
					}
					emitter.onComplete();
				}
			}
		});
	}

	public Observable<Integer> setAlarmDisarmInfo(QvDevice device, SetAlarmDisarmRequest request) {
		// The request is built with initRequestAlarm, and the reply's error field is emitted as
		// the value, so a rejection does not reach onError.
		return sendDataJson(device, new SendCallbackJson<QvCommonNoBodyJsonResp, Integer>() {
			@Override
			public ObservableSource<QvCommonNoBodyJsonResp> onSend(DeviceJsonApi api) {
				return api.setAlarmDisarmInfo(DeviceJsonRequestHelp.initRequestAlarm(device, "s.alm.disarm", request));
			}

			@Override
			public Integer onRespond(QvCommonNoBodyJsonResp resp) {
				return resp.error;
			}
		});
	}

	/**
	 * Wraps the channel and schedule like addBroadCastInfo and sends set.scheduledbroadcast.update
	 * through sendDataJson; the emitted value is the device's error code.
	 */
	public Observable<Integer> modifyBroadCastInfo(QvDevice device, int channel, DeviceBroadCastInfoContentRequest content) {
		AddDeviceBroadcastInfoContent body = new AddDeviceBroadcastInfoContent();
		body.setChannel(channel);
		body.setScheduled_broadcast(content);
		return sendDataJson(device, api -> modifyBroadCastInfoRequest(device, body, api));
	}

	public Observable<Integer> setBroadCastPriority(QvDevice device, SetDeviceBroadCastPriorityContent content) {
		// The priority content is wrapped in SetDeviceBroadCastPriorityRequest as
		// broadcast_priority and sent through sendDataJson, so the error code is the emitted
		// value.
		SetDeviceBroadCastPriorityRequest body = new SetDeviceBroadCastPriorityRequest();
		body.setBroadcast_priority(content);
		return sendDataJson(device, api -> setBroadCastPriorityRequest(device, body, api));
	}

}
