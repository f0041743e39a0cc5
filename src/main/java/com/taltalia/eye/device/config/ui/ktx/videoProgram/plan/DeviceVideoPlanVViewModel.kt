/*
 * Loads a channel's recording plan from a device, shows it to the UI and writes edited or copied
 * plans back. getDeviceRecordPlanInfo fetches the plan through the repository, keeps the raw
 * config and the channel in fields, and posts a converted bean. refresh, copyChannel and
 * modifyQvDeviceRecordConfigInfo all read those fields, so they only act once a load has
 * succeeded. Copy targets come from getChannelNumInfo, and every save goes through
 * saveVideoPlanInfo.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.plan

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.openapi.QvVariates
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo

class DeviceVideoPlanVViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel() {
    lateinit var mCurrentChannel: Channel
    lateinit var qvDeviceRecordConfigInfo: QvDeviceRecordConfigInfo
    val copyInfoLiveData = MutableLiveData<ArrayList<Pair<String, String>>>()
    val planInfoLiveData = MutableLiveData<Pair<Channel, VideoPlanInfoBean>>()
    val hidePopWindow = MutableLiveData<Boolean>()

    /**
     * Sets every slot to the whole day, gives record types only to the first slot and clears the
     * rest. For three slots on a device whose ipcVideoCount is 2, the result is 00:00:00-23:59:59
     * "standard,md", then the same times with "" twice. Other devices also get "alarm". An empty
     * list is left as it is.
     */
    private fun daySchedule(list: ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>) {
        for (i in list.indices) {
            list[i].start = "00:00:00"
            list[i].end = "23:59:59"
            if (i == 0) {
                //是否是双ipc设备
                val videoCount = QvVariates.getDirectDevice(uid).ipcVideoCount
                list[i].type =
                    if (videoCount != null && videoCount == 2) "standard,md" else "standard,md,alarm"
            } else {
                list[i].type = ""
            }
        }
    }

    /**
     * The loaded config goes first, followed by one clone per pair marked "true". Each clone takes
     * its channel number from pair.first, so a non-numeric value throws. If no config has been
     * loaded, nothing is added and an empty list is saved.
     */
    fun copyChannel(copyInfoList: List<Pair<String, String>>) {
        val list = mutableListOf<QvDeviceRecordConfigInfo>()
        if (::qvDeviceRecordConfigInfo.isInitialized) list.add(qvDeviceRecordConfigInfo)
        copyInfoList.forEachIndexed { index, pair ->
            if (index == 0 && pair.second == "true") return@forEachIndexed
            if (pair.second == "true") {
                if (::qvDeviceRecordConfigInfo.isInitialized) {
                    list.add(
                        QvDeviceRecordConfigInfo(
                            pair.first.toInt(),
                            qvDeviceRecordConfigInfo.recordStream,
                            qvDeviceRecordConfigInfo.prerecord,
                            qvDeviceRecordConfigInfo.redundancy,
                            qvDeviceRecordConfigInfo.packetLength,
                            qvDeviceRecordConfigInfo.recordControl,
                            qvDeviceRecordConfigInfo.recordSchedule
                        )
                    )
                }
            }
        }
        saveVideoPlanInfo(list) {
            // A result of 0 counts as success and closes the popup.
            if (it == 0) hidePopWindow.postValue(true)
        }
    }

    val channelList: List<Channel>
        get() = device.channelList

    /**
     * Lists the fish-eye-enabled user channels as copy targets. The given channel is marked
     * "null", so copyChannel never copies onto it. For channels 1, 2, 3 and channelNo 2 the list
     * is ("1","false"), ("2","null"), ("3","false").
     */
    fun getChannelNumInfo(channelNo: Int) {
        val list = ArrayList<Pair<String, String>>()
        // 鱼眼通道单独处理
        val channelFilterList = getEffectiveUserChannel().filter { it.isFishEyeEnable }.toMutableList()
        channelFilterList.forEach {
            if (it.channelNo == channelNo) {
                list.add(Pair(it.channelNo.toString(), "null"))
            } else {
                list.add(Pair(it.channelNo.toString(), "false"))
            }
        }
        copyInfoLiveData.postValue(list)
    }

    fun getDeviceRecordPlanInfo(channel: Channel) {
        launch {
            val result = repository.getDeviceVideoPlanInfo(uid, channel.channelNo)
            if (result.retSuccess()) {
                // The cast throws if the result is another type. The fields are set before
                // posting, so later copy, modify and refresh calls see this plan.
                qvDeviceRecordConfigInfo = (result.result as QvDeviceRecordConfigInfo)
                mCurrentChannel = channel
                val planInfo = VideoPlanInfoBean.convertToVideoPlanInfoBean(result.result)
                planInfoLiveData.postValue(Pair(channel, planInfo))
            } else QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(result.code))
            // Runs on success and on failure alike.
            setLoadRet(result.code)
        }
    }

    fun getInitChannel() = channel

    /**
     * Rewrites, in place, each weekday list that is not null to a single all-day entry. The cast
     * throws if a list is not an ArrayList. Nothing happens if no plan has been loaded.
     */
    internal fun modifyQvDeviceRecordConfigInfo() {
        if (::qvDeviceRecordConfigInfo.isInitialized) {
            qvDeviceRecordConfigInfo.recordSchedule?.mondayScheduleList?.let {
                daySchedule(it as ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>)
            }
            qvDeviceRecordConfigInfo.recordSchedule?.tuesdayScheduleList?.let {
                daySchedule(it as ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>)
            }
            qvDeviceRecordConfigInfo.recordSchedule?.wednesdayScheduleList?.let {
                daySchedule(it as ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>)
            }
            qvDeviceRecordConfigInfo.recordSchedule?.thursdayScheduleList?.let {
                daySchedule(it as ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>)
            }
            qvDeviceRecordConfigInfo.recordSchedule?.fridayScheduleList?.let {
                daySchedule(it as ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>)
            }
            qvDeviceRecordConfigInfo.recordSchedule?.saturdayScheduleList?.let {
                daySchedule(it as ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>)
            }
            qvDeviceRecordConfigInfo.recordSchedule?.sundayScheduleList?.let {
                daySchedule(it as ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>)
            }
        }
    }

    fun refresh() {
        // Reloads only after a successful load.
        if (::mCurrentChannel.isInitialized) {
            getDeviceRecordPlanInfo(mCurrentChannel)
        }
    }

    override fun retry() {
        // Retries with the initial channel, not with mCurrentChannel.
        getDeviceRecordPlanInfo(getInitChannel())
    }

    fun saveVideoPlanInfo(
        qvDeviceRecordConfigList: List<QvDeviceRecordConfigInfo>,
        block: (Int) -> Unit
    ) {
        launch {
            // Devices that are not shared use the uid-only call. Shared devices that are IPC, IoT
            // or fish-eye without attachment also use it. Any other shared device sends the first
            // channel returned by SharePermissionUtil.
            val result = if (!device.isShareDevice) {
                repository.setDeviceVideoPlanInfo(uid, qvDeviceRecordConfigList)
            } else { //如果是分享设备
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.setDeviceVideoPlanInfo(uid, qvDeviceRecordConfigList)
                } else {
                    //列表取返回第一个通道
                    val channel = SharePermissionUtil.checkFirstChannel(
                        device,
                        device.channelList,
                        "15"
                    )
                    val channelNo = channel.channelNo
                    repository.setDeviceVideoPlanInfo(uid, channelNo, qvDeviceRecordConfigList)
                }
            }
            // The caller's block gets the same result code before showResult runs.
            block.invoke(result)
            showResult(result)
        }
    }
}
