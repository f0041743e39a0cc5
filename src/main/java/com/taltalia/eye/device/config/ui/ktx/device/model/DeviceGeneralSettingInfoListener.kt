package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Only resumes the caller's continuation once onResult is called; the result is passed on
 * unchanged. Error results still resume as success, so callers check the QvResult code before
 * using its payload.
 */
internal class DeviceGeneralSettingInfoListener(
    private val continuation: Continuation<QvResult<QvDeviceGeneralSettingInfo>>
) : LoadListener<QvDeviceGeneralSettingInfo> {
    override fun onResult(result: QvResult<QvDeviceGeneralSettingInfo>) {
        continuation.resume(result)
    }
}
