/*
 * Adapts the alarm event handler LoadListener to a suspended caller.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AlarmEventHandlerListener(
    private val continuation: Continuation<QvResult<AlarmEventhandlerContent>>
) : LoadListener<AlarmEventhandlerContent> {
    override fun onResult(result: QvResult<AlarmEventhandlerContent>) {
        // Error results resume normally here, not as exceptions, so the caller must inspect the
        // QvResult code itself.
        continuation.resume(result)
    }
}
