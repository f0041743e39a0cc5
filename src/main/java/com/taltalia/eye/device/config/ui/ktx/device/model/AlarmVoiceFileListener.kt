/*
 * Resumes a suspended caller with the alarm audio info QvResult once the LoadListener fires.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AlarmVoiceFileListener(
    private val continuation: Continuation<QvResult<DeviceAlarmAudioInfoResp>>
) : LoadListener<DeviceAlarmAudioInfoResp> {
    override fun onResult(result: QvResult<DeviceAlarmAudioInfoResp>) {
        // No unwrapping or error mapping happens, so a failed request still resumes as a normal
        // value.
        continuation.resume(result)
    }
}
