/*
 * Loads and saves a device channel's alarm settings through the repository and hands the results
 * to the screen through LiveData. Each request runs inside launch, using the uid from the base
 * class, and posts its result from there. A failed fetch posts false to requestState, or goes to
 * showResult in the schedule query. channelNo1 and type remember the last handler request so that
 * retry can send it again.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.actions

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.retSuccess
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmActionsViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel(), DeviceAlarmActionsContract.ViewModel {
    val deviceSmartPlanInfoRespLiveData = MutableLiveData<DeviceSmartPlanInfoResp>()
    val alarmEventhandlerContent = MutableLiveData<AlarmEventhandlerContent>()
    val requestState = MutableLiveData<Boolean>()
    val mPosition1 = MutableLiveData<Int>()
    val hidePopWindow = MutableLiveData<Boolean>()
    val qvDeviceAlarmProgramInfo = MutableLiveData<List<QvDeviceVSUAlarmProgramInfo>>()

    /**
     * Starts at 1 until a call overwrites it; getAlarmEventHandler and getDeviceSmartPlan both set
     * it, and retry reads it.
     */
    var channelNo1 = 1
    var alarmPlanchannelNo = "1"
    val SMART_PLAN_TYPE = 1
    var type = 1
    val currentType = MutableLiveData<Int>()
    var refreshDate = MutableLiveData<Boolean>()

    override fun getAlarmEventHandler(channelNo1: Int, type: Int) {
        this.channelNo1 = channelNo1
        // The parameter hides this field, so the coroutine below reads the stored value through
        // the qualified this.
        this.type=type
        launch {
            val ret = repository.getAlarmEventHandler(uid, channelNo1, this@DeviceAlarmActionsViewModel.type)
            if (ret.retSuccess()) {
                alarmEventhandlerContent.postValue(ret.result)
            } else {
                requestState.postValue(false)
            }
            // Runs after both success and failure, so observers always get the type and the load
            // code, even when no content was posted.
            currentType.postValue(this@DeviceAlarmActionsViewModel.type)
            setLoadRet(ret.code, true)
        }
    }

    override fun getDeviceSmartPlan(channelNo1: Int, type: Int) {
        this.channelNo1 = channelNo1
        launch {
            val ret = repository.getDeviceSmartPlan(uid, channelNo1)
            if (ret.retSuccess()) {
                deviceSmartPlanInfoRespLiveData.postValue(ret.result)
            } else {
                requestState.postValue(false)
            }
            // This posts the parameter only; unlike getAlarmEventHandler, the type field is left
            // unchanged, so a later retry uses the new channel with the older type.
            currentType.postValue(type)
            setLoadRet(ret.code, true)
        }
    }

    override fun queryAlarmSchedule(channelId: String, alarmNumType: Int) {
        // A failed query goes to showResult with the code and does not touch requestState.
        this.alarmPlanchannelNo = channelId
        launch {
            val ret = repository.requestAlarmProgram(uid, channelId, alarmNumType)
            if (ret.retSuccess()) {
                qvDeviceAlarmProgramInfo.postValue(ret.result)
            } else {
                showResult(ret.code)
            }
        }
    }

    override fun saveAlarmSchedule(list: List<QvDeviceVSUAlarmProgramInfo>, alarmNumType: Int) {

    }

    override fun setAlarmEventHandler(channelNo: Int, type: Int, info: AlarmEventhandlerContent) {
        launch {
            val ret = repository.setAlarmEventHandler(uid, channelNo, type, info)
            // showResult gets the whole response before the branch, so the outcome is reported
            // whichever way it goes.
            showResult(ret)
            if (ret.retSuccess()) {
                // On success the submitted info itself becomes the current content, because the
                // response body is not read here.
                alarmEventhandlerContent.postValue(info)
                refreshDate.postValue(true)
            }else{
                refreshDate.postValue(false)
            }
        }
    }

    /**
     * Repeats the last handler request with the stored channelNo1 and type, which are both 1 if
     * nothing was requested yet.
     */
    override fun retry() {
        getAlarmEventHandler(channelNo1, type)
    }
}
