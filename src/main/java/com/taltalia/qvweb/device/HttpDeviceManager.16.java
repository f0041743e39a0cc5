package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Every setter follows the same chain: resolve the device API, send one request, then map the
 * reply. If any step errors, RxJava skips the later steps and passes the error to the subscriber.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * 格式化设备SD卡
     */
    public Observable<Integer> setDeviceTfCardFormat(QvDevice dev, int channel) {
        // Maps the reply with its own step instead of the common mapper, as setWifiInfoEx,
        // setWifiInfos and setPTZPresetEx also do.
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setDeviceTfCardFormat$25(dev, channel, api))
                .flatMap(resp -> _lambda$setDeviceTfCardFormat$27(resp));
    }

    /**
     * 设置视频开关状态
     */
    public Observable<Integer> setVideoSwitchState(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setVideoSwitchState$11(device, channel, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置Wifi
     */
    public Observable<Integer> setWifiInfo(QvDevice device, String ssid, String psd) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setWifiInfo$15(device, ssid, psd, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置Wifi
     */
    public Observable<QvSetWifiRetInfo> setWifiInfoEx(QvDevice device, String ssid, String psd) {
        // Emits a QvSetWifiRetInfo rather than an Integer code, so the reply needs its own mapping
        // step.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setWifiInfoEx$16(device, ssid, psd, api))
                .flatMap(resp -> _lambda$setWifiInfoEx$18(resp));
    }

    /**
     * 设置Wifi
     */
    public Observable<Integer> setWifiInfos(QvDevice device, String ssid, String password) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setWifiInfos$19(device, ssid, password, api))
                .flatMap(res -> _lambda$setWifiInfos$21(res));
    }

    /**
     * 设置编码格式
     */
    public Observable<Integer> setVideoProgram(QvDevice device, VideoProgramContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setVideoProgram$112(device, content, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 格式化存储卡
     */
    public Observable<Integer> setCardFormat(QvDevice device, String channels) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCardFormat$113(device, channels, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备FPS
     */
    public Observable<Integer> setFps(QvDevice dev, QvDeviceFpsInfo fps, int maxFps) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setFps$118(fps, dev, maxFps, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置解锁密码
     */
    public Observable<Integer> setUnlockPassword(QvDevice device, String channel, String code) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setUnlockPassword$169(device, channel, code, api))
                .flatMap((getComRespFunction()));
    }

    /**
     * 设置移动侦测开关
     */
    public Observable<Integer> setMoveDetectionInfo(QvDevice device, boolean enable) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setMoveDetectionInfo$172(device, enable, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置人形追踪开关
     */
    public Observable<Integer> setHumanTraceInfo(QvDevice device, boolean enable) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setHumanTraceInfo$194(device, enable, api))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setSmartLightMode(QvDevice device, int channel, int onoff, int mode) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setSmartLightMode$200(device, channel, onoff, mode, api))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setSmartLightInfo(QvDevice device, String userId, int channel, int onoff, long mode) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setSmartLightInfo$201(device, userId, channel, onoff, mode, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置 Debug Sync本地时间
     */
    public Observable<Integer> setDebugSyncTime(QvDevice device) {
        // SimpleDateFormat holds mutable state and is not thread-safe, so each call makes its own
        // and shares it only between the two steps of this chain. Locale.ENGLISH keeps digits and
        // separators fixed whatever the phone locale. The pattern yields 23 characters,
        // milliseconds included.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.ENGLISH);
        // 保存第一步取得的 api, 供第二步请求使用
        final DeviceApi[] deviceApi = new DeviceApi[1];
        // The holder array belongs to this call alone, so parallel calls never see each other's
        // api. The second step runs only after the first has emitted, because flatMap starts it
        // from that emission, so the slot is filled before it is read.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDebugSyncTime$198(formatter, deviceApi, device, api))
                .flatMap(res -> _lambda$setDebugSyncTime$199(formatter, deviceApi, device, res))
                .flatMap(getComRespFunction());
    }

    /**
     * 设备升级
     */
    public Observable<Integer> setDeviceUpgrade(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setDeviceUpgrade$72(dev, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备 F1状态
     */
    public Observable<Integer> setF1State(QvDevice device, String state) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setF1State$211(device, state, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置设备网络配置
     */
    public Observable<Integer> setDeviceNetworkConfig(QvDevice dev) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setDeviceNetworkConfig$154(dev, api))
                .flatMap(getComRespFunction());
    }

    public Observable<Integer> setDeviceConnectMode(QvDevice dev, int sel) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setDeviceConnectMode$153(dev, sel, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置哭声侦测
     */
    public Observable<Integer> setCryingDetection(QvDevice device, boolean onoff, int time) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCryingDetection$185(onoff, time, device, api))
                .flatMap(getComRespFunction());
    }

    public void stopPTZ() {
    }

    public void setPTZ(QvDevice device, int cmd, boolean movie, OnPTZRunningListener onRunningListener) {

        // Only 0 to 3 map to a direction. Any other cmd, negatives included, becomes "stop", so an
        // unknown command halts the head instead of throwing.
        String start = switch (cmd) {
            case 0 -> "up";
            case 1 -> "down";
            case 2 -> "left";
            case 3 -> "right";
            default -> "stop";
        };

        // The device and listener are handed to the shared helper before any command is given to
        // it.
        PTZHelper.getInstance().setDevice(device, onRunningListener);

        if (movie) {
            // 单次移动后停止
            PTZHelper.getInstance().movieOnce(DeviceRequestHelp.setPTZ(device, start), DeviceRequestHelp.setPTZ(device, "stop"));
        } else {
            // Only the start command is sent here, and movement keeps going until a later call
            // sends "stop", for example setPTZ with a cmd outside 0 to 3.
            PTZHelper.getInstance().setPtz(DeviceRequestHelp.setPTZ(device, start));
        }
    }

    /**
     * 设置Preset数据
     */
    public Observable<String> setPTZPresetEx(QvDevice dev, String name) {
        // Emits a String, so the reply cannot go through the common Integer mapper.
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setPTZPresetEx$177(dev, name, api))
                .flatMap(resp -> _lambda$setPTZPresetEx$179(resp));
    }

    /**
     * 设置Preset数据
     */
    public Observable<Integer> setPTZPreset(QvDevice dev, String name) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setPTZPreset$176(dev, name, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置preset序号
     */
    public Observable<Integer> setPTZPresetPosition(QvDevice dev, String index) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setPTZPresetPosition$184(index, dev, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置录像配置
     */
    public Observable<Integer> setDeviceRecordConfigInfo(QvDevice dev, QvDeviceRecordConfigInfo info) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setDeviceRecordConfigInfo$240(dev, info, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 报警事件设置
     */
    public Observable<Integer> setAlarmVideoLostV(QvDevice dev, QvAlarmVideoLostVInfo info) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setAlarmVideoLostV$236(dev, info, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmSmdOrPpEnable(QvDevice device, int type, boolean enable, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmSmdOrPpEnable$445(device, type, enable, channel, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setNewAlarmOutConfig(QvDevice device, int deviceType, int index, int onoff, String name) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setNewAlarmOutConfig$353(device, deviceType, index, onoff, name, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 用户信息设定
     */
    public Observable<Integer> setDeviceUserInfo(QvDevice device, int type, SetUserInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceUserInfo$357(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU DDNS设定
     */
    public Observable<Integer> setDeviceDDNSInfo(QvDevice device, int type, SetDDNSInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceDDNSInfo$361(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 网络配置设定
     */
    public Observable<Integer> setVsuNetworkAllConfigInfo(QvDevice dev, int type, QvNetworkConfigurationInfo info) {
        return RetrofitUtil.getDeviceApi(dev)
                .flatMap(api -> _lambda$setVsuNetworkAllConfigInfo$403(dev, type, info, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU IP Filter
     */
    public Observable<Integer> setDeviceNetworkAccessControlInfo(QvDevice device, int type, SetNetWorkAccessControlInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceNetworkAccessControlInfo$365(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 云端设定
     */
    public Observable<Integer> setDeviceNetworkCloudInfo(QvDevice device, int type, SetNetworkCloudContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceNetworkCloudInfo$369(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU Https
     */
    public Observable<Integer> setDeviceNetworkHttpsStateInfo(QvDevice device, int type, SetNetWorkHttpsInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceNetworkHttpsStateInfo$373(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 邮件设定
     */
    public Observable<Integer> setDeviceNetworkEmailInfo(QvDevice device, int type, DeviceNetworkEmailInfoResp.Network network) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceNetworkEmailInfo$407(device, type, network, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 新增用户
     */
    public Observable<Integer> setDeviceAddUserInfo(QvDevice device, int type, SetAddUserInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceAddUserInfo$383(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 用户权限设定
     */
    public Observable<Integer> setDeviceUserAuthInfo(QvDevice device, int type, SetUserAuthInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceUserAuthInfo$384(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU 删除用户
     */
    public Observable<Integer> setDeviceUserDeleteInfo(QvDevice device, int type, SetUserDeleteInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceUserDeleteInfo$385(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU Fisheye 镜头状态
     */
    public Observable<Integer> setDeviceFisheyeState(QvDevice device, int type, String mode, String index) {
        // Passes false to the common mapper, as setIotSoundLightConfig does. Most VSU and alarm
        // setters pass true, and the earlier setters use the no-argument form.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceFisheyeState$316(device, type, mode, index, api))
                .flatMap(getComRespFunction(false));
    }

    /*
    VSU, 巡视
     */
    public Observable<Integer> setPtzTourStop(QvDevice device, int groupIndex, int channelIndex) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setPtzTourStop$274(device, groupIndex, channelIndex, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setPtzTourStart(QvDevice device, int groupIndex, int channelIndex) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setPtzTourStart$275(device, groupIndex, channelIndex, api))
                .flatMap(getComRespFunction(true));
    }

    /*
    VSU, 报警
     */
    public Observable<Integer> setPlayAlarmAudio(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setPlayAlarmAudio$342(device, index, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAutoRebootConfig(QvDevice device, int value, String time) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAutoRebootConfig$346(device, value, time, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * VSU, 通道管理
     */
    public Observable<Integer> setChannelManagement(QvDevice device, int value1, int value2) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setChannelManagement$335(device, value1, value2, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setDeviceUnbindState(QvDevice device, DeviceUnBindRequest request) {
        // The device only picks the unbind API here. The lambda receives just request and api, so
        // everything sent comes from request.
        return RetrofitUtil.getUnbindDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceUnbindState$331(request, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setNetWorkNtpInfo(QvDevice device, int network, DeviceNetworkNtpResp.Ntp content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setNetWorkNtpInfo$444(device, network, content, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setSystemConfigFactory(QvDevice device, int factory) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setSystemConfigFactory$443(device, factory, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setSystemConfigDefault(QvDevice device, int type, SetSystemConfigDefaultContent.System.Config content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setSystemConfigDefault$442(device, type, content, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setIotSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setIotSoundLightConfig$426(device, info, api))
                .flatMap(getComRespFunction(false));
    }

    /******************************************************************** device 联动模块   ********************************************************************/

    /**
     * 区域入侵告警设定
     */
    public Observable<Integer> setDeviceSmartAreaIntrusion(QvDevice device, int channel, AlarmSmartAreaIntrusionInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceSmartAreaIntrusion$395(device, channel, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 区域入侵告警复制
     */
    public Observable<Integer> setCopyToAlarmSmartAreaIntrusion(QvDevice device, int src, List<String> dest, AlarmSmartAreaIntrusionInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCopyToAlarmSmartAreaIntrusion$396(device, src, dest, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 进入区域告警设定
     */
    public Observable<Integer> setDeviceSmartAreaRegionEntrance(QvDevice device, int channel, AlarmSmartAreaRegionEntranceInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceSmartAreaRegionEntrance$411(device, channel, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 进入区域告警复制
     */
    public Observable<Integer> setCopyToAlarmSmartAreaRegionEntrance(QvDevice device, int src, List<String> dest, AlarmSmartAreaRegionEntranceInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCopyToAlarmSmartAreaRegionEntrance$412(device, src, dest, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 离开区域告警设定
     */
    public Observable<Integer> setDeviceSmartAreaRegionExiting(QvDevice device, int channel, AlarmSmartAreaRegionExitInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceSmartAreaRegionExiting$416(device, channel, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 离开区域告警复制
     */
    public Observable<Integer> setCopyToAlarmSmartAreaRegionExiting(QvDevice device, int src, List<String> dest, AlarmSmartAreaRegionExitInfoContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCopyToAlarmSmartAreaRegionExiting$417(device, src, dest, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 越线告警复制
     */
    public Observable<Integer> setCopyToAlarmSmartAreaLineCrossing(QvDevice device, int src, List<String> dest, AlarmSmartAreaLineCrossingContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCopyToAlarmSmartAreaLineCrossing$422(device, src, dest, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 越线告警设定
     */
    public Observable<Integer> setDeviceSmartAreaLineCrossing(QvDevice device, int channel, AlarmSmartAreaLineCrossingContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceSmartAreaLineCrossing$421(device, channel, content, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 视频丢失告警复制
     */
    public Observable<Integer> setCopyToAlarmVideoLost(QvDevice device, int channel, List<String> list, int type, QvAlarmVideoLostInfo copyInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCopyToAlarmVideoLost$387(device, channel, list, type, copyInfo, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 移动侦测告警复制
     */
    public Observable<Integer> setCopyToAlarmMotionDetection(QvDevice device, List<String> list, int channel, QvAlarmMotionDetectionVInfo copyInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCopyToAlarmMotionDetection$386(device, list, channel, copyInfo, api))
                .flatMap(getComRespFunction(true));
    }

    /**
     * 报警输入配置复制
     */
    public Observable<Integer> setCopyToAlarmInput(QvDevice device, int channel, List<QvAlarmInputInfo> list) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setCopyToAlarmInput$388(device, channel, list, api))
                .flatMap(getComRespFunction(true));
    }

    // 单例模式
    private static class SingletonHolder {
        /**
         * The JVM initializes SingletonHolder once, on first access, so the instance is created
         * lazily without explicit locking.
         */
        private static final HttpDeviceManager instance = new HttpDeviceManager();
    }
}
