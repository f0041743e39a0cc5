/*
 * Resumes a waiting coroutine with the motion detection QvResult for the fish variant; the payload
 * type is the same as in the plain motion detection callback.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetAlarmMotionDetectionInfoFishCallback(
    private val continuation: Continuation<QvResult<QvAlarmMotionDetectionVInfo>>
) : LoadListener<QvAlarmMotionDetectionVInfo> {
    override fun onResult(result: QvResult<QvAlarmMotionDetectionVInfo>) {
        // Failed and successful results both resume the caller unchanged, and only one resume per
        // continuation is allowed.
        continuation.resume(result)
    }
}
