/*
 * Turns the device SDK's callback-style alarm calls into suspend functions for the alarm guard
 * plan screens. Each method gets the QvDeviceSDK singleton and passes it an anonymous listener.
 * Inside suspendCoroutine, that listener resumes the waiting coroutine with whatever the SDK
 * reports. Reads hand back the SDK's QvResult wrapper unchanged, and writes hand back the raw Int
 * from SimpleLoadListener. The class keeps no fields, and requestAlarmProgram is the one method
 * that also consults DeviceManager.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model

import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceAlarmGuardConfigVRepository : IDeviceAlarmGuardConfigVRepository {


    override suspend fun requestAlarmDateSetting() {

    }

    /**
     * Single-argument lookup, keyed by device id alone. The caller stays suspended until the SDK
     * calls onResult, and if the SDK never calls back, the coroutine never resumes.
     */
    override suspend fun requestAlarmChannel(
        deviceId: String
    ): QvResult<QvAlarmChannelInfo> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getAlarmChannel(deviceId, object : LoadListener<QvAlarmChannelInfo> {
            override fun onResult(result: QvResult<QvAlarmChannelInfo>) {
                // A continuation accepts one resume, so a listener that fired a second time would
                // make this line throw IllegalStateException.
                continuation.resume(result)
            }
        })
    }

    /**
     * Same suspension pattern as the overload above, with the channel number chn passed through to
     * the SDK unchanged.
     */
    override suspend fun requestAlarmChannel(
        deviceId: String,
        chn: Int
    ): QvResult<QvAlarmChannelInfo> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getAlarmChannel(deviceId,chn,object : LoadListener<QvAlarmChannelInfo> {
            override fun onResult(result: QvResult<QvAlarmChannelInfo>) {
                continuation.resume(result)
            }
        })
    }

    /**
     * The Int comes straight from the SDK callback without being checked here, so callers decide
     * which values mean success.
     */
    override suspend fun setAlarmChannel(deviceId: String, channelId: String, value: String): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setAlarmChannel(deviceId, channelId, value, object : SimpleLoadListener{
            override fun onResult(result: Int) {
                it.resume(result)
            }
        })
    }

    /**
     * channelNo is converted with toInt before either SDK call. For example, "3" becomes 3 and
     * "03" also becomes 3, while a non-numeric value throws NumberFormatException inside the
     * suspendCoroutine block, which the caller receives instead of a result.
     */
    override suspend fun requestAlarmProgram(
        deviceId: String,
        channelNo: String,
        locationIndex: Int
    ): QvResult<List<QvDeviceVSUAlarmProgramInfo>> = suspendCoroutine { continuation ->
        val device = DeviceManager.getDevice(deviceId)
        // A device id that DeviceManager cannot find yields null here, so the request falls
        // through to the standard getVSUAlarmProgram branch rather than the fish-eye one.
        if (device != null && device.isFishDevice()) {
            QvDeviceSDK.getInstance().getFishEyeVSUAlarmProgram(deviceId,channelNo.toInt(),locationIndex, object : LoadListener<List<QvDeviceVSUAlarmProgramInfo>> {
                override fun onResult(result: QvResult<List<QvDeviceVSUAlarmProgramInfo>>) {
                    continuation.resume(result)
                }
            })
        } else {
            QvDeviceSDK.getInstance().getVSUAlarmProgram(deviceId, channelNo.toInt(),locationIndex, object : LoadListener<List<QvDeviceVSUAlarmProgramInfo>> {
                override fun onResult(result: QvResult<List<QvDeviceVSUAlarmProgramInfo>>) {
                    continuation.resume(result)
                }
            })
        }
    }

    /**
     * This overload always calls the standard setVSUAlarmProgram, with no fish-eye check like
     * requestAlarmProgram makes, and takes the list before the channel index.
     */
    override suspend fun saveAlarmProgram(
        deviceId: String,
        programList: List<QvDeviceVSUAlarmProgramInfo>,
        chnIndex: Int
    ): Int =
        suspendCoroutine {
            QvDeviceSDK.getInstance().setVSUAlarmProgram(
                deviceId,
                programList,
                chnIndex,
                object : SimpleLoadListener {
                    override fun onResult(result: Int) {
                        it.resume(result)
                    }
                }
            )
        }

    /**
     * Four-argument overload that puts chnIndex before the list and passes guardIndex as an extra
     * argument to a different setVSUAlarmProgram overload.
     */
    override suspend fun saveAlarmProgram(
        deviceId: String,
        chnIndex: Int,
        programList: List<QvDeviceVSUAlarmProgramInfo>,
        guardIndex: Int
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setVSUAlarmProgram(
            deviceId, chnIndex, programList,guardIndex,
            object : SimpleLoadListener {
                override fun onResult(result: Int) {
                    it.resume(result)
                }
            }
        )
    }

    /**
     * Reads the third-party push settings for a device and returns the SDK's QvResult without
     * inspecting it.
     */
    override suspend fun requestAlarmThirdPushSetting(
        deviceId: String
    ): QvResult<QvAlarmQueryThirdPushInfo> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getPushMessageInfo(deviceId, object : LoadListener<QvAlarmQueryThirdPushInfo> {
            override fun onResult(result: QvResult<QvAlarmQueryThirdPushInfo>) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Sends the whole push settings object back to the SDK and resumes with the SDK's Int status
     * code.
     */
    override suspend fun saveAlarmThirdPushSetting(
        deviceId: String,
        alarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo
    ): Int = suspendCoroutine {
        QvDeviceSDK.getInstance().setPushMessageInfo(deviceId, alarmQueryThirdPushInfo, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                it.resume(result)
            }
        })
    }
}
