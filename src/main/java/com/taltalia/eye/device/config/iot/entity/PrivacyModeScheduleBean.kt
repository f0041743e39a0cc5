/*
 * Converts a weekly privacy-mode schedule between the device's DevicePrivacyModeContent form and a
 * per-day list of periods. convertToPrivacyModeContent writes planDayList into a given content
 * object, and the companion builds a bean from a schedule model, one day at a time. A period's
 * slot is an index 0–5 here and a section "time1"–"time6" on the device side.
 */
package com.taltalia.eye.device.config.iot.entity

import com.taltalia.eye.device.config.iot.R
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent
import razerdp.util.PopupUtils
import java.io.Serializable

data class PrivacyModeScheduleBean(
    // 对应一周中的每一天
    var planDayList: ArrayList<PrivacyModeScheduleInfoOfDay>,
) : Serializable {
    /**
     * Mutates and returns the same object: its schedule is emptied, then refilled with one
     * ScheduleBean per planDayList entry, in list order.
     */
    fun convertToPrivacyModeContent(privacyModeContent: DevicePrivacyModeContent): DevicePrivacyModeContent {
        val schedule = privacyModeContent.schedulemodel.schedule
        schedule.clear()
        planDayList.forEach { infoOfDay ->
            val scheduleBean = DevicePrivacyModeContent.SchedulemodelBean.ScheduleBean()
            scheduleBean.time = arrayListOf()
            // The day label is compared with the key_monday…key_sunday string resources; a label
            // matching none leaves week at the ScheduleBean default.
            when (infoOfDay.week) {
                PopupUtils.getString(R.string.key_monday) -> scheduleBean.week = "monday"
                PopupUtils.getString(R.string.key_tuesday) -> scheduleBean.week = "tuesday"
                PopupUtils.getString(R.string.key_wednesday) -> scheduleBean.week = "wednesday"
                PopupUtils.getString(R.string.key_thursday) -> scheduleBean.week = "thursday"
                PopupUtils.getString(R.string.key_friday) -> scheduleBean.week = "friday"
                PopupUtils.getString(R.string.key_saturday) -> scheduleBean.week = "saturday"
                PopupUtils.getString(R.string.key_sunday) -> scheduleBean.week = "sunday"
            }
            infoOfDay.periodList.forEach { periodInfo ->
                val dayTime = DevicePrivacyModeContent.SchedulemodelBean.ScheduleBean.DayTime()
                dayTime.start = periodInfo.startTime
                dayTime.end = periodInfo.endTime
                // Sections are one-based: index 0 becomes "time1" and index 5 becomes "time6".
                dayTime.section = "time${periodInfo.index + 1}"
                // Only the first flag is read, so typeEnableList must be non-empty or this throws.
                dayTime.enabled = if (periodInfo.typeEnableList[0]) 1 else 0
                scheduleBean.time.add(dayTime)
            }
            schedule.add(scheduleBean)
        }
        return privacyModeContent
    }

    companion object {
        /**
         * A null model or schedule gives an empty planDayList; week is copied unchanged, not
         * mapped to a resource label.
         */
        fun convertToPrivacyModelInfoBean(privacyModel: DevicePrivacyModeContent.SchedulemodelBean?): PrivacyModeScheduleBean {
            val planDayList = arrayListOf<PrivacyModeScheduleInfoOfDay>()
            privacyModel?.schedule?.forEach { schedule ->
                convertToPrivacyModeInfoOfDay(schedule.week, planDayList, schedule.time)
            }
            return PrivacyModeScheduleBean(
                planDayList = planDayList
            )
        }

        private fun convertToPrivacyModeInfoOfDay(
            week: String,
            planDayList: ArrayList<PrivacyModeScheduleInfoOfDay>,
            dayTime: MutableList<DevicePrivacyModeContent.SchedulemodelBean.ScheduleBean.DayTime>
        ) {
            val periodList = ArrayList<PrivacyModeScheduleInfoOfPeriod>(dayTime.size)
            dayTime.forEach { time ->
                val enable = arrayListOf<Boolean>()
                enable.add(time.enabled == 1)
                val infoOfPeriod = PrivacyModeScheduleInfoOfPeriod(
                    typeEnableList = enable,
                    startTime = time.start,
                    endTime = time.end
                )
                // This inverts the section naming above; a section outside time1..time6 keeps the
                // default index 0.
                when(time.section) {
                    "time1" -> infoOfPeriod.index = 0
                    "time2" -> infoOfPeriod.index = 1
                    "time3" -> infoOfPeriod.index = 2
                    "time4" -> infoOfPeriod.index = 3
                    "time5" -> infoOfPeriod.index = 4
                    "time6" -> infoOfPeriod.index = 5
                }
                periodList.add(infoOfPeriod)
            }
            // Periods arriving as time3, time1 end up ordered index 0, then 2; sortBy is stable,
            // so equal indices keep device order.
            periodList.sortBy { period ->
                period.index
            }
            planDayList.add(PrivacyModeScheduleInfoOfDay(week, periodList))
        }
    }
}
