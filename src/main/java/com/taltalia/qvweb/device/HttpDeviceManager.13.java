package com.taltalia.qvweb.device;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetFpsContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetPositionContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.SetTfCardFormatResp;
import com.taltalia.qvweb.device.bean.respond.SetWifiInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns device settings into HTTP requests with DeviceRequestHelp and sends them through
 * DeviceApi. Replies are wrapped in Observables that either emit a value or fail with a numeric
 * error code.
 */
public class HttpDeviceManager extends HttpBaseManager {

    // Orders media files by ascending start time.
    private static int compareByStartTime(QvMediaFile file, QvMediaFile otherFile) {
        // Throws NullPointerException if either file has no start time, because compare is called
        // on the first file's start time.
        return file.getStartTime().compare(otherFile.getStartTime());
    }

    /**
     * Builds the body with the same setPTZPreset(device, String) overload as ptzPresetRequest;
     * only the endpoint differs. The Ex reply is the one read for a preset id.
     */
    private static ObservableSource ptzPresetExRequest(QvDevice device, String presetType, DeviceApi deviceApi) throws Exception {
        return deviceApi.setPTZPresetEx(DeviceRequestHelp.setPTZPreset(device, presetType));
    }

    /**
     * Reports the new preset id. A reply that says error 0 but carries no content or preset id is
     * still treated as a failure.
     */
    private static void emitPtzPresetExResult(SetPTZPresetResp response, ObservableEmitter emitter) throws Exception {
        if (response.getBody().getError() == 0) {
            if (response.getBody().getContent() != null && response.getBody().getContent().getPresetId() != null) {
                emitter.onNext(response.getBody().getContent().getPresetId());
                emitter.onComplete();
            } else {
                // Failure code -1 covers a success reply that has no preset id, so subscribers
                // never get an onNext without a value.
                EmitterUtils.onError(emitter, -1);
            }
        } else {
            // A non-zero device error is passed through unchanged as the failure code.
            EmitterUtils.onError(emitter, response.getBody().getError());
        }
    }

    private static ObservableSource ptzPresetExSource(SetPTZPresetResp response) throws Exception {
        // The check runs when the Observable is subscribed, so a device error reaches the
        // subscriber as onError rather than as an emitted item.
        return Observable.create(emitter -> emitPtzPresetExResult(response, emitter));
    }

    private static void emitWifiInfoExResult(
            SetWifiInfoResp response,
            ObservableEmitter<QvSetWifiRetInfo> emitter
    ) throws Exception {
        // On success a QvSetWifiRetInfo is always emitted. The reset code is filled in only when
        // the reply carries one; otherwise it stays unset.
        if (response.getBody().getError() == 0) {
            QvSetWifiRetInfo retInfo = new QvSetWifiRetInfo();
            if (response.getBody().getContent() != null && response.getBody().getContent().getResetCode() != null) {
                retInfo.setResetCode(new QvResetInfo(response.getBody().getContent().getResetCode().getCode()));
            }
            emitter.onNext(retInfo);
            emitter.onComplete();
        } else {
            // A non-zero device error is passed through unchanged as the failure code.
            EmitterUtils.onError(emitter, response.getBody().getError());
        }
    }

    private static ObservableSource<QvSetWifiRetInfo> wifiInfoExSource(SetWifiInfoResp response) throws Exception {
        // Each subscription re-runs the check against the same reply object.
        return Observable.create(emitter -> emitWifiInfoExResult(response, emitter));
    }

