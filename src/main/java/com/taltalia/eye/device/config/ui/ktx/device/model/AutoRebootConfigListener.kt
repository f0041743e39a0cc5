/*
 * Converts the auto-reboot LoadListener callback into a coroutine resume that carries the full
 * QvResult.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AutoRebootConfigListener(
    private val continuation: Continuation<QvResult<GetAutoRebootResp>>
) : LoadListener<GetAutoRebootResp> {
    override fun onResult(result: QvResult<GetAutoRebootResp>) {
        // Failed loads still resume normally, so the caller decides from the result code whether
        // the reboot settings are usable.
        continuation.resume(result)
    }
}
