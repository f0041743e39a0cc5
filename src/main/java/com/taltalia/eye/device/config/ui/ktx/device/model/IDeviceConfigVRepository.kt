/*
 * Declares the suspend operations for reading and writing a device's configuration over a device
 * id and, often, a channel. The areas covered are system info and reboot, users, broadcasts,
 * network services, general settings and upgrades, recording plans, fill light, alarm voice, sound
 * and light, alarm inputs, video loss, motion detection, alarm event handlers and smart-area
 * rules. Readers hand back a QvResult wrapper and setters return a bare Int. Many setters accept
 * the same type their getter yields, which allows a read, edit and write-back cycle. Every member
 * is suspend, so callers must run inside a coroutine.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.publico.entity.Device
import com.taltalia.publico.entity.QvNetworkConfigInfo
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvnet.device.entity.QvSystemInfo
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent

/**
 * The interface fixes only parameter shapes and result wrapping. A new method that keeps the split
 * used here, a QvResult for reads and an Int for set calls, can be handled by callers the same way
 * as its neighbours.
 */
interface IDeviceConfigVRepository {

    // Device
    suspend fun getSystemInfo(deviceId: String): QvResult<QvSystemInfo>
    /**
     * This overload differs from the one above only by the channel argument. The same
     * with-and-without-channel pairing recurs for alarm events, control info, general settings,
     * upgrades, video plans, fill light, alarm voice and sound-light, so a change to one form has
     * a sibling to check.
     */
    suspend fun getSystemInfo(deviceId: String, channel: Int): QvResult<QvSystemInfo>
    /**
     * reboot returns an Int like the setters rather than a QvResult, so it carries no payload
     * back.
     */
    suspend fun reboot(deviceId: String): Int
    suspend fun getDeviceSupportAlarmEventList(deviceId: String): QvResult<List<AlarmEvent>>
    suspend fun getDeviceSupportAlarmEventList(deviceId: String, channel: Int): QvResult<List<AlarmEvent>>
    /**
     * The cmd string is passed through unchanged and the result is a list. setNetworkConfig below
     * takes a single QvNetworkConfigInfo with its own cmd, so one element of this list can be
     * edited and written back.
     */
    suspend fun deviceControlInfo(deviceId: String, cmd: String, channel: Int): QvResult<List<QvNetworkConfigInfo>>
    suspend fun deviceControlInfo(deviceId: String, cmd: String): QvResult<List<QvNetworkConfigInfo>>
    /**
     * channelType travels separately from channel, and both go with cmd to address the single
     * entry being written.
     */
    suspend fun setNetworkConfig(deviceId: String, channel: Int, channelType: Int, cmd: String, qvNetworkConfigInfo: QvNetworkConfigInfo): Int
    /**
     * Unlike the other readers, this returns GetAlarmDisarmContent directly with no QvResult
     * wrapper. A caller therefore cannot read failure from a wrapper here the way it can
     * elsewhere.
     */
    suspend fun getDeviceAlarmInfo(deviceId: String): GetAlarmDisarmContent
    suspend fun setDeviceAlarmDisarmInfo(deviceId: String, request: SetAlarmDisarmRequest): Int
    suspend fun getUserManagementInfo(deviceId: String, channel: Int): QvResult<DeviceUserInfoResp>
    suspend fun setUserManagementInfo(deviceId: String, channel: Int, content: SetUserInfoContent): Int
    suspend fun getUserManagementDeviceAuthInfo(deviceId: String, channel: Int): QvResult<DeviceUserAuthInfoResp>
    suspend fun setUserManagementUserAuthInfo(deviceId: String, channel: Int, content: SetUserAuthInfoContent): Int
    suspend fun getUserManagementDeviceGroupInfo(deviceId: String, channel: Int): QvResult<DeviceUserGroupInfoResp>
    suspend fun setUserManagementAddUserInfo(deviceId: String, channel: Int, content: SetAddUserInfoContent): Int
    suspend fun setUserManagementDeleteUserInfo(deviceId: String, channel: Int, content: SetUserDeleteInfoContent): Int
    suspend fun getBroadCastListInfo(deviceId: String, channel: Int): QvResult<DeviceBroadCastListContent>
    /**
     * The priority setter takes SetDeviceBroadCastPriorityContent, not the
     * DeviceBroadCastPriorityContent read here, so edited values must be moved into the request
     * type before writing.
     */
    suspend fun getBroadCastPriority(deviceId: String): QvResult<DeviceBroadCastPriorityContent>
    suspend fun setBroadCastPriority(deviceId: String, body: SetDeviceBroadCastPriorityContent): Int
    /**
     * Entries are listed per channel and fetched by index. Delete, modify and add below all take
     * the same DeviceBroadCastInfoContentRequest body, so the operation is picked by which of the
     * three methods is called.
     */
    suspend fun getBroadCastInfo(deviceId: String, channel: Int, index: Int): QvResult<DeviceBroadCastInfoContent>
    suspend fun setDeleteBroadCastInfo(deviceId: String, channel: Int, body: DeviceBroadCastInfoContentRequest): Int
    suspend fun modifyBroadCastInfo(deviceId: String, channel: Int, body: DeviceBroadCastInfoContentRequest): Int
    suspend fun addBroadCastInfo(deviceId: String, channel: Int, body: DeviceBroadCastInfoContentRequest): Int
    suspend fun getChannelManagement(deviceId: String, channel: Int): QvResult<GetChannelManagementResp>
    /**
     * There is no deviceId parameter, so any device identity has to travel inside
     * LinkDeviceReqContent.
     */
    suspend fun setLinkDevice(body: LinkDeviceReqContent): Int
    /**
     * The Int type argument distinguishes the two cases in the name. setVideoLostInfo takes no
     * type, so whatever separates them on write must be carried in the content object.
     */
    suspend fun getVideoLostOrVideoShelterInfo(deviceId: String, channel: Int, type: Int): QvResult<QvAlarmVideoLostInfo>
    suspend fun setVideoLostInfo(deviceId: String, channel: Int, content: QvAlarmVideoLostInfo): Int

