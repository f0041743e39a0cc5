/*
 * Alarm voice control presenter with an empty body that only hands the given model and view to
 * BaseDevicePresenter and adds no methods of its own.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmVoiceControlContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter

class DeviceAlarmVoiceControlPresenter(
    m: DeviceAlarmVoiceControlContract.Model?,
    v: DeviceAlarmVoiceControlContract.View?
) : BaseDevicePresenter<DeviceAlarmVoiceControlContract.Model, DeviceAlarmVoiceControlContract.View>(m, v), DeviceAlarmVoiceControlContract.Presenter {


}
