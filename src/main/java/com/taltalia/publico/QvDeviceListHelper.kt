package com.taltalia.publico

import com.taltalia.openapi.QvVariates
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil

/**
 * Sees every device list the SDK fetches: logs it (each device only while the list is shorter than
 * DEVICE_SHOW_DETAIL_SIZE), hands it to the shadow helper so that it can subscribe the devices, and
 * adds the devices added by IP address to it.
 */
class QvDeviceListHelper private constructor() {

    var shadowListener: ((QvResult<List<QvDevice>?>) -> Unit)? = null

    companion object {

        @JvmField
        var DEVICE_SHOW_DETAIL_SIZE = 50

        private val helper by lazy { QvDeviceListHelper() }

        @JvmStatic
        fun getInstance(): QvDeviceListHelper = helper

        @JvmStatic
        fun dealWithLocalDevice(result: QvResult<List<QvDevice>>) {
            val list = result.result
            LogUtil.i("device list code: ${result.code}, size: ${list?.size}")
            if (list != null && list.size < DEVICE_SHOW_DETAIL_SIZE) {
                list.forEach { LogUtil.i("device: ${it.umid} ,name: ${it.name}") }
            }
            helper.shadowListener?.invoke(QvResult(result.code, list))
            // The devices added by IP address are the SDK's own (stored by it, not by the cloud):
            // they stay on the device list it keeps, whatever the cloud lists or if it is not asked.
            val local = QvVariates.getIpAddDeviceList()
            if (result.retSuccess() && list != null) {
                result.result = list + local.filter { ip -> list.none { it.umid == ip.umid } }
                    .map { QvVariates.getDirectDevice(it.umid) ?: it }
            } else {
                QvVariates.addDevice(local.filter { QvVariates.getDirectDevice(it.umid) == null })
            }
        }
    }
}