    // Network
    suspend fun getAutoRebootConfig(deviceId: String): QvResult<GetAutoRebootResp>
    /**
     * Day and time are plain strings whose format the signature does not check, so callers must
     * build them in the form the implementation expects.
     */
    suspend fun setAutoRebootConfig(deviceId: String, day: String, time: String): Int
    /**
     * The getter needs a vsuId and returns GetNetworkConfigResp. The setter takes no vsuId and
     * expects QvNetworkConfigurationInfo, so a round trip has to convert between the two types.
     */
    suspend fun getVsuNetworkAllConfigInfo(deviceId: String, vsuId: String, channel: Int): QvResult<GetNetworkConfigResp>
    suspend fun setVsuNetworkAllConfigInfo(deviceId: String, channel: Int, body: QvNetworkConfigurationInfo): Int
    /**
     * Email get and set share DeviceNetworkEmailInfoResp.Network, so a fetched object can be
     * edited and passed straight back.
     */
    suspend fun getVsuNetworkEmailInfo(deviceId: String, channel: Int): QvResult<DeviceNetworkEmailInfoResp.Network>
    suspend fun setVsuNetworkEmailInfo(deviceId: String, channel: Int, body: DeviceNetworkEmailInfoResp.Network): Int
    suspend fun getNetWorkNtpInfo(deviceId: String, channel: Int): QvResult<DeviceNetworkNtpResp.Ntp>
    /**
     * The NTP body is nullable, so the getter's payload can be forwarded without a null check.
     * What a null write does is left to the implementation.
     */
    suspend fun setNetWorkNtpInfo(deviceId: String, channel: Int, body: DeviceNetworkNtpResp.Ntp?): Int
    suspend fun getDeviceDDNSInfo(deviceId: String, channel: Int): QvResult<DeviceDDNSInfoResp>
    suspend fun setDeviceDDNSInfo(deviceId: String, channel: Int, body: SetDDNSInfoContent): Int
    suspend fun getDeviceSmartPlan(deviceId: String, channel: Int): QvResult<DeviceSmartPlanInfoResp>
    suspend fun getDeviceGeneralSettingInfo(deviceId: String): QvResult<QvDeviceGeneralSettingInfo>
    suspend fun getDeviceGeneralSettingInfo(deviceId: String, channel: Int): QvResult<QvDeviceGeneralSettingInfo>
    /**
     * This has the same shape and result type as the device-only getDeviceGeneralSettingInfo but
     * is a separate entry point, so a caller switching between them should compare both
     * implementations.
     */
    suspend fun queryDeviceGeneralSettingInfo(deviceId: String): QvResult<QvDeviceGeneralSettingInfo>
    /**
     * Both general-setting setters accept a null body, as the NTP setter does.
     */
    suspend fun setDeviceGeneralSettingInfo(deviceId: String, body: QvDeviceGeneralSettingInfo?): Int
    suspend fun setDeviceGeneralSettingInfo(deviceId: String, channel: Int, body: QvDeviceGeneralSettingInfo?): Int
    /**
     * Upgrade lookups take a whole Device rather than an id string. Version info and upgrade
     * status are separate calls.
     */
    suspend fun getUpgradeVersionInfo(device: Device): QvResult<QvDeviceLatestVersionInfo>
    suspend fun getUpgradeVersionInfo(device: Device, channel: Int): QvResult<QvDeviceLatestVersionInfo>
    suspend fun getUpgradeStatusInfo(device: Device): QvResult<QvDeviceUpgradeStatusInfo>
    suspend fun getUpgradeStatusInfo(device: Device, channel: Int): QvResult<QvDeviceUpgradeStatusInfo>
    suspend fun getDeviceVideoPlanInfo(deviceId: String, channel: Int): QvResult<QvDeviceRecordConfigInfo>
    /**
     * Both plan setters take a list, while the getter returns a single QvDeviceRecordConfigInfo. A
     * single fetched plan is written back as a one-element list, for example listOf(plan).
     */
    suspend fun setDeviceVideoPlanInfo(deviceId: String, channel: Int, body: List<QvDeviceRecordConfigInfo>): Int
    suspend fun setDeviceVideoPlanInfo(deviceId: String, body: List<QvDeviceRecordConfigInfo>): Int
    /**
     * The getter yields the nested DeviceFillLightModeResp.Body.Content.Channel, while both
     * setters take DeviceFillLightModeRequest, so the values must be copied across.
     */
    suspend fun getDeviceFillLightModeState(deviceId: String, channel: Int): QvResult<DeviceFillLightModeResp.Body.Content.Channel>
    suspend fun setDeviceFillLightModeState(deviceId: String, channel: Int, body: DeviceFillLightModeRequest): Int
    suspend fun setDeviceFillLightModeState(deviceId: String, body: DeviceFillLightModeRequest): Int
    /**
     * authName selects what is asked for, and the answer is a raw String inside QvResult; any
     * parsing is the caller's job.
     */
    suspend fun getDeviceSecureAbilityInfo(deviceId: String, channel: Int, authName: String): QvResult<String>
    suspend fun getNewAlarmOutConfig(deviceId: String, channel: Int): QvResult<NewAlarmOutInfo>
    /**
     * The setter takes plain alarmInIndex, outCh and a content string rather than the
     * NewAlarmOutInfo that both out-config getters return.
     */
    suspend fun setNewAlarmOutConfig(deviceId: String, channel: Int, alarmInIndex: Int, outCh: Int, content: String): Int
    suspend fun getIpcNewAlarmOutConfig(deviceId: String, channel: Int): QvResult<NewAlarmOutInfo>
    /**
     * SIP reads DeviceNetworkSipInfoResp.Network but writes SetNetworkSipContent, whereas MQTT
     * below uses one Network type both ways. Both are device-only, with no channel.
     */
    suspend fun getDeviceNetworkSipInfo(deviceId: String): QvResult<DeviceNetworkSipInfoResp.Network>
    suspend fun setDeviceNetworkSipInfo(deviceId: String, network: SetNetworkSipContent): Int
    suspend fun getDeviceNetworkMqttInfo(deviceId: String): QvResult<DeviceNetworkMqttInfoResp.Network>
    suspend fun setDeviceNetworkMqttInfo(deviceId: String, network: DeviceNetworkMqttInfoResp.Network): Int
    /**
     * Cloud, HTTPS and access control each pair a response type with a different request type, so
     * none of them can echo the fetched object back.
     */
    suspend fun getDeviceNetworkCloudInfo(deviceId: String, channel: Int): QvResult<DeviceNetworkCloud>
    suspend fun setDeviceNetworkCloudInfo(deviceId: String, channel: Int, network: SetNetworkCloudContent): Int
    suspend fun getDeviceNetworkHttpsStateInfo(deviceId: String, channel: Int): QvResult<DeviceNetworkHttpsInfoResp>
    suspend fun setDeviceNetworkHttpsStateInfo(deviceId: String, channel: Int, network: SetNetWorkHttpsInfoContent): Int
    suspend fun setDeviceNetworkAccessControlInfo(deviceId: String, channel: Int, network: SetNetWorkAccessControlInfoContent): Int
    suspend fun getDeviceNetworkAccessControlInfo(deviceId: String, channel: Int): QvResult<DeviceNetworkAccessControlInfoResp>
    /**
     * 802.1X-style content uses DeviceNetworkDot1xContent for both set and get, and neither takes
     * a channel.
     */
    suspend fun setDeviceNetworkDot1xInfo(deviceId: String, networkDot1xContent: DeviceNetworkDot1xContent): Int
    suspend fun getDeviceNetworkDot1xInfo(deviceId: String): QvResult<DeviceNetworkDot1xContent>

