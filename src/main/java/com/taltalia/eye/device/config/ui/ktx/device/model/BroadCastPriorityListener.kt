/*
 * Resumes a coroutine with the broadcast priority QvResult when the LoadListener reports back,
 * leaving error handling to the caller.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class BroadCastPriorityListener(
    private val continuation: Continuation<QvResult<DeviceBroadCastPriorityContent>>
) : LoadListener<DeviceBroadCastPriorityContent> {
    override fun onResult(result: QvResult<DeviceBroadCastPriorityContent>) {
        // The value is passed as received, with no exception path into the coroutine.
        continuation.resume(result)
    }
}
