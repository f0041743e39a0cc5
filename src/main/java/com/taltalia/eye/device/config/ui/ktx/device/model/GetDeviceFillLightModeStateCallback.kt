/*
 * Hands the fill light mode state of one channel, wrapped in a QvResult, to the coroutine that
 * suspended on this listener, without inspecting it.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetDeviceFillLightModeStateCallback(
    private val continuation: Continuation<QvResult<DeviceFillLightModeResp.Body.Content.Channel>>
) : LoadListener<DeviceFillLightModeResp.Body.Content.Channel> {
    override fun onResult(result: QvResult<DeviceFillLightModeResp.Body.Content.Channel>) {
        // Whether the query succeeded or failed is left to the caller, and the listener may fire
        // only once, since a continuation resumes once.
        continuation.resume(result)
    }
}
