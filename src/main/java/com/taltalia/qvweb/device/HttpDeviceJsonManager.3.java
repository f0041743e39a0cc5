package com.taltalia.qvweb.device;
import android.util.Pair;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.api.DeviceFileTransApi;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.AddDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.request.CreateFingerPrintContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateRFIDContentReq;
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
import com.taltalia.qvweb.device.bean.json.respond.GetAudioSessionContent;
import com.taltalia.qvweb.device.bean.json.respond.GetOnvifPwdContentResp;
import com.taltalia.qvweb.device.bean.json.respond.NameplateContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.UploadFaceFileContentResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvNetWorkMode;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Device JSON commands sent over HTTP. Each public method pairs a command string, such as
 * "set.np.info", with a content object and hands a request builder to sendData. The private static
 * helpers hold those builder bodies so they can be passed as lambdas.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {

    private static ObservableSource _lambda$setNameplate$51(QvDevice device,
                                                            String nameplateContent,
                                                            DeviceJsonApi api) {
        return api.setNameplate(
                DeviceJsonRequestHelp.initRequest(device,
                        "set.np.info",
                        new NameplateContent(nameplateContent)));
    }

    private static ObservableSource _lambda$setNetWorkMode$90(QvDevice device,
                                                              int mode,
                                                              DeviceJsonApi api) {
        return api.setNetWorkMode(
                DeviceJsonRequestHelp.initRequest(device,
                        "set.network.mode",
                        new QvNetWorkMode(mode)));
    }

    private static ObservableSource _lambda$setOnvifPwd$60(QvDevice device, String onvif, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setOnvifPwd(DeviceJsonRequestHelp.initRequest(device,
                "set.onvif.pwd",
                new GetOnvifPwdContentResp(onvif)));
    }

    private static ObservableSource _lambda$setPIRConfig$4(QvDevice device, QvDevicePIRConfigInfo config,
                                                           DeviceJsonApi api) {
        return api.setPIRConfig(DeviceJsonRequestHelp.setPIRConfigRequest(device,config));
    }

    private ObservableSource _lambda$setPrivatePassword$2(QvDevice device,
                                                          String oldPassword,
                                                          String newPassword,
                                                          DeviceJsonApi api) {
        // Both passwords go through the device-specific jniAesEncrypt before entering the request.
        // This helper is an instance method because jniAesEncrypt is one.
        SetPrivatePasswordContentReq contentReq = new SetPrivatePasswordContentReq(jniAesEncrypt(device, oldPassword), jniAesEncrypt(device, newPassword));
        return api.setPrivatePassword(DeviceJsonRequestHelp.initRequest(device, "set.private.pwd", contentReq));
    }

    private static ObservableSource _lambda$setSIPParamEnable$44(QvDevice device,
                                                                 String code,
                                                                 boolean isEnable,
                                                                 DeviceJsonApi api) {
        // The device takes 1 or 0 here, not a boolean; true maps to 1.
        return api.setSIPParamEnable(DeviceJsonRequestHelp.initRequest(device,
                "set.sip.use",
                new SetSIPParamEnableContentReq(code, isEnable ? 1 : 0)));
    }

    private static ObservableSource _lambda$setSIPParamMaster$45(QvDevice device,
                                                                 String code,
                                                                 boolean isEnable,
                                                                 DeviceJsonApi api) {
        // As with set.sip.use, true is sent as 1 and false as 0.
        return api.setSIPParamMaster(DeviceJsonRequestHelp.initRequest(device,
                "set.sip.usemaster",
                new SetSIPParamMasterContentReq(code, isEnable ? 1 : 0)));
    }

    /**
     * This is an instance method because createSetSmartLightContent is one.
     */
    private ObservableSource _lambda$setSmartLightInfo$19(List<QvSmartLightInfo> lights, QvDevice device, DeviceJsonApi api) {
        return api.setSmartLightInfo(DeviceJsonRequestHelp.initRequest(device,
                "set.floodlight.switch",
                createSetSmartLightContent(lights)));
    }

    private static ObservableSource _lambda$setSmartRelayStatus$9(QvDevice device, String code, int status, DeviceJsonApi api) {
        return api.setSmartRelayStatus(DeviceJsonRequestHelp.setSmartRelayRequest(device, code, status));
    }

    private static ObservableSource _lambda$setSubDeviceName$18(String deviceCode, String name, QvDevice device, DeviceJsonApi api) {
        SetSubDeviceContent content = new SetSubDeviceContent();
        // The list always holds exactly one entry, so each call renames a single sub-device.
        List<SetSubDeviceContent.SubDevListBean> subDevListBeanList = new ArrayList<>(1);
        SetSubDeviceContent.SubDevListBean subDevListBean = new SetSubDeviceContent.SubDevListBean();
        subDevListBean.setCode(deviceCode);
        subDevListBean.setName(name);
        subDevListBeanList.add(subDevListBean);
        content.setSubDevList(subDevListBeanList);

        return api.setSubDeviceName(DeviceJsonRequestHelp.initRequest(device,
                "set.subdevice.name", content));
    }

    private static ObservableSource _lambda$setThirdPushConfigInfo$62(QvDevice device, QvAlarmQueryThirdPushInfo info,
                                                                      DeviceJsonApi api) {
        return api.setThirdAlarmInputInfo(
                DeviceJsonRequestHelp.initRequest(device,
                        "set.thirdpartypush.info",
                        info));
    }

    private static ObservableSource _lambda$setVoiceInfo$22(int voiceMode, int language_code, QvDevice device, DeviceJsonApi api) {
        SetVoiceInfoContent payload = new SetVoiceInfoContent();
        // Only modes 0 and 1 set a mode string. Any other value sends the payload with the voice
        // language but no mode. The strings are sent to the device exactly as written.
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

    private static ObservableSource _lambda$setVolumeInfo$20(QvDeviceVolumeInfo volume, QvDevice device, DeviceJsonApi api) {
        SetVolumeContent payload = new SetVolumeContent();
        // Talk, prompt and keypad are each added only when present. A caller can therefore change
        // one level without sending the others, and a volume info with all three null sends an
        // empty payload.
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

    private static ObservableSource _lambda$smartSwitchControl$14(QvDevice device, QvDeviceSmartSwitchControl smartSwitchControl,
                                                                  DeviceJsonApi api) {
        return api.smartSwitchControl(DeviceJsonRequestHelp.smartSwitchControl(device, smartSwitchControl));
    }

    private static ObservableSource _lambda$updateDeviceTempPwdUnlockInfo$39(List<QvDeviceUpdateTempPwdUnlockInfo> infos,
                                                                             QvDevice device,
                                                                             DeviceJsonApi api) {

        // This helper is static, so it reaches jniAesEncrypt through getInstance(). Only the
        // password is encrypted; name and pwdid are sent as given. An empty list sends an update
        // with no entries.
        List<UpdateDeviceTempPwdUnlockContentReq.Pwd> list = new ArrayList<>();
        for (QvDeviceUpdateTempPwdUnlockInfo info : infos) {
            list.add(new UpdateDeviceTempPwdUnlockContentReq.Pwd(info.getName(),
                    HttpDeviceJsonManager.getInstance().jniAesEncrypt(device, info.getPwd()), info.getPwdid()));
        }
        UpdateDeviceTempPwdUnlockContentReq contentReq = new UpdateDeviceTempPwdUnlockContentReq(list);

        return api.updateTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "update.temp.pwd", contentReq));

    }

    private static ObservableSource _lambda$uploadFaceUnlockFile$31(QvDevice device,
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
            // A build failure is only logged, so it falls through to the null check below and
            // reaches the caller as an error emission rather than a thrown exception.
            LogUtil.printStackTrace(e);
        }
        if (api == null) {
            LogUtil.e("file api is null!");
            // The SDK code -10016 travels as the Throwable's message string.
            return Observable.error(new Throwable(String.valueOf(-10016)));
        }
        MultipartBody.Part body = OkHttpUtil.createFormData(fileName,
                fileName,
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return api.uploadFaceFile(
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        picId),
                body);

    }

    private static void _lambda$uploadFaceUnlockFile$32(QvBaseJsonRespond resp, ObservableEmitter emitter) throws Exception {
        // This maps device error codes to SDK codes. A null body gives -1 and 0 emits the picid.
        // Device code -2 becomes -10027, -3 becomes -10046, and any other code passes through
        // unchanged.
        if (resp.getBody() == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        // Success also reaches this line, so the error code is logged on every response, including
        // 0.
        LogUtil.i("upload error:" + resp.getBody().getError());
        if (resp.getBody().getError() == 0) {
            UploadFaceFileContentResp contentResp = ((UploadFaceFileContentResp) resp.getBody().getContent());
            emitter.onNext(contentResp.getPicid());
            emitter.onComplete();
        } else if (resp.getBody().getError() == -2) {
            EmitterUtils.onError(emitter, -10027);
        } else if (resp.getBody().getError() == -3) {
            EmitterUtils.onError(emitter, -10046);
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource _lambda$uploadFaceUnlockFile$33(QvBaseJsonRespond resp) throws Exception {
        // Wrapping the mapping in Observable.create inside flatMap lets each response end as
        // either one value or an error.
        return Observable.create(emitter -> _lambda$uploadFaceUnlockFile$32(resp, emitter));
    }

    private static ObservableSource _lambda$uploadRingtoneFile$52(QvDevice device,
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
            return Observable.error(new Throwable(String.valueOf(-10016)));
        }
        MultipartBody.Part body = OkHttpUtil.createFormData(fileName,
                fileName,
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        // zip pairs the upload response with the ringtone name so the mapping step can emit the
        // name. Observable.just emits once, so zip produces at most one pair.
        return Observable.zip(
                api.uploadRingtoneFile(
                        RequestBody.create(MediaType.parse("multipart/form-data"), ringtoneName),
                        body), Observable.just(ringtoneName), Pair::new);
    }

    private static void _lambda$uploadRingtoneFile$53(Pair resultPair, ObservableEmitter emitter) throws Exception {
        QvCommonJsonResp resp = (QvCommonJsonResp) resultPair.first;
        LogUtil.i("upload result :" + resp.toString());
        if (resp.getBody() == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        // This follows the same shape as the face upload, but -2 maps to -10049 and there is no -3
        // case.
        int errorCode = resp.getBody().getError();
        if (errorCode == 0) {
            // Success emits the caller's ringtone name carried in the pair, not a value read from
            // the response.
            emitter.onNext((String) resultPair.second);
            emitter.onComplete();
        } else if (errorCode == -2) {
            EmitterUtils.onError(emitter, -10049);
        } else {
            EmitterUtils.onError(emitter, resp.getBody().getError());
        }
    }

    private static ObservableSource _lambda$uploadRingtoneFile$54(Pair resultPair) throws Exception {
        return Observable.create(emitter -> _lambda$uploadRingtoneFile$53(resultPair, emitter));
    }

    // Requests an audio session from the device before a voice file upload
    private Observable<String> setAudioSession(QvDevice device) {
        // SendCallback2 is used because a response may have to end in an error. SendCallback's
        // value-returning onRespond cannot do that.
        return sendData(device, new SendCallback2<GetAudioSessionContent, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetAudioSessionContent>> onSend(DeviceJsonApi api) {
                return api.setAudioSession(DeviceJsonRequestHelp.getCommonRequest(device, "set.audio.session"));
            }

            @Override
            public void onRespond(ObservableEmitter<String> emitter, GetAudioSessionContent content) {
                // A fileid of "-1" is treated as a refused session and reported as -10027.
                if ("-1".equals(content.getFileid())) {
                    EmitterUtils.onError(emitter, -10027);
                } else {
                    emitter.onNext(content.getSession());
                    emitter.onComplete();
                }
            }
        });
    }

    public Observable<Integer> addBroadCastInfo(QvDevice device, int channel, DeviceBroadCastInfoContentRequest broadcastInfo) {
        AddDeviceBroadcastInfoContent content = new AddDeviceBroadcastInfoContent();
        content.setChannel(channel);
        content.setScheduled_broadcast(broadcastInfo);
        // This one goes through sendDataJson, unlike the other senders in this class.
        return sendDataJson(device, api -> _lambda$addBroadCastInfo$71(device, content, api));
    }

    public Observable<Integer> addOrDeleteRoom(QvDevice device, boolean isDelete, String numAndName, int isLock) {
        return sendData(device, api -> _lambda$addOrDeleteRoom$17(device, isDelete, numAndName, isLock, api));
    }

    public Observable<Integer> addSmartSwitch(QvDevice device, int id) {
        return sendData(device, api -> _lambda$addSmartSwitch$15(device, id, api));
    }

    public Observable<Integer> addVoiceFile(QvDevice device, String fileName, File file) {
        // The order matters here. The session is obtained first and its value is passed into the
        // upload. If the session step errors, no file is sent.
        return setAudioSession(device)
                .<QvTransCommonResp>flatMap(session -> _lambda$addVoiceFile$25(device, file, fileName, session))
                .flatMap(resp -> _lambda$addVoiceFile$27(resp));
    }

    public Observable<Integer> bindChannelDevice(QvDevice device, String deviceUUId, String channelId) {
        return sendData(device, api -> _lambda$bindChannelDevice$61(deviceUUId, channelId, device, api));
    }

    public Observable<Integer> callElevator(QvDevice device, int floor) {
        return sendData(device, api -> _lambda$callElevator$7(device, floor, api));
    }

    public Observable<Integer> closeDefenseZoneAlarmTriggered(QvDevice device, String content) {
        return sendData(device, api -> _lambda$closeDefenseZoneAlarmTriggered$88(device, content, api));
    }

    public Observable<String> createFingerPrint(QvDevice device, QvDeviceFingerPrintListInfo.FingerPrint fingerPrint) {
        return sendData(device, new SendCallback<CreateFingerPrintResultContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateFingerPrintResultContentResp>> onSend(DeviceJsonApi api) {
                CreateFingerPrintContentReq contentReq = new CreateFingerPrintContentReq();
                contentReq.setName(fingerPrint.getName());
                List<CreateFingerPrintContentReq.Channels> channelsList = new ArrayList<>();
                // A null channel list throws NullPointerException inside onSend, and an empty one
                // sends an empty channel array. getChannelNumber is sent as the number field.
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

    public Observable<String> createRFID(QvDevice device, QvDeviceRFIDListInfo.RFID rfid) {
        return sendData(device, new SendCallback<CreateRFIDResultContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateRFIDResultContentResp>> onSend(DeviceJsonApi api) {
                CreateRFIDContentReq contentReq = new CreateRFIDContentReq();
                contentReq.setName(rfid.getName());
                // The start and end times are copied as given, with no check here.
                contentReq.setStarttime(rfid.getStartTime());
                contentReq.setEndtime(rfid.getEndTime());
                List<CreateRFIDContentReq.Channels> channelsList = new ArrayList<>();
                // This uses the same copy rules as the fingerprint channels: a null list throws
                // and an empty list sends no channels.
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
        return sendData(device, api -> _lambda$createSIPParamInfo$42(sipParamInfo, device, api));
    }

    public SetSmartLightContent createSetSmartLightContent(List<QvSmartLightInfo> lights) {
        SetSmartLightContent content = new SetSmartLightContent();
        // The list is presized to the input. A null list throws, and an empty list sends an empty
        // light array. Only status is converted, through getLightStatus; brightness and duration
        // are copied unchanged.
        List<SetSmartLightContent.LightBean> lightBeanList = new ArrayList<>(lights.size());
        for (QvSmartLightInfo info : lights) {
            lightBeanList.add(new SetSmartLightContent.LightBean(info.getCode(), getLightStatus(info.getStatus()),
                    info.getBrightness(), info.getDuration()));
        }
        content.setLight(lightBeanList);
        return content;
    }

    public Observable<String> createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info) {
        return sendData(device, new SendCallback<CreateTempPwdUnlockContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateTempPwdUnlockContentResp>> onSend(DeviceJsonApi api) {
                // The content is built by createTempPwdUnlockContent, which takes the device as
                // well as the info.
                return api.createTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "set.temp.pwd",
                        DeviceJsonRequestHelp.createTempPwdUnlockContent(device, info)));
            }

            @Override
            public String onRespond(CreateTempPwdUnlockContentResp resp) {
                return resp.getPwdid();
            }
        });
    }

    /**
     * onRespond turns the decoded content into the single value that the Observable emits.
     */
    private interface SendCallback<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);

        R onRespond(T t);
    }

    /**
     * In this variant onRespond receives the emitter and must itself emit a value and complete, or
     * report an error.
     */
    private interface SendCallback2<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);

        void onRespond(ObservableEmitter<R> emitter, T t);
    }

}
