package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.DeviceRecordDay;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmAreaintrusionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmLinecrossingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionentranceHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionexitingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends configuration requests to one device through the API that RetrofitUtil resolves for it,
 * and turns the device's replies into app values or error codes.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * 设置设备时区
     * @param device
     * @param dstset
     * @return
     */
    public Observable<Integer> setTimeZone(QvDevice device, SetTimeZoneContent.Dstset dstset) {
        // Each setter first resolves the API for this device and only then sends the request. The
        // device's reply is reduced to an Integer result by getComRespFunction, and a failure in
        // either step ends the stream with an error.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setTimeZone$84(device, dstset, deviceApi);
                })
                .flatMap(getComRespFunction());
    }

    /**
     * 设置屏幕翻转状态
     * @param device
     * @param displayid
     * @param flipstate
     * @return
     */
    public Observable<Integer> setScreenFlipState(QvDevice device, int displayid, int flipstate) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setScreenFlipState$7(device, displayid, flipstate, deviceApi);
                })
                .flatMap(getComRespFunction());
    }

    /**
     * Emits either one error, or exactly one item followed by completion, never both. The other
     * handlers below follow the same rule.
     */
    private void dealGetAlarmVideoLostVResp(ObservableEmitter<AlarmEventhandlerContent> emitter,
                                            GetAlarmMotionDetectionHandlerResp alarmMotionDetectionHandlerResp) {
        GetAlarmMotionDetectionHandlerResp.Body body = alarmMotionDetectionHandlerResp.getBody();
        int error = body.getError();
        // A non-zero device error is mapped to the app's code first. The content check below
        // overwrites it with -7, so a failed reply that also lacks content reports -7 rather than
        // the mapped code.
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        // -7 is the code used throughout this class when the reply is missing the part it must
        // carry.
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(alarmMotionDetectionHandlerResp.convertToQvAlarmAlarmEventhandlerContentInfo());
            emitter.onComplete();
        }
    }

    private void dealGetAlarmMotionDetectionVResp(ObservableEmitter<QvAlarmMotionDetectionVInfo> emitter,
                                                  GetAlarmMotionDetectionVResp alarmMotionDetectionVResp) {
        GetAlarmMotionDetectionVResp.Body body = alarmMotionDetectionVResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(alarmMotionDetectionVResp.convertToQvAlarmMotionDetectionVInfo());
            emitter.onComplete();
        }
    }

    private void dealGetFishEyeAlarmMotionDetectionVResp(ObservableEmitter<QvAlarmMotionDetectionVInfo> emitter,
                                                  GetFishEyeAlarmMotionDetectionVResp getFishEyeAlarmMotionDetectionVResp) {
        GetFishEyeAlarmMotionDetectionVResp.Body body = getFishEyeAlarmMotionDetectionVResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(getFishEyeAlarmMotionDetectionVResp.convertToQvAlarmMotionDetectionVInfo());
            emitter.onComplete();
        }
    }

    public Observable<Integer> setSoundLightConfig(QvDevice device, int ch,QvDeviceSoundLightControlInfo controlInfo){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setSoundLightConfig$300(device, ch, controlInfo, deviceApi);
                })
                .flatMap(getComRespFunction(false));
    }

    public Observable<Integer> setHumanDetection(QvDevice device, QvAlarmConfig qvAlarmConfig){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setHumanDetection$190(device, qvAlarmConfig, deviceApi);
                })
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setMotionDetectionSensitivity(QvDevice device, QvAlarmConfig qvAlarmConfig){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setMotionDetectionSensitivity$79(device, qvAlarmConfig, deviceApi);
                })
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setVSUAlarmMotiondetectionSchedule(QvDevice device, int ch,
                                                                  List<QvDeviceVSUAlarmProgramInfo> programInfoList, int type){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setVSUAlarmMotiondetectionSchedule$135(device, ch, programInfoList, type, deviceApi);
                })
                .flatMap(getComRespFunction(true));
    }

    /**
     * Builds a QvSystemInfo from the system info block. Fields the device leaves out stay at
     * QvSystemInfo's own defaults.
     */
    private void dealGetDeviceSystemInfo(ObservableEmitter<QvSystemInfo> emitter, DeviceSystemInfoResp deviceSystemInfoResp) {
        DeviceSystemInfoResp.Body body = deviceSystemInfoResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        // All three levels must be present. A reply with an empty content section fails with -7
        // even when the device error was 0.
        if (body.getContent() == null||body.getContent().getSystem() == null||body.getContent().getSystem().getInfo() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            QvSystemInfo qvSystemInfo = new QvSystemInfo();
            DeviceSystemInfoResp.Info info = body.getContent().getSystem().getInfo();
            qvSystemInfo.setMac(info.getMac());
            // The counts are boxed and optional, so they are copied only when present. Mac,
            // version, release date and model are copied even when null.
            if (info.getChannelNum() != null) qvSystemInfo.setChannelNum(info.getChannelNum());
            if (info.getAnalogNum() != null) qvSystemInfo.setAnalogNum(info.getAnalogNum());
            if (info.getDigitalNum() != null) qvSystemInfo.setDigitalNum(info.getDigitalNum());
            qvSystemInfo.setVersion(info.getVersion());
            qvSystemInfo.setReleaseDate(info.getReleaseDate());
            qvSystemInfo.setModel(info.getModel());
            // The port field is read as "in:out", e.g. "4:1" gives 4 alarm inputs and 1 output.
            // "4" has no ':' and is skipped. "4:" also fails the length check, because
            // String.split drops trailing empty parts and returns one element. "1:2:3" has three
            // parts and is skipped too.
            if (info.getAlarmPort() != null && info.getAlarmPort().contains(":")) {
                String[] split = info.getAlarmPort().split(":");
                if (split.length == 2) {
                    qvSystemInfo.setAlarmInPortNum(Integer.parseInt(split[0]));
                    qvSystemInfo.setAlarmOutPortNum(Integer.parseInt(split[1]));
                }
            }
            // Same "in:out" rule as the alarm ports, e.g. "1:1" gives one audio input and one
            // output.
            if (info.getAudioPort() != null && info.getAudioPort().contains(":")) {
                String[] split = info.getAudioPort().split(":");
                if (split.length == 2) {
                    qvSystemInfo.setAudioInPortNum(Integer.parseInt(split[0]));
                    qvSystemInfo.setAudioOutPortNum(Integer.parseInt(split[1]));
                }
            }
            emitter.onNext(qvSystemInfo);
            emitter.onComplete();
        }
    }

    private void dealGetDeviceRecordDay(ObservableEmitter<String> emitter, DeviceRecordDay deviceRecordDay) {
        DeviceRecordDay.Body body = deviceRecordDay.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null
                ||body.getContent().getRecord() == null
                ||body.getContent().getRecord().getDaymask() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            // The day mask is passed on as the raw string the device sent, without parsing.
            emitter.onNext(body.getContent().getRecord().getDaymask());
            emitter.onComplete();
        }
    }

    private void dealGetAlarmAreaintrusionHandler(ObservableEmitter<AlarmEventhandlerContent> emitter,
                                                  GetAlarmAreaintrusionHandlerResp getAlarmIllegalIntrusionHandlerResp) {
        GetAlarmAreaintrusionHandlerResp.Body body = getAlarmIllegalIntrusionHandlerResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(getAlarmIllegalIntrusionHandlerResp.convertToQvAlarmAlarmEventhandlerContentInfo());
            emitter.onComplete();
        }
    }

    private void dealGetAlarmLinecrossingHandler(ObservableEmitter<AlarmEventhandlerContent> emitter,
                                                 GetAlarmLinecrossingHandlerResp getAlarmLinecrossingHandlerResp) {
        GetAlarmLinecrossingHandlerResp.Body body = getAlarmLinecrossingHandlerResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(getAlarmLinecrossingHandlerResp.convertToQvAlarmAlarmEventhandlerContentInfo());
            emitter.onComplete();
        }
    }

    private void dealGetAlarmRegionentranceHandler(ObservableEmitter<AlarmEventhandlerContent> emitter,
                                                   GetAlarmRegionentranceHandlerResp getAlarmRegionentranceHandlerResp) {
        GetAlarmRegionentranceHandlerResp.Body body = getAlarmRegionentranceHandlerResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(getAlarmRegionentranceHandlerResp.convertToQvAlarmAlarmEventhandlerContentInfo());
            emitter.onComplete();
        }
    }

    private void dealGetAlarmRegionexitingHandler(ObservableEmitter<AlarmEventhandlerContent> emitter,
                                                  GetAlarmRegionexitingHandlerResp getAlarmRegionexitingHandlerResp) {
        GetAlarmRegionexitingHandlerResp.Body body = getAlarmRegionexitingHandlerResp.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null||body.getContent().getChannel() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(getAlarmRegionexitingHandlerResp.convertToQvAlarmAlarmEventhandlerContentInfo());
            emitter.onComplete();
        }
    }

    /**
     * Shares its validation with the QR code handler below. Only the emitted field differs: this
     * one emits cloudid.
     */
    private void dealGetDeviceCloudNetWorkCloud(ObservableEmitter<String> emitter,
                                                DeviceNetworkCloud deviceNetworkCloud) {
        DeviceNetworkCloud.Body body = deviceNetworkCloud.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null
                ||body.getContent().getNetwork() == null
                ||body.getContent().getNetwork().getCloud() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(body.getContent().getNetwork().getCloud().getCloudid());
            emitter.onComplete();
        }
    }

    private void dealGetDeviceCloudNetWorkCloudqrcode(ObservableEmitter<String> emitter,
                                                DeviceNetworkCloud deviceNetworkCloud) {
        DeviceNetworkCloud.Body body = deviceNetworkCloud.getBody();
        int error = body.getError();
        if (error != 0) error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        if (body.getContent() == null
                ||body.getContent().getNetwork() == null
                ||body.getContent().getNetwork().getCloud() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            // Same checks as the cloud id handler, but emits the QR code field.
            emitter.onNext(body.getContent().getNetwork().getCloud().getCloudqrcode());
            emitter.onComplete();
        }
    }

    /**
     * 处理NTP时间配置的返回
     */
    private void dealGetNetWorkNtpInfoResp(ObservableEmitter<DeviceNetworkNtpResp.Ntp> emitter,
                                           DeviceNetworkNtpResp deviceNetworkNtpResp,
                                           QvDevice device) {
        DeviceNetworkNtpResp.Body body = deviceNetworkNtpResp.getBody();
        int error = body.getError();
        // Unlike the other handlers, a device error returns here with its mapped code. The -7
        // check below therefore only runs for replies whose error was 0.
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            EmitterUtils.onError(emitter, error);
            return;
        }
        if (body.getContent() == null||body.getContent().getNetwork() == null||body.getContent().getNetwork().getNtp() == null) error = -7;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            emitter.onNext(body.getContent().getNetwork().getNtp());
            emitter.onComplete();
        }
    }

    /**
     * Runs three steps in order, each starting only after the previous one emits. The same
     * timestamp is passed to all three, and devInnerAuthCode reaches only the second step.
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice qvDevice,String devOuterAuthCode,String tid, String timestamp, boolean tidlogin, String devInnerAuthCode, int policyFititemVersion) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> {
                    return _lambda$modifyDevOuterAuthCode$94(qvDevice, devOuterAuthCode, tid, timestamp, tidlogin, policyFititemVersion, deviceApi);
                })
                .flatMap(modifyDevOuterAuthCodeResp -> _lambda$modifyDevOuterAuthCode$97(qvDevice, devInnerAuthCode, timestamp, modifyDevOuterAuthCodeResp))
                .flatMap(qvDevice2 -> _lambda$modifyDevOuterAuthCode$99(qvDevice, timestamp, qvDevice2));
    }

    /**
     * Unlike the overload above, devInnerAuthCode goes to the first step, while
     * newDevOuterAuthCode goes to the second. The timestamp is again shared by all three steps.
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice qvDevice,String devOuterAuthCode,String tid, String timestamp, boolean tidlogin, String newDevOuterAuthCode, String devInnerAuthCode, int policyFititemVersion) {
        return RetrofitUtil.getDeviceApi(qvDevice)
                .flatMap(deviceApi -> _lambda$modifyDevOuterAuthCode$100(qvDevice, devOuterAuthCode, tid, timestamp, tidlogin, devInnerAuthCode, policyFititemVersion, deviceApi))
                .flatMap(modifyDevOuterAuthCodeResp -> _lambda$modifyDevOuterAuthCode$103(qvDevice, newDevOuterAuthCode, timestamp, modifyDevOuterAuthCodeResp))
                .flatMap(qvDevice2 -> _lambda$modifyDevOuterAuthCode$105(qvDevice, timestamp, qvDevice2));
    }

    /**
     * 设备录像配置
     */
    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, int type, List<QvDeviceRecordConfigInfo> deviceRecordConfigList) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setDeviceVsuRecordConfigInfo$242(device, type, deviceRecordConfigList, deviceApi);
                })
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoConfigInfo(QvDevice device, int ch,QvVideoConfigInfo.Channel channel){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setVideoConfigInfo$253(device, ch, channel, deviceApi);
                })
                .flatMap(getComRespFunction(true));
    }


    public Observable<Integer> setVideoLostOrVideoShelterConfigInfo(QvDevice device, int ch, int encryptioncode, QvAlarmVideoLostInfo motionDetectionV){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceApi -> {
                    return _lambda$setVideoLostOrVideoShelterConfigInfo$267(device, ch, encryptioncode, motionDetectionV, deviceApi);
                })
                .flatMap(getComRespFunction(true));
    }

    /**
     * Fills the passed channel in place and returns that same channel. The stream's video format
     * must be non-null because it is dereferenced without a check. Audio format and H264plus may
     * be absent.
     */
    private QvVideoConfigInfo.Channel configStream(GetVideoConfigResp.Stream stream, QvVideoConfigInfo.Channel channel) {
        GetVideoConfigResp.BaseConfigRespStream baseConfigRespStream=new GetVideoConfigResp.BaseConfigRespStream();

        baseConfigRespStream.setStream(stream);

        // The casts need getStream() to hand back a GetVideoConfigResp.Stream, as the one set just
        // above is.
        GetVideoConfigResp.VideoFormat videoFormat=((GetVideoConfigResp.Stream)baseConfigRespStream.getStream()).getVideoformat();
        GetVideoConfigResp.AudioFormat audioFormat=((GetVideoConfigResp.Stream)baseConfigRespStream.getStream()).getAudioformat();
        GetVideoConfigResp.H264plus h264plus=((GetVideoConfigResp.Stream)baseConfigRespStream.getStream()).getH264plus();

        QvVideoConfigInfo.Stream qvStream = new QvVideoConfigInfo.Stream();

        // The target slot is chosen by the stream's runtime type. Anything that is not a main, sub
        // or alarm stream, including a plain Stream, lands in the third stream slot.
        if (stream instanceof GetVideoConfigResp.MainStream) {
            // The new stream is attached before it is filled. Because the channel holds this same
            // object, the setters further down still show up in the channel.
            channel.setMainstream(qvStream);
        } else if (stream instanceof GetVideoConfigResp.SubStream) {
            channel.setSubstream(qvStream);
        } else if (stream instanceof GetVideoConfigResp.AlarmStream) {
            channel.setAlarmstream(qvStream);
        } else {
            channel.setThirdstream(qvStream);
        }

        // Each optional sub-setting keeps null when the device omits it, so callers can tell "not
        // reported" from a default value.
        QvVideoConfigInfo.Compression qvCompression = videoFormat.getCompression() == null ? null : new QvVideoConfigInfo.Compression(videoFormat.getCompression().getValue(), videoFormat.getCompression().getSupported());
        QvVideoConfigInfo.EncodingComplexity qvComplexity = videoFormat.getEncodingcomplexity() == null ? null : new QvVideoConfigInfo.EncodingComplexity(videoFormat.getEncodingcomplexity().getValue(), videoFormat.getEncodingcomplexity().getSupported());
        QvVideoConfigInfo.Resolution qvResolution = videoFormat.getResolution() == null ? null : new QvVideoConfigInfo.Resolution(videoFormat.getResolution().getValue(), videoFormat.getResolution().getSupported());
        QvVideoConfigInfo.Fps qvFps = videoFormat.getFps() == null ? null : new QvVideoConfigInfo.Fps(videoFormat.getFps().getValue(), videoFormat.getFps().getRange(),videoFormat.getFps().getMax());
        QvVideoConfigInfo.BitrateControl qvBitrateControl = videoFormat.getBitratecontrol() == null ? null : new QvVideoConfigInfo.BitrateControl(videoFormat.getBitratecontrol().getValue(), videoFormat.getBitratecontrol().getSupported());
        QvVideoConfigInfo.Bitrate qvBitrate = videoFormat.getBitrate() == null ? null : new QvVideoConfigInfo.Bitrate(videoFormat.getBitrate().getValue(), videoFormat.getBitrate().getSupported());
        QvVideoConfigInfo.Supbc supbc = videoFormat.getSupbc() == null ? null : new QvVideoConfigInfo.Supbc(videoFormat.getSupbc().getValue());

        QvVideoConfigInfo.SefdefBitrate sefdefBitrate=null;
        if(videoFormat.getSefdefbitrate() != null){
            ArrayList<QvVideoConfigInfo.Data> qvDataArrayList = new ArrayList<>();
            GetVideoConfigResp.BitrateMode getBitrateMode=videoFormat.getSefdefbitrate().getBitratemode();
            if(getBitrateMode != null){
                List<GetVideoConfigResp.Data> getDataList=getBitrateMode.getData();
                if(getDataList != null){
                    for (int i = 0; i < getDataList.size(); i++) {
                        GetVideoConfigResp.Data data = getDataList.get(i);
                        qvDataArrayList.add(new QvVideoConfigInfo.Data(data.getResolutionid(),data.getMin(),data.getMax()));
                    }

                }
            }
            // When the block is present but has no bitrate mode or data, this still builds an
            // object holding an empty list. Only an absent block gives null.
            sefdefBitrate=new QvVideoConfigInfo.SefdefBitrate(new QvVideoConfigInfo.BitrateMode(qvDataArrayList));
        }

        QvVideoConfigInfo.OnvifSupport onvifSupport=null;
        if(videoFormat.getOnvifSupport()!=null){
            ArrayList<QvVideoConfigInfo.Reso> resoArrayList = new ArrayList<>();
            GetVideoConfigResp.ResoSupport getResoSupport=videoFormat.getOnvifSupport().getResoSupport();
            if(getResoSupport != null){
                List<GetVideoConfigResp.Reso> getResoList=getResoSupport.getReso();
                if(getResoList != null){
                    for (int i = 0; i < getResoList.size(); i++) {
                        GetVideoConfigResp.Reso getReso = getResoList.get(i);
                        resoArrayList.add(new QvVideoConfigInfo.Reso(getReso.getId(),getReso.getMin(),getReso.getMax()));
                    }

                }
            }

            // As with the bitrate table, a reported ONVIF block without resolution entries gives
            // an empty list, not null. The bitrate range is copied as given.
            onvifSupport=new QvVideoConfigInfo.OnvifSupport(videoFormat.getOnvifSupport().getBitrateRange(),
                    new QvVideoConfigInfo.ResoSupport(resoArrayList));
        }
        QvVideoConfigInfo.Gop qvGop = videoFormat.getGop() == null ? null : new QvVideoConfigInfo.Gop(videoFormat.getGop().getValue(), videoFormat.getGop().getRange());
        QvVideoConfigInfo.Quality qvQuality = videoFormat.getQuality() == null ? null : new QvVideoConfigInfo.Quality(videoFormat.getQuality().getValue(), videoFormat.getQuality().getSupported());
        // Audio format is kept only when its enabled flag is present. Otherwise the stream gets
        // null.
        QvVideoConfigInfo.AudioFormat qvAudioFormat = (audioFormat != null && audioFormat.isEnabled() != null) ? new QvVideoConfigInfo.AudioFormat(audioFormat.isEnabled()) : null;
        // When absent, H264plus is not set at all, so the stream keeps whatever its own default
        // is.
        if(h264plus != null && h264plus.isEnabled() != null){
            qvStream.setH264plus(new QvVideoConfigInfo.H264plus(h264plus.isEnabled()));
        }

        // This grey flag comes from the video format. The stream-level grey flag set below is a
        // separate field read from the stream itself.
        QvVideoConfigInfo.VideoFormat qvVideoFormat = new QvVideoConfigInfo.VideoFormat(videoFormat.isEnabled(), qvCompression, qvComplexity,
                qvResolution, qvFps, qvBitrateControl, qvQuality, qvBitrate, sefdefBitrate, qvGop,videoFormat.isGreyenabled());
        qvVideoFormat.setSupbc(supbc);
        qvVideoFormat.setOnvifSupport(onvifSupport);

        qvStream.setVideoformat(qvVideoFormat);
        qvStream.setAudioformat(qvAudioFormat);
        qvStream.setGreyenabled(stream.getGreyenabled());

        return channel;
    }
}
