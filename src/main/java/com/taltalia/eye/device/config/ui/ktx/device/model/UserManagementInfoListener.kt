/*
 * Bridges the device user info callback to a suspended coroutine by resuming its continuation with
 * the DeviceUserInfoResp QvResult exactly as delivered.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp
import kotlin.coroutines.Continuation

internal class UserManagementInfoListener(
    private val continuation: Continuation<QvResult<DeviceUserInfoResp>>
) : LoadListener<DeviceUserInfoResp> {
    override fun onResult(result: QvResult<DeviceUserInfoResp>) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
