/*
 * Turns the LoadListener callback for alarm disarm channel content into a coroutine resume.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AlarmDisarmNumberListener(
    private val continuation: Continuation<QvResult<GetAlarmDisarmChannelContent>>
) : LoadListener<GetAlarmDisarmChannelContent> {
    override fun onResult(result: QvResult<GetAlarmDisarmChannelContent>) {
        // The whole QvResult is handed back, failures included, so the caller checks its code
        // before reading the payload.
        continuation.resume(result)
    }
}