    // AlarmVoice
    suspend  fun setAlarmVoiceInfo(deviceId: String, channel: Int, qvAlarmVoiceInfo: QvAlarmVoiceInfo): Int
    /**
     * Only the setter has a device-only form; queryAlarmVoiceInfo requires a channel.
     */
    suspend  fun setAlarmVoiceInfo(deviceId: String, qvAlarmVoiceInfo: QvAlarmVoiceInfo): Int
    suspend  fun queryAlarmVoiceInfo(deviceId: String, channel: Int): QvResult<QvDeviceAlarmVoiceInfo>
    /**
     * The audio lookup takes the voice settings object as input, so the file returned depends on
     * what is passed in, not only on device and channel.
     */
    suspend fun getAlarmVoiceFile(deviceId: String, channel: Int, qvAlarmVoiceInfo: QvAlarmVoiceInfo)
        : QvResult<DeviceAlarmAudioInfoResp>
    suspend fun getAlarmVoiceFile(deviceId: String, qvAlarmVoiceInfo: QvAlarmVoiceInfo)
        : QvResult<DeviceAlarmAudioInfoResp>
    /**
     * Reading alarm programs needs a vsuId, but saveAlarmProgram does not. The save writes the
     * whole list in the same element type together with an op value.
     */
    suspend  fun requestAlarmProgram(deviceId: String, vsuId: String, channel: Int): QvResult<List<QvDeviceVSUAlarmProgramInfo>>
    suspend  fun saveAlarmProgram(
        deviceId: String,
        channel: Int,
        alarmInfos: List<QvDeviceVSUAlarmProgramInfo>,
        op: Int
    ): Int
    /**
     * Support is reported as an Ability object nested in DeviceIsSupportAlarmVoiceResp.
     */
    suspend fun getIsSupportAlarmVoiceInfo(deviceId: String, channel: Int): QvResult<DeviceIsSupportAlarmVoiceResp.Ability>

