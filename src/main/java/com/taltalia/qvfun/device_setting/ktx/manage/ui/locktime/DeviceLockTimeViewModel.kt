/*
 * Loads and saves a device's lock-time entries through the repository and publishes them on
 * listState for the activity to observe.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime

import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.retSuccess
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo

class DeviceLockTimeViewModel(
    private val repository: DeviceConfigRepository
) : BaseDeviceViewModel() {

    val listState = MutableLiveData<List<QvDeviceLockInfo>>()

    fun getLockInfo() {
        launch {
            val ret = repository.getLockInfo(uid)
            if (ret.retSuccess()) {
                listState.postValue(ret.result)
            } else {
                showResult(ret.code)
            }
            // Load status is reported whether the request succeeded or failed.
            setLoadRet(ret.code)
        }
    }

    override fun retry() {
        getLockInfo()
    }

    fun setLockTime(item: QvDeviceLockInfo, selectTime: Double) {
        launch {
            val ret = repository.setLockTime(uid, item, selectTime)
            if (ret.retSuccess()) {
                // On success the entry is changed in place and the same list is posted again so
                // observers redraw the new value; on failure the list is left as it was.
                item.time.current = selectTime
                listState.postValue(listState.value)
            } else {
                showResult(ret)
            }
        }
    }
}
