/*
 * Turns the LoadListener callback for a list of network config entries into a coroutine resume
 * that carries the full QvResult.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvNetworkConfigInfo
import com.taltalia.publico.entity.QvResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceControlInfoListener(
    private val continuation: Continuation<QvResult<List<QvNetworkConfigInfo>>>
) : LoadListener<List<QvNetworkConfigInfo>> {
    override fun onResult(result: QvResult<List<QvNetworkConfigInfo>>) {
        // An empty or failed list still resumes normally, so the caller checks the code and the
        // list itself.
        continuation.resume(result)
    }
}
