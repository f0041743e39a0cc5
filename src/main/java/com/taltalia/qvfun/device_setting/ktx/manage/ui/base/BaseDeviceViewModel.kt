/*
 * Holds the device and channel that a settings screen works on and reports the outcome of each
 * device query to that screen. getDeviceInfo runs a suspend query, passes a successful result to a
 * callback, and ends in setLoadRet, whose code the activity observes through loadSuccessState.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.base

import androidx.lifecycle.MutableLiveData

import com.taltalia.common.base.logI
import com.taltalia.common.base.retSuccess
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel
import com.taltalia.publico.entity.QvResult

import kotlinx.coroutines.isActive

open class BaseDeviceViewModel : BaseViewModel() {
    /**
     * Reading device or channel before init has run throws, since both are lateinit.
     */
    protected lateinit var device: Device
    protected lateinit var channel: Channel
    protected var uid = ""
    protected var deviceConnectMode = 0

    val loadSuccessState = MutableLiveData<Int>()
    var isLoadSuccess = false

    protected fun <T> getDeviceInfo(function: suspend () -> QvResult<T>, onSuccess: (T) -> Unit) {
        launch {
            val result = function()
            // If the coroutine was cancelled while the query ran, neither callback nor setLoadRet
            // runs, so loadSuccessState keeps its previous value.
            if (!isActive) {
                logI("$function", "Cancel")
                return@launch
            }
            if (result.retSuccess()) {
                val data = result.result
                onSuccess(data)
            } else {
                showResult(result.code)
            }
            setLoadRet(result.code)
        }
    }

    fun init(device: Device, channel: Channel, deviceConnectMode: Int) {
        this.device = device
        this.channel = channel
        this.deviceConnectMode = deviceConnectMode
        uid = device.cid
    }

    /**
     * The base version only shows a message; subclasses override this to repeat their query.
     */
    open fun retry() {
        showMessage("retry")
    }

    protected fun setLoadRet(ret: Int) {
        isLoadSuccess = ret.retSuccess()
        // postValue lets this be called off the main thread; several posts made before the main
        // thread runs deliver only the last code.
        loadSuccessState.postValue(ret)
    }
}
