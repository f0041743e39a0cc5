/*
 * Night-vision model that reads and writes a device's night-vision setting by handing each call to
 * the QvDeviceSDK singleton. It keeps no state, and results come back through the supplied
 * listener.
 */
package com.taltalia.eye.device.config.iot.ui.model

import com.taltalia.eye.device.config.iot.ui.contract.DeviceNightVisionContract
import com.taltalia.eye.device.manage.common.BaseDeviceModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent

class DeviceNightVisionModel : BaseDeviceModel(), DeviceNightVisionContract.Model {

    override fun queryNightVisionMode(uid: String?, listener: LoadListener<DeviceNightVisionContent>?) {
        QvDeviceSDK.getInstance().getDeviceNightVision(uid, listener)
    }

    /**
     * The presenter's content is passed on unchanged, and a null uid or content is not checked
     * here.
     */
    override fun saveNightVisionMode(uid: String?, content: DeviceNightVisionContent?, listener: SimpleLoadListener?) {
        QvDeviceSDK.getInstance().setDeviceNightVision(uid, content, listener)
    }
}
