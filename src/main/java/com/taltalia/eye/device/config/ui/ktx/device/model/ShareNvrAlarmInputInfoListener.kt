/*
 * Lets a coroutine await the alarm input info list: onResult resumes the continuation with the
 * QvResult of QvAlarmInputInfo entries, whether the request succeeded or failed.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import kotlin.coroutines.Continuation

internal class ShareNvrAlarmInputInfoListener(
    private val continuation: Continuation<QvResult<List<QvAlarmInputInfo>>>
) : LoadListener<List<QvAlarmInputInfo>> {
    override fun onResult(result: QvResult<List<QvAlarmInputInfo>>) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
