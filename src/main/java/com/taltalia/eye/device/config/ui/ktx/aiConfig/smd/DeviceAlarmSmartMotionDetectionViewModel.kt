/*
 * Loads and saves a device channel's smart motion-detection settings and smart plan through
 * DeviceConfigVRepository, and copies the motion-detection settings to other channels. Each
 * request runs in a coroutine started by launch and reports back by posting to MutableLiveData
 * fields that the screen observes. The get calls record the channel and request type in channelNo1
 * and currentType, so retry can repeat the last load. copyChannel depends on earlier loads: it
 * acts only once motionDetectionInfoState holds a value, and it rewrites the first alarm schedule
 * only if queryAlarmSchedule has already filled qvDeviceAlarmProgramInfo.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.smd

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmSmartMotionDetectionViewModel(
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel(),
    DeviceAlarmSmartMotionDetectionContract.ViewModel {

    /**
     * Private and exposed through getDeviceSmartPlanInfoRespLiveData; only a successful
     * getDeviceSmartPlan fills it.
     */
    private val deviceSmartPlanInfoRespLiveData = MutableLiveData<DeviceSmartPlanInfoResp>()

    internal val motionDetectionInfoState = MutableLiveData<QvAlarmMotionDetectionVInfo>()

    internal val requestState = MutableLiveData<Boolean>()

    internal val mPosition1 = MutableLiveData<Int>()

    internal val hidePopWindow = MutableLiveData<Boolean>()

    /**
     * Holds the schedule list from queryAlarmSchedule; copyChannel reads it to rewrite the first
     * entry's channel string after a successful copy.
     */
    private val qvDeviceAlarmProgramInfo = MutableLiveData<List<QvDeviceVSUAlarmProgramInfo>>()

    /**
     * Channel of the latest smart-plan or motion-detection load; retry reloads this channel, and
     * copyChannel always adds it to the copy targets.
     */
    var channelNo1: Int = 1

    var alarmPlanchannelNo = "1"

    /**
     * Type markers posted to currentType; retry compares currentType against them to pick which
     * load to rerun.
     */
    val SMART_PLAN_TYPE = 1

    val SMART_MOTION_DETECTION_TYPE = 2

    internal val currentType = MutableLiveData<Int>()

    var refreshDate = MutableLiveData<Boolean>()

    var isRetryData = MutableLiveData<Boolean>()

    /**
     * Each pair holds a channel number and a "true" or "false" selection flag. The entry at index
     * 0 is never collected; each later entry flagged "true" adds its first value, and channelNo1
     * is appended last. Example: [("x","true"),("4","true"),("5","false")] with channelNo1 = 2
     * gives ["4","2"].
     */
    fun copyChannel(copyInfoList: MutableList<Pair<String, String>>) {
        val copyChannelNO = mutableListOf<String>()
        // The list is captured here, so the callback later edits this captured list rather than
        // whatever the LiveData holds at that time.
        val qvDeviceAlarmProgramInfoList = qvDeviceAlarmProgramInfo.value
        val sb = StringBuilder()
        motionDetectionInfoState.value?.let {
            for (index in copyInfoList.indices) {
                val pair = copyInfoList[index]
                // The double negation reduces to index == 0 with flag "true", so a selected first
                // entry is skipped; an unselected first entry fails the next check anyway.
                if (!((index == 0 && pair.second == "true").not())) {
                    continue
                }
                if (pair.second == "true") {
                    copyChannelNO.add(pair.first)
                }
            }
            copyChannelNO.add(channelNo1.toString())
            if (copyChannelNO.isEmpty()) {
                hidePopWindow.postValue(true)
                return
            }
            // Inside this callback, it is the repository result code, and 0 means success.
            copyToMotionDetectionInfo(copyChannelNO, it) {
                if (it == 0) {
                    refreshDate.postValue(true)
                    hidePopWindow.postValue(true)
                    // 将组合后的通道字符串赋值给第一个报警计划
                    if (!qvDeviceAlarmProgramInfoList.isNullOrEmpty()) {
                        for (index in copyChannelNO) {
                            sb.append(index).append(",")
                        }
                        // Drops the trailing comma, so ["4","2"] becomes "4,2"; the list always
                        // has at least channelNo1 here, so the length is never zero.
                        val str = sb.substring(0, sb.length - 1)
                        qvDeviceAlarmProgramInfoList[0].channelStr = str
                        // Saves the edited schedule with alarm number type 3 through
                        // saveAlarmSchedule, which shows a result only on failure.
                        saveAlarmSchedule(qvDeviceAlarmProgramInfoList, 3)
                    }
                } else {
                    showResult(it)
                }
            }
        }
    }

    /**
     * The channel argument is -1 when the device is not shared, or when it is shared and
     * isIpcOrIotOrFishEyeNoAttachDevice is true. Other shared devices use the channel that
     * SharePermissionUtil.checkFirstChannel returns for the argument "15". block runs inside the
     * coroutine after the request completes.
     */
    fun copyToMotionDetectionInfo(
        copyChannelNO: MutableList<String>,
        info: QvAlarmMotionDetectionVInfo,
        block: (Int) -> Unit
    ) {
        launch {
            val result = if (!device.isShareDevice) {
                repository.setCopyToAlarmMotionDetection(
                    uid,
                    copyChannelNO,
                    -1,
                    info
                )
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                repository.setCopyToAlarmMotionDetection(
                    uid,
                    copyChannelNO,
                    -1,
                    info
                )
            } else {
                val channelNo = SharePermissionUtil.checkFirstChannel(
                    device,
                    device.channelList,
                    "15"
                ).channelNo
                repository.setCopyToAlarmMotionDetection(
                    uid,
                    copyChannelNO,
                    channelNo,
                    info
                )
            }
            block.invoke(result)
        }
    }

    fun getCurrentType() = currentType

    /**
     * channelNo1 is set before launching, so retry uses this channel. requestState is posted only
     * for SMART_MOTION_DETECTION_TYPE; any other type updates just motionDetectionInfoState and
     * currentType.
     */
    override fun getDeviceSmartMotionDetection(channelNo: Int, type: Int) {
        channelNo1 = channelNo
        launch {
            val response = repository.getAlarmMotionDetectionInfo(uid, channelNo)
            if (response.retSuccess()) {
                motionDetectionInfoState.postValue(response.result)
                if (type == SMART_MOTION_DETECTION_TYPE) {
                    requestState.postValue(true)
                }
            } else {
                if (type == SMART_MOTION_DETECTION_TYPE) {
                    requestState.postValue(false)
                }
            }
            // Posted on both success and failure, so retry can repeat a failed load.
            currentType.postValue(type)
            setLoadRet(response.code, true)
        }
    }

    /**
     * Unlike getDeviceSmartMotionDetection, a failure here posts requestState false for any type,
     * and success posts nothing to requestState.
     */
    override fun getDeviceSmartPlan(channelNo: Int, type: Int) {
        channelNo1 = channelNo
        launch {
            val response = repository.getDeviceSmartPlan(uid, channelNo)
            if (response.retSuccess()) {
                deviceSmartPlanInfoRespLiveData.postValue(response.result)
            } else {
                requestState.postValue(false)
            }
            currentType.postValue(type)
            setLoadRet(response.code, true)
        }
    }

    fun getDeviceSmartPlanInfoRespLiveData() = deviceSmartPlanInfoRespLiveData

    fun getHidePopWindow() = hidePopWindow

    fun getMPosition1() = mPosition1

    fun getMotionDetectionInfoState() = motionDetectionInfoState

    fun getQvDeviceAlarmProgramInfo() = qvDeviceAlarmProgramInfo

    fun getRequestState() = requestState

    /**
     * Stores channelId in alarmPlanchannelNo. Success replaces qvDeviceAlarmProgramInfo; failure
     * only shows the error code.
     */
    override fun queryAlarmSchedule(channelId: String, alarmNumType: Int) {
        alarmPlanchannelNo = channelId
        launch {
            val response = repository.requestAlarmProgram(uid, channelId, alarmNumType)
            if (response.retSuccess()) {
                qvDeviceAlarmProgramInfo.postValue(response.result)
            } else {
                showResult(response.code)
            }
        }
    }

    /**
     * currentType.value is read directly, so a postValue not yet delivered to the main thread is
     * not seen. If no type has been posted, only isRetryData changes.
     */
    override fun retry() {
        isRetryData.postValue(true)
        if (currentType.value != null && currentType.value == SMART_PLAN_TYPE) {
            getDeviceSmartPlan(channelNo1, SMART_PLAN_TYPE)
        } else if (currentType.value != null && currentType.value == SMART_MOTION_DETECTION_TYPE) {
            getDeviceSmartMotionDetection(channelNo1, SMART_MOTION_DETECTION_TYPE)
        }
    }

    /**
     * The parameter shadows the field of the same name. Channel selection follows the same three
     * cases as copyToMotionDetectionInfo.
     */
    override fun saveAlarmSchedule(
        qvDeviceAlarmProgramInfo: List<QvDeviceVSUAlarmProgramInfo>,
        alarmNumType: Int
    ) {
        launch {
            val result = if (!device.isShareDevice) {
                repository.saveAlarmProgram(
                    uid,
                    -1,
                    qvDeviceAlarmProgramInfo,
                    alarmNumType
                )
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                repository.saveAlarmProgram(
                    uid,
                    -1,
                    qvDeviceAlarmProgramInfo,
                    alarmNumType
                )
            } else {
                val channelNo = SharePermissionUtil.checkFirstChannel(
                    device,
                    device.channelList,
                    "15"
                ).channelNo
                repository.saveAlarmProgram(
                    uid,
                    channelNo,
                    qvDeviceAlarmProgramInfo,
                    alarmNumType
                )
            }
            // Only a failure is shown; the copy itself already reported its result.
            if (result != 0) {
                showResult(result)
            }
        }
    }

    /**
     * Shows the repository's code, then posts refreshDate and finishes the activity, in that
     * order, whether or not the save succeeded.
     */
    override fun setDeviceSmartMotionDetection(
        channelNo: Int,
        motionDetectionInfo: QvAlarmMotionDetectionVInfo
    ) {
        launch {
            val response = repository.setAlarmMotionDetectionInfo(uid, motionDetectionInfo)
            showResult(response)
            refreshDate.postValue(true)
            setFinishActivity()
        }
    }
}
