package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.GetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetRFIDListContentReq;
import com.taltalia.qvweb.device.bean.json.respond.GetDevicePIRConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceProxCardUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceRFIDListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetOnvifPwdContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetPrivatePasswordContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetResetCodeContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.requset.GetNewAlarmOutContentRequest;
import com.taltalia.qvweb.device.bean.respond.GetNameplateFilterContentResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutJsonResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceQrCodeUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvGetNameplateFilterInfo;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

public class HttpDeviceJsonManager extends HttpBaseManager {

    /**
     * For APIs whose reply is wrapped in QvBaseJsonRespond. onSend builds and sends the request,
     * and onRespond maps the unwrapped content T to the caller's type R.
     */
    private interface SendCallback<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceJsonApi);
        R onRespond(T t);
    }

    /**
     * For APIs whose reply body is the content itself with no QvBaseJsonRespond wrapper, so
     * onRespond receives the whole body.
     */
    private interface SendCallbackJson<T, R> {
        ObservableSource<T> onSend(DeviceJsonApi deviceJsonApi);
        R onRespond(T t);
    }

    public Observable<QvGetNameplateFilterInfo> getNameplateFilterInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetNameplateFilterContentResp, QvGetNameplateFilterInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetNameplateFilterContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getNameplateFilterInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.np.filter"));
            }

            @Override
            public QvGetNameplateFilterInfo onRespond(GetNameplateFilterContentResp infoResp) {
                // Builds a readable hint from the device's comma-separated class codes. 1 maps to
                // A-Z, 2 to a-z and 3 to 0-9, and other codes are ignored. The hint keeps the
                // device's order, has no separators, and repeats a code each time it appears. The
                // special characters follow verbatim: normal "3,1" and special "_-" give
                // "0-9A-Z_-".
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
                // A null or empty normal or special field becomes "", so QvGetNameplateFilterInfo
                // never receives null for them.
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
                // -1 marks an IPC, which has no channel number, so the channel field is left
                // unset. Any other value is sent as the channel.
                if (channelNo != -1) {
                    contentReq.channel = channelNo;
                }
                contentReq.local = true;
                // The request content always has local set to true, whatever the channel value.
                return deviceJsonApi.getNewAlarmOutConfig(DeviceJsonRequestHelp.initRequest(device, "g.device.almout.param", contentReq));
            }

            @Override
            public NewAlarmOutInfo onRespond(GetNewAlarmOutJsonResp jsonResp) {
                NewAlarmOutInfo info = new NewAlarmOutInfo();
                info.channelName = channelName;
                info.deviceName = deviceName;

                // When local_alarmout is absent, localChannelList stays null rather than empty.
                // Callers must check for null before iterating.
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
                        // The delay range is read from the device's delay_support field. The
                        // channel branch below reads it from range instead.
                        bean.delay.range = jsonBean.delay.delay_support;
                        bean.delay.value = jsonBean.delay.value;
                        info.localChannelList.add(bean);
                    }
                }

                // The device returns one channel object, not an array, so channelList holds at
                // most one entry. isXVRControlIPC is set to true whenever this block is present.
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
                    // The alarm output delay is read from range here, not from delay_support as in
                    // the local list.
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

    public Observable<String> getOnvifPwd(QvDevice device) {
        return sendData(device, new SendCallback<GetOnvifPwdContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetOnvifPwdContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getOnvifPwd(DeviceJsonRequestHelp.getCommonRequest(device, "get.onvif.pwd"));
            }
            @Override
            public String onRespond(GetOnvifPwdContentResp getOnvifPwdContentResp) {
                // Only the password string is passed on; the rest of the content is discarded.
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
                // Only the value 1 counts as enabled or as linked to recording. Any other number,
                // including 2, reads as false.
                QvDevicePIRConfigInfo info = new QvDevicePIRConfigInfo(
                        jsonRespond.getEnabled() == 1,
                        jsonRespond.getSensitivity(),
                        jsonRespond.getLinkRecord() == 1
                );
                if (jsonRespond.getSchedule() != null) {
                    List<QvDevicePIRConfigInfo.Schedule> scheduleList = new ArrayList<>();
                    for (GetDevicePIRConfigContent.ScheduleBean scheduleBean : jsonRespond.getSchedule()) {
                        // Only the first time entry of each day is read. Any further entries the
                        // device sends for that day are dropped, so each Schedule holds one window
                        // per weekday.
                        GetDevicePIRConfigContent.ScheduleBean.TimeBean timeBean = scheduleBean.getTime().get(0);
                        QvDevicePIRConfigInfo.Schedule schedule = new QvDevicePIRConfigInfo.Schedule();
                        // Unlike the flags above, any positive value enables the time window.
                        schedule.setEnable(timeBean.getEnabled() > 0);
                        schedule.setStart(timeBean.getStart());
                        schedule.setEnd(timeBean.getEnd());
                        // Day names must match exactly in lower case. Monday maps to 0 and sunday
                        // to 6; any other name becomes -1.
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
        return sendData(device, new SendCallback<GetPrivatePasswordContentResp, QvPrivatePasswordInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetPrivatePasswordContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getPrivatePassword(DeviceJsonRequestHelp.initRequest(device, "get.private.pwd", new GetPrivatePasswordContentReq(apartmentCode, privatePwdName)));
            }

            @Override
            public QvPrivatePasswordInfo onRespond(GetPrivatePasswordContentResp getPrivatePasswordContentResp) {
                // Password, minimum and maximum are passed in this order.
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
                QvDeviceProxCardUnlockInfo info = new QvDeviceProxCardUnlockInfo();
                info.setMax(jsonResp.getMax());
                info.setMin(jsonResp.getMin());
                for (GetDeviceProxCardUnlockContentResp.CardBean cardBean : jsonResp.getCards()) {
                    QvDeviceProxCardUnlockInfo.ProxCard proxCard = new QvDeviceProxCardUnlockInfo.ProxCard();
                    proxCard.setName(cardBean.getName());
                    // The card number arrives encrypted. It is decrypted with jniAesDecrypt for
                    // this device before it reaches the caller, so ProxCard always holds the plain
                    // value.
                    proxCard.setCardNum(jniAesDecrypt(device, cardBean.getCardnum()));
                    proxCard.setCardId(cardBean.getCardid());
                    // Cards without channels or without a schedule skip those blocks. The ProxCard
                    // keeps whatever lists it was built with.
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
                                // As in the PIR schedule, any positive value enables the time
                                // window.
                                timeBeanTmp.setEnabled(timeBean.getEnabled() > 0);
                                timeBeanTmp.setStart(timeBean.getStart());
                                timeBeanTmp.setEnd(timeBean.getEnd());
                                // Sections "time1" to "time6" map to 1 to 6. Any other name leaves
                                // the section at TimeBean's default, with no error.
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
                    // The device's remainperiod is stored as the card's valid time.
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
                // Without a keyboardId the request carries no content object. With one, the id is
                // wrapped in GetRFIDListContentReq.
                return deviceJsonApi.getRFIDList(DeviceJsonRequestHelp.initRequest(device, "get.rfid.info",
                        keyboardId == null ? null : new GetRFIDListContentReq(keyboardId)));
            }

            @Override
            public QvDeviceRFIDListInfo onRespond(GetDeviceRFIDListContentResp jsonResp) {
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
                // The counter list and the card list are independent. A reply without cards still
                // returns the counters filled above.
                if (jsonResp.getCards() == null) return info;
                for (GetDeviceRFIDListContentResp.RFID rfidTmp : jsonResp.getCards()) {
                    QvDeviceRFIDListInfo.RFID rfid = new QvDeviceRFIDListInfo.RFID();
                    rfid.setName(rfidTmp.getName());
                    rfid.setStartTime(rfidTmp.getStartTime());
                    rfid.setEndTime(rfidTmp.getEndTime());
                    rfid.setCardid(rfidTmp.getCardid());
                    // Each RFID gets a fresh channel list before it is filled, so channels from
                    // different cards never mix.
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
     * The audio session is fetched first. Its value is then combined with the device and media
     * file to build the URL, so nothing is produced until the session arrives.
     */
    public Observable<String> getRecordFileUrl(QvDevice device, QvMediaFile mediaFile) {
        return getAudioSession(device)
                .map(s -> _lambda$getRecordFileUrl$29(device, mediaFile, s));
    }

    public Observable<QvResetInfo> getResetCode(QvDevice info) {
        return sendData(info, new SendCallback<GetResetCodeContent, QvResetInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetResetCodeContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getResetCode(DeviceJsonRequestHelp.getCommonRequest(info, "get.reset.code"));
            }

            @Override
            public QvResetInfo onRespond(GetResetCodeContent getResetResp) {
                // Only the reset code is carried into QvResetInfo.
                return new QvResetInfo(getResetResp.getCode());
            }
        });
    }

    /**
     * 获取门铃铃声地址
     */
    public Observable<String> getRingtoneFileUrl(QvDevice device, String filePath) {
        return Observable.just(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp()
                + ":" + device.getCgiPort() + "/tdkfile/file/" + filePath);
    }
}
