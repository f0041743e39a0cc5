package com.taltalia.eye.share.ktx.model.repository

import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Turns the SDK's answer (the shared users by device id) into the app's share list and resumes
 * the waiting coroutine with it; a failure resumes it with the code. Devices the app doesn't know
 * are left out.
 */
class ShareListCallback(
    private val continuation: Continuation<QvResult<List<ShareInfo>>>
) : LoadListener<Map<String, List<QvUser>>> {

    override fun onResult(result: QvResult<Map<String, List<QvUser>>>) {
        if (!result.retSuccess()) {
            continuation.resume(QvResult(result.code))
            return
        }
        val list = ArrayList<ShareInfo>()
        result.result?.forEach { (deviceId, users) ->
            val device = DeviceManager.getDevice(deviceId) ?: return@forEach
            users.forEach { list.add(ShareInfo(device, User(it, device))) }
        }
        continuation.resume(QvResult(list))
    }
}
