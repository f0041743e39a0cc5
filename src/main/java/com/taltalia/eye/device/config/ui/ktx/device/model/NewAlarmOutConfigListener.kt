/*
 * Resumes the caller's continuation with the NewAlarmOutInfo QvResult passed to onResult; no
 * success check is made here, so the awaiting code must inspect it.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo
import kotlin.coroutines.Continuation

internal class NewAlarmOutConfigListener(
    private val continuation: Continuation<QvResult<NewAlarmOutInfo>>
) : LoadListener<NewAlarmOutInfo> {
    override fun onResult(result: QvResult<NewAlarmOutInfo>) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
