/*
 * Lets a coroutine suspend until the smart area intrusion settings arrive, then resumes it with
 * the QvResult unchanged.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceSmartAreaIntrusionListener(
    private val continuation: Continuation<QvResult<DeviceSmartAreaIntrusionInfoResp>>
) : LoadListener<DeviceSmartAreaIntrusionInfoResp> {
    override fun onResult(result: QvResult<DeviceSmartAreaIntrusionInfoResp>) {
        // Error codes ride inside the QvResult, so this resume runs on failure too and the caller
        // checks the code.
        continuation.resume(result)
    }
}
