/*
 * Bridges the alarm program list callback to a coroutine: onResult resumes the stored continuation
 * with the QvResult list as received, and it must fire at most once per listener.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import kotlin.coroutines.Continuation

internal class RequestAlarmProgramListener(
    private val continuation: Continuation<QvResult<List<QvDeviceVSUAlarmProgramInfo>>>
): LoadListener<List<QvDeviceVSUAlarmProgramInfo>> {
    override fun onResult(result: QvResult<List<QvDeviceVSUAlarmProgramInfo>>) {
        continuation.resumeWith(Result.success(result))
    }
}
