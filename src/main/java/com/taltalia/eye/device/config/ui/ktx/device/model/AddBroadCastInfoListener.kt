/*
 * Bridges a SimpleLoadListener callback into a suspended coroutine, so the Int given to onResult
 * becomes the value the waiting caller resumes with.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.SimpleLoadListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AddBroadCastInfoListener(
    private val continuation: Continuation<Int>
) : SimpleLoadListener {
    override fun onResult(result: Int) {
        continuation.resume(result)
    }
}
