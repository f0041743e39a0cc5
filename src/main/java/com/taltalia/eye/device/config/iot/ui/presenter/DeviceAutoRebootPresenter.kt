/*
 * Auto-reboot presenter that converts the user's chosen hour and day into the form the model takes
 * and sends them. It then tells the view either the saved schedule or an SDK error message.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAutoRebootContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.publico.util.ConversionDataUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil

class DeviceAutoRebootPresenter (
    m: DeviceAutoRebootContract.Model?,
    v: DeviceAutoRebootContract.View?
) : BaseDevicePresenter<DeviceAutoRebootContract.Model, DeviceAutoRebootContract.View>(m, v),
    DeviceAutoRebootContract.Presenter {

    override fun setAutoRebootConfig(uid: String, hour: String, day: String) {
        getM()?.setAutoRebootConfig(uid,
            ConversionDataUtil.localHourDataToServer(hour),
            ConversionDataUtil.localDayDataToServer(context, day)) {
            // A result code of 0 counts as success, and the view is then shown the original local
            // hour and day strings, not the converted ones.
            if (it == 0) {
                getV()?.showRebootInfo(hour, day)
            } else {
                getV()?.showMessage(QvSdkErrorUtil.getSdkResult(it))
            }
        }
    }

}
