/*
 * Loads the alarm events a device supports and publishes them through LiveData. The repository
 * call depends on the device: owned devices, and shared devices flagged
 * isIpcOrIotOrFishEyeNoAttachDevice, are queried by uid alone. Other shared devices also pass a
 * channel number taken from the share permissions. A failed query shows a toast with the SDK error
 * text, and both outcomes report their response code to setLoadRet.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil

class DeviceAlarmConfigVViewModel(
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel(), DeviceAlarmConfigVContract.ViewModel {
    /**
     * Updated only on success, so a failed query leaves the previous list for observers.
     */
    val alarmEventListState = MutableLiveData<List<AlarmEvent>>()

    override fun queryDeviceSupportAlarmEventList() {
        launch {
            val rsp = if (device.isShareDevice) {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.getDeviceSupportAlarmEventList(uid)
                } else {
                    // Shared multi-channel devices are queried on the first channel the share permission allows
                    val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.getDeviceSupportAlarmEventList(uid, channel.channelNo)
                }
            } else {
                repository.getDeviceSupportAlarmEventList(uid)
            }
            if (rsp.retSuccess()) {
                // postValue can be called from any thread; observers get the value later on the
                // main thread.
                alarmEventListState.postValue(rsp.result)
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(rsp.code))
            }
            // Reached on both branches, so the load state always gets the raw response code.
            setLoadRet(rsp.code)
        }
    }

    override fun retry() {
        // Retrying reruns the whole query, including the choice of channel.
        queryDeviceSupportAlarmEventList()
    }
}
