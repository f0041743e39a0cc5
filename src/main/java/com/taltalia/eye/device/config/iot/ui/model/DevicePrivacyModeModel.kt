/*
 * Privacy-mode model that fetches and updates a device's privacy mode by passing each call
 * straight to the QvDeviceSDK singleton. It keeps no state, and outcomes arrive through the
 * listener.
 */
package com.taltalia.eye.device.config.iot.ui.model

import com.taltalia.eye.device.config.iot.ui.contract.DevicePrivacyModeContract
import com.taltalia.eye.device.manage.common.BaseDeviceModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent

class DevicePrivacyModeModel : BaseDeviceModel(), DevicePrivacyModeContract.Model {

    override fun queryPrivacyMode(uid: String?, listener: LoadListener<DevicePrivacyModeContent>?) {
        QvDeviceSDK.getInstance().getDevicePrivacyMode(uid, listener)
    }

    /**
     * Unlike the query, content is non-null here, so callers must build a DevicePrivacyModeContent
     * before saving.
     */
    override fun setDevicePrivacyMode(uid: String?, content: DevicePrivacyModeContent, listener: SimpleLoadListener?) {
        QvDeviceSDK.getInstance().setDevicePrivacyMode(uid, content, listener)
    }
}
