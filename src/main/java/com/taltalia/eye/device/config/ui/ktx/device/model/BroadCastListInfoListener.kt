/*
 * Wraps the broadcast list LoadListener so a suspended caller receives the QvResult of the list
 * request as its return value.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class BroadCastListInfoListener(
    private val continuation: Continuation<QvResult<DeviceBroadCastListContent>>
) : LoadListener<DeviceBroadCastListContent> {
    override fun onResult(result: QvResult<DeviceBroadCastListContent>) {
        // Nothing is filtered or unwrapped here, so an error result must be checked by the caller.
        continuation.resume(result)
    }
}
