/*
 * Exposes reads and writes of a device's configuration, keyed by cid, as suspend functions. Each
 * method wraps one callback-based QvDeviceSDK call in suspendCoroutine, hands the continuation to
 * its own listener or callback object, and waits until that object resumes it. Reads return a
 * QvResult, or in one case a plain content object; writes, reboot and save return the Int that
 * their callback resumes with. The class has no fields. The only outside state it reads is
 * DeviceManager, which decides whether a fish-eye device goes to separate SDK entry points. Many
 * operations come as overload pairs, one without and one with a channel or index.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.common.base.App
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ConversionDataUtil
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.entity.QvNetworkConfigInfo
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvnet.device.entity.QvAlarmEvent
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

import kotlin.coroutines.suspendCoroutine

/**
 * The class implements IDeviceConfigVRepository. convertQvToAlarmEventList and setCardFormat carry
 * no override modifier, so they are extra public members. Every method follows one rule: the
 * listener that receives the continuation must resume it exactly once. A second resume throws
 * IllegalStateException. No resume at all leaves the caller suspended for good, because
 * suspendCoroutine does not react to cancellation of the calling job.
 */
class DeviceConfigVRepository : IDeviceConfigVRepository {

    /**
     * Reads network configuration entries through getVsuNetworkConfig without a channel. The
     * channel overload further down reuses DeviceControlInfoListener, so both produce their
     * results the same way.
     */
    override suspend fun deviceControlInfo(
        cid: String,
        type: String
    ): QvResult<List<QvNetworkConfigInfo>> = suspendCoroutine {
        // The block runs at once on the calling thread. If the SDK invokes the listener before
        // getVsuNetworkConfig returns, suspendCoroutine returns the value without suspending.
        // Otherwise the coroutine resumes later on its own dispatcher, because the continuation is
        // intercepted. Every method below behaves the same way.
        QvDeviceSDK.getInstance().getVsuNetworkConfig(cid, "vsu", DeviceControlInfoListener(it))
    }

    /**
     * This loads alarm audio file info without a channel. The channel overload uses
     * AlarmVoiceFileSecondListener instead, so a change to one listener does not affect the other.
     */
    override suspend fun getAlarmVoiceFile(
        cid: String,
        info: QvAlarmVoiceInfo
    ): QvResult<DeviceAlarmAudioInfoResp> = suspendCoroutine {
        QvDeviceSDK.getInstance().getAlarmVoiceFile(cid, info, AlarmVoiceFileListener(it))
    }

