/*
 * Backs a device-control screen. It loads and saves the device's automatic-reboot schedule, sends
 * an immediate reboot and fetches network configuration, each through the repository inside a
 * launch block keyed by uid. Results reach the screen through three LiveData fields via postValue,
 * and SDK error codes are mapped to string resources by QvSdkErrorUtil. retry re-runs the network
 * fetch.
 */
package com.taltalia.eye.device.config.ui.ktx.control

import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.ConversionDataUtil
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.publico.entity.QvNetworkConfigInfo
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.bean.json.respond.SetAutoRebootContent
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp

class DeviceControlVViewModel(private val repository: DeviceConfigVRepository): BaseDeviceViewModel() {

    /**
     * Posted only when showNetWorkResult succeeds.
     */
    val ipAddressData = MutableLiveData<List<QvNetworkConfigInfo>>()
    /**
     * Posted after a successful load and after a successful save, so the screen reads the schedule
     * from one place.
     */
    val setAutoRebootContentLiveData: MutableLiveData<SetAutoRebootContent> = MutableLiveData()
    /**
     * Set to true when loading the schedule fails, so the screen can close.
     */
    val finishActivityLiveData = MutableLiveData<Boolean>()

    fun getAutoRebootConfig() {
        launch {
            val result = repository.getAutoRebootConfig(uid)
            if (result.retSuccess()) {
                val data = SetAutoRebootContent()
                // Both fields are read by casting result.result to GetAutoRebootResp, which throws
                // if the success payload has another type.
                data.rebootday =
                    (result.result as GetAutoRebootResp).body.content.system.automaintenance.rebootday
                data.reboothour =
                    (result.result as GetAutoRebootResp).body.content.system.automaintenance.reboothour
                setAutoRebootContentLiveData.postValue(data)
            } else {
                // A code of -1 gets its own unsupported-command message instead of the mapped SDK
                // error.
                if (result.code == -1){
                    showMessage(R.string.taltalia_key_sdk_command_unsupport)
                } else {
                    val errorStrId = QvSdkErrorUtil.getSdkResult(result.code)
                    showMessage(errorStrId)
                }
                finishActivityLiveData.postValue(true)
            }

        }
    }

    fun reboot() {
        LogUtil.i("reboot")
        // The reboot is sent only when the device is reachable by IP or shown online. Otherwise
        // the message says the device is offline if the phone has a network, else that the phone's
        // network failed.
        if (!device.isIpAdd && !device.isShowOnline) {
            val resId =
                if (QvNetUtil.isNetworkConnected(App.context))
                    R.string.key_device_offline
                else R.string.networkerro
            showMessage(resId)
        } else {
            launch {
                val ret = repository.reboot(uid)
                LogUtil.i("reboot ret: $ret")
                // Zero means success, and any other value is an SDK error code.
                if (ret == 0) {
                    showMessage(R.string.key_device_reboot)
                } else {
                    val errorStrId = QvSdkErrorUtil.getSdkResult(ret)
                    showMessage(errorStrId)
                }
            }
        }
    }

    override fun retry() {
        showNetWorkResult()
    }

    // 设置定时重启
    fun setAutoRebootConfig(rebootDay: String, rebootHour: String) {
        launch {
            // The repository takes the hour before the day, the reverse of this method's parameter
            // order.
            val ret = repository.setAutoRebootConfig(uid, rebootHour, rebootDay)
            if (ret == 0) {
                val data = SetAutoRebootContent()
                data.rebootday = rebootDay
                // Only the hour is converted before posting; the day is posted as given.
                data.reboothour = ConversionDataUtil.localHourDataToServer(rebootHour)
                setAutoRebootContentLiveData.postValue(data)
            } else {
                val errorStrId = QvSdkErrorUtil.getSdkResult(ret)
                showMessage(errorStrId)
            }
        }
    }

    fun showNetWorkResult(){
        launch {
            val result: QvResult<List<QvNetworkConfigInfo>>
            // Own devices and shared IPC devices query without a channel. Other shared devices
            // query the channel that checkFirstChannel returns for "15".
            if (!device.isShareDevice) {
                result = repository.deviceControlInfo(uid, "vsu")
            } else {
                if (device.isIpcDevice) {
                    result = repository.deviceControlInfo(uid, "vsu")
                } else {
                    val oneChannelNo: Int =
                        SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                    result = repository.deviceControlInfo(uid, "vsu", oneChannelNo)
                }
            }

            if (result.retSuccess()) {
                ipAddressData.postValue(result.result)
            } else {
                val errorStrId = QvSdkErrorUtil.getSdkResult(result.code)
                // Here the error is toasted directly rather than passed through showMessage.
                QvToastUtil.showS(errorStrId)
            }
            // Runs on both success and failure, so the load state always receives the result code.
            setLoadRet(result.code)
        }
    }
}
