/*
 * Sound-and-light presenter that loads a device's sound and light settings into the view and saves
 * edits through the model. It also turns warning-light mode keywords into localized labels. Both
 * query and save wrap the model call with show and hide loading.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.common.base.retSuccess
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.ui.contract.DeviceSoundAndLightContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo

class DeviceSoundAndLightPresenter(
    m: DeviceSoundAndLightContract.Model?,
    v: DeviceSoundAndLightContract.View?
) : BaseDevicePresenter<DeviceSoundAndLightContract.Model, DeviceSoundAndLightContract.View>(m, v), DeviceSoundAndLightContract.Presenter {
    override fun querySoundLightConfig(uid: String?) {
        v?.showLoading()
        m?.querySoundLightConfig(uid) {
            v?.hideLoading()
            // A successful result that is null also hides the view, and this is what lets the cast
            // below hold.
            if (it.retSuccess() && it.result != null) {
                v?.showSoundAndLightInfoView(it.result as QvDeviceSoundLightControlInfo)
            } else {
                v?.hideView()
            }
        }
    }

    override fun saveSoundLightConfig(uid: String?, soundLightControl: QvDeviceSoundLightControlInfo?) {
        v?.showLoading()
        m?.saveSoundLightConfig(uid, soundLightControl) {
            v?.hideLoading()
            // The SDK message is shown for every code, success or failure, and only success then
            // closes the activity.
            v?.showMessage(QvSdkErrorUtil.getSdkResult(it))
            if (it.retSuccess()) {
                v?.finishActivity()
            }
        }
    }

    /**
     * Matches exact, case-sensitive keywords, so "Fast" becomes the localized Fast label, while
     * any other input, such as "Blink", comes back unchanged. If the view or its activity is null,
     * toString() on the null string yields the text "null".
     */
    override fun convertToShowMode(input: String) : String  {
        var localMode = input
        when (input) {
            "Medium" -> localMode = v?.getActivity()?.resources?.getString(R.string.K9624_WarningLight_Medium).toString()
            "Fast" -> localMode = v?.getActivity()?.resources?.getString(R.string.K9623_WarningLight_Fast).toString()
            "Slow" -> localMode = v?.getActivity()?.resources?.getString(R.string.K9625_WarningLight_Slow).toString()
            "Solid" -> localMode = v?.getActivity()?.resources?.getString(R.string.K9622_WarningLight_Solid).toString()
        }
        return localMode
    }
}
