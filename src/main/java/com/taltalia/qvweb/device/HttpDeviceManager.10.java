package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceStorageResp;
import com.taltalia.qvweb.device.bean.respond.GetSmartLightInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetTimeZoneResp;
import com.taltalia.qvweb.device.bean.respond.ScreenFlipStateGetRes;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvDeviceScreenFlipState;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Each device query comes as a pair of helpers. A Source method builds the request with
 * DeviceRequestHelp and calls DeviceApi, and an Emitter method wraps the reply in an Observable
 * whose handle method maps it to a Qv entity. On success a handler emits exactly one item and then
 * completes.
 */
public class HttpDeviceManager extends HttpBaseManager {

    private void handleScreenFlipStateResp(ScreenFlipStateGetRes res, ObservableEmitter emitter) throws Exception {
        // This handler, like the other unconverted ones, forwards the raw device error code
        // without convertCgiError and does not guard against a null response or body. It returns
        // immediately after reporting the error, so onNext and onComplete are never reached.
        if (res.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, res.getBody().getError());
            return;
        }
        QvDeviceScreenFlipState state = new QvDeviceScreenFlipState();
        state.setState(getScreenFlipState(res.getBody().getContent().getMirror().getValue()));
        // A missing or empty rotate value leaves the angle at the entity's default. Any non-empty
        // string other than r90, r180 or r270 sets it to 0.
        if (res.getBody().getContent().getRotate() != null) {
            String rotate = res.getBody().getContent().getRotate().getValue();
            if (!TextUtils.isEmpty(rotate)) {
                switch (rotate) {
                    case "r90":
                        state.setAngle(90);
                        break;
                    case "r180":
                        state.setAngle(180);
                        break;
                    case "r270":
                        state.setAngle(270);
                        break;
                    default:
                        state.setAngle(0);
                        break;
                }
            }
        }
        emitter.onNext(state);
        emitter.onComplete();
    }

    private ObservableSource getScreenFlipStateEmitter(ScreenFlipStateGetRes res) throws Exception {
        // Observable.create runs the handler again for every subscriber, mapping the same response
        // object each time.
        return Observable.create(emitter -> HttpDeviceManager.this.handleScreenFlipStateResp(res, emitter));
    }

    private static ObservableSource getShareNvrAlarmInputInfoSource(QvDevice device, int initIndex, int count, boolean isSensor,
            DeviceApi api) throws Exception {
        // The "get.alarm.alarmin" command and the index window (initIndex, count) are passed
        // through unchanged. Paging across a larger channel range is left to the caller.
        return api.getAlarmInputInfo(
                DeviceRequestHelp.getShareNvrAlarmInputInfo(
                        "get.alarm.alarmin",
                        device,
                        initIndex,
                        count,
                        isSensor
                )
        );
    }

    private static void handleShareNvrAlarmInputInfoResp(GetAlarmInputResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }

        GetAlarmInputResp.Content content = resp.getBody().getContent();
        // Output order and length follow the response channel list exactly. A channel without
        // alarmin still appears, with only its id set.
        List<QvAlarmInputInfo> list = new ArrayList<>(content.getChannel().size());
        for (int i = 0; i < content.getChannel().size(); i++) {
            QvAlarmInputInfo item = new QvAlarmInputInfo();
            GetAlarmInputResp.Channel channel = content.getChannel().get(i);
            item.setId(channel.getId());
            if (channel.getAlarmin() != null) {
                QvAlarmInputInfo.Alarmin alarmin = new QvAlarmInputInfo.Alarmin(channel.getAlarmin().getEnabled(), channel.getAlarmin().getType(), channel.getAlarmin().getName());
                item.setAlarmin(alarmin);
            }
            list.add(item);
        }

        emitter.onNext(list);
        emitter.onComplete();
    }

    private static ObservableSource getShareNvrAlarmInputInfoEmitter(GetAlarmInputResp resp) throws Exception {
        return Observable.create(emitter -> handleShareNvrAlarmInputInfoResp(resp, emitter));
    }

    private static ObservableSource getSystemAbilityInfoSource(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    private void handleSystemAbilityInfoResp(SystemAbilityInfoResp resp, ObservableEmitter emitter) throws Exception {
        // All parsing and error reporting for the ability reply is done by the base class
        // dealGetSystemAbilityInfoResp.
        dealGetSystemAbilityInfoResp(emitter, resp);
    }

    private ObservableSource getSystemAbilityInfoEmitter(SystemAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> HttpDeviceManager.this.handleSystemAbilityInfoResp(resp, emitter));
    }

    private static ObservableSource getSmartLightInfoSource(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getSmartLightInfo(DeviceRequestHelp.getSmartLightInfo(device, channel));
    }

    private static void handleSmartLightInfoResp(GetSmartLightInfoResp resp, ObservableEmitter emitter) throws Exception {
        GetSmartLightInfoResp.Body body = resp.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }

        GetSmartLightInfoResp.Content content = body.getContent();
        // The constructor argument is only a capacity hint, and the final size always equals
        // content.getList().size(). Because the room count is passed here, a negative room value
        // makes ArrayList throw IllegalArgumentException.
        List<QvDeviceSmartLightInfo.LightInfo> list = new ArrayList<>(content.getRoom());
        for (GetSmartLightInfoResp.LightInfo item : content.getList()) {
            QvDeviceSmartLightInfo.LightInfo info = new QvDeviceSmartLightInfo.LightInfo(item.getName(), item.getState(), item.getNum());
            list.add(info);
        }

        emitter.onNext(new QvDeviceSmartLightInfo(content.getRoom(), content.getLightNum(), list));
        emitter.onComplete();
    }

    private static ObservableSource getSmartLightInfoEmitter(GetSmartLightInfoResp resp) throws Exception {
        return Observable.create(emitter -> handleSmartLightInfoResp(resp, emitter));
    }

    private static ObservableSource summerTimeStateSetSource(QvDevice device, int state, DeviceApi api) throws Exception {
        return api.setSummerTimeState(DeviceRequestHelp.setSummerTime(device, state));
    }

    private static ObservableSource getStorageInfoSource(QvDevice device, DeviceApi api) throws Exception {
        // Same command as getStorageInfoWithIndexSource, but built without an index argument.
        return api.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base"));
    }

    private static void handleStorageInfoResp(GetDeviceStorageResp resp, ObservableEmitter emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            // A missing response or body maps to the fixed code -7. Device-reported errors instead
            // go through convertCgiError, so callers see two kinds of codes from this handler.
            EmitterUtils.onError(emitter, -7);
            return;
        }

        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }

        GetDeviceStorageResp.Base base = resp.getBody().getContent().getHdd().getBase();
        QvDeviceStorageInfo info = new QvDeviceStorageInfo();
        List<QvDeviceStorageInfo.Hdd> list = new ArrayList<>(base.getDataList().size());
        info.setHddList(list);
        // Both sums go through getLongValue rather than being copied as they are, and so do the
        // per-disk totals below.
        info.setTotalSum(HttpBaseManager.getLongValue(base.getTotalSum()));
        info.setFreeSum(HttpBaseManager.getLongValue(base.getFreeSum()));

        for (GetDeviceStorageResp.Data item : base.getDataList()) {
            QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
            hdd.setExist(isCgiTrue(item.getExist()));
            hdd.setDiskId(item.getDiskId());
            hdd.setStatus(item.getStatus());
            // Name, attributes, type, sizes and group are copied only for present disks. Empty
            // slots keep just the disk id and status, so the list still has one entry per slot, in
            // response order.
            if (hdd.isExist()) {
                hdd.setName(item.getName());
                hdd.setAttributes(item.getAttr());
                hdd.setType(item.getType());
                hdd.setTotal(HttpBaseManager.getLongValue(item.getTotal()));
                hdd.setFree(HttpBaseManager.getLongValue(item.getFree()));
                hdd.setGroupId(item.getGroupId());
            }

            list.add(hdd);
        }

        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource getStorageInfoEmitter(GetDeviceStorageResp resp) throws Exception {
        return Observable.create(emitter -> handleStorageInfoResp(resp, emitter));
    }

    private static ObservableSource getStorageInfoWithIndexSource(QvDevice device, int index, DeviceApi api) throws Exception {
        return api.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base", index));
    }

    /**
     * This mapping is identical to handleStorageInfoResp; only the request differs, because it
     * carries an index. Keep the two handlers in step when the storage fields change.
     */
    private static void handleStorageInfoWithIndexResp(GetDeviceStorageResp resp, ObservableEmitter emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }

        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }

        GetDeviceStorageResp.Base base = resp.getBody().getContent().getHdd().getBase();
        QvDeviceStorageInfo info = new QvDeviceStorageInfo();
        List<QvDeviceStorageInfo.Hdd> list = new ArrayList<>(base.getDataList().size());
        info.setHddList(list);
        info.setTotalSum(HttpBaseManager.getLongValue(base.getTotalSum()));
        info.setFreeSum(HttpBaseManager.getLongValue(base.getFreeSum()));

        for (GetDeviceStorageResp.Data item : base.getDataList()) {
            QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
            hdd.setExist(isCgiTrue(item.getExist()));
            hdd.setDiskId(item.getDiskId());
            hdd.setStatus(item.getStatus());
            if (hdd.isExist()) {
                hdd.setName(item.getName());
                hdd.setAttributes(item.getAttr());
                hdd.setType(item.getType());
                hdd.setTotal(HttpBaseManager.getLongValue(item.getTotal()));
                hdd.setFree(HttpBaseManager.getLongValue(item.getFree()));
                hdd.setGroupId(item.getGroupId());
            }

            list.add(hdd);
        }

        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource getStorageInfoWithIndexEmitter(GetDeviceStorageResp resp) throws Exception {
        return Observable.create(emitter -> handleStorageInfoWithIndexResp(resp, emitter));
    }

    private static ObservableSource getSystemInfoByCgiSource(QvDevice device, int command, DeviceApi api) throws Exception {
        return api.getSystemInfoByCgi(DeviceRequestHelp.getDeviceSystemInfo(device, command));
    }

    private void handleSystemInfoByCgiResp(DeviceSystemInfoResp resp, ObservableEmitter emitter) throws Exception {
        // Parsing and error handling are delegated to the base class dealGetDeviceSystemInfo. The
        // command value is applied only when the request is built.
        dealGetDeviceSystemInfo(emitter, resp);
    }

    private ObservableSource getSystemInfoByCgiEmitter(DeviceSystemInfoResp resp) throws Exception {
        return Observable.create(emitter -> HttpDeviceManager.this.handleSystemInfoByCgiResp(resp, emitter));
    }

    private static ObservableSource getSoundLightConfigSource(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, channel));
    }

    private static void handleSoundLightConfigResp(DeviceSoundLightConfigResp resp, ObservableEmitter emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }

        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }

        QvDeviceSoundLightControlInfo info = new QvDeviceSoundLightControlInfo();
        List<DeviceSoundLightConfigResp.ChannelInfo> channels = resp.getBody().getContent().getChannel();
        List<QvDeviceSoundLightControlInfo.ChannelInfo> soundLightControlInfoChannel = new ArrayList<>();
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                DeviceSoundLightConfigResp.ChannelInfo channelInfo = channels.get(i);
                DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrl = channelInfo.getSoundAndLightOneKeyCtrl();
                // Channels without a one-key control block are dropped, so the emitted list can be
                // shorter than the response and its ids need not be contiguous.
                if (soundAndLightOneKeyCtrl != null) {
                    int ctrlState = soundAndLightOneKeyCtrl.getCtrlState();
                    int ctrlPreview = soundAndLightOneKeyCtrl.getCtrlPreview();
                    QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrlInfo = new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(ctrlState, ctrlPreview);
                    int id = channelInfo.getId();
                    QvDeviceSoundLightControlInfo.ChannelInfo soundAndLightCtrlInfo = new QvDeviceSoundLightControlInfo.ChannelInfo(id, soundAndLightOneKeyCtrlInfo);
                    soundLightControlInfoChannel.add(soundAndLightCtrlInfo);
                    // setChannelList runs only after at least one channel is added, always with
                    // the same list instance. If channels is null or no channel has a one-key
                    // control, info keeps whatever channel list it was built with.
                    info.setChannelList(soundLightControlInfoChannel);
                }
            }

        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource getSoundLightConfigEmitter(DeviceSoundLightConfigResp resp) throws Exception {
        return Observable.create(emitter -> handleSoundLightConfigResp(resp, emitter));
    }

    private static ObservableSource getSoundLightConfigWithChannelSource(QvDevice device, int channel, int state, DeviceApi api) throws Exception {
        return api.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, channel, state));
    }

    /**
     * This mapping is identical to handleSoundLightConfigResp, while the request adds a state
     * argument. Changes to one handler should be mirrored in the other.
     */
    private static void handleSoundLightConfigWithChannelResp(DeviceSoundLightConfigResp resp, ObservableEmitter emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }

        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }

        QvDeviceSoundLightControlInfo info = new QvDeviceSoundLightControlInfo();
        List<DeviceSoundLightConfigResp.ChannelInfo> channels = resp.getBody().getContent().getChannel();
        List<QvDeviceSoundLightControlInfo.ChannelInfo> soundLightControlInfoChannel = new ArrayList<>();
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                DeviceSoundLightConfigResp.ChannelInfo channelInfo = channels.get(i);
                DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrl = channelInfo.getSoundAndLightOneKeyCtrl();
                if (soundAndLightOneKeyCtrl != null) {
                    int ctrlState = soundAndLightOneKeyCtrl.getCtrlState();
                    int ctrlPreview = soundAndLightOneKeyCtrl.getCtrlPreview();
                    QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrlInfo = new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(ctrlState, ctrlPreview);
                    int id = channelInfo.getId();
                    QvDeviceSoundLightControlInfo.ChannelInfo soundAndLightCtrlInfo = new QvDeviceSoundLightControlInfo.ChannelInfo(id, soundAndLightOneKeyCtrlInfo);
                    soundLightControlInfoChannel.add(soundAndLightCtrlInfo);
                    info.setChannelList(soundLightControlInfoChannel);
                }
            }

        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource getSoundLightConfigWithChannelEmitter(DeviceSoundLightConfigResp resp) throws Exception {
        return Observable.create(emitter -> handleSoundLightConfigWithChannelResp(resp, emitter));
    }

    private static ObservableSource getSystemAudioAbilitySource(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    private static void handleSystemAudioAbilityResp(DeviceSystemAudioResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }

        // Only the audioset value under msk0 is emitted. Every node on this getter chain must be
        // present in a successful response, because none of them is null-checked.
        emitter.onNext(resp.getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset());
        emitter.onComplete();
    }

    private static ObservableSource getSystemAudioAbilityEmitter(DeviceSystemAudioResp resp) throws Exception {
        return Observable.create(emitter -> handleSystemAudioAbilityResp(resp, emitter));
    }

    private static ObservableSource getSystemAudioAbilityWithChannelSource(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device, channel));
    }

    /**
     * Unlike handleSystemAudioAbilityResp, this variant guards null response and body with -7 and
     * converts device errors through convertCgiError. Callers of the two audio paths therefore
     * receive different error codes.
     */
    private static void handleSystemAudioAbilityWithChannelResp(DeviceSystemAudioResp resp, ObservableEmitter emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }

        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }

        emitter.onNext(resp.getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset());
        emitter.onComplete();
    }

    private static ObservableSource getSystemAudioAbilityWithChannelEmitter(DeviceSystemAudioResp resp) throws Exception {
        return Observable.create(emitter -> handleSystemAudioAbilityWithChannelResp(resp, emitter));
    }

    private static ObservableSource getTimeZoneSource(QvDevice device, DeviceApi api) throws Exception {
        return api.getTimeZone(DeviceRequestHelp.getTimeZone(device));
    }

    private static void handleTimeZoneResp(GetTimeZoneResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }

        GetTimeZoneResp.Time time = resp.getBody().getContent().getTime();
        // Both fields go out as one string joined by a comma. For example, zone "Z" and datetime
        // "D" give "Z,D". If either field is null, Java string concatenation writes the text
        // "null" in its place.
        emitter.onNext(time.getTimeZone() + "," + time.getDatetime());
        emitter.onComplete();
    }

    private static ObservableSource getTimeZoneEmitter(GetTimeZoneResp resp) throws Exception {
        return Observable.create(emitter -> handleTimeZoneResp(resp, emitter));
    }

    private static ObservableSource getTfCardInfoSource(QvDevice device, DeviceApi api) throws Exception {
        return api.getTfCardInfo(DeviceRequestHelp.getTfCardInfo(device));
    }

    private void handleTfCardInfoResp(TfCardInfoResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        QvDeviceTfCardInfo info = new QvDeviceTfCardInfo();

        // These literal comparisons are case-sensitive. Any value other than exactly "true" counts
        // as false, and a null formatting value throws before anything is emitted.
        boolean isFormatting = resp.getBody().getContent().getFormatting().equals("true");
        // While the card is formatting, the per-disk list is never set, but the formatting flag
        // and both sums are always filled in.
        if (!isFormatting) {
            List<QvDeviceTfCardInfo.Info> list = new ArrayList<>();
            for (TfCardInfoResp.Data data : resp.getBody().getContent().getDataList().getDataList()) {
                list.add(new QvDeviceTfCardInfo.Info(
                        data.getExist().equals("true"),
                        data.getDiskId(),
                        getTfCardState(data.getStatus()),
                        data.getTotal(),
                        data.getFree()
                ));
            }
            info.setInfoList(list);
        }
        // The flag is set after the list, so a formatting card yields info with formatting true
        // and no per-disk entries.
        info.setFormatting(isFormatting);
        info.setTotalSum(resp.getBody().getContent().getTotalSum());
        info.setFreeSum(resp.getBody().getContent().getFreeSum());
        emitter.onNext(info);
        emitter.onComplete();
    }

    private ObservableSource getTfCardInfoEmitter(TfCardInfoResp resp) throws Exception {
        return Observable.create(emitter -> HttpDeviceManager.this.handleTfCardInfoResp(resp, emitter));
    }

    private static ObservableSource getAlarmMotionDetectionScheduleSource(QvDevice device, int channel, int event,
            DeviceApi api) throws Exception {
        return api.getAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, channel, event));
    }

    /**
     * This handler never calls onError and never checks body.getError(). When the body, content,
     * channel or every alarm type is missing, it emits nothing and does not complete, so the
     * returned Observable stays open with no terminal event.
     */
    private void handleVSUAlarmMotionDetectionScheduleResp(GetAlarmProgramResp resp, ObservableEmitter emitter) throws Exception {
        GetAlarmProgramResp.Body body = resp.getBody();
        if (null != body) {
            GetAlarmProgramResp.Content content = body.getContent();
            if (null != content) {
                GetAlarmProgramResp.Channel channel = content.getChannel();
                if (null != channel) {
                    // the first alarm type present in the response provides the schedule
                    GetAlarmProgramResp.Schedule schedule;
                    // The order of these checks is the priority. If several alarm types are
                    // present, videolost wins over videoshelter, and so on down to regionexiting.
                    // Reordering them changes which schedule is reported.
                    if (null != channel.getVideolost()) {
                        schedule = channel.getVideolost().getSchedule();
                    } else if (null != channel.getVideoshelter()) {
                        schedule = channel.getVideoshelter().getSchedule();
                    } else if (null != channel.getMotiondetection()) {
                        schedule = channel.getMotiondetection().getSchedule();
                    } else if (null != channel.getAlarmin()) {
                        schedule = channel.getAlarmin().getSchedule();
                    } else if (null != channel.getAreaintrusion()) {
                        schedule = channel.getAreaintrusion().getSchedule();
                    } else if (null != channel.getLinecrossing()) {
                        schedule = channel.getLinecrossing().getSchedule();
                    } else if (null != channel.getRegionentrance()) {
                        schedule = channel.getRegionentrance().getSchedule();
                    } else if (null != channel.getRegionexiting()) {
                        schedule = channel.getRegionexiting().getSchedule();
                    } else {
                        schedule = null;
                    }
                    if (null != schedule) {
                        // sccheduleInfo converts the chosen schedule. Completion is signalled only
                        // on this path.
                        emitter.onNext(sccheduleInfo(schedule));
                        emitter.onComplete();
                    }
                }
            }
        }
    }

}
