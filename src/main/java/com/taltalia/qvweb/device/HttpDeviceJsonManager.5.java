package com.taltalia.qvweb.device;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetFingerPrintListContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetLockInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.Channel;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.Facepic;
import com.taltalia.qvweb.device.bean.json.respond.FpsEntity;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceCallTimeInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceFingerPrintListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceHardwareContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTipSoundContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetEnhancePtzRangeState;
import com.taltalia.qvweb.device.bean.json.respond.GetFaceUnlockListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartSwitchInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.json.respond.Lock;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvGetDeviceTipSoundContentInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends JSON commands to a device, each named by a string such as "get.lock.status", and maps the
 * replies into the SDK's Qv entities. Every getter returns an Observable. Commands whose reply
 * comes in the standard envelope go through sendData; all others go through sendDataJson.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {

    /**
     * This callback is for replies that arrive inside the QvBaseJsonRespond envelope. onSend
     * returns the enveloped stream, but onRespond takes only the inner content, so the envelope
     * has to be opened before onRespond is called.
     */
    private interface SendCallback<T, R> {
        R onRespond(T t);
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceJsonApi);
    }

    /**
     * This callback is for replies that are not unwrapped on the way in. onRespond receives
     * exactly what onSend's stream emits, so any envelope must be opened inside onRespond itself,
     * as the night vision and privacy mode getters do.
     */
    private interface SendCallbackJson<T, R> {
        R onRespond(T t);
        ObservableSource<T> onSend(DeviceJsonApi deviceJsonApi);
    }

    /**
     * 获取客户端呼叫设备时间
     */
    public Observable<QvDeviceCallTimeInfo> getDeviceCallTimeInfo(QvDevice device, final Integer channel) {
        return sendData(device, new SendCallback<GetDeviceCallTimeInfoContentResp, QvDeviceCallTimeInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceCallTimeInfoContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                // The channel travels inside the request content, and the command string selects
                // the operation.
                GetDeviceCallTimeContentReq content = new GetDeviceCallTimeContentReq(channel);
                String data = DeviceJsonRequestHelp.initRequest(device, "get.call.time", content);
                return deviceJsonApi.getDeviceCallTimeInfo(data);
            }

            @Override
            public QvDeviceCallTimeInfo onRespond(GetDeviceCallTimeInfoContentResp resp) {
                QvDeviceCallTimeInfo info = new QvDeviceCallTimeInfo();
                // This expects a call list, and a time block for every call. Neither is
                // null-checked, unlike the face and fingerprint lists.
                for (GetDeviceCallTimeInfoContentResp.Call call : resp.getCall()) {
                    QvDeviceCallTimeInfo.Call r = new QvDeviceCallTimeInfo.Call(
                            call.getChannel(),
                            call.getName(),
                            new QvDeviceCallTimeInfo.Call.Time(
                                    call.getTime().getMax_level(),
                                    call.getTime().getMin_level(),
                                    call.getTime().getLevel(),
                                    call.getTime().getStep()
                            )
                    );
                    info.getCall().add(r);
                }
                return info;
            }
        });
    }

    /**
     * 获取灯光模块信息
     */
    public Observable<QvDeviceLightInfo> getDeviceLightInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceLightInfoContent, QvDeviceLightInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceLightInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                String data = DeviceJsonRequestHelp.getDeviceLightInfo(device);
                return deviceJsonApi.getDeviceLightInfo(data);
            }

            @Override
            public QvDeviceLightInfo onRespond(GetDeviceLightInfoContent resp) {
                QvDeviceLightInfo info = new QvDeviceLightInfo();
                for (GetDeviceLightInfoContent.RoomBean r : resp.getRoom()) {
                    QvDeviceLightInfo.Room room = new QvDeviceLightInfo.Room();
                    room.setNumber(r.getNumber());
                    room.setName(r.getName());
                    // Lights stay nested under their room in reply order. Each room is expected to
                    // carry a lights list.
                    for (GetDeviceLightInfoContent.RoomBean.LightsBean l : r.getLights()) {
                        QvDeviceLightInfo.Light light = new QvDeviceLightInfo.Light();
                        light.setNumber(l.getNumber());
                        light.setName(l.getName());
                        light.setStatus(l.getStatus());
                        light.setBrightness(l.getBrightness());
                        room.getLightList().add(light);
                    }
                    info.getRoomList().add(room);
                }
                return info;
            }
        });
    }

    /**
     * 获取设备SIP服务器信息
     */
    public Observable<DeviceNetworkSipInfoResp.Network> getDeviceNetWorkSipInfo(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<DeviceNetworkSipInfoResp, DeviceNetworkSipInfoResp.Network>() {

            @Override
            public DeviceNetworkSipInfoResp.Network onRespond(DeviceNetworkSipInfoResp resp) {
                // The SIP reply is not enveloped. Only its network section is passed on; the rest
                // of the reply is dropped.
                return resp.network;
            }

            @Override
            public ObservableSource<DeviceNetworkSipInfoResp> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceNetworkSipInfo(DeviceJsonRequestHelp.getCommonRequest(device, "g.network.sip"));
            }
        });
    }

    /**
     * 获取设备802.1x网络配置
     */
    public Observable<DeviceNetworkDot1xContent> getDeviceNetworkDot1xInfo(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<DeviceNetworkDot1xContentResp, DeviceNetworkDot1xContent>() {

            @Override
            public DeviceNetworkDot1xContent onRespond(DeviceNetworkDot1xContentResp resp) {
                // The 802.1x settings sit under content rather than network, unlike the SIP and
                // MQTT replies.
                return resp.content;
            }

            @Override
            public ObservableSource<DeviceNetworkDot1xContentResp> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceNetworkDot1xInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.network.dot1x"));
            }
        });
    }

    /**
     * 获取设备mqtt服务器信息
     */
    public Observable<DeviceNetworkMqttInfoResp.Network> getDeviceNetworkMqttInfo(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<DeviceNetworkMqttInfoResp, DeviceNetworkMqttInfoResp.Network>() {

            @Override
            public DeviceNetworkMqttInfoResp.Network onRespond(DeviceNetworkMqttInfoResp resp) {
                // As with SIP, only the network section of the unenveloped reply is returned.
                return resp.network;
            }

            @Override
            public ObservableSource<DeviceNetworkMqttInfoResp> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceNetworkMqttInfo(DeviceJsonRequestHelp.getCommonRequest(device, "g.network.mqtt"));
            }
        });
    }

    /**
     * 获取设备夜视配置
     */
    public Observable<DeviceNightVisionContent> getDeviceNightVision(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DeviceNightVisionContent>, DeviceNightVisionContent>() {

            @Override
            public DeviceNightVisionContent onRespond(QvBaseJsonRespond<DeviceNightVisionContent> resp) {
                // Here the envelope itself is the raw type passed through sendDataJson, so the
                // content is taken out of its body at this point.
                return resp.getBody().getContent();
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<DeviceNightVisionContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceNightVision(DeviceJsonRequestHelp.getCommonRequest(device, "get.nightvision.config"));
            }
        });
    }

    /**
     * 获取设备私密模式
     */
    public Observable<DevicePrivacyModeContent> getDevicePrivacyMode(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DevicePrivacyModeContent>, DevicePrivacyModeContent>() {

            @Override
            public DevicePrivacyModeContent onRespond(QvBaseJsonRespond<DevicePrivacyModeContent> resp) {
                // The envelope is unwrapped by hand here, the same way as for night vision, and
                // the body content is returned.
                return resp.getBody().getContent();
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<DevicePrivacyModeContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDevicePrivacyMode(DeviceJsonRequestHelp.getCommonRequest(device, "get.device.privacymode"));
            }
        });
    }

    /**
     * 获取智能开关信息
     */
    public Observable<QvDeviceSmartSwitchInfo> getDeviceSmartSwitchInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetSmartSwitchInfoContent, QvDeviceSmartSwitchInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetSmartSwitchInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                String data = DeviceJsonRequestHelp.getDeviceSmartSwitchInfo(device);
                return deviceJsonApi.getDeviceSmartSwitchInfo(data);
            }

            @Override
            public QvDeviceSmartSwitchInfo onRespond(GetSmartSwitchInfoContent resp) {
                QvDeviceSmartSwitchInfo info = new QvDeviceSmartSwitchInfo();
                // addStatus is copied as the raw value, whereas the online and state flags below
                // are reduced to booleans.
                info.setAddStatus(resp.getAddStatus());
                for (GetSmartSwitchInfoContent.RoomBean room : resp.getRoom()) {
                    QvDeviceSmartSwitchInfo.Room r = new QvDeviceSmartSwitchInfo.Room();
                    r.setNumber(room.getNumber());
                    r.setName(room.getName());
                    // Rooms, switches and switch channels keep the reply's order at every level.
                    // Each of these lists is iterated without a null check.
                    for (GetSmartSwitchInfoContent.RoomBean.SwitchsBean roomSwitch : room.getSwitchs()) {
                        QvDeviceSmartSwitchInfo.Switch s = new QvDeviceSmartSwitchInfo.Switch();
                        s.setNumber(roomSwitch.getNumber());
                        s.setName(roomSwitch.getName());
                        // Any non-zero online flag counts as online, so 1 and 2 both map to true
                        // and only 0 maps to false.
                        s.setOnline(roomSwitch.getOnline() != 0);
                        s.setSwitchChannelTotal(roomSwitch.getSwitchchntotal());
                        for (GetSmartSwitchInfoContent.RoomBean.SwitchsBean.SwitchchnBean channel : roomSwitch.getSwitchchn()) {
                            QvDeviceSmartSwitchInfo.SwitchChannel sc = new QvDeviceSmartSwitchInfo.SwitchChannel();
                            sc.setName(channel.getName());
                            sc.setNumber(channel.getNumber());
                            // Same rule as the online flag: a state of 0 is false and any other
                            // value is true.
                            sc.setState(channel.getState() != 0);
                            s.getSwitchChannelList().add(sc);
                        }
                        r.getSwitchList().add(s);
                    }
                    info.getRoomList().add(r);
                }
                return info;
            }
        });
    }

    /**
     * 获取设备提示音信息
     */
    public Observable<QvGetDeviceTipSoundContentInfo> getDeviceTipSound(QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceTipSoundContentResp, QvGetDeviceTipSoundContentInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceTipSoundContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getDeviceTipSound(DeviceJsonRequestHelp.getCommonRequest(device, "get.tip.sound"));
            }

            @Override
            public QvGetDeviceTipSoundContentInfo onRespond(GetDeviceTipSoundContentResp resp) {
                // State and support are passed through as the raw values the device reports.
                return new QvGetDeviceTipSoundContentInfo(resp.getState(), resp.getSupport());
            }
        });
    }

    /**
     * 获取设备扩展云台位置状态
     */
    public Observable<QvEnhancePtzRangeState> getEnhancePtzRangeState(QvDevice device) {
        return sendData(device, new SendCallback<GetEnhancePtzRangeState, QvEnhancePtzRangeState>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetEnhancePtzRangeState>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getEnhancePtzRangeState(DeviceJsonRequestHelp.getCommonRequest(device, "get.enhance.ptz.range"));
            }

            @Override
            public QvEnhancePtzRangeState onRespond(GetEnhancePtzRangeState json) {
                // Only the mode field is carried over into the entity.
                return new QvEnhancePtzRangeState(json.getMode());
            }
        });
    }

    /**
     * 获取人脸文件绝对地址
     */
    public Observable<String> getFaceFileUrl(final QvDevice device, final String fileUrl) {
        // No request is sent here. The address is built from the device's use IP and CGI port and
        // emitted at once. For example, host "h", port 8080 and file "a.jpg" give
        // "<protocol>://h:8080/tdkfile/file/a.jpg". fileUrl is appended as given, without
        // encoding, and the string is fixed when this method is called.
        return Observable.just(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/tdkfile/file/" + fileUrl);
    }

    /**
     * 获取已添加的人脸列表
     */
    public Observable<QvDeviceFaceUnlockListInfo> getFaceUnlockInfo(QvDevice device, String apartment, String house) {
        return sendData(device, new SendCallback<GetFaceUnlockListContentResp, QvDeviceFaceUnlockListInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetFaceUnlockListContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                GetFaceUnlockInfoContentReq content = new GetFaceUnlockInfoContentReq(apartment, house);
                String data = DeviceJsonRequestHelp.initRequest(device, "get.facepic.info", content);
                return deviceJsonApi.getFaceUnlockInfo(data);
            }

            @Override
            public QvDeviceFaceUnlockListInfo onRespond(GetFaceUnlockListContentResp resp) {
                QvDeviceFaceUnlockListInfo info = new QvDeviceFaceUnlockListInfo();
                // A reply with no facepic list yields an empty result rather than an error. The
                // inner channel and lock lists are iterated without null checks, so each entry is
                // expected to include them.
                if (resp.getFacepics() == null) {
                    return info;
                }

                for (Facepic facepic : resp.getFacepics()) {
                    QvDeviceFaceUnlockListInfo.Facepics f = new QvDeviceFaceUnlockListInfo.Facepics();
                    f.setName(facepic.getName());
                    f.setStartTime(facepic.getStarttime());
                    f.setEndTime(facepic.getEndtime());
                    f.setPicid(facepic.getPicid());
                    f.setChannels(new ArrayList<>());
                    for (Channel channel : facepic.getChannels()) {
                        QvDeviceFaceUnlockListInfo.Facepics.Channels channels = new QvDeviceFaceUnlockListInfo.Facepics.Channels();
                        channels.setChannelNumber(channel.getNumber());
                        channels.setName(channel.getName());
                        channels.setLocks(new ArrayList<>());
                        for (Lock lock : channel.getLocks()) {
                            QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks locks = new QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks();
                            locks.setLockNumber(lock.getNumber());
                            locks.setName(lock.getName());
                            channels.getLocks().add(locks);
                        }
                        f.getChannels().add(channels);
                    }
                    info.getFacepics().add(f);
                }

                return info;
            }
        });
    }

    /**
     * 获取已添加的指纹列表
     */
    public Observable<QvDeviceFingerPrintListInfo> getFingerPrintList(QvDevice device, final Integer channel) {
        return sendData(device, new SendCallback<GetDeviceFingerPrintListContentResp, QvDeviceFingerPrintListInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceFingerPrintListContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                // A null channel passes null content to initRequest, rather than a request object
                // holding a null channel.
                GetFingerPrintListContentReq content = channel == null ? null : new GetFingerPrintListContentReq(channel);
                String data = DeviceJsonRequestHelp.initRequest(device, "get.fp.info", content);
                return deviceJsonApi.getFingerPrintList(data);
            }

            @Override
            public QvDeviceFingerPrintListInfo onRespond(GetDeviceFingerPrintListContentResp resp) {
                QvDeviceFingerPrintListInfo info = new QvDeviceFingerPrintListInfo();
                // Capacity info and the finger list are both optional. Info is copied first, so a
                // reply that has capacity data but no fingers still returns that data.
                if (resp.getInfo() != null) {
                    for (GetDeviceFingerPrintListContentResp.Info fp : resp.getInfo()) {
                        QvDeviceFingerPrintListInfo.Info fingerPrint = new QvDeviceFingerPrintListInfo.Info();
                        fingerPrint.setNumber(fp.getNumber());
                        fingerPrint.setRemain(fp.getRemain());
                        fingerPrint.setMax(fp.getMax());
                        info.getInfoList().add(fingerPrint);
                    }
                }
                // Returning here skips only the finger list; the capacity entries collected above
                // are kept.
                if (resp.getFingers() == null) {
                    return info;
                }
                for (GetDeviceFingerPrintListContentResp.Finger f : resp.getFingers()) {
                    QvDeviceFingerPrintListInfo.FingerPrint fp = new QvDeviceFingerPrintListInfo.FingerPrint();
                    fp.setName(f.getName());
                    fp.setFPid(f.getFpid());
                    fp.setChannels(new ArrayList<>());
                    // Each finger is expected to carry a channel list. It is iterated without a
                    // null check, unlike the two outer lists.
                    for (GetDeviceFingerPrintListContentResp.Finger.Channel fingerChannel : f.getChannels()) {
                        QvDeviceFingerPrintListInfo.FingerPrint.Channels c = new QvDeviceFingerPrintListInfo.FingerPrint.Channels();
                        c.setChannelNumber(fingerChannel.getNumber());
                        c.setName(fingerChannel.getName());
                        fp.getChannels().add(c);
                    }
                    info.getFingerPrints().add(fp);
                }
                return info;
            }
        });
    }

    /**
     * 获取FPS模式
     */
    public Observable<Integer> getFpsEx(QvDevice device) {
        return sendData(device, new SendCallback<FpsEntity, Integer>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<FpsEntity>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getFps(DeviceJsonRequestHelp.getCommonRequest(device, "get.fps.mode"));
            }

            @Override
            public Integer onRespond(FpsEntity json) {
                // The mode number is returned as-is; no mapping to named modes is done here.
                return json.getMode();
            }
        });
    }

    /**
     * 获取硬件信息
     */
    public Observable<QvDeviceHardwareInfo> getHardwareInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceHardwareContent, QvDeviceHardwareInfo>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceHardwareContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getHardwareInfo(DeviceJsonRequestHelp.getHardware(device));
            }

            @Override
            public QvDeviceHardwareInfo onRespond(GetDeviceHardwareContent resp) {
                QvDeviceHardwareInfo info = new QvDeviceHardwareInfo();
                info.setBatQuality(resp.getBatQuantity());
                // The raw reading is scaled down by ten, so 253 becomes 25.3. Dividing by a double
                // literal keeps the decimal; if the getter returns an int, integer division would
                // turn 253 into 25.
                info.setVoltmeterTemp(resp.getVoltameterTemp() / 10.00);
                info.setChargeStatus(resp.getChargeStatus());
                // Known charge sources map to themselves, anything else to -1
                switch (resp.getChargeSource()) {
                    case 0:
                        info.setChargeSource(0);
                        break;
                    case 1:
                        info.setChargeSource(1);
                        break;
                    case 2:
                        info.setChargeSource(2);
                        break;
                    case 3:
                        info.setChargeSource(3);
                        break;
                    default:
                        info.setChargeSource(-1);
                        break;
                }
                // This overrides the raw status copied a few lines above. Only a reported 1 stays
                // 1, and every other value (2, -1 or anything else) becomes 0. If the earlier
                // setter were moved below this block, the normalisation would be undone.
                if (resp.getChargeStatus() != 1) {
                    info.setChargeStatus(0);
                } else {
                    info.setChargeStatus(1);
                }
                return info;
            }
        });
    }

    /**
     * 获取HDR配置
     */
    public Observable<HdrConfig> getHdrConfig(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<HdrConfig, HdrConfig>() {

            @Override
            public ObservableSource<HdrConfig> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getHdrConfig(DeviceJsonRequestHelp.getCommonRequest(device, "get.hdr.config"));
            }

            @Override
            public HdrConfig onRespond(HdrConfig t) {
                // The HDR reply is passed through unchanged; it is neither enveloped nor mapped.
                return t;
            }
        });
    }

    /**
     * 获取门锁信息
     */
    public Observable<List<QvDeviceLockInfo>> getLockInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetLockInfoContent, List<QvDeviceLockInfo>>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetLockInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                String data = DeviceJsonRequestHelp.getCommonRequest(device, "get.lock.status");
                return deviceJsonApi.getLockInfo(data);
            }

            @Override
            public List<QvDeviceLockInfo> onRespond(GetLockInfoContent resp) {
                List<QvDeviceLockInfo> infoList = new ArrayList<>();
                // A missing lock list gives an empty list, not null, so callers can iterate over
                // the result without a check.
                if (resp.getLock() != null) {
                    for (GetLockInfoContent.LockBean lock : resp.getLock()) {
                        QvDeviceLockInfo info = new QvDeviceLockInfo();
                        // The entry is added before its fields are set. The same instance is
                        // filled in below, so the list order follows the reply.
                        infoList.add(info);
                        info.setId(getIntegerValue(lock.getId()));
                        info.setName(lock.getName());
                        // Without a time block, setTime is never called for this entry, so
                        // consumers must allow for a lock with no time range.
                        if (lock.getTime() != null) {
                            QvDeviceLockInfo.Time time = new QvDeviceLockInfo.Time();
                            time.setMin(getDoubleValue(lock.getTime().getMin()));
                            time.setMax(getDoubleValue(lock.getTime().getMax()));
                            // The reply's value field becomes the current setting, held alongside
                            // its min and max.
                            time.setCurrent(getDoubleValue(lock.getTime().getValue()));
                            info.setTime(time);
                        }
                    }
                }
                return infoList;
            }
        });
    }

}
