/*
 * Resumes the caller's suspended continuation with the smart-area exit QvResult handed to
 * onResult.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent
import kotlin.coroutines.Continuation

internal class DeviceSmartAreaRegionExitingListener(
    private val continuation: Continuation<QvResult<AlarmSmartAreaRegionExitInfoContent>>
) : LoadListener<AlarmSmartAreaRegionExitInfoContent> {
    override fun onResult(result: QvResult<AlarmSmartAreaRegionExitInfoContent>) {
        // A continuation may be resumed only once, so each listener instance serves one request.
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
