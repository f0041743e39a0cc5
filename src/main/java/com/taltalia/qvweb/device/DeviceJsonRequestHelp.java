/*
 * Builds the JSON request objects sent to devices, each pairing a header that carries credentials
 * with a body that carries a command string and, optionally, content. initHeader and
 * initHeaderAlarm choose how the device is authenticated from four inputs: its connection type,
 * the global SDKConfig.IS_OPEN_AUTH switch, isIpDeviceSupportAuth, and the device's
 * HTTP-authentication ability. The typed builders and the generic initRequest and getCommonRequest
 * call one of those header methods first, then fill a fresh body. The proximity-card,
 * temporary-password, auto-unlock and face builders return only content or a body, and the caller
 * wraps them. Nothing is kept between calls; every result is built anew from the device's current
 * fields.
 */
package com.taltalia.qvweb.device;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvweb.device.bean.json.request.AddOrDeleteRoomRequest;
import com.taltalia.qvweb.device.bean.json.request.AddSmartSwitchRequest;
import com.taltalia.qvweb.device.bean.json.request.CallElevatorRequest;
import com.taltalia.qvweb.device.bean.json.request.CreateFaceUploadInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateProxCardUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateUnlockQrCodeInfoRequest;
import com.taltalia.qvweb.device.bean.json.request.DeleteSmartSwitchRequest;
import com.taltalia.qvweb.device.bean.json.request.DeleteUnlockQrCodesRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyDeviceRoomLightNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyDeviceRoomNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifySmartSwitchNameRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyUnlockQrCodeNameRequest;
import com.taltalia.qvweb.device.bean.json.request.QvBaseJsonRequest;
import com.taltalia.qvweb.device.bean.json.request.QvCommonJsonRequest;
import com.taltalia.qvweb.device.bean.json.request.QvJsonHeader;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmStatusRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceAutoUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceInfraredLightRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDevicePIRConfigRequest;
import com.taltalia.qvweb.device.bean.json.request.SetLightStatusRequest;
import com.taltalia.qvweb.device.bean.json.request.SetSmartRelayRequest;
import com.taltalia.qvweb.device.bean.json.request.SmartSwitchControlRequest;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceQrCodeUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only constants and static methods, so nothing needs to be created or initialised before a
 * builder is called, and every builder returns a newly built object graph.
 */
public class DeviceJsonRequestHelp {
    /**
     * Command strings from here on go verbatim into a body's command field, whether a builder
     * below uses them or a caller passes them to initRequest or getCommonRequest. Changing a value
     * changes exactly what is sent.
     */
    public static final String COMMAND_GET_CALL_TIME = "get.call.time";

    public static final String COMMAND_SET_CALL_TIME = "set.call.time";

    public static final String COMMAND_SET_IOT_CALL_CONFIG = "set.call.state";

    public static final String COMMAND_GET_ALARM_CONFIG = "get.alarm.detailInfo";

    public static final String COMMAND_SET_ALARM_CONFIG = "set.alarm.detailInfo";

    public static final String COMMAND_GET_LOCK_INFO = "get.lock.status";

    public static final String COMMAND_SET_LOCK_INFO = "set.lock.status";

    /**
     * The proximity-card and temporary-password commands have no full-request builder here.
     * createProxCardUnlockContent and createTempPwdUnlockContent return content without a command,
     * so a caller has to attach one, for example through initRequest.
     */
    public static final String COMMAND_GET_PROX_CARD_UNLOCK = "get.prox.card";

    public static final String COMMAND_CREATE_PROX_CARD_UNLOCK = "set.prox.card";

    public static final String COMMAND_DELETE_PROX_CARD_UNLOCK = "delete.prox.card";

    public static final String COMMAND_GET_TEMP_PWD_UNLOCK = "get.temp.pwd";

    public static final String COMMAND_CREATE_TEMP_PWD_UNLOCK = "set.temp.pwd";

    public static final String COMMAND_DELETE_TEMP_PWD_UNLOCK = "delete.temp.pwd";

    public static final String COMMAND_UPDATE_TEMP_PWD_UNLOCK = "update.temp.pwd";

    public static final String COMMAND_CREATE_RFID = "set.rfid.create";

    public static final String COMMAND_GET_CREATE_RFID_RESULT = "get.rfid.create";

    public static final String COMMAND_GET_RFID_LIST = "get.rfid.info";

    public static final String COMMAND_DELETE_RFID_INFO = "set.rfid.delete";

    public static final String COMMAND_MODIFY_RFID_INFO = "set.rfid.update";

    public static final String COMMAND_CREATE_FINGERPRINT = "set.fp.create";

    public static final String COMMAND_GET_CREATE_FINGER_PRINT_RESULT = "get.fp.create";

    public static final String COMMAND_GET_FINGER_PRINT_LIST = "get.fp.info";

    public static final String COMMAND_DELETE_FINGER_PRINT_INFO = "set.fp.delete";

    public static final String COMMAND_SET_FACE_INFO = "set.facepic.info";

    public static final String COMMAND_GET_FACE_INFO = "get.facepic.info";

    public static final String COMMAND_DELETE_FACE_INFO = "get.facepic.delete";

    /**
     * Public, and also used by setSmartRelayRequest below, which pairs it with a relay code and
     * status.
     */
    public static final String COMMAND_SET_SMART_RELAY = "set.smart.relay";

    public static final String COMMAND_PTZ_RESET = "set.ptz.reset";

    public static final String COMMAND_SET_HDR_CONFIG = "set.hdr.config";

    public static final String COMMAND_GET_HDR_CONFIG = "get.hdr.config";

    /**
     * 清空消息队列
     */
    public static final String COMMAND_DELETE_VOICE_INFO = "set.voice.message.clear";


    public static final String COMMAND_GET_ENHANCE_PTZ_RANGE = "get.enhance.ptz.range";

    public static final String COMMAND_SET_ENHANCE_PTZ_RANGE = "set.enhance.ptz.range";

    /**
     * 修改语音名称。
     */
    public static final String COMMAND_MODIFY_VOICE_INFO_NAME = "set.voice.message.name";

    /**
     * 设置语音信息。
     */
    public static final String COMMAND_SET_VOICE_INFO = "set.voice.message";


    /**
     * 获取语音信息列表。
     */
    public static final String COMMAND_GET_VOICE_INFO = "get.voice.message";

    /**
     * 删除情景模式
     */
    public static final String COMMAND_DELETE_RINGTONE_FILE = "set.custom.ringdel";
    /**
     * 更改情景模式
     */
    public static final String COMMAND_MODIFY_UPLOAD_RINGTONE_FILE = "set.custom.ringset";
    /**
     * 获取情景模式
     */
    public static final String COMMAND_GET_UPLOAD_RINGTONE_FILE = "get.custom.ring";
    /**
     * 上传情景模式
     */
    public static final String COMMAND_UPLOAD_RINGTONE_FILE = "set.custom.ring";

    public static final String COMMAND_GET_RPC_COMMAND_LIST = "get.rrpc.commandlist";
    /**
     * 设置管家模式
     */
    public static final String COMMAND_SET_BABY_SITTER_STATE = "set.babysitter";
    /**
     * 获取管家模式
     */
    public static final String COMMAND_GET_BABY_SITTER_STATE = "get.babysitter";
    /**
     * 获取智能灯开启状态
     */
    public static final String COMMAND_GET_SMART_LIGHT = "get.floodlight.switch";
    /**
     * 设置智能灯开启状态
     */
    public static final String COMMAND_SET_SMART_LIGHT = "set.floodlight.switch";
    /**
     * 半双工修改,监控半双工,对讲全双工 设置
     */
    public static final String COMMAND_SET_NEW_FPS = "set.fps.mode";
    /**
     * 获取半双工
     */
    public static final String COMMAND_GET_NEW_FPS = "get.fps.mode";

    public static final String COMMAND_QUERY_THIRD_PARTY_PUSH_SETTING = "get.thirdpartypush.info";

    public static final String COMMAND_SET_THIRD_PARTY_PUSH_SETTING = "set.thirdpartypush.info";

    public static final String COMMAND_SET_SIP_PARAM_MASTER = "set.sip.usemaster";

    public static final String COMMAND_SET_SIP_PARAM_ENABLE = "set.sip.use";

    public static final String COMMAND_CREATE_SIP_PARAM = "set.sip.create";

    public static final String COMMAND_MODIFY_SIP_PARAM = "set.sip.modify";

