/*
 * Suspends a caller until channel management data comes back, then resumes it with the untouched
 * QvResult from the LoadListener.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ChannelManagementListener(
    private val continuation: Continuation<QvResult<GetChannelManagementResp>>
) : LoadListener<GetChannelManagementResp> {
    override fun onResult(result: QvResult<GetChannelManagementResp>) {
        // Error codes travel inside the QvResult, so this resume happens on failure too.
        continuation.resume(result)
    }
}
