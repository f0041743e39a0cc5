/*
 * Lets a coroutine await the smart-area entrance request: onResult resumes the caller's suspended
 * continuation with the delivered QvResult.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent
import kotlin.coroutines.Continuation

internal class DeviceSmartAreaRegionEntranceListener(
    private val continuation: Continuation<QvResult<AlarmSmartAreaRegionEntranceInfoContent>>
) : LoadListener<AlarmSmartAreaRegionEntranceInfoContent> {
    override fun onResult(result: QvResult<AlarmSmartAreaRegionEntranceInfoContent>) {
        // Wrapped as success even when the request failed, so the caller checks the QvResult.
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
