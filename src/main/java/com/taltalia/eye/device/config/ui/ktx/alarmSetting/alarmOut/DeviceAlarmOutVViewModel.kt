/*
 * Loads and saves alarm-output settings for the current device and publishes the results through
 * two LiveData fields for the UI to observe. queryDeviceAlarmOut picks one of three paths by
 * device type: devices whose type starts with "UVR" get one channel record built in memory, IPC
 * devices are queried by channel number, and all others are queried with channel -1. The two
 * setters both call setNewAlarmOutConfig and post its integer return to setState. Every method
 * does its work inside launch.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmOut

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo

class DeviceAlarmOutVViewModel(private val repository: DeviceConfigVRepository) :
    BaseDeviceViewModel(), DeviceAlarmOutVContract.ViewModel {

    /**
     * Gets a value only from a UVR build or a successful query, so a failed query leaves the
     * earlier value in place.
     */
    val alarmOutState = MutableLiveData<NewAlarmOutInfo>()
    val setState = MutableLiveData<Int>()

    override fun queryDeviceAlarmOut() {
        launch {
            // The prefix check ignores case because the type is uppercased first, so "uvr-4"
            // matches as "UVR-4".
            if (device.deviceType.uppercase().startsWith("UVR")) {
                val info = NewAlarmOutInfo().apply {
                    channelList = arrayListOf()
                    //为了支持UVR只有一个告警输出，此处伪造一个假数据
                    val alarmChannel = NewAlarmOutInfo.Channel().apply {
                        // The id comes from the current channel, while port and index are fixed at
                        // 1, so a later setDeviceAlarmOut for this record sends index 1.
                        id = channel.channelNo
                        port = 1
                        index = 1
                        this.alarmout = NewAlarmOutInfo.Alarmout()
                        alarmout.status = "off"
                        alarmout.name = "Alarm out1"
                        alarmout.delay = NewAlarmOutInfo.Delay()
                        // This must be a plain integer string, because the setters parse the delay
                        // value with toInt.
                        alarmout.delay.value = "10"
                        alarmout.delay.range = "5s,10s,30s,1min,5min,10min,Manual"
                    }
                    channelList.add(alarmChannel)
                }

                // The wrapper only carries the data; this branch sets no code and does not call
                // setLoadRet.
                val result = QvResult<NewAlarmOutInfo>().apply {
                    this.result = info
                }

                alarmOutState.postValue(result.result)
            } else {
                val result = when {
                    // Single- and multi-IPC devices send their channel number, and every other
                    // non-UVR device sends -1, the same value setNvrDeviceAlarmOut uses.
                    device.isIpcDevice || device.isMultiIpcDevice -> repository.getIpcNewAlarmOutConfig(
                        uid,
                        channel.channelNo
                    )

                    else -> repository.getNewAlarmOutConfig(uid, -1)
                }
                if (result.retSuccess()) alarmOutState.postValue(result.result)
                // Runs whether or not the query succeeded and passes on the repository's code.
                setLoadRet(result.code, false)
            }
        }
    }

    override fun setDeviceAlarmOut(alarmEvent: NewAlarmOutInfo.Channel) {
        launch {
            // toInt throws on any value that is not a plain integer, for example "10s".
            val alarmDelay = alarmEvent.alarmout.delay.value.toInt()
            // The port field, not index, is sent as the output index.
            val index = alarmEvent.port
            val status = alarmEvent.alarmout.status
            val retState = repository.setNewAlarmOutConfig(
                uid,
                channel.channelNo,
                alarmDelay,
                index,
                status
            )
            setState.postValue(retState)
        }
    }

    override fun setNvrDeviceAlarmOut(alarmEvent: NewAlarmOutInfo.LocalChannel) {
        launch {
            val alarmDelay = alarmEvent.delay.value.toInt()
            // NVR outputs use their id as the index, with channel -1.
            val index = alarmEvent.id
            val status = alarmEvent.status
            val retState =
                repository.setNewAlarmOutConfig(uid, -1, alarmDelay, index, status)
            setState.postValue(retState)
        }
    }

    override fun retry() {

    }
}
