package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.DeletePTZPresetContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.GetAlarmChannelResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmLinecrossingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAlarmAbilityByCgiResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared entry point for the device CGI requests; get one through getInstance().
 */
public class HttpDeviceManager extends HttpBaseManager{

    /**
     * The holder class is loaded only on first use of getInstance(), so the instance is created
     * lazily, and class-loading rules make that creation thread-safe without locks.
     */
    private static class SingletonHolder {
        private static final HttpDeviceManager INSTANCE = new HttpDeviceManager();
    }

    public static HttpDeviceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The device error code is mapped through convertCgiError, but a missing content, system or
     * general block is reported as the raw code -7. Callers therefore see two kinds of codes on
     * the error path.
     */
    private void dealGetSystemGeneralResp(ObservableEmitter<QvDeviceGeneralSettingInfo> emitter, GetSystemGeneralResp getSystemGeneralResp) {
        GetSystemGeneralResp.Body body = getSystemGeneralResp.getBody();
        int result = body.getError();
        if (result != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(body.getError()));
            return;
        }
        // A response whose error is 0 can still lack the nested objects; this check keeps
        // convertToQvDeviceGeneralSettingInfo from running on a partial tree.
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getGeneral() == null) {
            result = -7;
        }

        if (result != 0) {
            EmitterUtils.onError(emitter, result);
            return;
        }

        emitter.onNext(getSystemGeneralResp.convertToQvDeviceGeneralSettingInfo());
        emitter.onComplete();
    }

    private void dealGetSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemAbilityInfoResp systemAbilityInfoResp) {
        SystemAbilityInfoResp.Body body = systemAbilityInfoResp.getBody();
        int result = body.getError();
        if (result != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(body.getError()));
            return;
        }
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getAbility() == null) {
            result = -7;
        }

        if (result != 0) {
            EmitterUtils.onError(emitter, result);
            return;
        }

        emitter.onNext(systemAbilityInfoResp.convertToQvDeviceAbilityInfo());
        emitter.onComplete();
    }

    /**
     * Besides emitting the abilities, this writes ipcVideoCount onto the passed device, so the
     * caller's device object changes even if the emitted value is ignored.
     */
    private void dealGetNewSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemNewAbilityInfoResp systemAbilityInfoResp, QvDevice device) {
        SystemNewAbilityInfoResp.Body body = systemAbilityInfoResp.getBody();
        int result = body.getError();
        if (result != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(body.getError()));
            return;
        }
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getAbility() == null) {
            result = -7;
        }

        if (result != 0) {
            EmitterUtils.onError(emitter, result);
            return;
        }
        final QvDeviceAbilityInfo systemAbilityResp = systemAbilityInfoResp.convertToQvDeviceAbilityInfo();
        // The count is 2 only when alarm ability is reported and both alarm-in and alarm-out are
        // 0. A missing alarm block, or any non-zero port count, gives 3.
        if (systemAbilityResp.getAlarm() != null && systemAbilityResp.getAlarm().getAlarmIn() == 0 &&  systemAbilityResp.getAlarm().getAlarmOut() == 0) {
            device.setIpcVideoCount(2);
        } else {
            device.setIpcVideoCount(3);
        }
        emitter.onNext(systemAbilityResp);
        emitter.onComplete();
    }

    private void dealGetRecordConfigResp(ObservableEmitter<QvDeviceRecordConfigInfo> emitter, GetRecordConfigResp getRecordConfigResp) {
        GetRecordConfigResp.Body body = getRecordConfigResp.getBody();
        int result = body.getError();
        if (result != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(body.getError()));
            return;
        }
        if (body.getContent() == null || body.getContent().getChannel() == null || body.getContent().getChannel().getRecordconfig() == null) {
            result = -7;
        }

        if (result != 0) {
            EmitterUtils.onError(emitter, result);
            return;
        }

        emitter.onNext(getRecordConfigResp.convertToQvDeviceRecordConfigInfo());
        emitter.onComplete();
    }

    /**
     * Always produces exactly six slots, one per time1..time6. Any missing slot or null enabled
     * string throws. A slot counts as enabled whenever its text contains "true" anywhere.
     */
    private QvDeviceVSUAlarmProgramInfo getFishEyeDeviceVSUAlarmProgramInfo(GetFishEyeAlarmProgramResp.Day day, int daytype) {
        QvDeviceVSUAlarmProgramInfo QvDeviceVSUAlarmProgramInfo = new QvDeviceVSUAlarmProgramInfo();
        QvDeviceVSUAlarmProgramInfo.setDay(daytype);
        List<QvDeviceVSUAlarmProgramInfo.DateTime> dateTimeList = QvDeviceVSUAlarmProgramInfo.getDateTimeList();
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime1().getEnabled().contains("true"), day.getTime1().getStart(), day.getTime1().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime2().getEnabled().contains("true"), day.getTime2().getStart(), day.getTime2().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime3().getEnabled().contains("true"), day.getTime3().getStart(), day.getTime3().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime4().getEnabled().contains("true"), day.getTime4().getStart(), day.getTime4().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime5().getEnabled().contains("true"), day.getTime5().getStart(), day.getTime5().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime6().getEnabled().contains("true"), day.getTime6().getStart(), day.getTime6().getEnd()));
        return QvDeviceVSUAlarmProgramInfo;
    }

    /**
     * Always returns seven entries indexed by day type, with Sunday at 0 and Saturday at 6. A
     * missing day becomes a null placeholder so the positions never shift; callers must null-check
     * each entry.
     */
    private List<QvDeviceVSUAlarmProgramInfo> fishEyeSccheduleInfo(GetFishEyeAlarmProgramResp.Schedule schedule) {
        List<QvDeviceVSUAlarmProgramInfo> list = new ArrayList<>();
        final GetFishEyeAlarmProgramResp.Day mondayDay = schedule.getMonday();
        final GetFishEyeAlarmProgramResp.Day tuesDay = schedule.getTuesday();
        final GetFishEyeAlarmProgramResp.Day wednesDay = schedule.getWednesday();
        final GetFishEyeAlarmProgramResp.Day thursday = schedule.getThursday();
        final GetFishEyeAlarmProgramResp.Day friDay = schedule.getFriday();
        final GetFishEyeAlarmProgramResp.Day satruDay = schedule.getSaturday();
        final GetFishEyeAlarmProgramResp.Day sunDay = schedule.getSunday();
        if (sunDay != null) {
            list.add(getFishEyeDeviceVSUAlarmProgramInfo(sunDay, 0));
        } else {
            list.add(null);
        }
        if (mondayDay != null) {
            list.add(getFishEyeDeviceVSUAlarmProgramInfo(mondayDay, 1));
        } else {
            list.add(null);
        }
        if (tuesDay != null) {
            list.add(getFishEyeDeviceVSUAlarmProgramInfo(tuesDay, 2));
        } else {
            list.add(null);
        }
        if (wednesDay != null) {
           list.add(getFishEyeDeviceVSUAlarmProgramInfo(wednesDay, 3));
        } else {
            list.add(null);
        }
        if (thursday != null) {
            list.add(getFishEyeDeviceVSUAlarmProgramInfo(thursday, 4));
        } else {
            list.add(null);
        }
        if (friDay != null) {
            list.add(getFishEyeDeviceVSUAlarmProgramInfo(friDay, 5));
        } else {
            list.add(null);
        }
        if (satruDay != null) {
            list.add(getFishEyeDeviceVSUAlarmProgramInfo(satruDay, 6));
        } else {
            list.add(null);
        }
        return list;
    }

    // Copies up to six schedule entries of the day into the CGI time slots
    private AlarmProgramScheduleContent.Day generateAlarmProgram(QvAlarmConfig.Day day) {
        AlarmProgramScheduleContent.Day alarmDay = new AlarmProgramScheduleContent.Day();
        List<QvAlarmConfig.Schedule> scheduleList = day.getScheduleList();
        // A null list yields a Day with no time slots set rather than an error. Entries after the
        // sixth are silently dropped, and slots beyond the list size stay unset.
        if (scheduleList == null) {
            return alarmDay;
        }
        if (scheduleList.size() >= 1) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(0);
            alarmDay.setTime1(new AlarmProgramScheduleContent.Time(HttpBaseManager.toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd()));
        }
        if (scheduleList.size() >= 2) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(1);
            alarmDay.setTime2(new AlarmProgramScheduleContent.Time(HttpBaseManager.toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd()));
        }
        if (scheduleList.size() >= 3) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(2);
            alarmDay.setTime3(new AlarmProgramScheduleContent.Time(HttpBaseManager.toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd()));
        }
        if (scheduleList.size() >= 4) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(3);
            alarmDay.setTime4(new AlarmProgramScheduleContent.Time(HttpBaseManager.toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd()));
        }
        if (scheduleList.size() >= 5) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(4);
            alarmDay.setTime5(new AlarmProgramScheduleContent.Time(HttpBaseManager.toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd()));
        }
        if (scheduleList.size() >= 6) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(5);
            alarmDay.setTime6(new AlarmProgramScheduleContent.Time(HttpBaseManager.toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd()));
        }
        return alarmDay;
    }

    private QvDeviceVideoProgramInfo getVideoProgramInfo(VideoProgramResp.VideoTime videoTime, int daytype) {
        QvDeviceVideoProgramInfo programInfo = new QvDeviceVideoProgramInfo();
        programInfo.setDay(daytype);
        programInfo.setStartTime(videoTime.getStart());
        programInfo.setEndTime(videoTime.getEnd());
        String type = videoTime.getType();
        // Only "standard" maps to type 2. "md,alarm", any other text and a null type all map to 1,
        // so the explicit "md,alarm" branch changes nothing. Comparing against the literal avoids
        // a null dereference.
        if ("standard".equals(type)) {
            programInfo.setType(2);
        } else if ("md,alarm".equals(type)) {
            programInfo.setType(1);
        } else {
            programInfo.setType(1);
        }
        return programInfo;
    }

    private QvDeviceVSUAlarmProgramInfo getDeviceVSUAlarmProgramInfo(GetAlarmProgramResp.Day day, int daytype) {
        QvDeviceVSUAlarmProgramInfo QvDeviceVSUAlarmProgramInfo = new QvDeviceVSUAlarmProgramInfo();
        QvDeviceVSUAlarmProgramInfo.setDay(daytype);
        List<QvDeviceVSUAlarmProgramInfo.DateTime> dateTimeList = QvDeviceVSUAlarmProgramInfo.getDateTimeList();
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime1().getEnabled().contains("true"), day.getTime1().getStart(), day.getTime1().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime2().getEnabled().contains("true"), day.getTime2().getStart(), day.getTime2().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime3().getEnabled().contains("true"), day.getTime3().getStart(), day.getTime3().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime4().getEnabled().contains("true"), day.getTime4().getStart(), day.getTime4().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime5().getEnabled().contains("true"), day.getTime5().getStart(), day.getTime5().getEnd()));
        dateTimeList.add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime6().getEnabled().contains("true"), day.getTime6().getStart(), day.getTime6().getEnd()));
        return QvDeviceVSUAlarmProgramInfo;
    }

    private QvDeviceAlarmProgramInfo getDeviceAlarmProgramInfo(GetAlarmProgramResp.AlarmProgramTime alarmProgramTime, int daytype) {
        QvDeviceAlarmProgramInfo QvDeviceAlarmProgramInfo = new QvDeviceAlarmProgramInfo();
        QvDeviceAlarmProgramInfo.setDay(daytype);
        QvDeviceAlarmProgramInfo.setStartTime(alarmProgramTime.getStart());
        QvDeviceAlarmProgramInfo.setEndTime(alarmProgramTime.getEnd());
        String enabled = alarmProgramTime.getEnabled();
        // Uses contains, not equals, so any enabled text holding "true" counts as enabled. A null
        // enabled value throws.
        if (enabled.contains("true")) {
            QvDeviceAlarmProgramInfo.setEnabled(true);
        } else {
            QvDeviceAlarmProgramInfo.setEnabled(false);
        }
        return QvDeviceAlarmProgramInfo;
    }

    /**
     * Maps the card state text to codes 1 to 5, and unknown text to -1. Switching on a null string
     * throws NullPointerException instead of returning -1.
     */
    private int getTfCardState(String state) {
        switch (state) {
            case "normal":
                return 4;
            case "notformatted":
                return 1;
            case "error":
                return 2;
            case "sleep":
                return 3;
            case "nodisk":
                return 5;
        }
        return -1;
    }

    /**
     * Builds one preset per name in list order. An empty list still sends a delete request with no
     * presets.
     */
    private static ObservableSource deletePTZPresetRequest(List<String> names, QvDevice device, DeviceApi handler) throws Exception {
        List<DeletePTZPresetContent.Preset> presets = new ArrayList<>();
        for (String name : names) {
            presets.add(new DeletePTZPresetContent.Preset(name));
        }
        return handler.deletePTZPreset(DeviceRequestHelp.deletePTZPreset(device, presets));
    }

    private static ObservableSource checkUnlockPasswordRequest(QvDevice device, String userName, DeviceApi handler) throws Exception {
        return handler.checkUnlockPassword(DeviceRequestHelp.CheckUnlockPassword(device, userName));
    }

    /**
     * Returns the raw body error code, without passing it through convertCgiError.
     */
    private static Integer checkUnlockPasswordResult(ComRes comRes) throws Exception {
        return comRes.getBody().getError();
    }

    private static ObservableSource deviceUnlockRequest(QvDevice device, int moudleId, int resultCount, String userName, DeviceApi handler) throws Exception {
        return handler.deviceUnlock(DeviceRequestHelp.deviceUnlock(device, moudleId, resultCount, userName));
    }

    /**
     * --多通道报警--
     **/
    private static ObservableSource getAlarmChannelRequest(QvDevice device, DeviceApi handler) throws Exception {
        return handler.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(device));
    }

    /**
     * Observable.create routes an exception thrown while building the result, such as a null
     * content, to onError instead of throwing at the subscriber.
     */
    private static ObservableSource toAlarmChannelSource(GetAlarmChannelResp resp) throws Exception {
        return Observable.create(emitter ->
                buildAlarmChannelInfo(resp, emitter));
    }

    private static void buildAlarmChannelInfo(GetAlarmChannelResp resp, ObservableEmitter emitter) throws Exception {
        GetAlarmChannelResp.Body body = resp.getBody();
        // The error code is emitted as is, not mapped with convertCgiError as the deal methods do.
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        // A null content or channel list throws here. An empty channel list emits an info object
        // with an empty list.
        List<GetAlarmChannelResp.Channel> data = body.getContent().getChannel();
        QvAlarmChannelInfo alalarmChannelInfo = new QvAlarmChannelInfo();
        ArrayList<QvAlarmChannelInfo.Channel> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            GetAlarmChannelResp.Channel channel = data.get(i);
            list.add(new QvAlarmChannelInfo.Channel(
                    channel.getId(),
                    channel.getName(),
                    channel.getChanneltype(),
                    channel.getSerialno()));
        }
        alalarmChannelInfo.setChannelList(list);
        emitter.onNext(alalarmChannelInfo);
        emitter.onComplete();
    }

    /**
     * Same request as getAlarmChannelRequest but scoped to the given moudleId.
     */
    private static ObservableSource getAlarmChannelRequestWithIndex(QvDevice device, int moudleId, DeviceApi handler) throws Exception {
        return handler.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(device, moudleId));
    }

    private static ObservableSource toAlarmChannelSourceWithIndex(GetAlarmChannelResp resp) throws Exception {
        return Observable.create(emitter ->
                buildAlarmChannelInfoWithIndex(resp, emitter));
    }

    /**
     * Same conversion as buildAlarmChannelInfo, so a change to one should be copied to the other.
     */
    private static void buildAlarmChannelInfoWithIndex(GetAlarmChannelResp resp, ObservableEmitter emitter) throws Exception {
        GetAlarmChannelResp.Body body = resp.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        List<GetAlarmChannelResp.Channel> data = body.getContent().getChannel();
        QvAlarmChannelInfo alalarmChannelInfo = new QvAlarmChannelInfo();
        ArrayList<QvAlarmChannelInfo.Channel> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            GetAlarmChannelResp.Channel channel = data.get(i);
            list.add(new QvAlarmChannelInfo.Channel(
                    channel.getId(),
                    channel.getName(),
                    channel.getChanneltype(),
                    channel.getSerialno()));
        }
        alalarmChannelInfo.setChannelList(list);
        emitter.onNext(alalarmChannelInfo);
        emitter.onComplete();
    }

    private static ObservableSource getAlarmEventListRequest(QvDevice device, int resultCount, DeviceApi handler) throws Exception {
        return handler.getDeviceAlarmAbilityByCgi(DeviceRequestHelp.getDeviceAlarmAbilityByCgi(device, resultCount));
    }

    private static ObservableSource toAlarmAbilitySource(GetDeviceAlarmAbilityByCgiResp resp) throws Exception {
        return Observable.create(emitter ->
                emitAlarmAbility(resp, emitter));
    }

    /**
     * Passes the response through unchanged, without checking the body error. Subscribers must
     * check the error themselves.
     */
    private static void emitAlarmAbility(GetDeviceAlarmAbilityByCgiResp resp, ObservableEmitter emitter) throws Exception {
        emitter.onNext(resp);
        emitter.onComplete();
    }

    /**
     * --多通道报警获取alarmin--
     **/
    private static ObservableSource getAlarmInputRequest(QvDevice device, int count, DeviceApi handler) throws Exception {
        return handler.getAlarmInputInfo(DeviceRequestHelp.getAlarmVideoInputV("get.alarm.alarmin", device, count));
    }

    private static ObservableSource toAlarmInputSource(GetAlarmInputResp resp) throws Exception {
        return Observable.create(emitter ->
                buildAlarmInputList(resp, emitter));
    }


    private static void buildAlarmInputList(GetAlarmInputResp resp, ObservableEmitter emitter) throws Exception {
        // The raw body error is emitted without convertCgiError mapping.
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        GetAlarmInputResp.Content content = resp.getBody().getContent();
        // Presized to the channel count. Output order follows the response order, one entry per
        // channel.
        List<QvAlarmInputInfo> list = new ArrayList<>(content.getChannel().size());
        for (int i = 0; i < content.getChannel().size(); i++) {
            QvAlarmInputInfo qvAlarmInputInfo = new QvAlarmInputInfo();
            GetAlarmInputResp.Channel channel = content.getChannel().get(i);
            qvAlarmInputInfo.setId(channel.getId());
            // A channel without an alarmin block still gets an entry with only its id set, so
            // consumers must null-check getAlarmin.
            if (channel.getAlarmin() != null) {
                qvAlarmInputInfo.setAlarmin(new QvAlarmInputInfo.Alarmin(channel.getAlarmin().getEnabled(),
                        channel.getAlarmin().getType(),
                        channel.getAlarmin().getName()));
            }
            list.add(qvAlarmInputInfo);
        }
        emitter.onNext(list);
        emitter.onComplete();
    }

    /**
     * --多通道报警获取motiondetection--
     **/
    private static ObservableSource getMotionDetectionHandlerRequest(QvDevice device, int indexId, DeviceApi handler) throws Exception {
        // Shares the getAlarmVideoLostV request builder with the other event-handler requests; the
        // command string selects which handler the device returns.
        return handler.getAlarmMotionDetectionEventHandler(DeviceRequestHelp.getAlarmVideoLostV("get.alarm.motiondetection.eventhandler", device, indexId));
    }

    /**
     * Delegates to dealGetAlarmVideoLostVResp, so any change there changes the motion-detection
     * result as well.
     */
    private void dealMotionDetectionHandler(GetAlarmMotionDetectionHandlerResp resp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmVideoLostVResp(emitter, resp);
    }

    private ObservableSource toMotionDetectionSource(GetAlarmMotionDetectionHandlerResp resp) throws Exception {
        return Observable.create(emitter -> dealMotionDetectionHandler(resp, emitter));
    }

    /**
     * --多通道报警获取linecrossing--
     **/

    private static ObservableSource getLinecrossingHandlerRequest(QvDevice device, int indexId, DeviceApi handler) throws Exception {
        // Same builder as the motion-detection request, with the line-crossing command string.
        return handler.getAlarmLinecrossingEventHandler(DeviceRequestHelp.getAlarmVideoLostV("get.smart.linecrossing.eventhandler", device, indexId));
    }

    private void dealLinecrossingHandler(GetAlarmLinecrossingHandlerResp resp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmLinecrossingHandler(emitter, resp);
    }
}
