/*
 * Loads a device's system information and firmware upgrade status for a detail screen, and
 * publishes each result through LiveData. Both loaders choose their repository calls by the same
 * rule: own devices and channel-less shared devices are queried by device alone, and other shared
 * devices through the channel returned by SharePermissionUtil.checkFirstChannel. The upgrade
 * loader merges version data into the status result, records the status per device cid, and
 * re-queries itself while the device reports the querying status.
 */
package com.taltalia.eye.device.config.ui.ktx.device

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceUpgradeStatusManager
import com.taltalia.eye.publico.util.RxJavaUtils
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvnet.device.entity.QvSystemInfo
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo
import kotlinx.coroutines.async
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.HashMap

class DeviceDetailVViewModel(
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel() {

    val systemInfoState = MutableLiveData<QvSystemInfo>()
    val upgradeStatusInfoState = MutableLiveData<QvDeviceUpgradeStatusInfo>()

    fun getSystemInfo() {
        launch {
            // Own devices and shared devices without attached channels need no channel number.
            val result = if (!device.isShareDevice) {
                repository.getSystemInfo(uid)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.getSystemInfo(uid)
                } else {
                    val firstChannel = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.getSystemInfo(uid, firstChannel.channelNo)
                }
            }
            if (result.retSuccess()) {
                systemInfoState.postValue(correctSystemInfoResult(result.result))
            } else {
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            }
            // Runs on both branches, so the load state follows the result code whether or not the
            // call succeeded.
            setLoadRet(result.code)
        }
    }

    /**
     * 查询设备升级状态与最新版本信息，升级状态为1时延时1秒重新查询
     */
    fun getUpgradeStatusInfo(size: Int) {
        launch(showLoading = false) {
            val upgradeStatusInfoResult = if (device.isShareDevice) {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.getUpgradeStatusInfo(this@DeviceDetailVViewModel.device)
                } else {
                    val firstChannel =
                        SharePermissionUtil.checkFirstChannel(this@DeviceDetailVViewModel.device, this@DeviceDetailVViewModel.device.channelList, "15")
                    repository.getUpgradeStatusInfo(device, firstChannel.channelNo)
                }
            } else {
                repository.getUpgradeStatusInfo(device)
            }

            val getVersionResult = if (!device.isShareDevice) {
                //自己的设备直接查询升级版本信息
                repository.getUpgradeVersionInfo(device)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    //IPC等无需通道的设备直接查询升级版本信息
                    repository.getUpgradeVersionInfo(device)
                } else {
                    //非ipc的需要通过通道，查询升级版本
                    val firstChannel =
                        SharePermissionUtil.checkFirstChannel(this@DeviceDetailVViewModel.device, this@DeviceDetailVViewModel.device.channelList, "15")
                    repository.getUpgradeVersionInfo(device, firstChannel.channelNo)
                }
            }

            // Both repository calls have already returned in sequence above, so these awaits only
            // yield those results.
            val deferredUpgradeStatusInfoResult = async { upgradeStatusInfoResult }
            val deferredUpgradeVersionInfoResult = async { getVersionResult }

            val statusInfoResult = deferredUpgradeStatusInfoResult.await()
            val versionInfoResult = deferredUpgradeVersionInfoResult.await()

            if (statusInfoResult.retSuccess()) {
                // The querying status is accepted once size exceeds 3. Starting at 1, the calls
                // with size 1, 2 and 3 each schedule a re-query, and the call with size 4 posts
                // whatever status it gets.
                if (statusInfoResult.result.status != QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_QUERYING || size > 3) {
                    // A failed version lookup is ignored, and the status result is still saved and
                    // posted.
                    if (versionInfoResult.retSuccess()) {
                        val upgradeStatusInfo = versionInfoResult.result
                        // Only a non-empty version or release time overwrites the status result's
                        // own fields.
                        if (!TextUtils.isEmpty(upgradeStatusInfo.version))
                            statusInfoResult.result.version = upgradeStatusInfo.version
                        if (!TextUtils.isEmpty(upgradeStatusInfo.releaseTime))
                            statusInfoResult.result.time = upgradeStatusInfo.releaseTime
                    }
                    val currentDate = LocalDate.now()
                    val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    val formattedDate = currentDate.format(dateFormat)
                    val deviceUpgradeStatusManager = DeviceUpgradeStatusManager()
                    // A missing map starts empty. The whole map is read, this cid's entry is
                    // replaced with "status,yyyy-MM-dd", and the map is written back, so status 2
                    // is stored as "2," plus today's date.
                    val deviceNewVersionStatus =
                        deviceUpgradeStatusManager.getDeviceNewVersionStatus() ?: java.util.HashMap<String, String>()
                    deviceNewVersionStatus[this@DeviceDetailVViewModel.device.cid] = "${statusInfoResult.result.status},${formattedDate}"
                    deviceUpgradeStatusManager.setDeviceNewVersionStatusMap(deviceNewVersionStatus)
                    upgradeStatusInfoState.postValue(statusInfoResult.result)
                    setLoadRet(statusInfoResult.code)
                } else {
                    // No value is posted and setLoadRet is not called for this attempt; the next
                    // call carries size + 1.
                    RxJavaUtils.Wait(1) { getUpgradeStatusInfo(size + 1) }
                }
            } else {
                // A failed status query ends polling without posting anything.
                setLoadRet(statusInfoResult.code)
            }
        }
    }

    /**
     * Mutates and returns the same object. It copies device.deviceType into the model only when
     * the model is empty and the type is not.
     */
    private fun correctSystemInfoResult(result: QvSystemInfo): QvSystemInfo {
        if (TextUtils.isEmpty(result.model) && !TextUtils.isEmpty(device.deviceType)) {
            result.model = device.deviceType
        }
        return result
    }

    /**
     * Only system info is reloaded; the upgrade status is not re-queried.
     */
    override fun retry() {
        getSystemInfo()
    }
}