    public static final String COMMAND_DELETE_SIP_PARAM = "set.sip.delete";
    /**
     * 设置报警模式
     */
    private static final String COMMAND_SET_ALARM_STATUS = "set.alarm.mode";
    /**
     * 视频遮挡
     */
    public static final String COMMAND_GET_PRIVATE_PASSWORD = "get.private.pwd";
    /**
     * 视频遮挡
     */
    public static final String COMMAND_SET_PRIVATE_PASSWORD = "set.private.pwd";

    public static final String COMMAND_GET_TIP_SOUND = "get.tip.sound";

    public static final String COMMAND_SET_TIP_SOUND = "set.tip.sound";

    public static final String COMMAND_SET_AUDIO_ENABLE_STATE = "set.audioenable.state";

    /**
     * 空间通告进行唤醒铃声,设置唤醒
     */
    public static final String COMMAND_SET_BROADCAST_PRIORITY = "set.broadcast.priority";
    /**
     * 空间通告进行唤醒铃声,获取唤醒
     */
    public static final String COMMAND_GET_BROADCAST_PRIORITY = "get.broadcast.priority";
    /**
     * 获取DOT1X信息命令
     */
    public static final String COMMAND_GET_NETWORK_DOT1X = "get.network.dot1x";
    /**
     * 设置DOT1X
     */
    public static final String COMMAND_SET_NETWORK_DOT1X = "set.network.dot1x";
    /**
     * 设置铭牌
     */
    public static final String COMMAND_SET_NAMEPLATE = "set.np.info";
    /**
     * 获取铭牌
     */
    public static final String COMMAND_GET_NAMEPLATE = "get.np.filter";
    /**
     * 获取AUDIO_SESSION
     */
    public static final String COMMAND_GET_AUDIO_SESSION = "get.audio.session";
    /**
     * 设置AUDIO_SESSION
     */
    public static final String COMMAND_SET_AUDIO_SESSION = "set.audio.session";
    /**
     * 上传人脸授权命令
     */
    public static final String COMMAND_SET_FACE_SESSION = "set.facepic.create";

    /**
     * setDeviceAutoUnlockContent returns content without a command or header, so a caller supplies
     * a command such as these when wrapping it with initRequest.
     */
    public static final String COMMAND_GET_AUTO_UNLOCK = "get.auto.unlock";

    public static final String COMMAND_SET_AUTO_UNLOCK = "set.auto.unlock";

    public static final String COMMAND_SWITCH_HOLD_OPEN = "set.hold.unlock";

    public static final String COMMAND_CLOSE_DEFENSE_ZONE_ALARM_TRIGGERED = "close.zone.alarm.triggered";

    public static final String COMMAND_GET_SCHEDULEDBROADCAST_ALL = "get.scheduledbroadcast.all";
    public static final String COMMAND_GET_SCHEDULEDBROADCAST_SINGLE = "get.scheduledbroadcast.single";
    public static final String COMMAND_SET_SCHEDULEDBROADCAST_ADD = "set.scheduledbroadcast.add";
    public static final String COMMAND_SET_SCHEDULEDBROADCAST_DELETE = "set.scheduledbroadcast.delete";
    public static final String COMMAND_SET_SCHEDULEDBROADCAST_UPDATE = "set.scheduledbroadcast.update";

    public static final String COMMAND_SET_DTMF_INFO = "set.dtmf.info";

    public static final String COMMAND_GET_DTMF_INFO = "get.dtmf.info";

    /**
     * 设置设备红外信息
     */
    private static final String COMMAND_SET_INFRARED_LIGHT_MODE = "setIRMode";
    /**
     * 智能开关列表
     */
    private static final String COMMAND_GET_SMART_SWITCH_INFO = "get.smartswitch.info";
    /**
     * 修改智能开关名称
     */
    private static final String COMMAND_MODIFY_SMART_SWITCH_NAME = "set.smartswitch.rename";
    /**
     * 智能开关操作
     */
    private static final String COMMAND_SMART_SWITCH_CONTROL = "set.smartswitch.switch";

    /**
     * 灯列表
     */
    private static final String COMMAND_GET_DEVICE_LIGHT_INFO = "get.light.info";
    /**
     * 修改灯名称
     */
    private static final String COMMAND_SET_DEVICE_ROOM_LIGHT_NAME = "set.light.name";
    /**
     * 修改房间名称
     */
    private static final String COMMAND_SET_DEVICE_ROOM_NAME = "set.light.roomname";
    /**
     * 开灯关灯
     */
    private static final String COMMAND_SET_LIGHT_STATUS = "set.light.mode";
    /**
     * 添加房间或删除房间
     */
    private static final String COMMAND_ADD_OR_DELETE_ROOM = "set.smartswitch.roommode";
    /**
     * 设置红外灯状态
     */
    public static final String COMMAND_SET_DEVICE_NIGHT_VISION = "set.nightvision.config";
    /**
     * 获取红外灯状态
     */
    public static final String COMMAND_GET_DEVICE_NIGHT_VISION = "get.nightvision.config";
    /**
     * 获取实时动环状态
     */
    private static final String COMMAND_GET_PIR_CONFIG = "getPIRCfg";
    /**
     * 设置实时动环状态
     */
    private static final String COMMAND_SET_PIR_CONFIG = "setPIRCfg";
    /**
     * 呼梯
     */
    private static final String COMMAND_CALL_ELEVATOR = "set.elevator.summonl";
    /**
     * From here the list mixes the dotted get./set. form with the shorter g./s. prefixes. Each
     * string is sent exactly as written, so the prefixes must not be rewritten to one style.
     */
    public static final String COMMAND_GET_RESET_CODE = "get.reset.code";
    public static final String COMMAND_GET_ONVIF_PWD = "get.onvif.pwd";
    public static final String COMMAND_SET_ONVIF_PWD = "set.onvif.pwd";
    public static final String COMMAND_SET_DEVICE_PRIVACY_MODE = "set.device.privacymode";
    public static final String COMMAND_GET_DEVICE_PRIVACY_MODE = "get.device.privacymode";
    public static final String COMMAND_SET_VOLUME = "set.audio.outvolume";
    public static final String COMMAND_GET_VOLUME = "get.audio.outvolume";
    public static final String COMMAND_BIND_CHANNEL_DEVICE = "set.channel.device";
    public static final String COMMAND_GET_ALARM_DISARM = "g.alm.disarm";
    public static final String COMMAND_SET_ALARM_DISARM = "s.alm.disarm";
    public static final String COMMAND_GET_ALARM_DISARM_CHANNEL = "g.alm.disarm.number";
    public static final String COMMAND_SET_SUB_DEVICE_NAME = "set.subdevice.name";
    public static final String COMMAND_GET_DEVICE_ALARMOUT_PARAM = "g.device.almout.param";
    public static final String COMMAND_SET_SYSTEM_AUTO_MAINTENANCE = "set.system.automaintenance";
    public static final String COMMAND_GET_SYSTEM_AUTO_MAINTENANCE = "get.system.automaintenance";

    public static final String COMMAND_SET_NETWORK_MODE= "set.network.mode";
    public static final String COMMAND_SET_NETWORK_SIP= "s.network.sip";
    public static final String COMMAND_GET_NETWORK_SIP= "g.network.sip";
    public static final String COMMAND_SET_NETWORK_MQTT= "s.network.mqtt";
    public static final String COMMAND_GET_NETWORK_MQTT= "g.network.mqtt";

    /**
     * Private and used only by deleteSmartSwitch and addSmartSwitch, so outside code reaches these
     * two commands only through those builders.
     */
    private static final String COMMAND_DELETE_SMART_SWITCH = "set.smartswitch.switchdel";
    private static final String COMMAND_ADD_SMART_SWITCH = "set.smartswitch.switchadd";
    /**
     * Camel-case command sent by getHardware. Like getPIRCfg and setIRMode, it is kept in this
     * exact spelling.
     */
    private static final String COMMAND_GET_HARDWARE = "getHWInfo";
    /**
     * Public, unlike the three QR-code commands after it, which are private and used only by the
     * QR-code builders below.
     */
    public static final String COMMAND_GET_UNLOCK_QR_CODE_INFO = "get.qrcode.info";
    private static final String COMMAND_SET_UNLOCK_QR_CODE_INFO = "set.qrcode.create";
    private static final String COMMAND_SET_UNLOCK_QR_CODE_NAME = "set.qrcode.name";
    /**
     * Sent by setDeleteUnlockQrCodesRequest. The get prefix is part of the command value itself
     * and is sent as written.
     */
    private static final String COMMAND_DELETE_UNLOCK_QR_CODES = "get.qrcode.delete";
    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";