    /**
     * Device-wide general settings read. queryDeviceGeneralSettingInfo further down makes the same
     * SDK call with the same listener class.
     */
    override suspend fun getDeviceGeneralSettingInfo(cid: String): QvResult<QvDeviceGeneralSettingInfo> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceGeneralSettingInfo(cid, DeviceGeneralSettingInfoListener(it))
        }

    /**
     * Returns the supported alarm events as app AlarmEvent entries. The repository itself goes to
     * the listener along with the continuation. convertQvToAlarmEventList is the public method
     * here that maps a QvResult<List<QvAlarmEvent>> to the QvResult<List<AlarmEvent>> this method
     * returns.
     */
    override suspend fun getDeviceSupportAlarmEventList(cid: String): QvResult<List<AlarmEvent>> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceAlarmEventList(
                cid,
                DeviceSupportAlarmEventListener(it, this)
            )
        }

    /**
     * Passes -1 as the channel to getSystemInfoByCgi, where the overload below forwards the
     * caller's channel. Both resume through SystemInfoListener.
     */
    override suspend fun getSystemInfo(cid: String): QvResult<QvSystemInfo> = suspendCoroutine {
        QvDeviceSDK.getInstance().getSystemInfoByCgi(cid, -1, SystemInfoListener(it))
    }

    /**
     * Takes a whole Device rather than a cid. Only device.cid goes to the SDK, and the Device
     * object goes to UpgradeStatusInfoListener together with the continuation.
     */
    override suspend fun getUpgradeStatusInfo(device: Device): QvResult<QvDeviceUpgradeStatusInfo> = suspendCoroutine {
        QvDeviceSDK.getInstance().getUpgradeStatus(device.cid, UpgradeStatusInfoListener(it, device))
    }

    /**
     * Same pattern as the upgrade status read: the cid goes to getUpgradeVersion and the Device
     * goes to UpgradeVersionInfoListener. The channel overload passes the same pair.
     */
    override suspend fun getUpgradeVersionInfo(device: Device): QvResult<QvDeviceLatestVersionInfo> = suspendCoroutine {
        QvDeviceSDK.getInstance().getUpgradeVersion(device.cid, UpgradeVersionInfoListener(it, device))
    }

    /**
     * This shorter overload already takes a channel. The three-argument overload below adds an
     * index and reuses SoundLightInfoListener.
     */
    override suspend fun querySoundLightInfo(cid: String, channel: Int): QvResult<QvDeviceSoundLightControlInfo> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getSoundLightConfig(cid, channel, SoundLightInfoListener(it))
        }

    /**
     * Setters in this first group mostly take no channel and resume with the Int code from their
     * callback. Their overloads further down use separate WithIndex callback classes.
     */
    override suspend fun setAlarmVoiceInfo(
        cid: String,
        info: QvAlarmVoiceInfo
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setAlarmVoiceConfig(cid, info, SetAlarmVoiceInfoCallback(it))
    }

    override suspend fun setDeviceFillLightModeState(
        cid: String,
        request: DeviceFillLightModeRequest
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceFillLightModeState(cid, request, SetDeviceFillLightModeStateCallback(it))
    }

    /**
     * A null info is passed straight to the SDK; nothing here checks it.
     */
    override suspend fun setDeviceGeneralSettingInfo(
        cid: String,
        info: QvDeviceGeneralSettingInfo?
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceGeneralSettingInfo(cid, info, SetDeviceGeneralSettingInfoCallback(it))
    }

    /**
     * This setter is the reverse of the others. It takes a channel and uses
     * SetDeviceVideoPlanInfoCallback. Its later overload drops the channel and uses
     * SetDeviceVideoPlanInfoWithIndexCallback. Picking the wrong overload changes both the SDK
     * call and the callback that resumes.
     */
    override suspend fun setDeviceVideoPlanInfo(
        cid: String,
        channel: Int,
        records: List<QvDeviceRecordConfigInfo>
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceVsuRecordConfigInfo(cid, channel, records, SetDeviceVideoPlanInfoCallback(it))
    }

    override suspend fun setSoundLightInfo(
        cid: String,
        info: QvDeviceSoundLightControlInfo
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setSoundLightConfig(cid, info, SetSoundLightInfoCallback(it))
    }

    /**
     * Channel overload of the network control read. It forwards the channel between the "vsu" type
     * and the listener.
     */
    override suspend fun deviceControlInfo(
        cid: String,
        type: String,
        channel: Int
    ): QvResult<List<QvNetworkConfigInfo>> = suspendCoroutine {
        QvDeviceSDK.getInstance().getVsuNetworkConfig(
            cid,
            "vsu",
            channel,
            DeviceControlInfoListener(it)
        )
    }

    /**
     * Channel overload of the alarm audio file read. It has its own listener class, separate from
     * the one the device-wide read uses.
     */
    override suspend fun getAlarmVoiceFile(
        cid: String,
        channel: Int,
        info: QvAlarmVoiceInfo
    ): QvResult<DeviceAlarmAudioInfoResp> = suspendCoroutine {
        QvDeviceSDK.getInstance().getAlarmVoiceFile(cid, channel, info, AlarmVoiceFileSecondListener(it))
    }

    /**
     * Channel overload of the general settings read. It shares DeviceGeneralSettingInfoListener
     * with the device-wide read.
     */
    override suspend fun getDeviceGeneralSettingInfo(
        cid: String,
        channel: Int
    ): QvResult<QvDeviceGeneralSettingInfo> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceGeneralSettingInfo(
                cid,
                channel,
                DeviceGeneralSettingInfoListener(it)
            )
        }

    /**
     * Channel overload of the supported alarm event read. It passes the repository to
     * DeviceSupportAlarmEventListener exactly as the device-wide version does.
     */
    override suspend fun getDeviceSupportAlarmEventList(
        cid: String,
        channel: Int
    ): QvResult<List<AlarmEvent>> = suspendCoroutine {
        QvDeviceSDK.getInstance().getDeviceAlarmEventList(
            cid,
            channel,
            DeviceSupportAlarmEventListener(it, this)
        )
    }

    /**
     * The caller's channel replaces the -1 that the single-argument getSystemInfo sends.
     */
    override suspend fun getSystemInfo(cid: String, channel: Int): QvResult<QvSystemInfo> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getSystemInfoByCgi(cid, channel, SystemInfoListener(it))
        }

    /**
     * Channel overload of the upgrade status read. The Device still reaches the listener, and only
     * its cid reaches the SDK.
     */
    override suspend fun getUpgradeStatusInfo(
        device: Device,
        channel: Int
    ): QvResult<QvDeviceUpgradeStatusInfo> =
        suspendCoroutine {
            QvDeviceSDK.getInstance()
                .getUpgradeStatus(device.cid, channel, UpgradeStatusInfoListener(it, device))
        }

    /**
     * Channel overload of the upgrade version read, built the same way as the upgrade status
     * overload.
     */
    override suspend fun getUpgradeVersionInfo(
        device: Device,
        channel: Int
    ): QvResult<QvDeviceLatestVersionInfo> = suspendCoroutine {
        QvDeviceSDK.getInstance()
            .getUpgradeVersion(device.cid, channel, UpgradeVersionInfoListener(it, device))
    }

    /**
     * The SDK receives channel before index, in the same order as this method's parameters.
     */
    override suspend fun querySoundLightInfo(cid: String, channel: Int, index: Int): QvResult<QvDeviceSoundLightControlInfo> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getSoundLightConfig(cid, channel, index, SoundLightInfoListener(it))
        }

    /**
     * Uses the WithIndex callback class, although the extra argument here is a channel.
     */
    override suspend fun setAlarmVoiceInfo(
        cid: String,
        channel: Int,
        info: QvAlarmVoiceInfo
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setAlarmVoiceConfig(cid, channel, info, SetAlarmVoiceInfoWithIndexCallback(it))
    }

    /**
     * Channel overload of the fill light setter. The request object is forwarded unchanged after
     * the channel.
     */
    override suspend fun setDeviceFillLightModeState(
        cid: String,
        channel: Int,
        request: DeviceFillLightModeRequest
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceFillLightModeState(
            cid,
            channel,
            request,
            SetDeviceFillLightModeStateWithIndexCallback(it)
        )
    }

    /**
     * As in the device-wide setter, a null info reaches the SDK unchecked.
     */
    override suspend fun setDeviceGeneralSettingInfo(
        cid: String,
        channel: Int,
        info: QvDeviceGeneralSettingInfo?
    ): Int =
        suspendCoroutine {
            QvDeviceSDK.getInstance().setDeviceGeneralSettingInfo(
                cid,
                channel,
                info,
                SetDeviceGeneralSettingInfoWithIndexCallback(it)
            )
        }

    /**
     * Sends the records without a channel. This pairs with the WithIndex callback, as explained at
     * the channel-taking overload above.
     */
    override suspend fun setDeviceVideoPlanInfo(
        cid: String,
        records: List<QvDeviceRecordConfigInfo>
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceVsuRecordConfigInfo(cid, records, SetDeviceVideoPlanInfoWithIndexCallback(it))
    }

    /**
     * Channel overload of the sound and light setter, resuming through
     * SetSoundLightInfoWithIndexCallback.
     */
    override suspend fun setSoundLightInfo(
        cid: String,
        channel: Int,
        info: QvDeviceSoundLightControlInfo
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setSoundLightConfig(cid, channel, info, SetSoundLightInfoWithIndexCallback(it))
    }

    // Converts the SDK alarm events to app alarm events; on failure only the error code is kept.
    fun convertQvToAlarmEventList(result: QvResult<List<QvAlarmEvent>>): QvResult<List<AlarmEvent>> {
        // retSuccess() alone picks the branch. For example, a successful result holding three SDK
        // events becomes a new QvResult over the converted list. A failed result with code 5
        // becomes QvResult(5), which carries no list.
        return if (result.retSuccess()) {
            // Conversion is delegated to QvAlarmCoreApi with the application context from
            // App.context. result.result is passed exactly as received, and the third argument is
            // fixed at false.
            val alarmList = QvAlarmCoreApi.getInstance().convertSupportServerAlarmEventList(App.context, result.result, false)
            // The success wrapper is built from the converted list alone.
            QvResult(alarmList)
        } else {
            QvResult(result.code)
        }
    }
    /**
     * Add, modify and delete of broadcast entries each send a DeviceBroadCastInfoContentRequest
     * for one channel and resume with an Int. The explicit <Int> type argument fixes the
     * continuation type for the callback.
     */
    override suspend fun addBroadCastInfo(
        cid: String,
        channel: Int,
        request: DeviceBroadCastInfoContentRequest
    ): Int = suspendCoroutine<Int> {
        QvDeviceSDK.getInstance().addBroadCastInfo(
            cid,
            channel,
            request,
            AddBroadCastInfoListener(it)
        )
    }

    /**
     * Device-wide read with no channel argument.
     */
    override suspend fun getAlarmDisarmNumber(
        cid: String
    ): QvResult<GetAlarmDisarmChannelContent> = suspendCoroutine {
        QvDeviceSDK.getInstance().getAlarmDisarmNumber(
            cid,
            AlarmDisarmNumberListener(it)
        )
    }

    /**
     * Reads the event handler identified by both channel and index. setAlarmEventHandler writes
     * the same AlarmEventhandlerContent type back with the same keys.
     */
    override suspend fun getAlarmEventHandler(
        cid: String,
        channel: Int,
        index: Int
    ): QvResult<AlarmEventhandlerContent> = suspendCoroutine {
        QvDeviceSDK.getInstance().getAlarmEventHandler(
            cid,
            channel,
            index,
            AlarmEventHandlerListener(it)
        )
    }

    /**
     * Resumes with a list of inputs for the channel. setAlarmInputInfo writes a single
     * QvAlarmInputInfo back, without a channel.
     */
    override suspend fun getAlarmInputInfo(
        cid: String,
        channel: Int
    ): QvResult<List<QvAlarmInputInfo>> = suspendCoroutine {
        QvDeviceSDK.getInstance().getAlarmInputInfo(
            cid,
            channel,
            GetAlarmInputInfoCallback(it)
        )
    }

    /**
     * Chooses the SDK call by device type. Each branch has its own callback class, yet both resume
     * the same QvAlarmMotionDetectionVInfo type.
     */
    override suspend fun getAlarmMotionDetectionInfo(
        cid: String,
        channel: Int
    ): QvResult<QvAlarmMotionDetectionVInfo> =
        suspendCoroutine {
            // DeviceManager.getDevice may return null, and "== true" sends that case to the
            // standard call. For example, an unregistered cid gives null, the comparison is false,
            // and getAlarmMotionDetectionV is used. Only a known fish-eye device reaches the
            // fish-eye call.
            if (DeviceManager.getDevice(cid)?.isFishDevice() == true) {
                QvDeviceSDK.getInstance().getfishEyeAlarmMotionDetectionV(
                    cid,
                    channel,
                    GetAlarmMotionDetectionInfoFishCallback(it)
                )
            } else {
                QvDeviceSDK.getInstance().getAlarmMotionDetectionV(
                    cid,
                    channel,
                    GetAlarmMotionDetectionInfoCallback(it)
                )
            }
        }

    /**
     * The result is the QvAlarmVideoLostVInfo type that setAlarmVideoLostInfo writes. It differs
     * from the QvAlarmVideoLostInfo used by getVideoLostOrVideoShelterInfo.
     */
    override suspend fun getAlarmVideoLostInfo(
        cid: String,
        channel: Int
    ): QvResult<QvAlarmVideoLostVInfo> = suspendCoroutine {
        QvDeviceSDK.getInstance().getAlarmVideoLostV(
            cid,
            channel,
            GetAlarmVideoLostInfoCallback(it)
        )
    }

    /**
     * Resumes with the server form of the auto-reboot settings. Only the setter converts hour and
     * day values here.
     */
    override suspend fun getAutoRebootConfig(
        cid: String
    ): QvResult<GetAutoRebootResp> = suspendCoroutine {
        QvDeviceSDK.getInstance().getAutoRebootConfig(
            cid,
            AutoRebootConfigListener(it)
        )
    }

    /**
     * Reads one broadcast entry by channel and index. getBroadCastListInfo below reads the whole
     * list for a channel.
     */
    override suspend fun getBroadCastInfo(
        cid: String,
        channel: Int,
        index: Int
    ): QvResult<DeviceBroadCastInfoContent> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getBroadCastInfo(
                cid,
                channel,
                index,
                BroadCastInfoListener(it)
            )
        }

    /**
     * Resumes with the broadcast list content for one channel.
     */
    override suspend fun getBroadCastListInfo(
        cid: String,
        channel: Int
    ): QvResult<DeviceBroadCastListContent> = suspendCoroutine {
        QvDeviceSDK.getInstance().getBroadCastListInfo(
            cid,
            channel,
            BroadCastListInfoListener(it)
        )
    }

    /**
     * Device-wide priority read. setBroadCastPriority writes it back through a request type rather
     * than this response type.
     */
    override suspend fun getBroadCastPriority(
        cid: String
    ): QvResult<DeviceBroadCastPriorityContent> = suspendCoroutine {
        QvDeviceSDK.getInstance().getBroadCastPriority(
            cid,
            BroadCastPriorityListener(it)
        )
    }

    /**
     * Channel management read for one channel, with no matching setter in this class.
     */
    override suspend fun getChannelManagement(
        cid: String,
        channel: Int
    ): QvResult<GetChannelManagementResp> = suspendCoroutine {
        QvDeviceSDK.getInstance().getChannelManagement(
            cid,
            channel,
            ChannelManagementListener(it)
        )
    }

    /**
     * Returns GetAlarmDisarmContent directly instead of a QvResult. This wrapper gives the caller
     * no separate error code; whatever DeviceAlarmInfoListener resumes with is the answer.
     */
    override suspend fun getDeviceAlarmInfo(
        cid: String
    ): GetAlarmDisarmContent = suspendCoroutine {
        QvDeviceSDK.getInstance().getAlarmDisarm(
            cid,
            DeviceAlarmInfoListener(it)
        )
    }

    /**
     * setDeviceDDNSInfo writes this back through SetDDNSInfoContent, not through this response
     * type.
     */
    override suspend fun getDeviceDDNSInfo(
        cid: String,
        channel: Int
    ): QvResult<DeviceDDNSInfoResp> = suspendCoroutine {
        QvDeviceSDK.getInstance().getDeviceDDNSInfo(cid, channel, DeviceDDNSInfoListener(it))
    }

    /**
     * The result type is the nested Channel entry, not the whole DeviceFillLightModeResp. Picking
     * that entry out happens in GetDeviceFillLightModeStateCallback.
     */
    override suspend fun getDeviceFillLightModeState(
        cid: String,
        channel: Int
    ): QvResult<DeviceFillLightModeResp.Body.Content.Channel> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceFillLightModeState(
                cid,
                channel,
                GetDeviceFillLightModeStateCallback(it)
            )
        }

    /**
     * Access control read. The setter sends SetNetWorkAccessControlInfoContent.
     */
    override suspend fun getDeviceNetworkAccessControlInfo(
        cid: String,
        channel: Int
    ): QvResult<DeviceNetworkAccessControlInfoResp> = suspendCoroutine {
        QvDeviceSDK.getInstance().getDeviceNetworkAccessControlInfo(
            cid,
            channel,
            DeviceNetworkAccessControlInfoListener(it)
        )
    }

    /**
     * Cloud read for one channel. The setter sends SetNetworkCloudContent.
     */
    override suspend fun getDeviceNetworkCloudInfo(
        cid: String,
        channel: Int
    ): QvResult<DeviceNetworkCloud> = suspendCoroutine {
        QvDeviceSDK.getInstance().getDeviceNetworkCloudInfo(
            cid,
            channel,
            DeviceNetworkCloudInfoListener(it)
        )
    }

    /**
     * Device-wide read. setDeviceNetworkDot1xInfo sends back this same DeviceNetworkDot1xContent
     * type, so a read result can be edited and written back.
     */
    override suspend fun getDeviceNetworkDot1xInfo(
        cid: String
    ): QvResult<DeviceNetworkDot1xContent> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceNetworkDot1xInfo(
                cid,
                DeviceNetworkDot1xInfoListener(it)
            )
        }

    /**
     * HTTPS state read for one channel. The setter sends SetNetWorkHttpsInfoContent.
     */
    override suspend fun getDeviceNetworkHttpsStateInfo(
        cid: String,
        channel: Int
    ): QvResult<DeviceNetworkHttpsInfoResp> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceNetworkHttpsStateInfo(
                cid,
                channel,
                DeviceNetworkHttpsStateInfoListener(it)
            )
        }

    /**
     * Device-wide read that resumes with the nested Network part. setDeviceNetworkMqttInfo accepts
     * that same type.
     */
    override suspend fun getDeviceNetworkMqttInfo(
        cid: String
    ): QvResult<DeviceNetworkMqttInfoResp.Network> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceNetworkMqttInfo(
                cid,
                DeviceNetworkMqttInfoListener(it)
            )
        }

    /**
     * Device-wide SIP read returning the nested Network. The setter takes SetNetworkSipContent
     * instead.
     */
    override suspend fun getDeviceNetworkSipInfo(
        cid: String
    ): QvResult<DeviceNetworkSipInfoResp.Network> = suspendCoroutine {
        QvDeviceSDK.getInstance().getDeviceNetworkSipInfo(cid, DeviceNetworkSipInfoListener(it))
    }

    /**
     * The ability string is forwarded unchanged, and the answer comes back as a plain String
     * inside QvResult.
     */
    override suspend fun getDeviceSecureAbilityInfo(
        cid: String,
        channel: Int,
        ability: String
    ): QvResult<String> = suspendCoroutine {
        QvDeviceSDK.getInstance().getDeviceSecureAbilityInfo(
            cid,
            channel,
            ability,
            DeviceSecureAbilityInfoListener(it)
        )
    }

    /**
     * The four smart-area reads (intrusion, line crossing, entrance, exiting) each have their own
     * listener, a setter, and a copy-to method taking the same content type. The intrusion read
     * alone resumes with a Resp type rather than the request content type.
     */
    override suspend fun getDeviceSmartAreaIntrusion(
        cid: String,
        channel: Int
    ): QvResult<DeviceSmartAreaIntrusionInfoResp> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceSmartAreaIntrusion(
                cid,
                channel,
                DeviceSmartAreaIntrusionListener(it)
            )
        }

    /**
     * Resumes with AlarmSmartAreaLineCrossingContent, the type that setDeviceSmartAreaLineCrossing
     * and setCopyToAlarmSmartLineCrossing send.
     */
    override suspend fun getDeviceSmartAreaLineCrossing(
        cid: String,
        channel: Int
    ): QvResult<AlarmSmartAreaLineCrossingContent> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceSmartAreaLineCrossing(
                cid,
                channel,
                DeviceSmartAreaLineCrossingListener(it)
            )
        }

    /**
     * Resumes with the content type that the entrance setter and entrance copy-to method send.
     */
    override suspend fun getDeviceSmartAreaRegionEntrance(
        cid: String,
        channel: Int
    ): QvResult<AlarmSmartAreaRegionEntranceInfoContent> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceSmartAreaRegionEntrance(
                cid,
                channel,
                DeviceSmartAreaRegionEntranceListener(it)
            )
        }

    /**
     * Resumes with the content type that the exiting setter and exiting copy-to method send.
     */
    override suspend fun getDeviceSmartAreaRegionExiting(
        cid: String,
        channel: Int
    ): QvResult<AlarmSmartAreaRegionExitInfoContent> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceSmartAreaRegionExiting(
                cid,
                channel,
                DeviceSmartAreaRegionExitingListener(it)
            )
        }

    /**
     * Smart plan read for one channel; this class has no matching setter.
     */
    override suspend fun getDeviceSmartPlan(
        cid: String,
        channel: Int
    ): QvResult<DeviceSmartPlanInfoResp> = suspendCoroutine {
        QvDeviceSDK.getInstance().getDeviceSmartPlanInfo(
            cid,
            channel,
            DeviceSmartPlanListener(it)
        )
    }

    /**
     * Resumes with a single QvDeviceRecordConfigInfo, while both setDeviceVideoPlanInfo overloads
     * send a list of them.
     */
    override suspend fun getDeviceVideoPlanInfo(
        cid: String,
        channel: Int
    ): QvResult<QvDeviceRecordConfigInfo> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceRecordConfigInfo(
                cid,
                channel,
                GetDeviceVideoPlanInfoCallback(it)
            )
        }

    /**
     * Reads the same NewAlarmOutInfo type as getNewAlarmOutConfig, but through a separate Ipc SDK
     * call and listener. setNewAlarmOutConfig writes only through the non-Ipc SDK call.
     */
    override suspend fun getIpcNewAlarmOutConfig(
        cid: String,
        channel: Int
    ): QvResult<NewAlarmOutInfo> = suspendCoroutine {
        QvDeviceSDK.getInstance().getIpcNewAlarmOutConfig(
            cid,
            channel,
            IpcNewAlarmOutConfigListener(it)
        )
    }

    /**
     * Resumes with the nested Ability part of the response; picking that part out happens in the
     * callback.
     */
    override suspend fun getIsSupportAlarmVoiceInfo(
        cid: String,
        channel: Int
    ): QvResult<DeviceIsSupportAlarmVoiceResp.Ability> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getIsSupportAlarmVoiceInfo(
                cid,
                channel,
                GetIsSupportAlarmVoiceInfoCallback(it)
            )
        }

    /**
     * Resumes with the nested Ntp part. setNetWorkNtpInfo accepts that same type, and also null.
     */
    override suspend fun getNetWorkNtpInfo(
        cid: String,
        channel: Int
    ): QvResult<DeviceNetworkNtpResp.Ntp> = suspendCoroutine {
        QvDeviceSDK.getInstance().getNetWorkNtpInfo(cid, channel, NetWorkNtpInfoListener(it))
    }

    /**
     * Non-Ipc read of NewAlarmOutInfo, the counterpart of setNewAlarmOutConfig.
     */
    override suspend fun getNewAlarmOutConfig(
        cid: String,
        channel: Int
    ): QvResult<NewAlarmOutInfo> = suspendCoroutine {
        QvDeviceSDK.getInstance().getNewAlarmOutConfig(
            cid,
            channel,
            NewAlarmOutConfigListener(it)
        )
    }

    /**
     * Channel, index and flag are forwarded in that order, unchanged.
     */
    override suspend fun getShareNvrAlarmInputInfo(
        cid: String,
        channel: Int,
        index: Int,
        flag: Boolean
    ): QvResult<List<QvAlarmInputInfo>> = suspendCoroutine {
        QvDeviceSDK.getInstance().getShareNvrAlarmInputInfo(
            cid,
            channel,
            index,
            flag,
            ShareNvrAlarmInputInfoListener(it)
        )
    }

    /**
     * User authorisation read. The setter takes SetUserAuthInfoContent rather than this response
     * type.
     */
    override suspend fun getUserManagementDeviceAuthInfo(
        cid: String,
        channel: Int
    ): QvResult<DeviceUserAuthInfoResp> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceUserAuthInfo(
                cid,
                channel,
                UserManagementDeviceAuthInfoListener(it)
            )
        }

    /**
     * User group read for one channel; this class has no group setter.
     */
    override suspend fun getUserManagementDeviceGroupInfo(
        cid: String,
        channel: Int
    ): QvResult<DeviceUserGroupInfoResp> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceUserGroupInfo(
                cid,
                channel,
                UserManagementDeviceGroupInfoListener(it)
            )
        }

    /**
     * User list read. Adding, deleting and editing users each use separate setters with their own
     * content types.
     */
    override suspend fun getUserManagementInfo(
        cid: String,
        channel: Int
    ): QvResult<DeviceUserInfoResp> = suspendCoroutine {
        QvDeviceSDK.getInstance().getDeviceUserInfo(cid, channel, UserManagementInfoListener(it))
    }

    /**
     * Uses the same fish-eye routing as getAlarmMotionDetectionInfo: a null or non-fish device
     * goes to the standard call.
     */
    override suspend fun getVideoLostOrVideoShelterInfo(
        cid: String,
        channel: Int,
        index: Int
    ): QvResult<QvAlarmVideoLostInfo> =
        suspendCoroutine {
            if (DeviceManager.getDevice(cid)?.isFishDevice() == true) {
                // Both SDK calls take index before channel, the reverse of this method's
                // parameters. For example, channel 1 with index 0 reaches the SDK as (cid, 0, 1).
                QvDeviceSDK.getInstance().getFishEyeVideoLostOrVideoShelterInfo(
                    cid,
                    index,
                    channel,
                    GetVideoLostOrVideoShelterInfoFishCallback(it)
                )
            } else {
                QvDeviceSDK.getInstance().getVideoLostOrVideoShelterInfo(
                    cid,
                    index,
                    channel,
                    GetVideoLostOrVideoShelterInfoCallback(it)
                )
            }
        }

    /**
     * Forwards the caller's type string unchanged. setVsuNetworkAllConfigInfo writes back through
     * QvNetworkConfigurationInfo rather than GetNetworkConfigResp.
     */
    override suspend fun getVsuNetworkAllConfigInfo(
        cid: String,
        type: String,
        channel: Int
    ): QvResult<GetNetworkConfigResp> = suspendCoroutine {
        QvDeviceSDK.getInstance().getVsuNetworkAllConfigInfo(
            cid,
            type,
            channel,
            VsuNetworkAllConfigInfoListener(it)
        )
    }

    /**
     * Resumes with the nested Network part. setVsuNetworkEmailInfo sends back that same type.
     */
    override suspend fun getVsuNetworkEmailInfo(
        cid: String,
        channel: Int
    ): QvResult<DeviceNetworkEmailInfoResp.Network> =
        suspendCoroutine {
            QvDeviceSDK.getInstance().getDeviceNetworkEmailInfo(
                cid,
                channel,
                VsuNetworkEmailInfoListener(it)
            )
        }

    override suspend fun modifyBroadCastInfo(
        cid: String,
        channel: Int,
        request: DeviceBroadCastInfoContentRequest
    ): Int = suspendCoroutine<Int> {
        QvDeviceSDK.getInstance().modifyBroadCastInfo(
            cid,
            channel,
            request,
            ModifyBroadCastInfoListener(it)
        )
    }

    /**
     * Reads QvDeviceAlarmVoiceInfo through getAlarmVoiceConfig. The setAlarmVoiceInfo overloads
     * write the different type QvAlarmVoiceInfo.
     */
    override suspend fun queryAlarmVoiceInfo(
        cid: String,
        channel: Int
    ): QvResult<QvDeviceAlarmVoiceInfo> = suspendCoroutine {
        QvDeviceSDK.getInstance().getAlarmVoiceConfig(
            cid,
            channel,
            QueryAlarmVoiceInfoCallback(it)
        )
    }

    /**
     * Same SDK call and listener as getDeviceGeneralSettingInfo(cid), so both return the same
     * data.
     */
    override suspend fun queryDeviceGeneralSettingInfo(
        cid: String
    ): QvResult<QvDeviceGeneralSettingInfo> = suspendCoroutine {
        QvDeviceSDK.getInstance().getDeviceGeneralSettingInfo(
            cid,
            DeviceGeneralSettingInfoListener(it)
        )
    }

    /**
     * The Int that RebootCallback resumes with is the whole result; no reconnection waiting
     * happens here.
     */
    override suspend fun reboot(cid: String): Int =
        suspendCoroutine { QvDeviceSDK.getInstance().setDeviceReboot(cid, RebootCallback(it)) }

    override suspend fun requestAlarmProgram(
        cid: String,
        index: String,
        channel: Int
    ): QvResult<List<QvDeviceVSUAlarmProgramInfo>> =
        suspendCoroutine {
            // Unlike the other fish-eye checks, this one tests for null explicitly before calling
            // isFishDevice. The outcome is the same: an unknown cid takes the standard path.
            val device = DeviceManager.getDevice(cid)
            if (device != null && device.isFishDevice()) {
                // index.toInt() runs inside each branch. A string that is not a decimal integer
                // throws NumberFormatException out of this suspend function before any SDK
                // request. A valid string such as "3" becomes 3. Like the video-lost read, the SDK
                // gets index before channel.
                QvDeviceSDK.getInstance().getFishEyeVSUAlarmProgram(
                    cid,
                    index.toInt(),
                    channel,
                    RequestAlarmProgramSecondListener(it)
                )
            } else {
                QvDeviceSDK.getInstance().getVSUAlarmProgram(
                    cid,
                    index.toInt(),
                    channel,
                    RequestAlarmProgramListener(it)
                )
            }
        }

    /**
     * Write counterpart of requestAlarmProgram. Here index is already an Int and is passed after
     * the records, while the read takes it as a String.
     */
    override suspend fun saveAlarmProgram(
        cid: String,
        channel: Int,
        records: List<QvDeviceVSUAlarmProgramInfo>,
        index: Int
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setVSUAlarmProgram(
            cid,
            channel,
            records,
            index,
            SaveAlarmProgramListener(it)
        )
    }

    /**
     * Writes the handler back under the same channel and index used by getAlarmEventHandler.
     */
    override suspend fun setAlarmEventHandler(
        cid: String,
        channel: Int,
        index: Int,
        content: AlarmEventhandlerContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setAlarmEventHandler(
            cid,
            channel,
            index,
            content,
            SetAlarmEventHandlerCallback(it)
        )
    }

    /**
     * Takes no channel, unlike getAlarmInputInfo. Only cid and the info object reach the SDK.
     */
    override suspend fun setAlarmInputInfo(
        cid: String,
        info: QvAlarmInputInfo
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setAlarmInputInfo(cid, info, SetAlarmInputInfoCallback(it))
    }

    /**
     * Calls a different SDK method from setAlarmMotionDetectionInfo below with the same argument
     * types. Neither setter applies the fish-eye routing that the motion detection read uses.
     */
    override suspend fun setAlarmMotionDetectionContentSupportMutex(
        cid: String,
        info: QvAlarmMotionDetectionVInfo
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setAlarmMotionDetectionContentSupportMutex(
            cid,
            info,
            SetAlarmMotionDetectionContentSupportMutexCallback(it)
        )
    }

    /**
     * Plain motion detection write through setAlarmMotionDetectionV, resuming via its own
     * callback.
     */
    override suspend fun setAlarmMotionDetectionInfo(
        cid: String,
        info: QvAlarmMotionDetectionVInfo
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setAlarmMotionDetectionV(cid, info, SetAlarmMotionDetectionInfoCallback(it))
    }

    /**
     * Forwards enable and index unchanged after the channel.
     */
    override suspend fun setAlarmSmdOrPpEnable(
        cid: String,
        channel: Int,
        enable: Boolean,
        index: Int
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setAlarmSmdOrPpEnable(
        cid,
        channel,
        enable,
        index,
        SetAlarmSmdOrPpEnableCallback(it)
    ) }

    /**
     * Writes QvAlarmVideoLostVInfo without a channel. It pairs with getAlarmVideoLostInfo, not
     * with setVideoLostInfo.
     */
    override suspend fun setAlarmVideoLostInfo(
        cid: String,
        info: QvAlarmVideoLostVInfo
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setAlarmVideoLostV(cid, info, SetAlarmVideoLostInfoCallback(it))
    }

    override suspend fun setAutoRebootConfig(
        cid: String,
        hour: String,
        day: String
    ): Int = suspendCoroutine {
        // The local hour and day values are converted to server form before sending. The day
        // conversion also needs App.context. getAutoRebootConfig resumes with the server form,
        // unconverted.
        QvDeviceSDK.getInstance().setAutoRebootConfig(
            cid,
            ConversionDataUtil.localHourDataToServer(hour),
            ConversionDataUtil.localDayDataToServer(App.context, day),
            SetAutoRebootConfigCallback(it)
        )
    }

    override suspend fun setBroadCastPriority(
        cid: String,
        content: SetDeviceBroadCastPriorityContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setBroadCastPriority(
            cid,
            content,
            SetBroadCastPriorityCallback(it)
        )
    }

    /**
     * Not an interface member (no override). The type string is forwarded unchanged to
     * setCardFormat.
     */
    suspend fun setCardFormat(cid: String, type: String): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setCardFormat(cid, type, SetCardFormatCallback(it))
    }

    /**
     * The only copy-to method whose targets are QvAlarmInputInfo objects; the rest take target
     * strings.
     */
    override suspend fun setCopyToAlarmInput(
        cid: String,
        channel: Int,
        targets: List<QvAlarmInputInfo>
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setCopyToAlarmInput(
            cid,
            channel,
            targets,
            SetCopyToAlarmInputCallback(it)
        )
    }

    /**
     * Here targets come before channel, both in the parameters and in the SDK call. In the other
     * copy-to methods channel comes first.
     */
    override suspend fun setCopyToAlarmMotionDetection(
        cid: String,
        targets: List<String>,
        channel: Int,
        info: QvAlarmMotionDetectionVInfo
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setCopyToAlarmMotionDetection(
            cid,
            targets,
            channel,
            info,
            SetCopyToAlarmMotionDetectionCallback(it)
        )
    }

    /**
     * Copies intrusion content from one channel to the target list, in the same argument order as
     * the SDK call.
     */
    override suspend fun setCopyToAlarmSmartAreaIntrusion(
        cid: String,
        channel: Int,
        targets: List<String>,
        content: AlarmSmartAreaIntrusionInfoContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setCopyToAlarmSmartAreaIntrusion(
            cid,
            channel,
            targets,
            content,
            SetCopyToAlarmSmartAreaIntrusionCallback(it)
        )
    }

    /**
     * Copies entrance content to the targets, with channel first.
     */
    override suspend fun setCopyToAlarmSmartAreaRegionEntrance(
        cid: String,
        channel: Int,
        targets: List<String>,
        content: AlarmSmartAreaRegionEntranceInfoContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setCopyToAlarmSmartAreaRegionEntrance(
            cid,
            channel,
            targets,
            content,
            SetCopyToAlarmSmartAreaRegionEntranceCallback(it)
        )
    }

    /**
     * Copies exiting content to the targets, with channel first.
     */
    override suspend fun setCopyToAlarmSmartAreaRegionExiting(
        cid: String,
        channel: Int,
        targets: List<String>,
        content: AlarmSmartAreaRegionExitInfoContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setCopyToAlarmSmartAreaRegionExiting(
            cid,
            channel,
            targets,
            content,
            SetCopyToAlarmSmartAreaRegionExitingCallback(it)
        )
    }

    /**
     * Calls setCopyToAlarmSmartAreaLineCrossing on the SDK; the method name here omits "Area".
     */
    override suspend fun setCopyToAlarmSmartLineCrossing(
        cid: String,
        channel: Int,
        targets: List<String>,
        content: AlarmSmartAreaLineCrossingContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setCopyToAlarmSmartAreaLineCrossing(
            cid,
            channel,
            targets,
            content,
            SetCopyToAlarmSmartLineCrossingCallback(it)
        )
    }

    /**
     * Copies video-lost settings and also carries the index, matching the index that
     * getVideoLostOrVideoShelterInfo reads with.
     */
    override suspend fun setCopyToAlarmVideoLost(
        cid: String,
        channel: Int,
        targets: List<String>,
        index: Int,
        info: QvAlarmVideoLostInfo
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setCopyToAlarmVideoLost(
            cid,
            channel,
            targets,
            index,
            info,
            SetCopyToAlarmVideoLostCallback(it)
        )
    }

    /**
     * Deleting takes the same full request type as adding and modifying.
     */
    override suspend fun setDeleteBroadCastInfo(
        cid: String,
        channel: Int,
        request: DeviceBroadCastInfoContentRequest
    ): Int = suspendCoroutine<Int> {
        QvDeviceSDK.getInstance().deleteBroadCastInfo(
            cid,
            channel,
            request,
            SetDeleteBroadCastInfoCallback(it)
        )
    }

    /**
     * Write side of getDeviceAlarmInfo, sending a SetAlarmDisarmRequest for the whole device.
     */
    override suspend fun setDeviceAlarmDisarmInfo(
        cid: String,
        request: SetAlarmDisarmRequest
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setAlarmDisarm(
            cid,
            request,
            SetDeviceAlarmDisarmInfoCallback(it)
        )
    }

    /**
     * DDNS write for one channel, resuming with the callback's Int.
     */
    override suspend fun setDeviceDDNSInfo(
        cid: String,
        channel: Int,
        content: SetDDNSInfoContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceDDNSInfo(
            cid,
            channel,
            content,
            SetDeviceDDNSInfoCallback(it)
        )
    }

    /**
     * Access control write for one channel.
     */
    override suspend fun setDeviceNetworkAccessControlInfo(
        cid: String,
        channel: Int,
        content: SetNetWorkAccessControlInfoContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceNetworkAccessControlInfo(
            cid,
            channel,
            content,
            SetDeviceNetworkAccessControlInfoCallback(it)
        )
    }

    /**
     * Cloud write for one channel.
     */
    override suspend fun setDeviceNetworkCloudInfo(
        cid: String,
        channel: Int,
        content: SetNetworkCloudContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceNetworkCloudInfo(
            cid,
            channel,
            content,
            SetDeviceNetworkCloudInfoCallback(it)
        )
    }

    /**
     * Sends the same content type that getDeviceNetworkDot1xInfo returns, with no channel.
     */
    override suspend fun setDeviceNetworkDot1xInfo(
        cid: String,
        content: DeviceNetworkDot1xContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceNetworkDot1xInfo(
            cid,
            content,
            SetDeviceNetworkDot1xInfoCallback(it)
        )
    }

    /**
     * HTTPS state write for one channel.
     */
    override suspend fun setDeviceNetworkHttpsStateInfo(
        cid: String,
        channel: Int,
        content: SetNetWorkHttpsInfoContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceNetworkHttpsStateInfo(
            cid,
            channel,
            content,
            SetDeviceNetworkHttpsStateInfoCallback(it)
        )
    }

    /**
     * Sends back the Network type returned by getDeviceNetworkMqttInfo.
     */
    override suspend fun setDeviceNetworkMqttInfo(
        cid: String,
        network: DeviceNetworkMqttInfoResp.Network
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceNetworkMqttInfo(
            cid,
            network,
            SetDeviceNetworkMqttInfoCallback(it)
        )
    }

    /**
     * SIP write with no channel, using SetNetworkSipContent.
     */
    override suspend fun setDeviceNetworkSipInfo(
        cid: String,
        content: SetNetworkSipContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceNetworkSipInfo(
            cid,
            content,
            SetDeviceNetworkSipInfoCallback(it)
        )
    }

    /**
     * Intrusion write for one channel. The copy variant adds a target list.
     */
    override suspend fun setDeviceSmartAreaIntrusion(
        cid: String,
        channel: Int,
        content: AlarmSmartAreaIntrusionInfoContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceSmartAreaIntrusion(
            cid,
            channel,
            content,
            SetDeviceSmartAreaIntrusionCallback(it)
        )
    }

    /**
     * Line crossing write for one channel.
     */
    override suspend fun setDeviceSmartAreaLineCrossing(
        cid: String,
        channel: Int,
        content: AlarmSmartAreaLineCrossingContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceSmartAreaLineCrossing(
            cid,
            channel,
            content,
            SetDeviceSmartAreaLineCrossingCallback(it)
        )
    }

    /**
     * Entrance write for one channel.
     */
    override suspend fun setDeviceSmartAreaRegionEntrance(
        cid: String,
        channel: Int,
        content: AlarmSmartAreaRegionEntranceInfoContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceSmartAreaRegionEntrance(
            cid,
            channel,
            content,
            SetDeviceSmartAreaRegionEntranceCallback(it)
        )
    }

    /**
     * Exiting write for one channel.
     */
    override suspend fun setDeviceSmartAreaRegionExiting(
        cid: String,
        channel: Int,
        content: AlarmSmartAreaRegionExitInfoContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceSmartAreaRegionExiting(
            cid,
            channel,
            content,
            SetDeviceSmartAreaRegionExitingCallback(it)
        )
    }

    /**
     * The only call that goes through QvOpenSDK. It takes no cid; the whole request is inside
     * content.
     */
    override suspend fun setLinkDevice(
        content: LinkDeviceReqContent
    ): Int = suspendCoroutine {
        QvOpenSDK.getInstance().linkIpsDevice(content, SetLinkDeviceCallback(it))
    }

    /**
     * A null ntp is forwarded to the SDK unchecked.
     */
    override suspend fun setNetWorkNtpInfo(
        cid: String,
        channel: Int,
        ntp: DeviceNetworkNtpResp.Ntp?
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setNetWorkNtpInfo(
            cid,
            channel,
            ntp,
            SetNetWorkNtpInfoCallback(it)
        )
    }

    override suspend fun setNetworkConfig(
        cid: String,
        channel: Int,
        index: Int,
        type: String,
        info: QvNetworkConfigInfo
    ): Int = suspendCoroutine {
        // Exact, case-sensitive match. Only "vsu" takes setNetworkConfiguration with the index;
        // any other value, including "VSU", goes to setNetworkConfigEx with just cid and info.
        // Each branch resumes through its own callback.
        if (type == "vsu") {
            QvDeviceSDK.getInstance().setNetworkConfiguration(
                cid,
                index,
                info,
                SetNetworkConfigVsuCallback(it)
            )
        } else {
            QvDeviceSDK.getInstance().setNetworkConfigEx(
                cid,
                info,
                SetNetworkConfigExCallback(it)
            )
        }
    }

    /**
     * Value and name are sent for one channel and index. Reading them back uses
     * getNewAlarmOutConfig.
     */
    override suspend fun setNewAlarmOutConfig(
        cid: String,
        channel: Int,
        index: Int,
        value: Int,
        name: String
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setNewAlarmOutConfig(
            cid,
            channel,
            index,
            value,
            name,
            SetNewAlarmOutConfigCallback(it)
        )
    }

    /**
     * Adds a user on the given channel. The delete, edit and authorisation setters below take the
     * same cid and channel with their own content types.
     */
    override suspend fun setUserManagementAddUserInfo(
        cid: String,
        channel: Int,
        content: SetAddUserInfoContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceAddUserInfo(
            cid,
            channel,
            content,
            SetUserManagementAddUserInfoCallback(it)
        )
    }

    /**
     * Deletes a user described by SetUserDeleteInfoContent on the given channel.
     */
    override suspend fun setUserManagementDeleteUserInfo(
        cid: String,
        channel: Int,
        content: SetUserDeleteInfoContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceUserDeleteInfo(
            cid,
            channel,
            content,
            SetUserManagementDeleteUserInfoCallback(it)
        )
    }

    /**
     * Edits user info on the given channel.
     */
    override suspend fun setUserManagementInfo(
        cid: String,
        channel: Int,
        content: SetUserInfoContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceUserInfo(
            cid,
            channel,
            content,
            SetUserManagementInfoCallback(it)
        )
    }

    /**
     * Writes user authorisation for the given channel.
     */
    override suspend fun setUserManagementUserAuthInfo(
        cid: String,
        channel: Int,
        content: SetUserAuthInfoContent
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceUserAuthInfo(
            cid,
            channel,
            content,
            SetUserManagementUserAuthInfoCallback(it)
        )
    }

    /**
     * Writes QvAlarmVideoLostInfo through setVideoLostOrVideoShelterInfo with only a channel and
     * no index, and without the fish-eye routing that the matching read uses.
     */
    override suspend fun setVideoLostInfo(
        cid: String,
        channel: Int,
        info: QvAlarmVideoLostInfo
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setVideoLostOrVideoShelterInfo(
            cid,
            channel,
            info,
            SetVideoLostInfoCallback(it)
        )
    }

    /**
     * Write side of getVsuNetworkAllConfigInfo. It takes a QvNetworkConfigurationInfo and no type
     * string.
     */
    override suspend fun setVsuNetworkAllConfigInfo(
        cid: String,
        channel: Int,
        info: QvNetworkConfigurationInfo
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setVsuNetworkAllConfigInfo(
            cid,
            channel,
            info,
            SetVsuNetworkAllConfigInfoCallback(it)
        )
    }

    /**
     * Sends back the Network type returned by getVsuNetworkEmailInfo for the same channel.
     */
    override suspend fun setVsuNetworkEmailInfo(
        cid: String,
        channel: Int,
        network: DeviceNetworkEmailInfoResp.Network
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setDeviceNetworkEmailInfo(
            cid,
            channel,
            network,
            SetVsuNetworkEmailInfoCallback(it)
        )
    }
}
