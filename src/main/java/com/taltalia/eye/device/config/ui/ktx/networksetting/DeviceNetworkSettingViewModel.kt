/*
 * Loads and saves a device's network settings (DDNS, 802.1x, address configuration and
 * secure-ability info) through the repository, and posts each loaded result to its own LiveData
 * for the screen to observe. Each load coroutine records which kind of data it fetched in
 * currentType and reports the result code through setLoadRet, so retry can run the last load
 * again. Each save shows its result and closes the screen only on success. Shared devices that
 * fall outside the device-type checks send their calls to the channel returned by
 * SharePermissionUtil.checkFirstChannel. All other calls use channel -1.
 */
package com.taltalia.eye.device.config.ui.ktx.networksetting

import androidx.lifecycle.MutableLiveData

import com.taltalia.common.base.retSuccess
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo

class DeviceNetworkSettingViewModel(
    private val repository: DeviceConfigVRepository
): BaseDeviceViewModel(), DeviceNetworkSettingsContract.ViewModel {
    /**
     * The DDNS, address and 802.1x codes are posted to currentType by their matching load methods,
     * and retry reads them back.
     */
    private val DDNS_TYPE: Int = 1
    private val IPADDRESS_TYPE: Int = 2
    private val DOTX_TYPE: Int = 3
    private val SIP_TYPE: Int = 4
    private val MQTT_TYPE: Int = 5
    val ddnsInfoModel = MutableLiveData<DeviceDDNSInfoResp>()
    /**
     * retry reads this value with .value. It stays null until a load posts, and postValue applies
     * its update asynchronously, so a retry made right after a load may still see the older code.
     */
    private val currentType = MutableLiveData<Int>()
    val deviceSecureAbilityInfoModel = MutableLiveData<String>()
    val networkConfigurationInfoModel = MutableLiveData<GetNetworkConfigResp>()
    val networkDotxInfoModel = MutableLiveData<DeviceNetworkDot1xContent>()

    // 获取设备加密能力信息
    override fun getDeviceAbilityInfo(password: String) {
        launch {
            // Own devices and shared IPC devices query with channel -1. Other shared devices use
            // the channel number chosen by checkFirstChannel.
            val result = if (!device.isShareDevice){
                repository.getDeviceSecureAbilityInfo(uid, -1, password)
            }else {
                if (device.isIpcDevice){
                    repository.getDeviceSecureAbilityInfo(uid, -1, password)
                }else {
                    val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.getDeviceSecureAbilityInfo(uid, channel.channelNo, password)
                }
            }
            // Only success is handled here. On failure nothing is posted or shown, and currentType
            // is not set, so retry will not repeat this call.
            if (result.retSuccess()) deviceSecureAbilityInfoModel.postValue(result.result)
        }
    }

    // 获取设备DDNS信息
    override fun getDeviceDDNSInfo(){
        launch {
            val result = if (!device.isShareDevice) {
                repository.getDeviceDDNSInfo(uid, -1)
            } else {
                // The DDNS calls test isIpcOrIotOrFishEyeNoAttachDevice instead of isIpcDevice, so
                // a wider set of shared devices uses channel -1.
                if (device.isIpcOrIotOrFishEyeNoAttachDevice){
                    repository.getDeviceDDNSInfo(uid, -1)
                }else {
                    val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.getDeviceDDNSInfo(uid, channel.channelNo)
                }
            }
            if (result.retSuccess()) {
                ddnsInfoModel.postValue(result.result)
            }else{
               // On failure a toast shows the message mapped from the result code, and
               // ddnsInfoModel keeps its previous value.
               QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            // currentType and setLoadRet run on success and on failure alike, so a later retry
            // repeats this load either way.
            currentType.postValue(DDNS_TYPE)
            setLoadRet(result.code)
        }
    }

    // 获取设备的802.1x信息
    override fun getDeviceNetworkDot1xInfo(){
        launch {
            // 802.1x is queried by uid alone, with no channel choice, for shared and own devices
            // alike.
            val result = repository.getDeviceNetworkDot1xInfo(uid)
            if (result.retSuccess()) {
                networkDotxInfoModel.postValue(result.result)
            }else{
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            currentType.postValue(DOTX_TYPE)
            setLoadRet(result.code)
        }
    }

    // 获取网络配置信息
    override fun getVsuNetworkAllConfigInfo(){
        launch {
            val result = if (!device.isShareDevice) {
                // The fixed string "vsu" is passed on every branch, and only the channel differs
                // between them.
                repository.getVsuNetworkAllConfigInfo(uid, "vsu", -1)
            } else {
                if (device.isIpcDevice){
                    repository.getVsuNetworkAllConfigInfo(uid, "vsu", -1)
                }else {
                    val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.getVsuNetworkAllConfigInfo(uid, "vsu", channel.channelNo)
                }
            }
            if (result.retSuccess()) {
                networkConfigurationInfoModel.postValue(result.result)
            }else{
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            currentType.postValue(IPADDRESS_TYPE)
            setLoadRet(result.code)
        }
    }

    override fun retry() {
        // A null value (no load has finished yet) or any unlisted code makes retry do nothing.
        when(currentType.value){
            DDNS_TYPE -> getDeviceDDNSInfo()
            IPADDRESS_TYPE -> getVsuNetworkAllConfigInfo()
            DOTX_TYPE -> getDeviceNetworkDot1xInfo()
        }
    }

    override fun setDeviceDDNSInfo(userInfo: SetDDNSInfoContent) {
        launch {
            val result = if (!device.isShareDevice) {
                repository.setDeviceDDNSInfo(uid,-1,userInfo)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice){
                    repository.setDeviceDDNSInfo(uid,-1,userInfo)
                }else {
                    val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.setDeviceDDNSInfo(uid,channel.channelNo,userInfo)
                }
            }
            // showResult runs on every outcome. The screen finishes only on success, so after a
            // failure the user stays on the screen and can submit again.
            showResult(result)
            if(result.retSuccess()) setFinishActivity()
        }
    }

    override fun setDeviceNetworkDot1xInfo(request: DeviceNetworkDot1xContent) {
        launch {
            // Like the 802.1x load, the save sends no channel.
            val result = repository.setDeviceNetworkDot1xInfo(uid,request)
            showResult(result)
            if(result.retSuccess()) setFinishActivity()
        }
    }

    override fun setVsuNetworkAllConfigInfo(request: QvNetworkConfigurationInfo) {
        launch {
            // Channel selection mirrors getVsuNetworkAllConfigInfo, which uses isIpcDevice for
            // shared devices.
            val result = if (!device.isShareDevice) {
                repository.setVsuNetworkAllConfigInfo(uid,-1,request)
            }else {
                if (device.isIpcDevice){
                    repository.setVsuNetworkAllConfigInfo(uid,-1,request)
                }else {
                    val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.setVsuNetworkAllConfigInfo(uid,channel.channelNo,request)
                }
            }
            showResult(result)
            if(result.retSuccess()) setFinishActivity()
        }
    }
}
