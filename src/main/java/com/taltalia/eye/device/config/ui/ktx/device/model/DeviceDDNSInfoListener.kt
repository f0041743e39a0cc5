/*
 * Resumes a suspended caller with the DDNS info QvResult as soon as the LoadListener reports,
 * without changing the result.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceDDNSInfoListener(
    private val continuation: Continuation<QvResult<DeviceDDNSInfoResp>>
) : LoadListener<DeviceDDNSInfoResp> {
    override fun onResult(result: QvResult<DeviceDDNSInfoResp>) {
        // Failures are not thrown, so the caller tests the QvResult code first.
        continuation.resume(result)
    }
}
