/*
 * Sound-and-light model that reads and writes a device's IoT sound and light control settings
 * through the QvDeviceSDK singleton. It holds no state and reports results through the listener.
 */
package com.taltalia.eye.device.config.iot.ui.model

import com.taltalia.eye.device.config.iot.ui.contract.DeviceSoundAndLightContract
import com.taltalia.eye.device.manage.common.BaseDeviceModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo

class DeviceSoundAndLightModel : BaseDeviceModel(), DeviceSoundAndLightContract.Model {
    override fun querySoundLightConfig(uid: String?, listener: LoadListener<QvDeviceSoundLightControlInfo>?) {
        // The query always passes the fixed value 1 as its second argument, whatever the uid.
        QvDeviceSDK.getInstance().getIotSoundLightConfig(uid, 1, listener)
    }

    override fun saveSoundLightConfig(uid: String?, soundLightControl: QvDeviceSoundLightControlInfo?, listener: SimpleLoadListener?) {
        QvDeviceSDK.getInstance().setIotSoundLightConfig(uid, soundLightControl, listener)
    }
}
