package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import kotlin.coroutines.Continuation

internal class DeviceGeneralSettingInfoListener(
    private val continuation: Continuation<QvResult<QvDeviceGeneralSettingInfo>>
) : LoadListener {
    override fun onResult(result: QvResult<*>) {
        // Error results still resume as success, so callers check the QvResult code before using
        // its payload.
        continuation.resumeWith(kotlin.Result.success(result as QvResult<QvDeviceGeneralSettingInfo >))
    }
}
