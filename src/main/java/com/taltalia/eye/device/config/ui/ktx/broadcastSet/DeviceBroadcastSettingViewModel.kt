/*
 * Drives the device broadcast settings screen. Each operation launches a coroutine that calls the
 * repository, publishes its result to LiveData with postValue, shows an SDK error message on
 * failure and reports the return code through setLoadRet. The list and priority reads also close
 * the screen when they fail. Add, modify and priority writes share the single getSuccess signal,
 * while deletes use deleteLiveData. The channel of the last list request is kept so retry can
 * reload it, and two helpers convert fetched records into request objects or schedule beans.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import androidx.lifecycle.MutableLiveData

import com.taltalia.common.base.retSuccess
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent
import com.taltalia.qvweb.device.entity.BroadCastScheduleInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

class DeviceBroadcastSettingViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel(),
    DeviceBroadCastSettingVContract {

    /**
     * Add, modify and setBroadCastPriority all set this to true, so observers cannot tell which
     * write succeeded. It is never posted false.
     */
    val getSuccess = MutableLiveData<Boolean>()

    /**
     * Posted before the coroutine starts so retry can repeat the list request for this channel.
     * Because postValue delivers on the main thread later, value can briefly still hold the
     * previous channel.
     */
    var channelNo = MutableLiveData<Int>()
    var broadcastListLiveData = MutableLiveData<DeviceBroadCastListContent?>()
    var broadcastInfoLiveData = MutableLiveData<DeviceBroadCastInfoContent?>()
    var broadcastPriorityLiveData = MutableLiveData<DeviceBroadCastPriorityContent?>()
    val deleteLiveData = MutableLiveData<Boolean?>()
    val scheduleBeanLiveData = MutableLiveData<BroadCastScheduleInfoBean?>()
    var alarmVoiceInfo = MutableLiveData<QvDeviceAlarmVoiceInfo?>()
    var alarmVoiceInfoError = MutableLiveData<Boolean?>()

    override fun getBroadCastList(uId: String, channel: Int) {
        channelNo.postValue(channel)
        launch {
            val result = repository.getBroadCastListInfo(uid, channel)
            if (result.retSuccess()) broadcastListLiveData.postValue(result.result)
            else {
                showMessage(QvSdkErrorUtil.getSdkResult(result.code))
                // On failure the screen is closed after the message. setLoadRet still runs
                // afterwards with the error code.
                setFinishActivity()
            }
            setLoadRet(result.code)
        }
    }

    override fun getBroadCastInfo(uId: String, channel: Int, audioId: Int) {
        launch {
            val result = repository.getBroadCastInfo(uid, channel, audioId)
            // Unlike the list and priority reads, a failed detail read only shows the message and
            // keeps the screen open.
            if (result.retSuccess()) broadcastInfoLiveData.postValue(result.result)
            else showMessage(QvSdkErrorUtil.getSdkResult(result.code))
            setLoadRet(result.code)
        }
    }

    override fun addBroadCastInfo(
        uId: String,
        channel: Int,
        content: DeviceBroadCastInfoContentRequest
    ) {
        launch {
            val retCode = repository.addBroadCastInfo(uid, channel, content)
            // Write calls return only a code, so success is checked with retSuccess(retCode)
            // rather than on a result wrapper.
            if (retSuccess(retCode)) getSuccess.postValue(true)
            else showMessage(QvSdkErrorUtil.getSdkResult(retCode))
            setLoadRet(retCode)
        }
    }

    override fun modifyBroadCastInfo(
        uId: String,
        channel: Int,
        content: DeviceBroadCastInfoContentRequest
    ) {
        launch {
            val retCode = repository.modifyBroadCastInfo(uid, channel, content)
            if (retSuccess(retCode)) getSuccess.postValue(true)
            else showMessage(QvSdkErrorUtil.getSdkResult(retCode))
            setLoadRet(retCode)
        }
    }

    override fun getBroadCastPriority(uid: String) {
        launch {
            val result = repository.getBroadCastPriority(uid)
            if (result.retSuccess()) broadcastPriorityLiveData.postValue(result.result)
            else {
                showMessage(QvSdkErrorUtil.getSdkResult(result.code))
                setFinishActivity()
            }
            setLoadRet(result.code)
        }
    }

    override fun setBroadCastPriority(
        uid: String,
        request: SetDeviceBroadCastPriorityContent
    ) {
        launch {
            val retCode = repository.setBroadCastPriority(uid, request)
            if (retSuccess(retCode)) getSuccess.postValue(true)
            else showMessage(QvSdkErrorUtil.getSdkResult(retCode))
            setLoadRet(retCode)
        }
    }

    override fun setDeleteBroadCastInfo(
        uId: String,
        channel: Int,
        content: DeviceBroadCastInfoContentRequest
    ) {
        launch {
            val retCode = repository.setDeleteBroadCastInfo(uid, channel, content)
            // Deletion posts to deleteLiveData instead of getSuccess, so observers can tell it
            // apart from the other writes.
            if (retSuccess(retCode)) deleteLiveData.postValue(true)
            else showMessage(QvSdkErrorUtil.getSdkResult(retCode))
            setLoadRet(retCode)
        }
    }

    /**
     * Does nothing until a list request has set channelNo. Only the list is reloaded, not the
     * detail or the priority.
     */
    override fun retry() {
        channelNo.value?.let {
            getBroadCastList(uid, it)
        }
    }

    fun parserScheduleBean(scheduleBean: BroadCastScheduleInfo) {
        // The conversion runs on the caller's thread, and the finished bean is posted so observers
        // receive it on the main thread.
        scheduleBeanLiveData.postValue(BroadCastScheduleInfoBean.convertToAlarmDisarmInfoBean(scheduleBean))
    }

    /**
     * Builds a fresh request from a fetched broadcast and flattens the nested schedule into the
     * request's schedule field.
     */
    fun convertToBroadCast(content: DeviceBroadCastInfoContent): DeviceBroadCastInfoContentRequest {
        val requestContent = DeviceBroadCastInfoContentRequest()
        requestContent.audio_name = content.audio_name
        requestContent.broadcast_name = content.broadcast_name
        requestContent.cycle.mode = content.cycle.mode
        requestContent.cycle.duration =
            if (content.cycle.duration == 0) 1 else content.cycle.duration
        requestContent.cycle.times = if (content.cycle.times == 0) 1 else content.cycle.times
        requestContent.enable = content.enable
        requestContent.end_date = content.end_date
        requestContent.priority = content.priority
        requestContent.start_date = content.start_date
        requestContent.volume = content.volume
        requestContent.schedule = content.schedule.schedule
        return requestContent
    }

    override fun queryAlarmVoiceInfo(channelNo: Int, showTip: Boolean) {
        launch {
            val reply = repository.queryAlarmVoiceInfo(uid, channelNo)
            // Success is tested as a raw code of 0, and this method does not call setLoadRet in
            // either branch.
            if (reply.code == 0) {
                alarmVoiceInfo.postValue(reply.result)
                alarmVoiceInfoError.postValue(false)
            } else {
                // The error flag is posted on every failure. The message appears only when showTip
                // is true and always uses the fixed code below, not reply.code.
                alarmVoiceInfoError.postValue(true)
                // -10007: connecting to the device failed
                if (showTip) showMessage(QvSdkErrorUtil.getSdkResult(-10007))
            }
        }
    }
}
