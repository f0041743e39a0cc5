/*
 * Loads and saves a device's network service settings (HTTPS, RTSP, P2P cloud, IP filter, email,
 * SIP, MQTT) through the repository and publishes the outcomes in LiveData fields for the screen
 * to observe. Most calls pick a channel the same way: -1 for a device that is not shared, -1 for
 * certain shared device kinds, and otherwise the first channel that
 * SharePermissionUtil.checkFirstChannel returns. Several loaders record which section they loaded
 * in currentType, and retry() reads it to repeat the matching load. Save calls report through
 * showResult and then either finish the screen or post backToMain.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.retSuccess
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.publico.entity.QvNetworkConfigInfo
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp

/**
 * Gets device, uid, launch, setLoadRet, showResult and setFinishActivity from BaseDeviceViewModel
 * and reads and writes only through the injected repository.
 */
class DeviceNetworkServiceViewModel(
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel(), DeviceNetworkServiceContract.ViewModel {

    /**
     * The section codes chain by +1, so HTTPS is 1, RTSP 2, P2P 3, IP filter 4, email 5, SIP 6 and
     * MQTT 7; inserting one shifts every code after it.
     */
    val HTTPS_TYPE = 1
    val RTSP_TYPE = HTTPS_TYPE + 1
    val P2P_TYPE = RTSP_TYPE + 1
    val IPFILTER_TYPE = P2P_TYPE + 1
    val EMAIL_TYPE = IPFILTER_TYPE + 1
    val SIP_TYPE = EMAIL_TYPE + 1
    val MQTT_TYPE = SIP_TYPE + 1

    /**
     * Every loaded result is published with postValue, so observers receive it on the main thread
     * even though the repository call runs inside launch.
     */
    val netWorkConfigInfoModel = MutableLiveData<List<QvNetworkConfigInfo>>()
    val networkAccessControlInfoModel = MutableLiveData<DeviceNetworkAccessControlInfoResp>()
    val networkCloudContent = MutableLiveData<DeviceNetworkCloud>()
    val networkHttpsStateInfoModel = MutableLiveData<DeviceNetworkHttpsInfoResp>()
    /**
     * Holds the section that was loaded last, which is the only input retry() uses to choose what
     * to reload.
     */
    private val currentType = MutableLiveData<Int>()
    /**
     * Posted true by the P2P save, whatever its result, and by the general network setting save
     * only when it succeeds.
     */
    val backToMain = MutableLiveData<Boolean>()
    val networkEmailInfoModel = MutableLiveData<DeviceNetworkEmailInfoResp.Network>()
    val deviceSecureAbilityInfoModel = MutableLiveData<String>()
    val networkMqttInfoModel = MutableLiveData<DeviceNetworkMqttInfoResp.Network>()
    val networkSipInfoModel = MutableLiveData<DeviceNetworkSipInfoResp.Network>()

    /**
     * Posts to deviceSecureAbilityInfoModel only on success; a failure gets no toast, no
     * setLoadRet call and no change to currentType.
     */
    override fun getDeviceAbilityInfo(password: String) {
        launch {
            // Unlike most loaders, this one sends -1 for a shared device only when isIpcDevice is
            // true, so a shared IoT or fisheye device takes the first-channel path here.
            val result = if (!device.isShareDevice) { //主设备为-1
                repository.getDeviceSecureAbilityInfo(uid, -1, password)
            } else if (device.isIpcDevice) {//子设备IPC为-1，其余取首个通道
                repository.getDeviceSecureAbilityInfo(uid, -1, password)
            } else {
                // The channel comes from whatever channel checkFirstChannel returns for the
                // device's channel list and the "15" argument.
                val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                repository.getDeviceSecureAbilityInfo(uid, channel, password)
            }
            if (result.retSuccess()) {
                deviceSecureAbilityInfoModel.postValue(result.result)
            }
        }
    }

    /**
     * Loads the IP filter (access control) section and, on failure, shows the SDK error text for
     * the result code as a toast.
     */
    override fun getDeviceNetworkAccessControlInfo() {
        launch {
            val result = if (!device.isShareDevice) { //主设备为-1
                repository.getDeviceNetworkAccessControlInfo(uid, -1)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {//子设备IPC/IoT/鱼眼为-1，其余取首个通道
                repository.getDeviceNetworkAccessControlInfo(uid, -1)
            } else {
                val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                repository.getDeviceNetworkAccessControlInfo(uid, channel)
            }
            if (result.retSuccess()) {
                networkAccessControlInfoModel.postValue(result.result)
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            // currentType is posted whether the load succeeded or failed, so a retry after a
            // failure repeats this same load; setLoadRet then receives the raw code.
            currentType.postValue(IPFILTER_TYPE)
            setLoadRet(result.code)
        }
    }

    /**
     * Same channel choice and reporting as the access control loader, but for the email section,
     * and it records EMAIL_TYPE (5).
     */
    override fun getDeviceNetworkEmailInfo() {
        launch {
            val result = if (!device.isShareDevice) { //主设备为-1
                repository.getVsuNetworkEmailInfo(uid, -1)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {//子设备IPC/IoT/鱼眼为-1，其余取首个通道
                repository.getVsuNetworkEmailInfo(uid, -1)
            } else {
                val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                repository.getVsuNetworkEmailInfo(uid, channel)
            }
            if (result.retSuccess()) {
                networkEmailInfoModel.postValue(result.result)
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            currentType.postValue(EMAIL_TYPE)
            setLoadRet(result.code)
        }
    }

    /**
     * Never posts currentType, so HTTPS_TYPE is recorded only when showNetWorkResult(HTTPS_TYPE)
     * runs, as retry() does before calling this method.
     */
    override fun getDeviceNetworkHttpsEnable() {
        launch {
            val result = if (!device.isShareDevice) { //主设备为-1
                repository.getDeviceNetworkHttpsStateInfo(uid, -1)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {//子设备IPC/IoT/鱼眼为-1，其余取首个通道
                repository.getDeviceNetworkHttpsStateInfo(uid, -1)
            } else {
                val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                repository.getDeviceNetworkHttpsStateInfo(uid, channel)
            }
            if (result.retSuccess()) {
                networkHttpsStateInfoModel.postValue(result.result)
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            setLoadRet(result.code)
        }
    }

    /**
     * MQTT is requested by uid alone, with no channel choice, and records MQTT_TYPE (7) whether
     * the call succeeds or fails.
     */
    override fun getDeviceNetworkMqttInfo() {
        launch {
            repository.getDeviceNetworkMqttInfo(uid).let {
                if (it.retSuccess()) {
                    networkMqttInfoModel.postValue(it.result)
                } else {
                    QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(it.code))
                }
                currentType.postValue(MQTT_TYPE)
                setLoadRet(it.code)
            }
        }
    }

    /**
     * Loads the P2P cloud section into networkCloudContent and records P2P_TYPE (3).
     */
    override fun getDeviceNetworkP2PInfo() {
        launch {
            val result = if (!device.isShareDevice) { //主设备为-1
                repository.getDeviceNetworkCloudInfo(uid, -1)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {//子设备IPC/IoT/鱼眼为-1，其余取首个通道
                repository.getDeviceNetworkCloudInfo(uid, -1)
            } else {
                val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                repository.getDeviceNetworkCloudInfo(uid, channel)
            }
            if (result.retSuccess()) {
                networkCloudContent.postValue(result.result)
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            currentType.postValue(P2P_TYPE)
            setLoadRet(result.code)
        }
    }

    /**
     * Like MQTT, SIP uses only the uid and records SIP_TYPE (6) after either outcome.
     */
    override fun getDeviceNetworkSipInfo() {
        launch {
            repository.getDeviceNetworkSipInfo(uid).let {
                if (it.retSuccess()) {
                    networkSipInfoModel.postValue(it.result)
                } else {
                    QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(it.code))
                }
                currentType.postValue(SIP_TYPE)
                setLoadRet(it.code)
            }
        }
    }

    /**
     * Dispatches on the last posted section code; a null value or an unknown code matches the
     * empty else branch and does nothing.
     */
    override fun retry() {
        when (currentType.value) {
            // For HTTPS both the general network config and the HTTPS state are reloaded;
            // showNetWorkResult(HTTPS_TYPE) also posts currentType back to 1.
            HTTPS_TYPE -> {
                showNetWorkResult(HTTPS_TYPE)
                getDeviceNetworkHttpsEnable()
            }

            // RTSP has no dedicated loader, so a retry reloads only the general network config
            // list.
            RTSP_TYPE -> showNetWorkResult(RTSP_TYPE)
            P2P_TYPE -> getDeviceNetworkP2PInfo()
            IPFILTER_TYPE -> getDeviceNetworkAccessControlInfo()
            EMAIL_TYPE -> getDeviceNetworkEmailInfo()
            SIP_TYPE -> getDeviceNetworkSipInfo()
            MQTT_TYPE -> getDeviceNetworkMqttInfo()

            else -> {
            }
        }
    }

    /**
     * Saves the access control settings to the same channel the loader picks, reports the result
     * through showResult and finishes the screen only when the save succeeded.
     */
    override fun setDeviceNetworkAccessControlInfo(info: SetNetWorkAccessControlInfoContent) {
        launch {
            val result = if (!device.isShareDevice) { //主设备为-1
                repository.setDeviceNetworkAccessControlInfo(uid, -1, info)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {//子设备IPC/IoT/鱼眼为-1，其余取首个通道
                repository.setDeviceNetworkAccessControlInfo(uid, -1, info)
            } else {
                val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                repository.setDeviceNetworkAccessControlInfo(uid, channel, info)
            }
            showResult(result)
            if (result.retSuccess()) {
                setFinishActivity()
            }
        }
    }

    /**
     * Email save: same channel choice, reporting and finish-on-success flow as the access control
     * save.
     */
    override fun setDeviceNetworkEmailInfo(info: DeviceNetworkEmailInfoResp.Network) {
        launch {
            val result = if (!device.isShareDevice) { //主设备为-1
                repository.setVsuNetworkEmailInfo(uid, -1, info)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {//子设备IPC/IoT/鱼眼为-1，其余取首个通道
                repository.setVsuNetworkEmailInfo(uid, -1, info)
            } else {
                val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                repository.setVsuNetworkEmailInfo(uid, channel, info)
            }
            showResult(result)
            if (result.retSuccess()) {
                setFinishActivity()
            }
        }
    }

    /**
     * HTTPS save: same channel choice, reporting and finish-on-success flow as the access control
     * save.
     */
    override fun setDeviceNetworkHttpsEnable(info: SetNetWorkHttpsInfoContent) {
        launch {
            val result = if (!device.isShareDevice) { //主设备为-1
                repository.setDeviceNetworkHttpsStateInfo(uid, -1, info)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {//子设备IPC/IoT/鱼眼为-1，其余取首个通道
                repository.setDeviceNetworkHttpsStateInfo(uid, -1, info)
            } else {
                val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                repository.setDeviceNetworkHttpsStateInfo(uid, channel, info)
            }
            showResult(result)
            if (result.retSuccess()) {
                setFinishActivity()
            }
        }
    }

    /**
     * MQTT save needs only the uid; the screen finishes only when the result succeeds.
     */
    override fun setDeviceNetworkMqttInfo(request: DeviceNetworkMqttInfoResp.Network) {
        launch {
            repository.setDeviceNetworkMqttInfo(uid, request).let {
                showResult(it)
                if (it.retSuccess()) {
                    setFinishActivity()
                }
            }
        }
    }

    /**
     * The value the repository returns is not inspected here: showResult always gets 0 and
     * backToMain is posted even if the save failed.
     */
    override fun setDeviceNetworkP2PInfo(info: SetNetworkCloudContent) {
        launch {
            if (!device.isShareDevice) { //主设备为-1
                repository.setDeviceNetworkCloudInfo(uid, -1, info)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {//子设备IPC/IoT/鱼眼为-1，其余取首个通道
                repository.setDeviceNetworkCloudInfo(uid, -1, info)
            } else {
                val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                repository.setDeviceNetworkCloudInfo(uid, channel, info)
            }
            showResult(0)
            backToMain.postValue(true)
        }
    }

    /**
     * index and deviceType go to setNetworkConfig unchanged, and channel selection uses
     * isIpcDevice as getDeviceAbilityInfo does.
     */
    override fun setDeviceNetworkSetting(
        index: Int,
        deviceType: String,
        info: QvNetworkConfigInfo
    ) {
        launch {
            val result = if (!device.isShareDevice) { //主设备为-1
                repository.setNetworkConfig(uid, -1, index, deviceType, info)
            } else if (device.isIpcDevice) {//子设备IPC为-1，其余取首个通道
                repository.setNetworkConfig(uid, -1, index, deviceType, info)
            } else {
                val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                repository.setNetworkConfig(uid, channel, index, deviceType, info)
            }
            showResult(result)
            if (result.retSuccess()) {
                // On success this save posts backToMain instead of calling setFinishActivity,
                // which is what the other saves do.
                backToMain.postValue(true)
            }
        }
    }

    /**
     * SIP save needs only the uid and finishes the screen only when the result succeeds.
     */
    override fun setDeviceNetworkSipInfo(request: SetNetworkSipContent) {
        launch {
            repository.setDeviceNetworkSipInfo(uid, request).let {
                showResult(it)
                if (it.retSuccess()) {
                    setFinishActivity()
                }
            }
        }
    }

    /**
     * Loads the general network config list and records whatever section code the caller passes,
     * for example HTTPS_TYPE (1) or RTSP_TYPE (2), so that retry() can return to that section.
     */
    override fun showNetWorkResult(type: Int) {
        launch {
            val result = if (!device.isShareDevice) { //主设备为-1
                // For a device that is not shared and for a shared IPC device, no channel argument
                // is passed; only other shared devices pass the first channel.
                repository.deviceControlInfo(uid, "vsu")
            } else if (device.isIpcDevice) {//子设备IPC为-1，其余取首个通道
                repository.deviceControlInfo(uid, "vsu")
            } else {
                val channel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                repository.deviceControlInfo(uid, "vsu", channel)
            }
            if (result.retSuccess()) {
                netWorkConfigInfoModel.postValue(result.result)
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }

            // Posted after either outcome, before setLoadRet, so the section is recorded even when
            // the load failed.
            currentType.postValue(type)

            setLoadRet(result.code)
        }
    }
}
