/*
 * Loads and saves the line crossing settings, the smart plan and the alarm schedules for one
 * device channel, and publishes each result through LiveData for the screen to observe. The two
 * loaders record the channel in channelNo1 and the load type in currentType, and retry repeats a
 * load from these two values. copyChannel works from data already loaded: it returns early if no
 * line crossing settings are held, and it saves a schedule only when schedules were queried first.
 * For share devices other than IPC, IoT or fisheye devices without attachment, the copy and
 * schedule requests send the first channel that SharePermissionUtil allows for "15"; all other
 * devices send -1.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaLineCrossing

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmAreaLineCrossingViewModel(
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel(), DeviceAlarmAreaLineCrossContract.ViewModel {

    val deviceSmartPlanInfoRespLiveData = MutableLiveData<DeviceSmartPlanInfoResp>()
    val requestState = MutableLiveData<Boolean>()
    val mPosition1 = MutableLiveData<Int>()
    val hidePopWindow = MutableLiveData<Boolean>()

    //获取时间计划
    val qvDeviceAlarmProgramInfo = MutableLiveData<List<QvDeviceVSUAlarmProgramInfo>>()
    val areaLineCrossingRespLiveData = MutableLiveData<AlarmSmartAreaLineCrossingContent>()

    /**
     * Set by either loader before its request starts; retry reloads this channel and copyChannel
     * always adds it to the copy targets.
     */
    var channelNo1 = 1
    var alarmPlanchannelNo = "1"
    //智能计划
    val SMART_PLAN_TYPE = 1
    //区域入侵
    val AREA_LINE_CROSSING_TYPE = 2

    /**
     * Posted after every load, whether it succeeds or fails, so retry knows which request to
     * repeat.
     */
    val currentType = MutableLiveData<Int>()
    var refreshDate = MutableLiveData<Boolean>()

    //错误重试数据
    var isRetryData = MutableLiveData<Boolean>()

    fun copyChannel(
        copyInfoList: List<Pair<String, String>>,
    ) {
        val copyChannelNO: MutableList<String> = mutableListOf()
        // The schedule list is read once here, before the copy request, so a schedule that arrives
        // while the copy runs is not used.
        val qvDeviceAlarmProgramInfo: List<QvDeviceVSUAlarmProgramInfo>? = qvDeviceAlarmProgramInfo.value
        val alarmProgramIds: StringBuilder = StringBuilder()

        // Without loaded settings there is nothing to copy, and the popup is left open.
        val ipcAlarmRecording = areaLineCrossingRespLiveData.value ?: return
        // Each pair holds a channel number and a "true" flag string; the first pair is never
        // added, because a checked first pair is skipped and an unchecked pair is never added.
        // Example: [("0","true"), ("2","true"), ("3","false")] with channelNo1 = 1 gives ["2",
        // "1"].
        for ((index, item) in copyInfoList.withIndex() ) {
            if (index == 0 && item.second == "true") continue
            if (item.second == "true"){
                copyChannelNO.add(item.first)
            }
        }
        copyChannelNO.add(channelNo1.toString())
        if (copyChannelNO.isEmpty()) {
            hidePopWindow.postValue(true)
            return
        }
        // Only code 0 refreshes, hides the popup and copies the schedule; any other code is only
        // reported by showResult.
        copyToAreaLineCrossing(copyChannelNO, ipcAlarmRecording){
            if (it == 0){
                refreshDate.postValue(true)
                hidePopWindow.postValue(true)
                if (!qvDeviceAlarmProgramInfo.isNullOrEmpty()){
                    for (id in copyChannelNO) {
                        alarmProgramIds.append(id).append(",");
                    }
                    // The first schedule gets the target list joined by commas without the last
                    // comma: "2,1," becomes "2,1".
                    qvDeviceAlarmProgramInfo[0].setChannelStr(
                        alarmProgramIds.substring(0, alarmProgramIds.length - 1).toString()
                    )
                    saveAlarmSchedule(qvDeviceAlarmProgramInfo,6)
                }
            }
        }
    }

    fun copyToAreaLineCrossing(
        copyChannelNO: List<String>,
        info: AlarmSmartAreaLineCrossingContent,
        block: (Int) -> Unit
    ) {
        launch {
            // The channel argument is -1 unless the device is a share device that is not IPC, IoT
            // or fisheye without attachment.
            val ret = if (!device.isShareDevice) {
                repository.setCopyToAlarmSmartLineCrossing(uid, -1, copyChannelNO, info)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.setCopyToAlarmSmartLineCrossing(uid, -1, copyChannelNO, info)
                } else {
                    val correctChannelNo = SharePermissionUtil.checkFirstChannel(
                        device,
                        device.channelList,
                        "15"
                    ).channelNo
                    repository.setCopyToAlarmSmartLineCrossing(
                        uid,
                        correctChannelNo,
                        copyChannelNO,
                        info
                    )
                }

            }
            // The callback runs before showResult, so copyChannel's refresh and hide are posted
            // before the result is shown.
            block(ret)
            showResult(ret)
        }
    }

    override fun getDeviceSmartAreaLineCrossing(channelNo: Int, type: Int) {
        channelNo1 = channelNo
        launch {
            val apiResult = repository.getDeviceSmartAreaLineCrossing(uid, channelNo)
            if (apiResult.retSuccess()){
                // The result is tagged with the requested channel, so a later copy or save carries
                // it.
                with(apiResult.result){
                    this.id = channelNo
                }
                areaLineCrossingRespLiveData.postValue(apiResult.result)
                // requestState is posted only for AREA_LINE_CROSSING_TYPE, so a smart plan caller
                // that reads these settings gets no state change from them.
                if (type == AREA_LINE_CROSSING_TYPE){
                    requestState.postValue(true)
                }
            } else {
                if (type == AREA_LINE_CROSSING_TYPE) {
                    requestState.postValue(false)
                }
            }
            currentType.postValue(type)
            setLoadRet(apiResult.code, true)
        }
    }

    override fun getDeviceSmartPlan(channelNo: Int, type: Int) {
        channelNo1 = channelNo
        launch {
            val apiResult = repository.getDeviceSmartPlan(uid, channelNo)
            if (apiResult.retSuccess()) {
                deviceSmartPlanInfoRespLiveData.postValue(apiResult.result)
            } else {
                // A failure posts false whatever the type, but a success never posts true.
                requestState.postValue(false)
            }
            currentType.postValue(type)
            setLoadRet(apiResult.code, true)
        }
    }

    override fun queryAlarmSchedule(channelId: String, alarmNumType: Int) {
        // The channel is recorded before the request starts; a failure is shown, and the list
        // stays as it was.
        alarmPlanchannelNo = channelId
        launch {
            val requestAlarmProgram = repository.requestAlarmProgram(uid, channelId, alarmNumType)
            if (requestAlarmProgram.retSuccess()) {
                qvDeviceAlarmProgramInfo.postValue(requestAlarmProgram.result)
            } else {
                showResult(requestAlarmProgram.code)
            }
        }
    }

    override fun retry() {
        // The retry flag is posted even when no load has run yet and nothing is repeated.
        isRetryData.postValue(true)
        if (currentType.value == null) return
        // Any type other than the two constants repeats nothing.
        if (currentType.value != null && currentType.value == SMART_PLAN_TYPE) {
            getDeviceSmartPlan(channelNo1, SMART_PLAN_TYPE)
        } else if (currentType.value != null && currentType.value == AREA_LINE_CROSSING_TYPE) {
            getDeviceSmartAreaLineCrossing(channelNo1, AREA_LINE_CROSSING_TYPE)
        }

    }

    override fun saveAlarmSchedule(qvDeviceVSUAlarmProgramInfo1: List<QvDeviceVSUAlarmProgramInfo>, alarmNumType: Int) {
        launch {
            val result = if (!device.isShareDevice) {
                repository.saveAlarmProgram(uid, -1, qvDeviceVSUAlarmProgramInfo1, alarmNumType)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.saveAlarmProgram(
                        uid,
                        -1,
                        qvDeviceVSUAlarmProgramInfo1,
                        alarmNumType
                    )

                } else {
                    val correctChannelNo = SharePermissionUtil.checkFirstChannel(
                        device,
                        device.channelList,
                        "15"
                    ).channelNo
                    repository.saveAlarmProgram(
                        uid,
                        correctChannelNo,
                        qvDeviceVSUAlarmProgramInfo1,
                        alarmNumType
                    )

                }

            }
            // Only a failure is shown; the copy itself already reported its result.
            if (result != 0) {
                showResult(result)
            }
        }
    }

    override fun setDeviceSmartAreaLineCrossing(
        channelId: Int,
        alarmSmartAreaLineCrossingContent: AlarmSmartAreaLineCrossingContent
    ) {
        launch {
            val ret = repository.setDeviceSmartAreaLineCrossing(
                uid,
                channelId,
                alarmSmartAreaLineCrossingContent
            )
            // The result is shown, the refresh is posted and setFinishActivity is called whatever
            // ret is.
            showResult(ret)
            refreshDate.postValue(true)
            setFinishActivity()

        }
    }

}
