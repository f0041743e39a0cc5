/*
 * Alarm voice control model that declares no members of its own, inheriting everything from
 * BaseDeviceModel.
 */
package com.taltalia.eye.device.config.iot.ui.model

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmVoiceControlContract
import com.taltalia.eye.device.manage.common.BaseDeviceModel

class DeviceAlarmVoiceControlModel : BaseDeviceModel(), DeviceAlarmVoiceControlContract.Model
