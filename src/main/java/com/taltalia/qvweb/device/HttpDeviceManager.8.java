package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceFpsResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetHumanDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetHumantraceInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIpcNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsRangeResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Each feature is split in two. A request method builds the device call through DeviceRequestHelp
 * and DeviceApi. A source method turns the decoded response into an Observable that emits one
 * item, or signals an error.
 */
public class HttpDeviceManager extends HttpBaseManager {
    private static void emitDeviceUserGroupInfo(DeviceUserGroupInfoResp res, ObservableEmitter emitter) throws Exception {
        try {
            if (res != null && res.getBody() != null) {
                if (res.getBody().getError() == 0) {
                    emitter.onNext(res);
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(res.getBody().getError()));
                }
            } else {
                // A null response or body is reported as -7. Nonzero device codes go through
                // convertCgiError first. The user info, IP header and sound/light paths follow the
                // same rule.
                EmitterUtils.onError(emitter, -7);
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    /**
     * Observable.create defers the emit method until subscription. Each subscription re-reads the
     * same response object.
     */
    private static ObservableSource deviceUserGroupInfoSource(DeviceUserGroupInfoResp res) throws Exception {
        return Observable.create(emitter -> emitDeviceUserGroupInfo(res, emitter));
    }

    private static ObservableSource deviceUserInfoRequest(
            QvDevice qvDevice, int userIndex, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getDeviceUserInfo(DeviceRequestHelp.getDeviceUserInfo(qvDevice, userIndex));
    }

    private static void emitDeviceUserInfo(DeviceUserInfoResp res, ObservableEmitter emitter) throws Exception {
        try {
            if (res != null && res.getBody() != null) {
                if (res.getBody().getError() == 0) {
                    emitter.onNext(res);
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(res.getBody().getError()));
                }
            } else {
                EmitterUtils.onError(emitter, -7);
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceUserInfoSource(DeviceUserInfoResp res) throws Exception {
        return Observable.create(emitter -> emitDeviceUserInfo(res, emitter));
    }

    private static ObservableSource fishEyeVsuScheduleRequest(
            QvDevice qvDevice, int channelNum, int alarmType, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getFishEyeAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(qvDevice, channelNum, alarmType));
    }

    private void emitFishEyeVsuSchedule(GetFishEyeAlarmProgramResp res, ObservableEmitter emitter) throws Exception {
        GetFishEyeAlarmProgramResp.Body body = res.getBody();
        // Returning early emits nothing and never completes, so a subscriber gets neither an item
        // nor a terminal event. The same holds at the next two returns and when no alarm block is
        // present.
        if (body == null) {
            return;
        }

        GetFishEyeAlarmProgramResp.Content content = body.getContent();
        if (content == null) {
            return;
        }

        // Only the first channel entry is examined. Any further channels in the response are
        // ignored.
        GetFishEyeAlarmProgramResp.Channel channel = content.getChannel().get(0);
        if (channel == null) {
            return;
        }

        GetFishEyeAlarmProgramResp.Schedule schedule = null;

        // The order of these checks sets the priority. If several alarm blocks are present, the
        // first non-null one in this order supplies the schedule, so videolost wins over
        // videoshelter, and so on.
        if (channel.getVideolost() != null) {
            schedule = channel.getVideolost().getSchedule();
        } else if (channel.getVideoshelter() != null) {
            schedule = channel.getVideoshelter().getSchedule();
        } else if (channel.getMotiondetection() != null) {
            schedule = channel.getMotiondetection().getSchedule();
        } else if (channel.getAlarmin() != null) {
            schedule = channel.getAlarmin().getSchedule();
        } else if (channel.getAreaintrusion() != null) {
            schedule = channel.getAreaintrusion().getSchedule();
        } else if (channel.getLinecrossing() != null) {
            schedule = channel.getLinecrossing().getSchedule();
        } else if (channel.getRegionentrance() != null) {
            schedule = channel.getRegionentrance().getSchedule();
        } else if (channel.getRegionexiting() != null) {
            schedule = channel.getRegionexiting().getSchedule();
        }
        // When no alarm block carries a schedule, the stream neither emits nor completes.
        if (schedule != null) {
            emitter.onNext(fishEyeSccheduleInfo(schedule));
            emitter.onComplete();
        }
    }

    private ObservableSource fishEyeVsuScheduleSource(GetFishEyeAlarmProgramResp res) throws Exception {
        return Observable.create(emitter -> emitFishEyeVsuSchedule(res, emitter));
    }

    private static ObservableSource fishEyeVideoLostRequest(
            QvDevice qvDevice, int channelNum, int alarmType, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getFishEyeVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.getVideoLostConfig(qvDevice, channelNum, alarmType));
    }

    private static void emitFishEyeVideoLost(GetFishEyeVideoLostOrShelterResp res, ObservableEmitter emitter) throws Exception {
        // A nonzero error is passed on as the raw device code, without convertCgiError. The fps
        // and fps-range sources do the same.
        if (res.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, res.getBody().getError());
            return;
        }
        QvAlarmVideoLostInfo videoLostInfo = new QvAlarmVideoLostInfo();
        GetFishEyeVideoLostOrShelterResp.Content content = res.getBody().getContent();
        if (content.getChannel() == null) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }
        // Both blocks come from channel 0 and are filled independently. One channel may set
        // videolost, videoshelter, both or neither.
        if (content.getChannel().get(0) != null) {
            GetFishEyeVideoLostOrShelterResp.Channel channel = content.getChannel().get(0);
            if (channel.getVideolost() != null) {
                QvAlarmVideoLostInfo.Videolost videolost = new QvAlarmVideoLostInfo.Videolost(channel.getVideolost().isEnabled());
                videoLostInfo.setVideolost(videolost);
            }
        }
        if (content.getChannel().get(0) != null) {
            GetFishEyeVideoLostOrShelterResp.Channel videoshelterchannel = content.getChannel().get(0);
            if (videoshelterchannel.getVideoshelter() != null) {
                QvAlarmVideoLostInfo.Videoshelter videoShelter = new QvAlarmVideoLostInfo.Videoshelter(
                        videoshelterchannel.getVideoshelter().isEnabled(),
                        videoshelterchannel.getVideoshelter().getSensitivity()
                );
                videoLostInfo.setVideoshelter(videoShelter);
            }
        }
        emitter.onNext(videoLostInfo);
        emitter.onComplete();
    }

