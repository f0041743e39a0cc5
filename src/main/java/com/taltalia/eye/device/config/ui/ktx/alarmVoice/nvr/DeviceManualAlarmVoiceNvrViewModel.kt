/*
 * Queries a device's sound-and-light control settings and each channel's alarm-voice support
 * through the repository, inside coroutines started by launch, and publishes the results as
 * LiveData for the screen. showQuerySoundLightResult chooses its query by whether the device is
 * shared. On success it posts the result; on failure it shows an error toast and finishes the
 * activity. retry runs that query again after the base retry. showQueryIsSupportAlarmVoiceResult
 * emits a CustomChannelAlarmAudio for the requested channel even when the call fails.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.nvr

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo

class DeviceManualAlarmVoiceNvrViewModel(repository: DeviceConfigVRepository) :
    BaseDeviceViewModel(),
    LifecycleObserver {
    private val repository: DeviceConfigVRepository = repository
    var state: Lifecycle.Event? = null
    val soundLightControlState: MutableLiveData<QvDeviceSoundLightControlInfo?> = MutableLiveData<QvDeviceSoundLightControlInfo?>()
    /**
     * Holds one value at a time, so each channel query replaces the previous one and observers see
     * only the latest channel.
     */
    val deviceIsSupportAlarmVoiceInfo: MutableLiveData<CustomChannelAlarmAudio?> = MutableLiveData()

    override fun retry() {
        super.retry()
        showQuerySoundLightResult()
    }

    fun showQueryIsSupportAlarmVoiceResult(channelNo: Int) {
        launch {
            val data = repository.getIsSupportAlarmVoiceInfo(uid, channelNo)
            val alarm = CustomChannelAlarmAudio()
            if (data.retSuccess() && (data.result != null)) {
                alarm.channelNo = channelNo
                val av: DeviceIsSupportAlarmVoiceResp.Ability? = data.result
                alarm.sirenlist = av!!.sirenlist
                alarm.uploadsiren = av.uploadsiren
            } else {
                alarm.channelNo = channelNo
                alarm.sirenlist = 0
                alarm.uploadsiren = 0
            }
            deviceIsSupportAlarmVoiceInfo.setValue(alarm)
        }
    }

    fun showQuerySoundLightResult() {
        launch {
            // Owned devices, and shared IPC, IoT or fisheye devices without attached channels, are
            // queried by uid and -1 alone; other shared devices also pass a channel number.
            val data = if (!device.isShareDevice) {
                repository.querySoundLightInfo(uid, -1)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                repository.querySoundLightInfo(uid, -1)
            } else {
                // shared device: query through the first channel with permission "15"
                val position = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                repository.querySoundLightInfo(uid, -1, position!!.getChannelNo())
            }
            if (data.retSuccess()) {
                soundLightControlState.postValue(data.result)
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(data.code))
                setFinishActivity()
            }
        }
    }
}
