/*
 * Loads and saves a device's sound-and-light control settings and checks alarm voice support,
 * publishing results through LiveData for the UI. showQuerySoundLightResult stores the position
 * and fetches the settings into soundLightControlState. retry repeats that fetch from the stored
 * position. setSoundLightResult sends whatever soundLightControlState holds, so a query must fill
 * it first. Shared devices add a channel from SharePermissionUtil.checkFirstChannel unless
 * isIpcOrIotOrFishEyeNoAttachDevice is true.
 */
package com.taltalia.eye.device.config.ui.ktx.soundLight

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp.Ability
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo

class DeviceSoundLightControlViewModel(private val repository: DeviceConfigVRepository) :
    BaseDeviceViewModel() {
    val soundLightControlState = MutableLiveData<QvDeviceSoundLightControlInfo>()//音灯控制信息
    val deviceIsSupportAlarmVoiceInfo = MutableLiveData<Ability>() //设备是否支持报警提示音信息
    /**
     * Position of the last query; retry does nothing until showQuerySoundLightResult has set it.
     */
    val mPosition = MutableLiveData<Int>()
    /**
     * This class only posts 0 here, after a failed save.
     */
    val soundLightControlOpenState = MutableLiveData<Int>()//控制打开成功与否，关闭没状态监听


    override fun retry() {
        mPosition.value?.let { showQuerySoundLightResult(it) }
    }

    /**
     * 获取音灯当前参数
     * @param [position] 位置
     */
    fun showQuerySoundLightResult(position: Int) {
        launch {
            mPosition.value = position
            val result = if (!device.isShareDevice) {
                // The repository takes a one-based index, so position 0 queries 1.
                repository.querySoundLightInfo(uid, position + 1)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {//分享的设备不需要传channel
                repository.querySoundLightInfo(uid, position + 1)
            } else {
                val channel = SharePermissionUtil.checkFirstChannel(device,
                    device.channelList, "15").channelNo
                repository.querySoundLightInfo(uid, position + 1, channel)
            }
            if (result.retSuccess()) {
                soundLightControlState.postValue(result.result)
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            // Runs on both success and failure, so the load result always gets the latest code.
            setLoadRet(result.code)
        }
    }

    /**
     * 设置音灯返回
     */
    fun setSoundLightResult() {
        launch {
            var ret: Int
            // If no settings have been loaded yet, nothing is sent.
            val info = soundLightControlState.value ?: return@launch
            ret = if (!device.isShareDevice) {
                repository.setSoundLightInfo(uid, info)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                repository.setSoundLightInfo(uid, info)
            } else {
                val channel = SharePermissionUtil.checkFirstChannel(device,
                    device.channelList, "15").channelNo
                repository.setSoundLightInfo(uid, channel, info)
            }
            // A nonzero code counts as failure; it is shown, and 0 is posted to
            // soundLightControlOpenState.
            if (ret != 0) {
                showResult(ret)
                //TODO  每次查询，如果本次不能设置就倒退回关闭状态？？？
                soundLightControlOpenState.postValue(0)
            }
        }
    }

    fun showQueryIsSupportAlarmVoiceResult(position: Int) {
        launch {
            val result = repository.getIsSupportAlarmVoiceInfo(uid, position + 1)
            if (result.retSuccess()) {
                deviceIsSupportAlarmVoiceInfo.postValue(result.result)
            } else {
                // On failure this posts an Ability with sirenlist and uploadsiren set to 0, so
                // observers still get a value.
                deviceIsSupportAlarmVoiceInfo.postValue(Ability().apply {
                    sirenlist = 0
                    uploadsiren = 0
                })
            }
        }
    }
}