    private static ObservableSource fishEyeVideoLostSource(GetFishEyeVideoLostOrShelterResp res) throws Exception {
        return Observable.create(emitter -> emitFishEyeVideoLost(res, emitter));
    }

    private static ObservableSource fpsRequest(
            QvDevice qvDevice, int chnIndex, int fpsIndex, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getFps(DeviceRequestHelp.getFps(qvDevice, chnIndex, fpsIndex));
    }

    private static void emitFps(DeviceFpsResp res, int chnIndex, int fpsIndex, ObservableEmitter emitter) throws Exception {
        if (res.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, res.getBody().getError());
            return;
        }
        QvDeviceFpsInfo fpsInfo = new QvDeviceFpsInfo();
        List<QvDeviceFpsInfo.Channel> channels = new ArrayList<>();
        List<DeviceFpsResp.Channel> fps = res.getBody().getContent().getChannels();
        // A value of -1 means "all" for chnIndex and for fpsIndex. For example, both -1 with 2
        // channels of 3 fps values each gives 6 entries, tagged (0,0), (0,1), (0,2), (1,0), (1,1),
        // (1,2).
        if (chnIndex == -1 && fpsIndex == -1) {
            for (int j = 0; j < fps.size(); j++) {
                for (int i = 0; i < fps.get(j).getFps().length; i++) {
                    QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(j, i, fps.get(j).getFps()[i]);
                    channels.add(channel);
                }
            }
        } else if (chnIndex != -1 && fpsIndex == -1) {
            for (int i = 0; i < fps.get(chnIndex).getFps().length; i++) {
                QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(chnIndex, i, fps.get(0).getFps()[i]);
                channels.add(channel);
            }
        } else if (chnIndex == -1 && fpsIndex != -1) {
            for (int i = 0; i < fps.size(); i++) {
                QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(i, fpsIndex, fps.get(i).getFps()[0]);
                channels.add(channel);
            }
        } else {
            // With both indexes given, exactly one entry is produced. It is tagged with the
            // requested indexes and takes the first value of the first channel.
            QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(chnIndex, fpsIndex, fps.get(0).getFps()[0]);
            channels.add(channel);
        }
        fpsInfo.setChannelList(channels);
        emitter.onNext(fpsInfo);
        emitter.onComplete();
    }

    private static ObservableSource fpsSource(int chnIndex, int fpsIndex, DeviceFpsResp res) throws Exception {
        return Observable.create(emitter -> emitFps(res, chnIndex, fpsIndex, emitter));
    }

    private static ObservableSource fpsRangeRequest(
            QvDevice qvDevice, String resId, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getVideoConfigFpsRangeInfo(DeviceRequestHelp.getConfigFpsRangeConfig(qvDevice, resId));
    }

    private static void emitFpsRange(GetVideoConfigFpsRangeResp res, String resId, ObservableEmitter emitter) throws Exception {
        if (res.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, res.getBody().getError());
            return;
        }
        GetVideoConfigFpsRangeResp.ChannelInfo content = res.getBody().getContent().getChannel();
        // Stays -1 when the channel is absent, the data list is null, no entry matches resId, or
        // the matching entry has no maxFps. Only the first entry whose resolution id equals resId
        // is used.
        int maxFps = -1;
        if (content != null) {
            GetVideoConfigFpsRangeResp.ExpFpslistInfo fpslist = content.getExpFpslist();
            if (fpslist.getDataInfoList() != null) {
                for (int i = 0; i < fpslist.getDataInfoList().size(); i++) {
                    GetVideoConfigFpsRangeResp.DataInfo dataInfo = fpslist.getDataInfoList().get(i);
                    if (Objects.equals(dataInfo.getResolutionId(), resId)) {
                        if (dataInfo.getMaxFps() != null) {
                            // A non-numeric maxFps makes parseInt throw. Observable.create
                            // delivers that throwable to the subscriber as an error.
                            maxFps = Integer.parseInt(dataInfo.getMaxFps());
                        }
                        break;
                    }
                }
            }
        }
        emitter.onNext(new FpsRangeInfo(maxFps));
        emitter.onComplete();
    }

    private static ObservableSource fpsRangeSource(String resId, GetVideoConfigFpsRangeResp res) throws Exception {
        return Observable.create(emitter -> emitFpsRange(res, resId, emitter));
    }

    private static ObservableSource humanDetectionRequest(
            QvDevice qvDevice, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getHumanDetection(DeviceRequestHelp.getHumanDetection(qvDevice));
    }

    /**
     * With error 0 but no content or humandetection block, nothing is emitted and the stream does
     * not complete. A nonzero error is passed on without convertCgiError.
     */
    private static void emitHumanDetection(GetHumanDetectionResp res, ObservableEmitter emitter) throws Exception {
        int error = res.getBody().getError();
        if (error == 0) {
            GetHumanDetectionResp.Content content = res.getBody().getContent();
            if (content != null) {
                GetHumanDetectionResp.Humandetection humandetection = content.getHumandetection();
                if (humandetection != null) {
                    emitter.onNext(humandetection.isEnabled());
                    emitter.onComplete();
                }
            }
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource humanDetectionSource(GetHumanDetectionResp res) throws Exception {
        return Observable.create(emitter -> emitHumanDetection(res, emitter));
    }

    private static ObservableSource humanTraceRequest(
            QvDevice qvDevice, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getHumanTraceInfo(DeviceRequestHelp.getHumanTraceInfo(qvDevice));
    }

    private static void emitHumanTrace(GetHumantraceInfoResp res, ObservableEmitter emitter) throws Exception {
        GetHumantraceInfoResp.Body resBody = res.getBody();
        if (resBody != null) {
            int error = resBody.getError();
            if (error == 0) {
                emitter.onNext(resBody.getContent().isEnabled());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, error);
            }
        } else {
            // A null body is reported as -1 here, while the other sources use -7 for a missing
            // response or body.
            EmitterUtils.onError(emitter, -1);
        }
    }

    private static ObservableSource humanTraceSource(GetHumantraceInfoResp res) throws Exception {
        return Observable.create(emitter -> emitHumanTrace(res, emitter));
    }

    private static ObservableSource soundLightRequest(
            QvDevice qvDevice, int channelNum, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(qvDevice, channelNum));
    }

    private static void emitSoundLight(DeviceSoundLightConfigResp res, ObservableEmitter emitter) throws Exception {
        if (res != null && res.getBody() != null) {
            if (res.getBody().getError() == 0) {
                QvDeviceSoundLightControlInfo soundLight = new QvDeviceSoundLightControlInfo();
                List<DeviceSoundLightConfigResp.ChannelInfo> infoList = res.getBody().getContent().getChannel();
                List<QvDeviceSoundLightControlInfo.ChannelInfo> channelList = new ArrayList<>();
                // A null channel list still emits a sound/light object, but its channel list is
                // never set.
                if (infoList != null) {
                    for (int i=0; i<infoList.size(); i++)  {
                        DeviceSoundLightConfigResp.ChannelInfo info = infoList.get(i);
                        DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo sound = info.getSoundAndLightOneKeyCtrl();
                        // Every channel gets an entry carrying its id, even when all three control
                        // blocks are absent. Each block is copied only when present.
                        QvDeviceSoundLightControlInfo.ChannelInfo c = new QvDeviceSoundLightControlInfo.ChannelInfo(info.getId());
                        if (sound != null) {
                            int ctrlState = sound.getCtrlState();
                            int ctrlPreview = sound.getCtrlPreview();
                            c.setSoundAndLightOneKeyCtrl(new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(ctrlState, ctrlPreview));
                        }
                        DeviceSoundLightConfigResp.WarningLightLinkState state = info.getWarningLightLinkState();
                        if (state != null) {
                            int ctrlState = state.getCtrlState();
                            DeviceSoundLightConfigResp.LightMode lightMode = state.getLightMode();
                            QvDeviceSoundLightControlInfo.LightMode deviceLightMode = new QvDeviceSoundLightControlInfo.LightMode();
                            deviceLightMode.setSelectMode(lightMode.getSelectMode());
                            deviceLightMode.setSupportMode(lightMode.getSupportMode());
                            c.setWarningLightLinkState(new QvDeviceSoundLightControlInfo.WarningLightLinkState(ctrlState, deviceLightMode));
                        }
                        DeviceSoundLightConfigResp.AlarmLinkageSiren alarmLinkageSiren = info.getAlarmLinkageSiren();
                        if (alarmLinkageSiren != null) {
                            int ctrlState = alarmLinkageSiren.getCtrlState();
                            c.setAlarmLinkageSiren(new QvDeviceSoundLightControlInfo.AlarmLinkageSiren(ctrlState));
                        }
                        channelList.add(c);
                    }
                    soundLight.setChannelList(channelList);
                }
                emitter.onNext(soundLight);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(res.getBody().getError()));
            }
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource soundLightSource(DeviceSoundLightConfigResp res) throws Exception {
        return Observable.create(emitter -> emitSoundLight(res, emitter));
    }

    private static ObservableSource onLineStateRequest(
            QvDevice qvDevice, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getIpAddDeviceOnLineState(DeviceRequestHelp.getIpAddDeviceOnLineState(qvDevice));
    }

    /**
     * Online state is reported as an int item that the subscriber must inspect. This path calls
     * onError only when an unexpected exception is caught.
     */
    private static void emitOnLineState(ComRes res, ObservableEmitter emitter) throws Exception {
        try {
            // A null response or body is not an error here. The stream emits -1 as its value.
            int error = -1;
            if (res != null && res.getBody() != null) {
                // Device codes -3 and -4 both become -10007. Every other code, including other
                // nonzero errors, becomes 0. The result is always emitted as a value, never as an
                // error.
                error = res.getBody().getError() == -3 || res.getBody().getError() == -4 ? -10007 : 0;
            }
            emitter.onNext(error);
            emitter.onComplete();
        }catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource onLineStateSource(ComRes res) throws Exception {
        return Observable.create(emitter -> emitOnLineState(res, emitter));
    }

    private static ObservableSource ipDeviceHeaderRequest(
            QvDevice qvDevice, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getIpDeviceHeader(DeviceRequestHelp.getIpDeviceHeader(qvDevice));
    }

    private static void emitIpDeviceHeader(GetIpDeviceHeaderResp res, ObservableEmitter emitter) throws Exception {
        try {
            if (res != null && res.getBody() != null) {
                if (res.getBody().getError() == 0) {
                    emitter.onNext(res);
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(res.getBody().getError()));
                }
            } else {
                EmitterUtils.onError(emitter, -7);
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource ipDeviceHeaderSource(GetIpDeviceHeaderResp res) throws Exception {
        return Observable.create(emitter -> emitIpDeviceHeader(res, emitter));
    }

    private static ObservableSource newAlarmOutRequest(
            QvDevice qvDevice, int port, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getIpcNewAlarmOutConfig(DeviceRequestHelp.getIpcNewAlarmOutConfig(qvDevice, port));
    }

    private static void emitNewAlarmOut(String nodeId, GetIpcNewAlarmOutResp res, ObservableEmitter emitter) throws Exception {
        try {
            NewAlarmOutInfo alarmOutInfo = new NewAlarmOutInfo();
            alarmOutInfo.channelName = nodeId;
            // If any level down to channelList is missing, an info object with only channelName
            // set is still emitted, and its channelList stays null.
            if (res != null && res.body != null && res.body.content != null
                    && res.body.content.channelList != null) {
                alarmOutInfo.channelList = new ArrayList<>();
                for (int i=0; i<res.body.content.channelList.size(); i++)  {
                    NewAlarmOutInfo.Channel channel = new NewAlarmOutInfo.Channel();
                    GetIpcNewAlarmOutResp.Channel chn = res.body.content.channelList.get(i);
                    channel.id = chn.id;
                    channel.index = chn.index;
                    channel.port = chn.port;
                    // Channels built from this response are always marked as not controlled
                    // through an XVR.
                    channel.isXVRControlIPC = false;
                    channel.alarmout = new NewAlarmOutInfo.Alarmout();
                    // A channel without an alarmout block throws here. The catch below then turns
                    // this into an error, and channels already copied are not emitted.
                    channel.alarmout.name = chn.alarmout.name;
                    channel.alarmout.status = chn.alarmout.status;
                    channel.alarmout.delay = new NewAlarmOutInfo.Delay();
                    // The device's delaySupport field becomes the delay range, and its delay field
                    // becomes the current value.
                    channel.alarmout.delay.range = chn.alarmout.delaySupport;
                    channel.alarmout.delay.value = chn.alarmout.delay;
                    alarmOutInfo.channelList.add(channel);
                }
            }
            emitter.onNext(alarmOutInfo);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource newAlarmOutSource(
            String node,GetIpcNewAlarmOutResp res
    ) throws Exception {
        return Observable.create(emitter -> emitNewAlarmOut(node, res, emitter));
    }

    private static ObservableSource alarmVoiceSupportRequest(
            QvDevice qvDevice, int port, DeviceApi deviceApi
    ) throws Exception {
        return deviceApi.getIsSupportAlarmVoiceInfo(DeviceRequestHelp.getIsSupportAlarmVoiceInfo(qvDevice, port));
    }

}
