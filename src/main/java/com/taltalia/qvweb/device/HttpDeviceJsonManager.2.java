package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.AddDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.request.CreateRFIDContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateSIPParamContentReq;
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
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonNoBodyJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.SetAutoRebootContent;
import com.taltalia.qvweb.device.bean.json.respond.SetHdrConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.SetIotCallConfigStateContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkMqttContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.entity.QvAudioRecordEnableInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvPtzResetInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Each static helper here either builds one device JSON request or turns a reply into a single
 * Observable emission. Replies with no body fail with code -1, and a non-zero body error code is
 * passed to EmitterUtils.onError.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {

    /**
     * The body's error code is checked first, and only a zero error reaches onRespond. Whatever
     * onRespond returns is emitted once and the stream completes.
     */
    private interface SendCallback<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);

        R onRespond(T body);
    }

    /**
     * The error code is checked before onRespond, but the callback then owns the emitter. It must
     * call onNext and onComplete, or onError, itself, or the stream never terminates.
     */
    private interface SendCallback2<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);

        void onRespond(ObservableEmitter<R> emitter, T body);
    }

    /**
     * The whole body bean goes to the callback with its error code unchecked. Only a missing body
     * is handled before the callback, so onRespondBody must inspect the error and terminate the
     * emitter.
     */
    private interface SendCallback3<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);

        void onRespondBody(ObservableEmitter<QvResult<R>> emitter, QvBaseJsonRespond.BodyBean<T> body);
    }

    /**
     * For replies with no BodyBean envelope, the raw response type goes straight to onRespond.
     * Only a null reply is treated as a failure.
     */
    private interface SendCallbackJson<T, R> {
        ObservableSource<T> onSend(DeviceJsonApi api);

        R onRespond(T body);
    }

    private static ObservableSource _lambda$getRingtoneUploadParam$57(final QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter -> _lambda$getRingtoneUploadParam$56(respond, emitter));
    }

    private static ObservableSource _lambda$modifyBroadCastInfo$72(QvDevice device, AddDeviceBroadcastInfoContent content, DeviceJsonApi api) {
        return api.modifyBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "set.scheduledbroadcast.update", content));
    }

    private static ObservableSource _lambda$modifyDeviceRoomLightName$11(QvDevice device, List roomLightNameList, DeviceJsonApi api) {
        return api.modifyDeviceRoomLightName(DeviceJsonRequestHelp.setModifyDeviceRoomLightNameRequest(device, roomLightNameList));
    }

    private static ObservableSource _lambda$modifyDeviceRoomName$10(QvDevice device, List roomNameList, DeviceJsonApi api) {
        return api.modifyDeviceRoomName(DeviceJsonRequestHelp.setModifyDeviceRoomNameRequest(device, roomNameList));
    }

    /**
     * A null channel or lock list in facepics throws here, while an empty list is sent as an empty
     * array. Only number and name are copied for each channel and lock.
     */
    private static ObservableSource _lambda$modifyFaceUnlockInfo$35(QvDeviceFaceUnlockListInfo.Facepics facepics, QvDevice device, DeviceJsonApi api) {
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
     * Only name and number are copied per channel. A null channel list throws, and an empty one is
     * sent as an empty array.
     */
    private static ObservableSource _lambda$modifyRFIDInfo$48(QvDeviceRFIDListInfo.RFID rfid, QvDevice device, DeviceJsonApi api) {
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

    private static ObservableSource _lambda$modifyRingtoneInfo$59(String fileId, String name, QvDevice device, DeviceJsonApi api) {
        ModifyRingtoneContentReq content = new ModifyRingtoneContentReq(fileId, name);
        return api.modifyRingtoneInfo(DeviceJsonRequestHelp.initRequest(device, "set.custom.ringset", content));
    }

    /**
     * getServer() and getSips() must be non-null, or building the request throws. DTMF is optional
     * and is sent as null when absent.
     */
    private static ObservableSource _lambda$modifySIPParamInfo$43(QvDeviceCreateSIPParamInfo sipInfo, QvDevice device, DeviceJsonApi api) {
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

    private static ObservableSource _lambda$modifySmartSwitchName$13(QvDevice device, QvDeviceModifySmartSwitchName req, DeviceJsonApi api) {
        return api.modifySmartSwitchName(DeviceJsonRequestHelp.modifySmartSwitchName(device, req));
    }

    private static ObservableSource _lambda$modifyUnlockQrCodeName$5(QvDevice device, QvDeviceModifyUnlockQrCodeName name, DeviceJsonApi api) {
        return api.modifyUnlockQrCodeName(DeviceJsonRequestHelp.setModifyUnlockQrCodeNameRequest(device, name));
    }

    /**
     * The list is pre-sized to fileList.size(). Each file's id is converted with Integer.valueOf,
     * so an id it cannot convert fails before anything is sent.
     */
    private static ObservableSource _lambda$modifyVoiceInfoName$24(List<QvDeviceVoiceInfo.File> fileList, QvDevice device, DeviceJsonApi api) {
        ModifyVoiceInfoNameContent content = new ModifyVoiceInfoNameContent();
        List<ModifyVoiceInfoNameContent.FilelistBean> list = new ArrayList<>(fileList.size());
        for (QvDeviceVoiceInfo.File file : fileList) {
            list.add(new ModifyVoiceInfoNameContent.FilelistBean(Integer.valueOf(file.getId()), file.getName()));
        }
        content.setFilelist(list);
        return api.modifyVoiceInfoName(DeviceJsonRequestHelp.initRequest(device, "set.voice.message.name", content));
    }

    /**
     * The mode value is passed through unchanged inside a QvPtzResetInfo.
     */
    private static ObservableSource _lambda$ptzReSet$89(QvDevice device, int ptzReSetMode, DeviceJsonApi api) {
        QvPtzResetInfo ptzResetInfo = new QvPtzResetInfo(ptzReSetMode);
        return api.ptzReSet(DeviceJsonRequestHelp.initRequest(device, "set.ptz.reset", ptzResetInfo));
    }

    /**
     * When the error is zero, the value emitted is that zero error code, so subscribers receive 0
     * on success.
     */
    private static void _lambda$sendData$76(QvCommonJsonResp respond, ObservableEmitter emitter) throws Exception {
        if (respond.getBody() == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }

        // A non-zero device error ends the stream with that code and nothing is emitted.
        int err = respond.getBody().getError();
        if (err != 0) {
            EmitterUtils.onError(emitter, err);
        } else {
            emitter.onNext(respond.getBody().getError());
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$sendData$77(QvCommonJsonResp respond) throws Exception {
        return Observable.create((ObservableEmitter<Integer> emitter) -> _lambda$sendData$76(respond, emitter));
    }

    /**
     * bodyBean.getContent() may be null even on success, and onRespond must cope with that.
     */
    private static void _lambda$sendData$78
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

    private static ObservableSource _lambda$sendData$79
            (SendCallback callback, QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter ->
                _lambda$sendData$78(respond, callback, emitter));
    }

    /**
     * Unlike the other body handlers, this one never calls onComplete. Completion is left to
     * SendCallback2.onRespond.
     */
    private static void _lambda$sendData$84(QvBaseJsonRespond respond, SendCallback2 callback, ObservableEmitter emitter) throws Exception {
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

    private static ObservableSource _lambda$sendData$85
            (SendCallback2 callback, QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter ->
                _lambda$sendData$84(respond, callback, emitter));
    }

    /**
     * No error-code check happens here. A body with a non-zero error is handed to the callback
     * like a success.
     */
    private static void _lambda$sendData$86(QvBaseJsonRespond respond, SendCallback3 callback, ObservableEmitter emitter) throws Exception {
        QvBaseJsonRespond.BodyBean bodyBean = respond.getBody();
        if (bodyBean == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }

        callback.onRespondBody(emitter, bodyBean);
    }

    private static ObservableSource _lambda$sendData$87
            (SendCallback3 callback, QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter ->
                _lambda$sendData$86(respond, callback, emitter));
    }

    /**
     * The error field is emitted as a value even when non-zero, so subscribers must read it
     * themselves. Only a null reply becomes an error, using code -1.
     */
    private static void _lambda$sendDataJson$80(QvCommonNoBodyJsonResp respond, ObservableEmitter emitter) throws Exception {
        if (respond == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }

        emitter.onNext(respond.error);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$sendDataJson$81(QvCommonNoBodyJsonResp respond) throws Exception {
        return Observable.create((ObservableEmitter<Integer> emitter) -> _lambda$sendDataJson$80(respond, emitter));
    }

    /**
     * A null reply fails with code -1 and is not logged, unlike the body-null paths above.
     */
    private static void _lambda$sendDataJson$82
            (Object resp, SendCallbackJson callback, ObservableEmitter emitter) throws Exception {
        if (resp == null) {
            EmitterUtils.onError(emitter, -1);
        } else {
            emitter.onNext(callback.onRespond(resp));
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$sendDataJson$83
            (SendCallbackJson callback, Object resp) throws Exception {
        return Observable.create(emitter ->
                _lambda$sendDataJson$82(resp, callback, emitter));
    }

    /**
     * The QvAlarmConfig is converted to the request content before sending, not sent as-is.
     */
    private static ObservableSource _lambda$setAlarmConfig$21(QvDevice device, QvAlarmConfig alarmConfig, DeviceJsonApi api) {
        return api.setAlarmConfig(DeviceJsonRequestHelp.initRequest(
                device, "set.alarm.detailInfo", QvDeviceTypeConverter.getSetAlarmConfigContent(alarmConfig)));
    }

    /**
     * enable and channel travel together in one QvAudioRecordEnableInfo body.
     */
    private static ObservableSource _lambda$setAudioRecording$91(QvDevice device, int enable, int channel, DeviceJsonApi api) {
        return api.setAudioRecording(DeviceJsonRequestHelp.initRequest(
                device, "set.audioenable.state", new QvAudioRecordEnableInfo(enable, channel)));
    }

    private static ObservableSource _lambda$setAutoRebootConfig$64(QvDevice device, SetAutoRebootContent content, DeviceJsonApi api) {
        return api.setAutoRebootConfig(DeviceJsonRequestHelp.initRequest(device, "set.system.automaintenance", content));
    }

    /**
     * Only the mode is copied from the state object. It is wrapped in the same GetBabysitterState
     * bean used for the reply.
     */
    private static ObservableSource _lambda$setBabysitterState$0(QvDevice device, QvBabysitterState content, DeviceJsonApi api) {
        return api.setBabysitterState(DeviceJsonRequestHelp.initRequest(device, "set.babysitter", new GetBabysitterState(content.getMode())));
    }

    private static ObservableSource _lambda$setBroadCastPriority$74(QvDevice device, SetDeviceBroadCastPriorityRequest priorityRequest, DeviceJsonApi api) {
        return api.setBroadCastPriority(DeviceJsonRequestHelp.initRequest(device, "set.broadcast.priority", priorityRequest));
    }

    /**
     * The request body reuses the DTMF response bean, holding just the two lock values.
     */
    private static ObservableSource _lambda$setDTMFInfo$75(QvDevice device, String lock1, String lock2, DeviceJsonApi api) {
        return api.setDTMFInfo(DeviceJsonRequestHelp.initRequest(
                device, "set.dtmf.info", new GetDTMFInfoContentResp(lock1, lock2)));
    }

    private static ObservableSource _lambda$setDeviceAutoUnlockInfo$41(QvDevice device, QvDeviceAutoUnlockSettingInfo info, DeviceJsonApi api) {
        return api.setDeviceAutoUnlockInfo(DeviceJsonRequestHelp.initRequest(
                device, "set.auto.unlock", DeviceJsonRequestHelp.setDeviceAutoUnlockContent(info)));
    }

    /**
     * callTime is nested inside a Time object under the channel, not sent as a flat field. For
     * example, channel 1 with callTime 30 gives a body holding channel 1 and a Time of 30.
     */
    private static ObservableSource _lambda$setDeviceCallTime$40(int channel, int callTime, QvDevice device, DeviceJsonApi api) {
        return api.setDeviceCallTime(DeviceJsonRequestHelp.initRequest(device,
                "set.call.time", new SetDeviceCallTimeContentReq(channel, new SetDeviceCallTimeContentReq.Time(callTime))));
    }

    private static ObservableSource _lambda$setDeviceNetworkDot1xInfo$68(QvDevice device, DeviceNetworkDot1xContent content, DeviceJsonApi api) {
        return api.setDeviceNetworkDot1xInfo(DeviceJsonRequestHelp.initRequest(device, "set.network.dot1x", content));
    }

    private static ObservableSource _lambda$setDeviceNetworkMqttInfo$69(QvDevice device, SetNetworkMqttContent content, DeviceJsonApi api) {
        return api.setDeviceNetworkMqttInfo(DeviceJsonRequestHelp.initRequest(device, "s.network.mqtt", content));
    }

    private static ObservableSource _lambda$setDeviceNetworkSipInfo$70(QvDevice device, SetNetworkSipContent content, DeviceJsonApi api) {
        return api.setDeviceNetworkSipInfo(DeviceJsonRequestHelp.initRequest(device, "s.network.sip", content));
    }

    private static ObservableSource _lambda$setDeviceNightVision$67(QvDevice device, DeviceNightVisionContent content, DeviceJsonApi api) {
        return api.setDeviceNightVision(DeviceJsonRequestHelp.initRequest(device, "set.nightvision.config", content));
    }

    private static ObservableSource _lambda$setDevicePrivacyMode$66(QvDevice device, DevicePrivacyModeContent content, DeviceJsonApi api) {
        return api.setDevicePrivacyMode(DeviceJsonRequestHelp.initRequest(device, "set.device.privacymode", content));
    }

    private static ObservableSource _lambda$setDeviceTipSound$47(QvDevice device, int onOff, DeviceJsonApi api) {
        return api.setDeviceTipSound(DeviceJsonRequestHelp.initRequest(device, "set.tip.sound", new SetDeviceTipSoundContentReq(onOff)));
    }

    /**
     * As with the babysitter state, only the mode is copied into the reply-type bean.
     */
    private static ObservableSource _lambda$setEnhancePtzRangeState$1(QvDevice device, QvEnhancePtzRangeState content, DeviceJsonApi api) {
        return api.setEnhancePtzRangeState(DeviceJsonRequestHelp.initRequest(device, "set.enhance.ptz.range", new GetEnhancePtzRangeState(content.getMode())));
    }

    private static ObservableSource _lambda$setFpsEx$3(QvDevice device, int fpsMode, DeviceJsonApi api) {
        return api.setFps(DeviceJsonRequestHelp.initRequest(device, "set.fps.mode", new FpsEntity(fpsMode)));
    }

    private static ObservableSource _lambda$setHdrConfig$63(QvDevice device, SetHdrConfigStateContent content, DeviceJsonApi api) {
        return api.setHdrConfig(DeviceJsonRequestHelp.initRequest(device, "set.hdr.config", content));
    }

    private static ObservableSource _lambda$setInfraredLight$12(QvDevice device, int enable, DeviceJsonApi api) {
        return api.setInfraredLight(DeviceJsonRequestHelp.setInfraredLight(device, enable));
    }

    private static ObservableSource _lambda$setIotDeviceCallConfig$65(QvDevice device, SetIotCallConfigStateContent content, DeviceJsonApi api) {
        return api.setIotDeviceCallConfig(DeviceJsonRequestHelp.initRequest(device, "set.call.state", content));
    }

    private static ObservableSource _lambda$setLightStatus$8(QvDevice device, int key, DeviceJsonApi api) {
        return api.setLightStatus(DeviceJsonRequestHelp.setSetLightStatusRequest(device, key));
    }

    /**
     * The list is attached to the content before it is filled. Because both refer to the same
     * list, the locks added below are still sent.
     */
    private static ObservableSource _lambda$setLockInfo$30(List<QvDeviceLockInfo> infoList, QvDevice device, DeviceJsonApi api) {
        GetLockInfoContent content = new GetLockInfoContent();
        List<GetLockInfoContent.LockBean> list = new ArrayList<>(infoList.size());
        content.setLock(list);
        for (QvDeviceLockInfo info : infoList) {
            GetLockInfoContent.LockBean lock = new GetLockInfoContent.LockBean();
            lock.setName(info.getName());
            lock.setId(info.getId());
            // Locks without a time are sent with no time entry at all. When a time is present,
            // only its current value is copied.
            if (info.getTime() != null) {
                GetLockInfoContent.LockBean.TimeBean time = new GetLockInfoContent.LockBean.TimeBean();
                lock.setTime(time);
                time.setValue(info.getTime().getCurrent());
            }
            list.add(lock);
        }
        return api.setLockInfo(DeviceJsonRequestHelp.initRequest(device, "set.lock.status", content));
    }

}
