/*
 * Converts the MQTT network LoadListener into a coroutine resume that carries the nested Network
 * part of the response inside a QvResult.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceNetworkMqttInfoListener(
    private val continuation: Continuation<QvResult<DeviceNetworkMqttInfoResp.Network>>
) : LoadListener<DeviceNetworkMqttInfoResp.Network> {
    override fun onResult(result: QvResult<DeviceNetworkMqttInfoResp.Network>) {
        // Errors are not thrown but stay in the QvResult, so the caller decides whether the
        // payload is usable.
        continuation.resume(result)
    }
}
