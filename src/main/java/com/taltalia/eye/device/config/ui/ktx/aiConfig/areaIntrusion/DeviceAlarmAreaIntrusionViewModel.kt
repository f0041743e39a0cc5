/*
 * Backs the area-intrusion alarm settings screen. Most calls start a coroutine that asks
 * DeviceConfigVRepository for data for the device uid, then publish the outcome through
 * MutableLiveData fields the view observes. Area-intrusion settings arrive as a response type and
 * are rebuilt as the request type, so the same object can later be sent back by
 * setDeviceSmartAreaIntrusion or copied to other channels. The get methods store their channel in
 * channelNo1, and two of them store the kind of load in currentType; retry and copyChannel read
 * these, so a load must run first. A successful copy then saves the alarm schedule that
 * queryAlarmSchedule loaded.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaIntrusion

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmAreaIntrusionViewModel (
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel(), DeviceAlarmAreaIntrusionContract.ViewModel {

    val deviceSmartPlanInfoRespLiveData = MutableLiveData<DeviceSmartPlanInfoResp>()
    val areaIntrusionInfoRespLiveData = MutableLiveData<AlarmSmartAreaIntrusionInfoContent>()
    /**
     * Tells whether the last area-intrusion or smart-plan load gave usable data; area-intrusion
     * loads post it only when called with AREA_INTRUSION_TYPE.
     */
    val requestState = MutableLiveData<Boolean>()
    val mPosition1 = MutableLiveData<Int>()
    val hidePopWindow = MutableLiveData<Boolean>()

    val qvDeviceAlarmProgramInfo = MutableLiveData<List<QvDeviceVSUAlarmProgramInfo>>()//智能布防计划
    val qvAlarmMotionDetectionVInfo = MutableLiveData<QvAlarmMotionDetectionVInfo>()
    /**
     * Posted true only when a smart-plan load fails with code -1, alongside requestState being set
     * false.
     */
    val requestStateFalse = MutableLiveData<Boolean>()
    /**
     * Channel of the most recent get call, starting at 1; retry reloads this channel and
     * copyChannel always adds it to the copy targets.
     */
    var channelNo1: Int = 1
    /**
     * Channel id last passed to queryAlarmSchedule.
     */
    var alarmPlanchannelNo = "1"

    /**
     * Tags that getDeviceSmartPlan and getDeviceSmartAreaIntrusion pass on to currentType, so
     * retry can tell which of the two loads to repeat.
     */
    val SMART_PLAN_TYPE = 1
    val AREA_INTRUSION_TYPE = 2
    val currentType = MutableLiveData<Int>()

    /**
     * Posted true after a successful copy and after each set call, whatever its result, so
     * observers can reload.
     */
    var refreshDate = MutableLiveData<Boolean>()

    /**
     * Posted by retry before it repeats a load.
     */
    var isRetryData = MutableLiveData<Boolean>()

    /**
     * Builds a request object from the device's response, field by field. A null response gives
     * null, and id is taken from channelNo rather than from the response.
     */
    private fun controlTransformationToAreaIntrusion(areaIntrusionInfo: DeviceSmartAreaIntrusionInfoResp.AlarmSmartAreaIntrusionInfoContent?, channelNo: Int): AlarmSmartAreaIntrusionInfoContent? {
        return areaIntrusionInfo?.let { areaIntrusionInfoResp ->

            val alarmSmartAreaIntrusionInfoContent = AlarmSmartAreaIntrusionInfoContent()
            alarmSmartAreaIntrusionInfoContent.id = channelNo
            alarmSmartAreaIntrusionInfoContent.ppsmdopen = areaIntrusionInfoResp.ppsmdopen
            alarmSmartAreaIntrusionInfoContent.enabled = areaIntrusionInfoResp.isEnabled
            alarmSmartAreaIntrusionInfoContent.pedsallow = areaIntrusionInfoResp.isPedsallow
            alarmSmartAreaIntrusionInfoContent.pedsenable = areaIntrusionInfoResp.pedsenable
            alarmSmartAreaIntrusionInfoContent.vehcallow = areaIntrusionInfoResp.isVehcallow
            alarmSmartAreaIntrusionInfoContent.vehcenable = areaIntrusionInfoResp.vehcenable
            alarmSmartAreaIntrusionInfoContent.bycyallow = areaIntrusionInfoResp.isBycyallow
            alarmSmartAreaIntrusionInfoContent.bycyenable = areaIntrusionInfoResp.bycyenable
            alarmSmartAreaIntrusionInfoContent.redblueschedule = areaIntrusionInfoResp.redblueschedule
            alarmSmartAreaIntrusionInfoContent.whistleschedule = areaIntrusionInfoResp.whistleschedule
            alarmSmartAreaIntrusionInfoContent.supportppexpand = areaIntrusionInfoResp.supportppexpand
            // The sublist and its subs list are always created, so the result never has null subs,
            // even when the response has no sublist.
            alarmSmartAreaIntrusionInfoContent.sublist = AlarmSmartAreaIntrusionInfoContent.Sublist()
            alarmSmartAreaIntrusionInfoContent.sublist.subs = java.util.ArrayList()
            areaIntrusionInfoResp.sublist?.let {
                it.subs?.let { subsResp ->
                    subsResp.forEach { sub ->
                        val subsContent = AlarmSmartAreaIntrusionInfoContent.Sub()
                        subsContent.subid = sub.subid
                        subsContent.exist = sub.exist
                        subsContent.timethreshold = sub.timethreshold
                        subsContent.sensitivity = sub.sensitivity
                        subsContent.percent = sub.percent
                        subsContent.permax = sub.permax
                        subsContent.permin = sub.permin
                        // Area, objvalid, objmin and objmax are copied only when the response has
                        // them; otherwise they stay as the new Sub leaves them.
                        sub.area?.let { area ->
                            val areaContent = AlarmSmartAreaIntrusionInfoContent.Area()
                            areaContent.a = area.a
                            areaContent.b = area.b
                            areaContent.c = area.c
                            areaContent.d = area.d
                            subsContent.area = areaContent
                        }
                        sub.objvalid?.let { objvalid ->
                            val objvalidContent = AlarmSmartAreaIntrusionInfoContent.Objvalid()
                            objvalidContent.sup = objvalid.sup
                            objvalidContent.value = objvalid.value
                            subsContent.objvalid = objvalidContent
                        }
                        sub.objmin?.let { objmin ->
                            val objminContent = AlarmSmartAreaIntrusionInfoContent.Objmin()
                            objminContent.left = objmin.left
                            objminContent.right = objmin.right
                            subsContent.objmin = objminContent
                        }
                        sub.objmax?.let { objmax ->
                            val objmaxContent = AlarmSmartAreaIntrusionInfoContent.Objmax()
                            objmaxContent.left = objmax.left
                            objmaxContent.right = objmax.right
                            subsContent.objmax = objmaxContent
                        }
                        alarmSmartAreaIntrusionInfoContent.sublist.subs.add(subsContent)
                    }
                }
            }
            alarmSmartAreaIntrusionInfoContent
        }
    }

    /**
     * Copies the loaded area-intrusion settings to the channels marked "true" in copyInfoList. It
     * does nothing if no settings have been loaded yet.
     */
    fun copyChannel(copyInfoList: List<Pair<String, String>>) {
        val copySelectChannel = mutableListOf<String>()

        val copyTime = qvDeviceAlarmProgramInfo.value
        val channelStrStringBuffer = StringBuilder()
        // The first pair is never added, whatever its value; later pairs are added only when their
        // second value is exactly "true".
        areaIntrusionInfoRespLiveData.value?.let { it ->
            copyInfoList.forEachIndexed { index, channelPair ->
                if (index == 0 && channelPair.second == "true") {
                } else {
                    if (channelPair.second == "true") {
                        copySelectChannel.add(channelPair.first)
                    }
                }
            }
            // The current channel is always a target. For example, pairs ("x","true"),
            // ("2","true"), ("3","false") with channelNo1 = 1 give the targets ["2","1"].
            copySelectChannel.add(channelNo1.toString())
            if (copySelectChannel.isEmpty()) {
                hidePopWindow.postValue(true)
                return
            }
            // The callback runs inside the launched coroutine after the copy request returns, and
            // only a result of 0 goes on to refresh and copy the schedule.
            copyToAreaIntrusion(copySelectChannel, it) { ret ->
                if (ret == 0) {
                    refreshDate.postValue(true)
                    hidePopWindow.postValue(true)
                    if (!copyTime.isNullOrEmpty()) {
                        copySelectChannel.forEach {
                            channelStrStringBuffer.append(it).append(",")
                        }
                        // Joins the targets with commas and drops the trailing comma. For example,
                        // ["2","1"] becomes "2,".."1," and then "2,1".
                        val channelListStr = channelStrStringBuffer.substring(0, channelStrStringBuffer.length - 1)
                        // Only the first schedule entry receives the channel list; the whole list
                        // is then saved under alarm type 5.
                        copyTime[0].channelStr = channelListStr.toString()
                        saveAlarmSchedule(copyTime, 5)
                    }
                }
            }
        }

    }

    /**
     * Sends the copy request, hands its result code to block, then shows that code to the user.
     */
    fun copyToAreaIntrusion(copyChannelNO: List<String>, info: AlarmSmartAreaIntrusionInfoContent, block: (Int) -> Unit) {
        launch {
            // A share device that is not an IPC, IoT or fisheye-without-attachment device passes
            // the channel that SharePermissionUtil.checkFirstChannel picks with "15". Every other
            // case passes -1.
            val ret = if (device.isShareDevice) {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                    repository.setCopyToAlarmSmartAreaIntrusion(uid, -1, copyChannelNO, info)
                } else {
                    repository.setCopyToAlarmSmartAreaIntrusion(uid, SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo, copyChannelNO, info)
                }
            } else {
                repository.setCopyToAlarmSmartAreaIntrusion(uid, -1, copyChannelNO, info)
            }
            block(ret)
            showResult(ret)
        }
    }

    /**
     * Loads the area-intrusion settings for one channel. Only the first channel entry in the
     * response body is used.
     */
    override fun getDeviceSmartAreaIntrusion(channelNo: Int, type: Int) {
        channelNo1 = channelNo
        launch {
            val result = repository.getDeviceSmartAreaIntrusion(uid, channelNo)
            if (result.retSuccess()) {
                val areaIntrusioninfoSource =
                    result.result?.body?.content?.channel?.get(0)?.areaintrusion

                val areaIntrusioninfo = controlTransformationToAreaIntrusion(areaIntrusioninfoSource, channelNo)
                areaIntrusionInfoRespLiveData.postValue(areaIntrusioninfo)
                // Other type values still update the settings LiveData and currentType, but leave
                // requestState untouched.
                if (type == AREA_INTRUSION_TYPE) {
                    requestState.postValue(areaIntrusioninfo != null)
                }
            } else {
                if (type == AREA_INTRUSION_TYPE) {
                    requestState.postValue(false)
                }
            }
            // currentType and the load result are posted on both success and failure, so retry and
            // the loading state always follow this call.
            currentType.postValue(type)
            setLoadRet(result.code, true)
        }
    }

    /**
     * Posts the motion-detection info only on success; type is not used, and currentType is not
     * updated, so retry will not repeat this load.
     */
    override fun getDeviceSmartDetection(channelNo: Int, type: Int) {
        channelNo1 = channelNo
        launch {
            val result = repository.getAlarmMotionDetectionInfo(uid, channelNo)
            if (result.retSuccess()) {
                qvAlarmMotionDetectionVInfo.postValue(result.result)
            }
            setLoadRet(result.code, true)
        }
    }

    /**
     * A successful response with a null result is treated like a failure for requestState.
     */
    override fun getDeviceSmartPlan(channelNo: Int, type: Int) {
        channelNo1 = channelNo
        launch {
            val result = repository.getDeviceSmartPlan(uid, channelNo)
            if (result.retSuccess()) {
                if (result.result != null) {
                    deviceSmartPlanInfoRespLiveData.postValue(result.result)
                } else {
                    requestState.postValue(false)
                }
            } else {
                // Code -1 additionally raises requestStateFalse, so the view can react to it
                // separately from other failures.
                if (result.code == -1) {
                    requestStateFalse.postValue(true)
                }
                requestState.postValue(false)
            }
            currentType.postValue(type)
            setLoadRet(result.code, true)
        }
    }

    /**
     * Posts the schedule list on success; that list later becomes the schedule copied by
     * copyChannel. On failure it only shows the error code.
     */
    override fun queryAlarmSchedule(channelId: String, alarmNumType: Int) {
        alarmPlanchannelNo = channelId
        launch {
            val result = repository.requestAlarmProgram(uid, channelId, alarmNumType)
            if (result.retSuccess()) {
                qvDeviceAlarmProgramInfo.postValue(result.result)
            } else {
                showResult(result.code)
            }
        }
    }

    /**
     * Repeats whichever smart-plan or area-intrusion load last posted currentType, on channelNo1.
     * If no such load has posted yet, only isRetryData is posted.
     */
    override fun retry() {
        isRetryData.postValue(true)
        currentType.value.let {
            if (it != null && it == SMART_PLAN_TYPE) {
                getDeviceSmartPlan(channelNo1, SMART_PLAN_TYPE)
            } else if (currentType.value != null && currentType.value == AREA_INTRUSION_TYPE) {
                getDeviceSmartAreaIntrusion(channelNo1, AREA_INTRUSION_TYPE)
            }
        }
    }

    /**
     * Chooses the channel argument the same way copyToAreaIntrusion does; a result of 0 is not
     * shown to the user.
     */
    override fun saveAlarmSchedule(list: List<QvDeviceVSUAlarmProgramInfo>, alarmNumType: Int) {
        launch {
            val result = if (device.isShareDevice) {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                    repository.saveAlarmProgram(uid, -1, list, alarmNumType)
                } else {
                    repository.saveAlarmProgram(uid, SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo,
                        list,alarmNumType)
                }
            } else {
                repository.saveAlarmProgram(uid, -1, list, alarmNumType)
            }
            if (result != 0) {
                showResult(result)
            }
        }
    }

    /**
     * Shows the result, asks observers to refresh and finishes the activity, whatever the result
     * code.
     */
    override fun setAlarmSmdOrPpEnable(channelNo: Int, enable: Boolean, type: Int) {
        launch {
            val ret = repository.setAlarmSmdOrPpEnable(uid, channelNo, enable, type)
            showResult(ret)
            refreshDate.postValue(true)
            setFinishActivity()
        }
    }

    /**
     * Sends the edited settings for the channel; as with setAlarmSmdOrPpEnable, the screen is
     * finished even when the save fails.
     */
    override fun setDeviceSmartAreaIntrusion(channelNo: Int, info: AlarmSmartAreaIntrusionInfoContent) {
        launch {
            val ret = repository.setDeviceSmartAreaIntrusion(uid, channelNo, info)
            showResult(ret)
            refreshDate.postValue(true)
            setFinishActivity()
        }
    }
}