    // SoundLMotion
    suspend fun setSoundLightInfo(deviceId: String, channel: Int, qvDeviceSoundLightControlInfo: QvDeviceSoundLightControlInfo): Int
    suspend fun setSoundLightInfo(deviceId: String, qvDeviceSoundLightControlInfo: QvDeviceSoundLightControlInfo): Int
    /**
     * The refreshFlag overload adds one Int to the plain channel query below; the plain form takes
     * no flag.
     */
    suspend fun querySoundLightInfo(deviceId: String, channel: Int, refreshFlag: Int): QvResult<QvDeviceSoundLightControlInfo>
    suspend fun querySoundLightInfo(deviceId: String, channel: Int): QvResult<QvDeviceSoundLightControlInfo>

    // AlarmIO
    suspend fun setAlarmInputInfo(deviceId: String, qvAlarmInputInfo: QvAlarmInputInfo): Int
    suspend fun getAlarmInputInfo(deviceId: String, channel: Int): QvResult<List<QvAlarmInputInfo>>
    /**
     * sharedDeviceId is an Int, unlike the String deviceId, and isUnitChannel changes how
     * sharedChannel is addressed.
     */
    suspend fun getShareNvrAlarmInputInfo(deviceId: String, sharedDeviceId: Int, sharedChannel: Int, isUnitChannel: Boolean): QvResult<List<QvAlarmInputInfo>>
    suspend fun getAlarmDisarmNumber(deviceId: String): QvResult<GetAlarmDisarmChannelContent>
    /**
     * The copy takes the full list of target inputs and writes them in one call.
     */
    suspend fun setCopyToAlarmInput(deviceId: String, sharedDeviceId: Int, copyToList: List<QvAlarmInputInfo>): Int

    // AlarmVideoLost
    suspend fun setAlarmVideoLostInfo(deviceId: String, qvAlarmVideoLostInfo: QvAlarmVideoLostVInfo): Int
    suspend fun getAlarmVideoLostInfo(deviceId: String, channel: Int): QvResult<QvAlarmVideoLostVInfo>
    /**
     * This copy uses the non-V QvAlarmVideoLostInfo plus sharedVideoType, not the
     * QvAlarmVideoLostVInfo that the neighbouring get and set use, so values must be converted
     * before copying.
     */
    suspend fun setCopyToAlarmVideoLost(deviceId: String, sharedDeviceId: Int, copyToChList: List<String>, sharedVideoType: Int, qvAlarmVideoLostInfo: QvAlarmVideoLostInfo): Int

