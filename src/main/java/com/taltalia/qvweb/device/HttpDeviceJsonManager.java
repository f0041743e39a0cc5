package com.taltalia.qvweb.device;

import com.google.gson.Gson;
import com.taltalia.publico.common.SDKConfig;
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

public class HttpDeviceJsonManager extends HttpBaseManager {

  /**
   * Callback whose reply type is the common JSON response; the matching sendData emits an Integer.
   */
  private interface SSendCallback {
    ObservableSource<QvCommonJsonResp> onSend(DeviceJsonApi api);
  }

  /**
   * Callback whose onRespond maps the body content of a typed reply to the result type R.
   */
  private interface SendCallback<T, R> {
    ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);

    R onRespond(T body);
  }

  /**
   * Callback that receives the emitter, so it can emit any number of items or end with an error
   * itself.
   */
  private interface SendCallback2<T, R> {
    ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);

    void onRespond(ObservableEmitter<R> emitter, T body);
  }

  /**
   * Callback that receives the whole body bean rather than just its content, and emits results
   * wrapped in QvResult.
   */
  private interface SendCallback3<T, R> {
    ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);

    void onRespondBody(ObservableEmitter<QvResult<R>> emitter, QvBaseJsonRespond.BodyBean<T> body);
  }

  /**
   * Callback for replies that are not wrapped in QvBaseJsonRespond; onRespond receives the raw
   * reply.
   */
  private interface SendCallbackJson<T, R> {
    ObservableSource<T> onSend(DeviceJsonApi api);

    R onRespond(T body);
  }

  /**
   * Callback for replies that carry no body.
   */
  private interface SendNoBodyCallback {
    ObservableSource<QvCommonNoBodyJsonResp> onSend(DeviceJsonApi api);
  }

  /**
   * Every sendData and sendDataJson overload first resolves the device's JSON API, then sends,
   * then converts the reply. The overload that runs is chosen by the callback interface type
   * passed in.
   */
  private Observable<Integer> sendData(QvDevice device, SSendCallback sendCallback) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(sendCallback::onSend)
      .flatMap(resp -> _lambda$sendData$77(resp));
  }

  private Observable<Integer> sendDataJson(QvDevice device, SendNoBodyCallback sendNoBodyCallback) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(sendNoBodyCallback::onSend)
      .flatMap(resp -> _lambda$sendDataJson$81(resp));
  }

  /**
   * Sends "get.alarm.detailInfo" without a channel. The requested type is also used to interpret
   * the reply.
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
   * Same request with a channel id added; the reply is converted the same way.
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

  private <T, R> Observable<R> sendData(QvDevice device, SendCallback<T, R> sendCallback) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(sendCallback::onSend)
      .flatMap(respond -> _lambda$sendData$79(sendCallback, respond));
  }

  private <T, R> Observable<R> sendDataJson(QvDevice device, SendCallbackJson<T, R> sendCallback) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(sendCallback::onSend)
      .flatMap(t -> _lambda$sendDataJson$83(sendCallback, t));
  }

  private <T, R> Observable<R> sendData(QvDevice device, SendCallback2<T, R> sendCallback) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(sendCallback::onSend)
      .flatMap(respond -> _lambda$sendData$85(sendCallback, respond));
  }

  private <T, R> Observable<QvResult<R>> sendData(QvDevice device, SendCallback3<T, R> sendCallback) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(sendCallback::onSend)
      .flatMap(respond -> _lambda$sendData$87(sendCallback, respond));
  }

  /**
   * Fetches the device's audio session string from the "get.audio.session" reply.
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
   * The Gson serialisation runs on the io scheduler, and results are delivered there too, not on
   * the caller's thread.
   */
  private Observable<String> getFaceParam(String preId, String picNo, QvDeviceCreateUnlockFaceInfo data) {
    return Observable.create(emitter -> _lambda$getFaceParam$34(preId, picNo, data, emitter))
      .subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
  }

  /**
   * The holder class is loaded on first use, which gives lazy, thread-safe creation of the single
   * instance.
   */
  public static HttpDeviceJsonManager getInstance() {
    return SingletonHolder.instance;
  }

  private HttpDeviceJsonManager() {
  }

  private static class SingletonHolder {
    private static final HttpDeviceJsonManager instance = new HttpDeviceJsonManager();
  }

  /**
   * Maps the device light state to a mode string. Null stays null, so the caller can tell "not
   * reported" apart from "off". Only 0 and 2 have their own names; 1, negative values and any
   * other number all become "off".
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
   * Two steps: ask the device to register the ringtone, then check the reply and emit the ring id
   * it returns.
   */
  private Observable<String> getRingtoneUploadParam(QvDevice device, Integer ringType, String tagId, String name) {
    return RetrofitUtil.getDeviceJsonApi(device)
      .flatMap(api -> _lambda$getRingtoneUploadParam$55(device, ringType, tagId, name, api))
      .flatMap(respond -> _lambda$getRingtoneUploadParam$57(respond));
  }

  private static ObservableSource _lambda$addBroadCastInfo$71(QvDevice device, AddDeviceBroadcastInfoContent content,
      DeviceJsonApi api) {
    return api.addBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "set.scheduledbroadcast.add", content));
  }

  private static ObservableSource _lambda$addOrDeleteRoom$17(QvDevice device, boolean add, String roomName, int roomId,
      DeviceJsonApi api) {
    return api.addOrDeleteRoom(DeviceJsonRequestHelp.addOrDeleteRoom(device, add, roomName, roomId));
  }

  private static ObservableSource _lambda$addSmartSwitch$15(QvDevice device, int mode, DeviceJsonApi api) {
    return api.addSmartSwitch(DeviceJsonRequestHelp.addSmartSwitch(device, mode));
  }

  private static ObservableSource _lambda$addVoiceFile$25(QvDevice device, File file, String fileName, String fileParam)
      throws Exception {
    DeviceFileTransApi api;
    try {
      api = RetrofitUtil.getFileTransRetrofit(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":"
        + device.getCgiPort() + "/").create(DeviceFileTransApi.class);
    } catch (Exception e) {
      LogUtil.printStackTrace(e);
      api = null;
    }
    if (api == null) {
      LogUtil.e("file api is null!");
      return Observable.error(new Throwable(String.valueOf(-10016)));
    }
    // The file's name is used both as the form field name and as the uploaded file name. The text
    // parameters travel as a second multipart part.
    MultipartBody.Part part = OkHttpUtil.createFormData(fileName, fileName,
      RequestBody.create(MediaType.parse("multipart/form-data"), file));
    return api.uploadAudioFile(RequestBody.create(MediaType.parse("multipart/form-data"), fileParam), part);
  }

  /**
   * A transfer result of 0 emits 0 and completes. Any other code ends the stream with that code as
   * its error.
   */
  private static void _lambda$addVoiceFile$26(QvTransCommonResp resp, ObservableEmitter emitter) throws Exception {
    if (resp.getError() == 0) {
      emitter.onNext(0);
      emitter.onComplete();
    } else {
      EmitterUtils.onError(emitter, resp.getError());
    }
  }

  /**
   * The check runs inside its own Observable so that a device error reaches subscribers through
   * onError rather than as an item.
   */
  private static ObservableSource _lambda$addVoiceFile$27(QvTransCommonResp resp) throws Exception {
    return Observable.create(emitter -> _lambda$addVoiceFile$26(resp, emitter));
  }

  private static ObservableSource _lambda$bindChannelDevice$61(String localChannelId, String remoteDeviceId,
      QvDevice device, DeviceJsonApi api) {
    return api.bindChannelDevice(DeviceJsonRequestHelp.initRequest(device, "set.channel.device",
      new BindChannelDeviceContent(localChannelId, remoteDeviceId)));
  }

  private static ObservableSource _lambda$callElevator$7(QvDevice device, int ackRule, DeviceJsonApi api) {
    return api.callElevator(DeviceJsonRequestHelp.setCallElevatorRequest(device, ackRule));
  }

  private static ObservableSource _lambda$closeDefenseZoneAlarmTriggered$88(QvDevice device, String id,
      DeviceJsonApi api) {
    return api.closeDefenseZoneAlarmTriggered(DeviceJsonRequestHelp.initRequest(device,
      "close.zone.alarm.triggered", new CloseDefenseZoneAlarmTriggeredContent(id)));
  }

  /**
   * info.getServer() and info.getSips() must be non-null, because both are dereferenced without
   * checks. Dtmf is optional: when it is absent, null is sent for it.
   */
  private static ObservableSource _lambda$createSIPParamInfo$42(QvDeviceCreateSIPParamInfo info, QvDevice device,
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

  private static ObservableSource _lambda$deleteBroadCastInfo$73(QvDevice device,
      AddDeviceBroadcastInfoContent broadcastInfo, DeviceJsonApi api) {
    return api.modifyBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "set.scheduledbroadcast.delete",
      broadcastInfo));
  }

  /**
   * The raw list is read as strings, so a non-String element fails with ClassCastException inside
   * the loop. An empty list still sends a request with no cards. The other delete helpers below
   * follow the same pattern.
   */
  private static ObservableSource _lambda$deleteDeviceProxCardUnlockInfo$38(List cardIds, QvDevice device,
      DeviceJsonApi api) {
    List<DeleteDeviceProxCardUnlockContentReq.Card> cards = new ArrayList<>();
    for (String cardId : (List<String>) cardIds) {
      cards.add(new DeleteDeviceProxCardUnlockContentReq.Card(cardId));
    }
    return api.deleteProxCardUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "delete.prox.card",
      new DeleteDeviceProxCardUnlockContentReq(cards)));
  }

  private static ObservableSource _lambda$deleteDeviceTempPwdUnlockInfo$37(List pwdIds, QvDevice device,
      DeviceJsonApi api) {
    List<DeleteDeviceTempPwdUnlockContentReq.Pwd> pwds = new ArrayList<>();
    for (String pwdId : (List<String>) pwdIds) {
      pwds.add(new DeleteDeviceTempPwdUnlockContentReq.Pwd(pwdId));
    }
    return api.deleteTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "delete.temp.pwd",
      new DeleteDeviceTempPwdUnlockContentReq(pwds)));
  }

  private static ObservableSource _lambda$deleteFaceUnlockInfo$36(List picIds, QvDevice device, DeviceJsonApi api) {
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

  private static ObservableSource _lambda$deleteFingerPrintsInfo$50(List fingerPrints, QvDevice device,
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

  private static ObservableSource _lambda$deleteRFIDsInfo$49(List rfids, QvDevice device, DeviceJsonApi api) {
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

  private static ObservableSource _lambda$deleteRingtoneInfo$58(List ringtoneIds, QvDevice device, DeviceJsonApi api) {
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
   * The ids are passed through to the request as given, with no per-id wrapping.
   */
  private static ObservableSource _lambda$deleteSIPParamInfo$46(QvDevice device, List ids, DeviceJsonApi api) {
    return api.deleteSIPParamInfo(DeviceJsonRequestHelp.initRequest(device, "set.sip.delete",
      new DeleteSIPParamContentReq(ids)));
  }

  private static ObservableSource _lambda$deleteSmartSwitch$16(QvDevice device, int equipmentType, int id,
      DeviceJsonApi api) {
    return api.deleteSmartSwitch(DeviceJsonRequestHelp.deleteSmartSwitch(device, equipmentType, id));
  }

  private static ObservableSource _lambda$deleteUnlockQrCodes$6(QvDevice device, List unlockQrCodes,
      DeviceJsonApi api) {
    return api.deleteUnlockQrCodes(DeviceJsonRequestHelp.setDeleteUnlockQrCodesRequest(device, unlockQrCodes));
  }

  /**
   * The list is presized from files.size(), so a null list fails here before any request is built.
   */
  private static ObservableSource _lambda$deleteVoiceInfo$23(List files, QvDevice device, DeviceJsonApi api) {
    DeleteVoiceInfoContent content = new DeleteVoiceInfoContent();
    List<DeleteVoiceInfoContent.FilelistBean> fileList = new ArrayList<>(files.size());
    for (QvDeviceVoiceInfo.File file : (List<QvDeviceVoiceInfo.File>) files) {
      fileList.add(new DeleteVoiceInfoContent.FilelistBean(Integer.valueOf(file.getId())));
    }
    content.setFilelist(fileList);
    return api.deleteVoiceInfo(DeviceJsonRequestHelp.initRequest(device, "set.voice.message.clear", content));
  }

  private static String _lambda$getAudioFileUrl$28(QvDevice device, QvDeviceVoiceInfo.File file, String session)
      throws Exception {
    return SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/tdkfile/audio/"
      + session + "/" + file.getId();
  }

  /**
   * Only builds and logs the face upload JSON. It emits exactly one string and completes, and
   * sends nothing to the device.
   */
  private static void _lambda$getFaceParam$34(String preId, String picNo, QvDeviceCreateUnlockFaceInfo data,
      ObservableEmitter emitter) throws Exception {
    QvBaseJsonRequest.BodyBean<CreateFaceUploadInfoContentReq> reqBodyBeanJsonRequest =
      DeviceJsonRequestHelp.getCreateFaceUploadInfoContent("set.facepic.create", preId, picNo, data);
    String json = new Gson().toJson(reqBodyBeanJsonRequest);
    LogUtil.i("getFaceParam:" + "\n" + json);
    emitter.onNext(json);
    emitter.onComplete();
  }

  /**
   * Video file URL. The record type is converted to its CGI form and placed between the session
   * and the file name, for example .../tdkfile/video/abc/<cgi type>/rec01.mp4.
   */
  private static String _lambda$getRecordFileUrl$29(QvDevice device, QvMediaFile mediaFile, String session)
      throws Exception {
    return SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/tdkfile/video/"
      + session + "/" + CgiUtils.toCgiOccurType(mediaFile.getRecordType()) + "/" + mediaFile.getFileName();
  }

  private static ObservableSource _lambda$getRingtoneUploadParam$55(QvDevice device, Integer ringType, String tagId,
      String name, DeviceJsonApi api) throws Exception {
    return api.getUploadRingtoneId(DeviceJsonRequestHelp.initRequest(device, "set.custom.ring",
      new RingtoneUploadContentReq(ringType, tagId, name)));
  }

  /**
   * Error mapping for the ringtone upload reply, checked in this order. A missing body gives -1.
   * Device errors -2, -3 and -4 become -10047, -10048 and -10029. Any other non-zero error is
   * passed through unchanged. These specific checks must come before the generic non-zero check,
   * or those three codes would reach the caller raw.
   */
  private static void _lambda$getRingtoneUploadParam$56(QvBaseJsonRespond respond, ObservableEmitter emitter)
      throws Exception {
    if (respond.getBody() == null) {
      LogUtil.e("body is null!");
      EmitterUtils.onError(emitter, -1);
      return;
    }
    if (respond.getBody().getError() == -2) {
      EmitterUtils.onError(emitter, -10047);
      return;
    }
    if (respond.getBody().getError() == -3) {
      EmitterUtils.onError(emitter, -10048);
      return;
    }
    if (respond.getBody().getError() == -4) {
      EmitterUtils.onError(emitter, -10029);
      return;
    }
    if (respond.getBody().getError() != 0) {
      EmitterUtils.onError(emitter, respond.getBody().getError());
      return;
    }
    // A success reply without content is still an error (-1), so the cast below never runs on
    // null.
    if (respond.getBody().getContent() == null) {
      EmitterUtils.onError(emitter, -1);
      return;
    }
    emitter.onNext(((RingtoneUploadContentResp) respond.getBody().getContent()).getRingid());
    emitter.onComplete();
  }

}
