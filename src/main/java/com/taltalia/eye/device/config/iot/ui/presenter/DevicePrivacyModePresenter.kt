/*
 * Privacy-mode presenter that fills the view from a query and closes the screen after a successful
 * save. Queries wrap the model call with show and hide loading, but saves show no loading
 * indicator.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.ui.contract.DevicePrivacyModeContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent

class DevicePrivacyModePresenter (
    m: DevicePrivacyModeContract.Model?,
    v: DevicePrivacyModeContract.View?
) : BaseDevicePresenter<DevicePrivacyModeContract.Model, DevicePrivacyModeContract.View>(m, v), DevicePrivacyModeContract.Presenter {

    override fun queryPrivacyMode(uid: String?) {
        getV()?.showLoading()
        getM()?.queryPrivacyMode(uid) {
            getV()?.hideLoading()
            // A failed query hides the whole view instead of showing partial data.
            if (it.retSuccess()) {
                getV()?.showView()
                // showPrivacyModeInfo may receive null.
                getV()?.showPrivacyModeInfo(it.result)
            } else {
                getV()?.hideView()
            }
        }
    }

    override fun savePrivacyMode(uid: String?, content: DevicePrivacyModeContent) {
        getM()?.setDevicePrivacyMode(uid, content) {
            // Only code 0 gets a response, which is to show the SDK message for it and finish the
            // activity. Any other code leaves the screen open with no message.
            if (it == 0) {
                getV()?.showMessage(QvSdkErrorUtil.getSdkResult(it))
                getV()?.finishActivity()
            }
        }
    }

}