    // MotionDetection
    suspend fun setAlarmMotionDetectionInfo(deviceId: String, qvAlarmMotionDetectionVInfo: QvAlarmMotionDetectionVInfo): Int
    /**
     * This is a sibling of setAlarmMotionDetectionInfo with identical parameters; which one runs
     * is decided by the caller.
     */
    suspend fun setAlarmMotionDetectionContentSupportMutex(
        deviceId: String,
        qvAlarmMotionDetectionVInfo: QvAlarmMotionDetectionVInfo
    ): Int
    suspend fun getAlarmMotionDetectionInfo(deviceId: String, channel: Int): QvResult<QvAlarmMotionDetectionVInfo>
    /**
     * Unlike the other copy methods, this takes group member strings and an alarmIndex, with no
     * sharedDeviceId.
     */
    suspend fun setCopyToAlarmMotionDetection(
        deviceId: String,
        alarmGroupMemberList: List<String>,
        alarmIndex: Int,
        qvAlarmMotionDetectionVInfo: QvAlarmMotionDetectionVInfo
    ): Int
    /**
     * Handlers are keyed by the alarmChannel and alarmIndex pair. Get and set share
     * AlarmEventhandlerContent, so the same pair must be passed to both for a round trip.
     */
    suspend fun getAlarmEventHandler(
        deviceId: String,
        alarmChannel: Int,
        alarmIndex: Int
    ): QvResult<AlarmEventhandlerContent>
    suspend fun setAlarmEventHandler(
        deviceId: String,
        alarmChannel: Int,
        alarmIndex: Int,
        alarmHandler: AlarmEventhandlerContent
    ): Int
    /**
     * This uses the same channel and index key as the handler calls and takes a Boolean instead of
     * a content object.
     */
    suspend fun setAlarmSmdOrPpEnable(
        deviceId: String,
        alarmChannel: Int,
        enable: Boolean,
        alarmIndex: Int
    ): Int

    // AlarmSmartArea
    suspend fun getDeviceSmartAreaIntrusion(deviceId: String, channel: Int): QvResult<DeviceSmartAreaIntrusionInfoResp>
    suspend fun setDeviceSmartAreaIntrusion(
        deviceId: String,
        channel: Int,
        data: AlarmSmartAreaIntrusionInfoContent
    ): Int
    suspend fun getDeviceSmartAreaLineCrossing(deviceId: String, channel: Int): QvResult<AlarmSmartAreaLineCrossingContent>
    suspend fun setDeviceSmartAreaLineCrossing(
        deviceId: String,
        channel: Int,
        data: AlarmSmartAreaLineCrossingContent
    ): Int
    suspend fun getDeviceSmartAreaRegionEntrance(deviceId: String, channel: Int): QvResult<AlarmSmartAreaRegionEntranceInfoContent>
    suspend fun setDeviceSmartAreaRegionEntrance(
        deviceId: String,
        channel: Int,
        data: AlarmSmartAreaRegionEntranceInfoContent
    ): Int
    suspend fun getDeviceSmartAreaRegionExiting(deviceId: String, channel: Int): QvResult<AlarmSmartAreaRegionExitInfoContent>
    suspend fun setDeviceSmartAreaRegionExiting(
        deviceId: String,
        channel: Int,
        data: AlarmSmartAreaRegionExitInfoContent
    ): Int
    /**
     * Each smart-area copy takes a list of target strings plus the same content type its setter
     * uses. For intrusion that is the Content type, not the Resp returned by the getter.
     */
    suspend fun setCopyToAlarmSmartAreaIntrusion(
        deviceId: String,
        sharedDeviceId: Int,
        copyToList: List<String>,
        resp: AlarmSmartAreaIntrusionInfoContent
    ): Int
    suspend fun setCopyToAlarmSmartAreaRegionEntrance(
        deviceId: String,
        sharedDeviceId: Int,
        copyToList: List<String>,
        resp: AlarmSmartAreaRegionEntranceInfoContent
    ): Int
    suspend fun setCopyToAlarmSmartAreaRegionExiting(
        deviceId: String,
        sharedDeviceId: Int,
        copyToList: List<String>,
        resp: AlarmSmartAreaRegionExitInfoContent
    ): Int
    suspend fun setCopyToAlarmSmartLineCrossing(
        deviceId: String,
        sharedDeviceId: Int,
        copyToList: List<String>,
        resp: AlarmSmartAreaLineCrossingContent
    ): Int
}
