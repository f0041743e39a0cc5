package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetWifiListResp;
import com.taltalia.qvweb.device.bean.respond.ModifyDevOuterAuthCodeResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.bean.respond.VideoSwitchStateRes;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoSwitchState;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Each device query here follows the same pattern. A request method builds the call through
 * DeviceRequestHelp, and a matching create method wraps the response in an Observable. An emit
 * method then turns a non-zero body error into onError, or maps the content and emits it once
 * before completing.
 */
public class HttpDeviceManager extends HttpBaseManager {
    private ObservableSource createAlarmMotionScheduleObservable(GetAlarmProgramResp respond) throws Exception {
        return Observable.create(emitter -> emitAlarmMotionSchedule(respond, emitter));
    }

    private static ObservableSource requestVideoFpsInfo(QvDevice device, QvChannelFpsInfo.Content content, DeviceApi api) throws Exception {
        return api.getVideoConfigFpsInfo(DeviceRequestHelp.getVideoFpsConfig(device, content));
    }

    private static void emitVideoFpsInfo(GetVideoConfigFpsResp respond, ObservableEmitter emitter) throws Exception {
        // The raw device error code is handed to the emitter without convertCgiError.
        if (respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, respond.getBody().getError());
            return;
        }
        String contentString = respond.getBody().getContent().getBitratelist();
        QvChannelFpsInfo fpsInfo = null;
        if (contentString != null) {
            fpsInfo = new QvChannelFpsInfo(contentString);
        }
        emitter.onNext(fpsInfo);
        emitter.onComplete();
    }

    private static ObservableSource createVideoFpsInfoObservable(GetVideoConfigFpsResp respond) throws Exception {
        return Observable.create(emitter -> emitVideoFpsInfo(respond, emitter));
    }

    private static ObservableSource requestVideoFpsInfoForChannel(QvDevice device, int channel, QvChannelFpsInfo.Content content, DeviceApi api) throws Exception {
        return api.getVideoConfigFpsInfo(DeviceRequestHelp.getVideoFpsConfig(device, channel, content));
    }

    private static void emitVideoFpsInfoForChannel(GetVideoConfigFpsResp respond, ObservableEmitter emitter) throws Exception {
        if (respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, respond.getBody().getError());
            return;
        }
        String contentString = respond.getBody().getContent().getBitratelist();
        QvChannelFpsInfo fpsInfo = null;
        if (contentString != null) {
            fpsInfo = new QvChannelFpsInfo(contentString);
        }
        emitter.onNext(fpsInfo);
        emitter.onComplete();
    }

    private static ObservableSource createVideoFpsInfoForChannelObservable(GetVideoConfigFpsResp respond) throws Exception {
        return Observable.create(emitter -> emitVideoFpsInfoForChannel(respond, emitter));
    }

    /**
     * The encode settings are requested with the fixed action "get.encode". isSingle and preText
     * are passed through to the request builder unchanged.
     */
    private static ObservableSource requestVideoConfigInfo(QvDevice device, Boolean isSingle, String preText, DeviceApi api) throws Exception {
        return api.getVideoConfigInfo(DeviceRequestHelp.getVideoCodeConfig(device, isSingle, "get.encode", preText));
    }

    private void emitVideoConfigInfo(GetVideoConfigResp respond, ObservableEmitter emitter) throws Exception {
        // A missing response or body is reported as -7 before the error field is read. Non-zero
        // device errors go through convertCgiError, unlike the fps, video-lost, switch and wifi
        // paths, which pass the raw code.
        if (respond == null || respond.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
        } else if (respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(respond.getBody().getError()));
        } else {
            List<QvVideoConfigInfo.Channel> channels = new ArrayList<>();
            QvVideoConfigInfo qvVideoConfigInfo = new QvVideoConfigInfo();
            qvVideoConfigInfo.setChannel(channels);
            List<GetVideoConfigResp.Channel> respondChannel = respond.getBody().getContent().getChannel();
            if (respondChannel != null) {
                // One output channel per response channel, keeping the response order and id. The
                // main, sub, alarm and third streams are applied to that same channel in that
                // order, and absent ones are skipped.
                for (int i = 0; i < respondChannel.size(); i++) {
                    QvVideoConfigInfo.Channel channel = new QvVideoConfigInfo.Channel();
                    GetVideoConfigResp.Channel channelBean = respondChannel.get(i);
                    channel.setId(channelBean.getId());
                    if (channelBean.getMainstream() != null) {
                        GetVideoConfigResp.Stream stream = channelBean.getMainstream();
                        configStream(stream, channel);
                    }

                    if (channelBean.getSubstream() != null) {
                        GetVideoConfigResp.Stream stream = channelBean.getSubstream();
                        configStream(stream, channel);
                    }

                    if (channelBean.getAlarmstream() != null) {
                        GetVideoConfigResp.Stream stream = channelBean.getAlarmstream();
                        configStream(stream, channel);
                    }

                    if (channelBean.getThirdstream() != null) {
                        GetVideoConfigResp.Stream stream = channelBean.getThirdstream();
                        configStream(stream, channel);
                    }
                    channels.add(channel);
                }
            }
            emitter.onNext(qvVideoConfigInfo);
            emitter.onComplete();
        }
    }

    private ObservableSource createVideoConfigInfoObservable(GetVideoConfigResp respond) throws Exception {
        return Observable.create(emitter -> emitVideoConfigInfo(respond, emitter));
    }

    private static ObservableSource requestVideoLostConfigInfo(QvDevice device, int channel, int type, DeviceApi api) throws Exception {
        return api.getVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.getVideoLostConfig(device, channel, type));
    }

    private static void emitVideoLostConfigInfo(GetVideoLostOrShelterResp respond, ObservableEmitter emitter) throws Exception {
        if (respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, respond.getBody().getError());
            return;
        }
        QvAlarmVideoLostInfo qvAlarmVideoLostInfo = new QvAlarmVideoLostInfo();
        GetVideoLostOrShelterResp.Content content = respond.getBody().getContent();
        // A response without a channel still succeeds with an empty info object, where neither
        // videolost nor videoshelter is set.
        if (content.getChannel() == null) {
            emitter.onNext(qvAlarmVideoLostInfo);
            emitter.onComplete();

            return;
        }
        // Video lost and video shelter are read independently, so either one can be present
        // without the other.
        if (content.getChannel().getVideolost() != null) {
            qvAlarmVideoLostInfo.setVideolost(new QvAlarmVideoLostInfo.Videolost(content.getChannel().getVideolost().isEnabled()));
        }
        if (content.getChannel().getVideoshelter() != null) {
            qvAlarmVideoLostInfo.setVideoshelter(new QvAlarmVideoLostInfo.Videoshelter(content.getChannel().getVideoshelter().isEnabled(), content.getChannel().getVideoshelter().getSensitivity()));
        }
        emitter.onNext(qvAlarmVideoLostInfo);
        emitter.onComplete();
    }

    private static ObservableSource createVideoLostConfigInfoObservable(GetVideoLostOrShelterResp respond) throws Exception {
        return Observable.create(emitter -> emitVideoLostConfigInfo(respond, emitter));
    }

    private static ObservableSource requestVideoProgram(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoProgram(DeviceRequestHelp.getDeviceVideoProgram(device));
    }

    private void emitVideoProgram(VideoProgramResp respond, ObservableEmitter emitter) throws Exception {
        VideoProgramResp.Body body = respond.getBody();
        // Each level of the nested response is checked in turn; the walk stops at the first
        // missing one.
        if (body == null) return;
        VideoProgramResp.Content content = body.getContent();
        if (content == null) return;
        VideoProgramResp.Channel channel = content.getChannel();
        if (channel == null) return;
        VideoProgramResp.Recordconfig recordconfig = channel.getRecordconfig();
        if (recordconfig == null) return;
        VideoProgramResp.Schedule schedule = recordconfig.getSchedule();
        if (schedule == null) return;

        List list = new ArrayList<>();

        VideoProgramResp.Monday weekOne = schedule.getMonday();
        VideoProgramResp.Tuesday weekTwo = schedule.getTuesday();
        VideoProgramResp.Wednesday weekThree = schedule.getWednesday();
        VideoProgramResp.Thursday weekFour = schedule.getThursday();
        VideoProgramResp.Friday weekFive = schedule.getFriday();
        VideoProgramResp.Saturday weekSix = schedule.getSaturday();
        VideoProgramResp.Sunday weekZero = schedule.getSunday();

        // The list always holds exactly seven entries in Monday-to-Sunday order, numbered 1 to 7.
        // A missing day is stored as null so later days keep their index; for example, a missing
        // Wednesday leaves index 2 null and Thursday stays at index 3.
        list.add(weekOne != null ? getVideoProgramInfo(weekOne.getTime(), 1) : null);
        list.add(weekTwo != null ? getVideoProgramInfo(weekTwo.getTime(), 2) : null);
        list.add(weekThree != null ? getVideoProgramInfo(weekThree.getTime(), 3) : null);
        list.add(weekFour != null ? getVideoProgramInfo(weekFour.getTime(), 4) : null);
        list.add(weekFive != null ? getVideoProgramInfo(weekFive.getTime(), 5) : null);
        list.add(weekSix != null ? getVideoProgramInfo(weekSix.getTime(), 6) : null);
        list.add(weekZero != null ? getVideoProgramInfo(weekZero.getTime(), 7) : null);

        emitter.onNext(list);
        emitter.onComplete();
    }

    private ObservableSource createVideoProgramObservable(VideoProgramResp respond) throws Exception {
        return Observable.create(emitter -> emitVideoProgram(respond, emitter));
    }

    private ObservableSource createVideoSwitchStateObservable(VideoSwitchStateRes respond) throws Exception {
        return Observable.create(emitter -> emitVideoSwitchState(respond, emitter));
    }

    private static ObservableSource requestVideoSwitchState(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoSwitch(DeviceRequestHelp.getVideoSwitch(device));
    }

    /**
     * Success reads content, vionoff and its value without null checks, so the device must return
     * all of them when error is 0.
     */
    private void emitVideoSwitchState(VideoSwitchStateRes respond, ObservableEmitter emitter) throws Exception {
        if (respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, respond.getBody().getError());
        } else {
            QvDeviceVideoSwitchState switchState = new QvDeviceVideoSwitchState();
            switchState.setState(getVideoSwitchState(respond.getBody().getContent().getVionoff().getValue()));
            emitter.onNext(switchState);
            emitter.onComplete();
        }
    }

    private static ObservableSource requestVsuNetworkAllConfig(QvDevice device, String preText, int channel, DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, preText, channel));
    }

    private static void emitVsuNetworkAllConfig(GetNetworkConfigResp respond, ObservableEmitter emitter) throws Exception {
        // Any exception thrown while inspecting the response is routed to onError instead of
        // escaping the emitter callback.
        try {
            // A null response or body maps to -7, the same code used by the video config path.
            if (respond == null || respond.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
            } else if (respond.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(respond.getBody().getError()));
            } else {
                emitter.onNext(respond);
                emitter.onComplete();
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource createVsuNetworkAllConfigObservable(GetNetworkConfigResp respond) throws Exception {
        return Observable.create(emitter -> emitVsuNetworkAllConfig(respond, emitter));
    }

    private static ObservableSource requestWifiList(QvDevice device, DeviceApi api) throws Exception {
        return api.getWifiList(DeviceRequestHelp.getWifiList(device));
    }

    private static void emitWifiList(GetWifiListResp respond, ObservableEmitter emitter) throws Exception {
        GetWifiListResp.Body body = respond.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        GetWifiListResp.Content content = body.getContent();
        // The capacity is the full list size, but entries with an empty SSID are dropped, so the
        // result can be shorter.
        List<QvDeviceWifiInfo> wifiList = new ArrayList<>(content.getWifiList().size());
        for (GetWifiListResp.Wifi wifi : content.getWifiList()) {
            if (!TextUtils.isEmpty(wifi.getSsid())) {
                QvDeviceWifiInfo qvWifiInfo = new QvDeviceWifiInfo();
                qvWifiInfo.setId(wifi.getId());
                qvWifiInfo.setSsid(wifi.getSsid());
                // An RSSI that is not an integer is only logged, and the entry is kept with
                // whatever RSSI the info object defaults to.
                try {
                    qvWifiInfo.setRssi(Integer.parseInt(wifi.getRssi()));
                } catch (Exception e) {
                    LogUtil.i(e.toString());
                }
                // Only the value "1" (case-insensitive) means an open network. Any other value,
                // including null, is treated as encrypted.
                qvWifiInfo.setEncrypt(!"1".equalsIgnoreCase(wifi.getEncrypt()));
                wifiList.add(qvWifiInfo);
            }
        }
        emitter.onNext(wifiList);
        emitter.onComplete();
    }

    private static ObservableSource createWifiListObservable(GetWifiListResp respond) throws Exception {
        return Observable.create(emitter -> emitWifiList(respond, emitter));
    }

    private static ObservableSource requestFishEyeAlarmMotionDetectionV(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getfishEyeAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, channel));
    }

    /**
     * Parsing is delegated entirely to dealGetFishEyeAlarmMotionDetectionVResp.
     */
    private void emitFishEyeAlarmMotionDetectionV(GetFishEyeAlarmMotionDetectionVResp respond, ObservableEmitter emitter) throws Exception {
        dealGetFishEyeAlarmMotionDetectionVResp(emitter, respond);
    }

    private ObservableSource createFishEyeAlarmMotionDetectionVObservable(GetFishEyeAlarmMotionDetectionVResp respond) throws Exception {
        return Observable.create(emitter -> emitFishEyeAlarmMotionDetectionV(respond, emitter));
    }

    private static ObservableSource requestModifyDevOuterAuthCode(QvDevice device, String oldPassword, String newPassword, String username, boolean isEncrypt, String preText, int channel, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, oldPassword, newPassword, username, isEncrypt, preText, channel));
    }

    /**
     * Fetches the device secret with the credentials set up just before this is subscribed.
     */
    private void emitDeviceSecretForModifyPwd(QvDevice device, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(device, emitter);
    }

    /**
     * A non-zero error is converted and emitted as an error. On success a fresh QvDevice carries
     * the key, tdc and synctime, with null or empty values stored as "".
     */
    private static void emitModifyDevOuterAuthCodeResult(int error, ModifyDevOuterAuthCodeResp.Body body, ObservableEmitter emitter) throws Exception {
        if (error != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            QvDevice device = new QvDevice();
            String key = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String synctime = body.getContent().getSynctime();
            // Normalising to "" means downstream code can test these fields for emptiness without
            // null checks.
            device.setDataEncodeKey(TextUtils.isEmpty(key) ? "" : key);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private ObservableSource createModifyDevOuterAuthCodeObservable(QvDevice device, String oldPassword, String newPassword, ModifyDevOuterAuthCodeResp respond) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = respond.getBody();
        final int error = body.getError();
        // Takes the response as is when the device reported an error or already returned the tdc
        // secret. Only a success with an empty tdc falls through to the separate fetch below.
        // getContent() is read even on error, so the body must carry a content object either way.
        if (error != 0 || !TextUtils.isEmpty(body.getContent().getTdc())) {
            return Observable.create(emitter -> emitModifyDevOuterAuthCodeResult(error, body, emitter));
        }
        // Success without a returned secret: fetch it separately with the new credentials
        device.setAuthCode(oldPassword);
        device.setPassword(newPassword);
        device.setUsername("adminapp2");
        return Observable.create(emitter -> emitDeviceSecretForModifyPwd(device, emitter));
    }

    private static void emitModifyDevOuterAuthCodeCache(QvDevice device, QvDevice pre, String oldPassword, ObservableEmitter emitter) throws Exception {
        // Only a non-empty returned password counts as a real change. Otherwise pre is left
        // untouched, but the device is still emitted, so subscribers must check its password
        // themselves.
        if (!TextUtils.isEmpty(device.getPassword())) {
            pre.setPassword(device.getPassword());
            pre.setDataEncodeKey(device.getDataEncodeKey());
            // pre keeps the old password as its auth code and is marked as no longer using the
            // default outer auth code (0). The cache holds the same four values so they can be
            // restored together.
            pre.setAuthCode(oldPassword);
            pre.setPwdExpiredTime(device.getPwdExpiredTime());
            pre.setIsDefaultOutAuthcode(0);

            pre.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(), device.getDataEncodeKey(), oldPassword, device.getPwdExpiredTime()));
        }
        emitter.onNext(device);
        emitter.onComplete();
    }

    private static ObservableSource createModifyDevOuterAuthCodeCacheObservable(QvDevice pre, String oldPassword, QvDevice device) throws Exception {
        return Observable.create(emitter -> emitModifyDevOuterAuthCodeCache(device, pre, oldPassword, emitter));
    }

    private static ObservableSource requestModifyDevOuterAuthCodeSimple(QvDevice device, String oldPassword, String newPassword, String username, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, oldPassword, newPassword, username));
    }

    /**
     * On success the emitted value is the error code itself, which is always 0 at that point.
     */
    private static void emitModifyDevOuterAuthCodeSimple(ModifyDevOuterAuthCodeResp respond, ObservableEmitter emitter) throws Exception {
        // Errors are converted with convertCgiError, matching the other password-change paths.
        int error = respond.getBody().getError();
        if (error != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            emitter.onNext(error);
            emitter.onComplete();
        }
    }

    private static ObservableSource createModifyDevOuterAuthCodeSimpleObservable(ModifyDevOuterAuthCodeResp respond) throws Exception {
        return Observable.create(emitter -> emitModifyDevOuterAuthCodeSimple(respond, emitter));
    }

    private static ObservableSource requestModifyDevOuterAuthCodeWithFlag(QvDevice device, String oldPassword, String newPassword, String username, boolean isEncrypt, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, oldPassword, newPassword, username, isEncrypt));
    }

    private void emitSecretForModifyPwdFromFlag(QvDevice device, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(device, emitter);
    }

    /**
     * Same mapping as emitModifyDevOuterAuthCodeResult: converted error on failure, otherwise a
     * new QvDevice with key, tdc and synctime defaulted to "".
     */
    private static void emitModifyDevOuterAuthCodeSecret(int error, ModifyDevOuterAuthCodeResp.Body body, ObservableEmitter emitter) throws Exception {
        if (error != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            QvDevice device = new QvDevice();
            String key = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String synctime = body.getContent().getSynctime();
            device.setDataEncodeKey(TextUtils.isEmpty(key) ? "" : key);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private ObservableSource createModifyDevOuterAuthCodeSecretObservable(QvDevice device, String oldPassword, String newPassword, ModifyDevOuterAuthCodeResp respond) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = respond.getBody();
        final int error = body.getError();
        // Same split as the non-channel variant. An error, or a success that already carries tdc,
        // is answered from the body; otherwise the passed device is changed and the secret is
        // fetched.
        if (error != 0 || !TextUtils.isEmpty(body.getContent().getTdc())) {
            return Observable.create(emitter -> emitModifyDevOuterAuthCodeSecret(error, body, emitter));
        }
        // Success without a returned secret: fetch it separately with the new credentials
        device.setAuthCode(oldPassword);
        device.setPassword(newPassword);
        device.setUsername("adminapp2");
        return Observable.create(emitter -> emitSecretForModifyPwdFromFlag(device, emitter));
    }

    private static void emitModifyDevOuterAuthCodeCacheSecond(QvDevice device, QvDevice pre, String oldPassword, ObservableEmitter emitter) throws Exception {
        // Same rule as the first cache step. pre and its cache change only when a non-empty
        // password came back, and the device is emitted either way.
        if (!TextUtils.isEmpty(device.getPassword())) {
            pre.setPassword(device.getPassword());
            pre.setDataEncodeKey(device.getDataEncodeKey());
            pre.setAuthCode(oldPassword);
            pre.setPwdExpiredTime(device.getPwdExpiredTime());
            pre.setIsDefaultOutAuthcode(0);

            pre.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(), device.getDataEncodeKey(), oldPassword, device.getPwdExpiredTime()));
        }

        emitter.onNext(device);
        emitter.onComplete();
    }

    private static ObservableSource createModifyDevOuterAuthCodeCacheSecondObservable(QvDevice pre, String oldPassword, QvDevice device) throws Exception {
        return Observable.create(emitter -> emitModifyDevOuterAuthCodeCacheSecond(device, pre, oldPassword, emitter));
    }

    /**
     * Same request as the other modify variants, with the encryption flag and a channel index
     * added.
     */
    private static ObservableSource requestModifyDevOuterAuthCodeWithIndex(QvDevice device, String oldPassword, String newPassword, String username, boolean isEncrypt, int channel, DeviceApi api) throws Exception {
        return api.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(device, oldPassword, newPassword, username, isEncrypt, channel));
    }

}
