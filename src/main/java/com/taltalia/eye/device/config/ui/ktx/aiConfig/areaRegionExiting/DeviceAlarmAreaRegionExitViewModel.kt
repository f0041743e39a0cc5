/*
 * Backs an area-region-exit alarm settings screen. It loads a channel's exit-region config, smart
 * plan and alarm schedule from the repository, saves them, and copies them to other channels.
 * Every outcome is published through LiveData fields the view observes. Load calls record the
 * channel in channelNo1 and the request kind in currentType, so retry can repeat the last load.
 * copyChannel reuses the region config and schedule already held in LiveData, so those loads must
 * have delivered first.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionExiting

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmAreaRegionExitViewModel(private val repository: DeviceConfigVRepository): BaseDeviceViewModel(), DeviceAlarmAreaRegionExitContract.ViewModel {

    val deviceSmartPlanInfoRespLiveData = MutableLiveData<DeviceSmartPlanInfoResp>()

    val requestState = MutableLiveData<Boolean>()

    val mPosition1 = MutableLiveData<Int>()

    val hidePopWindow = MutableLiveData<Boolean>()

    val qvDeviceAlarmProgramInfo = MutableLiveData<List<QvDeviceVSUAlarmProgramInfo>>()

    val areaRegionExitingRespLiveData = MutableLiveData<AlarmSmartAreaRegionExitInfoContent>()

    /**
     * Channel of the last smart-plan or exit-region load; retry and copyChannel reuse it.
     */
    var channelNo1 = 1

    var alarmPlanchannelNo="1"

    /**
     * Request kinds posted to currentType so retry knows which load to repeat.
     */
    val SMART_PLAN_TYPE = 1

    val AREA_REGION_EXIRING_TYPE = 2

    val currentType = MutableLiveData<Int>()

    var refreshDate = MutableLiveData<Boolean>()

    var isRetryData = MutableLiveData<Boolean>()

    override fun getDeviceSmartAreaRegionExiting(channelNo: Int, type: Int) {
        this.channelNo1 = channelNo
        launch {
            val result = repository.getDeviceSmartAreaRegionExiting(uid, channelNo)
            if (result.retSuccess()) {
                // Stamps the loaded content with the requested channel, so later consumers of the
                // LiveData know which channel it came from.
                result.result.id = channelNo
                areaRegionExitingRespLiveData.postValue(result.result)
                // requestState is touched only for the exit-region kind; a smart-plan caller gets
                // no success signal here.
                if (type == AREA_REGION_EXIRING_TYPE) {
                    requestState.postValue(true)
                }
            } else {
                if (type == AREA_REGION_EXIRING_TYPE) {
                    requestState.postValue(false)
                }
            }
            // Posted on success and failure alike, so retry works after a failed load.
            currentType.postValue(type)
            setLoadRet(result.code,true)
        }
    }

    override fun getDeviceSmartPlan(channelNo: Int, type: Int) {
        this.channelNo1 = channelNo
        launch {
            val result = repository.getDeviceSmartPlan(uid, channelNo)
            if (result.retSuccess()) {
                deviceSmartPlanInfoRespLiveData.postValue(result.result)
            } else {
                // Failure is reported whatever the type, but success never posts requestState.
                requestState.postValue(false)
            }
            currentType.postValue(type)
            setLoadRet(result.code, true)
        }
    }

    override fun queryAlarmSchedule(channelId: String, alarmNumType: Int) {
        alarmPlanchannelNo =channelId
        launch {
            val result = repository.requestAlarmProgram(uid, channelId, alarmNumType)
            if (result.retSuccess()) {
                qvDeviceAlarmProgramInfo.postValue(result.result)
            } else {
                showResult(result.code)
            }
        }
    }

    override fun retry() {
        isRetryData.postValue(true)
        // Does nothing if no load has posted a type yet; otherwise repeats that load on
        // channelNo1.
        if (currentType.value != null) {
            if (currentType.value == SMART_PLAN_TYPE) {
                getDeviceSmartPlan(channelNo1, SMART_PLAN_TYPE)
            } else if (currentType.value != null && currentType.value == AREA_REGION_EXIRING_TYPE) {
                getDeviceSmartAreaRegionExiting(channelNo1, AREA_REGION_EXIRING_TYPE)
            }
        }
     }

    override fun saveAlarmSchedule(list: List<QvDeviceVSUAlarmProgramInfo>, alarmNumType: Int) {
        launch {
            // Non-shared devices and IPC/IoT/fisheye devices without attachments send -1; other
            // shared devices send the first channel SharePermissionUtil.checkFirstChannel permits
            // for "15".
            val result = if (!device.isShareDevice) {
                repository.saveAlarmProgram(uid, -1, list, alarmNumType)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                repository.saveAlarmProgram(uid, -1, list, alarmNumType)
            } else {
                val channelNo = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                repository.saveAlarmProgram(uid, channelNo, list, alarmNumType)
            }
            // Only a failure is shown; the copy itself already reported its result.
            if (result != 0) {
                showResult(result)
            }
        }
    }

    override fun setDeviceSmartAreaRegionExiting(channelNo: Int, info: AlarmSmartAreaRegionExitInfoContent) {
        launch {
            val result = repository.setDeviceSmartAreaRegionExiting(uid, channelNo, info)
            showResult(result)
            // Refresh and finish run whatever the result code; only showResult reflects success or
            // failure.
            refreshDate.postValue(true)
            setFinishActivity()
        }
    }

    fun copyChannel(copyInfoList: List<Pair<String, String>>) {
        val copyChannelNo = arrayListOf<String>()
        val qvDeviceSchInfoList = qvDeviceAlarmProgramInfo.value
        val channelNoStringBuilder = StringBuilder()
        // Without a loaded exit-region config nothing is copied and the popup stays open.
        areaRegionExitingRespLiveData.value?.let {
            copyInfoList.forEachIndexed { index,copyInfo ->
                // 跳过第一项
                if (index == 0 && copyInfo.second == "true") return@forEachIndexed
                if (copyInfo.second == "true") {
                    copyChannelNo.add(copyInfo.first)
                }
            }

            // The current channel is always appended. Example: pairs ("0","true"), ("2","true"),
            // ("3","false") with channelNo1 = 1 give ["2", "1"].
            copyChannelNo.add(channelNo1.toString())
            if (copyChannelNo.isEmpty()) {
                hidePopWindow.postValue(true)
                return
            }
            // The popup is hidden and data refreshed only when the copy returns 0.
            copyToAreaRegionExiting(copyChannelNo,it) { result ->
                if (result == 0) {
                    refreshDate.postValue(true)
                    hidePopWindow.postValue(true)
                }
            }
            // 复制报警计划
            if (!qvDeviceSchInfoList.isNullOrEmpty()) {
                copyChannelNo.forEach {
                    channelNoStringBuilder.append(it)
                    channelNoStringBuilder.append(",")
                }
                // Drops the trailing comma, so ["2", "1"] becomes "2,1"; only the first schedule
                // entry carries this channel string.
                val channel = channelNoStringBuilder.substring(0, channelNoStringBuilder.length - 1)
                qvDeviceSchInfoList[0].channelStr =channel.toString()
                saveAlarmSchedule(qvDeviceSchInfoList, 8)
            }
        }
    }

    /**
     * Picks the sending channel as saveAlarmSchedule does, then hands the result code to block
     * before showResult shows it.
     */
    fun copyToAreaRegionExiting(copyChannelNO: List<String>, info: AlarmSmartAreaRegionExitInfoContent, block: (Int) -> Unit) {
        launch {
            val result = if (!device.isShareDevice) {
                repository.setCopyToAlarmSmartAreaRegionExiting(uid, -1, copyChannelNO, info)
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                repository.setCopyToAlarmSmartAreaRegionExiting(uid, -1, copyChannelNO, info)
            } else {
                // 获取有通道权限的设备通道
                val channelNo = SharePermissionUtil.checkFirstChannel(device, 
                    device.channelList, "15").channelNo
                repository.setCopyToAlarmSmartAreaRegionExiting(uid, channelNo, copyChannelNO, info)
            }
            block(result)
            showResult(result)
        }
    }
}
