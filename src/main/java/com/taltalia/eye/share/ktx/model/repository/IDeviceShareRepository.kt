package com.taltalia.eye.share.ktx.model.repository

import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.publico.entity.QvResult

/**
 * Where the share screens get their data: the rights and times a new share starts with, and the
 * users a device is shared with.
 */
interface IDeviceShareRepository {

    fun getDefaultShareConfigParam(useDefault: Boolean): ShareConfigParam

    suspend fun getDeviceShareTo(deviceId: String, account: String): QvResult<List<ShareInfo>>
}
