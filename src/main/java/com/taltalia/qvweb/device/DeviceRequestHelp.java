/*
 * Builds request envelopes for device commands. Each static builder wraps a command name and a
 * content bean in a Body, pairs it with a Header and returns the Envelope to the caller. Most
 * headers come from initHeader, which picks a scheme from the device. Devices for which isHsDevice
 * is true get a username or nonce-token header. LAN or local-mode connections use the adminapp2
 * account with an encoded auth code. All other devices use the per-channel password or an
 * httpauthen marker. initHeader writes its channel number into device.currentChannelNo, so
 * building an envelope through it changes the device. Many builders come in pairs: one passes -1
 * as the header channel, the other takes the caller's number.
 */
package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.requset.AlarmChannelListRequest;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.Body;
import com.taltalia.qvweb.device.bean.requset.ChannelIdAlarmAbilityContent;
import com.taltalia.qvweb.device.bean.requset.ChannelIdContent;
import com.taltalia.qvweb.device.bean.requset.ChannelListRequest;
import com.taltalia.qvweb.device.bean.requset.CheckUnlockPasswordContent;
import com.taltalia.qvweb.device.bean.requset.Content;
import com.taltalia.qvweb.device.bean.requset.DeletePTZPresetContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightChannelIdContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceFishEyeSettingRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnlockContent;
import com.taltalia.qvweb.device.bean.requset.Envelope;
import com.taltalia.qvweb.device.bean.requset.GetAlarmEventCommonVContent;
import com.taltalia.qvweb.device.bean.requset.GetAlarmProgramContent;
import com.taltalia.qvweb.device.bean.requset.GetFpsContent;
import com.taltalia.qvweb.device.bean.requset.GetNewAlarmOutContentRequest;
import com.taltalia.qvweb.device.bean.requset.GetRecordAlarmContent;
import com.taltalia.qvweb.device.bean.requset.GetRecordConfigContent;
import com.taltalia.qvweb.device.bean.requset.GetRecordDayContent;
import com.taltalia.qvweb.device.bean.requset.GetRecordMessageContent;
import com.taltalia.qvweb.device.bean.requset.GetRecordSessionContent;
import com.taltalia.qvweb.device.bean.requset.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.requset.Header;
import com.taltalia.qvweb.device.bean.requset.ModifyDevOuterAuthCode;
import com.taltalia.qvweb.device.bean.requset.OpenLockContent;
import com.taltalia.qvweb.device.bean.requset.PtzTourContent;
import com.taltalia.qvweb.device.bean.requset.Record;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmChannelContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmCopyToMotionDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmCopyToSmartAreaIntrusionContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmCopyToSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmCopyToSmartAreaRegionEntranceContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmCopyToSmartAreaRegionExitingContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmCopyToVideoLostContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmMotionDetectionContentSupportMutex;
import com.taltalia.qvweb.device.bean.requset.SetAlarmMotionDetectionEnableContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmMotionDetectionVContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmSmartAreaIntrusionContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmSmartAreaRegionEntranceContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmSmartAreaRegionExitingContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmVideoLostVContent;
import com.taltalia.qvweb.device.bean.requset.SetAlarmVoiceContent;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAutoRebootContentRequest;
import com.taltalia.qvweb.device.bean.requset.SetChannelManagementRequest;
import com.taltalia.qvweb.device.bean.requset.SetCryingDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetDebugSyncTimeContent;
import com.taltalia.qvweb.device.bean.requset.SetDeviceConnectModeContent;
import com.taltalia.qvweb.device.bean.requset.SetDeviceFormatContent;
import com.taltalia.qvweb.device.bean.requset.SetF1StateContent;
import com.taltalia.qvweb.device.bean.requset.SetFpsContent;
import com.taltalia.qvweb.device.bean.requset.SetHumanDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetHumantraceInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetMotionDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetMoveDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkConfigContent;
import com.taltalia.qvweb.device.bean.requset.SetNewAlarmOutContentRequest;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetPositionContent;
import com.taltalia.qvweb.device.bean.requset.SetPanTiltControlContent;
import com.taltalia.qvweb.device.bean.requset.SetRecordConfigContent;
import com.taltalia.qvweb.device.bean.requset.SetScreenFlipStateContent;
import com.taltalia.qvweb.device.bean.requset.SetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetSmartLightModeContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemGeneralContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.SetUnlockPasswordContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetVsuDeviceFormatContent;
import com.taltalia.qvweb.device.bean.requset.SetWifiInfoContent;
import com.taltalia.qvweb.device.bean.requset.SummerTimeContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.requset.VideoSwitchContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmAreaintrusionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmLinecrossingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionentranceHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionexitingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own between calls. The only thing written is currentChannelNo on the
 * QvDevice handed to initHeader or initHeaderNoOpenAuth, so that field holds the channel of the
 * last envelope built for that device.
 */
public class DeviceRequestHelp {
    /**
     * Command names placed into each Body. A few constants share one string:
     * COMMAND_GET_DEVICE_UNLOCK and COMMAND_OPEN_LOCK; the two get linecrossing schedule
     * constants; and the two set linecrossing schedule constants. Swapping one of these for its
     * twin leaves the built Body unchanged.
     */
    private static final String COMMAND_CHECK_UNLOCK_PASSWORD = "set.opendoor.checkpassword";
    private static final String COMMAND_GET_ALARM_CRYDETECTION = "get.alarm.crydetection";
    private static final String COMMAND_GET_ALARM_HUMANDETECTION = "get.alarm.humandetection";
    private static final String COMMAND_GET_ALARM_MOTION_DETECTION = "get.alarm.motiondetection";
    private static final String COMMAND_GET_ALARM_VIDEO_SHELTER = "get.alarm.videoshelter";
    public static final String COMMAND_GET_ALARM_INPUT = "get.alarm.alarmin";
    public static final String COMMAND_GET_ALARM_VIDEO_LOST = "get.alarm.videolost";
    public static final String COMMAND_GET_ALARM_VOICE = "get.whistle.list";
    private static final String COMMAND_GET_ATTACHMENT_INFO = "get.device.attachInfo";
    public static final String COMMAND_GET_AUDIO_CODEC = "get.encode.audio";
    private static final String COMMAND_GET_DEVICE_ALARM_ALARMIN_SCHEDULE = "get.alarm.alarmin.schedule";
    private static final String COMMAND_GET_DEVICE_ALARM_CHANNELLIST = "get.encode.channelname";
    private static final String COMMAND_GET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE = "get.alarm.motiondetection.schedule";
    private static final String COMMAND_GET_DEVICE_ALARM_VIDEOLOST_SCHEDULE = "get.alarm.videolost.schedule";
    private static final String COMMAND_GET_DEVICE_ALARM_VIDEOSHELTER_SCHEDULE = "get.alarm.videoshelter.schedule";
    private static final String COMMAND_GET_DEVICE_ALL_INFO = "get.device.status";
    private static final String COMMAND_GET_DEVICE_INFO = "get.product.info";
    private static final String COMMAND_GET_DEVICE_LATEST_VERSION = "get.system.upgradeversion";
    private static final String COMMAND_GET_DEVICE_LINECROSSING_SCHEDULE = "get.smart.linecrossing.schedule";
    private static final String COMMAND_GET_DEVICE_SMART_LINECROSSING_SCHEDULE = "get.smart.linecrossing.schedule";
    private static final String COMMAND_GET_DEVICE_SMART_REGIONEXITING_SCHEDULE = "get.smart.regionexiting.schedule";
    private static final String COMMAND_GET_DEVICE_SMART_REGIONENTRANCE_SCHEDULE = "get.smart.regionentrance.schedule";
    private static final String COMMAND_GET_DEVICE_SMART_AREAINTRUSION_SCHEDULE = "get.smart.areaintrusion.schedule";
    public static final String COMMAND_GET_DEVICE_NETWORK_CLOUD = "get.network.cloud";
    private static final String COMMAND_GET_DEVICE_SECRET = "get.device.streamkey";
    private static final String COMMAND_GET_DEVICE_UNLOCK = "set.device.opendoor";
    private static final String COMMAND_GET_DEVICE_UPGRADE_PROCESS = "get.system.upgradeprocess";
    private static final String COMMAND_GET_DEVICE_UPGRADE_STATUS = "get.system.upgradestatus";
    public static final String COMMAND_GET_DEVICE_USER_INFO = "g.usr.info";
    public static final String COMMAND_GET_DEVICE_USER_GROUP_INFO = "g.grp.info";
    public static final String COMMAND_GET_DEVICE_SMART_PLAN = "get.smart.plan";
    public static final String COMMAND_GET_DEVICE_DDNS_INFO = "get.network.ddns";
    public static final String COMMAND_GET_DEVICE_AUTH_INFO = "g.auth.info";
    public static final String COMMAND_GET_DEVICE_SMART_LINECROSSING = "get.smart.linecrossing";
    public static final String COMMAND_GET_DEVICE_SMART_REGIONEXITING = "get.smart.regionexiting";
    public static final String COMMAND_GET_DEVICE_SMART_REGIONENTRANCE = "get.smart.regionentrance";
    public static final String COMMAND_GET_DEVICE_SMART_AREAINTRUSION = "get.smart.areaintrusion";
    public static final String COMMAND_GET_FISHEYE_SETTING = "get.fisheye.setting";
    public static final String COMMAND_GET_ILL_SETTING = "g.ch.ill";
    public static final String COMMAND_GET_IS_SUPPORT = "g.ch.ability";
    public static final String COMMAND_GET_IS_SUPPORT_AUDIO = "g.sys.ability";
    private static final String COMMAND_GET_MOTION_DETECTION = "get.motiondetection.info";
    private static final String COMMAND_GET_NETWORK_BASE = "get.network.base";
    private static final String COMMAND_GET_NETWORK_CONFIG = "get.network.config";
    private static final String COMMAND_GET_NETWORK_EMAIL = "get.network.email";
    public static final String COMMAND_GET_NETWORK_HTTPS_STATE = "get.network.https.certificate.status";
    public static final String COMMAND_GET_NETWORK_NTP = "get.network.ntp";
    private static final String COMMAND_GET_NETWORK_WORKMODE = "get.network.workmode";
    private static final String COMMAND_GET_QR_CODE = "get.device.qrcode";
    private static final String COMMAND_GET_RECORD_ALARM_INFO = "get.record.alarmrecord";
    private static final String COMMAND_GET_RECORD_CONFIG = "get.record.config";
    private static final String COMMAND_GET_RECORD_DAY = "get.record.search";
    private static final String COMMAND_GET_RECORD_MESSAGE = "get.record.message";
    private static final String COMMAND_GET_RECORD_SESSION = "get.record.session";
    private static final String COMMAND_GET_SYSTEM_GENERAL = "get.system.general";
    private static final String COMMAND_GET_SYSTEM_INFO = "get.system.info";
    private static final String COMMAND_GET_VIDEO_SWITCH = "get.videoswitch.vionoff";
    private static final String COMMAND_GET_VIDEO_TIME_TITLE = "get.video.timetitle";
    private static final String COMMAND_GET_WIFI_LIST = "get.wifi.list";
    /**
     * openLock sends this name with OpenLockContent, which carries a password and a lock number.
     * deviceUnlock sends the identical string from COMMAND_GET_DEVICE_UNLOCK with
     * DeviceUnlockContent, which also carries a channel number.
     */
    public static final String COMMAND_OPEN_LOCK = "set.device.opendoor";
    public static final String GET_ALARM_MOTION_DETECTION_EVENTHANDLER = "get.alarm.motiondetection.eventhandler";
    public static final String SET_ALARM_MOTION_DETECTION_EVENTHANDLER = "set.alarm.motiondetection.eventhandler";
    public static final String GET_ALARM_LINECROSSING_EVENTHANDLER = "get.smart.linecrossing.eventhandler";
    public static final String GET_ALARM_REGIONEXITING_EVENTHANDLER = "get.smart.regionexiting.eventhandler";
    public static final String GET_ALARM_REGIONENTRACE_EVENTHANDLER = "get.smart.regionentrance.eventhandler";
    public static final String GET_ALARM_AREAINTRUSION_EVENTHANDLER = "get.smart.areaintrusion.eventhandler";
    public static final String SET_ALARM_LINECROSSING_EVENTHANDLER = "set.smart.linecrossing.eventhandler";
    public static final String SET_ALARM_REGIONEXITING_EVENTHANDLER = "set.smart.regionexiting.eventhandler";
    public static final String SET_ALARM_REGIONENTRACE_EVENTHANDLER = "set.smart.regionentrance.eventhandler";
    public static final String SET_ALARM_AREAINTRUSION_EVENTHANDLER = "set.smart.areaintrusion.eventhandler";
    private static final String COMMAND_SET_ALARM_CRYDETECTION = "set.alarm.crydetection";
    private static final String COMMAND_SET_ALARM_HUMANDETECTION = "set.alarm.humandetection";
    private static final String COMMAND_SET_ALARM_VIDEO_LOST = "set.alarm.videolost";
    private static final String COMMAND_SET_ALARM_VIDEO_SHELTER = "set.alarm.videoshelter";
    public static final String COMMAND_SET_ALARM_VOICE = "set.whistle.list";
    public static final String COMMAND_SET_AUDIO_CODEC = "set.encode.audio";
    public static final String COMMAND_SET_CHANNEL_MANAGEMENT = "set.channelmanagement.config";
    public static final String COMMAND_SET_DEVICE_ADD_USER = "set.user.add";
    private static final String COMMAND_SET_DEVICE_ALARM_ALARMIN_SCHEDULE = "set.alarm.alarmin.schedule";
    private static final String COMMAND_SET_DEVICE_ALARM_CHANNELLIST = "set.encode.channelname";
    private static final String COMMAND_SET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE = "set.alarm.motiondetection.schedule";
    private static final String COMMAND_SET_DEVICE_ALARM_VIDEOLOST_SCHEDULE = "set.alarm.videolost.schedule";
    private static final String COMMAND_SET_DEVICE_ALARM_VIDEOSHELTER_SCHEDULE = "set.alarm.videoshelter.schedule";
    private static final String COMMAND_SET_DEVICE_LINECROSSING_SCHEDULE = "set.smart.linecrossing.schedule";
    private static final String COMMAND_SET_DEVICE_SMART_AREAINTRUSION_SCHEDULE = "set.smart.areaintrusion.schedule";
    private static final String COMMAND_SET_DEVICE_SMART_LINECROSSING_SCHEDULE = "set.smart.linecrossing.schedule";
    private static final String COMMAND_SET_DEVICE_SMART_REGIONENTRANCE_SCHEDULE = "set.smart.regionentrance.schedule";
    private static final String COMMAND_SET_DEVICE_SMART_REGIONEXITING_SCHEDULE = "set.smart.regionexiting.schedule";
    public static final String COMMAND_SET_DEVICE_SMART_LINECROSSING = "set.smart.linecrossing";
    private static final String COMMAND_SET_DEVICE_UPGRADE = "set.system.upgrade";
    public static final String COMMAND_SET_DEVICE_USER_INFO = "set.user.modify.password";
    public static final String COMMAND_SET_DEVICE_SMART_AREAINTRUSION = "set.smart.areaintrusion";
    public static final String COMMAND_SET_DEVICE_SMART_REGIONENTRANCE = "set.smart.regionentrance";
    public static final String COMMAND_SET_DEVICE_SMART_REGIONEXITING = "set.smart.regionexiting";
    public static final String COMMAND_SET_DEVICE_DDNS_INFO = "set.network.ddns";
    public static final String COMMAND_SET_DEVICE_USER_AUTH_INFO = "set.user.modify";
    public static final String COMMAND_SET_DEVICE_USER_DELETE = "set.user.delete";
    public static final String COMMAND_SET_DEVICE_NETWORK_CLOUD = "set.network.cloud";
    public static final String COMMAND_SET_F1_STATE = "set.device.f1function.enable";
    private static final String COMMAND_SET_HUMANTRACE_INFO = "set.humantrace.info";
    public static final String COMMAND_SET_ILL_SETTING = "s.ch.ill";
    private static final String COMMAND_SET_MOTION_DETECTION = "set.motiondetection.info";
    private static final String COMMAND_SET_MOVEDETECTION_INFO = "set.movedetection.info";
    private static final String COMMAND_SET_NETWORK_BASE = "set.network.base";
    private static final String COMMAND_SET_NETWORK_EMAIL = "set.network.email";
    public static final String COMMAND_SET_NETWORK_HTTPS_STATE = "set.network.https.certificate.status";
    public static final String COMMAND_SET_NETWORK_NTP = "set.network.ntp";
    private static final String COMMAND_SET_NETWORK_WORKMODE = "set.network.workmode";
    private static final String COMMAND_SET_RECORD_CONFIG = "set.record.config";
    private static final String COMMAND_SET_SMART_LIGHT_INFO = "set.smart.lightinfo";
    private static final String COMMAND_SET_SUMMER_TIME = "set.system.summertime";
    public static final String COMMAND_SET_SYSTEM_AUTO_MAINTENANCE = "set.system.automaintenance";
    public static final String COMMAND_GET_SYSTEM_AUTO_MAINTENANCE = "get.system.automaintenance";
    private static final String COMMAND_SET_SYSTEM_GENERAL = "set.system.general";
    private static final String COMMAND_SET_TF_CARD_FORMAT = "set.tfcard.format";
    private static final String COMMAND_SET_UNLOCK_PASSWORD = "set.opendoor.password";
    public static final String COMMAND_SET_USER_UNBIND = "s.user.unbinding";
    private static final String COMMAND_SET_VIDEO_SWITCH = "set.videoswitch.vionoff";
    public static final String COMMAND_GET_SOUNDANDLIGHT_STATE = "get.soundandlight.state";
    public static final String COMMAND_SET_SOUNDANDLIGHT_STATE = "set.soundandlight.state";
    public static final String COMMAND_SET_ALARM_ALARMOUT_SWITCH = "set.alarm.alarmout.switch";
    public static final String COMMAND_GET_CHANNEL_MANAGEMENT = "get.channelmanagement.config";
    public static final String COMMAND_GET_ALARM_ABILITY_ENABLE = "get.alarm.ability.pack";

