/*
 * Holds one alarm-detection configuration for the current device and channel, loads it through the
 * repository and writes each user edit back. Devices whose ability reports
 * isSupportNewAlarmSetting read and write one whole AlarmConfigInfo. The others branch on type:
 * type 2 uses the motion-detection calls, 6 the PIR calls, 21 the cry-detection calls and 23 the
 * human-detection calls, and 21 and 23 partly read from fields cached on device. Each edit is
 * built on a copy made with newInstance and sent, and the held config changes only inside the
 * block given to setInfo. Call getNewInfo or getInfo first, because every setter that goes through
 * mInfo does nothing while it is null.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.logE
import com.taltalia.eye.device.config.model.DeviceManageVariates
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.SensitivitySeekBarListener

class DeviceAlarmDetailViewModel(
    private val repository: DeviceConfigRepository
) : BaseDeviceViewModel() {

    /**
     * Chooses the branch for devices without the new alarm setting. Only 2, 6, 21 and 23 have
     * handlers, and any other value makes the branching calls do nothing.
     */
    var type = 0

    /**
     * The config last passed to showInfo. It stays null until a load succeeds, so edits made
     * before then are ignored.
     */
    private var mInfo: AlarmConfigInfo? = null

    val infoState = MutableLiveData<AlarmConfigInfo>()
    /**
     * Receives true only when schedule mode 3 is chosen or chosen again, which the view uses to
     * open the custom schedule editor.
     */
    val customSchedule = MutableLiveData<Boolean>()

    /**
     * Set by getNewInfo and read again by retry. On multi-channel devices it is also written into
     * the config id.
     */
    var channelNo = 0

    /**
     * Builds days 0 to 6, each with schedule slots 1 to 6. Slot 1 is enabled with the first range,
     * slot 2 is enabled only when both second times are non-null, and slots 3 to 6 are disabled.
     * For example, night mode gives each day slot 1 from 00:00:00 to 08:00:00 and slot 2 from
     * 20:00:00 to 23:59:59.
     */
    private fun generateDayInfo(
        firstStartTime: String,
        firstEndTime: String,
        secondStartTime: String? = null,
        secondEndTime: String? = null
    ): MutableList<AlarmConfigInfo.Day> {
        val dayList = mutableListOf<AlarmConfigInfo.Day>()

        repeat(7) { index ->
            val scheduleList = mutableListOf<AlarmConfigInfo.Schedule>()
            scheduleList.add(AlarmConfigInfo.Schedule(true, 1, firstStartTime, firstEndTime))
            if (secondStartTime != null && secondEndTime != null) {
                scheduleList.add(AlarmConfigInfo.Schedule(true, 2, secondStartTime, secondEndTime))
            } else {
                scheduleList.add(AlarmConfigInfo.Schedule(false, 2))
            }
            scheduleList.add(AlarmConfigInfo.Schedule(false, 3))
            scheduleList.add(AlarmConfigInfo.Schedule(false, 4))
            scheduleList.add(AlarmConfigInfo.Schedule(false, 5))
            scheduleList.add(AlarmConfigInfo.Schedule(false, 6))
            dayList.add(AlarmConfigInfo.Day(index, scheduleList))
        }
        return dayList
    }

    private fun isNewDevice(): Boolean {
        return device.deviceAbility.isSupportNewAlarmSetting
    }

    internal fun refreshInfo() {
        infoState.postValue(mInfo)
    }

    /**
     * Applies the edit to a copy and sends that copy with setAlarmConfig. Its follow-up block
     * applies the same edit to the held config in place and reposts it. A toggle such as x = x !=
     * true gives the same result both times, because the original is untouched until then. For
     * example, null becomes true on the copy and then true on the original.
     */
    private fun setDeviceInfo(function: AlarmConfigInfo.() -> Unit) {
        mInfo?.let { config ->
            val info = config.newInstance()
            function(info)
            setInfo({ repository.setAlarmConfig(uid, info) }, {
                function(config)
                refreshInfo()
            })
        }
    }

    private fun showCustomScheduleMode() {
        customSchedule.postValue(true)
    }

    /**
     * The held config and DeviceManageVariates.alarmConfig point to the same object, so a later
     * in-place change is seen through both.
     */
    private fun showInfo(info: AlarmConfigInfo) {
        mInfo = info
        DeviceManageVariates.alarmConfig = info

        // On multi-channel devices the id is overwritten with channelNo, whatever the device
        // returned.
        if (device.isMultiIotForCategory) {
            mInfo?.id = channelNo
            DeviceManageVariates.alarmConfig?.id = channelNo
            info.id = channelNo
        }
        infoState.postValue(info)
    }

    //alarm light on/off
    fun alarmLightEnableSwitch() {
        if (isNewDevice()) {
            // Comparing with != true treats null as off, so null or false becomes true.
            setDeviceInfo { linkage.alarmLight = linkage.alarmLight != true }
        } else {
            mInfo?.let{
                val newState = it.linkage.alarmLight != true
                val ret = { showInfo(it.newInstance().apply { linkage.alarmLight = newState }) }
                // Only types 2 and 23 have a legacy alarm-light call. The other linkage argument
                // is passed as null, and the cached device config is updated before the view.
                when(type) {
                    2 -> setInfo(
                        { repository.setMotionDetectionLinkage(uid,null,newState) },
                        { device.motionAlarmConfig?.alarmLight = newState
                          ret() })
                    23 -> setInfo(
                        { repository.setHumanDetectionLinkage(uid,null,newState) },
                        { device.humanDetectionAlarmConfig?.alarmLight = newState
                            ret() })
                }
            }
        }
    }

    /** 启用禁用，总开关,例如移动侦测开关 */
    fun enableSwitch() {
        if (isNewDevice()) {
            setDeviceInfo { enable = !enable }
        } else {
            mInfo?.let {
                val enableState = !it.enable
                // Types 2 and 21 resend the current sensitivity with the new switch state. Types
                // 21 and 23 also update the flags cached on device, which getInfo later reads
                // back.
                when (type) {
                    2 -> { setInfo({ repository.setMotionDetectionSwitchState(uid,enableState,it.sensitivity) },
                        { showInfo(it.newInstance().apply { enable = enableState }) })}
                    21 -> { setInfo({ repository.setCryDetection(uid,enableState,it.sensitivity) },
                        { device.isCryDetection = enableState
                          showInfo(it.newInstance().apply { enable = enableState }) })}
                    23 -> { setInfo({ repository.setHumanDetection(uid,enableState) },
                        { device.isHumanDetection = enableState
                          showInfo(it.newInstance().apply { enable = enableState }) })}
                    // For PIR the whole changed copy is sent, and a second copy with the same
                    // change is shown.
                    6 -> {
                        setInfo({
                            val info = it.newInstance().apply { enable = enableState }
                            repository.setPIRConfigInfo(uid, info)
                        }, { showInfo(it.newInstance().apply { enable = enableState }) })
                    }
                }
            }
        }
    }

    /** 获取 SDK 配置 */
    fun getInfo() {
        if (isNewDevice()) {
            getDeviceInfo({ repository.getAlarmConfig(uid, type) }, { showInfo(it) })
        } else {
            // Legacy types start from this locally built default and fill in only what their
            // source provides.
            val info = AlarmConfigInfo(type, 1, false, null, 6, null,
                AlarmConfigInfo.Linkage(null, null, null), null, null, null)
            when (type) {
                2 -> getDeviceInfo({ repository.getMotionDetectionSchedule(uid) }, {
                    info.schedule = it
                    showInfo(info)
                })
                // Types 21 and 23 read no repository. They show the values cached on device at
                // once.
                21 -> {
                    info.enable = device.isCryDetection
                    info.sensitivity = device.crySensitivity
                    showInfo(info)
                }
                23 -> {
                    info.enable = device.isHumanDetection
                    info.linkage.track = device.isHumanTrace
                    info.linkage.siren = device.humanDetectionAlarmConfig?.siren
                    info.linkage.alarmLight = device.humanDetectionAlarmConfig?.alarmLight
                    showInfo(info)
                }
                6 -> {
                    getDeviceInfo({ repository.getPIRConfigInfo(uid) }, { showInfo(it) })
                }
            }
        }
    }

    /** 获取新版 SDK 配置 */
    fun getNewInfo(channelNo: Int) {
        this.channelNo = channelNo
        // Multi-channel devices load the config for this channel. Other devices ignore the channel
        // and fall back to getInfo.
        if (device.isMultiIotForCategory) {
            getDeviceInfo({ repository.getAlarmConfig(uid, type, channelNo) }, { showInfo(it) })
        } else {
            getInfo()
        }
    }

    internal fun isHumanMonitor(): Boolean {
        return device.deviceAbility.isSupportHumanAlarm
    }

    /** 行人开关 */
    fun pedsEnableSwitch() {
        // Like the pet, record and vehicle switches, this goes straight through setDeviceInfo with
        // no isNewDevice check.
        setDeviceInfo { pedsEnable = pedsEnable != true }
    }

    /** 宠物开关 */
    fun petEnableSwitch() {
        setDeviceInfo { petEnable = petEnable != true }
    }

    fun recordEnableSwitch() {
        setDeviceInfo { recordEnable = recordEnable != true }
    }

    override fun retry() {
        // Reloads with the last channel passed to getNewInfo.
        getNewInfo(channelNo)
    }

    fun setIntervalValue(interval: Int) {
        if (!isNewDevice()) {
            logE("device not support")
            return
        }
        // When interval is null the edit changes nothing, but the copy is still sent.
        setDeviceInfo { this.interval?.value = interval }
    }

    fun setRecordTime(time: Int, callBack: SensitivitySeekBarListener) {
        setDeviceInfo { recordTime = time }
    }

    /** 编辑定时布防 */
    fun setSchedule(item: AlarmConfigInfo.Schedule) {
        mInfo?.let {
            // Two separate copies get the same schedule update. newInfo is sent, and
            // scheduleSuccess builds and shows a fresh one afterwards.
            val scheduleSuccess = { showInfo(it.newInstance().apply { updateSchedule(item) }) }
            val newInfo = it.newInstance().apply { updateSchedule(item) }
            if (isNewDevice()) {
                setInfo({ repository.setAlarmSchedule(uid, newInfo) }, scheduleSuccess)
            } else {
                // Legacy type 2 sends only the schedule, type 6 sends the whole config, and other
                // types send nothing.
                when (type) {
                    2 -> setInfo(
                        { repository.setMotionDetectionSchedule(uid, newInfo.schedule) },
                        scheduleSuccess
                    )
                    6 -> setInfo({ repository.setPIRConfigInfo(uid, newInfo) },scheduleSuccess)
                }
            }
        }
    }

    /**
     * @Description： 设置定时布防
     */
    fun setScheduleMode(schedule: Int) {
        val scheduleData = mInfo
        // Refuses legacy devices, a config not yet loaded, or one without a day list.
        if (!isNewDevice() || scheduleData == null || scheduleData.dayList == null) {
            logE("device not support")
            return
        }
        // Choosing the current mode sends nothing. Only mode 3 reopens the custom editor in that
        // case.
        if (schedule == scheduleData.scheduleMode) {
            if (schedule == 3) {
                showCustomScheduleMode()
            }
            return
        }
        val newInfo = scheduleData.newInstance().apply {
            scheduleMode = schedule
            // Modes 0 to 2 replace every day with a preset. Mode 3 and any other value keep the
            // existing day list, so switching to custom changes only scheduleMode.
            dayList = when (schedule) {
                //全天候
                0 -> generateDayInfo("00:00:00", "23:59:59")
                //日间模式
                1 -> generateDayInfo("08:00:00", "20:00:00")
                //夜间模式
                2 -> generateDayInfo("00:00:00", "08:00:00", "20:00:00", "23:59:59")
                else -> dayList
            }
        }
        setInfo({repository.setAlarmSchedule(uid, newInfo)}, {
            // The held object is updated in place instead of through showInfo, which keeps the
            // shared DeviceManageVariates copy in step.
            scheduleData.scheduleMode = schedule
            scheduleData.dayList = newInfo.dayList
            refreshInfo()
            if (schedule == 3) {
                showCustomScheduleMode()
            }
        })
    }

    /** 灵敏度 */
    fun setSensitivity(value: Int, callBack: SensitivitySeekBarListener) {
        if (isNewDevice()) {
            setDeviceInfo { sensitivity = value }
        } else {
            mInfo?.let{
                val ret = { showInfo(it.newInstance().apply { sensitivity = value }) }
                // Type 2 updates the cached motion sensitivity, type 21 updates crySensitivity and
                // type 6 sends the whole copy. Type 23 has no legacy sensitivity call.
                when(type) {
                    2 -> setInfo({repository.setMotionDetectionSwitchState(uid,it.enable,value)},
                        { device.setMotionDetectionSensitivity(value)
                          ret()})
                    21 -> setInfo({repository.setCryDetection(uid,it.enable,value)},
                        { device.crySensitivity = value
                          ret()})
                    6 -> {
                        setInfo({
                            val info = it.newInstance().apply{ sensitivity = value }
                            repository.setPIRConfigInfo(uid,info)
                        }, { ret() })
                    }
                }

            }
        }
    }

    /** 蜂鸣器联动 */
    fun sirenEnableSwitch() {
        if (isNewDevice()) {
            setDeviceInfo { linkage.siren = linkage.siren != true }
        } else {
            mInfo?.let{
                val newState = (it.linkage.siren != true)
                // The new siren state goes in the first linkage argument with null for the alarm
                // light, the mirror of alarmLightEnableSwitch. Only type 23 also updates the
                // cached device config.
                when(type) {
                    2 -> setInfo({repository.setMotionDetectionLinkage(uid,newState,null)}, { showInfo(it.newInstance().apply { linkage.siren = newState }) })
                    23 -> setInfo({repository.setHumanDetectionLinkage(uid,newState,null)}, { device.humanDetectionAlarmConfig?.siren = newState
                        showInfo(it.newInstance().apply { linkage.siren = newState }) })
                }
            }
        }
    }

    /** 追踪开关 */
    fun trackEnableSwitch() {
        if (isNewDevice()) {
            setDeviceInfo { linkage.track = linkage.track != true }
        } else {
            mInfo?.let{
                val newState = (it.linkage.track != true)
                val ret = { showInfo(it.newInstance().apply { linkage.track = newState }) }
                // Type 2 goes through setMoveDetectionState and type 23 through setHumanTrace, and
                // each mirrors the state on device. Type 6 sends the whole copy.
                when(type) {
                    2 -> setInfo({repository.setMoveDetectionState(uid,newState)},
                        { device.setMoveDetection(newState)
                          ret()})
                    23 -> setInfo({repository.setHumanTrace(uid,newState)},
                        { device.setHumanTrace (newState)
                          ret()})
                    6 -> {
                        setInfo({
                            val info = it.newInstance().apply { linkage.track = newState }
                            repository.setPIRConfigInfo(uid,info)
                        }, { ret() })
                    }
                }
            }
        }
    }

    /** 车辆开关 */
    fun vehcEnableSwitch() {
        // Uses setDeviceInfo on every device, so it has an effect only once a config is loaded.
        setDeviceInfo { vehcEnable = vehcEnable != true }
    }
}
