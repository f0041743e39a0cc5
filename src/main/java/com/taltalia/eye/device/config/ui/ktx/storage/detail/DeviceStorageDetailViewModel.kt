/*
 * Holds the disk shown by the detail screen and runs the format request for it. getInfo searches
 * the shared cached storage info instead of calling the repository. setCardFormat calls the
 * repository in a coroutine and treats a return of 0 as success.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.detail

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.common.DeviceConfigVariate
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo

class DeviceStorageDetailViewModel(
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel() {

    val storageState = MutableLiveData<QvDeviceStorageInfo.Hdd>()
    val setCardFormatSuccess = MutableLiveData<Boolean>()

    fun getInfo(id: String) {
        // Posts null when the cache, its list or a disk with a matching diskId is missing.
        storageState.postValue(DeviceConfigVariate.deviceStorageInfo?.hddList?.find { it.diskId == id })
    }

    fun setCardFormat(key: String) {
        launch {
            val ret = repository.setCardFormat(uid, key)
            // Any non-zero code is passed to showResult, and the success LiveData is left
            // unchanged.
            if (ret == 0) {
                setCardFormatSuccess.postValue(true)
            } else {
                showResult(ret)
            }
        }
    }
}
