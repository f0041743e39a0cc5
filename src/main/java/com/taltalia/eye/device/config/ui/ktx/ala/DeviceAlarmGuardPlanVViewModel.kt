/*
 * Loads, edits and saves the alarm guard schedule of one device channel, and reads and saves its
 * third-party push setting, publishing each outcome through LiveData. A successful schedule query
 * caches the list in qvDeviceAlarmProgramInfoList. modifyQvDeviceRecordConfigInfo and copyChannel
 * then change that cached list in place and do nothing while it is still null, so a query must
 * succeed first. getChannelNumInfo builds the rows of the copy-to-channel picker, and copyChannel
 * turns the picked rows back into a channel string before saving. On share devices that are not
 * IPC, IoT or fisheye-no-attach devices, requests go through the first channel that
 * SharePermissionUtil.checkFirstChannel picks for "15".
 */
package com.taltalia.eye.device.config.ui.ktx.ala

import androidx.lifecycle.MutableLiveData

import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardVContract
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.AlarmChannelInfo
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfDay
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo

class DeviceAlarmGuardPlanVViewModel(private val repository: DeviceAlarmGuardConfigVRepository) :
    BaseDeviceViewModel(), DeviceAlarmGuardVContract.ViewModel {

    /**
     * The schedule list from the last successful query; it stays null until then and is edited in
     * place before saving.
     */
    var qvDeviceAlarmProgramInfoList: ArrayList<QvDeviceVSUAlarmProgramInfo>? = null
    /**
     * Posted true after every successful save so the view can close its pop-up.
     */
    val hidePopWindow = MutableLiveData<Boolean>()
    val qvDeviceAlarmProgramInfo = MutableLiveData<List<QvDeviceVSUAlarmProgramInfo>>()
    val qvDeviceCopyChannelInfo = MutableLiveData<QvAlarmChannelInfo>()
    /**
     * Posted whenever a third-party push query succeeds.
     */
    var qvThirdPushInfo = MutableLiveData<QvAlarmQueryThirdPushInfo>()
    /**
     * Posted true only when saving the third-party push setting returns code 0.
     */
    var qvFinished = MutableLiveData<Boolean>()
    /**
     * Posted true after a successful schedule save so the view reloads its data.
     */
    var refreshDate = MutableLiveData<Boolean>()

    /**
     * On success the result is stored and posted as the same list object, so later edits to the
     * cache also change what observers hold. The cast needs the repository to return an ArrayList
     * at runtime.
     */
    override fun queryAlarmMotionDetectionSchedule(channelId: String, alarmNumType: Int) {
        launch {
            val result = repository.requestAlarmProgram(uid, channelId, alarmNumType)
            if (result.retSuccess()) {
                qvDeviceAlarmProgramInfoList =
                    result.result as ArrayList<QvDeviceVSUAlarmProgramInfo>
                qvDeviceAlarmProgramInfo.postValue(result.result)
            } else {
                showResult(result.code)
            }
        }
    }

    override fun requestCopyChannel() {
        launch {
            // Owned devices, and share devices of the IPC/IoT/fisheye-no-attach kind, query
            // without a channel. Other share devices query through the first channel from
            // checkFirstChannel.
            val result = if (!device.isShareDevice) {
                repository.requestAlarmChannel(uid)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.requestAlarmChannel(uid)
                } else {
                    val channel = SharePermissionUtil.checkFirstChannel(
                        device,
                        device.channelList,
                        "15"
                    )
                    repository.requestAlarmChannel(uid, channel.channelNo)
                }
            }
            if (result.retSuccess()) {
                qvDeviceCopyChannelInfo.postValue(result.result)
            } else {
                showResult(result.code)
            }
        }
    }

    fun copyChannel(
        copyInfoList: List<Pair<String, AlarmChannelInfo>>,
        alarmNumType: Int,
    ) {
        // Collect the selected channels as a comma-separated list, skipping the "all" entry
        val builder = StringBuilder()
        // Worked example: rows [("All","true"), ("1","null"), ("2","true"), ("3","false")] give
        // "1,2," which is trimmed to "1,2".
        for ((index, pair) in copyInfoList.withIndex()) {
            // The first entry is skipped when it is the checked "all" item, so ticking "all"
            // adds nothing by itself.
            if (!(index == 0 && pair.second.isChecked == "true" &&
                        pair.first == App.context.getString(R.string.key_alarm_all))) {
                // The "all" row is never appended, whatever its position or state.
                if (pair.first == App.context.getString(R.string.key_alarm_all))
                    continue
                // "null" marks the channel the schedule was loaded for, so that channel is always
                // kept. Rows marked "false" or "permission" are left out.
                if (pair.second.isChecked == "true" || pair.second.isChecked == "null")
                    builder.append(pair.first).append(",")
            }
        }
        // If nothing is selected, or no schedule is cached, nothing is saved. Only the first
        // schedule entry carries the channel string.
        if (builder.isNotEmpty()) {
            val substring = builder.substring(0, builder.length - 1)
            qvDeviceAlarmProgramInfoList?.get(0)?.channelStr = substring.toString()
            // The empty block means nothing extra runs after a successful save. The LiveData posts
            // inside the save method still fire.
            qvDeviceAlarmProgramInfoList?.let { saveAlarmMotionDetectionSchedule(it, alarmNumType) {} }
        }

    }

    override fun requestThirdPushInfo(uId: String) {
        launch {
            val result = repository.requestAlarmThirdPushSetting(uid)
            if (result.retSuccess()) {
                qvThirdPushInfo.postValue(result.result)
            } else {
                showResult(result.code)
            }
        }
    }

    /**
     * The repository returns a plain status code here, where 0 means success.
     */
    override fun requestUpdateThreePushMessage(
        uId: String,
        qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo,
    ) {
        launch {
            val result = repository.saveAlarmThirdPushSetting(uid, qvAlarmQueryThirdPushInfo)

            if (result == 0) {
                qvFinished.postValue(true)
            } else {
                showResult(result)
            }
        }
    }

    /**
     * Copies the edited day plans into the cached schedule by index: day i goes to entry i and
     * period j to dateTimeList[j]. The cache must have at least as many entries as planDayList.
     * Each entry's dateTimeList must have at least as many items as that day's periods, or get
     * throws.
     */
    internal fun modifyQvDeviceRecordConfigInfo(
        channelId: String,
        planDayList: ArrayList<VideoPlanInfoOfDay>,
    ) {
        qvDeviceAlarmProgramInfoList?.apply {
            planDayList.forEachIndexed { index, day ->
                if (index == 0) this[index].channelStr = channelId
                day.periodList.forEachIndexed { periodIndex, period ->
                    this[index].dateTimeList?.get(periodIndex)?.startTime = period.startTime
                    this[index].dateTimeList?.get(periodIndex)?.endTime = period.endTime
                    // Only the first flag of typeEnableList decides whether a period is enabled.
                    this[index].dateTimeList?.get(periodIndex)?.isEnabled = period.typeEnableList[0]
                }
            }
        }
    }

    /**
     * Chooses the save request the same way requestCopyChannel chooses its query, by share status
     * and device kind.
     */
    override fun saveAlarmMotionDetectionSchedule(
        list: List<QvDeviceVSUAlarmProgramInfo>,
        alarmNumType: Int,
        block: () -> Unit,
    ) {
        launch {
            val result = if (!device.isShareDevice) {
                repository.saveAlarmProgram(uid, list, alarmNumType)
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.saveAlarmProgram(uid, list, alarmNumType)
                } else {
                    val qvDeviceShareChannelInfo = SharePermissionUtil.checkFirstChannel(
                        device,
                        device.channelList,
                        "15"
                    )
                    repository.saveAlarmProgram(
                        uid,
                        qvDeviceShareChannelInfo.channelNo,
                        list,
                        alarmNumType
                    )
                }
            }
            // Only code 0 posts the refresh and hide signals and runs block. showResult then runs
            // for every code, success included.
            if (result == 0) {
                refreshDate.postValue(true)
                hidePopWindow.postValue(true)
                block()
            }
            showResult(result)
        }
    }


    /**
     * Builds the picker rows. The row whose id equals channelId is marked "null" and puts an "All"
     * row marked "false" at index 0. Other channels are marked "false". If no channel matches
     * channelId, there is no "All" row. Example for an owned device with ids [1,2,3], channelId 2
     * and alarmNumType 1: [All/false, 1/false, 2/null, 3/false].
     */
    fun getChannelNumInfo(
        channelId: Int,
        channelInfo: QvAlarmChannelInfo,
        alarmNumType: Int,
        position: Int
    ): List<Pair<String, AlarmChannelInfo>> {
        val arrayList: MutableList<Pair<String, AlarmChannelInfo>> = mutableListOf()

        when {
            // For fisheye devices only the first entry of channelList is read, so the result has
            // one or two rows.
            DeviceManager.getDevice(uid).isFishDevice -> {
                val channelVO = channelInfo.channelList[0] as QvAlarmChannelInfo.Channel
                if (channelVO.id==channelId) {
                    arrayList.add(
                        Pair(
                            channelVO.id.toString(),
                            AlarmChannelInfo("null", channelVO.channeltype)
                        )
                    )
                    arrayList.add(
                        0,
                        Pair(
                            App.context.getString(R.string.key_alarm_all),
                            AlarmChannelInfo("false", channelVO.channeltype)
                        )
                    )
                } else {
                    arrayList.add(
                        Pair(
                            channelVO.id.toString(),
                            AlarmChannelInfo("false", channelVO.channeltype)
                        )
                    )
                }
            }

            !DeviceManager.getDevice(uid).isShareDevice -> {
                for (i in channelInfo.channelList.indices) {
                    val channelVO = channelInfo.channelList[i] as QvAlarmChannelInfo.Channel
                    // With alarmNumType 3 the loop stops before index position. With position 2
                    // only the channels at indices 0 and 1 are listed.
                    if (alarmNumType == 3 && i == position) {
                        return arrayList
                    }
                    if (channelVO.id==channelId) {
                        arrayList.add(
                            Pair(
                                channelVO.id.toString(),
                                AlarmChannelInfo("null", channelVO.channeltype)
                            )
                        )
                        arrayList.add(
                            0,
                            Pair(
                                App.context.getString(R.string.key_alarm_all),
                                AlarmChannelInfo("false", channelVO.channeltype)
                            )
                        )
                    } else {
                        arrayList.add(
                            Pair(
                                channelVO.id.toString(),
                                AlarmChannelInfo("false", channelVO.channeltype)
                            )
                        )
                    }
                }
            }

            else -> {
                // Share devices with alarmNumType 3 list channels in channelList order and stop at
                // position, the same as owned devices, without permission checks.
                if (alarmNumType == 3) {
                    for (i in channelInfo.channelList.indices) {
                        val channelVO = channelInfo.channelList[i] as QvAlarmChannelInfo.Channel
                        if (i == position) {
                            return arrayList
                        }
                        if (channelVO.id==channelId) {
                            arrayList.add(
                                Pair(
                                    channelVO.id.toString(),
                                    AlarmChannelInfo("null", channelVO.channeltype)
                                )
                            )
                            arrayList.add(
                                0,
                                Pair(
                                    App.context.getString(R.string.key_alarm_all),
                                    AlarmChannelInfo("false", channelVO.channeltype)
                                )
                            )
                        } else {
                            arrayList.add(
                                Pair(
                                    channelVO.id.toString(),
                                    AlarmChannelInfo("false", channelVO.channeltype)
                                )
                            )
                        }
                    }
                } else {
                    // Share devices list channels in the order of getEffectiveUserChannel(), keeping
                    // only ids that channelInfo also reports.
                    for (subChannel in getEffectiveUserChannel()) {
                        for (i in channelInfo.channelList.indices) {
                            val channelVO = channelInfo.channelList[i] as QvAlarmChannelInfo.Channel
                            // Channel ids that the effective user channel list lacks are never
                            // listed.
                            if (subChannel.channelNo != channelVO.id) continue
                            if (channelVO.id==channelId) {
                                arrayList.add(
                                    Pair(
                                        channelVO.id.toString(),
                                        AlarmChannelInfo("null", channelVO.channeltype)
                                    )
                                )
                                arrayList.add(
                                    0,
                                    Pair(
                                        App.context.getString(R.string.key_alarm_all),
                                        AlarmChannelInfo("false", channelVO.channeltype)
                                    )
                                )
                            } else {
                                // Channels without permission "15" get a suffixed label and the
                                // state "permission". copyChannel never appends such rows, because
                                // it only keeps "true" and "null".
                                if (subChannel.getShowNoPermissionValue("15")) {
                                    arrayList.add(
                                        Pair(
                                            channelVO.id.toString() + " : " +
                                                    App.context.getString(R.string.key_download_nopermission),
                                            AlarmChannelInfo("permission", channelVO.channeltype)
                                        )
                                    )
                                } else {
                                    arrayList.add(
                                        Pair(
                                            channelVO.id.toString(),
                                            AlarmChannelInfo("false", channelVO.channeltype)
                                        )
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }
        // When no early return happens, the full list is returned here; it may be empty if
        // channelList is empty or nothing matched.
        return arrayList
    }
}
