/*
 * Resumes the caller's suspended continuation with the sound and light control QvResult from
 * onResult; the listener keeps no other state and performs no conversion or validation.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo
import kotlin.coroutines.Continuation

internal class SoundLightInfoListener(
    private val continuation: Continuation<QvResult<QvDeviceSoundLightControlInfo>>
) : LoadListener<QvDeviceSoundLightControlInfo> {
    override fun onResult(result: QvResult<QvDeviceSoundLightControlInfo>) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
