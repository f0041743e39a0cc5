/*
 * Checks which channels of a device support fill light, reads the current fill-light mode and
 * writes a new one, publishing each outcome through LiveData fields that a view observes.
 * Per-channel support answers collect in a shared Boolean list, and error -1 is raised once every
 * expected channel has answered without support. A successful write re-reads the mode for the
 * channel stored by the last read, so getDeviceFillLightModeState must run first for that refresh
 * to happen.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp

class DeviceLightSettingViewModel(private val repository: DeviceConfigVRepository) :
    BaseDeviceViewModel(), IDeviceLightSettingContract.ViewModel {

    val deviceFillLightModeResp = MutableLiveData<DeviceFillLightModeResp.Body.Content.Channel>()
    val deviceIsSupportFillLightModeResp =
        MutableLiveData<DeviceIsSupportFillLightModeResp.Body.Content.Channel>()
    val deviceIsSupportFillLightModeRespChannelList =
        MutableLiveData<DeviceIsSupportFillLightModeResp.Body.Content>()
    val deviceFillLightModeRequest = MutableLiveData<Int>()
    val deviceFillLightChannel = MutableLiveData<Int>()
    val deviceFillLightModeRequestError = MutableLiveData<Int>()
    val deviceIsSupportFillLightModeRespError = MutableLiveData<Int>()

    /**
     * Gets one entry per callback of the two-argument queryDeviceLightingSupport; this class never
     * clears it, so answers from earlier rounds stay in the size and contains checks.
     */
    val deviceIsSupportFillLightModeList = mutableListOf<Boolean>()
    override fun queryDeviceLightingSupport(channelNo: Int, channelCount: Int) {
        QvDeviceSDK.getInstance().getIsSupportFillLightModeInfo(
            uid,
            channelNo
        ) {
            if (it.retSuccess()) {
                // A channel counts as supported only when ability.filllightmode equals 1, and only
                // then is its response published.
                if ((it.result as DeviceIsSupportFillLightModeResp.Body.Content.Channel).ability.filllightmode == 1) {
                    deviceIsSupportFillLightModeResp.value =
                        it.result as DeviceIsSupportFillLightModeResp.Body.Content.Channel
                    deviceIsSupportFillLightModeList.add(true)
                } else {
                    deviceIsSupportFillLightModeList.add(false)
                }
            } else {
                deviceIsSupportFillLightModeList.add(false)
            }
            // Example: with channelCount 3 and three unsupported answers, the third callback
            // brings the size to 3 with no true and posts -1; one supported channel prevents the
            // error.
            if (deviceIsSupportFillLightModeList.size == channelCount
                && !deviceIsSupportFillLightModeList.contains(true)
            ) {
                deviceIsSupportFillLightModeRespError.value = -1
            }
        }
    }
    /**
     * Gets all channels in one response and posts it whole; a failure raises the same -1 error as
     * the per-channel query.
     */
    fun queryDeviceLightingSupport(channelNo: Int) {
        QvDeviceSDK.getInstance().getNvrIsSupportFillLightModeInfo(
            uid,
            channelNo
        ) {
            if (it.retSuccess()) {
                deviceIsSupportFillLightModeRespChannelList.postValue(it.result as DeviceIsSupportFillLightModeResp.Body.Content)
            } else {
                deviceIsSupportFillLightModeRespError.value = -1
            }
        }
    }


    override fun getDeviceFillLightModeState(channelNo: Int) {
        launch {
            // Stored before the request so that retry and the post-write refresh reuse this
            // channel even if the read fails.
            deviceFillLightChannel.value = channelNo
            val result = repository.getDeviceFillLightModeState(uid, channelNo)
            if (result.retSuccess()) {
                deviceFillLightModeResp.postValue(result.result as DeviceFillLightModeResp.Body.Content.Channel)
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
                deviceFillLightModeRequestError.postValue(result.code)
            }

            setLoadRet(result.code)
        }
    }

    override fun retry() {
        // Does nothing until a read has stored a channel.
        getDeviceFillLightModeState(deviceFillLightChannel.value ?: return)
    }

    override fun setDeviceFillLightModeState(request: DeviceFillLightModeRequest) {
        launch {
            // Shared devices that are not IPC, IoT or fish-eye write to the channel that
            // SharePermissionUtil.checkFirstChannel picks with "15"; all other devices write
            // without a channel number.
            val errorCode: Int = if (!device.isShareDevice) {
                repository.setDeviceFillLightModeState(uid, request)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.setDeviceFillLightModeState(uid, request)
                } else {
                    val channel = SharePermissionUtil.checkFirstChannel(
                        device, device.channelList, "15"
                    )
                    repository.setDeviceFillLightModeState(uid, channel.channelNo, request)
                }
            }

            // Code 0 triggers the re-read and posts 0; showResult runs for every code.
            if (errorCode == 0) {
                // 操作成功更新UI
                deviceFillLightChannel.value?.let { getDeviceFillLightModeState(it) }
                deviceFillLightModeRequest.postValue(errorCode)
            }
            showResult(errorCode)
        }
    }
}