    /**
     * Picks one of three credential forms: the device's own username with a password; a fixed
     * username with a password encoded from the auth code; or security "httpauthen" with both
     * fields empty. Every typed builder and both initRequest and getCommonRequest take their
     * header from here, so a change in this method affects all of them.
     */
    protected static QvJsonHeader initHeader(QvDevice qvDevice) {

        QvJsonHeader header = new QvJsonHeader();
        // Starts from the device's own security value. Only the httpauthen branches overwrite it;
        // every other path keeps it.
        header.setSecurity(qvDevice.getSecurity());
        // Set to 1 on every path, including the httpauthen paths where the password is an empty
        // string.
        header.setPasswordencode(1);
        // 查询ip设备
        if (qvDevice.isIpAddDevice()) {
            // Plain credentials are used when auth is switched off globally, or when the device
            // reports neither isIpDeviceSupportAuth nor the HTTP-authentication ability. Because
            // of short-circuiting, getQvDeviceAbility() is called only when auth is on and
            // isIpDeviceSupportAuth is false, and it must then be non-null. Example: auth on,
            // isIpDeviceSupportAuth false, ability true gives (true && false) = false, so the
            // whole test is false and the else branch switches to httpauthen.
            if (!SDKConfig.IS_OPEN_AUTH || (!qvDevice.isIpDeviceSupportAuth && !qvDevice.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_HTTP_AUTHEN))){
                // IP-added devices take getPassword(). The remote branch further down takes
                // getDeviceConfigPassword() instead.
                header.setUsername(qvDevice.getUsername());
                header.setPassword(qvDevice.getPassword());
            }else {
                // Whenever httpauthen is chosen, username and password are set to empty strings
                // rather than left unset.
                header.setSecurity("httpauthen");
                header.setUsername("");
                header.setPassword("");
            }
        }else {
            // 局域网或本地直连
            if (qvDevice.isLanConnect() || qvDevice.isLocalMode()){
                // LAN and local-mode connections ignore IS_OPEN_AUTH and both ability flags. They
                // always get the fixed username, with a password derived from the device's auth
                // code.
                header.setUsername("adminapp2");
                header.setPassword(QvEncrypt.EncodeDevicePassword(qvDevice.getAuthCode()));
            } else {
                // Remote devices try httpauthen only when the global switch is on. Otherwise
                // control drops straight to the plain credentials below.
                if (SDKConfig.IS_OPEN_AUTH){
                    // isHsDevice devices qualify through either isIpDeviceSupportAuth or the
                    // ability flag; other devices qualify only through the ability flag. Example:
                    // with isIpDeviceSupportAuth true and no ability flag, an HS device gets
                    // httpauthen, while a non-HS device gets its username and configuration
                    // password.
                    if (qvDevice.isHsDevice()){
                        if (qvDevice.isIpDeviceSupportAuth || qvDevice.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_HTTP_AUTHEN)) {
                            header.setSecurity("httpauthen");
                            header.setUsername("");
                            header.setPassword("");
                            // Returning here skips the two plain-credential setters after the if,
                            // which would otherwise overwrite the blank username and password.
                            return header;
                        }
                    }else {
                        // isIpDeviceSupportAuth is not consulted for devices that are not HS
                        // devices.
                        if (qvDevice.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_HTTP_AUTHEN)) {
                            header.setSecurity("httpauthen");
                            header.setUsername("");
                            header.setPassword("");
                            return header;
                        }
                    }

                }
                // Reached when auth is off, or when auth is on but the device passed neither
                // httpauthen check.
                header.setUsername(qvDevice.getUsername());
                header.setPassword(qvDevice.getDeviceConfigPassword());
            }
        }

        return header;
    }

    /**
     * Makes the same decision as initHeader except on the remote path, where only the
     * HTTP-authentication ability counts and isHsDevice and isIpDeviceSupportAuth are not
     * consulted. An HS device that relies only on isIpDeviceSupportAuth therefore gets httpauthen
     * from initHeader, but its username and configuration password from here. Used by
     * initRequestAlarm and getCommonRequestAlarm.
     */
    protected static QvJsonHeader initHeaderAlarm(QvDevice qvDevice) {

        QvJsonHeader header = new QvJsonHeader();
        header.setSecurity(qvDevice.getSecurity());
        header.setPasswordencode(1);
        // 查询ip设备
        if (qvDevice.isIpAddDevice()) {
            // Same test as the IP-device branch in initHeader, so both header builders treat
            // IP-added devices identically, including the non-null requirement on
            // getQvDeviceAbility() when auth is on and isIpDeviceSupportAuth is false.
            if (!SDKConfig.IS_OPEN_AUTH || (!qvDevice.isIpDeviceSupportAuth && !qvDevice.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_HTTP_AUTHEN))) {
                header.setUsername(qvDevice.getUsername());
                header.setPassword(qvDevice.getPassword());
            } else {
                header.setSecurity("httpauthen");
                header.setUsername("");
                header.setPassword("");
            }
        } else {
            // 局域网或本地直连
            if (qvDevice.isLanConnect() || qvDevice.isLocalMode()) {
                // LAN and local mode again bypass every auth check and use the fixed username with
                // the encoded auth code.
                header.setUsername("adminapp2");
                header.setPassword(QvEncrypt.EncodeDevicePassword(qvDevice.getAuthCode()));
            } else {
                if (SDKConfig.IS_OPEN_AUTH) {
                    // A single ability check, with no isHsDevice split as in initHeader.
                    if (qvDevice.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_HTTP_AUTHEN)) {
                        header.setSecurity("httpauthen");
                        header.setUsername("");
                        header.setPassword("");
                        // Returns early so the plain credentials set below do not replace the
                        // blanked fields.
                        return header;
                    }
                }
                // Remote devices without the ability flag, or any remote device while auth is off,
                // end here with the configuration password.
                header.setUsername(qvDevice.getUsername());
                header.setPassword(qvDevice.getDeviceConfigPassword());
            }
        }

        return header;
    }

    /**
     * Generic builder that puts any content object and a command under a header from initHeader.
     * It fits the content-only builders, for example initRequest(device, COMMAND_SET_AUTO_UNLOCK,
     * setDeviceAutoUnlockContent(info)), where T is inferred from the content type.
     */
    public static <T> QvBaseJsonRequest<T> initRequest(QvDevice qvDevice, String command,
                                                                     T content) {
        // The header is derived from the device's fields at the moment of the call. Two requests
        // built at different times can authenticate differently if those fields changed in
        // between.
        QvJsonHeader header = initHeader(qvDevice);
        QvBaseJsonRequest<T> request = new QvBaseJsonRequest<>();
        QvBaseJsonRequest.BodyBean<T> body = new QvBaseJsonRequest.BodyBean<>();
        body.setContent(content);
        body.setCommand(command);
        request.setBody(body);
        request.setHeader(header);
        return request;
    }

    /**
     * Same shape as initRequest, but the header comes from initHeaderAlarm, so on the remote path
     * only the ability flag can switch a device to httpauthen.
     */
    public static <T> QvBaseJsonRequest<T> initRequestAlarm(QvDevice qvDevice, String command,
                                                       T content) {
        QvJsonHeader header = initHeaderAlarm(qvDevice);
        QvBaseJsonRequest<T> request = new QvBaseJsonRequest<>();
        QvBaseJsonRequest.BodyBean<T> body = new QvBaseJsonRequest.BodyBean<>();
        body.setContent(content);
        body.setCommand(command);
        request.setBody(body);
        request.setHeader(header);
        return request;
    }


    /**
     * For commands that carry no content: the body is constructed with just the command string.
     * The parameterless builders below, such as getPIRConfig and getHardware, delegate here.
     */
    public static QvCommonJsonRequest getCommonRequest(QvDevice qvDevice, String command) {
        QvJsonHeader header = initHeader(qvDevice);
        QvCommonJsonRequest request = new QvCommonJsonRequest();
        request.setHeader(header);
        QvCommonJsonRequest.BodyBean bodyBean = new QvCommonJsonRequest.BodyBean(command);
        request.setBody(bodyBean);
        return request;
    }

    /**
     * Content-free request whose header comes from initHeaderAlarm instead of initHeader.
     */
    public static QvCommonJsonRequest getCommonRequestAlarm(QvDevice qvDevice, String command) {
        QvJsonHeader header = initHeaderAlarm(qvDevice);
        QvCommonJsonRequest request = new QvCommonJsonRequest();
        request.setHeader(header);
        QvCommonJsonRequest.BodyBean bodyBean = new QvCommonJsonRequest.BodyBean(command);
        request.setBody(bodyBean);
        return request;
    }

    /**
     * Reads the PIR settings with the camel-case getPIRCfg command. setPIRConfigRequest writes
     * them back with setPIRCfg.
     */
    static QvCommonJsonRequest getPIRConfig(QvDevice qvDevice) {

        return getCommonRequest(qvDevice, COMMAND_GET_PIR_CONFIG);
    }

    /**
     * Sends getHWInfo with an empty body apart from the command.
     */
    static QvCommonJsonRequest getHardware(QvDevice qvDevice) {

        return getCommonRequest(qvDevice, COMMAND_GET_HARDWARE);
    }

    /**
     * Lists smart switches. The switch and room numbers used by smartSwitchControl, addSmartSwitch
     * and deleteSmartSwitch are passed in by callers, not read by this class.
     */
    static QvCommonJsonRequest getDeviceSmartSwitchInfo(QvDevice qvDevice) {

        return getCommonRequest(qvDevice, COMMAND_GET_SMART_SWITCH_INFO);
    }

    static QvCommonJsonRequest getDeviceLightInfo(QvDevice qvDevice) {
        return getCommonRequest(qvDevice, COMMAND_GET_DEVICE_LIGHT_INFO);

    }

    /**
     * Builds the set.alarm.mode request. mode is sent with no range check, and the password goes
     * to the content bean as received, without the jniAesEncrypt step used by the proximity-card
     * and temporary-password builders.
     */
    static SetAlarmStatusRequest setSetAlarmStatusRequest(QvDevice qvDevice, int mode, String password) {
        // Takes its header from initHeader rather than initHeaderAlarm, so an HS device can still
        // be switched to httpauthen through isIpDeviceSupportAuth.
        QvJsonHeader header = initHeader(qvDevice);
        SetAlarmStatusRequest setAlarmStatusRequest = new SetAlarmStatusRequest();
        setAlarmStatusRequest.setHeader(header);
        SetAlarmStatusRequest.BodyBean body = new SetAlarmStatusRequest.BodyBean();
        body.setCommand(DeviceJsonRequestHelp.COMMAND_SET_ALARM_STATUS);
        SetAlarmStatusRequest.BodyBean.ContentBean contentBean = new SetAlarmStatusRequest.BodyBean.ContentBean();
        contentBean.setMode(mode);
        contentBean.setPassword(password);
        body.setContent(contentBean);
        setAlarmStatusRequest.setBody(body);
        return setAlarmStatusRequest;
    }

    /**
     * Builds the set.light.mode request with the integer mode passed through unmapped, unlike
     * setInfraredLight, which turns its mode into a string.
     */
    static SetLightStatusRequest setSetLightStatusRequest(QvDevice qvDevice, int mode) {
        QvJsonHeader header = initHeader(qvDevice);
        SetLightStatusRequest setLightStatusRequest = new SetLightStatusRequest();
        setLightStatusRequest.setHeader(header);
        SetLightStatusRequest.BodyBean body = new SetLightStatusRequest.BodyBean();
        body.setCommand(DeviceJsonRequestHelp.COMMAND_SET_LIGHT_STATUS);
        SetLightStatusRequest.BodyBean.ContentBean contentBean = new SetLightStatusRequest.BodyBean.ContentBean();
        contentBean.setMode(mode);
        body.setContent(contentBean);
        setLightStatusRequest.setBody(body);
        return setLightStatusRequest;
    }

    /**
     * Builds the set.smart.relay request. code and status are copied into the content with no
     * validation of either.
     */
    static SetSmartRelayRequest setSmartRelayRequest(QvDevice qvDevice, String code, int status) {
        QvJsonHeader header = initHeader(qvDevice);
        SetSmartRelayRequest setSmartRelayRequest = new SetSmartRelayRequest();
        setSmartRelayRequest.setHeader(header);
        SetSmartRelayRequest.BodyBean body = new SetSmartRelayRequest.BodyBean();
        body.setCommand(DeviceJsonRequestHelp.COMMAND_SET_SMART_RELAY);
        SetSmartRelayRequest.BodyBean.ContentBean contentBean = new SetSmartRelayRequest.BodyBean.ContentBean();
        contentBean.setCode(code);
        contentBean.setStatus(status);
        body.setContent(contentBean);
        setSmartRelayRequest.setBody(body);
        return setSmartRelayRequest;
    }

    /**
     * Copies the room, switch and channel numbers from the control object into the content. The
     * switch channel number lands in the plain number field.
     */
    static SmartSwitchControlRequest smartSwitchControl(QvDevice qvDevice, QvDeviceSmartSwitchControl qvDeviceSmartSwitchControl) {
        QvJsonHeader header = initHeader(qvDevice);
        SmartSwitchControlRequest smartSwitchControlRequest = new SmartSwitchControlRequest();
        smartSwitchControlRequest.setHeader(header);
        SmartSwitchControlRequest.BodyBean body = new SmartSwitchControlRequest.BodyBean();
        body.setCommand(DeviceJsonRequestHelp.COMMAND_SMART_SWITCH_CONTROL);
        SmartSwitchControlRequest.BodyBean.ContentBean contentBean = new SmartSwitchControlRequest.BodyBean.ContentBean();
        contentBean.setRoomnumber(qvDeviceSmartSwitchControl.getRoomNumber());
        contentBean.setSwitchnumber(qvDeviceSmartSwitchControl.getSwitchNumber());
        contentBean.setNumber(qvDeviceSmartSwitchControl.getSwitchChannelNumber());
        // Turns the boolean into the integer the content bean takes: open gives 1 and anything
        // else gives 0.
        contentBean.setSwitchX(qvDeviceSmartSwitchControl.isOpen() ? 1 : 0);
        body.setContent(contentBean);
        smartSwitchControlRequest.setBody(body);
        return smartSwitchControlRequest;
    }

    /**
     * Converts each rename entry into a RenameBean, keeping list order. getRenameList() must be
     * non-null because it is iterated directly, and an empty list gives an empty rename list.
     */
    static ModifySmartSwitchNameRequest modifySmartSwitchName(QvDevice qvDevice, QvDeviceModifySmartSwitchName deviceModifySmartSwitchName) {
        QvJsonHeader header = initHeader(qvDevice);
        ModifySmartSwitchNameRequest modifySmartSwitchNameRequest = new ModifySmartSwitchNameRequest();
        modifySmartSwitchNameRequest.setHeader(header);
        ModifySmartSwitchNameRequest.BodyBean body = new ModifySmartSwitchNameRequest.BodyBean();
        body.setCommand(DeviceJsonRequestHelp.COMMAND_MODIFY_SMART_SWITCH_NAME);
        ModifySmartSwitchNameRequest.BodyBean.ContentBean contentBean = new ModifySmartSwitchNameRequest.BodyBean.ContentBean();
        List<ModifySmartSwitchNameRequest.BodyBean.ContentBean.RenameBean> list = new ArrayList<>();
        for (QvDeviceModifySmartSwitchName.Rename rename : deviceModifySmartSwitchName.getRenameList()) {
            ModifySmartSwitchNameRequest.BodyBean.ContentBean.RenameBean renameBean = new ModifySmartSwitchNameRequest.BodyBean.ContentBean.RenameBean();
            // getType() becomes the renameopt value, and getSwitchChannelNumber() becomes
            // chnnumber two lines below.
            renameBean.setRenameopt(rename.getType());
            renameBean.setRoomnumber(rename.getRoomNumber());
            renameBean.setSwitchnumber(rename.getSwitchNumber());
            renameBean.setChnnumber(rename.getSwitchChannelNumber());
            renameBean.setName(rename.getName());
            list.add(renameBean);
        }
        contentBean.setRename(list);
        body.setContent(contentBean);
        modifySmartSwitchNameRequest.setBody(body);
        return modifySmartSwitchNameRequest;
    }

    /**
     * One LightsBean per entry, in input order, carrying the room number, light number and new
     * name. The input list must be non-null, and duplicate entries are all kept.
     */
    static ModifyDeviceRoomLightNameRequest setModifyDeviceRoomLightNameRequest(QvDevice qvDevice, List<QvDeviceModifyRoomLightName> modifyRoomLightNames) {
        QvJsonHeader header = initHeader(qvDevice);
        ModifyDeviceRoomLightNameRequest modifyDeviceRoomLightNameRequest = new ModifyDeviceRoomLightNameRequest();
        modifyDeviceRoomLightNameRequest.setHeader(header);
        ModifyDeviceRoomLightNameRequest.BodyBean body = new ModifyDeviceRoomLightNameRequest.BodyBean();
        body.setCommand(DeviceJsonRequestHelp.COMMAND_SET_DEVICE_ROOM_LIGHT_NAME);
        ModifyDeviceRoomLightNameRequest.BodyBean.ContentBean contentBean = new ModifyDeviceRoomLightNameRequest.BodyBean.ContentBean();
        List<ModifyDeviceRoomLightNameRequest.BodyBean.ContentBean.LightsBean> list = new ArrayList<>();
        for (QvDeviceModifyRoomLightName modifyRoomLightName : modifyRoomLightNames) {
            ModifyDeviceRoomLightNameRequest.BodyBean.ContentBean.LightsBean lightsBean =
                    new ModifyDeviceRoomLightNameRequest.BodyBean.ContentBean.LightsBean();
            lightsBean.setRoomnumber(modifyRoomLightName.getRoomNum());
            lightsBean.setNumber(modifyRoomLightName.getLightNum());
            lightsBean.setNewname(modifyRoomLightName.getNewName());
            list.add(lightsBean);
        }
        contentBean.setLights(list);
        body.setContent(contentBean);
        modifyDeviceRoomLightNameRequest.setBody(body);
        return modifyDeviceRoomLightNameRequest;
    }

    /**
     * One RoomsBean per entry, in input order, with the room number in the number field and the
     * new name in newname. The list must be non-null.
     */
    static ModifyDeviceRoomNameRequest setModifyDeviceRoomNameRequest(QvDevice qvDevice, List<QvDeviceModifyRoomName> roomNames) {
        QvJsonHeader header = initHeader(qvDevice);
        ModifyDeviceRoomNameRequest modifyDeviceRoomNameRequest = new ModifyDeviceRoomNameRequest();
        modifyDeviceRoomNameRequest.setHeader(header);
        ModifyDeviceRoomNameRequest.BodyBean body = new ModifyDeviceRoomNameRequest.BodyBean();
        body.setCommand(DeviceJsonRequestHelp.COMMAND_SET_DEVICE_ROOM_NAME);
        ModifyDeviceRoomNameRequest.BodyBean.ContentBean contentBean = new ModifyDeviceRoomNameRequest.BodyBean.ContentBean();
        List<ModifyDeviceRoomNameRequest.BodyBean.ContentBean.RoomsBean> list = new ArrayList<>();
        for (QvDeviceModifyRoomName roomName : roomNames) {
            ModifyDeviceRoomNameRequest.BodyBean.ContentBean.RoomsBean roomsBean =
                    new ModifyDeviceRoomNameRequest.BodyBean.ContentBean.RoomsBean();
            roomsBean.setNumber(roomName.getRoomNum());
            roomsBean.setNewname(roomName.getNewName());
            list.add(roomsBean);
        }
        contentBean.setRooms(list);
        body.setContent(contentBean);
        modifyDeviceRoomNameRequest.setBody(body);
        return modifyDeviceRoomNameRequest;
    }

    /**
     * One command covers both actions. add maps to mode 1 and removal to mode 0, and the name and
     * number are sent either way. Example: addOrDeleteRoom(device, false, "Hall", 3) gives mode 0,
     * roomname "Hall" and number 3.
     */
    static AddOrDeleteRoomRequest addOrDeleteRoom(QvDevice qvDevice,
                                                         boolean add, String name, int number) {
        QvJsonHeader header = initHeader(qvDevice);
        AddOrDeleteRoomRequest addOrDeleteRoomRequest = new AddOrDeleteRoomRequest();
        addOrDeleteRoomRequest.setHeader(header);
        AddOrDeleteRoomRequest.BodyBean body = new AddOrDeleteRoomRequest.BodyBean();
        body.setCommand(DeviceJsonRequestHelp.COMMAND_ADD_OR_DELETE_ROOM);
        AddOrDeleteRoomRequest.BodyBean.ContentBean contentBean = new AddOrDeleteRoomRequest.BodyBean.ContentBean();
        contentBean.setMode(add ? 1 : 0);
        contentBean.setRoomname(name);
        contentBean.setNumber(number);
        body.setContent(contentBean);
        addOrDeleteRoomRequest.setBody(body);
        return addOrDeleteRoomRequest;
    }

    /**
     * Builds the setIRMode request, translating the caller's integer mode into the string the
     * content takes.
     */
    static SetDeviceInfraredLightRequest setInfraredLight(QvDevice qvDevice, int mode) {
        QvJsonHeader header = initHeader(qvDevice);
        SetDeviceInfraredLightRequest setDeviceInfraredLightRequest = new SetDeviceInfraredLightRequest();
        setDeviceInfraredLightRequest.setHeader(header);
        SetDeviceInfraredLightRequest.BodyBean body = new SetDeviceInfraredLightRequest.BodyBean();
        body.setCommand(DeviceJsonRequestHelp.COMMAND_SET_INFRARED_LIGHT_MODE);
        SetDeviceInfraredLightRequest.BodyBean.ContentBean contentBean = new SetDeviceInfraredLightRequest.BodyBean.ContentBean();
        // 1 gives "off" and 2 gives "auto".
        switch (mode) {
            case 1:
                contentBean.setMode("off");
                break;
            case 2:
                contentBean.setMode("auto");
                break;
            // The default covers 0, negatives and anything above 2. Example: mode 5 does not fail
            // but sends "on".
            default:
                contentBean.setMode("on");
                break;
        }
        body.setContent(contentBean);
        setDeviceInfraredLightRequest.setBody(body);
        return setDeviceInfraredLightRequest;
    }

    /**
     * Builds setPIRCfg content. The booleans become 1 or 0, sensitivity passes through, and each
     * schedule entry becomes one weekday with a single time window. A null schedule list leaves
     * the schedule field unset, while an empty list sets an empty schedule.
     */
    static SetDevicePIRConfigRequest setPIRConfigRequest(QvDevice qvDevice, QvDevicePIRConfigInfo qvDeviceConfigPIR) {
        QvJsonHeader header = initHeader(qvDevice);
        SetDevicePIRConfigRequest setDevicePIRConfigRequest = new SetDevicePIRConfigRequest();
        setDevicePIRConfigRequest.setHeader(header);
        SetDevicePIRConfigRequest.BodyBean body = new SetDevicePIRConfigRequest.BodyBean();
        SetDevicePIRConfigRequest.BodyBean.ContentBean contentBean = new SetDevicePIRConfigRequest.BodyBean.ContentBean();
        contentBean.setEnabled(qvDeviceConfigPIR.isEnable() ? 1 : 0);
        contentBean.setLinkRecord(qvDeviceConfigPIR.isLinkRecord() ? 1 : 0);
        contentBean.setSensitivity(qvDeviceConfigPIR.getSensitivity());
        List<SetDevicePIRConfigRequest.BodyBean.ContentBean.ScheduleBean> list;
        if (qvDeviceConfigPIR.getScheduleList() != null) {
            list = new ArrayList<>();
            for (QvDevicePIRConfigInfo.Schedule item : qvDeviceConfigPIR.getScheduleList()) {
                SetDevicePIRConfigRequest.BodyBean.ContentBean.ScheduleBean bean = new SetDevicePIRConfigRequest.BodyBean.ContentBean.ScheduleBean();
                // Weekdays count from 0 for Monday up to 6 for Sunday. Any other value reaches
                // continue and drops the whole entry, so week 7 or -1 never appears in the
                // request.
                switch (item.getWeek()) {
                    case 0:
                        bean.setWeek("monday");
                        break;
                    case 1:
                        bean.setWeek("tuesday");
                        break;
                    case 2:
                        bean.setWeek("wednesday");
                        break;
                    case 3:
                        bean.setWeek("thursday");
                        break;
                    case 4:
                        bean.setWeek("friday");
                        break;
                    case 5:
                        bean.setWeek("saturday");
                        break;
                    case 6:
                        bean.setWeek("sunday");
                        break;
                    default:
                        continue;
                }
                // Every PIR day carries exactly one window, labelled "time1" and built from the
                // entry's own enable flag, start and end, so the list is sized for that single
                // element.
                List<SetDevicePIRConfigRequest.BodyBean.ContentBean.ScheduleBean.TimeBean> times = new ArrayList<>(1);
                SetDevicePIRConfigRequest.BodyBean.ContentBean.ScheduleBean.TimeBean time = new SetDevicePIRConfigRequest.BodyBean.ContentBean.ScheduleBean.TimeBean();
                time.setEnabled(item.isEnable() ? 1 : 0);
                time.setSection("time1");
                time.setStart(item.getStart());
                time.setEnd(item.getEnd());
                times.add(time);
                bean.setTime(times);
                list.add(bean);
            }
            contentBean.setSchedule(list);
        }
        // The command is set after the content is built. The order has no effect, since both are
        // put into the same body before it is attached to the request.
        body.setCommand(DeviceJsonRequestHelp.COMMAND_SET_PIR_CONFIG);
        body.setContent(contentBean);
        setDevicePIRConfigRequest.setBody(body);
        return setDevicePIRConfigRequest;
    }

    /**
     * Builds the set.elevator.summonl request with a single number in the content, passed through
     * unchecked.
     */
    static CallElevatorRequest setCallElevatorRequest(QvDevice qvDevice, int number) {
        QvJsonHeader header = DeviceJsonRequestHelp.initHeader(qvDevice);
        CallElevatorRequest callElevatorRequest = new CallElevatorRequest();
        callElevatorRequest.setHeader(header);
        CallElevatorRequest.BodyBean body = new CallElevatorRequest.BodyBean();
        body.setCommand(DeviceJsonRequestHelp.COMMAND_CALL_ELEVATOR);
        CallElevatorRequest.BodyBean.ContentBean contentBean = new CallElevatorRequest.BodyBean.ContentBean();
        contentBean.setNumber(number);
        body.setContent(contentBean);
        callElevatorRequest.setBody(body);
        return callElevatorRequest;
    }

    /**
     * Builds set.qrcode.create content from the apartment, the house and the QR-code info: name,
     * start and end, an optional weekly schedule, the channels with their locks, and the two use
     * counts. A null schedule leaves the schedule unset. getChannelList() and each channel's
     * getLockList() must be non-null, since they are iterated without checks.
     */
    static CreateUnlockQrCodeInfoRequest setUnlockQrCodeInfoRequest(QvDevice qvDevice,
                                                                            String apartment,
                                                                            String house,
                                                                            QvDeviceCreateUnlockQrCodeInfo info) {
        QvJsonHeader header = initHeader(qvDevice);
        CreateUnlockQrCodeInfoRequest request = new CreateUnlockQrCodeInfoRequest();
        request.setHeader(header);
        CreateUnlockQrCodeInfoRequest.BodyBean bodyBean = new CreateUnlockQrCodeInfoRequest.BodyBean();
        bodyBean.setCommand(DeviceJsonRequestHelp.COMMAND_SET_UNLOCK_QR_CODE_INFO);
        CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean contentBean = new CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean();
        contentBean.setApartment(apartment);
        contentBean.setHouse(house);
        // The code's display name is read from getQrCodeName().
        contentBean.setName(info.getQrCodeName());
        contentBean.setStarttime(info.getStartTime());
        contentBean.setEndtime(info.getEndTime());
        List<CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ScheduleBean> list;
        if (info.getSchedule() != null) {
            list = new ArrayList<>();
            for (QvDeviceQrCodeUnlockScheduleBean item : info.getSchedule()) {
                CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ScheduleBean bean =
                        new CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ScheduleBean();
                // Same mapping as the PIR builder: 0 is Monday and 6 is Sunday, and any other
                // value skips the whole day with its time windows.
                switch (item.getWeek()) {
                    case 0:
                        bean.setWeek("monday");
                        break;
                    case 1:
                        bean.setWeek("tuesday");
                        break;
                    case 2:
                        bean.setWeek("wednesday");
                        break;
                    case 3:
                        bean.setWeek("thursday");
                        break;
                    case 4:
                        bean.setWeek("friday");
                        break;
                    case 5:
                        bean.setWeek("saturday");
                        break;
                    case 6:
                        bean.setWeek("sunday");
                        break;
                    default:
                        continue;
                }
                // Capacity 6 matches the six named sections time1 to time6; the list still grows
                // if more windows are supplied.
                List<CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ScheduleBean.TimeBean> times = new ArrayList<>(6);
                // For every day with a valid weekday, item.getTime() must be non-null because it
                // is iterated directly.
                for (QvDeviceQrCodeUnlockScheduleBean.TimeBean time : item.getTime()) {
                    CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ScheduleBean.TimeBean timeBean =
                            new CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ScheduleBean.TimeBean();
                    // Sections 1 to 6 become "time1" to "time6". Any other section leaves the
                    // section unset, yet the window is still added, unlike an invalid weekday,
                    // which drops the whole day. Example: section 0 with start and end filled
                    // stays in the list with no section name.
                    switch (time.getSection()) {
                        case 1:
                            timeBean.setSection("time1");
                            break;
                        case 2:
                            timeBean.setSection("time2");
                            break;
                        case 3:
                            timeBean.setSection("time3");
                            break;
                        case 4:
                            timeBean.setSection("time4");
                            break;
                        case 5:
                            timeBean.setSection("time5");
                            break;
                        case 6:
                            timeBean.setSection("time6");
                            break;
                        default:
                            break;
                    }
                    // The Boolean enable flag becomes 1 or 0. start and end pass through
                    // unchanged.
                    timeBean.setEnabled(time.getEnabled() ? 1 : 0);
                    timeBean.setStart(time.getStart());
                    timeBean.setEnd(time.getEnd());
                    times.add(timeBean);
                }
                bean.setTime(times);
                list.add(bean);
            }
            contentBean.setSchedule(list);
        }
        // Channels are set unconditionally here, to an empty list when getChannelList() is empty.
        // The proximity-card and temporary-password builders leave channels unset in that case.
        List<CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ChannelsBean> channelList =
                new ArrayList<>();
        for (QvDeviceCreateUnlockQrCodeInfo.Channel item : info.getChannelList()) {
            CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ChannelsBean channelsBean =
                    new CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ChannelsBean();
            channelsBean.setNumber(item.getChannelNum());
            channelsBean.setName(item.getChannelName());
            List<CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ChannelsBean.LocksBean>
                    lockList = new ArrayList<>();
            for (QvDeviceCreateUnlockQrCodeInfo.Lock lock : item.getLockList()) {
                CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ChannelsBean.LocksBean locksBean =
                        new CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean.ChannelsBean.LocksBean();
                locksBean.setNumber(lock.getLockNum());
                locksBean.setName(lock.getName());
                lockList.add(locksBean);
            }
            channelsBean.setLocks(lockList);
            channelList.add(channelsBean);
        }
        contentBean.setChannels(channelList);
        // times comes from getTimes() and numbers from getUseNum(); both pass through with no
        // range check.
        contentBean.setTimes(info.getTimes());
        contentBean.setNumbers(info.getUseNum());
        bodyBean.setContent(contentBean);
        request.setBody(bodyBean);
        return request;
    }

    /**
     * Wraps each code string in its own bean under the newqrcode field, keeping order and keeping
     * duplicates. qrCodes must be non-null, and an empty list gives an empty qrcodes list.
     */
    static DeleteUnlockQrCodesRequest setDeleteUnlockQrCodesRequest(QvDevice qvDevice, List<String> qrCodes) {
        QvJsonHeader header = initHeader(qvDevice);
        DeleteUnlockQrCodesRequest request = new DeleteUnlockQrCodesRequest();
        request.setHeader(header);
        DeleteUnlockQrCodesRequest.BodyBean bodyBean = new DeleteUnlockQrCodesRequest.BodyBean();
        bodyBean.setCommand(DeviceJsonRequestHelp.COMMAND_DELETE_UNLOCK_QR_CODES);
        DeleteUnlockQrCodesRequest.BodyBean.ContentBean contentBean = new DeleteUnlockQrCodesRequest.BodyBean.ContentBean();
        List<DeleteUnlockQrCodesRequest.BodyBean.ContentBean.QrcodesBean> list = new ArrayList<>();
        for (String qrCode : qrCodes) {
            DeleteUnlockQrCodesRequest.BodyBean.ContentBean.QrcodesBean qrcodesBean =
                    new DeleteUnlockQrCodesRequest.BodyBean.ContentBean.QrcodesBean();
            qrcodesBean.setNewqrcode(qrCode);
            list.add(qrcodesBean);
        }
        contentBean.setQrcodes(list);
        bodyBean.setContent(contentBean);
        request.setBody(bodyBean);
        return request;
    }


    /**
     * getQrCodeInfo() fills the qrcode field and getName() the name field, both copied unchanged,
     * so the caller must supply the code exactly as stored.
     */
    static ModifyUnlockQrCodeNameRequest setModifyUnlockQrCodeNameRequest(QvDevice qvDevice,
                                                                                  QvDeviceModifyUnlockQrCodeName deviceModifyUnlockQrCodeName) {
        QvJsonHeader header = initHeader(qvDevice);
        ModifyUnlockQrCodeNameRequest request = new ModifyUnlockQrCodeNameRequest();
        request.setHeader(header);
        ModifyUnlockQrCodeNameRequest.BodyBean bodyBean = new ModifyUnlockQrCodeNameRequest.BodyBean();
        bodyBean.setCommand(DeviceJsonRequestHelp.COMMAND_SET_UNLOCK_QR_CODE_NAME);
        ModifyUnlockQrCodeNameRequest.BodyBean.ContentBean contentBean = new ModifyUnlockQrCodeNameRequest.BodyBean.ContentBean();
        contentBean.setQrcode(deviceModifyUnlockQrCodeName.getQrCodeInfo());
        contentBean.setName(deviceModifyUnlockQrCodeName.getName());
        bodyBean.setContent(contentBean);
        request.setBody(bodyBean);
        return request;
    }

    /**
     * Adding a switch needs only the room number. deleteSmartSwitch below also needs the switch
     * number to pick which one to remove.
     */
    static AddSmartSwitchRequest addSmartSwitch(QvDevice qvDevice, int roomnumber) {
        QvJsonHeader header = initHeader(qvDevice);
        AddSmartSwitchRequest addSmartSwitchRequest = new AddSmartSwitchRequest();
        addSmartSwitchRequest.setHeader(header);
        AddSmartSwitchRequest.BodyBean body = new AddSmartSwitchRequest.BodyBean();
        body.setCommand(COMMAND_ADD_SMART_SWITCH);
        AddSmartSwitchRequest.BodyBean.ContentBean contentBean = new AddSmartSwitchRequest.BodyBean.ContentBean();
        contentBean.setRoomnumber(roomnumber);
        body.setContent(contentBean);
        addSmartSwitchRequest.setBody(body);
        return addSmartSwitchRequest;
    }

    static DeleteSmartSwitchRequest deleteSmartSwitch(QvDevice qvDevice, int roomnumber, int number) {
        QvJsonHeader header = initHeader(qvDevice);
        DeleteSmartSwitchRequest deleteSmartSwitchRequest = new DeleteSmartSwitchRequest();
        deleteSmartSwitchRequest.setHeader(header);
        DeleteSmartSwitchRequest.BodyBean body = new DeleteSmartSwitchRequest.BodyBean();
        body.setCommand(COMMAND_DELETE_SMART_SWITCH);
        DeleteSmartSwitchRequest.BodyBean.ContentBean contentBean = new DeleteSmartSwitchRequest.BodyBean.ContentBean();
        contentBean.setRoomnumber(roomnumber);
        contentBean.setNumber(number);
        body.setContent(contentBean);
        deleteSmartSwitchRequest.setBody(body);
        return deleteSmartSwitchRequest;
    }

    /**
     * Returns content only, with no header or command, for a caller to wrap, for example with
     * initRequest. qvDevice is used only to encrypt the card number. The schedule is set only when
     * non-null, and channels only when non-null and non-empty; otherwise those fields stay unset.
     */
    public static CreateProxCardUnlockContentReq createProxCardUnlockContent(QvDevice qvDevice,
                                                                                     QvDeviceCreateProxCardUnlockInfo info) {
        CreateProxCardUnlockContentReq req = new CreateProxCardUnlockContentReq();
        req.setName(info.getName());
        req.setStarttime(info.getStartTime());
        // Only the value returned by jniAesEncrypt for this device is stored, not
        // info.getCardNum() itself. The other fields are copied as given.
        req.setCardnum(HttpDeviceJsonManager.getInstance().jniAesEncrypt(qvDevice, info.getCardNum()));
        req.setTimes(info.getTimes());
        req.setNumbers(info.getUseNum());
        req.setEndtime(info.getEndTime());
        req.setType(info.getType());
        List<CreateProxCardUnlockContentReq.ScheduleBean> list;
        if (info.getSchedule() != null) {
            list = new ArrayList<>();
            for (QvDeviceQrCodeUnlockScheduleBean item : info.getSchedule()) {
                CreateProxCardUnlockContentReq.ScheduleBean bean = new CreateProxCardUnlockContentReq.ScheduleBean();
                // 0 is Monday through 6 is Sunday, as in the other builders. Other values skip the
                // day entirely.
                switch (item.getWeek()) {
                    case 0:
                        bean.setWeek("monday");
                        break;
                    case 1:
                        bean.setWeek("tuesday");
                        break;
                    case 2:
                        bean.setWeek("wednesday");
                        break;
                    case 3:
                        bean.setWeek("thursday");
                        break;
                    case 4:
                        bean.setWeek("friday");
                        break;
                    case 5:
                        bean.setWeek("saturday");
                        break;
                    case 6:
                        bean.setWeek("sunday");
                        break;
                    default:
                        continue;
                }
                List<CreateProxCardUnlockContentReq.ScheduleBean.TimeBean> times = new ArrayList<>(6);
                for (QvDeviceQrCodeUnlockScheduleBean.TimeBean time : item.getTime()) {
                    CreateProxCardUnlockContentReq.ScheduleBean.TimeBean timeBean = new CreateProxCardUnlockContentReq.ScheduleBean.TimeBean();
                    // Sections outside 1 to 6 leave the section unset but still keep the window in
                    // the list.
                    switch (time.getSection()) {
                        case 1:
                            timeBean.setSection("time1");
                            break;
                        case 2:
                            timeBean.setSection("time2");
                            break;
                        case 3:
                            timeBean.setSection("time3");
                            break;
                        case 4:
                            timeBean.setSection("time4");
                            break;
                        case 5:
                            timeBean.setSection("time5");
                            break;
                        case 6:
                            timeBean.setSection("time6");
                            break;
                        default:
                            break;
                    }
                    timeBean.setEnabled(time.getEnabled() ? 1 : 0);
                    timeBean.setStart(time.getStart());
                    timeBean.setEnd(time.getEnd());
                    times.add(timeBean);
                }
                bean.setTime(times);
                list.add(bean);
            }
            req.setSchedule(list);
        }
        List<CreateProxCardUnlockContentReq.ChannelsBean> channelList;
        // An empty channel list is treated like null, so channels stay unset instead of becoming
        // an empty list. Each channel kept must have a non-null getLockList().
        if (info.getChannelList() != null && !info.getChannelList().isEmpty()) {
            channelList = new ArrayList<>();
            for (QvDeviceCreateProxCardUnlockInfo.Channel item : info.getChannelList()) {
                CreateProxCardUnlockContentReq.ChannelsBean channelsBean = new CreateProxCardUnlockContentReq.ChannelsBean();
                channelsBean.setNumber(item.getChannelNum());
                channelsBean.setName(item.getChannelName());
                List<CreateProxCardUnlockContentReq.ChannelsBean.LocksBean> lockList = new ArrayList<>();
                for (QvDeviceCreateProxCardUnlockInfo.Lock lock : item.getLockList()) {
                    CreateProxCardUnlockContentReq.ChannelsBean.LocksBean locksBean = new CreateProxCardUnlockContentReq.ChannelsBean.LocksBean();
                    locksBean.setNumber(lock.getLockNum());
                    locksBean.setName(lock.getName());
                    lockList.add(locksBean);
                }
                channelsBean.setLocks(lockList);
                channelList.add(channelsBean);
            }
            req.setChannels(channelList);
        }
        return req;
    }

    /**
     * Same structure as createProxCardUnlockContent, with a password in place of the card number,
     * an extra holdOpen value, and no type field. qvDevice is used only for encryption.
     */
    public static CreateTempPwdUnlockContentReq createTempPwdUnlockContent(QvDevice qvDevice,
                                                                                   QvDeviceCreateTempPwdUnlockInfo info) {
        CreateTempPwdUnlockContentReq req = new CreateTempPwdUnlockContentReq();
        req.setName(info.getName());
        req.setHoldOpen(info.getHoldOpen());
        req.setStarttime(info.getStartTime());
        // The password is replaced by its jniAesEncrypt result for this device before being
        // stored.
        req.setPwd(HttpDeviceJsonManager.getInstance().jniAesEncrypt(qvDevice, info.getPwd()));
        req.setTimes(info.getTimes());
        req.setNumbers(info.getUseNum());
        req.setEndtime(info.getEndTime());
        List<CreateTempPwdUnlockContentReq.ScheduleBean> list;
        // A null schedule leaves the schedule unset. Each day kept needs a non-null getTime().
        if (info.getSchedule() != null) {
            list = new ArrayList<>();
            for (QvDeviceQrCodeUnlockScheduleBean item : info.getSchedule()) {
                CreateTempPwdUnlockContentReq.ScheduleBean bean = new CreateTempPwdUnlockContentReq.ScheduleBean();
                // 0 maps to Monday and 6 to Sunday. Any other week value skips that day.
                switch (item.getWeek()) {
                    case 0:
                        bean.setWeek("monday");
                        break;
                    case 1:
                        bean.setWeek("tuesday");
                        break;
                    case 2:
                        bean.setWeek("wednesday");
                        break;
                    case 3:
                        bean.setWeek("thursday");
                        break;
                    case 4:
                        bean.setWeek("friday");
                        break;
                    case 5:
                        bean.setWeek("saturday");
                        break;
                    case 6:
                        bean.setWeek("sunday");
                        break;
                    default:
                        continue;
                }
                List<CreateTempPwdUnlockContentReq.ScheduleBean.TimeBean> times = new ArrayList<>(6);
                for (QvDeviceQrCodeUnlockScheduleBean.TimeBean time : item.getTime()) {
                    CreateTempPwdUnlockContentReq.ScheduleBean.TimeBean timeBean = new CreateTempPwdUnlockContentReq.ScheduleBean.TimeBean();
                    // Sections 1 to 6 map to time1 to time6. Other values keep the window without
                    // a section name.
                    switch (time.getSection()) {
                        case 1:
                            timeBean.setSection("time1");
                            break;
                        case 2:
                            timeBean.setSection("time2");
                            break;
                        case 3:
                            timeBean.setSection("time3");
                            break;
                        case 4:
                            timeBean.setSection("time4");
                            break;
                        case 5:
                            timeBean.setSection("time5");
                            break;
                        case 6:
                            timeBean.setSection("time6");
                            break;
                        default:
                            break;
                    }
                    timeBean.setEnabled(time.getEnabled() ? 1 : 0);
                    timeBean.setStart(time.getStart());
                    timeBean.setEnd(time.getEnd());
                    times.add(timeBean);
                }
                bean.setTime(times);
                list.add(bean);
            }
            req.setSchedule(list);
        }
        List<CreateTempPwdUnlockContentReq.ChannelsBean> channelList;
        // size() != 0 has the same effect as the isEmpty() check in the proximity-card builder: an
        // empty list leaves channels unset.
        if (info.getChannelList() != null && info.getChannelList().size() != 0) {
            channelList = new ArrayList<>();
            for (QvDeviceCreateTempPwdUnlockInfo.Channel item : info.getChannelList()) {
                CreateTempPwdUnlockContentReq.ChannelsBean channelsBean = new CreateTempPwdUnlockContentReq.ChannelsBean();
                channelsBean.setNumber(item.getChannelNum());
                channelsBean.setName(item.getChannelName());
                List<CreateTempPwdUnlockContentReq.ChannelsBean.LocksBean> lockList = new ArrayList<>();
                for (QvDeviceCreateTempPwdUnlockInfo.Lock lock : item.getLockList()) {
                    CreateTempPwdUnlockContentReq.ChannelsBean.LocksBean locksBean = new CreateTempPwdUnlockContentReq.ChannelsBean.LocksBean();
                    locksBean.setNumber(lock.getLockNum());
                    locksBean.setName(lock.getName());
                    lockList.add(locksBean);
                }
                channelsBean.setLocks(lockList);
                channelList.add(channelsBean);
            }
            req.setChannels(channelList);
        }
        return req;
    }

    /**
     * Needs no device and builds no header, returning content for a caller to wrap. channel and
     * lock are copied. Apply entries are added only when present, and every schedule entry with a
     * valid weekday is converted along with its own mode and time windows.
     */
    public static SetDeviceAutoUnlockContentReq setDeviceAutoUnlockContent(QvDeviceAutoUnlockSettingInfo info) {
        SetDeviceAutoUnlockContentReq req = new SetDeviceAutoUnlockContentReq();
        req.setChannel(info.getChannel());
        req.setLock(info.getLock());
        List<SetDeviceAutoUnlockContentReq.Apply> list;
        // A null or empty apply list leaves the apply field unset rather than setting an empty
        // list.
        if (info.getApply() != null && !info.getApply().isEmpty()) {
            list = new ArrayList<>();
            for (QvDeviceAutoUnlockSettingInfo.Apply item : info.getApply()) {
                SetDeviceAutoUnlockContentReq.Apply bean = new SetDeviceAutoUnlockContentReq.Apply();
                bean.setChannel(item.getChannel());
                bean.setLock(item.getLock());
                list.add(bean);
            }
            req.setApply(list);
        }
        // Unlike the other builders, the schedule is not optional here. getSchedule() must be
        // non-null, and an empty schedule sets an empty list.
        List<SetDeviceAutoUnlockContentReq.ScheduleBean> scheduleList = new ArrayList<>();
        for (QvDeviceAutoUnlockScheduleBean item : info.getSchedule()) {
            SetDeviceAutoUnlockContentReq.ScheduleBean bean = new SetDeviceAutoUnlockContentReq.ScheduleBean();
            // 0 is Monday through 6 is Sunday. Other values hit continue, so that day and its mode
            // are left out.
            switch (item.getWeek()) {
                case 0:
                    bean.setWeek("monday");
                    break;
                case 1:
                    bean.setWeek("tuesday");
                    break;
                case 2:
                    bean.setWeek("wednesday");
                    break;
                case 3:
                    bean.setWeek("thursday");
                    break;
                case 4:
                    bean.setWeek("friday");
                    break;
                case 5:
                    bean.setWeek("saturday");
                    break;
                case 6:
                    bean.setWeek("sunday");
                    break;
                default:
                    continue;
            }
            // The mode is copied per day, so each weekday in the schedule can carry a different
            // mode.
            bean.setMode(item.getMode());
            List<SetDeviceAutoUnlockContentReq.ScheduleBean.TimeBean> times = new ArrayList<>(6);
            for (QvDeviceAutoUnlockScheduleBean.TimeBean time : item.getTime()) {
                SetDeviceAutoUnlockContentReq.ScheduleBean.TimeBean timeBean = new SetDeviceAutoUnlockContentReq.ScheduleBean.TimeBean();
                // Sections 1 to 6 become time1 to time6. Any other value keeps the window without
                // a section name.
                switch (time.getSection()) {
                    case 1:
                        timeBean.setSection("time1");
                        break;
                    case 2:
                        timeBean.setSection("time2");
                        break;
                    case 3:
                        timeBean.setSection("time3");
                        break;
                    case 4:
                        timeBean.setSection("time4");
                        break;
                    case 5:
                        timeBean.setSection("time5");
                        break;
                    case 6:
                        timeBean.setSection("time6");
                        break;
                    default:
                        break;
                }
                timeBean.setEnabled(time.getEnabled() ? 1 : 0);
                timeBean.setStart(time.getStart());
                timeBean.setEnd(time.getEnd());
                times.add(timeBean);
            }
            bean.setTime(times);
            scheduleList.add(bean);
        }
        // Set even when every entry was skipped for an invalid weekday, which leaves an empty
        // list.
        req.setSchedule(scheduleList);
        return req;
    }

    /**
     * Returns a body rather than a full request. The caller chooses the command and then attaches
     * a header, for example one from initHeader. apartment and house are copied unchanged.
     */
    static QvBaseJsonRequest.BodyBean<CreateFaceUploadInfoContentReq> getCreateFaceUploadInfoContent(String command,
                                                                                        String apartment,
                                                                                        String house,
                                                                                        QvDeviceCreateUnlockFaceInfo info) {
        CreateFaceUploadInfoContentReq reqBase = new CreateFaceUploadInfoContentReq();
        reqBase.setApartment(apartment);
        reqBase.setHouse(house);
        // The face entry's name is read from getQrCodeName().
        reqBase.setName(info.getQrCodeName());
        reqBase.setStarttime(info.getStartTime());
        reqBase.setEndtime(info.getEndTime());
        List<CreateFaceUploadInfoContentReq.ChannelsBean> list = new ArrayList<>();
        // getChannelList() and every channel's getLockList() must be non-null, since both are
        // iterated without checks. An empty channel list gives an empty channels list.
        for (QvDeviceCreateUnlockFaceInfo.Channel item : info.getChannelList()) {
            CreateFaceUploadInfoContentReq.ChannelsBean channelsBean = new CreateFaceUploadInfoContentReq.ChannelsBean();
            channelsBean.setNumber(item.getChannelNum());
            channelsBean.setName(item.getChannelName());
            List<CreateFaceUploadInfoContentReq.ChannelsBean.LocksBean> lockList = new ArrayList<>();
            for (QvDeviceCreateUnlockFaceInfo.Lock lock : item.getLockList()) {
                CreateFaceUploadInfoContentReq.ChannelsBean.LocksBean locks = new CreateFaceUploadInfoContentReq.ChannelsBean.LocksBean();
                locks.setNumber(lock.getLockNum());
                locks.setName(lock.getName());
                lockList.add(locks);
            }
            channelsBean.setLocks(lockList);
            list.add(channelsBean);
        }
        reqBase.setChannels(list);
        // The command is placed beside the content in a fresh body. No header exists yet at this
        // point.
        QvBaseJsonRequest.BodyBean<CreateFaceUploadInfoContentReq> bodyBean = new QvBaseJsonRequest.BodyBean<>();
        bodyBean.setContent(reqBase);
        bodyBean.setCommand(command);
        return bodyBean;
    }
}
