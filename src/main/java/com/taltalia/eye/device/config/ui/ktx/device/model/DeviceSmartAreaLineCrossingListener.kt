/*
 * Resumes a suspended caller with the line-crossing settings QvResult when the LoadListener
 * reports, with no unwrapping or error mapping.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceSmartAreaLineCrossingListener(
    private val continuation: Continuation<QvResult<AlarmSmartAreaLineCrossingContent>>
) : LoadListener<AlarmSmartAreaLineCrossingContent> {
    override fun onResult(result: QvResult<AlarmSmartAreaLineCrossingContent>) {
        // A failed load still resumes normally here, leaving the caller to check the QvResult code
        // before using the content.
        continuation.resume(result)
    }
}
