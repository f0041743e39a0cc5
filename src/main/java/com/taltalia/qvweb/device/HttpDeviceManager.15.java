package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Client for device HTTP endpoints. Each method gets a device API through RetrofitUtil, sends one
 * request and maps the reply. Only getTfCardFormatProcess is synchronous; the rest return
 * Observables. Setters and command calls resolve to an Integer through the shared
 * getComRespFunction.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Results are delivered on the Android main thread. Most other getters here add no observeOn,
     * so their subscribers must switch threads themselves before touching views.
     */
    public Observable<QvDevicePanTiltControlState> getPTZState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getPTZState$12(device, api))
                .flatMap(resp -> _lambda$getPTZState$14(resp))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getPTZPreset$180(device, api))
                .flatMap(resp -> _lambda$getPTZPreset$182(resp));
    }

    public Observable<Boolean> getMoveDetectionInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getMoveDetectionInfo$173(device, api))
                .flatMap(resp -> _lambda$getMoveDetectionInfo$175(resp));
    }

    public Observable<Boolean> getHumanTraceInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getHumanTraceInfo$195(device, api))
                .flatMap(resp -> _lambda$getHumanTraceInfo$197(resp));
    }

    public Observable<Boolean> getHumanDetection(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getHumanDetection$191(device, api))
                .flatMap(resp -> _lambda$getHumanDetection$193(resp));
    }

    public Observable<QvDeviceSmartLightInfo> getSmartLightInfo(QvDevice device, int chl) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getSmartLightInfo$202(device, chl, api))
                .flatMap(resp -> _lambda$getSmartLightInfo$204(resp));
    }

    public Observable<List<QvDeviceWifiInfo>> getWifiList(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getWifiList$205(device, api))
                .flatMap(resp -> _lambda$getWifiList$207(resp));
    }

    public Observable<QvAlarmMotionDetectionVInfo> getfishEyeAlarmMotionDetectionV(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getfishEyeAlarmMotionDetectionV$227(device, channel, api))
                .flatMap(resp -> _lambda$getfishEyeAlarmMotionDetectionV$229(resp));
    }

    /**
     * groupId, start and includeRemote are all sent in the request. The response step receives
     * only the reply.
     */
    public Observable<List<QvAlarmInputInfo>> getShareNvrAlarmInputInfo(QvDevice device, int groupId, int start, boolean includeRemote) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getShareNvrAlarmInputInfo$281(device, groupId, start, includeRemote, api))
                .flatMap(resp -> _lambda$getShareNvrAlarmInputInfo$283(resp));
    }

    /**
     * eventType is sent with chl in the request, and the same method serves both the video lost
     * and the video shelter configuration.
     */
    public Observable<QvAlarmVideoLostInfo> getVideoLostOrVideoShelterConfigInfo(QvDevice device, int chl, int eventType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getVideoLostOrVideoShelterConfigInfo$268(device, chl, eventType, api))
                .flatMap(resp -> _lambda$getVideoLostOrVideoShelterConfigInfo$270(resp));
    }

    public Observable<QvAlarmVideoLostInfo> getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int chl, int eventType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$271(device, chl, eventType, api))
                .flatMap(resp -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$273(resp));
    }

    /**
     * getAbilityFlag is sent only in the request. alarmType is applied only when mapping the
     * response.
     */
    public Observable<FpsRangeInfo> getFpsRangeInfo(QvDevice device, String getAbilityFlag, final String alarmType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getFpsRangeInfo$249(device, getAbilityFlag, api))
                .flatMap(resp -> _lambda$getFpsRangeInfo$251(alarmType, resp));
    }

    /**
     * channel and streamType are passed to both the request and the response mapping, so both
     * steps see the same values.
     */
    public Observable<QvDeviceFpsInfo> getFps(QvDevice device, final int channel, final int streamType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getFps$119(device, channel, streamType, api))
                .flatMap(resp -> _lambda$getFps$121(channel, streamType, resp));
    }

    public Observable<List<QvDeviceVideoProgramInfo>> getVideoProgram(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getVideoProgram$114(device, api))
                .flatMap(resp -> _lambda$getVideoProgram$116(resp));
    }

    /**
     * The Integer result comes from getComRespFunction, not from any lock state in the reply.
     */
    public Observable<Integer> openLock(QvDevice device, final int channel, final String action) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$openLock$117(device, channel, action, api))
                .flatMap(getComRespFunction());
    }

    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getVSUAlarmMotiondetectionSchedule(QvDevice device, final int groupId, final int chl) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getVSUAlarmMotiondetectionSchedule$136(device, groupId, chl, api))
                .flatMap(resp -> _lambda$getVSUAlarmMotiondetectionSchedule$138(resp));
    }

    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getFishEyeVSUAlarmMotiondetectionSchedule(QvDevice device, final int groupId, final int chl) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$139(device, groupId, chl, api))
                .flatMap(resp -> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$141(resp));
    }

    /**
     * This uses getComRespFunction(true). setAlarmProgram and setAlarmProgramEx use the
     * no-argument form, while setAlarmMotionDetectionContentSupportMutex and setAlarmEventHandler
     * pass the same true flag as here.
     */
    public Observable<Integer> setAlarmChannel(final QvDevice device,final String uri, final String data) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmChannel$133(device, uri, data, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * The request body is built eagerly when this method is called, not on subscription, so later
     * changes to dataList do not reach the device. Each entry fills only time1 of its weekday.
     * Weekdays absent from the list stay unset, and an empty list sends a schedule with no days.
     */
    public Observable<Integer> setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> dataList) {

        AlarmProgramScheduleContent info = new AlarmProgramScheduleContent();
        AlarmProgramScheduleContent.Channel channel = new AlarmProgramScheduleContent.Channel();

            AlarmProgramScheduleContent.Motiondetection motiondetection = new AlarmProgramScheduleContent.Motiondetection();
            AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
            motiondetection.setSchedule(schedule);
        channel.setMotiondetection(motiondetection);
        info.setChannel(channel);

        // day: 1..6 = Monday..Saturday, 0 = Sunday
        for (int i = 0; i < dataList.size(); i++) {
            // Day values outside 0..6 are skipped without error. If two entries name the same day,
            // the later one replaces the earlier, because each branch sets a fresh Day.
            QvDeviceAlarmProgramInfo programInfo = dataList.get(i);

            int alarmType = programInfo.getDay();
            if (alarmType == 1) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                // The enabled value is sent in its string form by concatenation, so 1 becomes "1"
                // and true becomes "true".
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setMonday(day);
            } else if (alarmType == 2) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setTuesday(day);
            } else if (alarmType == 3) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setWednesday(day);
            } else if (alarmType == 4) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setThursday(day);
            } else if (alarmType == 5) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setFriday(day);
            } else if (alarmType == 6) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setSaturday(day);
            } else if (alarmType == 0) {
                AlarmProgramScheduleContent.Day day = new AlarmProgramScheduleContent.Day();
                day.setTime1(new AlarmProgramScheduleContent.Time(programInfo.getEnabled() + "", programInfo.getStartTime(), programInfo.getEndTime()));
                schedule.setSunday(day);
            }
        }

        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmProgram$151(device, info, api))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setAlarmProgramEx(final QvDevice device, final QvAlarmConfig alarmConfig) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmProgramEx$152(alarmConfig, device, api))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setAlarmMotionDetectionContentSupportMutex(final QvDevice device, final QvAlarmMotionDetectionVInfo alarmMotionInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmMotionDetectionContentSupportMutex$232(
                        device, alarmMotionInfo, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * This uses the getDeviceApi overload with a true flag, unlike most methods here. Like
     * getPTZState, it delivers results on the main thread.
     */
    public Observable<QvSearchMedia> getRecordMessage(final QvDevice device, final QvSearchParam searchParam) {
        return RetrofitUtil.getDeviceApi(device, true)
                .flatMap(api -> _lambda$getRecordMessage$0(device, searchParam, api))
                .flatMap(res -> _lambda$getRecordMessage$2(device, searchParam, res))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other getters, there is no second mapping step, so the Observable from the first
     * lambda is the result. subscribeOn(Schedulers.io()) moves the subscription work, including
     * getting the API, onto the IO pool.
     */
    public Observable<QvSearchMedia> getRecordAlarmMessage(final QvDevice device, final QvSearchParam searchParam) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getRecordAlarmMessage$50(device, searchParam, api))
                .subscribeOn(Schedulers.io());
    }

    /**
     * This gets the API through getDeviceApiNoOpenAuth instead of getDeviceApi, with a true flag
     * as in getRecordMessage.
     */
    public Observable<String> getRecordSearch(final QvDevice device, final String year, final int month, final String day, final String createDirectory) {
        return RetrofitUtil.getDeviceApiNoOpenAuth(device, true)
                .flatMap(api -> _lambda$getRecordSearch$43(device, year, month, day, createDirectory, api))
                .flatMap(res -> _lambda$getRecordSearch$45(res));
    }

    public Observable<NewAlarmOutInfo> getNewAlarmOutConfig(QvDevice device, int channelIndex) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getNewAlarmOutConfig$347(device, channelIndex, api))
                .flatMap(resp -> _lambda$getNewAlarmOutConfig$349(resp));
    }

    /**
     * subCmdIndex never reaches the request; it is used only when mapping the response.
     * channelIndex is used only in the request.
     */
    public Observable<NewAlarmOutInfo> getIpcNewAlarmOutConfig(QvDevice device, int channelIndex, String subCmdIndex) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIpcNewAlarmOutConfig$350(device, channelIndex, api))
                .flatMap(resp -> _lambda$getIpcNewAlarmOutConfig$352(subCmdIndex, resp));
    }

    public Observable<GetIpDeviceHeaderResp> getIpDeviceHeader(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIpDeviceHeader$336(device, api))
                .flatMap(resp -> _lambda$getIpDeviceHeader$338(resp));
    }

    public Observable<ComRes> getPlayAlarmAudio(QvDevice device, int alarmOutIndex) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getPlayAlarmAudio$339(device, alarmOutIndex, api))
                .flatMap(res -> _lambda$getPlayAlarmAudio$341(res));
    }

    public Observable<Integer> getIpAddDeviceOnLineState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIpAddDeviceOnLineState$354(device, api))
                .flatMap(res -> _lambda$getIpAddDeviceOnLineState$356(res));
    }

    public Observable<DeviceUserInfoResp> getDeviceUserInfo(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceUserInfo$358(device, index, api))
                .flatMap(resp -> _lambda$getDeviceUserInfo$360(resp));
    }

    public Observable<DeviceIsSupportAlarmVoiceResp.Ability> getIsSupportAlarmVoiceInfo(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIsSupportAlarmVoiceInfo$304(device, index, api))
                .flatMap(resp -> _lambda$getIsSupportAlarmVoiceInfo$306(resp));
    }

    public Observable<DeviceIsSupportFillLightModeResp.Body.Content.Channel> getIsSupportFillLightModeInfo(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIsSupportFillLightModeInfo$320(device, index, api))
                .flatMap(resp -> _lambda$getIsSupportFillLightModeInfo$322(resp));
    }

    public Observable<DeviceIsSupportFillLightModeResp.Body.Content> getNvrIsSupportFillLightModeInfo(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getNvrIsSupportFillLightModeInfo$323(device, index, api))
                .flatMap(resp -> _lambda$getNvrIsSupportFillLightModeInfo$325(resp));
    }

    public Observable<QvVideoConfigInfo> getVideoConfigInfo(QvDevice device, Boolean qvChl, String systemChl) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getVideoConfigInfo$290(device, qvChl, systemChl, api))
                .flatMap(resp -> _lambda$getVideoConfigInfo$292(resp));
    }

    public Observable<Integer> setAlarmEventHandler(QvDevice device, int channelIndex, int eventHandlerType, AlarmEventhandlerContent alarmEventhandlerContent) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmEventHandler$461(device, channelIndex, eventHandlerType, alarmEventhandlerContent, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * This blocks the calling thread on call.execute(), so it must run off the Android main
     * thread. It returns -101 when the response has no body, the device's own nonzero error code
     * unchanged, and 100 while the card is formatting. Otherwise it returns 101 when the matching
     * disk reports "normal", -102 when no disk matches deviceId, and -103 for any other status.
     * Device error codes share this int range, so callers can tell them apart only by value.
     */
    public int getTfCardFormatProcess(QvDevice device, int deviceId) throws IOException {
        Call<TfCardInfoResp> call = RetrofitUtil.getDirectDeviceApi(device).getTfCardFormatProcess(DeviceRequestHelp.getTfCardInfo(device));
        Response<TfCardInfoResp> execute = call.execute();
        TfCardInfoResp resp = execute.body();
        if (resp == null) {
            return -101;
        }
        if (resp.getBody().getError() != 0) {
            return resp.getBody().getError();
        }

        // The format flag is compared with the exact string "true". Any other value, including
        // another casing, counts as not formatting and falls through to the per-disk check.
        if (resp.getBody().getContent().getFormatting().equals("true")) {

            return 100;
        } else {
            // deviceId is matched against each entry's disk id. The first match wins, and -1 means
            // no entry matched.
            int listIndex = -1;
            List<TfCardInfoResp.Data> dataList = resp.getBody().getContent().getDataList().getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getDiskId() == deviceId) {
                    listIndex = i;
                    break;
                }
            }
            if (listIndex == -1) {
                return -102;
            }

            return resp.getBody().getContent().getDataList().getDataList().get(listIndex).getStatus().equals("normal") ? 101 : -103;
        }
    }

    /**
     * Only HS devices that are not IPCs use the request below. Every other device, including an HS
     * IPC, goes to getNewSystemAbilityInfo.
     */
    public Observable<QvDeviceAbilityInfo> getSystemAbilityInfo(QvDevice device) {
        if (!device.isHsDevice() || device.isIpcDevice()) {
            return getNewSystemAbilityInfo(device);
        }
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getSystemAbilityInfo$28(device, api))
                .flatMap(resp -> _lambda$getSystemAbilityInfo$30(resp));
    }

    public Observable<String> getTimeZone(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getTimeZone$80(device, api))
                .flatMap(resp -> _lambda$getTimeZone$82(resp));
    }

    /**
     * Despite the get prefix, the result is the Integer that getComRespFunction produces, the same
     * mapping the setters use.
     */
    public Observable<Integer> getSummerTimeState(QvDevice device, int op) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getSummerTimeState$77(device, op, api))
                .flatMap(getComRespFunction());
    }

    /**
     * device is passed to the response step as well as to the request.
     */
    public Observable<DeviceNetworkNtpResp.Ntp> getNetWorkNtpInfo(QvDevice device, int op) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getNetWorkNtpInfo$31(device, op, api))
                .flatMap(resp -> _lambda$getNetWorkNtpInfo$33(device, resp));
    }

    public Observable<QvSystemInfo> getSystemInfoByCgi(QvDevice device, int op) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getSystemInfoByCgi$462(device, op, api))
                .flatMap(resp -> _lambda$getSystemInfoByCgi$464(resp));
    }

    /**
     * 获取设备SD/TF卡信息
     */
    public Observable<QvDeviceTfCardInfo> getTfCardInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getTfCardInfo$22(device, api))
                .flatMap(resp -> _lambda$getTfCardInfo$24(resp));
    }

    /**
     * 获取网络配置信息
     */
    public Observable<GetNetworkConfigResp> getVsuNetworkAllConfigInfo(QvDevice device, String vsuId, int state) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getVsuNetworkAllConfigInfo$400(device, vsuId, state, api))
                .flatMap(resp -> _lambda$getVsuNetworkAllConfigInfo$402(resp));
    }

    /**
     * 通道默认灯光能力集
     */
    public Observable<QvDeviceSoundLightControlInfo> getIotSoundLightConfig(QvDevice device, int chlId) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIotSoundLightConfig$423(device, chlId, api))
                .flatMap(resp -> _lambda$getIotSoundLightConfig$425(resp));
    }

    /**
     * 获取设备是否支持彩光和智能光
     */
    public Observable<GetIsSupportSmartLightResp> getIsSupportSmartLight(QvDevice device, int chl) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getIsSupportSmartLight$436(device, chl, api))
                .flatMap(resp -> _lambda$getIsSupportSmartLight$438(resp));
    }
}
