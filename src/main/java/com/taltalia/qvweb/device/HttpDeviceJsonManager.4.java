package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.AddDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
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
import com.taltalia.qvweb.device.bean.json.respond.GetBabysitterState;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateFingerPrintResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDTMFInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceAutoUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.SwitchDeviceHoldOpenContentResp;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvGetDTMFInfoContentInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class HttpDeviceJsonManager extends HttpBaseManager {

    /**
     * onSend issues the request with the given api and yields a QvBaseJsonRespond envelope.
     * onRespond receives only the content type T carried inside that envelope and converts it to
     * the caller's result R.
     */
    private interface SendCallback<T, R> {
        R onRespond(T t);

        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);
    }

    /**
     * Unlike SendCallback, the reply type T is not wrapped in QvBaseJsonRespond. onRespond
     * receives the whole reply, so it must read any nested content itself.
     */
    private interface SendCallbackJson<T, R> {
        R onRespond(T t);

        ObservableSource<T> onSend(DeviceJsonApi api);
    }

    public Observable<QvDeviceCreateUnlockQrCodeInfoResp> createUnlockQrCodeInfo(final QvDevice device, final String apartment, final String house,
                                                                                 final QvDeviceCreateUnlockQrCodeInfo param) {
        return sendData(device, new SendCallback<CreateUnlockQrCodeInfoContent, QvDeviceCreateUnlockQrCodeInfoResp>() {
            @Override
            public QvDeviceCreateUnlockQrCodeInfoResp onRespond(CreateUnlockQrCodeInfoContent content) {
                QvDeviceCreateUnlockQrCodeInfoResp resp = new QvDeviceCreateUnlockQrCodeInfoResp();
                // The device field newqrcode is copied into qrCodeInfo, and url is copied
                // unchanged.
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

    public List<QvSmartLightInfo> dealWithGetSmartLightInfo(GetSmartLightInfoContent getSmartLightInfoContent) {
        // Returns the shared immutable empty list, so callers must not add to the result when the
        // device reports no lights.
        if (getSmartLightInfoContent.getLight().size() < 1) {
            return Collections.emptyList();
        }
        // Sized to the input, because exactly one entry is produced per light.
        List<QvSmartLightInfo> infoList = new ArrayList<>(getSmartLightInfoContent.getLight().size());
        for (GetSmartLightInfoContent.LightBean lightBean : getSmartLightInfoContent.getLight()) {
            // "on" -> 0, "auto" -> 2, anything else (including null) -> 1
            int status = 1;
            // This guard is required: a switch on a null String throws NullPointerException, and
            // null must keep status 1.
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

    public Observable<Integer> deleteBroadCastInfo(QvDevice device, int channel, DeviceBroadCastInfoContentRequest contentRequest) {
        // Built once, outside the callback, so every subscription resends this same content
        // object. This is the only delete that goes through sendDataJson; the others use the
        // enveloped sendData.
        AddDeviceBroadcastInfoContent content = new AddDeviceBroadcastInfoContent();
        content.setChannel(channel);
        content.setScheduled_broadcast(contentRequest);
        return sendDataJson(device, api -> _lambda$deleteBroadCastInfo$73(device, content, api));
    }

    public Observable<Integer> deleteDeviceProxCardUnlockInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> _lambda$deleteDeviceProxCardUnlockInfo$38(request, device, api));
    }

    public Observable<Integer> deleteDeviceTempPwdUnlockInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> _lambda$deleteDeviceTempPwdUnlockInfo$37(request, device, api));
    }

    public Observable<Integer> deleteFaceUnlockInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> _lambda$deleteFaceUnlockInfo$36(request, device, api));
    }

    public Observable<Integer> deleteFingerPrintsInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> _lambda$deleteFingerPrintsInfo$50(request, device, api));
    }

    public Observable<Integer> deleteRFIDsInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> _lambda$deleteRFIDsInfo$49(request, device, api));
    }

    public Observable<Integer> deleteRingtoneInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> _lambda$deleteRingtoneInfo$58(request, device, api));
    }

    public Observable<Integer> deleteSIPParamInfo(QvDevice device, List<String> request) {
        return sendData(device, api -> _lambda$deleteSIPParamInfo$46(device, request, api));
    }

    public Observable<Integer> deleteSmartSwitch(QvDevice device, int chn, int num) {
        return sendData(device, api -> _lambda$deleteSmartSwitch$16(device, chn, num, api));
    }

    public Observable<Integer> deleteUnlockQrCodes(QvDevice device, List<String> barCodes) {
        return sendData(device, api -> _lambda$deleteUnlockQrCodes$6(device, barCodes, api));
    }

    public Observable<Integer> deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> fileList) {
        return sendData(device, api -> _lambda$deleteVoiceInfo$23(fileList, device, api));
    }

    public Observable<Integer> deviceHoldOpenUnlock(final QvDevice device, final int channel, final int lock,
                                                    final String password, final int open) {
        return sendData(device, new SendCallback<SwitchDeviceHoldOpenContentResp, Integer>() {
            @Override
            public Integer onRespond(SwitchDeviceHoldOpenContentResp respond) {
                // The result is the lock state reported back by the device, not an echo of the
                // requested open value.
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

    public Observable<GetAlarmDisarmChannelContent> getAlarmDisarmChannel(final QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<GetAlarmDisarmChannelContent, GetAlarmDisarmChannelContent>() {
            @Override
            public GetAlarmDisarmChannelContent onRespond(GetAlarmDisarmChannelContent content) {
                return content;
            }

            @Override
            public ObservableSource<GetAlarmDisarmChannelContent> onSend(DeviceJsonApi api) {
                // Alarm requests are built with getCommonRequestAlarm, not getCommonRequest. Keep
                // that helper when adding alarm commands.
                return api.getAlarmChannel(DeviceJsonRequestHelp.getCommonRequestAlarm(device, "g.alm.disarm.number"));
            }
        });
    }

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

    public Observable<String> getAudioFileUrl(QvDevice device, QvDeviceVoiceInfo.File fileInfo) {
        // The URL is derived from the audio session, so each subscription fetches a session first
        // and fails if that fails.
        return getAudioSession(device)
                .map(session -> _lambda$getAudioFileUrl$28(device, fileInfo, session));
    }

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

    public Observable<QvBabysitterState> getBabysitterState(final QvDevice device) {
        return sendData(device, new SendCallback<GetBabysitterState, QvBabysitterState>() {
            @Override
            public QvBabysitterState onRespond(GetBabysitterState respond) {
                // Only the mode is taken from the device reply; other fields are ignored.
                return new QvBabysitterState(respond.getMode());
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<GetBabysitterState>> onSend(DeviceJsonApi api) {
                return api.getBabysitterState(DeviceJsonRequestHelp.getCommonRequest(device, "get.babysitter"));
            }
        });
    }

    public Observable<DeviceBroadCastInfoContent> getBroadCastInfo(QvDevice device, int channel, int id) {
        return sendDataJson(device, new SendCallbackJson<DeviceBroadCastInfoContentResp, DeviceBroadCastInfoContent>() {
            @Override
            public DeviceBroadCastInfoContent onRespond(DeviceBroadCastInfoContentResp respond) {
                // The reply nests the record under content.scheduled_broadcast. Only that inner
                // object is returned, so the channel wrapper is dropped.
                return respond.content.scheduled_broadcast;
            }

            @Override
            public ObservableSource<DeviceBroadCastInfoContentResp> onSend(DeviceJsonApi api) {
                // The request is rebuilt inside onSend, so every subscription sends its own
                // channel and id pair.
                getDeviceBroadcastInfoContent content= new getDeviceBroadcastInfoContent();
                getDeviceBroadcastInfoContent.ScheduledBroadcast contentRequest = new getDeviceBroadcastInfoContent.ScheduledBroadcast();
                contentRequest.setId(id);
                content.setChannel(channel);
                content.setScheduled_broadcast(contentRequest);
                return api.getBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "get.scheduledbroadcast.single",content));
            }
        });
    }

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
     * Synchronous variant: execute() blocks the calling thread until the reply arrives, and a
     * transport failure surfaces as IOException rather than a result code. Result codes: -1 when
     * no direct API is available or the reply has no body, the device's own error code when it is
     * non-zero, and 0 with the status on success.
     */
    public QvResult<Integer> getCreateFingerPrintResult(QvDevice device, String reqData) throws IOException {
        DeviceJsonApi deviceApi = RetrofitUtil.getDirectDeviceJsonApi(device);
        if(deviceApi == null){
            return new QvResult<>(-1);
        }

        Call<QvBaseJsonRespond<GetCreateFingerPrintResultContentResp>> callObj = deviceApi.getCreateFingerPrintResult(
                DeviceJsonRequestHelp.initRequest(device, "get.fp.create", new GetCreateFingerPrintResultContentReq(reqData)));

        // body() is null for a non-2xx HTTP reply, and that case is folded into the -1 result
        // below.
        QvBaseJsonRespond<GetCreateFingerPrintResultContentResp> json = callObj.execute().body();

        if(json == null || json.getBody() == null){
            return new QvResult<>(-1);
        }else if(json.getBody().getError() != 0){
            return new QvResult<>(json.getBody().getError());
        }
        // Only reached when error == 0.
        return new QvResult<>(0, Integer.valueOf(json.getBody().getContent().getStatus()));
    }

    /**
     * Asynchronous counterpart of getCreateFingerPrintResult. It sends the same "get.fp.create"
     * command but goes through sendData, so the -1 and error-code mapping above does not apply
     * here.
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
     * Same contract as getCreateFingerPrintResult, but for the "get.rfid.create" command: -1 for
     * no API or no body, the device error when non-zero, and 0 with the status otherwise.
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

    public Observable<QvGetDTMFInfoContentInfo> getDTMFInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetDTMFInfoContentResp, QvGetDTMFInfoContentInfo>() {
            @Override
            public QvGetDTMFInfoContentInfo onRespond(GetDTMFInfoContentResp respond) {
                // Only lock1 and lock2 are carried over into the result.
                return new QvGetDTMFInfoContentInfo(respond.getLock1(), respond.getLock2());
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<GetDTMFInfoContentResp>> onSend(DeviceJsonApi api) {
                return api.getDTMFInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.dtmf.info"));
            }
        });
    }


    /**
     * channel and lock are boxed and passed to the request as they are, so null is forwarded
     * rather than replaced by a default.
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
                            // Monday-based numbering: "monday" gives 0 and "sunday" gives 6, so
                            // "sunday" is not 0. The match is case-sensitive, so "Monday" or any
                            // unknown name falls to -1. A null week throws NullPointerException,
                            // because a switch on a null String does.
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
                            // A new list for each schedule entry, so time slots never leak between
                            // days or locks.
                            List<QvDeviceAutoUnlockScheduleBean.TimeBean> times = new ArrayList<>();
                            for (GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean.TimeBean timeBean : bean.getTime()) {
                                QvDeviceAutoUnlockScheduleBean.TimeBean item = new QvDeviceAutoUnlockScheduleBean.TimeBean();
                                // The device sends enabled as a number. Any positive value counts
                                // as enabled; 0 and negatives count as disabled.
                                item.setEnabled(timeBean.getEnabled() > 0);
                                item.setStart(timeBean.getStart());
                                item.setEnd(timeBean.getEnd());
                                // The names "time1" to "time6" map to sections 1 to 6. Any other
                                // name, including a different case, matches no case, so setSection
                                // is never called and the item keeps whatever section it was built
                                // with. A null section throws NullPointerException.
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
                            // The entity lists must already exist and accept adds. Channels, locks
                            // and schedules keep the order in which the device returned them.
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
                return api.getDeviceAutoUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "get.auto.unlock", new GetDeviceAutoUnlockContentReq(channel, lock)));
            }
        });
    }

}
