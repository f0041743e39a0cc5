/*
 * Declares the suspend audio codec operations: a setter with and without a channel number, and a
 * per-channel getter returning QvResult.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp

interface IDeviceAudioRepository {
    suspend fun setAudioCodecInfo(
        deviceID: String,
        content: SetAudioCodecInfoContent
    ): Int
    /**
     * Channel-specific overload, which returns the result code from the device.
     */
    suspend fun setAudioCodecInfo(
        deviceID: String,
        channelNumber: Int,
        content: SetAudioCodecInfoContent
    ): Int
    suspend fun getAudioCodecInfo(deviceID: String, channelNumber: Int): QvResult<DeviceAudioCodecInfoResp>
}
