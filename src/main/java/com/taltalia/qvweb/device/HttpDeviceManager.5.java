package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetCryingDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * This class turns device HTTP responses into emissions. A non-zero error code from the device
 * ends the stream with onError, and otherwise the stream emits exactly one value and completes.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * This builds the system info request for the device and sends it through the given API.
     */
    private static ObservableSource _lambda$getChannelNumNewRetry$433(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    /**
     * Every path that does not throw emits a channel count of at least 1. A missing body, a
     * non-zero error, a missing system or info block, or a count of zero or less all fall back to
     * 1 instead of failing.
     */
    private static void _lambda$getChannelNumNewRetry$434(GetSystemInfoResp result, ObservableEmitter emitter) throws Exception {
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

    private static ObservableSource _lambda$getChannelNumNewRetry$435(GetSystemInfoResp it) throws Exception {
        return Observable.create(emitter -> _lambda$getChannelNumNewRetry$434(it, emitter));
    }

    /**
     * When convert is true, a non-zero CGI error is translated with convertCgiError before it is
     * reported, and when it is false the raw code is passed on. On success the emitted value is
     * always 0.
     */
    private static void _lambda$getComRespFunction$427(ComRes it, boolean convert, ObservableEmitter emitter) throws Exception {
        int error = it.getBody().getError();
        if (error != 0) {
            int errorCode = convert ? QvNetDeviceCoreHelper.convertCgiError(error) : error;
            EmitterUtils.onError(emitter, errorCode);
        } else {
            emitter.onNext(error);
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$getComRespFunction$428(boolean convert, ComRes it) throws Exception {
        return Observable.create(emitter -> _lambda$getComRespFunction$427(it, convert, emitter));
    }

    private static ObservableSource _lambda$getCryingDetection$186(QvDevice device, DeviceApi api) throws Exception {
        return api.getCryingDetection(DeviceRequestHelp.getCryingDetection(device));
    }

    private static void _lambda$getCryingDetection$187(GetCryingDetectionResp result, ObservableEmitter emitter) throws Exception {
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

    private static ObservableSource _lambda$getCryingDetection$188(GetCryingDetectionResp it) throws Exception {
        return Observable.create(emitter -> _lambda$getCryingDetection$187(it, emitter));
    }

    private static ObservableSource _lambda$getDeviceAbility$260(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    private static void _lambda$getDeviceAbility$261(DeviceSystemAudioResp systemAudioResp, ObservableEmitter emitter) throws Exception {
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

    private static ObservableSource _lambda$getDeviceAbility$262(DeviceSystemAudioResp it) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceAbility$261(it, emitter));
    }

    /**
     * This is the per-channel variant of the audio ability request. Its response is checked the
     * same way as the device-wide one.
     */
    private static ObservableSource _lambda$getDeviceAbility$263(QvDevice device, int chn, DeviceApi api) throws Exception {
        return api.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device, chn));
    }

    private static void _lambda$getDeviceAbility$264(DeviceSystemAudioResp systemAudioResp, ObservableEmitter emitter) throws Exception {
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

    private static ObservableSource _lambda$getDeviceAbility$265(DeviceSystemAudioResp it) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceAbility$264(it, emitter));
    }

    private static void _lambda$getDeviceAlarmEventList$220(QvDeviceAbilityInfo it, ObservableEmitter emitter) throws Exception {
        emitter.onNext(it.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getDeviceAlarmEventList$221(QvDeviceAbilityInfo it) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceAlarmEventList$220(it, emitter));
    }

    /**
     * This handler does the same as the one above: it emits the alarm event list parsed from the
     * ability info and completes.
     */
    private static void _lambda$getDeviceAlarmEventList$222(QvDeviceAbilityInfo it, ObservableEmitter emitter) throws Exception {
        emitter.onNext(it.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getDeviceAlarmEventList$223(QvDeviceAbilityInfo it) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceAlarmEventList$222(it, emitter));
    }

    private static ObservableSource _lambda$getDeviceAllInfo$109(QvDevice device, DeviceApi api) throws Exception {
        return api.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(device));
    }

    /**
     * This method is an instance method because it uses the flip, video-switch, TF card and
     * boolean helpers and writes back to the device. It returns one QvDeviceAllInfo, and each
     * block below fills only the fields whose section is present in the response.
     */
    private void _lambda$getDeviceAllInfo$110(DeviceAllInfoResp deviceAllInfoResp, QvDevice device, ObservableEmitter emitter) throws Exception {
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
    private ObservableSource _lambda$getDeviceAllInfo$111(QvDevice device, DeviceAllInfoResp it) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceAllInfo$110(it, device, emitter));
    }

    private static ObservableSource _lambda$getDeviceAllInfoIot$106(QvDevice device, DeviceApi api) throws Exception {
        return api.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(device));
    }

    /**
     * The IoT variant checks only the error code and emits the raw response without mapping it.
     */
    private static void _lambda$getDeviceAllInfoIot$107(DeviceAllInfoResp it, ObservableEmitter emitter) throws Exception {
        if (it.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, it.getBody().getError());
            return;
        }
        emitter.onNext(it);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getDeviceAllInfoIot$108(DeviceAllInfoResp it) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceAllInfoIot$107(it, emitter));
    }

    /**
     * The DDNS request is built for the given channel of the device.
     */
    private static ObservableSource _lambda$getDeviceDDNSInfo$362(QvDevice device, int chn, DeviceApi api) throws Exception {
        return api.getDeviceDDNSInfo(DeviceRequestHelp.getDeviceDDNSInfo(device, chn));
    }

    private static void _lambda$getDeviceDDNSInfo$363(DeviceDDNSInfoResp deviceDDNSInfoResp, ObservableEmitter emitter) throws Exception {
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

}
