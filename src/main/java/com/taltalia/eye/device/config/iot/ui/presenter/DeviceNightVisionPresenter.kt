/*
 * Night-vision presenter that loads a device's night-vision setting into the view and saves edits
 * back through the model. Each call shows a loading indicator first and hides it when the model's
 * callback fires, before the result is checked.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.ui.contract.DeviceNightVisionContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent

class DeviceNightVisionPresenter(
    m: DeviceNightVisionContract.Model?,
    v: DeviceNightVisionContract.View?
) : BaseDevicePresenter<DeviceNightVisionContract.Model, DeviceNightVisionContract.View>(m, v), DeviceNightVisionContract.Presenter {

    override fun queryNightVisionMode(uid: String?) {
        v?.showLoading()
        m?.queryNightVisionMode(uid) {
            v?.hideLoading()
            // On failure the whole view is hidden rather than shown with defaults.
            if (it.retSuccess()) {
                v?.showView()
                v?.showNightVisionModeInfo(it.result)
            } else {
                v?.hideView()
            }
        }
    }

    override fun saveNightVisionMode(uid: String?, content: DeviceNightVisionContent?) {
        v?.showLoading()
        m?.saveNightVisionMode(uid, content) {
            v?.hideLoading()
            // Only code 0 updates the view, redisplaying the content that was sent rather than
            // querying again. Any other code just ends the loading state.
            if (it == 0) {
                v?.showMessage(QvSdkErrorUtil.getSdkResult(it))
                v?.showNightVisionModeInfo(content)
            }
        }
    }

}
