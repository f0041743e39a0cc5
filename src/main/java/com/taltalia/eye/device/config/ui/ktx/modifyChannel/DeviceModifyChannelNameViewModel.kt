/*
 * Loads alarm channel info for the current device through the repository, and renames a channel.
 * Results come back through LiveData, toasts or a callback. Both requests run inside launch, using
 * uid and device from BaseDeviceViewModel, and retry reruns the load.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo

class DeviceModifyChannelNameViewModel(private val repository: DeviceAlarmGuardConfigVRepository) : BaseDeviceViewModel() {
    val qvDeviceCopyChannelInfo = MutableLiveData<QvAlarmChannelInfo?>()
    val status = MutableLiveData<Boolean>()

    fun requestAlarmChannel() {
        launch {
            // Owned devices, and shared devices whose isIpcOrIotOrFishEyeNoAttachDevice is true,
            // ask by uid alone. Other shared devices also pass the channel number chosen by
            // SharePermissionUtil.checkFirstChannel.
            val qvDeviceGetCopyChannelInfo = if (!device.isShareDevice) {
                repository.requestAlarmChannel(uid)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.requestAlarmChannel(uid)
                } else {
                    val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.requestAlarmChannel(uid, channel.channelNo)
                }
            }
            // Success posts the result. Code -1 only sets status to true, with no toast. Any other
            // code shows the SDK error text. setLoadRet receives the code in every case.
            if (qvDeviceGetCopyChannelInfo.retSuccess()) {
                qvDeviceCopyChannelInfo.postValue(qvDeviceGetCopyChannelInfo.result)
            } else if (qvDeviceGetCopyChannelInfo.code == -1){
                status.postValue(true)
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(qvDeviceGetCopyChannelInfo.code))
            }
            setLoadRet(qvDeviceGetCopyChannelInfo.code)
        }

    }

    override fun retry() {
        super.retry()
        requestAlarmChannel()
    }

    /**
     * block only ever receives true, when the return converts to 0. Any other value shows the SDK
     * message instead, so callers never get false.
     */
    fun setDeviceChannelName(channelNo: String, name: String, block: (suc: Boolean) -> Unit) {
        launch {
            repository.setAlarmChannel(uid, channelNo, name).let { ret ->
                if (ret.toInt() == 0) {
                    block(true)
                } else {
                    val msg = QvSdkErrorUtil.getSdkResult(ret.toInt())
                    showMessage(msg)
                }
            }
        }
    }
}
