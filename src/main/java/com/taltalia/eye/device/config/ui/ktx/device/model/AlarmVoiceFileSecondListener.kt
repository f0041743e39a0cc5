/*
 * Works the same way as AlarmVoiceFileListener, resuming a suspended caller with the alarm audio
 * info QvResult.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AlarmVoiceFileSecondListener(
    private val continuation: Continuation<QvResult<DeviceAlarmAudioInfoResp>>
) : LoadListener<DeviceAlarmAudioInfoResp> {
    override fun onResult(result: QvResult<DeviceAlarmAudioInfoResp>) {
        // The result is forwarded untouched, and a failure code is left for the caller to act on.
        continuation.resume(result)
    }
}
