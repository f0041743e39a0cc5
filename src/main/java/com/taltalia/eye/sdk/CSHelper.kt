/*
 * Cloud storage helpers built around the logged-in user's account package. getAccountPackageInfo
 * fetches the package from QvCloudStorageSDK, stores it on AppVariate's user and posts
 * MessageAccountPackageEvent. isEnableDevice later reads that stored package, so it answers false
 * until a fetch has succeeded. The remaining functions filter the device list for bindable devices
 * and map status codes to display strings.
 */
package com.taltalia.eye.sdk

import android.content.Context

import com.taltalia.cloud.openapi.QvCloudStorageSDK
import com.taltalia.cloud.storage.bean.respson.QvCAccountPackageInfo
import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.BindStorageDeviceBean
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.DeviceList
import com.taltalia.eye.publico.event.MessageAccountPackageEvent
import com.taltalia.publico.common.LoadListener

import org.greenrobot.eventbus.EventBus

object CSHelper {

    /**
     * Keeps owned devices that support cloud storage and are not in boundDevIdList; for example,
     * owned A and C, shared B and bound [C] give [A]. An empty bound list returns every owned
     * supporting device.
     */
    fun getAbleBindStorageDevList(boundDevIdList: List<String>): List<BindStorageDeviceBean> {
        val devBindStorageList = ArrayList<BindStorageDeviceBean>()
        for (device in DeviceList.mList) {
            if (!device.isShareDevice && device.deviceAbility.isSupportCloudStorage) {
                val id = device.cid
                var isExist = false
                for (boundId in boundDevIdList) {
                    if (id == boundId) { //skip devices that are already bound
                        isExist = true
                        break
                    }
                }
                if (isExist) {
                    continue
                }
                devBindStorageList.add(BindStorageDeviceBean(device))
            }
        }
        return devBindStorageList
    }

    fun getAccountPackageInfo(listener: LoadListener<QvCAccountPackageInfo>) {
        // Records which user started the request, so the callback can tell whether the account
        // changed meanwhile.
        val id = if (AppVariate.getUser() != null) AppVariate.getUser()!!.id else ""
        QvCloudStorageSDK.getInstance().getAccountPackageInfo { result ->
            if (result.retSuccess() && AppVariate.getUser() != null && AppVariate.getUser()!!.id == id) {
                AppVariate.getUser()!!.accountPackageInfo = result.result as QvCAccountPackageInfo
                EventBus.getDefault().post(MessageAccountPackageEvent())
            }
            listener.onResult(result)
        }
    }

    /**
     * Status codes map to strings: 8 and 9 both show expired, and any unlisted code such as 5
     * falls back to the same text as 0.
     */
    fun getStorageUseStatusStr(status: Int): String {
        val context: Context = App.instances
        return context.getString(
            when (status) {
                0 -> R.string.key_cloudstorage_account_status_notused
                1 -> R.string.key_normal
                2 -> R.string.key_cloudstorage_use_status_pause
                7 -> R.string.key_cancelled
                8, 9 -> R.string.key_expired
                else -> {
                    R.string.key_cloudstorage_account_status_notused
                }
            }
        )
    }

    fun isEnableDevice(device: Device?): Boolean {
        if (device == null) {
            return false
        }
        if(!device.deviceAbility.isSupportCloudStorage){
            return false
        }
        // Any missing link from user to package device list means no package covers the device.
        if (AppVariate.getUser() == null || AppVariate.getUser()!!.accountPackageInfo == null || AppVariate.getUser()!!.accountPackageInfo.userPkgDevs == null) {
            return false
        }
        val list: List<QvCAccountPackageInfo.UserPkgDevsBean> =
            AppVariate.getUser()!!.accountPackageInfo.userPkgDevs
        // A device counts as covered when its cid equals some devCloudId in the package list.
        for (bean in list) {
            if (device.cid == bean.devCloudId) {
                return true
            }
        }
        return false
    }
}
