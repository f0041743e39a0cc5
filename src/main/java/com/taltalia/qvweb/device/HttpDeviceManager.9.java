package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.DeviceRecordDay;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetMotionDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetMoveDetectionInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.PanTiltControlStateResp;
import com.taltalia.qvweb.device.bean.respond.RecordSessionRes;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Each feature follows one pattern: a request* method builds the call through DeviceRequestHelp,
 * and a create* method wraps the parsed response in an Observable whose on* handler emits one
 * value and completes, or reports an error through EmitterUtils.
 */
public class HttpDeviceManager extends HttpBaseManager {
    // 是否支持补光模式
    private static ObservableSource requestIsSupportFillLightModeInfo(QvDevice device,int channelId, DeviceApi api) throws Exception {
        return api.getIsSupportFillLightModeInfo(DeviceRequestHelp.getIsSupportFillLightModeInfo(device,channelId));
    }

    /**
     * A null response or body reports -7, and non-zero device errors are converted with
     * convertCgiError. On success only the channel's ability object is emitted.
     */
    private static void onIsSupportAlarmVoiceResp(DeviceIsSupportAlarmVoiceResp resp, ObservableEmitter emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() == 0){
                DeviceIsSupportAlarmVoiceResp.Ability ability = new DeviceIsSupportAlarmVoiceResp.Ability();
                if (resp.getBody().getContent() != null){
                    ability = resp.getBody().getContent().getChannel().getAbility();
                    emitter.onNext(ability);
                    emitter.onComplete();
                }
            }else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            }
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource createIsSupportAlarmVoiceSource(DeviceIsSupportAlarmVoiceResp resp) throws Exception {
        // Each create* wrapper defers handling until subscription, so the emitter is only touched
        // from the subscribing thread.
        return io.reactivex.Observable.create(emitter -> onIsSupportAlarmVoiceResp(resp, emitter));
    }

    private static void onIsSupportFillLightModeResp(DeviceIsSupportFillLightModeResp resp, ObservableEmitter emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() == 0){
                if (resp.getBody().getContent() != null){
                    // Only the first channel in the list is emitted. An empty list throws here and
                    // reaches the subscriber as onError.
                    DeviceIsSupportFillLightModeResp.Body.Content.Channel ability = (DeviceIsSupportFillLightModeResp.Body.Content.Channel) resp.getBody().getContent().getChannel().get(0);
                    emitter.onNext(ability);
                    emitter.onComplete();
                }
            }else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            }
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }
    private static ObservableSource createIsSupportFillLightModeSource(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onIsSupportFillLightModeResp(resp, emitter));
    }

    // 是否支持智能补光功能
    private static ObservableSource requestIsSupportSmartLight(QvDevice device,int channelId, DeviceApi api) throws Exception {
        return api.getIsSupportSmartLight(DeviceRequestHelp.getIsSupportSmartLight(device,channelId));
    }

    /**
     * On success the full response is emitted, not just the content.
     */
    private static void onIsSupportSmartLightResp(GetIsSupportSmartLightResp resp, ObservableEmitter emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() == 0){
                emitter.onNext(resp);
                emitter.onComplete();
            }else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            }
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }
    private static ObservableSource createIsSupportSmartLightSource(GetIsSupportSmartLightResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onIsSupportSmartLightResp(resp, emitter));
    }

    // 移动侦测状态
    private static ObservableSource requestMotionDetectionState(QvDevice dev, DeviceApi api) throws Exception {
        return api.getMotionDetectionState(DeviceRequestHelp.getMotionDetection(dev));
    }

    /**
     * Device error codes are passed on raw, without convertCgiError, unlike the capability queries
     * above. Nested fields are read without null checks, so a missing field fails as onError.
     */
    private static void onMotionDetectionStateResp(GetMotionDetectionResp resp, ObservableEmitter emitter) throws Exception {
        int code = resp.getBody().getError();
        QvDeviceMotionDetectionInfo model;
        if(code != 0){
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        GetMotionDetectionResp.Channel channel = resp.getBody().getContent().getChannel();
        model = new QvDeviceMotionDetectionInfo();
        // Matches the string exactly and case-sensitively. Only "true" enables; "TRUE", "1" or any
        // other value reads as disabled.
        model.setEnabled(channel.getMotionDetection().getEnabled().equals("true") );
        model.setId(channel.getId());
        model.setSensitivity(channel.getMotionDetection().getSensitivity());
        model.setRange(channel.getMotionDetection().getRange());
        emitter.onNext(model);
        emitter.onComplete();
    }

    private static ObservableSource createMotionDetectionStateSource(GetMotionDetectionResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onMotionDetectionStateResp(resp, emitter));
    }

    // 设置移动侦测状态
    private static ObservableSource requestSetMotionDetectionState(QvDevice device, int channelId, boolean enable, DeviceApi api) throws Exception {
        return api.setMotionDetectionState(DeviceRequestHelp.setMotionDetection(device, channelId, enable));
    }

    // 获取移动侦测信息
    private static ObservableSource requestMoveDetectionInfo(QvDevice dev, DeviceApi api) throws Exception {
        return api.getMoveDetectionInfo(DeviceRequestHelp.getMoveDetectionInfo(dev));
    }

    /**
     * Emits exactly one boolean and then completes. No error path exists in this step.
     */
    private static void onMoveDetectionInfoEmit(boolean result, ObservableEmitter emitter) throws Exception {
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static ObservableSource createMoveDetectionInfoSource(GetMoveDetectionInfoResp resp) throws Exception {
        GetMoveDetectionInfoResp.Body body = new GetMoveDetectionInfoResp.Body();
        boolean result = false;
        if(body.getError() == 0){
            result = body.getContent().isEnabled();
        }
        boolean enabled = result;
        return io.reactivex.Observable.create( emitter -> onMoveDetectionInfoEmit(enabled, emitter));
    }

    // network ntp
    private static ObservableSource requestNetWorkNtpInfo(QvDevice dev, int channel, DeviceApi api) throws Exception {
        return api.getNetWorkNtpInfo(DeviceRequestHelp.getNetWorkNtpInfo(dev, channel));
    }
    /**
     * Instance method because dealGetNetWorkNtpInfoResp comes from HttpBaseManager. The lambda in
     * createNetWorkNtpInfoSource binds to this manager instance for the same reason.
     */
    private void onNetWorkNtpInfoResp(DeviceNetworkNtpResp resp, QvDevice dev, ObservableEmitter emitter) throws Exception {
        dealGetNetWorkNtpInfoResp(emitter, resp, dev);
    }

    private ObservableSource createNetWorkNtpInfoSource(QvDevice dev, DeviceNetworkNtpResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> HttpDeviceManager.this.onNetWorkNtpInfoResp(resp, dev, emitter));
    }

    private static ObservableSource requestNewAlarmOutConfig(QvDevice dev, int channelId, DeviceApi api) throws Exception {
        return api.getNewAlarmOutConfig(DeviceRequestHelp.getNewAlarmOutConfig(dev, channelId));
    }
    /**
     * Any exception while copying fields, such as an alarm output without a delay, is caught and
     * reported as an error. A null response, body or content still emits an empty NewAlarmOutInfo
     * whose lists are left unset.
     */
    private static void onNewAlarmOutConfigResp(GetNewAlarmOutResp resp, ObservableEmitter emitter) throws Exception {
        try {
            NewAlarmOutInfo alarmOutInfo = new NewAlarmOutInfo();
            if (resp != null) {
                if (resp.body != null) {
                    if (resp.body.content != null) {
                        // 本地报警输出通道
                        if (resp.body.content.localAlarmout != null) {
                            alarmOutInfo.localChannelList = new ArrayList<>();
                            for (int i = 0; i < resp.body.content.localAlarmout.size(); i++) {
                                NewAlarmOutInfo.LocalChannel localChannel = new NewAlarmOutInfo.LocalChannel();
                                GetNewAlarmOutResp.LocalAlarmOut localAlarmOutInfo = resp.body.content.localAlarmout.get(i);
                                localChannel.id = localAlarmOutInfo.id;
                                localChannel.type = localAlarmOutInfo.type;
                                localChannel.name = localAlarmOutInfo.name;
                                localChannel.status = localAlarmOutInfo.status;

                                localChannel.delay = new NewAlarmOutInfo.Delay();
                                // The device field delaySupport is stored as the delay range.
                                localChannel.delay.range = localAlarmOutInfo.delay.delaySupport;
                                localChannel.delay.value = localAlarmOutInfo.delay.value;
                                alarmOutInfo.localChannelList.add(localChannel);
                            }
                        }
                        // IPC报警输出通道
                        if (resp.body.content.channel != null) {
                            // The device reports a single IPC channel, which is wrapped in a
                            // one-element list. Channels built from this source are always marked
                            // as controlled by the XVR.
                            alarmOutInfo.channelList = new ArrayList<>();
                            GetNewAlarmOutResp.Channel cfgChannel = resp.body.content.channel;
                            NewAlarmOutInfo.Channel channel = new NewAlarmOutInfo.Channel();
                            channel.id = cfgChannel.id;
                            channel.index = cfgChannel.index;
                            channel.port = cfgChannel.port;
                            channel.isXVRControlIPC = true;

                            channel.alarmout = new NewAlarmOutInfo.Alarmout();
                            channel.alarmout.name = cfgChannel.alarmout.name;
                            channel.alarmout.status = cfgChannel.alarmout.status;

                            channel.alarmout.delay = new NewAlarmOutInfo.Delay();
                            channel.alarmout.delay.range = cfgChannel.alarmout.delay.range;
                            channel.alarmout.delay.value = cfgChannel.alarmout.delay.value;
                            alarmOutInfo.channelList.add(channel);
                        }
                    }
                }
            }
            emitter.onNext(alarmOutInfo);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource createNewAlarmOutConfigSource(GetNewAlarmOutResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onNewAlarmOutConfigResp(resp, emitter));
    }

    // wrapper method: system ability info
    private static ObservableSource requestNewSystemAbilityInfo(QvDevice dev, DeviceApi api) throws Exception {
        return api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(dev));
    }
    /**
     * Both the plain and indexed ability requests share dealGetNewSystemAbilityInfoResp. They
     * differ only in whether a channel goes into the request.
     */
    private void onNewSystemAbilityInfoResp(SystemNewAbilityInfoResp resp, QvDevice device, ObservableEmitter emitter) throws Exception {
        dealGetNewSystemAbilityInfoResp(emitter, resp, device);
    }

    private ObservableSource createNewSystemAbilityInfoSource(QvDevice device, SystemNewAbilityInfoResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> HttpDeviceManager.this.onNewSystemAbilityInfoResp(resp, device, emitter));
    }


    /**
     * Same endpoint as requestNewSystemAbilityInfo, but the request is built with a channel index.
     */
    private static ObservableSource requestNewSystemAbilityInfoWithIndex(QvDevice dev, int channel, DeviceApi api) throws Exception {
        return api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(dev,channel));
    }
    private void onNewSystemAbilityInfoWithIndexResp(SystemNewAbilityInfoResp resp, QvDevice device, ObservableEmitter emitter) throws Exception {
        dealGetNewSystemAbilityInfoResp(emitter, resp, device);
    }

    private ObservableSource createNewSystemAbilityInfoWithIndexSource(QvDevice device, SystemNewAbilityInfoResp resp) throws Exception {
        return io.reactivex.Observable.create( emitter -> HttpDeviceManager.this.onNewSystemAbilityInfoWithIndexResp(resp, device, emitter));
    }

    /**
     * Uses the same API call as the single-device request. Only the request body from
     * getNvrIsSupportFillLightModeInfo differs.
     */
    private static ObservableSource requestNvrIsSupportFillLightModeInfo(QvDevice device,int channelId, DeviceApi api) throws Exception {
        return api.getIsSupportFillLightModeInfo(DeviceRequestHelp.getNvrIsSupportFillLightModeInfo(device,channelId));
    }

    private static void onNvrIsSupportFillLightModeResp(DeviceIsSupportFillLightModeResp resp, ObservableEmitter emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() == 0) {
                if (resp.getBody().getContent() != null) {
                    // Unlike the single-channel request, this emits the whole content with every
                    // channel in it.
                    DeviceIsSupportFillLightModeResp.Body.Content ability = resp.getBody().getContent();
                    emitter.onNext(ability);
                    emitter.onComplete();
                }
            } else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            }
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource createNvrIsSupportFillLightModeSource(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onNvrIsSupportFillLightModeResp(resp, emitter));
    }

    private static ObservableSource requestPTZPreset(QvDevice dev, DeviceApi api) throws Exception {
        return api.getPTZPreset(DeviceRequestHelp.getPTZPreset(dev));
    }

    /**
     * A success with no content or no preset list emits an empty list instead of an error. Error
     * codes are passed on raw.
     */
    private static void onPTZPresetResp(GetPTZPresetResp resp, ObservableEmitter emitter) throws Exception {
        int code = resp.getBody().getError();
        List presets = new ArrayList<>();
        if(code == 0){
            GetPTZPresetResp.Content content = resp.getBody().getContent();
            if(content != null) {
                GetPTZPresetResp.Presetlist presetlist = content.getPresetList();
                if (presetlist != null) {
                    presets.addAll(presetlist.getPresetsList() );
                }
            }
            emitter.onNext(presets);
            emitter.onComplete();
        }else{
            EmitterUtils.onError(emitter, code);
        }
    }

    private static ObservableSource createPTZPresetSource(GetPTZPresetResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onPTZPresetResp(resp, emitter));
    }

    private static ObservableSource requestPTZState(QvDevice dev, DeviceApi api) throws Exception {
        return api.getPTZState(DeviceRequestHelp.getPTZ(dev));
    }

    /**
     * Expects a body to be present. A null response or body throws inside Observable.create and
     * surfaces as onError rather than as -7. Device error codes are passed on unconverted.
     */
    private static void onPTZStateResp(PanTiltControlStateResp resp, ObservableEmitter emitter) throws Exception {
        int code = resp.getBody().getError();
        if (code != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        QvDevicePanTiltControlState state = new QvDevicePanTiltControlState();
        state.setPositionX(resp.getBody().getContent().getPosition().getPositionX().getValue());
        state.setPositionY(resp.getBody().getContent().getPosition().getPositionY().getValue());
        String rangeX = resp.getBody().getContent().getPosition().getPositionX().getRange();
        // Each range is expected as "min,max". For example, "0,100" gives min 0 and max 100. A
        // missing comma or a non-number throws, and Observable.create sends that to the subscriber
        // as onError.
        String[] rangeXArray = rangeX.split(",");
        state.setMinX(Integer.parseInt(rangeXArray[0]));
        state.setMaxX(Integer.parseInt(rangeXArray[1]));

        String rangeY = resp.getBody().getContent().getPosition().getPositionY().getRange();
        String[] rangeYArray = rangeY.split(",");
        state.setMinY(Integer.parseInt(rangeYArray[0]));
        state.setMaxY(Integer.parseInt(rangeYArray[1]));
        emitter.onNext(state);
        emitter.onComplete();
    }

    private static ObservableSource createPTZStateSource(PanTiltControlStateResp resp) throws Exception {
        return io.reactivex.Observable.create(emitter -> onPTZStateResp(resp, emitter));
    }

    // 播放报警声音
    private static ObservableSource requestPlayAlarmAudio(QvDevice qvDevice, int which, DeviceApi api) throws Exception {
        return api.getPlayAlarmAudio(DeviceRequestHelp.getPlayAlarmAudio(qvDevice, which));
    }

    /**
     * A missing response or body reports -7. Device errors are converted with convertCgiError, and
     * the whole response is emitted on success.
     */
    private static void onPlayAlarmAudioResp(ComRes comRes, ObservableEmitter emitter) throws Exception {
        try {
            if(comRes == null || comRes.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if(comRes.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(comRes.getBody().getError()));
                return;
            }
            emitter.onNext(comRes);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource createPlayAlarmAudioSource(ComRes comRes) throws Exception {
        return io.reactivex.Observable.create(emitter -> onPlayAlarmAudioResp(comRes, emitter));
    }

    private static void onRecordAlarmMessageResp(DeviceApi xmlDeviceApi, QvDevice qvDevice, QvSearchParam searchParam, ObservableEmitter emitter) throws Exception {
        try {
            // execute() is a blocking Retrofit call, so this runs on whatever thread subscribes
            // and must be kept off the main thread. If the HTTP call fails, body() is null and the
            // byteStream() call below throws, which the catch turns into an error.
            ResponseBody recordData = xmlDeviceApi.getRecordAlarmInfo(DeviceRequestHelp.getRecordAlarm(qvDevice, searchParam)).execute().body();
            QvSearchMedia qvMedia = new QvSearchMedia();
            QvSearchParam copyRecordSearchParam = searchParam.newInstance();
            // Searching with stream type -1 (all streams) is narrowed to type 1 (main stream)
            // before the result is parsed.
            if (copyRecordSearchParam.streamType == -1) { // 若原始码流类型为全部类型，手动设成主码流
                copyRecordSearchParam.setStreamType(1);
            }
            qvMedia.setFileList(new ArrayList<>());
            qvMedia.setSearchParam(copyRecordSearchParam);

            QvResult<Integer> result = QvDeviceXmlParsing.readRecordList(qvDevice, qvMedia, recordData.byteStream());
            if (result.retSuccess()) {
                emitter.onNext(qvMedia);
                emitter.onComplete();
            } else if(result.getCode() == 101) {
                EmitterUtils.onError(emitter, -10036);
            }else if(result.getCode() == -15) {
                EmitterUtils.onError(emitter, -10030);
            } else {
                EmitterUtils.onError(emitter, result.getCode());
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    /**
     * The search runs only when the observable is subscribed, and again on each new subscription.
     */
    private static ObservableSource createRecordAlarmMessageSource(QvDevice qvDevice, QvSearchParam model, DeviceApi xmlDeviceApi) throws Exception {
        return io.reactivex.Observable.create(emitter -> onRecordAlarmMessageResp(xmlDeviceApi, qvDevice, model, emitter));
    }

    private static ObservableSource requestRecordMessage(QvDevice qvDevice, QvSearchParam searchParam, DeviceApi api) throws Exception {
        return api.getRecordSession(DeviceRequestHelp.getRecordSession(qvDevice, searchParam));
    }

    private void onRecordMessageResp(RecordSessionRes recordSessionRes, QvDevice qvDevice, QvSearchParam searchParam, ObservableEmitter emitter) throws Exception {
        // -15 maps to -10030, the same code the alarm-record search uses. All other device errors
        // go through convertCgiError.
        if (recordSessionRes.getBody().getError() != 0) { // error
            if (recordSessionRes.getBody().getError() == -15){
                EmitterUtils.onError(emitter, -10030);
            } else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(recordSessionRes.getBody().getError()));
            }
            return;
        }
        // A separate direct-device API is created here for the paging requests. The session itself
        // was opened through the api passed to requestRecordMessage.
        DeviceApi xmlManage = RetrofitUtil.getDirectDeviceApi(qvDevice, false);
        QvSearchMedia qvMedia = new QvSearchMedia();
        qvMedia.setFileList(new ArrayList<>(1));
        QvResult<Integer> retValue;
        try {
            LogUtil.d("session id: " + recordSessionRes.getBody().getContent().getRecord().getId());
            // Pages through one record session by repeating the request with the same session id
            // until the parser reports 0, which means no more pages. The channel is sent as
            // getChNo() + 1, so a chNo of 0 is requested as channel 1. Every page is added to the
            // same qvMedia.
            do {
                ResponseBody recordData = xmlManage.getRecordMessage(
                        DeviceRequestHelp.getRecordMessage(qvDevice, searchParam.getChNo() + 1, recordSessionRes.getBody().getContent().getRecord().getId()))
                        .execute().body();
                // A null body ends paging early, and whatever pages were already parsed are still
                // sorted and emitted as a success.
                if (recordData == null) {
                    break;
                }
                retValue = QvDeviceXmlParsing.readRecordList(qvDevice, qvMedia, recordData.byteStream());
                if (!retValue.retSuccess()) {
                    EmitterUtils.onError(emitter, retValue.getCode());
                    return;
                }
            } while (retValue.getResult() != 0);
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
            return;
        }
        long start = System.currentTimeMillis();
        sortQvMediaFile(qvMedia.getFileList());
        sortQvMediaFile(qvMedia.getMainStreamFileList());
        sortQvMediaFile(qvMedia.getSubStreamFileList());
        // Sorting runs before the count is set. The count is the main-stream total plus the
        // sub-stream total, not the size of the merged file list.
        qvMedia.setCount(qvMedia.getMainStreamCount() + qvMedia.getSubStreamCount());
        LogUtil.d("sort time: " + (System.currentTimeMillis() - start) + "ms");
        // When every stream type was asked for, main-stream files become the default list if
        // present, and sub-stream files are used otherwise. If neither is set, the merged list is
        // kept.
        if (searchParam.getStreamType() == -1) { // 设置默认播放流
            if (qvMedia.getMainStreamFileList() != null) {
                qvMedia.setFileList(qvMedia.getMainStreamFileList());
            } else if (qvMedia.getSubStreamFileList() != null) {
                qvMedia.setFileList(qvMedia.getSubStreamFileList());
            }
        }
        emitter.onNext(qvMedia);
        emitter.onComplete();
    }

    private ObservableSource createRecordMessageSource(QvDevice qvDevice, QvSearchParam searchParam, RecordSessionRes recordSessionRes) throws Exception {
        return io.reactivex.Observable.create(emitter -> HttpDeviceManager.this.onRecordMessageResp(recordSessionRes, qvDevice, searchParam, emitter));
    }


    /**
     * month, dayMask, startMonth and endMonth are handed to the request builder unchanged.
     */
    private static ObservableSource requestRecordSearch(QvDevice qvDevice, String month, int dayMask, String startMonth, String endMonth, DeviceApi api) throws Exception {
        return api.getRecordSearch(DeviceRequestHelp.getRecordSearch(qvDevice, month, dayMask, startMonth, endMonth));
    }

    /**
     * Instance method so that dealGetDeviceRecordDay from HttpBaseManager can be reached.
     */
    private void onRecordSearchDay(DeviceRecordDay deviceRecordDay, ObservableEmitter emitter) throws Exception {
        dealGetDeviceRecordDay(emitter, deviceRecordDay);
    }

    private ObservableSource createRecordSearchSource(DeviceRecordDay deviceRecordDay) throws Exception {
        return io.reactivex.Observable.create(emitter -> HttpDeviceManager.this.onRecordSearchDay(deviceRecordDay, emitter));
    }

    // 获取屏幕翻转信息
    private static ObservableSource requestScreenFlipState(QvDevice dev, DeviceApi api) throws Exception {
        return api.getScreenFlipState(DeviceRequestHelp.getScreenFlipState(dev));
    }

}
