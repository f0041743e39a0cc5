package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetCryingDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.ModifyDevOuterAuthCodeResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Each private helper below builds its request with DeviceRequestHelp and sends it through the
 * DeviceApi it is given. Overloads that take a channelId target one channel, and the others let
 * DeviceRequestHelp pick the target. The "setCopyTo" variants pass a list of channel ids so one
 * configuration is written to several channels.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Results and failures reach the caller only through the emitter handed to
     * getDeviceSecretForModifyPwd. This method emits nothing itself.
     */
    private void requestDeviceSecret(QvDevice oldDevice, ObservableEmitter<QvDevice> emitter) throws Exception {
        getDeviceSecretForModifyPwd(oldDevice, emitter);
    }

    /**
     * On a nonzero error this emits only the converted CGI error, and the response content is
     * never read. Otherwise it emits a new QvDevice built from the response and completes. The
     * caller's device is not touched on either path.
     */
    private static void handleOuterAuthCodeResult(int error, ModifyDevOuterAuthCodeResp.Body body, ObservableEmitter<QvDevice> emitter) throws Exception {
        if (error != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
            return;
        }
        QvDevice oldDevice = new QvDevice();
        String key = body.getContent().getKey();
        String tdc = body.getContent().getTdc();
        String synctime = body.getContent().getSynctime();
        // Null or empty key, tdc and synctime are all stored as "", so a missing value reads the
        // same as an empty one.
        oldDevice.setDataEncodeKey(TextUtils.isEmpty(key) ? "" : key);
        // The returned tdc is stored as the password of the new device.
        oldDevice.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
        oldDevice.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
        emitter.onNext(oldDevice);
        emitter.onComplete();
    }

    /**
     * This picks the next step after the outer auth code request. An error fails the stream. An
     * empty tdc falls back to asking the device for its secret. A present tdc is emitted directly
     * as the new credentials.
     */
    private ObservableSource onOuterAuthCodeResp(QvDevice oldDevice, String outerAuthcode, String oldPd, ModifyDevOuterAuthCodeResp respOuthCode) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = respOuthCode.getBody();
        int error = body.getError();
        // The content is only read once the error is zero, so an error response without content
        // still ends in an error rather than a NullPointerException.
        if (error != 0) {
            return Observable.create(emitter -> handleOuterAuthCodeResult(error, body, emitter));
        }
        // An empty or null tdc means the response carried no password, so the secret must be
        // fetched separately.
        if (TextUtils.isEmpty(body.getContent().getTdc())) {
            // These setters change the caller's oldDevice in place. The authcode, password and the
            // fixed username below stay on it after this call returns.
            oldDevice.setAuthCode(outerAuthcode);
            oldDevice.setPassword(oldPd);
            oldDevice.setUsername("adminapp2");
            // Observable.create runs the secret request only when the returned source is
            // subscribed, not when this method returns.
            return Observable.create(emitter -> requestDeviceSecret(oldDevice, emitter));
        } else {
            // Here error is always zero, so handleOuterAuthCodeResult takes its success path and
            // emits the tdc, key and synctime from this response.
            return Observable.create(emitter -> handleOuterAuthCodeResult(error, body, emitter));
        }
    }

    // Copies the fetched credentials onto the original device and emits the fetched one.
    private static void applyCachedPassword(QvDevice qvDevice, QvDevice oldDevice, String outerAuthcode, ObservableEmitter<QvDevice> emitter) throws Exception {
        // An empty or null fetched password leaves oldDevice unchanged. The fetched device is
        // still emitted and the stream still completes.
        if (!TextUtils.isEmpty(qvDevice.getPassword())) {
            // The cache holds the same four values written onto oldDevice below, so the two stay
            // in step.
            ModifyDevicePasswordCache cache = new ModifyDevicePasswordCache(qvDevice.getPassword(), qvDevice.getDataEncodeKey(), outerAuthcode, qvDevice.getPwdExpiredTime());
            oldDevice.setPassword(qvDevice.getPassword());
            oldDevice.setDataEncodeKey(qvDevice.getDataEncodeKey());
            oldDevice.setAuthCode(outerAuthcode);
            oldDevice.setPwdExpiredTime(qvDevice.getPwdExpiredTime());
            // Zero marks oldDevice as no longer using the default outer auth code after new
            // credentials are applied.
            oldDevice.setIsDefaultOutAuthcode(0);
            oldDevice.setModifyDevicePasswordCache(cache);
        }
        emitter.onNext(qvDevice);
        emitter.onComplete();
    }

    /**
     * The copying is deferred until subscription. Building the source alone does not change
     * oldDevice.
     */
    private static ObservableSource applyCachedPasswordSource(QvDevice oldDevice, String outerAuthcode, QvDevice qvDevice) throws Exception {
        return Observable.create(emitter -> {
            applyCachedPassword(qvDevice, oldDevice, outerAuthcode, emitter);
        });
    }

    /**
     * The content tree is linked together before any day is filled. The schedule object is shared
     * by reference, so setting days afterwards still reaches the request. dayList must not be
     * null, because iterating over null throws.
     */
    private ObservableSource setAlarmProgramEx(QvAlarmConfig qvAlarmConfig, QvDevice qvDevice, DeviceApi api) throws Exception {
        AlarmProgramScheduleContent content = new AlarmProgramScheduleContent();
        AlarmProgramScheduleContent.Channel channelContent = new AlarmProgramScheduleContent.Channel();
        AlarmProgramScheduleContent.Motiondetection ms = new AlarmProgramScheduleContent.Motiondetection();
        AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
        ms.setSchedule(schedule);
        channelContent.setMotiondetection(ms);
        content.setChannel(channelContent);

        List<QvAlarmConfig.Day> dayList = qvAlarmConfig.getDayList();
        for (QvAlarmConfig.Day day : dayList) {
            // Week 0 is Monday and 6 is Sunday. Any other value is dropped without an error. If
            // two entries share a week, the later one overwrites the earlier. Days missing from
            // the list are not set by this call.
            switch (day.getWeek()) {
                case 0:
                    schedule.setMonday(generateAlarmProgram(day));
                    break;
                case 1:
                    schedule.setTuesday(generateAlarmProgram(day));
                    break;
                case 2:
                    schedule.setWednesday(generateAlarmProgram(day));
                    break;
                case 3:
                    schedule.setThursday(generateAlarmProgram(day));
                    break;
                case 4:
                    schedule.setFriday(generateAlarmProgram(day));
                    break;
                case 5:
                    schedule.setSaturday(generateAlarmProgram(day));
                    break;
                case 6:
                    schedule.setSunday(generateAlarmProgram(day));
                    break;
                default:
                    break;
            }
        }

        // The request is built only after every day has been applied, so it carries the full
        // schedule.
        return api.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(qvDevice, content));
    }

    private static ObservableSource setAlarmProgram(QvDevice qvDevice, AlarmProgramScheduleContent content, DeviceApi api) throws Exception {
        return api.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(qvDevice, content));
    }

    private static ObservableSource setAlarmEventHandler(QvDevice qvDevice, int channelId, int eventType, AlarmEventhandlerContent content,DeviceApi api) throws Exception {
        return api.setAlarmEventHandler(DeviceRequestHelp.setAlarmEventHandler(qvDevice, channelId, eventType, content));
    }

    private static ObservableSource setAlarmMotionDetectionV(QvDevice qvDevice, int channelId, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(qvDevice, channelId, qvAlarmMotionDetectionVInfo));
    }

    private static ObservableSource setAlarmMotionDetectionV(QvDevice qvDevice, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(qvDevice, qvAlarmMotionDetectionVInfo));
    }

    private static ObservableSource setAlarmMotionDetectionContentSupportMutex(QvDevice qvDevice, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionContentSupportMutex(qvDevice, qvAlarmMotionDetectionVInfo));
    }

    private static ObservableSource setAlarmVideoLostV(QvDevice qvDevice, QvAlarmVideoLostVInfo vlInfo,DeviceApi api) throws Exception {
        return api.setAlarmVideoLostV(DeviceRequestHelp.setAlarmVideoLostV(qvDevice, vlInfo));
    }

    private static ObservableSource setCopyToAlarmVideoLost(QvDevice qvDevice, int enable, List channelIds, int channelId, QvAlarmVideoLostInfo qvAlarmVideoLostInfo, DeviceApi api) throws Exception {
        return api.setAlarmVideoLostV(DeviceRequestHelp.setCopyToAlarmVideoLost(qvDevice, enable, channelIds, channelId, qvAlarmVideoLostInfo));
    }

    private static ObservableSource setAlarmInputConfigInfo(QvDevice qvDevice, int channelId, QvAlarmInputInfo qvAlarmInputInfo, DeviceApi api) throws Exception {
        return api.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(qvDevice, channelId, qvAlarmInputInfo));
    }

    private static ObservableSource setAlarmInputConfigInfo(QvDevice qvDevice, QvAlarmInputInfo qvAlarmInputInfo, DeviceApi api) throws Exception {
        return api.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(qvDevice, qvAlarmInputInfo));
    }

    private static ObservableSource setCopyToAlarmInput(QvDevice qvDevice, int channelId, List qvAlarmInputInfo, DeviceApi api) throws Exception {
        return api.setAlarmInputInfo(DeviceRequestHelp.setCopyToAlarmInput(qvDevice, channelId, qvAlarmInputInfo));
    }

    private static ObservableSource setAlarmVoiceConfig(QvDevice qvDevice, int channelId, QvAlarmVoiceInfo qvAlarmVoiceInfo, DeviceApi api) throws Exception {
        return api.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(qvDevice, channelId, qvAlarmVoiceInfo));
    }

    private static ObservableSource setAlarmVoiceConfig(QvDevice qvDevice, QvAlarmVoiceInfo qvAlarmVoiceInfo, DeviceApi api) throws Exception {
        return api.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(qvDevice, qvAlarmVoiceInfo));
    }

    private static ObservableSource setAudioCodecInfo(QvDevice qvDevice, int channelId,SetAudioCodecInfoContent content, DeviceApi api) throws Exception {
        return api.setAudioCodecInfo(DeviceRequestHelp.setAudioCodecInfo(qvDevice, channelId, content));
    }

    private static ObservableSource setAudioCodecInfo(QvDevice qvDevice, SetAudioCodecInfoContent content , DeviceApi api) throws Exception {
        return api.setAudioCodecInfo(DeviceRequestHelp.setAudioCodecInfo(qvDevice, content));
    }

    private static ObservableSource setCryingDetection(boolean isEnable,int sensitivity,QvDevice qvDevice, DeviceApi api) throws Exception {
        // The enable flag and sensitivity are wrapped in the crydetection content. Sensitivity is
        // passed on unchecked, so any range rule is left to the device.
        SetCryingDetectionContent cryingDetectionContent = new SetCryingDetectionContent(new SetCryingDetectionContent.Crydetection(isEnable, sensitivity));
        return  api.setCryingDetection(DeviceRequestHelp.setCryingDetection(qvDevice, cryingDetectionContent));
    }

    private static ObservableSource setAlarmSmdOrPpEnable(QvDevice qvDevice,int enable,boolean isSmd, int channel, DeviceApi api) throws Exception {
        // isSmd selects which of the two alarm types the enable value goes to. Both use the same
        // request call.
        return api.setAlarmSmdOrPpEnable(DeviceRequestHelp.setAlarmSmdOrPpEnable(qvDevice,enable,isSmd, channel));
    }

    private static ObservableSource setAutoRebootConfig(QvDevice qvDevice, int mode, String rebootTime, DeviceApi api) throws Exception {
        return api.setAutoRebootConfig(DeviceRequestHelp.setAutoRebootConfig(qvDevice, mode, rebootTime));
    }

    private static ObservableSource setDeviceFillLightModeState(QvDevice qvDevice, int channelId, DeviceFillLightModeRequest deviceFillLightModeRequest, DeviceApi api) throws Exception {
        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(qvDevice, channelId, deviceFillLightModeRequest));
    }

    private static ObservableSource setDeviceFillLightModeState(QvDevice qvDevice, DeviceFillLightModeRequest deviceFillLightModeRequest, DeviceApi api) throws Exception {
        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(qvDevice, deviceFillLightModeRequest));
    }

    private static ObservableSource setDeviceFisheyeState(QvDevice qvDevice, int sequence, String highPosition, String positionNum, DeviceApi api) throws Exception {
        return api.setDeviceFisheyeState(DeviceRequestHelp.setDeviceFishEyeState(qvDevice, sequence, highPosition, positionNum));
    }

    private static ObservableSource setDeviceNetworkConfiguration(QvDevice qvDevice, int enable, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(qvDevice, enable));
    }

    private static ObservableSource setDeviceNetworkConfiguration(QvDevice qvDevice, int dnsEnable, int priorProtocol, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(qvDevice, dnsEnable, priorProtocol));
    }

    private static ObservableSource setDeviceNetworkConfig(QvDevice qvDevice, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfig(qvDevice));
    }

    private static ObservableSource setDeviceNetworkEmailInfo(QvDevice qvDevice, int sequence, DeviceNetworkEmailInfoResp.Network network ,DeviceApi api) throws Exception {
        return api.setDeviceNetworkEmailInfo(DeviceRequestHelp.setDeviceNetworkEmailInfo(qvDevice, sequence, network));
    }

    private static ObservableSource setDeviceDDNSInfo(QvDevice qvDevice, int sequence,SetDDNSInfoContent setDDNSInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceDDNSInfo(DeviceRequestHelp.setDeviceDDNSInfo(qvDevice, sequence, setDDNSInfoContent));
    }

    private static ObservableSource setDeviceAddUserInfo(QvDevice qvDevice, int sequence, SetAddUserInfoContent setAddUserInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceAddUserInfo(DeviceRequestHelp.setDeviceAddUserInfo(qvDevice, sequence, setAddUserInfoContent));
    }

    private static ObservableSource setDeviceNetworkCloudInfo(QvDevice qvDevice, int sequence, SetNetworkCloudContent setNetworkCloudContent, DeviceApi api) throws Exception {
        return api.setDeviceNetWorkCLoud(DeviceRequestHelp.setDeviceNetWorkCLoud(qvDevice, sequence, setNetworkCloudContent));
    }

    private static ObservableSource setDeviceNetworkAccessControlInfo(QvDevice qvDevice, int sequence, SetNetWorkAccessControlInfoContent setNetWorkAccessControlInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceNetworkAccessControlInfo(DeviceRequestHelp.setDeviceNetworkAccessControlInfo(qvDevice, sequence, setNetWorkAccessControlInfoContent));
    }

    private static ObservableSource setDeviceNetworkHttpsStateInfo(QvDevice qvDevice, int sequence, SetNetWorkHttpsInfoContent setNetWorkHttpsInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceNetworkHttpsStateInfo(DeviceRequestHelp.setDeviceNetworkHttpsStateInfo(qvDevice, sequence, setNetWorkHttpsInfoContent));
    }

    private static ObservableSource setDeviceSmartAreaRegionEntrance(QvDevice qvDevice, int channelId, AlarmSmartAreaRegionEntranceInfoContent alarmSmartAreaRegionEntranceInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionEntrance(DeviceRequestHelp.setDeviceSmartAreaRegionEntrance(qvDevice, channelId, alarmSmartAreaRegionEntranceInfoContent));
    }

    private static ObservableSource setCopyToAlarmSmartAreaRegionEntrance(QvDevice qvDevice, int channelId, List channelIds, AlarmSmartAreaRegionEntranceInfoContent alarmSmartAreaRegionEntranceInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionEntrance(DeviceRequestHelp.setCopyToAlarmSmartAreaRegionEntrance(qvDevice, channelId, channelIds, alarmSmartAreaRegionEntranceInfoContent));
    }

    private static ObservableSource setDeviceSmartAreaRegionExiting(QvDevice qvDevice, int channelId, AlarmSmartAreaRegionExitInfoContent alarmSmartAreaRegionExitInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionExiting(DeviceRequestHelp.setDeviceSmartAreaRegionExiting(qvDevice, channelId, alarmSmartAreaRegionExitInfoContent));
    }

    private static ObservableSource setCopyToAlarmSmartAreaRegionExiting(QvDevice qvDevice, int channelId, List channelIds, AlarmSmartAreaRegionExitInfoContent alarmSmartAreaRegionExitInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionExiting(DeviceRequestHelp.setCopyToAlarmSmartAreaRegionExiting(qvDevice, channelId, channelIds, alarmSmartAreaRegionExitInfoContent));
    }

    private static ObservableSource setDeviceSmartAreaLineCrossing(QvDevice qvDevice, int channelId, AlarmSmartAreaLineCrossingContent alarmSmartAreaLineCrossingContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaLineCrossing(DeviceRequestHelp.setDeviceSmartAreaLineCrossing(qvDevice, channelId, alarmSmartAreaLineCrossingContent));
    }

    private static ObservableSource setCopyToAlarmSmartAreaLineCrossing(QvDevice qvDevice, int channelId, List channelIds, AlarmSmartAreaLineCrossingContent alarmSmartAreaLineCrossingContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaLineCrossing(DeviceRequestHelp.setCopyToAlarmSmartAreaLineCrossing(qvDevice, channelId, channelIds, alarmSmartAreaLineCrossingContent));
    }

    private static ObservableSource setDeviceSmartAreaIntrusion(QvDevice qvDevice, int channelId, AlarmSmartAreaIntrusionInfoContent alarmSmartAreaIntrusionInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaIntrusion(DeviceRequestHelp.setDeviceSmartAreaIntrusion(qvDevice, channelId, alarmSmartAreaIntrusionInfoContent));
    }

    private static ObservableSource setCopyToAlarmSmartAreaIntrusion(QvDevice qvDevice, int channelId,List channelIds, AlarmSmartAreaIntrusionInfoContent alarmSmartAreaIntrusionInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaIntrusion(DeviceRequestHelp.setCopyToAlarmSmartAreaIntrusion(qvDevice, channelId,channelIds, alarmSmartAreaIntrusionInfoContent));
    }

    private static ObservableSource setDeviceGeneralSettingInfo(QvDevice qvDevice, int channelId,QvDeviceGeneralSettingInfo qvDeviceGeneralSettingInfo, DeviceApi api) throws Exception {
        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(qvDevice,channelId,qvDeviceGeneralSettingInfo));
    }

    private static ObservableSource setDeviceGeneralSettingInfo(QvDevice qvDevice,QvDeviceGeneralSettingInfo qvDeviceGeneralSettingInfo, DeviceApi api) throws Exception {
        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(qvDevice,qvDeviceGeneralSettingInfo));
    }

    private static ObservableSource openLock(QvDevice qvDevice,int type,String photoUri, DeviceApi api) throws Exception {
        return api.openLock(DeviceRequestHelp.openLock(qvDevice,type,photoUri));
    }

    private static ObservableSource setCardFormat(QvDevice qvDevice, String path, DeviceApi api) throws Exception {
        return api.setCardFormat(DeviceRequestHelp.setCardFormat(qvDevice,path));
    }

    private static ObservableSource setAlarmChannel(QvDevice qvDevice, String type, String content, DeviceApi api) throws Exception {
        return api.setAlarmChannel(DeviceRequestHelp.setAlarmChannelInfo(qvDevice, type, content));
    }

    private static ObservableSource setDeviceRecordConfigInfo(QvDevice qvDevice,QvDeviceRecordConfigInfo qvDeviceRecordConfigInfo, DeviceApi api) throws Exception {
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceRecordConfigInfo(qvDevice,qvDeviceRecordConfigInfo));
    }

    private static ObservableSource setDeviceTfCardFormat(QvDevice qvDevice,int channelId, DeviceApi api) throws Exception {
        return api.setTfCardFormat(DeviceRequestHelp.setDeviceTfCardFormat(qvDevice,channelId));
    }

    // Sends the "send" timestamp and keeps the api for the following "recv" request.
    private static ObservableSource setDebugSyncTime(SimpleDateFormat f, final DeviceApi[] deviceApi, QvDevice qvDevice, DeviceApi api) throws Exception {
        String time = f.format(new Date());
        // The api is stored in slot 0 so the "recv" stage reuses the same DeviceApi. This overload
        // must run before the ComRes overload, or deviceApi[0] is still empty there.
        deviceApi[0] = api;
        // The time is formatted with the caller's format at the moment of sending. The same format
        // is used for the "recv" time, so both stamps are comparable.
        return api.setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(qvDevice, "send", time));
    }

    private static ObservableSource setDebugSyncTime(SimpleDateFormat f, final DeviceApi[] deviceApi, QvDevice qvDevice, ComRes comRes) throws Exception {
        // A nonzero error from the "send" step stops the chain. The Throwable message is just the
        // error code as text, for example "-1", and no "recv" request is sent.
        if (comRes.getBody().getError() != 0)
            return Observable.error(new Throwable(String.valueOf(comRes.getBody().getError())));

        // A fresh timestamp is taken here, after the "send" reply arrived. The gap between the two
        // stamps covers the round trip.
        String time = f.format(new Date());
        return deviceApi[0].setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(qvDevice, "recv", time));
    }

    private static ObservableSource setCopyToAlarmMotionDetection(QvDevice qvDevice, List channelIds, int channelId, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo, DeviceApi api) throws Exception {
        return api.setAlarmMotionDetectionV(DeviceRequestHelp.setCopyToAlarmMotionDetection(qvDevice, channelIds, channelId, qvAlarmMotionDetectionVInfo));
    }

    /**
     * delChl is forwarded unchanged with the channel id. Its meaning is decided by
     * DeviceRequestHelp and the device.
     */
    private static ObservableSource setChannelManagement(QvDevice qvDevice, int channelId, int delChl, DeviceApi api) throws Exception {
        return api.setChannelManagement(DeviceRequestHelp.setChannelManagement(qvDevice, channelId, delChl));
    }

    private static ObservableSource setDeviceConnectMode(QvDevice qvDevice, int mode, DeviceApi api) throws Exception {
        return api.setDeviceConnectMode(DeviceRequestHelp.setConnectMode(qvDevice, mode));
    }
}
