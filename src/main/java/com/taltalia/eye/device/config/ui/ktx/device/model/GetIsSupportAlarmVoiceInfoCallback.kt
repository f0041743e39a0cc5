/*
 * Resumes a waiting coroutine with the device's alarm voice ability, wrapped in its QvResult, so
 * the caller decides what a failed query means.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetIsSupportAlarmVoiceInfoCallback(
    private val continuation: Continuation<QvResult<DeviceIsSupportAlarmVoiceResp.Ability>>
) : LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> {
    override fun onResult(result: QvResult<DeviceIsSupportAlarmVoiceResp.Ability>) {
        // Nothing is filtered or copied here, and a second call would resume the same continuation
        // twice, which coroutines reject.
        continuation.resume(result)
    }
}
