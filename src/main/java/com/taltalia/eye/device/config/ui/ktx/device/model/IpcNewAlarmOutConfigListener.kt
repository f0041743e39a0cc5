/*
 * Resumes the caller's continuation with the alarm-out configuration QvResult delivered to
 * onResult, so a coroutine can suspend until this LoadListener answers.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo
import kotlin.coroutines.Continuation

internal class IpcNewAlarmOutConfigListener(
    private val continuation: Continuation<QvResult<NewAlarmOutInfo>>
) : LoadListener<NewAlarmOutInfo> {
    override fun onResult(result: QvResult<NewAlarmOutInfo>) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
