/*
 * Lets a coroutine wait for cloud network settings and resumes it with the unchanged QvResult once
 * the LoadListener fires.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceNetworkCloudInfoListener(
    private val continuation: Continuation<QvResult<DeviceNetworkCloud>>
) : LoadListener<DeviceNetworkCloud> {
    override fun onResult(result: QvResult<DeviceNetworkCloud>) {
        // No exception is raised on error, so callers read the result code before using the
        // payload.
        continuation.resume(result)
    }
}
