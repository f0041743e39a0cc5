/*
 * Suspend calls behind the video settings screen, each aimed at one device by its id. Most wrap
 * their answer in a QvResult with a code and a result, while the fps range and save calls hand
 * back a bare Int, which callers must read on their own terms.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model

import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

interface IDeviceVideoRepository {
    suspend fun getSystemAudioAbility(deviceId: String): QvResult<Int>

    suspend fun requestCodeStreamData(
        deviceId: String,
        content: QvChannelFpsInfo.Content
    ): QvResult<QvChannelFpsInfo>

    /**
     * Returns the raw SDK code.
     */
    suspend fun requestFpsRange(deviceId: String, channelID: String, streamType: String): Int

    /**
     * Returns the raw SDK code.
     */
    suspend fun requestSaveData(deviceId: String, channelInfo: QvVideoConfigInfo.Channel): Int

    suspend fun requestVideoData(deviceId: String, needAll: Boolean, channelID: String): QvResult<QvVideoConfigInfo>
}
