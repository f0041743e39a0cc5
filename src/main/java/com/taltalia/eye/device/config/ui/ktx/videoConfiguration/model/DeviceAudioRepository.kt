/*
 * Turns the device SDK's callback-based audio codec calls into suspend functions. Each method
 * starts the SDK request, suspends the calling coroutine until the listener's onResult runs, and
 * then resumes with whatever that callback delivered. The two setters return the raw integer
 * result code, and the getter returns the QvResult as received. The class has no fields, so calls
 * share no state and need no particular order.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model

import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceAudioRepository : IDeviceAudioRepository {
    /**
     * Sets codec info with no channel number, and the listener's retCode is passed back without
     * being interpreted.
     */
    override suspend fun setAudioCodecInfo(
        deviceID: String,
        content: SetAudioCodecInfoContent,
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setAudioCodecInfo(deviceID, content, object : SimpleLoadListener {
            override fun onResult(retCode: Int) {
                // The caller stays suspended until this callback runs, and it is resumed exactly
                // with the code the SDK reported.
                continuation.resume(retCode)
            }
        })
    }

    /**
     * Channel-scoped overload of the setter above, with channelNumber forwarded as given.
     */
    override suspend fun setAudioCodecInfo(
        deviceID: String,
        channelNumber: Int,
        content: SetAudioCodecInfoContent,
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setAudioCodecInfo(
            deviceID,
            channelNumber,
            content,
            object : SimpleLoadListener {
                override fun onResult(retCode: Int) {
                    continuation.resume(retCode)
                }
            })
    }

    /**
     * Reads codec info for one channel. Success or failure travels inside the returned QvResult
     * rather than being thrown.
     */
    override suspend fun getAudioCodecInfo(deviceID: String, channelNumber: Int): QvResult<DeviceAudioCodecInfoResp> =
        suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().getAudioCodecInfo(deviceID, channelNumber, object : LoadListener<DeviceAudioCodecInfoResp> {
                override fun onResult(result: QvResult<DeviceAudioCodecInfoResp>) {
                    continuation.resume(result)
                }
            })
        }
}
