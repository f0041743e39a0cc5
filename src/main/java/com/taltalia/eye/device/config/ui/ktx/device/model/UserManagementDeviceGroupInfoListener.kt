/*
 * Resumes the caller's continuation with the device user group QvResult passed to onResult,
 * letting a coroutine suspend until the LoadListener callback fires.
 */
package com.taltalia.eye.device.config.ui.ktx.device.model

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp
import kotlin.coroutines.Continuation

internal class UserManagementDeviceGroupInfoListener(
    private val continuation: Continuation<QvResult<DeviceUserGroupInfoResp>>
) : LoadListener<DeviceUserGroupInfoResp> {
    override fun onResult(result: QvResult<DeviceUserGroupInfoResp>) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
