package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAlarmAbilityByCgiResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Nearly every method here chains two steps onto the Observable from RetrofitUtil: the first sends
 * the request with the API instance it emits, the second turns the response into the result. The
 * flatMap lambdas run only after the returned Observable is subscribed and emits an API, so
 * nothing reaches the device until a caller subscribes. The exceptions are
 * getDeviceSecretForModifyPwd, which subscribes at once, and getDeviceUpgradeDirectProcess, which
 * blocks.
 */
public class HttpDeviceManager extends HttpBaseManager {

    public Observable<QvDeviceInfo> getDeviceInfo(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceInfo$51(dev, api))
                .flatMap(resp -> _lambda$getDeviceInfo$53(resp));
    }

    public Observable<QvDeviceAllInfo> getDeviceAllInfo(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceAllInfo$109(dev, api))
                .flatMap(resp -> _lambda$getDeviceAllInfo$111(dev, resp));
    }

    public Observable<DeviceAllInfoResp> getDeviceAllInfoIot(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceAllInfoIot$106(dev, api))
                .flatMap(resp -> _lambda$getDeviceAllInfoIot$108(resp));
    }

    public Observable<String> getDeviceNetWorkCLoud(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceNetWorkCLoud$40(dev, api))
                .flatMap(cloud -> _lambda$getDeviceNetWorkCLoud$42(cloud));
    }

    public Observable<String> getDeviceNetWorkCloudqrcode(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceNetWorkCloudqrcode$46(dev, api))
                .flatMap(cloud -> _lambda$getDeviceNetWorkCloudqrcode$48(cloud));
    }

    public Observable<String> getDeviceQrCode(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceQrCode$122(dev, api))
                .map(resp -> _lambda$getDeviceQrCode$123(resp));
    }

    public Observable<QvDevice> getDeviceSecret(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSecret$124(dev, api))
                .flatMap(resp -> _lambda$getDeviceSecret$126(resp));
    }

    /**
     * Bridges the secret request into an emitter the caller already owns. The caller always gets
     * exactly one value followed by completion, and never an error. A failed request is logged and
     * then reported as a blank QvDevice, so callers must treat an empty device as a failure.
     */
    public void getDeviceSecretForModifyPwd(QvDevice dev, ObservableEmitter<QvDevice> emitter) {
        RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSecretForModifyPwd$142(dev, api))
                .flatMap(resp -> _lambda$getDeviceSecretForModifyPwd$144(resp))
                .subscribe(new Observer<QvDevice>() {
                    // The Disposable is not kept. Disposing the caller's emitter therefore does
                    // not cancel the request; its result is simply dropped by the isDisposed
                    // checks.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QvDevice value) {
                        // After onComplete the RxJava emitter reports itself disposed. Only the
                        // first value is forwarded, and any later one is ignored here.
                        if (emitter.isDisposed()) return;
                        emitter.onNext(value);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.printStackTrace(e);
                        // The error is logged before the disposed check, so it is logged even when
                        // nobody is listening any more.
                        if (emitter.isDisposed()) return;
                        // on failure an empty device is emitted instead of an error
                        emitter.onNext(new QvDevice());
                        emitter.onComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * groupId goes only into the request step and passGroup only into the response step, together
     * with the device.
     */
    public Observable<String> getDeviceSecureAbilityInfo(QvDevice dev, int groupId, String passGroup) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSecureAbilityInfo$397(dev, groupId, api))
                .flatMap(resp -> _lambda$getDeviceSecureAbilityInfo$399(passGroup, dev, resp));
    }

    public Observable<DeviceUserGroupInfoResp> getDeviceUserGroupInfo(QvDevice dev, int group) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceUserGroupInfo$377(dev, group, api))
                .flatMap(resp -> _lambda$getDeviceUserGroupInfo$379(resp));
    }

    public Observable<DeviceUserAuthInfoResp> getDeviceUserAuthInfo(QvDevice dev, int authId) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceUserAuthInfo$380(dev, authId, api))
                .flatMap(resp -> _lambda$getDeviceUserAuthInfo$382(resp));
    }

    public Observable<DeviceSmartPlanInfoResp> getDeviceSmartPlanInfo(QvDevice dev, int chn) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSmartPlanInfo$389(dev, chn, api))
                .flatMap(resp -> _lambda$getDeviceSmartPlanInfo$391(resp));
    }

    public Observable<DeviceSmartAreaIntrusionInfoResp> getDeviceSmartAreaIntrusion(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSmartAreaIntrusion$392(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceSmartAreaIntrusion$394(resp));
    }

    public Observable<AlarmSmartAreaLineCrossingContent> getDeviceSmartAreaLineCrossing(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSmartAreaLineCrossing$418(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceSmartAreaLineCrossing$420(resp));
    }

    public Observable<AlarmSmartAreaRegionEntranceInfoContent> getDeviceSmartAreaRegionEntrance(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSmartAreaRegionEntrance$408(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceSmartAreaRegionEntrance$410(resp));
    }

    public Observable<AlarmSmartAreaRegionExitInfoContent> getDeviceSmartAreaRegionExiting(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceSmartAreaRegionExiting$413(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceSmartAreaRegionExiting$415(resp));
    }

    public Observable<DeviceNetworkEmailInfoResp.Network> getDeviceNetworkEmailInfo(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceNetworkEmailInfo$404(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceNetworkEmailInfo$406(resp));
    }

    public Observable<DeviceAudioCodecInfoResp> getAudioCodecInfo(QvDevice dev, int chn) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getAudioCodecInfo$311(dev, chn, api))
                .flatMap(resp -> _lambda$getAudioCodecInfo$313(resp));
    }

    public Observable<DeviceNetworkCloud> getDeviceNetworkCloudInfo(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceNetworkCloudInfo$370(dev, id, api))
                .flatMap(cloud -> _lambda$getDeviceNetworkCloudInfo$372(cloud));
    }

    public Observable<DeviceNetworkHttpsInfoResp> getDeviceNetworkHttpsStateInfo(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceNetworkHttpsStateInfo$374(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceNetworkHttpsStateInfo$376(resp));
    }

    public Observable<DeviceNetworkAccessControlInfoResp> getDeviceNetworkAccessControlInfo(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceNetworkAccessControlInfo$366(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceNetworkAccessControlInfo$368(resp));
    }

    public Observable<DeviceDDNSInfoResp> getDeviceDDNSInfo(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceDDNSInfo$362(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceDDNSInfo$364(resp));
    }

    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> getDeviceFisheyeState(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceFisheyeState$317(dev, api))
                .flatMap(resp -> _lambda$getDeviceFisheyeState$319(resp));
    }

    public Observable<DeviceFillLightModeResp.Body.Content.Channel> getDeviceFillLightModeState(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceFillLightModeState$328(dev, id, api))
                .flatMap(resp -> _lambda$getDeviceFillLightModeState$330(resp));
    }

    public Observable<GetChannelManagementResp> getChannelManagement(QvDevice dev, int chnNo) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getChannelManagement$332(dev, chnNo, api))
                .flatMap(resp -> _lambda$getChannelManagement$334(resp));
    }

    public Observable<GetAutoRebootResp> getAutoRebootConfig(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getAutoRebootConfig$343(dev, api))
                .flatMap(resp -> _lambda$getAutoRebootConfig$345(resp));
    }

    /**
     * Returns the upgrade progress, -101 when there is no response and -100 when the device reports an error.
     */
    public int getDeviceUpgradeDirectProcess(QvDevice dev) throws IOException{
        // This runs synchronously on the calling thread through execute(). A network failure
        // surfaces as IOException rather than as one of the sentinel values, and callers must keep
        // this off the UI thread.
        DeviceUpgradeProcessResp deviceUpgradeProcessResp = RetrofitUtil.getDirectDeviceApi(dev).getDeviceUpgradeDirectProcess(DeviceRequestHelp.getDeviceUpgradeProcess(dev)).execute().body();
        // The sentinels are negative so they can never be confused with a real progress value.
        // -101 means no response body and -100 means a nonzero device error; anything else is
        // passed through unchanged.
        if (deviceUpgradeProcessResp == null)
            return -101;
        if (deviceUpgradeProcessResp.getBody().getError() != 0)
            return -100;
        return deviceUpgradeProcessResp.getBody().getContent().getProcess();
    }

    public Observable<GetDeviceAlarmAbilityByCgiResp> getAlarmEventListByCgi(QvDevice device, int nChn) {
        // This is the only request here that uses getDeviceXmlErrorApi instead of getDeviceApi.
        return RetrofitUtil.getDeviceXmlErrorApi(device)
                .flatMap(api -> _lambda$getAlarmEventListByCgi$439(device, nChn, api))
                .flatMap(resp -> _lambda$getAlarmEventListByCgi$441(resp));
    }

    public Observable<Integer> checkUnlockPassword(QvDevice dev, String password) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$checkUnlockPassword$170(dev, password, api))
                .map(res -> _lambda$checkUnlockPassword$171(res));
    }

    public Observable<Integer> deletePTZPreset(QvDevice dev, List<String> presetList) {
        // The response is passed through getComRespFunction(), which is inherited from
        // HttpBaseManager, instead of a method-specific mapper.
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$deletePTZPreset$183(presetList, dev, api))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> deviceUnlock(QvDevice dev, int channel, int mode, String password) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$deviceUnlock$210(dev, channel, mode, password, api))
                .flatMap(getComRespFunction());
    }

    public Observable<List<QvAlarmInputInfo>> getAlarmInputConfigInfo(QvDevice dev, int id) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getAlarmInputConfigInfo$278(dev, id, api))
                .flatMap(resp -> _lambda$getAlarmInputConfigInfo$280(resp));
    }

    public Observable<AlarmEventhandlerContent> getAlarmMotionDetectionEventHandler(QvDevice dev, int chn, int type) {
        // each alarm type uses its own request and response handling
        switch (type) {
            // Only types 1 to 4 have their own branch. Every other value, including 0 and negative
            // numbers, falls to the default request.
            case 1:
                return RetrofitUtil.getDeviceApi(dev)
                        .flatMap(api -> _lambda$getAlarmMotionDetectionEventHandler$446(dev, chn, api))
                        .flatMap(resp -> _lambda$getAlarmMotionDetectionEventHandler$448(resp));
            case 2:
                return RetrofitUtil.getDeviceApi(dev)
                        .flatMap(api -> _lambda$getAlarmMotionDetectionEventHandler$449(dev, chn, api))
                        .flatMap(resp -> _lambda$getAlarmMotionDetectionEventHandler$451(resp));
            case 3:
                return RetrofitUtil.getDeviceApi(dev)
                        .flatMap(api -> _lambda$getAlarmMotionDetectionEventHandler$452(dev, chn, api))
                        .flatMap(resp -> _lambda$getAlarmMotionDetectionEventHandler$454(resp));
            case 4:
                return RetrofitUtil.getDeviceApi(dev)
                        .flatMap(api -> _lambda$getAlarmMotionDetectionEventHandler$455(dev, chn, api))
                        .flatMap(resp -> _lambda$getAlarmMotionDetectionEventHandler$457(resp));
            default:
                return RetrofitUtil.getDeviceApi(dev)
                        .flatMap(api -> _lambda$getAlarmMotionDetectionEventHandler$458(dev, chn, api))
                        .flatMap(resp -> _lambda$getAlarmMotionDetectionEventHandler$460(resp));
        }
    }

    public Observable<QvAlarmConfig> getAlarmMotionDetectionScheduleEx(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getAlarmMotionDetectionScheduleEx$148(dev, api))
                .flatMap(resp -> _lambda$getAlarmMotionDetectionScheduleEx$150(resp));
    }

    public Observable<QvAlarmMotionDetectionVInfo> getAlarmMotionDetectionV(QvDevice dev, int chn) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getAlarmMotionDetectionV$224(dev, chn, api))
                .flatMap(resp -> _lambda$getAlarmMotionDetectionV$226(resp));
    }

    public Observable<List<QvDeviceAlarmProgramInfo>> getAlarmMotiondetectionSchedule(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getAlarmMotiondetectionSchedule$145(dev, api))
                .flatMap(resp -> _lambda$getAlarmMotiondetectionSchedule$147(resp));
    }

    public Observable<QvAlarmVideoLostVInfo> getAlarmVideoLostV(QvDevice dev, int chn) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getAlarmVideoLostV$233(dev, chn, api))
                .flatMap(resp -> _lambda$getAlarmVideoLostV$235(resp));
    }

    public Observable<QvDeviceAlarmVoiceInfo> getAlarmVoiceConfig(QvDevice dev, int chn) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getAlarmVoiceConfig$301(dev, chn, api))
                .flatMap(resp -> _lambda$getAlarmVoiceConfig$303(resp));
    }

    public Observable<QvDeviceAttachmentInfo> getAttachmentInfo(QvDevice dev) {
        // This has a single step: whatever the request lambda emits is the result, and there is no
        // separate response mapping.
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getAttachmentInfo$209(dev, api));
    }

    public Observable<Integer> getChannelNumNew(QvDevice dev) {
        // devices added by IP address and HS devices use CGI type 1
        if (dev.isIpAddDevice() || dev.isHsDevice()) {
            dev.setCgiType(1);
        }
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getChannelNumNew$430(dev, api))
                .flatMap(resp -> _lambda$getChannelNumNew$432(dev, resp));
    }

    public Observable<Integer> getChannelNumNewRetry(QvDevice dev) {
        // Unlike getChannelNumNew, this does not touch the CGI type and uses whatever value the
        // device already holds.
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getChannelNumNewRetry$433(dev, api))
                .flatMap(resp -> _lambda$getChannelNumNewRetry$435(resp));
    }

    public Observable<QvDeviceCryingDetectionInfo> getCryingDetection(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getCryingDetection$186(dev, api))
                .flatMap(resp -> _lambda$getCryingDetection$188(resp));
    }

    public Observable<QvDevice> getDeviceNetworkConfig(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceNetworkConfig$157(dev, api))
                .flatMap(resp -> _lambda$getDeviceNetworkConfig$159(resp));
    }

    public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfo(QvDevice dev, int chn) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceRecordConfigInfo$237(dev, chn, api))
                .flatMap(resp -> _lambda$getDeviceRecordConfigInfo$239(resp));
    }

    public Observable<List<QvDeviceTimeTitleInfo>> getDeviceTimeTitle(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$getDeviceTimeTitle$166(dev, api))
                .flatMap(resp -> _lambda$getDeviceTimeTitle$168(resp));
    }

    /**
     * Converts one recording time slot into a schedule entry for day i. It also overwrites the
     * video program on info on every call, so with several slots the last slot's type wins.
     */
    private QvDeviceVideoProgramInfo setVideoProgramTime(QvDeviceAllInfo info, DeviceAllInfoResp.VideoTime videoTime, int i) {
        String type = videoTime.getType();
        // Type matching is exact and case-sensitive: "standard" gives 2, "md,alarm" gives 1, and
        // anything else gives 0. For example, "alarm,md", "Standard" or a null type all give 0.
        // Calling equals on the literal keeps a null type from throwing.
        if ("standard".equals(type)) {
            info.setVideoProgram(2);
        } else if ("md,alarm".equals(type)) {
            info.setVideoProgram(1);
        } else {
            info.setVideoProgram(0);
        }
        QvDeviceVideoProgramInfo programInfo = new QvDeviceVideoProgramInfo();
        // The day is the caller's index i, taken as is and not checked against any range.
        programInfo.setDay(i);
        programInfo.setStartTime(videoTime.getStart());
        programInfo.setEndTime(videoTime.getEnd());
        return programInfo;
    }

    /**
     * Sorts the list in place, using the comparison in _lambda$sortQvMediaFile$429. A null list is
     * ignored, and an empty list is left unchanged.
     */
    private void sortQvMediaFile(List<QvMediaFile> qvMediaFiles) {
        if (qvMediaFiles == null) {
            return;
        }
        Collections.sort(qvMediaFiles, (o1, o2) -> _lambda$sortQvMediaFile$429(o1, o2));
    }
}
