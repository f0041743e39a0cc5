package com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.iot.common.DeviceConfigIotVariate
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.config.model.entity.getDay
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvlib.util.QvDataUtil
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent

class DeviceAlarmScheduleConfigViewModel constructor(
    private val repository: DeviceConfigRepository
) : BaseDeviceViewModel() {
    val configInfoState = MutableLiveData<AlarmConfigInfo.Day?>()
    val configSuccessState = MutableLiveData<Boolean>()

    //    ===================IOT=====================//
    // IOT 录像计划保存成功的状态
    val iotPlaySaveStatus = MutableLiveData<Boolean>()
    private var week = 0
    private var showDay: AlarmConfigInfo.Day? = null

    // 将 day 的计划复制到 i 中选中的各天
    private fun setDay(info: AlarmConfigInfo, i: Int, day: AlarmConfigInfo.Day) {
        // Only days for which QvDataUtil.getIntState(i, week) holds are overwritten; the rest keep
        // their schedules.
        info.dayList?.forEach { data ->
            if (QvDataUtil.getIntState(i, data.week)) {
                data.schedule.clear()
                // Each selected day gets the schedule of day.newInstance(), not the list of day
                // itself.
                data.schedule.addAll(day.newInstance().schedule)
            }
        }
    }

    fun save(i: Int) {
        // Saves the shared DeviceConfigIotVariate.alarmConfigInfo and posts true on success.
        val alarmConfigInfo = DeviceConfigIotVariate.alarmConfigInfo
        setInfo(
            { repository.setAlarmSchedule(uid, alarmConfigInfo!!) },
            { configSuccessState.postValue(true) }
        )
    }

    fun saveIotVideoPlan(
        info: VideoProgramContent,
    ) {
        showOrHideLoading(true)
        // Success is posted when error is 0; otherwise the error is shown. Loading is hidden in both
        // cases.
        QvDeviceSDK.getInstance().setVideoProgramIot(uid, info) { error ->
            if (error == 0) {
                iotPlaySaveStatus.postValue(true)
                showOrHideLoading(false)
            } else {
                showOrHideLoading(false)
                showResult(error)
            }
        }
    }

    fun setInfo(alarmConfigInfo: AlarmConfigInfo, week: Int) {
        this.week = week
        alarmConfigInfo.getDay(week)?.let {
            showDay = it
        } ?: run {
            showDay = AlarmConfigInfo.Day(week, mutableListOf())
        }
        showDay = showDay?.newInstance()
        // Posts the dayList entry at index week, or null when dayList is null or has no entry
        // there; showDay is not what gets posted.
        configInfoState.postValue(alarmConfigInfo.dayList?.getOrNull(week))
    }
}
