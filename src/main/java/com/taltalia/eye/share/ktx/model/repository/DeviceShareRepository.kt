/*
 * Supplies default share settings and fetches the accounts a device is shared to, through the
 * share SDK. Default settings are either fixed unrestricted values or the values stored through
 * SpUtil.
 */
package com.taltalia.eye.share.ktx.model.repository

import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.openapi.QvShareSDK
import com.taltalia.publico.entity.QvResult
import kotlin.coroutines.suspendCoroutine

class DeviceShareRepository: IDeviceShareRepository {
    override fun getDefaultShareConfigParam(useDefault: Boolean): ShareConfigParam {
         return if (useDefault) {
             ShareConfigParam("0,1,2,3,4,5", "00:00:00-23:59:59", "0,1,2,3,4,5,6")
         } else {
             ShareConfigParam(
                 SpUtil.getInstance().getDeviceDefaultSharePermission(),
                 SpUtil.getInstance().getDeviceDefaultSharePeriods(),
                 SpUtil.getInstance().getDeviceDefaultShareWeekdays()
             )
         }
    }

    override suspend fun getDeviceShareTo(
        deviceId: String,
        account: String
    ): QvResult<List<ShareInfo>> {
        // Turns the SDK callback into a suspend call. The caller stays suspended until the
        // continuation handed to ShareListCallback is resumed.
        return suspendCoroutine {
            QvShareSDK.getInstance().getAllDeviceShareTo(
                deviceId, account, ShareListCallback(it)
            )
        }
    }
}
