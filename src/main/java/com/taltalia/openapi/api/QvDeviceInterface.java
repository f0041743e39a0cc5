/*
 * Declares the operations a client uses to read and change settings on networked devices: network,
 * alarms, users, upgrades, locks, lights, broadcasts, recordings and storage. Every method except
 * scanDevices, configWifiByAp and checkDeviceConnectable takes a QvDevice first as its target.
 * Four methods return a value directly and declare IOException. All others return void and report
 * their outcome through a listener: a LoadListener typed with the value produced, or a
 * SimpleLoadListener for most writes. Many reads and writes come in pairs, and many methods have
 * an overload that adds an int channel. No shared state is declared, so any call order rests on
 * the implementation.
 */
package com.taltalia.openapi.api;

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
 * An implementation must supply every method, including each overload. Overloads are chosen only
 * by argument count and type. Where several int or String parameters sit side by side, a swapped
 * pair still compiles and selects the same method.
 */
public interface QvDeviceInterface {

  //------------------------------------设备管理-------------begin---------

  //--获取设备通道号

  void getChannelNumNew(QvDevice device, LoadListener<Integer> listener);

  /**
   * Needs no QvDevice beforehand. The result is a List<QvDevice>, the same type the other methods
   * here take as their target.
   */
  void scanDevices(LoadListener<List<QvDevice>> listener);

  /**
   * Addresses the device by a raw IP String and passes ssid, password and security as four
   * adjacent Strings that compile in any order. The outcome arrives as a QvSetWifiRetInfo rather
   * than through a SimpleLoadListener.
   */
  void configWifiByAp(String deviceIp, String ssid, String password, String security, LoadListener<QvSetWifiRetInfo> listener);

  /**
   * Has no channel argument, so the call is made against the QvDevice alone. Completion goes to a
   * SimpleLoadListener, which, unlike LoadListener, takes no type argument.
   */
  void deviceReboot(QvDevice device, SimpleLoadListener listener);

  /**
   * The config argument is the nested type SetSystemConfigDefaultContent.System.Config, so callers
   * build that inner object rather than the outer content class.
   */
  void setSystemConfigDefault(QvDevice device, int channel, SetSystemConfigDefaultContent.System.Config config, SimpleLoadListener listener);

  /**
   * Unlike setSystemConfigDefault, this takes no config object, only the int channel.
   */
  void setSystemConfigFactory(QvDevice device, int channel, SimpleLoadListener listener);

  /**
   * This overload has no channel argument, and the next one adds an int channel before the
   * listener. getSystemInfoByCgi has the same argument list and QvSystemInfo result as that
   * channel overload, so calling the wrong one still compiles.
   */
  void getSystemInfo(QvDevice device, LoadListener<QvSystemInfo> listener);

  void getSystemInfo(QvDevice device, int channel, LoadListener<QvSystemInfo> listener);

