/*
 * Lets a coroutine suspend until broadcast info arrives through the LoadListener, then resumes it
 * with the unchanged QvResult.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class BroadCastInfoListener(
    private val continuation: Continuation<QvResult<DeviceBroadCastInfoContent>>
) : LoadListener<DeviceBroadCastInfoContent> {
    override fun onResult(result: QvResult<DeviceBroadCastInfoContent>) {
        // Success and failure both take this path and differ only in the QvResult contents.
        continuation.resume(result)
    }
}
