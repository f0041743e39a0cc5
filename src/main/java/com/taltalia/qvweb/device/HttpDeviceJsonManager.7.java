package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceTempPwdContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetUnlockQrCodeInfoRequest;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceSIPParamListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.UploadRingtoneListContentResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvDeviceQrCodeUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

public class HttpDeviceJsonManager extends HttpBaseManager {
    /**
     * Pairs one device JSON command with its mapping. onSend builds the call against the API.
     * onRespond turns the payload T of QvBaseJsonRespond into the caller's result R.
     */
    private interface SendCallback<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);
        R onRespond(T resp);
    }

    /**
     * Reads the device's SIP server list and converts each wire server into the public
     * QvDeviceSIPParamListInfo model.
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
                    // The server config is read without a null check. Only dtmf and master are
                    // treated as optional.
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
                    // DTMF settings are optional, and the model keeps null when the device omits
                    // them.
                    if (mServer.getDtmf() != null) {
                        String lock1 = mServer.getDtmf().getLock1();
                        String lock2 = mServer.getDtmf().getLock2();
                        dtmf = new QvDeviceSIPParamListInfo.Server.Dtmf(lock1, lock2);
                    } else {
                        dtmf =  null;
                    }

                    String id = mServer.getId();
                    // Only 1 means enabled. Any other value maps to false.
                    boolean enable = mServer.getEnable() == 1;
                    Boolean master = null;
                    // Master stays null when absent, so callers can tell "not reported" from
                    // false.
                    if (mServer.getMaster() != null) master = mServer.getMaster() == 1;
                    int mode = mServer.getMode();
                    QvDeviceSIPParamListInfo.Server server = new QvDeviceSIPParamListInfo.Server(id, enable, master, mode, config, sips, dtmf);
                    servers.add(server);
                }

                // These flags are true only for 1.
                boolean multiple = data.getMultiple() == 1;
                boolean codecall = data.getCodecall() == 1;
                return new QvDeviceSIPParamListInfo(multiple, codecall, servers);
            }
        });
    }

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

    /**
     * Fetches temporary unlock passwords, optionally narrowed to a channel and lock.
     */
    public Observable<QvDeviceTempPwdUnlockInfo> getTempPwdUnlockInfo(QvDevice device, Integer channelNumber, Integer lockNumber) {
        return sendData(device, new SendCallback<GetDeviceTempPwdUnlockContentResp, QvDeviceTempPwdUnlockInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceTempPwdUnlockContentResp>> onSend(DeviceJsonApi api) {
                GetDeviceTempPwdContentReq request = null;
                // The request body is left null only when both numbers are null. If either is
                // given, both go into the request, one possibly null.
                if (!(channelNumber == null && lockNumber == null)) request = new GetDeviceTempPwdContentReq(channelNumber, lockNumber);
                return api.getTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "get.temp.pwd", request));
            }

            @Override
            public QvDeviceTempPwdUnlockInfo onRespond(GetDeviceTempPwdUnlockContentResp data) {
                QvDeviceTempPwdUnlockInfo info = new QvDeviceTempPwdUnlockInfo();
                info.setMax(data.getMax());
                info.setMin(data.getMin());
                // The hold limits are copied only when present, so the model keeps its own
                // defaults otherwise.
                if (data.getHold_max() != null) info.setHold_max(data.getHold_max());
                if (data.getHold_min() != null) info.setHold_min(data.getHold_min());
                for (GetDeviceTempPwdUnlockContentResp.PwdsBean pwdsBean: data.getPwds()) {
                    QvDeviceTempPwdUnlockInfo.Bean bean = new QvDeviceTempPwdUnlockInfo.Bean();
                    bean.setName(pwdsBean.getName());
                    // The password arrives encrypted and is passed through jniAesDecrypt with this
                    // device before it is stored.
                    bean.setPwd(jniAesDecrypt(device,pwdsBean.getPwd()));
                    bean.setPwdId(pwdsBean.getPwdid());
                    bean.setHoldOpen(pwdsBean.getHoldOpen());

                    // Channels are optional for a password. The locks inside each channel are
                    // iterated without a null check.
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

                    // A schedule and a valid time are exclusive. With a schedule present,
                    // validTime is never set here. Without one, a device-supplied remainperiod
                    // wins over the locally computed value.
                    if (pwdsBean.getSchedule() != null) {
                        List<QvDeviceQrCodeUnlockScheduleBean> scheduleBeans = new ArrayList<>();
                        for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ScheduleBean scheduleBean:pwdsBean.getSchedule()) {
                            QvDeviceQrCodeUnlockScheduleBean beanSchedule = new QvDeviceQrCodeUnlockScheduleBean();
                            // Days map Monday=0 through Sunday=6. Any other string becomes -1. A
                            // null week throws, since a String switch dereferences its value.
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
                                // Any positive value counts as enabled, not just 1.
                                time.setEnabled(timeBean.getEnabled() > 0);
                                time.setStart(timeBean.getStart());
                                time.setEnd(timeBean.getEnd());
                                // There is no default branch, so a section outside time1..time6
                                // leaves the section untouched. A null section throws.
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
                        // Prefer the device's own remaining period so the result does not depend
                        // on the phone clock.
                        if (pwdsBean.getRemainperiod() != null) {
                            bean.setValidTime(pwdsBean.getRemainperiod());
                        } else {
                            // Remaining validity in whole minutes: start time in UTC millis plus
                            // `times` minutes, minus now, divided by 60000, plus 1. The long
                            // literal keeps `times*60000` out of int range. Example: start 10:00,
                            // times 120, now 11:30 gives 1800000/60000 + 1 = 31. Division
                            // truncates toward zero, so up to a minute past the end still gives 1,
                            // and later expiry gives 0 or less.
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

    public Observable<QvAlarmQueryThirdPushInfo> getThirdPushConfigInfo(QvDevice device) {
        // The wire payload type is also the result type, so no mapping is needed.
        return sendData(device, new SendCallback<QvAlarmQueryThirdPushInfo, QvAlarmQueryThirdPushInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<QvAlarmQueryThirdPushInfo>> onSend(DeviceJsonApi api) {
                return api.getThirdAlarmInputInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.thirdpartypush.info"));
            }

            @Override
            public QvAlarmQueryThirdPushInfo onRespond(QvAlarmQueryThirdPushInfo info) {
                // The payload is returned as received.
                return info;
            }
        });
    }

    /**
     * Fetches unlock QR codes, optionally for one apartment and unit.
     */
    public Observable<QvDeviceUnlockQrCodeInfo> getUnlockQrCodeInfo(QvDevice device, String apartment, String unit) {
        return sendData(device, new SendCallback<GetDeviceUnlockQrCodeInfoContent, QvDeviceUnlockQrCodeInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceUnlockQrCodeInfoContent>> onSend(DeviceJsonApi api) {
                GetUnlockQrCodeInfoRequest request = null;
                // Both apartment and unit must be non-empty to send a filter. If either is
                // missing, the request carries no body.
                if (!TextUtils.isEmpty(apartment) && !TextUtils.isEmpty(unit)) request = new GetUnlockQrCodeInfoRequest(apartment, unit);
                return api.getUnlockQrCodeInfo(DeviceJsonRequestHelp.initRequest(device, "get.qrcode.info", request));
            }

            @Override
            public QvDeviceUnlockQrCodeInfo onRespond(GetDeviceUnlockQrCodeInfoContent data) {
                // Inside this method `device` is the result object and shadows the QvDevice
                // parameter.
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

                    // Same schedule/validTime split as for temporary passwords.
                    if (qrcode.getSchedule() != null) {
                        List<QvDeviceQrCodeUnlockScheduleBean> scheduleBeans = new ArrayList<>();
                        for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ScheduleBean scheduleBean:qrcode.getSchedule()) {
                            QvDeviceQrCodeUnlockScheduleBean beanSchedule = new QvDeviceQrCodeUnlockScheduleBean();
                            // Same day mapping: Monday=0 through Sunday=6, and -1 for anything
                            // else.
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
                                // Unmatched sections are left untouched, as above.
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
                        if (qrcode.getRemainperiod() != null) {
                            bean.setValidTime(qrcode.getRemainperiod());
                        } else {
                            // Same remaining-minutes formula as for temporary passwords. Example:
                            // start 08:00, times 60, now 08:20 gives 2400000/60000 + 1 = 41.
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
                // Audio format info is read unconditionally and must be present even when there
                // are no rings.
                QvUploadRingtoneListInfo.Info mInfo = new QvUploadRingtoneListInfo.Info(mUploadRingtoneListContentResp.getInfo().getSample(), mUploadRingtoneListContentResp.getInfo().getChannel(), mUploadRingtoneListContentResp.getInfo().getBit());
                QvUploadRingtoneListInfo mUploadRingtoneListInfo = new QvUploadRingtoneListInfo(new ArrayList<>(), mInfo);
                // A missing ring list yields an empty list, not null.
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
                QvDeviceVoiceInfo voiceInfo = new QvDeviceVoiceInfo();
                voiceInfo.setCurrentFileId(getIntegerValue(getVoiceInfoContent.getCurrenrVoiceFileid()));
                // Mode strings map "auto" to 0 and "manul" to 1, spelled as the device sends them.
                // Other values leave the mode unset.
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
                // The file list is replaced only when the device sends one. Otherwise it stays as
                // QvDeviceVoiceInfo initialises it.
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
}