    /**
     * Never signals onError. The device's error code is emitted as the value, with 0 meaning
     * success, so subscribers must check the number themselves.
     */
    private static void emitWifiInfosResult(ComRes response, ObservableEmitter<Integer> emitter) throws Exception {
        emitter.onNext(response.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource<Integer> wifiInfosSource(ComRes response) throws Exception {
        return Observable.create(emitter -> emitWifiInfosResult(response, emitter));
    }

    private static void emitTfCardFormatResult(SetTfCardFormatResp response, ObservableEmitter<Integer> emitter) throws Exception {
        if (response.getBody().getError() == 0) {
            // Only the exact string "true" maps to 1; any other value maps to 0. The success path
            // reads the content and its formatting field without a null check.
            int format = response.getBody().getContent().getFormatting().equals("true") ? 1 : 0;
            emitter.onNext(format);
            emitter.onComplete();
        } else {
            // Device error -27 is reported to callers as -10042.
            if (response.getBody().getError() == -27) {
                EmitterUtils.onError(emitter, -10042);
            } else {
                EmitterUtils.onError(emitter, response.getBody().getError());
            }
        }
    }

    private static ObservableSource<Integer> tfCardFormatSource(SetTfCardFormatResp response) throws Exception {
        // Each subscription re-runs the check against the same reply object.
        return Observable.create(emitter -> emitTfCardFormatResult(response, emitter));
    }

    private static ObservableSource unbindStateRequest(DeviceUnBindRequest request, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceUnBindState(DeviceRequestHelp.setDeviceUnBindState(request));
    }

    private static ObservableSource upgradeRequest(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceUpgrade(DeviceRequestHelp.setDeviceUpgrade(device));
    }

    private static ObservableSource userAuthInfoRequest(QvDevice device, int channel, SetUserAuthInfoContent content, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceUserAuthInfo(DeviceRequestHelp.setDeviceUserAuthInfo(device, channel, content));
    }

    private static ObservableSource userDeleteInfoRequest(QvDevice device, int channel, SetUserDeleteInfoContent content, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceUserDeleteInfo(DeviceRequestHelp.setDeviceUserDeleteInfo(device, channel, content));
    }

    private static ObservableSource userInfoRequest(QvDevice device, int channel, SetUserInfoContent content, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceUserInfo(DeviceRequestHelp.setDeviceUserInfo(device, channel, content));
    }

    private static ObservableSource vsuRecordConfigRequest(QvDevice device, List infoList, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(device, infoList));
    }

    private static ObservableSource vsuRecordConfigIndexRequest(QvDevice device, int channel, List infoList, DeviceApi deviceApi) throws Exception {
        // The channel variant of vsuRecordConfigRequest; both send through
        // setDeviceRecordConfigInfo.
        return deviceApi.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(device, channel, infoList));
    }

    private static ObservableSource f1StateRequest(QvDevice device, String state, DeviceApi deviceApi) throws Exception {
        return deviceApi.setF1State(DeviceRequestHelp.setF1State(device, state));
    }

    private static ObservableSource fpsRequest(QvDeviceFpsInfo fpsInfo, QvDevice device, int channel, DeviceApi deviceApi) throws Exception {
        ArrayList<SetFpsContent.Channel> channelList = new ArrayList<>();
        // Copies id, stream and fps for each channel into the request type. An empty channel list
        // sends an empty list rather than failing.
        for (QvDeviceFpsInfo.Channel cn : fpsInfo.getChannelList()) {
            // The loop variable is named channel1 because the method parameter channel is passed
            // separately to setFps.
            SetFpsContent.Channel channel1 = new SetFpsContent.Channel(cn.getId(), cn.getStream(), cn.getFps());
            channelList.add(channel1);
        }
        return deviceApi.setFps(DeviceRequestHelp.setFps(device, channelList, channel));
    }

    private static ObservableSource humanDetectionRequest(QvDevice device,
                                                          boolean enabled, DeviceApi deviceApi) throws Exception {
        return deviceApi.setHumanDetection(DeviceRequestHelp.setHumanDetection(device, enabled));
    }

    private static ObservableSource humanDetectionConfigRequest(QvDevice device,
                                                                QvAlarmConfig config, DeviceApi deviceApi) throws Exception {
        // Same endpoint as humanDetectionRequest, but the body comes from a full alarm config
        // instead of a single on/off flag.
        return deviceApi.setHumanDetection(DeviceRequestHelp.setHumanDetection(device, config));
    }

