/*
 * Gives each QvDeviceInterface operation overridden here a body that does no device work. Each
 * listener-based method hands its listener a result built from -10025, and each method that
 * returns a value returns -10025 or a new QvResult built from it. Control goes from each public
 * method straight into one of the two private callNotSupport helpers at the end. The listener's
 * static type picks the helper: a LoadListener<T> receives a QvResult<T>, and a SimpleLoadListener
 * receives the bare int. The class declares no fields, so calls may come in any order and none
 * changes what a later call sees.
 */
package com.taltalia.openapi.impl;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvGetDTMFInfoContentInfo;
import com.taltalia.qvweb.device.entity.QvGetDeviceTipSoundContentInfo;
import com.taltalia.qvweb.device.entity.QvGetNameplateFilterInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Package-private, so only code in com.taltalia.openapi.impl can name or construct it. With no
 * explicit constructor, Java supplies a default one that only runs QvBaseImpl's no-argument
 * constructor.
 */
class QvDeviceDefaultApi extends QvBaseImpl implements QvDeviceInterface {
    /**
     * channelId is never read, so a negative or out-of-range id gets the same QvResult built from
     * -10025 as channel 0; the channel-free overload at 348 ends in the same helper call.
     */
    @Override
    public void getAlarmChannel(QvDevice device, int channelId, LoadListener<QvAlarmChannelInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Neither channelId nor alarmType selects anything. T is inferred as QvAlarmConfig, so the
     * listener receives a QvResult<QvAlarmConfig> built from -10025, and no config object is
     * created here.
     */
    @Override
    public void getAlarmConfig(QvDevice device, int channelId, int alarmType, LoadListener<QvAlarmConfig> listener) {
        callNotSupport(listener);
    }

    /**
     * needId is ignored: true and false lead to the identical listener call, and no event list of
     * either shape is assembled.
     */
    @Override
    public void getAlarmEventList(QvDevice device, int channelId, boolean needId, LoadListener<List<QvAlarmEvent>> listener) {
        callNotSupport(listener);
    }

    /**
     * The generic helper is used with T inferred as List<QvAlarmOut>; nothing here creates a list,
     * empty or otherwise.
     */
    @Override
    public void getAlarmOutConfig(QvDevice device, int channelId, LoadListener<List<QvAlarmOut>> listener) {
        callNotSupport(listener);
    }

    /**
     * alarmVoiceInfo may be null without this method failing, because it is never dereferenced;
     * only a null listener fails, and that happens inside callNotSupport.
     */
    @Override
    public void getAlarmVoiceFile(QvDevice device, int type, QvAlarmVoiceInfo alarmVoiceInfo, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        callNotSupport(listener);
    }

    /**
     * Synchronous twin of the listener overload at 373. It returns a new QvResult built from
     * -10025 instead of calling back, and the declared IOException cannot come from this body.
     */
    @Override
    public QvResult<Integer> getCreateFingerPrintResult(QvDevice device, String createProgressId) throws IOException {
        return new QvResult<>(-10025);
    }

    /**
     * Each call allocates a fresh QvResult, so a caller that changes the returned object does not
     * affect what a later call returns; createProgressId is never looked up.
     */
    @Override
    public QvResult<Integer> getCreateRFIDResult(QvDevice device, String createProgressId) throws IOException {
        return new QvResult<>(-10025);
    }


    /**
     * channelNo is not validated. The listener typed for DeviceSystemAudioResp gets a
     * QvResult<DeviceSystemAudioResp> built only from -10025, and no DeviceSystemAudioResp is
     * created here.
     */
    @Override
    public void getDeviceAbility(QvDevice device, int channelNo, LoadListener<DeviceSystemAudioResp> listener) {
        callNotSupport(listener);
    }

    /**
     * Same outcome as getAlarmEventList at 162 and 358 and getAlarmEventListByCgi at 752: all of
     * them reach the generic helper with T = List<QvAlarmEvent>.
     */
    @Override
    public void getDeviceAlarmEventList(QvDevice device, int channelId, LoadListener<List<QvAlarmEvent>> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setDeviceGeneralSettingInfo at 298. Neither stores anything, so a value passed to
     * the setter is never read back here.
     */
    @Override
    public void getDeviceGeneralSettingInfo(QvDevice device, int channelId, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * month, start and end are strings that are never parsed, so malformed or reversed dates raise
     * no exception before the listener is called.
     */
    @Override
    public void getRecordSearch(QvDevice device, String month, int channelId, String start, String end, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * T is List<QvSmartLightInfo> here, while the per-channel overload at 403 uses
     * QvDeviceSmartLightInfo. Both build their QvResult from the same -10025.
     */
    @Override
    public void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * ch and lightMode are unused. For example, ch = 3 with lightMode = 1 and ch = 0 with
     * lightMode = 0 lead to identical listener calls.
     */
    @Override
    public void getSoundLightConfig(QvDevice device, int ch, int lightMode, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Storage state is not queried. A caller that calls formatDeviceStorage at 732 and then this
     * method gets a -10025-based result both times.
     */
    @Override
    public void getStorageInfo(QvDevice device, int channelId, LoadListener<QvDeviceStorageInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * T is Integer, and the only number this code passes to the QvResult constructor is -10025; no
     * ability value is read from the device.
     */
    @Override
    public void getSystemAudioAbility(QvDevice device, int channelNo, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * Shares its outcome with getSystemInfoByCgi at 233 and the channel-free overload at 423. In
     * this class the three differ only in their parameter lists.
     */
    @Override
    public void getSystemInfo(QvDevice device, int channelId, LoadListener<QvSystemInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getSystemInfoByCgi(QvDevice device, int ch, LoadListener<QvSystemInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Returns the plain int -10025 rather than a QvResult. A caller that tests progress >= 0 takes
     * the negative branch, since -10025 < 0. The declared IOException is never thrown by this
     * body.
     */
    @Override
    public int getUpgradeProcess(QvDevice device) throws IOException {
        return -10025;
    }

    /**
     * channelId is unused. startUpgrade at 1820, this method and getUpgradeVersion at 248 each end
     * in callNotSupport, so none of them changes anything another one reads.
     */
    @Override
    public void getUpgradeStatus(QvDevice device, int channelId, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Yields a QvResult<QvDeviceLatestVersionInfo> built from -10025; no version is fetched or
     * compared.
     */
    @Override
    public void getUpgradeVersion(QvDevice device, int channelId, LoadListener<QvDeviceLatestVersionInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * content is a nested QvChannelFpsInfo.Content that is accepted but not read, while the
     * listener is typed for the outer QvChannelFpsInfo.
     */
    @Override
    public void getVideoConfigurationFPSInfo(QvDevice device, int ch, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * nvrSn and ch are not used for any lookup, so an unknown serial string gets the same outcome
     * as a known one.
     */
    @Override
    public void getVsuNetworkConfig(QvDevice device, String nvrSn, int ch, LoadListener<List<QvNetworkConfigInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * confirmCode, oldAuthCode and newAuthCode are not compared or stored, so a wrong old code is
     * not detected here. Because the listener is a SimpleLoadListener, the int helper is chosen
     * and onResult receives -10025.
     */
    @Override
    public void modifyAuthCode(QvDevice device, String confirmCode, String oldAuthCode, String newAuthCode, int type, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Setters that take a SimpleLoadListener report a bare int through onResult rather than a
     * QvResult. alarmInputInfo is not applied anywhere.
     */
    @Override
    public void setAlarmInputInfo(QvDevice device, int channelId, QvAlarmInputInfo alarmInputInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * motionDetectionVInfo is not dereferenced, so a null value passes through without a
     * NullPointerException.
     */
    @Override
    public void setAlarmMotionDetectionV(QvDevice device, int channelId, QvAlarmMotionDetectionVInfo motionDetectionVInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * alarmOut is neither checked nor stored; getAlarmOutConfig at 167 and 363 has nothing here to
     * read it back from.
     */
    @Override
    public void setAlarmOutConfig(QvDevice device, int channelId, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * type is not range-checked, so any int, including negative ones, reaches the same onResult
     * call.
     */
    @Override
    public void setAlarmVoiceConfig(QvDevice device, int type, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The settings in setAudioCodecInfoContent are not sent. getAudioCodecInfo at 802 also ends in
     * the helper, so a set followed by a get yields -10025 twice.
     */
    @Override
    public void setAudioCodecInfo(QvDevice device, int channelNo, SetAudioCodecInfoContent setAudioCodecInfoContent, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The request object is never read; the matching getter at 886 reports through a differently
     * typed listener, and nothing is shared between the two.
     */
    @Override
    public void setDeviceFillLightModeState(QvDevice device, int channelId, DeviceFillLightModeRequest deviceFillLightModeRequest, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * generalSettingInfo is dropped, and channelId adds nothing compared with the channel-free
     * overload at 488.
     */
    @Override
    public void setDeviceGeneralSettingInfo(QvDevice device, int channelId, QvDeviceGeneralSettingInfo generalSettingInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * configInfoList is never iterated, so null, empty and many-element lists give the same result
     * and no element is checked.
     */
    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice device, int channelId, List<QvDeviceRecordConfigInfo> configInfoList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * channelId and alarmId are both ignored. The method carries more arguments than
     * setNetworkConfig at 1685, but the outcome is the same.
     */
    @Override
    public void setNetworkConfiguration(QvDevice device, int channelId, int alarmId, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * state is not limited to any set of values here; 0, 1 and 42 all lead to onResult(-10025).
     */
    @Override
    public void setScreenFlipState(QvDevice device, int channelId, int state, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The list form; the overload at 508 takes label, ch, switchMode and power separately, and
     * both reach the int helper.
     */
    @Override
    public void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> smartLightInfoList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * ch is unused, and qvDeviceSoundLightControlInfo is neither read nor kept for
     * getSoundLightConfig at 213.
     */
    @Override
    public void setSoundLightConfig(QvDevice device, int ch, QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * timeZoneId and strTimeZone are not parsed or checked against each other, so a mismatched
     * pair is accepted. The overload at 518 ignores its single zone string the same way.
     */
    @Override
    public void setTimeZone(QvDevice device, String timeZoneId, String strTimeZone, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * vsuAlarmProgramInfos is not iterated, and alarmType picks no branch; every combination
     * reaches the same onResult call.
     */
    @Override
    public void setVSUAlarmProgram(QvDevice device, int channelId, List<QvDeviceVSUAlarmProgramInfo> vsuAlarmProgramInfos, int alarmType, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * channel is the nested QvVideoConfigInfo.Channel and is not read; getVideoConfigurationInfo
     * at 1241 returns nothing derived from it.
     */
    @Override
    public void setVideoConfigurationInfo(QvDevice device, int channelId, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * alarmType is unread, so every alarmType value shares one outcome, and qvAlarmVideoLostInfo
     * is not inspected.
     */
    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice device, int channelId, int alarmType, QvAlarmVideoLostInfo qvAlarmVideoLostInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * From here to 533 come overloads without a channel argument. Each mirrors one above and
     * reaches the same helper, so leaving out the channel changes nothing a caller can observe in
     * this class.
     */
    @Override
    public void getAlarmChannel(QvDevice device, LoadListener<QvAlarmChannelInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Equivalent to 157 without channelId; alarmType is still ignored.
     */
    @Override
    public void getAlarmConfig(QvDevice device, int alarmType, LoadListener<QvAlarmConfig> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmEventList(QvDevice device, int channelId, LoadListener<List<QvAlarmEvent>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmOutConfig(QvDevice device, LoadListener<List<QvAlarmOut>> listener) {
        callNotSupport(listener);
    }

    /**
     * Drops the type argument of the form at 172; alarmVoiceInfo is still never dereferenced.
     */
    @Override
    public void getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo alarmVoiceInfo, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        callNotSupport(listener);
    }

    /**
     * Listener form of the method at 177. The value is the same -10025, but it is delivered to
     * onResult before the method returns instead of being returned.
     */
    @Override
    public void getCreateFingerPrintResult(QvDevice device, String createProgressId, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * Listener form of 182: createProgressId is again unused, and the QvResult<Integer> goes to
     * the listener.
     */
    @Override
    public void getCreateRFIDResult(QvDevice device, String createProgressId, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceAbility(QvDevice device, LoadListener<DeviceSystemAudioResp> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice device, LoadListener<List<QvAlarmEvent>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice device, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * timestamp is a long that is never converted, so 0, negative or far-future values are not
     * rejected; recordType, recordTypeContent and toObjContent are equally unused.
     */
    @Override
    public void getRecordSearch(QvDevice device, long timestamp, int recordType, int recordTypeContent, int toObjContent, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * Per-channel form whose listener expects a single QvDeviceSmartLightInfo rather than a list;
     * channelId does not pick one.
     */
    @Override
    public void getSmartLightInfo(QvDevice device, int channelId, LoadListener<QvDeviceSmartLightInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getSoundLightConfig(QvDevice device, int ch, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Channel-free form of 218; the QvResult<QvDeviceStorageInfo> is built the same way.
     */
    @Override
    public void getStorageInfo(QvDevice device, LoadListener<QvDeviceStorageInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getSystemAudioAbility(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getSystemInfo(QvDevice device, LoadListener<QvSystemInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * One of three getUpgradeProcess forms: 238 returns an int, 538 adds a channel, and this one
     * wraps -10025 in a QvResult<Integer> for the listener.
     */
    @Override
    public void getUpgradeProcess(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getUpgradeVersion(QvDevice device, LoadListener<QvDeviceLatestVersionInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getVideoConfigurationFPSInfo(QvDevice device, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Drops ch from the form at 258; nvrSn still selects nothing.
     */
    @Override
    public void getVsuNetworkConfig(QvDevice device, String nvrSn, LoadListener<List<QvNetworkConfigInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * Four-string form without type. The six-argument form at 543 adds newAuthCodeConfirm and ch,
     * and none of the three forms checks newAuthCode against a confirmation.
     */
    @Override
    public void modifyAuthCode(QvDevice device, String confirmCode, String oldAuthCode, String newAuthCode, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmInputInfo(QvDevice device, QvAlarmInputInfo alarmInputInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo motionDetectionVInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmOutConfig(QvDevice device, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo alarmVoiceInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent setAudioCodecInfoContent, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest lightModeRequest, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo generalSettingInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * configInfoList is again not iterated, so duplicate entries are neither rejected nor merged.
     */
    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> configInfoList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Only alarmId remains beside info, and neither is read.
     */
    @Override
    public void setNetworkConfiguration(QvDevice device, int alarmId, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setScreenFlipState(QvDevice device, int state, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * label is a String and power a long, and neither is checked. For example, power = -1 with
     * label = null reaches onResult(-10025) unchanged.
     */
    @Override
    public void setSmartLightInfo(QvDevice device, String label, int ch, int switchMode, long power, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * timeZone is not parsed, so an unrecognised zone name raises no error.
     */
    @Override
    public void setTimeZone(QvDevice device, String timeZone, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Same as 333 without channelId; alarmType remains unread.
     */
    @Override
    public void setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> vsuAlarmProgramInfos, int alarmType, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setVideoConfigurationInfo(QvDevice device, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice device, int alarmType, QvAlarmVideoLostInfo qvAlarmVideoLostInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Channel-taking form of getUpgradeProcess; ch is unused, and the listener path matches 428.
     */
    @Override
    public void getUpgradeProcess(QvDevice device, int ch, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * newAuthCode and newAuthCodeConfirm are not compared, so a mismatch between them is not
     * reported differently from a match.
     */
    @Override
    public void modifyAuthCode(QvDevice device, String confirmCode, String oldAuthCode, String newAuthCode, String newAuthCodeConfirm, int ch, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * addState is not checked. Adding (548), deleting (647) and modifying (1281) broadcast info
     * take the same request type and all end in the int helper.
     */
    @Override
    public void addBroadCastInfo(QvDevice device, int addState, DeviceBroadCastInfoContentRequest deviceBroadCastInfoContentRequest, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * isAdd picks no branch: true and false reach the same onResult call, and desc and mode are
     * unused.
     */
    @Override
    public void addOrDeleteRoom(QvDevice device, boolean isAdd, String desc, int mode, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The listener is typed for String, so it gets a QvResult<String> built from -10025; no preset
     * string is created here.
     */
    @Override
    public void addPTZPreset(QvDevice device, String presetName, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * presetId is not range-checked, and deletePreset at 667 ignores the same pair of ints, so an
     * add followed by a delete changes nothing.
     */
    @Override
    public void addPreset(QvDevice device, int ch, int presetId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * ch is unused; deleteSmartSwitch at 692 takes an id as well, but neither has any switch to
     * act on.
     */
    @Override
    public void addSmartSwitch(QvDevice device, int ch, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * file is never opened or read, so a missing path or a null File causes no IOException or
     * NullPointerException here; filePath and file need not agree.
     */
    @Override
    public void addVoiceFile(QvDevice device, String filePath, File file, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * channelId is a String here, unlike the int ids elsewhere. It is not parsed, so non-numeric
     * text is accepted.
     */
    @Override
    public void bindChannelDevice(QvDevice device, String channelName, String channelId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * mode is unused; any value, including 0, leads to the same onResult call.
     */
    @Override
    public void callElevator(QvDevice device, int mode, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * This takes no QvDevice at all. ip, port and password are ignored, so an empty or null
     * ip gets -10025 and not an argument error.
     */
    @Override
    public void checkDeviceConnectable(String ip, int port, String password, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Unlike checkDeviceConnectable, this takes a device and a LoadListener<QvDevice>. The device
     * is not passed back: the listener gets a QvResult<QvDevice> built from -10025.
     */
    @Override
    public void checkDeviceConnectableWithInfo(QvDevice device, LoadListener<QvDevice> listener) {
        callNotSupport(listener);
    }

    /**
     * password is not compared with anything, so correct and wrong passwords produce the same
     * outcome.
     */
    @Override
    public void checkUnlockPassword(QvDevice device, String password, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * defenseId is a String that is not looked up, so an unknown id is not reported separately.
     */
    @Override
    public void closeDefenseZoneAlarmTriggered(QvDevice device, String defenseId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Takes no QvDevice. ssid, password, gateWay and netMask are not validated as network values,
     * so an empty ssid reaches the listener like any other.
     */
    @Override
    public void configWifiByAp(String ssid, String password, String gateWay, String netMask, LoadListener<QvSetWifiRetInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Nothing here produces a progress id for the LoadListener<String>, so the polling methods at
     * 177 and 373 never receive an id that came from this class.
     */
    @Override
    public void createFingerPrint(QvDevice device, QvDeviceFingerPrintListInfo.FingerPrint fingerPrint, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * The unlock info is not read, and the String listener receives a QvResult<String> rather than
     * a new card id.
     */
    @Override
    public void createProxCardUnlockInfo(QvDevice device, QvDeviceCreateProxCardUnlockInfo qvDeviceCreateProxCardUnlockInfo, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * Counterpart of createFingerPrint for RFID; getCreateRFIDResult at 182 and 378 answers -10025
     * whatever id is passed.
     */
    @Override
    public void createRFID(QvDevice device, QvDeviceRFIDListInfo.RFID rfid, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * createSIPParamInfo and modifySIPParamInfo at 1311 take the same argument type; neither reads
     * it, so create and modify are indistinguishable here.
     */
    @Override
    public void createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo qvDeviceCreateSIPParamInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * info is not read, and no temporary password id is produced for the String listener.
     */
    @Override
    public void createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * strTimeZone and strID are ignored, and the QvResult<QvDeviceCreateUnlockQrCodeInfoResp>
     * carries nothing taken from qrCodeInfo.
     */
    @Override
    public void createUnlockQrCodeInfo(QvDevice device, String strTimeZone, String strID, QvDeviceCreateUnlockQrCodeInfo qrCodeInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        callNotSupport(listener);
    }

    /**
     * A delete call that also takes addState; it is unread, so its value does not change the
     * outcome.
     */
    @Override
    public void deleteBroadCastInfo(QvDevice device, int addState, DeviceBroadCastInfoContentRequest deviceBroadCastInfoContentRequest, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The delete methods from here to 707 take lists of ids, names or files that are never
     * iterated, so a duplicate id or an empty list draws no error and nothing is removed.
     */
    @Override
    public void deleteFaceUnlockInfo(QvDevice device, List<String> fileNames, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deleteFingerPrintsInfo(QvDevice device, List<String> strIDList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deletePTZPreset(QvDevice device, List<String> presetNameList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deletePreset(QvDevice device, int ch, int presetId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deleteProxCardUnlockInfo(QvDevice device, List<String> strIDs, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deleteRFIDsInfo(QvDevice device, List<String> rfidIDList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deleteRingtoneInfo(QvDevice device, List<String> strIDList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deleteSIPParamInfo(QvDevice device, List<String> sipIdList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deleteSmartSwitch(QvDevice device, int id, int ch, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deleteTempPwdUnlockInfo(QvDevice device, List<String> deleteTmpList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deleteUnlockQrCodes(QvDevice device, List<String> strIDs, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> fileList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * holdTime, isFinger, pwd and isOpen are all unused; for example, holdTime = 0 is not treated
     * as a special case, and the Integer listener receives a QvResult<Integer>.
     */
    @Override
    public void deviceHoldOpenUnlock(QvDevice device, int holdTime, int isFinger, String pwd, int isOpen, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * No reboot request leaves this method, so nothing this call does will take the device
     * offline.
     */
    @Override
    public void deviceReboot(QvDevice device, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * isOpen is ignored, so true and false give the same onResult(-10025).
     */
    @Override
    public void deviceSetLedState(QvDevice device, boolean isOpen, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * channel, lockId and password never reach a device, so no unlock takes place whatever their
     * values.
     */
    @Override
    public void deviceUnlock(QvDevice device, int channel, int lockId, String password, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Nothing is formatted. getStorageFormatProcess at 1216 returns -10025 on each call, so
     * polling it after this method never shows another value.
     */
    @Override
    public void formatDeviceStorage(QvDevice device, int channelId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setAlarmDisarm at 1356; the content type differs from the request type, and no
     * state links the two.
     */
    @Override
    public void getAlarmDisarm(QvDevice device, LoadListener<GetAlarmDisarmContent> listener) {
        callNotSupport(listener);
    }

    /**
     * Typed for GetAlarmDisarmChannelContent; no channel count is derived.
     */
    @Override
    public void getAlarmDisarmNumber(QvDevice device, LoadListener<GetAlarmDisarmChannelContent> listener) {
        callNotSupport(listener);
    }

    /**
     * The parameter order is type, ch, while setAlarmEventHandler at 1360 uses alarmType,
     * channelId. Swapped arguments make no difference here because neither is read.
     */
    @Override
    public void getAlarmEventHandler(QvDevice device, int type, int ch, LoadListener<AlarmEventhandlerContent> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmEventListByCgi(QvDevice device, int channelId, LoadListener<List<QvAlarmEvent>> listener) {
        callNotSupport(listener);
    }

    /**
     * The listener expects a List<QvAlarmInputInfo>, but channelId is not used to build one.
     */
    @Override
    public void getAlarmInputInfo(QvDevice device, int channelId, LoadListener<List<QvAlarmInputInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmMotionDetectionV(QvDevice device, int channelId, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * getAlarmProgram and getAlarmProgramEx at 772 use different listener types, but both build
     * their QvResult from -10025.
     */
    @Override
    public void getAlarmProgram(QvDevice device, LoadListener<List<QvDeviceAlarmProgramInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAlarmProgramEx(QvDevice device, LoadListener<QvAlarmConfig> listener) {
        callNotSupport(listener);
    }

    /**
     * searchParam is not read, and the listener gets a QvResult<QvSearchMedia> without any media
     * search being run.
     */
    @Override
    public void getAlarmRecord(QvDevice device, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener) {
        callNotSupport(listener);
    }

    /**
     * ch is unused; setAlarmVideoLostV at 1395 does not store anything for this getter to return.
     */
    @Override
    public void getAlarmVideoLostV(QvDevice device, int ch, LoadListener<QvAlarmVideoLostVInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * type is unread, so requesting any voice type gives the same result.
     */
    @Override
    public void getAlarmVoiceConfig(QvDevice device, int type, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * No channel list is assembled from device, so this method cannot be cross-checked against
     * getChannelNum at 837 or getChannelNumNew at 842.
     */
    @Override
    public void getAllChannelType(QvDevice device, LoadListener<List<QvDevice.Channel>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * channelNo is not validated; the listener receives a QvResult<DeviceAudioCodecInfoResp> built
     * from -10025.
     */
    @Override
    public void getAudioCodecInfo(QvDevice device, int channelNo, LoadListener<DeviceAudioCodecInfoResp> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setAutoRebootConfig at 1405, which ignores enableValue and id, so nothing
     * configured there is seen here.
     */
    @Override
    public void getAutoRebootConfig(QvDevice device, LoadListener<GetAutoRebootResp> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setBabysitterState at 1410; the same QvBabysitterState type travels in both
     * directions, but nothing is kept in between.
     */
    @Override
    public void getBabysitterState(QvDevice device, LoadListener<QvBabysitterState> listener) {
        callNotSupport(listener);
    }

    /**
     * id and device_id are unused. getBroadCastListInfo at 822 takes only device_id and ends the
     * same way.
     */
    @Override
    public void getBroadCastInfo(QvDevice device, int id, int device_id, LoadListener<DeviceBroadCastInfoContent> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getBroadCastListInfo(QvDevice device, int device_id, LoadListener<DeviceBroadCastListContent> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setBroadCastPriority at 1415, whose request type differs from this listener's
     * content type.
     */
    @Override
    public void getBroadCastPriority(QvDevice device, LoadListener<DeviceBroadCastPriorityContent> listener) {
        callNotSupport(listener);
    }

    /**
     * ch is unused, and setChannelManagement at 1425 leaves nothing for this method to read.
     */
    @Override
    public void getChannelManagement(QvDevice device, int ch, LoadListener<GetChannelManagementResp> listener) {
        callNotSupport(listener);
    }

    /**
     * T is Integer. Two channel-count methods exist (837 and 842), and both give the same
     * QvResult<Integer>.
     */
    @Override
    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * ch is unused, so asking for any channel's type gives the same result.
     */
    @Override
    public void getChannelType(QvDevice device, int ch, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setDTMFInfo at 1475, whose name and fileName are not stored.
     */
    @Override
    public void getDTMFInfo(QvDevice device, LoadListener<QvGetDTMFInfoContentInfo> listener) {
        callNotSupport(listener);
    }
    @Override
    public void getDeviceAbilityInfo(QvDevice device, LoadListener<QvDeviceAbilityInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * getDeviceAllInfo and getDeviceAllInfoIot at 866 differ only in listener type,
     * QvDeviceAllInfo versus DeviceAllInfoResp.
     */
    @Override
    public void getDeviceAllInfo(QvDevice device, LoadListener<QvDeviceAllInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceAllInfoIot(QvDevice device, LoadListener<DeviceAllInfoResp> listener) {
        callNotSupport(listener);
    }

    /**
     * channelId and doorId are boxed Integers. Since neither is read, a null is never unboxed and
     * causes no NullPointerException.
     */
    @Override
    public void getDeviceAutoUnlockInfo(QvDevice device, Integer channelId, Integer doorId, LoadListener<QvDeviceAutoUnlockInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * ch is a boxed Integer that is never unboxed, so null is accepted like any number.
     */
    @Override
    public void getDeviceCallTimeInfo(QvDevice device, Integer ch, LoadListener<QvDeviceCallTimeInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setDeviceDDNSInfo at 1495; channelId does not pick a DDNS entry.
     */
    @Override
    public void getDeviceDDNSInfo(QvDevice device, int channelId, LoadListener<DeviceDDNSInfoResp> listener) {
        callNotSupport(listener);
    }

    /**
     * T is the nested DeviceFillLightModeResp.Body.Content.Channel, while the setter at 293 takes
     * DeviceFillLightModeRequest, a different type.
     */
    @Override
    public void getDeviceFillLightModeState(QvDevice device, int channelId, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener) {
        callNotSupport(listener);
    }

    /**
     * The listener is typed for DeviceFishEyeSettingResp.Body.Content.Channel;
     * setDeviceFisheyeState at 1500 takes separate id and model strings instead.
     */
    @Override
    public void getDeviceFisheyeState(QvDevice device, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceLightInfo(QvDevice device, LoadListener<QvDeviceLightInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * getDeviceNetWorkCloud and getDeviceNetWorkCloudQrcode at 906 both take a
     * LoadListener<String>, and neither produces a string of its own.
     */
    @Override
    public void getDeviceNetWorkCloud(QvDevice device, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceNetWorkCloudQrcode(QvDevice device, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * The network-info getters from here to 941 each mirror a setter between 1505 and 1535.
     * channelId is ignored where present, and no configuration flows between getter and setter.
     */
    @Override
    public void getDeviceNetworkAccessControlInfo(QvDevice device, int channelId, LoadListener<DeviceNetworkAccessControlInfoResp> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceNetworkCloudInfo(QvDevice device, int channelId, LoadListener<DeviceNetworkCloud> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceNetworkDot1xInfo(QvDevice device, LoadListener<DeviceNetworkDot1xContent> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceNetworkEmailInfo(QvDevice device, int channelId, LoadListener<DeviceNetworkEmailInfoResp.Network> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceNetworkHttpsStateInfo(QvDevice device, int channelId, LoadListener<DeviceNetworkHttpsInfoResp> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceNetworkMqttInfo(QvDevice device, LoadListener<DeviceNetworkMqttInfoResp.Network> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceNetworkSipInfo(QvDevice device, LoadListener<DeviceNetworkSipInfoResp.Network> listener) {
        callNotSupport(listener);
    }

    /**
     * Uses the same DeviceNightVisionContent type as setDeviceNightVision at 1540, yet nothing set
     * there is returned here.
     */
    @Override
    public void getDeviceNightVision(QvDevice device, LoadListener<DeviceNightVisionContent> listener) {
        callNotSupport(listener);
    }

    /**
     * Mirrors setDevicePrivacyMode at 1545 with a shared content type and no state carried between
     * the two.
     */
    @Override
    public void getDevicePrivacyMode(QvDevice device, LoadListener<DevicePrivacyModeContent> listener) {
        callNotSupport(listener);
    }

    /**
     * getDeviceRecordConfigInfoEx at 961 has the same parameters and listener type, so the two
     * cannot be told apart by their results.
     */
    @Override
    public void getDeviceRecordConfigInfo(QvDevice device, int recordType, LoadListener<QvDeviceRecordConfigInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceRecordConfigInfoEx(QvDevice device, int recordType, LoadListener<QvDeviceRecordConfigInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * operation is a free-form String that is not matched against anything, so an unknown
     * operation draws no error beyond the -10025 result.
     */
    @Override
    public void getDeviceSecureAbilityInfo(QvDevice device, int ch, String operation, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * The four smart-area getters from here to 986 and the setters from 1555 to 1570 ignore
     * channelId or action. Three of the listener types come from the request package rather than
     * the respond package.
     */
    @Override
    public void getDeviceSmartAreaIntrusion(QvDevice device, int channelId, LoadListener<DeviceSmartAreaIntrusionInfoResp> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceSmartAreaLineCrossing(QvDevice device, int channelId, LoadListener<AlarmSmartAreaLineCrossingContent> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceSmartAreaRegionEntrance(QvDevice device, int channelId, LoadListener<AlarmSmartAreaRegionEntranceInfoContent> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceSmartAreaRegionExiting(QvDevice device, int channelId, LoadListener<AlarmSmartAreaRegionExitInfoContent> listener) {
        callNotSupport(listener);
    }

    /**
     * channelId is not used; the QvResult<DeviceSmartPlanInfoResp> is built like every other one.
     */
    @Override
    public void getDeviceSmartPlanInfo(QvDevice device, int channelId, LoadListener<DeviceSmartPlanInfoResp> listener) {
        callNotSupport(listener);
    }

    /**
     * Related calls are smartSwitchControl at 1815 and modifySmartSwitchName at 1316; none of them
     * touches switch state.
     */
    @Override
    public void getDeviceSmartSwitchInfo(QvDevice device, LoadListener<QvDeviceSmartSwitchInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * getDeviceTimeTitle and getFishEyeDeviceOsdInfo at 1046 share the listener type
     * List<QvDeviceTimeTitleInfo> and the same outcome.
     */
    @Override
    public void getDeviceTimeTitle(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setDeviceTipSound at 1575, whose switch_on value is not stored.
     */
    @Override
    public void getDeviceTipSound(QvDevice device, LoadListener<QvGetDeviceTipSoundContentInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * The user getters from here to 1021 ignore channelId; the user setters from 1585 to 1597
     * ignore userId and content, so no user record is created or read.
     */
    @Override
    public void getDeviceUserAuthInfo(QvDevice device, int channelId, LoadListener<DeviceUserAuthInfoResp> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceUserGroupInfo(QvDevice device, int channelId, LoadListener<DeviceUserGroupInfoResp> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getDeviceUserInfo(QvDevice device, int channelId, LoadListener<DeviceUserInfoResp> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setEnhancePtzRangeState at 1600; the same state type goes both ways, but nothing
     * is kept between them.
     */
    @Override
    public void getEnhancePtzRangeState(QvDevice device, LoadListener<QvEnhancePtzRangeState> listener) {
        callNotSupport(listener);
    }

    /**
     * faceFileName is not turned into a URL; the LoadListener<String> gets a QvResult<String> from
     * -10025, so there is no URL to open.
     */
    @Override
    public void getFaceFileUrl(QvDevice device, String faceFileName, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * lastFileNameID and alarmName are unused, so paging by lastFileNameID makes no progress: each
     * page request gives the same result.
     */
    @Override
    public void getFaceUnlockInfo(QvDevice device, String lastFileNameID, String alarmName, LoadListener<QvDeviceFaceUnlockListInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * id is a boxed Integer that is never unboxed, so passing null is accepted.
     */
    @Override
    public void getFingerPrintList(QvDevice device, Integer id, LoadListener<QvDeviceFingerPrintListInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getFishEyeDeviceOsdInfo(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * ch and type are ignored. getVSUAlarmProgram at 1236 has the same listener type and outcome.
     */
    @Override
    public void getFishEyeVSUAlarmProgram(QvDevice device, int ch, int type, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * tmpType is unread; getVideoLostOrVideoShelterInfo at 1246 uses the same listener type and
     * ends identically.
     */
    @Override
    public void getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int ch, int tmpType, LoadListener<QvAlarmVideoLostInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setFpsEx at 1615, whose value is not stored, so this method never reports it.
     */
    @Override
    public void getFpsEx(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    /**
     * resolution and codecType are not parsed, so an unknown codec name or an empty resolution is
     * not rejected.
     */
    @Override
    public void getFpsRangeInfo(QvDevice device, String resolution,String codecType, LoadListener<FpsRangeInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setHdrConfig at 1620, which takes only an int state and does not store it.
     */
    @Override
    public void getHdrConfig(QvDevice device, LoadListener<HdrConfig> listener) {
        callNotSupport(listener);
    }

    /**
     * channelId is unused; setIotSoundLightConfig at 1645 does not store anything for this method
     * to read.
     */
    @Override
    public void getIotSoundLightConfig(QvDevice device, int channelId, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * T is Integer, and no online state is derived from device.
     */
    @Override
    public void getIpAddDeviceOnLineState(QvDevice device, LoadListener<Integer> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getIpDeviceHeader(QvDevice device, LoadListener<GetIpDeviceHeaderResp> listener) {
        callNotSupport(listener);
    }

    /**
     * getIpcNewAlarmOutConfig and getNewAlarmOutConfig at 1136 differ only by paramType, and outID
     * is ignored in both.
     */
    @Override
    public void getIpcNewAlarmOutConfig(QvDevice device, int channelId, String outID, LoadListener<NewAlarmOutInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * channel is not range-checked; T is the nested DeviceIsSupportAlarmVoiceResp.Ability.
     */
    @Override
    public void getIsSupportAlarmVoiceInfo(QvDevice device, int channel, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        callNotSupport(listener);
    }

    /**
     * Device-level form; getNvrIsSupportFillLightModeInfo at 1141 differs only in expecting the
     * enclosing Content type instead of Channel.
     */
    @Override
    public void getIsSupportFillLightModeInfo(QvDevice device, int channelId, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getIsSupportSmartLight(QvDevice device,int ch, LoadListener<GetIsSupportSmartLightResp> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setLockConfigInfo at 1655, whose list is not iterated, so no lock entries exist
     * for this method to return.
     */
    @Override
    public void getLockConfigInfo(QvDevice device, LoadListener<List<QvDeviceLockInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * No filter info is derived, and setNameplate at 1670 leaves nothing for it to reflect.
     */
    @Override
    public void getNameplateFilterInfo(QvDevice device, LoadListener<QvGetNameplateFilterInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setNetWorkNtpInfo at 1680; both take the nested DeviceNetworkNtpResp.Ntp, and
     * neither keeps it.
     */
    @Override
    public void getNetWorkNtpInfo(QvDevice device, int channelId, LoadListener<DeviceNetworkNtpResp.Ntp> listener) {
        callNotSupport(listener);
    }

    /**
     * setNetworkConfig at 1685 and setNetworkConfigEx at 1690 both accept QvNetworkConfigInfo, but
     * this getter returns nothing built from either.
     */
    @Override
    public void getNetworkConfig(QvDevice device, LoadListener<QvNetworkConfigInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getNewAlarmOutConfig(QvDevice device, int channelId, String outID, String paramType, LoadListener<NewAlarmOutInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getNvrIsSupportFillLightModeInfo(QvDevice device, int channelId, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setOnvifPwd at 1700; no password string is kept or returned.
     */
    @Override
    public void getOnvifPwd(QvDevice device, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setPIRConfig at 1705, with the same QvDevicePIRConfigInfo type in both
     * directions.
     */
    @Override
    public void getPIRConfig(QvDevice device, LoadListener<QvDevicePIRConfigInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * No presets are listed, so names passed to setPTZPreset at 1710 or deletePTZPreset at 662
     * cannot be checked against a list from this class.
     */
    @Override
    public void getPTZPreset(QvDevice device, LoadListener<List<QvPTZPresetInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * ch is unused; the listener is typed for ComRes, while setPlayAlarmAudio at 1715 takes only a
     * state.
     */
    @Override
    public void getPlayAlarmAudio(QvDevice device, int ch, LoadListener<ComRes> listener) {
        callNotSupport(listener);
    }

    /**
     * localPwdMD5 is not compared with anything, and username is likewise unused.
     */
    @Override
    public void getPrivatePassword(QvDevice device, String username, String localPwdMD5, LoadListener<QvPrivatePasswordInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getProxCardUnlockInfo(QvDevice device, LoadListener<QvDeviceProxCardUnlockInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setPushMessageInfo at 1735, which shares the QvAlarmQueryThirdPushInfo type.
     */
    @Override
    public void getPushMessageInfo(QvDevice device, LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * id is a boxed Integer and is never unboxed, so null is accepted as for getFingerPrintList at
     * 1041.
     */
    @Override
    public void getRFIDList(QvDevice device, Integer id, LoadListener<QvDeviceRFIDListInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * isVsu picks no path: true and false both reach the generic helper with T = QvSearchMedia, as
     * getAlarmRecord at 777 does.
     */
    @Override
    public void getRecord(QvDevice device,boolean isVsu,QvSearchParam searchParam, LoadListener<QvSearchMedia> listener) {
        callNotSupport(listener);
    }

    /**
     * recordFile is not read, so no URL is built, even for a null argument.
     */
    @Override
    public void getRecordFileUrl(QvDevice device, QvMediaFile recordFile, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getResetInfo(QvDevice device, LoadListener<QvResetInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * fileName is not looked up; getVoiceFileUrl at 1251 and getFaceFileUrl at 1031 end the same
     * way.
     */
    @Override
    public void getRingtoneFileUrl(QvDevice device, String fileName, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getSIPParamList(QvDevice device, LoadListener<QvDeviceSIPParamListInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * channelId, vsuUserId and isVsu are all unused; the listener type matches getAlarmInputInfo
     * at 757.
     */
    @Override
    public void getShareNvrAlarmInputInfo(QvDevice device, int channelId, int vsuUserId, boolean isVsu, LoadListener<List<QvAlarmInputInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * Synchronous and int-valued like 238: each call returns -10025 directly, and the declared
     * IOException is not thrown by this body.
     */
    @Override
    public int getStorageFormatProcess(QvDevice device, int ch) throws IOException {
        return -10025;
    }

    /**
     * id and devIndex are boxed Integers that are never unboxed, so either can be null.
     */
    @Override
    public void getTempPwdUnlockInfo(QvDevice device, Integer id, Integer devIndex, LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * The order here is strID, strTimeZone, whereas createUnlockQrCodeInfo at 642 takes
     * strTimeZone, strID. Swapped arguments go unnoticed because neither is read.
     */
    @Override
    public void getUnlockQrCodeInfo(QvDevice device, String strID, String strTimeZone, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getUploadRingtoneList(QvDevice device, LoadListener<QvUploadRingtoneListInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * id and channelId are ignored; compare the fisheye form at 1051.
     */
    @Override
    public void getVSUAlarmProgram(QvDevice device, int id,int channelId, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        callNotSupport(listener);
    }

    /**
     * isNvr is a boxed Boolean that is never unboxed, so null does not throw; alarmName is unused.
     */
    @Override
    public void getVideoConfigurationInfo(QvDevice device, Boolean isNvr, String alarmName, LoadListener<QvVideoConfigInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * ch and videostatusType are unread, so every status type returns the same result.
     */
    @Override
    public void getVideoLostOrVideoShelterInfo(QvDevice device,int ch, int videostatusType, LoadListener<QvAlarmVideoLostInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getVoiceFileUrl(QvDevice device, QvDeviceVoiceInfo.File file, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getVoiceInfo(QvDevice device, LoadListener<QvDeviceVoiceInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * Pairs with setVolumeInfo at 1800, whose QvDeviceVolumeInfo is not stored.
     */
    @Override
    public void getVolumeInfo(QvDevice device, LoadListener<QvDeviceVolumeInfo> listener) {
        callNotSupport(listener);
    }

    /**
     * sn and ch are unused; setVsuNetworkAllConfigInfo at 1805 takes a different info type and
     * keeps nothing.
     */
    @Override
    public void getVsuNetworkAllConfigInfo(QvDevice device, String sn,int ch, LoadListener<GetNetworkConfigResp> listener) {
        callNotSupport(listener);
    }

    /**
     * No scan runs, so network ids later given to setWifiInfo at 1810 cannot come from a list
     * produced here.
     */
    @Override
    public void getWifiList(QvDevice device, LoadListener<List<QvDeviceWifiInfo>> listener) {
        callNotSupport(listener);
    }

    @Override
    public void getfishEyeAlarmMotionDetectionV(QvDevice device, int channelId, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void modifyBroadCastInfo(QvDevice device, int id, DeviceBroadCastInfoContentRequest deviceBroadCastInfoContentRequest, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * modifyDeviceRoomLightName and modifyDeviceRoomName at 1291 take lists that are never
     * iterated, so duplicate entries are not detected.
     */
    @Override
    public void modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> modifyRoomNameList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> modifyRoomNameList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * facePics is the nested QvDeviceFaceUnlockListInfo.Facepics and is not read.
     */
    @Override
    public void modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics facePics, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void modifyRFIDInfo(QvDevice device, QvDeviceRFIDListInfo.RFID rfid, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * fileName and newName are not compared, so renaming a file to its own name is not treated
     * specially.
     */
    @Override
    public void modifyRingtoneInfo(QvDevice device, String fileName, String newName, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo qvDeviceCreateSIPParamInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName smartSwitchName, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * strID and password are ignored, so no length or format rule is applied to the new password.
     */
    @Override
    public void modifyUnlockPassword(QvDevice device, String strID, String password, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName unlockQrCodeName, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * newNameList is never iterated; an empty list and a full one lead to the same onResult call.
     */
    @Override
    public void modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> newNameList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * ch is unused; nothing is reset on any channel.
     */
    @Override
    public void ptzReSet(QvDevice device, int ch, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Takes no device, only a listener. No scan runs, so no QvDevice list is built for the
     * QvResult<List<QvDevice>>.
     */
    @Override
    public void scanDevices(LoadListener<List<QvDevice>> listener) {
        callNotSupport(listener);
    }

    /**
     * sourceAlarmId and destAlarmId are not compared, so copying an alarm id onto itself is
     * accepted.
     */
    @Override
    public void setAlarmChannel(QvDevice device, String sourceAlarmId, String destAlarmId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * setAlarmConfig, setHumanDetection at 1625 and setMotionDetection at 1660 all take a
     * QvAlarmConfig, and none of them reads it.
     */
    @Override
    public void setAlarmConfig(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmDisarm(QvDevice device, SetAlarmDisarmRequest setAlarmDisarmRequest, SimpleLoadListener listener) {
        callNotSupport(listener);
    }
    /**
     * alarmType and channelId are unread; see the reversed parameter order of getAlarmEventHandler
     * at 747.
     */
    @Override
    public void setAlarmEventHandler(QvDevice device, int alarmType, int channelId, AlarmEventhandlerContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * alarmEventList is never iterated, so events from getAlarmEventList are not round-tripped.
     */
    @Override
    public void setAlarmEventList(QvDevice device, int channelId, List<QvAlarmEvent> alarmEventList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * motionDetectionVInfo is not read, so no mutual-exclusion rule between settings is applied
     * here.
     */
    @Override
    public void setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo motionDetectionVInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> alarmProgramInfoList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmProgramEx(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * enable and flag are unused; for example, flag = 0 and flag = 1 reach the same onResult call.
     */
    @Override
    public void setAlarmSmdOrPpEnable(QvDevice device, int ch, boolean enable, int flag, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * Although a setter, it takes a LoadListener<QvAlarmStatusInfo>, so the generic helper runs
     * and the listener gets a QvResult rather than the bare int that most setters send.
     */
    @Override
    public void setAlarmStatus(QvDevice device, int status, String armId, LoadListener<QvAlarmStatusInfo> listener) {
        callNotSupport(listener);
    }

    @Override
    public void setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo videoLostVInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * ch and state are ignored, so recording is neither switched on nor off.
     */
    @Override
    public void setAudioRecording(QvDevice device, int ch, int state, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * enableValue is an int and id a String; neither is validated or stored.
     */
    @Override
    public void setAutoRebootConfig(QvDevice device, int enableValue, String id, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setBabysitterState(QvDevice device, QvBabysitterState babysitterState, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setBroadCastPriority(QvDevice device, SetDeviceBroadCastPriorityContent deviceBroadCastPriorityContent, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * format is a String that is not matched against any accepted values.
     */
    @Override
    public void setCardFormat(QvDevice device, String format, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setChannelManagement(QvDevice device, int ch, int state, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * alarmInputInfo is a list that is never iterated; ch does not select a source channel.
     */
    @Override
    public void setCopyToAlarmInput(QvDevice device, int ch, List<QvAlarmInputInfo> alarmInputInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The copy-to methods from here to 1460 take a List<String> of channels that is never
     * iterated, so an empty or duplicate-filled list draws no error and nothing is copied.
     */
    @Override
    public void setCopyToAlarmMotionDetection(QvDevice device, List<String> channels, int reportSwitch, QvAlarmMotionDetectionVInfo motionDetectionVInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setCopyToAlarmSmartAreaIntrusion(QvDevice device, int action, List<String> channels, AlarmSmartAreaIntrusionInfoContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setCopyToAlarmSmartAreaLineCrossing(QvDevice device, int action, List<String> channels, AlarmSmartAreaLineCrossingContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setCopyToAlarmSmartAreaRegionEntrance(QvDevice device, int action, List<String> channels, AlarmSmartAreaRegionEntranceInfoContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setCopyToAlarmSmartAreaRegionExiting(QvDevice device, int action, List<String> channels, AlarmSmartAreaRegionExitInfoContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setCopyToAlarmVideoLost(QvDevice device, int ch, List<String> channels, int reportSwitch, QvAlarmVideoLostInfo alarmVideoLostInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * setCryDetection takes switchOn and ch, while setCryingDetection at 1470 takes enableFlag and
     * duration; neither is read.
     */
    @Override
    public void setCryDetection(QvDevice device, boolean switchOn, int ch, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * duration is not bounds-checked, so 0 or -5 is accepted without error.
     */
    @Override
    public void setCryingDetection(QvDevice device, boolean enableFlag, int duration, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * name and fileName are not checked against the ringtone list from getUploadRingtoneList at
     * 1231.
     */
    @Override
    public void setDTMFInfo(QvDevice device, String name, String fileName, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceAddUserInfo(QvDevice device, int userId, SetAddUserInfoContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo autoUnlockInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * callTime is not bounds-checked, and getDeviceCallTimeInfo at 876 never reports it back.
     */
    @Override
    public void setDeviceCallTime(QvDevice device, int ch, int callTime, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceDDNSInfo(QvDevice device, int channelId, SetDDNSInfoContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * id, curModel and installModel are unused, so any model string is accepted.
     */
    @Override
    public void setDeviceFisheyeState(QvDevice device, int id, String curModel, String installModel, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceNetworkAccessControlInfo(QvDevice device, int channelId, SetNetWorkAccessControlInfoContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceNetworkCloudInfo(QvDevice device, int channelId, SetNetworkCloudContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The DeviceNetworkDot1xContent sent here is the same type the getter at 921 expects, but
     * nothing is kept between the two.
     */
    @Override
    public void setDeviceNetworkDot1xInfo(QvDevice device, DeviceNetworkDot1xContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceNetworkEmailInfo(QvDevice device, int channelId, DeviceNetworkEmailInfoResp.Network network, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceNetworkHttpsStateInfo(QvDevice device, int channelId, SetNetWorkHttpsInfoContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceNetworkMqttInfo(QvDevice device, DeviceNetworkMqttInfoResp.Network network, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceNetworkSipInfo(QvDevice device, SetNetworkSipContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceNightVision(QvDevice device, DeviceNightVisionContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDevicePrivacyMode(QvDevice device, DevicePrivacyModeContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * recordConfigInfo is not stored, so getDeviceRecordConfigInfo at 956 never returns it.
     */
    @Override
    public void setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo recordConfigInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceSmartAreaIntrusion(QvDevice device, int action, AlarmSmartAreaIntrusionInfoContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceSmartAreaLineCrossing(QvDevice device, int action, AlarmSmartAreaLineCrossingContent lineCrossingContent, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceSmartAreaRegionEntrance(QvDevice device, int action, AlarmSmartAreaRegionEntranceInfoContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceSmartAreaRegionExiting(QvDevice device, int action, AlarmSmartAreaRegionExitInfoContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * switch_on is an int that is not limited to 0 or 1; any value reaches onResult(-10025).
     */
    @Override
    public void setDeviceTipSound(QvDevice device, int switch_on, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * deviceUnBindRequest is not read, so no unbind takes place.
     */
    @Override
    public void setDeviceUnBindState(QvDevice device, DeviceUnBindRequest deviceUnBindRequest, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceUserAuthInfo(QvDevice device, int channelId, SetUserAuthInfoContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceUserDeleteInfo(QvDevice device, int userId, SetUserDeleteInfoContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setDeviceUserInfo(QvDevice device, int userId, SetUserInfoContent content, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState state, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * password is ignored, so no length or format check is applied.
     */
    @Override
    public void setF1State(QvDevice device, String password, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * fpsInfo and alarmId are unused; compare setFpsEx at 1615, which takes one int value.
     */
    @Override
    public void setFps(QvDevice device, QvDeviceFpsInfo fpsInfo, int alarmId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setFpsEx(QvDevice device, int value, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setHdrConfig(QvDevice device, int state, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setHumanDetection(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * enable is ignored, so tracing is neither started nor stopped.
     */
    @Override
    public void setHumanTrace(QvDevice device, boolean enable, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * ch is the only argument besides device, and it is unused.
     */
    @Override
    public void setInfraredLight(QvDevice device, int ch, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * appParam is a free-form String that is not parsed, so malformed text raises no error.
     */
    @Override
    public void setIotDeviceCallConfig(QvDevice device, String appParam, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setIotSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * lightMode is not range-checked; any int gives the same result.
     */
    @Override
    public void setLightStatus(QvDevice device, int lightMode, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setLockConfigInfo(QvDevice device, List<QvDeviceLockInfo> lockInfoList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setMotionDetection(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * isChecked is ignored; true and false behave alike.
     */
    @Override
    public void setMoveDetectionInfo(QvDevice device, boolean isChecked, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * imageBase64 is not decoded, so invalid Base64 text raises no error here.
     */
    @Override
    public void setNameplate(QvDevice device, String imageBase64, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * isNetWork is an int flag that is not limited to 0 or 1.
     */
    @Override
    public void setNetWorkMode(QvDevice device, int isNetWork, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setNetWorkNtpInfo(QvDevice device, int channelId, DeviceNetworkNtpResp.Ntp ntp, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setNetworkConfig(QvDevice device, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * setNetworkConfig and setNetworkConfigEx take the same argument and end identically in this
     * class.
     */
    @Override
    public void setNetworkConfigEx(QvDevice device, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * mode, stayTime, channelId and outID are all unused; stayTime = 0 is not treated as a special
     * case.
     */
    @Override
    public void setNewAlarmOutConfig(QvDevice device, int mode, int stayTime, int channelId, String outID, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setOnvifPwd(QvDevice device, String onvifPwd, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setPIRConfig(QvDevice device, QvDevicePIRConfigInfo pirConfigInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setPTZPreset(QvDevice device, String presetName, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setPlayAlarmAudio(QvDevice device, int state, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * username and password are not checked against getPrivatePassword at 1166.
     */
    @Override
    public void setPrivatePassword(QvDevice device, String username, String password, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * setPtzTourStart and setPtzTourStop at 1730 take identical arguments, so start and stop
     * cannot be told apart by their outcome.
     */
    @Override
    public void setPtzTourStart(QvDevice device, int channelId, int tourID, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setPtzTourStop(QvDevice device, int channelId, int tourID, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setPushMessageInfo(QvDevice device, QvAlarmQueryThirdPushInfo pushMessageInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * setSIPParamEnable and setSIPParamMaster at 1745 ignore sipId and the boolean, so no SIP
     * entry changes.
     */
    @Override
    public void setSIPParamEnable(QvDevice device, String sipId, boolean enable, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setSIPParamMaster(QvDevice device, String sipId, boolean isMaster, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * ch, lightMode and state are unused; compare setLightStatus at 1650, which takes lightMode
     * alone.
     */
    @Override
    public void setSmartLightMode(QvDevice device, int ch, int lightMode, int state, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * smartRelayID is not looked up, and switch_state is not limited to any set of values.
     */
    @Override
    public void setSmartRelayStatus(QvDevice device, String smartRelayID, int switch_state, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * deviceKey and name are ignored, so an empty name is not rejected.
     */
    @Override
    public void setSubDeviceName(QvDevice device, String deviceKey, String name, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * enable is unused, so no daylight-saving rule is applied or removed.
     */
    @Override
    public void setSummerTime(QvDevice device, boolean enable, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * The nested SetSystemConfigDefaultContent.System.Config is not read, and channelId picks
     * nothing.
     */
    @Override
    public void setSystemConfigDefault(QvDevice device, int channelId, SetSystemConfigDefaultContent.System.Config deviceSystemConfigContent, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * channelId is ignored and no factory reset is requested.
     */
    @Override
    public void setSystemConfigFactory(QvDevice device, int channelId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * videoProgramInfoList is never iterated; setVideoProgramIot at 1785 takes a single
     * VideoProgramContent and ends the same way.
     */
    @Override
    public void setVideoProgram(QvDevice device, int alarmId, List<QvDeviceVideoProgramInfo> videoProgramInfoList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setVideoProgramIot(QvDevice device, VideoProgramContent program, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * alarmId is the only argument besides device, and it is not read.
     */
    @Override
    public void setVideoSwitchState(QvDevice device, int alarmId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * id and fileId are not checked against getVoiceInfo at 1256.
     */
    @Override
    public void setVoiceInfo(QvDevice device, int id, int fileId, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setVolumeInfo(QvDevice device, QvDeviceVolumeInfo deviceVolumeInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void setVsuNetworkAllConfigInfo(QvDevice device, int vsuChannelId, QvNetworkConfigurationInfo qvNetworkConfigurationInfo, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * networkId and password are unused, so no network is joined.
     */
    @Override
    public void setWifiInfo(QvDevice device, String networkId, String password, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * smartSwitchControl is not inspected; getDeviceSmartSwitchInfo at 996 cannot reflect any
     * change made here.
     */
    @Override
    public void smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl smartSwitchControl, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    @Override
    public void startUpgrade(QvDevice device, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * updateTmpList is never iterated, so entries created by createTempPwdUnlockInfo at 637 are
     * not touched.
     */
    @Override
    public void updateTempPwdUnlockInfo(QvDevice device, List<QvDeviceUpdateTempPwdUnlockInfo> updateTmpList, SimpleLoadListener listener) {
        callNotSupport(listener);
    }

    /**
     * imageBase64Str, resultFileBase64 and file are not read, so no image is decoded or loaded
     * into memory; unlockFaceInfo and name are likewise unused.
     */
    @Override
    public void uploadFaceUnlockFile(QvDevice device, String imageBase64Str, String resultFileBase64, QvDeviceCreateUnlockFaceInfo unlockFaceInfo, String name, File file, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * file is not opened, so a missing file gives no IOException; id is a boxed Integer that is
     * never unboxed.
     */
    @Override
    public void uploadRingtoneFile(QvDevice device, Integer id, String userId, String type, File file, LoadListener<String> listener) {
        callNotSupport(listener);
    }

    /**
     * Builds a new QvResult<T> from -10025 on each call and passes it straight to
     * listener.onResult. T comes from the listener's declared type; for example,
     * LoadListener<List<QvAlarmEvent>> makes T = List<QvAlarmEvent>. A null listener makes the
     * onResult call throw NullPointerException.
     */
    private <T> void callNotSupport(final LoadListener<T> listener) {
        listener.onResult(new QvResult<T>(-10025));
    }

    /**
     * Selected whenever the argument's static type is SimpleLoadListener, because this overload is
     * then the most specific applicable one. The listener gets -10025 directly with no QvResult
     * wrapper, and a null listener throws NullPointerException at the onResult call.
     */
    private void callNotSupport(final SimpleLoadListener listener) {
        listener.onResult(-10025);
    }
}
