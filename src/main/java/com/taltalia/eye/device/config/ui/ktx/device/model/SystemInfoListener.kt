/*
 * Resumes the waiting coroutine with the QvSystemInfo QvResult that onResult delivers, so callers
 * can suspend on this LoadListener rather than nest callbacks.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvnet.device.entity.QvSystemInfo
import kotlin.coroutines.Continuation

internal class SystemInfoListener(
    private val continuation: Continuation<QvResult<QvSystemInfo>>
) : LoadListener<QvSystemInfo> {
    override fun onResult(result: QvResult<QvSystemInfo>) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
