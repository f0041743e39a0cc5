/*
 * Resumes the waiting coroutine with the Int that SimpleLoadListener passes to onResult,
 * unchanged, once per listener.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.SimpleLoadListener
import kotlin.coroutines.Continuation

internal class ModifyBroadCastInfoListener(
    private val continuation: Continuation<Int>
) : SimpleLoadListener {
    override fun onResult(result: Int) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
