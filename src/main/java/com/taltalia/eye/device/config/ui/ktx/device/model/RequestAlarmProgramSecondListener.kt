/*
 * Resumes a suspended coroutine with the alarm program list QvResult given to onResult,
 * unmodified; its behaviour is the same as RequestAlarmProgramListener, and only the class
 * differs.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import kotlin.coroutines.Continuation

internal class RequestAlarmProgramSecondListener(
    private val continuation: Continuation<QvResult<List<QvDeviceVSUAlarmProgramInfo>>>
) : LoadListener<List<QvDeviceVSUAlarmProgramInfo>> {
    override fun onResult(result: QvResult<List<QvDeviceVSUAlarmProgramInfo>>) {
        continuation.resumeWith(Result.success(result))
    }
}
