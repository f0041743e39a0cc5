/*
 * Loads the device's storage info from the repository, stores it in
 * DeviceConfigVariate.deviceStorageInfo and posts it to storageInfoState. Devices that are not
 * shared, and shared devices with isIpcOrIotOrFishEyeNoAttachDevice set, are queried by uid alone.
 * Other shared devices are also queried with a channel number from
 * SharePermissionUtil.checkFirstChannel. retry runs the same load again.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.list

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.common.DeviceConfigVariate
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo

class DeviceStorageListViewModel(private val repository: DeviceConfigRepository) : BaseDeviceViewModel() {

    val storageInfoState = MutableLiveData<QvDeviceStorageInfo>()

    fun getInfo() {
        launch {
            val storageInfoRet = if (!device.isShareDevice) {
                repository.getStorageInfo(uid)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.getStorageInfo(uid)
                } else {
                    // The channel comes from the device's channelList, checked with the value
                    // "15".
                    val channelNo =
                        SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                    repository.getStorageInfo(uid, channelNo)
                }
            }
            // getDeviceInfo receives the result that was already loaded. Its success block updates
            // the shared copy before it posts the value.
            getDeviceInfo({ storageInfoRet }) {
                DeviceConfigVariate.deviceStorageInfo = it
                // postValue can be called from a thread other than the main thread.
                storageInfoState.postValue(it)
            }
        }
    }

    override fun retry() {
        getInfo()
    }
}
