/*
 * Serves the summer time screen by forwarding general setting reads and writes to QvDeviceSDK
 * under the given device id, which the signature allows to be null. Each result goes back through
 * the listener untouched.
 */
package com.taltalia.eye.device.config.iot.ui.model

import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract
import com.taltalia.eye.device.manage.common.BaseDeviceModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo

/**
 * Reads and writes the general settings (summer time included) of a device.
 */
class SummerTimeSettingModel : BaseDeviceModel(), SummerTimeSettingContract.Model {

    override fun getDeviceGeneralSettingInfo(
        deviceId: String?,
        listener: LoadListener<QvDeviceGeneralSettingInfo>
    ) {
        QvDeviceSDK.getInstance().getDeviceGeneralSettingInfo(deviceId, listener)
    }

    override fun saveDeviceGeneralSettingInfo(
        deviceId: String?,
        settingInfo: QvDeviceGeneralSettingInfo,
        listener: SimpleLoadListener
    ) {
        // The whole settingInfo object is handed to the SDK, not only its summer time fields.
        QvDeviceSDK.getInstance().setDeviceGeneralSettingInfo(deviceId, settingInfo, listener)
    }
}
