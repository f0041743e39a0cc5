/*
 * Resumes a suspended coroutine with alarm events, but first maps the callback's QvResult of
 * QvAlarmEvent entries into a QvResult of AlarmEvent entries through the repository.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvnet.device.entity.QvAlarmEvent
import kotlin.coroutines.Continuation

internal class DeviceSupportAlarmEventListener(
    private val continuation: Continuation<QvResult<List<AlarmEvent>>>,
    private val repository: DeviceConfigVRepository,
) : LoadListener<List<QvAlarmEvent>> {
    override fun onResult(result: QvResult<List<QvAlarmEvent>>) {
        // The mapping runs on the callback's thread, before the coroutine is resumed.
        continuation.resumeWith(kotlin.Result.success(repository.convertQvToAlarmEventList(result)))
    }
}
