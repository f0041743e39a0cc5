/*
 * Adapts the alarm disarm LoadListener to a coroutine that expects bare content rather than a
 * QvResult, and it resumes normally in both branches.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceAlarmInfoListener(
    private val continuation: Continuation<GetAlarmDisarmContent>
) : LoadListener<GetAlarmDisarmContent> {
    override fun onResult(result: QvResult<GetAlarmDisarmContent>) {
        // The coroutine gets the same type either way, so callers read the content's error field
        // to spot a failed request.
        if (result.retSuccess()) {
            continuation.resume(result.result)
        } else {
            // On failure, hand back an empty content carrying the error code
            continuation.resume(GetAlarmDisarmContent().apply { this.error = result.code })
        }
    }
}
