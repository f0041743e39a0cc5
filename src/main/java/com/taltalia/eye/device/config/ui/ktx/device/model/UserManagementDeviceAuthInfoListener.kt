/*
 * Lets a coroutine await device user authorization info: onResult hands the DeviceUserAuthInfoResp
 * QvResult to the stored continuation, which must be resumed only once per listener.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp
import kotlin.coroutines.Continuation

internal class UserManagementDeviceAuthInfoListener(
    private val continuation: Continuation<QvResult<DeviceUserAuthInfoResp>>
) : LoadListener<DeviceUserAuthInfoResp> {
    override fun onResult(result: QvResult<DeviceUserAuthInfoResp>) {
        // The result is resumed unchanged.
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
