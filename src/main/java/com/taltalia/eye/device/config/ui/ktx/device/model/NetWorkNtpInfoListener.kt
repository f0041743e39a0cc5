/*
 * Lets a coroutine suspend on the NTP info request; onResult resumes its continuation with the
 * QvResult wrapping DeviceNetworkNtpResp.Ntp, without inspecting success or failure.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp
import kotlin.coroutines.Continuation

internal class NetWorkNtpInfoListener(
    private val continuation: Continuation<QvResult<DeviceNetworkNtpResp.Ntp>>
) : LoadListener<DeviceNetworkNtpResp.Ntp> {
    override fun onResult(result: QvResult<DeviceNetworkNtpResp.Ntp>) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