    /**
     * Used by all four modifyDevOuterAuthCode overloads. The first overload passes pwdType through
     * as given; the three longer ones replace a null or empty pwdType with "0" before building the
     * content.
     */
    private static final String COMMAND_MODIFY_VERIFICATION_CODE = "set.seurity.verifycode";

    public static final String COMMAND_GET_VIDEO_CONFIG_INFO = "get.encode";
    public static final String COMMAND_SET_VIDEO_CONFIG_INFO = "set.encode";
    // 查询当前码率列表
    public static final String COMMAND_GET_VIDEO_CONFIG_BITRATELIST_INFO = "get.encode.bitratelist";

    private static final String COMMAND_SET_ALARM_INPUT = "set.alarm.alarmin";
    private static final String COMMAND_SET_ALARM_MOTION_DETECTION = "set.alarm.motiondetection";

    public static final String COMMAND_GET_CAMERA_ALARMOUT_IPC = "get.alarm.alarmout";
    public static final String COMMAND_GET_CAMERA_ALMOUT_PARAM = "g.device.almout.param";

    /**
     * The header channel is -1 here. The overload that takes videoChannel builds the same body but
     * passes that number to initHeader, which on the plain-password path also decides which
     * channel's stored password goes out.
     */
    static Envelope setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info) {
        SetSystemGeneralContent content = new SetSystemGeneralContent(info);
        Body body = new Body<>(COMMAND_SET_SYSTEM_GENERAL, content);
        return initEnvelope(device, body);
    }

    /**
     * Paired with COMMAND_GET_MANUAL_ALARM_AUDIO_STATE. setPlayAlarmAudio sends this name with a
     * channel id, while getPlayAlarmAudio sends get.system.status with a ChannelIdContent built
     * without an id.
     */
    public static final String COMMAND_SET_MANUAL_ALARM_AUDIO = "set.system.whistle";

    public static final String COMMAND_GET_MANUAL_ALARM_AUDIO_STATE = "get.system.status";


    public static final String COMMAND_SET_FACTORY_RESET = "set.system.config.default.restorefactory";

    /**
     * Queried by getConfigFpsRangeConfig. There the channel id goes into the body as a string and,
     * parsed to an int, into the header.
     */
    public static final String COMMAND_GET_VIDEO_CONFIG_FPSRANGE_INFO = "get.encode.resolution";

    /**
     * Builds a motion-detection update for one channel. chanlNum goes only into the content; the
     * header is built for channel -1 through the two-argument initEnvelope.
     */
    static Envelope setMotionDetectionSensitivity(QvDevice device, int chanlNum, boolean enable, int sens) {
        SetMotionDetectionContent.MotionDetection motionDetection = new SetMotionDetectionContent.MotionDetection();
        // The enabled flag is written as the text "true" or "false", not as a boolean, because the
        // setters here take strings.
        if (enable) {
            motionDetection.setEnabled("true");
        } else {
            motionDetection.setEnabled("false");
        }
        // Converted by string concatenation with no range check. Sens 75 becomes "75", and a
        // negative value such as -1 is sent as "-1".
        motionDetection.setSensitivity(sens + "");
        // The supported field gets the fixed list "true,false" on every call, whatever enable is.
        // setMotionDetection and the QvAlarmConfig overload write the same literal.
        motionDetection.setSupported("true,false");
        SetMotionDetectionContent.Channel channel = new SetMotionDetectionContent.Channel(chanlNum, motionDetection);
        SetMotionDetectionContent setMotionDetectionContent = new SetMotionDetectionContent(channel);
        Body body = new Body<>(COMMAND_SET_MOTION_DETECTION, setMotionDetectionContent);
        return initEnvelope(device, body);
    }

    /**
     * 设置云台位置
     */
    static Envelope setPTZ(QvDevice device, String type) {
        // The caller's type string goes unchanged into a Position; nothing here checks its value.
        SetPanTiltControlContent.Position position = new SetPanTiltControlContent.Position(type);
        SetPanTiltControlContent setPanTiltControlContent = new SetPanTiltControlContent(position);
        // COMMAND_SET_PAN_TILT_CONTROL_POSITION is declared further down the class. A method body
        // may read a static constant declared later, because Java restricts forward references
        // only inside initializers.
        Body body = new Body<>(COMMAND_SET_PAN_TILT_CONTROL_POSITION, setPanTiltControlContent);
        return initEnvelope(device, body);
    }

    static Envelope setDeviceVideoProgram(QvDevice device, VideoProgramContent content) {
        // The caller's VideoProgramContent is sent as is under the record-config command.
        // setDeviceRecordConfigInfo and both setDeviceVsuRecordConfigInfo overloads use the same
        // command with other content shapes.
        Body body = new Body<>(COMMAND_SET_RECORD_CONFIG, content);
        return initEnvelope(device, body);
    }

    static Envelope setHumanDetection(QvDevice device, boolean enable) {
        // Only the enable flag is set; the next two constructor arguments are null. The
        // QvAlarmConfig overload fills those two slots with the siren and alarm-light values.
        SetHumanDetectionContent content = new SetHumanDetectionContent(new SetHumanDetectionContent.Humandetection(
                enable, null, null));
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_HUMANDETECTION, content));
    }

    private static final String COMMAND_SET_DEVICE_SECURE_ABILITY = "g.secure.ability";
    private static final String COMMAND_SET_TIME_ZONE = "set.product.time";

    static Envelope setTimeZone(QvDevice device, SetTimeZoneContent.Dstset dstset) {
        // Only the Dstset is placed into a fresh Time, so the other Time fields keep whatever the
        // no-argument constructor leaves. This differs from the overload that sets tz and
        // timeType.
        SetTimeZoneContent.Time time = new SetTimeZoneContent.Time();
        time.setDstset(dstset);
        SetTimeZoneContent content = new SetTimeZoneContent(time);
        return initEnvelope(device, new Body(COMMAND_SET_TIME_ZONE, content));
    }

    private static final String COMMAND_SET_NETWORK_CONFIG = "set.network.config";

    static Envelope setNetworkConfig(QvDevice device) {
        // Reads the DHCP flag, IP, mask, gateway and both DNS servers straight from the device.
        // The caller must therefore write the new values into the QvDevice before calling.
        SetNetworkConfigContent.Network network = new SetNetworkConfigContent.Network(device.isDhcp(),
                device.getIpAddress(), device.getSubmask(), device.getGateway(), device.getDns(), device.getSecondarydns());
        SetNetworkConfigContent content = new SetNetworkConfigContent(network);
        return initEnvelope(device, new Body(COMMAND_SET_NETWORK_CONFIG, content));
    }

    public static final String COMMAND_SET_FISHEYE_SETTING = "set.fisheye.setting";

    private static final String COMMAND_SET_WIFI_INFO = "set.wifi.info";

    static Envelope setWifiInfo(QvDevice device, String wifiAccount, String wifiPassword) {
        SetWifiInfoContent.Info info = new SetWifiInfoContent.Info(wifiAccount, wifiPassword);
        SetWifiInfoContent content = new SetWifiInfoContent(info);
        Body body = new Body<>(COMMAND_SET_WIFI_INFO, content);
        // Builds its own Header instead of calling initHeader. It uses device.getPassword() rather
        // than the per-channel password, never takes the adminapp2 or httpauthen paths, and leaves
        // currentChannelNo untouched.
        int typeOfEncrypted = device.getTypeOfPwdEncrypted();
        Header header = new Header(device.getSecurity(), device.getUsername(), device.getPassword());
        // Marks the password as encoded when typeOfPwdEncrypted is 1, or when deviceModel is 2 and
        // the link is LAN or local. Example: deviceModel 2, typeOfPwdEncrypted 0 and neither LAN
        // nor local gets no marker.
        if (typeOfEncrypted == 1
                || (device.getDeviceModel() == 2 && (device.isLanConnect() || device.isLocalMode()))) {
            header.setPasswordencode("1");
        }
        return new Envelope(header, body);
    }

    /**
     * 同步时间
     */
    private static final String COMMAND_SET_DEBUG_SYNC_TIME = "set.debug.synctime";

    static Envelope setDebugSyncTime(QvDevice device, String date, String time) {
        // The date and time strings go into the content as supplied; no format is applied or
        // checked here.
        SetDebugSyncTimeContent content = new SetDebugSyncTimeContent(date, time);
        Body body = new Body<>(COMMAND_SET_DEBUG_SYNC_TIME, content);
        return initEnvelope(device, body);
    }

    /**
     * 修改设备验证码
     */
    static Envelope modifyDevOuterAuthCode(QvDevice device, String pwdType, String devPwd, String newDevPwd) {
        // pwdType is passed through even when null or empty, unlike the longer overloads that
        // default it to "0". The header channel is -1.
        ModifyDevOuterAuthCode content = new ModifyDevOuterAuthCode(devPwd, newDevPwd, pwdType);
        Body body = new Body<>(COMMAND_MODIFY_VERIFICATION_CODE, content);
        return initEnvelope(device, body);
    }

    /**
     * 设置图像翻转模式
     */

    static Envelope setScreenFlipState(QvDevice device, int mirrorState, int rotateState) {
        // Only 1 turns vertical flipping on; 0, 2 or any other value sends "close".
        String mirrorValue = mirrorState == 1 ? "up_down" : "close";
        SetScreenFlipStateContent.Mirror mirror = new SetScreenFlipStateContent.Mirror(mirrorValue);
        SetScreenFlipStateContent content = new SetScreenFlipStateContent();
        content.setMirror(mirror);
        String value;
        // Maps degrees to rotate tokens: 0 becomes "close", 90 becomes "r90", and likewise for 180
        // and 270. Any other number, such as 45, leaves value as the empty string.
        switch (rotateState) {
            case 0:
                value = "close";
                break;
            case 90:
                value = "r90";
                break;
            case 180:
                value = "r180";
                break;
            case 270:
                value = "r270";
                break;
            default:
                value = "";
                break;
        }
        SetScreenFlipStateContent.Rotate rotate = new SetScreenFlipStateContent.Rotate();
        // For an unmapped angle the Rotate is still attached to the content, just with no value
        // set. The request therefore always carries both a mirror and a rotate element.
        if (!TextUtils.isEmpty(value)) {
            rotate.setValue(value);
        }
        content.setRotate(rotate);
        Body body = new Body<>(COMMAND_SET_SHAPE_MIRROR, content);
        return initEnvelope(device, body);
    }

    // 设置通道名称
    static Envelope setAlarmChannelInfo(QvDevice device, String channelNo, String newName) {
        // channelNo is used twice: as the text id inside the content, and parsed with
        // Integer.parseInt as the header channel. A non-numeric id such as "A1" throws
        // NumberFormatException before any envelope is built.
        SetAlarmChannelContent content = new SetAlarmChannelContent(
                new SetAlarmChannelContent.Channel(channelNo, newName));
        Body body = new Body(COMMAND_SET_DEVICE_ALARM_CHANNELLIST, content);
        return initEnvelope(device, body, Integer.parseInt(channelNo));
    }

    static Envelope setPTZPresetPosition(QvDevice device, SetPTZPresetPositionContent.Ptz ptz) {
        // Sends the preset-goto command with the caller's Ptz object; the header channel is -1.
        SetPTZPresetPositionContent content = new SetPTZPresetPositionContent(ptz);
        Body body = new Body<>(COMMAND_SET_PTZ_PRESET_GOTO, content);
        return initEnvelope(device, body);
    }

    /**
     * 设置该通道夏令时
     */

    static Envelope setSummerTime(QvDevice device, int summerTime) {
        // 1 yields "on" and anything else yields "off", so 0 and 2 both switch summer time off.
        String value = summerTime == 1 ? "on" : "off";
        SummerTimeContent.SummerTime summerTimes = new SummerTimeContent.SummerTime(value);
        SummerTimeContent content = new SummerTimeContent(summerTimes);
        Body body = new Body<>(COMMAND_SET_SUMMER_TIME, content);
        return initEnvelope(device, body);
    }

    /**
     * 设置是否开启视频
     */

    static Envelope setVideoSwitch(QvDevice device, int videoSwitch) {
        // Same rule as summer time: 1 sends "video_on" and every other value sends "video_off".
        String value = videoSwitch == 1 ? "video_on" : "video_off";
        VideoSwitchContent.Vionoff vionoff = new VideoSwitchContent.Vionoff(value);
        VideoSwitchContent content = new VideoSwitchContent(vionoff);
        Body body = new Body<>(COMMAND_SET_VIDEO_SWITCH, content);
        return initEnvelope(device, body);
    }

    /**
     * 设置是否开启智能跟踪
     */

    static Envelope setHumanTraceInfo(QvDevice device, boolean isSmartTrace) {
        // The boolean goes straight into the content, and the header channel is -1.
        SetHumantraceInfoContent content = new SetHumantraceInfoContent(isSmartTrace);
        Body body = new Body<>(COMMAND_SET_HUMANTRACE_INFO, content);
        return initEnvelope(device, body);
    }

    static Envelope setF1State(QvDevice device, String state) {
        // The state string is sent unchanged; no mapping or check is applied.
        SetF1StateContent content = new SetF1StateContent(state);
        Body body = new Body<>(COMMAND_SET_F1_STATE, content);
        return initEnvelope(device, body);
    }

    static Envelope setTimeZone(QvDevice device, String tz, String timeType) {
        // Sets time zone and time type together in a new Time without a Dstset. That is the
        // reverse of the Dstset overload above.
        SetTimeZoneContent content = new SetTimeZoneContent(new SetTimeZoneContent.Time(tz, timeType));
        Body body = new Body(COMMAND_SET_TIME_ZONE, content);
        return initEnvelope(device, body);
    }

    /**
     * 恢复默认设置
     */
    static Envelope setSystemConfigDefault(QvDevice device, int mainNo, SetSystemConfigDefaultContent.System.Config type) {
        // The Config type picks what is restored; mainNo only selects the header channel.
        SetSystemConfigDefaultContent content = new SetSystemConfigDefaultContent();
        SetSystemConfigDefaultContent.System system = new SetSystemConfigDefaultContent.System(type);
        content.setSystem(system);
        Body body = new Body<>(COMMAND_SET_DEFAULT_CONFIG, content);
        return initEnvelope(device, body, mainNo);
    }

    public static Envelope setSystemConfigFactory(QvDevice device, int mainNo) {
        // The factory reset carries an empty Content. Only the command name and header channel set
        // it apart from a plain query.
        return initSimpleEnvelope(device, COMMAND_SET_FACTORY_RESET, mainNo);
    }

    static Envelope setCopyToAlarmSmartAreaIntrusion(QvDevice device, int channelNo, List<String> copyVideoList, AlarmSmartAreaIntrusionInfoContent content) {
        // The four copy-to builders here each wrap a rule content together with the list of target
        // channel ids into one set request. The ids are strings passed as given, and channelNo
        // becomes the header channel.
        SetAlarmCopyToSmartAreaIntrusionContent setContent = new SetAlarmCopyToSmartAreaIntrusionContent(content, copyVideoList);
        Body body = new Body(COMMAND_SET_DEVICE_SMART_AREAINTRUSION, setContent);
        return initEnvelope(device, body, channelNo);
    }

    static Envelope setCopyToAlarmSmartAreaLineCrossing(QvDevice device, int channelNo, List<String> copyVideoList, AlarmSmartAreaLineCrossingContent content) {
        SetAlarmCopyToSmartAreaLineCrossingContent setContent = new SetAlarmCopyToSmartAreaLineCrossingContent(content, copyVideoList);
        Body body = new Body(COMMAND_SET_DEVICE_SMART_LINECROSSING, setContent);
        return initEnvelope(device, body, channelNo);
    }

    static Envelope setCopyToAlarmSmartAreaRegionExiting(QvDevice device, int channelNo, List<String> copyVideoList, AlarmSmartAreaRegionExitInfoContent content) {
        SetAlarmCopyToSmartAreaRegionExitingContent setContent = new SetAlarmCopyToSmartAreaRegionExitingContent(content, copyVideoList);
        Body body = new Body(COMMAND_SET_DEVICE_SMART_REGIONEXITING, setContent);
        return initEnvelope(device, body, channelNo);
    }

    static Envelope setCopyToAlarmSmartAreaRegionEntrance(QvDevice device, int channelNo, List<String> copyVideoList, AlarmSmartAreaRegionEntranceInfoContent content) {
        SetAlarmCopyToSmartAreaRegionEntranceContent setContent = new SetAlarmCopyToSmartAreaRegionEntranceContent(content, copyVideoList);
        Body body = new Body(COMMAND_SET_DEVICE_SMART_REGIONENTRANCE, setContent);
        return initEnvelope(device, body, channelNo);
    }

    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    private static final String CONTENT_TYPE_XML = "application/xml;charset=utf-8";

    /**
     * Chooses the header scheme in a fixed order: isHsDevice first, then LAN or local mode, then
     * HTTP auth, then username with per-channel password. Each branch returns at once, so a device
     * matching an earlier test never reaches a later one.
     */
    public static Header initHeader(QvDevice device, int devChannelNo) {
        // Written before any branch runs. Even the HS and LAN paths, which do not use devChannelNo
        // themselves, leave it in device.currentChannelNo.
        device.currentChannelNo = devChannelNo;
        if (device.isHsDevice()) {
            return initHsHeader(device);
        } else if (device.isLanConnect() || device.isLocalMode()) {
            // The LAN/local path ignores the stored username and password. It sends adminapp2 with
            // the auth code passed through QvEncrypt.EncodeDevicePassword, plus the "1" encoded
            // marker.
            return new Header(device.getSecurity(), "adminapp2", QvEncrypt.EncodeDevicePassword(device.getAuthCode()), "1");
        } else {
            // Needs both the device's HTTP-auth ability and the global SDKConfig.IS_OPEN_AUTH
            // switch. When both hold, username and password are blank and security is
            // "httpauthen". initHeaderNoOpenAuth has no such branch.
            if (device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_HTTP_AUTHEN) && SDKConfig.IS_OPEN_AUTH) {
                return new Header("httpauthen", "", "");
            }
            String userName = device.getUsername();
            // The password is fetched for devChannelNo, so the header channel decides which stored
            // password is sent.
            String password = device.getDeviceConfigPassword(devChannelNo);
            // 用adminapp2登录或密码已加密时需带上标识"1"
            if (userName.equals("adminapp2") || device.getTypeOfPwdEncrypted() == 1) {
                // equals is called on the username, so it must be non-null on this path. Example:
                // username adminapp2 with typeOfPwdEncrypted 0 still gets the "1" marker.
                return new Header(device.getSecurity(), device.getUsername(), password, "1");
            } else {
                return new Header(device.getSecurity(), device.getUsername(), password);
            }
        }
    }

    /**
     * Same as initHeader minus the HTTP-auth branch, and HS devices go to initHsHeaderNoOpenAuth.
     * Credentials are therefore sent even when SDKConfig.IS_OPEN_AUTH is on. Within this class it
     * is reached only through initEnvelopeNoOpenAuth, from getRecordSearch.
     */
    public static Header initHeaderNoOpenAuth(QvDevice device, int devChannelNo) {
        device.currentChannelNo = devChannelNo;
        if (device.isHsDevice()) {
            return initHsHeaderNoOpenAuth(device);
        } else if (device.isLanConnect() || device.isLocalMode()) {
            return new Header(device.getSecurity(), "adminapp2", QvEncrypt.EncodeDevicePassword(device.getAuthCode()), "1");
        } else {
            String userName = device.getUsername();
            String password = device.getDeviceConfigPassword(devChannelNo);
            // 用adminapp2登录或密码已加密时需带上标识"1"
            if (userName.equals("adminapp2") || device.getTypeOfPwdEncrypted() == 1) {
                return new Header(device.getSecurity(), device.getUsername(), password, "1");
            } else {
                return new Header(device.getSecurity(), device.getUsername(), password);
            }
        }
    }

    protected static Header initHsHeader(QvDevice device) {
        // Starts from the stored username and password with security "username", then upgrades in
        // two steps. cgiType 1 switches to a nonce-hashed password, and enabled HTTP auth then
        // blanks the credentials.
        String cgiPassword = device.getPassword();
        String userName = device.getUsername();
        String security = "username";
        Header header = new Header();
        if (device.getCgiType() == 1) {
            // A new nonce of length 32 is drawn on each call. It is written to nc next to the
            // password that QvJniFunc.getEncryptPassword derives from it.
            String nonce = DataUtil.getRandomString(32);
            // A null or empty password is sent as "" and is not hashed, while nc still carries the
            // nonce.
            cgiPassword = TextUtils.isEmpty(device.getPassword()) ? "" : QvJniFunc.getEncryptPassword(device.getUsername(), device.getPassword(), nonce);
            header.setNc(nonce);
            security = "usernametoken";
        }
        // Either the device's isIpDeviceSupportAuth field or its ability flag is enough, but
        // SDKConfig.IS_OPEN_AUTH must also be on. If this fires after the cgiType 1 step, the
        // nonce already set in nc stays while username and password are cleared.
        if ((device.isIpDeviceSupportAuth || device.getQvDeviceAbility().isSupportDeviceHttpAuth())
                && SDKConfig.IS_OPEN_AUTH) {
            userName = "";
            cgiPassword = "";
            security = "httpauthen";
        }
        // Fields are set only at the end so that both branches above can override the local values
        // first.
        header.setSecurity(security);
        header.setUsername(userName);
        header.setPassword(cgiPassword);

        return header;
    }

    protected static Header initHsHeaderNoOpenAuth(QvDevice device) {
        // Same nonce handling as initHsHeader but without the HTTP-auth override. With a cgiType
        // other than 1, the stored password is sent unhashed under security "username".
        Header header = new Header();
        String security = "username";
        if (device.getCgiType() == 1) {
            String nonce = DataUtil.getRandomString(32);
            String cgiPassword = TextUtils.isEmpty(device.getPassword()) ? "" : QvJniFunc.getEncryptPassword(device.getUsername(), device.getPassword(), nonce);
            header.setPassword(cgiPassword);
            header.setNc(nonce);
            security = "usernametoken";
        } else {
            header.setPassword(device.getPassword());
        }
        header.setSecurity(security);
        header.setUsername(device.getUsername());
        return header;
    }

    protected static Header initUnbindHeader(DeviceUnBindRequest request) {
        // Credentials come only from the request's nested unbinding object, not from any QvDevice,
        // so unbinding must be non-null. Security is fixed to "usernametoken" and nc is copied
        // across as given.
        Header header = new Header();
        header.setNc(request.unbinding.nc);
        header.setPassword(request.unbinding.password);
        header.setSecurity("usernametoken");
        header.setUsername(request.unbinding.username);
        return header;
    }

    protected static Envelope initEnvelope(QvDevice device, Body body) {
        // Defaults the header channel to -1, which initHeader also stores in
        // device.currentChannelNo.
        return initEnvelope(device, -1, body);
    }

    protected static Envelope initEnvelope(QvDevice device, Body body, int mainNo) {
        // Identical to the three-argument form below, with mainNo moved after the body.
        return initEnvelope(device, mainNo, body);
    }

    protected static Envelope initEnvelope(QvDevice device, int mainNo, Body body) {
        // The header is built first; that call also updates device.currentChannelNo before the
        // Envelope exists.
        Header header = initHeader(device, mainNo);
        return new Envelope(header, body);

    }

    protected static Envelope initEnvelopeNoOpenAuth(QvDevice device, Body body) {
        // The NoOpenAuth route defaults to channel -1, just like initEnvelope.
        return initEnvelopeNoOpenAuth(device, -1, body);
    }

    protected static Envelope initEnvelopeNoOpenAuth(QvDevice device, int mainNo, Body body) {
        Header header = initHeaderNoOpenAuth(device, mainNo);
        return new Envelope(header, body);

    }

    protected static Envelope initSimpleEnvelope(QvDevice device, String command) {
        // For commands without parameters: the content is an empty Content and the header channel
        // is -1.
        Content content = new Content();
        Body body = new Body<>(command, content);
        return initEnvelope(device, body);
    }

    protected static Header initHeader(QvDevice device) {
        // Shortcut for the channel -1 header.
        return initHeader(device, -1);
    }

    protected static Envelope initSimpleEnvelope(QvDevice device, String command, int mainNo) {
        // Like the two-argument form but with mainNo for the header. Example:
        // getDeviceSystemInfo(device, 2) builds the system-info query with channel 2 selecting the
        // stored password.
        Content content = new Content();
        Body body = new Body<>(command, content);
        return initEnvelope(device, body, mainNo);
    }

    static Envelope CheckUnlockPassword(QvDevice device, String lockPwd) {
        // Sends the lock password in the content for checking; the header channel is -1.
        CheckUnlockPasswordContent content = new CheckUnlockPasswordContent(lockPwd);
        Body body = new Body<>(COMMAND_CHECK_UNLOCK_PASSWORD, content);
        return initEnvelope(device, body);
    }

    /**
     * 获取device端安全相关能力
     */
    static Envelope getDeviceSecureAbilityInfo(QvDevice device, int mainChannel) {
        // Empty content; mainChannel only affects the header.
        Body body = new Body<>(COMMAND_SET_DEVICE_SECURE_ABILITY, new Content());
        return initEnvelope(device, body, mainChannel);
    }


    /**
     * 获取device端Online状态
     */
    public static final String COMMAND_GET_LIVE_STATUS = "get.live.status";

    static Envelope getIpAddDeviceOnLineState(QvDevice device) {
        // Online-state query with empty content and a channel -1 header.
        Body body = new Body<>(COMMAND_GET_LIVE_STATUS, new Content());
        return initEnvelope(device, body);
    }

    /**
     * 获取设备端Header内容
     */
    public static final String COMMAND_GET_HEADER_CONTENT = "get.header.content";

    static Envelope getIpDeviceHeader(QvDevice device) {
        // Header-content query with empty content and a channel -1 header.
        Body body = new Body<>(COMMAND_GET_HEADER_CONTENT, new Content());
        return initEnvelope(device, body);
    }

    /**
     * 获取摄像机新型报警输出开关配置
     */

    static Envelope getIpcNewAlarmOutConfig(QvDevice device, int mainChannel) {
        // The channel goes both into the request's channel field and into the header.
        GetNewAlarmOutContentRequest body = new GetNewAlarmOutContentRequest();
        body.channel = mainChannel;
        Body getAlarmOutContent = new Body<>(COMMAND_GET_CAMERA_ALARMOUT_IPC, body);
        return initEnvelope(device, getAlarmOutContent, mainChannel);
    }

    /**
     * 获取摄像机报警输出参数配置
     */

    static Envelope getNewAlarmOutConfig(QvDevice device, int mainChannel) {
        // Differs from getIpcNewAlarmOutConfig only in the command name; channel handling is the
        // same.
        GetNewAlarmOutContentRequest body = new GetNewAlarmOutContentRequest();
        body.channel = mainChannel;
        Body getAlarmOutContent = new Body<>(COMMAND_GET_CAMERA_ALMOUT_PARAM, body);
        return initEnvelope(device, getAlarmOutContent, mainChannel);
    }

    static Envelope getVideoFpsConfig(QvDevice device, QvChannelFpsInfo.Content info) {
        // The info object is sent unchanged under the bitratelist command with a channel -1
        // header. The overload that takes mainNo passes that number to the header instead.
        Body body = new Body<>(COMMAND_GET_VIDEO_CONFIG_BITRATELIST_INFO, info);
        return initEnvelope(device, body);
    }

    private static final String COMMAND_GET_FPS = "get.encode.fps";

    static Envelope getFps(QvDevice device, int id, int stream) {
        // Channel id and stream type travel together in one Channel; the header channel is -1.
        GetFpsContent content = new GetFpsContent(new GetFpsContent.Channel(id, stream));
        Body body = new Body<>(COMMAND_GET_FPS, content);
        return initEnvelope(device, body);
    }

    private static final String COMMAND_SET_FPS = "set.encode.fps";

    static Envelope setFps(QvDevice device, ArrayList<SetFpsContent.Channel> setChannels, int stream) {
        // Several channels share the single stream value set at the content level; an empty list
        // is passed through unchanged.
        SetFpsContent content = new SetFpsContent(setChannels, stream);
        Body body = new Body<>(COMMAND_SET_FPS, content);
        return initEnvelope(device, body);
    }

    /**
     * 获取NetWorkAccessControl基本信息
     **/
    public static final String COMMAND_GET_NETWORK_ACCESSCONTROL = "get.network.accesscontrol";

    static Envelope getDeviceNetworkAccessControlInfo(QvDevice device, int mainNo) {
        // Empty content; mainNo only selects the header channel.
        Body body = new Body<>(COMMAND_GET_NETWORK_ACCESSCONTROL, new Content());
        return initEnvelope(device, body, mainNo);
    }

    /**
     * 设置NetWorkAccessControl信息
     **/
    public static final String COMMAND_SET_NETWORK_ACCESSCONTROL = "set.network.accesscontrol";

    static Envelope setDeviceNetworkAccessControlInfo(QvDevice device, int mainNo, SetNetWorkAccessControlInfoContent content) {
        // The caller's access-control content is sent unchanged with mainNo as the header channel.
        Body body = new Body<>(COMMAND_SET_NETWORK_ACCESSCONTROL, content);
        return initEnvelope(device, body, mainNo);
    }


    /**
     * 获取设备报警能力
     */
    static Envelope getDeviceAlarmAbilityByCgi(QvDevice device, int channelNum) {
        // channelNum appears in both the content and the header.
        ChannelIdAlarmAbilityContent content = new ChannelIdAlarmAbilityContent(channelNum);
        Body body = new Body<>(COMMAND_GET_ALARM_ABILITY_ENABLE, content);
        return initEnvelope(device, body, channelNum);
    }

    static Envelope getAlarmVideoLostV(String s, QvDevice qvDeviceGui, int videoChannelNo, int shareChannelNo) {
        // The command comes from the caller as s, so this serves any query keyed by a channel id.
        // videoChannelNo goes into the body and shareChannelNo into the header. Example: s =
        // COMMAND_GET_ALARM_INPUT, 4, 1 asks about channel 4 under header channel 1.
        ChannelIdContent channelIdContent = new ChannelIdContent(videoChannelNo);
        Body getAlarmVideoLostV = new Body(s, channelIdContent);
        return initEnvelope(qvDeviceGui, shareChannelNo, getAlarmVideoLostV);
    }

    static Envelope getShareNvrAlarmInputInfo(String s, QvDevice qvDeviceGui, int videoChannelNo, int shareChannelNo, boolean isSingleNVR) {
        // A single NVR gets no channel id in the body at all, only shareChannelNo in the header.
        // Otherwise videoChannelNo is placed in the body.
        if (isSingleNVR) {
            return initSimpleEnvelope(qvDeviceGui, s, shareChannelNo);
        } else {
            return getAlarmVideoLostV(s, qvDeviceGui, videoChannelNo, shareChannelNo);
        }
    }

    static Envelope modifyDevOuterAuthCode(QvDevice device, String pwdType, String devPwd, String newDevPwd, boolean securityNo) {
        // A null or empty pwdType becomes "0". securityNo is passed to the content constructor;
        // the header channel is -1.
        ModifyDevOuterAuthCode content = new ModifyDevOuterAuthCode(devPwd, newDevPwd, TextUtils.isEmpty(pwdType) ? "0" : pwdType, securityNo);
        Body body = new Body<>(COMMAND_MODIFY_VERIFICATION_CODE, content);
        return initEnvelope(device, body);
    }

    static Envelope getVideoCodeConfig(QvDevice device, Boolean endWithChannel, String type, String channelId) {
        // endWithChannel is a Boolean and is unboxed here, so null throws NullPointerException.
        // true puts the id text in the body with a -1 header. false sends empty content and parses
        // the id for the header, so a non-numeric id then throws NumberFormatException.
        if (endWithChannel) {
            ChannelIdContent channelIdContent = new ChannelIdContent(channelId);
            Body getVideoConfigInfoBody = new Body(type, channelIdContent);
            return initEnvelope(device, getVideoConfigInfoBody);
        } else {
            return initSimpleEnvelope(device, type, Integer.parseInt(channelId));
        }
    }

    static Envelope setDeviceGeneralSettingInfo(QvDevice device, int videoChannel, QvDeviceGeneralSettingInfo info) {
        // Same body as the two-argument overload; videoChannel decides the header channel.
        SetSystemGeneralContent content = new SetSystemGeneralContent(info);
        Body body = new Body<>(COMMAND_SET_SYSTEM_GENERAL, content);
        return initEnvelope(device, videoChannel, body);
    }

    static Envelope setAudioCodecInfo(QvDevice device, int videoChannelNo, SetAudioCodecInfoContent info) {
        // The caller's audio codec content is sent unchanged; videoChannelNo is the header
        // channel.
        Body body = new Body<>(COMMAND_SET_AUDIO_CODEC, info);
        return initEnvelope(device, videoChannelNo, body);
    }

    static Envelope setMotionDetectionSensitivity(QvDevice device, QvAlarmConfig config) {
        SetMotionDetectionContent.MotionDetection motionDetection = new SetMotionDetectionContent.MotionDetection();
        // Null means leave unset. A null enable or sensitivity is simply not written, so only the
        // fields the caller filled appear in the content.
        if (config.getEnable() != null) {
            if (config.getEnable()) {
                motionDetection.setEnabled("true");
            } else {
                motionDetection.setEnabled("false");
            }
        }
        if (config.getSensitivity() != null) {
            motionDetection.setSensitivity(String.valueOf(config.getSensitivity()));
        }
        motionDetection.setSupported("true,false");
        // Siren and alarm light are copied as they are, nulls included, with no check.
        motionDetection.setWhistleEnable(config.getSiren());
        motionDetection.setAlarmLightEnable(config.getAlarmLight());
        // The channel id in the content is fixed at 1 here, whatever the config, and the header
        // channel is -1.
        SetMotionDetectionContent.Channel channel = new SetMotionDetectionContent.Channel(1, motionDetection);
        SetMotionDetectionContent setMotionDetectionContent = new SetMotionDetectionContent(channel);
        Body body = new Body<>(COMMAND_SET_MOTION_DETECTION, setMotionDetectionContent);
        return initEnvelope(device, body);
    }


    static Envelope GetNetworkConfig(QvDevice device) {
        // Plain network-config query with empty content and a channel -1 header.
        return initSimpleEnvelope(device, COMMAND_GET_NETWORK_CONFIG);
    }

    static Envelope GetNetworkConfigEx(QvDevice device, String type) {
        // Only the exact, case-sensitive "vsu" selects get.network.base; "VSU" or any other text
        // falls back to get.network.config. A null type throws NullPointerException.
        if (type.equals("vsu")) {
            return initSimpleEnvelope(device, COMMAND_GET_NETWORK_BASE);
        } else {
            return GetNetworkConfig(device);
        }
    }

    static Envelope GetNetworkConfigEx(QvDevice device, String type, int mainNo) {
        // mainNo reaches the header only on the "vsu" path; the other branch calls
        // GetNetworkConfig, which uses channel -1.
        if (type.equals("vsu")) {
            return initSimpleEnvelope(device, COMMAND_GET_NETWORK_BASE, mainNo);
        } else {
            return GetNetworkConfig(device);
        }
    }

    static Envelope setHumanDetection(QvDevice device, QvAlarmConfig config) {
        // Unlike the boolean overload, siren and alarm light are filled from the config; all three
        // values are passed as the config returns them.
        SetHumanDetectionContent content = new SetHumanDetectionContent(new SetHumanDetectionContent.Humandetection(
                config.getEnable(), config.getSiren(), config.getAlarmLight()));
        return initEnvelope(device, new Body<>(COMMAND_SET_ALARM_HUMANDETECTION, content));
    }

    static Envelope GetTimeTitle(QvDevice device) {
        // Time-title query with empty content and a channel -1 header.
        return initSimpleEnvelope(device, COMMAND_GET_VIDEO_TIME_TITLE);
    }

    static Envelope SetUnlockPassword(QvDevice device, String pwd, String lockPwd) {
        // Sends both strings in one content, in the order pwd then lockPwd; the header channel is
        // -1.
        SetUnlockPasswordContent content = new SetUnlockPasswordContent(pwd, lockPwd);
        Body body = new Body<>(COMMAND_SET_UNLOCK_PASSWORD, content);
        return initEnvelope(device, body);
    }

    /**
     * 获取声光设置信息
     *
     * @param channelNum  -1: 所有通道
     *                    其它: 表示某通道
     */
    static Envelope getSoundLightConfig(QvDevice device, int channelNum, int mainNo) {
        // -1 becomes the literal id "all"; any other number is sent as that channel's id. mainNo
        // goes only into the header.
        ChannelIdContent content = (channelNum == -1) ? new ChannelIdContent("all") :
                new ChannelIdContent(channelNum);
        Body body = new Body<>(COMMAND_GET_SOUNDANDLIGHT_STATE, content);
        return initEnvelope(device, mainNo, body);
    }

    static Envelope setSoundLightConfig(QvDevice device, int mainNo, QvDeviceSoundLightControlInfo info) {
        List<DeviceSoundLightConfigResp.ChannelInfo> channelInfoList = new ArrayList();
        // Only the first channel in the list is sent; later entries are ignored. The list must be
        // non-empty, because get(0) is evaluated unguarded.
        QvDeviceSoundLightControlInfo.ChannelInfo infoData = info.getChannelList().get(0);
        String id = infoData.getId();
        // Only the id and the one-key control state are copied, so getSoundAndLightOneKeyCtrl must
        // return non-null for the first channel.
        DeviceSoundLightConfigResp.ChannelInfo itemChannelInfo = new DeviceSoundLightConfigResp.ChannelInfo(id,
                new DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo(
                        infoData.getSoundAndLightOneKeyCtrl().getCtrlState()));
        channelInfoList.add(itemChannelInfo);
        DeviceSoundLightConfigResp.Content content = new DeviceSoundLightConfigResp.Content(channelInfoList);
        Body body = new Body<>(COMMAND_SET_SOUNDANDLIGHT_STATE, content);
        return initEnvelope(device, mainNo, body);
    }

    static Envelope setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info) {
        List<DeviceSoundLightConfigResp.ChannelInfo> channelInfoList = new ArrayList();
        // Same single-channel copy as the overload above, but the header channel is -1.
        QvDeviceSoundLightControlInfo.ChannelInfo infoData = info.getChannelList().get(0);
        String id = infoData.getId();
        DeviceSoundLightConfigResp.ChannelInfo itemChannelInfo = new DeviceSoundLightConfigResp.ChannelInfo(id,
                new DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo(
                        infoData.getSoundAndLightOneKeyCtrl().getCtrlState()));
        channelInfoList.add(itemChannelInfo);
        DeviceSoundLightConfigResp.Content content = new DeviceSoundLightConfigResp.Content(channelInfoList);
        Body body = new Body<>(COMMAND_SET_SOUNDANDLIGHT_STATE, content);
        return initEnvelope(device, body);
    }

    /**
     * iot 灯开关状态
     */
    static Envelope setIotSoundLightConfig(QvDevice qvDevice, QvDeviceSoundLightControlInfo info) {
        List<DeviceSoundLightConfigResp.ChannelInfo> channelInfoList = new ArrayList();
        // A null list or a null first element gives a body with an empty channel list. A non-null
        // list must still hold at least one element, since get(0) is evaluated.
        if (info.getChannelList() != null && info.getChannelList().get(0) != null) {
            QvDeviceSoundLightControlInfo.ChannelInfo infoData = info.getChannelList().get(0);
            String id = infoData.getId();
            DeviceSoundLightConfigResp.ChannelInfo itemChannelInfo = new DeviceSoundLightConfigResp.ChannelInfo();
            itemChannelInfo.setId(id);
            // The siren and warning-light parts are each optional. A missing source leaves that
            // part off the outgoing channel instead of sending a null state.
            if (infoData.getAlarmLinkageSiren() != null) {
                DeviceSoundLightConfigResp.AlarmLinkageSiren alarmLinkageSiren
                        = new DeviceSoundLightConfigResp.AlarmLinkageSiren(infoData.getAlarmLinkageSiren().getCtrlState());
                itemChannelInfo.setAlarmLinkageSiren(alarmLinkageSiren);
            }
            if (infoData.getWarningLightLinkState() != null) {
                DeviceSoundLightConfigResp.WarningLightLinkState wll
                        = new DeviceSoundLightConfigResp.WarningLightLinkState(infoData.getWarningLightLinkState().getCtrlState());
                // The LightMode object is attached even when the source has none; in that case
                // selectMode is simply not set.
                DeviceSoundLightConfigResp.LightMode lightMode = new DeviceSoundLightConfigResp.LightMode();
                if (null != infoData.getWarningLightLinkState().getLightMode()) {
                    lightMode.setSelectMode(infoData.getWarningLightLinkState().getLightMode().getSelectMode());
                }
                wll.setLightMode(lightMode);
                itemChannelInfo.setWarningLightLinkState(wll);
            }

            channelInfoList.add(itemChannelInfo);

        }

        // The channel list ends up holding one entry or none, depending on the guards above.
        DeviceSoundLightConfigResp.Content content = new DeviceSoundLightConfigResp.Content(channelInfoList);
        Body body = new Body<>(COMMAND_SET_SOUNDANDLIGHT_STATE, content);
        return initEnvelope(qvDevice, body);
    }

    /**
     * 获取当前PTZ坐标
     */
    private static final String COMMAND_GET_PAN_TILT_CONTROL_POSITION = "get.ptz.position";

    /**
     * 设置PTZ位置
     */
    private static final String COMMAND_SET_PAN_TILT_CONTROL_POSITION = "set.ptz.position";

    /**
     * 获取设备预设值
     */
    private static final String COMMAND_GET_PTZ_PRESET = "get.ptz.preset";

    static Envelope getPTZPreset(QvDevice device) {
        // Preset list query with empty content and a channel -1 header.
        return initSimpleEnvelope(device, COMMAND_GET_PTZ_PRESET);
    }

    /**
     * 清除预置位
     */
    private static final String COMMAND_SET_PTZ_PRESET_CLEAR = "set.ptz.preset.clear";

    /**
     * 开始循环
     */
    public static final String COMMAND_SET_PTZ_TOURID_START = "set.ptz.tour.start";

    /**
     * 停止循环
     */
    public static final String COMMAND_SET_PTZ_TOURID_STOP = "set.ptz.tour.stop";

    /**
     * 设置preset
     */
    private static final String COMMAND_SET_PTZ_PRESET = "set.ptz.preset";

    /**
     * 转到preset
     */
    private static final String COMMAND_SET_PTZ_PRESET_GOTO = "ctrl.ptz.preset.goto";


    static Envelope setChannelManagement(QvDevice device, int protocolType, int channelNo) {
        // The nested objects are built bottom up: protocol type into Config, Config and id into
        // Channel, Channel into the request. channelNo is also the header channel.
        SetChannelManagementRequest content = new SetChannelManagementRequest();
        SetChannelManagementRequest.Channel channel = new SetChannelManagementRequest.Channel();
        SetChannelManagementRequest.Config config = new SetChannelManagementRequest.Config();
        config.setProtocoltype(protocolType);
        channel.setConfig(config);
        channel.setId(channelNo);
        content.setChannel(channel);
        return initEnvelope(device, new Body(COMMAND_SET_CHANNEL_MANAGEMENT, content), channelNo);
    }

    static Envelope setConnectMode(QvDevice device, int netWorkMode) {
        // The work-mode number goes into the content unchanged; the header channel is -1.
        SetDeviceConnectModeContent content = new SetDeviceConnectModeContent(netWorkMode);
        Body body = new Body<>(COMMAND_SET_NETWORK_WORKMODE, content);
        return initEnvelope(device, body);
    }

    /**
     * 获取智能灯信息
     */
    private static final String COMMAND_GET_SMART_LIGHT_INFO = "get.smart.lightinfo";

    static Envelope getTfCardInfo(QvDevice device) {
        // Simple TF card query. COMMAND_GET_TF_CARD_INFO is declared below this method, which the
        // language allows for static constants read inside a method body.
        return initSimpleEnvelope(device, COMMAND_GET_TF_CARD_INFO);
    }

    /**
     * TimeZone
     **/
    private static final String COMMAND_GET_TIME_ZONE = "get.product.time";

    public static final String COMMAND_SET_CARD_FORMAT = "set.hdd.base.format";

    static Envelope setCardFormat(QvDevice device, String diskId) {
        // The disk id is placed into the nested Hdd.Base and sent under set.hdd.base.format with a
        // channel -1 header.
        SetVsuDeviceFormatContent content = new SetVsuDeviceFormatContent(
                new SetVsuDeviceFormatContent.Hdd(new SetVsuDeviceFormatContent.Hdd.Base(
                        diskId)));
        content.getHdd().getBase().setDiskid(diskId);
        Body body = new Body<>(COMMAND_SET_CARD_FORMAT, content);
        return initEnvelope(device, body);
    }

    // 格式化TF卡
    static Envelope setDeviceTfCardFormat(QvDevice device, int formatStatue) {
        // The format status number goes into the content as given.
        SetDeviceFormatContent content = new SetDeviceFormatContent(formatStatue);
        Body body = new Body<>(COMMAND_SET_TF_CARD_FORMAT, content);
        return initEnvelope(device, body);
    }

    private static final String COMMAND_GET_TF_CARD_INFO = "get.tfcard.info";

    public static final String COMMAND_GET_STORAGE_INFO = "get.hdd.base";
    private static final String COMMAND_GET_SHAPE_MIRROR = "get.shape.mirror";
    private static final String COMMAND_SET_SHAPE_MIRROR = "set.shape.mirror";

    public static final String COMMAND_SET_DEFAULT_CONFIG = "set.system.config.default";

    static Envelope setAlarmMotionDetectionV(QvDevice device, int video, QvAlarmMotionDetectionVInfo info) {
        // video is the header channel; the motion-detection info is wrapped without changes.
        SetAlarmMotionDetectionVContent content = new SetAlarmMotionDetectionVContent(info);
        return initEnvelope(device, video, new Body<>(COMMAND_SET_ALARM_MOTION_DETECTION, content));
    }

    static Envelope getDeviceQrCode(QvDevice device) {
        // QR code query with empty content and a channel -1 header.
        return initSimpleEnvelope(device, COMMAND_GET_QR_CODE);
    }

    static Envelope setMoveDetectionInfo(QvDevice device, boolean isLineCrossing) {
        // A single boolean selects the move-detection setting; the header channel is -1.
        SetMoveDetectionContent content = new SetMoveDetectionContent(isLineCrossing);
        Body body = new Body<>(COMMAND_SET_MOVEDETECTION_INFO, content);
        return initEnvelope(device, body);
    }

    static Envelope getSecret(QvDevice device) {
        // Stream-key query with empty content and a channel -1 header.
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_SECRET);
    }

    static Envelope setVideoCodeConfig(QvDevice device, QvVideoConfigInfo.Channel channel) {
        // One channel is wrapped into a Content and sent under set.encode with a channel -1
        // header. The overload that takes mainNo differs only in the header.
        QvVideoConfigInfo.Content content = new QvVideoConfigInfo.Content(channel);
        Body body = new Body(COMMAND_SET_VIDEO_CONFIG_INFO, content);
        return initEnvelope(device, body);
    }

    static Envelope getAlarmVideoInputV(String s, QvDevice qvDeviceGui, int videoChannelNo) {
        // -1 sends the caller's command with empty content and a -1 header. Any other number puts
        // that channel id in the body and uses it as the header channel too.
        if (-1 == videoChannelNo) {
            return initSimpleEnvelope(qvDeviceGui, s);
        } else {
            return getAlarmVideoLostV(s, qvDeviceGui, videoChannelNo);
        }
    }

    static Envelope getAlarmMotionDetectionV(QvDevice device, int videoChannelNo) {
        // videoChannelNo is used in both the content and the header.
        GetAlarmEventCommonVContent content = new GetAlarmEventCommonVContent(videoChannelNo);
        Body body = new Body<>(COMMAND_GET_ALARM_MOTION_DETECTION, content);
        return initEnvelope(device, videoChannelNo, body);
    }

    static Envelope getRecordSearch(QvDevice device, String date, int streamType, String mainNo, String subNo) {
        // Devices with the single-stream-record ability are asked for the main stream even when
        // sub (2) was requested. Example: streamType 2 on such a device is sent as "main".
        boolean isSingleStreamRecord = device.getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SINGLE_STREAM_RECORD);
        if (streamType == 2 && isSingleStreamRecord) {
            streamType = 1;
        }
        // 1 maps to "main", 2 to "sub" and -1 to "all"; any other value such as 0 gives "".
        String streamname = streamType == 1 ? "main" : streamType == 2 ? "sub" : streamType == -1 ? "all" : "";
        GetRecordDayContent.Record record = new GetRecordDayContent.Record(date, streamname, mainNo, subNo);
        GetRecordDayContent content = new GetRecordDayContent(record);
        Body body = new Body(COMMAND_GET_RECORD_DAY, content);
        // Goes through initEnvelopeNoOpenAuth, so the header carries credentials even when HTTP
        // auth is switched on.
        return initEnvelopeNoOpenAuth(device, body);
    }

    static Envelope getRecordAlarm(QvDevice device, QvSearchParam param) {
        // The header is built from param.getChNo() as given, while the record's channel field
        // below uses chNo plus one.
        Header header = initHeader(device, param.getChNo());

        GetRecordAlarmContent.Record record = new GetRecordAlarmContent.Record();
        record.setFiletype(CgiUtils.toCgiFileType(param.mediaType));
        record.setStream(CgiUtils.toCgiSteamType(param.streamType));
        record.setOccurType(CgiUtils.toCgiOccurType(param.recordType));
        // Example: chNo 0 is written as channel 1.
        record.setChannel(param.chNo + 1);
        record.setTimestamp(param.startTime.parseXml());

        // Alarm type and id are set only when the search has alarm info; otherwise those fields
        // stay unset.
        if (param.getAlarmInfo() != null) {
            record.setAlarmType(param.getAlarmInfo().getEvent());
            record.setAlarmId(param.getAlarmInfo().getAlarmId());
        }
        GetRecordAlarmContent content = new GetRecordAlarmContent(record);

        Body body = new Body<>(COMMAND_GET_RECORD_ALARM_INFO, content);
        return new Envelope(header, body);
    }

    static Envelope getRecordSession(QvDevice device, QvSearchParam param) {
        Record record = new Record();
        // The one-based channel is used both as the channel text and as the header channel.
        // Example: chNo 2 gives "3" in the body and 3 in the header.
        int chnNo = param.chNo + 1;
        record.setFileType(CgiUtils.toCgiFileType(param.mediaType));
        record.setOccurType(CgiUtils.toCgiOccurType(param.recordType));
        record.setChannels(String.valueOf(chnNo));
        record.setStartTime(param.startTime.parseXml());
        record.setEndTime(param.endTime.parseXml());
        // 1 maps to "main" and 2 to "sub". Every other value, including -1 and 0, sends "all"
        // here, unlike getRecordSearch where 0 gives "".
        switch (param.getStreamType()) {
            case 1:
                record.setStream("main");
                break;
            case 2:
                record.setStream("sub");
                break;
            default:
                record.setStream("all");
                break;
        }
        GetRecordSessionContent content = new GetRecordSessionContent(record);
        Body body = new Body(COMMAND_GET_RECORD_SESSION, content);
        return initEnvelope(device, chnNo, body);
    }

    static Envelope getConfigFpsRangeConfig(QvDevice device, String chNo) {
        // The id goes into the body as text and, through Integer.parseInt, into the header; a
        // non-numeric id throws NumberFormatException.
        ChannelIdContent channelIdContent = new ChannelIdContent(chNo);
        Body body = new Body<>(COMMAND_GET_VIDEO_CONFIG_FPSRANGE_INFO, channelIdContent);
        return initEnvelope(device, Integer.parseInt(chNo), body);
    }

    static Envelope getAlarmVideoLostV(String type, QvDevice device, int channelNo) {
        // The caller's command with a channel id body; channelNo is also the header channel.
        ChannelIdContent content = new ChannelIdContent(channelNo);
        Body body = new Body<>(type, content);
        return initEnvelope(device, channelNo, body);
    }

    static Envelope getDeviceUserInfo(QvDevice device, int channelNo) {
        // User info query with empty content; channelNo only affects the header.
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_USER_INFO, channelNo);
    }

    static Envelope getDeviceRecordConfigInfo(QvDevice device, int channelNo) {
        // channelNo is used in the content and the header.
        GetRecordConfigContent content = new GetRecordConfigContent(channelNo);
        Body body = new Body<>(COMMAND_GET_RECORD_CONFIG, content);
        return initEnvelope(device, channelNo, body);
    }

    static Envelope getAlarmVoiceConfig(QvDevice device, int channelNo) {
        // Alarm voice list for one channel, keyed the same way in body and header.
        ChannelIdContent content = new ChannelIdContent(channelNo);
        Body body = new Body<>(COMMAND_GET_ALARM_VOICE, content);
        return initEnvelope(device, channelNo, body);
    }

    static Envelope getNvrIsSupportFillLightModeInfo(QvDevice device, int channelNo) {
        // The body always asks for "all" channels; channelNo only selects the header channel.
        ChannelIdContent channelIdContent = new ChannelIdContent("all");
        Body body = new Body(COMMAND_GET_IS_SUPPORT, channelIdContent);
        return initEnvelope(device, channelNo, body);
    }

    static Envelope openLock(QvDevice device, int lockNumber, String pwd) {
        // Password and lock number go into the content; the header channel is -1.
        OpenLockContent content = new OpenLockContent(pwd, lockNumber);
        Body body = new Body<>(COMMAND_OPEN_LOCK, content);
        return initEnvelope(device, body);
    }

    static Envelope setVideoCodeConfig(QvDevice device, int mainNo, QvVideoConfigInfo.Channel channel) {
        QvVideoConfigInfo.Content content = new QvVideoConfigInfo.Content(channel);
        Body body = new Body(COMMAND_SET_VIDEO_CONFIG_INFO, content);
        return initEnvelope(device, mainNo, body);
    }

    static Envelope setSmartLightMode(QvDevice device, int lightLevel, int warningLightMode, int delay) {
        // The three numbers go into the content in the given order; the header channel is -1.
        SetSmartLightModeContent content = new SetSmartLightModeContent(lightLevel, warningLightMode, delay);
        Body body = new Body<>(COMMAND_SET_SMART_LIGHT_MODE, content);
        return initEnvelope(device, body);
    }

    static Envelope getSoundLightConfig(QvDevice device, int channelNum) {
        // -1 becomes "all" in the body, and channelNum, including -1, is also the header channel.
        ChannelIdContent content = (channelNum == -1) ? new ChannelIdContent("all") :
                new ChannelIdContent(channelNum);
        Body body = new Body<>(COMMAND_GET_SOUNDANDLIGHT_STATE, content);
        return initEnvelope(device, body, channelNum);
    }

    static Envelope setNetWorkNtpInfo(QvDevice device, int mainNo, DeviceNetworkNtpResp.Ntp info) {
        // The Ntp info is wrapped in Network and then in Content; mainNo is the header channel.
        DeviceNetworkNtpResp.Content content = new DeviceNetworkNtpResp.Content();
        DeviceNetworkNtpResp.Network network = new DeviceNetworkNtpResp.Network(info);
        content.setNetwork(network);
        Body body = new Body<>(COMMAND_SET_NETWORK_NTP, content);
        return initEnvelope(device, mainNo, body);
    }

    static Envelope setDeviceDDNSInfo(QvDevice device, int videoChannelNo, SetDDNSInfoContent content) {
        // The caller's DDNS content is sent unchanged with videoChannelNo as the header channel.
        Body body = new Body<>(COMMAND_SET_DEVICE_DDNS_INFO, content);
        return initEnvelope(device, videoChannelNo, body);
    }

    private static final String COMMAND_GET_MOVEDETECTION_INFO = "get.movedetection.info";

    static Envelope setAlarmInputConfig(QvDevice device, QvAlarmInputInfo alarmInfo) {
        // Copies id, enabled, type and name from the input info into a one-channel list, so
        // getAlarmin() must be non-null. The header channel is -1.
        GetAlarmInputResp.Channel channel = new GetAlarmInputResp.Channel(alarmInfo.getId(),
                new GetAlarmInputResp.Alarmin(alarmInfo.getAlarmin().getEnabled(), alarmInfo.getAlarmin().getType(),
                        alarmInfo.getAlarmin().getName()));
        List<GetAlarmInputResp.Channel> channels = new ArrayList<>();
        channels.add(channel);
        GetAlarmInputResp.Content content = new GetAlarmInputResp.Content(channels);
        Body body = new Body(COMMAND_SET_ALARM_INPUT, content);
        return initEnvelope(device, body);
    }

    static Envelope setAlarmInputConfig(QvDevice device, int mainNo, QvAlarmInputInfo alarmInfo) {
        // Same one-channel copy, with mainNo as the header channel.
        GetAlarmInputResp.Channel channel = new GetAlarmInputResp.Channel(alarmInfo.getId(),
                new GetAlarmInputResp.Alarmin(alarmInfo.getAlarmin().getEnabled(), alarmInfo.getAlarmin().getType(),
                        alarmInfo.getAlarmin().getName()));
        List<GetAlarmInputResp.Channel> channels = new ArrayList<>();
        channels.add(channel);
        GetAlarmInputResp.Content content = new GetAlarmInputResp.Content(channels);
        Body body = new Body(COMMAND_SET_ALARM_INPUT, content);
        return initEnvelope(device, mainNo, body);
    }

    /** The alarm input settings copied to every input in the list, in one request. */
    static Envelope setCopyToAlarmInput(QvDevice device, int mainNo, List<QvAlarmInputInfo> alarmInfos) {
        // Every info in the list becomes one channel in a single request. An empty list sends an
        // empty channel list, and each element needs a non-null alarmin.
        List<GetAlarmInputResp.Channel> channels = new ArrayList<>();
        for (QvAlarmInputInfo alarmInfo : alarmInfos) {
            channels.add(new GetAlarmInputResp.Channel(alarmInfo.getId(),
                    new GetAlarmInputResp.Alarmin(alarmInfo.getAlarmin().getEnabled(), alarmInfo.getAlarmin().getType(),
                            alarmInfo.getAlarmin().getName())));
        }
        GetAlarmInputResp.Content content = new GetAlarmInputResp.Content(channels);
        Body body = new Body(COMMAND_SET_ALARM_INPUT, content);
        return initEnvelope(device, mainNo, body);
    }

    static Envelope getIsSupportSmartLight(QvDevice device, int channelNo) {
        // channelNo only goes into the body; the header channel is -1.
        ChannelIdContent content = new ChannelIdContent(channelNo);
        Body body = new Body<>(COMMAND_GET_IS_SUPPORT_SMART_LIGHT, content);
        return initEnvelope(device, body);
    }

    static Envelope getIsSupportFillLightModeInfo(QvDevice device, int channelNo) {
        // channelNo is used in both the body and the header.
        ChannelIdContent channelIdContent = new ChannelIdContent(channelNo);
        Body body = new Body(COMMAND_GET_IS_SUPPORT, channelIdContent);
        return initEnvelope(device, channelNo, body);
    }

    static Envelope setAlarmVoiceConfig(QvDevice device, int mainChannel, QvAlarmVoiceInfo info) {
        // Copies ctrl, name and whistle but not readOnly, unlike getAlarmVoiceFile. mainChannel is
        // the header channel.
        SetAlarmVoiceContent content = new SetAlarmVoiceContent();
        content.setChannel(new SetAlarmVoiceContent.Channel(info.getId(), new SetAlarmVoiceContent.WhistlelistInfo(info
                .getCtrl(), info.getName(), info.getWhistle())));
        Body body = new Body<>(COMMAND_SET_ALARM_VOICE, content);
        return initEnvelope(device, mainChannel, body);
    }

    static Envelope setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo info) {
        // Same content as the overload above, with a channel -1 header.
        SetAlarmVoiceContent content = new SetAlarmVoiceContent();
        content.setChannel(new SetAlarmVoiceContent.Channel(info.getId(), new SetAlarmVoiceContent.WhistlelistInfo(info
                .getCtrl(), info.getName(), info.getWhistle())));
        Body body = new Body<>(COMMAND_SET_ALARM_VOICE, content);
        return initEnvelope(device, body);
    }

    static Envelope getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo alarmVoiceFile) {
        // Sent under COMMAND_SET_ALARM_VOICE, and unlike setAlarmVoiceConfig it also copies
        // readOnly into the whistle entry.
        SetAlarmVoiceContent content = new SetAlarmVoiceContent();
        content.setChannel(new SetAlarmVoiceContent.Channel(alarmVoiceFile.getId(),
                new SetAlarmVoiceContent.WhistlelistInfo(alarmVoiceFile.getCtrl(), alarmVoiceFile.getName(),
                        alarmVoiceFile.getWhistle(), alarmVoiceFile.getReadOnly())));
        Body body = new Body<>(COMMAND_SET_ALARM_VOICE, content);
        return initEnvelope(device, body);
    }

    static Envelope getPlayAlarmAudio(QvDevice device, int easyNo) {
        // ChannelIdContent is created with no id; easyNo only selects the header channel.
        ChannelIdContent content = new ChannelIdContent();
        Body body = new Body<>(COMMAND_GET_MANUAL_ALARM_AUDIO_STATE, content);
        return initEnvelope(device, easyNo, body);
    }

    static Envelope setNewAlarmOutConfig(QvDevice device, int channel, int delay, int port, String type) {
        // Channel, delay, port and type are written to public fields of the request; the header
        // channel is -1, whatever channel is.
        SetNewAlarmOutContentRequest body = new SetNewAlarmOutContentRequest();
        body.channel = channel;
        body.delay = delay;
        body.port = port;
        body.type = type;
        Body setAlarmOutContent = new Body<>(COMMAND_SET_ALARM_ALARMOUT_SWITCH, body);
        return initEnvelope(device, setAlarmOutContent);
    }

    static Envelope setVideoLostConfig(QvDevice device, int type, QvAlarmVideoLostInfo alarmVideoLostInfo) {
        SetAlarmVideoLostVContent content = new SetAlarmVideoLostVContent(alarmVideoLostInfo);
        // 0 picks the video-lost command and every other value picks video shelter; the content
        // type is the same for both.
        String command = type == 0 ? COMMAND_SET_ALARM_VIDEO_LOST : COMMAND_SET_ALARM_VIDEO_SHELTER;
        Body body = new Body<>(command, content);
        return initEnvelope(device, body);
    }

    public static final String SET_ALARM_MOTION_DETECTION_ENABLE = "set.smart.exclude";

    static Envelope getIsSupportAlarmVoiceInfo(QvDevice device, int channelId) {
        // channelId is used in the body and as the header channel.
        ChannelIdContent content = new ChannelIdContent(channelId);
        Body body = new Body<>(COMMAND_GET_IS_SUPPORT, content);
        return initEnvelope(device, channelId, body);
    }

    static Envelope setVideoLostConfig(QvDevice device, int maiNo, int type, QvAlarmVideoLostInfo alarmVideoLostInfo) {
        SetAlarmVideoLostVContent content = new SetAlarmVideoLostVContent(alarmVideoLostInfo);
        // Same 0-versus-other choice of command, with maiNo as the header channel.
        String command = type == 0 ? COMMAND_SET_ALARM_VIDEO_LOST : COMMAND_SET_ALARM_VIDEO_SHELTER;
        Body body = new Body<>(command, content);
        return initEnvelope(device, maiNo, body);
    }

    static Envelope setDeviceVsuRecordConfigInfo(QvDevice device, int mainNo, List<QvDeviceRecordConfigInfo> infos) {
        ChannelListRequest requestList = new ChannelListRequest();
        // Null entries are skipped. Each remaining info is turned into a channel by the request
        // itself and appended in list order.
        for (int i = 0; i < infos.size(); i++) {
            QvDeviceRecordConfigInfo info = infos.get(i);
            if (info != null) {
                ChannelListRequest.Channel channelInfo = requestList.setRecordConfigContent(info);
                requestList.getChannels().add(channelInfo);
            }
        }
        // An all-null or empty list sends an empty channel list; mainNo is the header channel.
        Body body = new Body(COMMAND_SET_RECORD_CONFIG, requestList);
        return initEnvelope(device, mainNo, body);
    }

    static Envelope setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> infos) {
        ChannelListRequest requestList = new ChannelListRequest();
        // Same loop as the overload above, with a channel -1 header.
        for (int i = 0; i < infos.size(); i++) {
            QvDeviceRecordConfigInfo info = infos.get(i);
            if (info != null) {
                ChannelListRequest.Channel channelInfo = requestList.setRecordConfigContent(info);
                requestList.getChannels().add(channelInfo);
            }
        }
        Body body = new Body(COMMAND_SET_RECORD_CONFIG, requestList);
        return initEnvelope(device, body);
    }

    static Envelope modifyDevOuterAuthCode(QvDevice device, String pwdType, String devPwd, String newDevPwd, boolean securityNo, int channelNum) {
        // A null or empty pwdType becomes "0"; channelNum is the header channel.
        ModifyDevOuterAuthCode content = new ModifyDevOuterAuthCode(devPwd, newDevPwd, TextUtils.isEmpty(pwdType) ? "0" : pwdType, securityNo);
        Body body = new Body<>(COMMAND_MODIFY_VERIFICATION_CODE, content);
        return initEnvelope(device, channelNum, body);
    }

    static Envelope modifyDevOuterAuthCode(QvDevice device, String pwdType, String devPwd, String newDevPwd, boolean securityNo, String aesPassword, int channelNum) {
        ModifyDevOuterAuthCode content = new ModifyDevOuterAuthCode(devPwd, newDevPwd, TextUtils.isEmpty(pwdType) ? "0" : pwdType, securityNo);
        // Adds the AES password to the content after construction; otherwise identical to the
        // overload above.
        content.setAespwd(aesPassword);
        Body body = new Body<>(COMMAND_MODIFY_VERIFICATION_CODE, content);
        return initEnvelope(device, channelNum, body);
    }

    static Envelope deletePTZPreset(QvDevice device, List<DeletePTZPresetContent.Preset> presets) {
        // The preset list is wrapped in a Presetlist and sent under the clear command; the header
        // channel is -1.
        DeletePTZPresetContent content = new DeletePTZPresetContent(new DeletePTZPresetContent.Presetlist(presets));
        Body body = new Body<>(COMMAND_SET_PTZ_PRESET_CLEAR, content);
        return initEnvelope(device, body);
    }

    static Envelope setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo info) {
        // Motion-detection content in its mutex-aware form, sent under set.alarm.motiondetection
        // with a channel -1 header.
        SetAlarmMotionDetectionContentSupportMutex content = new SetAlarmMotionDetectionContentSupportMutex(info);
        Body body = new Body<>(COMMAND_SET_ALARM_MOTION_DETECTION, content);
        return initEnvelope(device, body);
    }

    static Envelope setAlarmSmdOrPpEnable(QvDevice mQvDevice, int mainNo, boolean enabled, int detectionType) {
        // Starts with an empty Channel, which every branch below replaces, so the initial one
        // never reaches the request.
        SetAlarmMotionDetectionEnableContent enableContent = new SetAlarmMotionDetectionEnableContent(new SetAlarmMotionDetectionEnableContent.Channel());
        // detectionType picks the rule: 1 MD, 2 Cross, 3 Invade, 4 In. Any other value, such as 0
        // or 5, falls to Out.
        switch (detectionType) {
            case 1:
                enableContent.setChannel(new SetAlarmMotionDetectionEnableContent.Channel(mainNo,
                        new SetAlarmMotionDetectionEnableContent.MD(enabled)));
                break;
            case 2:
                enableContent.setChannel(new SetAlarmMotionDetectionEnableContent.Channel(mainNo,
                        new SetAlarmMotionDetectionEnableContent.Cross(enabled)));
                break;
            case 3:
                enableContent.setChannel(new SetAlarmMotionDetectionEnableContent.Channel(mainNo,
                        new SetAlarmMotionDetectionEnableContent.Invade(enabled)));
                break;
            case 4:
                enableContent.setChannel(new SetAlarmMotionDetectionEnableContent.Channel(mainNo,
                        new SetAlarmMotionDetectionEnableContent.In(enabled)));
                break;
            default:
                enableContent.setChannel(new SetAlarmMotionDetectionEnableContent.Channel(mainNo,
                        new SetAlarmMotionDetectionEnableContent.Out(enabled)));
                break;

        }
        // mainNo is both the channel id inside the content and the header channel; the command is
        // set.smart.exclude.
        return initEnvelope(mQvDevice, mainNo, new Body<>(SET_ALARM_MOTION_DETECTION_ENABLE, enableContent));
    }

    static Envelope setAlarmProgram(QvDevice device, AlarmProgramScheduleContent alarmProgramContent) {
        // Schedule content is sent under the motion-detection schedule command with a channel -1
        // header.
        return initEnvelope(device, new Body<>(COMMAND_SET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE, alarmProgramContent));
    }

    static Envelope setAlarmEventHandler(QvDevice device, int mainNo, int type, AlarmEventhandlerContent content) {
        Body body;
        String command;
        // Each case wraps the same AlarmEventhandlerContent into a one-channel list keyed by
        // mainNo. Only the command name and wrapper class change between event types.
        switch (type) {
            case SDKConst.ALARM_MOTION_DETECTION_EVENTHANDLER:
                command = SET_ALARM_MOTION_DETECTION_EVENTHANDLER;
                List<GetAlarmMotionDetectionHandlerResp.Body.Content.Channel> motionDetectionHandlerRespChannelList = new ArrayList<>();
                motionDetectionHandlerRespChannelList.add(new GetAlarmMotionDetectionHandlerResp.Body.Content.Channel(mainNo,
                        new GetAlarmMotionDetectionHandlerResp.Body.Content.Channel.Motiondetection(content)));
                GetAlarmMotionDetectionHandlerResp.Body.Content motionDetectionHandlerRespContent =
                        new GetAlarmMotionDetectionHandlerResp.Body.Content(motionDetectionHandlerRespChannelList);
                body = new Body<>(command, motionDetectionHandlerRespContent);
                break;
            case SDKConst.ALARM_LINECROSSING_EVENTHANDLER:
                command = SET_ALARM_LINECROSSING_EVENTHANDLER;
                List<GetAlarmLinecrossingHandlerResp.Body.Content.Channel> channelList = new ArrayList<>();
                channelList.add(new GetAlarmLinecrossingHandlerResp.Body.Content.Channel(mainNo,
                        new GetAlarmLinecrossingHandlerResp.Body.Content.Channel.Linecrossing(content)));
                GetAlarmLinecrossingHandlerResp.Body.Content linecrossingHandlerRespContent =
                        new GetAlarmLinecrossingHandlerResp.Body.Content(channelList);
                body = new Body<>(command, linecrossingHandlerRespContent);
                break;
            case SDKConst.ALARM_AREAINTRUSION_EVENTHANDLER:
                command = SET_ALARM_AREAINTRUSION_EVENTHANDLER;
                List<GetAlarmAreaintrusionHandlerResp.Body.Content.Channel> areaintrusionHandlerRespChannelList = new ArrayList<>();
                areaintrusionHandlerRespChannelList.add(new GetAlarmAreaintrusionHandlerResp.Body.Content.Channel(mainNo,
                        new GetAlarmAreaintrusionHandlerResp.Body.Content.Channel.Areaintrusion(content)));
                GetAlarmAreaintrusionHandlerResp.Body.Content areaintrusionHandlerRespContent =
                        new GetAlarmAreaintrusionHandlerResp.Body.Content(areaintrusionHandlerRespChannelList);
                body = new Body<>(command, areaintrusionHandlerRespContent);
                break;
            case SDKConst.ALARM_REGIONENTRACE_EVENTHANDLER:
                command = SET_ALARM_REGIONENTRACE_EVENTHANDLER;
                List<GetAlarmRegionentranceHandlerResp.Body.Content.Channel> regionentranceHandlerRespChannelList = new ArrayList<>();
                regionentranceHandlerRespChannelList.add(new GetAlarmRegionentranceHandlerResp.Body.Content.Channel(mainNo,
                        new GetAlarmRegionentranceHandlerResp.Body.Content.Channel.Regionentrance(content)));
                GetAlarmRegionentranceHandlerResp.Body.Content regionentranceHandlerRespContent =
                        new GetAlarmRegionentranceHandlerResp.Body.Content(regionentranceHandlerRespChannelList);
                body = new Body<>(command, regionentranceHandlerRespContent);
                break;
            // Any type not matched above, including unknown values, is sent as a region-exiting
            // handler.
            default:
                command = SET_ALARM_REGIONEXITING_EVENTHANDLER;
                List<GetAlarmRegionexitingHandlerResp.Body.Content.Channel> channels = new ArrayList<>();
                channels.add(new GetAlarmRegionexitingHandlerResp.Body.Content.Channel(mainNo,
                        new GetAlarmRegionexitingHandlerResp.Body.Content.Channel.Regionexiting(content)));
                GetAlarmRegionexitingHandlerResp.Body.Content resultContent =
                        new GetAlarmRegionexitingHandlerResp.Body.Content(channels);
                body = new Body<>(command, resultContent);
                break;
        }
        // mainNo is only inside the content; the header channel is -1.
        return initEnvelope(device, body);
    }

    static Envelope setCryingDetection(QvDevice device, SetCryingDetectionContent content) {
        // The caller's crying-detection content is sent unchanged; the header channel is -1.
        Body body = new Body<>(COMMAND_SET_ALARM_CRYDETECTION, content);
        return initEnvelope(device, body);
    }

    static Envelope getAlarmChannelInfo(QvDevice device) {
        // Channel-name list query with a GetAlarmProgramContent body and a channel -1 header.
        GetAlarmProgramContent alarmProgramContent = new GetAlarmProgramContent();
        return initEnvelope(device, new Body<>(COMMAND_GET_DEVICE_ALARM_CHANNELLIST, alarmProgramContent));
    }

    static Envelope getAlarmChannelInfo(QvDevice device, int mainNo) {
        // Same query, with mainNo as the header channel.
        GetAlarmProgramContent alarmProgramContent = new GetAlarmProgramContent();
        return initEnvelope(device, new Body<>(COMMAND_GET_DEVICE_ALARM_CHANNELLIST, alarmProgramContent), mainNo);
    }

    static Envelope getAlarmProgram(QvDevice device) {
        // Motion-detection schedule query with a channel -1 header.
        GetAlarmProgramContent alarmProgramContent = new GetAlarmProgramContent();
        return initEnvelope(device, new Body<>(COMMAND_GET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE, alarmProgramContent));
    }

    static Envelope setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo info) {
        // The same wrapper as the version that takes video, but with a channel -1 header.
        SetAlarmMotionDetectionVContent content = new SetAlarmMotionDetectionVContent(info);
        Body body = new Body<>(COMMAND_SET_ALARM_MOTION_DETECTION, content);
        return initEnvelope(device, body);
    }

    static Envelope setCopyToAlarmMotionDetection(QvDevice device, List<String> copyChannelList, int motionDetectionChannelIdContent, QvAlarmMotionDetectionVInfo info) {
        // The info and target channel list go into one request; the third argument is the header
        // channel.
        SetAlarmCopyToMotionDetectionContent alarmCopyToMotionDetectionContent = new SetAlarmCopyToMotionDetectionContent(info, copyChannelList);
        Body body = new Body<>(COMMAND_SET_ALARM_MOTION_DETECTION, alarmCopyToMotionDetectionContent);
        return initEnvelope(device, motionDetectionChannelIdContent, body);
    }

    static Envelope getMotionDetection(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_MOTION_DETECTION);
    }

    static Envelope setAlarmVideoLostV(QvDevice mQvDevice, QvAlarmVideoLostVInfo alarmInfo) {
        SetAlarmVideoLostVContent alarmVideoLostVContent = new SetAlarmVideoLostVContent(alarmInfo);
        // The literal command equals COMMAND_SET_ALARM_VIDEO_LOST, and the header channel is -1.
        return initEnvelope(mQvDevice, new Body<>("set.alarm.videolost", alarmVideoLostVContent));
    }

    static Envelope setCopyToAlarmVideoLost(QvDevice device, int detectCode, List<String> copyChannelList, int videoLostChannelIdContent, QvAlarmVideoLostInfo info) {
        SetAlarmCopyToVideoLostContent alarmCopyToVideoLostContent = new SetAlarmCopyToVideoLostContent(info, copyChannelList);
        // 0 selects video lost and any other code selects video shelter; the last int argument is
        // the header channel.
        String command = (detectCode == 0) ? "set.alarm.videolost" : "set.alarm.videoshelter";
        Body body = new Body(command, alarmCopyToVideoLostContent);
        return initEnvelope(device, videoLostChannelIdContent, body);
    }

    static Envelope getDeviceSmartAreaIntrusion(QvDevice device, int channelNo) {
        // channelNo is used in both the body and the header.
        ChannelIdContent channelIdContent = new ChannelIdContent(channelNo);
        Body body = new Body<>(COMMAND_GET_DEVICE_SMART_AREAINTRUSION, channelIdContent);
        return initEnvelope(device, channelNo, body);
    }

    static Envelope getDeviceUserAuthInfo(QvDevice device, int mainNo) {
        // Auth info query with empty content; mainNo is the header channel.
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_AUTH_INFO, mainNo);
    }

    static Envelope setDeviceSmartAreaLineCrossing(QvDevice mQvDevice, int channelNo, AlarmSmartAreaLineCrossingContent lineCrossingContent) {
        // The line-crossing rule is wrapped for the set command; channelNo is the header channel.
        SetAlarmSmartAreaLineCrossingContent linecrossingContent = new SetAlarmSmartAreaLineCrossingContent(lineCrossingContent);
        return initEnvelope(mQvDevice, channelNo, new Body<>(COMMAND_SET_DEVICE_SMART_LINECROSSING, linecrossingContent));
    }

    static Envelope getDeviceSmartPlanInfo(QvDevice device, int channel) {
        // channel is used in the smart-plan body and the header.
        ChannelIdContent channelIdContent = new ChannelIdContent(channel);
        Body body = new Body<>(COMMAND_GET_DEVICE_SMART_PLAN, channelIdContent);
        return initEnvelope(device, channel, body);
    }

    static Envelope getDeviceFishEyeState(QvDevice device) {
        // Fisheye, latest-version and cloud queries below all use empty content and a channel -1
        // header.
        return initSimpleEnvelope(device, COMMAND_GET_FISHEYE_SETTING);
    }

    static Envelope getDeviceLatestVersion(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_LATEST_VERSION);
    }

    public static Envelope getDeviceNetWorkCLoud(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_NETWORK_CLOUD);
    }

    static Envelope setVsuNetworkAllConfigInfo(QvDevice qvDevice, int videoChannel, QvNetworkConfigurationInfo networkConfigurationInfo) {
        // The whole configuration object becomes the body under set.network.base; videoChannel is
        // the header channel.
        Body body = new Body<>(COMMAND_SET_NETWORK_BASE, networkConfigurationInfo);
        return initEnvelope(qvDevice, videoChannel, body);
    }

    static Envelope setDeviceSmartAreaIntrusion(QvDevice device, int channelNo, AlarmSmartAreaIntrusionInfoContent content) {
        // Area-intrusion content is wrapped for the set command with channelNo as the header
        // channel.
        SetAlarmSmartAreaIntrusionContent alarmSmartAreaIntrusionContent = new SetAlarmSmartAreaIntrusionContent(content);
        Body body = new Body(COMMAND_SET_DEVICE_SMART_AREAINTRUSION, alarmSmartAreaIntrusionContent);
        return initEnvelope(device, channelNo, body);
    }

    private static final String COMMAND_GET_SYSTEM_ABILITY = "get.system.ability";

    public static Envelope getSystemAbilityInfo(QvDevice mQvDevice) {
        // System ability query with empty content and a channel -1 header.
        return initSimpleEnvelope(mQvDevice, COMMAND_GET_SYSTEM_ABILITY);
    }

    static Envelope getDeviceUserGroupInfo(QvDevice device, int mainNo) {
        // User group query; mainNo only selects the header channel.
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_USER_GROUP_INFO, mainNo);
    }

    static Envelope setSmartLightInfo(QvDevice device, String mac, int lightBrightness, int ambientLightBrightness, long effectiveTime) {
        // MAC, two brightness levels and the effective time go into one content; the header
        // channel is -1.
        SetSmartLightInfoContent getSmartLightInfoContent = new SetSmartLightInfoContent(mac, lightBrightness,
                ambientLightBrightness, effectiveTime);
        Body body = new Body<>(COMMAND_SET_SMART_LIGHT_INFO, getSmartLightInfoContent);
        return initEnvelope(device, body);
    }

    static Envelope getDeviceSmartAreaRegionExiting(QvDevice mQvDevice, int channel) {
        // channel is used in the body and the header.
        ChannelIdContent channelIdContent = new ChannelIdContent(channel);
        return initEnvelope(mQvDevice, channel, new Body<>(COMMAND_GET_DEVICE_SMART_REGIONEXITING, channelIdContent));
    }

    private static final String COMMAND_SET_SMART_LIGHT_MODE = "set.smart.lightmode";

    private static final String COMMAND_GET_HUMANTRACE_INFO = "get.humantrace.info";

    static Envelope getHumanTraceInfo(QvDevice device) {
        // Human-trace query with empty content and a channel -1 header.
        Body body = new Body<>(COMMAND_GET_HUMANTRACE_INFO, new Content());
        return initEnvelope(device, body);
    }

    public static final String COMMAND_GET_IS_SUPPORT_SMART_LIGHT = "get.image_setting.ability";

    static Envelope getAlarmVoiceFile(QvDevice qvDeviceGui, int easyNo, QvAlarmVoiceInfo alarmVoiceFile) {
        // Same readOnly-including content as the two-argument getAlarmVoiceFile; easyNo is the
        // header channel.
        SetAlarmVoiceContent audioFile = new SetAlarmVoiceContent();
        audioFile.setChannel(new SetAlarmVoiceContent.Channel(alarmVoiceFile.getId(),
                new SetAlarmVoiceContent.WhistlelistInfo(alarmVoiceFile.getCtrl(), alarmVoiceFile.getName(),
                        alarmVoiceFile.getWhistle(), alarmVoiceFile.getReadOnly())));
        Body body = new Body<>(COMMAND_SET_ALARM_VOICE, audioFile);
        return initEnvelope(qvDeviceGui, easyNo, body);
    }

    static Envelope getSmartLightInfo(QvDevice device, int channelNo) {
        // channelNo only goes into the body; the header channel is -1.
        GetSmartLightInfoContent getSmartLightInfoContent = new GetSmartLightInfoContent(channelNo);
        Body body = new Body<>(COMMAND_GET_SMART_LIGHT_INFO, getSmartLightInfoContent);
        return initEnvelope(device, body);
    }

    static Envelope getDeviceGeneralSettingInfo(QvDevice device) {
        // The pairs below differ only in header channel: the form without mainNo uses -1, and the
        // other passes mainNo to initHeader.
        return initSimpleEnvelope(device, COMMAND_GET_SYSTEM_GENERAL);
    }

    static Envelope getDeviceGeneralSettingInfo(QvDevice device, int mainNo) {
        return initSimpleEnvelope(device, COMMAND_GET_SYSTEM_GENERAL, mainNo);
    }

    static Envelope getDeviceLatestVersion(QvDevice device, int mainNo) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_LATEST_VERSION, mainNo);
    }

    public static Envelope getDeviceNetWorkCLoud(QvDevice device, int mainNo) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_NETWORK_CLOUD, mainNo);
    }

    static Envelope getDeviceSystemInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_SYSTEM_INFO);
    }

    static Envelope getDeviceSystemInfo(QvDevice device, int mainNo) {
        return initSimpleEnvelope(device, COMMAND_GET_SYSTEM_INFO, mainNo);
    }

    static Envelope getDeviceUpgradeProcess(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_UPGRADE_PROCESS);
    }

    static Envelope getDeviceUpgradeProcess(QvDevice device, int mainNo) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_UPGRADE_PROCESS, mainNo);
    }

    static Envelope getDeviceUpgradeStatus(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_UPGRADE_STATUS);
    }

    static Envelope getDeviceUpgradeStatus(QvDevice device, int mainNo) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_UPGRADE_STATUS, mainNo);
    }

    @Deprecated
    static Envelope getRecordMessage(QvDevice device, String recordId) {
        // Forwards to the three-argument form with -1 as the header channel.
        return getRecordMessage(device, -1, recordId);
    }

    static Envelope getRecordMessage(QvDevice device, int mainNo, String recordId) {
        // Only the record id is set on the Record; mainNo is the header channel.
        Record record = new Record();
        record.setId(recordId);
        GetRecordMessageContent content = new GetRecordMessageContent(record);
        Body body = new Body<>(COMMAND_GET_RECORD_MESSAGE, content);
        return initEnvelope(device, mainNo, body);
    }

    public static Envelope getSystemAudioAbility(QvDevice device) {
        // Audio ability query; the overload below adds mainNo for the header.
        return initSimpleEnvelope(device, COMMAND_GET_IS_SUPPORT_AUDIO);
    }

    public static Envelope getSystemAudioAbility(QvDevice device, int mainNo) {
        return initSimpleEnvelope(device, COMMAND_GET_IS_SUPPORT_AUDIO, mainNo);
    }

    static Envelope getVideoFpsConfig(QvDevice device, int mainNo, QvChannelFpsInfo.Content info) {
        // Same body as the version with a -1 header, but mainNo selects the header channel.
        Body body = new Body<>(COMMAND_GET_VIDEO_CONFIG_BITRATELIST_INFO, info);
        return initEnvelope(device, body, mainNo);
    }

    static Envelope setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent info) {
        Body body = new Body<>(COMMAND_SET_AUDIO_CODEC, info);
        return initEnvelope(device, body);
    }

    static Envelope setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest request) {
        // The fill-light request is sent unchanged; the overload below adds mainNo for the header.
        Body body = new Body<>(COMMAND_SET_ILL_SETTING, request);
        return initEnvelope(device, body);
    }

    static Envelope setDeviceFillLightModeState(QvDevice device, int mainNo, DeviceFillLightModeRequest request) {
        Body body = new Body<>(COMMAND_SET_ILL_SETTING, request);
        return initEnvelope(device, body, mainNo);
    }

    /**
     * 设置网卡配置，lanIndex(1/2)所指网卡使用设备当前的网络参数
     */
    static Envelope setNetworkConfiguration(QvDevice device, int lanIndex) {
        // The body comes from buildNetworkConfigurationBody; the header channel is -1.
        return initEnvelope(device, buildNetworkConfigurationBody(device, lanIndex));
    }

    static Envelope setNetworkConfiguration(QvDevice device, int lanIndex, int mainNo) {
        return initEnvelope(device, buildNetworkConfigurationBody(device, lanIndex), mainNo);
    }

    private static Body buildNetworkConfigurationBody(QvDevice device, int lanIndex) {
        // The stored dual-card text decides whether any lan entry is sent; a null string yields an
        // empty lan list.
        String dualNetworkCardStr = device.getDualNetworkCardStr();
        List<QvNetworkConfigurationInfo.Lan> lans = new ArrayList<>();
        if (dualNetworkCardStr != null) {
            // Parsed with Gson; malformed JSON throws JsonSyntaxException, and a null result adds
            // no lan.
            GetNetworkConfigResp.Lanlist lanlist = new Gson()
                    .fromJson(dualNetworkCardStr, GetNetworkConfigResp.Lanlist.class);
            // With lanIndex 1 and at least one card, one entry is added carrying the device's own
            // name, DHCP flag, IP, MAC, mask and gateway, not the values read from JSON.
            if (lanlist != null && lanlist.getLan().size() > 0 && lanIndex == 1) {
                if (lanIndex == 1) {
                    lans.add(new QvNetworkConfigurationInfo.Lan(device.getName(), device.isDhcp(),
                            device.getIpAddress(), device.getMac(), device.getSubmask(), device.getGateway()));
                } else {
                    GetNetworkConfigResp.Lan lan = lanlist.getLan().get(0);
                    lans.add(new QvNetworkConfigurationInfo.Lan(lan.getName(), lan.getDhcp().booleanValue(),
                            lan.getIpaddress(), lan.getMac(), lan.getSubnetmask(), lan.getGateway()));
                }
            }
            // With lanIndex 2 and at least two cards, the device's values are sent as one entry.
            // Example: two cards with lanIndex 3 sends no lan.
            if (lanlist != null && lanlist.getLan().size() > 1 && lanIndex == 2) {
                if (lanIndex == 2) {
                    lans.add(new QvNetworkConfigurationInfo.Lan(device.getName(), device.isDhcp(),
                            device.getIpAddress(), device.getMac(), device.getSubmask(), device.getGateway()));
                } else {
                    GetNetworkConfigResp.Lan lan = lanlist.getLan().get(1);
                    lans.add(new QvNetworkConfigurationInfo.Lan(lan.getName(), lan.getDhcp().booleanValue(),
                            lan.getIpaddress(), lan.getMac(), lan.getSubnetmask(), lan.getGateway()));
                }
            }
        }
        // DNS servers and the RTSP, HTTP and HTTPS ports are always taken from the device,
        // whatever lan entries were added.
        QvNetworkConfigurationInfo.Base base = new QvNetworkConfigurationInfo.Base(lans, device.getDns(),
                device.getSecondarydns());
        base.setRtspport(device.getNetWorkRTSPPort());
        base.setHttpport(device.getNetWorkHttpPort());
        base.setHttpsport(device.getNetWorkHttpsPort());
        return new Body(COMMAND_SET_NETWORK_BASE,
                new QvNetworkConfigurationInfo(new QvNetworkConfigurationInfo.Network(base)));
    }

    static Envelope setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> infos, int type) {
        // Builds the schedule body for the given type; the header channel is -1.
        return initEnvelope(device, buildVSUAlarmProgramBody(infos, type));
    }

    static Envelope setVSUAlarmProgram(QvDevice device, int mainNo, List<QvDeviceVSUAlarmProgramInfo> infos, int type) {
        return initEnvelope(device, buildVSUAlarmProgramBody(infos, type), mainNo);
    }

    private static Body buildVSUAlarmProgramBody(List<QvDeviceVSUAlarmProgramInfo> infos, int type) {
        // A single Schedule and ConvertTime are shared across all infos, so every day's times are
        // merged into one schedule.
        AlarmChannelListRequest request = new AlarmChannelListRequest();
        AlarmChannelListRequest.Channel.Schedule schedule = new AlarmChannelListRequest.Channel.Schedule();
        AlarmChannelListRequest.ConvertTime convertTime = new AlarmChannelListRequest.ConvertTime();
        // Null infos and infos with an empty time list are skipped. Each other info is converted
        // with mTimer and then folded into the schedule by its day.
        for (int i = 0; i < infos.size(); i++) {
            QvDeviceVSUAlarmProgramInfo info = infos.get(i);
            if (info != null) {
                List<QvDeviceVSUAlarmProgramInfo.DateTime> dateTimeList = info.getDateTimeList();
                if (dateTimeList.size() > 0) {
                    convertTime.mTimer(dateTimeList);
                    request.convertInfo(info.getDay(), schedule, convertTime);
                }
            }
        }
        // 通道串可为逗号分隔的多个通道
        String channelStr = infos.get(0).getChannelStr();
        // The channel text is read from the first info, which must be non-null even though the
        // loop skips nulls. Example: "1,3" adds channels 1 and 3 with the same schedule. "1, 3"
        // throws NumberFormatException, since parseInt does not trim spaces.
        if (channelStr.contains(",")) {
            String[] channels = channelStr.split(",");
            for (int i = 0; i < channels.length; i++) {
                AlarmChannelListRequest.Channel channel = request.setRecordConfigContent(Integer.parseInt(channels[i]),
                        schedule, type);
                request.getChannels().add(channel);
            }
        } else {
            request.getChannels()
                    .add(request.setRecordConfigContent(Integer.parseInt(channelStr), schedule, type));
        }
        String command;
        // Types 1 to 8 map to video lost, video shelter, motion detection, alarm input, area
        // intrusion, line crossing, region entrance and region exiting schedules.
        switch (type) {
            case 1:
                command = COMMAND_SET_DEVICE_ALARM_VIDEOLOST_SCHEDULE;
                break;
            case 2:
                command = COMMAND_SET_DEVICE_ALARM_VIDEOSHELTER_SCHEDULE;
                break;
            case 3:
                command = COMMAND_SET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE;
                break;
            case 4:
                command = COMMAND_SET_DEVICE_ALARM_ALARMIN_SCHEDULE;
                break;
            case 5:
                command = COMMAND_SET_DEVICE_SMART_AREAINTRUSION_SCHEDULE;
                break;
            case 6:
                command = COMMAND_SET_DEVICE_SMART_LINECROSSING_SCHEDULE;
                break;
            case 7:
                command = COMMAND_SET_DEVICE_SMART_REGIONENTRANCE_SCHEDULE;
                break;
            case 8:
                command = COMMAND_SET_DEVICE_SMART_REGIONEXITING_SCHEDULE;
                break;
            // An unknown type still builds a body, with an empty command name.
            default:
                command = "";
                break;
        }
        return new Body(command, request);
    }

    static Envelope getVSUAlarmProgram(QvDevice device, int channelNo, int type) {
        String command;
        // Uses the same 1 to 8 mapping as buildVSUAlarmProgramBody but with get commands; other
        // values give an empty command.
        switch (type) {
            case 1:
                command = COMMAND_GET_DEVICE_ALARM_VIDEOLOST_SCHEDULE;
                break;
            case 2:
                command = COMMAND_GET_DEVICE_ALARM_VIDEOSHELTER_SCHEDULE;
                break;
            case 3:
                command = COMMAND_GET_DEVICE_ALARM_MOTIONDETECTION_SCHEDULE;
                break;
            case 4:
                command = COMMAND_GET_DEVICE_ALARM_ALARMIN_SCHEDULE;
                break;
            case 5:
                command = COMMAND_GET_DEVICE_SMART_AREAINTRUSION_SCHEDULE;
                break;
            case 6:
                command = COMMAND_GET_DEVICE_SMART_LINECROSSING_SCHEDULE;
                break;
            case 7:
                command = COMMAND_GET_DEVICE_SMART_REGIONENTRANCE_SCHEDULE;
                break;
            case 8:
                command = COMMAND_GET_DEVICE_SMART_REGIONEXITING_SCHEDULE;
                break;
            default:
                command = "";
                break;
        }
        // channelNo is used in the body and as the header channel.
        return initEnvelope(device, new Body(command, new GetAlarmEventCommonVContent(channelNo)), channelNo);
    }

    static Envelope deviceUnlock(QvDevice device, int channelNum, int lockNum, String password) {
        // Channel, lock number and password are set on the content, which is sent under the same
        // name as openLock; the header channel is -1.
        DeviceUnlockContent content = new DeviceUnlockContent();
        content.setChannelNum(channelNum);
        content.setLockNum(lockNum);
        content.setPassword(password);
        Body body = new Body<>(COMMAND_GET_DEVICE_UNLOCK, content);
        return initEnvelope(device, body);
    }

    static Envelope getAttachmentInfo(QvDevice device) {
        // Attachment info query with empty content and a channel -1 header.
        return initSimpleEnvelope(device, COMMAND_GET_ATTACHMENT_INFO);
    }

    static Envelope getAudioCodecInfo(QvDevice device, int channelNo) {
        // channelNo is used in the body and as the header channel.
        ChannelIdContent content = new ChannelIdContent(channelNo);
        Body body = new Body<>(COMMAND_GET_AUDIO_CODEC, content);
        return initEnvelope(device, channelNo, body);
    }

    static Envelope getAutoRebootConfig(QvDevice device) {
        // The id-less ChannelIdContent and the explicit -1 header match what initEnvelope's
        // two-argument form would give.
        ChannelIdContent content = new ChannelIdContent();
        Body body = new Body<>(COMMAND_GET_SYSTEM_AUTO_MAINTENANCE, content);
        return initEnvelope(device, -1, body);
    }

    static Envelope getChannelManagement(QvDevice device, int channelNo) {
        // channelNo is used in the body and as the header channel.
        GetAlarmEventCommonVContent content = new GetAlarmEventCommonVContent(channelNo);
        Body body = new Body<>(COMMAND_GET_CHANNEL_MANAGEMENT, content);
        return initEnvelope(device, channelNo, body);
    }

    static Envelope getCryingDetection(QvDevice device) {
        // The simple queries below use empty content, and a -1 header unless mainNo is given.
        return initSimpleEnvelope(device, COMMAND_GET_ALARM_CRYDETECTION);
    }

    static Envelope getDeviceAllInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_ALL_INFO);
    }

    static Envelope getDeviceDDNSInfo(QvDevice device, int mainNo) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_DDNS_INFO, mainNo);
    }

    static Envelope getDeviceFillLightModeState(QvDevice device, int id) {
        // id is written to the content's channel and also used as the header channel.
        DeviceFillLightChannelIdContent content = new DeviceFillLightChannelIdContent();
        content.channel = new DeviceFillLightChannelIdContent.Channel();
        content.channel.id = id;
        Body body = new Body<>(COMMAND_GET_ILL_SETTING, content);
        return initEnvelope(device, id, body);
    }

    static Envelope getDeviceInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_DEVICE_INFO);
    }

    static Envelope getDeviceNetworkEmailInfo(QvDevice device, int mainNo) {
        // mainNo is used as the channel id in the body and as the header channel.
        ChannelIdContent content = new ChannelIdContent(mainNo);
        Body body = new Body<>(COMMAND_GET_NETWORK_EMAIL, content);
        return initEnvelope(device, mainNo, body);
    }

    static Envelope getDeviceNetworkHttpsStateInfo(QvDevice device, int mainNo) {
        // HTTPS state query with empty content and mainNo as the header channel.
        return initSimpleEnvelope(device, COMMAND_GET_NETWORK_HTTPS_STATE, mainNo);
    }

    static Envelope getDeviceSmartAreaLineCrossing(QvDevice device, int channelNo) {
        // channelNo is used in the body and as the header channel.
        ChannelIdContent channelIdContent = new ChannelIdContent(channelNo);
        Body body = new Body<>(COMMAND_GET_DEVICE_SMART_LINECROSSING, channelIdContent);
        return initEnvelope(device, channelNo, body);
    }

    static Envelope getDeviceSmartAreaRegionEntrance(QvDevice device, int channelNo) {
        // channelNo is used in the body and as the header channel.
        ChannelIdContent channelIdContent = new ChannelIdContent(channelNo);
        Body body = new Body<>(COMMAND_GET_DEVICE_SMART_REGIONENTRANCE, channelIdContent);
        return initEnvelope(device, channelNo, body);
    }

    static Envelope getDeviceVideoProgram(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_RECORD_CONFIG);
    }

    static Envelope getHumanDetection(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_ALARM_HUMANDETECTION);
    }

    static Envelope getMoveDetectionInfo(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_MOVEDETECTION_INFO);
    }

    public static Envelope getNetWorkNtpInfo(QvDevice device, int mainNo) {
        return initSimpleEnvelope(device, COMMAND_GET_NETWORK_NTP, mainNo);
    }

    static Envelope getPTZ(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_PAN_TILT_CONTROL_POSITION);
    }

    static Envelope getScreenFlipState(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_SHAPE_MIRROR);
    }

    static Envelope getTimeZone(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_TIME_ZONE);
    }

    static Envelope getVideoLostConfig(QvDevice device, int type, int channelNo) {
        // 0 queries video lost and any other type queries video shelter; channelNo keys both the
        // body and the header.
        String command = type == 0 ? COMMAND_GET_ALARM_VIDEO_LOST : COMMAND_GET_ALARM_VIDEO_SHELTER;
        ChannelIdContent content = new ChannelIdContent(channelNo);
        Body body = new Body<>(command, content);
        return initEnvelope(device, channelNo, body);
    }

    static Envelope getVideoSwitch(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_VIDEO_SWITCH);
    }

    static Envelope getWifiList(QvDevice device) {
        return initSimpleEnvelope(device, COMMAND_GET_WIFI_LIST);
    }

    static Envelope setAutoRebootConfig(QvDevice device, int rebootHour, String rebootDay) {
        // Day and hour are nested as system.automaintenance; rebootDay is sent as given and the
        // header channel is -1.
        SetAutoRebootContentRequest request = new SetAutoRebootContentRequest();
        SetAutoRebootContentRequest.SystemInfo systemInfo = new SetAutoRebootContentRequest.SystemInfo();
        SetAutoRebootContentRequest.AutoMaintenance maintenance = new SetAutoRebootContentRequest.AutoMaintenance();
        maintenance.setRebootday(rebootDay);
        maintenance.setReboothour(rebootHour);
        systemInfo.setAutomaintenance(maintenance);
        request.setSystem(systemInfo);
        Body body = new Body<>(COMMAND_SET_SYSTEM_AUTO_MAINTENANCE, request);
        return initEnvelope(device, body);
    }

    static Envelope setDeviceAddUserInfo(QvDevice device, int mainNo, SetAddUserInfoContent content) {
        // The add-user content is sent unchanged; mainNo is the header channel.
        Body body = new Body<>(COMMAND_SET_DEVICE_ADD_USER, content);
        return initEnvelope(device, body, mainNo);
    }

    static Envelope setDeviceFishEyeState(QvDevice device, int id, String mountMode, String fisheyeMode) {
        // Every nested object is created before its fields are assigned, so no part of the request
        // is left null. The header channel is -1.
        DeviceFishEyeSettingRequest request = new DeviceFishEyeSettingRequest();
        request.channel = new DeviceFishEyeSettingRequest.Channel();
        request.channel.fishEye = new DeviceFishEyeSettingRequest.Channel.FishEye();
        request.channel.fishEye.fisheyeMode = new DeviceFishEyeSettingRequest.Channel.FishEye.FisheyeMode();
        request.channel.fishEye.mountMode = new DeviceFishEyeSettingRequest.Channel.FishEye.MountMode();
        request.channel.id = id;
        request.channel.fishEye.mountMode.value = mountMode;
        request.channel.fishEye.fisheyeMode.value = fisheyeMode;
        Body body = new Body<>(COMMAND_SET_FISHEYE_SETTING, request);
        return initEnvelope(device, body);
    }

    public static Envelope setDeviceNetWorkCLoud(QvDevice device, int mainNo, SetNetworkCloudContent content) {
        // Cloud, e-mail, HTTPS and user builders below send the caller's content with mainNo as
        // the header channel.
        Body body = new Body<>(COMMAND_SET_DEVICE_NETWORK_CLOUD, content);
        return initEnvelope(device, body, mainNo);
    }

    static Envelope setDeviceNetworkEmailInfo(QvDevice device, int mainNo, DeviceNetworkEmailInfoResp.Network network) {
        DeviceNetworkEmailInfoResp.Content content = new DeviceNetworkEmailInfoResp.Content();
        content.setNetwork(network);
        Body body = new Body<>(COMMAND_SET_NETWORK_EMAIL, content);
        return initEnvelope(device, body, mainNo);
    }

    static Envelope setDeviceNetworkHttpsStateInfo(QvDevice device, int mainNo, SetNetWorkHttpsInfoContent content) {
        Body body = new Body<>(COMMAND_SET_NETWORK_HTTPS_STATE, content);
        return initEnvelope(device, body, mainNo);
    }

    static Envelope setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo info) {
        // Single-channel record config, in contrast to the list-based
        // setDeviceVsuRecordConfigInfo; the header channel is -1.
        SetRecordConfigContent content = new SetRecordConfigContent(info);
        Body body = new Body<>(COMMAND_SET_RECORD_CONFIG, content);
        return initEnvelope(device, body);
    }

    static Envelope setDeviceSmartAreaRegionEntrance(QvDevice device, int channelNo, AlarmSmartAreaRegionEntranceInfoContent content) {
        // Region-entrance content is wrapped for the set command with channelNo as the header
        // channel.
        SetAlarmSmartAreaRegionEntranceContent regionEntranceContent = new SetAlarmSmartAreaRegionEntranceContent(content);
        Body body = new Body<>(COMMAND_SET_DEVICE_SMART_REGIONENTRANCE, regionEntranceContent);
        return initEnvelope(device, body, channelNo);
    }

    static Envelope setDeviceSmartAreaRegionExiting(QvDevice device, int channelNo, AlarmSmartAreaRegionExitInfoContent content) {
        // Region-exiting content is wrapped for the set command with channelNo as the header
        // channel.
        SetAlarmSmartAreaRegionExitingContent regionExitingContent = new SetAlarmSmartAreaRegionExitingContent(content);
        Body body = new Body<>(COMMAND_SET_DEVICE_SMART_REGIONEXITING, regionExitingContent);
        return initEnvelope(device, body, channelNo);
    }

    static Envelope setDeviceUnBindState(DeviceUnBindRequest request) {
        // The whole unbind request is the body, and its own fields also build the header, so no
        // QvDevice is involved.
        Body body = new Body<>(COMMAND_SET_USER_UNBIND, request);
        Header header = initUnbindHeader(request);
        return new Envelope(header, body);
    }

    static Envelope setDeviceUpgrade(QvDevice device) {
        // Upgrade trigger with empty content and a channel -1 header.
        return initSimpleEnvelope(device, COMMAND_SET_DEVICE_UPGRADE);
    }

    static Envelope setDeviceUserAuthInfo(QvDevice device, int mainNo, SetUserAuthInfoContent content) {
        Body body = new Body<>(COMMAND_SET_DEVICE_USER_AUTH_INFO, content);
        return initEnvelope(device, body, mainNo);
    }

    static Envelope setDeviceUserDeleteInfo(QvDevice device, int mainNo, SetUserDeleteInfoContent content) {
        Body body = new Body<>(COMMAND_SET_DEVICE_USER_DELETE, content);
        return initEnvelope(device, body, mainNo);
    }

    static Envelope setDeviceUserInfo(QvDevice device, int mainNo, SetUserInfoContent content) {
        Body body = new Body<>(COMMAND_SET_DEVICE_USER_INFO, content);
        return initEnvelope(device, body, mainNo);
    }

    static Envelope setMotionDetection(QvDevice device, int chanlNum, boolean enable) {
        // Like setMotionDetectionSensitivity but without a sensitivity, so that field stays unset;
        // chanlNum only goes into the content.
        SetMotionDetectionContent.MotionDetection motionDetection = new SetMotionDetectionContent.MotionDetection();
        if (enable) {
            motionDetection.setEnabled("true");
        } else {
            motionDetection.setEnabled("false");
        }
        motionDetection.setSupported("true,false");
        SetMotionDetectionContent.Channel channel = new SetMotionDetectionContent.Channel(chanlNum, motionDetection);
        SetMotionDetectionContent setMotionDetectionContent = new SetMotionDetectionContent(channel);
        Body body = new Body<>(COMMAND_SET_MOTION_DETECTION, setMotionDetectionContent);
        return initEnvelope(device, body);
    }

    static Envelope setPlayAlarmAudio(QvDevice device, int channelNo) {
        // channelNo only goes into the body; the header channel is -1.
        ChannelIdContent content = new ChannelIdContent(channelNo);
        Body body = new Body<>(COMMAND_SET_MANUAL_ALARM_AUDIO, content);
        return initEnvelope(device, body);
    }

    static Envelope setPTZPreset(QvDevice device, String preset) {
        // The preset string is sent unchanged; the header channel is -1.
        SetPTZPresetContent content = new SetPTZPresetContent(preset);
        Body body = new Body<>(COMMAND_SET_PTZ_PRESET, content);
        return initEnvelope(device, body);
    }

    static Envelope setPtzTourStart(QvDevice device, int channelNo, int tourId) {
        // channelNo and tourId go into the tour body; the header channel is -1, as it is for
        // setPtzTourStop.
        PtzTourContent.Tour tour = new PtzTourContent.Tour(channelNo, tourId);
        PtzTourContent content = new PtzTourContent<>(tour);
        Body body = new Body<>(COMMAND_SET_PTZ_TOURID_START, content);
        return initEnvelope(device, body);
    }

    static Envelope setPtzTourStop(QvDevice device, int channelNo, int tourId) {
        PtzTourContent.Tour tour = new PtzTourContent.Tour(channelNo, tourId);
        PtzTourContent content = new PtzTourContent<>(tour);
        Body body = new Body<>(COMMAND_SET_PTZ_TOURID_STOP, content);
        return initEnvelope(device, body);
    }

}
