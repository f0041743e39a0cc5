/*
 * Process-wide mutable holder for device storage info, null until assigned.
 */
package com.taltalia.eye.device.config.common

import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo

object DeviceConfigVariate {

    var deviceStorageInfo: QvDeviceStorageInfo? = null
}