  /**
   * Has no channel overload. The result arrives as a QvDeviceHardwareInfo.
   */
  void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener);

  /**
   * Delivers a bare Integer rather than a structured object. The next overload differs only by an
   * int channel.
   */
  void getSystemAudioAbility(QvDevice device, LoadListener<Integer> listener);

  void getSystemAudioAbility(QvDevice device, int channel, LoadListener<Integer> listener);

  /**
   * Takes vsuId as a String and delivers a List of QvNetworkConfigInfo. The overload below inserts
   * an int channel after vsuId.
   */
  void getVsuNetworkConfig(QvDevice device, String vsuId, LoadListener<List<QvNetworkConfigInfo>> listener);

  void getVsuNetworkConfig(QvDevice device, String vsuId, int channel, LoadListener<List<QvNetworkConfigInfo>> listener);

  /**
   * Takes the same device, vsuId and channel as the channel overload of getVsuNetworkConfig but
   * delivers the whole GetNetworkConfigResp object instead of a list.
   */
  void getVsuNetworkAllConfigInfo(QvDevice device, String vsuId, int channel, LoadListener<GetNetworkConfigResp> listener);

  /**
   * Takes a QvNetworkConfigurationInfo. That declared type differs from the QvNetworkConfigInfo
   * list and the GetNetworkConfigResp the getters deliver, and no vsuId is passed here.
   */
  void setVsuNetworkAllConfigInfo(QvDevice device, int channel, QvNetworkConfigurationInfo info, SimpleLoadListener listener);

  //==wifi list 获取
  void getWifiList(QvDevice device, LoadListener<List<QvDeviceWifiInfo>> listener);

  /**
   * Passes only ssid and password, two adjacent Strings with no security argument, and reaches the
   * device through a QvDevice rather than a raw IP as configWifiByAp does.
   */
  void setWifiInfo(QvDevice device, String ssid, String password, SimpleLoadListener listener);


  void getVoiceInfo(QvDevice device, LoadListener<QvDeviceVoiceInfo> listener);

  /**
   * Takes an int index and an int channel, not the QvDeviceVoiceInfo that getVoiceInfo delivers.
   * Both are ints, so a swapped pair still compiles.
   */
  void setVoiceInfo(QvDevice device, int index, int channel, SimpleLoadListener listener);

  /**
   * The getter delivers DeviceDDNSInfoResp while setDeviceDDNSInfo takes SetDDNSInfoContent. These
   * are distinct declared types, so a read result is not in the form the setter accepts.
   */
  void getDeviceDDNSInfo(QvDevice device, int channel, LoadListener<DeviceDDNSInfoResp> listener);

  void setDeviceDDNSInfo(QvDevice device, int channel, SetDDNSInfoContent content, SimpleLoadListener listener);

  /**
   * The same split applies to cloud settings: DeviceNetworkCloud is read, and
   * SetNetworkCloudContent is written, each for one int channel.
   */
  void getDeviceNetworkCloudInfo(QvDevice device, int channel, LoadListener<DeviceNetworkCloud> listener);

  void setDeviceNetworkCloudInfo(QvDevice device, int channel, SetNetworkCloudContent content, SimpleLoadListener listener);

  /**
   * HTTPS state is read as DeviceNetworkHttpsInfoResp and written as SetNetWorkHttpsInfoContent.
   * Both calls take the channel before the payload or listener.
   */
  void getDeviceNetworkHttpsStateInfo(QvDevice device, int channel, LoadListener<DeviceNetworkHttpsInfoResp> listener);

  void setDeviceNetworkHttpsStateInfo(QvDevice device, int channel, SetNetWorkHttpsInfoContent content, SimpleLoadListener listener);

  void getNameplateFilterInfo(QvDevice device, LoadListener<QvGetNameplateFilterInfo> listener);

  /**
   * Takes the nameplate as one String, while getNameplateFilterInfo delivers a
   * QvGetNameplateFilterInfo object.
   */
  void setNameplate(QvDevice device, String nameplate, SimpleLoadListener listener);

  void getDTMFInfo(QvDevice device, LoadListener<QvGetDTMFInfoContentInfo> listener);

  /**
   * name and state are both Strings, so passing them in the wrong order still compiles.
   */
  void setDTMFInfo(QvDevice device, String name, String state, SimpleLoadListener listener);

  /**
   * Takes only an int switchTime and no channel. setInfraredLight has exactly the same shape, so
   * the two are told apart only by name.
   */
  void setLightStatus(QvDevice device, int switchTime, SimpleLoadListener listener);

  /**
   * The getter takes a channel but setIotSoundLightConfig does not. The setter accepts the same
   * QvDeviceSoundLightControlInfo type the getter delivers, so a read result can be edited and
   * passed back.
   */
  void getIotSoundLightConfig(QvDevice device, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener);

  void setIotSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener);

  void setInfraredLight(QvDevice device, int switchTime, SimpleLoadListener listener);

  /**
   * Access control is read as DeviceNetworkAccessControlInfoResp and written as
   * SetNetWorkAccessControlInfoContent, both keyed by the int channel.
   */
  void getDeviceNetworkAccessControlInfo(QvDevice device, int channel, LoadListener<DeviceNetworkAccessControlInfoResp> listener);

  void setDeviceNetworkAccessControlInfo(QvDevice device, int channel, SetNetWorkAccessControlInfoContent content, SimpleLoadListener listener);

  /**
   * Delivers the nested DeviceFishEyeSettingResp.Body.Content.Channel rather than the whole
   * response, and takes no channel argument.
   */
  void getDeviceFisheyeState(QvDevice device, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener);

  /**
   * The state is an int, while fisheyePos and videoFormat are adjacent Strings that compile in
   * either order.
   */
  void setDeviceFisheyeState(QvDevice device, int fisheyeState, String fisheyePos, String videoFormat, SimpleLoadListener listener);

  /**
   * This getter and getDeviceRecordConfigInfoEx share one argument list and result type, so the
   * compiler cannot catch a call to the wrong one.
   */
  void getDeviceRecordConfigInfo(QvDevice device, int channel, LoadListener<QvDeviceRecordConfigInfo> listener);

  /**
   * Takes no channel argument, only the QvDeviceRecordConfigInfo of the type the getters deliver.
   */
  void setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo info, SimpleLoadListener listener);

  void getDeviceRecordConfigInfoEx(QvDevice device, int channel, LoadListener<QvDeviceRecordConfigInfo> listener);

  /**
   * The list overloads write several QvDeviceRecordConfigInfo entries in one call. This one takes
   * a channel before the list, and the next one omits it.
   */
  void setDeviceVsuRecordConfigInfo(QvDevice device, int channel, List<QvDeviceRecordConfigInfo> infos, SimpleLoadListener listener);

  void setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> infos, SimpleLoadListener listener);

  /**
   * Takes an int channel and a List of QvDeviceVideoProgramInfo. setVideoProgramIot instead takes
   * a single VideoProgramContent with no channel.
   */
  void setVideoProgram(QvDevice device, int channel, List<QvDeviceVideoProgramInfo> infos, SimpleLoadListener listener);

  void setVideoProgramIot(QvDevice device, VideoProgramContent content, SimpleLoadListener listener);

  /**
   * Delivers a DeviceSystemAudioResp, a different type from the QvDeviceAbilityInfo that
   * getDeviceAbilityInfo delivers. The next overload adds an int channel.
   */
  void getDeviceAbility(QvDevice device, LoadListener<DeviceSystemAudioResp> listener);

  void getDeviceAbility(QvDevice device, int channel, LoadListener<DeviceSystemAudioResp> listener);

  /**
   * The getter and setDeviceNetworkEmailInfo both use the nested
   * DeviceNetworkEmailInfoResp.Network, so the object read can be changed and written back for the
   * same channel.
   */
  void getDeviceNetworkEmailInfo(QvDevice device, int channel, LoadListener<DeviceNetworkEmailInfoResp.Network> listener);

  void setDeviceNetworkEmailInfo(QvDevice device, int channel, DeviceNetworkEmailInfoResp.Network info, SimpleLoadListener listener);

  /**
   * Read and write both use DeviceNetworkDot1xContent, and neither takes a channel.
   */
  void getDeviceNetworkDot1xInfo(QvDevice device, LoadListener<DeviceNetworkDot1xContent> listener);

  void setDeviceNetworkDot1xInfo(QvDevice device, DeviceNetworkDot1xContent info, SimpleLoadListener listener);

  /**
   * Read and write both use DeviceNetworkMqttInfoResp.Network, with no channel.
   */
  void getDeviceNetworkMqttInfo(QvDevice device, LoadListener<DeviceNetworkMqttInfoResp.Network> listener);

  void setDeviceNetworkMqttInfo(QvDevice device, DeviceNetworkMqttInfoResp.Network info, SimpleLoadListener listener);

  /**
   * The getter delivers DeviceNetworkSipInfoResp.Network, but setDeviceNetworkSipInfo takes a
   * separate SetNetworkSipContent.
   */
  void getDeviceNetworkSipInfo(QvDevice device, LoadListener<DeviceNetworkSipInfoResp.Network> listener);

  void setDeviceNetworkSipInfo(QvDevice device, SetNetworkSipContent content, SimpleLoadListener listener);

  void getDeviceSmartPlanInfo(QvDevice device, int channel, LoadListener<DeviceSmartPlanInfoResp> listener);

  /**
   * This overload and the one below deliver List<QvAlarmEvent>, as do both getAlarmEventList
   * overloads and getAlarmEventListByCgi. Six methods produce the same result type.
   */
  void getDeviceAlarmEventList(QvDevice device, int channel, LoadListener<List<QvAlarmEvent>> listener);

  void getDeviceAlarmEventList(QvDevice device, LoadListener<List<QvAlarmEvent>> listener);

  /**
   * The boolean isNewAbility is the only difference from the overload that follows.
   */
  void getAlarmEventList(QvDevice device, int channel, boolean isNewAbility, LoadListener<List<QvAlarmEvent>> listener);

  void getAlarmEventList(QvDevice device, int channel, LoadListener<List<QvAlarmEvent>> listener);

  /**
   * Takes the same List<QvAlarmEvent> type the getters deliver, preceded by the int channel.
   */
  void setAlarmEventList(QvDevice device, int channel, List<QvAlarmEvent> events, SimpleLoadListener listener);

  /**
   * channel and eventType are adjacent ints. setAlarmEventHandler takes the same pair plus the
   * AlarmEventhandlerContent type this getter delivers.
   */
  void getAlarmEventHandler(QvDevice device, int channel, int eventType, LoadListener<AlarmEventhandlerContent> listener);

  void setAlarmEventHandler(QvDevice device, int channel, int eventType, AlarmEventhandlerContent content, SimpleLoadListener listener);

  void getAlarmConfig(QvDevice device, int channel, LoadListener<QvAlarmConfig> listener);

  /**
   * Adds an int type after channel. Both are ints, so a swapped pair still compiles.
   */
  void getAlarmConfig(QvDevice device, int channel, int type, LoadListener<QvAlarmConfig> listener);

  /**
   * Takes no channel argument, only the QvAlarmConfig. setMotionDetection, setHumanDetection and
   * setAlarmProgramEx take the same type.
   */
  void setAlarmConfig(QvDevice device, QvAlarmConfig config, SimpleLoadListener listener);

  void getAlarmEventListByCgi(QvDevice device, int channel, LoadListener<List<QvAlarmEvent>> listener);

  /**
   * Has the same argument list and Integer result as getChannelNumNew, so one can replace the
   * other without a compile error.
   */
  void getChannelNum(QvDevice device, LoadListener<Integer> listener);

  /**
   * Delivers one Integer for one channel. getAllChannelType delivers a List<QvDevice.Channel> for
   * the whole device.
   */
  void getChannelType(QvDevice device, int channel, LoadListener<Integer> listener);

  @Deprecated
  void getAlarmOutConfig(QvDevice device, LoadListener<List<QvAlarmOut>> listener);

  @Deprecated
  void setAlarmOutConfig(QvDevice device, QvAlarmOut config, SimpleLoadListener listener);

  void getAlarmOutConfig(QvDevice device, int channel, LoadListener<List<QvAlarmOut>> listener);

  void setAlarmOutConfig(QvDevice device, int type, QvAlarmOut config, SimpleLoadListener listener);

  void getAllChannelType(QvDevice device, LoadListener<List<QvDevice.Channel>> listener);

  /**
   * Takes periodIndex after channel, whereas getVideoLostOrVideoShelterInfo takes an int mode
   * there. All three ints compile in any order, and both calls deliver QvAlarmVideoLostInfo.
   */
  void getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int channel, int periodIndex, LoadListener<QvAlarmVideoLostInfo> listener);

  void setVideoLostOrVideoShelterInfo(QvDevice device, int channel, QvAlarmVideoLostInfo info, SimpleLoadListener listener);

  /**
   * Adds an int index between channel and info. Both are ints, so swapping them still compiles.
   */
  void setVideoLostOrVideoShelterInfo(QvDevice device, int channel, int index, QvAlarmVideoLostInfo info, SimpleLoadListener listener);

  void getIpDeviceHeader(QvDevice device, LoadListener<GetIpDeviceHeaderResp> listener);

  /**
   * Delivers the online state as a bare Integer.
   */
  void getIpAddDeviceOnLineState(QvDevice device, LoadListener<Integer> listener);

  void getDeviceAbilityInfo(QvDevice device, LoadListener<QvDeviceAbilityInfo> listener);

  void getAlarmMotionDetectionV(QvDevice device, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener);

  /**
   * This overload takes no channel. The next one takes an explicit int channel before the same
   * info type.
   */
  void setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener);

  void setAlarmMotionDetectionV(QvDevice device, int channel, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener);

  /**
   * The List<String> comes before the channel here, the reverse of every other setCopyTo method,
   * which take the channel first. A call copied from one of those will not compile here.
   */
  void setCopyToAlarmMotionDetection(QvDevice device, List<String> list, int channel, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener);

  void getfishEyeAlarmMotionDetectionV(QvDevice device, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener);

  /**
   * Takes the same QvAlarmMotionDetectionVInfo as setAlarmMotionDetectionV, with no channel.
   */
  void setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener);

  void getAlarmVideoLostV(QvDevice device, int channel, LoadListener<QvAlarmVideoLostVInfo> listener);

  /**
   * Shares its QvSearchParam input and QvSearchMedia result with getRecord, which adds a boolean
   * isAlarm.
   */
  void getAlarmRecord(QvDevice device, QvSearchParam param, LoadListener<QvSearchMedia> listener);

  /**
   * Takes no channel. The QvAlarmVideoLostVInfo it takes is the type getAlarmVideoLostV delivers.
   */
  void setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo info, SimpleLoadListener listener);

  /**
   * channel and mode are both ints but are separated by the list. The compiler rejects a list put
   * in an int slot, but not channel and mode swapped.
   */
  void setCopyToAlarmVideoLost(QvDevice device, int channel, List<String> list, int mode, QvAlarmVideoLostInfo info, SimpleLoadListener listener);

  void getVideoLostOrVideoShelterInfo(QvDevice device, int channel, int mode, LoadListener<QvAlarmVideoLostInfo> listener);

  //设置智能分析-区域入侵
  void setCopyToAlarmSmartAreaIntrusion(QvDevice device, int channel, List<String> list, AlarmSmartAreaIntrusionInfoContent content, SimpleLoadListener listener);

  //设置智能分析-离开区域
  void setCopyToAlarmSmartAreaRegionExiting(QvDevice device, int channel, List<String> list, AlarmSmartAreaRegionExitInfoContent content, SimpleLoadListener listener);

  //设置智能分析-进入区域
  void setCopyToAlarmSmartAreaRegionEntrance(QvDevice device, int channel, List<String> list, AlarmSmartAreaRegionEntranceInfoContent content, SimpleLoadListener listener);

  //设置智能分析-拌线入侵
  void setCopyToAlarmSmartAreaLineCrossing(QvDevice device, int channel, List<String> list, AlarmSmartAreaLineCrossingContent content, SimpleLoadListener listener);

  void getAlarmVoiceConfig(QvDevice device, int channel, LoadListener<QvDeviceAlarmVoiceInfo> listener);

  /**
   * This overload and the next differ only by the leading int audioId. Both deliver
   * DeviceAlarmAudioInfoResp, a type separate from the QvDeviceAlarmVoiceInfo of
   * getAlarmVoiceConfig.
   */
  void getAlarmVoiceFile(QvDevice device, int audioId, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> listener);

  void getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> listener);

  void setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo info, SimpleLoadListener listener);

  /**
   * Adds an int index before the QvAlarmVoiceInfo. The shorter overload takes the info alone.
   */
  void setAlarmVoiceConfig(QvDevice device, int index, QvAlarmVoiceInfo info, SimpleLoadListener listener);

  /**
   * Unlike the other setCopyTo methods, the list here holds QvAlarmInputInfo objects rather than
   * Strings.
   */
  void setCopyToAlarmInput(QvDevice device, int channel, List<QvAlarmInputInfo> infos, SimpleLoadListener listener);

  /**
   * Reads GetAlarmDisarmContent, while setAlarmDisarm writes a separate SetAlarmDisarmRequest
   * type.
   */
  void getAlarmDisarm(QvDevice device, LoadListener<GetAlarmDisarmContent> loadListener);

  void setAlarmDisarm(QvDevice device, SetAlarmDisarmRequest request, SimpleLoadListener listener);

  void getAlarmDisarmNumber(QvDevice device, LoadListener<GetAlarmDisarmChannelContent> loadListener);

  void setAlarmInputInfo(QvDevice device, QvAlarmInputInfo info, SimpleLoadListener listener);

  /**
   * This overload takes an int AlarmInputIndex before the info, and the shorter one takes the info
   * alone.
   */
  void setAlarmInputInfo(QvDevice device, int AlarmInputIndex, QvAlarmInputInfo info, SimpleLoadListener listener);

  /**
   * Although it takes one alarmInputIndex, it delivers a List<QvAlarmInputInfo>.
   */
  void getAlarmInputInfo(QvDevice device, int alarmInputIndex, LoadListener<List<QvAlarmInputInfo>> loadListener);

  /**
   * host and channel are adjacent ints and compile in either order. They are followed by the
   * boolean isDetail.
   */
  void getShareNvrAlarmInputInfo(QvDevice device, int host, int channel, boolean isDetail, LoadListener<List<QvAlarmInputInfo>> loadListener);

  /**
   * Identifies the zone by a String zoneId and reports only completion.
   */
  void closeDefenseZoneAlarmTriggered(QvDevice device, String zoneId, SimpleLoadListener listener);

  //设置智能分析-区域入侵
  void setDeviceSmartAreaIntrusion(QvDevice device, int channel, AlarmSmartAreaIntrusionInfoContent info, SimpleLoadListener listener);

  //设置智能分析-离开区域
  void setDeviceSmartAreaRegionExiting(QvDevice device, int channel, AlarmSmartAreaRegionExitInfoContent info, SimpleLoadListener listener);

  //设置智能分析-进入区域
  void setDeviceSmartAreaRegionEntrance(QvDevice device, int channel, AlarmSmartAreaRegionEntranceInfoContent info, SimpleLoadListener listener);

  //设置智能分析-拌线入侵
  void setDeviceSmartAreaLineCrossing(QvDevice device, int channel, AlarmSmartAreaLineCrossingContent info, SimpleLoadListener listener);

  //获取智能分析-区域入侵
  void getDeviceSmartAreaIntrusion(QvDevice device, int channel, LoadListener<DeviceSmartAreaIntrusionInfoResp> listener);

  //获取智能分析-离开区域
  void getDeviceSmartAreaRegionExiting(QvDevice device, int channel, LoadListener<AlarmSmartAreaRegionExitInfoContent> listener);

  //获取智能分析-进入区域
  void getDeviceSmartAreaRegionEntrance(QvDevice device, int channel, LoadListener<AlarmSmartAreaRegionEntranceInfoContent> listener);

  //获取智能分析-拌线入侵
  void getDeviceSmartAreaLineCrossing(QvDevice device, int channel, LoadListener<AlarmSmartAreaLineCrossingContent> listener);

  //获取通道当前设备配置
  void getAudioCodecInfo(QvDevice device, int channel, LoadListener<DeviceAudioCodecInfoResp> listener);

  /**
   * Takes no channel. The overload below inserts an int channel before the same
   * SetAudioCodecInfoContent.
   */
  void setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent content, SimpleLoadListener listener);

  void setAudioCodecInfo(QvDevice device, int channel, SetAudioCodecInfoContent content, SimpleLoadListener listener);

  /**
   * This overload takes a single int state. The next one takes mode then channel, two ints that
   * compile in either order.
   */
  void setScreenFlipState(QvDevice device, int screenFlipState, SimpleLoadListener listener);

  void setScreenFlipState(QvDevice device, int mode, int channel, SimpleLoadListener listener);

  void setVideoSwitchState(QvDevice device, int state, SimpleLoadListener listener);

  /**
   * Identifies the alarm input by a String alarmInputId after the int channel.
   */
  void getIpcNewAlarmOutConfig(QvDevice device, int channel, String alarmInputId, LoadListener<NewAlarmOutInfo> listener);

  /**
   * Takes a QvChannelFpsInfo.Content as input and delivers a whole QvChannelFpsInfo. The next
   * overload adds an int channel.
   */
  void getVideoConfigurationFPSInfo(QvDevice device, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener);

  void getVideoConfigurationFPSInfo(QvDevice device, int channel, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener);

  /**
   * enable is an int, not a boolean, and it comes after channel. A swapped pair still compiles.
   */
  void setAudioRecording(QvDevice device, int channel, int enable, SimpleLoadListener listener);

  /**
   * mainStream is a boxed Boolean, so the signature accepts null where a primitive could not. The
   * fps value is passed as a String.
   */
  void getVideoConfigurationInfo(QvDevice device, Boolean mainStream, String fps, LoadListener<QvVideoConfigInfo> listener);

  void setVideoConfigurationInfo(QvDevice device, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener);

  /**
   * Adds an int channelNo before the nested QvVideoConfigInfo.Channel. The shorter overload takes
   * the nested object alone.
   */
  void setVideoConfigurationInfo(QvDevice device, int channelNo, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener);

  /**
   * No overload omits the channel, so a channel value is passed even alongside allChannel.
   */
  void setAlarmSmdOrPpEnable(QvDevice device, int operation, boolean allChannel, int channel, SimpleLoadListener listener);

  /**
   * Delivers a QvAlarmStatusInfo through a LoadListener, not through the SimpleLoadListener most
   * setters here use. isNewQueryParams is an int and pdid a String.
   */
  void setAlarmStatus(QvDevice device, int isNewQueryParams, String pdid, LoadListener<QvAlarmStatusInfo> listener);

  /**
   * channel, isEnableAlarm and alarmDuration are three ints in a row and compile in any order.
   * roomId follows as a String.
   */
  void setNewAlarmOutConfig(QvDevice device, int channel, int isEnableAlarm, int alarmDuration, String roomId, SimpleLoadListener listener);

  /**
   * alarmOutId and roomId are adjacent Strings after the channel.
   */
  void getNewAlarmOutConfig(QvDevice device, int channel, String alarmOutId, String roomId, LoadListener<NewAlarmOutInfo> listener);

  void setNetworkConfig(QvDevice device, QvNetworkConfigInfo info, SimpleLoadListener listener);

  /**
   * Adds an int index. The next overload adds index then channel, two ints that compile in either
   * order.
   */
  void setNetworkConfiguration(QvDevice device, int index, QvNetworkConfigInfo info, SimpleLoadListener listener);

  void setNetworkConfiguration(QvDevice device, int index, int channel, QvNetworkConfigInfo info, SimpleLoadListener listener);

  /**
   * Has the same argument list as setNetworkConfig, so choosing between them rests on the name
   * alone.
   */
  void setNetworkConfigEx(QvDevice device, QvNetworkConfigInfo info, SimpleLoadListener listener);

  void getAlarmProgram(QvDevice device, LoadListener<List<QvDeviceAlarmProgramInfo>> listener);

  void setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> infos, SimpleLoadListener listener);

  /**
   * Uses QvAlarmConfig, the type of getAlarmConfig, rather than the List of
   * QvDeviceAlarmProgramInfo that getAlarmProgram delivers.
   */
  void getAlarmProgramEx(QvDevice device, LoadListener<QvAlarmConfig> listener);

  void setAlarmProgramEx(QvDevice device, QvAlarmConfig info, SimpleLoadListener listener);

  /**
   * deviceId and bindChannel are adjacent ints. getFishEyeVSUAlarmProgram has the identical
   * signature and result type.
   */
  void getVSUAlarmProgram(QvDevice device, int deviceId, int bindChannel, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener);

  void getFishEyeVSUAlarmProgram(QvDevice device, int deviceId, int bindChannel, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener);

  /**
   * nvrChannel comes after the list. The next overload also puts an int deviceId before the list.
   */
  void setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> infos, int nvrChannel, SimpleLoadListener listener);

  void setVSUAlarmProgram(QvDevice device, int deviceId, List<QvDeviceVSUAlarmProgramInfo> infos, int nvrChannel, SimpleLoadListener listener);

  void getAlarmChannel(QvDevice device, LoadListener<QvAlarmChannelInfo> listener);

  /**
   * Takes the channel as an int, while setAlarmChannel takes both pdid and channel as Strings.
   */
  void getAlarmChannel(QvDevice device, int channel, LoadListener<QvAlarmChannelInfo> listener);

  void setAlarmChannel(QvDevice device, String pdid, String channel, SimpleLoadListener listener);

  /**
   * channelId and deviceUid are both Strings, so swapping them still compiles.
   */
  void bindChannelDevice(QvDevice device, String channelId, String deviceUid, SimpleLoadListener listener);

  void getPushMessageInfo(QvDevice device, LoadListener<QvAlarmQueryThirdPushInfo> listener);

  /**
   * Takes the same QvAlarmQueryThirdPushInfo type getPushMessageInfo delivers.
   */
  void setPushMessageInfo(QvDevice device, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener);

  //--------------------------------------设备配置管理
  void setNetWorkMode(QvDevice device, int mode, SimpleLoadListener listener);

  /**
   * Delivers one QvNetworkConfigInfo, the same type setNetworkConfig and setNetworkConfiguration
   * take.
   */
  void getNetworkConfig(QvDevice device, LoadListener<QvNetworkConfigInfo> listener);

  /**
   * Read and write both use the nested DeviceNetworkNtpResp.Ntp, keyed by the int channel.
   */
  void getNetWorkNtpInfo(QvDevice device, int channel, LoadListener<DeviceNetworkNtpResp.Ntp> listener);

  void setNetWorkNtpInfo(QvDevice device, int channel, DeviceNetworkNtpResp.Ntp info, SimpleLoadListener listener);

  //--系统时区
  void setTimeZone(QvDevice device, String timeZone, SimpleLoadListener listener);

  /**
   * zoneStr and timeZone are adjacent Strings that compile in either order. The shorter overload
   * takes only timeZone.
   */
  void setTimeZone(QvDevice device, String zoneStr, String timeZone, SimpleLoadListener listener);

  //--夏令时开关
  void setSummerTime(QvDevice device, boolean isOpen, SimpleLoadListener listener);

  /**
   * User info is read as DeviceUserInfoResp and written as SetUserInfoContent. Adding and deleting
   * users take their own content types.
   */
  void getDeviceUserInfo(QvDevice device, int channel, LoadListener<DeviceUserInfoResp> listener);

  void setDeviceUserInfo(QvDevice device, int channel, SetUserInfoContent content, SimpleLoadListener listener);

  void setDeviceAddUserInfo(QvDevice device, int channel, SetAddUserInfoContent content, SimpleLoadListener listener);

  void setDeviceUserDeleteInfo(QvDevice device, int channel, SetUserDeleteInfoContent content, SimpleLoadListener listener);

  /**
   * channel and index are adjacent ints, and deletePreset uses the same pair.
   */
  void addPreset(QvDevice device, int channel, int index, SimpleLoadListener listener);

  //--删除预置位
  void deletePreset(QvDevice device, int channel, int index, SimpleLoadListener listener);

  //--重置云台
  void ptzReSet(QvDevice device, int channel, SimpleLoadListener listener);

  /**
   * setPtzTourStart and setPtzTourStop share one signature, with status and index both ints.
   */
  void setPtzTourStart(QvDevice device, int status, int index, SimpleLoadListener listener);

  void setPtzTourStop(QvDevice device, int status, int index, SimpleLoadListener listener);

  /**
   * Authorization is read as DeviceUserAuthInfoResp and written as SetUserAuthInfoContent.
   */
  void getDeviceUserAuthInfo(QvDevice device, int channel, LoadListener<DeviceUserAuthInfoResp> listener);

  void setDeviceUserAuthInfo(QvDevice device, int channel, SetUserAuthInfoContent content, SimpleLoadListener listener);

  //--------------------------------------用户管理
  void getDeviceUserGroupInfo(QvDevice device, int channel, LoadListener<DeviceUserGroupInfoResp> listener);

  //--------------------------------------硬件管理
  void setCardFormat(QvDevice device, String deviceCardId, SimpleLoadListener listener);

  //--------------------------------------设备升级
  void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener);

  void getUpgradeStatus(QvDevice device, int channel, LoadListener<QvDeviceUpgradeStatusInfo> listener);

  /**
   * The listener overloads deliver progress as an Integer. One of them takes a channel.
   */
  void getUpgradeProcess(QvDevice device, LoadListener<Integer> listener);

  void getUpgradeProcess(QvDevice device, int channel, LoadListener<Integer> listener);

  /**
   * Returns the progress as an int and declares IOException, so failures reach the caller as an
   * exception rather than through a listener.
   */
  int getUpgradeProcess(QvDevice device) throws IOException;

  void startUpgrade(QvDevice device, SimpleLoadListener listener);

  void getUpgradeVersion(QvDevice device, LoadListener<QvDeviceLatestVersionInfo> listener);

  /**
   * Adds an int channel to the version query, which delivers QvDeviceLatestVersionInfo.
   */
  void getUpgradeVersion(QvDevice device, int channel, LoadListener<QvDeviceLatestVersionInfo> listener);
  //<升级

  void setSubDeviceName(QvDevice device, String deviceKey, String name, SimpleLoadListener listener);

  //--场景切换
  void setF1State(QvDevice device, String password, SimpleLoadListener listener);

  void getDeviceGeneralSettingInfo(QvDevice device, LoadListener<QvDeviceGeneralSettingInfo> listener);

  void getDeviceGeneralSettingInfo(QvDevice device, int channel, LoadListener<QvDeviceGeneralSettingInfo> listener);

  void setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo idSetting, SimpleLoadListener listener);

  /**
   * Takes an int AlarmInputIndex before the settings object. The shorter overload takes the object
   * alone.
   */
  void setDeviceGeneralSettingInfo(QvDevice device, int AlarmInputIndex, QvDeviceGeneralSettingInfo idSetting, SimpleLoadListener listener);

  void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener);

  //>智能IOT
  void getDeviceAllInfoIot(QvDevice device, LoadListener<DeviceAllInfoResp> listener);

  /**
   * The no-channel overload delivers a List<QvSmartLightInfo>. The next overload delivers a single
   * QvDeviceSmartLightInfo, a different type.
   */
  void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> listener);

  void getSmartLightInfo(QvDevice device, int channel, LoadListener<QvDeviceSmartLightInfo> listener);

  void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> list, SimpleLoadListener listener);

  /**
   * index, channel and mode are three adjacent ints that compile in any order.
   */
  void setSmartLightMode(QvDevice device, int index, int channel, int mode, SimpleLoadListener listener);

  void getChannelManagement(QvDevice device, int channel, LoadListener<GetChannelManagementResp> listener);

  /**
   * Takes index and power ints, not the channel that getChannelManagement takes.
   */
  void setChannelManagement(QvDevice device, int index, int power, SimpleLoadListener listener);

  void getIsSupportSmartLight(QvDevice device, int index, LoadListener<GetIsSupportSmartLightResp> listener);

  /**
   * Shares only its name with the List overload: it takes a cloudId String, ints index and
   * channel, and a long timeSwitch.
   */
  void setSmartLightInfo(QvDevice device, String cloudId, int index, int channel, long timeSwitch, SimpleLoadListener listener);

  void smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl smartSwitchControl, SimpleLoadListener listener);

  void getDeviceSmartSwitchInfo(QvDevice device, LoadListener<QvDeviceSmartSwitchInfo> listener);

  void modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName modifySmartSwitchName, SimpleLoadListener listener);


  //<智能IOT

  //------------------------------------设备管理-------------end------------

  //------------------------------------安防设置-------------begin---------

  void getBabysitterState(QvDevice device, LoadListener<QvBabysitterState> listener);

  /**
   * Takes the same QvBabysitterState type getBabysitterState delivers.
   */
  void setBabysitterState(QvDevice device, QvBabysitterState state, SimpleLoadListener listener);

  void getDeviceAllInfo(QvDevice device, LoadListener<QvDeviceAllInfo> listener);

  void setMotionDetection(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener listener);

  void setHumanDetection(QvDevice device, QvAlarmConfig alarmConfig, SimpleLoadListener listener);

  /**
   * setCryingDetection and setCryDetection share one signature: a boolean enable and an int
   * period.
   */
  void setCryingDetection(QvDevice device, boolean enable, int period, SimpleLoadListener listener);

  void setCryDetection(QvDevice device, boolean enable, int period, SimpleLoadListener listener);

  void setHumanTrace(QvDevice device, boolean enable, SimpleLoadListener listener);

  /**
   * oldAuthCode, newAuthCode and sender are three adjacent Strings, so any order compiles.
   */
  void modifyAuthCode(QvDevice device, String oldAuthCode, String newAuthCode, String sender, SimpleLoadListener listener);

  //>智能锁
  void getLockConfigInfo(QvDevice device, LoadListener<List<QvDeviceLockInfo>> listener);

  void setLockConfigInfo(QvDevice device, List<QvDeviceLockInfo> lockInfo, SimpleLoadListener listener);

  /**
   * The int parameter lockId comes after channel, and both are ints.
   */
  void deviceUnlock(QvDevice device, int channel, int lockId, String password, SimpleLoadListener listener);

  /**
   * Takes status and timeConfine as ints, a String id, then the int lockIndex, and delivers an
   * Integer instead of plain completion.
   */
  void deviceHoldOpenUnlock(QvDevice device, int status, int timeConfine, String id, int lockIndex, LoadListener<Integer> listener);

  void getProxCardUnlockInfo(QvDevice device, LoadListener<QvDeviceProxCardUnlockInfo> listener);

  /**
   * Delivers a String on creation, while the delete calls here take a List<String>.
   */
  void createProxCardUnlockInfo(QvDevice device, QvDeviceCreateProxCardUnlockInfo contentInfo, LoadListener<String> listener);

  void deleteProxCardUnlockInfo(QvDevice device, List<String> infoList, SimpleLoadListener listener);

  /**
   * width and height are boxed Integers, so the signature accepts null for either.
   */
  void getTempPwdUnlockInfo(QvDevice device, Integer width, Integer height, LoadListener<QvDeviceTempPwdUnlockInfo> listener);

  void createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo contentInfo, LoadListener<String> listener);

  /**
   * Updates take a List of QvDeviceUpdateTempPwdUnlockInfo, a type separate from the create type.
   */
  void updateTempPwdUnlockInfo(QvDevice device, List<QvDeviceUpdateTempPwdUnlockInfo> updateTempPwdUnlockInfo, SimpleLoadListener listener);

  void deleteTempPwdUnlockInfo(QvDevice device, List<String> infoList, SimpleLoadListener listener);

  void getFingerPrintList(QvDevice device, Integer width, LoadListener<QvDeviceFingerPrintListInfo> listener);

  /**
   * Delivers a String for the new entry. getCreateFingerPrintResult takes a String fpId.
   */
  void createFingerPrint(QvDevice device, QvDeviceFingerPrintListInfo.FingerPrint info, LoadListener<String> listener);

  void getCreateFingerPrintResult(QvDevice device, String fpId, LoadListener<Integer> listener);

  /**
   * Same query as the listener overload above, but it returns QvResult<Integer> directly and
   * declares IOException.
   */
  QvResult<Integer> getCreateFingerPrintResult(QvDevice device, String fpId) throws IOException;

  void deleteFingerPrintsInfo(QvDevice device, List<String> infoList, SimpleLoadListener listener);

  void getRFIDList(QvDevice device, Integer width, LoadListener<QvDeviceRFIDListInfo> listener);

  /**
   * Delivers a String for the new entry. getCreateRFIDResult takes a String rfId.
   */
  void createRFID(QvDevice device, QvDeviceRFIDListInfo.RFID info, LoadListener<String> listener);

  void getCreateRFIDResult(QvDevice device, String rfId, LoadListener<Integer> listener);

  /**
   * Same query as the listener overload above, returned directly as QvResult<Integer> with
   * IOException declared.
   */
  QvResult<Integer> getCreateRFIDResult(QvDevice device, String rfId) throws IOException;

  /**
   * Takes the same nested QvDeviceRFIDListInfo.RFID type used by createRFID.
   */
  void modifyRFIDInfo(QvDevice device, QvDeviceRFIDListInfo.RFID info, SimpleLoadListener listener);

  void deleteRFIDsInfo(QvDevice device, List<String> infoList, SimpleLoadListener listener);

  /**
   * userId and faceId are adjacent Strings that compile in either order.
   */
  void getFaceUnlockInfo(QvDevice device, String userId, String faceId, LoadListener<QvDeviceFaceUnlockListInfo> listener);

  void checkUnlockPassword(QvDevice device, String password, SimpleLoadListener listener);

  void modifyUnlockPassword(QvDevice device, String oldPassword, String newPassword, SimpleLoadListener listener);

  /**
   * userId, journId and milliSeconds are Strings among seven arguments, so swapped Strings still
   * compile. The image is passed as a java.io.File, and a String reaches the listener.
   */
  void uploadFaceUnlockFile(QvDevice device, String userId, String journId, QvDeviceCreateUnlockFaceInfo contentInfo, String milliSeconds, File faceImage, LoadListener<String> listener);

  void getFaceFileUrl(QvDevice device, String fileId, LoadListener<String> listener);

  /**
   * Takes the nested QvDeviceFaceUnlockListInfo.Facepics type.
   */
  void modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics info, SimpleLoadListener listener);

  void deleteFaceUnlockInfo(QvDevice device, List<String> infoList, SimpleLoadListener listener);

  void getDeviceLightInfo(QvDevice device, LoadListener<QvDeviceLightInfo> listener);

  void getDeviceCallTimeInfo(QvDevice device, Integer width, LoadListener<QvDeviceCallTimeInfo> listener);
  //<智能锁


  void setDeviceCallTime(QvDevice device, int callTime, int channel, SimpleLoadListener listener);

  /**
   * width and lockIndex are boxed Integers, so the signature accepts null for either.
   */
  void getDeviceAutoUnlockInfo(QvDevice device, Integer width, Integer lockIndex, LoadListener<QvDeviceAutoUnlockInfo> listener);

  /**
   * Takes QvDeviceAutoUnlockSettingInfo, not the QvDeviceAutoUnlockInfo the getter delivers.
   */
  void setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo info, SimpleLoadListener listener);

  /**
   * The device is addressed by ip and port, with its password, rather than by a QvDevice.
   * checkDeviceConnectableWithInfo takes a QvDevice and delivers one back.
   */
  void checkDeviceConnectable(String ip, int port, String password, SimpleLoadListener listener);

  /**
   * index and channel are adjacent ints that compile in either order.
   */
  void getBroadCastInfo(QvDevice device, int index, int channel, LoadListener<DeviceBroadCastInfoContent> listener);

  void getBroadCastListInfo(QvDevice device, int taskId, LoadListener<DeviceBroadCastListContent> listener);

  /**
   * Add, modify and delete share one shape: an int mode and a DeviceBroadCastInfoContentRequest.
   */
  void addBroadCastInfo(QvDevice device, int mode, DeviceBroadCastInfoContentRequest request, SimpleLoadListener listener);

  /**
   * Priority is read as DeviceBroadCastPriorityContent and written as
   * SetDeviceBroadCastPriorityContent.
   */
  void getBroadCastPriority(QvDevice device, LoadListener<DeviceBroadCastPriorityContent> listener);

  void setBroadCastPriority(QvDevice device, SetDeviceBroadCastPriorityContent request, SimpleLoadListener listener);

  void modifyBroadCastInfo(QvDevice device, int mode, DeviceBroadCastInfoContentRequest request, SimpleLoadListener listener);

  void deleteBroadCastInfo(QvDevice device, int mode, DeviceBroadCastInfoContentRequest request, SimpleLoadListener listener);

  /**
   * expiration and time are adjacent Strings, and the result arrives as
   * QvDeviceCreateUnlockQrCodeInfoResp.
   */
  void createUnlockQrCodeInfo(QvDevice device, String expiration, String time, QvDeviceCreateUnlockQrCodeInfo contentInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener);

  /**
   * start and size are Strings rather than ints, so numeric paging values are passed as text.
   */
  void getUnlockQrCodeInfo(QvDevice device, String start, String size, LoadListener<QvDeviceUnlockQrCodeInfo> listener);

  void getRingtoneFileUrl(QvDevice device, String fileId, LoadListener<String> listener);

  /**
   * journId1 is a boxed Integer here, while modifyRingtoneInfo takes journId as a String. The JSON
   * payload goes as a String alongside the File.
   */
  void uploadRingtoneFile(QvDevice device, Integer journId1, String jsonObject, String milliSeconds, File file, LoadListener<String> listener);

  /**
   * journId and mode are adjacent Strings that compile in either order.
   */
  void modifyRingtoneInfo(QvDevice device, String journId, String mode, SimpleLoadListener listener);

  void getUploadRingtoneList(QvDevice device, LoadListener<QvUploadRingtoneListInfo> listener);

  void deleteRingtoneInfo(QvDevice device, List<String> infoList, SimpleLoadListener listener);

  void getSIPParamList(QvDevice device, LoadListener<QvDeviceSIPParamListInfo> listener);

  /**
   * Create and modify take the same QvDeviceCreateSIPParamInfo type and share one signature.
   */
  void createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info, SimpleLoadListener listener);

  void modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info, SimpleLoadListener listener);

  void deleteSIPParamInfo(QvDevice device, List<String> infoList, SimpleLoadListener listener);

  /**
   * setSIPParamEnable and setSIPParamMaster share the shape of a String id and a boolean.
   */
  void setSIPParamEnable(QvDevice device, String id, boolean enable, SimpleLoadListener listener);

  void setSIPParamMaster(QvDevice device, String id, boolean isMaster, SimpleLoadListener listener);

  /**
   * getFishEyeDeviceOsdInfo delivers the same List<QvDeviceTimeTitleInfo> type.
   */
  void getDeviceTimeTitle(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener);

  /**
   * Reports only completion, whereas addPTZPreset also takes a name but delivers a String.
   */
  void setPTZPreset(QvDevice device, String name, SimpleLoadListener listener);

  void getPTZPreset(QvDevice device, LoadListener<List<QvPTZPresetInfo>> listener);

  void addPTZPreset(QvDevice device, String name, LoadListener<String> listener);

  /**
   * Deletes presets by a List<String>. deletePreset removes one by int channel and index.
   */
  void deletePTZPreset(QvDevice device, List<String> list, SimpleLoadListener listener);

  void deleteUnlockQrCodes(QvDevice device, List<String> infoList, SimpleLoadListener listener);

  void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName modifyUnlockQrCodeNameSR, SimpleLoadListener listener);

  void callElevator(QvDevice device, int floor, SimpleLoadListener listener);

  /**
   * Takes a boolean isAdd first, then roomName as a String and roomId as an int, in one call for
   * both cases.
   */
  void addOrDeleteRoom(QvDevice device, boolean isAdd, String roomName, int roomId, SimpleLoadListener listener);

  void modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> list, SimpleLoadListener listener);

  void modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> list, SimpleLoadListener listener);

  void addSmartSwitch(QvDevice device, int roomId, SimpleLoadListener listener);

  /**
   * roomId and relayId are adjacent ints. addSmartSwitch takes only roomId.
   */
  void deleteSmartSwitch(QvDevice device, int roomId, int relayId, SimpleLoadListener listener);

  /**
   * Identifies the relay by a String id and sets an int status.
   */
  void setSmartRelayStatus(QvDevice device, String id, int status, SimpleLoadListener listener);

  /**
   * Takes the same QvDeviceVolumeInfo type getVolumeInfo delivers.
   */
  void setVolumeInfo(QvDevice device, QvDeviceVolumeInfo info, SimpleLoadListener listener);

  void getVolumeInfo(QvDevice device, LoadListener<QvDeviceVolumeInfo> listener);

  void setDeviceFillLightModeState(QvDevice device, int channel, DeviceFillLightModeRequest request, SimpleLoadListener listener);

  /**
   * Delivers the nested DeviceFillLightModeResp.Body.Content.Channel, a different type from the
   * DeviceFillLightModeRequest the setters take.
   */
  void getDeviceFillLightModeState(QvDevice device, int channel, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener);

  /**
   * Takes the state as an int, while getHdrConfig delivers a HdrConfig object.
   */
  void setHdrConfig(QvDevice device, int state, SimpleLoadListener listener);

  void getHdrConfig(QvDevice device, LoadListener<HdrConfig> listener);

  void getEnhancePtzRangeState(QvDevice device, LoadListener<QvEnhancePtzRangeState> listener);

  /**
   * Takes the same QvEnhancePtzRangeState type the getter delivers.
   */
  void setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState qvEnhancePtzRangeState, SimpleLoadListener listener);

  /**
   * This getter and getDeviceNetWorkCloudQrcode share one signature and both deliver a String.
   */
  void getDeviceNetWorkCloud(QvDevice device, LoadListener<String> listener);

  void getDeviceNetWorkCloudQrcode(QvDevice device, LoadListener<String> listener);

  void setMoveDetectionInfo(QvDevice device, boolean isEnable, SimpleLoadListener listener);

  /**
   * Read and write both use QvDevicePIRConfigInfo.
   */
  void setPIRConfig(QvDevice device, QvDevicePIRConfigInfo info, SimpleLoadListener listener);

  void getPIRConfig(QvDevice device, LoadListener<QvDevicePIRConfigInfo> listener);

  /**
   * config, opType and sender are Strings, followed by an int userType. The next overload inserts
   * an authCode String before userType, giving four adjacent Strings that compile in any order.
   */
  void modifyAuthCode(QvDevice device, String config, String opType, String sender, int userType, SimpleLoadListener listener);

  void modifyAuthCode(QvDevice device, String config, String opType, String sender, String authCode, int userType, SimpleLoadListener listener);

  /**
   * Takes an int userId and a String authCode, and delivers the ability as a String.
   */
  void getDeviceSecureAbilityInfo(QvDevice device, int userId, String authCode, LoadListener<String> listener);

  /**
   * The int channel comes after the QvDeviceFpsInfo, not before it as in most channel overloads
   * here.
   */
  void setFps(QvDevice device, QvDeviceFpsInfo info, int channel, SimpleLoadListener listener);

  void getSoundLightConfig(QvDevice device, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener);

  void setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener);

  /**
   * Delivers a QvDevice, the type every device-targeted method here takes first.
   */
  void checkDeviceConnectableWithInfo(QvDevice device, LoadListener<QvDevice> listener);

  /**
   * Takes two ints, width1 and width2, where the other getSoundLightConfig takes one channel.
   * getIotSoundLightConfig and both overloads deliver QvDeviceSoundLightControlInfo.
   */
  void getSoundLightConfig(QvDevice device, int width1, int width2, LoadListener<QvDeviceSoundLightControlInfo> listener);

  /**
   * The int channel comes before the info object, while the overload above takes the info alone.
   */
  void setSoundLightConfig(QvDevice device, int channel, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener);

  //>>录像
  void getRecordSearch(QvDevice device, long time, int channel, int pageSize, int pageNum, LoadListener<String> listener);

  /**
   * This String overload takes pageNum before pageSize, while the long-time overload takes
   * pageSize before pageNum. Both deliver the raw result as a String.
   */
  void getRecordSearch(QvDevice device, String time, int channel, String pageNum, String pageSize, LoadListener<String> listener);

  /**
   * The boolean isAlarm is the only argument getAlarmRecord lacks. Both take QvSearchParam and
   * deliver QvSearchMedia.
   */
  void getRecord(QvDevice device, boolean isAlarm, QvSearchParam param, LoadListener<QvSearchMedia> listener);

  /**
   * Takes a QvMediaFile and delivers its URL as a String.
   */
  void getRecordFileUrl(QvDevice device, QvMediaFile file, LoadListener<String> listener);


  //<<录像
  //>>IOT门口机呼叫设置

  void setIotDeviceCallConfig(QvDevice device, String content, SimpleLoadListener listener);
  //<<IOT门口机呼叫设置

  void getPlayAlarmAudio(QvDevice device, int width, LoadListener<ComRes> listener);

  /**
   * Takes a single int width, the same kind of argument getPlayAlarmAudio takes.
   */
  void setPlayAlarmAudio(QvDevice device, int width, SimpleLoadListener listener);

  /**
   * Identifies the storage by an int storageId. getStorageFormatProcess takes that same id.
   */
  void formatDeviceStorage(QvDevice device, int storageId, SimpleLoadListener listener);

  /**
   * Returns the progress as an int and declares IOException, so it reports failure by exception
   * and not through a listener.
   */
  int getStorageFormatProcess(QvDevice device, int storageId) throws IOException;

  /**
   * Takes the nested QvDeviceVoiceInfo.File and delivers its URL as a String.
   */
  void getVoiceFileUrl(QvDevice device, QvDeviceVoiceInfo.File str, LoadListener<String> listener);

  void getStorageInfo(QvDevice device, LoadListener<QvDeviceStorageInfo> listener);

  /**
   * Adds an int storageId. Both overloads deliver QvDeviceStorageInfo.
   */
  void getStorageInfo(QvDevice device, int storageId, LoadListener<QvDeviceStorageInfo> listener);

  void deviceSetLedState(QvDevice device, boolean state, SimpleLoadListener listener);

  /**
   * Read and write both use DevicePrivacyModeContent.
   */
  void getDevicePrivacyMode(QvDevice device, LoadListener<DevicePrivacyModeContent> listener);

  void setDevicePrivacyMode(QvDevice device, DevicePrivacyModeContent modeContent, SimpleLoadListener listener);

  /**
   * Read and write both use DeviceNightVisionContent.
   */
  void getDeviceNightVision(QvDevice device, LoadListener<DeviceNightVisionContent> listener);

  void setDeviceNightVision(QvDevice device, DeviceNightVisionContent visionContent, SimpleLoadListener listener);

  void getDeviceTipSound(QvDevice device, LoadListener<QvGetDeviceTipSoundContentInfo> listener);

  /**
   * Takes an int, while getDeviceTipSound delivers a QvGetDeviceTipSoundContentInfo object.
   */
  void setDeviceTipSound(QvDevice device, int param, SimpleLoadListener listener);

  void setDeviceUnBindState(QvDevice device, DeviceUnBindRequest deviceUnBindRequest, SimpleLoadListener listener);

  /**
   * Takes a List of the nested QvDeviceVoiceInfo.File, the same element type deleteVoiceInfo
   * takes.
   */
  void modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> param, SimpleLoadListener listener);

  /**
   * This overload has no channel argument. The other setDeviceFillLightModeState takes an int
   * channel before the request.
   */
  void setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest fillLightModeRequest, SimpleLoadListener listener);

  /**
   * userName and oldPassword are adjacent Strings that compile in either order.
   */
  void getPrivatePassword(QvDevice device, String userName, String oldPassword, LoadListener<QvPrivatePasswordInfo> listener);

  void setPrivatePassword(QvDevice device, String userName, String oldPassword, SimpleLoadListener listener);

  void getOnvifPwd(QvDevice device, LoadListener<String> listener);

  /**
   * Takes the password as a String, the same type getOnvifPwd delivers.
   */
  void setOnvifPwd(QvDevice device, String password, SimpleLoadListener listener);

  void getResetInfo(QvDevice device, LoadListener<QvResetInfo> listener);

  //--全通道声音播报接口
  void addVoiceFile(QvDevice device, String channel, File file, SimpleLoadListener listener);

  /**
   * Takes a List of QvDeviceVoiceInfo.File, while addVoiceFile takes its channel as a String and a
   * java.io.File.
   */
  void deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> infoList, SimpleLoadListener listener);

  //--获取定时重启配置
  void getAutoRebootConfig(QvDevice device, LoadListener<GetAutoRebootResp> listener);

  //--设置定时重启配置
  void setAutoRebootConfig(QvDevice device, int type, String value, SimpleLoadListener listener);

  /**
   * Has the same arguments and QvSystemInfo result as the channel overload of getSystemInfo.
   */
  void getSystemInfoByCgi(QvDevice device, int channel, LoadListener<QvSystemInfo> listener);

  void getFishEyeDeviceOsdInfo(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener);

  /**
   * Delivers one nested Channel for the given channel. The NVR variant below delivers the
   * enclosing Content for the same argument list.
   */
  void getIsSupportFillLightModeInfo(QvDevice device, int channel, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener);

  void getNvrIsSupportFillLightModeInfo(QvDevice device, int channel, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content> listener);

  /**
   * Delivers the nested DeviceIsSupportAlarmVoiceResp.Ability rather than the whole response.
   */
  void getIsSupportAlarmVoiceInfo(QvDevice device, int channel, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener);

  /**
   * Takes no channel and delivers an Integer. setFpsEx takes only an int channel and no rate
   * value.
   */
  void getFpsEx(QvDevice device, LoadListener<Integer> listener);

  void setFpsEx(QvDevice device, int channel, SimpleLoadListener listener);

  /**
   * IotChartInfo and channelInfo are adjacent Strings, so the channel is passed as text and a
   * swapped pair still compiles.
   */
  void getFpsRangeInfo(QvDevice device, String IotChartInfo, String channelInfo, LoadListener<FpsRangeInfo> listener);
}
