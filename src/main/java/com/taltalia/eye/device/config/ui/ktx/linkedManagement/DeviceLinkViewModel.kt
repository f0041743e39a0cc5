/*
 * Saves which devices are linked to the current device. setLinkDevice builds a request from the
 * chosen ids and this view model's uid, sends it through the repository in a coroutine, and
 * reports through finishActivityState or showResult.
 */
package com.taltalia.eye.device.config.ui.ktx.linkedManagement

import com.taltalia.common.base.retSuccess
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent

class DeviceLinkViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel(), IDeviceLinkContract.ViewModel {

    override fun setLinkDevice(linkList: List<String>) {
        launch {
            val request = LinkDeviceReqContent().apply {
                this.linkDeviceList = linkList
                this.deviceid  = this@DeviceLinkViewModel.uid
            }

            val ret = repository.setLinkDevice(request)

            // Only success posts true. Any other result is shown, and the screen stays open.
            when{
                ret.retSuccess() -> finishActivityState.postValue(true)
                else -> showResult(ret)
            }
        }
    }

}
