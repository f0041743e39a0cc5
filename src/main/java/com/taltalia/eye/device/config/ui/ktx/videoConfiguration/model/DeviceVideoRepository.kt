/*
 * Wraps the device SDK's video-configuration requests as suspend functions. Each one suspends its
 * coroutine until the SDK listener reports back, then resumes with that report. The read calls
 * (audio ability, channel frame-rate info, video configuration) return the SDK's QvResult as
 * delivered. requestFpsRange and requestSaveData return only an integer result code. The class
 * keeps no fields, so every call stands alone and the caller chooses the order.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model

import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceVideoRepository : IDeviceVideoRepository {
    /**
     * Returns the ability value wrapped in QvResult<Int>, and this repository does not interpret
     * the integer.
     */
    override suspend fun getSystemAudioAbility(deviceId: String): QvResult<Int> =
        suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().getSystemAudioAbility(
                deviceId,
                object : LoadListener<Int> {
                    override fun onResult(result: QvResult<Int>) {
                        continuation.resume(result)
                    }
                }
            )
        }

    /**
     * Despite its name, this issues the SDK's frame-rate info request for the given content and
     * hands back the resulting QvChannelFpsInfo result.
     */
    override suspend fun requestCodeStreamData(
        deviceId: String,
        content: QvChannelFpsInfo.Content
    ): QvResult<QvChannelFpsInfo> =
        suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().getVideoConfigurationFpsInfo(
                deviceId,
                content,
                object : LoadListener<QvChannelFpsInfo> {
                    override fun onResult(result: QvResult<QvChannelFpsInfo>) {
                        continuation.resume(result)
                    }
                }
            )
        }


    /**
     * Resumes with only the callback's retCode. No range values are returned through this
     * function.
     */
    override suspend fun requestFpsRange(deviceId: String, channelID: String, streamType: String): Int =
        suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance()
                .getFpsRangeInfo(deviceId, channelID, streamType, object : SimpleLoadListener {
                    override fun onResult(retCode: Int) {
                        continuation.resume(retCode)
                    }
                })
        }

    /**
     * Sends one channel's video settings. The integer returned is the SDK's result code, passed
     * through unchanged.
     */
    override suspend fun requestSaveData(deviceId: String, channelInfo: QvVideoConfigInfo.Channel): Int =
        suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().setVideoConfigurationInfo(
                deviceId,
                channelInfo,
                object : SimpleLoadListener {
                    override fun onResult(retCode: Int) {
                        continuation.resume(retCode)
                    }
                }
            )
        }

    /**
     * needAll and channelID are forwarded together, and how they combine is left to the SDK call.
     */
    override suspend fun requestVideoData(deviceId: String, needAll: Boolean, channelID: String): QvResult<QvVideoConfigInfo> =
        suspendCoroutine { continuation ->
            QvDeviceSDK.getInstance().getVideoConfigurationInfo(
                deviceId,
                needAll,
                channelID,
                object : LoadListener<QvVideoConfigInfo> {
                    override fun onResult(result: QvResult<QvVideoConfigInfo>) {
                        continuation.resume(result)
                    }
                }
            )
        }
}
