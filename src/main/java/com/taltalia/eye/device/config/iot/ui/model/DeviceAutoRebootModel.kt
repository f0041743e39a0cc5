/*
 * Auto-reboot model that passes the reboot schedule straight to the QvDeviceSDK singleton, which
 * reports the outcome through the given listener.
 */
package com.taltalia.eye.device.config.iot.ui.model

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAutoRebootContract
import com.taltalia.eye.device.manage.common.BaseDeviceModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.SimpleLoadListener

class DeviceAutoRebootModel : BaseDeviceModel(), DeviceAutoRebootContract.Model {

    /**
     * Hour and day arrive already converted by the presenter, using ConversionDataUtil.
     */
    override fun setAutoRebootConfig(uid: String, rebootHour: Int, day: String, listener: SimpleLoadListener?) {
        QvDeviceSDK.getInstance().setAutoRebootConfig(uid, rebootHour, day, listener)
    }
}
