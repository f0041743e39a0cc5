/*
 * Finds a device's local IP over the LAN within a 150-second window. getDeviceIp starts a
 * countdown that creates a fresh QvObservable, then getBindDeviceIp sets up the LAN search and
 * polls the device status every 2 seconds on the IO dispatcher. The QvObservable is the shared
 * stop signal: the countdown calls stop() at zero, and the polling coroutine checks isStop()
 * around its waits and exits without posting. On success the coroutine stops the countdown and
 * posts the IP to ipLiveData, while countDownLiveData reports the remaining seconds to the screen.
 */
package com.taltalia.qvfun.device_setting.manage.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltalia.core.QvCore
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.publico.entity.QvDeviceOnlineStatus
import com.taltalia.publico.entity.QvObservable
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvCountDownUtil
import com.taltalia.qvnet.device.QvOnlineDeviceHelper
import com.taltalia.qvplayer.jni.QvJniApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceBindAsChannelLanSearchViewModel(
    private val repository: DeviceConfigRepository
) : BaseDeviceViewModel() {

    /**
     * Assigned only in countDown(true), so reading it before getDeviceIp throws; onCleared guards
     * this with isInitialized.
     */
    lateinit var qvObservable: QvObservable

    val countDownLiveData = MutableLiveData<Pair<Boolean, Int>>()

    val ipLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    var countDownUtil = QvCountDownUtil()

    private fun countDown(isStart: Boolean) {
        if (isStart) {
            qvObservable = QvObservable()
            // Posting 150 first makes the label show the full window before the first tick
            // arrives.
            countDownLiveData.postValue(false to 150)
            countDownUtil.setTimeOut(150)
            countDownUtil.setListener(object : QvCountDownUtil.Listener {
                override fun onCount(second: Int) {
                    // At zero the search is stopped and the finished flag is set, which the screen
                    // turns into the failure view.
                    if (second == 0) {
                        qvObservable.stop()
                        countDownLiveData.postValue(true to second)
                        return
                    }
                    countDownLiveData.postValue(false to second)
                }

                override fun onComplete() {}
            })
            countDownUtil.start()
        } else {
            countDownUtil.release()
            qvObservable.stop()
        }
    }

    private fun getBindDeviceIp(deviceUid: String) {
        // The LAN search window matches the 150 s countdown. It is reset to 0 after an IP is
        // posted or when the view model is cleared during the search.
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(150)
        QvJniApi.lanSearchClear()
        QvOnlineDeviceHelper.getInstance().clearLocalDevice()
        QvCore.getInstance().addQuery(deviceUid, 1)
        viewModelScope.launch(Dispatchers.IO) {
            if (qvObservable.isStop()) return@launch
            delay(2000)
            var status: QvDeviceOnlineStatus
            while (true) {
                status = DeviceHelper.getInstance().getDirectDeviceStatus(deviceUid, 1)
                val state = status.status
                LogUtil.i("state = $state")
                // Polling ends only on status 1, 2 or 4. Any other value retries after 2 s until
                // the countdown stops the observable.
                if (state == 1 || state == 2 || state == 4) {
                    break
                }
                if (qvObservable.isStop()) return@launch
                delay(2000)
            }
            delay(10000) //等待SDK返回IP
            if (qvObservable.isStop()) {
                LogUtil.i("qvObservable.isStop")
                return@launch
            }
            // Stopping the countdown first keeps it from reaching zero and showing the failure
            // view after the IP has been delivered.
            countDown(false)
            ipLiveData.postValue(status.localIp)
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(0)
        }
    }

    fun getDeviceIp(iotUid: String) {
        // Must run before getBindDeviceIp, because the coroutine reads qvObservable, which this
        // call creates.
        countDown(true)
        getBindDeviceIp(iotUid)
    }

    override fun onCleared() {
        // Cleans up only while a search is still running. If the search was never started or has
        // already stopped, nothing is torn down.
        if (::qvObservable.isInitialized && !qvObservable.isStop()) {
            countDown(false)
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(0)
        }
        super.onCleared()
    }

}
