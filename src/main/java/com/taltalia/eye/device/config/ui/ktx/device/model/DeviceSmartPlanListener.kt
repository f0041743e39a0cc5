/*
 * Bridges the smart plan LoadListener callback to a suspended coroutine, resuming its continuation
 * with the QvResult as received; failures stay inside that QvResult rather than being thrown.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp
import kotlin.coroutines.Continuation

internal class DeviceSmartPlanListener(
    private val continuation: Continuation<QvResult<DeviceSmartPlanInfoResp>>
) : LoadListener<DeviceSmartPlanInfoResp> {
    override fun onResult(result: QvResult<DeviceSmartPlanInfoResp>) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
