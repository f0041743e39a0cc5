/*
 * Loads and changes a device's volume through the model, keyed by the cid of the device the view
 * holds, and runs the view's loading, show/hide and toast states around each asynchronous reply.
 * Reading uses only the prompt volume's range and level, while writing sends one level for both
 * talk and prompt.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo

class DeviceVolumSettingPresenter(
    model: DeviceVolumSettingContract.Model,
    view: DeviceVolumSettingContract.View,
) : BaseDevicePresenter<DeviceVolumSettingContract.Model, DeviceVolumSettingContract.View>(model, view),
    DeviceVolumSettingContract.Presenter {
    /**
     * The screen is shown only on a reply with code 0. Any missing prompt field is passed as 0, so
     * a reply without a prompt gives a range of 0..0 at level 0.
     */
    override fun requestVolumeData() {
        v?.showLoading()
        m?.getVolumeData(v?.getDevice()?.cid, object : LoadListener<QvDeviceVolumeInfo> {
            override fun onResult(result: QvResult<QvDeviceVolumeInfo>?) {
                if (result != null && result.code == 0) {
                    v?.refreshVolumData(result.result?.prompt?.minLevel ?: 0,
                        result.result?.prompt?.level ?: 0, result.result?.prompt?.maxLevel ?: 0)
                    v?.showView()
                } else {
                    v?.hideView()
                    ToastUtils.showS(result?.let { QvSdkErrorUtil.getSdkResult(it.code) })
                }
                v?.hideLoading()
            }
        })
    }

    override fun setVolumData(i: Int) {
        v?.showLoading()

        // Talk and prompt are given the same Info instance, so a level of 5 is sent as 5 for both.
        // No other field is filled in.
        val info = QvDeviceVolumeInfo()
        val infoData = QvDeviceVolumeInfo.Info()
        infoData.level = i
        info.talk = infoData
        info.prompt = infoData

        // A reply of 0 only clears loading. Any other code is turned into an SDK message and
        // toasted.
        m?.setVolumeData(v?.getDevice()?.cid, info) { result ->
            if (result == 0) {
                v?.hideLoading()
            } else {
                v?.hideLoading()
                ToastUtils.showS(QvSdkErrorUtil.getSdkResult(result))
            }
        }
    }
}