    private static ObservableSource humanTraceRequest(QvDevice device,
                                                      boolean enabled, DeviceApi deviceApi) throws Exception {
        return deviceApi.setHumanTraceInfo(DeviceRequestHelp.setHumanTraceInfo(device, enabled));
    }

    private static ObservableSource iotSoundLightRequest(QvDevice device,
                                                         QvDeviceSoundLightControlInfo info, DeviceApi deviceApi) throws Exception {
        // Goes through a separate IoT endpoint and body builder from soundLightRequest, even
        // though both take the same info type.
        return deviceApi.setIotSoundLightConfig(DeviceRequestHelp.setIotSoundLightConfig(device, info));
    }

    private static ObservableSource motionSensitivityRequest(QvDevice device,
                                                             int channel, boolean enabled, int sensitivity, DeviceApi deviceApi) throws Exception {
        return deviceApi.setMotionDetectionSensitivity(
                DeviceRequestHelp.setMotionDetectionSensitivity(
                        device,
                        channel,
                        enabled,
                        sensitivity
                )
        );
    }

    private static ObservableSource motionSensitivityConfigRequest(QvDevice device,
                                                                   QvAlarmConfig config, DeviceApi deviceApi) throws Exception {
        // Same endpoint as motionSensitivityRequest, with the body built from an alarm config
        // instead of separate enabled and sensitivity values.
        return deviceApi.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(device, config));
    }

    private static ObservableSource moveDetectionRequest(QvDevice device,
                                                         boolean enabled, DeviceApi deviceApi) throws Exception {
        return deviceApi.setMoveDetectionInfo(DeviceRequestHelp.setMoveDetectionInfo(device, enabled));
    }

    private static ObservableSource netWorkNtpRequest(QvDevice device,
                                                      int channel, DeviceNetworkNtpResp.Ntp ntp, DeviceApi deviceApi) throws Exception {
        return deviceApi.setNetWorkNtpInfo(DeviceRequestHelp.setNetWorkNtpInfo(device, channel, ntp));
    }

    private static ObservableSource newAlarmOutRequest(QvDevice device,
                                                       int channel, int delay, int channelIndex, String name, DeviceApi deviceApi) throws Exception {
        return deviceApi.setNewAlarmOutConfig(DeviceRequestHelp.setNewAlarmOutConfig(device, channel, delay, channelIndex, name));
    }

    private static ObservableSource ptzPresetRequest(QvDevice device, String presetId, DeviceApi deviceApi) throws Exception {
        return deviceApi.setPTZPreset(DeviceRequestHelp.setPTZPreset(device, presetId));
    }

    private static ObservableSource ptzPresetPositionRequest(String position, QvDevice device, DeviceApi deviceApi) throws Exception {
        // The position string is wrapped in a Ptz content object before the body is built.
        return deviceApi.setPTZPresetPosition(DeviceRequestHelp.setPTZPresetPosition(device, new SetPTZPresetPositionContent.Ptz(position)));
    }

    private static ObservableSource playAlarmAudioRequest(QvDevice device, int index, DeviceApi deviceApi) throws Exception {
        return deviceApi.setPlayAlarmAudio(DeviceRequestHelp.setPlayAlarmAudio(device, index));
    }

    private static ObservableSource ptzTourStartRequest(QvDevice device, int channel, int cruisePathIndex, DeviceApi deviceApi) throws Exception {
        return deviceApi.setPtzTourStop(DeviceRequestHelp.setPtzTourStart(device, channel, cruisePathIndex));
    }

    private static ObservableSource ptzTourStopRequest(QvDevice device,
                                                       int index, int usePtzTour, DeviceApi deviceApi) throws Exception {
        return deviceApi.setPtzTourStop(DeviceRequestHelp.setPtzTourStop(device, index, usePtzTour));
    }

    private static ObservableSource screenFlipDefaultRequest(QvDevice device, int index, DeviceApi deviceApi) throws Exception {
        // Sends a fixed flip value of -1 instead of one from the caller; screenFlipRequest is the
        // variant that takes an explicit flip.
        return deviceApi.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, index, -1));
    }

    private static ObservableSource screenFlipRequest(QvDevice device,
                                                      int index, int flip, DeviceApi deviceApi) throws Exception {
        return deviceApi.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, index, flip));
    }

    private static ObservableSource smartLightInfoRequest(QvDevice device,
                                                          String delay, int light, int channel, long playTime, DeviceApi deviceApi) throws Exception {
        return deviceApi.setSmartLightInfo(DeviceRequestHelp.setSmartLightInfo(device, delay, light, channel, playTime));
    }

    private static ObservableSource smartLightModeRequest(QvDevice device,
                                                          int channel, int mode, int lightBrightness, DeviceApi deviceApi) throws Exception {
        return deviceApi.setSmartLightMode(DeviceRequestHelp.setSmartLightMode(device, channel, mode, lightBrightness));
    }

    private static ObservableSource soundLightRequest(QvDevice device,
                                                      QvDeviceSoundLightControlInfo info, DeviceApi deviceApi) throws Exception {
        // Goes through the same API call as the video-lost requests; only the body, built by
        // setSoundLightConfig, differs.
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setSoundLightConfig(device, info));
    }

    private static ObservableSource soundLightIndexRequest(QvDevice device, int channel, QvDeviceSoundLightControlInfo info, DeviceApi deviceApi) throws Exception {
        // Same endpoint as soundLightRequest, with the channel added to the body.
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setSoundLightConfig(device, channel, info));
    }

    private static ObservableSource systemConfigDefaultRequest(QvDevice device,
                                                               int index, SetSystemConfigDefaultContent.System.Config config, DeviceApi deviceApi) throws Exception {
        // Both the index and the config go into the body; systemConfigFactoryRequest is the
        // variant without a config.
        return deviceApi.setSystemConfigDefault(DeviceRequestHelp.setSystemConfigDefault(device, index, config));
    }

    private static ObservableSource systemConfigFactoryRequest(QvDevice device, int index, DeviceApi deviceApi) throws Exception {
        return deviceApi.setSystemConfigFactory(DeviceRequestHelp.setSystemConfigFactory(device, index));
    }

    private static ObservableSource timeZoneRequest(QvDevice device,
                                                    String timeZone, String ntp, DeviceApi deviceApi) throws Exception {
        return deviceApi.setTimeZone(DeviceRequestHelp.setTimeZone(device, timeZone, ntp));
    }

    private static ObservableSource timeZoneDstRequest(QvDevice device,
                                                       SetTimeZoneContent.Dstset dstset, DeviceApi deviceApi) throws Exception {
        // Same endpoint as timeZoneRequest, but the body carries daylight-saving settings instead
        // of a zone and NTP string.
        return deviceApi.setTimeZone(DeviceRequestHelp.setTimeZone(device, dstset));
    }

    private static ObservableSource unlockPasswordRequest(QvDevice device,
                                                          String oldPassword, String newPassword, DeviceApi deviceApi) throws Exception {
        // The old and new passwords are passed as given to the request builder.
        return deviceApi.setUnlockPassword(DeviceRequestHelp.SetUnlockPassword(device, oldPassword, newPassword));
    }

    private static ObservableSource vsuAlarmScheduleRequest(QvDevice device,
                                                            List programlist, int videoType, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceAlarmConfigInfo(DeviceRequestHelp.setVSUAlarmProgram(device, programlist, videoType));
    }

    private static ObservableSource vsuAlarmScheduleIndexRequest(QvDevice device,
                                                                 int channel, List programList, int videoType, DeviceApi deviceApi) throws Exception {
        // The channel variant of vsuAlarmScheduleRequest; the list and videoType are passed
        // through unchanged.
        return deviceApi.setDeviceAlarmConfigInfo(DeviceRequestHelp.setVSUAlarmProgram(device, channel, programList, videoType));
    }

    private static ObservableSource videoConfigRequest(QvDevice device, QvVideoConfigInfo.Channel channelInfo, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, channelInfo));
    }

    private static ObservableSource videoConfigIndexRequest(QvDevice device, int channel, QvVideoConfigInfo.Channel channelInfo, DeviceApi deviceApi) throws Exception {
        // The channel variant of videoConfigRequest; both build the body with setVideoCodeConfig.
        return deviceApi.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, channel, channelInfo));
    }

    private static ObservableSource videoLostRequest(QvDevice device,
                                                     int enable, QvAlarmVideoLostInfo videoLostInfo, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(
                DeviceRequestHelp.setVideoLostConfig(
                        device,
                        enable,
                        videoLostInfo
                )
        );
    }

    private static ObservableSource videoLostIndexRequest(QvDevice device, int channel, int enable,
                                                          QvAlarmVideoLostInfo videoLostInfo, DeviceApi deviceApi) throws Exception {
        // The channel variant of videoLostRequest, sharing its endpoint and body builder.
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(
                DeviceRequestHelp.setVideoLostConfig(
                        device,
                        channel,
                        enable,
                        videoLostInfo
                )
        );
    }

    private static ObservableSource videoProgramRequest(QvDevice device,
                                                        VideoProgramContent content, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoProgram(DeviceRequestHelp.setDeviceVideoProgram(device, content));
    }

    private static ObservableSource videoSwitchRequest(QvDevice device,
                                                       int enable, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoSwitch(DeviceRequestHelp.setVideoSwitch(device, enable));
    }

    private static ObservableSource vsuNetworkConfigRequest(QvDevice device,
                                                            int channel, QvNetworkConfigurationInfo info, DeviceApi deviceApi) throws Exception {
        // Sends the whole network configuration for one channel in a single request.
        return deviceApi.setDeviceNetworkConfig(DeviceRequestHelp.setVsuNetworkAllConfigInfo(device, channel, info));
    }

    private static ObservableSource wifiInfoRequest(QvDevice device
            , String ssid
            , String password
            , DeviceApi deviceApi) throws Exception {
        return deviceApi.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    private static ObservableSource wifiInfoExRequest
            (   QvDevice device
                , String ssid
                , String password
                , DeviceApi deviceApi) throws Exception {
        // Uses the same body as wifiInfoRequest but the setWifiInfoEx endpoint, whose reply is
        // read by emitWifiInfoExResult.
        return deviceApi.setWifiInfoEx(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    private static ObservableSource wifiInfosRequest
            (   QvDevice device
                , String ssid
                , String password
                , DeviceApi deviceApi) throws Exception {
        // Builds the same body and calls the same endpoint as wifiInfoRequest. It is paired with
        // wifiInfosSource, which hands back the raw error code instead of failing.
        return deviceApi.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * Always returns exactly seven entries, indexed by weekday from Sunday = 0 to Saturday = 6. A
     * day missing from the reply becomes a null placeholder, so each index still equals its week
     * number. For example, a schedule with only Monday set gives [null, info(Monday, 1), null,
     * null, null, null, null]. Callers must expect null elements.
     */
    private List<QvDeviceVSUAlarmProgramInfo> sccheduleInfo(GetAlarmProgramResp.Schedule schedule) {
        List<QvDeviceVSUAlarmProgramInfo> list = new ArrayList<>();
        GetAlarmProgramResp.Day monday = schedule.getMonday();
        GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
        GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
        GetAlarmProgramResp.Day thursday = schedule.getThursday();
        GetAlarmProgramResp.Day friday = schedule.getFriday();
        GetAlarmProgramResp.Day saturday = schedule.getSaturday();
        GetAlarmProgramResp.Day sunday = schedule.getSunday();
        // Sunday is added first so it lands at index 0, matching the week value passed to
        // getDeviceVSUAlarmProgramInfo.
        if (sunday != null){
            list.add(getDeviceVSUAlarmProgramInfo(sunday,0));
        }else {
            list.add(null);
        }
        if (monday != null){
            list.add(getDeviceVSUAlarmProgramInfo(monday,1));
        }else {
            list.add(null);
        }
        if (tuesday != null){
            list.add(getDeviceVSUAlarmProgramInfo(tuesday,2));
        }else {
            list.add(null);
        }
        if (wednesday != null){
            list.add(getDeviceVSUAlarmProgramInfo(wednesday,3));
        }else {
            list.add(null);
        }
        if (thursday != null){
            list.add(getDeviceVSUAlarmProgramInfo(thursday,4));
        }else {
            list.add(null);
        }
        if (friday != null){
            list.add(getDeviceVSUAlarmProgramInfo(friday,5));
        }else {
            list.add(null);
        }
        if (saturday != null){
            list.add(getDeviceVSUAlarmProgramInfo(saturday,6));
        }else {
            list.add(null);
        }
        return list;
    }

    /**
     * Appends one Day for the given week, holding six schedule slots built from time1 to time6.
     * All six time entries must be present, because each one is dereferenced without a null check.
     */
    private void setMotionAlarmInfo(List<QvAlarmConfig.Day> list,int week,GetAlarmProgramResp.Day day){
        QvAlarmConfig.Day alarmDay = new QvAlarmConfig.Day(week);
        GetAlarmProgramResp.AlarmProgramTime time1 = day.getTime1();
        GetAlarmProgramResp.AlarmProgramTime time2 = day.getTime2();
        GetAlarmProgramResp.AlarmProgramTime time3 = day.getTime3();
        GetAlarmProgramResp.AlarmProgramTime time4 = day.getTime4();
        GetAlarmProgramResp.AlarmProgramTime time5 = day.getTime5();
        GetAlarmProgramResp.AlarmProgramTime time6 = day.getTime6();
        // The capacity of 7 only sizes the backing array; the list ends up holding six entries.
        List<QvAlarmConfig.Schedule> scheduleList = new ArrayList<>(7);
        // Slot numbers 1 to 6 follow the suffix of the time field they are read from.
        QvAlarmConfig.Schedule schedule1 = new QvAlarmConfig.Schedule(isCgiTrue(time1.getEnabled()) , 1 , time1.getStart() , time1.getEnd());
        QvAlarmConfig.Schedule schedule2 = new QvAlarmConfig.Schedule(isCgiTrue(time2.getEnabled()) , 2 , time2.getStart() , time2.getEnd());
        QvAlarmConfig.Schedule schedule3 = new QvAlarmConfig.Schedule(isCgiTrue(time3.getEnabled()) , 3 , time3.getStart() , time3.getEnd());
        QvAlarmConfig.Schedule schedule4 = new QvAlarmConfig.Schedule(isCgiTrue(time4.getEnabled()) , 4 , time4.getStart() , time4.getEnd());
        QvAlarmConfig.Schedule schedule5 = new QvAlarmConfig.Schedule(isCgiTrue(time5.getEnabled()) , 5 , time5.getStart() , time5.getEnd());
        QvAlarmConfig.Schedule schedule6 = new QvAlarmConfig.Schedule(isCgiTrue(time6.getEnabled()) , 6 , time6.getStart() , time6.getEnd());
        scheduleList.add(schedule1);
        scheduleList.add(schedule2);
        scheduleList.add(schedule3);
        scheduleList.add(schedule4);
        scheduleList.add(schedule5);
        scheduleList.add(schedule6);
        alarmDay.setScheduleList(scheduleList);
        list.add(alarmDay);
    }


}
