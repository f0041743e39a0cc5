/*
 * Loads and saves the per-channel alarm settings of one device through the repository and
 * publishes the results in LiveData: motion detection, video lost, video shelter, alarm input,
 * alarm schedule and smart plan. Each query records its channel in channelNo1, so retry() can
 * repeat the query that mPosition1 selects. Toggles and sensitivity changes edit the object
 * already held in LiveData, repost it and send it straight to the repository. copyChannel copies
 * the current settings to the ticked channels and, if that succeeds, saves the first schedule
 * entry with those channels. For shared devices outside the IPC/IoT/fisheye group, requests carry
 * the channel returned by SharePermissionUtil.checkFirstChannel; otherwise they carry -1.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

import java.util.Locale

class DeviceAlarmConfigDetailVViewModel(
    private val repository: DeviceConfigVRepository
):BaseDeviceViewModel(), DeviceAlarmConfigDetailVContract.ViewModel {
    /**
     * Built by setAlarmInputChannelList and null until that has run.
     */
    private var alarmInputChannelList:MutableList<Channel>? = null
    val motionDetectionInfoState = MutableLiveData<QvAlarmMotionDetectionVInfo>()
    /**
     * The first value tells whether the query for the feature succeeded. The second is the alarm
     * type key: "alarm_input", "alarm_motion_detection", "alarm_video_lost" or
     * "alarm_video_shelter".
     */
    val disableState = MutableLiveData<Pair<Boolean, String>>()
    /**
     * Holds the latest alarm input query result. copyChannel uses its first entry as the source
     * settings.
     */
    val alarmInputArr = MutableLiveData<List<QvAlarmInputInfo>>()
    val videoLostState = MutableLiveData<QvAlarmVideoLostInfo>()
    val videoShelterState = MutableLiveData<QvAlarmVideoLostInfo>()
    /**
     * Selects which query retry() repeats: 0 smart plan, 1 video lost, 2 video shelter, 3 alarm
     * input.
     */
    val mPosition1 = MutableLiveData<Int>()
    /**
     * Posted true to close the popup after a copy or schedule save succeeds, or when no target
     * channel was ticked.
     */
    val hidePopWindow = MutableLiveData<Boolean>()
    /**
     * Updated only when alarm inputs are queried with channelNo -1. copyChannel type 3 looks up
     * target channels here by id.
     */
    val alarmInputAllArr = MutableLiveData<List<QvAlarmInputInfo>>()
    /**
     * copyChannel overwrites channelStr on index 0 only before saving the list back.
     */
    val qvDeviceAlarmProgramInfo = MutableLiveData<List<QvDeviceVSUAlarmProgramInfo>>()
    val deviceSmartPlanInfoRespLiveData = MutableLiveData<DeviceSmartPlanInfoResp>()
    /**
     * Posted true after every smart plan request, whether or not it succeeded.
     */
    val requestLiveData = MutableLiveData<Boolean>()

    /**
     * Last channel passed to a query. retry() reuses it, except for alarm input, which always
     * retries with -1.
     */
    var channelNo1 = 1
    /**
     * Channel id string of the last schedule query.
     */
    var alarmPlanchannelNo = "1"

    /**
     * Does nothing until a video lost result has been loaded. Otherwise it edits that same
     * instance: sets the id and the enabled flag, reposts it for observers and saves it with the
     * given type.
     */
    private fun setVideoLost(
        enabled: Boolean, sensitivity: Int, channelNo: Int,
        type: Int
    ) {
        videoLostState.value?.let {
            it.id = channelNo
            if (it.videolost != null) {
                it.videolost.isEnabled = enabled
            }
            videoLostState.postValue(it)
            saveVideoLostInfo(type, it)
        }
    }

    /**
     * Works like setVideoLost on the shelter object. A sensitivity of -1 keeps the stored
     * sensitivity, so a plain toggle does not overwrite it.
     */
    private fun setVideoShelter(
        enabled: Boolean, sensitivity: Int, channelNo: Int,
        type: Int
    ) {
        videoShelterState.value?.let {
            it.id = channelNo
            if (it.videoshelter != null) {
                it.videoshelter.isEnabled = enabled
                if (sensitivity != -1) {
                    it.videoshelter.sensitivity = sensitivity
                }
            }
            videoShelterState.postValue(it)
            saveVideoLostInfo(type, it)
        }
    }

    /**
     * copyInfoList holds pairs of (channel id, tick flag). The type selects the feature: 0 motion,
     * 1 video lost, 2 shelter, 3 alarm input. The schedule type saved afterwards is 3, 1, 2 and 4
     * respectively.
     */
    fun copyChannel(
        copyInfoList: List<Pair<String, String>>,
        type: Int
    ) {
        val copyChannelNO = mutableListOf<String>()
        // Read before the asynchronous copy, so the schedule saved afterwards is the list held at
        // call time.
        val value = qvDeviceAlarmProgramInfo.value
        val builder = StringBuilder()
        when (type) {
            0 -> {
                motionDetectionInfoState.value?.let {
                    // Builds a fresh copy of the current motion settings and turns a null
                    // pedsEnable into 0.
                    val info = QvAlarmMotionDetectionVInfo(
                        it.channelNo,
                        it.isEnabled,
                        it.sensitivity,
                        it.pedsEnable ?: 0,
                        it.regionRowNum,
                        it.regionColNum,
                        it.regionDataList
                    )

                    // The entry at index 0 is never collected: if it is "true" it is skipped, and
                    // otherwise it fails the tick test. For example,
                    // [("A","true"),("2","true"),("3","false"),("4","true")] gives ["2","4"].
                    for ((index, pair) in copyInfoList.withIndex()) {
                        if (index == 0 && pair.second == "true") {
                            continue
                        }
                        if (pair.second == "true") {
                            copyChannelNO.add(pair.first)
                        }
                    }
                    // With nothing ticked, the popup closes and no request is sent.
                    if (copyChannelNO.isEmpty()) {
                        hidePopWindow.postValue(true)
                        return
                    }
                    //复制算法设置到通道
                    copyToMotionDetectionInfo(copyChannelNO, info) {
                        if (it == 0) {
                            hidePopWindow.postValue(true)
                            if (!value.isNullOrEmpty()) {
                                copyChannelNO.forEach {
                                    builder.append(it).append(",")
                                }
                                // Drops the trailing comma, so "2,4," becomes "2,4". The builder
                                // is never empty here because copyChannelNO was checked to be
                                // non-empty.
                                val channnelStr = builder.substring(0, builder.length -1)
                                value.get(0).channelStr = channnelStr
                                saveAlarmSchedule(value,3)
                            }
                        } else {
                            // A non-zero code leaves the popup open and the schedule unsaved.
                            showResult(it)
                        }
                    }
                }
            }
            1 -> {
                videoLostState.value?.let {
                    for ((index, pair) in copyInfoList.withIndex()) {
                        if (index == 0 && pair.second == "true") {
                            continue
                        }
                        if (pair.second == "true") {
                            copyChannelNO.add(pair.first)
                        }
                    }

                    if (copyChannelNO.isEmpty()) {
                        hidePopWindow.postValue(true)
                        return
                    }
                    // Type 0 tells the repository this is video lost; the shelter branch passes 1.
                    copyToVideoLostInfo(copyChannelNO, 0, it) {
                        if (it == 0) {
                            hidePopWindow.postValue(true)
                            if (!value.isNullOrEmpty()) {
                                copyChannelNO.forEach {
                                    builder.append(it).append(",")
                                }
                                val channnelStr = builder.substring(0, builder.length - 1)
                                value.get(0).channelStr = channnelStr
                                saveAlarmSchedule(value,1)
                            }
                        } else {
                            showResult(it)
                        }
                    }
                }
            }
            2 -> {
                videoShelterState.value?.let {
                    for ((index, pair) in copyInfoList.withIndex()) {
                        if (index == 0 && pair.second == "true") {
                            continue
                        }
                        if (pair.second == "true") {
                            copyChannelNO.add(pair.first)
                        }
                    }

                    if (copyChannelNO.isEmpty()) {
                        hidePopWindow.postValue(true)
                        return
                    }
                    //复制遮挡检测到通道
                    copyToVideoLostInfo(copyChannelNO, 1, it) {
                        if (it == 0) {
                            hidePopWindow.postValue(true)
                            if (!value.isNullOrEmpty()) {
                                copyChannelNO.forEach {
                                    builder.append(it).append(",")
                                }
                                val channnelStr = builder.substring(0, builder.length - 1)
                                value.get(0).channelStr = channnelStr
                                saveAlarmSchedule(value,2)
                            }
                        } else {
                            showResult(it)
                        }
                    }
                }
            }
            3 -> {
                // Unlike the other branches, the source is the first entry of alarmInputArr, and
                // the targets are the matching entries of alarmInputAllArr.
                val valueInfoList = alarmInputArr.value
                val valueAllInfoList = alarmInputAllArr.value
                val alarmInputArrayList = mutableListOf<QvAlarmInputInfo>()
                // If no alarm input has been loaded, nothing happens and the popup stays open.
                if (!valueInfoList.isNullOrEmpty()) {
                    val valueInfo = valueInfoList.get(0)
                    for ((index, pair) in copyInfoList.withIndex()) {
                        if (index == 0 && pair.second == "true") {
                            continue
                        }
                        if (pair.second == "true") {
                            copyChannelNO.add(pair.first)
                        }
                    }
                    if (copyChannelNO.isEmpty()) {
                        hidePopWindow.postValue(true)
                        return
                    }
                    // Edits the matching entries of alarmInputAllArr in place, copying the enabled
                    // flag and type. Ticked ids with no match are dropped, and if alarmInputAllArr
                    // is null the request goes out with an empty list.
                    for (channelNoInfo in copyChannelNO) {
                        valueAllInfoList?.forEach {
                            if (channelNoInfo == it.id.toString()) {
                                it.alarmin.enabled = valueInfo.alarmin?.enabled
                                it.alarmin.type = valueInfo.alarmin?.type
                                alarmInputArrayList.add(it)
                            }
                        }
                    }
                    copyToAlarmInputInfo(alarmInputArrayList) {
                        if (it == 0) {
                            hidePopWindow.postValue(true)
                            if (!value.isNullOrEmpty()) {
                                copyChannelNO.forEach {
                                    builder.append(it).append(",")
                                }
                                val channnelStr = builder.substring(0, builder.length - 1)
                                value.get(0).channelStr = channnelStr
                                saveAlarmSchedule(value,4)
                            }
                        } else {
                            showResult(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the repository's return code to block; callers treat 0 as success. The channel
     * argument is -1 for owned devices and for shared IPC/IoT/fisheye devices. Other shared
     * devices use the channel from the "15" permission check.
     */
    fun copyToAlarmInputInfo(
        info: List<QvAlarmInputInfo>,
        block: (ret: Int)-> Unit
    ) {
        launch {
            val ret = if (!device.isShareDevice) {
                repository.setCopyToAlarmInput(uid, -1, info)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.setCopyToAlarmInput(uid, -1, info)
                } else {
                    val channelInfo = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.setCopyToAlarmInput(uid, channelInfo.channelNo, info)
                }
            }
            block(ret)
        }
    }

    /**
     * Uses the same channel choice as copyToAlarmInputInfo. The target channel ids are sent
     * together with one settings object.
     */
    fun copyToMotionDetectionInfo(
        copyChannelNO: MutableList<String>,
        info: QvAlarmMotionDetectionVInfo,
        block: (ret: Int)-> Unit
    ) {
        launch {
            val ret = if (!device.isShareDevice) {
                repository.setCopyToAlarmMotionDetection(uid, copyChannelNO, -1, info)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.setCopyToAlarmMotionDetection(uid, copyChannelNO, -1, info)
                } else {
                    val channelInfo = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.setCopyToAlarmMotionDetection(uid, copyChannelNO, channelInfo.channelNo, info)
                }
            }
            block(ret)
        }
    }

    /**
     * type 0 means video lost and 1 means video shelter, as passed by copyChannel.
     */
    fun copyToVideoLostInfo(
        copyChannelNO: MutableList<String>,
        type: Int, info: QvAlarmVideoLostInfo,
        block: (ret: Int)-> Unit
    ) {
        launch {
            val ret = if (!device.isShareDevice) {
                repository.setCopyToAlarmVideoLost(uid, type, copyChannelNO, -1, info)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.setCopyToAlarmVideoLost(uid, type, copyChannelNO, -1, info)
                } else {
                    val channelInfo = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.setCopyToAlarmVideoLost(uid, type, copyChannelNO, channelInfo.channelNo, info)
                }
            }
            block(ret)
        }
    }

    /**
     * Null until setAlarmInputChannelList has been called.
     */
    override fun getAlarmInputChannelList(): MutableList<Channel>? {
        return alarmInputChannelList
    }

    override fun getChannelList(): MutableList<Channel> {
        return device.channelList
    }

    /**
     * The plan is posted only when the call succeeds and returns a non-null result.
     * requestLiveData still fires, so observers learn that the request finished.
     */
    override fun getDeviceSmartPlan(channelNo: Int) {
        channelNo1 = channelNo
        launch {
            val result = repository.getDeviceSmartPlan(uid, channelNo)
            if (result.retSuccess()) {
                if (result.result != null) {
                    deviceSmartPlanInfoRespLiveData.postValue(result.result)
                }
            }
            requestLiveData.postValue(true)
        }
    }

    /**
     * For shared devices only a plain IPC uses the direct call. Others use the shared-NVR call
     * with the channel from the "7" permission check, plus a flag that is true when all inputs
     * (-1) are requested.
     */
    override fun queryAlarmInputInfo(channelNo: Int) {
        channelNo1 = channelNo
        launch {
            val result = if (!device.isShareDevice) {
                repository.getAlarmInputInfo(uid, channelNo)
            } else {
                if (device.isIpcDevice) {
                    repository.getAlarmInputInfo(uid, channelNo)
                } else {
                    val channelInfo = SharePermissionUtil.checkFirstChannel(device,
                        device.channelList, "7")
                    repository.getShareNvrAlarmInputInfo(
                        uid,
                        channelNo,
                        channelInfo.channelNo,
                        channelNo == -1
                    )
                }
            }

            if (result.retSuccess()) {
                disableState.postValue(Pair(true, "alarm_input"))
                // The first entry's channelNo is overwritten with the requested channel, so a
                // query for -1 stores -1 there.
                result.result[0].channelNo = channelNo
                alarmInputArr.postValue(result.result)
                if (channelNo == -1) {
                    alarmInputAllArr.postValue(result.result)
                }
            } else {
                disableState.postValue(Pair(false, "alarm_input"))
            }

            // setLoadRet receives the result code on both success and failure.
            setLoadRet(result.code, false)
        }
    }

    /**
     * On success the schedule list is posted; on failure the code goes to showResult.
     */
    override fun queryAlarmSchedule(channelId: String, type: Int) {
        alarmPlanchannelNo = channelId

        launch {
            val result = repository.requestAlarmProgram(uid, channelId, type)
            if (result.retSuccess()) {
                qvDeviceAlarmProgramInfo.postValue(result.result)
            } else {
                showResult(result.code)
            }
        }
    }

    /**
     * Checks the channel protocol first. It is lowercased, so "ONVIF" also matches. An onvif
     * channel is marked disabled and the block returns before the motion query and setLoadRet. If
     * the protocol lookup fails, the motion query still runs.
     */
    override fun queryMotionDetectionInfo(channelNo: Int) {
        channelNo1 = channelNo
        launch {
            val channelManagementResult = repository.getChannelManagement(uid, channelNo)
            if (channelManagementResult.retSuccess()) {
                val channelManagementResp = channelManagementResult.result
                val protocol = channelManagementResp?.body?.content?.channel?.config?.protocol?.lowercase(Locale.ROOT)
                if (protocol == "onvif") {
                    disableState.postValue(Pair(false, "alarm_motion_detection"))
                    return@launch
                }
            }
            val result = repository.getAlarmMotionDetectionInfo(uid, channelNo)
            if (result.retSuccess()) {
                motionDetectionInfoState.postValue(result.result)
                disableState.postValue(Pair(true, "alarm_motion_detection"))
                // A successful motion query chains a schedule query for the same channel with type
                // 3, matching the type copyChannel uses for motion.
                queryAlarmSchedule(channelNo.toString(), 3)
            }else{
                disableState.postValue(Pair(false, "alarm_motion_detection"))
            }

            setLoadRet(result.code, false)
        }
    }

    /**
     * Uses the same endpoint as queryVideoShelterInfo. The two differ only in the type passed in,
     * the LiveData updated and the disable key.
     */
    override fun queryVideoLostInfo(channelNo: Int, type: Int) {
        channelNo1 = channelNo
        launch {
            val result = repository.getVideoLostOrVideoShelterInfo(uid, channelNo, type)

            if (result.retSuccess()) {
                disableState.postValue(Pair(true, "alarm_video_lost"))
                videoLostState.postValue(result.result)
            } else {
                disableState.postValue(Pair(false, "alarm_video_lost"))
            }

            setLoadRet(result.code, false)
        }
    }

    override fun queryVideoShelterInfo(channelNo: Int, type: Int) {
        channelNo1 = channelNo
        launch {
            val result = repository.getVideoLostOrVideoShelterInfo(uid, channelNo, type)

            if (result.retSuccess()) {
                disableState.postValue(Pair(true, "alarm_video_shelter"))
                videoShelterState.postValue(result.result)
            } else {
                disableState.postValue(Pair(false, "alarm_video_shelter"))
            }

            setLoadRet(result.code, false)
        }
    }

    /**
     * A null or unknown position does nothing.
     */
    override fun retry() {
        when (mPosition1.value) {
            1 -> queryVideoLostInfo(channelNo1, 0)
            2 -> queryVideoShelterInfo(channelNo1, 1)
            0 -> getDeviceSmartPlan(channelNo1)
            3 -> queryAlarmInputInfo(-1)
        }
    }

    override fun saveAlarmInputInfo(info: QvAlarmInputInfo) {
        launch {
            showResult(repository.setAlarmInputInfo(uid, info))
        }
    }

    override fun saveAlarmMotionDetectionContentSupportMutex(info: QvAlarmMotionDetectionVInfo) {
        launch {
            showResult(
                repository.setAlarmMotionDetectionContentSupportMutex(
                    uid,
                    info
                )
            )
        }
    }

    /**
     * Uses the same channel choice as the copy methods. A return of 0 closes the popup, and the
     * code is always passed to showResult.
     */
    override fun saveAlarmSchedule(list: List<QvDeviceVSUAlarmProgramInfo>, type: Int) {
        launch {
            val ret = if (!device.isShareDevice) {
                repository.saveAlarmProgram(
                    uid, -1,
                    list, type
                )
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.saveAlarmProgram(
                        uid, -1,
                        list, type
                    )
                } else {
                    val channelInfo = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15")
                    repository.saveAlarmProgram(
                        uid, channelInfo.channelNo,
                        list, type
                    )
                }
            }
            if (ret == 0) {
                hidePopWindow.postValue(true)
            }
            showResult(ret)
        }
    }

    override fun saveMotionDetectionInfo(info: QvAlarmMotionDetectionVInfo) {
        launch {
            showResult(repository.setAlarmMotionDetectionInfo(uid, info))
        }
    }

    override fun saveVideoLostInfo(type: Int, info: QvAlarmVideoLostInfo) {
        launch {
            showResult(repository.setVideoLostInfo(uid, type, info))
        }
    }

    /**
     * Replaces any previous list with one Channel per input, numbered from 1. Three inputs give
     * names "1","2","3" with channelNo 1, 2, 3.
     */
    override fun setAlarmInputChannelList(list: List<QvAlarmInputInfo>) {
        alarmInputChannelList = mutableListOf()
        for (i in list.indices) {
            val channel = Channel()
            channel.chanName = (i + 1).toString()
            channel.channelNo = i + 1
            alarmInputChannelList?.add(channel)
        }
    }

    /**
     * The value is saved only if motion info is loaded, but the listener callback always runs.
     */
    override fun setMotionDetectionSensitivity(value: Int, listener: SensitivitySeekBarListener) {
        motionDetectionInfoState.value?.let {
            it.sensitivity = value
            saveMotionDetectionInfo(it)
        }
        listener.callback()
    }

    /**
     * Dispatches on alarmType, and an unknown key does nothing. The motion branch flips the stored
     * flag instead of reading isChecked. The alarm input branch keeps the stored type when
     * alarmNormalType is empty.
     */
    override fun switchMotionDetectionEnable(
        isChecked: Boolean, sensitivity: Int, channelNo: Int,
        alarmType: String, alarmNormalType: String
    ) {
        when (alarmType) {
            "alarm_video_shelter" -> {
                setVideoShelter(isChecked, sensitivity, channelNo, 1)
            }
            "alarm_motion_detection" -> {
                motionDetectionInfoState.value?.let {
                    it.isEnabled = !it.isEnabled
                    motionDetectionInfoState.postValue(it)
                    saveMotionDetectionInfo(it)
                }
            }
            "alarm_input" -> {
                alarmInputArr.value?.let {
                    // Only the first loaded alarm input entry is edited, with its id set to
                    // channelNo before it is saved.
                    it[0]?.let { alarminInfo ->
                        alarminInfo.id = channelNo
                        alarminInfo.alarmin.enabled = isChecked
                        if (!TextUtils.isEmpty(alarmNormalType)) {
                            alarminInfo.alarmin.type = alarmNormalType
                        }
                        saveAlarmInputInfo(alarminInfo)
                    }
                }
            }
            "alarm_video_lost" -> {
                setVideoLost(isChecked, sensitivity, channelNo, 0)
            }
        }
    }
}
