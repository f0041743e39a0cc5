/*
 * Backs the area-region-entrance alarm settings screen by loading that channel's region-entrance
 * settings, smart plan and alarm schedule through the repository inside launch blocks and posting
 * each result to its own LiveData. Each load records the channel and a type code, so retry can
 * repeat the last region-entrance or smart-plan request. copyChannel pushes the loaded settings to
 * other channels. It also rewrites the loaded schedule's channel string and saves it with type 7.
 * Saving and copying both pick the channel to send with the same shared-device rule.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.areaRegionEntrance

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmAreaRegionEntranceViewModel(
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel(), DeviceAlarmAreaRegionEntranceContract.ViewModel {

    val deviceSmartPlanInfoRespLiveData = MutableLiveData<DeviceSmartPlanInfoResp>()
    /**
     * Set to true only when a region-entrance load called with type 4 succeeds. Set to false when
     * such a load fails, or when any smart-plan load fails.
     */
    val requestState = MutableLiveData<Boolean>()
    val mPosition1 = MutableLiveData<Int>()
    val hidePopWindow = MutableLiveData<Boolean>()
    val qvDeviceAlarmProgramInfo = MutableLiveData<List<QvDeviceVSUAlarmProgramInfo>>()
    /**
     * The posted value's id is overwritten with the requested channel number before it reaches
     * observers.
     */
    val areaRegionEntranceRespLiveData = MutableLiveData<AlarmSmartAreaRegionEntranceInfoContent>()
    /**
     * Last channel passed to either load method. retry reloads this channel, and copyChannel
     * always adds it to the copy targets.
     */
    var channelNo1 = 1
    var alarmPlanchannelNo = "1"
    /**
     * Type codes callers pass as type, which end up in currentType. retry only acts on 1 and 4.
     */
    val SMART_PLAN_TYPE = 1
    val AREA_INTRUSION_TYPE = 2
    val AREA_REGION_ENTRANCE_TYPE = 4
    /**
     * Posted after every load finishes, whether it succeeded or failed, so it holds the type of
     * the latest completed request.
     */
    val currentType = MutableLiveData<Int>()
    /**
     * Posted true after a settings save, whatever its result, and after a copy that returns 0.
     */
    var refreshDate = MutableLiveData<Boolean>()
    var isRetryData = MutableLiveData<Boolean>()

    /**
     * channelNo1 is stored before launch, so retry uses this channel even while the request is
     * still running. The result code is always handed to setLoadRet, on success and on failure.
     */
    override fun getDeviceSmartAreaRegionEntrance(channelNo: Int, type: Int) {
        channelNo1 = channelNo
        launch {
            val result = repository.getDeviceSmartAreaRegionEntrance(uid, channelNo)
            if (result.retSuccess()) {
                result.result.id = channelNo
                areaRegionEntranceRespLiveData.postValue(result.result)
                if (type == AREA_REGION_ENTRANCE_TYPE) {
                    requestState.postValue(true)
                }
            } else if (type == AREA_REGION_ENTRANCE_TYPE) {
                requestState.postValue(false)
            }
            currentType.postValue(type)
            setLoadRet(result.code, true)
        }
    }

    /**
     * Unlike the region-entrance load, success here never posts requestState true. Failure posts
     * false no matter what type is.
     */
    override fun getDeviceSmartPlan(channelNo: Int, type: Int) {
        channelNo1 = channelNo
        launch {
            val result = repository.getDeviceSmartPlan(uid, channelNo)
            if (result.retSuccess()) {
                deviceSmartPlanInfoRespLiveData.postValue(result.result)
            } else {
                requestState.postValue(false)
            }
            currentType.postValue(type)
            setLoadRet(result.code, true)
        }
    }

    /**
     * Only a failed query is reported, by passing its code to showResult. On success the list
     * replaces qvDeviceAlarmProgramInfo.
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
     * Does nothing when currentType is null or 2. For example, if the last call was
     * getDeviceSmartPlan(3, 1), retry calls getDeviceSmartPlan(3, 1) again.
     */
    override fun retry() {
        isRetryData.postValue(true)
        if (currentType.value != null) {
            if (currentType.value == SMART_PLAN_TYPE) {
                getDeviceSmartPlan(channelNo1, SMART_PLAN_TYPE)
            } else if (currentType.value == AREA_REGION_ENTRANCE_TYPE) {
                getDeviceSmartAreaRegionEntrance(channelNo1, AREA_REGION_ENTRANCE_TYPE)
            }
        }
    }

    override fun saveAlarmSchedule(list: List<QvDeviceVSUAlarmProgramInfo>, alarmNumType: Int) {
        launch {
            // A shared device that is not an IPC, IoT or fisheye device without attachments uses
            // the first channel returned by checkFirstChannel for "15"; otherwise -1 is sent. Only
            // a failed save is shown; the copy itself already reported its result.
            val channelNo = if (device.isShareDevice && !device.isIpcOrIotOrFishEyeNoAttachDevice) {
                SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
            } else {
                -1
            }
            // The repository returns an Int code, and 0 means success.
            val result = repository.saveAlarmProgram(uid, channelNo, list, alarmNumType)
            if (result != 0) {
                showResult(result)
            }
        }
    }

    /**
     * showResult, refreshDate and setFinishActivity run in that order whatever the save returned,
     * so the screen closes even on failure.
     */
    override fun setDeviceSmartAreaRegionEntrance(channelNo: Int, info: AlarmSmartAreaRegionEntranceInfoContent) {
        launch {
            val result = repository.setDeviceSmartAreaRegionEntrance(uid, channelNo, info)
            showResult(result)
            refreshDate.postValue(true)
            setFinishActivity()
        }
    }

    /**
     * Each pair is a channel string and a flag, and only the flag "true" selects a channel. The
     * first pair is never added, even when flagged. Example:
     * [("a","true"),("2","true"),("3","false")] with channelNo1 = 1 gives re = ["2","1"]. Nothing
     * happens if region-entrance data has not been loaded.
     */
    fun copyChannel(copyInfoList: List<Pair<String, String>>) {
        val re = mutableListOf<String>()
        val qvDeviceAlarmSchedule = qvDeviceAlarmProgramInfo.value
        val str = StringBuilder()
        val mCopyValue = areaRegionEntranceRespLiveData.value
        if (null != mCopyValue) {
            copyInfoList.forEachIndexed { index, pair ->
                if (!(index == 0 && pair.second == "true")) {
                    if (pair.second == "true") re.add(pair.first)
                }
            }
            re.add(channelNo1.toString())
            if (re.isEmpty()) {
                hidePopWindow.postValue(true)
                return
            }
            // The popup is only hidden and a refresh posted when the copy returns 0; any other
            // code leaves the popup open.
            copyToAreaRegionEntrance(re, mCopyValue) { retCode ->
                if (retCode == 0) {
                    refreshDate.postValue(true)
                    hidePopWindow.postValue(true)
                }
            }
            // 布防时间保留
            if (qvDeviceAlarmSchedule != null && qvDeviceAlarmSchedule.isNotEmpty()) {
                // Joins the targets with commas and drops the trailing one, so ["2","1"] becomes
                // "2,1". This string is written into the first schedule entry of the list held by
                // the LiveData.
                for (s in re) {
                    str.append(s).append(",")
                }
                val channelStr = str.substring(0, str.length - 1)
                qvDeviceAlarmSchedule[0].channelStr = channelStr
                // The copy and this save each start their own launch, and nothing here makes one
                // wait for the other.
                saveAlarmSchedule(qvDeviceAlarmSchedule, 7)
            }
        }
    }

    /**
     * Uses the same shared-device channel rule as saveAlarmSchedule. The repository's return code
     * goes to block before showResult, so the caller sees the code even when it is 0.
     */
    fun copyToAreaRegionEntrance(
        copyChannelNO: List<String>,
        info: AlarmSmartAreaRegionEntranceInfoContent,
        block: (Int) -> Unit
    ) {
        launch {
            val eventId = if (device.isShareDevice && !device.isIpcOrIotOrFishEyeNoAttachDevice) {
                val channelNo = SharePermissionUtil.checkFirstChannel(
                    device,
                    device.channelList,
                    "15"
                ).channelNo
                repository.setCopyToAlarmSmartAreaRegionEntrance(uid, channelNo, copyChannelNO, info)
            } else {
                repository.setCopyToAlarmSmartAreaRegionEntrance(uid, -1, copyChannelNO, info)
            }
            block(eventId)
            showResult(eventId)
        }
    }

    /**
     * Builds a request-side intrusion object from the response-side one, with id set to the given
     * value. A null input gives null. The copy goes down through every sub entry rather than
     * sharing the nested objects.
     */
    private fun controlTransformationToAreaIntrusion(
        content: DeviceSmartAreaIntrusionInfoResp.AlarmSmartAreaIntrusionInfoContent?,
        id: Int
    ): AlarmSmartAreaIntrusionInfoContent? {
        if (content != null) {
            val content1 = AlarmSmartAreaIntrusionInfoContent()
            content1.id = id
            content1.ppsmdopen = content.ppsmdopen
            content1.enabled = content.isEnabled

            content1.pedsallow = content.isPedsallow
            content1.pedsenable = content.pedsenable
            content1.vehcallow = content.isVehcallow
            content1.vehcenable = content.vehcenable
            content1.bycyallow = content.isBycyallow
            content1.bycyenable = content.bycyenable

            content1.redblueschedule = content.redblueschedule
            content1.whistleschedule = content.whistleschedule
            content1.supportppexpand = content.supportppexpand

            // The result always gets a non-null, empty sub list, even when the source has none, so
            // the add calls below and any later reader never see a null list.
            val sublist1 = AlarmSmartAreaIntrusionInfoContent.Sublist()
            sublist1.subs = arrayListOf()
            content1.sublist = sublist1

            content.sublist?.subs?.let { subs1 ->
                subs1.forEach { sub ->
                    val sub1 = AlarmSmartAreaIntrusionInfoContent.Sub()
                    sub1.subid = sub.subid
                    sub1.exist = sub.exist
                    sub1.timethreshold = sub.timethreshold
                    sub1.sensitivity = sub.sensitivity
                    sub1.percent = sub.percent
                    sub1.permax = sub.permax
                    sub1.permin = sub.permin
                    // Each nested part (area, objvalid, objmin, objmax) is only created when the
                    // source has it, otherwise it is left unset on the new sub.
                    sub.area?.let {
                        val area = AlarmSmartAreaIntrusionInfoContent.Area()
                        area.a = it.a
                        area.b = it.b
                        area.c = it.c
                        area.d = it.d
                        sub1.area = area
                    }
                    sub.objvalid?.let {
                        val objvalid = AlarmSmartAreaIntrusionInfoContent.Objvalid()
                        objvalid.sup = it.sup
                        objvalid.value = it.value
                        sub1.objvalid = objvalid
                    }
                    sub.objmin?.let {
                        val objmin = AlarmSmartAreaIntrusionInfoContent.Objmin()
                        objmin.left = it.left
                        objmin.right = it.right
                        sub1.objmin = objmin
                    }
                    sub.objmax?.let {
                        val objmax = AlarmSmartAreaIntrusionInfoContent.Objmax()
                        objmax.left = it.left
                        objmax.right = it.right
                        sub1.objmax = objmax
                    }

                    content1.sublist.subs.add(sub1)
                }
            }
            return content1
        } else {
            return null
        }
    }
}
